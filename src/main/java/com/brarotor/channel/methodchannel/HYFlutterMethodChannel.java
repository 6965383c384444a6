/*
 * Handles Flutter method calls on the native side. Only calls named invokeNativeModule are
 * handled: the module, method and arguments entries are pulled out of the call's argument map and
 * passed, with the result, to this handler's own HYFlutterNativeModuleManager. Every other method
 * name is answered with notImplemented.
 */
package com.brarotor.channel.methodchannel;

import com.brarotor.channel.common.FlutterHelper;
import com.brarotor.channel.module.manager.HYFlutterNativeModuleManager;
import com.brarotor.channel.module.manager.IFlutterModuleHandler;

import io.flutter.Log;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;

public class HYFlutterMethodChannel implements MethodChannel.MethodCallHandler, IFlutterModuleHandler {
    private HYFlutterNativeModuleManager moduleManager = new HYFlutterNativeModuleManager();

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // A null call or result returns with no reply sent to Dart.
        if (methodCall == null || result == null) {
            return;
        }
        Log.d("lico-flutter-sdk", "@@@@@@@@@onMethodCall");
        if ("invokeNativeModule".equals(methodCall.method)) {
            // 调用native module
            String moduleName = FlutterHelper.getString(methodCall.arguments, "module", null);
            String methodName = FlutterHelper.getString(methodCall.arguments, "method", null);
            ArrayList arguments = FlutterHelper.getList(methodCall.arguments, "arguments");
            moduleManager.invokeModule(moduleName, methodName, arguments, result);
        } else {
            result.notImplemented();
        }
    }

}
