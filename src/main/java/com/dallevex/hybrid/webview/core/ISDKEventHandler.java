/*
 * Defines the callback that receives page-load timing reports, together with the entry type it
 * carries. Each entry takes its app version, OS API level and device brand/model from constants
 * computed once in a static block, and its busi type from OAKWebSdk at construction. All other
 * values are public fields that the caller fills in afterwards. An entry can be read as separate
 * dimension and field maps, or as one flat map.
 */
package com.dallevex.hybrid.webview.core;

import android.os.Build;
import android.text.TextUtils;

import com.dallevex.hybrid.webview.proguard.NoProguard;
import com.dallevex.hybrid.webview.report.performance.Performance;
import com.dallevex.mtp.api.EnvVarApiDelegate;
import com.dallevex.mtp.api.MTPApi;

import java.util.HashMap;
import java.util.Map;

public interface ISDKEventHandler {

    /**
     * DefaultHandlers' implementation of this only logs the entry.
     */
    void onReport(WebReportLoadTimeEntry entry);

    //-------------------------------- data define --------------------------------
    class WebReportLoadTimeEntry implements NoProguard {

        /**
         * These three are copied from the static constants in the constructor, so every entry in
         * the process carries the same values.
         */
        public String mAppVersion;
        public String mOsVersion;
        public String mDeviceType;

        public String mUrl;
        public String mErrorCode;
        public String mIsInnerLoad;
        public String mLoadType;
        public String mLoadRequestTime;
        public String mInnerLoadTime;

        public String mViewCreate;
        public String mViewAppear;
        public Performance mPerformance;
        /**
         * Defaults are set here so these dimensions are not null unless the caller sets them; the
         * other string fields start as null.
         */
        public String mErrorDesc = "";
        public String mIsX5Core = "0";
        public String mOriginUrl = "";
        public String mWuid = "";
        public String mBusiType;

        /**
         * Assigned once in the static block when the class is first used.
         */
        private static final String APP_VERSION;
        private static final String OS_VERSION;

        private static final String DEVICE_TYPE;

        public WebReportLoadTimeEntry(String url) {
            this.mUrl = url;
            this.mAppVersion = APP_VERSION;
            this.mOsVersion = OS_VERSION;
            this.mDeviceType = DEVICE_TYPE;
            // Read at construction, so a later change to the default key does not affect entries
            // already made.
            this.mBusiType = OAKWebSdk.getDefaultKey();
        }

        /**
         * Builds twelve string dimensions and no timing values; a null field becomes a null value,
         * which HashMap accepts.
         */
        public Map<String, String> dimensionsMap() {
            Map<String, String> dimensions = new HashMap<>();
            dimensions.put("appversion", mAppVersion);
            dimensions.put("osversion", mOsVersion);
            dimensions.put("devicetype", mDeviceType);
            dimensions.put("url", mUrl);
            dimensions.put("errorcode", mErrorCode);
            dimensions.put("isinnerload", mIsInnerLoad);
            dimensions.put("loadtype", mLoadType);
            dimensions.put("isx5core", mIsX5Core);
            dimensions.put("originurl", mOriginUrl);
            dimensions.put("busitype", mBusiType);
            dimensions.put("errordesc", mErrorDesc);
            dimensions.put("wuid", mWuid);
            return dimensions;
        }

        /**
         * Collects the four timing strings, then the Performance entries. Because putAll runs
         * last, a Performance key equal to one of the four overwrites it.
         */
        public Map<String, String> fieldsMap() {
            Map<String, String> fields = new HashMap<>();
            fields.put("loadrequesttime", mLoadRequestTime);
            fields.put("innerloadtime", mInnerLoadTime);
            fields.put("viewcreate", mViewCreate);
            fields.put("viewappear", mViewAppear);
            if (mPerformance != null) fields.putAll(mPerformance.toMap());
            return fields;
        }

        /**
         * Holds the first seven dimensions, the four timing values and the Performance entries. It
         * does not hold isx5core, originurl, busitype, errordesc or wuid, which dimensionsMap
         * does.
         */
        public Map<String, Object> toMap() {
            Map<String, Object> fields = new HashMap<>();
            fields.put("appversion", mAppVersion);
            fields.put("osversion", mOsVersion);
            fields.put("devicetype", mDeviceType);
            fields.put("url", mUrl);
            fields.put("errorcode", mErrorCode);
            fields.put("isinnerload", mIsInnerLoad);
            fields.put("loadtype", mLoadType);

            fields.put("loadrequesttime", mLoadRequestTime);
            fields.put("innerloadtime", mInnerLoadTime);

            fields.put("viewcreate", mViewCreate);
            fields.put("viewappear", mViewAppear);
            if (mPerformance != null) fields.putAll(mPerformance.toMap());
            return fields;
        }

        @Override
        public String toString() {
            return "WebReportLoadTimeEntry{" +
                    "mAppVersion='" + mAppVersion + '\'' +
                    ", mOsVersion='" + mOsVersion + '\'' +
                    ", mDeviceType='" + mDeviceType + '\'' +
                    ", mUrl='" + mUrl + '\'' +
                    ", mErrorCode='" + mErrorCode + '\'' +
                    ", mIsInnerLoad='" + mIsInnerLoad + '\'' +
                    ", mLoadType='" + mLoadType + '\'' +
                    ", mLoadRequestTime='" + mLoadRequestTime + '\'' +
                    ", mInnerLoadTime='" + mInnerLoadTime + '\'' +
                    ", mViewCreate='" + mViewCreate + '\'' +
                    ", mViewAppear='" + mViewAppear + '\'' +
                    ", mPerformance=" + mPerformance +
                    ", mErrorDesc='" + mErrorDesc + '\'' +
                    ", mIsX5Core='" + mIsX5Core + '\'' +
                    ", mOriginUrl='" + mOriginUrl + '\'' +
                    ", mWuid='" + mWuid + '\'' +
                    ", mBusiType='" + mBusiType + '\'' +
                    '}';
        }

        static {
            // Runs once per class load, before any constructor, so the constants are set before
            // entries read them.
            EnvVarApiDelegate envVarApiDelegate = MTPApi.ENVVAR;
            String versionName = envVarApiDelegate.getVersionName();
            // 如果版本名包含'-', 去掉'-'及其后面的字样

            if (!TextUtils.isEmpty(versionName)) {
                // indexOf finds the first '-'; for example "3.2.1-beta-2" becomes "3.2.1".
                int lastIndex = versionName.indexOf('-');

                if (lastIndex != -1) {
                    versionName = versionName.substring(0, lastIndex);
                }
            } else {
                // A null or empty version name falls back to "0.0.0".
                versionName = "0.0.0";
            }

            APP_VERSION = versionName + "." + envVarApiDelegate.getHotFixVersionCode();
            OS_VERSION = String.valueOf(Build.VERSION.SDK_INT);
            // Brand and model are joined with an underscore, for example "brand_model".
            DEVICE_TYPE = Build.BRAND + "_" + Build.MODEL;
        }
    }
}
