package com.synolix.androidBridge.channel.manager.module.nativemodule;

import io.flutter.Log;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static com.synolix.androidBridge.common.Constants.TAG;

/**
 * Registry of native module handlers, keyed by module name.
 */
public class HyNativeModuleManager {
    private Map<String, HyNativeModuleInvokeHandler> mModuleMap = new HashMap<>();

    public void addNativeModule(Class<? extends HyBaseFlutterNativeModule> clazzModule) {
        try {
            // newInstance needs an accessible no-argument constructor. On failure the stack trace
            // is printed and the module is skipped.
            HyBaseFlutterNativeModule baseNativeModule = clazzModule.newInstance();
            HyNativeModuleInvokeHandler handler = new HyNativeModuleInvokeHandler(baseNativeModule);
            String name = handler.getName();
            // The first registration for a name wins. A later duplicate has already run onCreate
            // and is destroyed, then dropped.
            if (mModuleMap.containsKey(name)) {
                handler.destroy();
                return;
            }
            mModuleMap.put(name, handler);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        try {
            // An exception from one onDestroy ends the loop, so the modules after it are not
            // destroyed.
            for (HyNativeModuleInvokeHandler invokeHandler : mModuleMap.values()) {
                invokeHandler.destroy();
            }
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * 通过反射获取模块调用
     * @param module 模块名
     * @param method 方法名
     * @param args 参数
     * @param result 结果
     */
    public void invoke(String module, String method, ArrayList args, MethodChannel.Result result) {
        try {
            HyNativeModuleInvokeHandler handler = mModuleMap.get(module);
            // An unknown module answers notImplemented. A throw from a known module is
            // logged and answered as an error.
            if (handler != null) {
                Log.d(TAG, "@@@@@@@handler is not null");
                handler.invoke(method, args, result);
            } else {
                Log.d(TAG, "@@@@@@@handler is null");
                if (result != null) {
                    result.notImplemented();

                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "invoke native method failed");
            e.printStackTrace();
            if (result != null) {
                result.error("invoke_failed", e.getMessage(), null);
            }
        }
    }

}
