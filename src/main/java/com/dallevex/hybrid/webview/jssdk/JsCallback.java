package com.dallevex.hybrid.webview.jssdk;

/**
 * Result callback with a success path and an error path that carries a code.
 */
public interface JsCallback {
    void onSuccess(Object result);

    void onError(int errCode, Object err);
}
