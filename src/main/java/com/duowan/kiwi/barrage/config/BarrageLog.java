/*
 * Routes barrage logging through a static facade to a replaceable IBarrageLog backend. Every
 * facade method forwards its arguments unchanged to the current logger, which starts as
 * DefaultLog. setLogger swaps it but ignores null, so logger is never null. DefaultLog formats the
 * text, appends the process id, thread name and thread id plus a tag, and writes it to
 * android.util.Log at the matching priority.
 */
package com.duowan.kiwi.barrage.config;

import android.util.Log;

/**
 * Log输出
 *
 */
public class BarrageLog {

    /**
     * Shared by all threads; it is reassigned only through setLogger.
     */
    private static IBarrageLog logger = new DefaultLog();

    public static void debug(final String tag, final String msg) {
        logger.debug(tag, msg);
    }

    public static void debugFormat(String tag, String format, final Object... args) {
        logger.debugFormat(tag, format, args);
    }

    public static void error(final String tag, final String msg) {
        logger.error(tag, msg);
    }

    /**
     * Maps onto the three-argument error overload so the throwable's stack trace is appended.
     */
    public static void errorWithCause(final String tag, final String msg, final Throwable throwable) {
        logger.error(tag, msg, throwable);
    }

    public static void errorFormat(String tag, String format, final Object... args) {
        logger.errorFormat(tag, format, args);
    }

    public static void info(final String tag, final String msg) {
        logger.info(tag, msg);
    }

    public static void infoFormat(String tag, String format, final Object... args) {
        logger.infoFormat(tag, format, args);
    }

    public static void setLogger(final IBarrageLog logger) {
        if (logger != null) {
            BarrageLog.logger = logger;
        }
    }

    /**
     * Every method here passes callable true to print, so messages are built by the tag-based
     * buildMessage and never with caller lookup.
     */
    public static class DefaultLog implements IBarrageLog {

        @Override
        public void debugFormat(String tag, String format, Object... args) {
            // Formatting happens eagerly; a format that does not match args throws
            // IllegalFormatException out of the caller's logging call.
            print(Log.DEBUG, tag, String.format(format, args), null, true);
        }

        @Override
        public void infoFormat(String tag, String format, Object... args) {
            print(Log.INFO, tag, String.format(format, args), null, true);
        }

        @Override
        public void errorFormat(String tag, String format, Object... args) {
            print(Log.ERROR, tag, String.format(format, args), null, true);
        }

        @Override
        public void debug(String tag, String message) {
            print(Log.DEBUG, tag, message, null, true);
        }

        @Override
        public void error(String tag, String message) {
            print(Log.ERROR, tag, message, null, true);
        }

        @Override
        public void info(String tag, String message) {
            print(Log.INFO, tag, message, null, true);
        }

        @Override
        public void error(String tag, String message, Throwable t) {
            print(Log.ERROR, tag, message, t, true);
        }

        /**
         * Produces for example "hello(P:1234)(T:main-1234)(C:Chat)", with a newline and the stack
         * trace appended when t is non-null.
         */
        private static String buildMessage(final String tag, String message, final Throwable t) {
            String realTag = tagFor(tag);
            // pid is fetched once and cached; 0 means it has not been read yet.
            if (pid == 0) {
                pid = android.os.Process.myPid();
            }
            // @formatter:off
            StringBuilder buf = new StringBuilder(64);
            buf.append(message).append("(P:").append(pid).append(")");
            buf.append("(T:").append(Thread.currentThread().getName()).append("-").append(android.os.Process.myTid()).append(")");
            buf.append("(C:").append(realTag).append(")");
            if (t != null)
                buf.append('\n').append(Log.getStackTraceString(t));
            return buf.toString();
            // @formatter:on
        }

        private static int pid;

        /**
         * A null tag becomes "Global" and a String is used as is; a Class or any other object is
         * named by its simple class name.
         */
        private static String tagFor(Object obj) {
            String realTag = null;
            if (null == obj) {
                realTag = "Global";
            } else if (obj instanceof String) {
                realTag = ((String) obj);
            } else if (obj instanceof Class<?>) {
                Class<?> clazz = (Class<?>) obj;
                realTag = clazz.getSimpleName();
            } else {
                realTag = obj.getClass().getSimpleName();
            }
            return realTag;
        }


        /**
         * Same layout as the tag-based builder, except the tag is taken as given and, when
         * isIncludeCaller is set, "at (file:line)" follows the (C:) part.
         */
        private static String buildMessage(String className, String functionName, int line, String message, final Throwable t, boolean isIncludeCaller) {
            // @formatter:off
            StringBuilder buf = new StringBuilder(64);
            buf.append(message);
            if (pid == 0) {
                pid = android.os.Process.myPid();
            }
            buf.append("(P:").append(pid).append(")");
            buf.append("(T:").append(Thread.currentThread().getName()).append("-").append(android.os.Process.myTid()).append(")");
            buf.append("(C:").append(className).append(")");
            if (isIncludeCaller) {
                buf.append("at (").append(functionName).append(":").append(line).append(")");
            }
            if (t != null)
                buf.append('\n').append(Log.getStackTraceString(t));
            // @formatter:on
            return buf.toString();
        }

        private static String formatMessage(String classTag, final String msg, final Throwable t, boolean isIncludeCaller) {
            String functionName = "";
            int line = 0;
            if (isIncludeCaller) {
                StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
                StackTraceElement caller = null;
                if (null != stackTrace && 5 < stackTrace.length) {
                    caller = stackTrace[5];
                }
                if (null != caller) {
                    // The function slot receives the frame's file name, so the output reads like
                    // "at (Foo.java:42)".
                    functionName = caller.getFileName();
                    line = caller.getLineNumber();
                }
            }
            return buildMessage(classTag, functionName, line, msg, t, isIncludeCaller);
        }

        /**
         * 输出日志
         *
         * @param priority 日志组件优先级
         * @param tag      使用该日志组件的模块Tag
         * @param message  具体日志内容
         * @param t        如果有异常,需要输出异常堆栈的话会附在后面
         * @param callable 为 true 时通过 tagFor 生成标签
         */
        private static void print(final int priority, final String tag, final String message, final Throwable t, final boolean callable) {
            // callable true takes the tag-based builder; false goes through formatMessage without
            // caller info, since isIncludeCaller is passed as false.
            writeLog(priority, callable ? buildMessage(tag, message, t) : formatMessage(tag, message, t, false), tag);
        }

        /**
         * The original tag, not the built one, goes to android Log; priorities outside VERBOSE
         * through ERROR, such as ASSERT, are dropped silently.
         */
        static void writeLog(int priority, String msg, String tag) {
            switch (priority) {
                case Log.VERBOSE: {
                    Log.v(tag, msg);
                    break;
                }
                case Log.DEBUG: {
                    Log.d(tag, msg);
                    break;
                }
                case Log.INFO: {
                    Log.i(tag, msg);
                    break;
                }
                case Log.WARN: {
                    Log.w(tag, msg);
                    break;
                }
                case Log.ERROR: {
                    Log.e(tag, msg);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Backend contract for BarrageLog; an implementation passed to setLogger receives every facade
     * call.
     */
    public interface IBarrageLog {

        /**
         * Implementations receive the raw format and args; formatting is left to them.
         */
        void debugFormat(String tag, String format, Object... args);

        void infoFormat(String tag, String format, Object... args);

        void errorFormat(String tag, String format, Object... args);

        void debug(String tag, String message);

        void error(String tag, String message);

        void error(String tag, String message, Throwable t);

        void info(String tag, String message);

    }

}
