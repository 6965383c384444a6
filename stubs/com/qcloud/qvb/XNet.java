package com.qcloud.qvb;

/**
 * Stand-in for Tencent's XP2P SDK (com.qcloud.qvb.XNet, a vendor AAR not served by any registry).
 * No P2P engine runs here: the local proxy is never started, so every request is answered as the
 * SDK answers before its init, with an empty reply.
 */
public class XNet {

    /** Returns the local proxy address for a host (the callers append "stat?xresid=..."); "" when it is not running. */
    public static String h(String command) {
        return "";
    }
}
