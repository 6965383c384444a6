/*
 * Extends NetworkResponse with the decoded packet, passing notModified as false and network time
 * as 0 to the superclass.
 */
package com.duowan.ark.data.transporter.param;

import com.duowan.ark.http.NetworkResponse;
import com.duowan.jce.wup.UniPacket;

import java.util.Map;

/**
 * A WUP servant's answer, already decoded into its packet.
 */
public class ServiceResponse extends NetworkResponse {
    public final UniPacket packet;

    public ServiceResponse(int statusCode, byte[] data, Map<String, String> headers, UniPacket packet) {
        super(statusCode, data, headers, false, 0);
        this.packet = packet;
    }
}
