package com.dallevex.hybrid.webview.jssdk.base;

/**
 * The result of a module call: code 0 for success, and the data.
 */
public class JsCallbackData {
    public int code;
    public Object data;

    public JsCallbackData(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
