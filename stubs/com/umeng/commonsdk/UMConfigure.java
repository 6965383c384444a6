package com.umeng.commonsdk;

import android.content.Context;

/**
 * STAND-IN for Umeng's common SDK configuration (Umeng statistics and push): a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static volatile boolean logEnabled;

    private UMConfigure() {
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
    }
}
