/*
 * Follows a page load through start, DOM content, progress and finish; errors arrive with code,
 * description and failing URL.
 */
package com.dallevex.hybrid.webview.listeners;

import android.graphics.Bitmap;

/**
 * Follows a page's loading.
 */
public interface IWebViewLoadListener {
    void onPageStarted(String url, Bitmap favicon);

    void onDomContentLoaded(String url);

    void onPageFinished(String url);

    void onProgressChanged(int newProgress);

    void onReceivedError(int errorCode, String description, String failingUrl);
}
