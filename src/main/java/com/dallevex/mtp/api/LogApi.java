package com.dallevex.mtp.api;

/**
 * The logger that MTP code writes to through MTPApi.LOGGER (LogApiImpl, ArkLogImpl and KLogImpl
 * implement it).
 */
public interface LogApi {
    boolean isLogLevelEnabled(int level);

    void verbose(String message);

    void debug(String message);

    void info(String message);

    void warn(String message);

    void error(String message);

    void fatal(String message);

    void verbose(Object category, String message);

    void debug(Object category, String message);

    void info(Object category, String message);

    void warn(Object category, String message);

    void error(Object category, String message);

    void fatal(Object category, String message);

    void verbose(Object category, String message, Object... args);

    void debug(Object category, String message, Object... args);

    void info(Object category, String message, Object... args);

    void warn(Object category, String message, Object... args);

    void error(Object category, String message, Object... args);

    void fatal(Object category, String message, Object... args);

    void verbose(Object category, String message, Throwable throwable);

    void debug(Object category, String message, Throwable throwable);

    void info(Object category, String message, Throwable throwable);

    void warn(Object category, String message, Throwable throwable);

    void error(Object category, String message, Throwable throwable);

    void fatal(Object category, String message, Throwable throwable);

    void verbose(Object category, Throwable throwable);

    void debug(Object category, Throwable throwable);

    void info(Object category, Throwable throwable);

    void warn(Object category, Throwable throwable);

    void error(Object category, Throwable throwable);

    void fatal(Object category, Throwable throwable);

    void flushToDisk();

    void uncaughtException(Throwable throwable);
}
