/*
 * Process-wide holder of one lazily built interceptor that passes each request straight on. clear
 * drops it, and the next getInterceptor builds a new one.
 */
package com.synolix.ox.net.progress;

import okhttp3.Interceptor;

/**
 * 网络进度: OXNet 在 progressEnabled 时加入它的拦截器. 项目里没有注册进度监听的地方,
 * 所以拦截器只是原样放行请求, clear 释放它.
 */
public class ProgressHelper {

    private static final ProgressHelper INSTANCE = new ProgressHelper();

    private Interceptor interceptor;

    public static ProgressHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Synchronized so concurrent callers share one instance.
     */
    public synchronized Interceptor getInterceptor() {
        if (interceptor == null) {
            interceptor = chain -> chain.proceed(chain.request());
        }
        return interceptor;
    }

    public synchronized void clear() {
        interceptor = null;
    }
}
