/*
 * Value holder whose five public fields are final and assigned once in the constructor. The byte
 * array and the header map are kept by reference, not copied.
 */
package com.duowan.ark.http;

import java.util.Map;

/**
 * A server's answer to an HTTP request.
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;
    public final boolean notModified;
    public final long networkTimeMs;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }
}
