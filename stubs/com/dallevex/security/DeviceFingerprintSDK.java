package com.dallevex.security;

import com.hy.HyDeviceProxy;

/**
 * Stand-in for the maker's device fingerprint SDK (not in the tree, not served): the security
 * device id is the device's GUID as the device-id proxy hands it out (empty in privacy mode); the
 * app id and product are the ones the proxy was started with.
 */
public class DeviceFingerprintSDK {
    private static final DeviceFingerprintSDK INSTANCE = new DeviceFingerprintSDK();

    public static DeviceFingerprintSDK getInstance() {
        return INSTANCE;
    }

    public String getSdid() {
        return HyDeviceProxy.instance().getGuid();
    }

    public String getAppId() {
        return HyDeviceProxy.instance().getAppId();
    }

    public String getProductName() {
        return HyDeviceProxy.instance().getAppId();
    }
}
