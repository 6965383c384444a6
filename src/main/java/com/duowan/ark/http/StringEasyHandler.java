/*
 * Turns the response body into a String with the platform default charset, using an empty string
 * when the body is null. On failure it calls onFailed first, then logs the status, headers, body
 * and error.
 */
package com.duowan.ark.http;

import com.duowan.ark.util.KLog;

import java.util.List;
import java.util.Map;

/**
 * 字符串对象快捷处理句柄.
 */
public abstract class StringEasyHandler implements HttpClient.HttpHandler {


    public abstract void onFailed();

    @Override
    public void onSuccess(int statusCode, Map<String, List<String>> responseHeaders, byte[] body) {
        final String value = body == null ? "" : new String(body);
        onStringLoaded(value);
    }

    @Override
    public void onFailure(int statusCode, Map<String, List<String>> responseHeaders, byte[] body, Exception error) {
        onFailed();
        String bodyString = body == null ? "" : new String(body);
        KLog.error(this, "http failure: %d %s %s %s", statusCode, responseHeaders, bodyString, error);
    }


    public abstract void onStringLoaded(String content);
}
