/*
 * Abstract empty base; FlutterModuleHolder scans subclasses for FlutterMethod-annotated methods.
 */
package com.brarotor.channel.module.nativemodule;

public abstract class BaseFlutterNativeModule {
}
