package com.duowan.monitor.core;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Debug;
import android.provider.Settings;

/**
 * The device id and the memory figures the memory collector reports, in bytes.
 */
public final class DeviceInfo {
    private static volatile DeviceInfo instance;

    private final Context context;

    private DeviceInfo(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new DeviceInfo(context);
        }
    }

    public static DeviceInfo getInstance() {
        return instance;
    }

    public String getDeviceId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * The most the Java heap may grow to.
     */
    public long getMaxMemory() {
        return Runtime.getRuntime().maxMemory();
    }

    /**
     * The Java heap in use.
     */
    public long getAllocatedMemory() {
        return getTotalMemory() - getFreeMemory();
    }

    /**
     * The app's whole memory (proportional set size).
     */
    public long getAppMemory() {
        Debug.MemoryInfo info = new Debug.MemoryInfo();
        Debug.getMemoryInfo(info);
        return info.getTotalPss() * 1024L;
    }

    /**
     * The Java heap the runtime holds now.
     */
    public long getTotalMemory() {
        return Runtime.getRuntime().totalMemory();
    }

    public long getFreeMemory() {
        return Runtime.getRuntime().freeMemory();
    }

    /**
     * The app's share of the device's memory, 0 to 1.
     */
    public double getMemoryUsageRatio() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        return info.totalMem <= 0 ? 0 : (double) getAppMemory() / info.totalMem;
    }
}
