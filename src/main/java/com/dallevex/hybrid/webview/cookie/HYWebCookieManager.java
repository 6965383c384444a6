/*
 * Keeps one process-wide instance that writes a URL's cookies into the com.tencent.smtt.sdk cookie
 * store and the Android system cookie store, then refreshes every registered web view. Views are
 * held by weak reference in a copy-on-write set, so registration does not keep a view alive and
 * iteration works while other threads add or remove. A view receives refreshes only after
 * addWebView and until removeWebView or garbage collection. Refresh runs directly on the main
 * thread and is posted to the view from any other thread.
 */
package com.dallevex.hybrid.webview.cookie;

import android.os.Build;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 负责cookie写入cookieManager
 * cookie写入后, 每个已登记的webView调用refresh
 */
public class HYWebCookieManager {
    /**
     * volatile is required by the double-checked locking in getInstance, so another thread cannot
     * see a partly constructed instance.
     */
    private static volatile HYWebCookieManager instance; // must be 'volatile'

    /**
     * WeakReference does not override equals, so two references to one view count as different set
     * entries; addWebView relies on containsView to avoid duplicates.
     */
    private final Set<WeakReference<IHYWebView>> webViews = new CopyOnWriteArraySet<>();

    private HYWebCookieManager() {
    }

    public static HYWebCookieManager getInstance() {
        // The unlocked check skips locking once the instance exists; the second check inside the
        // lock stops two racing threads from both creating one.
        if (instance == null) {
            synchronized (HYWebCookieManager.class) {
                if (instance == null) {
                    instance = new HYWebCookieManager();
                }
            }
        }
        return instance;
    }

    /**
     * Linear identity scan of the referents; a cleared reference yields null and cannot match,
     * because addWebView never passes null.
     */
    private boolean containsView(IHYWebView iWebView) {
        boolean hasView = false;
        for (WeakReference<IHYWebView> viewRef : webViews) {
            if (viewRef == null) continue;

            IHYWebView webView = viewRef.get();
            if (webView == iWebView) {
                hasView = true;
                break;
            }
        }
        return hasView;
    }

    private void refreshViews() {
        if (!FP.empty(webViews)) {
            for (WeakReference<IHYWebView> viewRef : webViews) {
                if (viewRef == null) continue;

                final IHYWebView webView = viewRef.get();
                if (webView == null) continue;

                // refresh must run on the main thread; from a background thread it is posted to
                // the view's own queue instead.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    webView.refresh();
                } else {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.refresh();
                        }
                    });
                }
            }
        }
    }

    /**
     * Accepting cookies is enabled before the writes, and each string is set separately against
     * the same url. Before Lollipop, CookieSyncManager.sync is used to persist them, and flush is
     * used from Lollipop on.
     */
    private void syncSystemCookies(String url, List<String> cookies) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookieStr : cookies) {
            cookieManager.setCookie(url, cookieStr);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    private void syncTencentCookies(String url, List<String> cookies) {
        com.tencent.smtt.sdk.CookieManager cookieManager = com.tencent.smtt.sdk.CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookieStr : cookies) {
            cookieManager.setCookie(url, cookieStr);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush();
        } else {
            com.tencent.smtt.sdk.CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Null is ignored, and a view already registered is not added again.
     */
    public void addWebView(final IHYWebView webView) {
        if (webView == null) return;

        if (!containsView(webView)) {
            WeakReference<IHYWebView> viewRef = new WeakReference<>(webView);
            webViews.add(viewRef);
        }
    }

    /**
     * synchronized serialises concurrent writes. An empty url or cookie list makes this a no-op.
     * Any exception is logged and swallowed; because refreshViews comes after both syncs, views
     * are refreshed only if both stores accepted the cookies.
     */
    public synchronized void setCookies(String url, List<String> cookies) {
        if (FP.empty(url) || FP.empty(cookies)) return;
        try {
            syncTencentCookies(url, cookies);
            syncSystemCookies(url, cookies);

            // webView的cookie更新后, 刷新webView
            refreshViews();
        } catch (Exception e) {
            WebLog.error("HYWebCookieManager", "[setCookie] exception caught: %s", e);
        }
    }

    /**
     * Removing from a copy-on-write set while walking its snapshot iterator is allowed; only the
     * first match is removed, and cleared references stay in the set.
     */
    public void removeWebView(IHYWebView webView) {
        if (webView == null) return;
        Iterator<WeakReference<IHYWebView>> iterator = webViews.iterator();
        while (iterator.hasNext()) {
            WeakReference<IHYWebView> viewRef = iterator.next();
            if (viewRef != null) {
                IHYWebView webView1 = viewRef.get();
                if (webView1 == webView) {
                    webViews.remove(viewRef);
                    break;
                }
            }
        }
    }
}
