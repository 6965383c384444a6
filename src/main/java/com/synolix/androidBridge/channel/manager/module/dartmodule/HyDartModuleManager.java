/*
 * Hands out one proxy per Dart module interface. It creates the proxy on first request and caches
 * it, so later requests for the same interface get the same instance.
 */
package com.synolix.androidBridge.channel.manager.module.dartmodule;

import java.lang.reflect.Proxy;
import java.util.HashMap;

public class HyDartModuleManager {

    private final HashMap<Class<? extends IHyDartModule>, IHyDartModule> mDartModules = new HashMap<>();


    public <T extends IHyDartModule> T getDartModule(Class<T> model) {
        T module = (T) mDartModules.get(model);
        if (module == null) {
            module = (T) Proxy.newProxyInstance(model.getClassLoader(),
                    new Class<?>[]{model},
                    new HyDartModuleInvokeHandler(model));
            mDartModules.put(model, module);
        }
        return module;
    }
}
