package com.meizu.cloud.pushsdk;

import android.content.Context;

/**
 * STAND-IN for Meizu push's manager: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class PushManager {

    private PushManager() {
    }

    public static void enableCacheRequest(Context context, boolean enable) {
    }

    /** Registration would go to the Meizu cloud, which is not dialled: no push id comes. */
    public static void register(Context context, String appId, String appKey) {
    }
}
