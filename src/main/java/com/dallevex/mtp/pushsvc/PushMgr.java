/*
 * Coordinates push registration for the app across several channels. init reads vendor keys from
 * manifest meta-data and registers Umeng, then a worker thread registers Getui, schedules a daily
 * job and picks one manufacturer channel (Xiaomi, Huawei, OPPO, Meizu or Vivo), falling back to
 * Umeng alone. Tokens arrive through setThirdPartyToken, setUmengToken or direct stores, and
 * one-shot timers check them after a timeout, re-registering Umeng where needed. initYYPush then
 * starts or binds PushService, passing the app ID, tokens, receivers and push type as intent
 * extras, and the service connection reconnects on disconnect. Most fields are volatile because
 * callbacks, timers and worker threads read and write them.
 */
package com.dallevex.mtp.pushsvc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;

import anet.channel.util.AppLifecycle;

import com.heytap.msp.push.HeytapPushManager;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiApiAvailability;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.common.ApiException;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.push.HuyaPushConstants;
import com.dallevex.mtp.push.HuyaPushHelper;
import com.dallevex.mtp.push.HuyaPushSdk;
import com.dallevex.mtp.pushsvc.impl.KeepAliveActivity;
import com.dallevex.mtp.pushsvc.impl.NotificationDispatcher;
import com.dallevex.mtp.pushsvc.msg.PushMessage;
import com.dallevex.mtp.pushsvc.report.PushTokenState;
import com.dallevex.mtp.pushsvc.report.TokenRegisterState;
import com.dallevex.mtp.pushsvc.services.GeTuiService;
import com.dallevex.mtp.pushsvc.services.PushGTIntentService;
import com.dallevex.mtp.pushsvc.thirdparty.PushOppoRegisterCallBack;
import com.dallevex.mtp.pushsvc.thirdparty.PushUmengNotificationHandler;
import com.dallevex.mtp.pushsvc.thirdparty.PushUmengPushReceiver;
import com.dallevex.mtp.pushsvc.thirdparty.PushUmengRegisterCallBack;
import com.dallevex.mtp.pushsvc.util.AppPackageUtil;
import com.dallevex.mtp.pushsvc.util.NetUtil;
import com.dallevex.mtp.pushsvc.util.NotificationUtils;
import com.dallevex.mtp.pushsvc.util.PushLog;
import com.dallevex.mtp.pushsvc.util.StringUtil;
import com.igexin.sdk.PushManager;
import com.meizu.cloud.pushsdk.util.MzSystemUtils;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.vivo.push.IPushActionListener;
import com.vivo.push.PushClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class PushMgr {

    private static String TAG = "PushMgr";
    /**
     * Singleton holder, created lazily by getInstace.
     */
    static PushMgr mIntance = null ;
    /**
     * Passed to PushService as the "AppID" extra. It stays 0 until init sets it from getAppKey,
     * and doStartService and doNewBindService leave the extra out while it is 0.
     */
    private int mAppKey = 0; // 应用ID
    /**
     * Sent as the "AppTicket" extra whenever non-null; initYYPush assigns it before starting or
     * binding the service.
     */
    private byte[] mTicket = null; // 通行证
    private byte[] mAccountTicket = null; // 登陆票据
    /**
     * Name of the channel in use, changed by registerThirdPartyPush to "Xiaomi", "HUAWEI", "OPPO",
     * "Meizu" or "Vivo". While it still equals "Yypush", the service intents leave out both tokens
     * but still carry PushType.
     */
    public volatile String mPushType = "Yypush";
    
    /**
     * The OPPO, Meizu and Vivo credentials are static and filled by init from manifest meta-data.
     * Each isSupport check returns false while its pair is null, so a missing key disables that
     * vendor branch.
     */
    private volatile static String mOppoAppkey;
    private volatile static String mOppoAppSecret;
    
    private volatile static String mMeizuAppId;
    private volatile static String mMeizuAppKey;

    private volatile static String mVivoAppId;
    private volatile static String mVivoApiKey;

    /**
     * Milliseconds the check timers wait for a token. Values at or below 5000 are raised to 5000
     * when scheduled, and every vendor branch of registerThirdPartyPush overwrites this with
     * 18000.
     */
    private long mThirdPartyPushRegisterTimeout = 5000;

    /**
     * Filled by init from meta-data with the first seven characters removed. Both values must be
     * non-null for the Xiaomi branch to be taken and for isRegGetui to skip Getui.
     */
    public volatile String mXiaomiAppID = null;
    public volatile String mXiaomiAppKey = null;
    /**
     * Set by registerGetuiSdk, which runs before registerThirdPartyPush on the same worker thread,
     * so the Umeng fallback branch knows whether to add "GeTui" to the expected channels.
     */
    private volatile boolean isRegisterGetuiPush = false;

    private String mAppVer = "";

    /**
     * Umeng token, stored by setUmengToken. Null means none has been received yet, which drives
     * the re-registration in the check timers.
     */
    private volatile byte[] mThirdTokenForNonSys = null;
    /**
     * Manufacturer channel token, set by getHuaweiToken, the Vivo branch or setThirdPartyToken. If
     * it is still null when the timer fires, the vendor channel has not answered.
     */
    private volatile byte[] mThirdPartyToken = null;

    /**
     * Receivers appended by addAppReceiver and forwarded as "AppReceiverList" only when the list
     * is non-empty; duplicates are kept.
     */
    private ArrayList<ComponentName> mAppReceiverList = new ArrayList<ComponentName>();
    /**
     * Read by registerThirdPartyPush and isRegGetui, so changes must be made before init's worker
     * thread reaches them.
     */
    public volatile boolean mUseXiaomiPush = true;
    public volatile boolean mUseHuaweiPush = true;
    public volatile boolean mRegisterUmeng = false;
    public volatile boolean isForground = false;

    // 华为推送
    private volatile HuaweiApiClient client;

    /**
     * Incremented for each scheduled job, so successive schedulerJob calls on this instance use
     * distinct job IDs.
     */
    private int mJobId = 0;

    /**
     * Created in init. While it is null, checkValidMsgId treats every ID as valid and channel
     * switches read as empty, so no branch sees "off".
     */
    private volatile PushDBHelper mDBHelper = null;

    /**
     * Set by the first onAppCreate in the main process, so the lifecycle callbacks are registered
     * at most once.
     */
    private volatile boolean isAppCreate = false;

    /**
     * Static default time of day for the daily job. setJobSchedulerTime overwrites it, and
     * calculateSchedulerDelay shifts it on each call.
     */
    private static int schedulerHour = 20;
    private static int schedulerMinute = 10;
    
    /**
     * Cleared by an out-of-range setJobSchedulerTime. Nothing in this class sets it back, so
     * scheduling then stays off.
     */
    private volatile boolean mIsUseJobSchedulerFlag = true;

    private static final String HAS_NO_YY_TOKEN = "db has no yyToken";
    private static final String DB_HELPER_IS_NULL = "mDBHelper is null";

    /**
     * Started minus stopped activities, kept by the lifecycle callbacks to detect foreground and
     * background transitions.
     */
    private int appCount = 0;

    /**
     * mInit is set once initYYPush's thread runs, and mPushMgrInit once initAllPush's worker has
     * scheduled the job. init returns early when either is set.
     */
    public volatile boolean mInit = false;
    public volatile boolean mPushMgrInit = false;

    /**
     * 获取华为推送token并分发
     */
    private void getHuaweiToken() {
        // Runs on init's worker thread through registerThirdPartyPush, and getToken blocks until
        // HMS answers or throws ApiException. A non-empty token is stored in mThirdPartyToken and
        // dispatched with type "HUAWEI". An empty one is only logged, which leaves
        // mThirdPartyToken null so the later timer takes its no-token branch.
        try {
            // read from agconnect-services.json
            String appId = AGConnectServicesConfig.fromContext(mContext).getString("client/app_id");
            String token = HmsInstanceId.getInstance(mContext).getToken(appId, "HCM");
            PushLog.inst().log("PushMgr get token: " + token);
            if(!TextUtils.isEmpty(token)) {
                mThirdPartyToken = token.getBytes();
                PushLog.inst().log("PushMgr dispatcherToken");
                NotificationDispatcher.getInstance().dispatcherToken(MTPApi.CONTEXT.getApplicationContext(), "HUAWEI", token);
            } else {
                PushLog.inst().log("getHuaweiToken empty");
            }
        } catch (ApiException e) {
            PushLog.inst().log("PushMgr get token failed, " + e);
        }
    }

    /**
     * Fixed app ID returned by getAppKey and sent to PushService as "AppID".
     */
    private static final int DEFAULT_TARGET_APP_ID = 18;

    
    private int getAppKey() {
        return DEFAULT_TARGET_APP_ID;
    }

    /**
     * Decides from the SDK's Umeng switch. OPEN always registers, and ONLY_ON_SAMSUNG registers
     * only when the lower-cased manufacturer contains "samsung". Any other value makes both
     * registerUmeng and registerUmengSdk skip Umeng.
     */
    private static boolean needInitUmeng(){
        boolean bInit = false;

        HuyaPushConstants.UmSwitch umSwitch = HuyaPushSdk.getInstace().getUmSwitch();
        if(HuyaPushConstants.UmSwitch.ONLY_ON_SAMSUNG == umSwitch){
            if(Build.MANUFACTURER != null &&
                    Build.MANUFACTURER.toLowerCase().contains("samsung"))
            {
                bInit = true;
            }
        }
        else if(HuyaPushConstants.UmSwitch.OPEN == umSwitch)
        {
            bInit = true;
        }

        return bInit;
    }

    /**
     * Creates the instance on the first call and returns the same one afterwards; there is no
     * locking around the null check.
     */
    public static PushMgr getInstace(){
        
        if (mIntance == null) {
            mIntance = new PushMgr();
        }
         
        return mIntance; 
    }

    /**
     * push服务断开连接时重连
     */
    private ServiceConnection mRemoteConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // A null binder means the bind reached the service without an interface; this is only
            // logged and nothing is retried here.
            if (service == null) {
                PushLog.inst().log("PushMgr ServiceConnection.onServiceConnected unable to conn to svc");
            } 
            else {
                PushLog.inst().log("PushMgr ServiceConnection.onServiceConnected");
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            
            // Android 8.0 and later restrict starting services from the background, so there the
            // code only binds, with BIND_AUTO_CREATE and the full extras. Older versions start the
            // service again and then bind.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            	 doStartService(mAppKey);
            	 doBindService();
            }
            else {
            	 doNewBindService();
            }

            PushLog.inst().log("PushMgr ServiceConnection.onServiceDisconnected");
        }
    };

    /**
     * 计算JobScheduler的执行延迟,执行时间在设定时间之后随机延后至多30分钟
     * @return 延迟时间,单位: 分钟
     */
    private long calculateSchedulerDelay() {
        
        // Returns the minutes from now to the next run. It first moves schedulerMinute by a random
        // amount, then counts forward to that hour and minute today, or to the same time tomorrow
        // if it has passed. Example: at 18:30 with schedulerHour 20 and a new minute of 14, the
        // delay is (20-18)*60-30+14 = 104.
        Time t = new Time();
        t.setToNow();
        int currentHour = t.hour;
        int currentMinute = t.minute;
        
        long delay = 0;     //单位: 分钟
        
        int delayInterval = 30;  //在30分钟级别起随机延迟时间
        
        Random rand = new Random();
        // nextInt(schedulerMinute+30), taken modulo 31 and added to schedulerMinute, gives a
        // minute from schedulerMinute to schedulerMinute+30. With schedulerMinute 10, a draw of 35
        // gives 35%31+10 = 14 and a draw of 5 gives 15. The result is written back to the static
        // fields, so each call starts from the minute the previous call left.
        int renom = rand.nextInt(delayInterval + schedulerMinute);
        renom = (renom % (delayInterval + schedulerMinute - schedulerMinute + 1)) + schedulerMinute;
        
        // A minute of 60 or more rolls into the next hour, with 23 wrapping to 0. For example,
        // schedulerMinute 50 can yield 72, which becomes hour+1 and minute 12.
        if( renom >= 60 ) {
            schedulerHour += 1;
            schedulerHour %= 24;
        }
        schedulerMinute = renom % 60;
        PushLog.inst().log("currentHour = " + currentHour + ", currentMinute = " + currentMinute +
                ", schedulerHour = " + schedulerHour + ", schedulerMinute = " + schedulerMinute);
        
        // There are three cases: the run hour is later today, the hour is the same and the minute
        // is still ahead, or the time has passed and the run waits until that time tomorrow.
        // Example of the last case: at 21:00 with 20:14 scheduled, the delay is
        // (24-21)*60-0+20*60+14 = 1394 minutes.
        if((currentHour >= 0) && (currentHour < schedulerHour)) {
            delay = (schedulerHour - currentHour) * 60 - currentMinute + schedulerMinute;
        }
        else if(currentHour == schedulerHour) {
            // Equal minutes count as passed. At 20:14 with 20:14 scheduled, the else branch gives
            // (24-20)*60-14+1214 = 1440, a full day.
            if(currentMinute < schedulerMinute) {
                delay = schedulerMinute - currentMinute;
            }
            else {
                // 推迟到第二天
            	delay = (24- currentHour) * 60 - currentMinute + (schedulerHour * 60 + schedulerMinute);
            }
        }
        else {
            // 推迟到第二天
        	delay = (24 - currentHour) * 60 - currentMinute + (schedulerHour * 60 + schedulerMinute);
        }
        
        return delay;
    }

    //判断第三方初始化完成，如果没有完成，则消息推送初始化超时走UMENG通道注册流程
    private void checkThirdPartyPushInitFinishedLater() {

        // One-shot check started by each vendor branch of registerThirdPartyPush. It returns at
        // once if initYYPush has already run. Otherwise, after the timeout it either starts the
        // push service or asks the token receiver to act.
        if(mInit) {
            PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater already init");
            return;
        }

        // Each check gets its own Timer. run cancels it first, so its thread ends after this
        // single execution.
        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {

            public void run() {
                Thread.currentThread().setName("YY_Push_ChkPush");
                timer.cancel();

                // 如果已经初始化，则返回
                if(mInit) {
                    // A missing Umeng token is only logged here; a service that is already
                    // initialized is left as it is.
                    if(mThirdTokenForNonSys == null) {
                        PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, get umeng token timeout!");
                    }

                    PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run already init");
                    return;
                }

                try {
                    // 如果没有网络，则稍后再检查
                    if(!NetUtil.isNetworkAvailable(mContext)) {
                        // Without a network nothing can have arrived, so a fresh check with the
                        // same timeout is scheduled. This repeats until a network appears or mInit
                        // is set.
                        PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, net is disable, check later");
                        checkThirdPartyPushInitFinishedLater();
                    }
                    // 有网络
                    else {
                        PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, get thirdparty token timeout!");

                        // 如果没有获取到第三方的push token
                        if(mThirdPartyToken == null) {
                            // With no vendor token, Umeng is re-registered if its token is also
                            // missing. A broadcast limited to this package then goes to the token
                            // receiver action, and this path does not call initYYPush itself.
                            PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, get thirdparty token timeout!");

                            // 如果没有获取到umeng token，则重新注册umeng
                            if(mThirdTokenForNonSys == null) {
                                // On OPPO-capable devices, the "umeng" channel switch in the
                                // database can suppress re-registration. On other devices Umeng is
                                // always re-registered here, subject only to needInitUmeng.
                                if(isSupportOpush(mContext)) {
                                    if(getChannelSwitch("umeng", mDBHelper).equals("off")) {
                                        PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, " +
                                                "channelSwitch is off, dont register umeng!");
                                    } else {
                                        PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, get umeng token " +
                                                "timeout, call the registerUmengSdk again!");
                                        registerUmeng(mContext, false);
                                    }
                                } else {
                                    PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, get umeng token " +
                                            "timeout, call the registerUmengSdk again!");
                                    registerUmeng(mContext, false);
                                }
                            }

                            // 发送广播通知接收push token
                            Intent intent = new Intent(CommonHelper.getPushMgrTokenReceiverAction());
                            intent.setPackage(mContext.getPackageName());
                            mContext.sendBroadcast(intent);
                        }
                        // 如果获取到了第三方的push token
                        else {
                            // 如果没有获取到umeng token
                            if(mThirdTokenForNonSys == null) {
                                if(isSupportOpush(mContext)) {
                                    if(getChannelSwitch("umeng", mDBHelper).equals("off")) {
                                        PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, " +
                                                "channelSwitch is off, dont register umeng!");
                                    } else {
                                        PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, get umeng token " +
                                                "timeout, call the registerUmengSdk again!");
                                        registerUmeng(mContext, false);
                                    }
                                } else {
                                    PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, get umeng token " +
                                            "timeout, call the registerUmengSdk again!");
                                    registerUmeng(mContext, false);
                                }
                            }
                            
                            PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, get thirdparty and umeng " +
                                    "token success, begin initYYPush!");
                            
                            // When a vendor token is present, the service is started even if the
                            // Umeng token is still missing; any Umeng re-registration above is
                            // issued first.
                            initYYPush();
                        }
                    }
                } catch (Exception e) {
                    // Any exception ends this check with only a log entry; no further check is
                    // scheduled.
                    PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater in run, error: " + StringUtil.exception2String(e));
                }
            }
        };

        // The timeout has a floor of 5000 ms: a configured 2000 still waits 5000, while the 18000
        // set by a vendor branch is used as is.
        long registerTimeout = mThirdPartyPushRegisterTimeout;
        if(registerTimeout <= 5000) {
            registerTimeout = 5000;
        }
        PushLog.inst().log("PushMgr.checkThirdPartyPushInitFinishedLater register timeout=" + registerTimeout);
        timer.schedule(task, registerTimeout);
    }

    //判断UMENG推送初始化完成，如果没有完成，则再次注册umeng
    private void checkUmengPushInitFinishedLater() {

        // Used on the Umeng-only path. After the timeout it re-registers Umeng if no token
        // arrived, and it starts the push service in either case once a network is available.
        if(mInit) {
            PushLog.inst().log("PushMgr.checkUmengPushInitFinishedLater already init");
            return;
        }

        final Timer timer = new Timer();
        TimerTask task = new TimerTask() {

            public void run() {
                Thread.currentThread().setName("YY_Push_ChkuPush");
                timer.cancel();

                // 如果已经初始化，则返回
                if(mInit) {
                    PushLog.inst().log("PushMgr.checkUmengPushInitFinishedLater in run already init");
                    return;
                }

                try {
                    // 如果没有网络，则稍后再检查
                    if(!NetUtil.isNetworkAvailable(mContext)) {
                        PushLog.inst().log("PushMgr.checkUmengPushInitFinishedLater in run, net is disable, check later");
                        // Reschedules itself while offline, the same way
                        // checkThirdPartyPushInitFinishedLater does.
                        checkUmengPushInitFinishedLater();
                    } else {
                        PushLog.inst().log("PushMgr.checkUmengPushInitFinishedLater in run, mThirdTokenForNonSys = " +
                                new String((mThirdTokenForNonSys==null) ? "null".getBytes() : mThirdTokenForNonSys));

                        // 如果没有获取到umeng push token
                        if(mThirdTokenForNonSys == null) {
                            PushLog.inst().log("PushMgr.checkUmengPushInitFinishedLater in run, get umeng token timeout, begin to registerUmengSdk again!");

                            // 尝试重新注册
                            registerUmeng(mContext, false);

                            // Schedules checkUmengToken after the timeout, then goes on to
                            // initYYPush without waiting for it.
                            checkUmengToken();
                        }

                        // 拉起服务，消息中转
                        initYYPush();
                    }
                } catch (Exception e) {
                    PushLog.inst().log("PushMgr.checkUmengPushInitFinishedLater in run, error: " + StringUtil.exception2String(e));
                }
            }
        };

        long registerTimeout = mThirdPartyPushRegisterTimeout;
        if(registerTimeout <= 5000) {
            registerTimeout = 5000;
        }
        PushLog.inst().log("PushMgr.checkUmengPushInitFinishedLater register timeout=" + registerTimeout);
        timer.schedule(task, registerTimeout);
    }

    /**
     * Waits the same floored timeout of at least 5000 ms. It then calls registerUmeng only when a
     * Umeng token is present; with no token it returns without another attempt.
     */
    private void checkUmengToken() {
        long checkIntervalMs = 0;
        if(mThirdPartyPushRegisterTimeout <= 5000) {
            checkIntervalMs = 5000;
        } else {
            checkIntervalMs = mThirdPartyPushRegisterTimeout;
        }

        TimerTask task = new TimerTask() {
            public void run() {
                Thread.currentThread().setName("YY_Push_UToken");

                if(mThirdTokenForNonSys == null) {
                    return;
                }

                registerUmeng(mContext, false);
                PushLog.inst().log("PushMgr.checkUmengToken, umengtoken is not null");
            }
        };

        Timer timer = new Timer();
        timer.schedule(task, checkIntervalMs);
    }

    /**
     * Binds PushService using the action from the "PushServiceAction" meta-data, or the default
     * action when that is absent. Unlike doNewBindService, this intent carries only PushLogDir. It
     * returns 0 in every case, and failures are only logged.
     */
    private int doBindService() {
        int ret = 0;

        try {
            PushLog.inst().log("PushMgr.doBindService");

            String action = getPushAction();
            if(action == null) {
                action = "com.dallevex.mtp.pushsvc.IPushSvc";
            }
            Intent intent = new Intent(mContext, PushService.class);
            intent.setAction(action);

            if(mPushLogDir != null) {
                intent.putExtra("PushLogDir", mPushLogDir);
            }

            mContext.bindService(intent, mRemoteConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            PushLog.inst().log("PushMgr.doBindService error: " + StringUtil.exception2String(e));
        }

        return ret;
    }
    
    /**
     * Binds with the full set of extras the service needs to start from a bind, marked
     * BackGroundStartService true; BIND_AUTO_CREATE creates the service if it is not running. On
     * Android 8.0 and later this replaces start plus bind.
     */
    private void doNewBindService() {

        try {
            PushLog.inst().log("PushMgr.doNewBindService");

            String action = getPushAction();
            if(action == null) {
                action = "com.dallevex.mtp.pushsvc.IPushSvc";
            }
            Intent intent = new Intent(mContext, PushService.class);

            intent.setAction(action);

            if (mAppKey != 0) {
                intent.putExtra("AppID", mAppKey);
            }

            if (mTicket != null) {
                intent.putExtra("AppTicket", mTicket);
            }

            if(mPushLogDir != null) {
                intent.putExtra("PushLogDir", mPushLogDir);
            }

            if((mAppReceiverList != null) && (mAppReceiverList.size() > 0)) {
                intent.putExtra("AppReceiverList", mAppReceiverList);
            }
            intent.putExtra("TestFlag", CommonHelper.getTestFlag());
            // Tokens are attached only after a vendor branch has changed mPushType from "Yypush",
            // so on the Umeng-only path neither token is sent.
            if((mThirdPartyToken != null) && (!mPushType.equals("Yypush"))) {
                intent.putExtra("ThirdPartyToken", mThirdPartyToken);
            }

            if((mThirdTokenForNonSys != null) && (!mPushType.equals("Yypush"))) {
                intent.putExtra("UmengToken", mThirdTokenForNonSys);
            }

            intent.putExtra("PushType", mPushType);

            if(mPushLogDir != null) {
                intent.putExtra("PushLogDir", mPushLogDir);
            }

            intent.putExtra("BackGroundStartService", true);
            
            mContext.bindService(intent, mRemoteConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            PushLog.inst().log("PushMgr.doNewBindService error: " + StringUtil.exception2String(e));
        }
    }

    /**
     * Starts PushService with the same extras as doNewBindService, but with BackGroundStartService
     * false. If startService returns a component, a timer checks 5 seconds later whether the
     * service is running and logs the result. Always returns 0.
     */
    private int doStartService(int nAppKey) {

        try {
            PushLog.inst().log("PushMgr.doStartService");

            Intent intent = new Intent(mContext, PushService.class);

            if (nAppKey != 0) {
                intent.putExtra("AppID", nAppKey);
            }

            if (mTicket != null) {
                intent.putExtra("AppTicket", mTicket);
            }

            if(mPushLogDir != null) {
                intent.putExtra("PushLogDir", mPushLogDir);
            }

            if((mAppReceiverList != null) && (mAppReceiverList.size() > 0)) {
                intent.putExtra("AppReceiverList", mAppReceiverList);
            }
            intent.putExtra("TestFlag", CommonHelper.getTestFlag());

            if((mThirdPartyToken != null) && (!mPushType.equals("Yypush"))) {
                intent.putExtra("ThirdPartyToken", mThirdPartyToken);
            }

            if((mThirdTokenForNonSys != null) && (!mPushType.equals("Yypush"))) {
                intent.putExtra("UmengToken", mThirdTokenForNonSys);
            }

            intent.putExtra("PushType", mPushType);

            intent.putExtra("BackGroundStartService", false);

            // A null ComponentName means no matching service was found, so no running check is
            // scheduled.
            if(mContext.startService(intent) == null) {
                PushLog.inst().log(TAG + ".doStartService return null");
            } else {
                PushLog.inst().log(TAG + ".doStartService return not null, start timer to check service running");

                Context context = mContext;
                TimerTask task = new TimerTask() {

                    public void run() {
                        try {
                            Thread.currentThread().setName("YY_Push_StartSvc");

                            if(context == null) {
                                PushLog.inst().log("PushMgr.doStartService start service, context is null");
                                return;
                            }

                            String dstPkgName = context.getPackageName();
                            // A result of 0 from isSvcRunning is logged as a failed start; any
                            // other value is logged as success.
                            if((context != null) && (dstPkgName != null) &&
                                    (AppPackageUtil.isSvcRunning(context, dstPkgName, PushService.class.getName()) == 0)) {
                                PushLog.inst().log("PushMgr.doStartService start service failed");
                            } else {
                                PushLog.inst().log("PushMgr.doStartService start service success");
                            }
                        } catch (Exception e) {
                            PushLog.inst().log("PushMgr.doStartService start service failed: " + StringUtil.exception2String(e));
                        }
                    }
                };

                Timer timer = new Timer();
                timer.schedule(task, 5000);
            }
        } catch (Exception e) {
            PushLog.inst().log("PushMgr.doStartService start service error: " + StringUtil.exception2String(e));
        }

        return 0;
    }

    /**
     * Reads the system property "ro.build.version.emui" through reflection on
     * android.os.SystemProperties.get, which the public SDK does not expose. It returns the value
     * when it is non-empty, and an empty string when the value is empty or anything fails; each
     * failure is only logged.
     */
    private static String getEmuiVersion() {
        Class<?> classType = null;
        String version = "";
        Class <?>[] clzParameter = {String.class};
        Object [] valueParameter= new Object[]{new String("ro.build.version.emui")};
        Method method = null;
        try {
            classType = Class.forName("android.os.SystemProperties");
            method = classType.getDeclaredMethod("get", clzParameter);
            version = (String)method.invoke(classType, valueParameter);
            PushLog.inst().log(TAG + ".uploadEmuiVersion version:" + version);
            if (!TextUtils.isEmpty(version)){
                return version;
            }
        } catch (ClassNotFoundException e) {
            PushLog.inst().log(TAG + ".uploadEmuiVersion exception:" + e.toString());
        } catch (LinkageError e) {
            PushLog.inst().log(TAG + ".uploadEmuiVersion exception:" + e.toString());
        } catch (NoSuchMethodException e) {
            PushLog.inst().log(TAG + ".uploadEmuiVersion exception:" + e.toString());
        } catch (NullPointerException e) {
            PushLog.inst().log(TAG + ".uploadEmuiVersion exception:" + e.toString());
        }
        // 捕获所有其他异常
        catch (Exception e) {
            PushLog.inst().log(TAG + ".uploadEmuiVersion exception:" + e.toString());
        }
        return "";
    }
    
    private void uploadHmsVersion(Context context) {
    }

    /**
     * Registers a new NetworkChangeReceiver for connectivity broadcasts on each call; initAllPush
     * calls it from its worker thread.
     */
    private void registerNetWorkChangeReceiver(Context context) {
        PushLog.inst().log(TAG + ".registerNetWorkChangeReceiver");
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(receiver, filter);
    }

    /**
     * Getui is registered only where isRegGetui finds no vendor channel and the manifest holds
     * "PUSH_APPID". The reflective registerPushActivity call hands KeepAliveActivity to the Getui
     * SDK. If that method is missing, the Throwable is swallowed and initialization continues.
     */
    private void registerGetuiSdk(Context context) {
        if(isRegGetui(context) && (getGetuiAppId(context) != null)) {
            PushLog.inst().log("PushMgr.registerGetuiSdk: register getui push sdk");

            isRegisterGetuiPush = true;

            try {
                Method method = PushManager.class.getDeclaredMethod("registerPushActivity", new Class[]{Context.class, Class.class});
                method.setAccessible(true);
                method.invoke(PushManager.getInstance(), context.getApplicationContext(), KeepAliveActivity.class);
            } catch(Throwable throwable) {
                throwable.printStackTrace();
            }

            PushManager.getInstance().initialize(context.getApplicationContext(), GeTuiService.class);
            PushManager.getInstance().registerPushIntentService(context.getApplicationContext(), PushGTIntentService.class);
        } else {
            PushLog.inst().log("PushMgr.registerGetuiSdk: dont register getui push sdk");
        }
    }

    /**
     * Initializes the Heytap client, then registers with the OPPO key and secret read in init. The
     * outcome arrives in PushOppoRegisterCallBack, and exceptions are only logged.
     */
    private void registerOPushSdk(Context context) {
        try {
            HeytapPushManager.init(context, true);
            HeytapPushManager.register(context, mOppoAppkey, mOppoAppSecret, new PushOppoRegisterCallBack());
        } catch(Exception e) {
            PushLog.inst().log("PushMgr.registerOPushSdk, exception:" + e.toString());
        }
    }

    /**
     * Picks at most one vendor channel, checking Xiaomi, Huawei, OPPO, Meizu and Vivo in that
     * order, so a device matching two conditions uses the first. Each vendor branch sets
     * mPushType, raises the timeout to 18000 ms and starts checkThirdPartyPushInitFinishedLater;
     * otherwise Umeng alone is used with checkUmengPushInitFinishedLater. The set of expected
     * channels goes to TokenRegisterState. Returns false only for a null context or manufacturer,
     * and initAllPush then starts the service directly.
     */
    private boolean registerThirdPartyPush() {
        boolean bRegisterSuccess = true;
        boolean bMiuiSystem = false;

        if(mContext == null) {
            PushLog.inst().log("PushMgr.registerThirdPartyPush context is null");
            return false;
        }

        if(Build.MANUFACTURER != null) {
            Set<String> channelSet = new HashSet<String>();

            try {
                // An IOException from isMiUi leaves bMiuiSystem false, which rules out the Xiaomi
                // branch.
                bMiuiSystem = isMiUi();
            } catch(IOException e) {
                e.printStackTrace();
            }

            // 注册小米推送
            if((Build.MANUFACTURER.equals("Xiaomi")) && (mXiaomiAppID != null) && (mXiaomiAppKey != null)
                    && (bMiuiSystem) && (mUseXiaomiPush)) {
                PushLog.inst().log("PushMgr.registerThirdPartyPush, register xiaomi push, manufacturer=" + Build.MANUFACTURER);

                mPushType = "Xiaomi";
                CommonHelper.setPushType("Xiaomi");
                MiPushClient.registerPush(mContext, mXiaomiAppID, mXiaomiAppKey);

                // 等待结果超时18秒
                mThirdPartyPushRegisterTimeout = 18000;
                checkThirdPartyPushInitFinishedLater();

                channelSet.add("Xiaomi");
                channelSet.add("Umeng");
            }
            // 注册华为推送
            else if((Build.MANUFACTURER.equals("HUAWEI")) && mUseHuaweiPush && isSupportHms(mContext)) {
                PushLog.inst().log("PushMgr.registerThirdPartyPush register huawei push, manufacturer=" + Build.MANUFACTURER);

                mPushType = "HUAWEI";
                CommonHelper.setPushType("HUAWEI");
                // getHuaweiToken blocks this worker thread, so the 18-second timer starts only
                // after the token call has returned.
                getHuaweiToken();

                // 等待结果超时18秒
                mThirdPartyPushRegisterTimeout = 18000;
                checkThirdPartyPushInitFinishedLater();

                channelSet.add("HUAWEI");
                channelSet.add("Umeng");
            }
            // 注册OPPO推送
            else if(isSupportOpush(mContext) && (!getChannelSwitch("oppo", mDBHelper).equals("off"))) {
                PushLog.inst().log("PushMgr.registerThirdPartyPush register oppo push, manufacturer=" + Build.MANUFACTURER);

                registerOPushSdk(mContext);
                mPushType = "OPPO";
                CommonHelper.setPushType("OPPO");

                // 等待结果超时18秒
                mThirdPartyPushRegisterTimeout = 18000;
                checkThirdPartyPushInitFinishedLater();

                // Umeng is expected here only while its channel switch is not "off", matching the
                // switch checks in the timer and in registerUmengSdk.
                if(!getChannelSwitch("umeng", mDBHelper).equals("off")) {
                    channelSet.add("Umeng");
                }
                channelSet.add("OPPO");
            }
            // 注册魅族推送
            else if(isSupportMeizuPush(mContext)) {
                PushLog.inst().log("PushMgr.registerThirdPartyPush register meizu push, manufacture=" + Build.MANUFACTURER);

                // Request caching is turned off before registering with the Meizu ID and key read
                // in init.
                com.meizu.cloud.pushsdk.PushManager.enableCacheRequest(mContext, false);
                com.meizu.cloud.pushsdk.PushManager.register(mContext, mMeizuAppId, mMeizuAppKey);

                mPushType = "Meizu";
                CommonHelper.setPushType("Meizu");

                // 等待结果超时18秒
                mThirdPartyPushRegisterTimeout = 18000;
                checkThirdPartyPushInitFinishedLater();

                channelSet.add("Meizu");
                channelSet.add("Umeng");
            }
            // 注册Vivo推送
            else if(isSupportVivoPush(mContext)) {
                try {
                    PushLog.inst().log("PushMgr.registerThirdPartyPush register vivo push, manufacture=" + Build.MANUFACTURER);

                    PushClient.getInstance(mContext).initialize();
                    PushClient.getInstance(mContext).turnOnPush(new IPushActionListener() {
                        @Override
                        public void onStateChanged(int state) {
                            PushLog.inst().log(TAG + ".registerThirdPartyPush register vivo push, onStateChanged:" + state);
                            // States above 10000 are passed to crashIfDebug; all other states are
                            // only logged.
                            if (state > 10000){
                                MTPApi.DEBUGGER.crashIfDebug("vivo push init error, errcode=" + state);
                            }
                        }
                    });

                    mPushType = "Vivo";
                    CommonHelper.setPushType("Vivo");

                    // 等待结果超时18秒
                    mThirdPartyPushRegisterTimeout = 18000;
                    checkThirdPartyPushInitFinishedLater();

                    channelSet.add("Vivo");
                    channelSet.add("Umeng");

                    // getRegId 可能为null，需要检查空
                    String regId = PushClient.getInstance(mContext).getRegId();
                    // If the Vivo client already holds a registration ID, it is recorded,
                    // dispatched and stored at once. The timer then finds mThirdPartyToken set and
                    // starts the service instead of waiting.
                    if(!TextUtils.isEmpty(regId)) {
                        TokenRegisterState.getInstance().addRegisterTokenState("Vivo", Boolean.TRUE, null, null, "700");
                        NotificationDispatcher.getInstance().dispatcherToken(mContext, "Vivo", regId);
                        mThirdPartyToken = regId.getBytes();
                    }
                } catch (Exception e) {
                    // Exceptions from the Vivo client are logged, and the channel set is still
                    // handed to doStateCheck below.
                    PushLog.inst().log(TAG + ".registerThirdPartyPush register vivo push exception:" + e);
                }
            }
            // 使用Umeng推送
            else {
                PushLog.inst().log("PushMgr.registerThirdPartyPush not use third party push, manufacturer=" + Build.MANUFACTURER +
                        ", before checkUmengPushInitFinishedLater, mThirdTokenForNonSys = " +
                        new String((mThirdTokenForNonSys == null) ? "null".getBytes() : mThirdTokenForNonSys));
                // 等待结果，稍后检查是否初始化完成
                checkUmengPushInitFinishedLater();
               // isRegisterGetuiPush was set earlier on this thread by registerGetuiSdk.
               if(isRegisterGetuiPush) {
                   channelSet.add("GeTui");
               }
                channelSet.add("Umeng");
            }

            // doStateCheck receives the channels whose tokens are expected on this device.
            TokenRegisterState.getInstance().doStateCheck(channelSet);
        } else {
            PushLog.inst().log("PushMgr.registerThirdPartyPush not use third party push, manufacturer=" + Build.MANUFACTURER);
            bRegisterSuccess = false;
        }

        return bRegisterSuccess;
    }

    /**
     * Static re-registration used by the timers. With bAsync true the register call runs on a new
     * thread; otherwise it runs on the caller's thread, which for the timers is the timer thread.
     * In both cases the result reaches PushUmengRegisterCallBack.
     */
    static void registerUmeng(final Context context, boolean bAsync) {

        if(false == needInitUmeng()){
            PushLog.inst().log("PushMgr umeng switch is off");
            return;
        }

        if (bAsync) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    PushAgent mPushAgent = PushAgent.getInstance(context);
                    mPushAgent.register(new PushUmengRegisterCallBack());
                }
            }).start();
        }
        else {
            PushAgent mPushAgent = PushAgent.getInstance(context);
            mPushAgent.register(new PushUmengRegisterCallBack());
        }
    }

    /**
     * Schedules one JobSchedulerService run with a minimum latency taken from
     * calculateSchedulerDelay and a deadline 150 seconds later, requiring any network. Example: a
     * delay of 104 minutes gives a latency of 6,240,000 ms and a deadline of 6,390,000 ms. Nothing
     * is scheduled once job scheduling has been turned off, and exceptions are only logged.
     */
    private void schedulerJob(Context context) {
        
        try {
            PushLog.inst().log(TAG + ".schedulerJob mIsUseJobSchedulerFlag = " + mIsUseJobSchedulerFlag + 
                    ", schedulerHour = " + schedulerHour + ", schedulerMinute = " + schedulerMinute);
            
            if(mIsUseJobSchedulerFlag == false){
                return;
            }
            
            // JobScheduler exists from API 21, so older devices get no job.
            if (Build.VERSION.SDK_INT >= 21) {
                JobScheduler jobScheduler = (JobScheduler) context
                    .getSystemService(Context.JOB_SCHEDULER_SERVICE);
                ComponentName mServiceName = new ComponentName(context, JobSchedulerService.class);

                JobInfo.Builder mBuilder = new JobInfo.Builder(
                    mJobId++, mServiceName);
                // 延迟时间由分钟换算为毫秒
                final long JOB_INTERVAL = 1000 * 60 * calculateSchedulerDelay();
                mBuilder.setMinimumLatency(JOB_INTERVAL);
                mBuilder.setOverrideDeadline(
                        JOB_INTERVAL + 1000 * 150);
                // Require network connection
                mBuilder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
                mBuilder.setRequiresDeviceIdle(false);
                mBuilder.setRequiresCharging(false);

                JobInfo myJobInfo = mBuilder.build();
                jobScheduler.schedule(myJobInfo);
            }
        } catch(Exception e) {
            PushLog.inst().log("PushMgr.schedulerJob exception:" + e);
        }
    }

    /**
     * Copies the "pushsdkversion" meta-data value into CommonHelper. A missing meta-data bundle
     * throws, and that is only logged.
     */
    private void setPushSdkVer(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            if(appInfo.metaData.containsKey("pushsdkversion")) {
                String version = appInfo.metaData.getString("pushsdkversion");
                CommonHelper.setVersion(version);
            } else {
                PushLog.inst().log("AppPackageUtil.getPushSdkVersion metaData has no pushsdkversion");
            }
        } catch(Exception e) {
            PushLog.inst().log("AppPackageUtil.getPushSdkVersion error: " + StringUtil.exception2String(e));
        }
    }

    /**
     * True only when a running process has this PID and the package name as its process name, that
     * is, when called from the main process. A null process list or any other failure is logged
     * and yields false.
     */
    private boolean shouldInit(Context context) {
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = context.getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
                else if (info.pid != myPid && mainProcessName.equals(info.processName)) {

                }
            }
        } catch(Exception e) {
            PushLog.inst().log("PushMgr.shouldInit error: " + StringUtil.exception2String(e));
        }
        return false;
    }

    /**
     * Receivers must be added before the service is started or bound, because the list is read
     * into the intents only at that time.
     */
    public void addAppReceiver(ComponentName appReceiver) {
        PushLog.inst().log("PushService.addAppReceiver enter");
        if((mAppReceiverList != null) && (appReceiver != null)) {
            PushLog.inst().log("PushService.addAppReceiver add " + appReceiver.toString());
            mAppReceiverList.add(appReceiver);
        }
    }

    /**
     * 检查msgid是否有效，如果db为null或检查出错，则视为有效
     * @param msgID
     * @return
     */
    public synchronized boolean checkValidMsgId(long msgID) {
        // Returns false only when the database reports the ID as invalid. A missing database or an
        // exception both yield true, so a message is never rejected because the check itself
        // failed.
        if(mDBHelper != null) {
            try {
                if(!mDBHelper.checkMsgValidity(msgID)) {
                    PushLog.inst().log("PushMgr.checkValidMsgId " + msgID + " is not valid");
                    return false;
                } else {
                    PushLog.inst().log("PushMgr.checkValidMsgId " + msgID + " is valid");
                    return true;
                }
            } catch(Exception e) {
                PushLog.inst().log("PushMgr.checkValidMsgId " + StringUtil.exception2String(e));
                return true;
            }
        } else {
            PushLog.inst().log("PushMgr.checkValidMsgId mDBHelper == null");
        }

        return true;
    }

    /**
     * Returns the database string for type, or an empty string when there is no database or no
     * such key. Callers compare the result with "off", so a missing switch counts as on.
     */
    public String getChannelSwitch(String type, PushDBHelper dbHelper)
    {
        String value = "";
        if ((dbHelper != null) && (dbHelper.hasStrKey(type))) {
            value = dbHelper.getStrVal(type);
        }

        return value;
    }

    /**
     * 获取db对象
     * @return
     */
    public PushDBHelper getDB() {
        // Null until init creates the database helper.
        return mDBHelper;
    }

    /**
     * Null until a vendor token is stored.
     */
    public byte[] getThirdPartyToken() {
        return mThirdPartyToken;
    }

    /**
     * Returns null on every call, after logging.
     */
    public String getToken() {
        PushLog.inst().log("PushService.getToken return null");

        return null;
    }

    /**
     * Returns mThirdTokenForNonSys, which is null until a Umeng token is stored.
     */
    public byte[] getUmengToken() {
        return mThirdTokenForNonSys;
    }

    /**
     * True when the current process name is the package name followed by ":channel"; in that
     * process init only registers Umeng.
     */
    public static boolean isChannelServiceProcess(Context context) {
        boolean isChannelProcess = false;
        String processName = context.getPackageName() + ":channel";
        boolean mainProcess = processName.equals(AppPackageUtil.getCurrentProcessName(context));
        if (mainProcess) {
            isChannelProcess = true;
        }
        return isChannelProcess;
    }

    /**
     * Reads the process name from /proc/<pid>/cmdline and compares it with the package name plus
     * ":pushservice"; trim also strips the trailing NUL characters the file ends with. Any
     * failure, including a null first line, returns false.
     */
    public static boolean isGtServiceProcess(Context context) {
        boolean isGtProcess = false;
        BufferedReader reader = null;
        try {
            File file = new File("/proc/" + android.os.Process.myPid() + "/" + "cmdline");
            reader = new BufferedReader(new FileReader(file));

            String processName = reader.readLine().trim();
            reader.close();

            if(processName.equals(context.getPackageName() + ":pushservice")){
                isGtProcess = true;
            }

        } catch(Exception e) {
            if(reader != null){
                try {
                    reader.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            e.printStackTrace();
        }

        return isGtProcess;
    }

    /**
     * Loads build.prop from the system directory and reports MIUI when any of three MIUI keys
     * exists. If the file cannot be read, the manufacturer decides: true for "Xiaomi", false
     * otherwise. Only the final close can throw the declared IOException.
     */
    public static boolean isMiUi() throws IOException {
        InputStream inputStream = null;
        try {
            Properties properties = new Properties();
            inputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
            properties.load(inputStream);
            return properties.getProperty("ro.miui.ui.version.code", null) != null
                    || properties.getProperty("ro.miui.ui.version.name", null) != null
                    || properties.getProperty("ro.miui.internal.storage", null) != null;
        } catch (Exception e) {
            if((Build.MANUFACTURER != null) &&
                    (Build.MANUFACTURER.equals("Xiaomi"))) {
                PushLog.inst().log(TAG + ".isMiUi xiaomiphone exception:" + e);
                return true;
            } else {
                PushLog.inst().log(TAG + ".isMiUi not xiaomiphone exception:" + e);
                return false;
            }
        } finally {
            if (inputStream != null) {
                inputStream.close();
            }
        }
    }

    /**
     * Reads an integer meta-data value and returns it as a string, or defaultValue when the key is
     * absent or the lookup fails. Bundle.getInt gives 0 for a value of another type, so such a key
     * yields "0".
     */
    private String getMetaIntegerAsString(Context context, String key, String defaultValue) {
        String value = defaultValue;

        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // 取meta的value
            if(ai.metaData.containsKey(key)) {
                int intVal = ai.metaData.getInt(key);
                value = String.valueOf(intVal);
                PushLog.inst().log("AppPackageUtil.getMetaString -- key:" + key + ", value:" + value);
            } else {
                PushLog.inst().log("AppPackageUtil.getMetaString has no key:" + key);
            }
        } catch(Exception e) {
            PushLog.inst().log("AppPackageUtil.getMetaString error: " + StringUtil.exception2String(e));
        }

        return value;
    }

    /**
     * Same lookup for string values. It returns defaultValue when the key is missing, and
     * getString returns null when the value is not a string.
     */
    private String getMetaString(Context context, String key, String defaultValue) {
        String value = defaultValue;

        try {
            ApplicationInfo ai = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            // 取meta的value
            if(ai.metaData.containsKey(key)) {
                value = ai.metaData.getString(key);
                PushLog.inst().log("AppPackageUtil.getMetaString -- key:" + key + ", value:" + value);
            } else {
                PushLog.inst().log("AppPackageUtil.getMetaString has no key:" + key);
            }
        } catch(Exception e) {
            PushLog.inst().log("AppPackageUtil.getMetaString error: " + StringUtil.exception2String(e));
        }

        return value;
    }

    /**
     * Null when "PUSH_APPID" is absent, which stops registerGetuiSdk from registering.
     */
    private String getGetuiAppId(Context context) {
        return getMetaString(context, "PUSH_APPID", null);
    }

    private String getOpushAppkey(Context context) {
        return getMetaString(context, "OPUSH_APPKEY", null);
    }

    private String getOpushAppSecret(Context context) {
        return getMetaString(context, "OPUSH_APPSECRET", null);
    }

    private String getMeizuPushAppKey(Context context) {
        return getMetaString(context, "MEIZU_APPKEY", null);
    }

    /**
     * The Meizu and Vivo IDs are read as integers because numeric manifest meta-data values are
     * stored as Integer in the bundle.
     */
    private String getMeizuPushAppId(Context context) {
        return getMetaIntegerAsString(context, "MEIZU_APPID", null);
    }

    private String getVivoAppId(Context context) {
        return getMetaIntegerAsString(context, "com.vivo.push.app_id", null);
    }

    private String getVivoApiKey(Context context) {
        return getMetaString(context, "com.vivo.push.api_key", null);
    }

    /**
     * Returns true only when none of the vendor branches in registerThirdPartyPush would be taken.
     * It tests the same Xiaomi, Huawei, OPPO, Meizu and Vivo conditions, so Getui serves as the
     * general fallback. An IOException from isMiUi returns false and skips Getui.
     */
    private boolean isRegGetui(Context context) {
        boolean regToGetui = true;

        try {
            if(!isMiUi() || (!Build.MANUFACTURER.equals("Xiaomi")) || (!mUseXiaomiPush)
                    || (mXiaomiAppID == null) || (mXiaomiAppKey == null)) {
                if(!Build.MANUFACTURER.equals("HUAWEI") || (!mUseHuaweiPush) || (!isSupportHms(context))) {
                    if(!isSupportOpush(context) || (getChannelSwitch("oppo", mDBHelper).equals("off"))) {
                        if(isSupportMeizuPush(context)) {
                            regToGetui = false;
                        } else {
                            if(!isSupportVivoPush(context)) {
                                regToGetui = true;
                            } else {
                                regToGetui = false;
                            }
                        }
                    } else {
                        regToGetui = false;
                    }
                } else {
                    regToGetui = false;
                }
            } else {
                regToGetui = false;
            }
        } catch(IOException e) {
            e.printStackTrace();
            regToGetui = false;
        }

        return regToGetui;
    }

    /**
     * True once any vendor token is stored in mThirdPartyToken, whichever vendor supplied it.
     */
    public synchronized boolean isGetOppoToken() {
        return (mThirdPartyToken != null);
    }

    /**
     * True once setUmengToken has stored a non-null token.
     */
    public synchronized boolean isGetUmengToken() {
        return (mThirdTokenForNonSys != null);
    }

    public boolean isInit() {
        return mInit;
    }

    public boolean isSupportHms(Context context) {
        int isSupported = HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context);
        // 0 表示HMS可用
        return (isSupported == 0) ;
    }

    public boolean isSupportMeizuPush(Context context) {
        boolean isSupport = false;
        if(MzSystemUtils.isMeizu(context) && (mMeizuAppId != null) && (mMeizuAppKey != null)) {
            isSupport = true;
        }
        return isSupport;
    }

    /**
     * Requires an OPPO or OnePlus brand, either of the two MCS receive permissions granted to this
     * app, and both OPPO credentials. Exceptions yield false.
     */
    public boolean isSupportOpush(Context context) {
        boolean isSupport = false;

        try {
            if(((Build.BRAND.equals("OPPO")) || (Build.BRAND.equals("OnePlus"))) &&
                    ((context.checkCallingOrSelfPermission("com.coloros.mcs.permission.RECIEVE_MCS_MESSAGE")
                            == PackageManager.PERMISSION_GRANTED) ||
                            (context.checkCallingOrSelfPermission("com.heytap.mcs.permission.RECIEVE_MCS_MESSAGE")
                                    == PackageManager.PERMISSION_GRANTED))
                    && (mOppoAppkey != null) && (mOppoAppSecret != null)
                    ) {
                isSupport = true;
            }
        } catch(Exception e) {
            PushLog.inst().log(TAG + ".isSupportOpush exception:" + e);
        }

        return isSupport;
    }

    /**
     * Requires a manufacturer equal to "Vivo" ignoring case, the Vivo client reporting support,
     * and both Vivo credentials. The else branch queries isSupport a second time only for the log
     * line.
     */
    public boolean isSupportVivoPush(Context context) {
        boolean isSupport = false;

        try {
            if ((android.os.Build.MANUFACTURER.equalsIgnoreCase("Vivo")) &&
                    PushClient.getInstance(context).isSupport() && (mVivoAppId != null) && (mVivoApiKey != null)) {
                isSupport = true;
                PushLog.inst().log(TAG + ".isSupportVivoPush is support vivo push");
            } else {
                PushLog.inst().log(TAG + ".isSupportVivoPush is not support vivo push, appId:" +
                        mVivoAppId + ", appkey:" + mVivoApiKey + ", isSupport:" + PushClient.getInstance(context).isSupport());
            }
        } catch (Exception e){
            PushLog.inst().log(TAG + ".isSupportVivoPush exception:" + e);
        }

        return isSupport;
    }

    /**
     * app启动时调用onAppCreate()，用于前后台统计
     * @param context
     */
    public void onAppCreate(final Context context) {

        // Only the main process tracks foreground state, so other processes return before any
        // callback is registered.
        boolean isMainProcess = AppPackageUtil.isMainProcess(context);
        if(!isMainProcess){
            return;
        }

        if(!isAppCreate){

            // If context is not an Application, nothing is registered, yet isAppCreate is still
            // set, so a later call with the Application does nothing.
            if(context instanceof Application){
                ((Application) context).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                    private boolean changingConfig;

                    @Override
                    public void onActivityStopped(Activity activity) {
                        // appCount is started minus stopped activities. The step from 1 to 0
                        // reports background, unless the activity is recreated for a
                        // configuration change; then its next start reports no foreground.
                        MTPApi.LOGGER.debug(TAG, "appCount-- = " + appCount + " " + android.os.Process.myPid());
                        appCount--;
                        changingConfig = activity.isChangingConfigurations();
                        if (appCount == 0 && !changingConfig) {
                            HuyaPushHelper.reportBackgroundEvent(context);
                        }
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                        MTPApi.LOGGER.debug(TAG, "before appCount++ = " + appCount + " " + android.os.Process.myPid());
                        // changingConfig is cleared on every start, so only the first start after
                        // a configuration-change stop skips the foreground report.
                        if (appCount == 0 && !changingConfig) {
                            HuyaPushHelper.reportForegroundEvent(context);
                        }
                        changingConfig = false;
                        appCount++;
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                    }

                    @Override
                    public void onActivityResumed(Activity activity) {

                    }

                    @Override
                    public void onActivityPaused(Activity activity) {

                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {

                    }

                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                    }
                });
            }

            isAppCreate = true;
        }
    }

    /**
     * Records state 2 for msgID in the database; without a database, or on error, it only logs.
     */
    public void onMsgReceived(long msgID) {

        if(mDBHelper != null) {
        	try {
        		PushLog.inst().log("PushMgr.onMsgReceived, msgid=" + msgID);
        		mDBHelper.addMsgState(msgID, 2L);
        	} catch(Exception e) {
        		PushLog.inst().log("PushMgr.onMsgReceived: " + StringUtil.exception2String(e));
        	}
        } else {
        	PushLog.inst().log("PushMgr.onMsgReceived mDBHelper == null");
        }
    }

    /**
     * Wraps the ID and raw body in a PushMessage and hands it to the database, passing bAsync
     * through. Without a database it only logs.
     */
    public void recordMsg(byte[] content, long msgID, boolean bAsync) {
	    if(mDBHelper != null) {
	        try
	        {
	        	PushMessage msg = new PushMessage();
	    	    msg.msgID = msgID;
	    	    msg.msgBody = content;
	        	
	        	mDBHelper.recordMsg(msg, bAsync);
	        } 
	        catch (Exception e)
	        {
	            PushLog.inst().log("PushMgr.recordMsg " + StringUtil.exception2String(e));
	        }
	    }
	    else
	    {
	        PushLog.inst().log("PushMgr.recordMsg recordMsg == null");
	    }
	}

    /**
     * 注册UmengSDK
     * @param context
     */
    public void registerUmengSdk(Context context) {
        // Called by init in the channel process, and by initAllPush on the calling thread before a
        // vendor channel is chosen.
        if(false == needInitUmeng()){
            PushLog.inst().log("PushMgr umeng switch is off");
            return;
        }

        // On OPPO-capable devices outside the channel process, Umeng is skipped only when the OPPO
        // switch is not "off" and the Umeng switch is "off". In every other case it registers.
        if(isSupportOpush(context)) {
            if(!isChannelServiceProcess(context)) {
                if(!getChannelSwitch("oppo", mDBHelper).equals("off")) {
                    if(getChannelSwitch("umeng", mDBHelper).equals("off")) {
                        PushLog.inst().log("PushMgr::registerUmengSdk, channelSwitch is off, dont register umeng push!");
                        return;
                    }
                }
            }
        }

        PushLog.inst().log("PushMgr::registerUmengSdk, begin to register umeng push!");

        String ChannelId = HuyaPushSdk.getInstace().getUmChannel();
        // A null or empty channel uses the short UMConfigure.init form; otherwise the channel is
        // passed explicitly.
        if("".equals(ChannelId) || ChannelId == null){
            UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        else{
            UMConfigure.init(context, null, ChannelId, UMConfigure.DEVICE_TYPE_PHONE, null);
        }

        PushAgent mPushAgent = PushAgent.getInstance(context);
        // The notification count and both handlers are set on the calling thread before the
        // register call runs on a new thread, so they are in place when registration starts.
        mPushAgent.setDisplayNotificationNumber(0);
        mPushAgent.setMessageHandler(new PushUmengPushReceiver());
        mPushAgent.setNotificationClickHandler(new PushUmengNotificationHandler());

        new Thread(new Runnable() {
            @Override
            public void run() {
                // AppLifecycle.onForeground is called on the new thread immediately before the
                // register call.
                AppLifecycle.onForeground();

                PushAgent mPushAgent = PushAgent.getInstance(context);
                mPushAgent.register(new PushUmengRegisterCallBack());

                if(!isChannelServiceProcess(context) && (!isGtServiceProcess(context))) {
                }
            }
        }).start();
    }
    
    /**
     * Accepts hours 0 to 23 and minutes 0 to 59. Any other value turns the daily job off for this
     * instance instead of being clamped. Valid values replace the static schedule, and they take
     * effect only if set before initAllPush's worker thread calls schedulerJob.
     */
    public void setJobSchedulerTime(int hour, int minute) {
        if( (hour > 23) || (hour < 0) ||
                ((minute > 59) || (minute < 0)) )
        {
            mIsUseJobSchedulerFlag = false;
            return;
        }
        
        schedulerHour = hour;
        schedulerMinute = minute;
    }

    /**
     * Vendor branches overwrite this with 18000 before their timers start, so it governs only the
     * Umeng-only path. Values at or below 5000 act as 5000.
     */
    public void setThirdPartyPushRegisterTimeout(long timeout) {
        mThirdPartyPushRegisterTimeout = timeout;
    }

    /**
     * A non-null value lets a pending check timer take its start-service branch, and it is sent as
     * "ThirdPartyToken" once mPushType is a vendor type.
     */
    public void setThirdPartyToken(byte[] mThirdToken) {
        this.mThirdPartyToken = mThirdToken;
    }

    /**
     * The stored token is sent to the service as "UmengToken" once mPushType is a vendor type, and
     * it stops the timers from re-registering Umeng.
     */
    public void setUmengToken(byte[] token) {
        this.mThirdTokenForNonSys = token;
    }

    public void test() {
        if(true){
            Log.e("test","test!!! PushMgr.test mRemoteService == null");
        }
    }

    /**
     * Returns -1 on every call.
     */
    public int getVersion()
    {
    	return -1;
    }


    /**
     * Application context set by init and used by all service and timer code. It is null before
     * init, so timers or initYYPush running before init would throw on it.
     */
    public volatile Context mContext = null;
    /**
     * The context passed to init, stored as given, even when init returns early in the channel
     * process.
     */
    public volatile Context ucontext = null;

    /**
     * Starts true, and init sets it false before any push setup. After init, initYYPush therefore
     * always takes the start-and-bind path rather than binding alone.
     */
    private volatile boolean mDestroyOnExit = true;

    /**
     * Added as the "PushLogDir" extra to service intents when non-null.
     */
    private volatile String mPushLogDir = null;

    /**
     * 初始化
     * @param context
     * @param appver
     */
    public void init(Context context, String appver) {

        // Either guard makes a repeated call return before any state is touched.
        if(mPushMgrInit) {
            PushLog.inst().log("PushMgr.init already Init");
            return;
        }

        if(mInit) {
            PushLog.inst().log("PushMgr.init mInit=" + mInit);
            return;
        }

        ucontext = context;
        // The ":channel" process only registers Umeng and does none of the vendor, job or service
        // setup.
        if(isChannelServiceProcess(context)) {
            Log.e(TAG, "init: channel process register umengsdk.");
            registerUmengSdk(context);
            return ;
        }

        setPushSdkVer(context);

        PushLog.inst().log("PushMgr.init, begin register push.");

        mXiaomiAppID = getMetaString(context, "HY_XIAOMI_PUSH_APPID", null);
        if(mXiaomiAppID != null) {
            // The first seven characters of each Xiaomi meta-data value are dropped before use.
            mXiaomiAppID = mXiaomiAppID.substring(7);
        }
        mXiaomiAppKey = getMetaString(context, "HY_XIAOMI_PUSH_APPKEY", null);
        if(mXiaomiAppKey != null) {
            mXiaomiAppKey = mXiaomiAppKey.substring(7);
        }

        mOppoAppkey = getOpushAppkey(context);
        mOppoAppSecret = getOpushAppSecret(context);

        mMeizuAppId = getMeizuPushAppId(context);
        mMeizuAppKey = getMeizuPushAppKey(context);

        mVivoAppId = getVivoAppId(context);
        mVivoApiKey = getVivoApiKey(context);

        mAppVer = appver;

        // The application context is kept, so the long-lived timers and the service connection do
        // not hold the caller's context.
        mContext = context.getApplicationContext();
        mDBHelper = new PushDBHelper(context);
        mDestroyOnExit = false;

        // 获取应用的appkey
        mAppKey = getAppKey();

        // Registration continues on a worker thread, and the notification-privilege report below
        // runs immediately without waiting for it.
        initAllPush(context);

        HuyaPushHelper.reportPushPrivilegeEvent(NotificationUtils.isNotifyEnabled(mContext));
    }

    /**
     * Returns the "PushServiceAction" meta-data value, or null when it is missing or the lookup
     * fails; callers then fall back to the default action.
     */
    private String getPushAction() {
        String action = null;

        try {
            ApplicationInfo appInfo = mContext.getPackageManager()
               .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            action = appInfo.metaData.getString("PushServiceAction");
        } catch(Exception e) {
            PushLog.inst().log("PushMgr.getPushAction error: " + StringUtil.exception2String(e));
        }

        return action;
    }

    /**
     * In the ":pushservice" process only Umeng is registered. Elsewhere, Umeng registers on the
     * caller's thread, then one worker thread runs Getui, token-state reporting, job scheduling,
     * the network receiver and vendor selection, in that order. Getui must come before vendor
     * selection so the Umeng branch can build its channel set.
     */
    private void initAllPush(final Context context) {
        PushLog.inst().log("PushMgr.initAllPush, android version = " + Build.VERSION.SDK_INT);

        if(isGtServiceProcess(context)) {
            registerUmengSdk(context);
            return;
        } else {
            registerUmengSdk(context);
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                // 注册个推推送
                registerGetuiSdk(context);

                if((Build.MANUFACTURER != null) && (Build.MANUFACTURER.equals("HUAWEI"))) {
                    uploadHmsVersion(context);
                }

                // 上报push token状态
                PushTokenState.getInstance().doReportTask();

                // 设置定时任务
                schedulerJob(context);

                // Set before vendor registration, so init returns early from here on even though
                // no service is running yet.
                mPushMgrInit = true;

                // 注册网络变化
                registerNetWorkChangeReceiver(context);

                PushLog.inst().log("PushMgr.initAllPush manufacturer=" + Build.MANUFACTURER);

                // A false return means no channel was attempted, so the service is started at once
                // instead of after a timer.
                if(!registerThirdPartyPush()) {
                    initYYPush();
                }
            }
        }).start();
    }

    /**
     * synchronized covers only the creation of the thread; the mInit check and set run on the new
     * thread. Non-null tickets are assigned first, so both start paths include AppTicket.
     */
    public synchronized void initYYPush() {

        new Thread(new Runnable() {
            @Override
            public void run() {

                if(mInit) {
                    PushLog.inst().log("PushMgr.initYYPush already init");
                    return;
                }

                PushLog.inst().log("PushMgr.initYYPush");

                mTicket = "".getBytes();

                mAccountTicket = "".getBytes();

                // Set before the service call, so timers and init treat the push service as
                // started from here on, even if starting it fails.
                mInit = true;

                // Binding alone is used only in the main process and only while mDestroyOnExit is
                // true. Otherwise the service is started and bound on versions before Android 8.0,
                // or bound with the full extras on 8.0 and later.
                if (shouldInit(mContext) && mDestroyOnExit) {
                    PushLog.inst().log("PushMgr.init bind service");
                    doBindService(); // 拉起服务
                } else {
                    PushLog.inst().log("PushMgr.init start and bindservice");
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                        doStartService(mAppKey); // 拉起服务
                        doBindService();
                    } else {
                        doNewBindService();
                    }
                }
            }
        }).start();
    }
}
