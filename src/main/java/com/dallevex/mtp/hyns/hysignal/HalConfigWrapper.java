/*
 * Gathers the start-up settings for NS into one object built once by the nested Builder: context,
 * user, device identity, experiment and dynamic config, and the proxy switch. The Builder copies
 * the maps and the set it is given, so later changes to the caller's collections do not reach it.
 * After build, the experiment config is the only field that can change, and setExperimentConfig
 * replaces that whole map. Everything else is read through getters.
 */
package com.dallevex.mtp.hyns.hysignal;

import android.content.Context;

import com.dallevex.mtp.hyns.api.NSUserInfoApi;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * What NS starts with (see {@link com.dallevex.mtp.hyns.NSEasy#initNSSignal}): who the device
 * and user are, and where the server is. With the proxy enabled every call and the long link go
 * to its ip and port; otherwise to NS's default host.
 */
public class HalConfigWrapper {

    /**
     * Callback the caller supplies to receive a guid string; the wrapper only stores and returns
     * it, and it stays null if setGuidListener is never called.
     */
    public interface GuidListener {
        void onGuid(String guid);
    }

    private final Context context;
    private final GuidListener guidListener;
    private final NSUserInfoApi.NSUserInfo userInfo;
    private final String cacheDir;
    private final String appSrc;
    private final String guid;
    private final String ua;
    private final String imei;
    private final String deviceId;
    /**
     * Volatile so that a map swapped in by setExperimentConfig on one thread is seen by readers on
     * other threads without locking; the setter replaces the reference instead of editing the old
     * map.
     */
    private volatile Map<String, String> experimentConfig;
    private final Map<String, String> dynamicConfig;
    private final boolean oversea;
    private final boolean testEnv;
    private final boolean unableLostMsg;
    private final boolean enableProxy;
    private final String proxyIp;
    private final int proxyPort;
    private final Set<Long> unableLostMsgUris;

    private HalConfigWrapper(Builder builder) {
        context = builder.context;
        guidListener = builder.guidListener;
        userInfo = builder.userInfo;
        cacheDir = builder.cacheDir;
        appSrc = builder.appSrc;
        guid = builder.guid;
        ua = builder.ua;
        imei = builder.imei;
        deviceId = builder.deviceId;
        experimentConfig = builder.experimentConfig;
        dynamicConfig = builder.dynamicConfig;
        oversea = builder.oversea;
        testEnv = builder.testEnv;
        unableLostMsg = builder.unableLostMsg;
        enableProxy = builder.enableProxy;
        proxyIp = builder.proxyIp;
        proxyPort = builder.proxyPort;
        unableLostMsgUris = builder.unableLostMsgUris;
    }

    public GuidListener getGuidListener() {
        return guidListener;
    }

    public NSUserInfoApi.NSUserInfo getUserInfo() {
        return userInfo;
    }

    public String getGuid() {
        return guid;
    }

    public String getAppSrc() {
        return appSrc;
    }

    public String getUa() {
        return ua;
    }

    /**
     * Copies the given map before publishing it, so the caller may go on changing its own map; a
     * null argument throws from the HashMap constructor.
     */
    public void setExperimentConfig(Map<String, String> experimentConfig) {
        this.experimentConfig = new HashMap<>(experimentConfig);
    }

    public boolean isEnableProxy() {
        return enableProxy;
    }

    public String getProxyIp() {
        return proxyIp;
    }

    public int getProxyPort() {
        return proxyPort;
    }

    public static class Builder {
        private final Context context;
        private GuidListener guidListener;
        /**
         * Defaults to a user built with no values (uid 0, not logged in, empty token), so
         * getUserInfo is not null unless setUserInfo is given null; HyLinkImpl.hello reads the uid
         * from it.
         */
        private NSUserInfoApi.NSUserInfo userInfo = new NSUserInfoApi.NSUserInfo.Builder().build();
        private String cacheDir = "";
        private String appSrc = "";
        private String guid = "";
        private String ua = "";
        private String imei = "";
        private String deviceId = "";
        private Map<String, String> experimentConfig = new HashMap<>();
        private Map<String, String> dynamicConfig = new HashMap<>();
        private boolean oversea;
        private boolean testEnv;
        private boolean unableLostMsg;
        private boolean enableProxy;
        private String proxyIp = "";
        private int proxyPort;
        private Set<Long> unableLostMsgUris = new HashSet<>();

        /**
         * The context is the only value that must be given; every other field has a default, and
         * the strings start empty rather than null.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setGuidListener(GuidListener guidListener) {
            this.guidListener = guidListener;
            return this;
        }

        public Builder setUserInfo(NSUserInfoApi.NSUserInfo userInfo) {
            this.userInfo = userInfo;
            return this;
        }

        public Builder setCacheDir(String cacheDir) {
            this.cacheDir = cacheDir;
            return this;
        }

        public Builder setAppSrc(String appSrc) {
            this.appSrc = appSrc;
            return this;
        }

        public Builder setGuid(String guid) {
            this.guid = guid;
            return this;
        }

        public Builder setUa(String ua) {
            this.ua = ua;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setExperimentConfig(Map<String, String> experimentConfig) {
            this.experimentConfig = new HashMap<>(experimentConfig);
            return this;
        }

        public Builder setDynamicConfig(Map<String, String> dynamicConfig) {
            this.dynamicConfig = new HashMap<>(dynamicConfig);
            return this;
        }

        /**
         * Sets both flags together; passing false for both restores the defaults.
         */
        public Builder setSimpleConfig(boolean oversea, boolean testEnv) {
            this.oversea = oversea;
            this.testEnv = testEnv;
            return this;
        }

        public Builder isUnableLostMsg(boolean unableLostMsg) {
            this.unableLostMsg = unableLostMsg;
            return this;
        }

        /**
         * Sends every call and the long link to ip:port when enable is true.
         */
        public Builder setEnableProxy(boolean enable, String ip, int port) {
            // The three values are stored as given, so ip and port are kept even when enable is
            // false; readers must check isEnableProxy before they use them.
            this.enableProxy = enable;
            this.proxyIp = ip;
            this.proxyPort = port;
            return this;
        }

        public Builder setUnableLostMsgUris(Set<Long> unableLostMsgUris) {
            this.unableLostMsgUris = new HashSet<>(unableLostMsgUris);
            return this;
        }

        public HalConfigWrapper build() {
            return new HalConfigWrapper(this);
        }
    }
}
