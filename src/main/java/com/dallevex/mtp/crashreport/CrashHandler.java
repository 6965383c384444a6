package com.dallevex.mtp.crashreport;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

/**
 * Catches Java crashes: the stack goes to a log file in the dump directory and to the callback,
 * then the previous handler runs. The native crash handler lives in a native library that
 * can't be had here, so native crashes are not caught.
 */
public final class CrashHandler {
    public interface CrashHandlerCallback {
        void crashFilterCallback();

        void crashGenSymbolFinishCallback(int type, String dmpFile, String symbolFile, String stackinfo,
                                          boolean isReportForceDebug, int signo, String abrtSignal,
                                          long crashTime, boolean singleBlock, Throwable javaException);
    }

    private static final String TAG = "CrashHandler";
    private static CrashHandlerCallback sCallback;

    private CrashHandler() {
    }

    public static synchronized void init(Context context, CrashHandlerCallback callback) {
        sCallback = callback;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            handleJavaCrash(thread, e);
            if (previous != null) {
                previous.uncaughtException(thread, e);
            }
        });
    }

    static void handleJavaCrash(Thread thread, Throwable e) {
        CrashHandlerCallback callback = sCallback;
        if (callback == null) {
            return;
        }
        try {
            callback.crashFilterCallback();
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String stack = "thread: " + thread.getName() + "\n" + sw;
            String logFile = ReportUtils.getDumpDirectory() + File.separator + System.currentTimeMillis() + "_java.log";
            try (FileWriter w = new FileWriter(logFile)) {
                w.write(stack);
            }
            callback.crashGenSymbolFinishCallback(0, logFile, "", stack, false, 0, null,
                    System.currentTimeMillis(), false, e);
        } catch (Throwable t) {
            Log.e(TAG, "handle java crash failed", t);
        }
    }

    public static void initNativeHandler(String dumpDir, int sdkVersion) {
        Log.w(TAG, "native crash handler library not loaded, native crashes are not caught");
    }

    public static void startAnrDetect(String dumpDir) {
        Log.w(TAG, "native ANR detector library not loaded");
    }

    public static void testNativeIllegalCopyCrash() {
        Log.w(TAG, "native crash handler library not loaded, no native test crash");
    }

    /** The stacks of all threads, the current one first, as one log text. */
    public static String generateCrashLog(boolean allThreads) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            if (!allThreads && entry.getKey() != Thread.currentThread()) {
                continue;
            }
            sb.append("thread: ").append(entry.getKey().getName()).append('\n');
            for (StackTraceElement element : entry.getValue()) {
                sb.append("\tat ").append(element).append('\n');
            }
        }
        return sb.toString();
    }
}
