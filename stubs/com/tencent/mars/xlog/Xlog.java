package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * STAND-IN for Tencent Mars xlog's native appender (not served), written in Java, so it counts as
 * loaded: the lines Log hands on are appended as text to logDir/namePrefix_yyyyMMdd.xlog (then
 * _1, _2 … once a file reaches the size limit), at most the set number of files kept. In the sync
 * mode each line is written at once; in the async mode on flush, close or every 4 KB.
 */
public class Xlog implements Log.LogImp {

    public static boolean loadLibSuccess = true;

    private static long maxFileSize;
    private static int maxFileCount;

    private static int mode;
    private static String logDir;
    private static String namePrefix;
    private static File file;
    private static Writer writer;
    private static final StringBuilder pending = new StringBuilder();

    public static synchronized void appenderOpen(int level, int appenderMode, String cacheDir, String dir,
                                                 String prefix, String pubKey) {
        Log.setLevel(level);
        mode = appenderMode;
        logDir = dir;
        namePrefix = prefix;
        new File(dir).mkdirs();
    }

    public static synchronized void setMaxFileSize(long size) {
        maxFileSize = size;
    }

    public static synchronized void setMaxFileCount(int count) {
        maxFileCount = count;
    }

    /** The native appender's file-system guard and API level: nothing to do for plain files. */
    public static void setFsProtMode(boolean enabled) {
    }

    public static void setApiLevel(int level) {
    }

    @Override
    public void log(int level, String tag, long logId, String msg) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        synchronized (Xlog.class) {
            if (logDir == null) {
                return;
            }
            pending.append(time).append(" [").append(tag).append("][").append(logId).append("] ").append(msg).append('\n');
            if (mode == 1 || pending.length() >= 4096) {
                writePending();
            }
        }
    }

    @Override
    public void appenderFlush(boolean isSync) {
        synchronized (Xlog.class) {
            writePending();
        }
    }

    @Override
    public void appenderClose() {
        synchronized (Xlog.class) {
            writePending();
            closeWriter();
            logDir = null;
        }
    }

    @Override
    public void setAppenderMode(int appenderMode) {
        synchronized (Xlog.class) {
            mode = appenderMode;
        }
    }

    private static void writePending() {
        if (pending.length() == 0 || logDir == null) {
            return;
        }
        try {
            String day = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
            File target = new File(logDir, namePrefix + "_" + day + ".xlog");
            for (int i = 1; maxFileSize > 0 && target.length() >= maxFileSize; i++) {
                target = new File(logDir, namePrefix + "_" + day + "_" + i + ".xlog");
            }
            if (!target.equals(file) || writer == null) {
                closeWriter();
                writer = new FileWriter(target, true);
                file = target;
                trimFiles();
            }
            writer.write(pending.toString());
            writer.flush();
            pending.setLength(0);
        } catch (IOException e) {
            closeWriter();
        }
    }

    /** Keeps the newest maxFileCount log files of the prefix (0: no limit). */
    private static void trimFiles() {
        File[] files = new File(logDir).listFiles((d, n) -> n.startsWith(namePrefix + "_") && n.endsWith(".xlog"));
        if (maxFileCount <= 0 || files == null || files.length <= maxFileCount) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (int i = maxFileCount; i < files.length; i++) {
            if (!files[i].equals(file)) {
                files[i].delete();
            }
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // already closed
            }
            writer = null;
        }
    }
}
