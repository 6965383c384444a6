/*
 * Reads the version, device ids and memory figures from the platform. Each getter falls back to an
 * empty string or zero where the code checks for null or catches a failure. The two version
 * getters share packageInfo for their package lookup.
 */
package com.dallevex.mtp.utils;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Debug;
import android.provider.Settings;
import android.telephony.TelephonyManager;

/**
 * Device and package facts for reports.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * Any lookup failure gives null, which both callers turn into "" or 0.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // ANDROID_ID; a null result becomes "", so callers never get null.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Empty when the phone state permission is missing, as on every current Android. */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getImei(Context context) {
        // The catch turns a SecurityException or any other failure into "".
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    /** Java heap in use by this process, in bytes. */
    public static long getAllocateMemory() {
        Runtime rt = Runtime.getRuntime();
        // Allocated heap minus its free part: 64 MB total with 20 MB free gives 44 MB.
        return rt.totalMemory() - rt.freeMemory();
    }

    /** Total PSS of this process, in KB. */
    public static long getAppMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for this process's pid, so the array holds at most one entry.
        Debug.MemoryInfo[] infos = am == null ? null
                : am.getProcessMemoryInfo(new int[]{android.os.Process.myPid()});
        // Gives 0 when the service, the array or its first entry is missing.
        return infos == null || infos.length == 0 || infos[0] == null ? 0 : infos[0].getTotalPss();
    }
}
