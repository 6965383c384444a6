/*
 * Invocation handler for dynamic proxies of DartModule interfaces. Each call on the proxy is sent
 * to Dart as an invokeFlutterModule call whose map carries the module name, the method name and,
 * when present, the call's arguments. The reply goes to the callback from
 * LicoFlutter.getInstance().getResult(), and the proxy call returns null at once without waiting
 * for it.
 */
package com.brarotor.channel.module.manager;

import com.brarotor.channel.LicoFlutter;
import com.brarotor.channel.module.fluttermodule.DartModule;

import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class DartModuleInvokeHandler implements InvocationHandler {
    private Class<? extends DartModule> moduleClass;
    private String moduleName;
    private MethodChannel channel;

    public DartModuleInvokeHandler(MethodChannel channel, Class<? extends DartModule> moduleClass) {
        this.channel = channel;
        this.moduleClass = moduleClass;
    }

    /**
     * Computed on first use and then cached; for example, a module class DartEventCenter yields
     * "DartEventCenter".
     */
    private String getModuleName() {
        if (moduleName == null) {
            moduleName = moduleClass.getSimpleName();
        }
        return moduleName;
    }

    @Override
    public Object invoke(Object o, Method method, Object[] objects) throws Throwable {
        // Checked on each call because the constructor accepts a null channel.
        if (channel == null) {
            throw new IllegalStateException("method channel is null");
        }
        List args = null;
        HashMap<String, Object> arg = new HashMap<>();
        String methodName = method.getName();
        arg.put("module", getModuleName());
        arg.put("method", methodName);

        // Proxies pass null for a method with no parameters, so the arguments key is then left out
        // of the map.
        if (objects != null) {
            args = Arrays.asList(objects);
            arg.put("arguments", args);
        }
        channel.invokeMethod("invokeFlutterModule", arg, LicoFlutter.getInstance().getResult());
        return null;
    }
}
