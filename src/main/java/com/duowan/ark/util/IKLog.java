/*
 * Defines the logging back end that KLog forwards to. For each level from verbose to fatal there
 * are overloads taking a caller with a message, a format string with arguments, a throwable, or
 * both, plus a message-only form. Other members switch output on or off, set the tag, report
 * uncaught exceptions and flush to disk. They also get and set the console and file log levels,
 * and isLogLevelEnabled answers whether a level would be logged.
 */
package com.duowan.ark.util;

public interface IKLog {

    void setEnabled(boolean enable);

    void setTag(String tag);

    void uncaughtException(Throwable throwable);

    void verbose(Object caller, String msg);

    /**
     * Callers pass printf-style %s placeholders with their arguments, as IAHelper does with a
     * field and an exception.
     */
    void verbose(Object caller, String msg, Object... args);

    void verbose(Object caller, String msg, Throwable throwable);

    void verbose(Object caller, Throwable t);

    void verbose(String msg);

    void debug(Object caller, String msg);

    void debug(Object caller, String msg, Object... args);

    void debug(Object caller, String msg, Throwable throwable);

    void debug(Object caller, Throwable t);

    void debug(String msg);

    void info(Object caller, String msg);

    void info(Object caller, String msg, Object... args);

    void info(Object caller, String msg, Throwable throwable);

    void info(Object caller, Throwable t);

    void info(String msg);

    void warn(Object caller, String msg);

    void warn(Object caller, String msg, Object... args);

    void warn(Object caller, String msg, Throwable throwable);

    void warn(Object caller, Throwable t);

    void warn(String msg);

    void error(Object caller, String msg);

    void error(Object caller, String msg, Object... args);

    void error(Object caller, String msg, Throwable throwable);

    void error(Object caller, Throwable t);

    void error(String msg);

    void fatal(Object caller, String msg);

    void fatal(Object caller, String msg, Object... args);

    void fatal(Object caller, String msg, Throwable throwable);

    void fatal(Object caller, Throwable t);

    void fatal(String msg);

    void flushToDisk();

    void setLogLevel(int logLevel);

    int getLogLevel();

    void setFileLogLevel(int logLevel);

    boolean isLogLevelEnabled(int level);
}
