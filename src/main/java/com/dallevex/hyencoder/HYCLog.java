/*
 * Static logging front end for the library. Each public method takes the caller's file and line
 * (and, for exceptions, the method name) from the current thread's stack trace. It adds the
 * process id, thread id and a source name to the text. The result goes to the ILog installed with
 * setLogger, or to android.util.Log under the tag [HYCodec] when none is set. Errors raised while
 * building or sending a message never reach the caller: the plain variants drop them silently, and
 * the Format variants print their stack trace.
 */
package com.dallevex.hyencoder;

import android.os.Process;
import android.util.Log;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.atomic.AtomicReference;

public class HYCLog {
    public static class LogLevel {
    }

    public static void logError(Object object, String msg) {
        try {
            int lineNumber = callerLineNumber();
            String fileName = callerFileName();
            msg = buildMessage(object, fileName, lineNumber, msg);
            // Reading the field once into a local keeps the null check and the call on the same
            // reference, even if setLogger runs on another thread in between.
            ILog logger = HYCLog.logger;
            if (logger != null) {
                logger.error(tag(), msg);
            } else {
                Log.e(tag(), msg);
            }

        } catch (Exception e) {
        }
    }

    public static void logErrorFormat(Object object, String format, Object... args) {
        try {
            // A pattern that does not match args throws here, before anything is logged, and the
            // catch prints that exception instead.
            String msg = String.format(format, args);
            int lineNumber = callerLineNumber();
            String fileName = callerFileName();
            msg = buildMessage(object, fileName, lineNumber, msg);
            ILog logger = HYCLog.logger;
            if (logger != null) {
                logger.error(tag(), msg);
            } else {
                Log.e(tag(), msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The message also names the caller's method. The throwable is passed to the sink alongside
     * the message rather than folded into it.
     */
    public static void logException(Object object, Throwable e) {
        try {
            int lineNumber = callerLineNumber();
            String fileName = callerFileName();
            String methodName = callerMethodName();
            String msg = buildExceptionMessage(object, methodName, fileName, lineNumber);
            ILog logger = HYCLog.logger;
            if (logger != null) {
                logger.error(tag(), msg, e);
            } else {
                Log.e(tag(), msg, e);
            }
        } catch (Exception ignored) {
        }
    }

    public static void logInfo(Object object, String msg) {
        try {
            int lineNumber = callerLineNumber();
            String fileName = callerFileName();
            msg = buildMessage(object, fileName, lineNumber, msg);
            ILog logger = HYCLog.logger;
            if (logger != null) {
                logger.info(tag(), msg);
            } else {
                Log.i(tag(), msg);
            }

        } catch (Exception e) {
        }
    }

    public static void logInfoFormat(Object object, String format, Object... args) {
        try {
            String msg = String.format(format, args);
            int lineNumber = callerLineNumber();
            String fileName = callerFileName();
            msg = buildMessage(object, fileName, lineNumber, msg);
            ILog logger = HYCLog.logger;
            if (logger != null) {
                logger.info(tag(), msg);
            } else {
                Log.i(tag(), msg);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logWarn(Object object, String msg) {
        try {
            int lineNumber = callerLineNumber();
            String fileName = callerFileName();
            msg = buildMessage(object, fileName, lineNumber, msg);
            ILog logger = HYCLog.logger;
            if (logger != null) {
                logger.warn(tag(), msg);
            } else {
                Log.w(tag(), msg);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Prints the throwable's trace into a StringWriter through a PrintWriter and returns the
     * collected text. Unlike the log methods it catches nothing, so a null e throws.
     */
    public static String stackTraceToString(Throwable e) {
        StringWriter stringWriter = null;
        PrintWriter printWriter = null;
        String errInfo;
        try {
            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            printWriter.flush();
            stringWriter.flush();
        } finally {
            errInfo = stringWriter.toString();
            if (stringWriter != null) {
                try {
                    stringWriter.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
            if (printWriter != null) {
                printWriter.close();
            }
        }

        return errInfo;
    }

    private static String tag() {
        return TAG;
    }

    // Index 4 of the stack trace is the caller of the public logging method.
    private static String callerFileName() {
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        return stackTraceElement.getFileName();
    }

    /**
     * The index is only right while these helpers are called directly from a public logging
     * method. Any extra call in between moves the real caller one frame deeper.
     */
    private static int callerLineNumber() {
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        return stackTraceElement.getLineNumber();
    }

    private static String callerMethodName() {
        StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[4];
        return stackTraceElement.getMethodName();
    }

    /**
     * Starts with the String itself or the object's simple class name, followed by pid, thread id,
     * method and file:line. Example: "FileDump Exception occurs at (P:123)(T:1) at open
     * (FileDump.java:165)".
     */
    private static String buildExceptionMessage(Object object, String methodName, String fileName, int lineNumber) {
        StringBuilder builder = new StringBuilder();
        if (!(object instanceof String)) {
            builder.append(object.getClass().getSimpleName());
        } else {
            builder.append((String)object);
        }

        builder.append(" Exception occurs at ").append("(P:").append(Process.myPid()).append(")");
        builder.append("(T:").append(Thread.currentThread().getId()).append(") at ").append(methodName).append(" (").append(fileName).append(":" + lineNumber).append(")");
        return builder.toString();
    }

    private static String buildMessage(Object object, String fileName, int lineNumber, String msg) {
        StringBuilder builder = new StringBuilder();
        builder.append(msg).append("(P:").append(Process.myPid()).append(")").append("(T:").append(Thread.currentThread().getId()).append(")").append("(C:").append(getSourceName(object)).append(")")
                .append("at (").append(fileName).append(":").append(lineNumber).append(")");
        return builder.toString();
    }

    /**
     * A String is used as given, so callers can pass a fixed tag. Any other object contributes its
     * simple class name, for example FileDump for an instance of FileDump.
     */
    private static String getSourceName(Object object) {
        return object instanceof String ? (String)object : object.getClass().getSimpleName();
    }

    native private static void setNativeLogPath(String path);

    native private static void setNativeMaxFileSize(int size);

    native private static void setNativeMaxFileNumber(int number);

    /**
     * Takes effect on the next call to any log method; passing null sends output back through
     * android.util.Log.
     */
    public static void setLogger(ILog logger) {
        HYCLog.logger = logger;
    }

    static {
        // Runs once, when HYCLog is first used, so the library is loaded before any of the native
        // setters above can be called.
        System.loadLibrary("hyencoder");
    }

    private static AtomicReference<String> packagePrefix = new AtomicReference<>("com.duowan.mobile");
    private static ILog logger = null;
    private static boolean fileLogEnabled = false;
    private static boolean consoleLogEnabled = false;
    private static String logPath = null;
    private static int maxFileSize = 30000000;
    private static int maxFileNumber = 10;
    private static final String TAG = "[HYCodec]";
}
