/*
 * Process helpers for an Android app. Assertions go to MTPApi.DEBUGGER with a fixed message. The
 * current process's name and foreground status are looked up in ActivityManager's running-process
 * list, matched by this process's pid.
 */
package com.dallevex.mtp.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import com.dallevex.mtp.api.MTPApi;

import java.util.List;

public final class Utils {
    private Utils() {
    }

    public static void dwAssert(boolean expression) {
        MTPApi.DEBUGGER.crashIfDebug(expression, "assert failed");
    }

    public static String getProcessName(Context context) {
        // This is tried first. When it yields null or empty, the running-process list is searched,
        // and the package name is the last resort.
        String name = Application.getProcessName();
        if (name != null && !name.isEmpty()) {
            return name;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                // Only the entry with this process's pid counts; every other entry in the list is
                // skipped.
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        return context.getPackageName();
    }

    public static boolean isForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list != null) {
            for (ActivityManager.RunningAppProcessInfo info : list) {
                if (info.pid == Process.myPid()) {
                    // Any importance other than foreground gives false. A missing ActivityManager,
                    // a null list or no entry for this pid also falls through to false.
                    return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        return false;
    }
}
