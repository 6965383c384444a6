package com.ola.huya.star.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * STAND-IN for the OStar device-id SDK (an outside vendor's, not served): one instance per app key.
 * init keeps the context; the token carries an id of this install, kept in the SDK's own
 * SharedPreferences, and ANDROID_ID while the collection strategy allows it. The vendor's server,
 * which turns a token into QIMEI16/36, is hivestub.QimeiServer; isOstarValid checks only the
 * pair's form (16 and 36 characters).
 */
public class OstarSDK {

    /** Takes the SDK's log lines while logging is on. */
    public interface LogObserver {
        void onLog(String msg);
    }

    /** What the SDK may collect; everything is allowed until switched off. */
    public static class Strategy {
        volatile boolean oaid = true;
        volatile boolean imei = true;
        volatile boolean imsi = true;
        volatile boolean androidId = true;
        volatile boolean mac = true;
        volatile boolean cid = true;
        volatile boolean processInfo = true;

        public Strategy enableOAID(boolean enable) {
            oaid = enable;
            return this;
        }

        public Strategy enableIMEI(boolean enable) {
            imei = enable;
            return this;
        }

        public Strategy enableIMSI(boolean enable) {
            imsi = enable;
            return this;
        }

        public Strategy enableAndroidId(boolean enable) {
            androidId = enable;
            return this;
        }

        public Strategy enableMAC(boolean enable) {
            mac = enable;
            return this;
        }

        public Strategy enableCid(boolean enable) {
            cid = enable;
            return this;
        }

        public Strategy enableProcessInfo(boolean enable) {
            processInfo = enable;
            return this;
        }
    }

    private static final Map<String, OstarSDK> INSTANCES = new HashMap<>();

    private final String appKey;
    private final Strategy strategy = new Strategy();
    private volatile boolean logAble;
    private volatile LogObserver logObserver;
    private volatile Context context;

    private OstarSDK(String appKey) {
        this.appKey = appKey;
    }

    public static synchronized OstarSDK getInstance(String appKey) {
        OstarSDK sdk = INSTANCES.get(appKey);
        if (sdk == null) {
            sdk = new OstarSDK(appKey);
            INSTANCES.put(appKey, sdk);
        }
        return sdk;
    }

    public OstarSDK setLogAble(boolean logAble) {
        this.logAble = logAble;
        return this;
    }

    public OstarSDK setLogObserver(LogObserver observer) {
        this.logObserver = observer;
        return this;
    }

    public boolean init(Context context) {
        if (context == null) {
            return false;
        }
        this.context = context.getApplicationContext();
        log("init " + appKey);
        return true;
    }

    public Strategy getStrategy() {
        return strategy;
    }

    public boolean isOstarValid(String q16, String q36) {
        return q16 != null && q16.length() == 16 && q36 != null && q36.length() == 36;
    }

    /** The device token the QIMEI server takes; empty before init. */
    @SuppressLint("HardwareIds")
    public synchronized String getToken() {
        Context ctx = context;
        if (ctx == null) {
            return "";
        }
        SharedPreferences sp = ctx.getSharedPreferences("ostar_sdk_" + appKey, Context.MODE_PRIVATE);
        String install = sp.getString("install", null);
        if (install == null) {
            install = UUID.randomUUID().toString();
            sp.edit().putString("install", install).apply();
        }
        StringBuilder token = new StringBuilder("appKey=").append(appKey).append("&install=").append(install);
        if (strategy.androidId) {
            token.append("&androidId=").append(Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        log("token for " + appKey);
        return token.toString();
    }

    private void log(String msg) {
        LogObserver observer = logObserver;
        if (logAble && observer != null) {
            observer.onLog(msg);
        }
    }
}
