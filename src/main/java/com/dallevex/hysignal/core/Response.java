package com.dallevex.hysignal.core;

/**
 * The reply of a long-link request: a is the body, b how it ended.
 */
public class Response {

    public final byte[] a;
    public final HySignalError b;

    public Response(byte[] a, HySignalError b) {
        this.a = a;
        this.b = b;
    }
}
