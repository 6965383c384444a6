package com.dallevex.hybrid.webview.jssdk;

/**
 * A script callback id plus a flag that says whether results are wrapped with an error code.
 */
public class JsCallbackWrap {
    public String callbackId;
    public boolean wrapResult;

    public JsCallbackWrap(String callbackId, boolean wrapResult) {
        this.wrapResult = wrapResult;
        this.callbackId = callbackId;
    }
}
