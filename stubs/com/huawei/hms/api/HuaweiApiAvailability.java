package com.huawei.hms.api;

import android.content.Context;

/**
 * STAND-IN for HMS's availability check: a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class HuaweiApiAvailability {

    /** HMS core is not installed on this device. */
    public static final int SERVICE_MISSING = 1;

    private static final HuaweiApiAvailability INSTANCE = new HuaweiApiAvailability();

    public static HuaweiApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 would mean available; no device here has HMS core. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
