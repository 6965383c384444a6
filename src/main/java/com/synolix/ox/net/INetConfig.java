/*
 * Supplies the settings OXNet.buildClient reads: logging and progress switches, cookie jar,
 * interceptors, a builder hook, and connect and read timeouts in milliseconds.
 */
package com.synolix.ox.net;

import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public interface INetConfig {

    boolean isLogEnabled();

    boolean isProgressEnabled();

    CookieJar getCookieJar();

    void configure(OkHttpClient.Builder builder);

    Interceptor getNetworkInterceptor();

    List<Interceptor> getInterceptors();

    long getConnectTimeout();

    long getReadTimeout();

}
