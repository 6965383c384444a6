/*
 * Runs an Android push service whose setup happens once per instance. It starts either through
 * onStartCommand or through a bind whose intent carries a BackGroundStartService extra set to
 * true. onCreate first throttles rapid restarts using a start time and count kept in PushDBHelper,
 * and it publishes the static instance only when the service is not exiting. The first qualifying
 * entry point then picks the push type and token bytes from intent extras and stored DB keys,
 * writes the choice back to the DB, and broadcasts any tokens it recovered from the DB. After that
 * it schedules a repeating wake alarm, settles the test flag, starts a fresh PushKeepaliveMgr and
 * may clear stored device info. Other components report message states through getDB-backed
 * methods and post events through mEventHandler.
 */
package com.dallevex.mtp.pushsvc;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.text.format.Formatter;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.dallevex.mtp.pushsvc.impl.PushEventHandler;
import com.dallevex.mtp.pushsvc.msg.PushMessage;
import com.dallevex.mtp.pushsvc.receiver.PushScreenChangedReceiver;
import com.dallevex.mtp.pushsvc.receiver.PushServiceBroadcastReceiver;
import com.dallevex.mtp.pushsvc.util.AppPackageUtil;
import com.dallevex.mtp.pushsvc.util.PushLog;
import com.dallevex.mtp.pushsvc.util.PushTimeCalculator;
import com.dallevex.mtp.pushsvc.util.StringUtil;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Nearly every path needs mDbHelper, so calls that use it assume onCreate, onBind or
 * onStartCommand has already built it.
 */
public class PushService extends Service{

    private static final String TAG = "PushService";
    /**
     * Assigned this at the end of onCreate, alongside mInstance, and only when the restart
     * throttle lets the service stay.
     */
    public PushService mPushService = null;

    /**
     * Starts as "Yypush" and is reassigned from CommonHelper.getPushType() each time the type is
     * set during first-start setup. isManufactureChannel and the token-prefix choice both read
     * this value.
     */
    public volatile String mPushType	= "Yypush";
    /**
     * Holds token bytes taken from the ThirdPartyToken extra or from the DBKeyThirdPartyPushToken
     * value. It stays null when neither source supplies one. A null here together with a null
     * mTokenNonSys leads onBind and onStartCommand to store the built-in push type as the
     * fallback.
     */
    public volatile byte[] mThirdPartyPushToken	= null;
    /**
     * Holds bytes from the UmengToken extra or the DBKeyThirdPartyUmengToken value. Unlike
     * mThirdPartyPushToken, it is filled from the DB whatever the push type is.
     */
    public volatile byte[] mTokenNonSys	= null;

    /**
     * Set only at the end of a non-throttled onCreate. instance() therefore returns null before
     * onCreate finishes, or when checkShouldExit stopped the service.
     */
    private static PushService mInstance = null;


    /**
     * Filled lazily by getTokenID from the stored PushDeviceInfo. It stays null while no device
     * info or token is stored, so later calls try the DB again.
     */
    public String tokenID;

    /**
     * The restart count at which checkShouldExit reports that the service should exit.
     */
    private static final int mStartTimes = 5;
    /**
     * Two starts at most this many seconds apart count as rapid. The gap must be strictly greater
     * than 60 s to reset the count.
     */
    private static final long mStartTimeLag = 60; // s
    /**
     * Set by onCreate when checkShouldExit returns true. onStartCommand then returns
     * START_NOT_STICKY before doing any setup.
     */
    private boolean mShouldExit = false;
    /**
     * Built in onCreate before the restart check, and again lazily in onBind and onStartCommand if
     * it is still null. While it is null, checkShouldExit returns false and getTokenID returns the
     * cached value.
     */
    public PushDBHelper mDbHelper = null;
    /**
     * Shared by onBind and onStartCommand, so the push-type, alarm, test-flag and keepalive setup
     * runs only in whichever of them first reaches it on this instance.
     */
    private boolean mServiceStarted = false;

    /**
     * Gates the keepalive, test-flag and token setup of the first start; this service loads no
     * native library, so nothing can fail to load and the gate is open.
     */
    private boolean mLoadLibrary = true;

    /**
     * In seconds. setWakeUpBroadcastReceiver multiplies it by 1000 for both the first trigger
     * offset and the alarm interval.
     */
    private static final int mWakeUpTimeLag = 5 * 60;//设置间隔5分钟
    /**
     * Decides whether this start is one too many, using the last start time and the count stored
     * in the DB. When either stored value is negative, or the previous start was more than 60 s
     * ago, it records (now, 1). Otherwise it increments the count and records the new time, so the
     * window is measured between consecutive starts. Example: starts at 100, 130, 150 and 170
     * record counts 1 to 4. The start at 190 reaches 5, clears the record and returns true.
     */
    private boolean checkShouldExit(){
        if (mDbHelper == null) {
            return false;
        }
        long lastStartTime = mDbHelper.getLastStartTime();
        int restartTimes = mDbHelper.getStartTimes();

        long timeNow = PushTimeCalculator.getCurrentTimeSecond();
        PushLog.inst().log("PushService.checkShouldExit enter lastStartTime=" + lastStartTime + ", restartTimes="
                + restartTimes + ", currentTime=" + timeNow);

        // A negative stored value is treated as having no history, which takes the first-time
        // branch below.
        if (lastStartTime >= 0 && restartTimes >= 0) {
            if (timeNow - lastStartTime > mStartTimeLag) {
                PushLog.inst().log("PushService.checkShouldExit time lag is long enough");

                mDbHelper.setStartTimeInfo(timeNow, 1);
            } else {
                ++restartTimes;

                // The count is compared after the increment, so the fifth rapid start is the first
                // one that triggers the exit.
                if (restartTimes >= mStartTimes) {
                	PushLog.inst().log("PushService.checkShouldExit restartTimes=" + restartTimes + ", should exist");

                    mDbHelper.clearStartTimeInfo();

                    return true;
                } else {
                    PushLog.inst().log("PushService.checkShouldExit restartTimes=" + restartTimes + ", no need to exist");

                    mDbHelper.setStartTimeInfo(timeNow, restartTimes);
                }
            }
        } else {
        	PushLog.inst().log("PushService.checkShouldExit first time");

            mDbHelper.setStartTimeInfo(timeNow, 1);
        }

        return false;
    }

    /**
     * Returns available memory in bytes from ActivityManager.MemoryInfo, or -1 if anything throws.
     * Only onCreate's diagnostic log line uses it.
     */
    private long getAvailMemory() {
        try {
            ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(mi);

            return mi.availMem;
        } catch (Exception e) {
        	PushLog.inst().log("PushService.getAvailMemory error: " + StringUtil.exception2String(e));
            return -1;
        }
    }

    /**
     * Computes free space on the data partition as available blocks times block size. Both values
     * are held in long locals before the multiply, so 1,000,000 blocks of 4096 bytes give
     * 4,096,000,000 without int overflow. Any exception is logged and yields -1.
     */
    private long getAvailableInternalStorageSize() {
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();

            return availableBlocks * blockSize;
        } catch (Exception e) {
        	PushLog.inst().log("PushService.getAvailableInternalStorageSize error: " + StringUtil.exception2String(e));
            return -1;
        }
    }

    /**
     * Reads the boolean meta-data key YYPushRestart from this app's manifest and defaults to true
     * when the key is absent. Only a NameNotFoundException is mapped to false. onCreate passes the
     * result to CommonHelper.setRestartFlag.
     */
    private boolean getRestartFlagFromMainfest() {
        try {
            String pkgName = getPackageName();
            return getPackageManager().getApplicationInfo(
                    pkgName, PackageManager.GET_META_DATA).metaData.getBoolean("YYPushRestart", true);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * Passes the manifest string meta-data pushsdkversion to CommonHelper.setVersion. On any
     * exception, including a manifest without meta-data, it only logs and does not call
     * setVersion. onCreate runs it first so the version appears in its log line.
     */
    private void setPushsdkVer() {
        try {
            CommonHelper.setVersion(getPackageManager().getApplicationInfo(
                    getPackageName(), PackageManager.GET_META_DATA).metaData.getString("pushsdkversion"));
        } catch (Exception e) {
        	PushLog.inst().log("PushService.setPushsdkVer AppPackageUtil.getPushSdkVersion error: "
                    + StringUtil.exception2String(e));
        }
    }

    /**
     * Static access to the running service. It is null until a non-throttled onCreate completes.
     */
    public static PushService instance() {
        return mInstance;
    }

    private PushKeepaliveMgr mKeepaliveMgr = null;

    /**
     * Built during field initialisation with this service, before onCreate runs.
     * sendEventToServiceOnMainThread posts every event through it.
     */
    private PushEventHandler mEventHandler = new PushEventHandler(this);

    private PushServiceBroadcastReceiver mSvcBroadcastReceiver;

    private Map<Integer, byte[]> mRegisteredAppToTicketList = new TreeMap<Integer, byte[]>();

    /**
     * Only read for logging in the setup paths, where a null value is printed as "0".
     */
    private byte[] mDeviceID	= null;
    private byte[] mMac	= null;


    /**
     * Creates a new PushDBHelper on the application context on every call, replacing any previous
     * reference.
     */
    public void initPushDBHelper() {
        mDbHelper = new PushDBHelper(getApplicationContext());
    }

    /**
     * Returns the cached tokenID, or else loads it from PushDeviceInfo.mToken when mDbHelper
     * exists. A missing device info is logged and leaves the cache null. The setup paths call this
     * to decide whether stored device info must be wiped.
     */
    public String getTokenID() {
        if (tokenID == null) {
            if (mDbHelper != null) {
                PushDBHelper.PushDeviceInfo deviceInfo = mDbHelper.getPushDeviceInfo();

                if (deviceInfo != null) {
                    tokenID = deviceInfo.mToken;
                } else {
                	PushLog.inst().log("PushService.getTokenID, get token failed");
                }
            }
        }

        return tokenID;
    }


    public void setKeepaliveMgr(PushKeepaliveMgr mgr) {
        mKeepaliveMgr = mgr;
    }

    public PushKeepaliveMgr getKeepaliveMgr() {
        return mKeepaliveMgr;
    }

    /**
     * Records state code 4 for the message via addMsgState. mDbHelper must already exist, because
     * this method does not build it.
     */
    public void onClickNotification(long msgID) {
        PushLog.inst().log("PushService.onClickNotification msgID=" + msgID);

        mDbHelper.addMsgState(msgID, 4L);
    }

    /**
     * Records state code 2 for the message. Like onClickNotification, it relies on mDbHelper
     * having been created already.
     */
    public void onAppReceivedPushMsg(long msgID) {
        mDbHelper.addMsgState(msgID, 2L);
    }

    public PushDBHelper getDB() {
        return mDbHelper;
    }



    /**
     * While mLoadLibrary is true, this only writes its begin and end log lines.
     */
    public void stopPushService() {
        if (mLoadLibrary == true) {
            try {
                PushLog.inst().log("PushService.stopPushService begin stop service");

                PushLog.inst().log("PushService.stopPushService end stop service");
            } catch (Exception e) {
                PushLog.inst().log("PushService.stopPushService NativeHelper lib error at destory");
            }
        }
    }

    /**
     * Builds an inner intent carrying the message ID, this app's key and this app's package name.
     * It nests that intent in the caller's intent under PushNotificationExtraIntent and starts
     * whatever service the caller's intent targets. The caller's intent is modified in place.
     */
    public void startRemoteService(Intent newExtraIntent, PushMessage message) {
        Intent msgIntent = new Intent();
        msgIntent.putExtra("PushNotificationMsgID", message.msgID);
        msgIntent.putExtra("AppKey", AppPackageUtil.getAppKey(getApplicationContext()));
        msgIntent.putExtra("PushNotificationPushSvcPkgName", getApplicationContext().getPackageName());

        newExtraIntent.putExtra("PushNotificationExtraIntent", msgIntent);
        startService(newExtraIntent);
    }


    /**
     * Calls onDestroy on the current keepalive manager when there is one. The reference is kept
     * afterwards, so a later call reaches the same manager again.
     */
    public void destroyKeepaliveMgr(){
        if (mLoadLibrary == true && getKeepaliveMgr() != null) {
            PushLog.inst().log("PushService.destroyKeepaliveMgr begin destroy keepalive manager");

            getKeepaliveMgr().onDestroy();

            PushLog.inst().log("PushService.destroyKeepaliveMgr end destroy keepalive manager");
        }
    }

    /**
     * Unregisters both receivers inside one try block. If the first unregisterReceiver throws, the
     * second receiver is left registered and the exception is only logged. Each field is nulled
     * after a successful unregister, so repeating the call skips receivers already removed.
     */
    public void unRegisterAllReceiver(){
        // unregister all receiver
        PushLog.inst().log("PushService.unRegisterAllReceiver end unregister receiver");

        try {
            if (mSvcBroadcastReceiver != null) {
                unregisterReceiver(mSvcBroadcastReceiver);

                mSvcBroadcastReceiver = null;
            }
            if (mScreenChangedReceiver != null) {
                unregisterReceiver(mScreenChangedReceiver);

                mScreenChangedReceiver = null;
            }
        } catch (Exception e) {
        	PushLog.inst().log("PushService.onDestroy unregisterReceiver mSvcBroadcastReceiver error: " + StringUtil.exception2String(e));
        }
    }

    /**
     * The order matters here. The SDK version and the PushConfig context are set before anything
     * logs or reads configuration. The DB helper must exist before checkShouldExit, which would
     * otherwise return false. mInstance is published only after the throttle check passes.
     */
    @Override
    public final void onCreate() {
        setPushsdkVer();

        PushConfig.getPushConfig().setContext(getApplicationContext());
        PushLog.inst().log("PushService.onCreate enter");

        CommonHelper.setRestartFlag(getRestartFlagFromMainfest());

        // Wrapped so that a failure while gathering or formatting the diagnostic values cannot
        // abort onCreate.
        try {
            PushLog.inst().log("PushService.onCreate ver=" + CommonHelper.getSdkVersion()
                    + ", manufacturer=" + Build.MANUFACTURER + ", sys ver=" + Build.VERSION.RELEASE
                    + ", available internal sotrage size="
                    + Formatter.formatFileSize(getBaseContext(), getAvailableInternalStorageSize())
                    + ", available memory="
                    + Formatter.formatFileSize(getBaseContext(), getAvailMemory()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only logs the static receivers found for this app's key and registers nothing.
        getStaticReceiver();

        initPushDBHelper();

        // A throttled start calls stopSelf and returns early, leaving mInstance unchanged and
        // mShouldExit set for onStartCommand.
        if (checkShouldExit()) {
            mShouldExit = true;
            stopSelf();

            return;
        }

        mInstance = this;
        mPushService=this;
    }

    /**
     * Does nothing unless the bind intent has BackGroundStartService set to true. In that case it
     * runs the same first-start setup as onStartCommand, guarded by the shared mServiceStarted
     * flag. It then registers a new PushScreenChangedReceiver on every such bind, even when setup
     * already ran, replacing the field. It returns a null binder on every path, so binding clients
     * get no interface.
     */
    @Override
    public IBinder onBind(Intent intent) {
        PushLog.inst().log("PushService.onBind onBinder");
        if(intent!=null&&intent.hasExtra("BackGroundStartService")){
            boolean startFlag=intent.getBooleanExtra("BackGroundStartService",false);
            if(startFlag){
                // Binding can happen without a prior onStartCommand, so the helper is built here
                // if it is still missing.
                if (mDbHelper == null) {
                    initPushDBHelper();
                }
                if (mServiceStarted != true) {
                    mServiceStarted = true;
                    // The built-in type is set first, so it stays in effect whenever no branch
                    // below picks another type.
                    CommonHelper.setPushType("Yypush");
                    String usethirdpartypush = mDbHelper.getStrVal("DBKeyUseThirdPartyPushFromSrvConfig");

                    // A stored server setting of exactly "false" overrides intent extras and app
                    // config alike.
                    if ((usethirdpartypush != null && usethirdpartypush.equals("false"))) {
                        PushLog.inst().log("PushService.onBind get in db, not use third party push=" + usethirdpartypush);
                        CommonHelper.setPushType("Yypush");
                        mPushType = CommonHelper.getPushType();
                    } else {
                        try {
                            // Without a PushType extra, the choice comes only from stored keys.
                            if (intent == null || (!intent.hasExtra("PushType"))) {
                                String dbThirdPartyPushToken = mDbHelper.getStrVal("DBKeyThirdPartyPushToken");
                                String dbUmengToken = mDbHelper.getStrVal("DBKeyThirdPartyUmengToken");
                                usethirdpartypush = mDbHelper.getStrVal("DBKeyUseThirdPartyPushFromAPPConfig");
                                String dbThirdPartyPushType = mDbHelper.getStrVal("DBKeyThirdPartyPushType");
                                // Stored third-party push is used only when the app config is
                                // exactly "true", a type is stored, and at least one of the two
                                // tokens is stored. Otherwise the built-in type stays.
                                if (usethirdpartypush == null || (!usethirdpartypush.equals("true")) || dbThirdPartyPushType == null || (dbThirdPartyPushToken == null && dbUmengToken == null)) {
                                    PushLog.inst().log("PushService.onBind not use third party push, config from db: third push config=" + usethirdpartypush + ", third push type=" + dbThirdPartyPushType);
                                } else {
                                    PushLog.inst().log("PushService.onBind use third party push, config from db: third push config=" + usethirdpartypush + ", third push type=" + dbThirdPartyPushType + ", third push token=" + dbThirdPartyPushToken + ", umeng token=" + dbUmengToken);

                                    // Build.MANUFACTURER is compared case-sensitively. Only the
                                    // exact value "HUAWEI" takes the Huawei Mobile Services check.
                                    if (Build.MANUFACTURER != null && Build.MANUFACTURER.equals("HUAWEI")) {
                                        // A non-zero availability result means the services are
                                        // not usable. In that case only the mTokenNonSys bytes are
                                        // loaded and the manufacturer token is skipped, though the
                                        // stored type is still applied.
                                        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) != 0) {
                                            if (dbUmengToken != null) {
                                                mTokenNonSys = dbUmengToken.getBytes();
                                            }
                                            CommonHelper.setPushType(dbThirdPartyPushType);
                                            mPushType = CommonHelper.getPushType();
                                        } else {
                                            if (dbThirdPartyPushToken != null) {
                                                mThirdPartyPushToken = dbThirdPartyPushToken.getBytes();
                                            }
                                            if (dbUmengToken != null) {
                                                mTokenNonSys = dbUmengToken.getBytes();
                                            }
                                            CommonHelper.setPushType(dbThirdPartyPushType);
                                            mPushType = CommonHelper.getPushType();
                                        }
                                    } else {
                                        if (dbThirdPartyPushToken != null) {
                                            mThirdPartyPushToken = dbThirdPartyPushToken.getBytes();
                                        }
                                        if (dbUmengToken != null) {
                                            mTokenNonSys = dbUmengToken.getBytes();
                                        }
                                        CommonHelper.setPushType(dbThirdPartyPushType);
                                        mPushType = CommonHelper.getPushType();
                                    }

                                }
                            } else if (!intent.hasExtra("ThirdPartyToken") && !intent.hasExtra("UmengToken")) {
                                String pushType = intent.getStringExtra("PushType");

                                CommonHelper.setPushType(pushType);
                                mPushType = CommonHelper.getPushType();

                                // A null PushType leaves CommonHelper with that null type and
                                // skips all DB recovery and DB updates.
                                if (pushType != null) {
                                    String dbUmengToken = mDbHelper.getStrVal("DBKeyThirdPartyUmengToken");
                                    String dbThirdPartyToken = mDbHelper.getStrVal("DBKeyThirdPartyPushToken");
                                    PushLog.inst().log("PushService.onBind app register umeng push failed, umeng token from db=" + dbUmengToken);
                                    PushLog.inst().log("PushService.onBind app register third party push failed, third party token from db=" + dbThirdPartyToken);
                                    // The stored manufacturer token is reused only when mPushType
                                    // is one of the five manufacturer types that
                                    // isManufactureChannel accepts.
                                    if (dbThirdPartyToken != null && isManufactureChannel()) {
                                        mThirdPartyPushToken = dbThirdPartyToken.getBytes();

                                        // Four types each get their own lowercase prefix. Any
                                        // other type gets the final one, which after the
                                        // isManufactureChannel check leaves only the fifth
                                        // accepted type. A token T becomes prefix + ":" + T, while
                                        // mThirdPartyPushToken keeps the unprefixed bytes.
                                        if (Build.MANUFACTURER != null) {
                                            if (mPushType.equals("Xiaomi")) {
                                                dbThirdPartyToken = "xiaomi:" + dbThirdPartyToken;
                                            } else if (mPushType.equals("HUAWEI")) {
                                                dbThirdPartyToken = "huawei:" + dbThirdPartyToken;
                                            } else if (mPushType.equals("Meizu")) {
                                                dbThirdPartyToken = "meizu:" + dbThirdPartyToken;
                                            } else if (mPushType.equals("Vivo")) {
                                                dbThirdPartyToken = "vivo:" + dbThirdPartyToken;
                                            } else {
                                                dbThirdPartyToken = "oppo:" + dbThirdPartyToken;
                                            }
                                        }
                                        // The broadcast is limited by setPackage to this app's own
                                        // package and uses the action from
                                        // CommonHelper.getPushMgrTokenReceiverAction. Receivers
                                        // can tell the source by the ThirdPartyTokenFromDb extra
                                        // name.
                                        Intent newIntent = new Intent(CommonHelper.getPushMgrTokenReceiverAction());
                                        newIntent.setPackage(getApplicationContext().getPackageName());
                                        newIntent.putExtra("ThirdPartyTokenFromDb", dbThirdPartyToken);
                                        sendBroadcast(newIntent);
                                    }
                                    if (dbUmengToken != null) {
                                        mTokenNonSys = dbUmengToken.getBytes();

                                        // The prefix is applied only to the broadcast copy, and
                                        // mTokenNonSys keeps the raw stored bytes.
                                        dbUmengToken = "upush:" + dbUmengToken;

                                        Intent newIntent = new Intent(CommonHelper.getPushMgrTokenReceiverAction());
                                        newIntent.setPackage(getApplicationContext().getPackageName());
                                        newIntent.putExtra("UmengTokenFromDb", dbUmengToken);
                                        sendBroadcast(newIntent);
                                    }

                                    // When neither token was recovered, the app config is stored
                                    // as "false" and the type as Yypush. A later start without a
                                    // PushType extra then fails the DB check above and stays on
                                    // built-in push.
                                    if (mThirdPartyPushToken == null
                                            && mTokenNonSys == null) {
                                        PushLog.inst().log("PushService.onBind can't get third party token and umeng token from db, use yy push, manufacturer=" + intent.getStringExtra("PushType"));
                                        mDbHelper.addOrUpdateStrKey2StrVal("DBKeyUseThirdPartyPushFromAPPConfig", "false");
                                        mDbHelper.addOrUpdateStrKey2StrVal("DBKeyThirdPartyPushType", "Yypush");
                                    } else {
                                        PushLog.inst().log("PushService.onBind use third party push=" + pushType);

                                        mDbHelper.addOrUpdateStrKey2StrVal("DBKeyUseThirdPartyPushFromAPPConfig", "true");
                                        mDbHelper.addOrUpdateStrKey2StrVal("DBKeyThirdPartyPushType", pushType);
                                    }

                                } else {
                                    PushLog.inst().log("PushService.onBind use yy push, manufacturer=" + intent.getStringExtra("PushType"));
                                }

                            } else {
                                CommonHelper.setPushType(intent.getStringExtra("PushType"));
                                mPushType = CommonHelper.getPushType();

                                if (intent.hasExtra("ThirdPartyToken")) {
                                    mThirdPartyPushToken = intent.getByteArrayExtra("ThirdPartyToken");
                                    PushLog.inst().log("PushService.onBind use third party push, manufacturer=" + mPushType + ", token=" + (mThirdPartyPushToken == null ? "null" : new String(mThirdPartyPushToken)));
                                }

                                if (intent.hasExtra("UmengToken")) {
                                    mTokenNonSys = intent.getByteArrayExtra("UmengToken");
                                    PushLog.inst().log("PushService.onBind use umeng push, mTokenNonSYs=" + (mTokenNonSys != null ? new String(mTokenNonSys) : "null") + ", mPushType=" + mPushType);
                                }

                                // Stored as "true" whenever a token extra key is present, even
                                // when the extra holds a null array. The missing tokens are then
                                // filled from the DB below.
                                mDbHelper.addOrUpdateStrKey2StrVal("DBKeyUseThirdPartyPushFromAPPConfig", "true");
                                mDbHelper.addOrUpdateStrKey2StrVal("DBKeyThirdPartyPushType", intent.getStringExtra("PushType"));

                                // A manufacturer token supplied in the intent takes priority. The
                                // DB copy is only a fallback and is prefixed and broadcast the
                                // same way as above.
                                if(mThirdPartyPushToken == null){
                                    String dbThirdPartyToken = mDbHelper.getStrVal("DBKeyThirdPartyPushToken");
                                    if (dbThirdPartyToken == null) {
                                        PushLog.inst().log("PushService.onBind, mThirdPartyPushToken from db is null");
                                    } else if (isManufactureChannel()) {
                                        mThirdPartyPushToken = dbThirdPartyToken.getBytes();
                                        PushLog.inst().log("PushService.onBind app register third party push failed, third party token from db = " + dbThirdPartyToken);

                                        if (Build.MANUFACTURER != null) {
                                            if (mPushType.equals("Xiaomi")) {
                                                dbThirdPartyToken = "xiaomi:" + dbThirdPartyToken;
                                            } else if (mPushType.equals("HUAWEI")) {
                                                dbThirdPartyToken = "huawei:" + dbThirdPartyToken;
                                            } else if (mPushType.equals("Meizu")) {
                                                dbThirdPartyToken = "meizu:" + dbThirdPartyToken;
                                            } else if (mPushType.equals("Vivo")) {
                                                dbThirdPartyToken = "vivo:" + dbThirdPartyToken;
                                            } else {
                                                dbThirdPartyToken = "oppo:" + dbThirdPartyToken;
                                            }
                                        }

                                        Intent newIntent = new Intent(CommonHelper.getPushMgrTokenReceiverAction());
                                        newIntent.setPackage(getApplicationContext().getPackageName());
                                        newIntent.putExtra("ThirdPartyTokenFromDb", dbThirdPartyToken);
                                        sendBroadcast(newIntent);
                                    }
                                }
                                // The mTokenNonSys fallback does not depend on the push type. Any
                                // stored value is reused and broadcast with its prefix.
                                if(mTokenNonSys == null){
                                    String dbUmengToken = mDbHelper.getStrVal("DBKeyThirdPartyUmengToken");
                                    if (dbUmengToken == null) {
                                        PushLog.inst().log("PushService.onBind, mTokenNonSys is null");
                                    } else {
                                        mTokenNonSys = dbUmengToken.getBytes();
                                        PushLog.inst().log("PushService.onBind app register umeng push failed, umeng token from db = " + dbUmengToken);

                                        dbUmengToken = "upush:" + dbUmengToken;
                                        Intent newIntent = new Intent(CommonHelper.getPushMgrTokenReceiverAction());
                                        newIntent.setPackage(getApplicationContext().getPackageName());
                                        newIntent.putExtra("UmengTokenFromDb", dbUmengToken);
                                        sendBroadcast(newIntent);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            PushLog.inst().log("PushService.onBind in third party push config error: " + StringUtil.exception2String(e));
                        }
                    }

                    // Both calls run before the mLoadLibrary gate, so the wake alarm is scheduled
                    // even when the later setup is skipped.
                    WakeUpHelper.instance().setInit();

                    setWakeUpBroadcastReceiver();

                    if (!mLoadLibrary) {
                        PushLog.inst().log("PushService.onBind load library failed");

                        return null;
                    }

                    // A configured address that StringUtil.isIp accepts forces test mode.
                    String configIP = ConfigLoader.readConfig();
                    boolean bHasConfigIP = configIP != null && StringUtil.isIp(configIP);

                    // Because && binds tighter than ||, this reads (intent has TestFlag true) ||
                    // bHasConfigIP. A valid config IP sets test mode regardless of the intent.
                    if ((intent != null) && (intent.hasExtra("TestFlag") &&
                            intent.getBooleanExtra(
                                    "TestFlag", false)) || bHasConfigIP) {
                        PushLog.inst().log("PushService.onBind bHasConfigIP=" + bHasConfigIP + ", test");

                        CommonHelper.setTestFlag(true);
                    }

                    // The flag saved by the previous start is compared with the current one, and a
                    // switch between test and normal mode resets the max broad ID in PushConfig.
                    boolean lastLoginIsTest = mDbHelper.getTestFlagFromDB();
                    if (lastLoginIsTest != CommonHelper.getTestFlag()) {
                        PushLog.inst().log("PushService.onBind lastLoginIsTest=" + lastLoginIsTest +
                                ", thisLoginIsTest=" + CommonHelper.getTestFlag() + ", should reset max broad id");

                        PushConfig.getPushConfig().resetMaxBroadId();
                    }

                    // A fresh manager replaces any earlier reference and is started immediately.
                    // destroyKeepaliveMgr later acts on it.
                    setKeepaliveMgr(new PushKeepaliveMgr(this));
                    mKeepaliveMgr.onStartCommand();
                    PushLog.inst().log(
                            "PushService.onBind my deviceid is " + (mDeviceID == null ? new String("0".getBytes()) : new String(mDeviceID)));
                    PushLog.inst().log("PushService.onBind my maxbroad is " + PushConfig.getPushConfig().getMaxBroadId());
                    PushLog.inst().log("PushService.onBind my token is " + tokenID);

                    PushLog.inst().log("PushService.onBind push service class name=" + getClass().getName() +
                            ", process name=" + AppPackageUtil.getCurrentProcessName(this));

                    if (bHasConfigIP) {
                        PushLog.inst().log("PushService.onBind use config ip");

                        CommonHelper.setTestFlag(true);
                    } else{
                        if (CommonHelper.getTestFlag()) {
                            PushLog.inst().log("PushService.onBind use test flag");
                        }
                    }

                    // Persisted after all changes to the test flag, so the next start compares
                    // against this run's final mode.
                    mDbHelper.saveTestFlagToDB(CommonHelper.getTestFlag());

                    // Stored device info and the token ID are wiped when no token is known, or
                    // when the mode differs from the one stored at the previous start. getTokenID
                    // may read the DB here, so this check runs after the mode was saved.
                    if ((getTokenID() == null) ||
                            CommonHelper.getTestFlag() != lastLoginIsTest) {
                        mDbHelper.removePushDeviceInfo();
                        mDbHelper.removeTokenIDFromDB();
                    }
                } else {
                    if (!mLoadLibrary) {
                        PushLog.inst().log("PushService.onBind load library failed 2");
                    }
                }

                // Registered on every bind with BackGroundStartService true. unRegisterAllReceiver
                // removes only the receiver held in this field.
                mScreenChangedReceiver = new PushScreenChangedReceiver();
                mScreenChangedReceiver.setPushService(this);
                registerReceiver(mScreenChangedReceiver, PushScreenChangedReceiver.getIntentFilter());
            }
        }

        // The null binder means the bind only triggers the side effects above.
        return null;
    }

    @Override
    public void onLowMemory() {
        PushLog.inst().log("PushService.onLowMemory");

        super.onLowMemory();
    }

    @Override
    public void onRebind(Intent intent) {
        PushLog.inst().log("PushService.onRebind");

        super.onRebind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        PushLog.inst().log("PushService.onTaskRemoved");

        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTrimMemory(int level) {
        PushLog.inst().log("PushService.onTrimMemory level=" + level);

        super.onTrimMemory(level);
    }

    /**
     * Returning true asks the system to call onRebind instead of onBind when clients bind again.
     * onRebind only logs, so a rebind does not repeat the setup or the receiver registration in
     * onBind.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        PushLog.inst().log("PushService.onUnbind");

        return true;
    }

    /**
     * Set by onBind and cleared by unRegisterAllReceiver.
     */
    PushScreenChangedReceiver mScreenChangedReceiver = null;

    /**
     * Performs the same first-start setup as onBind, guarded by the shared mServiceStarted flag,
     * and also accepts a null intent, which takes the DB-only branch. Every path returns
     * START_NOT_STICKY, so the system does not recreate the service after killing it.
     */
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        PushLog.inst().log("PushService.onStartCommand package name " + getApplicationContext().getPackageName()
                + ", intent=" + (intent == null ? "null" : "not null"));

        // The starter extra is logged only, and it has no effect on setup.
        if (intent != null && intent.hasExtra("StarterIdenfication")) {
            PushLog.inst().log("PushService.onStartCommand start id=" +
                    intent.getStringExtra("StarterIdenfication"));
        }

        // Set by a throttled onCreate. Returning here skips the DB, alarm and keepalive setup for
        // this start.
        if (mShouldExit == true) {
            PushLog.inst().log("PushService.onStartCommand should exit");

            return START_NOT_STICKY;
        }

        // Normally already built by onCreate. This covers the case where it is still null.
        if (mDbHelper == null) {
            initPushDBHelper();
        }

        if (mServiceStarted != true) {
            mServiceStarted = true;
            CommonHelper.setPushType("Yypush");

            String usethirdpartypush = mDbHelper.getStrVal("DBKeyUseThirdPartyPushFromSrvConfig");

            // A server-side "false" stored in the DB wins over every intent extra.
            if ((usethirdpartypush != null && usethirdpartypush.equals("false"))) {
                PushLog.inst().log("PushService.onStartCommand get in db, not use third party push=" + usethirdpartypush);
                CommonHelper.setPushType("Yypush");
                mPushType = CommonHelper.getPushType();
            }
            else {
                try {
                    if (intent == null || (!intent.hasExtra("PushType"))) {
                        String dbThirdPartyPushToken = mDbHelper.getStrVal("DBKeyThirdPartyPushToken");
                        String dbUmengToken = mDbHelper.getStrVal("DBKeyThirdPartyUmengToken");
                        usethirdpartypush = mDbHelper.getStrVal("DBKeyUseThirdPartyPushFromAPPConfig");
                        String dbThirdPartyPushType = mDbHelper.getStrVal("DBKeyThirdPartyPushType");

                        // The DB-only choice requires the app config "true", a stored type and at
                        // least one stored token, and otherwise keeps the built-in type.
                        if ((usethirdpartypush == null || (!usethirdpartypush.equals("true")))
                                || dbThirdPartyPushType == null || (dbThirdPartyPushToken == null && dbUmengToken == null)){
                            PushLog.inst().log("PushService.onStartCommand not use third party push, config from db: third push config=" + usethirdpartypush + ", third push type=" + dbThirdPartyPushType);
                        } else {
                            PushLog.inst().log("PushService.onStartCommand use third party push, config from db: third push config=" + usethirdpartypush +
                                    ", third push type=" + dbThirdPartyPushType + ", third push token=" + dbThirdPartyPushToken + ", umeng token=" + dbUmengToken);

                            if(Build.MANUFACTURER != null && Build.MANUFACTURER.equals("HUAWEI")) {
                                // A non-zero result means Huawei Mobile Services are unavailable,
                                // so only the mTokenNonSys bytes are taken from the DB.
                                if(HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(this) != 0) {
                                    if(dbUmengToken != null) {
                                        mTokenNonSys = dbUmengToken.getBytes();
                                    }
                                    CommonHelper.setPushType(dbThirdPartyPushType);
                                    mPushType = CommonHelper.getPushType();
                                }
                                else {
                                    if(dbThirdPartyPushToken != null) {
                                        mThirdPartyPushToken = dbThirdPartyPushToken.getBytes();
                                    }
                                    if(dbUmengToken != null) {
                                        mTokenNonSys = dbUmengToken.getBytes();
                                    }

                                    CommonHelper.setPushType(dbThirdPartyPushType);
                                    mPushType = CommonHelper.getPushType();
                                }
                            }
                            else {
                                if(dbThirdPartyPushToken != null) {
                                    mThirdPartyPushToken = dbThirdPartyPushToken.getBytes();
                                }
                                if(dbUmengToken != null) {
                                    mTokenNonSys = dbUmengToken.getBytes();
                                }

                                CommonHelper.setPushType(dbThirdPartyPushType);
                                mPushType = CommonHelper.getPushType();
                            }
                        }
                    }
                    else if ((intent != null) && intent.hasExtra("PushType")
                            && (!intent.hasExtra("ThirdPartyToken")) && (!intent.hasExtra("UmengToken"))) {

                        String pushType = intent.getStringExtra("PushType");
                        CommonHelper.setPushType(pushType);
                        mPushType = CommonHelper.getPushType();

                        if (pushType != null) {
                            String dbUmengToken = mDbHelper.getStrVal("DBKeyThirdPartyUmengToken");
                            String dbThirdPartyToken = mDbHelper.getStrVal("DBKeyThirdPartyPushToken");
                            PushLog.inst().log("PushService.onStartCommand app register umeng push failed, umeng token from db=" + dbUmengToken);
                            PushLog.inst().log("PushService.onStartCommand app register third party push failed, third party token from db=" + dbThirdPartyToken);
                            // Only the five manufacturer types accepted by isManufactureChannel
                            // reuse the stored manufacturer token.
                            if (dbThirdPartyToken != null && isManufactureChannel()) {
                                mThirdPartyPushToken = dbThirdPartyToken.getBytes();

                                // Picks the lowercase prefix by push type. After the
                                // isManufactureChannel check, the final else covers only the one
                                // remaining accepted type.
                                if (Build.MANUFACTURER != null) {
                                    if (mPushType.equals("Xiaomi")) {
                                        dbThirdPartyToken = "xiaomi:" + dbThirdPartyToken;
                                    } else if (mPushType.equals("HUAWEI")) {
                                        dbThirdPartyToken = "huawei:" + dbThirdPartyToken;
                                    } else if (mPushType.equals("Meizu")) {
                                        dbThirdPartyToken = "meizu:" + dbThirdPartyToken;
                                    } else if (mPushType.equals("Vivo")) {
                                        dbThirdPartyToken = "vivo:" + dbThirdPartyToken;
                                    } else {
                                        dbThirdPartyToken = "oppo:" + dbThirdPartyToken;
                                    }
                                }
                                Intent newIntent = new Intent(CommonHelper.getPushMgrTokenReceiverAction());
                                newIntent.setPackage(getApplicationContext().getPackageName());
                                newIntent.putExtra("ThirdPartyTokenFromDb", dbThirdPartyToken);
                                sendBroadcast(newIntent);
                            }
                            if (dbUmengToken != null) {
                                mTokenNonSys = dbUmengToken.getBytes();

                                dbUmengToken = "upush:" + dbUmengToken;

                                Intent newIntent = new Intent(CommonHelper.getPushMgrTokenReceiverAction());
                                newIntent.setPackage(getApplicationContext().getPackageName());
                                newIntent.putExtra("UmengTokenFromDb", dbUmengToken);
                                sendBroadcast(newIntent);
                            }

                            // Neither token was recovered, so the fallback to built-in push is
                            // stored for later starts. Otherwise the requested type is stored as
                            // in use.
                            if (mThirdPartyPushToken == null
                                    && mTokenNonSys == null) {
                                PushLog.inst().log("PushService.onStartCommand can't get third party token and umeng token from db, use yy push, manufacturer=" + intent.getStringExtra("PushType"));
                                mDbHelper.addOrUpdateStrKey2StrVal("DBKeyUseThirdPartyPushFromAPPConfig", "false");
                                mDbHelper.addOrUpdateStrKey2StrVal("DBKeyThirdPartyPushType", "Yypush");
                            } else {
                                PushLog.inst().log("PushService.onStartCommand use third party push=" + pushType);

                                mDbHelper.addOrUpdateStrKey2StrVal("DBKeyUseThirdPartyPushFromAPPConfig", "true");
                                mDbHelper.addOrUpdateStrKey2StrVal("DBKeyThirdPartyPushType", pushType);
                            }

                        } else {
                            PushLog.inst().log("PushService.onStartCommand use yy push, manufacturer=" + intent.getStringExtra("PushType"));
                        }

                    } else if (intent != null) {
                        CommonHelper.setPushType(intent.getStringExtra("PushType"));
                        mPushType = CommonHelper.getPushType();

                        if (intent.hasExtra("ThirdPartyToken")) {
                            mThirdPartyPushToken = intent.getByteArrayExtra("ThirdPartyToken");
                            PushLog.inst().log("PushService.onStartCommand use third party push, manufacturer=" + mPushType + ", token=" + (mThirdPartyPushToken == null ? "null" : new String(mThirdPartyPushToken)));
                        }
                        if (intent.hasExtra("UmengToken")) {
                            mTokenNonSys = intent.getByteArrayExtra("UmengToken");
                            PushLog.inst().log("PushService.onStartCommand use umeng push, mTokenNonSYs=" + (mTokenNonSys == null ? "null" : new String(mTokenNonSys)) + ", mPushType=" + mPushType);
                        }

                        mDbHelper.addOrUpdateStrKey2StrVal("DBKeyUseThirdPartyPushFromAPPConfig", "true");
                        mDbHelper.addOrUpdateStrKey2StrVal("DBKeyThirdPartyPushType", intent.getStringExtra("PushType"));

                        if(mThirdPartyPushToken == null){
                            String dbThirdPartyToken = mDbHelper.getStrVal("DBKeyThirdPartyPushToken");
                            if (dbThirdPartyToken == null) {
                                PushLog.inst().log("PushService.onStartCommand, mThirdPartyPushToken from db is null");
                            } else if (isManufactureChannel()) {
                                mThirdPartyPushToken = dbThirdPartyToken.getBytes();
                                PushLog.inst().log("PushService.onStartCommand app register third party push failed, third party token from db = " + dbThirdPartyToken);

                                if (Build.MANUFACTURER != null) {
                                    if (mPushType.equals("Xiaomi")) {
                                        dbThirdPartyToken = "xiaomi:" + dbThirdPartyToken;
                                    } else if (mPushType.equals("HUAWEI")) {
                                        dbThirdPartyToken = "huawei:" + dbThirdPartyToken;
                                    } else if (mPushType.equals("Meizu")) {
                                        dbThirdPartyToken = "meizu:" + dbThirdPartyToken;
                                    } else if (mPushType.equals("Vivo")) {
                                        dbThirdPartyToken = "vivo:" + dbThirdPartyToken;
                                    } else {
                                        dbThirdPartyToken = "oppo:" + dbThirdPartyToken;
                                    }
                                }
                                Intent newIntent = new Intent(CommonHelper.getPushMgrTokenReceiverAction());
                                newIntent.setPackage(getApplicationContext().getPackageName());
                                newIntent.putExtra("ThirdPartyTokenFromDb", dbThirdPartyToken);
                                sendBroadcast(newIntent);
                            }
                        }
                        if(mTokenNonSys == null){
                            String dbUmengToken = mDbHelper.getStrVal("DBKeyThirdPartyUmengToken");
                            if (dbUmengToken == null) {
                                PushLog.inst().log("PushService.onStartCommand, mTokenNonSys is null");
                            } else {
                                mTokenNonSys = dbUmengToken.getBytes();
                                PushLog.inst().log("PushService.onStartCommand app register umeng pushfailed, umeng token from db = " + dbUmengToken);

                                dbUmengToken = "upush:" + dbUmengToken;
                                Intent newIntent = new Intent(CommonHelper.getPushMgrTokenReceiverAction());
                                newIntent.setPackage(getApplicationContext().getPackageName());
                                newIntent.putExtra("UmengTokenFromDb", dbUmengToken);
                                sendBroadcast(newIntent);
                            }
                        }
                    }
                }  catch (Exception e) {
                    PushLog.inst().log("PushService.onStartCommand in third party push config error: " + StringUtil.exception2String(e));
                }
            }

            WakeUpHelper.instance().setInit();

            setWakeUpBroadcastReceiver();

            // The gate is open, so execution continues. The alarm above has already been scheduled
            // either way.
            if (!mLoadLibrary) {
                PushLog.inst().log("PushService.onStartCommand load library failed");

                return START_NOT_STICKY;
            }

            String configIP = ConfigLoader.readConfig();
            boolean bHasConfigIP = configIP != null && StringUtil.isIp(configIP);

            // Parsed as (intent has TestFlag true) || bHasConfigIP, so a valid config IP sets test
            // mode even with a null intent.
            if ((intent != null) && (intent.hasExtra("TestFlag") &&
                    intent.getBooleanExtra(
                            "TestFlag", false)) || bHasConfigIP) {
                PushLog.inst().log("PushService.onStartCommand bHasConfigIP=" + bHasConfigIP + ", test");

                CommonHelper.setTestFlag(true);
            }

            boolean lastLoginIsTest = mDbHelper.getTestFlagFromDB();
            if (lastLoginIsTest != CommonHelper.getTestFlag()) {
                PushLog.inst().log("PushService.onStartCommand lastLoginIsTest=" + lastLoginIsTest +
                        ", thisLoginIsTest=" + CommonHelper.getTestFlag() + ", should reset max broad id");

                PushConfig.getPushConfig().resetMaxBroadId();
            }

            // Each first start builds and starts a new keepalive manager.
            setKeepaliveMgr(new PushKeepaliveMgr(this));
            mKeepaliveMgr.onStartCommand();
            PushLog.inst().log(
                    "PushService.onStartCommand my deviceid is " + (mDeviceID == null ? new String("0".getBytes())
                            : new String(mDeviceID)));
            PushLog.inst().log("PushService.onStartCommand my maxbroad is " + PushConfig.getPushConfig().getMaxBroadId());
            PushLog.inst().log("PushService.onStartCommand my token is " + tokenID);

            PushLog.inst().log("PushService.onStartCommand push service class name=" + getClass().getName() +
                    ", process name=" + AppPackageUtil.getCurrentProcessName(this));

            if (bHasConfigIP) {
                PushLog.inst().log("PushService.onStartCommand onStartCommand use config ip");

                CommonHelper.setTestFlag(true);
            } else {
                if (CommonHelper.getTestFlag()) {
                    PushLog.inst().log("PushService.onStartCommand onStartCommand use test flag");
                }
            }

            mDbHelper.saveTestFlagToDB(CommonHelper.getTestFlag());

            // Clears stored device info and the token ID when no token is cached or stored, or
            // when the test mode changed since the previous start.
            if ((getTokenID() == null) ||
                    CommonHelper.getTestFlag() != lastLoginIsTest) {
                mDbHelper.removePushDeviceInfo();
                mDbHelper.removeTokenIDFromDB();
            }
        }

        return START_NOT_STICKY;
    }


    /**
     * Puts the event code in msg.what and the payload in msg.obj, then queues the message on
     * mEventHandler and returns without waiting for it to be handled.
     */
    public void sendEventToServiceOnMainThread(int event, Object extraObj) {
        if (mEventHandler == null) {
            return;
        }

        Message msg = mEventHandler.obtainMessage();
        msg.what = event;
        msg.obj = extraObj;
        mEventHandler.sendMessage(msg);
    }


    //判断手机品牌是否一致
    private boolean isManufactureChannel(){
        // Matches exact, case-sensitive names against five manufacturer types. mPushType must be
        // non-null here, because a switch on a null String throws NullPointerException.
        switch (mPushType) {
            case "Xiaomi":
            case "OPPO":
            case "Vivo":
            case "Meizu":
            case "HUAWEI":
                return true;
            default:
                return false;
        }
    }
    /**
     * 设置唤醒广播接受者
     */
    private void setWakeUpBroadcastReceiver(){
        PushLog.inst().log("PushService.setWakeUpBroadcastReceiver enter");
        Intent intent=new Intent(getApplicationContext(), WakeUpReceiver.class);
        PendingIntent sender=PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

        long startTime=0;
        long nowTime=0;
        if (alarmManager != null) {
            try {
                nowTime = System.currentTimeMillis();
                startTime=nowTime+mWakeUpTimeLag * 1000;
                // Any Throwable from scheduling is swallowed, so setup continues without a wake
                // alarm.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,startTime , mWakeUpTimeLag * 1000, sender);
            } catch (Throwable t) {
                // failures to schedule the alarm are ignored
            }
        }
    }

    /**
     * Queries manifest-declared broadcast receivers for the action string that CommonHelper
     * derives from this app's key, then logs each one's package and class. Nothing is registered
     * or started. An empty or null result logs that none were found, and any exception is reduced
     * to a generic log line.
     */
    public void getStaticReceiver() {
        try {
            PackageManager packageManager = getPackageManager();
            int appKey = AppPackageUtil.getAppKey(getApplicationContext());
            Intent intent = new Intent(CommonHelper.getAppKeyStringByAppID(appKey));

            List<ResolveInfo> resolveInfoList = packageManager.queryBroadcastReceivers(intent, 0);
            if ((resolveInfoList != null) && (resolveInfoList.size() > 0)) {
                for (ResolveInfo resolveInfo : resolveInfoList) {
                    ComponentName componentName = new ComponentName(
                            resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);

                    PushLog.inst().log("PushService.getStaticReceiver get static receiver: " + componentName.toString());
                }
            } else {
                PushLog.inst().log("PushService.getStaticReceiver get no static receiver");
            }
        } catch (Exception e) {
            PushLog.inst().log("PushService.getStaticReceiver get static receiver has error");
        }
    }
}
