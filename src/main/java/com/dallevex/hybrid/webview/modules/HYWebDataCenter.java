/*
 * Forwards network requests from the page, addressed as module "HYDataCenter", to the
 * IJceRequestHandler that OAKWebSdk returns for the web view's business type. It passes on the
 * page's parameter map and a numeric strategy. Errors from the handler become JsCallback.onError
 * calls.
 */
package com.dallevex.hybrid.webview.modules;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.core.IJceRequestHandler;
import com.dallevex.hybrid.webview.core.JceError;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.util.Map;

/**
 * 网络请求
 */
public class HYWebDataCenter extends BaseJsModule {
    private static final String TAG = "HYWebDataCenter";

    @JsApi
    public void sendRequest(Object params, final JsCallback jsCallback) {
        WebLog.info(TAG, "[sendWupRequest] param = %s", params);
        // A non-Map parameter returns without using jsCallback. Because this method takes a
        // callback, JsModuleHolder sends no code 0 either, so the page gets no response.
        if (!(params instanceof Map)) {
            return;
        }
        // Stays 0 when "strategy" is absent, is not a String or is not a number. For example, "2"
        // gives 2, while null or "abc" throws inside the try and leaves 0.
        int strategy = 0;
        try {
            strategy = Integer.parseInt((String)((Map)params).get("strategy"));
        } catch (Exception e) {
            WebLog.error(TAG, "sendRequest, parse strategy error, exception: %s", e);
        }

        IHYWebView webView = getWebView();
        // With no web view, or no handler for its business type, the request is dropped and no
        // callback is made.
        if (webView != null) {
            IJceRequestHandler requestHandler = OAKWebSdk.getJceRequestHandler(webView.getBusiType());
            if (requestHandler != null) {
                requestHandler.handleRequest((Map<String, Object>)params, strategy, new IJceRequestHandler.JceCallback() {
                    @Override
                    public void onError(JceError error) {
                        WebLog.info(TAG, "error = %s", error);
                        if (jsCallback != null) {
                            // A null error still reaches the page, as code -1.
                            if (error != null) {
                                jsCallback.onError(error.getCode(), error.getMessage());
                            } else {
                                jsCallback.onError(-1, "on error");
                            }
                        }
                    }
                });
            }
        }
    }

    @Override
    public String getName() {
        return "HYDataCenter";
    }
}
