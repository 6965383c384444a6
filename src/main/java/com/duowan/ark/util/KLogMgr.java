/*
 * Installs a logger into the app's KLog facade that passes its calls on to the logwrapper KLog,
 * after configuring that library with a log directory, a 4 MiB file size cap and time-based file
 * names. init picks the directory from the app's external storage, with two fallbacks, and then
 * runs setupKLog. The static helpers at the bottom all go through the facade, not the library.
 * debugMode, written by setDebugMode, decides whether a formatting failure in the varargs methods
 * is rethrown or replaced by a plain fallback message.
 */
package com.duowan.ark.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dallevex.mtp.logwrapper.KLogCfg;

import java.io.File;

/**
 * Routes the app's KLog facade to the com.dallevex.mtp.logwrapper KLog. Call init once; it fills
 * logDir, which setupKLog needs.
 */
public class KLogMgr {

    /**
     * Set inside init under its lock. Stays true even if setup later throws.
     */
    private static volatile boolean initialized = false;
    /**
     * Handed to the logwrapper as its log path; it is assigned only in init, on one of three
     * paths.
     */
    private static File logDir;
    /**
     * Last value given to KLog.setFileLogLevel: 30 in debug mode, 20 otherwise.
     */
    private static int logLevel;
    /**
     * Volatile because the installed logger reads it on whichever thread logs, while setDebugMode
     * writes it under the class lock.
     */
    static volatile boolean debugMode;

    /**
     * Reads logDir, so calling this before init has set it throws a NullPointerException.
     */
    public static void setupKLog(Context ctx) {
        KLogCfg cfg = new KLogCfg();
        // 4 * 1024 * 1024L is 4,194,304 bytes; the L suffix makes the product a long.
        cfg.setMaxFileSize(4 * 1024 * 1024L);
        cfg.setFileFileNameStyle(KLogCfg.LogFileNameStyle.fileNameByTime);
        cfg.setLogPath(logDir.getAbsolutePath());

        // The library is configured here, before setLogger below hands the facade a logger that
        // calls into it.
        com.dallevex.mtp.logwrapper.KLog.init(ctx, cfg);

        // Each override calls the logwrapper method of the same level with the same arguments,
        // except that setFileLogLevel maps to setMaxFileCount and setEnabled maps to
        // setSysLogEnabled.
        KLog.setLogger(new IKLog() {
            @Override
            public void setFileLogLevel(int level) {
                com.dallevex.mtp.logwrapper.KLog.setMaxFileCount(level);
            }

            @Override
            public void setEnabled(boolean enable) {
                com.dallevex.mtp.logwrapper.KLog.setSysLogEnabled(enable);
            }

            @Override
            public void debug(String s) {
                com.dallevex.mtp.logwrapper.KLog.debug(s);
            }

            @Override
            public void error(String s) {
                com.dallevex.mtp.logwrapper.KLog.error(s);
            }

            @Override
            public void fatal(String s) {
                com.dallevex.mtp.logwrapper.KLog.fatal(s);
            }

            @Override
            public void flushToDisk() {
                com.dallevex.mtp.logwrapper.KLog.flushToDisk();
            }

            @Override
            public int getLogLevel() {
                return com.dallevex.mtp.logwrapper.KLog.getLogLevel();
            }

            @Override
            public void info(String s) {
                com.dallevex.mtp.logwrapper.KLog.info(s);
            }

            @Override
            public boolean isLogLevelEnabled(int i) {
                return com.dallevex.mtp.logwrapper.KLog.isLogLevelEnabled(i);
            }

            @Override
            public void setLogLevel(int i) {
                com.dallevex.mtp.logwrapper.KLog.setLogLevel(i);
            }

            @Override
            public void setTag(String s) {
                com.dallevex.mtp.logwrapper.KLog.setTag(s);
            }

            @Override
            public void uncaughtException(Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.uncaughtException(throwable);
            }

            @Override
            public void verbose(String s) {
                com.dallevex.mtp.logwrapper.KLog.verbose(s);
            }

            @Override
            public void warn(String s) {
                com.dallevex.mtp.logwrapper.KLog.warn(s);
            }

            @Override
            public void debug(Object o, String s) {
                com.dallevex.mtp.logwrapper.KLog.debug(o, s);
            }

            @Override
            public void error(Object o, String s) {
                com.dallevex.mtp.logwrapper.KLog.error(o, s);
            }

            @Override
            public void fatal(Object o, String s) {
                com.dallevex.mtp.logwrapper.KLog.fatal(o, s);
            }

            @Override
            public void info(Object o, String s) {
                com.dallevex.mtp.logwrapper.KLog.info(o, s);
            }

            @Override
            public void verbose(Object o, String s) {
                com.dallevex.mtp.logwrapper.KLog.verbose(o, s);
            }

            @Override
            public void warn(Object o, String s) {
                com.dallevex.mtp.logwrapper.KLog.warn(o, s);
            }

            // Formatting s with args can throw on a bad pattern or mismatched args. In debug mode
            // the throwable is rethrown so the caller sees it. Otherwise the raw pattern is logged
            // with a marker appended, and args are dropped.
            @Override
            public void debug(Object o, String s, Object... args) {
                try {
                    com.dallevex.mtp.logwrapper.KLog.debug(o, s, args);
                } catch (Throwable throwable) {
                    if (debugMode) {
                        throw throwable;
                    }
                    // The debug, info, warn and verbose fallbacks all log at verbose, so a failed
                    // call's message lands on a different level than the one requested.
                    com.dallevex.mtp.logwrapper.KLog.verbose(o, s + "--ShitFormatterDetected,mayLostParams--");
                }
            }

            @Override
            public void error(Object o, String s, Object... args) {
                try {
                    com.dallevex.mtp.logwrapper.KLog.error(o, s, args);
                } catch (Throwable throwable) {
                    if (debugMode) {
                        throw throwable;
                    }
                    com.dallevex.mtp.logwrapper.KLog.error(o, s + "--ShitFormatterDetected,mayLostParams--");
                }
            }

            @Override
            public void fatal(Object o, String s, Object... args) {
                try {
                    com.dallevex.mtp.logwrapper.KLog.fatal(o, s, args);
                } catch (Throwable throwable) {
                    if (debugMode) {
                        throw throwable;
                    }
                    // Like error, fatal keeps its fallback at its own level.
                    com.dallevex.mtp.logwrapper.KLog.fatal(o, s + "--ShitFormatterDetected,mayLostParams--");
                }
            }

            @Override
            public void info(Object o, String s, Object... args) {
                try {
                    com.dallevex.mtp.logwrapper.KLog.info(o, s, args);
                } catch (Throwable throwable) {
                    if (debugMode) {
                        throw throwable;
                    }
                    // As with debug, a failed info call is recorded at verbose rather than info.
                    com.dallevex.mtp.logwrapper.KLog.verbose(o, s + "--ShitFormatterDetected,mayLostParams--");
                }
            }

            @Override
            public void verbose(Object o, String s, Object... args) {
                try {
                    com.dallevex.mtp.logwrapper.KLog.verbose(o, s, args);
                } catch (Throwable throwable) {
                    if (debugMode) {
                        throw throwable;
                    }
                    com.dallevex.mtp.logwrapper.KLog.verbose(o, s + "--ShitFormatterDetected,mayLostParams--");
                }
            }

            @Override
            public void warn(Object o, String s, Object... args) {
                try {
                    com.dallevex.mtp.logwrapper.KLog.warn(o, s, args);
                } catch (Throwable throwable) {
                    if (debugMode) {
                        throw throwable;
                    }
                    // As with debug, a failed warn call is recorded at verbose rather than warn.
                    com.dallevex.mtp.logwrapper.KLog.verbose(o, s + "--ShitFormatterDetected,mayLostParams--");
                }
            }

            // The Throwable overloads have no try block, so a failure inside the library reaches
            // the caller whatever debugMode is.
            @Override
            public void debug(Object o, String s, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.debug(o, s, throwable);
            }

            @Override
            public void error(Object o, String s, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.error(o, s, throwable);
            }

            @Override
            public void fatal(Object o, String s, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.fatal(o, s, throwable);
            }

            @Override
            public void info(Object o, String s, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.info(o, s, throwable);
            }

            @Override
            public void verbose(Object o, String s, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.verbose(o, s, throwable);
            }

            @Override
            public void warn(Object o, String s, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.warn(o, s, throwable);
            }

            @Override
            public void debug(Object o, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.debug(o, throwable);
            }

            @Override
            public void error(Object o, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.error(o, throwable);
            }

            @Override
            public void fatal(Object o, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.fatal(o, throwable);
            }

            @Override
            public void info(Object o, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.info(o, throwable);
            }

            @Override
            public void verbose(Object o, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.verbose(o, throwable);
            }

            @Override
            public void warn(Object o, Throwable throwable) {
                com.dallevex.mtp.logwrapper.KLog.warn(o, throwable);
            }
        });
    }

    public static void flush() {
        // Like the other static helpers below, this goes through the facade rather than calling
        // the logwrapper directly.
        KLog.flushToDisk();
    }

    public static int getLogLevel() {
        return KLog.getLogLevel();
    }

    /**
     * Synchronized on the class together with the flag check, so two concurrent first calls cannot
     * both run setup. A repeat call only logs a warning, carrying a stack trace from a fresh
     * RuntimeException, and returns without touching logDir.
     */
    public static synchronized void init(Context ctx) {
        if (initialized) {
            Log.w(KLogMgr.class.getSimpleName(), "Err! duplicate init()",
                    new RuntimeException("trace_duplicate_init"));
            return;
        }

        // Setting the flag before the directory lookup and setupKLog means that a failing setup
        // cannot be retried by calling init again, because the check above returns early.
        initialized = true;
        try {
            // If getExternalFilesDir yields null, getAbsolutePath throws a NullPointerException
            // and the catch below builds a fallback path. On success the result is that directory
            // plus a "logs" child.
            String externalDir = ctx.getExternalFilesDir("").getAbsolutePath();
            logDir = new File(externalDir + File.separator + "logs");
        } catch (Exception e) {
            try {
                // Below Android 10 the path is built from the external storage root; from Q on, a
                // fixed /sdcard prefix is used. For a package p, both give
                // .../Android/data/p/files/logs.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    logDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                            + "/Android/data/" + ctx.getPackageName() + "/files/logs");
                } else {
                    logDir = new File("/sdcard/Android/data/" + ctx.getPackageName() + "/files/logs");
                }
            } catch (Exception ex) {
                // Used if even the storage lookup above throws; it is the same path as the
                // Q-and-later branch.
                logDir = new File("/sdcard/Android/data/" + ctx.getPackageName() + "/files/logs");
            }
        }
        // Runs while the lock is still held, after logDir has been set on every branch above, so
        // setupKLog's read of logDir finds a value.
        setupKLog(ctx);
    }

    /**
     * Reports only that init ran, not that setup succeeded.
     */
    public static boolean isInitialized() {
        return initialized;
    }

    public static boolean isLogLevelEnabled(int loglevel) {
        return KLog.isLogLevelEnabled(loglevel);
    }

    public static void setLogLevel(int loglevel) {
        KLog.setLogLevel(loglevel);
    }

    public static void setTag(String tag) {
        KLog.setTag(tag);
    }

    public static void setSysLogEnabled(boolean enable) {
        KLog.setEnabled(enable);
    }

    /**
     * Synchronized so that debugMode and logLevel change together. The level then goes to the
     * facade's setFileLogLevel, which the installed logger forwards to setMaxFileCount.
     */
    public static synchronized void setDebugMode(boolean debug) {
        debugMode = debug;
        logLevel = debugMode ? 30 : 20;
        KLog.setFileLogLevel(logLevel);
    }

    public static void uncaughtException(Throwable ex) {
        KLog.logUncaught(ex);
    }
}
