/*
 * Caches the reflected Method of a @JsApi member together with the two flags that JsModuleHolder
 * derives from its parameter types. Each page call can then choose how to invoke the method
 * without inspecting its parameters again.
 */
package com.dallevex.hybrid.webview.jssdk.base;

import java.lang.reflect.Method;

/**
 * 方法的反射情况，用于增加效率
 */
public class MethodInfo {
    private Method method;
    private boolean hasParams;
    private boolean hasCallback;

    public MethodInfo(Method method, boolean hasParams, boolean hasCallback) {
        this.method = method;
        this.hasParams = hasParams;
        this.hasCallback = hasCallback;
    }

    public Method getMethod() {
        return method;
    }

    public boolean hasCallback() {
        return hasCallback;
    }

    public boolean hasParams() {
        return hasParams;
    }
}
