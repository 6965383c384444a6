/*
 * Appends text lines and memory info to a log file in the dump directory, with every writer access
 * serialized on one static lock. The writer is opened lazily on the first write: setLogPath makes
 * a file name from a random UUID, recreates the file and opens a 64 KB buffered appending writer.
 * close flushes and drops the writer, and resetLogPath also clears the path. After either one, the
 * next write opens a new UUID file. Errors are printed and swallowed, so callers never see an
 * exception.
 */
package com.dallevex.mtp.crashreport;

import android.content.Context;

import com.dallevex.mtp.crashreport.util.MemInfoCollector;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.UUID;

@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
public class CrashLog {

    // Buffer capacity in chars: 64 * 1024 = 65536.
    public static final int DEFAULT_BUFF_SIZE = 64 * 1024;

    private final static Object mLock = new Object();

    // Volatile so getlogPath can read it without taking mLock.
    private static volatile String mLogPath;

    private static BufferedWriter mWriter;

    public static void appendMemInfo2SysLog(Context context) {
        try {
            synchronized (mLock) {
                if (mWriter == null) {
                    // Opens the file lazily on first use, and again after close or resetLogPath.
                    setLogPath(ReportUtils.getDumpDirectory());
                }

                // Checked again because setLogPath can leave the writer null when the directory is
                // empty or the file cannot be created or opened.
                if (mWriter == null) {
                    return;
                }

                MemInfoCollector.gen(context, mWriter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void close() {
        synchronized (mLock) {
            if (mWriter != null) {
                try {
                    mWriter.flush();
                    mWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Cleared even when flush or close threw, so the next write opens a fresh file instead
            // of reusing a broken writer.
            mWriter = null;
        }
    }

    public static String getlogPath() {
        return mLogPath;
    }

    public static void resetLogPath() {
        synchronized (mLock) {
            try {
                if (mWriter != null) {
                    mWriter.close();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            mWriter = null;

            mLogPath = null;
        }
    }

    // Callers hold mLock. For example, "/data/dump" becomes "/data/dump/<uuid>.syslog". It returns
    // true even when opening the writer failed, so callers test mWriter rather than the result.
    private static boolean setLogPath(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }

        File file = new File(path);
        file.mkdirs();
        String sep = File.separator;
        if (!path.endsWith(sep)) {
            path += sep;
        }
        mLogPath = path;
        // A new UUID on each call means every reopen writes to a different file.
        UUID uuid = UUID.randomUUID();
        mLogPath = mLogPath + uuid.toString() + ".syslog";

        Log.i("CrashLog", "Log file path : " + mLogPath);

        file = new File(mLogPath);
        if (file.exists()) {
            file.delete();
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }

        try {
            FileWriter fileWriter = new FileWriter(mLogPath, true);
            mWriter = new BufferedWriter(fileWriter, DEFAULT_BUFF_SIZE);
        } catch (Exception e) {
            e.printStackTrace();
            mWriter = null;
        }
        return true;
    }

    public static void writeLog(String name, String msg) {
        writeLog(name, msg, true);
    }

    public static void writeLog(String name, String msg, boolean logByIn) {

        if (logByIn) Log.i(name, msg);
        try {
            synchronized (mLock) {
                if (mWriter == null) {
                    setLogPath(ReportUtils.getDumpDirectory());
                }

                if (mWriter == null) {
                    return;
                }

                mWriter.write(genEncryptedFile(msg));
                mWriter.write("\n");
                // Flushing each line sends it to the file at once instead of waiting for the 64 KB
                // buffer to fill.
                mWriter.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Returns the text unchanged, so the file holds plain text.
    private static String genEncryptedFile(String orginalStr) {
        return orginalStr;
    }
}
