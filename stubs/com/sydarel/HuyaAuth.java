/*
 * Stand-in for the UDB account SDK (com.sydarel): its global state.
 */
package com.sydarel;

import android.app.Application;

import com.sydarel.inter.IHuyaAuthLogCallback;

public class HuyaAuth {
    private static final HuyaAuth INSTANCE = new HuyaAuth();

    public Application mApplication;
    public boolean developer;
    private IHuyaAuthLogCallback logCallback;

    public static HuyaAuth getInstance() {
        return INSTANCE;
    }

    public boolean isDeveloper() {
        return developer;
    }

    public void setLogCallBack(IHuyaAuthLogCallback callback) {
        logCallback = callback;
    }

    public void log(String message) {
        if (logCallback != null) {
            logCallback.log(message);
        }
    }
}
