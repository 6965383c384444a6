/*
 * Binds one native module object to its FlutterMethod-annotated methods and calls them by name
 * through reflection. The constructor indexes the methods once. invoke builds an argument array
 * from the list sent by Dart plus a trailing FlutterResult that wraps the channel result, then
 * calls the method on the module. An annotated method therefore needs one parameter per Dart
 * argument, followed by a FlutterResult parameter.
 */
package com.brarotor.channel.module.manager;

import com.brarotor.channel.methodchannel.FlutterMethod;
import com.brarotor.channel.methodchannel.FlutterResult;
import com.brarotor.channel.module.nativemodule.BaseFlutterNativeModule;

import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FlutterModuleHolder {
    private BaseFlutterNativeModule nativeModule;
    private Map<String, Method> methods;

    /**
     * Keeps the module's own methods marked with FlutterMethod, by name.
     */
    public FlutterModuleHolder(BaseFlutterNativeModule nativeModule) {
        this.nativeModule = nativeModule;
        methods = new HashMap<>();
        // Only methods declared on the module's own class are scanned, not inherited ones;
        // overloads share a name, so only one of them is kept.
        for (Method method : nativeModule.getClass().getDeclaredMethods()) {
            if (method.getAnnotation(FlutterMethod.class) != null) {
                methods.put(method.getName(), method);
            }
        }
    }

    /**
     * For example, Dart arguments [5, "x"] give [5, "x", FlutterResult], and a null or empty list
     * gives just [FlutterResult].
     */
    private Object[] buildArguments(ArrayList arguments, MethodChannel.Result result) {
        Object[] invokeArgs = null;
        if (arguments == null || arguments.size() == 0) {
            invokeArgs = new Object[1];
            invokeArgs[0] = new FlutterResult(result);
            return invokeArgs;
        }

        Object[] argArray = arguments.toArray();
        if (argArray == null) {
            argArray = new Object[1];
            argArray[0] = new FlutterResult(result);
            return argArray;
        }

        // 参数末尾追加FlutterResult
        invokeArgs = new Object[argArray.length + 1];
        System.arraycopy(argArray, 0, invokeArgs, 0, argArray.length);
        invokeArgs[argArray.length] = new FlutterResult(result);
        return invokeArgs;
    }

    public BaseFlutterNativeModule getNativeModule() {
        return nativeModule;
    }

    public void invoke(String methodName, ArrayList arguments, MethodChannel.Result result) throws Throwable {
        Object[] args = buildArguments(arguments, result);
        // An unknown name makes get return null, which throws NullPointerException. A wrong
        // parameter count or type throws IllegalArgumentException, and the method's own exceptions
        // arrive wrapped in InvocationTargetException; all of these reach the caller.
        methods.get(methodName).invoke(getNativeModule(), args);
    }
}
