/*
 * Base of the page-callable modules. getName gives the name a module is addressed by. The web view
 * is held only weakly, so a module does not keep it alive.
 */
package com.dallevex.hybrid.webview.jssdk.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.hybrid.webview.IHYWebView;
import com.dallevex.hybrid.webview.proguard.NoProguard;

import java.lang.ref.WeakReference;

public abstract class BaseJsModule implements NoProguard {
    private WeakReference<IHYWebView> mWebRef;

    public abstract String getName();

    public void onDestroy() {
    }

    public void onRefresh() {
    }
    
    public void destroy() {

    }

    @Nullable
    public IHYWebView getWebView() {
        // Returns null both before setWebView is called and after the view has been collected, so
        // callers must check the result.
        return mWebRef != null && mWebRef.get() != null ? mWebRef.get() : null;
    }

    public void setWebView(@NonNull IHYWebView webView) {
        mWebRef = new WeakReference<>(webView);
    }

}
