/*
 * Shared manager, reached through instance(), that owns one AsyncMethodChannel on
 * "hy.flutter.io/channel" and a native module registry, and routes channel calls to modules. init
 * registers HyJceReqModule and then any module classes supplied by the configured
 * NativeModuleRegisterHandler. Config-supplied modules are added only if the HyFlutter config is
 * already set when init runs. onMethodCall accepts only "invokeNativeModule", unpacks the module
 * name, method name and argument list from the first list element, and hands invocation and the
 * reply to the module manager. destroy tears the registry down.
 */
package com.synolix.androidBridge.channel.manager;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.androidBridge.HyFlutter;
import com.synolix.androidBridge.channel.AsyncMethodChannel;
import com.synolix.androidBridge.channel.biz.net.HyJceReqModule;
import com.synolix.androidBridge.channel.manager.module.nativemodule.HyBaseFlutterNativeModule;
import com.synolix.androidBridge.channel.manager.module.nativemodule.HyNativeModuleManager;
import com.synolix.androidBridge.common.FlutterHelper;
import com.synolix.androidBridge.config.HyFlutterConfig;
import com.synolix.androidBridge.config.NativeModuleRegisterHandler;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.List;

public class HyChannelManager implements AsyncMethodChannel.MethodCallHandler {
    private final HyNativeModuleManager mFlutterModuleManager;
    private final AsyncMethodChannel mMethodChannel;
    public static HyChannelManager instance() {
        return HyChannelManager.LazyHolder.INSTANCE;
    }

    /**
     * Holder-class idiom: INSTANCE is built on the first instance() call, and class initialization
     * guarantees it is created once.
     */
    private static class LazyHolder {
        static final HyChannelManager INSTANCE = new HyChannelManager();
    }

    /**
     * The handler is attached here, before init runs, so a call dispatched in between reaches a
     * registry that has no modules yet.
     */
    public HyChannelManager() {
        Log.i("lico-flutter-sdk","HyChannelManager");
        mFlutterModuleManager = new HyNativeModuleManager();
        mMethodChannel = new AsyncMethodChannel("hy.flutter.io/channel");
        mMethodChannel.setMethodCallHandler(this);
    }



    public void addNativeModule(Class<? extends HyBaseFlutterNativeModule> aClass) {
        mFlutterModuleManager.addNativeModule(aClass);
    }

    /**
     * Only the module registry is destroyed; the channel and its handler registration are left
     * untouched.
     */
    public void destroy() {
        if(mFlutterModuleManager != null){
            mFlutterModuleManager.destroy();
        }
    }

    public void init() {
        // Any exception from registration or from the config handler is logged and skips the
        // remaining registrations; modules already added stay registered.
        try {
            // Registered first and unconditionally, so it is present even when the config is null.
            addNativeModule(HyJceReqModule.class);
            Log.e("lico-flutter-sdk","cur hyflutter : "+ HyFlutter.instance().toString());
            HyFlutterConfig config = HyFlutter.instance().getConfig();
            if (config != null) {
                Log.e("lico-flutter-sdk","config not null ");
                NativeModuleRegisterHandler nativeModuleRegisterHandler = config.getNativeModuleRegisterHandler();
                if (nativeModuleRegisterHandler != null) {
                    Log.e("lico-flutter-sdk","handler not null ");
                    List<Class<? extends HyBaseFlutterNativeModule>> modules = nativeModuleRegisterHandler.modules();
                    // A null or empty list leaves HyJceReqModule as the only registered module.
                    if (modules != null && !modules.isEmpty()) {
                        for (Class<? extends HyBaseFlutterNativeModule> moduleClass : modules) {
                            Log.e("lico-flutter-sdk","modules not null :" + moduleClass.getName());
                            addNativeModule(moduleClass);
                        }
                    }
                }
            }else{
                Log.i("lico-flutter-sdk","config is null ");
            }
        }catch (Exception e){
            Log.e("lico-flutter-sdk","addNativeModule exception "+ e.getMessage());
        }
    }

    @Override
    public void onMethodCall(String method, String arg1, String arg2, String arg3, @Nullable Object callArgs,
            @NonNull MethodChannel.Result result) {
        if ("invokeNativeModule".equals(method)) {
            // Expects a non-empty list whose first element carries "module", "moduleMethod" and
            // "arguments". Any other shape answers result with an error.
            if(callArgs != null && (callArgs instanceof ArrayList)){
                ArrayList argument = (ArrayList)callArgs;
                if(argument != null && argument.size() > 0){
                    Object arg = argument.get(0);
                    // Both names are read with "" as the fallback argument. The module manager
                    // receives them together with result, so it is responsible for answering the
                    // call.
                    String moduleName = FlutterHelper.safelyParseString(arg,"module","");
                    String methodName = FlutterHelper.safelyParseString(arg,"moduleMethod","");
                    ArrayList methodArgument = FlutterHelper.safelyParseArray(arg,"arguments");
                    Log.i("lico-flutter-sdk","onMethodCall module "+ moduleName + " moduleMethod "+ methodName);
                    mFlutterModuleManager.invoke(moduleName, methodName,methodArgument, result);
                    return;
                }
            }
            // Reached for a null argument, a non-list argument, or an empty list.
            result.error("invalid_arguments", "invokeNativeModule expects a non-empty list", null);
        } else {
            // Any method name other than invokeNativeModule is reported as not implemented.
            result.notImplemented();
        }
    }

}
