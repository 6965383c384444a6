package com.dallevex.hybrid.webview.interceptor;

import com.dallevex.hybrid.webview.IHYWebView;

/**
 * Sees each URL a page navigates to; returning true consumes it.
 */
public interface IWebInterceptor {
    boolean shouldInterceptURL(IHYWebView webView, String url);
}
