/*
 * Applies one shared set of WebView settings, with the app's agent suffix appended to the user
 * agent.
 */
package com.synolix.ox.utils;

import android.app.Activity;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 通用 WebView 设置: JavaScript, DOM 存储, 自适应宽度, 混合内容与 App 的 User-Agent 后缀
 */
public class WebViewConfig {

    public static void setup(Activity activity, WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // The suffix is appended to the WebView's current string after a space, so the platform's
        // agent text is kept in front.
        settings.setUserAgentString(settings.getUserAgentString() + " " + Kits.UA.getUserAgent());
    }
}
