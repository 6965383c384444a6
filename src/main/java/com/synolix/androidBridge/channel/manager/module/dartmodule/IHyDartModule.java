/*
 * Marker type that every proxied Dart module interface must extend.
 */
package com.synolix.androidBridge.channel.manager.module.dartmodule;

public interface IHyDartModule {
}
