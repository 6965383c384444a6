/*
 * Collects app, device and runtime facts and assembles them into JSON crash reports and a
 * daily-active payload, and loads native libraries through a chain of fallbacks. All state lives
 * in static fields. init must run first: it stores the Context, app id and market, reads the SDK
 * version from manifest meta-data, stamps the start time and creates a session id. Setters such as
 * setBranch, setUserId, setCrashThread, setExtInfo and setCrashTime fill in the rest.
 * buildReportJson and buildCrashInfoJson then call the getters fresh on each report, with nested
 * try blocks so that a failing probe becomes error text inside the JSON instead of an exception.
 * The static initializer seeds the extra-info map with an emulator flag, and setExtInfo adds that
 * flag back after clearing the map.
 */
package com.dallevex.mtp.crashreport;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.ServiceState;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.dallevex.mtp.crashreport.util.StorageUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportUtils {

    /**
     * Default SDK version, replaced by init with the SDK_VERSION meta-data value. If that lookup
     * throws, this value stays; if the meta-data exists but has no such key, Bundle.getString
     * yields null and null is stored.
     */
    private static String sdkVersion = "1.5.100";
    private static String branch = "";
    /**
     * Set only by init. Many getters below dereference it directly, so they must not run before
     * init.
     */
    private static Context context = null;
    /**
     * Key/value pairs copied into ext_info.jsonData on every report. It holds isSimulator from the
     * static initializer, the guid under guidKey once setGUid runs, and userLogFileCount, which
     * buildExtInfo rewrites each time.
     */
    private static Map<String, String> extraInfo = new HashMap<String, String>();

    private static String appId = null;
    private static String appVersion = null;
    private static String appMarket = null;
    private static String signatureMd5 = null;
    /**
     * Zero until init runs. Because getLaunchTime caches its first result, calling it before init
     * caches the formatted epoch instead of the real start time.
     */
    private static long startTimeMillis = 0;
    private static String launchTime = null;
    /**
     * Set by setCrashTime and read by buildCrashReport. When it is still null, buildReportJson
     * substitutes the current time.
     */
    private static String localTime = null;
    private static String sessionId = null;
    /**
     * Fallback description used by buildCrashReport when the CrashInfo has no description of its
     * own.
     */
    private static String lastStackTrace = null;
    private static String uid = null;
    private static int crashThread = 0;
    private static String deviceId = null;
    private static boolean debugMode = false;
    /**
     * Map key under which setGUid stores the guid. Changing it after setGUid does not move an
     * entry that is already stored.
     */
    private static String guidKey = "guid";
    /**
     * Queried on every buildExtInfo call. Its entries are put after extraInfo's, so they win on
     * equal keys.
     */
    private static CrashReport.DynamicExtInfoProvider extInfoProvider;

    /**
     * Cached only once a non-null value is read, so a null result is looked up again on the next
     * call.
     */
    private static String macAddress = null;
    private static String crashId = null;
    private static boolean catchNativeCrash = false;

    static {

        // Runs once at class load, so every report carries isSimulator even if no ext info is ever
        // set.
        putSimulatorFlag();
    }

    public static void setGuidKey(String guidKey) {
        // Affects only later setGUid calls.
        ReportUtils.guidKey = guidKey;
    }

    /**
     * Called by init, so each init starts a new random session id.
     */
    public static void generateSessionId() {
        sessionId = UUID.randomUUID().toString();
    }

    /**
     * Synchronized so that concurrent first calls store one value. After caching, a later init
     * that changes startTimeMillis no longer changes the result.
     */
    public static synchronized String getLaunchTime() {
        if (launchTime == null) {
            launchTime = formatTime(startTimeMillis);
        }
        return launchTime;
    }

    /**
     * Stamps the device-local crash time and a fresh random crash id together. getCrashId returns
     * null until this has run once.
     */
    public static void setCrashTime() {
        localTime = formatTime(System.currentTimeMillis());
        crashId = UUID.randomUUID().toString();
    }

    /** The id of the crash being handled, made when it was caught. */
    public static String getCrashId() {
        return crashId;
    }

    public static void setGUid(String guid) {
        // Stored in extraInfo, so the guid reaches reports inside ext_info.jsonData under the
        // current guidKey.
        extraInfo.put(guidKey, guid);
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static void setDynamicExtInfoProvider(CrashReport.DynamicExtInfoProvider provider) {
        extInfoProvider = provider;
    }

    public static void setCatchNativeCrash(boolean catchNative) {
        catchNativeCrash = catchNative;
    }

    public static boolean getCatchNativeCrash() {
        return catchNativeCrash;
    }

    public static void setLastStackTrace(Throwable e) {
        // Stores the rendered and trimmed trace. A null throwable stores an empty string.
        lastStackTrace = getStackTraceString(e);
    }

    public static void setBranch(String branch) {
        ReportUtils.branch = branch;
    }

    public static String getLocalTime() {
        return localTime;
    }

    public static long getTimeSeconds() {
        // Whole seconds since the epoch. Integer division truncates, so 12345 ms gives 12.
        return toSeconds(now());
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long toSeconds(long millis) {
        return millis / 1000;
    }

    public static String formatTime(long millis) {
        // Uses the device's default time zone. A new formatter is built per call because
        // SimpleDateFormat instances are not safe to share across threads.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(new Date(millis));
    }

    public static String formatTimeShanghai(long millis) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Fixed to Asia/Shanghai (UTC+8) regardless of device settings. For one instant on a
        // device set to UTC, this string reads eight hours later than formatTime's.
        sdf.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return sdf.format(new Date(millis));
    }

    public static String getPackageName() {
        if (context != null)
            return context.getPackageName();
        // An empty string before init, because context is still null.
        return "";
    }

    public static void setCrashThread(int thread) {
        crashThread = thread;
    }

    public static void setUserId(long uid) {
        // Stored as a decimal string. While it is null, JSONObject.put drops the "uid" key, so
        // reports omit it until this is called.
        ReportUtils.uid = String.valueOf(uid);
    }

    public static String getSysOsVersion() {
        String result;
        try {
            // Prefixes the release string, so release "13" becomes "Android 13".
            result = String.format("Android %s", Build.VERSION.RELEASE);
        } catch (Exception e) {
            String errorMsg = getStackTraceString(e);
            CrashLog.writeLog("CrashUtils", errorMsg);
            result = "unknown";
        }
        return result;
    }

    public static String getProcessId() {
        return String.valueOf(android.os.Process.myPid());
    }

    /**
     * Scans the running app processes for this pid. No match, or any exception such as a null
     * process list, yields an empty string.
     */
    public static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        try {
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getCrashThread() {
        return String.valueOf(crashThread);
    }

    /**
     * Tries, in order, an explicitly set id, the telephony device id, the SIM serial, then
     * ANDROID_ID. An exception or an empty value moves on to the next source, and the chosen value
     * is logged.
     */
    public static String getDeviceId() {
        if (!android.text.TextUtils.isEmpty(deviceId)) {
            String errorMsg = "getDeviceId mDeviceId=" + deviceId;
            CrashLog.writeLog("CrashUtils", errorMsg);
            return deviceId;
        }
        TelephonyManager telephonyManager = (TelephonyManager) context
                .getSystemService("phone");
        // This local shadows the field, so a telephony result is not cached and every call repeats
        // the lookups.
        String deviceId = "";
        try {
            deviceId = telephonyManager.getDeviceId();
            if (!android.text.TextUtils.isEmpty(deviceId)) {
                String errorMsg = "get deviceId deviceId=" + deviceId;
                CrashLog.writeLog("CrashUtils", errorMsg);
                return deviceId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String serialId = "";
        try {
            serialId = telephonyManager.getSimSerialNumber();
            if (!android.text.TextUtils.isEmpty(serialId)) {
                String errorMsg = "get deviceId serialId=" + serialId;
                CrashLog.writeLog("CrashUtils", errorMsg);
                return serialId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // If reading ANDROID_ID throws, the empty string from here is returned.
        String androidId = "";

        try {
            androidId = Settings.Secure.getString(context.getContentResolver(),
                    "android_id");
        } catch (Exception e) {
        }
        String errorMsg = "get deviceId androidId=" + androidId;
        CrashLog.writeLog("CrashUtils", errorMsg);
        return androidId;
    }

    public static String getDeviceModel() {
        String result = "";
        try {
            // Joins manufacturer and model with one space. "unknown" is returned only if
            // formatting throws.
            result = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
        } catch (Exception e) {
            String errorMsg = "get phone model info failed!";
            CrashLog.writeLog("CrashUtils", errorMsg);
            result = "unknown";
        }
        return result;
    }

    public static void setDebugMode(boolean isDebug) {
        debugMode = isDebug;
    }

    /**
     * Size in KiB: block size times block count, divided by 1024. For example, 4096-byte blocks
     * times 1,000,000 blocks is 4,096,000,000 bytes, which gives 4,000,000. blockSize is a long,
     * so the product is computed in long arithmetic. Returns 0 on any failure.
     */
    public static long getInternalStorageTotal() {
        long result = 0L;

        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = fs.getBlockSize();
            result = blockSize * fs.getBlockCount() / 1024;
        } catch (Throwable th) {
            CrashLog.writeLog("CrashUtils",
                    "get tatal internal storge size");
        }
        return result;
    }

    public static long getAvailInternalStorage() {
        long result = 0L;

        try {
            StatFs fs = new StatFs(Environment.getDataDirectory().getPath());
            long blockSize = fs.getBlockSize();
            // Same arithmetic as the total, but it counts only the blocks available to the app.
            // Returns 0 on failure.
            result = blockSize * fs.getAvailableBlocks() / 1024;
        } catch (Throwable th) {
            CrashLog.writeLog("CrashUtils",
                    "get available internal storge size failed");
        }
        return result;
    }

    public static long getExternalStorageTotal() {
        long result = 0L;

        try {
            // Reports 0 without logging when external storage is not in the "mounted" state.
            if (Environment.getExternalStorageState().equals("mounted")) {
                File outfile = Environment.getExternalStorageDirectory();
                StatFs fs = new StatFs(outfile.getPath());
                long blockSize = fs.getBlockSize();
                result = blockSize * fs.getBlockCount() / 1024;
            }
        } catch (Throwable th) {
            CrashLog.writeLog("CrashUtils",
                    "get total external storge size failed!");
        }
        return result;
    }

    public static long getAvailExternalStorage() {
        long result = 0L;

        try {
            if (Environment.getExternalStorageState().equals("mounted")) {
                File outfile = Environment.getExternalStorageDirectory();
                StatFs fs = new StatFs(outfile.getPath());
                long blockSize = fs.getBlockSize();
                // Available external space in KiB. Returns 0 when storage is not mounted or on
                // failure.
                result = blockSize * fs.getAvailableBlocks() / 1024;
            }
        } catch (Throwable th) {
            CrashLog.writeLog("CrashUtils",
                    "get available external storge size failed!");
        }
        return result;
    }

    /**
     * Below API 24 it returns -1, which check5GState treats as "use the default service state". On
     * newer releases the platform also returns -1 when no default data subscription exists, which
     * takes the same path.
     */
    private static int getDataSubscriptionId() {
        // API 24 is Android N
        if (Build.VERSION.SDK_INT >= 24) {
            return SubscriptionManager.getDefaultDataSubscriptionId();
        }
        return -1;
    }

    /**
     * Plain text match on the ServiceState string. Text containing "nrState=CONNECTED" or
     * "nrState=NOT_RESTRICTED" gives true; "nrState=NONE", null or empty gives false.
     */
    private static boolean isNrStateConnected(String telephonyDisplayInfo) {
        //上报5G连接
        if (TextUtils.isEmpty(telephonyDisplayInfo) ||
                !(telephonyDisplayInfo.contains("nrState=NOT_RESTRICTED") ||
                        telephonyDisplayInfo.contains("nrState=CONNECTED"))) {
            return false;
        }
        return true;
    }

    /**
     * Returns the given type unchanged unless the device is on API 29 or higher, READ_PHONE_STATE
     * is granted, and the service state text reports NR. In that case it returns NETWORK_TYPE_NR,
     * which lets an LTE connection be reported as 5G.
     */
    private static int check5GState(Context context, int type) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            try {
                ServiceState state = null;
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                final int subscriptionId = getDataSubscriptionId();
                if (subscriptionId == -1) {
                    state = telephonyManager.getServiceState();
                } else {
                    try {
                        // Looks up the per-subscription service state by reflection, for the
                        // default data subscription. If that call fails or returns null, the
                        // default service state is used instead.
                        Method method = TelephonyManager.class.getDeclaredMethod("getServiceStateForSubscriber", int.class);
                        method.setAccessible(true);
                        state = (ServiceState) method.invoke(telephonyManager, subscriptionId);
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    if (state == null) {
                        state = telephonyManager.getServiceState();
                    }
                }

                if (state != null && isNrStateConnected(state.toString())) {
                    type = TelephonyManager.NETWORK_TYPE_NR;
                }

            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        return type;
    }

    /**
     * Maps the active network to a label: Wi-Fi gives WIFI, mobile goes by subtype, and anything
     * else (no network, other transports, or a failed lookup) gives UNKNOWN. For example, mobile
     * LTE whose service state shows NR connected gives "5G".
     */
    public static String getNetworkType(Context context) {
        String netWorkType;

        int net_type = -1;
        NetworkInfo info = null;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            info = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            Log.e("CrashUtils", "exception on get network info, ");
        }

        if (info != null) {
            net_type = info.getType();
        } else {
            net_type = -1;
        }

        if (net_type == ConnectivityManager.TYPE_WIFI) {
            netWorkType = NetworkType.NETWORK_WIFI;
        } else if (net_type == ConnectivityManager.TYPE_MOBILE) {
            // info cannot be null here, because net_type only equals TYPE_MOBILE when it was read
            // from info.
            int subType = info.getSubtype();
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    netWorkType = NetworkType.NETWORK_2G;
                    break;

                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    netWorkType = NetworkType.NETWORK_3G;
                    break;

                case TelephonyManager.NETWORK_TYPE_LTE:
                    int type = check5GState(context, subType);
                    switch (type) {
                        case TelephonyManager.NETWORK_TYPE_NR:
                            netWorkType = NetworkType.NETWORK_5G;
                            break;
                        default:
                            netWorkType = NetworkType.NETWORK_4G;
                            break;
                    }
                    break;
                case TelephonyManager.NETWORK_TYPE_NR:
                    netWorkType = NetworkType.NETWORK_5G;
                    break;
                // Any subtype not listed, including the unknown subtype 0, is reported as 2G.
                default:
                    netWorkType = NetworkType.NETWORK_2G;
                    break;
            }
        } else {
            netWorkType = NetworkType.NETWORK_UNKOWN;
        }
        return netWorkType;
    }

    /**
     * Returns the cached value when one exists. On an exception it logs and returns the field,
     * which is still null.
     */
    public static String getMacAddress(Context context) {
        if (macAddress != null) {
            return macAddress;
        }
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager == null) {
                return null;
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            macAddress = wifiInfo != null ? wifiInfo.getMacAddress() : null;
        } catch (Exception e) {
            Log.e("CrashReport", "exception on getMacAddr", e);
        }
        return macAddress;
    }

    /**
     * Result in KiB. MemoryInfo.totalMem only exists from API 16, so older releases parse
     * /proc/meminfo instead. Returns 0 on failure.
     */
    public static long getTotalMemory() {
        long result = 0L;

        if (Build.VERSION.SDK_INT < 16) {
            result = getTotalMemoryFromProc();
        } else {
            try {
                ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                am.getMemoryInfo(outInfo);
                result = outInfo.totalMem / 1024L;
            } catch (Throwable th) {
                CrashLog.writeLog("CrashUtils", "get total memory failed");
            }
        }
        return result;
    }

    /**
     * Reads only the first line of /proc/meminfo and keeps the last run of digits. For "MemTotal:
     * 3867012 kB" it returns 3867012, already in kB. A line without digits makes parseLong("")
     * throw, and the method returns 0.
     */
    public static long getTotalMemoryFromProc() {
        long result = 0;
        RandomAccessFile reader = null;
        try {
            reader = new RandomAccessFile("/proc/meminfo", "r");
            String line = reader.readLine();
            Pattern p = Pattern.compile("(\\d+)");
            Matcher m = p.matcher(line);

            String temp = "";
            while (m.find()) {
                temp = m.group(1);
            }

            reader.close();
            result = Long.parseLong(temp);

        } catch (Exception e) {
            CrashLog.writeLog("CrashUtils", "get mem from file failed");
            Log.e("CrashUtils", "get mem from file failed", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    CrashLog.writeLog("CrashUtils", "close file failed");
                }
            }
        }
        return result;
    }

    /**
     * Currently available RAM in KiB. Returns 0 on any failure, including a null context.
     */
    public static long getAvailMemory() {
        long result = 0L;

        try {
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            am.getMemoryInfo(outInfo);
            result = outInfo.availMem / 1024L;
        } catch (Throwable th) {
            CrashLog.writeLog("CrashUtils", "get avail memory failed!");
        }
        return result;
    }

    /**
     * A null throwable gives an empty string. trim removes the trailing line break that
     * printStackTrace adds.
     */
    public static String getStackTraceString(Throwable tr) {
        String result;
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        if (tr != null)
            tr.printStackTrace(pw);
        result = sw.toString(); // stack info
        pw.close();
        return result.trim();
    }

    /**
     * Heuristic checks on Build fields, returning true at the first match. Note that any
     * fingerprint containing "test-keys" counts, and the serial "unknown" is only considered below
     * API 26.
     */
    public static boolean isEmulator() {
        String FINGERPRINT = Build.FINGERPRINT;
        if (FINGERPRINT.startsWith("generic")
                || FINGERPRINT.toLowerCase().contains("vbox")
                || FINGERPRINT.toLowerCase().contains("test-keys")) {
            return true;
        }

        String MODEL = Build.MODEL;
        if (MODEL.contains("google_sdk")
                || MODEL.contains("Emulator")
                || ((Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
                    && Build.SERIAL.equalsIgnoreCase("unknown"))
                || Build.SERIAL.equalsIgnoreCase("android")
                || MODEL.contains("Android SDK built for x86")) {
            return true;
        }

        String MANUFACTURER = Build.MANUFACTURER;
        if (MANUFACTURER.contains("Genymotion")) {
            return true;
        }

        String BRAND = Build.BRAND;
        String DEVICE = Build.DEVICE;
        if (BRAND.startsWith("generic") && DEVICE.startsWith("generic")) {
            return true;
        }

        String PRODUCT = Build.PRODUCT;
        if ("google_sdk".equals(PRODUCT)) {
            return true;
        }

        return false;
    }

    /**
     * Runs "ls -l" and reads the first output line. Index 3 is the owner-execute position of the
     * mode string, so "-rwsr-xr-x" (setuid) and "-rwxr-xr-x" both give true. Missing or short
     * output gives false.
     */
    private static boolean isFileExecutable(String path) {
        Process process = null;
        try {
            process = Runtime.getRuntime().exec("ls -l " + path);
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    process.getInputStream()));
            String str = in.readLine();

            Log.i("CrashUtils", str);
            if (str != null && str.length() >= 4) {
                char flag = str.charAt(3);
                return flag == 's' || flag == 'x';
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return false;
    }

    /**
     * Reports rooted only when an su binary both exists and shows an owner-execute bit in one of
     * the two paths. Any throwable yields false.
     */
    private static boolean checkRooted() {
        boolean result = false;
        try {
            result = (new File("/system/bin/su").exists() && isFileExecutable("/system/bin/su"))
                    || (new File("/system/xbin/su").exists() && isFileExecutable("/system/xbin/su"));
        } catch (Throwable th) {
        }
        return result;
    }

    /**
     * Streams the file through MD5 in 1 KiB chunks. BigInteger.toString(16) drops leading zeros,
     * so a digest whose first byte is 0x0a yields a string that starts with "a" and has fewer than
     * 32 characters. Returns null for a non-file or on error.
     */
    public static String getFileMd5(File file) {
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);

            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();

            BigInteger bigInt = new BigInteger(1, digest.digest());
            return bigInt.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
            return null;
        }
    }

    /**
     * Returns "" when the telephony lookup throws; otherwise whatever getDeviceId yields.
     */
    private static String getImei(Context context) {
        String ret = "";
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                ret = tm.getDeviceId();
            }
        } catch (Throwable e) {
            Log.e("CrashReport", "exception on getIMEI", e);
        }
        return ret;
    }

    /**
     * Labels written to the "network" field of crash reports and the "net" field of the
     * daily-active payload.
     */
    public static class NetworkType {
        public static final String NETWORK_WIFI = "WIFI";
        public static final String NETWORK_2G = "2G";
        public static final String NETWORK_3G = "3G";
        public static final String NETWORK_4G = "4G";
        public static final String NETWORK_5G = "5G";
        public static final String NETWORK_UNKOWN = "UNKNOWN";
    }

    /**
     * A value given through setVersion wins. Otherwise versionName is read from the package
     * manager on every call, and "unknown" is returned on failure.
     */
    public static String getAppVersion() {
        String version = appVersion;
        if (version == null) {
            try {
                version = context.getPackageManager().getPackageInfo(
                        context.getPackageName(), 0).versionName;
            } catch (Throwable th) {
                String errorMsg = getStackTraceString(th);
                CrashLog.writeLog("CrashUtils", errorMsg);
                version = "unknown";
            }
        }
        return version;
    }

    public static void setVersion(String appVersion) {
        ReportUtils.appVersion = appVersion;
    }

    /**
     * versionCode as a decimal string, read on every call. Returns "unknown" when the lookup
     * throws.
     */
    public static String getBuildVersion() {
        String buildVersion;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            buildVersion = String.valueOf(pi.versionCode);
        } catch (Throwable th) {
            String errorMsg = getStackTraceString(th);
            CrashLog.writeLog("CrashUtils", errorMsg);
            buildVersion = "unknown";
        }
        return buildVersion;
    }

    /**
     * Hashes the first signing certificate with MD5 and formats it through toColonHex, for example
     * "0A:FF:...". The computed result is returned without being stored in signatureMd5. "unknown"
     * covers any failure, including an empty signature array.
     */
    public static String getAuthMd5() {
        String result = signatureMd5;
        if (result == null) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo pckInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                md5.update(pckInfo.signatures[0].toByteArray());
                byte[] digest = md5.digest();
                result = toColonHex(digest);
            } catch (Throwable th) {
                String errorMsg = getStackTraceString(th);
                CrashLog.writeLog("CrashUtils", errorMsg);
                result = "unknown";
            }
        }
        return result;
    }

    public static String getAppMarket() {
        return appMarket;
    }

    /**
     * Deletes dest first, so a missing src leaves no dest at all. If copying throws, the partial
     * dest is deleted, and each stream is closed separately.
     */
    private static void copyFile(File src, File dest) {
        FileInputStream in = null;
        FileOutputStream out = null;
        try {
            if (dest.exists()) {
                dest.delete();
            }
            if (src.exists()) {
                byte buffer[] = new byte[2048];
                in = new FileInputStream(src);
                out = new FileOutputStream(dest);
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
        } catch (Exception e) {
            Log.e("CrashUtils", "Fail to load library", e);
            dest.delete();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Log.e("CrashUtils", "Fail to load library", e);
                }
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                    Log.e("CrashUtils", "Fail to load library", e);
                }
            }
        }
    }

    /**
     * On an armeabi-v7a CPU it looks for lib/armeabi-v7a/lib<name>.so, then
     * lib/armeabi/lib<name>-v7a.so. Otherwise, or when those are absent, it uses
     * lib/armeabi/lib<name>.so. A dest whose length equals the entry size is taken as already
     * extracted, without comparing contents.
     */
    private static boolean extractSoFromApk(ZipFile zipFile, String libName, File dest) {

        ZipEntry entry = null;

        if ("armeabi-v7a".equals(Build.CPU_ABI)) {
            entry = zipFile.getEntry("lib/armeabi-v7a/lib" + libName + ".so");
            if (entry == null) {
                entry = zipFile.getEntry("lib/armeabi/lib" + libName + "-v7a.so");
            }
        }
        if (entry == null) {
            entry = zipFile.getEntry("lib/armeabi/lib" + libName + ".so");
        }
        if (entry != null) {
            if (entry.getSize() == dest.length()) {
                return true;
            }

            InputStream in = null;
            FileOutputStream out = null;
            if (dest.exists()) {
                dest.delete();
            }
            try {
                in = zipFile.getInputStream(entry);
                out = new FileOutputStream(dest);
                byte buffer[] = new byte[2048];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // Success means the bytes were copied. Any throwable during the copy falls through
                // to return false.
                return true;
            } catch (Throwable th) {
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (Exception e) {
                        Log.e("CrashUtils", "Fail to load library", e);
                    }
                }
                if (out != null) {
                    try {
                        out.close();
                    } catch (Exception e) {
                        Log.e("CrashUtils", "Fail to load library", e);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Calls Runtime.loadLibrary(String, ClassLoader) by reflection so the given loader's library
     * path is searched. The InvocationTargetException is unwrapped so the log shows the real load
     * error.
     */
    private static boolean loadLibraryReflect(String name, ClassLoader loader) {
        try {
            Runtime instance = Runtime.getRuntime();
            Method m = instance.getClass().getDeclaredMethod("loadLibrary",
                    String.class, ClassLoader.class);
            m.setAccessible(true);
            m.invoke(instance, name, loader);
            return true;
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            Log.e("CrashUtils", "Fail to load library", targetException);
        } catch (Throwable th) {
            Log.e("CrashUtils", "Fail to load library", th);
        }
        return false;
    }

    /**
     * Calls Runtime.load(String, ClassLoader) by reflection, which loads an absolute file path
     * through the given loader. Returns false on any failure.
     */
    private static boolean loadLibraryFromPath(String path, ClassLoader loader) {
        boolean result = false;
        try {
            Runtime instance = Runtime.getRuntime();
            Method m = instance.getClass().getDeclaredMethod("load",
                    String.class, ClassLoader.class);
            m.setAccessible(true);
            m.invoke(instance, path, loader);
            result = true;
        } catch (InvocationTargetException e) {
            Throwable targetException = e.getTargetException();
            Log.e("CrashUtils", "Fail to load library",
                    targetException);
        } catch (Throwable th) {
            Log.e("CrashUtils", "Fail to load library", th);
        }
        return result;
    }

    /**
     * Tries four sources in order. First, on v7a, lib<name>-v7a.so from the native dir is copied
     * into the private lib_v7a dir as lib<name>.so and loaded by path. Second, lib<name>.so in the
     * native dir. Third, a reflective load by name. Fourth, the library is extracted from the APK
     * into lib_ext and loaded. Each later step runs only if the earlier ones did not load the
     * library.
     */
    public static boolean loadLibraryFromApk(Context context, String name,
                                             ClassLoader loader) {

        boolean loaded = false;
        File ndkDir = new File(context.getApplicationInfo().nativeLibraryDir);
        String target = null;
        if ("armeabi-v7a".equals(Build.CPU_ABI)) {
            File fileV7a = new File(ndkDir, "lib" + name + "-v7a.so");
            if (fileV7a.exists()) {
                File tmpDir = context.getDir("lib_v7a", Context.MODE_PRIVATE);
                File tmpSo = new File(tmpDir, "lib" + name + ".so");
                // The copy is repeated only when the private copy is missing or differs in length,
                // so later starts reuse it.
                if (!tmpSo.exists() || fileV7a.length() != tmpSo.length()) {
                    copyFile(fileV7a, tmpSo);
                }
                // The private copy becomes the target only if its length matches after copying.
                // Otherwise target stays null and the plain .so is tried.
                if (tmpSo.exists() && tmpSo.length() == fileV7a.length()) {
                    target = tmpSo.getAbsolutePath();
                }
            }
        }
        if (target == null) {
            File fileAndroid = new File(ndkDir, "lib" + name + ".so");
            if (fileAndroid.exists()) {
                target = fileAndroid.getAbsolutePath();
            }
        }

        // A target that fails to load by path still falls through to the reflective load and then
        // the APK extraction.
        if (target != null && loadLibraryFromPath(target, loader)) {
            Log.i("CrashUtils", target + " loaded");
            loaded = true;
        } else if (loadLibraryReflect(name, loader)) {
            Log.i("CrashUtils", name + " loaded");
            loaded = true;
        } else {
            ZipFile zipFile = null;
            try {
                File tmpDir = context.getDir("lib_ext", Context.MODE_PRIVATE);
                File tmpSo = new File(tmpDir, "lib" + name + ".so");

                File apkFile = new File(context.getApplicationInfo().sourceDir);
                zipFile = new ZipFile(apkFile);
                // The length check keeps an empty extracted file from being handed to the loader.
                if (extractSoFromApk(zipFile, name, tmpSo) && tmpSo.length() > 0
                        && loadLibraryFromPath(tmpSo.getAbsolutePath(), loader)) {
                    Log.i("CrashUtils", tmpSo.getAbsolutePath() + " loaded");
                    loaded = true;
                }
            } catch (Throwable th) {
            } finally {
                if (zipFile != null) {
                    try {
                        zipFile.close();
                    } catch (Throwable th) {
                    }
                }
            }
        }
        if (!loaded) {
            Log.e("CrashUtils", name + " load failed");
        }
        return loaded;
    }

    /**
     * Tries System.loadLibrary first. Only UnsatisfiedLinkError is caught; other errors propagate
     * to the caller. After that failure it falls back to the APK-based chain with the app's class
     * loader.
     */
    public static boolean loadLibrary(Context context, String libName) {
        Log.i("CrashUtils", String.format("load library: %s", libName));

        try {
            System.loadLibrary(libName);
            Log.i("CrashUtils", String.format("load library: %s success", libName));
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("CrashUtils", String.format("System.loadLibrary %s failed", libName), e);
        }
        boolean loaded = loadLibraryFromApk(context, libName, context.getClassLoader());
        if (loaded) {
            Log.i("CrashUtils", String.format("load library: %s success", libName));
        } else {
            Log.e("CrashUtils", String.format("load library: %s failed", libName));

        }
        return loaded;
    }

    /**
     * Must run before most getters, because it sets context. A missing meta-data bundle throws,
     * which is logged, and the previous sdkVersion is kept. It then stamps the start time and
     * creates a new session id.
     */
    public static void init(Context context, String appId, String appMarket) {
        ReportUtils.context = context;
        ReportUtils.appMarket = appMarket;
        ReportUtils.appId = appId;

        try {
            PackageManager pm = ReportUtils.context.getPackageManager();
            sdkVersion = pm.getApplicationInfo(ReportUtils.context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("SDK_VERSION");
        } catch (Throwable e) {
            String errorMsg = String.format("CrashReport Sdk Version fetch error, the reasion is %s", e.toString());
            CrashLog.writeLog("CrashUtils", errorMsg);
        }
        String infoMsg = String.format("Current CrashReport Version is %s", sdkVersion);
        Log.i("CrashUtils", infoMsg);

        startTimeMillis = System.currentTimeMillis();
        generateSessionId();
    }

    /**
     * Resolves the path through StorageUtils for the stored context and logs it on every call.
     */
    public static String getDumpDirectory() {
        String dumpDir = StorageUtils.instance().getCacheDir(context).getAbsolutePath();
        Log.i("CrashUtils", "getDumpDirectory | dumpDir = " + dumpDir);
        return dumpDir;
    }

    /**
     * Builds {"jsonData": {...}}. extraInfo entries go in first, provider entries next, and
     * activity history keys last, so a later source overwrites an earlier one with the same key.
     */
    private static JSONObject buildExtInfo() throws JSONException {

        JSONObject extInfo = new JSONObject();
        JSONObject jsonData = new JSONObject();

        if (extraInfo != null) {
            // Counts only the user log paths that exist on disk. For example, three paths of which
            // two exist give "2".
            List<String> filesPath = CrashReport.getUserLogFiles();
            int count = 0;
            if (filesPath != null && filesPath.size() > 0) {
                for (String path : filesPath) {
                    File outFile = new File(path);
                    if (outFile.exists()) {
                        count += 1;
                    }
                }
            }
            // Written into the shared map, so the count persists until the next build or until
            // setExtInfo clears the map.
            extraInfo.put("userLogFileCount", String.valueOf(count));

            Iterator<Map.Entry<String, String>> iter = extraInfo.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> entry = iter.next();
                jsonData.put(entry.getKey(), entry.getValue());
            }
        }
        CrashReport.DynamicExtInfoProvider provider = extInfoProvider;
        if (provider != null) {
            Map<String, String> providerExtInfo = provider.getExtInfo();
            if (providerExtInfo != null) {
                Set<Map.Entry<String, String>> set = providerExtInfo.entrySet();
                for (Map.Entry<String, String> e : set) {
                    jsonData.put(e.getKey(), e.getValue());
                }
            }
        }

        putActivityHistory(jsonData);

        extInfo.put("jsonData", jsonData);
        return extInfo;
    }

    /**
     * Logs the file's MD5, or a not-exist line, under the so_md5 tag. Returns whether the file
     * existed.
     */
    private static boolean logSoMd5(String soPath) {
        File soFile = new File(soPath);
        if (soFile.exists()) {
            String soMd5 = String.format("%s so md5 : %s", soPath, getFileMd5(soFile));
            CrashLog.writeLog("so_md5", soMd5);
            return true;
        }
        String md5Msg = String.format("%s file path not exist", soPath);
        CrashLog.writeLog("so_md5", md5Msg);
        return false;
    }

    /**
     * Logs MD5s for up to four candidate locations: the native lib dir (-v7a name and plain name),
     * the files dir, and the external cache dir when one is available. Requires init to have set
     * context.
     */
    public static void printSoInfo2Log(String soName) {

        String infoMsg = String.format("dump so md5 : %s", soName);
        CrashLog.writeLog("CrashUtils", infoMsg);

        String libDir = context.getApplicationInfo().nativeLibraryDir + File.separator;
        String soMd5Path = libDir + "lib" + soName + "-v7a.so";
        logSoMd5(soMd5Path);

        soMd5Path = libDir + "lib" + soName + ".so";
        logSoMd5(soMd5Path);

        soMd5Path = context.getFilesDir().toString() + File.separator + "lib" + soName + ".so";
        logSoMd5(soMd5Path);

        File externalCacheDir = context.getExternalCacheDir();
        if (externalCacheDir != null) {
            soMd5Path = externalCacheDir.toString() + File.separator + "lib" + soName + ".so";
            logSoMd5(soMd5Path);
        }
    }

    /**
     * Adding 0x100 to each byte always yields three hex digits, and substring(1) keeps the last
     * two, preserving a leading zero. For example, 0x0a becomes 266, then "10a", then "0a". Output
     * is lowercase; null input gives "".
     */
    private static String bytesToHex(byte[] data) {
        StringBuilder hexBuilder = new StringBuilder();
        if (data != null) {
            for (int i = 0; i < data.length; i++) {
                hexBuilder.append(Integer.toString((data[i] & 0xff) + 0x100, 16).substring(1));
            }
        }
        return hexBuilder.toString();
    }

    /**
     * Hashes the string's bytes in the platform default charset. If MD5 is unavailable it returns
     * "".
     */
    private static String md5Hex(String data) {
        StringBuilder sb = new StringBuilder();
        try {
            byte[] mdbytes = MessageDigest.getInstance("MD5").digest(data.getBytes());
            sb.append(bytesToHex(mdbytes));
        } catch (NoSuchAlgorithmException e) {
            Log.e("CrashReport", "Exception when MD5 %s", e);
        }
        return sb.toString();
    }

    /**
     * Adds the recent activity, started count and held count from ActivityHistory. A null object
     * is ignored.
     */
    private static void putActivityHistory(JSONObject json) throws JSONException {
        if (null == json) {
            return;
        }
        ActivityHistory instance = ActivityHistory.INSTANCE;
        json.put("act_recent", instance.getmRecentCreatedActivity());
        json.put("act_start_cnt", instance.getmActStarted());
        json.put("act_hold_cnt", instance.mActHoldCnt());
    }

    /**
     * Lowercase MD5 hex of name, timestamp and a fixed suffix concatenated in that order. For
     * example, name "mbsdkdo" with timestamp "12" hashes "mbsdkdo12" followed by the suffix.
     */
    private static String buildHiidoKey(String name, String timeStamp) {
        return md5Hex(name + timeStamp + "<HIIDO_KEY_SALT>").toLowerCase(Locale.getDefault());
    }

    /**
     * The payload holds app version, IMEI, package, market, a new random guid on each call, a key
     * derived from the current second, MAC and network type. If any put throws an Exception, the
     * stack trace text is returned in place of JSON; other throwables are caught by the outer
     * block.
     */
    public static String buildDauInfo() {
        String dauInfo = null;
        try {
            JSONObject json = new JSONObject();
            try {
                json.put("ver", getAppVersion());
                String imei = getImei(context);
                json.put("imei", imei);
                json.put("pkg_name", getPackageName());
                json.put("from", getAppMarket());
                json.put("guid", UUID.randomUUID().toString());
                json.put("key", buildHiidoKey("mbsdkdo", String.valueOf(getTimeSeconds())));
                // When getMacAddress returns null, JSONObject.put removes or omits the "mac" key.
                json.put("mac", getMacAddress(context));
                json.put("net", getNetworkType(context));
            } catch (Exception err) {
                dauInfo = getStackTraceString(err);
                if (dauInfo.length() == 0) {
                    dauInfo = "add report id error , error msg is null";
                }
                CrashLog.writeLog("CrashUtils", dauInfo);
                return dauInfo;
            }
            dauInfo = json.toString();
        } catch (Throwable th) {
            dauInfo = getStackTraceString(th);
            if (dauInfo == null || dauInfo.isEmpty()) {
                dauInfo = "json error, msg is null";
            }
            CrashLog.writeLog("CrashUtils", dauInfo);
        }
        Log.d("CrashReport", String.format("dau info : %s", dauInfo));
        return dauInfo;
    }

    /**
     * Keeps the low 16 bits and takes bits 8 to 15 plus 100; if those bits are zero the code is
     * 199. For example, 0x0305 becomes 0x0300, then 3, giving "103", while 0x0005 gives "199".
     */
    private static String getDumpErrorCode(int flag) {
        flag = flag & 0XFFFF; // 用2个字节表示
        int code = 0;
        int low = flag & 0XFF00;
        if (low != 0) {
            code = (low >> 8) + 100;
        } else {
            code = 199;
        }
        return String.valueOf(code);
    }

    private static String getRootedFlag() {
        return checkRooted() ? "Yes" : "No";
    }

    /**
     * From API 14 it returns the last trim level recorded by ActivityHistory. On older releases it
     * returns 1 or 0 from MemoryInfo.lowMemory. -1 means the value could not be read.
     */
    private static String getLowMemoryFlag() {
        int low = -1;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            low = ActivityHistory.INSTANCE.getLastTrimLevel();
        } else {
            try {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                activityManager.getMemoryInfo(mi);
                low = mi.lowMemory ? 1 : 0;
            } catch (Exception e) {
                CrashLog.writeLog("CrashUtils", "get low memory failed");
            }
        }
        return String.valueOf(low);
    }

    /**
     * report_id is added in its own try; if that fails, the error text is returned as the whole
     * result. Empty times are replaced with the current instant. The main block then adds app and
     * device fields, and a separate block adds RAM, ROM and SD figures in KiB. The result is
     * logged at error level.
     */
    public static String buildReportJson(ReportInfo reportInfo, String crashTime, String localTime, String exceptionDesc, int fbType, String flowTrack) {
        String info = null;
        try {
            JSONObject json = new JSONObject();
            try {
                json.put("report_id", reportInfo.crashId);
            } catch (Exception err) {
                info = getStackTraceString(err);
                if (info.length() == 0) {
                    info = "add report id error , error msg is null";
                }
                CrashLog.writeLog("CrashUtils", info);
                return info;
            }
            // crash_time uses the Shanghai zone and localTime the device zone, matching what
            // getNyyData and buildCrashReport pass in.
            if (TextUtils.isEmpty(crashTime)) {
                crashTime = formatTimeShanghai(System.currentTimeMillis());
            }
            if (TextUtils.isEmpty(localTime)) {
                localTime = formatTime(System.currentTimeMillis());
            }
            try {
                json.put("sdk_version", sdkVersion);
                json.put("launch_time", getLaunchTime());
                json.put("crash_time", crashTime);
                json.put("crash_type", reportInfo.crashType);
                json.put("localTime", localTime);
                json.put("pkg_name", getPackageName());
                json.put("app_version", getAppVersion());
                json.put("build", getBuildVersion());
                json.put("branch", branch);
                json.put("auth_md5", getAuthMd5());
                json.put("app_market", getAppMarket());
                json.put("sys_os_ver", getSysOsVersion());
                json.put("crash_process", getProcessId());
                json.put("crash_thread", getCrashThread());
                json.put("crash_device", getDeviceId());
                json.put("crash_device_model", getDeviceModel());
                json.put("is_rooted", getRootedFlag());
                json.put("network", getNetworkType(context));
                json.put("is_low_mem", getLowMemoryFlag());
                json.put("flow_tracks", flowTrack);
                // Built fresh, so ext_info reflects extraInfo, the provider and activity history
                // at the moment of the report.
                json.put("ext_info", buildExtInfo());
                json.put("uid", uid);
                // dump_error appears only when the native dump status is non-zero.
                if (reportInfo.nativeDumpStatus != 0) {
                    String errorCode = getDumpErrorCode(reportInfo.nativeDumpStatus);
                    json.put("dump_error", errorCode);
                }
                String dumpLatency = String.valueOf(reportInfo.dumpTime);
                json.put("dumpLatency", dumpLatency);


                if (fbType > 0) {
                    json.put("feedback_module_id", String.valueOf(fbType));
                }

                String descript = exceptionDesc;
                // Text longer than 512 characters is cut to its first 510, so 600 becomes 510
                // while 511 stays 511. A null description throws here and is handled by the catch
                // below, so exception_description is left out.
                if (descript.length() > 512) {
                    descript = descript.substring(0, 510);
                }
                json.put("exception_description", descript);
            } catch (Throwable err) {
                String errorMsg = getStackTraceString(err);
                if (errorMsg == null || errorMsg.isEmpty()) {
                    errorMsg = "get device info error, msg is null";
                }
                // Fields put before the failure are kept and later ones are missing. The error
                // text overwrites pkg_name so the failure shows in the report.
                json.put("pkg_name", errorMsg);
                CrashLog.writeLog("CrashUtils", errorMsg);
            }
            try {
                JSONObject availInfo = new JSONObject();
                availInfo.put("RAM", getAvailMemory());
                availInfo.put("ROM", getAvailInternalStorage());
                availInfo.put("SD", getAvailExternalStorage());
                json.put("runtime_avail", availInfo);
                JSONObject totalInfo = new JSONObject();
                totalInfo.put("RAM", getTotalMemory());
                totalInfo.put("ROM", getInternalStorageTotal());
                totalInfo.put("SD", getExternalStorageTotal());
                json.put("runtime_total", totalInfo);
            } catch (Throwable err) {
                String errorMsg = getStackTraceString(err);
                if (errorMsg == null || errorMsg.isEmpty()) {
                    errorMsg = "get device info error, msg is null";
                }
                // On failure, runtime_avail holds the error text and runtime_total may be absent.
                json.put("runtime_avail", errorMsg);
                CrashLog.writeLog("CrashUtils", errorMsg);
            }

            info = json.toString();
        } catch (Throwable th) {
            info = getStackTraceString(th);
            if (info == null || info.isEmpty()) {
                info = "json error, msg is null";
            }
            CrashLog.writeLog("CrashUtils", info);
        }
        Log.e("CrashReport", String.format("crash info : %s", info));
        return info;
    }

    /**
     * Mirrors buildReportJson, but reads its values from the CrashInfo. It adds optional
     * sub_crash_type, error_name and error_reason plus need_parse_dump. It always stamps both
     * times with the current instant and writes no dump_error or dumpLatency.
     */
    public static String buildCrashInfoJson(CrashInfo crashInfo) {
        String info = null;
        try {
            JSONObject json = new JSONObject();
            try {
                json.put("report_id", crashInfo.crashId);
            } catch (Exception err) {
                info = getStackTraceString(err);
                if (info.length() == 0) {
                    info = "add report id error , error msg is null";
                }
                CrashLog.writeLog("CrashUtils", info);
                return info;
            }
            // These optional puts sit outside the inner try, so a failure here reaches the outer
            // catch and the whole result becomes error text.
            if (!TextUtils.isEmpty(crashInfo.subCrashType)) {
                json.put("sub_crash_type", crashInfo.subCrashType);
            }
            if (!TextUtils.isEmpty(crashInfo.errorName)) {
                json.put("error_name", crashInfo.errorName);
            }
            if (!TextUtils.isEmpty(crashInfo.errorReason)) {
                json.put("error_reason", crashInfo.errorReason);
            }
            json.put("need_parse_dump", crashInfo.needParseDump);
            String crashTime = formatTimeShanghai(System.currentTimeMillis());
            String localTime = formatTime(System.currentTimeMillis());
            try {
                json.put("sdk_version", sdkVersion);
                json.put("launch_time", getLaunchTime());
                json.put("crash_time", crashTime);
                json.put("crash_type", crashInfo.crashType);
                json.put("localTime", localTime);
                json.put("pkg_name", getPackageName());
                json.put("app_version", getAppVersion());
                json.put("build", getBuildVersion());
                json.put("branch", branch);
                json.put("auth_md5", getAuthMd5());
                json.put("app_market", getAppMarket());
                json.put("sys_os_ver", getSysOsVersion());
                json.put("crash_process", getProcessId());
                json.put("crash_thread", getCrashThread());
                json.put("crash_device", getDeviceId());
                json.put("crash_device_model", getDeviceModel());
                json.put("is_rooted", getRootedFlag());
                json.put("network", getNetworkType(context));
                json.put("is_low_mem", getLowMemoryFlag());
                json.put("flow_tracks", crashInfo.history);
                json.put("ext_info", buildExtInfo());
                json.put("uid", uid);

                if (crashInfo.fbType > 0) {
                    json.put("feedback_module_id", String.valueOf(crashInfo.fbType));
                }

                // The cut is written back into crashInfo.description, so the caller's object is
                // changed too.
                if (crashInfo.description.length() > 512) {
                    crashInfo.description = crashInfo.description.substring(0, 510);
                }
                json.put("exception_description", crashInfo.description);
            } catch (Throwable err) {
                String errorMsg = getStackTraceString(err);
                if (errorMsg == null || errorMsg.isEmpty()) {
                    errorMsg = "get device info error, msg is null";
                }
                json.put("pkg_name", errorMsg);
                CrashLog.writeLog("CrashUtils", errorMsg);
            }
            try {
                JSONObject availInfo = new JSONObject();
                availInfo.put("RAM", getAvailMemory());
                availInfo.put("ROM", getAvailInternalStorage());
                availInfo.put("SD", getAvailExternalStorage());
                json.put("runtime_avail", availInfo);
                JSONObject totalInfo = new JSONObject();
                totalInfo.put("RAM", getTotalMemory());
                totalInfo.put("ROM", getInternalStorageTotal());
                totalInfo.put("SD", getExternalStorageTotal());
                json.put("runtime_total", totalInfo);
            } catch (Throwable err) {
                String errorMsg = getStackTraceString(err);
                if (errorMsg == null || errorMsg.isEmpty()) {
                    errorMsg = "get device info error, msg is null";
                }
                json.put("runtime_avail", errorMsg);
                CrashLog.writeLog("CrashUtils", errorMsg);
            }

            info = json.toString();
        } catch (Throwable th) {
            info = getStackTraceString(th);
            if (info == null || info.isEmpty()) {
                info = "json error, msg is null";
            }
            CrashLog.writeLog("CrashUtils", info);
        }
        Log.e("CrashReport", String.format("crash info : %s", info));
        return info;
    }

    /**
     * Formats one epoch instant twice: in the Shanghai zone for crash_time and in the device zone
     * for localTime.
     */
    public static String getNyyData(ReportInfo reportInfo, long crashTime, String exceptionDesc, int fbType, String flowTrack) {
        return buildReportJson(reportInfo, formatTimeShanghai(crashTime), formatTime(crashTime), exceptionDesc, fbType, flowTrack);
    }

    /**
     * crash_time is now in the Shanghai zone, and localTime comes from setCrashTime. A null
     * localTime is replaced by buildReportJson. An empty description falls back to the last stack
     * trace, or "" when none exists. fbType 0 omits feedback_module_id, and the CrashInfo is
     * passed where a ReportInfo is expected.
     */
    public static String buildCrashReport(CrashInfo crashInfo) {
        long ts = System.currentTimeMillis();

        String localTime = getLocalTime();
        String descript = TextUtils.isEmpty(crashInfo.description) ? null : crashInfo.description;
        if (null == descript) {
            descript = getLastStackTrace();
        }
        return buildReportJson(crashInfo, formatTimeShanghai(ts), localTime, descript, 0, crashInfo.history);
    }

    /**
     * Replaces every entry: the guid under guidKey and userLogFileCount are dropped. isSimulator
     * is put back before putAll, so the caller's map may override it. A null map throws inside the
     * try, leaving only isSimulator.
     */
    public static void setExtInfo(Map<String, String> map) {
        try {
            extraInfo.clear();
            putSimulatorFlag();
            extraInfo.putAll(map);
        } catch (Exception ignore) {
            //ignore
        }
    }

    /**
     * Merges into the existing entries, with later values replacing equal keys. A null map is
     * ignored through the catch.
     */
    public static void addExtInfo(Map<String, String> map) {
        try {
            extraInfo.putAll(map);
        } catch (Exception ignore) {
            //ignore
        }
    }

    private static void putSimulatorFlag() {
        extraInfo.put("isSimulator", isEmulator() ? "1" : "0");
    }

    /**
     * Prefers the active network when it is connected, or when isConnected throws. Otherwise it
     * returns the first connected entry from the full list. Returns null when none is found or on
     * any exception.
     */
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager;

        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                Log.w("ConnectivityStatus", "isQuickNet,ConnectivityManager==null");
                return null;
            }
            NetworkInfo networkInfo = connectivityManager
                    .getActiveNetworkInfo();

            if (networkInfo != null) {
                try {
                    if (networkInfo.isConnected()) {
                        return networkInfo;
                    }
                } catch (Exception e) {
                    return networkInfo;
                }
            }
            NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();
            if (networkInfos != null) {
                for (int i = 0; i < networkInfos.length; i++) {
                    if (networkInfos[i] != null
                            && networkInfos[i].isConnected()) {
                        return networkInfos[i];
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Uppercase hex pairs joined by colons; for example {0x0A, (byte) 0xFF} gives "0A:FF", and an
     * empty array gives "". The masks keep negative bytes from sign-extending into an index beyond
     * 15.
     */
    public static String toColonHex(byte[] bytes) {
        char hexDigits[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
                'A', 'B', 'C', 'D', 'E', 'F'};
        StringBuffer buf = new StringBuffer();
        int bl = bytes.length;
        for (int i = 0; i < bl; i++) {
            int j = (bytes[i] & 0xf0) >> 4;
            int k = bytes[i] & 0x0f;
            buf.append(hexDigits[j]);
            buf.append(hexDigits[k]);
            if ((i + 1) < bl) {
                buf.append(':');
            }
        }
        return buf.toString();
    }

    /**
     * Climbs to the root thread group so that threads from every group are enumerated. For each
     * thread it logs the name, id and at most the first 20 frames. The main thread is then logged
     * again on its own, even if it already appeared in the list.
     */
    public static void dumpAllThreadStacks() {
        String infoMsg = "\n------------- collect all thread stack start --------\n";
        CrashLog.writeLog("CrashUtils", infoMsg, false);
        ThreadGroup tg = Thread.currentThread().getThreadGroup();
        ThreadGroup pg;

        while ((pg = tg.getParent()) != null) {
            tg = pg;
        }
        int count = tg.activeCount();
        Thread[] threads = new Thread[count];
        // activeCount is only an estimate, so the loop uses the count that enumerate actually
        // filled, which never exceeds the array length.
        count = tg.enumerate(threads);
        for (int i = 0; i < count; i++) {
            String stackMsg = String.format("\n[thread %s, tid %d]", threads[i].getName(), threads[i].getId());
            CrashLog.writeLog("CrashUtils", stackMsg, false);
            StackTraceElement[] elements = threads[i].getStackTrace();
            if (elements != null) {
                for (int j = 0; j < elements.length && j < 20; j++) {
                    CrashLog.writeLog("CrashUtils", elements[j].toString(), false);
                }
            }
        }
        Thread mthread = Looper.getMainLooper().getThread();
        String mainMsg = String.format("\n[mainThread %s, tid %d]", mthread.getName(), mthread.getId());
        CrashLog.writeLog("CrashUtils", mainMsg, false);
        StackTraceElement[] elements = mthread.getStackTrace();
        if (elements != null) {
            for (int j = 0; j < elements.length && j < 20; j++) {
                CrashLog.writeLog("CrashUtils", elements[j].toString(), false);
            }
        }

        String endInfo = "\n------------- collect all thread stack end --------\n";
        CrashLog.writeLog("CrashUtils", endInfo, false);
    }

    public static String getLastStackTrace() {
        // Never null: returns "" until setLastStackTrace has stored a trace.
        return lastStackTrace != null ? lastStackTrace : "";
    }

}
