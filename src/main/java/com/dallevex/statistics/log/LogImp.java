package com.dallevex.statistics.log;

import android.util.Log;

/**
 * Only the tag and the format string reach the log; args are not applied. A null tag throws on
 * toString.
 */
public class LogImp implements IL {

    @Override
    public void debug(Object tag, String format, Object... args) {
        Log.d(tag.toString(), format);
    }

    @Override
    public void error(Object tag, String format, Object... args) {
        Log.e(tag.toString(), format);
    }

    @Override
    public void info(Object tag, String format, Object... args) {
        Log.i(tag.toString(), format);
    }

    @Override
    public void warn(Object tag, String format, Object... args) {
        Log.w(tag.toString(), format);
    }
}
