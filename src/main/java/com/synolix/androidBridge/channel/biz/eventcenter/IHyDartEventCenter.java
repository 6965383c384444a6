/*
 * Extends the Dart module contract with one method taking a string key and a raw HashMap event.
 */
package com.synolix.androidBridge.channel.biz.eventcenter;

import com.synolix.androidBridge.channel.manager.module.dartmodule.IHyDartModule;

import java.util.HashMap;

public interface IHyDartEventCenter extends IHyDartModule {
    void postEventToDart(String key, HashMap event);
}
