/*
 * Static wrapper over the xlog library. init validates an XLogConfig, applies its file, console
 * and API-level settings, opens the appender and, when the native library loaded, installs an Xlog
 * instance as the Log implementation. The level, appender, flush and close calls and the tagged
 * logging helpers forward straight to Log or Xlog. A static flag lets init succeed at most once,
 * so any later change has to go through the individual setters.
 */
package com.dallevex.mtp.xlog;

import android.os.Build;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

public final class XLogClient {

    private static final String TAG = "XLogClient";

    // loglevel
    public static final int LEVEL_ALL       = 0;
    public static final int LEVEL_VERBOSE   = 0;
    public static final int LEVEL_DEBUG     = 1;
    public static final int LEVEL_INFO      = 2;
    public static final int LEVEL_WARNING   = 3;
    public static final int LEVEL_ERROR     = 4;
    public static final int LEVEL_FATAL     = 5;
    public static final int LEVEL_NONE      = 6; // never print

    // appender mode
    public static final int AppednerModeAsync = 0;
    public static final int AppednerModeSync = 1;

    /**
     * Set by the first successful init and never cleared; reads and writes happen inside the
     * synchronized init.
     */
    private static boolean sInited;

    private XLogClient() {

    }


    /**
     * 设置日志级别，低于21的系统上忽略native库未加载的错误
     *
     * @param level log level
     */
    public static void setLogLevel(int level) {
        // On API 21 and above, a link error from the native call propagates to the caller. On
        // older systems it is caught and printed, so the call does nothing.
        if (Build.VERSION.SDK_INT >= 21) {
            Log.setLevel(level);
        } else {
            try {
                Log.setLevel(level);
            } catch (UnsatisfiedLinkError e) {
                e.printStackTrace();
            }
        }
    }

    public static int getLogLevel() {
        return Log.getLogLevel();
    }

    public static void setAppenderMode(int mode) {
        Log.setAppenderMode(mode);
    }

    /**
     * 仅在native库加载成功时打开Xlog appender
     */
    public static void appenderOpen(int level, int mode, String cacheDir, String logDir, String nameprefix) {
        // The native appenderOpen is not called at all when the library failed to load.
        if (Xlog.loadLibSuccess) {
            Xlog.appenderOpen(level, mode, cacheDir, logDir, nameprefix, null);
        }
    }

    public static void appenderFlush(boolean isSync) {
        Log.appenderFlush(isSync);
    }

    public static void appenderClose() {
        Log.appenderClose();
    }

    /**
     * 是否打印控制台
     *
     * @param isOpen
     */
    public static void setConsoleLogOpen(boolean isOpen) {
        Log.setConsoleLogOpen(isOpen);
    }

    public static void v(String actionName, long logId, String msg) {
        v(actionName, logId, msg, null);
    }

    /**
     * The three-argument overloads of v, d, i, w, e and f pass a null args array, which these
     * varargs forms hand on unchanged to Log.
     */
    public static void v(String actionName, long logId, String msg, Object... args) {
        Log.hyLogV(actionName, logId, msg, args);
    }

    public static void d(String actionName, long logId, String msg) {
        d(actionName, logId, msg, null);
    }

    public static void d(String actionName, long logId, String msg, Object... args) {
        Log.hyLogD(actionName, logId, msg, args);
    }

    public static void i(String actionName, long logId, String msg) {
        i(actionName, logId, msg, null);
    }

    public static void i(String actionName, long logId, String msg, Object... args) {
        Log.hyLogI(actionName, logId, msg, args);
    }

    public static void w(String actionName, long logId, String msg) {
        w(actionName, logId, msg, null);
    }

    public static void w(String actionName, long logId, String msg, Object... args) {
        Log.hyLogW(actionName, logId, msg, args);
    }

    public static void e(String actionName, long logId, String msg) {
        e(actionName, logId, msg, null);
    }

    public static void e(String actionName, long logId, String msg, Object... args) {
        Log.hyLogE(actionName, logId, msg, args);
    }

    public static void f(String tag, String msg) {
        f(tag, msg, null);
    }

    public static void f(String tag, String msg, Object... args) {
        Log.f(tag, msg, args);
    }

    public static void setFsProt(boolean enabled) {
        Log.setFsProtMode(enabled);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        Log.printErrStackTrace(tag, tr, format, args);
    }


    public static void setMaxFileSize(long maxFileSize) {
        Xlog.setMaxFileSize(maxFileSize);
    }


    public static void setMaxFileCount(int maxFileCount) {
        Xlog.setMaxFileCount(maxFileCount);
    }

    /**
     * Returns false with no side effects when init has already run or the config fails
     * checkConfig. Otherwise it applies the console, size, count, protection and API-level
     * settings before appenderOpen.
     */
    public static synchronized boolean init(XLogConfig config) {
        if (sInited) {
            Log.e(TAG, "has init, return");
            return false;
        }
        if (!checkConfig(config)) {
            Log.e(TAG, "check config false, return");
            return false;
        }
        Log.setConsoleLogOpen(config.isConsoleLogOpen);
        Xlog.setMaxFileSize(config.maxFileByteSize);
        Xlog.setMaxFileCount(config.maxFileCount);
        Xlog.setFsProtMode(config.fsProtMode);
        Xlog.setApiLevel(config.apiLevel);
        Xlog.appenderOpen(config.level, config.mode, config.cacheDir, config.logDir, config.namePrefix, null);
        // appenderOpen above runs unconditionally, but the Log implementation is replaced only
        // when the native library loaded. Otherwise Log keeps its current implementation.
        if (Xlog.loadLibSuccess) {
            Log.setLogImp(new Xlog());
        }
        // The flag is set even when the native library did not load, so a second init is refused
        // either way.
        sInited = true;
        return true;
    }

    /**
     * Checks the fields in order, stops at the first failure and logs which field failed. For
     * example, level 7 fails before mode is looked at. cacheDir is not checked, and a file size or
     * count of zero passes.
     */
    private static boolean checkConfig(XLogConfig xLogConfig) {
        if (xLogConfig == null) {
            Log.e(TAG, "xlog config is null, return");
            return false;
        }
        if (xLogConfig.level < LEVEL_VERBOSE || xLogConfig.level > LEVEL_NONE) {
            Log.e(TAG, "xlog config level is wrong, return");
            return false;
        }
        if (xLogConfig.mode < AppednerModeAsync || xLogConfig.mode > AppednerModeSync) {
            Log.e(TAG, "xlog config mode is wrong, return");
            return false;
        }
        if (xLogConfig.logDir == null) {
            Log.e(TAG, "xlog config logDir is null, return");
            return false;
        }
        if (xLogConfig.namePrefix == null) {
            Log.e(TAG, "xlog config namePrefix is null, return");
            return false;
        }
        if (xLogConfig.maxFileByteSize < 0) {
            Log.e(TAG, "xlog config maxFileSize<0, return");
            return false;
        }
        if (xLogConfig.maxFileCount < 0) {
            Log.e(TAG, "xlog config maxFileCount<0, return");
            return false;
        }
        return true;
    }

}
