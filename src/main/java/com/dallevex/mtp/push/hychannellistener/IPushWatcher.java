package com.dallevex.mtp.push.hychannellistener;

/**
 * Gets the pushes of the uris it registered with {@link HySignalListener#regCastProto}, decoded
 * into the registered Jce type (null when none was registered).
 */
public interface IPushWatcher {

    void onCastPush(int msgType, Object msg);
}
