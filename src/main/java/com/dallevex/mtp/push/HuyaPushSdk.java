/*
 * Holds the process-wide push SDK settings and starts the push service. build copies the settings
 * from a PushSdkBuilder. init registers YYPushReceiver with PushMgr and initialises PushMgr with
 * the version code. Only in the main process does it also start HySignalListener and pass the
 * callback to HuyaPushWatcher. init should follow build, because versionCode is null until build
 * runs. It should also follow setCallback, because the watcher keeps the callback reference it
 * gets at init, and a later setCallback does not reach it.
 */
package com.dallevex.mtp.push;

import android.content.ComponentName;
import android.content.Context;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.push.hychannellistener.HySignalListener;
import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.pushsvc.util.AppPackageUtil;

public class HuyaPushSdk {
    private static HuyaPushSdk mIntance = null;

    /**
     * Each flag is set before its work runs, so build and init each take effect once per process,
     * and later calls return at once.
     */
    public volatile boolean mBuilt = false;
    public volatile boolean mInit = false;

    private String mAppId;
    private boolean mTestEnv;
    private static final String TAG = "HuyaPushSdk";

    private String mUmChannel = null;

    private HuyaPushConstants.UmSwitch mUmSwitch = HuyaPushConstants.UmSwitch.OPEN;
    private String versionCode;

    private HuyaPushSdk() {
    }

    public String getUmChannel() {
        return mUmChannel;
    }

    public HuyaPushConstants.UmSwitch getUmSwitch() {
        return mUmSwitch;
    }

    public static HuyaPushSdk getInstace() {
        if (mIntance == null) {
            mIntance = new HuyaPushSdk();
        }
        return mIntance;
    }

    public void build(PushSdkBuilder builder) {
        if (mBuilt) {
            return;
        }

        MTPApi.LOGGER.info(TAG, "begin build");
        final long startTime = System.currentTimeMillis();

        mBuilt = true;
        mAppId = builder.appId;

        mTestEnv = builder.testEnv;
        mUmChannel = builder.umChannel;
        mUmSwitch = builder.umSwitch;

        // Stored as text, so the builder's default 0 becomes "0".
        versionCode = String.valueOf(builder.versionCode);

        final long endTime = System.currentTimeMillis();
        MTPApi.LOGGER.info(TAG, "build end,takes time:%s", (endTime - startTime));
    }

    public void init(Context context) {
        if (mInit) {
            return;
        }

        MTPApi.LOGGER.info(TAG, "initPushSdk");
        final long startTime = System.currentTimeMillis();

        mInit = true;

        PushMgr.getInstace().addAppReceiver(new ComponentName(context.getPackageName(), YYPushReceiver.class.getName()));
        PushMgr.getInstace().setJobSchedulerTime(-1, -1);

        PushMgr.getInstace().init(context, versionCode);

        // The main process is the one named after the package; other processes get only the
        // PushMgr setup.
        if (context.getPackageName().equals(AppPackageUtil.getCurrentProcessName(context))) {
            HySignalListener.getInstance().init();
            HuyaPushWatcher.getInstance().init(mHuyaPushCallback);
        }

        final long endTime = System.currentTimeMillis();
        MTPApi.LOGGER.info(TAG, "initPushSdk end,takes time:%s", (endTime - startTime));
    }

    public String getAppId() {
        return mAppId;
    }

    public boolean getTestEnv() {
        return mTestEnv;
    }

    IHuyaPushCallback getCallback() {
        return mHuyaPushCallback;
    }


    private IHuyaPushCallback mHuyaPushCallback;

    public void setCallback(IHuyaPushCallback mHuyaPushCallback) {
        this.mHuyaPushCallback = mHuyaPushCallback;
    }

}
