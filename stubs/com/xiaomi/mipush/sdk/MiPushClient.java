package com.xiaomi.mipush.sdk;

import android.content.Context;

/**
 * STAND-IN for Xiaomi MiPush's client: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class MiPushClient {

    private MiPushClient() {
    }

    /** Registration would go to the MiPush cloud, which is not dialled: no token comes. */
    public static void registerPush(Context context, String appId, String appKey) {
    }
}
