/*
 * Copies handlers, the module registry, class overrides and interceptors out of a built
 * OAKWebConfig into its own fields, exposed through getters. With a null config, every field stays
 * null and the interceptor list stays empty. Construction also passes the config's log handler to
 * WebLog, which is a side effect beyond this object.
 */
package com.dallevex.hybrid.webview.core;

import android.app.Activity;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.download.IWebDownloadHandler;
import com.dallevex.hybrid.webview.exception.IExceptionHandler;
import com.dallevex.hybrid.webview.fragment.HYWebFragment;
import com.dallevex.hybrid.webview.fragment.view.IWebStateViewCreator;
import com.dallevex.hybrid.webview.interceptor.IWebInterceptor;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;

import java.util.ArrayList;
import java.util.List;

/**
 * 对{@link OAKWebConfig}中配置的包装.
 */
public class OAKWebConfigWrapper {

    /**
     * A separate ArrayList, so later changes to the config's list do not reach it. getInterceptors
     * returns this list itself, so callers that modify it change the wrapper.
     */
    private final List<IWebInterceptor> interceptors = new ArrayList<>();

    private Class<? extends HYWebView> webViewClass = null;
    private Class<? extends HYWebFragment> fragmentClass = null;
    private Class<? extends Activity> activityClass = null;

    private IWebModuleRegistry moduleRegistry = null;

    private IExceptionHandler exceptionHandler = null;
    private IWebStateViewCreator stateViewCreator = null;
    private ISDKEventHandler sdkEventHandler = null;
    private IWebDownloadHandler downloadHandler = null;
    private IJceRequestHandler jceRequestHandler = null;
    private IOpenFileHandler openFileHandler = null;
    private IRenderProcessGoneHandler renderProcessGoneHandler = null;

    public OAKWebConfigWrapper(OAKWebConfig webConfig) {
        // Returns early for a null config, leaving every field at its null default.
        if (webConfig == null) return;

        this.moduleRegistry = webConfig.moduleRegistry;
        this.exceptionHandler = webConfig.exceptionHandler;
        this.stateViewCreator = webConfig.stateViewCreator;
        this.sdkEventHandler = webConfig.sdkEventHandler;
        this.downloadHandler = webConfig.downloadHandler;
        this.jceRequestHandler = webConfig.jceRequestHandler;
        this.fragmentClass = webConfig.fragmentClass;
        this.webViewClass = webConfig.webViewClass;
        this.activityClass = webConfig.activityClass;

        // Copies only when FP.empty reports the list non-empty; otherwise the list stays empty.
        if (!FP.empty(webConfig.interceptors)) {
            this.interceptors.addAll(webConfig.interceptors);
        }

        this.openFileHandler = webConfig.openFileHandler;
        this.renderProcessGoneHandler = webConfig.renderProcessGoneHandler;

        // Called on the WebLog class rather than on this wrapper. A config without a log handler
        // leaves the current WebLog handler unchanged.
        if (webConfig.logHandler != null) {
            WebLog.setLogHandler(webConfig.logHandler);
        }
    }

    public IWebDownloadHandler getDownloadHandler() {
        return downloadHandler;
    }

    /**
     * The live internal list, not a copy.
     */
    public List<IWebInterceptor> getInterceptors() {
        return interceptors;
    }

    public IJceRequestHandler getJceRequestHandler() {
        return jceRequestHandler;
    }

    public IWebModuleRegistry getModuleRegistry() {
        return moduleRegistry;
    }


    public IOpenFileHandler getOpenFileHandler() {
        return openFileHandler;
    }

    public IRenderProcessGoneHandler getRenderProcessGoneHandler() {
        return renderProcessGoneHandler;
    }

    public ISDKEventHandler getSdkEventHandler() {
        return sdkEventHandler;
    }

    public IWebStateViewCreator getStateViewCreator() {
        return stateViewCreator;
    }

    /**
     * 获得通过setWebViewClass存下来的webViewClass
     */
    public Class<? extends HYWebView> getWebViewClass() {
        // Null when the config set no class or the config itself was null.
        return webViewClass;
    }

}
