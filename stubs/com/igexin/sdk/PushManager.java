package com.igexin.sdk;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

/**
 * STAND-IN for Getui's push manager: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Getui would start its keep-alive activity from here; without its cloud it never does. */
    private void registerPushActivity(Context context, Class<? extends Activity> activity) {
    }

    /** Getui's service would connect to its cloud, which is not dialled: no client id comes. */
    public void initialize(Context context, Class<? extends Service> service) {
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
    }
}
