/*
 * Gathers device and process telemetry in a background polling loop and exposes the latest values
 * through static getters. run() reads the clock-tick rate, core count and total memory once, and
 * registers a SIM-state receiver. It then loops every 1950 ms, recomputing this process's CPU
 * share and free memory and, when enabled, the active network's type, signal level, radio metrics
 * and local IPv4 list. Cellular figures come from a PhoneStateListenerEx that the telephony
 * service calls back; the poll copies that listener's fields. When the default data subscription
 * changes, the poll posts a message so the main-thread handler rebuilds the listener. All state is
 * static and shared across threads, so the getters return whatever the last poll or callback
 * stored.
 */
package com.dallevex.sdk.live;

import android.Manifest;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.system.Os;
import android.system.OsConstants;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthNr;
import android.telephony.CellSignalStrengthTdscdma;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.dallevex.sdk.live.utils.YCLog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * A Runnable whose run() never returns, so it occupies whatever thread runs it; every field it
 * fills is static, so one running instance serves all getters.
 */
public class AppStatusReportUtil implements Runnable {

    /**
     * Labels returned by getNetworkTypeString; the numeric networkType is mapped onto one of these
     * six strings.
     */
    public final static String HY_NETWORK_TYPE_WIFI = "wifi";
    public final static String HY_NETWORK_TYPE_2G = "2G";
    public final static String HY_NETWORK_TYPE_3G = "3G";
    public final static String HY_NETWORK_TYPE_4G = "4G";
    public final static String HY_NETWORK_TYPE_5G = "5G";
    public final static String HY_NETWORK_TYPE_UNKNOW = "unknow";

    private static final String TAG = "HYSDK/AppStatusReportUtil";
    private static final int INIT_SIGNALLISTENER = 1;

    /**
     * Non-loopback IPv4 addresses of all interfaces, rebuilt by innerGetLocalIpAddress only when
     * networkType changes; it is a Vector so the copy taken in getLocalIpAddress runs under the
     * list's own lock.
     */
    private static Vector<String> localIpAddress = new Vector<>();

    /**
     * Sleep between polling rounds, in milliseconds, as passed to Thread.sleep.
     */
    private static final long runInterval = 1950;
    /**
     * Operator code of the SIM, read each time the signal listener is initialised; it stays empty
     * until then.
     */
    private static String simOperator = "";
    private static int networkType = -1;                     //TelephonyManager network type, 100 for wifi
    /**
     * Signal level of the active network, or -1 when none is known; wifi levels come from
     * calculateSignalLevel and cellular levels from SignalStrength.getLevel.
     */
    private static int networkStrength = -1;
    /**
     * networkType as it was at the last successful address scan; when it equals networkType,
     * innerGetLocalIpAddress skips the scan.
     */
    private static int lastNetworkType = -1;

    /**
     * Radio metrics published by the last poll: rssi holds the wifi RSSI or the cellular dBm
     * figure, rsrp and sinr come only from cellular, and 0 means not available.
     */
    private static int rssi = 0;
    private static int rsrp = 0;
    private static int sinr = 0;
    /**
     * Which source sinr came from: 1 is LTE RSSNR, 2 is NR CSI-SINR, 3 is NR SS-SINR and 0 is
     * none.
     */
    private static int sinrType = 0;

    /**
     * Wifi frequency and link speed as reported by WifiInfo; both are 0 when not on wifi.
     */
    private static int wifiFrequency = 0;
    private static int wifiLinkSpeed = 0;
    /**
     * WifiInfo standard, filled only on Android R and later; the pre-Q path always resets it to 0.
     */
    private static int wifiStandard = 0;

    /**
     * Kernel clock ticks per second, used to turn elapsed milliseconds into jiffies; 100 is the
     * fallback below Lollipop, replaced by sysconf at the start of run().
     */
    private static long jiffyHz = 100;
    /**
     * Process CPU share in percent, from 0 to 100, measured across all cores.
     */
    private static long cpuRate;
    /**
     * Core count from countCPUCores, read once at startup; it is part of the CPU rate denominator.
     */
    private static int cpuCore;

    /**
     * Total device memory in MB from /proc/meminfo, read once; unusedMemory is the available
     * memory in MB, refreshed every round.
     */
    private static long totalMemory;
    private static long unusedMemory;

    /**
     * When false, the poll skips all network work and the signal listener drops its callbacks, so
     * the network getters keep their last values.
     */
    private static boolean enableGetNetWorkStrength = false;

    /**
     * Handler bound to the main looper, so a request from the polling thread makes
     * initSignalListener run on the main thread instead.
     */
    private static final Handler mMsgHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // INIT_SIGNALLISTENER is the only message acted on; all others are ignored.
            if(msg.what == INIT_SIGNALLISTENER) {
                initSignalListener();
            }
        }
    };

    /**
     * Accepts names made of cpu followed only by digits, such as cpu0 or cpu12, and rejects
     * cpufreq or cpuidle; the bare name cpu also passes because the digit loop does not run.
     */
    private static final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Counts the matching entries under the sysfs cpu directory, falling back to 1 if listing
     * throws or yields nothing listable.
     */
    private static int countCPUCores() {
        int total = 1;
        File dir = new File("/sys/devices/system/cpu/");
        try {
            File[] files = dir.listFiles(CPU_FILTER);
            // listFiles returns null when the directory cannot be listed, so files.length throws
            // and the NullPointerException branch keeps total at 1.
            total = files.length;
        } catch (SecurityException exception) {
            // cpu directory not readable, assume a single core
        } catch (NullPointerException exception) {
            // cpu directory not listable, assume a single core
        }
        return total;
    }

    /**
     * Previous sample of process jiffies and its tick stamp; both stay 0 until the first sample,
     * which makes the first computed rate 0.
     */
    private static long lastCpuTime = 0;
    private static long lastCpuStamp = 0;

    /**
     * Set once a CPU read or parse fails; after that both CPU readers return 0 at once, and run()
     * stops recomputing cpuRate, leaving its last value in place.
     */
    private static boolean mCpuNotRead = false;

    /**
     * Returns the jiffies this process has spent, summed from /proc/<pid>/stat, or 0 when the file
     * cannot be read or parsed.
     */
    private static long getAppCpuTime() {
        if(mCpuNotRead) {
            return 0;
        }
        String[] fields = null;
        BufferedReader reader = null;

        try {
            int pid = android.os.Process.myPid();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/" + pid + "/stat")), 1000);
            String load = reader.readLine();
            reader.close();
            // readLine gives null on an empty file, so split throws the NullPointerException
            // caught below and fields stays null.
            fields = load.split(" "); // utime stime cutime cstime line[13]  line[14] line[15] line[16]
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        if (fields != null) {
            try {
                // Zero-based indices 13 to 16 are summed; a short line or a non-number lands in
                // the catch, which sets mCpuNotRead so the file is not read again.
                return Long.parseLong(fields[13]) + Long.parseLong(fields[14]) + Long.parseLong(fields[15]) + Long.parseLong(fields[16]);
            } catch (final Exception ex) {
                mCpuNotRead = true;
                ex.printStackTrace();
            }
        }
        return 0;
    }

    /**
     * Sums the aggregate cpu line of /proc/stat; on Android O and later it returns 0 without
     * reading the file.
     */
    private static long getTotalCpuTime() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return 0;
        }
        String[] cpuInfos;
        BufferedReader reader = null;
        if(mCpuNotRead) {
            return 0;
        }
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
            String load = reader.readLine();
            // The line starts with cpu followed by two spaces, so splitting on one space leaves an
            // empty string at index 1 and the counters begin at index 2: user, nice, system, idle,
            // iowait, irq and softirq sit at indices 2 to 8.
            cpuInfos = load.split(" ");
            try {
                return Long.parseLong(cpuInfos[2]) + Long.parseLong(cpuInfos[3]) + Long.parseLong(cpuInfos[4]) + Long.parseLong(cpuInfos[6]) + Long.parseLong(cpuInfos[5]) + Long.parseLong(cpuInfos[7]) + Long.parseLong(cpuInfos[8]);
            } catch (final Exception ex) {
                mCpuNotRead = true;
                ex.printStackTrace();
            }
        } catch (IOException ex) {
            // A read failure disables further CPU reads in the same way a parse failure does.
            mCpuNotRead = true;
            ex.printStackTrace();
        } catch (OutOfMemoryError ex) {
            // ignored, reported as 0
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return 0;
    }

    public static int getCpuCores() {
        return cpuCore;
    }

    /**
     * Formats an int holding an IPv4 address with the first octet in the low byte; for example,
     * 0x0100A8C0 gives 192.168.0.1.
     */
    private static String getIpString(int ipInt) {

        int[] arr = new int[4];
        arr[0] = ipInt & 0xff;
        arr[1] = ipInt >>> 8 & 0xff;
        arr[2] = ipInt >>> 16 & 0xff;
        arr[3] = ipInt >>> 24 & 0xff;
        return arr[0] + "." + arr[1] + "." + arr[2] + "." + arr[3];
    }

    //返回网卡上的所有ip地址
    public static String[] getLocalIpAddress() {

        // Copies the shared list into an array, so callers get a snapshot that later rescans do
        // not change.
        String[] addr = localIpAddress.toArray(new String[0]);
        YCLog.info(TAG, "getLocalIpAddress type:" + networkType + " len:" + addr.length);
        return addr;
    }

    //返回手机内存占用率[0-100]
    public static long getMemoryUsage() {
        // Guards the division when totalMemory has not been read yet or was read as 0.
        if (totalMemory == 0) {
            return 0;
        }
        // Used share of memory in percent; with 4000 MB total and 1000 MB available this is
        // 3000*100/4000 = 75.
        return ((totalMemory - unusedMemory) * 100) / totalMemory;
    }

    public static int getNetworkStrength() {

        return networkStrength;
    }

    public static int getNetworkType() {
        return networkType;
    }

    /**
     * Maps networkType to a generation label: 2G, 3G, 4G and 5G radio types map to their labels,
     * 100 maps to wifi, and 0, -1 or any unlisted type maps to unknow.
     */
    public static String getNetworkTypeString() {
        String networkTypeStr;

        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GSM:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                networkTypeStr = HY_NETWORK_TYPE_2G;
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                networkTypeStr = HY_NETWORK_TYPE_3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                networkTypeStr = HY_NETWORK_TYPE_4G;
                break;
            case TelephonyManager.NETWORK_TYPE_NR:
                networkTypeStr = HY_NETWORK_TYPE_5G;
                break;
            case 100: //wifi
                networkTypeStr = HY_NETWORK_TYPE_WIFI;
                break;
            case 0: //network type unknow
            default:
                networkTypeStr = HY_NETWORK_TYPE_UNKNOW;
                break;
        }
        return networkTypeStr;

    }

    /**
     * Percent value from the last poll; it stays 0 until two samples have been taken.
     */
    public static long getProcessCpuRate() {
        return cpuRate;
    }

    /**
     * Returns device-wide used memory in MB, computed as total minus available, not a per-process
     * figure.
     */
    public static long getProcessMemory() {
        return totalMemory - unusedMemory;
    }

    public static int getRsrp() {
        return rsrp;
    }

    public static int getRssi() {
        return rssi;
    }

    public static String getSimOperator() {
        return simOperator;
    }

    public static int getSinr() {
        return sinr;
    }

    public static int getSinrType() {
        return sinrType;
    }

    public static long getTotalMemory() {
        return totalMemory;
    }

    public static int getWifiFrequency() {
        return wifiFrequency;
    }

    public static int getWifiLinkSpeed() {
        return wifiLinkSpeed;
    }

    public static int getWifiStandard() {
        return wifiStandard;
    }

    /**
     * Creates or resets the shared listener and reads the SIM operator. It then registers the
     * listener on the TelephonyManager for the default data subscription when one is found, and on
     * the plain manager otherwise.
     */
    private static void initSignalListener() {

        Context context = HYMedia.getInstance().getAppContext();
        boolean defaultListener = true;

        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

        if(manager != null) {
            if(mPhoneStateListener == null) {
                mPhoneStateListener = new PhoneStateListenerEx();
            } else {
                // reset clears earlier readings and unregisters from the previous manager, so the
                // listener is not left attached to two managers.
                mPhoneStateListener.reset();
            }
            simOperator = manager.getSimOperator();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                if (subscriptionManager != null) {
                    if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                            == PackageManager.PERMISSION_GRANTED) {
                        // A valid subscription id makes the listener follow the SIM that carries
                        // data; the stored subId is what the poll compares against to detect a
                        // switch.
                        int subId = SubscriptionManager.getDefaultDataSubscriptionId();
                        if (subId != -1) {
                            manager = manager.createForSubscriptionId(subId);
                            mPhoneStateListener.subId = subId;
                            mPhoneStateListener.register(manager);
                            defaultListener = false;

                            YCLog.info(TAG, "initSignalListener init subId:" + subId);
                        }
                    }
                }
            }
            // Without a subscription id, subId stays at -1 from reset or construction, so the poll
            // triggers a re-init once a default data subscription appears.
            if(defaultListener) {
                mPhoneStateListener.register(manager);
                YCLog.info(TAG, "initSignalListener init default");
            }
        }
    }

    /**
     * Registers a fresh SimStateReceiver on each call; run() calls it once before the loop, so a
     * loaded SIM triggers the first listener setup.
     */
    private static void initSimListener() {

        Context context = HYMedia.getInstance().getAppContext();

        IntentFilter filter = new IntentFilter();
        filter.addAction(SimStateReceiver.ACTION_SIM_STATE_CHANGED);
        context.registerReceiver(new SimStateReceiver(), filter);
    }

    /**
     * Rescans interface addresses only when networkType differs from its value at the last scan,
     * so between network changes the stored list is reused.
     */
    private static void innerGetLocalIpAddress() {
        if (AppStatusReportUtil.networkType == AppStatusReportUtil.lastNetworkType) {
            return;
        }
        try {
            // Because the list is cleared first, a failed scan leaves it empty, or partly filled
            // if the exception comes midway.
            AppStatusReportUtil.localIpAddress.clear();
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            if (en != null) {
                while (en.hasMoreElements()) {
                    NetworkInterface intf = en.nextElement();
                    for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                         enumIpAddr != null && enumIpAddr.hasMoreElements();) {
                        InetAddress inetAddress = enumIpAddr.nextElement();
                        if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                            localIpAddress.add(inetAddress.getHostAddress());
                            YCLog.info(TAG, "innerGetLocalIpAddress size:" + localIpAddress.size() + " host:" + inetAddress.getHostAddress());
                        }
                    }
                }
                // Stored only when enumeration succeeded, so a null result or an exception leaves
                // lastNetworkType unchanged and the next round retries the scan.
                AppStatusReportUtil.lastNetworkType = AppStatusReportUtil.networkType;
            }

        } catch (Exception ex) {
            YCLog.info(TAG, "innerGetLocalIpAddress get IpAddr error:" + ex.toString());
        }
    }

    /**
     * Pre-Q path that reads the active network through NetworkInfo. It fills locals whose defaults
     * mean unknown, then publishes all of them to the static fields at the end, even after an
     * exception.
     */
    private static void innerGetNetworkStrength() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            innerGetNetworkStrength_29();
            return;
        }

        int wifiStrength = -1;
        int cellStrength = -1;
        int curNetworkType = -1;

        int _rssi = 0;
        int _rsrp = 0;
        int _sinr = 0;
        int _sinrType = 0;

        int _wifiFrequency = 0;
        int _wifiLinkSpeed = 0;

        try {
            Context context = HYMedia.getInstance().getAppContext();
            ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == connectManager
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // connectivity unavailable, keep defaults
            } else {
                NetworkInfo activeNetInfo = connectManager.getActiveNetworkInfo();

                if (null == activeNetInfo) {
                    // no active network, keep defaults
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                    if (mPhoneStateListener != null) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            int subId = SubscriptionManager.getDefaultDataSubscriptionId();
                            if (subId != mPhoneStateListener.subId) {
                                // On N and later, if the default data subscription differs from
                                // the one the listener follows, the main-thread handler rebuilds
                                // the listener; this round still copies the old listener's values.
                                mMsgHandler.sendEmptyMessage(INIT_SIGNALLISTENER);
                            }
                        }
                        // These cellular values are whatever the listener's last callback stored,
                        // not a fresh read.
                        cellStrength = mPhoneStateListener.signalLevel;
                        curNetworkType = mPhoneStateListener.cellNetType;
                        _rssi = mPhoneStateListener.cellRssi;
                        _rsrp = mPhoneStateListener.cellRsrp;
                        _sinr = mPhoneStateListener.cellSinr;
                        _sinrType = mPhoneStateListener.cellSinrType;
                    }
                } else if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    // Any wifi network counts as type 100, even if no level can be read.
                    curNetworkType = 100;
                    if (null != wifi) {
                        WifiInfo wifiInfo = wifi.getConnectionInfo();
                        // A null BSSID is treated as not connected, leaving wifiStrength at -1.
                        if (null != wifiInfo && null != wifiInfo.getBSSID()) {
                            wifiStrength = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
                            _rssi = wifiInfo.getRssi();
                            _wifiLinkSpeed = wifiInfo.getLinkSpeed();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                _wifiFrequency = wifiInfo.getFrequency();
                            }
                            YCLog.info(TAG, "getNetworkStrength wifi strength:" + networkStrength
                                    + " networkType:" + networkType + " wifiInfo:" + wifiInfo.toString());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            YCLog.error(TAG, "innerGetNetworkStrength error:" + ex.toString());
        }
        // calculateSignalLevel with 5 levels returns 0 to 4, so any connected wifi sets type 100.
        // Without a level, the cellular figures or defaults stand; for example, wifi without a
        // BSSID gives type 100 and strength -1.
        networkType = (wifiStrength >= 0 ? 100 : curNetworkType);
        networkStrength = (wifiStrength >= 0 ? wifiStrength : cellStrength);

        rssi = _rssi;
        rsrp = _rsrp;
        sinr = _sinr;
        sinrType = _sinrType;

        wifiFrequency = _wifiFrequency;
        wifiLinkSpeed = _wifiLinkSpeed;
        // This path never reads the wifi standard.
        wifiStandard = 0;
    }

    /**
     * Variant for Q and later that reads the active Network's capabilities instead of NetworkInfo;
     * on R and later it uses the instance calculateSignalLevel and also records the wifi standard.
     */
    private static void innerGetNetworkStrength_29() {
        if (Build.VERSION.SDK_INT <  Build.VERSION_CODES.Q) {
            return;
        }

        int wifiStrength = -1;
        // cellStrength starts at 0 here rather than -1, so without cellular data this path reports
        // strength 0.
        int cellStrength = 0;
        int curNetworkType = -1;

        int _rssi = 0;
        int _rsrp = 0;
        int _sinr = 0;
        int _sinrType = 0;

        int _wifiFrequency = 0;
        int _wifiLinkSpeed = 0;
        int _wifiStandard = 0;

        try {
            Context context = HYMedia.getInstance().getAppContext();
            ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null == connectManager
                    || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // connectivity unavailable, keep defaults
            } else {
                Network activeNetwork = connectManager.getActiveNetwork();
                NetworkCapabilities networkCapabilities = connectManager.getNetworkCapabilities(activeNetwork);

                if (null == networkCapabilities) {
                    // no active network, keep defaults
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    curNetworkType = 100;
                    if (null != wifi) {
                        WifiInfo wifiInfo = wifi.getConnectionInfo();
                        if (null != wifiInfo && null != wifiInfo.getBSSID()) {
                            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.R) {
                                // The instance method scales the level to the device's own maximum
                                // rather than a fixed 5 levels.
                                wifiStrength = wifi.calculateSignalLevel(wifiInfo.getRssi());
                                _wifiStandard = wifiInfo.getWifiStandard();
                            } else {
                                wifiStrength = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), 5);
                            }

                            _rssi = wifiInfo.getRssi();
                            _wifiLinkSpeed = wifiInfo.getLinkSpeed();

                            _wifiFrequency = wifiInfo.getFrequency();

                            YCLog.info(TAG, "getNetworkStrength wifi strength:" + networkStrength
                                    + " networkType:" + networkType + " wifiInfo:" + wifiInfo.toString());
                        }
                    }
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    if (mPhoneStateListener != null) {
                        int subId = SubscriptionManager.getDefaultDataSubscriptionId();
                        if (subId != mPhoneStateListener.subId) {
                            mMsgHandler.sendEmptyMessage(INIT_SIGNALLISTENER);
                        }
                        cellStrength = mPhoneStateListener.signalLevel;
                        curNetworkType = mPhoneStateListener.cellNetType;
                        _rssi = mPhoneStateListener.cellRssi;
                        _rsrp = mPhoneStateListener.cellRsrp;
                        _sinr = mPhoneStateListener.cellSinr;
                        _sinrType = mPhoneStateListener.cellSinrType;
                    }
                }
            }
        } catch (Exception ex) {
            YCLog.error(TAG, "innerGetNetworkStrength_29 error:" + ex.toString());
        }

        // Uses > 0, so wifi at level 0 falls through to the cellular values. curNetworkType is
        // already 100, so the type stays wifi, while strength takes cellStrength, which is 0 on
        // the wifi branch. Wifi without a BSSID likewise gives type 100 and strength 0.
        networkType = (wifiStrength > 0 ? 100 : curNetworkType);
        networkStrength = (wifiStrength > 0 ? wifiStrength : cellStrength);

        rssi = _rssi;
        rsrp = _rsrp;
        sinr = _sinr;
        sinrType = _sinrType;

        wifiFrequency = _wifiFrequency;
        wifiLinkSpeed = _wifiLinkSpeed;
        wifiStandard = _wifiStandard;
    }

    /**
     * Returns this process's CPU share in percent since the previous call, computed from jiffy
     * deltas against the ticks available on all cores.
     */
    private static long innerGetProcessCpuRate() {

        long currentTime = HYMedia.getTickCount();
        long cpuTime = getAppCpuTime();
        long rate = 0;

        if (lastCpuStamp != 0 && lastCpuTime != 0) {
            // Available jiffies across all cores over the elapsed time, treating the tick count as
            // milliseconds. For example, 8 cores over 2000 ms at 100 Hz give 8*2000*100/1000 =
            // 1600, and 160 process jiffies give 100*160/1600 = 10 percent.
            long timeSpan = cpuCore * (currentTime - lastCpuStamp) * jiffyHz / 1000;
            // timeSpan is 0 when no time has passed or cpuCore is 0; the division is then skipped
            // and rate stays 0.
            if (timeSpan != 0) {
                rate = 100 * (cpuTime - lastCpuTime) / timeSpan;
            }
            // Values above 100 are capped, so the result never exceeds 100.
            if(rate > 100) {
                rate = 100;
            }
        }
        // The current sample becomes the baseline, so calls about runInterval apart each measure
        // over that window.
        lastCpuStamp = currentTime;
        lastCpuTime = cpuTime;
        return rate;
    }

    /**
     * Reads the first line of /proc/meminfo, which holds MemTotal, and returns it in MB, or 0 if
     * the file cannot be read.
     */
    private static long innerGetTotalMemory() {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        String memorySize = null;
        try {
            fileReader = new FileReader("/proc/meminfo");
            bufferedReader = new BufferedReader(fileReader, 8);
            String line = bufferedReader.readLine();
            if (line != null) {
                memorySize = line;
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {

            }
        }

        long size = 0;
        if (!TextUtils.isEmpty(memorySize)) {
            // Takes the text between the colon and the first k: MemTotal: 3825016 kB gives
            // 3825016, and integer division by 1024 gives 3735 MB.
            int begin = memorySize.indexOf(':');
            int end = memorySize.indexOf('k');
            memorySize = memorySize.substring(begin + 1, end).trim();
            size = Long.parseLong(memorySize) / 1024; //kB ----> MB
        }

        return size;
    }

    /**
     * Asks ActivityManager for device-wide available memory and converts bytes to MB by dividing
     * by 1024 twice; it returns 0 when the service is missing.
     */
    private static long innerGetUnusedMemory() {

        long availMemSize = 0;

        ActivityManager manager = (ActivityManager) HYMedia.getInstance().getAppContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        if (manager != null) {
            ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
            manager.getMemoryInfo(outInfo);
            availMemSize = outInfo.availMem / 1024 / 1024; //bytes -----> MB
        }

        return availMemSize;
    }

    /**
     * Turns network sampling on or off for both the poll loop and the signal listener; the change
     * takes effect on the next round or callback.
     */
    public static void setEnableGetNetWorkStrength(boolean enable) {
        enableGetNetWorkStrength = enable;
    }

    /**
     * Never returns: it reads the one-time values, registers the SIM receiver, then loops forever,
     * refreshing CPU, memory and optional network data every runInterval.
     */
    @Override
    public void run() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Reads the real clock-tick rate from the kernel before the first CPU rate is
            // computed.
            jiffyHz = Os.sysconf(OsConstants._SC_CLK_TCK);
        }

        // cpuCore must be set before the loop because innerGetProcessCpuRate multiplies by it; a
        // count of 0 would keep every rate at 0.
        cpuCore = countCPUCores();
        totalMemory = innerGetTotalMemory();

        initSimListener();

        while (true) {
            // Once mCpuNotRead is set, cpuRate is no longer updated and keeps its last computed
            // value.
            if(!mCpuNotRead) {
                cpuRate = innerGetProcessCpuRate();
            }

            if(enableGetNetWorkStrength) {
                // Signal is read before the address scan because the scan decides whether to run
                // by comparing the networkType just written.
                innerGetNetworkStrength();
                innerGetLocalIpAddress();
            }

            unusedMemory = innerGetUnusedMemory();

            try {
                // An interrupt only ends this sleep early; the loop carries on.
                Thread.sleep(runInterval);
            } catch (InterruptedException e) {
                e.fillInStackTrace();
            }
        }
    }

    /**
     * Rebuilds the signal listener when the SIM reports SIM_STATE_LOADED; other SIM states are
     * ignored.
     */
    private static class SimStateReceiver extends BroadcastReceiver {

        public static final String ACTION_SIM_STATE_CHANGED = "android.intent.action.SIM_STATE_CHANGED";

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            if (intent.getAction().equals(ACTION_SIM_STATE_CHANGED)) {
                YCLog.info(TAG, "SimStateReceiver onReceive SIM_STATE_CHANGED");
                TelephonyManager manager = (TelephonyManager) context
                        .getSystemService(Context.TELEPHONY_SERVICE);
                if (manager != null) {
                    int state = manager.getSimState();
                    if(state == TelephonyManager.SIM_STATE_LOADED) {
                        // Runs on the thread that delivers the broadcast, which for a receiver
                        // registered without a handler is the main thread.
                        initSignalListener();
                    }
                }
            }
        }
    }

    /**
     * Single shared listener, created on the first initSignalListener call and reset rather than
     * replaced afterwards, so the poll always reads the same object.
     */
    private static PhoneStateListenerEx mPhoneStateListener = null;

    /**
     * Caches the latest cellular readings from the telephony callback; the polling thread reads
     * these fields directly, without locking.
     */
    private static class PhoneStateListenerEx extends PhoneStateListener {

        /**
         * signalLevel -1 and cellNetType 0 mean unknown; subId -1 means the listener is registered
         * without a specific subscription.
         */
        int signalLevel = -1;
        int cellNetType = 0;
        int cellRssi = 0;
        int cellRsrp = 0;
        int cellSinr = 0;
        int cellSinrType = 0;
        int subId = -1;
        /**
         * Manager the listener is registered on; null means not registered, and any callback that
         * arrives then is ignored.
         */
        TelephonyManager telephonyManager = null;

        /**
         * Works out the data network type, then gathers dBm, RSRP and SINR from three sources in
         * turn. The first is the per-technology list on Q and later, the second is all cell info
         * on O and later with fine location, and the last is SignalStrength, partly through
         * reflection. The first source that yields data sets bLevel and skips the rest.
         */
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            if(telephonyManager == null) {
                YCLog.info(TAG, "onSignalStrengthsChanged telephonyManager empty");
                return;
            }

            // Callbacks are dropped while sampling is off, so cached values may be stale when
            // sampling resumes.
            if(!enableGetNetWorkStrength) {
                return;
            }

            int level = -1;
            int _rsrp = 0;
            int _sinr = 0, _sinrType = 0;
            int _CellNetType = 0, _dbm = 0;

            Context context = HYMedia.getInstance().getAppContext();
            try {
                // Reading the type from TelephonyManager needs READ_PHONE_STATE;
                // getDataNetworkType is tried first, and getNetworkType only up to Q when the
                // first gave 0.
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        _CellNetType = telephonyManager.getDataNetworkType();
                    }
                    if (_CellNetType == 0 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                        _CellNetType = telephonyManager.getNetworkType();
                    }

                }
                // If the type is still unknown, it falls back to the subtype of the active
                // network, which for mobile networks uses the same type codes.
                if (_CellNetType == 0) {
                    ConnectivityManager connectManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    if(connectManager != null) {
                        NetworkInfo networkInfo = connectManager.getActiveNetworkInfo();
                        if (networkInfo != null) {
                            _CellNetType = networkInfo.getSubtype();
                        }
                    }
                }
            } catch (Exception e) {
                YCLog.error(TAG, "onSignalStrengthsChanged error:" + e.toString());
            }
            boolean bLevel = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                List<CellSignalStrength> cellSignalStrengths = signalStrength.getCellSignalStrengths();
                if(cellSignalStrengths != null) {
                    bLevel = true;
                    // Each matching entry overwrites the dBm, RSRP and SINR values, so with
                    // several entries the last one wins, while the network type comes from the
                    // first matching entry only if it is still 0.
                    for(CellSignalStrength cellSignalStrength:cellSignalStrengths) {

                        if(cellSignalStrength instanceof CellSignalStrengthNr) {
                            if (_CellNetType == 0) {
                                _CellNetType = TelephonyManager.NETWORK_TYPE_NR;
                            }

                            CellSignalStrengthNr strengthNr = (CellSignalStrengthNr) cellSignalStrength;

                            int csi_rsrp = strengthNr.getCsiRsrp();
                            int ss_rsrp = strengthNr.getSsRsrp();
                            // Only a negative RSRP is taken as usable, so a non-negative CSI
                            // reading falls back to SS; if neither is negative, _rsrp stays 0.
                            if (csi_rsrp < 0) {
                                _rsrp = csi_rsrp;
                            } else if (ss_rsrp < 0) {
                                _rsrp = ss_rsrp;
                            }

                            int csi_sinr = strengthNr.getCsiSinr();
                            int ss_sinr = strengthNr.getSsSinr();
                            // Integer.MAX_VALUE marks an unavailable value; CSI-SINR is preferred
                            // and tagged 2, while SS-SINR is tagged 3.
                            if (csi_sinr < Integer.MAX_VALUE) {
                                _sinr = csi_sinr;
                                _sinrType = 2;
                            } else if (ss_sinr < Integer.MAX_VALUE) {
                                _sinr = ss_sinr;
                                _sinrType = 3;
                            }
                        } else if(cellSignalStrength instanceof CellSignalStrengthLte){
                            if (_CellNetType == 0) {
                                _CellNetType = TelephonyManager.NETWORK_TYPE_LTE;
                            }
                            CellSignalStrengthLte strengthLte = (CellSignalStrengthLte) cellSignalStrength;

                            _dbm = strengthLte.getRssi();
                            _rsrp = strengthLte.getRsrp();
                            int rssnr = strengthLte.getRssnr();
                            if (rssnr < Integer.MAX_VALUE) {
                                // On API 29 exactly, RSSNR is divided by 10, so 135 becomes 13; on
                                // other levels it is used as reported.
                                _sinr = android.os.Build.VERSION.SDK_INT == 29 ? rssnr / 10 : rssnr;
                                _sinrType = 1;
                            }
                        } else if(cellSignalStrength instanceof CellSignalStrengthCdma) {
                            if (_CellNetType == 0) {
                                _CellNetType = TelephonyManager.NETWORK_TYPE_CDMA;
                            }
                            CellSignalStrengthCdma strengthCdma = (CellSignalStrengthCdma) cellSignalStrength;
                            int cdma = strengthCdma.getCdmaDbm();
                            int evdo = strengthCdma.getEvdoDbm();
                            // For CDMA and EVDO dBm, if one is unavailable the other is used,
                            // otherwise the lower one; for example, -90 and -100 give -100.
                            if(cdma == Integer.MAX_VALUE) {
                                _dbm = evdo;
                            } else if(evdo == Integer.MAX_VALUE) {
                                _dbm = cdma;
                            } else {
                                _dbm = Math.min(cdma, evdo);
                            }
                        } else if(cellSignalStrength instanceof CellSignalStrengthTdscdma) {
                            if (_CellNetType == 0) {
                                _CellNetType = TelephonyManager.NETWORK_TYPE_TD_SCDMA;
                            }
                            CellSignalStrengthTdscdma cdma = (CellSignalStrengthTdscdma) cellSignalStrength;
                            _dbm = cdma.getRscp();
                        } else if(cellSignalStrength instanceof CellSignalStrengthWcdma) {
                            if (_CellNetType == 0) {
                                _CellNetType = TelephonyManager.NETWORK_TYPE_UMTS;
                            }
                            CellSignalStrengthWcdma wcdma = (CellSignalStrengthWcdma) cellSignalStrength;
                            _dbm = wcdma.getDbm();
                        } else if(cellSignalStrength instanceof CellSignalStrengthGsm) {
                            if (_CellNetType == 0) {
                                _CellNetType = TelephonyManager.NETWORK_TYPE_GSM;
                            }
                            CellSignalStrengthGsm gsm = (CellSignalStrengthGsm) cellSignalStrength;
                            _dbm = gsm.getDbm();
                        }
                    }

                    // The level comes from the overall SignalStrength, not from any single entry.
                    level = signalStrength.getLevel();
                }
            }

            // Second source, reached only when the first gave no list. It requires fine location,
            // covers LTE, CDMA, WCDMA and GSM cells, and uses RSSNR without the API 29 division.
            if(!bLevel && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    List<CellInfo> cellInfos = telephonyManager.getAllCellInfo();
                    if(cellInfos != null) {
                        bLevel = true;
                        for (CellInfo cellInfo : cellInfos) {

                            if (cellInfo instanceof CellInfoLte) {
                                if (_CellNetType == 0) {
                                    _CellNetType = TelephonyManager.NETWORK_TYPE_LTE;
                                }
                                CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                                CellSignalStrengthLte strengthLte = cellInfoLte.getCellSignalStrength();
                                _rsrp = strengthLte.getRsrp();
                                int rssnr = strengthLte.getRssnr();
                                if (rssnr < Integer.MAX_VALUE) {
                                    _sinr = rssnr;
                                    _sinrType = 1;
                                }
                            } else if (cellInfo instanceof CellInfoCdma) {
                                if (_CellNetType == 0) {
                                    _CellNetType = TelephonyManager.NETWORK_TYPE_CDMA;
                                }
                                CellInfoCdma cellInfodma = (CellInfoCdma) cellInfo;
                                CellSignalStrengthCdma strengthdma = cellInfodma.getCellSignalStrength();
                                int cdma = strengthdma.getCdmaDbm();
                                int evdo = strengthdma.getEvdoDbm();
                                if(cdma == Integer.MAX_VALUE) {
                                    _dbm = evdo;
                                } else if(evdo == Integer.MAX_VALUE) {
                                    _dbm = cdma;
                                } else {
                                    _dbm = Math.min(cdma, evdo);
                                }
                            } else if (cellInfo instanceof CellInfoWcdma) {
                                if (_CellNetType == 0) {
                                    _CellNetType = TelephonyManager.NETWORK_TYPE_UMTS;
                                }
                                CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                                CellSignalStrengthWcdma wcdma = cellInfoWcdma.getCellSignalStrength();
                                _dbm = wcdma.getDbm();
                            } else if (cellInfo instanceof CellInfoGsm) {
                                if (_CellNetType == 0) {
                                    _CellNetType = TelephonyManager.NETWORK_TYPE_GSM;
                                }
                                CellInfoGsm cellInfoGsm = (CellInfoGsm) cellInfo;
                                CellSignalStrengthGsm gsm = cellInfoGsm.getCellSignalStrength();
                                _dbm = gsm.getDbm();
                            }
                        }
                        level = signalStrength.getLevel();
                    }
                }
            }

            // Last resort: on M and later, the level comes from getLevel and dBm from a reflected
            // getDbm, keeping the earlier _dbm if that returns null. Below M, the level comes from
            // a reflected getLevel, with 0 for null.
            if(!bLevel) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    try {
                        int _level = signalStrength.getLevel();
                        Class myobjclass = signalStrength.getClass();
                        Method method = myobjclass.getMethod("getDbm");
                        Integer result = (Integer) method.invoke(signalStrength);
                        _dbm = (result == null ? _dbm : result);
                        level = _level;
                    } catch (Exception ex) {
                        YCLog.error(TAG, "onSignalStrengthsChanged error:" + ex.toString());
                    }
                } else {
                    try {
                        Class myobjclass = signalStrength.getClass();
                        Method method = myobjclass.getMethod("getLevel");
                        Integer result = (Integer) method.invoke(signalStrength);
                        level = (result == null ? 0 : result);
                    } catch (Exception ex) {
                        YCLog.error(TAG, "onSignalStrengthsChanged error:" + ex.toString());
                    }
                }
            }

            // cellRssi receives the dBm figure chosen above, such as LTE RSSI or GSM dBm; any
            // value no source set is written back as 0, or -1 for the level.
            cellRssi = _dbm;
            cellRsrp = _rsrp;
            cellSinr = _sinr;
            cellSinrType = _sinrType;
            cellNetType = _CellNetType;
            signalLevel = level;

            YCLog.info(TAG, "onSignalStrengthsChanged subId:" + subId + " CellNetType:" + cellNetType + " level:" + signalLevel + " signalStrength:" + signalStrength);
        }

        /**
         * Keeps the manager so callbacks can query it and unRegister can detach; a null manager is
         * ignored and leaves the listener unregistered.
         */
        public void register(TelephonyManager manager) {
            if(manager != null) {
                this.telephonyManager = manager;
                telephonyManager.listen(this, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
            }
        }

        public void release() {
            unRegister();
        }

        /**
         * Clears readings to their unknown values and detaches, ready for initSignalListener to
         * register again.
         */
        public void reset() {

            signalLevel = -1;
            cellNetType = 0;
            cellRssi = 0;
            cellRsrp = 0;
            cellSinr = 0;
            cellSinrType = 0;
            subId = -1;

            unRegister();
        }

        /**
         * Listening with LISTEN_NONE detaches this listener; clearing the field makes later
         * callbacks return early and makes a second call do nothing.
         */
        public void unRegister() {
            if(telephonyManager != null) {
                telephonyManager.listen(this, PhoneStateListener.LISTEN_NONE);
                telephonyManager = null;
            }
        }
    }

}
