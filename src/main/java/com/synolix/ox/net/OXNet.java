/*
 * Builds the app's OkHttpClient from an INetConfig held by a process-wide singleton, and supplies
 * ThreadTransformer to run Rx streams off the main thread. setConfig must be called before
 * buildClient, which reads the config without a null check. In order of builder calls, the client
 * gets the config's network interceptor, cookie jar and interceptors, then the cookie-and-session
 * interceptor, the optional logging and progress interceptors, and finally the config's own
 * builder hook and the timeouts.
 */
package com.synolix.ox.net;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.net.progress.ProgressHelper;
import com.synolix.ox.utils.Kits;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public class OXNet {

    private static OXNet instance = new OXNet();
    private INetConfig netConfig = null;
    private Map<String, Retrofit> retrofitCache = new HashMap<>();

    private OXNet() {

    }

    public static synchronized OXNet getInstance() {
        return instance;
    }

    public void clearCache() {
        retrofitCache.clear();
    }

    public static class ThreadTransformer<T>
            implements ObservableTransformer<T, T> {

        @Override
        public ObservableSource<T> apply(Observable<T> observable) {
            // Subscription work runs on the io scheduler and downstream callbacks run on the
            // Android main thread; apply it with compose(new ThreadTransformer<>()).
            return observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    ;
        }
    }

    public OkHttpClient buildClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (netConfig.getNetworkInterceptor() != null) {
            builder.addNetworkInterceptor(netConfig.getNetworkInterceptor());
        }
        if (netConfig.getCookieJar() != null) {
            builder.cookieJar(netConfig.getCookieJar());
        }
        if (!Kits.Empty.isEmpty(netConfig.getInterceptors())) {
            for (Interceptor interceptor : netConfig.getInterceptors()) {
                builder.addInterceptor(interceptor);
            }
        }
        //构造Cookie
        builder.addInterceptor(new AddCookiesInterceptor(OXBaseApplication.getInstance()));

        //构造日志
        if (netConfig.isLogEnabled()) {
            builder.addInterceptor(new LogInterceptor());
        }
        //构造进度
        if (netConfig.isProgressEnabled()) {
            builder.addInterceptor(ProgressHelper.getInstance().getInterceptor());
        }

        // Runs after every interceptor is added and before the timeouts are set, so any timeout
        // the hook sets is replaced by getConnectTimeout and getReadTimeout.
        netConfig.configure(builder);

        builder.connectTimeout(
                netConfig.getConnectTimeout(),
                TimeUnit.MILLISECONDS);

        builder.readTimeout(
                netConfig.getReadTimeout(),
                TimeUnit.MILLISECONDS);

        return builder.build();
    }

    public OXNet setConfig(INetConfig config) {
        this.netConfig = config;
        return this;
    }
}
