/*
 * Static helpers for the statistics code: MD5 and hex encoding, a compact local timestamp, and
 * device, network, locale and package details. Most device lookups keep their first result in
 * static fields, so later calls return the stored value without asking the system again. Several
 * lookups swallow failures and return null, an empty string, 0 or -1 instead. localeTag, osVersion
 * and packageName are public, so code that assigns them changes what the matching getters return.
 */
package com.dallevex.statistics.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.dallevex.mtp.deviceid.utils.DeviceUtils;
import com.dallevex.mtp.utils.Utils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/**
 * 工具类
 */
public class Util {
    private static String model;
    private static String brand;
    private static final Object LOCK = new Object();
    private static boolean debugEnabled;
    private static boolean cpuHardwareLoaded;
    private static String cpuHardware;
    public static String localeTag;
    public static String osVersion;
    public static String packageName;
    private static String screenSize;

    public static byte[] getUtf8Bytes(String s) throws UnsupportedEncodingException {
        return s.getBytes("UTF-8");
    }


    /**
     * Adding 0x100 forces three hex digits, and substring(1) drops the leading one, giving two
     * zero-padded digits per byte. Byte 0x0A becomes 266, then "10a", then "0a"; byte -1 masks to
     * 255, then "1ff", then "ff". A null array yields "".
     */
    public static String bytesToHex(byte[] bytes) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                sb.append(Integer.toString((bytes[i] & 0xFF) + 0x100, 16).substring(1));
            }
        }
        return sb.toString();
    }

    public static boolean isEmpty(String v) {
        return v == null || v.length() == 0;
    }


    /**
     * Hashes the UTF-8 bytes of s and returns the digest as 32 lowercase hex characters.
     */
    public static String md5(String s) throws Exception {
        MessageDigest md5 = MessageDigest.getInstance("md5");
        return bytesToHex(md5.digest(getUtf8Bytes(s)));
    }

    public static byte[] uuidToBytes(UUID uuid) {
        // ByteBuffer writes big-endian, so the 16 bytes are the most significant long followed by
        // the least significant long.
        ByteBuffer buffer = ByteBuffer.wrap(new byte[16]);
        buffer.putLong(uuid.getMostSignificantBits());
        buffer.putLong(uuid.getLeastSignificantBits());
        return buffer.array();
    }

    /**
     * Returns a 32-character hex MD5 of a fresh random UUID's text, or null if hashing fails.
     */
    public static String randomUuid() {
        try {
            return md5(UUID.randomUUID().toString());
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAndroidId(Context context) {
        return DeviceUtils.getAndroidId(context);
    }

    public static SharedPreferences getStatisticsPreferences(Context context) {
        return context.getSharedPreferences("statistics_huya", Context.MODE_PRIVATE);
    }

    /**
     * 获取cpu硬件信息
     */
    public static String getCpuHardware() {
        // The loaded flag is set before reading, so a failed or unmatched read is remembered and
        // later calls return null without retrying.
        if (cpuHardwareLoaded) return cpuHardware;
        cpuHardwareLoaded = true;
        try {
            FileReader fr = new FileReader("/proc/cpuinfo");
            BufferedReader br = new BufferedReader(fr);
            String line;
            while ((line = br.readLine()) != null) {
                // Each line containing "Hardware" overwrites the value, so the last match wins.
                // The text after the first colon is lowercased but not trimmed. A matching line
                // with no colon throws inside the try, which keeps any earlier value.
                if (line.contains("Hardware")) {
                    cpuHardware = line.split(":")[1].toLowerCase();
                }
            }
            br.close();
        } catch (Throwable e) {

        }
        return cpuHardware;
    }

    /**
     * 获取时间戳
     */
    public static String getTimestamp() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar months start at 0, hence the +1.
        int month = c.get(Calendar.MONTH) + 1;
        int date = c.get(Calendar.DATE);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);
        StringBuilder build = new StringBuilder();
        build.append(year);
        // Each field below 10 gets a leading 0, so month 3 appends "03". The result has the form
        // yyyyMMddHHmmss in local time, 14 digits for a four-digit year.
        if (month < 10) {
            build.append(0).append(month);
        } else {
            build.append(month);
        }
        if (date < 10) {
            build.append(0).append(date);
        } else {
            build.append(date);
        }
        if (hour < 10) {
            build.append(0).append(hour);
        } else {
            build.append(hour);
        }
        if (minute < 10) {
            build.append(0).append(minute);
        } else {
            build.append(minute);
        }
        if (second < 10) {
            build.append(0).append(second);
        } else {
            build.append(second);
        }
        return build.toString();
    }

    public static String getLocaleTag() {
        if (localeTag != null) {
            return localeTag;
        }
        Locale locale = Locale.getDefault();
        // Joins language and country with a hyphen. A locale with no country gives a tag such as
        // "en-".
        localeTag = locale.getLanguage() + "-" + locale.getCountry();
        return localeTag;
    }

    /**
     * Returns 0 when there is no active network, on any exception, or for types other than Wi-Fi
     * and mobile. Returns 3 for Wi-Fi. Mobile subtypes map to 1 to 5, and getNetworkName turns
     * these codes into labels.
     */
    public static int getNetworkType(Context context) {
        try {
            ConnectivityManager connectMgr = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectMgr.getActiveNetworkInfo();
            if (activeNetInfo == null) {
                return 0;
            }
            int type = activeNetInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return 3;  //WIFI
            } else if (type == ConnectivityManager.TYPE_MOBILE) {
                int subType = activeNetInfo.getSubtype();
                Log.e("nettype: ", subType + "");
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_LTE:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return 4;  //4G
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return 2;  //3G
                    case (20):
                        return 5; //5G
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return 1;

                    // Mobile subtypes not listed above fall back to 1, the same code as the listed
                    // older subtypes.
                    default:
                        return 1;
                }
            }
        } catch (Exception ignored) {
            return 0;
        }
        return 0;
    }

    /**
     * Maps the code from getNetworkType to a label. Code 0 or any unknown value stays "UNKNOWN".
     * Each call also writes the label to the error log.
     */
    public static String getNetworkName(Context context) {
        int type = getNetworkType(context);
        String networkType = "UNKNOWN";
        switch (type) {
            case 1:
                networkType = "2G";
                break;
            case 2:
                networkType = "3G";
                break;
            case 3:
                networkType = "WIFI";
                break;
            case 4:
                networkType = "4G";
                break;
            case 5:
                networkType = "5G";
                break;
            default:
        }
        Log.e("nettype: ", networkType);
        return networkType;
    }

    public static String getOsVersion() {
        if (osVersion != null) return osVersion;
        // No separator is added, so release "10" gives "Android10".
        osVersion = "Android" + Build.VERSION.RELEASE;
        return osVersion;
    }

    public static String getPackageName(Context context) {
        // A failed lookup leaves the field null, so the next call tries again.
        if (packageName == null) {
            try {
                packageName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
                        .packageName;
            } catch (Throwable t) {
            }
        }
        return packageName;
    }

    public static String getScreenSize(Context context) {
        if (screenSize != null) return screenSize;
        try {
            // A null WindowManager caches "" permanently, while an exception leaves the field null
            // so the next call retries.
            WindowManager mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (mWindowManager == null) {
                screenSize = "";
                return screenSize;
            }
            Point screenPoint = new Point();
            mWindowManager.getDefaultDisplay().getRealSize(screenPoint);
            // Uses the real display size and joins width and height with a dot, so 1080 by 2340
            // becomes "1080.2340".
            screenSize = screenPoint.x + "." + screenPoint.y;
        } catch (Exception e) {
        }
        return screenSize;
    }

    public static String getModel() {
        // The model is re-read whenever the stored value is null or empty. getBrand below works
        // the same way.
        if (TextUtils.isEmpty(model)) {
            model = Build.MODEL;
        }
        return model;
    }

    public static String getBrand() {
        if (TextUtils.isEmpty(brand)) {
            brand = Build.BRAND;
        }
        return brand;
    }

    /**
     * Reads versionCode from the package's own PackageInfo. Returns -1 if the lookup throws.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String nullToEmpty(String str) {
        return str == null ? "" : str;
    }

    public static boolean isForeground(Context context) {
        return Utils.isForeground(context);
    }

    /**
     * True only when the current process name equals the package name. Returns false when the
     * package name cannot be found.
     */
    public static boolean isMainProcess(Context context) {
        String packageName = getPackageName(context);
        if (TextUtils.isEmpty(packageName)) return false;
        return packageName.equals(Utils.getProcessName(context));
    }

    public static boolean isDebug() {
        return debugEnabled;
    }

    public static void setDebug(boolean on) {
        debugEnabled = on;
    }
}
