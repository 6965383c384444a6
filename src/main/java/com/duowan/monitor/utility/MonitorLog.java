package com.duowan.monitor.utility;

import com.dallevex.mtp.api.MTPApi;

/**
 * The monitor SDK's debug log: lines reach the app's logger only while debug logging is on.
 */
public final class MonitorLog {
    private static volatile boolean debug;

    private MonitorLog() {
    }

    /**
     * Turns debug logging on or off.
     */
    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            MTPApi.LOGGER.debug(tag, msg);
        }
    }
}
