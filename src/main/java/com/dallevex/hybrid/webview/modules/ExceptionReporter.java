/*
 * Receives script errors that the page reports through onerror and always logs them. Only in a
 * debuggable web view with the red box enabled does it show the map's errorInfo text through
 * RedBoxUtils. Because onerror is marked compatible, JsModuleHolder also registers it by bare
 * name.
 */
package com.dallevex.hybrid.webview.modules;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.utils.RedBoxUtils;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.util.Map;

/**
 * 处理异常上报相关api，比如onerror
 */
public class ExceptionReporter extends BaseJsModule {

    private static final String TAG = "ExceptionReporter";

    @JsApi(compatible = true)
    public void onerror(Object obj) {
        WebLog.error(TAG, "onerror: %s", obj);
        IHYWebView webView = getWebView();
        if (webView != null) {
            if (webView.isDebuggable()) {
                if (webView.redboxEnabled()) {
                    if (obj instanceof Map) {
                        try {
                            // A non-String errorInfo throws ClassCastException here, which is
                            // caught and logged, so no box is shown. A missing key passes null.
                            String errorInfo = (String)((Map)obj).get("errorInfo");
                            RedBoxUtils.showRedBox(webView.getContext(), 0, "", errorInfo);
                        } catch (Exception e) {
                            WebLog.logThrowable(TAG, e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public String getName() {
        return "ExceptionReporter";
    }
}
