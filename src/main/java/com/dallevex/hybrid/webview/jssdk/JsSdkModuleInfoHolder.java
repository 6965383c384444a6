/*
 * Builds, caches and serves a JSON description of the script-facing modules for each busiType. For
 * each module it records the name, the names of its methods marked with @JsApi, and whether it is
 * an event emitter. The first request for a busiType creates modules from every registry that
 * OAKWebSdk returns for it and reads their descriptions by reflection. It then destroys those
 * temporary instances and caches the result for later requests. JsSdkModuleManager also calls
 * getModules, which returns a new combined list on each call, to create a web view's live modules.
 */
package com.dallevex.hybrid.webview.jssdk;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.core.OAKWebSdk;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsEmitterModule;
import com.dallevex.hybrid.webview.jssdk.base.BaseJsModule;
import com.dallevex.hybrid.webview.jssdk.base.IWebModuleRegistry;
import com.dallevex.hybrid.webview.jssdk.base.JsSdkModuleInfo;
import com.dallevex.hybrid.webview.utils.WebJsonUtils;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * js功能向用户展示函数缓存
 */
public class JsSdkModuleInfoHolder {
    private static volatile JsSdkModuleInfoHolder instance;
    /**
     * Static and keyed by busiType. Entries are never removed, and an empty result is cached as
     * well.
     */
    private static Map<String, List<JsSdkModuleInfo>> moduleInfoCache = new HashMap<>();

    public static JsSdkModuleInfoHolder getInstance() {
        if (instance == null) {
            synchronized (JsSdkModuleInfoHolder.class) {
                if (instance == null) {
                    instance = new JsSdkModuleInfoHolder();
                }
            }
        }
        return instance;
    }

    private boolean isEmitterModule(BaseJsModule module) {
        return (module instanceof BaseJsEmitterModule);
    }

    private List<String> parseApiNames(Class<? extends BaseJsModule> clazz) {
        if (clazz == null) {
            return Collections.emptyList();
        }
        // getDeclaredMethods lists only methods declared on the concrete class, so @JsApi methods
        // inherited from a superclass are not included.
        Method[] declaredMethods = clazz.getDeclaredMethods();
        List<String> apiDisplays = new ArrayList<>();
        for (Method method : declaredMethods) {
            if (method == null) {
                continue;
            }
            JsApi jsApi = method.getAnnotation(JsApi.class);
            if (jsApi != null) {
                // Only the method name is recorded, so overloads with the same name appear once
                // for each declaration.
                apiDisplays.add(method.getName());
            }
        }
        return apiDisplays;
    }

    private List<JsSdkModuleInfo> parseModuleInfos(List<BaseJsModule> modules) {
        List<JsSdkModuleInfo> moduleInfos = new ArrayList<>();
        if (FP.empty(modules)) {
            return moduleInfos;
        }

        for (BaseJsModule module : modules) {
            if (module == null) {
                continue;
            }
            // A module that fails while being described is logged and left out, and the remaining
            // modules are still processed.
            try {
                JsSdkModuleInfo jsInterfaceInfo = new JsSdkModuleInfo(module.getName(), parseApiNames(module.getClass()), isEmitterModule(module));
                moduleInfos.add(jsInterfaceInfo);
            } catch (Exception e) {
                WebLog.error("JsSdkModuleInfoHolder", "[realParseModuleInfo] error = %s", e);
            }
        }
        return moduleInfos;
    }

    private void destroyModules(List<BaseJsModule> modules) {
        if (FP.empty(modules)) {
            return;
        }
        for (BaseJsModule module : modules) {
            if (module != null) {
                module.destroy();
            }
        }
        // The list is emptied after every module in it has been destroyed.
        modules.clear();
    }

    private List<JsSdkModuleInfo> getModuleInfos(String busiType) {
        List<JsSdkModuleInfo> moduleInfos = moduleInfoCache.get(busiType);
        if (moduleInfos != null) {
            return moduleInfos;
        }
        List<BaseJsModule> modules = getModules(busiType);
        moduleInfos = parseModuleInfos(modules);
        // These instances are used here only for parsing, so they are destroyed right after it.
        destroyModules(modules);
        // Stored under busiType even if it is null, which HashMap allows as a key.
        moduleInfoCache.put(busiType, moduleInfos);
        return moduleInfos;
    }

    private JsSdkModuleInfoHolder() {

    }

    /**
     * Synchronized on the singleton, so concurrent first requests for the same busiType build and
     * cache the list only once.
     */
    public synchronized String getModuleInfo(String busiType) {
        List<JsSdkModuleInfo> moduleInfos = getModuleInfos(busiType);
        String moduleInfoStr = WebJsonUtils.toJson(moduleInfos);
        WebLog.debug("JsSdkModuleInfoHolder", "[getModuleInfo] moduleInfo = %s", moduleInfoStr);
        return moduleInfoStr;
    }


    public List<BaseJsModule> getModules(String busiType) {
        List<BaseJsModule> totalModules = new ArrayList<>();
        List<IWebModuleRegistry> moduleRegistries = OAKWebSdk.getModuleRegistries(busiType);
        // If OAKWebSdk returns a null registry list, the result is an empty list, not null.
        if (moduleRegistries != null) {
            for (IWebModuleRegistry moduleRegistry : moduleRegistries) {
                List<BaseJsModule> moduleList = moduleRegistry.getModules();
                if (!FP.empty(moduleList)) {
                    totalModules.addAll(moduleList);
                }
            }
        }
        return totalModules;
    }
}
