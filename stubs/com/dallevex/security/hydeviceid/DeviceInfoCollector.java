package com.dallevex.security.hydeviceid;

import com.hy.HyDeviceProxy;

/**
 * Stand-in for the device-id SDK's collector (not in the tree, not served): the UAID is the
 * ANDROID_ID the proxy holds, empty in privacy mode; no QIMEI service can be reached here.
 */
public class DeviceInfoCollector {
    public static String getUaid() {
        return HyDeviceProxy.instance().getAndroidId();
    }

    public static String getQimei36() {
        return "";
    }
}
