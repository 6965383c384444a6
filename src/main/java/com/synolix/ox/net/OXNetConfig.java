/*
 * A base INetConfig whose defaults enable logging, disable progress, use an OXCookieJar over a new
 * SPCookieStore, add no extra interceptors, and set both timeouts to 20 seconds.
 */
package com.synolix.ox.net;

import com.synolix.ox.net.cookies.OXCookieJar;
import com.synolix.ox.net.cookies.SPCookieStore;
import com.synolix.ox.utils.Kits;

import java.util.List;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public abstract class OXNetConfig implements INetConfig {

    /**
     * Throws IllegalArgumentException when Kits.Empty.isEmpty reports baseUrl empty; otherwise
     * returns an instance with every default unchanged.
     */
    public static OXNetConfig create(String baseUrl) {
        if (Kits.Empty.isEmpty(baseUrl)) {
            throw new IllegalArgumentException("baseUrl is null");
        }
        return new OXNetConfig() {

        };
    }

    @Override
    public CookieJar getCookieJar() {
        // Builds a new jar and a new store on each call.
        return new OXCookieJar(new SPCookieStore());
    }

    @Override
    public boolean isLogEnabled() {
        return true;
    }

    @Override
    public boolean isProgressEnabled() {
        return false;
    }

    @Override
    public void configure(OkHttpClient.Builder builder) {

    }

    @Override
    public List<Interceptor> getInterceptors() {
        return null;
    }

    @Override
    public Interceptor getNetworkInterceptor() {
        return null;
    }


    @Override
    public long getConnectTimeout() {
        // Read as milliseconds by buildClient, so 20000 is 20 seconds.
        return 20000;
    }

    @Override
    public long getReadTimeout() {
        return 20000;
    }
}
