/*
 * Hook for web file-input requests: openFileChooser takes a single-Uri callback, while
 * onShowFileChooser takes an array callback and reports whether it handled the request.
 */
package com.dallevex.hybrid.webview.core;

import android.content.Context;
import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public interface IOpenFileHandler {

    void openFileChooser(Context context, ValueCallback<Uri> uriCallback, final String acceptType, final String capture);

    boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> uriCallback, final WebChromeClient.FileChooserParams fileChooserParams);

}
