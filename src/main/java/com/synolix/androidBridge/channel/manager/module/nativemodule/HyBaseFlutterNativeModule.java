/*
 * Base for Flutter-callable native modules: subclasses give a name and may override the create and
 * destroy hooks.
 */
package com.synolix.androidBridge.channel.manager.module.nativemodule;

public abstract class HyBaseFlutterNativeModule {

    /**
     * 模块名
     */
    public abstract String getName();

    /**
     * 模块初始化
     */
    public void onCreate() {

    }

    /**
     * 模块销毁
     */
    public void onDestroy() {

    }
}
