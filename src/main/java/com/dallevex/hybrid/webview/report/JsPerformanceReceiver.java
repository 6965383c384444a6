/*
 * Receives a page's performance JSON from JavaScript, parses it into a Performance object and
 * hands it, with the URL, to the web view this receiver was built for. The view is held weakly, so
 * a call that arrives after the view is gone does nothing.
 */
package com.dallevex.hybrid.webview.report;

import android.webkit.JavascriptInterface;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.report.performance.Performance;
import com.dallevex.hybrid.webview.utils.WebJsonUtils;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;

import java.lang.ref.WeakReference;

public class JsPerformanceReceiver {
    private static final String TAG = "JsPerformanceReceiver";
    private WeakReference<IHYWebView> webView;

    public JsPerformanceReceiver(IHYWebView webView) {
        this.webView = new WeakReference<>(webView);
    }

    @JavascriptInterface
    public void onReceived(final String url, final String origPerformance) {
        WebLog.debug(TAG, "url = %s, onReceived, performance = %s", url, origPerformance);

        if (FP.empty(origPerformance)) {
            return;
        }

        final IHYWebView view = webView == null ? null : webView.get();
        if (view == null) {
            return;
        }

        // parse returns null on bad JSON, and that null is still passed on to the view.
        final Performance performance = WebJsonUtils.parse(origPerformance, Performance.class);
        view.onReceivedPerformanceData(url, performance);
    }
}
