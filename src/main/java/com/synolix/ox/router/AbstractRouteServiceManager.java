/*
 * Resolves ARouter provider services by route path and caches them per path for the life of the
 * process. getService looks the path up in a static map. On a miss it navigates with ARouter from
 * the application instance, stores whatever comes back and casts it to the caller's type. An empty
 * path, a failed navigation or a null result all yield null, which callers must handle themselves.
 */
package com.synolix.ox.router;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.facade.template.IProvider;
import com.alibaba.android.arouter.launcher.ARouter;
import com.synolix.ox.OXBaseApplication;

import java.util.HashMap;

import timber.log.Timber;

/**
 * 抽象的的路由 服务管理
 */
public abstract class AbstractRouteServiceManager {

    private static HashMap<String/*path*/, IProvider> providerCache = new HashMap<>();
    private static boolean debug;

    public static <T extends IProvider> T getService(final Class<T> serviceClass, String servicePath) {
        if (TextUtils.isEmpty(servicePath)) {
            return null;
        }

        // A null stored earlier also reads as a miss, so an unresolved path is looked up again on
        // the next call.
        IProvider service = providerCache.get(servicePath);
        if (service == null) {
            try {
                // The callback only logs found or lost routes, and only when debug is true.
                NavigationCallback callback = new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        if (debug) {
                            Timber.tag("RouteServiceManager").d("onFound interface %s", serviceClass.getSimpleName());
                        }
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        if (debug) {
                            Timber.tag("RouteServiceManager").d("onLost interface %s", serviceClass.getSimpleName());
                        }
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                };
                service = (IProvider) ARouter.getInstance().build(servicePath)
                        .navigation(OXBaseApplication.getInstance(), callback);
                providerCache.put(servicePath, service);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return service != null ? (T) service : null;
    }
}
