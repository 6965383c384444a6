package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.os.Build;

/**
 * STAND-IN for Meizu push's system check: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class MzSystemUtils {

    private MzSystemUtils() {
    }

    public static boolean isMeizu(Context context) {
        return "Meizu".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
