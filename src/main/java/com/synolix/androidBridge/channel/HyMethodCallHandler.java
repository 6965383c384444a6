/*
 * Handles a Flutter MethodCall and returns its SyncResult directly instead of through a callback.
 */
package com.synolix.androidBridge.channel;

import io.flutter.plugin.common.MethodCall;

public interface HyMethodCallHandler {
    SyncResult onMethodCall(MethodCall call);
}
