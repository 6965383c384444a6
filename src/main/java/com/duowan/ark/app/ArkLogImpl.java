/*
 * Adapts the project's logging to the LogApi interface by forwarding every call unchanged to KLog
 * or KLogMgr, adding no filtering or formatting of its own. Each of the six levels (debug, info,
 * warn, verbose, error and fatal) has five overloads: tag with throwable, tag with message and
 * throwable, tag with message, tag with format string and arguments, or a bare message. Each
 * overload maps to the KLog method of the same name and parameter shape. Flushing, the level check
 * and uncaught exception reporting go to KLogMgr instead. BaseApp installs one instance as the
 * MTPApi logger in its static initializer.
 */
package com.duowan.ark.app;

import com.duowan.ark.util.KLog;
import com.duowan.ark.util.KLogMgr;
import com.dallevex.mtp.api.LogApi;

public class ArkLogImpl implements LogApi {
    /**
     * The tag is typed as Object, so any value may be passed as a tag; how it is turned into text
     * is decided by KLog.
     */
    @Override
    public void debug(Object tag, Throwable throwable) {
        KLog.debug(tag, throwable);
    }

    @Override
    public void debug(Object tag, String message, Throwable throwable) {
        KLog.debug(tag, message, throwable);
    }

    @Override
    public void debug(Object tag, String message) {
        KLog.debug(tag, message);
    }

    /**
     * The format arguments are passed on as the same array, so formatting of message against
     * objects happens in KLog, not here.
     */
    @Override
    public void debug(Object tag, String message, Object... objects) {
        KLog.debug(tag, message, objects);
    }

    /**
     * The message-only overloads pass no tag, so the choice of tag in this case is left to KLog.
     */
    @Override
    public void debug(String message) {
        KLog.debug(message);
    }

    @Override
    public void info(Object tag, Throwable throwable) {
        KLog.info(tag, throwable);
    }

    @Override
    public void info(Object tag, String message, Throwable throwable) {
        KLog.info(tag, message, throwable);
    }

    @Override
    public void info(Object tag, String message) {
        KLog.info(tag, message);
    }

    @Override
    public void info(Object tag, String message, Object... objects) {
        KLog.info(tag, message, objects);
    }

    @Override
    public void info(String message) {
        KLog.info(message);
    }

    @Override
    public void warn(Object tag, Throwable throwable) {
        KLog.warn(tag, throwable);
    }

    @Override
    public void warn(Object tag, String message, Throwable throwable) {
        KLog.warn(tag, message, throwable);
    }

    @Override
    public void warn(Object tag, String message) {
        KLog.warn(tag, message);
    }

    @Override
    public void warn(Object tag, String message, Object... objects) {
        KLog.warn(tag, message, objects);
    }

    @Override
    public void warn(String message) {
        KLog.warn(message);
    }

    @Override
    public void verbose(Object tag, Throwable throwable) {
        KLog.verbose(tag, throwable);
    }

    @Override
    public void verbose(Object tag, String message, Throwable throwable) {
        KLog.verbose(tag, message, throwable);
    }

    @Override
    public void verbose(Object tag, String message) {
        KLog.verbose(tag, message);
    }

    @Override
    public void verbose(Object tag, String message, Object... objects) {
        KLog.verbose(tag, message, objects);
    }

    @Override
    public void verbose(String message) {
        KLog.verbose(message);
    }

    @Override
    public void error(Object tag, Throwable throwable) {
        KLog.error(tag, throwable);
    }

    @Override
    public void error(Object tag, String message, Throwable throwable) {
        KLog.error(tag, message, throwable);
    }

    @Override
    public void error(Object tag, String message) {
        KLog.error(tag, message);
    }

    @Override
    public void error(Object tag, String message, Object... objects) {
        KLog.error(tag, message, objects);
    }

    @Override
    public void error(String message) {
        KLog.error(message);
    }

    /**
     * Fatal calls are forwarded exactly like the other levels; any extra effect of the fatal level
     * comes from KLog.
     */
    @Override
    public void fatal(Object tag, Throwable throwable) {
        KLog.fatal(tag, throwable);
    }

    @Override
    public void fatal(Object tag, String message, Throwable throwable) {
        KLog.fatal(tag, message, throwable);
    }

    @Override
    public void fatal(Object tag, String message) {
        KLog.fatal(tag, message);
    }

    @Override
    public void fatal(Object tag, String message, Object... objects) {
        KLog.fatal(tag, message, objects);
    }

    @Override
    public void fatal(String message) {
        KLog.fatal(message);
    }

    /**
     * Output buffering and the actual disk write are handled by KLogMgr.flush; this method only
     * triggers it.
     */
    @Override
    public void flushToDisk() {
        KLogMgr.flush();
    }

    /**
     * logLevel is passed through as is; its numbering must match what KLogMgr.isLogLevelEnabled
     * expects, not anything defined here.
     */
    @Override
    public boolean isLogLevelEnabled(int logLevel) {
        return KLogMgr.isLogLevelEnabled(logLevel);
    }

    /**
     * The throwable is only handed to KLogMgr; this method neither rethrows it nor ends the
     * process itself.
     */
    @Override
    public void uncaughtException(Throwable throwable) {
        KLogMgr.uncaughtException(throwable);
    }
}
