/*
 * An OkHttp interceptor that copies each outgoing request, adds a Cookie header holding a value
 * stored under the request's full URL in the cookies_prefs preferences, and always adds a
 * sessionId header before passing the request down the chain.
 */
package com.synolix.ox.net;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.UserLocalUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retrofit 添加Cookies
 */
public class AddCookiesInterceptor implements Interceptor {
    private Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The lookup key is the whole URL string, query included, so a value stored for one exact
        // URL is not sent with any other URL.
        String preferences = buildCookieHeader(chain.request().url().toString());
        if (!TextUtils.isEmpty(preferences)) {
            // Skipped when nothing is stored, so this interceptor adds no empty Cookie header.
            builder.addHeader("Cookie", preferences);
        }
        // Added on every request whether or not a cookie was found, with the id looked up through
        // the application instance rather than the stored context.
        builder.addHeader("sessionId", UserLocalUtil.getSessionId(OXBaseApplication.getInstance()));

        return chain.proceed(builder.build());
    }

    private String buildCookieHeader(String url) {
        StringBuilder cookieBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(readCookie(url))) {
            cookieBuilder.append(readCookie(url));
        }

        return cookieBuilder.toString();
    }

    /**
     * Returns null when the URL is empty, has no entry, or maps to an empty string; otherwise it
     * returns the stored string. Mode 0 is Context.MODE_PRIVATE.
     */
    private String readCookie(String url) {
        String cookie = null;
        SharedPreferences spf = context.getSharedPreferences("cookies_prefs", 0);
        if (!TextUtils.isEmpty(url) && spf.contains(url)) {
            String timestamp = spf.getString(url, "");
            if (!TextUtils.isEmpty(timestamp)) {
                cookie = spf.getString(url, "");
            }
        }

        return cookie;
    }
}
