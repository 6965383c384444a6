/*
 * Every level formats its message with format and passes it to android.util.Log under the caller's
 * tag; h logs at info level just as i does.
 */
package com.dallevex.hysignal.util;

import android.util.Log;

/**
 * The long link's log, formatted with String.format.
 */
public final class HySignalLog {

    private HySignalLog() {
    }

    /** Debug. */
    public static void d(String tag, String format, Object... args) {
        Log.d(tag, format(format, args));
    }

    /** Info. */
    public static void i(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    /** Info of a step reached. */
    public static void h(String tag, String format, Object... args) {
        Log.i(tag, format(format, args));
    }

    /** Warning. */
    public static void w(String tag, String format, Object... args) {
        Log.w(tag, format(format, args));
    }

    /** Error. */
    public static void e(String tag, String format, Object... args) {
        Log.e(tag, format(format, args));
    }

    private static String format(String format, Object... args) {
        // With no arguments the text is logged as is, so d(tag, "100%") prints 100% instead of
        // throwing from String.format; with arguments, a malformed format still throws.
        return args.length == 0 ? format : String.format(format, args);
    }
}
