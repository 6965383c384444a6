package com.duowan.ark;

import android.app.Application;
import android.util.Log;

/**
 * Start of the Ark framework: keeps the app's build values and sets up Ark's logging through the
 * wrapper that the app hands in.
 */
public class Ark {

    private static final String LOG_TAG = "Ark";

    /**
     * Logging is set up through the wrapper only if it is not already running, which the wrapper
     * answers with isDebugMode. A debuggable app also logs to the system log and from VERBOSE on;
     * otherwise from DEBUG on.
     */
    public static void init(Application app, int buildNumber, boolean debuggable, KLogMgrWrapper logWrapper) {
        ArkValue.init(buildNumber, debuggable);
        if (!logWrapper.isDebugMode()) {
            logWrapper.init(app);
        }
        logWrapper.setDebugMode(debuggable);
        logWrapper.setLogTag(LOG_TAG);
        logWrapper.setFileLogEnabled(debuggable);
        logWrapper.setLogLevel(debuggable ? Log.VERBOSE : Log.DEBUG);
    }
}
