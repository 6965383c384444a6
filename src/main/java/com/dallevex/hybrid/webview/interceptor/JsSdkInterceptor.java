/*
 * Process-wide singleton interceptor that catches the bridge's DOMContentLoaded signal URL. It
 * hands that URL to the web view client's dispatchDomContentLoaded and returns true to mark it as
 * consumed. Any other URL returns false and is left to the web view.
 */
package com.dallevex.hybrid.webview.interceptor;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.utils.WebLog;

/**
 * 连接跳转拦截,拦截kiwi://DOMContentLoaded在自定义scheme中注入jsbridge
 *
 * @see IWebInterceptor
 */
public class JsSdkInterceptor implements IWebInterceptor {
    private static volatile JsSdkInterceptor instance;

    private JsSdkInterceptor() {
    }

    public static JsSdkInterceptor getInstance() {
        // Double-checked locking on the volatile field creates exactly one instance, even when
        // several threads call this at once.
        if (instance == null) {
            synchronized (JsSdkInterceptor.class) {
                if (instance == null) {
                    instance = new JsSdkInterceptor();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean shouldInterceptURL(IHYWebView webView, String url) {
        if ("kiwi://DOMContentLoaded".equals(url)) {
            WebLog.debug("[JSSDK]", "load jsbridge");
            webView.getWebViewClient().dispatchDomContentLoaded(webView, url);
            return true;
        }
        return false;
    }
}
