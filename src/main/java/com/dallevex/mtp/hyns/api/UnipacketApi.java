package com.dallevex.mtp.hyns.api;

import com.dallevex.mtp.hyns.NSCall;
import com.duowan.jce.wup.UniPacket;

/**
 * Sends a packet that the caller built (servant, function and values) as it is, and hands back
 * the server's packet.
 */
public interface UnipacketApi {

    NSCall<UniPacket> request(UniPacket packet);
}
