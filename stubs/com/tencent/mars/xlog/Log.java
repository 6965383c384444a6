/*
 * Formats each line once with String.format, keeping the raw message when there are no arguments
 * or the format fails. It then sends the line to android.util.Log at the xlog level plus VERBOSE,
 * so FATAL becomes ASSERT, and to the LogImp with a level letter in front, as in "E/text". Flush,
 * close and mode calls are dropped until a LogImp is set.
 */
package com.tencent.mars.xlog;

/**
 * STAND-IN for Tencent Mars xlog's Log (native, not served): the members XLogClient calls. A line
 * at or above the level goes to the system log while the console is open, and to the LogImp set
 * (Xlog, the file appender) once there is one.
 */
public class Log {

    public static final int LEVEL_VERBOSE = 0;
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARNING = 3;
    public static final int LEVEL_ERROR = 4;
    public static final int LEVEL_FATAL = 5;
    public static final int LEVEL_NONE = 6;

    /** Where the lines go after the level check. */
    public interface LogImp {
        void log(int level, String tag, long logId, String msg);

        void appenderFlush(boolean isSync);

        void appenderClose();

        void setAppenderMode(int mode);
    }

    private static final String LEVELS = "VDIWEF";
    private static volatile int level = LEVEL_VERBOSE;
    private static volatile boolean consoleLogOpen = true;
    private static volatile LogImp logImp;

    private Log() {
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static int getLogLevel() {
        return level;
    }

    public static void setConsoleLogOpen(boolean isOpen) {
        consoleLogOpen = isOpen;
    }

    public static void setAppenderMode(int mode) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.setAppenderMode(mode);
        }
    }

    public static void appenderFlush(boolean isSync) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderFlush(isSync);
        }
    }

    public static void appenderClose() {
        LogImp imp = logImp;
        if (imp != null) {
            imp.appenderClose();
        }
    }

    public static void setFsProtMode(boolean enabled) {
        Xlog.setFsProtMode(enabled);
    }

    public static void hyLogV(String actionName, long logId, String msg, Object... args) {
        write(LEVEL_VERBOSE, actionName, logId, msg, args);
    }

    public static void hyLogD(String actionName, long logId, String msg, Object... args) {
        write(LEVEL_DEBUG, actionName, logId, msg, args);
    }

    public static void hyLogI(String actionName, long logId, String msg, Object... args) {
        write(LEVEL_INFO, actionName, logId, msg, args);
    }

    public static void hyLogW(String actionName, long logId, String msg, Object... args) {
        write(LEVEL_WARNING, actionName, logId, msg, args);
    }

    public static void hyLogE(String actionName, long logId, String msg, Object... args) {
        write(LEVEL_ERROR, actionName, logId, msg, args);
    }

    public static void e(String tag, String msg) {
        write(LEVEL_ERROR, tag, 0, msg, (Object[]) null);
    }

    public static void f(String tag, String msg, Object... args) {
        write(LEVEL_FATAL, tag, 0, msg, args);
    }

    public static void printErrStackTrace(String tag, Throwable tr, String format, Object... args) {
        String msg = format(format, args);
        write(LEVEL_ERROR, tag, 0, (msg == null ? "" : msg + "  ") + android.util.Log.getStackTraceString(tr), (Object[]) null);
    }

    private static String format(String msg, Object... args) {
        if (msg == null || args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    private static void write(int lineLevel, String tag, long logId, String msg, Object... args) {
        if (lineLevel < level || level >= LEVEL_NONE) {
            return;
        }
        String text = format(msg, args);
        if (text == null) {
            text = "";
        }
        if (consoleLogOpen) {
            android.util.Log.println(android.util.Log.VERBOSE + lineLevel, tag, text);
        }
        LogImp imp = logImp;
        if (imp != null) {
            imp.log(lineLevel, tag, logId, LEVELS.charAt(Math.min(lineLevel, LEVELS.length() - 1)) + "/" + text);
        }
    }
}
