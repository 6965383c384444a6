/*
 * Offers static entry points for metric reporting, each of which forwards to the MonitorSDKCompat
 * instance registered under the name default. init hands a MonitorConfig to that instance;
 * MonitorConfig gathers the app identity, device id, user info provider and reporting limits.
 */
package com.duowan.monitor;

import android.content.Context;

import com.duowan.monitor.core.DeviceInfo;
import com.duowan.monitor.core.UserInfoProvider;
import com.duowan.monitor.jce.EUnit;
import com.duowan.monitor.jce.Metric;
import com.duowan.monitor.jce.MetricDetail;

/**
 * Monitor Report SDK
 */
public final class MonitorSDK {

    public static class MonitorConfig {
        public long cacheExpire;

        public long reportInterval;

        public int maxCacheSize;

        public long timeoutMillis;

        public boolean debug;

        public boolean enabled = true;

        public UserInfoProvider userInfoProvider;

        public Context context;

        public String packageName;

        public String appId;

        public String appVersion;

        public String deviceId;

        public String appKey;

        public boolean isOverseas;

        /**
         * Needs a non-null context, because its package name is read and DeviceInfo is initialised
         * from it before the device id is taken.
         */
        public MonitorConfig(Context apContext, String aAppId, String aAppKey, String aAppVersion,
                long aReportInterval, int aMaxCacheSize, int aCacheExpire, long aCacheSize,
                boolean aEnableCache, UserInfoProvider aUserInfoProvider, boolean aIsDebug) {
            this.context = apContext;
            this.appId = aAppId;
            this.appKey = aAppKey;
            this.appVersion = aAppVersion;
            this.userInfoProvider = aUserInfoProvider;
            // Must come before DeviceInfo.getInstance below, which supplies deviceId.
            DeviceInfo.init(context);
            this.packageName = context.getPackageName();
            this.deviceId = DeviceInfo.getInstance().getDeviceId();

            this.reportInterval = aReportInterval;
            this.maxCacheSize = aMaxCacheSize;
            this.cacheExpire = aCacheExpire;
            this.timeoutMillis = aCacheSize;
            this.debug = aIsDebug;
            this.enabled = aEnableCache;

        }

        /**
         * Uses zero for report interval, cache size, cache expiry and timeout, with enabled true
         * and debug false.
         */
        public MonitorConfig(Context apContext, String aAppId, String aAppKey, String aAppVersion,
                UserInfoProvider aUserInfoProvider) {
            this(apContext, aAppId, aAppKey, aAppVersion, 0, 0, 0, 0, true,
                    aUserInfoProvider, false);
        }

    }

    /**
     * Each static method below obtains the default instance, creating it on first use, and
     * forwards its arguments unchanged.
     */
    public static Metric createMetric(String name, double value, EUnit unit) {
        return MonitorSDKCompat.getDefaultInstance().createMetric(name, value, unit);
    }

    public static MetricDetail getMetricDetail(String name) {
        return MonitorSDKCompat.getDefaultInstance().getMetricDetail(name);
    }

    public static Metric createNamedMetric(String metricName, String name, double value, EUnit unit) {
        return MonitorSDKCompat.getDefaultInstance().createNamedMetric(metricName, name, value,
                unit);
    }

    /**
     * Synchronized on the MonitorSDK class, so concurrent init calls reach the default instance
     * one at a time.
     */
    public static synchronized void init(MonitorConfig aConfig) {
        MonitorSDKCompat.getDefaultInstance().init(aConfig, "default");
    }


    public static void reportMetricDetail(MetricDetail aMetricDetail) {
        MonitorSDKCompat.getDefaultInstance().reportMetricDetail(aMetricDetail);

    }

    public static void reportMetric(Metric aMetric) {
        MonitorSDKCompat.getDefaultInstance().reportMetric(aMetric);
    }
}
