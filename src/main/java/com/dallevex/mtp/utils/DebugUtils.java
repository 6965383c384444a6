/*
 * Static forwarders to MTPApi.DEBUGGER, which decides what a debug crash does; MTPApi.DEBUGGER
 * must be set before any call.
 */
package com.dallevex.mtp.utils;

import com.dallevex.mtp.api.MTPApi;

public final class DebugUtils {
    private DebugUtils() {
    }

    public static void crashIfDebug(String message, Object... args) {
        MTPApi.DEBUGGER.crashIfDebug(message, args);
    }

    public static void crashIfDebug(Throwable throwable, String message, Object... args) {
        MTPApi.DEBUGGER.crashIfDebug(throwable, message, args);
    }
}
