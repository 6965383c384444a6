package com.huawei.agconnect.config;

import android.content.Context;

/**
 * STAND-IN for AGConnect's services config (read from agconnect-services.json, which the app does not ship): a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class AGConnectServicesConfig {

    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    /** No agconnect-services.json here: every key is absent. */
    public String getString(String path) {
        return null;
    }
}
