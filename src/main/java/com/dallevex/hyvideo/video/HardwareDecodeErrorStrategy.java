package com.dallevex.hyvideo.video;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a process-wide set of URLs whose hardware decoding failed. HYPlayerManager2 checks it when
 * building a player and turns off hardware decoding for those URLs.
 */
public class HardwareDecodeErrorStrategy {
    private Set<String> cachedErrorUrls = new HashSet<>();

    public static HardwareDecodeErrorStrategy getInstance() {
        return Holder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once.
     */
    private static class Holder {
        static HardwareDecodeErrorStrategy instance = new HardwareDecodeErrorStrategy();
    }

    /**
     * cache error url
     */
    public void addErrorUrl(String currDataUrl) {
        // A duplicate URL leaves the set unchanged.
        cachedErrorUrls.add(currDataUrl);
    }

    public boolean isHardwareDecodeFailed(String currDataUrl) {
        return cachedErrorUrls.contains(currDataUrl);
    }
}
