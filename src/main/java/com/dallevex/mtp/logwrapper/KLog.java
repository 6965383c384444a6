/*
 * Sends log calls to the system log and to per-process log files, filtered by one global level.
 * Every logging overload ends in log(), which drops lines below sLogLevel, builds the text, prints
 * it through android.util.Log when that is enabled, and then passes it to write(). write() and the
 * other synchronized methods hold the class lock over the config, the open file and its writer.
 * write() opens the file named by the chosen style, appends the line, renames the file once it
 * reaches the size limit and prunes old files. No file is written until init() supplies a config
 * with a log path.
 */
package com.dallevex.mtp.logwrapper;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The platform's log: each line at or above the set level (android.util.Log priorities) goes to
 * the log file that init() opens under the configured path, and to the system log while that is
 * enabled. Lines below the level are dropped.
 */
public final class KLog {
    /**
     * Indexed by priority: VERBOSE (2) maps to 'V' and so on up to ASSERT (7), which maps to 'F'.
     * The first two characters fill indexes 0 and 1, and write() clamps priorities outside 0..7.
     */
    private static final String LEVELS = "??VDIWEF";
    /**
     * The volatile fields are read by log() without the lock. The default level, VERBOSE, lets
     * every standard priority through.
     */
    private static volatile int sLogLevel = Log.VERBOSE;
    private static volatile boolean sSysLogEnabled = true;
    private static volatile String sTag = "KLog";
    /**
     * The number of log files trimFiles keeps. A new count takes effect the next time a file is
     * opened.
     */
    private static volatile int sMaxFileCount = 6;
    /**
     * sCfg, sFile and sWriter are only touched under the class lock. sFile is the file sWriter
     * appends to; it is set to null after a rotation so that the next write opens a new file.
     */
    private static KLogCfg sCfg;
    /**
     * Part of every file name. It stays "main" until init() runs.
     */
    private static String sProcessName = "main";
    private static File sFile;
    private static Writer sWriter;

    private KLog() {
    }

    public static synchronized void init(Context context, KLogCfg cfg) {
        sCfg = cfg;
        // A process name such as "app:push" becomes "app_push", so the colon never reaches the
        // file name.
        sProcessName = Utils.getProcessName(context).replace(':', '_');
        // Dropping the open writer makes the next write open a file under the new config and
        // process name.
        closeWriter();
    }

    public static void setLogLevel(int level) {
        sLogLevel = level;
    }

    public static int getLogLevel() {
        return sLogLevel;
    }

    public static boolean isLogLevelEnabled(int level) {
        // Priorities grow with severity. With the level at WARN (5), an ERROR (6) passes and a
        // DEBUG (3) is dropped.
        return level >= sLogLevel;
    }

    public static void setSysLogEnabled(boolean enabled) {
        sSysLogEnabled = enabled;
    }

    public static void setTag(String tag) {
        sTag = tag;
    }

    public static synchronized void setMaxFileCount(int count) {
        sMaxFileCount = count;
    }

    public static void log(int priority, String tag, String msg, Throwable t, boolean format) {
        // The check comes first, so a dropped line never builds its text or stack trace.
        if (!isLogLevelEnabled(priority)) {
            return;
        }
        String text = msg == null ? "" : msg;
        if (t != null) {
            // The stack trace goes on the line after the message. With a null or empty message,
            // the text starts with the newline.
            text = text + '\n' + Log.getStackTraceString(t);
        }
        if (tag == null) {
            tag = sTag;
        }
        if (sSysLogEnabled) {
            // Clamped to ASSERT (7), so a larger priority still prints at the highest system
            // level.
            Log.println(Math.min(priority, Log.ASSERT), tag, text);
        }
        // The file copy is written whether or not the system log is enabled.
        write(priority, tag, text);
    }

    private static synchronized void write(int priority, String tag, String text) {
        // Without a config or a path, file output is skipped silently while the system log still
        // works.
        if (sCfg == null || sCfg.logPath == null) {
            return;
        }
        try {
            File file = currentFile();
            // Reopens when currentFile's name changes (a new day or hour under the date styles) or
            // when an error, a rotation or init() has closed the writer.
            if (!file.equals(sFile) || sWriter == null) {
                closeWriter();
                File dir = file.getParentFile();
                if (dir != null && !dir.exists()) {
                    dir.mkdirs();
                }
                // Append mode keeps the earlier lines of a file with the same name across
                // restarts.
                sWriter = new FileWriter(file, true);
                sFile = file;
                // Pruning runs only when a file is opened, not on every line.
                trimFiles(dir);
            }
            char level = LEVELS.charAt(Math.max(0, Math.min(priority, LEVELS.length() - 1)));
            // Each line reads "<date> <level letter>/<tag>: <text>". Utils supplies the date
            // string.
            sWriter.write(Utils.getDateString() + ' ' + level + '/' + tag + ": " + text + '\n');
            // Once a line brings the file to maxFileSize (4 MB by default), the file is closed and
            // renamed with a millisecond suffix: logs_main.xlog becomes logs_main.xlog.<millis>.
            // The null sFile makes the next write start a fresh file under the plain name.
            if (sFile.length() >= sCfg.maxFileSize) {
                closeWriter();
                sFile.renameTo(new File(sFile.getPath() + '.' + System.currentTimeMillis()));
                sFile = null;
            }
        } catch (IOException e) {
            // On an I/O failure the line is lost and the writer is dropped, so the next write
            // tries to open the file again.
            Log.e(sTag, "write log failed", e);
            closeWriter();
        }
    }

    private static File currentFile() {
        String name;
        // fileNameByDate falls to the default branch.
        switch (sCfg.fileNameStyle) {
            case fileNameNotByDate:
                name = sProcessName;
                break;
            case fileNameByTime:
                name = sProcessName + '_' + new SimpleDateFormat("yyyy_MM_dd_HH", Locale.US).format(new Date());
                break;
            default:
                name = sProcessName + '_' + new SimpleDateFormat("yyyy_MM_dd", Locale.US).format(new Date());
        }
        // logs_<name>.xlog: the name the feedback SDK collects from the log directory (FeedbackWrapper)
        return new File(sCfg.logPath, "logs_" + name + ".xlog");
    }

    /** Keeps the newest sMaxFileCount log files of the directory. */
    private static void trimFiles(File dir) {
        // The filter also matches renamed files, since their names still contain ".xlog" before
        // the suffix, so they count toward the limit.
        File[] files = dir == null ? null : dir.listFiles((d, n) -> n.startsWith("logs_") && n.contains(".xlog"));
        if (files == null || files.length <= sMaxFileCount) {
            return;
        }
        // Sorted newest first, so every index from sMaxFileCount on holds an older file. With 8
        // files and a count of 6, the two oldest are deleted.
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (int i = sMaxFileCount; i < files.length; i++) {
            // The file that was just opened is kept, even if its timestamp sorts it among the
            // oldest.
            if (!files[i].equals(sFile)) {
                files[i].delete();
            }
        }
    }

    /**
     * Only called with the class lock held. A failed close is ignored because the writer is
     * discarded either way.
     */
    private static void closeWriter() {
        if (sWriter != null) {
            try {
                sWriter.close();
            } catch (IOException ignored) {
            }
            sWriter = null;
        }
    }

    /**
     * FileWriter buffers its output, so lines stay in memory until this call or a close.
     */
    public static synchronized void flushToDisk() {
        if (sWriter != null) {
            try {
                sWriter.flush();
            } catch (IOException e) {
                Log.e(sTag, "flush log failed", e);
            }
        }
    }

    public static void uncaughtException(Throwable throwable) {
        // Logged at ERROR and flushed straight away, so the trace is on disk even if no later
        // write or close happens.
        log(Log.ERROR, sTag, "uncaught exception", throwable, false);
        flushToDisk();
    }

    /**
     * With no arguments the message is returned unchanged, so a literal '%' is safe. A bad pattern
     * falls back to the raw text: format("%d", "x") throws inside String.format and yields "%d
     * [x]".
     */
    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg + ' ' + Arrays.toString(args);
        }
    }

    /**
     * A String is used as the tag as it is. Any other object gives its class's simple name, so
     * passing `this` from class Foo tags the line "Foo". Null gives the default tag.
     */
    private static String tag(Object category) {
        if (category == null) {
            return sTag;
        }
        return category instanceof String ? (String) category : category.getClass().getSimpleName();
    }

    public static void verbose(String msg) {
        log(Log.VERBOSE, sTag, msg, null, false);
    }

    public static void debug(String msg) {
        log(Log.DEBUG, sTag, msg, null, false);
    }

    public static void info(String msg) {
        log(Log.INFO, sTag, msg, null, false);
    }

    public static void warn(String msg) {
        log(Log.WARN, sTag, msg, null, false);
    }

    public static void error(String msg) {
        log(Log.ERROR, sTag, msg, null, false);
    }

    public static void fatal(String msg) {
        log(Log.ASSERT, sTag, msg, null, false);
    }

    public static void verbose(Object category, String msg) {
        log(Log.VERBOSE, tag(category), msg, null, false);
    }

    public static void debug(Object category, String msg) {
        log(Log.DEBUG, tag(category), msg, null, false);
    }

    public static void info(Object category, String msg) {
        log(Log.INFO, tag(category), msg, null, false);
    }

    public static void warn(Object category, String msg) {
        log(Log.WARN, tag(category), msg, null, false);
    }

    public static void error(Object category, String msg) {
        log(Log.ERROR, tag(category), msg, null, false);
    }

    public static void fatal(Object category, String msg) {
        log(Log.ASSERT, tag(category), msg, null, false);
    }

    public static void verbose(Object category, String msg, Object... args) {
        // The level is checked before format(), so a disabled level pays no formatting cost.
        if (isLogLevelEnabled(Log.VERBOSE)) log(Log.VERBOSE, tag(category), format(msg, args), null, true);
    }

    public static void debug(Object category, String msg, Object... args) {
        if (isLogLevelEnabled(Log.DEBUG)) log(Log.DEBUG, tag(category), format(msg, args), null, true);
    }

    public static void info(Object category, String msg, Object... args) {
        if (isLogLevelEnabled(Log.INFO)) log(Log.INFO, tag(category), format(msg, args), null, true);
    }

    public static void warn(Object category, String msg, Object... args) {
        if (isLogLevelEnabled(Log.WARN)) log(Log.WARN, tag(category), format(msg, args), null, true);
    }

    public static void error(Object category, String msg, Object... args) {
        if (isLogLevelEnabled(Log.ERROR)) log(Log.ERROR, tag(category), format(msg, args), null, true);
    }

    public static void fatal(Object category, String msg, Object... args) {
        log(Log.ASSERT, tag(category), format(msg, args), null, true);
    }

    public static void verbose(Object category, String msg, Throwable t) {
        // These overloads log the message with the throwable's stack trace on the lines after it.
        log(Log.VERBOSE, tag(category), msg, t, false);
    }

    public static void debug(Object category, String msg, Throwable t) {
        log(Log.DEBUG, tag(category), msg, t, false);
    }

    public static void info(Object category, String msg, Throwable t) {
        log(Log.INFO, tag(category), msg, t, false);
    }

    public static void warn(Object category, String msg, Throwable t) {
        log(Log.WARN, tag(category), msg, t, false);
    }

    public static void error(Object category, String msg, Throwable t) {
        log(Log.ERROR, tag(category), msg, t, false);
    }

    public static void fatal(Object category, String msg, Throwable t) {
        log(Log.ASSERT, tag(category), msg, t, false);
    }

    public static void verbose(Object category, Throwable t) {
        // The message is empty, so the logged text is a newline followed by the stack trace.
        log(Log.VERBOSE, tag(category), "", t, false);
    }

    public static void debug(Object category, Throwable t) {
        log(Log.DEBUG, tag(category), "", t, false);
    }

    public static void info(Object category, Throwable t) {
        log(Log.INFO, tag(category), "", t, false);
    }

    public static void warn(Object category, Throwable t) {
        log(Log.WARN, tag(category), "", t, false);
    }

    public static void error(Object category, Throwable t) {
        log(Log.ERROR, tag(category), "", t, false);
    }

    public static void fatal(Object category, Throwable t) {
        log(Log.ASSERT, tag(category), "", t, false);
    }
}
