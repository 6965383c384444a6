/*
 * Wraps one module for dispatch from page script. At construction it scans the module's own
 * declared methods for @JsApi and caches how to call each one in a MethodInfo keyed by method
 * name. It also records which methods and event ids are marked compatible. invokeMethod looks up a
 * name and calls the method reflectively with the page parameter and/or a JsCallback bound to the
 * call's JsCallbackWrap. Results go back through the shared JsCallbackHandler. onEvent and
 * offEvent reach the module only when it is a BaseJsEmitterModule.
 */
package com.dallevex.hybrid.webview.jssdk.base;

import androidx.annotation.NonNull;

import com.dallevex.hybrid.webview.annotation.JsApi;
import com.dallevex.hybrid.webview.jssdk.JsCallback;
import com.dallevex.hybrid.webview.jssdk.JsCallbackHandler;
import com.dallevex.hybrid.webview.jssdk.JsCallbackWrap;
import com.dallevex.hybrid.webview.utils.WebLog;
import com.dallevex.mtp.utils.FP;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JsModuleHolder {
    private Map<String, MethodInfo> methodInfos = new HashMap<>();
    private Map<String, JsModuleHolder> compatibleHolders = new HashMap<>();
    private final List<String> compatibleEventIds = new ArrayList<>();
    private String moduleName;
    private BaseJsModule module;
    private JsCallbackHandler callbackHandler;


    public JsModuleHolder(BaseJsModule m, JsCallbackHandler callback) {
        this.callbackHandler = callback;
        module = m;
        moduleName = m.getName();
        // getDeclaredMethods returns only the methods declared by the module's own class, so
        // @JsApi methods inherited from a superclass are not registered.
        final Method[] methods = m.getClass().getDeclaredMethods();
        for (Method method : methods) {
            final JsApi annotation = method.getAnnotation(JsApi.class);
            if (annotation != null) {
                final String name = method.getName();
                // Overloads share one key, and the last one scanned replaces the earlier ones.
                // getDeclaredMethods gives no fixed order.
                if (methodInfos.containsKey(name)) {
                    WebLog.debug("[JSSDK]", "%s is duplicate", name);
                }
                boolean hasCallBack = false;
                boolean hasParams = false;

                // Any JsCallback parameter sets hasCallBack, and any other type sets hasParams.
                // Count and order are not recorded, so invokeMethod assumes the parameter comes
                // first and the callback second, as in sendRequest(Object, JsCallback). Other
                // shapes make the reflective call throw.
                Class[] paramsClz = method.getParameterTypes();
                if (paramsClz.length > 0) {
                    for (int i = 0; i < paramsClz.length; i++) {
                        final Class c = paramsClz[i];
                        if (c == JsCallback.class) {
                            hasCallBack = true;
                        } else {
                            hasParams = true;
                        }
                        if (hasCallBack && hasParams) {
                            // hasCallBack和hasParams均已为true时结束遍历
                            break;
                        }
                    }
                }
                // Allows @JsApi methods that are not public to be invoked.
                method.setAccessible(true);
                methodInfos.put(name, new MethodInfo(method, hasParams, hasCallBack));
                if (annotation.compatible()) {
                    // Maps the bare method name to this holder, so a caller can find the owning
                    // holder from the method name alone.
                    compatibleHolders.put(name, this);
                }
            }
        }

        if (isEmitterModule()) {
            final List<String> eventIds = ((BaseJsEmitterModule) module).getCompatiableEventIds();
            if (!FP.empty(eventIds)) {
                compatibleEventIds.addAll(eventIds);
            }
        }
    }

    @NonNull
    private JsCallback createCallback(JsCallbackWrap jsCallbackId) {
        // onSuccess reports code 0. That is the same code sent when a method without a callback
        // returns normally, so 0 means success in both cases.
        return new JsCallback() {
            @Override
            public void onError(int code, Object obj) {
                if (callbackHandler != null) {
                    callbackHandler.onCallback(jsCallbackId, code, obj);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                if (callbackHandler != null) {
                    callbackHandler.onCallback(jsCallbackId, 0, obj);
                }
            }
        };
    }

    /**
     * Used only after a method without a JsCallback returns. A method that throws never reaches
     * this, and its exception leaves invokeMethod.
     */
    private void notifyCallback(JsCallbackWrap jsCallbackId, int code) {
        if (callbackHandler != null) {
            callbackHandler.onCallback(jsCallbackId, code, null);
        }
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<String> getCompatibleEventIds() {
        return compatibleEventIds;
    }

    public Map<String, JsModuleHolder> getCompatibleHolders() {
        return compatibleHolders;
    }

    public BaseJsModule getModule() {
        return module;
    }

    public String getModuleName() {
        return moduleName;
    }

    /**
     * 调用接口
     *
     * @param m            方法名
     * @param param        参数
     * @param jsCallbackId 回调id
     */
    public void invokeMethod(String m, Object param, JsCallbackWrap jsCallbackId) throws Throwable {
        // An unknown method name does nothing and sends no callback at all.
        final MethodInfo methodInfo = methodInfos.get(m);
        if (methodInfo != null) {
            final Method method = methodInfo.getMethod();
            if (methodInfo.hasParams()) {
                if (methodInfo.hasCallback()) {
                    method.invoke(getModule(), param, createCallback(jsCallbackId));
                } else {
                    method.invoke(getModule(), param);
                    // 该方法没有回调，则直接回调0状态码即可
                    notifyCallback(jsCallbackId, 0);
                }
            } else {
                if (methodInfo.hasCallback()) {
                    // 该方法没有参数，有回调
                    method.invoke(getModule(), createCallback(jsCallbackId));
                } else {
                    method.invoke(getModule());
                    // 该方法既没有参数也没有回调，则直接回调0状态码
                    notifyCallback(jsCallbackId, 0);
                }
            }
        }
    }

    public boolean isEmitterModule() {
        return module instanceof BaseJsEmitterModule;
    }

    public void offEvent(String eventId) {
        if (isEmitterModule()) {
            final BaseJsEmitterModule m = (BaseJsEmitterModule) module;
            m.off(eventId);
        }
    }

    /**
     * Ignored silently when the module is not an emitter.
     */
    public void onEvent(String eventId, Object value) {
        if (isEmitterModule()) {
            final BaseJsEmitterModule m = (BaseJsEmitterModule) module;
            m.on(eventId, value);
        }
    }
}
