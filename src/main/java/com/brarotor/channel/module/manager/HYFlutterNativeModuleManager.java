/*
 * Looks up a FlutterModuleHolder by module name and hands it the method name, the argument list
 * and the Flutter result. Replying on success is left to the invoked method itself.
 */
package com.brarotor.channel.module.manager;

import io.flutter.Log;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HYFlutterNativeModuleManager {
    /**
     * Keyed by module name; a null name simply looks up the null key, which HashMap allows.
     */
    private Map<String, FlutterModuleHolder> holders = new HashMap<>();

    /**
     * Unknown modules are answered as not implemented. Any exception is logged and answered to Dart
     * as an error.
     */
    public void invokeModule(String moduleName, String method, ArrayList arguments, MethodChannel.Result result) {
        try {
            FlutterModuleHolder holder = holders.get(moduleName);
            if (holder != null) {
                holder.invoke(method, arguments, result);
            } else if (result != null) {
                result.notImplemented();
            }
        } catch (Throwable e) {
            Log.b("lico-flutter-sdk", e.getMessage());
            if (result != null) {
                // The error code is the exception's class name, for example
                // java.lang.NullPointerException for an unknown method name.
                result.error(e.getClass().getName(), e.getMessage(), null);
            }
        }
    }
}
