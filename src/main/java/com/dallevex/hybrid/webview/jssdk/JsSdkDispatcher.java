/*
 * Entry point for messages from page script; its annotated methods can be called from JavaScript.
 * postMessage parses each JSON message into a JsParamsModel and lets the web view reject it
 * through shouldDispatchMessage. It then routes the message by __msg_type to the web view's
 * JsSdkModuleManager. "on" and "off" subscribe to or unsubscribe from events, "call" invokes a
 * module function, and other types are ignored. getModuleInfo returns the JSON module list for the
 * web view's busiType. The web view is held weakly, so once it is collected both methods do
 * nothing.
 */
package com.dallevex.hybrid.webview.jssdk;

import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.utils.WebJsonUtils;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.lang.ref.WeakReference;

/**
 * js消息派发
 */
public class JsSdkDispatcher {
    /**
     * A weak reference, so the dispatcher never keeps the web view alive. Each method checks
     * whether the reference has been cleared.
     */
    private final WeakReference<IHYWebView> viewRef;

    public JsSdkDispatcher(IHYWebView webView) {
        viewRef = new WeakReference<>(webView);
    }

    @JavascriptInterface
    public String getModuleInfo() {
        WebLog.debug("[JSSDK]", "[getModuleInfo]");
        IHYWebView webView = viewRef.get();
        if (webView != null) {
            String moduleInfo = JsSdkModuleInfoHolder.getInstance().getModuleInfo(webView.getBusiType());
            WebLog.info("[JSSDK]", "getModuleInfo: %s", moduleInfo);
            return moduleInfo;
        }
        // Returns an empty string, not null, to the script when the web view is gone.
        return "";
    }

    /**
     * js方法, native被js调用的接口
     *
     * @param message JSON格式的消息
     */
    @JavascriptInterface
    public void postMessage(String message) {
        WebLog.debug("[JSSDK]", "postMessage, params = %s", message);
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // If parsing yields null, dispatch returns early for it.
        JsParamsModel jsBridgeModel = WebJsonUtils.parse(message, JsParamsModel.class);
        IHYWebView webView = viewRef.get();
        if (webView == null || !webView.shouldDispatchMessage(jsBridgeModel)) {
            return;
        }
        dispatch(jsBridgeModel);
    }

    private void dispatch(JsParamsModel params) {
        if (params == null) {
            return;
        }
        IHYWebView webView = viewRef == null ? null : viewRef.get();
        if (webView == null) {
            return;
        }

        switch (params.__msg_type) {
            case "on":
            case "off":
                dispatchEvent(webView, params);
                break;
            case "call":
                dispatchCall(webView, params);
                break;
        }
    }

    private void dispatchEvent(IHYWebView view, JsParamsModel params) {
        JsSdkModuleManager bridgeManager = view.getJsSdkModuleManager();
        if (bridgeManager == null) {
            return;
        }

        // One method handles both subscription kinds. Any type other than "on" that reaches here
        // is treated as "off".
        if ("on".equals(params.__msg_type)) {
            bridgeManager.onEvent(params.module, params.__event_id, params.params);
        } else {
            bridgeManager.offEvent(params.module, params.__event_id);
        }
    }

    private void dispatchCall(IHYWebView view, JsParamsModel params) {
        JsSdkModuleManager bridgeManager = view.getJsSdkModuleManager();
        if (bridgeManager == null) {
            return;
        }
        // __callback_id is passed along so the module manager can send the script's answer later.
        bridgeManager.invokeFunction(params.module, params.func, params.params, params.__callback_id);
    }
}
