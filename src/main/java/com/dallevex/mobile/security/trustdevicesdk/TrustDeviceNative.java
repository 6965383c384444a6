/*
 * Gathers device facts for reports and forwards security calls to LuaStateFactory. The facts are
 * screen size, telephony and Settings identifiers, kernel version text, the Wi-Fi MAC, the model,
 * the network class and VPN-style interfaces. Screen size, Android ID, IMEI and IMSI are cached in
 * static fields after the first non-null lookup. A single static handler receives onInitFinish,
 * onWarrning and injectionWarning and answers getUid; each of these does nothing or returns a
 * default while no handler is set. init loads the libraries and fills mContext, which callers pass
 * into the getters that take a Context.
 */
package com.dallevex.mobile.security.trustdevicesdk;

import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.WindowManager;

import com.dallevex.mobile.security.script.engine.LuaStateFactory;
import com.dallevex.mobile.security.script.utils.AndroidUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

public class TrustDeviceNative {

    public static String getScreenResolution(Context ctx) {
        // Caches the first result, including the empty string when there is no WindowManager. The
        // format is width.height, e.g. 1080.1920 for a 1080 by 1920 display. On an exception it
        // returns the cache, which is null if it was never filled.
        try {
            if (screenResolution != null) {
                return screenResolution;
            }

            WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                screenResolution = "";
                return screenResolution;
            }

            Point point = new Point();
            Display display = wm.getDefaultDisplay();
            point.x = display.getWidth();
            point.y = display.getHeight();

            screenResolution = point.x + "." + point.y;
            return screenResolution;
        } catch (Exception e) {
            return screenResolution;
        }
    }

    /**
     * A null subscriber ID is not cached, so the lookup repeats on the next call; an exception
     * such as a denied permission leaves the cache unchanged.
     */
    public static String getImsi(Context ctx) {
        try {
            if (null != imsi) {
                return imsi;
            }
            TelephonyManager tm = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();
        } catch (Exception e) {
        }
        return imsi;
    }

    // Return null if Telephony Service is unavailable.
    public static String getIMEI(Context ctx) {
        // A found value is cached for later calls; any exception also yields null.
        try {
            if (null != imei) {
                return imei;
            }
            TelephonyManager tm = (TelephonyManager) ctx
                    .getSystemService(Context.TELEPHONY_SERVICE);
            if (tm == null) {
                return null;
            }
            imei = tm.getDeviceId();
            return imei;
        } catch (Exception e) {
        }
        return null;
    }

    public static String getFileMd5(String appPath) {
        // Streams the file in 1 KB chunks into MD5 and prints the digest as a positive BigInteger
        // in hex. Leading zeros are dropped, so a digest starting with byte 0x0a gives a string
        // starting with "a" that is shorter than 32 characters. Any failure, such as a missing
        // file, returns the empty string.
        try {
            File f = new File(appPath);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(appPath);
            try {
                int len = 0;
                while ((len = in.read(buffer)) != -1) {
                    digest.update(buffer, 0, len);
                }
            } finally {
                in.close();
            }
            BigInteger bigInt = new BigInteger(1, digest.digest());

            return bigInt.toString(16);
        } catch (Exception e) {
        }

        return "";
    }

    public static String getAndroidId(Context ctx) {
        // Cached once a non-null value is found; a null result or an exception means the lookup
        // runs again on the next call.
        try {
            if (null != androidId) {
                return androidId;
            }
            androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return androidId;
    }

    public static String getKernelVersion() {
        // Joins every line of /proc/version with no separator. Returns empty if the file can't be
        // opened, or whatever was read before an I/O error.
        String kernelVersion = "";
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream("/proc/version");
        } catch (IOException e) {
            e.printStackTrace();
            return kernelVersion;
        }

        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(
                    inputStream), 8 * 1024);
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                kernelVersion += line;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return kernelVersion;
        } finally {
            try {
                bufferedReader.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                return kernelVersion;
            }
        }

        return kernelVersion;
    }

    public static String getOS() {
        return "Android" + Build.VERSION.RELEASE;
    }

    public static String getMacFromHardware() {
        // Only wlan0 is considered. Its address is formatted as colon-separated upper-case hex
        // pairs, e.g. bytes 0x1a and 0x2b give 1A:2B once the trailing colon is removed. Returns
        // empty if wlan0 has no address, and 02:00:00:00:00:00 when wlan0 is not found or the
        // lookup throws.
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface iFace : all) {
                if (!iFace.getName().equalsIgnoreCase("wlan0")) {
                    continue;
                }

                byte[] macBytes = iFace.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    res1.append(String.format("%02X:", b));
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "02:00:00:00:00:00";
    }

    /**
     * ctx is not used; the value comes from Build alone, as in getSjm.
     */
    public static String getSjp(Context ctx) {
        return Build.MANUFACTURER;
    }

    public static String getSjm(Context ctx) {
        return Build.MODEL;
    }

    // 0:未知网络类型
    private static final int NET_UNKNOWN = 0;
    // 1:2G网络可用
    private static final int NET_2G = 1;
    // 2:3G网络可用
    private static final int NET_3G = 2;
    // 3:Wifi网络可用
    private static final int NET_WIFI = 3;
    // 4:4G网络可用
    private static final int NET_4G = 4;

    public static int getNetworkType(Context ctx) {
        // Wi-Fi gives 3, and mobile gives 4, 3G's 2 or 1 by subtype, with any unlisted subtype
        // falling to 1. Any other connection type, no active network, or an exception leaves 0.
        int ret = NET_UNKNOWN;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            if (netInfo == null) {
                return ret;
            }
            int nType = netInfo.getType();
            if (nType == ConnectivityManager.TYPE_WIFI) {
                ret = NET_WIFI;
            } else if (nType == ConnectivityManager.TYPE_MOBILE) {
                switch (netInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_LTE: // 4G
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        ret = NET_4G;
                        break;

                    case TelephonyManager.NETWORK_TYPE_HSPA: // 3G
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        ret = NET_3G;
                        break;

                    default: // 2G and any other subtype
                        ret = NET_2G;
                        break;
                }
            }
        } catch (Exception e) {
            return NET_UNKNOWN;
        }
        return ret;
    }

    public static String getNetworkTypeName(Context ctx) {
        // Codes without a case, including 0, stay UNKNOWN.
        String strRet = "UNKNOWN";

        switch (getNetworkType(ctx)) {
            case NET_WIFI:
                strRet = "WIFI";
                break;
            case NET_4G:
                strRet = "4G";
                break;
            case NET_3G:
                strRet = "3G";
                break;
            case NET_2G:
                strRet = "2G";
                break;
            default:
                break;
        }

        return strRet;
    }

    public static boolean isVpn() {
        // True when an interface that is up and has at least one address is named tun0 or ppp0;
        // any Throwable gives false.
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                    if (!networkInterface.isUp() || networkInterface.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    if ("tun0".equals(networkInterface.getName()) || "ppp0".equals(networkInterface.getName())) {
                        return true;
                    }
                }
            }
        } catch (Throwable ignore) {
        }
        return false;
    }

    /**
     * Caches filled by the getters above; androidId, imei and imsi are public, so other code can
     * read or overwrite them directly.
     */
    private static String screenResolution;
    public static String androidId;
    public static String imei;
    public static String imsi;

    /**
     * Filled by init from AndroidUtil; it is null before init runs.
     */
    public static Context mContext;

    /**
     * Single event receiver; setSecurityEventCallback replaces any earlier one.
     */
    private static SecurityEventHandler handler;

    public static boolean getRootState() {
        return LuaStateFactory.getRootState();
    }

    public static boolean getSignState() {
        return LuaStateFactory.getSignState();
    }

    public static void init() {
        // Libraries are loaded first, so mContext stays null if initLibs throws.
        LuaStateFactory.initLibs();
        mContext = AndroidUtil.getContext();
    }

    public static void setSmidAndSdid(String smid, String sdid) {
        LuaStateFactory.setSmidAndSdid(smid, sdid);
    }

    public static byte[] verify(byte[] bs) {
        return LuaStateFactory.verify(bs);
    }

    public static byte[] verify1(byte[] bs) {
        return LuaStateFactory.verify1(bs);
    }

    /**
     * Returns false when no handler is set.
     */
    public static boolean injectionWarning() {
        if (handler != null) {
            return handler.injectionWarning();
        }
        return false;
    }

    public static void onInitFinish() {
        if (handler != null) {
            handler.onInitFinish();
        }
    }

    public static void onWarrning() {
        if (handler != null) {
            handler.onWarning();
        }
    }

    public static void setSecurityEventCallback(SecurityEventHandler pHandler) {
        handler = pHandler;
    }

    /**
     * Returns 0 when no handler is registered.
     */
    public static long getUid() {
        if (handler != null) {
            return handler.getUid();
        }
        return 0l;
    }

    public static String getVersionName() {
        return "0.0.8";
    }

}
