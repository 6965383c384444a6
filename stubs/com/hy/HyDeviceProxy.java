package com.hy;

/**
 * Stand-in for the maker's device-id SDK proxy (not in the tree, not served). It keeps the app id,
 * GUID and ANDROID_ID the UDB start hands it, and the privacy mode: while it is on (the default,
 * until the user consents) no device identifier is handed out.
 */
public class HyDeviceProxy {
    private static final HyDeviceProxy INSTANCE = new HyDeviceProxy();

    private volatile boolean privacyMode = true;
    private volatile String appId = "";
    private volatile String guid = "";
    private volatile String androidId = "";

    public static HyDeviceProxy instance() {
        return INSTANCE;
    }

    public void setAppInfoId(String appId, String guid, String androidId) {
        this.appId = appId == null ? "" : appId;
        this.guid = guid == null ? "" : guid;
        this.androidId = androidId == null ? "" : androidId;
    }

    public void setDefultPrivacyMode(boolean on) {
        privacyMode = on;
    }

    public void switchPrivacyMode(boolean on) {
        privacyMode = on;
    }

    public boolean isPrivacyMode() {
        return privacyMode;
    }

    public String getAppId() {
        return appId;
    }

    /** The device's GUID and ANDROID_ID, empty in privacy mode. */
    public String getGuid() {
        return privacyMode ? "" : guid;
    }

    public String getAndroidId() {
        return privacyMode ? "" : androidId;
    }
}
