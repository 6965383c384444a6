/*
 * Measures how long each page load in one web view takes and reports it together with the page's
 * browser performance data. onPageStarted records a start time per URL without its query.
 * onPageFinished or onError turns that time into a load-time entry and asks the page, through
 * injected JavaScript, to send window.performance back. onPerformanceReceived then attaches that
 * data and passes the entry to the SDK event handler, so an entry is reported only after both
 * halves arrive, and only once.
 */
package com.dallevex.hybrid.webview.report;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.core.ISDKEventHandler;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.report.performance.Performance;
import com.dallevex.hybrid.webview.utils.UrlHelper;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class MonitorCenter {

    private static final String TAG = "MonitorCenter";
    private boolean enabled = false;
    /**
     * Start times in milliseconds, keyed by URL without query; a second start for the same URL
     * overwrites the earlier time.
     */
    private final Map<String, Long> pendingLoadTimes = new HashMap<>(); // 待处理的加载列表
    /**
     * Finished loads waiting for their performance data; an entry leaves only when
     * onPerformanceReceived reports it, or on reset.
     */
    private final Map<String, ISDKEventHandler.WebReportLoadTimeEntry> loadTimeEntries = new HashMap<>(); // 待统计的加载列表
    /**
     * Held weakly so the monitor does not keep the view alive; each use checks whether the
     * reference has been cleared.
     */
    private WeakReference<HYWebView> webViewRef;
    private boolean isX5Core;
    private String wuid;
    private String originUrl; // 一个View对应一个H5页面，如果页面内有链接跳转，那么认为是同一个页面，多个sdk上报
    private LoadType loadType = LoadType.URL;
    private ISDKEventHandler eventHandler;

    // View创建和显示的时间
    private long viewCreateTime;
    private long viewAppearTime;

    public MonitorCenter(HYWebView webView) {
        webViewRef = new WeakReference<HYWebView>(webView);
        initState();
    }

    private boolean initState() {
        // Concatenates two decimal strings, e.g. nextLong -42 and hashCode 12345 give "-4212345";
        // it is set once per instance.
        wuid = "" + new Random().nextLong() + hashCode();
        if (webViewRef != null && webViewRef.get() != null) {
            final HYWebView hyWebView = webViewRef.get();
            final Object x5WebViewExtension = hyWebView.getX5WebViewExtension();
            // Decided once at construction; a view created later with a different core is not
            // detected.
            isX5Core = x5WebViewExtension != null;
        }
        return false;
    }

    private boolean isInnerLoad(final String url) {
        final boolean originUrlEmpty = FP.empty(originUrl);
        return originUrlEmpty == false && originUrl.equals(url) == false;
    }

    private void reportLoadTime(final String url, final int errorCode, final String errorMsg) {
        if (webViewRef == null || webViewRef.get() == null) {
            return;
        }

        final HYWebView webView = webViewRef.get();
        final String strippedUrl = UrlHelper.stripQuery(url);

        // A finish or error with no recorded start reports nothing, and so does a second end event
        // for the same URL, because the start is removed below.
        if (pendingLoadTimes.containsKey(strippedUrl)) {
            final long start = pendingLoadTimes.get(strippedUrl);
            final long loadTime = System.currentTimeMillis() - start;

            final ISDKEventHandler.WebReportLoadTimeEntry onReportEntry = new ISDKEventHandler.WebReportLoadTimeEntry(url);
            onReportEntry.mErrorCode = String.valueOf(errorCode);
            onReportEntry.mLoadType = loadType.getType();
            // Stays 0 if onCreate or onAppear was never called.
            onReportEntry.mViewCreate = String.valueOf(viewCreateTime);
            onReportEntry.mViewAppear = String.valueOf(viewAppearTime);
            onReportEntry.mErrorDesc = errorMsg;
            onReportEntry.mIsX5Core = isX5Core ? "1" : "0";
            onReportEntry.mOriginUrl = originUrl;
            onReportEntry.mWuid = wuid;
            onReportEntry.mBusiType = webView.getBusiType();

            // Exactly one of the two time fields is filled, depending on whether this load is the
            // first page or a later navigation.
            if (isInnerLoad(strippedUrl)) {
                onReportEntry.mIsInnerLoad = "1";
                onReportEntry.mInnerLoadTime = String.valueOf(loadTime);
            } else {
                onReportEntry.mIsInnerLoad = "0";
                onReportEntry.mLoadRequestTime = String.valueOf(loadTime);
            }

            loadTimeEntries.put(strippedUrl, onReportEntry);

            // The script runs only if the page has window.performance and a
            // __HYAndroidPerformanceReceiver object; it calls back with the stripped URL, which is
            // the key onPerformanceReceived looks up.
            final String js = String.format("javascript:if(window && " +
                    "window.__HYAndroidPerformanceReceiver && window.performance)" +
                    "{" +
                    "window.__HYAndroidPerformanceReceiver.onReceived(\"%s\", JSON.stringify(window.performance));" +
                    "};", strippedUrl);
            webView.evaluateJavascript(js, null);

            pendingLoadTimes.remove(strippedUrl);
        }
    }

    public void onAppear() {
        viewAppearTime = System.currentTimeMillis();
        WebLog.info(TAG, "onAppear, time = %s", viewAppearTime);
    }

    public void onCreate() {
        viewCreateTime = System.currentTimeMillis();
        WebLog.info(TAG, "onCreate, time = %s", viewCreateTime);
    }

    /**
     * Only drops pending starts and unreported entries; originUrl, wuid, load type and view times
     * are kept.
     */
    public void reset() {
        loadTimeEntries.clear();
        pendingLoadTimes.clear();
    }

    public void onError(final String url, final int errorCode, final String error) {
        WebLog.debug(TAG, "onError, url = %s, errorCode = %s, desc = %s", url, errorCode, error);
        final String strippedUrl = UrlHelper.stripQuery(url);
        reportLoadTime(strippedUrl, errorCode, error);
    }

    public void onPageFinished(final String url) {
        WebLog.info(TAG, "onPageFinished, url = %s", url);
        reportLoadTime(url, 0, "");
    }

    public void onPageStarted(final String url) {
        WebLog.info(TAG, "onPageStarted, url = %s", url);
        final String strippedUrl = UrlHelper.stripQuery(url);

        final long start = System.currentTimeMillis();
        pendingLoadTimes.put(strippedUrl, start);

        // The first non-empty stripped URL becomes the origin, unless setOriginUrl already set
        // one.
        if (FP.empty(originUrl) && FP.empty(strippedUrl) == false) {
            originUrl = strippedUrl;
        }
    }

    public void onPerformanceReceived(final String strippedUrl, final Performance performance) {
        final HYWebView webView = webViewRef.get();
        if (FP.empty(strippedUrl) || performance == null || webView == null) {
            return;
        }

        // Looked up lazily and cached; if the lookup returns null, it is tried again on the next
        // call.
        if (eventHandler == null) {
            eventHandler = OAKWebSdk.getSdkEventHandler(webView.getBusiType());
        }

        final ISDKEventHandler.WebReportLoadTimeEntry entry = loadTimeEntries.get(strippedUrl);
        // Data for a URL with no finished load is dropped; with no handler, the entry stays and
        // can be reported on a later call.
        if (entry == null || eventHandler == null) {
            return;
        }

        entry.mPerformance = performance;
        eventHandler.onReport(entry);
        // Removed after reporting, so a repeated callback for the same URL sends nothing.
        loadTimeEntries.remove(strippedUrl);
    }

    public void setLoadType(final LoadType loadType) {
        this.loadType = loadType;
    }

    /**
     * Shares the first-value-wins rule with onPageStarted, so whichever of the two runs first
     * fixes the origin.
     */
    public void setOriginUrl(final String originUrl) {
        // 只在第一次加载url时生效，后续重定向不作为起始url
        if (FP.empty(this.originUrl)) {
            this.originUrl = originUrl;
        }
    }

    /**
     * Each constant's string code, "0" to "2", is what gets copied into the report entry's load
     * type.
     */
    public enum LoadType {
        URL("0"),           // url加载
        FILE("1"),          // 本文件加载
        HTML_STRING("2");   //字符串加载

        private String mType;

        LoadType(String type) {
            mType = type;
        }

        public String getType() {
            return mType;
        }
    }
}
