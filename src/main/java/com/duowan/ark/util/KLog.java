/*
 * Static logging facade: each call forwards to the IKLog installed with setLogger, and while none
 * is installed calls do nothing, except that getLogLevel returns Log.INFO and isLogLevelEnabled
 * returns true. The logger sits in a plain static field, so under the Java memory model a logger
 * set on one thread is not guaranteed to be seen at once by others. externalStorageMounted is
 * computed once, when the class is initialized.
 */
package com.duowan.ark.util;

import android.os.Environment;
import android.util.Log;

public class KLog {

    /**
     * Null until setLogger is called.
     */
    private static IKLog logger;

    public static void setEnabled(boolean enabled) {
        // Messages sent before a logger is installed are dropped, not buffered.
        if(logger != null)
            logger.setEnabled(enabled);
    }

    public static void setTag(String tag) {
        if(logger != null)
            logger.setTag(tag);
    }

    public static void logUncaught(Throwable e) {
        // With no logger installed, uncaught exceptions passed here are not reported.
        if(logger != null)
            logger.uncaughtException(e);
    }

    public static void verbose(Object caller, String msg) {
        if(logger != null)
            logger.verbose(caller, msg);
    }

    /**
     * When the third argument is a Throwable, Java picks this overload over the varargs one, so
     * error(this, "failed %s", e) logs the throwable and leaves the %s unfilled.
     */
    public static void verbose(Object caller, String msg, Throwable throwable) {
        if(logger != null)
            logger.verbose(caller, msg, throwable);
    }

    /**
     * Two or more extra arguments, or a non-Throwable one, land here and go to the format-string
     * overload.
     */
    public static void verbose(Object caller, String msg, Object... args) {
        if(logger != null)
            logger.verbose(caller, msg, args);
    }

    /**
     * Logs only the throwable, with no message text.
     */
    public static void verbose(Object caller, Throwable t) {
        if(logger != null)
            logger.verbose(caller, t);
    }

    /**
     * The message-only form passes no caller object.
     */
    public static void verbose(String msg) {
        if(logger != null)
            logger.verbose(msg);
    }

    public static void warn(Object caller, String msg) {
        if(logger != null)
            logger.warn(caller, msg);
    }

    public static void warn(Object caller, String msg, Throwable throwable) {
        if(logger != null)
            logger.warn(caller, msg, throwable);
    }

    public static void warn(Object caller, String msg, Object... args) {
        if(logger != null)
            logger.warn(caller, msg, args);
    }

    public static void warn(Object caller, Throwable t) {
        if(logger != null)
            logger.warn(caller, t);
    }

    public static void warn(String msg) {
        if(logger != null)
            logger.warn(msg);
    }

    public static void debug(Object caller, String msg) {
        if(logger != null)
            logger.debug(caller, msg);
    }

    public static void debug(Object caller, String msg, Throwable throwable) {
        if(logger != null)
            logger.debug(caller, msg, throwable);
    }

    public static void debug(Object caller, String msg, Object... args) {
        if(logger != null)
            logger.debug(caller, msg, args);
    }

    public static void debug(Object caller, Throwable t) {
        if(logger != null)
            logger.debug(caller, t);
    }

    public static void debug(String msg) {
        if(logger != null)
            logger.debug(msg);
    }

    public static void error(Object caller, String msg) {
        if(logger != null)
            logger.error(caller, msg);
    }

    public static void error(Object caller, String msg, Throwable throwable) {
        if(logger != null)
            logger.error(caller, msg, throwable);
    }

    public static void error(Object caller, String msg, Object... args) {
        if(logger != null)
            logger.error(caller, msg, args);
    }

    public static void error(Object caller, Throwable t) {
        if(logger != null)
            logger.error(caller, t);
    }

    public static void error(String msg) {
        if(logger != null)
            logger.error(msg);
    }

    public static void fatal(Object caller, String msg) {
        if(logger != null)
            logger.fatal(caller, msg);
    }

    public static void fatal(Object caller, String msg, Throwable throwable) {
        if(logger != null)
            logger.fatal(caller, msg, throwable);
    }

    public static void fatal(Object caller, String msg, Object... args) {
        if(logger != null)
            logger.fatal(caller, msg, args);
    }

    public static void fatal(Object caller, Throwable t) {
        if(logger != null)
            logger.fatal(caller, t);
    }

    public static void fatal(String msg) {
        if(logger != null)
            logger.fatal(msg);
    }

    public static void flushToDisk() {
        // Flushing is skipped entirely when no logger is installed.
        if(logger != null)
            logger.flushToDisk();
    }

    public static int getLogLevel() {
        if(logger != null)
            return logger.getLogLevel();
        // INFO is reported as the level while no logger is installed.
        return Log.INFO;
    }

    public static void info(Object caller, String msg) {
        if(logger != null)
            logger.info(caller, msg);
    }

    public static void info(Object caller, String msg, Throwable throwable) {
        if(logger != null)
            logger.info(caller, msg, throwable);
    }

    public static void info(Object caller, String msg, Object... args) {
        if(logger != null)
            logger.info(caller, msg, args);
    }

    public static void info(Object caller, Throwable t) {
        if(logger != null)
            logger.info(caller, t);
    }

    public static void info(String msg) {
        if(logger != null)
            logger.info(msg);
    }

    public static void setLogger(IKLog logger) {
        // Replaces any previous logger; passing null turns every call back into a no-op.
        KLog.logger = logger;
    }

    public static boolean isLogLevelEnabled(int logLevel) {
        // With no logger this returns true for every level even though nothing is written.
        return logger == null || logger.isLogLevelEnabled(logLevel);
    }

    public static void setLogLevel(int logLevel) {
        // Level changes made before a logger is installed are lost; the new logger keeps its own
        // level.
        if(logger != null)
            logger.setLogLevel(logLevel);
    }

    public static void setFileLogLevel(int logLevel) {
        if(logger != null)
            logger.setFileLogLevel(logLevel);
    }

    /**
     * Evaluated once, when KLog is first loaded, so later mounting or unmounting is not reflected;
     * the state string is compared case-insensitively with MEDIA_MOUNTED.
     */
    public static boolean externalStorageMounted = Environment.getExternalStorageState().equalsIgnoreCase(
            Environment.MEDIA_MOUNTED);
}
