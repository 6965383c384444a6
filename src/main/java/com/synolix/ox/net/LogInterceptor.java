/*
 * Times each call through the rest of the chain and logs the method, URL, status and milliseconds
 * at debug level under the OXNet tag.
 */
package com.synolix.ox.net;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import timber.log.Timber;

/**
 * 网络日志: 每个请求的方法, 地址, 响应码和耗时
 */
public class LogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // Truncates to whole milliseconds; if proceed throws, nothing is logged.
        long tookMs = (System.nanoTime() - start) / 1_000_000L;
        Timber.tag("OXNet").d("%s %s -> %d (%d ms)", request.method(), request.url(), response.code(), tookMs);
        return response;
    }
}
