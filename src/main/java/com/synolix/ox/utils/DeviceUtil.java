package com.synolix.ox.utils;

import android.os.Build;

/**
 * 设备信息: 厂商与型号 (设备 id 见 Kits.ID.getDeviceId).
 */
public class DeviceUtil {

    public static String getDeviceName() {
        return Build.MANUFACTURER;
    }

    public static String getMachine() {
        return Build.MODEL;
    }
}
