package com.dallevex.mtp.crashreport;

/**
 * Crash SDK log: goes to the planted ILog, or to android.util.Log when none is planted.
 */
public final class Log {
    private static volatile ILog sLog;

    private Log() {
    }

    public static void setLog(ILog log) {
        sLog = log;
    }

    public static void d(String tag, String msg) {
        if (sLog != null) sLog.debug(tag, msg); else android.util.Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (sLog != null) sLog.info(tag, msg); else android.util.Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (sLog != null) sLog.warn(tag, msg); else android.util.Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        e(tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (sLog != null) sLog.error(tag, msg, t); else android.util.Log.e(tag, msg, t);
    }

    public static void verbose(String tag, String msg) {
        d(tag, msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        e(tag, msg, t);
    }
}
