/*
 * Gathers the device and app details that OpenInstMgr.report sends as dimensions. The SDK version
 * and app version are cached in static fields after the first lookup, and getDeviceId tries
 * several identifiers in turn.
 */
package com.dallevex.mtp.openinstall;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.dallevex.mtp.api.MTPApi;

public class OpenInstUtil {
    private static final String TAG = "OpenInstUtil";
    private static String sDeviceId = null;
    private static String sSdkVersion = null;
    private static String sAppVersion = null;

    /**
     * Returns the display density as text, for example "3.0".
     */
    public static String getDensity(Context context) {
        return String.valueOf(context.getResources().getDisplayMetrics().density);
    }
    /**
     * Gives width then height in pixels, for example "1080*2340".
     */
    public static String getScreenRes(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public static String getSdkVersion(Context context) {
        if(sSdkVersion == null) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // If the metadata bundle or the "hy_openinst_sdkver" key is missing, the exception
                // is swallowed and the empty string below is cached, so the lookup is not tried
                // again.
                sSdkVersion = applicationInfo.metaData.get("hy_openinst_sdkver").toString();
            } catch (Throwable e) {
            }
        }
        if(sSdkVersion == null) {
            sSdkVersion = "";
        }
        return sSdkVersion;
    }

    public static String getVersionName(Context context) {
        if(sAppVersion == null) {
            // Set before the lookup, so a failure leaves "unknown"; a null versionName stores
            // null, and the lookup runs again on the next call.
            sAppVersion = "unknown";
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                sAppVersion = packageInfo.versionName;
            } catch (Throwable e) {
            }
        }
        return sAppVersion;
    }

    /**
     * Returns the cached value when it is non-empty. Otherwise it tries the telephony device id,
     * then the SIM serial number, then ANDROID_ID, returning the first non-empty value; telephony
     * calls that throw, for example without permission, fall through to the next source.
     */
    public static String getDeviceId(Context context) {
        if(!TextUtils.isEmpty(sDeviceId)) {
            MTPApi.LOGGER.info(TAG, "getDeviceId mDeviceId=" + sDeviceId);
            return sDeviceId;
        }

        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);

        try {
            String deviceId = tm.getDeviceId();
            if(!TextUtils.isEmpty(deviceId)) {
                MTPApi.LOGGER.info(TAG, "get deviceId deviceId=" + deviceId);
                return deviceId;
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
        try {
            String serialNumber = tm.getSimSerialNumber();
            if(!TextUtils.isEmpty(serialNumber)) {
                MTPApi.LOGGER.info(TAG, "get deviceId serialId=" + serialNumber);
                return serialNumber;
            }
        }catch (Throwable e) {
            e.printStackTrace();
        }
        // Stays empty if the settings lookup throws, so the method returns "" rather than null in
        // that case.
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        MTPApi.LOGGER.info(TAG, "get deviceId androidId=" + androidId);
        return androidId;
    }
}
