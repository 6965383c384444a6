/*
 * Routes tagged log messages to a replaceable handler. The static info, debug and error methods
 * forward to whatever handler setLogHandler last installed; by default, messages go to Android's
 * Log.
 */
package com.dallevex.hybrid.webview.utils;

import android.util.Log;

public class WebLog {
    public interface ILogHandler {
        void info(String tag, String msg, Object... args);

        void debug(String tag, String msg, Object... args);

        void error(String tag, String msg, Object... args);
    }

    private static final ILogHandler defaultHandler = new ILogHandler() {

        private static final String WEB = "[Web]";

        private String formatMessage(String msg, Object... args) {
            String finalMsg;
            // Only formatted messages get the "[Web]" prefix; with no args the text is passed on
            // unformatted, so a literal '%' is harmless there.
            if (args != null && args.length > 0) {
                finalMsg = WEB + String.format(msg, args);
            } else {
                finalMsg = msg;
            }
            return finalMsg;
        }

        @Override
        public void info(String tag, String msg, Object... args) {
            // Info messages are written at debug level, the same as debug.
            Log.d(tag, formatMessage(msg, args));
        }

        @Override
        public void debug(String tag, String msg, Object... args) {
            Log.d(tag, formatMessage(msg, args));
        }

        @Override
        public void error(String tag, String msg, Object... args) {
            Log.e(tag, formatMessage(msg, args));
        }
    };

    public static void info(String tag, String msg, Object... args) {
        handler.info(tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        handler.error(tag, msg, args);
    }

    /**
     * A null throwable is ignored.
     */
    public static void logThrowable(final String TAG, final Throwable throwable) {
        if (null != throwable) {
            WebLog.error(TAG, "[oak-webview] throwable: %s", throwable.toString());
        }
    }

    public static void debug(String tag, String msg, Object... args) {
        handler.debug(tag, msg, args);
    }

    /**
     * This initializer reads defaultHandler, so that field must stay declared above it; a null
     * passed to setLogHandler makes the next log call throw NullPointerException.
     */
    private static ILogHandler handler = defaultHandler;

    public static void setLogHandler(ILogHandler handler) {
        WebLog.handler = handler;
    }
}
