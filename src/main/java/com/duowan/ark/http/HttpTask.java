/*
 * A Volley request returning raw bytes. It copies the response status, headers, body and network
 * time into its own fields, then hands them to an HttpClient.HttpHandler and to every
 * HttpClient.GlobalListener on HttpClient.callbackExecutor. parseNetworkResponse fills those
 * fields before deliverResponse posts the success callback. deliverError fills them from the
 * error's network response when there is one.
 */
package com.duowan.ark.http;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.duowan.ark.util.KLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 处理自定义header，并在回调线程中分发结果。
 */
@Deprecated
public class HttpTask extends com.android.volley.Request<byte[]> {

    private Map<String, String> headers;
    private long softTtl;
    private long ttl;

    private int statusCode;
    private byte[] data;
    private long networkTimeMs;

    private WeakReference<com.android.volley.Cache> cacheRef;

    private HttpClient.HttpHandler handler;
    private Map<String, List<String>> responseHeaders;

    private String cacheKey;

    /**
     * Gives Volley a null url and a null error listener; errors reach callers through the
     * overridden deliverError instead.
     */
    protected HttpTask() {
        super(null, null);
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
        // Runs on Volley's network thread; the fields it sets are read later on the callback
        // executor.
        updateFromResponse(response);
        byte[] data = response.data;
        // When shouldCache() is false the entry is null, so Volley stores nothing for this
        // response.
        return Response.success(data, buildCacheEntry(response));
    }

    @Override
    public void deliverError(final VolleyError error) {
        // error.networkResponse is null when no response arrived, for example on a timeout. The
        // fields then keep their earlier values.
        HttpClient.callbackExecutor.execute(new Runnable() {

            @Override
            public void run() {
                updateFromResponse(error.networkResponse);
                notifyError(error);
            }
        });
    }

    @Override
    public String getCacheKey() {
        // Computed once on first call and reused. deliverResponse checks for null, so it updates
        // the cache only if the key was fetched before.
        if (cacheKey == null) {
            cacheKey = super.getCacheKey();
        }
        return cacheKey;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {

        // A preset header map replaces Volley's default; null falls back to it.
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected void deliverResponse(final byte[] response) {
        HttpClient.callbackExecutor.execute(new Runnable() {

            @Override
            public void run() {
                // 更新已缓存条目的过期时间
                if (cacheRef != null) {
                    // The cache is held weakly; once it has been collected, the expiry update is
                    // skipped.
                    com.android.volley.Cache cache = cacheRef.get();
                    if (cache != null && cacheKey != null && cache.get(cacheKey) != null) {
                        com.android.volley.Cache.Entry entry = cache.get(cacheKey);
                        // A ttl of zero or less writes one second from now instead, and softTtl is
                        // written only when positive.
                        if (ttl > 0) {
                            entry.ttl = ttl;
                        } else {
                            entry.ttl = System.currentTimeMillis() + 1000;
                        }
                        if (softTtl > 0) {
                            entry.softTtl = softTtl;
                        }
                        // The changed entry is written back with put so the new expiry is stored.
                        cache.put(cacheKey, entry);
                    }
                }
                // Success is reported whether or not the cache entry was updated.
                notifySuccess(response);
            }
        });
    }

    /**
     * Wraps each header value in a one-element list: {"A": "1"} becomes {"A": ["1"]}.
     */
    private Map<String, List<String>> convertHeaders(Map<String, String> headers) {
        Map<String, List<String>> convertHeaders = new HashMap<String, List<String>>(headers.size());
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            List<String> values = new ArrayList<String>();
            values.add(entry.getValue());
            convertHeaders.put(entry.getKey(), values);
        }
        return convertHeaders;
    }

    private com.android.volley.Cache.Entry buildCacheEntry(NetworkResponse response) {
        if (!shouldCache()) {
            return null;
        }
        com.android.volley.Cache.Entry entry = new com.android.volley.Cache.Entry();
        entry.data = response.data;
        entry.responseHeaders = response.headers;
        // The stored entry expires one second after parsing, and softTtl stays at its default,
        // unless deliverResponse later replaces them.
        entry.ttl = System.currentTimeMillis() + 1000;
        return entry;
    }

    /**
     * Listeners run even when there is no handler. Any Throwable from the callbacks is logged if
     * HttpClient.suppressCallbackErrors is set, otherwise rethrown on the callback thread.
     */
    private void notifyError(VolleyError error) {
        try {
            if (handler != null) {
                handler.onFailure(statusCode, responseHeaders, data, error);
            }
            for (HttpClient.GlobalListener one : HttpClient.globalListeners) {
                one.onRequestComplete(this.getUrl(), statusCode, networkTimeMs);
            }
        } catch (Throwable e) {
            if (HttpClient.suppressCallbackErrors) {
                KLog.error(this, Log.getStackTraceString(e));
            } else {
                throw e;
            }
        }
    }

    private void notifySuccess(byte[] data) {
        try {
            if (handler != null) {
                // The handler receives the body stored in the data field by updateFromResponse.
                handler.onSuccess(statusCode, responseHeaders, this.data);
            }
            for (HttpClient.GlobalListener one : HttpClient.globalListeners) {
                one.onRequestComplete(this.getUrl(), statusCode, networkTimeMs);
            }
        } catch (Throwable e) {
            if (HttpClient.suppressCallbackErrors) {
                KLog.error(this, Log.getStackTraceString(e));
            } else {
                throw e;
            }
        }
    }

    private void updateFromResponse(NetworkResponse response) {
        // A null response leaves all fields as they were, so status 0 and null headers and body
        // can reach the handler.
        if (response == null) {
            return;
        }
        responseHeaders = convertHeaders(response.headers);
        statusCode = response.statusCode;
        data = response.data;
        networkTimeMs = response.networkTimeMs;
    }
}
