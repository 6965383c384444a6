/*
 * Host-side hook that sends Jce requests and reports replies through JceResponseHandler.
 */
package com.synolix.androidBridge.config;

import com.duowan.jce.wup.UniPacket;

public interface JceRequestHandler {
    void getBaseReq(JceResponseHandler handler);
    void request(final UniPacket req,JceResponseHandler handler);
}
