package com.duowan.ark.http.v2;

import com.duowan.ark.http.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * An HTTP request: its url, headers, form params or body, and priority. Subclasses encode the
 * body; onProducerEvent reports the steps of producing the response.
 */
public abstract class HttpFunction<Rsp> extends Function<Rsp> {

    public abstract String getUrl();

    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    public Map<String, String> getParams() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    protected byte[] encodeBody() {
        return null;
    }

    protected byte[] getBody() {
        return encodeBody();
    }

    public Request.Priority getPriority() {
        return Request.Priority.NORMAL;
    }

    /**
     * Answers come from the network; no cache layer is built under this function.
     */
    public boolean isFromCache() {
        return false;
    }

    public void onProducerEvent(int event) {
    }
}
