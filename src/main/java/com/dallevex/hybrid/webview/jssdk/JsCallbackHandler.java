package com.dallevex.hybrid.webview.jssdk;

/**
 * Receives the outcome of a call together with the wrapper that says where to send it.
 */
public interface JsCallbackHandler {
    void onCallback(JsCallbackWrap callbackWrap, int errCode, Object data);
}
