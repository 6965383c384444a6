package com.dallevex.hysignal.core;

/**
 * The reply of a long-link request: its body, and how it ended.
 */
public class Response {

    public final byte[] body;
    public final HySignalError error;

    public Response(byte[] body, HySignalError error) {
        this.body = body;
        this.error = error;
    }
}
