package com.dallevex.mtp.pushsvc.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;

public class AppPackageUtil {

    /**
     * The app id the app's push registers under (PushMgr's target app id); its receivers get the
     * broadcasts with action "com.duowan.pushsrv." + this id.
     */
    private static final int APP_KEY = 18;

    public static int getAppKey(Context context) {
        return APP_KEY;
    }

    /**
     * The name of the process this code runs in, or null when it can't be told.
     */
    public static String getCurrentProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am != null ? am.getRunningAppProcesses() : null;
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName();
        }
        return null;
    }

    public static boolean isMainProcess(Context context) {
        return context.getPackageName().equals(getCurrentProcessName(context));
    }

    /**
     * 1 when the service class of the package is running, else 0.
     */
    @SuppressWarnings("deprecation")
    public static int isSvcRunning(Context context, String pkgName, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am != null ? am.getRunningServices(Integer.MAX_VALUE) : null;
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (pkgName.equals(info.service.getPackageName()) && className.equals(info.service.getClassName())) {
                    return 1;
                }
            }
        }
        return 0;
    }
}
