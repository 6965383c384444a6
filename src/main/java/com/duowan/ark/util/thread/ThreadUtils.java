/*
 * Static helpers around the shared pool. They create started Handler threads and Handlers on them,
 * and run work on the pool or the main thread. They also hold the tracing flags that
 * KThreadPoolExecutor reads when deciding to rethrow. The crash reporter caps reports per type per
 * day, using counters kept in SharedPreferences.
 */
package com.duowan.ark.util.thread;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.duowan.ark.util.KLog;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.Executor;

public class ThreadUtils {
    private static int maxCrashCount;
    private static int reportCrashLimit; // 最大上报次数
    private static String processName;
    private static SharedPreferences sharedPreferences; // 记录上报次数用
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Loading this class builds the pool singleton, so the first use of ThreadUtils carries that
     * cost.
     */
    private static final Executor executor = KThreadPoolExecutor.getInstance();
    private static CrashReport crashReport;
    /**
     * SimpleDateFormat is not thread-safe, so formatDate uses this shared instance under a lock on
     * the instance itself.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    private static boolean debuggable = false;
    private static boolean snapshot = false;
    private static boolean crashTracing = false;
    private static boolean excludeReport = false;

    public interface CrashReport {
        void report(String threadInfo, String throwMsg, List<String> stacks);
    }

    /**
     * Returns the throwable's toString followed by one line per stack frame, or an empty list when
     * the input is null or reading the stack fails.
     */
    private static List<String> getStackLines(Throwable throwable, String tag) {
        if (throwable == null) {
            return Collections.emptyList();
        }
        try {
            StackTraceElement[] stack = throwable.getStackTrace();
            LinkedList<String> list = new LinkedList<String>();
            list.add(throwable.toString());
            for (StackTraceElement element : stack) {
                list.add(element.toString());
            }
            return list;
        } catch (Exception e) {
            KLog.error(tag, e);
        }
        return Collections.emptyList();
    }

    public static int getMaxCrashCount() {
        return maxCrashCount;
    }

    public static boolean isTracingEnabled() {
        // When debuggable or snapshot is set and excludeReport is not, afterExecute rethrows every
        // failed KFutureTask.
        return (snapshot || debuggable) && !excludeReport;
    }

    public static boolean isCrashTracing() {
        return crashTracing;
    }

    public static HandlerThread createHandlerThread(String name) {
        return createHandlerThreadWithPriority(name, 0);
    }

    public static HandlerThread createHandlerThreadWithPriority(String name, int priority) {
        // For example, createHandler("RejectQuene") yields a thread named KTU-RejectQuene-h.
        name = "KTU-" + name + "-h";
        HandlerThread thread = new KHThread(name, priority);
        // The thread is started here so the Handler helpers can take its looper;
        // HandlerThread.getLooper waits until that looper exists.
        thread.start();
        return thread;
    }

    public static Handler createHandler(String name) {
        return createHandlerWithCallback(name, null);
    }

    public static Handler createHandlerWithPriority(String name, int priority, Handler.Callback callback) {
        return new Handler(createHandlerThreadWithPriority(name, priority).getLooper(), callback);
    }

    public static Handler createHandlerWithCallback(String name, Handler.Callback callback) {
        return createHandlerWithPriority(name, 0, callback);
    }

    private static String formatDate(long millis, SimpleDateFormat format) {
        TimeZone timeZone = TimeZone.getDefault();
        // Shifting by the zone offset and then formatting in the default zone gives the UTC
        // calendar day. In a zone eight hours ahead, local 07:00 maps to 23:00 of the previous
        // day.
        long curTime = millis - timeZone.getOffset(millis);
        Date date = new Date();
        date.setTime(curTime);
        synchronized (format) {
            return format.format(date);
        }
    }

    public static void reportCrash(Thread thread, Throwable throwable, String type) {
        if (type == null || type.isEmpty()) {
            type = "ThreadUtils";
        }

        // All three settings must be present and the limit must be positive; otherwise nothing is
        // counted and only an error is logged.
        if (sharedPreferences != null && crashReport != null && reportCrashLimit > 0) {//只有配置了上报并且上报次数>0上报才上报
            String nowDateStr = formatDate(System.currentTimeMillis(), dateFormat);
            String reportDate = sharedPreferences.getString("crashTime", "1970-01-01");

            String reportCountKey = String.format("reportCnt_%s", type);
            String unReportCountKey = String.format("unReportCnt_%s", type);
            // Any difference in date resets the counters, not only a later day. The counters of
            // every type are reset.
            if (nowDateStr.compareTo(reportDate) != 0) { //不同一天, 重置SharedPreferences数据
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putString("crashTime", nowDateStr);
                editor.putInt("reportCnt_KHThread", 0);
                editor.putInt("unReportCnt_KHThread", 0);
                editor.putInt("reportCnt_KThread", 0);
                editor.putInt("unReportCnt_KThread", 0);
                for (String key : sharedPreferences.getAll().keySet()) {
                    if (key.startsWith("reportCnt_") || key.startsWith("unReportCnt_")) {
                        editor.putInt(key, 0);
                    }
                }
                editor.apply();
            }

            // With a limit of 3, the first three crashes of a type in a day are reported and
            // counted; the fourth only raises that type's unReportCnt to 1.
            int currentReportCrashCnt = sharedPreferences.getInt(reportCountKey, 0);
            if (currentReportCrashCnt < reportCrashLimit) { //有限次上报
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // apply writes to disk in the background but updates the in-memory values at once,
                // so the next call sees the new count.
                editor.putInt(reportCountKey, ++currentReportCrashCnt).apply();

                // On this path, both thread and throwable must be non-null.
                String threadInfo = String.format("{type=%s, threadName=%s, processName=%s}", type, thread.getName(), processName);
                String msg = throwable.getMessage();
                List<String> stacks = getStackLines(throwable, type);
                crashReport.report(threadInfo, msg, stacks);
                KLog.info("ThreadUtils", type + ": reportCustomError! reportCrashLimit = " + reportCrashLimit
                        + ", currentReportCrashCnt = " + currentReportCrashCnt);
            } else {// 未上报次数
                int currentUnReportCnt = sharedPreferences.getInt(unReportCountKey, 0);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt(unReportCountKey, ++currentUnReportCnt).apply();
                KLog.error("ThreadUtils", type + ": not reportCustomError! reportCrashLimit = " + reportCrashLimit
                        + ", currentReportCrashCnt = " + currentReportCrashCnt
                        + ", unReportCrashCnt = " + currentUnReportCnt);
            }
        } else {
            KLog.error("ThreadUtils", "please callback ThreadUtils.setCrashReportConfig!");
        }
    }

    public static void execute(Runnable command) {
        // Goes through the pool's execute, so the task is wrapped in a KFutureTask and may land in
        // the overflow queues.
        executor.execute(command);
    }

    public static boolean post(Runnable runnable) {
        // Returns the Handler result, which is false when the message could not be queued, for
        // example after the main looper quits.
        return mainHandler.post(runnable);
    }

    public static void setDebuggable(boolean debuggable) {
        ThreadUtils.debuggable = debuggable;
        KLog.info("ThreadUtils", "setDebuggable:" + ThreadUtils.debuggable);
    }

    public static void setSnapshot(boolean snapshot) {
        ThreadUtils.snapshot = snapshot;
        KLog.info("ThreadUtils", "setSnapshot:" + ThreadUtils.snapshot);
    }

}
