package com.dallevex.mtp.hyns;

/**
 * The raw reply of a request: HTTP status and body.
 */
public class NSResult {

    public final int statusCode;
    public final byte[] data;

    public NSResult(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
