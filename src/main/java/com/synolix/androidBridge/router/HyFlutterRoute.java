/*
 * Sets up FlutterBoost with a delegate that decides how page pushes are carried out, and offers a
 * helper that opens a page by name. Native pushes go to the OpenNativePageHandler from HyFlutter's
 * config. Flutter pushes start a FlutterBoostActivity from the current activity. init must run
 * before openFlutterPage.
 */
package com.synolix.androidBridge.router;

import android.app.Application;
import android.content.Intent;

import com.synolix.androidBridge.HyFlutter;
import com.synolix.androidBridge.config.HyFlutterConfig;
import com.synolix.androidBridge.config.OpenNativePageHandler;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostDelegate;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import io.flutter.embedding.android.FlutterActivityLaunchConfigs;
import io.flutter.embedding.engine.FlutterEngine;

import java.util.Map;

public class HyFlutterRoute {

    public static void init(Application application) {

        FlutterBoostDelegate delegate = new FlutterBoostDelegate() {
            @Override
            public void pushNativeRoute(FlutterBoostRouteOptions options) {
                HyFlutterConfig config = HyFlutter.instance().getConfig();
                // Without a config or a handler, the native push is ignored.
                if (config != null) {
                    OpenNativePageHandler openNativePageHandler = config.getOpenNativePageHandler();
                    if (openNativePageHandler != null) {
                        openNativePageHandler.open(options.pageName(), options.arguments());
                    }
                }
            }

            @Override
            public void pushFlutterRoute(FlutterBoostRouteOptions options) {
                // Uses the cached engine with an opaque background.
                // destroyEngineWithActivity(false) keeps the engine alive when this activity
                // finishes.
                Intent intent = new FlutterBoostActivity.CachedEngineIntentBuilder(FlutterBoostActivity.class)
                        .backgroundMode(FlutterActivityLaunchConfigs.BackgroundMode.opaque)
                        .destroyEngineWithActivity(false)
                        .url(options.pageName())
                        .urlParams(options.arguments())
                        .build(FlutterBoost.instance().currentActivity());
                FlutterBoost.instance().currentActivity().startActivity(intent);
            }
        };
        // The callback does nothing when the engine starts.
        FlutterBoost.Callback callback = new FlutterBoost.Callback() {
            @Override
            public void onStart(FlutterEngine engine) {
            }
        };

        FlutterBoost.instance().setup(application, delegate, callback);
    }


    public static void openFlutterPage(String pageName, Map<String, Object> arguments) {
        // Builds route options from the name and arguments and hands them to the FlutterBoost
        // instance that init set up.
        FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                .arguments(arguments)
                .pageName(pageName)
                .build();
        FlutterBoost.instance().open(options);
    }
}
