/*
 * Receives page events from the X5 WebView, logs them and forwards load events through an
 * IWebViewLoadListenerAIDL.Stub that delegates to the listener passed in, which HYWebView sets to
 * itself. After DOM ready and after page finish it runs a script that adds a _kiwi_init_sdk.js
 * script tag when the page lacks the new bridge. That request comes back through
 * shouldInterceptRequest, which answers with the bundled bridge code. Navigation goes to
 * per-busi-type interceptors and render process loss to a per-busi-type handler, and every SSL
 * error cancels the load.
 */
package com.dallevex.hybrid.webview;

import android.graphics.Bitmap;
import android.os.RemoteException;
import android.text.TextUtils;

import com.dallevex.hybrid.webview.core.IRenderProcessGoneHandler;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.interceptor.IWebInterceptor;
import com.dallevex.hybrid.webview.jssdk.JsBridgeCodeHolder;
import com.dallevex.hybrid.webview.listeners.IWebViewLoadListener;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

public class HYWebViewClient extends WebViewClient {
    /**
     * The view whose busi type selects interceptors and handlers, and on which the bridge script
     * is evaluated.
     */
    private final IHYWebView mWebView;
    /**
     * Stays null when the constructor gets a null listener, and then every forwarding step below
     * is skipped.
     */
    private IWebViewLoadListenerAIDL.Stub mAidlListener;

    public HYWebViewClient(IHYWebView webView, final IWebViewLoadListener listener) {
        mWebView = webView;

        if (listener == null) {
            return;
        }

        // Each stub method calls the listener directly in the same process; onPageLoad maps to
        // onPageStarted with a null favicon.
        mAidlListener = new IWebViewLoadListenerAIDL.Stub() {

            @Override
            public void onPageLoad(String url) throws RemoteException {
                listener.onPageStarted(url, null);
            }

            @Override
            public void onDomContentLoaded(String url) throws RemoteException {
                listener.onDomContentLoaded(url);
            }

            @Override
            public void onPageFinished(String url) throws RemoteException {
                listener.onPageFinished(url);
            }

            @Override
            public void onProgressChanged(int newProgress) throws RemoteException {
                listener.onProgressChanged(newProgress);
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) throws RemoteException {
                listener.onReceivedError(errorCode, description, failingUrl);
            }
        };
    }

    private WebResourceResponse injectJsSdk(String url) {
        if (mWebView != null && !TextUtils.isEmpty(url)) {
            // Matches by substring, so any url containing _kiwi_init_sdk.js, whatever its host or
            // path, gets the bundled script; other urls return null and the WebView fetches them
            // as usual.
            if (url.contains("_kiwi_init_sdk.js") || url.contains("kwbridge://hybrid.example/load_KwBridge.js")) {
                WebLog.debug("HYWebViewClient", "[JsSDK]load JsSdk, _kiwi_init_sdk.js");
                return new WebResourceResponse("text/javascript", "UTF-8"
                        , JsBridgeCodeHolder.openStream(mWebView.getContext()));
            }
        }
        return null;
    }

    /**
     * Returns true when the last two back/forward entries have the same URL.
     */
    private boolean hasDuplicateHistory(WebView webView) {
        // Works on a copy of the history; with fewer than two entries there is nothing to compare.
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        if (backForwardList.getSize() >= 2) {
            // Compares the entries at size-2 and size-1, e.g. history [A, B, B] compares B with B
            // and returns true, while [A, B, A] returns false.
            String last = backForwardList.getItemAtIndex(backForwardList.getSize() - 2).getUrl();
            String lastSecond = backForwardList.getItemAtIndex(backForwardList.getSize() - 1).getUrl();
            if (lastSecond.equals(last)) {
                return true;
            }
        }
        return false;
    }

    public void dispatchDomContentLoaded(IHYWebView webView, String url) {
        WebLog.debug("HYWebViewClient", "[onDomContentLoaded] url: %s", url);
        // The script adds the loader tag only when window.KiwiJSBridge is missing or lacks
        // isNewBridge, so a page that already has the new bridge is left alone.
        mWebView.evaluateJavascript("javascript:" +
                "if(!window.KiwiJSBridge " +
                "|| !window.KiwiJSBridge.isNewBridge){" +
                "var myScript= document.createElement(\"script\");" +
                "myScript.type = \"text/javascript\";" +
                "myScript.src=\"_kiwi_init_sdk.js\";" +
                "document.body.appendChild(myScript);" +
                "}void(0);", null);
        if (mAidlListener != null) {
            try {
                mAidlListener.onDomContentLoaded(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        WebLog.debug("HYWebViewClient", "doUpdateVisitedHistory, url: %s, isReloaded:%s", url, isReload);
        super.doUpdateVisitedHistory(webView, url, isReload);
        // The view hears about every history update before the duplicate check runs.
        mWebView.doUpdateVisitedHistory(url, isReload);
        // When the last two entries match, the whole history is cleared, not just the repeated
        // entry.
        if (hasDuplicateHistory(webView)) {
            WebLog.info("HYWebViewClient", "doUpdateVisitedHistory, clearHistory");
            mWebView.clearHistory();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebLog.debug("HYWebViewClient", "[onPageFinished] url: %s", url);
        // Runs the same bridge check as dispatchDomContentLoaded again once loading has finished.
        mWebView.evaluateJavascript("javascript:" +
                "if(!window.KiwiJSBridge " +
                "|| !window.KiwiJSBridge.isNewBridge){" +
                "var myScript= document.createElement(\"script\");" +
                "myScript.type = \"text/javascript\";" +
                "myScript.src=\"_kiwi_init_sdk.js\";" +
                "document.body.appendChild(myScript);" +
                "}void(0);", null);
        if (mAidlListener != null) {
            try {
                mAidlListener.onPageFinished(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebLog.debug("HYWebViewClient", "[onPageStarted] url : %s", url);
        if (mAidlListener != null) {
            try {
                mAidlListener.onPageLoad(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        super.onReceivedClientCertRequest(webView, clientCertRequest);
        WebLog.debug("HYWebViewClient", "onReceivedClientCertRequest");
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WebLog.error("HYWebViewClient", "[onReceivedError] error code: %s, descrip: %s, url:%s", errorCode, description, failingUrl);
        if (mAidlListener != null) {
            try {
                mAidlListener.onReceivedError(errorCode, description, failingUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        // Every SSL error cancels the load; no path here calls proceed.
        if (sslError != null)
            WebLog.error("HYWebViewClient", "[onReceivedSslError] error=%s, url: %s", sslError.getPrimaryError(), sslError.getUrl());
        if (sslErrorHandler != null) {
            WebLog.error("HYWebViewClient", "cancel with ssl error");
            sslErrorHandler.cancel();
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, WebViewClient.RenderProcessGoneDetail detail) {
        // A per-busi-type handler decides only when the view is an HYWebView, and its return value
        // is passed back as the result.
        if (mWebView != null && webView instanceof HYWebView) {
            IRenderProcessGoneHandler handler = OAKWebSdk.getRenderProcessGoneHandler(mWebView.getBusiType());
            if (null != handler) {
                return handler.onRenderProcessGone(((HYWebView) webView), detail);
            } else {
                return super.onRenderProcessGone(webView, detail);
            }
        }
        return super.onRenderProcessGone(webView, detail);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebLog.info("HYWebViewClient", "shouldInterceptRequest, url: %s", TextUtils.isEmpty(url) ? "null" : url);
        // Empty urls are logged as "null" and are not intercepted.
        if (url != null && !TextUtils.isEmpty(url)) {
            return injectJsSdk(url);
        }
        return null;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        WebLog.debug("HYWebViewClient", "shouldOverrideUrlLoading, url: %s", TextUtils.isEmpty(url) ? "null" : url);
        // Interceptors run in list order: null entries are skipped, the first that returns true
        // takes the url and stops the loop, and false lets the WebView load the url itself.
        List<IWebInterceptor> interceptors = OAKWebSdk.getInterceptors(mWebView.getBusiType());
        if (null != interceptors && interceptors.size() > 0) {
            for (IWebInterceptor interceptor : interceptors) {
                if (interceptor == null) {
                    continue;
                }
                if (interceptor.shouldInterceptURL(mWebView, url)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Reduces the request to its url string so both overloads go through the same injection
        // path.
        if (request != null && request.getUrl() != null) {
            return shouldInterceptRequest(view, request.getUrl().toString());
        }
        return null;
    }
}
