/*
 * Result that wraps one NetworkResponse, set once in the constructor and final afterward.
 */
package com.duowan.ark.data.transporter.param;

import com.duowan.ark.http.NetworkResponse;

public class NetworkResult extends Result<NetworkResponse> {
    public final NetworkResponse networkResponse;

    public NetworkResult(NetworkResponse networkResponse) {
        this.networkResponse = networkResponse;
    }
}
