/*
 * Wraps one native module so Flutter can call it by reflection. Building the wrapper runs the
 * module's onCreate and indexes its annotated methods by name. invoke looks a method up by that
 * name and calls it with the channel arguments, followed by a FlutterResult that wraps the channel
 * result. Each annotated method must therefore take the arguments in order, plus that trailing
 * result parameter.
 */
package com.synolix.androidBridge.channel.manager.module.nativemodule;

import android.util.Log;

import com.synolix.androidBridge.channel.manager.FlutterMethod;
import com.synolix.androidBridge.channel.manager.FlutterResult;

import io.flutter.plugin.common.MethodChannel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import static com.synolix.androidBridge.common.Constants.TAG;

public class HyNativeModuleInvokeHandler {
    private HyBaseFlutterNativeModule mModule;
    /**
     * Keyed by plain method name, so overloads share one key and the last one scanned replaces the
     * earlier one.
     */
    private Map<String, Method> mMethods = new HashMap<>();
    private String mName; //模块名

    public HyNativeModuleInvokeHandler(HyBaseFlutterNativeModule module) {
        mName = module.getName();
        mModule = module;
        mModule.onCreate();  //加载回调

        // getDeclaredMethods covers only methods declared on the module's own class, not inherited
        // ones.
        Method[] methods = module.getClass().getDeclaredMethods();
        for (Method method : methods) {
            FlutterMethod flutterMethod = method.getAnnotation(FlutterMethod.class);
            if (flutterMethod != null) {
                String methodName = method.getName();
                if (mMethods.containsKey(methodName)) {
                    Log.w(TAG, methodName + " is duplicate");
                }
                mMethods.put(methodName, method);
            }
        }
    }

    public HyBaseFlutterNativeModule getModule() {
        return mModule;
    }

    public String getName() {
        return mName;
    }

    public void destroy() {
        if (mModule != null) {
            mModule.onDestroy();
        }
    }


    /**
     * 通过反射 执行调用
     */
    public void invoke(String methodName, ArrayList args, MethodChannel.Result result) throws Throwable {
        Object[] params = buildArguments(args, result);
        // An unknown name yields null here, and the caller is told it is not implemented.
        Method method = mMethods.get(methodName);
        if (method == null) {
            result.notImplemented();
            return;
        }
        // A throw inside the module method reaches the caller wrapped in
        // InvocationTargetException. A wrong argument count or type throws
        // IllegalArgumentException.
        method.invoke(getModule(), params);
    }

    /**
     * 将MethodChannel.Result 封装成为一个object 做为参数传递到原生代码
     * @param args 传递参数
     * @param result 调用结果
     */
    private Object[] buildArguments(ArrayList args, MethodChannel.Result result) {
        // For example, args [a, b] become [a, b, FlutterResult]. Null or empty args become just
        // [FlutterResult].
        if (args == null || args.size() == 0) {
            return new Object[]{new FlutterResult(result)};
        } else {
            Object[] objects = args.toArray();
            if (objects == null) {
                return new Object[]{new FlutterResult(result)};
            }
            Object[] ret = new Object[objects.length + 1];
            System.arraycopy(objects, 0, ret, 0, objects.length);
            ret[objects.length] = new FlutterResult(result);
            return ret;
        }
    }

}
