package com.dallevex.mtp.deviceid.utils;

import android.content.Context;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getAndroidId(Context context) {
        return com.dallevex.mtp.utils.DeviceUtils.getAndroidId(context);
    }
}
