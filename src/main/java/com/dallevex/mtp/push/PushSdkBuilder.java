/*
 * Collects push SDK settings through chained setters. HuyaPushSdk.build later reads the
 * package-private fields directly. Any value not set keeps the default shown, and appId stays null
 * unless set.
 */
package com.dallevex.mtp.push;

public class PushSdkBuilder {

    String appId;

    String logPath = null;

    int versionCode = 0;

    boolean testEnv = false;

    String umChannel = null;

    HuyaPushConstants.UmSwitch umSwitch = HuyaPushConstants.UmSwitch.OPEN;

    /**
     * Alias kept for callers; it has the same effect as setBizId.
     */
    @Deprecated
    public PushSdkBuilder setAppId(String appId) {
        return setBizId(appId);
    }

    public PushSdkBuilder setBizId(String appId) {
        this.appId = appId;
        return this;
    }

    public PushSdkBuilder setLogPath(String logPath) {
        this.logPath = logPath;
        return this;
    }

    public PushSdkBuilder setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public PushSdkBuilder setTestEnv(boolean testEnv) {
        this.testEnv = testEnv;
        return this;
    }

    public PushSdkBuilder setUmChannel(String umChannel) {
        this.umChannel = umChannel;
        return this;
    }

    public PushSdkBuilder setUmSwitch(HuyaPushConstants.UmSwitch umSwitch) {
        this.umSwitch = umSwitch;
        return this;
    }
}
