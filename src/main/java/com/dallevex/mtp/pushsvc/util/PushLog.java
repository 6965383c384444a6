/*
 * Single shared logger that writes each push message to the Android log.
 */
package com.dallevex.mtp.pushsvc.util;

import android.util.Log;

/**
 * The push SDK's log.
 */
public class PushLog {

    private static final String TAG = "PushLog";
    private static final PushLog INSTANCE = new PushLog();

    private PushLog() {
    }

    public static PushLog inst() {
        return INSTANCE;
    }

    public void log(String msg) {
        // Writes at info level under the tag PushLog.
        Log.i(TAG, msg);
    }
}
