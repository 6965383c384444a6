/*
 * Supplies the built-in modules (logging, data center, navigation bar and exception reporting)
 * through a lazily created, process-wide singleton.
 */
package com.dallevex.hybrid.webview.modules;

import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;

import java.util.Arrays;
import java.util.List;

public class InternalModuleRegistry implements IWebModuleRegistry {

    private static volatile InternalModuleRegistry instance;

    private InternalModuleRegistry() {
    }

    public static InternalModuleRegistry getInstance() {
        // Double-checked locking. The volatile field ensures that a thread skipping the lock sees
        // a fully built instance.
        if (instance == null) {
            synchronized (InternalModuleRegistry.class) {
                if (instance == null) {
                    instance = new InternalModuleRegistry();
                }
            }
        }

        return instance;
    }

    @Override
    public List<BaseJsModule> getModules() {
        // Builds new module instances on every call, so each caller gets modules with their own
        // web view reference and state. The returned list has a fixed size.
        return Arrays.asList(
                new HYWebLog(),
                new HYWebDataCenter(),
                new HYWebNavigationBar(),
                // 处理异常上报
                new ExceptionReporter()
        );
    }
}
