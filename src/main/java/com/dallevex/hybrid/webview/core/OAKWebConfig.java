/*
 * Configuration for the hybrid web container. A fluent Builder collects the url, handlers,
 * interceptors, module registries and class overrides, and build() copies each builder field into
 * a final field. The fields are package-private, so OAKWebConfigWrapper in the same package reads
 * them directly. Any value not set stays null, except runnables, which starts as an empty HashSet.
 * The lists and the set are assigned by reference, so changing one after build() also changes what
 * the config holds.
 */
package com.dallevex.hybrid.webview.core;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.download.IWebDownloadHandler;
import com.dallevex.hybrid.webview.exception.IExceptionHandler;
import com.dallevex.hybrid.webview.fragment.HYWebFragment;
import com.dallevex.hybrid.webview.fragment.view.IWebStateViewCreator;
import com.dallevex.hybrid.webview.interceptor.IWebInterceptor;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;
import com.dallevex.hybrid.webview.utils.WebLog;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OAKWebConfig {


    /**
     * The same set instance the builder created; it is shared with that builder and with every
     * config it built.
     */
    final Set<IWebRunnable> runnables;

    final String url;
    final String extraTag;

    final IWebModuleRegistry fallbackModuleRegistry;
    final List<IWebInterceptor> secondaryInterceptors;

    final List<IWebInterceptor> interceptors;
    final IWebModuleRegistry moduleRegistry;
    final ISDKEventHandler sdkEventHandler;

    final IWebStateViewCreator stateViewCreator;
    final IExceptionHandler exceptionHandler;
    final IWebDownloadHandler downloadHandler;
    final IJceRequestHandler jceRequestHandler;
    final IOpenFileHandler openFileHandler;
    final IRenderProcessGoneHandler renderProcessGoneHandler;

    final WebLog.ILogHandler logHandler;

    final Class<? extends HYWebView> webViewClass;
    final Class<? extends HYWebFragment> fragmentClass;
    final Class<? extends Activity> activityClass;

    public static Builder create(@NonNull String url) {
        return new Builder(url);
    }

    /**
     * Private, so only Builder.build can create a config. Because every field is final, a new
     * field must be assigned here or the class will not compile.
     */
    private OAKWebConfig(Builder builder) {
        this.interceptors = builder.interceptors;
        this.moduleRegistry = builder.moduleRegistry;
        this.exceptionHandler = builder.exceptionHandler;
        this.stateViewCreator = builder.stateViewCreator;
        this.sdkEventHandler = builder.sdkEventHandler;
        this.logHandler = builder.logHandler;
        this.downloadHandler = builder.downloadHandler;
        this.jceRequestHandler = builder.jceRequestHandler;
        this.webViewClass = builder.webViewClass;
        this.fragmentClass = builder.fragmentClass;
        this.activityClass = builder.activityClass;
        this.openFileHandler = builder.openFileHandler;
        this.runnables = builder.runnables;
        this.url = builder.url;
        this.extraTag = builder.extraTag;
        this.fallbackModuleRegistry = builder.fallbackModuleRegistry;
        this.secondaryInterceptors = builder.secondaryInterceptors;
        this.renderProcessGoneHandler = builder.renderProcessGoneHandler;
    }

    public static class Builder {
        private final String url;
        private List<IWebInterceptor> interceptors;
        private IWebModuleRegistry moduleRegistry;
        private IExceptionHandler exceptionHandler;
        private IWebStateViewCreator stateViewCreator;
        private ISDKEventHandler sdkEventHandler;
        private WebLog.ILogHandler logHandler;
        private IWebDownloadHandler downloadHandler;
        private IJceRequestHandler jceRequestHandler;

        private Class<? extends HYWebView> webViewClass;
        private Class<? extends HYWebFragment> fragmentClass;
        private Class<? extends Activity> activityClass;
        private IOpenFileHandler openFileHandler;

        /**
         * The only builder field given a non-null default.
         */
        private Set<IWebRunnable> runnables = new HashSet<>();

        private String extraTag;

        private IWebModuleRegistry fallbackModuleRegistry;
        private List<IWebInterceptor> secondaryInterceptors;
        private IRenderProcessGoneHandler renderProcessGoneHandler;

        public Builder(String url) {
            this.url = url;
        }

        /**
         * Each call makes a new config, but all of them share this builder's runnables set and any
         * lists passed in.
         */
        public OAKWebConfig build() {
            return new OAKWebConfig(this);
        }

        public Builder setExtraTag(String extraTag) {
            this.extraTag = extraTag;
            return this;
        }

        /**
         * The list is kept as given, so later edits by the caller are visible in the built config.
         */
        public Builder setInterceptors(@NonNull List<IWebInterceptor> interceptors) {
            this.interceptors = interceptors;
            return this;
        }

        public Builder setModuleRegistry(@NonNull IWebModuleRegistry moduleRegistry) {
            this.moduleRegistry = moduleRegistry;
            return this;
        }

        public Builder setOpenFileHandler(@NonNull IOpenFileHandler openFileHandler) {
            this.openFileHandler = openFileHandler;
            return this;
        }

        /**
         * Read back through OAKWebConfigWrapper.getWebViewClass.
         */
        public Builder setWebViewClass(@NonNull Class<? extends HYWebView> webViewClass) {
            this.webViewClass = webViewClass;
            return this;
        }
    }



}
