/*
 * Supplies fallback implementations of each pluggable handler interface, so code can hold a
 * non-null handler even when none was configured. Most fallbacks only write a debug log through
 * logNotImplemented. The request handler fails its callback with an error, and the file chooser
 * declines to show anything.
 */
package com.dallevex.hybrid.webview.core;

import android.content.Context;
import android.net.Uri;
import android.util.Log;
import android.view.ViewGroup;

import com.dallevex.hybrid.webview.download.IWebDownloadHandler;
import com.dallevex.hybrid.webview.exception.IExceptionHandler;
import com.dallevex.hybrid.webview.fragment.view.IWebStateViewCreator;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.util.Locale;
import java.util.Map;

/**
 * DO NOT REMOVE
 * <p>
 * 保证非空
 */

public class DefaultHandlers {
    /**
     * The body compiles empty, so IExceptionHandler has no abstract methods, and this instance
     * adds no behaviour of its own.
     */
    public static final IExceptionHandler defaultExceptionHandler = new IExceptionHandler() {
        // do nothing
    };

    public static final IWebStateViewCreator defaultStateViewCreator = new IWebStateViewCreator() {
        @Override
        public void attachErrorView(ViewGroup parent) {
            logNotImplemented("createErrorView");
        }

        @Override
        public void attachLoadingView(ViewGroup parent) {
            logNotImplemented("createLoadingView");
        }
    };

    public static final ISDKEventHandler defaultSdkEventHandler = new ISDKEventHandler() {
        @Override
        public void onReport(WebReportLoadTimeEntry entity) {
            logNotImplemented("web statistics report");
        }
    };

    public static final IWebDownloadHandler defaultDownloadHandler = new IWebDownloadHandler() {
        @Override
        public void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimeType, final long contentLength) {
            // Every download argument is put into the log line so the dropped request can be seen;
            // no download is started.
            String desc = String.format("onDownloadStart, url = %s, userAgent = %s, contentDisposition = %s, mimeType = %s, contentLength = %s",
                    url, userAgent, contentDisposition, mimeType, contentLength);
            logNotImplemented(desc);
        }
    };

    public static final IJceRequestHandler defaultJceRequestHandler = new IJceRequestHandler() {
        @Override
        public void handleRequest(final Map<String, Object> data, final int timeout, final JceCallback resultCallback) {
            // A null callback is skipped. Otherwise onError is called at once with code -1 and
            // "noImplemented", so a caller waiting on a result gets an error instead of no answer.
            if (resultCallback != null) {
                JceError throwable = new JceError(-1, "noImplemented", new RuntimeException());
                resultCallback.onError(throwable);
            }
        }
    };

    public static final IOpenFileHandler defaultOpenFileHandler = new IOpenFileHandler() {
        @Override
        public void openFileChooser(final Context context, final ValueCallback<Uri> uriCallback, final String acceptType, final String capture) {
            logNotImplemented("notImplemented openFileChooser");
        }

        @Override
        public boolean onShowFileChooser(final WebView webView, final ValueCallback<Uri[]> uriCallback, final WebChromeClient.FileChooserParams fileChooserParams) {
            logNotImplemented("notImplemented onShowFileChooser");
            // Returning false tells the web chrome client that the chooser was not handled, so
            // uriCallback is never invoked here.
            return false;
        }
    };

    public static void logNotImplemented(String funcName) {
        // Locale.US keeps the formatting the same on every device locale; messages go to the
        // "DefaultHandlers" tag at debug level.
        Log.d("DefaultHandlers", String.format(Locale.US, "%s notImplemented", funcName));
    }
}
