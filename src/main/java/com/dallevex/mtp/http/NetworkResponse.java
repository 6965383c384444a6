package com.dallevex.mtp.http;

import java.util.Map;

/**
 * A server's answer to an HTTP request, the same as ark's.
 */
public class NetworkResponse extends com.duowan.ark.http.NetworkResponse {

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers, boolean notModified, long networkTimeMs) {
        super(statusCode, data, headers, notModified, networkTimeMs);
    }
}
