package com.heytap.msp.push;

import android.content.Context;

import com.heytap.msp.push.callback.ICallBackResultService;

/**
 * STAND-IN for OPPO HeyTap push's manager: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class HeytapPushManager {

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    /** Registration would go to the HeyTap cloud, which is not dialled: no answer comes. */
    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
    }
}
