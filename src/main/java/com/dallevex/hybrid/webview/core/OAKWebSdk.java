/*
 * Holds the per-component configuration of the web SDK and resolves, for each component tag, which
 * handlers, interceptors, module registries and web view class to use. configure stores a wrapper
 * per tag, makes the last non-empty tag the default key, appends global extensions and runs the
 * config's runnables. The getters first check a per-tag cache, then the tag's own wrapper, then
 * the default key's wrapper, and finally a built-in default, caching what they resolve. Because
 * every lookup goes through shared static maps, configure is expected to run before pages ask for
 * their components. initialize sets up the X5 environment separately.
 */
package com.dallevex.hybrid.webview.core;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.dallevex.hybrid.webview.HYWebView;
import com.dallevex.hybrid.webview.download.IWebDownloadHandler;
import com.dallevex.hybrid.webview.exception.IExceptionHandler;
import com.dallevex.hybrid.webview.fragment.view.IWebStateViewCreator;
import com.dallevex.hybrid.webview.interceptor.IWebInterceptor;
import com.dallevex.hybrid.webview.interceptor.JsSdkInterceptor;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;
import com.dallevex.hybrid.webview.modules.InternalModuleRegistry;
import com.dallevex.mtp.utils.FP;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.QbSdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 组件SDK的入口类
 *
 */
public class OAKWebSdk {
    /**
     * 默认的extraTag标记，用extraTag来区分多个Web组件的实例。
     */
    private static String defaultKey = "";
    /**
     * 一个Web组件实例（即OAKWebConfig对应的微端模块）对应的配置文件的集合
     */
    private static final Map<String, OAKWebConfigWrapper> configWrappers = new HashMap<>(2);

    /**
     * 用于缓存不同模块实例的IWebInterceptor，加速访问
     */
    private static final Map<String, List<IWebInterceptor>> interceptorCache = new HashMap<>(2);
    /**
     * 用于缓存不同模块实例的IWebModuleRegistry，加速访问
     */
    private static final Map<String, List<IWebModuleRegistry>> moduleRegistryCache = new HashMap<>(2);

    // -------------------------------------------------------
    // 为不同的Web组件配置的handler的缓存，key是模块对应的extraTag，保证每种handler都不为null
    // -------------------------------------------------------
    private static final Map<String, IExceptionHandler> exceptionHandlers = new HashMap<>(2);
    /**
     * Each handler map is filled lazily by its getter on the first lookup for a tag, and it stores
     * the value whether it came from the tag's own config, the default key or DefaultHandlers.
     */
    private static final Map<String, ISDKEventHandler> sdkEventHandlers = new HashMap<>(2);
    private static final Map<String, IWebDownloadHandler> downloadHandlers = new HashMap<>(2);
    private static final Map<String, IJceRequestHandler> jceRequestHandlers = new HashMap<>(2);
    private static final Map<String, IOpenFileHandler> openFileHandlers = new HashMap<>(2);
    private static final Map<String, IWebStateViewCreator> stateViewCreators = new HashMap<>(2);

    /**
     * 所有Web组件都会使用的ModuleRegistry的集合
     */
    private static final List<IWebModuleRegistry> globalModuleRegistries = new ArrayList<>(2);
    /**
     * 所有Web组件都会使用的Interceptor的集合
     */
    private static final List<IWebInterceptor> globalInterceptors = new ArrayList<>(2);

    /**
     * Only static members are used, so no instance is ever created.
     */
    private OAKWebSdk() {
    }

    /**
     * 运行OAKWebConfig.appendRunnable()设置的Runnable
     *
     * @param runnableSet 所有Runnable的集合
     */
    private static void runAll(Set<IWebRunnable> runnableSet) {
        // Returns at once for an empty set; null entries inside the set are skipped one by one
        // below.
        if (FP.empty(runnableSet)) {
            return;
        }

        for (Runnable runnable : runnableSet) {
            if (runnable != null) {
                runnable.run();
            }
        }
    }

    /**
     * 一个Web组件对应的实例（即微端Module）用extraTag来区分。
     * 根据实例返回Web组件整个宿主程序对应的AOKConfigWrapper
     *
     * @param extraTag 实例唯一id
     * @return 根据实例id 返回配置文件包装器
     */
    private static OAKWebConfigWrapper getConfigWrapper(String extraTag) {
        // A null or empty tag is read as the default key, so pages without a tag resolve to the
        // most recently configured non-empty component.
        if (FP.empty(extraTag)) {
            extraTag = defaultKey;
        }

        // configure stores wrappers under config.extraTag, and this map is read with the extraTag or
        // defaultKey.
        return configWrappers.get(extraTag);
    }

    public static String getDefaultKey() {
        return defaultKey;
    }

    /**
     * 获取extraTag对应的IWebDownloadHandler的实例
     *
     * @param extraTag 实例唯一id
     * @return 文件下载处理handler
     */
    public static IWebDownloadHandler getDownloadHandler(String extraTag) {
        // A cached handler wins even if the tag was configured again later, since configure only
        // clears the interceptor and module caches.
        IWebDownloadHandler handler = downloadHandlers.get(extraTag);
        if (handler != null) {
            return handler;
        }

        OAKWebConfigWrapper configWrapper = getConfigWrapper(extraTag);
        if (configWrapper != null) {
            handler = configWrapper.getDownloadHandler();
        }

        // With defaultKey "live" and a request for "game" whose config has no download handler,
        // this recurses once into "live"; that call cannot recurse further because
        // shouldFallback("live") is false, and the result is cached under both "live" and "game".
        if (handler == null && shouldFallback(extraTag)) {
            handler = getDownloadHandler(defaultKey);
        }

        // Reached when neither the tag nor the default key supplies a handler, so callers never
        // receive null.
        if (handler == null) {
            handler = DefaultHandlers.defaultDownloadHandler;
        }

        // Cached under the tag as requested, including a null tag, which HashMap accepts as a key.
        downloadHandlers.put(extraTag, handler);

        return handler;
    }

    /**
     * 获取这个Web组件实例要执行的拦截器
     *
     * @param extraTag 实例唯一id
     * @return 拦截器的list集合
     */
    public static List<IWebInterceptor> getInterceptors(String extraTag) {
        // Built once per tag and cached until the tag is configured again. Globals added after
        // the first call for a tag are not seen by it. Callers get the cached list itself, so
        // changing it affects every later caller.
        List<IWebInterceptor> interceptors = interceptorCache.get(extraTag);

        // The list starts with JsSdkInterceptor, then the global interceptors in registration
        // order, then this component's own ones, so the JS bridge interceptor always runs first.
        if (interceptors == null) {
            interceptors = new ArrayList<>();
            OAKWebConfigWrapper configWrapper = getConfigWrapper(extraTag);

            // JsSdkInterceptor添加为最先执行的
            interceptors.add(JsSdkInterceptor.getInstance());

            // 全局设置的IWebInterceptor
            interceptors.addAll(globalInterceptors);

            if (configWrapper != null) {
                List<IWebInterceptor> tmpInterceptors = configWrapper.getInterceptors();
                // An empty or missing component list just leaves the JsSdkInterceptor and the
                // globals.
                if (!FP.empty(tmpInterceptors)) {
                    interceptors.addAll(tmpInterceptors);
                }
            }

            interceptorCache.put(extraTag, interceptors);
        }

        return interceptors;
    }

    /**
     * 获取extraTag对应的IJceRequestHandler的实例
     *
     * @param extraTag 实例唯一id
     * @return jce协议请求handler
     */
    public static IJceRequestHandler getJceRequestHandler(String extraTag) {
        // Resolved like getDownloadHandler: cache, own config, default key, then DefaultHandlers.
        IJceRequestHandler handler = jceRequestHandlers.get(extraTag);
        if (handler != null) {
            return handler;
        }

        OAKWebConfigWrapper configWrapper = getConfigWrapper(extraTag);
        if (configWrapper != null) {
            handler = configWrapper.getJceRequestHandler();
        }

        if (handler == null && shouldFallback(extraTag)) {
            handler = getJceRequestHandler(defaultKey);
        }

        if (handler == null) {
            handler = DefaultHandlers.defaultJceRequestHandler;
        }

        jceRequestHandlers.put(extraTag, handler);

        return handler;
    }

    /**
     * 获取这个Web组件实例注册的模块注册中心
     *
     * @param extraTag 实例唯一id
     * @return 注册的模块集合
     */
    public static List<IWebModuleRegistry> getModuleRegistries(String extraTag) {
        // Cached per tag like getInterceptors, in the order InternalModuleRegistry, global
        // registries, then this component's registry. Global registries added later are missed
        // by tags already resolved.
        List<IWebModuleRegistry> moduleRegistryList = moduleRegistryCache.get(extraTag);
        // There is no fallback to the default key here; a tag without its own config gets only the
        // built-in and global registries.
        if (moduleRegistryList == null) {
            moduleRegistryList = new ArrayList<>();

            // 先添加框架内置的模块
            moduleRegistryList.add(InternalModuleRegistry.getInstance());

            // 再添加所有Web组件都会使用的模块
            moduleRegistryList.addAll(globalModuleRegistries);

            // 然后是这个Web组件专属的模块
            OAKWebConfigWrapper configWrapper = getConfigWrapper(extraTag);
            if (configWrapper != null) {
                moduleRegistryList.add(configWrapper.getModuleRegistry());
            }

            moduleRegistryCache.put(extraTag, moduleRegistryList);
        }

        return moduleRegistryList;
    }

    /**
     * 获取extraTag对应的IOpenFileHandler的实例
     *
     * @param extraTag 实例唯一id
     * @return 打开本地文件的handler
     */
    public static IOpenFileHandler getOpenFileHandler(String extraTag) {
        // Resolved like getDownloadHandler: cache, own config, default key, then DefaultHandlers.
        IOpenFileHandler handler = openFileHandlers.get(extraTag);
        if (handler != null) {
            return handler;
        }

        OAKWebConfigWrapper configWrapper = getConfigWrapper(extraTag);
        if (configWrapper != null) {
            handler = configWrapper.getOpenFileHandler();
        }

        if (handler == null && shouldFallback(extraTag)) {
            handler = getOpenFileHandler(defaultKey);
        }

        if (handler == null) {
            handler = DefaultHandlers.defaultOpenFileHandler;
        }

        openFileHandlers.put(extraTag, handler);

        return handler;
    }

    /**
     * 获取extraTag对应的IRenderProcessGoneHandler的实例
     *
     * @param extraTag 实例唯一id
     * @return 如果没有配置，默认是null
     */
    @Nullable
    public static IRenderProcessGoneHandler getRenderProcessGoneHandler(String extraTag) {
        // Not cached and with no default-key fallback; it returns null when the tag has no config
        // or its config sets no handler.
        OAKWebConfigWrapper configWrapper = getConfigWrapper(extraTag);
        if (configWrapper != null) {
            return configWrapper.getRenderProcessGoneHandler();
        }

        return null;
    }

    /**
     * 获取extraTag对应的ISDKEventHandler的实例
     *
     * @param extraTag 实例唯一id
     * @return sdk事件统计的handler
     */
    public static ISDKEventHandler getSdkEventHandler(String extraTag) {
        // Resolved like getDownloadHandler: cache, own config, default key, then DefaultHandlers.
        ISDKEventHandler handler = sdkEventHandlers.get(extraTag);
        if (handler != null) {
            return handler;
        }

        OAKWebConfigWrapper configWrapper = getConfigWrapper(extraTag);
        if (configWrapper != null) {
            handler = configWrapper.getSdkEventHandler();
        }

        if (handler == null && shouldFallback(extraTag)) {
            handler = getSdkEventHandler(defaultKey);
        }

        if (handler == null) {
            handler = DefaultHandlers.defaultSdkEventHandler;
        }

        sdkEventHandlers.put(extraTag, handler);

        return handler;
    }

    /**
     * 获取extraTag对应的IWebStateViewCreator的实例
     *
     * @param extraTag 实例唯一id
     * @return 自定义loading和error view的handler
     */
    public static IWebStateViewCreator getStateViewCreator(String extraTag) {
        // Resolved like getDownloadHandler: cache, own config, default key, then DefaultHandlers,
        // so HYWebFragment can always attach loading and error views.
        IWebStateViewCreator creator = stateViewCreators.get(extraTag);
        if (creator != null) {
            return creator;
        }

        OAKWebConfigWrapper configWrapper = getConfigWrapper(extraTag);
        if (configWrapper != null) {
            creator = configWrapper.getStateViewCreator();
        }

        if (creator == null && shouldFallback(extraTag)) {
            creator = getStateViewCreator(defaultKey);
        }

        if (creator == null) {
            creator = DefaultHandlers.defaultStateViewCreator;
        }

        stateViewCreators.put(extraTag, creator);

        return creator;
    }

    /**
     * 获取extraTag对应的IWebViewClass
     *
     * @param extraTag 实例唯一id
     * @return 可以指定默认的WebView定义不同的CoreView
     */
    public static Class<? extends HYWebView> getWebViewClass(String extraTag) {
        // Unlike the handlers this is not cached, so each call reads the current config again.
        Class<? extends HYWebView> clazz = null;
        OAKWebConfigWrapper configWrapper = getConfigWrapper(extraTag);
        if (configWrapper != null) {
            clazz = configWrapper.getWebViewClass();
        }

        if (clazz == null && shouldFallback(extraTag)) {
            clazz = getWebViewClass(defaultKey);
        }

        // HYWebView.class is the last resort; HYWebFragment then instantiates it through its
        // (Context) constructor.
        if (clazz == null) {
            clazz = HYWebView.class;
        }

        return clazz;
    }

    @SuppressWarnings("deprecation")
    private static void syncCookies(Context context) {
        // Cookie sync managers are only created below Android 5.0; on newer versions this method
        // does nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context);
            android.webkit.CookieSyncManager.createInstance(context);
        }
    }

    /**
     * OAKWebSdk初始化
     *
     * @param context 上下文
     */
    public static void initialize(Context context) {
        initializeWithCallback(context, null);
    }

    /**
     * OAKWebSdk初始化并带有回调接口
     *
     * @param context  上下文
     * @param callback MTT X5内核初始化回调接口
     */
    public static void initializeWithCallback(Context context, QbSdk.PreInitCallback callback) {
        // X5 environment setup comes first, with the optional callback passed straight through;
        // cookie setup follows.
        QbSdk.initX5Environment(context, callback);
        syncCookies(context);
    }

    /**
     * 判断extraTag是否应该使用defaultKey对应的handler
     *
     * @param extraTag 实例唯一id
     * @return 是否应该使用 extraTag 对应的默认handler
     */
    private static boolean shouldFallback(String extraTag) {
        // False when no default has been set or when the tag already is the default, which ends
        // the one-step fallback recursion in the getters.
        return !FP.empty(defaultKey) && !defaultKey.equals(extraTag);
    }

    /**
     * 注册Web组件的全局扩展
     *
     * @param wrapper 对应Web组件的所有配置封装类
     */
    private static void registerGlobals(OAKWebConfig wrapper) {
        // 全局为Web组件注册的Interceptor扩展
        // 为了保证JsSdkInterceptor执行在最前，所以在getInterceptors时再添加全局Interceptor
        if (!FP.empty(wrapper.secondaryInterceptors)) {
            // Appended on every configure call with no duplicate check, so passing the same
            // interceptor in two configs adds it twice.
            globalInterceptors.addAll(wrapper.secondaryInterceptors);
        }

        // 全局为Web组件注册的ModuleRegistry，在真正读取时会在最前面添加框架内置的模块
        IWebModuleRegistry fallbackModuleRegistry = wrapper.fallbackModuleRegistry;
        if (fallbackModuleRegistry != null) {
            // Only tags resolved after this point see the new registry, because cached module
            // lists are not rebuilt.
            globalModuleRegistries.add(fallbackModuleRegistry);
        }
    }

    /**
     * Web组件使用的各种配置
     *
     * @param context 上下文
     * @param config  Web组件的配置信息
     */
    public static void configure(Context context, OAKWebConfig config) {
        if (config == null) {
            return;
        }

        OAKWebConfigWrapper wrapper = new OAKWebConfigWrapper(config);
        // Stored under config.extraTag exactly as given; a second config with the same tag
        // replaces the first.
        configWrappers.put(config.extraTag, wrapper);
        // A new config of a component replaces its interceptors and modules, so pages opened
        // from now on reach the new ones.
        interceptorCache.remove(config.extraTag);
        // Only this tag's list caches are dropped; other tags keep their cached lists, so globals
        // added below reach them only if they were never resolved.
        moduleRegistryCache.remove(config.extraTag);

        if (!FP.empty(config.extraTag)) {
            // The most recently configured non-empty tag becomes the fallback for every other tag
            // and for untagged lookups.
            defaultKey = config.extraTag;
        }

        registerGlobals(config);
        // The runnables run synchronously at the end, after the wrapper and globals are in place,
        // so they can already query the SDK for this tag.
        runAll(config.runnables);
    }
}
