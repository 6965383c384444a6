package com.dallevex.statistics.log;

import android.util.Log;

/**
 * The format string is applied to args, if any, before it reaches the log. A null tag throws on
 * toString.
 */
public class LogImp implements IL {

    @Override
    public void debug(Object tag, String format, Object... args) {
        Log.d(tag.toString(), message(format, args));
    }

    @Override
    public void error(Object tag, String format, Object... args) {
        Log.e(tag.toString(), message(format, args));
    }

    @Override
    public void info(Object tag, String format, Object... args) {
        Log.i(tag.toString(), message(format, args));
    }

    @Override
    public void warn(Object tag, String format, Object... args) {
        Log.w(tag.toString(), message(format, args));
    }

    private static String message(String format, Object... args) {
        return args == null || args.length == 0 ? format : String.format(format, args);
    }
}
