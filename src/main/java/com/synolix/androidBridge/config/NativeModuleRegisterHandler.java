/*
 * Host hook listing the native module classes to register for calls from Flutter.
 */
package com.synolix.androidBridge.config;

import com.synolix.androidBridge.channel.manager.module.nativemodule.HyBaseFlutterNativeModule;

import java.util.List;

public interface NativeModuleRegisterHandler {
    List<Class<? extends HyBaseFlutterNativeModule>> modules();
}
