/*
 * Hosts hybrid web pages in an X5 WebView and wires its own WebViewClient and chrome client back
 * to itself, so page lifecycle events pass through one place before going on to a MonitorCenter,
 * an AIDL-style load listener and a plain load listener. Loads go through loadUrl or
 * loadDataWithBaseURL(String). Each records what was loaded so refresh can repeat it, sets the
 * monitor's load type and creates or refreshes the JS SDK module manager. loadUrl also derives the
 * busi type that selects per-business download, interceptor and render-process handlers. init runs
 * from every constructor, and destroy tears the parts down and nulls most fields, so later
 * callbacks null-check them.
 */
package com.dallevex.hybrid.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.dallevex.hybrid.webview.cookie.HYWebCookieManager;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.download.IWebDownloadHandler;
import com.dallevex.hybrid.webview.jssdk.JsParamsModel;
import com.dallevex.hybrid.webview.jssdk.JsSdkDispatcher;
import com.dallevex.hybrid.webview.jssdk.JsSdkModuleManager;
import com.dallevex.hybrid.webview.listeners.ITitleListener;
import com.dallevex.hybrid.webview.listeners.IUpdateHistoryListener;
import com.dallevex.hybrid.webview.listeners.IWebViewLoadListener;
import com.dallevex.hybrid.webview.report.JsPerformanceReceiver;
import com.dallevex.hybrid.webview.report.MonitorCenter;
import com.dallevex.hybrid.webview.report.performance.Performance;
import com.dallevex.hybrid.webview.utils.UrlHelper;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.util.Map;

/**
 * Implements IWebViewLoadListener and IUpdateHistoryListener so the two clients built below can
 * report back to this view, which then forwards each event to listeners set from outside.
 */
public class HYWebView extends WebView implements IHYWebView, DownloadListener, IWebViewLoadListener, IUpdateHistoryListener {
    private static final String TAG = "HYWebView";

    protected String mUrl;
    private Map<String, Object> mExtraData;
    /**
     * Built during field initialisation, before the constructor bodies call init, so init can
     * already call onCreate on it; destroy sets it to null.
     */
    private MonitorCenter mMonitorCenter = new MonitorCenter(this);
    /**
     * Cleared on the first attach, so onAppear is reported once per view and not on every
     * re-attach.
     */
    private boolean mFirstAttachedToWindow = true;
    /**
     * Passes this view both as the IHYWebView and as the load listener, so the client's events
     * come back into onPageStarted, onPageFinished and the other listener methods here.
     */
    private HYWebViewClient mWebViewClient = new HYWebViewClient(this, this);
    private HYWebChromeClient mChromeClient = new HYWebChromeClient(getContext(), this, this);
    /**
     * Created by the first loadUrl or loadDataWithBaseURL(String); later loads call onRefresh on
     * the same instance instead of building a new one.
     */
    private JsSdkModuleManager mJsSdkModuleManager;
    private IWebViewLoadListenerAIDL mLoadListenerAIDL;
    private IWebViewLoadListener mLoadListener;
    private IUpdateHistoryListener mUpdateHistoryListener;
    /**
     * Stays -1 until setRemoteId is called.
     */
    private long mRemoteId = -1;
    /**
     * Holds the first url accepted by loadUrl and is not replaced by later loads.
     */
    private String mOriginalUrl;
    private String mHtmlString;
    /**
     * Chooses the path refresh takes: true after loadDataWithBaseURL(String), false after loadUrl.
     */
    private boolean mLoadHtmlString;
    /**
     * Starts at the SDK default key and is reset on each accepted loadUrl from the url's module
     * busi; it selects the download handler, the interceptors and the render-process-gone handler.
     */
    private String mBusiType = OAKWebSdk.getDefaultKey();
    private Bundle mRouterParams;
    private ITitleListener mTitleListener;

    public HYWebView(Context context) {
        super(context);
        init(context);
    }

    public HYWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HYWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Registers the two bridge objects under fixed global names, which page scripts use to send
     * SDK messages and performance data into Java.
     */
    private void addInternlJsInterfaces() {
        JsSdkDispatcher jsSdkDispatcher = new JsSdkDispatcher(this);
        addJavascriptInterface(jsSdkDispatcher, "__HYAndroidMessageHandlers");
        JsPerformanceReceiver jsPerformanceReceiver = new JsPerformanceReceiver(this);
        addJavascriptInterface(jsPerformanceReceiver, "__HYAndroidPerformanceReceiver");
    }

    private void initSettings() {
        WebSettings webSettings = getSettings();
        // Enabling JavaScript is wrapped so that a failure is logged and the remaining settings
        // are still applied.
        try {
            webSettings.setJavaScriptEnabled(true);
        } catch (Exception ignored) {
            WebLog.error(TAG, ignored.toString());
        }
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        // These protected hooks let subclasses change the defaults; the base keeps the cache on,
        // turns password saving off and blocks file access.
        if (isCacheDisabled()) {
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        }
        if (allowMixedContent()) {
            // allow passive mixed content only; insecure scripts stay blocked
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (disableSavePassword()) {
            webSettings.setSavePassword(false);
        }
        if (disableAccessLocalFiles()) {
            webSettings.setAllowFileAccess(false);
        }
        // Appends the router "ua" value to the existing user agent with one space, e.g. base
        // "Mozilla/5.0 ..." and ua "App/2" give "Mozilla/5.0 ... App/2"; an empty or missing value
        // leaves it unchanged.
        if (mRouterParams != null) {
            String ua = mRouterParams.getString("ua", "");
            if (!TextUtils.isEmpty(ua)) {
                String userAgent = webSettings.getUserAgentString();
                userAgent = userAgent + " " + ua;
                webSettings.setUserAgentString(userAgent);
            }
        }
    }

    /**
     * Mixed content mode exists only from Lollipop, so the default turns it on for API 21 and
     * above.
     */
    protected boolean allowMixedContent() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    @Override
    public void destroy() {
        // SDK modules and the monitor are released and nulled first, so callbacks arriving during
        // teardown skip them through their null checks.
        if (mJsSdkModuleManager != null) {
            mJsSdkModuleManager.onDestroy();
            mJsSdkModuleManager = null;
        }
        if (mMonitorCenter != null) {
            mMonitorCenter.reset();
            mMonitorCenter = null;
        }
        mLoadListenerAIDL = null;
        mLoadListener = null;
        // Detaching both clients stops further page events from reaching this view before the
        // native view is destroyed.
        setWebViewClient(null);
        setWebChromeClient(null);
        HYWebCookieManager.getInstance().removeWebView(this);
        // Takes the view out of its parent before super.destroy, which runs last.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        removeAllViews();
        WebLog.debug(TAG, "[destroy]");
        super.destroy();
    }

    @Override
    public void doUpdateVisitedHistory(String url, boolean isReload) {
        if (mUpdateHistoryListener != null) {
            mUpdateHistoryListener.doUpdateVisitedHistory(url, isReload);
        }
    }

    @Override
    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    @Override
    public void evaluateJavascript(final String script, final ValueCallback<String> callback) {
        // Script evaluation has to run on the main thread; from another thread it is posted to
        // this view's queue, so the call returns before the script runs and the callback fires
        // later.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(new Runnable() {
                @Override
                public void run() {
                    // HYWebView.super calls the WebView implementation directly rather than
                    // looping back into this override.
                    HYWebView.super.evaluateJavascript(script, callback);
                }
            });
        } else {
            super.evaluateJavascript(script, callback);
        }
    }

    @Override
    public String getBusiType() {
        return mBusiType;
    }

    @Nullable
    public Map<String, Object> getExtraData() {
        return mExtraData;
    }

    @Override
    public JsSdkModuleManager getJsSdkModuleManager() {
        return mJsSdkModuleManager;
    }

    @Override
    public String getOriginalUrl() {
        return mOriginalUrl;
    }

    @Override
    public HYWebViewClient getWebViewClient() {
        return mWebViewClient;
    }

    public long getRemoteId() {
        return mRemoteId;
    }

    public String getUserAgentString() {
        return getSettings() != null ? getSettings().getUserAgentString() : "";
    }

    /**
     * Runs after field initialisers, so the monitor and both clients already exist. The order is
     * monitor onCreate, then settings, JS interfaces, download listener and clients, then cookie
     * registration.
     */
    protected void init(Context context) {
        if (mMonitorCenter != null) {
            mMonitorCenter.onCreate();
        }
        initSettings();
        addInternlJsInterfaces();
        setDownloadListener(this);
        setWebChromeClient(mChromeClient);
        setWebViewClient(mWebViewClient);
        if (isDebuggable()) {
            // The debugging switch is a static WebView setting, so it affects every WebView in the
            // process.
            WebView.setWebContentsDebuggingEnabled(true);
        }
        // Registers with the cookie manager singleton; destroy removes it again.
        HYWebCookieManager.getInstance().addWebView(this);
        boolean isX5 = isX5();
        WebLog.debug(TAG, "[init] isX5: %s", isX5);
        if (isX5) {
            WebLog.debug(TAG, "[init] x5CoreVersion: %s", WebView.getTbsCoreVersion(getContext()));
        }
    }

    /*
     * Loads raw HTML and remembers it so that refresh() can load it again.
     */
    public void loadDataWithBaseURL(String html) {
        // Passes a null base URL and a null history URL; unlike loadUrl, it does not touch mUrl,
        // the original url or the busi type.
        if (mMonitorCenter != null) {
            mMonitorCenter.setLoadType(MonitorCenter.LoadType.HTML_STRING);
        }
        mHtmlString = html;
        mLoadHtmlString = true;
        // The module manager is built without a url here, whereas loadUrl passes one.
        if (null == mJsSdkModuleManager) {
            mJsSdkModuleManager = new JsSdkModuleManager(this);
        } else {
            mJsSdkModuleManager.onRefresh();
        }
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    protected boolean disableAccessLocalFiles() {
        return true;
    }

    protected boolean disableSavePassword() {
        return true;
    }

    /**
     * Hook for subclasses to rewrite the url; the base returns it unchanged, and refresh sends
     * mUrl through it again.
     */
    protected String fillUrl(String url) {
        return url;
    }

    protected boolean isCacheDisabled() {
        return false;
    }

    @Override
    public boolean isDebuggable() {
        return false;
    }

    public boolean isJsAlertEnabled(String url) {
        return false;
    }

    private boolean isX5() {
        // X5 is reported when the X5 extension object is present; otherwise the system core is in
        // use.
        return getX5WebViewExtension() != null;
    }

    @Override
    public void loadUrl(String url) {
        loadUrl(url, null);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mFirstAttachedToWindow) {
            if (mMonitorCenter != null) {
                mMonitorCenter.onAppear();
            }
            mFirstAttachedToWindow = false;
        }
    }

    @Override
    public void onDomContentLoaded(String url) {
        // The AIDL listener declares RemoteException, so each call is wrapped; an exception is
        // printed and mLoadListener is still notified.
        if (mLoadListenerAIDL != null) {
            try {
                mLoadListenerAIDL.onDomContentLoaded(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mLoadListener != null) {
            mLoadListener.onDomContentLoaded(url);
        }
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        WebLog.debug(TAG, "[onDownloadStart] url = %s", url);
        // Downloads go to the handler registered for the current busi type; with no handler the
        // download is not acted on.
        IWebDownloadHandler handler = OAKWebSdk.getDownloadHandler(getBusiType());
        if (null != handler) {
            handler.onDownloadStart(url, userAgent, contentDisposition, mimeType, contentLength);
        }
    }

    @Override
    public void onPageFinished(String url) {
        // The monitor sees the event first, then the AIDL listener, then the plain listener.
        if (mMonitorCenter != null) {
            mMonitorCenter.onPageFinished(url);
        }
        if (mLoadListenerAIDL != null) {
            try {
                mLoadListenerAIDL.onPageFinished(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mLoadListener != null) {
            mLoadListener.onPageFinished(url);
        }
    }

    @Override
    public void onPageStarted(String url, Bitmap favicon) {
        if (mMonitorCenter != null) {
            mMonitorCenter.onPageStarted(url);
        }
        if (mLoadListenerAIDL != null) {
            try {
                // The AIDL interface calls the page-start event onPageLoad.
                mLoadListenerAIDL.onPageLoad(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mLoadListener != null) {
            mLoadListener.onPageStarted(url, favicon);
        }
    }

    @Override
    public void onProgressChanged(int newProgress) {
        WebLog.info(TAG, "onProgressChanged, new progress = %s", newProgress);
        if (mLoadListenerAIDL != null) {
            try {
                mLoadListenerAIDL.onProgressChanged(newProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mLoadListener != null) {
            mLoadListener.onProgressChanged(newProgress);
        }
    }

    @Override
    public void onReceivedError(int errorCode, String description, String failingUrl) {
        WebLog.info(TAG, "onReceivedError, errorCode = %s, desc = %s, url = %s", errorCode, description, failingUrl);
        if (mMonitorCenter != null) {
            mMonitorCenter.onError(failingUrl, errorCode, description);
        }
        if (mLoadListenerAIDL != null) {
            try {
                mLoadListenerAIDL.onReceivedError(errorCode, description, failingUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mLoadListener != null) {
            mLoadListener.onReceivedError(errorCode, description, failingUrl);
        }
    }

    @Override
    public void onReceivedPerformanceData(String currentPageUrl, Performance performance) {
        WebLog.info(TAG, "[onReceivedPerformanceData] performance = %s", performance);
        if (mMonitorCenter != null) {
            mMonitorCenter.onPerformanceReceived(currentPageUrl, performance);
        }
    }

    public void onReceivedTitle(String title) {
        // Title changes reach only the single listener set through setTitleLisenter.
        if (mTitleListener != null) {
            mTitleListener.onTitleChanged(title);
        }
    }

    @Override
    public void refresh() {
        // Repeats the last load: the stored html after loadDataWithBaseURL(String), otherwise
        // mUrl; before any load mUrl is null and goes to loadUrl's emptiness check.
        if (mLoadHtmlString) {
            loadDataWithBaseURL(mHtmlString);
        } else {
            loadUrl(mUrl);
        }
    }

    public void setExtraData(Map<String, Object> extraData) {
        mExtraData = extraData;
    }

    public void setHYBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    public void setHYLoadListener(IWebViewLoadListenerAIDL loadListener) {
        mLoadListenerAIDL = loadListener;
    }

    public void setLayerType(int layerType) {
        super.setLayerType(layerType, null);
    }

    public void setLoadListener(IWebViewLoadListener listener) {
        // A null listener is ignored, so this setter cannot clear the listener; destroy does that.
        if (listener == null) {
            return;
        }
        mLoadListener = listener;
    }

    public void setRemoteId(long remoteId) {
        mRemoteId = remoteId;
    }

    public void setRouterParams(Bundle bundle) {
        mRouterParams = bundle;
        if (bundle != null) {
            String ua = bundle.getString("ua", "");
            if (!TextUtils.isEmpty(ua)) {
                // Appends to the live user agent each time, so two calls with "App/2" give "Base
                // App/2 App/2".
                setUserAgentString(getUserAgentString() + " " + ua);
            }
        }
    }

    public void setTitleLisenter(ITitleListener listener) {
        mTitleListener = listener;
    }

    public void setUpdateHistoryListener(IUpdateHistoryListener listener) {
        mUpdateHistoryListener = listener;
    }

    public void setUserAgentString(String userAgent) {
        if (getSettings() != null) {
            getSettings().setUserAgentString(userAgent);
        }
    }

    @Override
    public boolean shouldDispatchMessage(JsParamsModel model) {
        return true;
    }

    @Override
    public void stopLoading() {
        super.stopLoading();
    }

    private void setBusiType(String busiType) {
        // Any value FP.empty rejects is replaced by the SDK default key, the same key the field
        // starts with.
        mBusiType = FP.empty(busiType) ? OAKWebSdk.getDefaultKey() : busiType;
    }

    @Override
    public boolean redboxEnabled() {
        return false;
    }

    public void addJavascriptInterface(int bridge) {

    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        // The guard runs before any field changes, so a rejected url leaves the previous state in
        // place and nothing loads.
        if (FP.empty(url)) {
            return;
        }
        if (mMonitorCenter != null) {
            if (!FP.empty(url) && url.startsWith("file://")) {
                mMonitorCenter.setLoadType(MonitorCenter.LoadType.FILE);
            } else {
                mMonitorCenter.setLoadType(MonitorCenter.LoadType.URL);
            }
        }
        // fillUrl runs before the busi type and original url are derived, so both see the
        // rewritten url.
        mUrl = fillUrl(url);
        setBusiType(UrlHelper.getModuleBusi(mUrl));
        // Only the first accepted load sets the original url and tells the monitor; later
        // navigations keep it.
        if (FP.empty(mOriginalUrl)) {
            mOriginalUrl = mUrl;
            if (mMonitorCenter != null) {
                this.mMonitorCenter.setOriginUrl(mOriginalUrl);
            }
        }
        // Clearing the flag makes refresh reload this url rather than any earlier html.
        mLoadHtmlString = false;
        if (null == mJsSdkModuleManager) {
            mJsSdkModuleManager = new JsSdkModuleManager(this, mUrl);
        } else {
            mJsSdkModuleManager.onRefresh();
        }

        WebLog.debug(TAG, "[loadUrl] url: %s", url);
        // Without headers, the one-argument load is used.
        if (additionalHttpHeaders == null) {
            super.loadUrl(mUrl);
        } else {
            super.loadUrl(mUrl, additionalHttpHeaders);
        }
    }
}
