package com.dallevex.mtp.data.transporter.param;

import com.dallevex.mtp.http.NetworkResponse;

/**
 * The server's answer to an HTTP request; mRsp is its NetworkResponse.
 */
public class NetworkResult extends HttpResult {
    public final Object mRsp;

    public NetworkResult(NetworkResponse response) {
        mRsp = response;
    }
}
