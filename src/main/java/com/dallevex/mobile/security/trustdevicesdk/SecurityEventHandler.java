package com.dallevex.mobile.security.trustdevicesdk;

/**
 * What the trust-device library reports back through TrustDeviceNative.
 */
public interface SecurityEventHandler {
    boolean injectionWarning();

    void onInitFinish();

    void onWarning();

    void onKeepAlived();

    long getUid();
}
