package com.dallevex.security.hydeviceid;

/** Stand-in for the device-id SDK's utilities (not in the tree, not served): its collector version. */
public class HyDeviceUtil {
    public static String getColSdkVersion() {
        return "stand-in";
    }
}
