/*
 * An adapter that passes every LogApi call, with its arguments unchanged, to the same-named static
 * method of KLog. It keeps no state, so all instances share KLog's single level, config, tag and
 * open file.
 */
package com.dallevex.mtp.logwrapper;

import com.dallevex.mtp.api.LogApi;

/**
 * The LogApi that LoggerWrapper plants in MTPApi: every call goes to KLog.
 */
public class KLogImpl implements LogApi {
    @Override
    public boolean isLogLevelEnabled(int level) {
        // Reads KLog's global level, so a setLogLevel call anywhere applies through every LogApi
        // user.
        return KLog.isLogLevelEnabled(level);
    }

    @Override
    public void verbose(String message) {
        // Messages without a category are tagged with KLog's default tag.
        KLog.verbose(message);
    }

    @Override
    public void debug(String message) {
        KLog.debug(message);
    }

    @Override
    public void info(String message) {
        KLog.info(message);
    }

    @Override
    public void warn(String message) {
        KLog.warn(message);
    }

    @Override
    public void error(String message) {
        KLog.error(message);
    }

    @Override
    public void fatal(String message) {
        KLog.fatal(message);
    }

    @Override
    public void verbose(Object category, String message) {
        // KLog turns the category into the tag: a String as it is, any other object as its simple
        // class name.
        KLog.verbose(category, message);
    }

    @Override
    public void debug(Object category, String message) {
        KLog.debug(category, message);
    }

    @Override
    public void info(Object category, String message) {
        KLog.info(category, message);
    }

    @Override
    public void warn(Object category, String message) {
        KLog.warn(category, message);
    }

    @Override
    public void error(Object category, String message) {
        KLog.error(category, message);
    }

    @Override
    public void fatal(Object category, String message) {
        KLog.fatal(category, message);
    }

    @Override
    public void verbose(Object category, String message, Object... args) {
        // The varargs array is passed on as it is. KLog checks the level before formatting, so
        // disabled calls cost no String.format.
        KLog.verbose(category, message, args);
    }

    @Override
    public void debug(Object category, String message, Object... args) {
        KLog.debug(category, message, args);
    }

    @Override
    public void info(Object category, String message, Object... args) {
        KLog.info(category, message, args);
    }

    @Override
    public void warn(Object category, String message, Object... args) {
        KLog.warn(category, message, args);
    }

    @Override
    public void error(Object category, String message, Object... args) {
        KLog.error(category, message, args);
    }

    @Override
    public void fatal(Object category, String message, Object... args) {
        // Unlike the other varargs levels, KLog's fatal formats without checking the level first;
        // log() still filters the line afterwards.
        KLog.fatal(category, message, args);
    }

    @Override
    public void verbose(Object category, String message, Throwable throwable) {
        // A Throwable argument resolves to KLog's Throwable overload rather than the varargs one,
        // because Java prefers the fixed-arity method. The stack trace is therefore appended, not
        // formatted into the message.
        KLog.verbose(category, message, throwable);
    }

    @Override
    public void debug(Object category, String message, Throwable throwable) {
        KLog.debug(category, message, throwable);
    }

    @Override
    public void info(Object category, String message, Throwable throwable) {
        KLog.info(category, message, throwable);
    }

    @Override
    public void warn(Object category, String message, Throwable throwable) {
        KLog.warn(category, message, throwable);
    }

    @Override
    public void error(Object category, String message, Throwable throwable) {
        KLog.error(category, message, throwable);
    }

    @Override
    public void fatal(Object category, String message, Throwable throwable) {
        KLog.fatal(category, message, throwable);
    }

    @Override
    public void verbose(Object category, Throwable throwable) {
        // Logs an empty message, so the line holds only the stack trace.
        KLog.verbose(category, throwable);
    }

    @Override
    public void debug(Object category, Throwable throwable) {
        KLog.debug(category, throwable);
    }

    @Override
    public void info(Object category, Throwable throwable) {
        KLog.info(category, throwable);
    }

    @Override
    public void warn(Object category, Throwable throwable) {
        KLog.warn(category, throwable);
    }

    @Override
    public void error(Object category, Throwable throwable) {
        KLog.error(category, throwable);
    }

    @Override
    public void fatal(Object category, Throwable throwable) {
        KLog.fatal(category, throwable);
    }

    @Override
    public void flushToDisk() {
        // Pushes lines that KLog's FileWriter is still buffering out to the log file.
        KLog.flushToDisk();
    }

    @Override
    public void uncaughtException(Throwable throwable) {
        // KLog logs the throwable at ERROR and then flushes, so the trace reaches the file at
        // once.
        KLog.uncaughtException(throwable);
    }
}
