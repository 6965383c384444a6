/*
 * Detects an app process that ended while one of its activities was in the foreground. In the main
 * process, when enabled, lifecycle callbacks add one to a counter on each resume and subtract one
 * on each pause. The counter is kept in a small file in the app's files directory, so it survives
 * process death. At the next install, a nonzero stored count is uploaded as a SYSTEM_EXIT custom
 * error and the file is reset to zero. Any config must be set before install, because install
 * reads it only then.
 */
package com.yy.sdk.crashreport.systemexit;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.yy.sdk.crashreport.ReportUtils;
import com.yy.sdk.crashreport.customerror.CustomErrorReport;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

public class SystemExitMonitor {
    /**
     * Mirror of the last value written; each update starts from the file, not from this field.
     */
    private static int activityCount;
 
    /**
     * Name of the file under getFilesDir() that holds the count as one 4-byte big-endian int.
     */
    private static String fileName = "mtp_crash_system_exit_cfg";
    public static SystemExitCfg config = new SystemExitCfg();
 
    /**
     * Read-modify-write on the file: a stored 0 becomes 1 and is written back.
     */
    private static void incrementCount(Context context) {
        activityCount = readActivityCount(context) + 1;
        writeActivityCount(context, activityCount);
    }
 
    public static SystemExitCfg getConfig() {
        return config;
    }
 
    private static int loadActivityCount(Context context) {
        return readActivityCount(context);
    }
 
    /**
     * Does nothing unless given the Application itself, which is what registers the lifecycle
     * callbacks; every failure inside is swallowed.
     */
    public static void install(final Context context) {
        if (!(context instanceof Application))
            return;
        try {
            String pkg_name = context.getPackageName();
            String currProcessName = ReportUtils.getCurrentProcessName(context);
            // Only the main process (process name equal to the package name, case ignored) counts
            // or reports; other processes are skipped.
            if (pkg_name.equalsIgnoreCase(currProcessName)) {
                SystemExitCfg config = getConfig();
                boolean enabled = config.getEnabled();
                if (enabled) {
                    Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
                        @Override
                        public void onActivityPaused(Activity arg0) {
                            // Balances the increment from onActivityResumed: with one activity
                            // shown, resume then pause leaves 0 on disk, so a clean move to the
                            // background is never reported.
                            decrementCount(context);
                            Log.v("SystemExitMonitor", "onActivityPaused cnt=" + activityCount);
                        }
 
                        @Override
                        public void onActivityResumed(Activity arg0) {
                            incrementCount(context);
                        }
 
                        @Override
                        public void onActivitySaveInstanceState(
                                Activity arg0,
                                Bundle arg1) {
                        }
 
                        @Override
                        public void onActivityDestroyed(Activity arg0) {
                        }
 
                        @Override
                        public void onActivityCreated(Activity arg0, Bundle arg1) {
                        }
 
                        @Override
                        public void onActivityStarted(Activity arg0) {
                        }
 
                        @Override
                        public void onActivityStopped(Activity arg0) {
                        }
                    };
                    ((Application) context).registerActivityLifecycleCallbacks(callbacks);
 
                    // A non-zero count left from the previous run means the process ended while an activity was resumed
                    int cnt = loadActivityCount(context);
                    if (cnt != 0) {
                        // For example, a stored 1 is sent as "activity count=1", then cleared so
                        // the same exit is not reported again on the following launch.
                        reportSystemExit(context, cnt);
                        saveActivityCount(context, 0);
                    }
                }
            }
        } catch (Throwable e) {
        }
    }
 
    private static void reportSystemExit(Context context, int not_paused_cnt) {
        try {
            // Division by zero always throws ArithmeticException, so the catch block always runs,
            // and its stack trace is the one attached to the report.
            int a = (1 / 0);
            Log.d("aaa", "report: " + a);
        } catch (Throwable tr) {
            List<String> report_stack = new ArrayList<String>();
            StackTraceElement[] stack = tr.getStackTrace();
            for (StackTraceElement row : stack) {
                report_stack.add(row.toString());
            }
            try {
                // The reportOnExit flag from the current config is passed through unchanged;
                // upload failures are dropped.
                CustomErrorReport.uploadCustomError("SYSTEM_EXIT", "SYSTEM_EXIT", "activity count=" + not_paused_cnt,
                        report_stack, getConfig().getReportOnExit(), null);
            } catch (Throwable e) {
                // ignore
            }
        }
    }
 
    public static void setConfig(SystemExitCfg config) {
        SystemExitMonitor.config = config;
    }
 
    /**
     * Sets both the in-memory mirror and the file; install calls it with 0 after reporting.
     */
    public static void saveActivityCount(Context context, int count) {
        activityCount = count;
        writeActivityCount(context, count);
    }
 
    private static void decrementCount(Context context) {
        activityCount = readActivityCount(context) - 1;
        writeActivityCount(context, activityCount);
    }
 
    /**
     * Returns 0 when the file is missing, shorter than four bytes or unreadable, so a first run
     * counts as a clean exit.
     */
    private static int readActivityCount(Context context) {
        int cnt = 0;
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new FileInputStream(context.getFilesDir() + File.separator + fileName));
            cnt = dis.readInt();
        } catch (Throwable tr) {
            tr.printStackTrace();
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }
            }
        }
        return cnt;
    }
 
    /**
     * Opening the stream truncates the file before the int is written; errors are only printed.
     */
    private static void writeActivityCount(Context context, int cnt) {
        DataOutputStream dos = null;
        try {
            FileOutputStream fos = new FileOutputStream(context.getFilesDir() + File.separator + fileName);
            dos = new DataOutputStream(fos);
            dos.writeInt(cnt);
            fos.close();
            dos.close();
        } catch (Throwable tr) {
            tr.printStackTrace();
        }
    }
}
