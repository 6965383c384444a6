/*
 * Bridges X5 web view callbacks to the hosting HYWebView and to an optional load listener.
 * Progress changes reach the listener through an IWebViewLoadListenerAIDL stub that wraps it,
 * while titles, alert permission and file-chooser handler lookup go through the weakly held
 * HYWebView. JS alert and confirm dialogs are suppressed unless the view allows them for the page
 * URL. onShowCustomView and onHideCustomView work as a pair. Showing places the page's full-screen
 * view in a container over the activity content and saves the system UI flags and orientation;
 * hiding removes it and restores them.
 */
package com.dallevex.hybrid.webview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dallevex.hybrid.webview.core.IOpenFileHandler;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.listeners.IWebViewLoadListener;
import com.dallevex.hybrid.webview.utils.CommonUtils;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

/**
 * use for monitor console.log js alert, and web view enter fullscreen
 */
public class HYWebChromeClient extends WebChromeClient {
    private Context context;
    /**
     * Created only when a listener is passed; otherwise it stays null and progress is not
     * forwarded.
     */
    private IWebViewLoadListenerAIDL.Stub loadListener;
    /**
     * Held weakly so this client does not keep the web view alive; every use checks it for null.
     */
    private final WeakReference<HYWebView> webViewRef;

    /**
     * Non-null only while a full-screen view is shown, and used as the guard in both show and
     * hide.
     */
    private View customView;
    private ViewGroup contentContainer;
    private ViewGroup fullScreenContainer;
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * System UI flags and requested orientation captured at show time and restored at hide time.
     */
    private int savedSystemUiVisibility;
    private int savedOrientation;

    public HYWebChromeClient(Context context, HYWebView view, final IWebViewLoadListener listener) {
        this.context = context;
        webViewRef = new WeakReference<>(view);
        if (listener == null) {
            return;
        }
        // Each stub method forwards to the listener; onPageLoad maps to onPageStarted with a null
        // second argument.
        loadListener = new IWebViewLoadListenerAIDL.Stub() {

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
            public void onProgressChanged(int progress) throws RemoteException {
                listener.onProgressChanged(progress);
            }

            @Override
            public void onReceivedError(int errorCode, String description, String failingUrl) throws RemoteException {
                listener.onReceivedError(errorCode, description, failingUrl);
            }
        };
    }

    /**
     * Returns false for an empty URL or once the web view has been collected, so dialogs are
     * suppressed by default.
     */
    private boolean isJsAlertAllowed(String url) {
        if (!TextUtils.isEmpty(url)) {
            HYWebView webView = webViewRef.get();
            if (webView != null) {
                return webView.isJsAlertEnabled(url);
            }
        }
        return false;
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        WebLog.debug("HYWebChromeClient", "[CONSOLE] %s/%s/%s", consoleMessage.lineNumber(), consoleMessage.sourceId(), consoleMessage.message());
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        // Nothing is shown, or there is no activity to restore, so the hide is ignored.
        if (customView == null) {
            return;
        }
        Activity activity = CommonUtils.getActivity(context);
        if (activity == null) {
            return;
        }
        customView.setVisibility(View.GONE);
        fullScreenContainer.removeView(customView);
        fullScreenContainer.setVisibility(View.GONE);
        contentContainer.removeView(fullScreenContainer);
        customView = null;
        // The callback is told only after the view has been detached. A failure there is only
        // logged, so the window state below is still restored.
        try {
            customViewCallback.onCustomViewHidden();
        } catch (Exception e) {
            WebLog.error("HYWebChromeClient", "e: %s", e);
        }
        if (activity.getWindow().getDecorView().getSystemUiVisibility() != savedSystemUiVisibility) {
            activity.getWindow().getDecorView().setSystemUiVisibility(savedSystemUiVisibility);
        }
        if (activity.getRequestedOrientation() != savedOrientation) {
            activity.setRequestedOrientation(savedOrientation);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (view != null) {
            url = view.getUrl();
        }
        WebLog.debug("HYWebChromeClient", "[onJsAlert] message = %s , url = %s", message, url);
        if (isJsAlertAllowed(url) && view != null) {
            Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();
        }
        result.confirm();
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        if (view != null) {
            url = view.getUrl();
        }
        WebLog.debug("HYWebChromeClient", "[onJsConfirm] message = %s , url = %s", message, url);
        if (isJsAlertAllowed(url)) {
            // leave the confirm dialog to the default handling
            return false;
        } else {
            // Not allowed: the confirm is cancelled, as though the user declined, and returning
            // true keeps any dialog from appearing.
            if (result != null) {
                result.cancel();
            }
        }
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        WebLog.info("HYWebChromeClient", "onProgressChanged : %d", newProgress);
        super.onProgressChanged(view, newProgress);
        if (loadListener != null) {
            try {
                // Any exception thrown by the listener is printed and swallowed.
                loadListener.onProgressChanged(newProgress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        HYWebView v = webViewRef.get();
        if (v != null) {
            v.onReceivedTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // Only one full-screen view at a time: a second request is dismissed at once through its
        // own callback.
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }
        Activity activity = CommonUtils.getActivity(context);
        if (activity == null) {
            return;
        }
        if (contentContainer == null) {
            contentContainer = activity.findViewById(android.R.id.content);
        }
        // Only a FrameLayout content root can host the overlay. Otherwise the request is dropped
        // without calling back, and customView stays null.
        if (contentContainer == null || !(contentContainer instanceof FrameLayout)) {
            return;
        }
        customView = view;
        customViewCallback = callback;
        // The overlay container is created once and reused across show and hide cycles.
        if (fullScreenContainer == null) {
            fullScreenContainer = new FrameLayout(context);
            fullScreenContainer.setLayoutParams(new android.view.ViewGroup.LayoutParams(-1, -1));
        }

        // Detaches the container from any other parent before it is added to the content root.
        if (fullScreenContainer.getParent() != null && !(fullScreenContainer.getParent() == contentContainer)) {
            ((ViewGroup) fullScreenContainer.getParent()).removeView(fullScreenContainer);
        }
        fullScreenContainer.setVisibility(View.VISIBLE);
        fullScreenContainer.addView(customView);
        fullScreenContainer.setVisibility(View.VISIBLE);
        contentContainer.addView(fullScreenContainer);
        fullScreenContainer.bringToFront();
        View decorView = activity.getWindow().getDecorView();
        // The current values are saved before they change so that onHideCustomView can put them
        // back. The flag value 5894 and landscape orientation are applied only when they are not
        // already set.
        savedSystemUiVisibility = decorView.getSystemUiVisibility();
        savedOrientation = activity.getRequestedOrientation();
        if (savedSystemUiVisibility != 5894) {
            decorView.setSystemUiVisibility(5894);
        }
        if (savedOrientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
        WebLog.debug("HYWebChromeClient", "[onShowFileChooser]");
        boolean returnVal = false;
        HYWebView v = webViewRef.get();
        if (v != null) {
            IOpenFileHandler openFileHandler = OAKWebSdk.getOpenFileHandler(v.getBusiType());
            // Delegates only on API 21 and up, and only with a handler registered for the view's
            // business type; otherwise it returns false, telling the web view the chooser was not
            // handled.
            if (Build.VERSION.SDK_INT >= 21 && openFileHandler != null) {
                returnVal = openFileHandler.onShowFileChooser(webView, valueCallback, fileChooserParams);
            }
        }
        return returnVal;
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        WebLog.debug("HYWebChromeClient", "[openFileChooser] acceptType: %s, capture: %s", acceptType, capture);
        // Older chooser entry point: the registered handler is used only on API 19 and 20, and in
        // all other cases the superclass handles it. Nothing happens if the web view is gone.
        HYWebView v = webViewRef.get();
        if (v != null) {
            IOpenFileHandler openFileHandler = OAKWebSdk.getOpenFileHandler(v.getBusiType());
            // Android 4.4
            if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21 && openFileHandler != null) {
                openFileHandler.openFileChooser(v.getContext(), valueCallback, acceptType, capture);
            } else {
                super.openFileChooser(valueCallback, acceptType, capture);
            }
        }

    }
}
