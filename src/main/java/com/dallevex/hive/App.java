package com.dallevex.hive;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.duowan.ark.Ark;
import com.duowan.ark.KLogMgrWrapper;
import com.duowan.ark.util.KLogMgr;
import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetMediaAuthTokenInfoReq;
import com.duowan.huyahive.GetMediaAuthTokenInfoRsp;
import com.duowan.jce.wup.UniPacket;
import com.duowan.kiwi.barrage.BarrageIniter;
import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.Field;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.utility.MonitorThread;
import com.example.kotlinfurion.InitUtil;
import com.example.kotlinfurion.KotlinFurion;
import com.synolix.androidBridge.HyFlutter;
import com.synolix.androidBridge.channel.manager.module.nativemodule.HyBaseFlutterNativeModule;
import com.synolix.androidBridge.config.HyFlutterConfig;
import com.synolix.androidBridge.config.JceRequestHandler;
import com.synolix.androidBridge.config.JceResponseHandler;
import com.synolix.androidBridge.config.NativeModuleRegisterHandler;
import com.synolix.androidBridge.mtp.IMTPListenerImpl;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.OXConstant;
import com.synolix.ox.bean.DaoMaster;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXActivityManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.widget.OXWebActivity;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.MemoryKV;
import com.synolix.ox.utils.NotificationActionBean;
import com.synolix.ox.utils.RegionHelper;
import com.dallevex.EventConstant;
import com.dallevex.data.MonitorReqData;
import com.dallevex.feedback.DynamicConfig;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.flutter.module.HiveNoticeModule;
import com.dallevex.hive.flutter.module.HiveReportModule;
import com.dallevex.hive.home.DebugActivity;
import com.dallevex.hive.launch.ComplianceHelper;
import com.dallevex.hive.launch.LauncherActivity;
import com.dallevex.hive.launch.ThirdPartyActivity;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.setting.NewsActivity;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.hive.util.AppUtil;
import com.dallevex.hive.util.Constant;
import com.dallevex.hyvideo.video.HYPlayerManager2;
import com.dallevex.mobile.security.script.ScriptEngine;
import com.dallevex.mobile.security.script.ScriptResultListener;
import com.dallevex.mtp.api.DidApi;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.api.MonitorApi;
import com.dallevex.mtp.crashreport.CrashReport;
import com.dallevex.mtp.deviceid.HuyaDidSdk;
import com.dallevex.mtp.furion.core.Parameters;
import com.dallevex.mtp.furion.core.cache.Warehouse;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.hyns.api.NSLaunchApi;
import com.dallevex.mtp.hyns.api.UnipacketApi;
import com.dallevex.mtp.logwrapper.KLog;
import com.dallevex.mtp.push.HuyaPushHelper;
import com.dallevex.mtp.push.PushEntity;
import com.dallevex.mtp.push.wrapper.impl.NotificationArrivedMessage;
import com.dallevex.mtp.push.wrapper.impl.NotificationClickedMessage;
import com.dallevex.mtp.push.wrapper.impl.PushMessageReceivedMessage;
import com.dallevex.mtp.utils.ThreadUtils;
import com.dallevex.oak.componentkit.service.AbsServiceRegister;
import com.dallevex.oak.componentkit.service.IAbsXServiceCallback;
import com.dallevex.oak.componentkit.service.IEnv;
import com.dallevex.oak.componentkit.service.ServiceCenter;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.security.DeviceFingerprintSDK;
import com.dallevex.security.hydeviceid.DeviceInfoCollector;
import com.dallevex.security.hydeviceid.HyDeviceUtil;
import com.dallevex.statistics.LiveStaticsicsSdk;
import com.dallevex.user.LoginUtil;
import com.jalronor.udbwebview.IResponseCallBack;
import com.jalronor.udbwebview.UdbWebviewProxy;
import com.jalronor.udbwebview.WebviewNotifyBean;
import com.hysdkproxy.LoginProxy;
import com.umeng.commonsdk.UMConfigure;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.Database;

import timber.log.Timber;

public class App extends OXBaseApplication {
    /**
     * Wall-clock milliseconds taken in attachBaseContext; onBeforeInit subtracts it from the
     * current time to get the startup duration it reports.
     */
    public static long launchTime;

    /**
     * Becomes true only when Furion calls the parameter supplier built in onBeforeInit, which runs
     * createFurionParameters. Until then onForeground and onBackground report nothing.
     */
    private boolean furionInitialized = false;

    /**
     * Compares the Android ID with one fixed ID and turns crash upload off only on a match. Any
     * exception while reading the setting is printed and leaves upload as it was.
     */
    private void disableCrashUploadForTestDevice() {
        try {
            String DEVELOPER_DEVICE_ID = "3dc83b9e6d400fc5";
            String androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            if (DEVELOPER_DEVICE_ID.equals(androidId)) {
                CrashReport.setUploadEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initKLog() {
        // init runs once per process even if initKLog is called again. Ark.init below is not
        // guarded.
        if (!KLogMgr.isInitialized()) {
            KLogMgr.init(getApplicationContext());
        }

        // Ark gets a wrapper that forwards each logging setting (debug mode, tag, file log, level,
        // setup) to KLogMgr. Ark's log configuration therefore lands in the same KLogMgr state
        // that was initialized just above.
        Ark.init(this, 392, false, new KLogMgrWrapper() {
            @Override
            public void setDebugMode(boolean isDebug) {
                KLogMgr.setDebugMode(isDebug);
            }

            @Override
            public boolean isDebugMode() {
                return KLogMgr.isInitialized();
            }

            @Override
            @SuppressLint("DynamicRule")
            public void init(Context context) {
                KLogMgr.setupKLog(context);
            }

            @Override
            public void setLogTag(String logTag) {
                KLogMgr.setTag(logTag);
            }

            @Override
            public void setFileLogEnabled(boolean sysLogEnabled) {
                KLogMgr.setSysLogEnabled(sysLogEnabled);
            }

            @Override
            public void setLogLevel(int level) {
                KLogMgr.setLogLevel(level);
            }
        });
    }

    @Override
    protected void onBeforeInit() {
        super.onBeforeInit();
        // Runs before every other step here, so a matching device has upload off before the rest
        // of startup runs.
        disableCrashUploadForTestDevice();
        initServiceCenter();
        // The log directory is "<external files dir>/logs". It reaches Furion only through the
        // parameter supplier below.
        String logdir = getExternalFilesDir(null).getPath() + "/logs";


        // Furion receives a lambda, not the parameters themselves, so createFurionParameters and
        // the flag it sets run only when Furion invokes the supplier.
        KotlinFurion.INSTANCE.init(App.this, isDebugMode(), LoginUtil.getLoginProvider(this), () -> {
            return createFurionParameters(logdir);
        });

        Warehouse  store = Warehouse.INSTANCE;
        // TextUtils.isEmpty treats both null and "" as missing. In that case a guid is fetched
        // from NSLaunchApi and stored in Warehouse, so later launches reuse the stored one.
        if (TextUtils.isEmpty(store.getGuid())) {
            NSLaunchApi apiLaunch = NS.get(NSLaunchApi.class);
            store.setGuid(apiLaunch.getGuid());
        }

        // The statistics SDK, the webview proxy and the login proxy are all given the same
        // Warehouse guid, so they report one id.
        LiveStaticsicsSdk.setGuid(store.getGuid());
        UdbWebviewProxy.getInstance().setGuid(store.getGuid());
        LoginProxy.getInstance().setGuid(store.getGuid());
        initMtpApis();
        KLog.setSysLogEnabled(false);
        KLog.setLogLevel(3);
        InitUtil initUtil = InitUtil.INSTANCE;
        // The duration is the current time minus launchTime. For example, attach at 1000 ms and
        // this line at 1450 ms gives 450 ms, which InitUtil then reports.
        initUtil.setStUpTime(System.currentTimeMillis() - launchTime);
        initUtil.reportStartUpTime(this);
        //init flutter
        initFlutter();
    }

    /**
     * Native page requests go to handleNativePage, and Dart log lines go to KLog under tag "Dart".
     * JCE calls go through NS, and two native modules are registered. Dart's APM reports on
     * hyMTPChannel go to an IMTPListenerImpl built from the app's ids.
     */
    private void initFlutter() {
        // The IMTPListenerImpl builder reads appId, guid, market and ua from Warehouse at this
        // moment, so it picks up the guid that onBeforeInit settled just before calling
        // initFlutter.
        HyFlutterConfig config = HyFlutterConfig.newBuilder()
                .setOpenNativePageHandler((jumpUri, params) -> handleNativePage(jumpUri, params))
                .setLogHandler((level, message) -> KLog.debug("Dart",  "level: " + level + " msg:"+message))
                .iMTPListenerImplBuilder(new IMTPListenerImpl.Builder().context(this).appid(Warehouse.INSTANCE.getAppId())
                        .guid(Warehouse.INSTANCE.getGuid()).market(Warehouse.INSTANCE.getApp_market()).ua(Warehouse.INSTANCE.getUa()))
                .setJceRequestHandler(new JceRequestHandler() {
                    @Override
                    public void getBaseReq(JceResponseHandler responseHandler) {
                        // The base request is built by HiveApi and serialized to bytes
                        // synchronously, on whatever thread the bridge calls from.
                        responseHandler.onResponse(HiveApi.buildBaseReq().toByteArray());
                    }

                    @Override
                    public void request(UniPacket packet, JceResponseHandler responseHandler) {
                        // The Dart packet is sent through NS's UnipacketApi. enqueue returns at
                        // once, and the handler is answered later from one of the three callbacks.
                        NS.get(UnipacketApi.class)
                            .request(packet)
                            .enqueue(new NSCallback<UniPacket>() {
                                @Override
                                public void onResponse(NSResponse<UniPacket> nsResponse) {
                                    // The encoded packet, or the failure as code -1, is handed
                                    // back on the main thread.
                                    ThreadUtils.runOnMainThread(()-> {
                                        responseHandler.onResponse(nsResponse.getData().encode());
                                    });
                                }

                                @Override
                                public void onCancelled() {
                                    // Cancellation uses the same -1 code as a network error, so
                                    // the Dart side can tell the two apart only by the "cancelled"
                                    // message.
                                    ThreadUtils.runOnMainThread(()-> responseHandler.onError(-1, "cancelled"));
                                }

                                @Override
                                public void onError(NSException e) {
                                    ThreadUtils.runOnMainThread(()-> responseHandler.onError(-1, e.getMessage()));
                                }
                            });
                    }
                })
                .setNativeModuleRegisterHandler(new NativeModuleRegisterHandler() {
                    @Override
                    public List<Class<? extends HyBaseFlutterNativeModule>> modules() {
                        // A new list is built on each call. It holds module classes, not
                        // instances, and the bridge creates the instances from them.
                        List<Class<? extends HyBaseFlutterNativeModule>> list = new ArrayList<>();
                        list.add(HiveReportModule.class);
                        list.add(HiveNoticeModule.class);
                        return list;
                    }
                })
                .build();

            HyFlutter.instance().init(this, config);
    }

    /**
     * Requests a media auth token on the io scheduler. On success, HYSDK gets the udbId read from
     * this request's baseReq together with the returned token. On error, the message is logged and
     * the same udbId is set with an empty token. It is called from registerNetworkMonitor and
     * again on each USER_LOGIN event.
     */
    private void refreshUserToken() {
        GetMediaAuthTokenInfoReq request = new GetMediaAuthTokenInfoReq();
        HiveApi.getMediaAuthTokenInfo(request)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new ArkObserver<GetMediaAuthTokenInfoRsp>() {

                    @Override
                    public void onResultError(int code, String message) {
                        super.onResultError(code, message);
                        Timber.tag("app").e(message);
                        HYSDK.getInstance().setUserInfo(request.baseReq.udbId, "");
                    }

                    @Override
                    public void onResult(GetMediaAuthTokenInfoRsp response) {
                        HYSDK.getInstance().setUserInfo(request.baseReq.udbId, response.getToken());
                    }
                });
    }

    /**
     * Installs two adapters for the MTP layer. Monitor work is posted, immediately or after a
     * delay, onto MonitorThread, and each metric is converted into the monitor SDK's types before
     * it is reported. The OAID is read from the device-id SDK on every call, not cached here.
     */
    private void initMtpApis() {
        MTPApi.setMonitorApi(new MonitorApi() {
            @Override
            public void execute(Runnable runnable) {
                MonitorThread.post(runnable);
            }

            @Override
            public void executeDelayed(Runnable runnable, long delay) {
                MonitorThread.postDelayed(runnable, delay);
            }

            @Override
            public void request(MonitorReqData data) {
                ArrayList<Dimension> dimensions = new ArrayList<Dimension>();
                ArrayList<Field> fields = new ArrayList<Field>();
                ArrayList<Dimension> extraDimesions = new ArrayList<Dimension>();

                // Each wrapper list is copied in order into a new list of monitor types. The three
                // lists in (dimensions, fields, extra dimensions) map one to one onto the three
                // lists passed to MetricDetail.
                for (MonitorReqData.DimensionWrapper dim : data.dimensions) {
                    dimensions.add(new Dimension(dim.key, dim.value));
                }

                for (MonitorReqData.FieldWrapper field : data.fields) {
                    fields.add(new Field(field.name, field.value));
                }

                for (MonitorReqData.DimensionWrapper dim : data.extraDimensions) {
                    extraDimesions.add(new Dimension(dim.key, dim.value));
                }

                MetricDetail metric = new MetricDetail(
                        data.name,
                        data.timestamp,
                        dimensions,
                        fields,
                        extraDimesions);

                MonitorSDK.reportMetricDetail(metric);
            }
        });

        MTPApi.setDidApi(new DidApi() {
            @Override
            public String getOaid() {
                return HuyaDidSdk.getInstance().getOaid();
            }
        });
    }

    private void initServiceCenter() {
        // The environment adapter forwards the debug-crash and snapshot checks to MTPApi. The
        // service lifecycle callbacks only write debug log lines.
        ServiceCenter.getInstance()
                .init(MTPApi.LOGGER, new IEnv() {
                    @Override
                    public void crashIfDebug(String message, Object... objects) {
                        MTPApi.DEBUGGER.crashIfDebug(message, objects);
                    }

                    @Override
                    public boolean isSnapshot() {
                        return MTPApi.ENVVAR.isSnapshot();
                    }

                    @Override
                    public void crashIfDebug(Throwable e, String message, Object... objects) {
                        MTPApi.DEBUGGER.crashIfDebug(e, message, objects);
                    }
                }, new IAbsXServiceCallback() {
                    @Override
                    public void onServiceStart(Object service) {
                        MTPApi.LOGGER.debug("IAbsXServiceCallback onServiceStart----" + service.toString());
                    }

                    @Override
                    public void onServiceStop(Object service) {
                        MTPApi.LOGGER.debug("IAbsXServiceCallback onServiceStop----" + service.toString());
                    }

                    @Override
                    public void dispatchEvent(Object service, Object event) {
                        MTPApi.LOGGER.debug("IAbsXServiceCallback dispatchEvent----" + service.toString());
                    }
                });

        // All three maps are new and empty on every call, so this register declares no services,
        // extra services or mock services.
        ServiceCenter.setServiceRegister(new AbsServiceRegister(this) {
            public Map<String, String> getServices() {
                return new HashMap<String, String>();
            }

            @Override
            public Map<String, String> getExtraServices() {
                return new HashMap<String, String>();
            }

            @Override
            public Map<String, String> getExtraMockServices() {
                return new HashMap<String, String>();
            }
        });
    }

    private Parameters createFurionParameters(String logdir) {
        // The flag is set before the parameters are built, so it is already true by the time
        // Furion receives them. The app source is the region key, the physical-core option is off
        // and the log directory is the one passed in.
        furionInitialized = true;
        Parameters params = new Parameters();
        params.setAppSrc(RegionHelper.getRegionKey());
        params.setPhysicalCore(false);
        params.setLogDir(logdir);


        return params;
    }

    /**
     * Dispatches on an exact, case-sensitive match of jumpUri, and an unknown value does nothing.
     * The two user pages read "userID" as a String and parse it with Long.parseLong. A missing
     * value or one that is not a number throws instead of opening a page.
     */
    private void handleNativePage( String jumpUri,  Map params) {

        if(jumpUri.equals("PersonCenter")) {
            String userID = (String) params.get("userID");
            long id = Long.parseLong(userID);
            UserProfileActivity.start(getApplicationContext(), id);
        } else if(jumpUri.equals("LivePage")) {

            String userID = (String) params.get("userID");
            long id = Long.parseLong(userID);
            HiveLiveActivity.startLiveRoomById(getApplicationContext(), id, Constant.LiveSource.PROFILE);
        }
        else if(jumpUri.equals("PrivacyProtocol")) {
            OXWebActivity.start(this, OXConstant.privacyUrl, Kits.Res.getStringById(R.string.user_privacy));
        }else if(jumpUri.equals("UserAgreement")) {
            OXWebActivity.start(this, OXConstant.agreementUrl, Kits.Res.getStringById(R.string.user_agreement));
        }else if(jumpUri.equals("OpenSysNotice")) {
            Kits.OXNotification.openNotificationSettings(this);
        }else if(jumpUri.equals("OpenSettingNotice")) {
            OXBaseActivity.launchActivity(this, NewsActivity.class);
        }

    }

    private void handlePushMessage(PushMessageReceivedMessage event) {
        PushEntity entity = event.getEntity();
        String action = entity.getAction();
        if (action == null) {
            action = "";
        }

        NotificationActionBean actionBean = new NotificationActionBean();
        if (!action.startsWith("live://") && !action.contains("hyaction=live")) {
            if (Kits.NonEmpty.check(action)) {
                actionBean = Kits.GsonUtil.fromJson(action, NotificationActionBean.class);
            }
        } else {
            //不同平台的uid是以uid=或者liveuid=来标记的
            if (action.startsWith("live://")) {
                String[] arr = action.replaceAll("live://", "").split("&");
                for (String item : arr) {
                    if (item.contains("uid=")) {
                        action = item.replaceAll("uid=", "");
                        action = "hive://hive.com?objectType=110&objectId=" + action
                                + "&push_id=" + event.getPushId()
                                + "&push_channel=" + event.getPushType().name()
                                + "&push_type=" + event.getPushType().ordinal()
                                + "&isNotification=true";
                        actionBean.setUrl(action);
                        break;
                    }
                }
            } else if (action.contains("hyaction=live")) {
                String[] arr = action.split("&");
                for (String item : arr) {
                    if (item.contains("liveuid=")) {
                        action = item.replaceAll("liveuid=", "");
                        action = "hive://hive.com?objectType=110&objectId=" + action
                                + "&push_id=" + event.getPushId()
                                + "&push_channel=" + event.getPushType().name()
                                + "&push_type=" + event.getPushType().ordinal()
                                + "&isNotification=true";
                        actionBean.setUrl(action);
                        break;
                    }
                }
            }
        }

        // The notification carries the push id, the launcher icon, the push title and alert,
        // ThirdPartyActivity as its target and the action bean built above. showNotification is
        // called from the application context.
        Kits.OXNotification.NotificationBean bean =
                new Kits.OXNotification.NotificationBean(
                        event.getPushId(),
                        R.mipmap.ic_launcher,
                        entity.getTitle(),
                        entity.getAlert(),
                        ThirdPartyActivity.class,
                        actionBean,
                        7777,
                        true);
        Kits.OXNotification.showNotification(getApplicationContext(), bean);
    }

    @Override
    protected void onInitLibraries() {
        // Locking on App.class and checking for null keeps the session to a single one. A repeated
        // or concurrent call reuses the existing session, which is backed by a writable database
        // named "hive-db".
        synchronized (App.class) {
            if (daoSession == null) {
                Database db = new AppOpenHelper(this, "hive-db").getWritableDb();
                daoSession = new DaoMaster(db).newSession();
            }
        }
    }

    @Override
    public void registerNetworkMonitor() {
        super.registerNetworkMonitor();

        // The analytics pre-init gets the channel from getChannel. The KLog and Ark setup follows
        // in initKLog.
        UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", getChannel());
        //KLog
        initKLog();

        BarrageIniter.init(this, null);
        // Routing services get the login and user providers. onEvent later reads the current user
        // through RouteServiceManager.getUserService.
        RouteServiceManager.initServices(LoginUtil.getLoginProvider(this), LoginUtil.getUserProvider(this));
        //HYSdk
        HYPlayerManager2.getInstance().initSdkAsync();


        // The token request goes out here, and it goes out again after each login event.
        refreshUserToken();
        reserved();
        // The dynamic config is registered before it is queried, in this order.
        DynamicConfig.getInstance().register();
        DynamicConfig.getInstance().queryConfig();
        RegionHelper.getInstance().init();
        TeenageModeMgr.getInstance().syncYouthMode();
    }

    private void reserved() {
    }
    @Override
    protected boolean isDebugChannelDefault() {
        return false;
    }

    @Override
    protected void initLogger() {
        // Routes every Timber call in the app, such as the error logged in refreshUserToken, into
        // KLog through the filter below.
        Timber.plant(new KLogTree());
    }

    /**
     * Decides which Timber priorities reach KLog. In debug mode all of them pass. Otherwise only
     * priority above 2 passes, and with Android's Log constants that drops VERBOSE (2) and keeps
     * DEBUG (3) and up.
     */
    class KLogTree extends Timber.DebugTree {

        @Override
        protected boolean isLoggable(String tag, int priority) {
            if (isDebugMode()) return true;
            return priority > 2;
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (!isLoggable(tag, priority)) return;

            KLog.log(priority, tag, message, t, true);
        }
    }

    /**
     * The parameter type is Object, so every event posted on the default EventBus reaches this
     * method on the main thread, where it is sorted by instanceof. Events arrive only after
     * initAutoSize has registered the app.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(Object event) {
        if (event instanceof NotificationClickedMessage) {
            NotificationClickedMessage message = (NotificationClickedMessage) event;
            // A click whose action is a live link gets the same uid extraction as
            // handlePushMessage. If no uid item is found, uid stays "" and the URL's objectId is
            // empty. The bean is then serialized to JSON for onReport.
            if (message.getEntity() != null && message.getEntity().getAction() != null
              && (
                    message.getEntity().getAction().startsWith("live://")
                 || message.getEntity().getAction().contains("hyaction=live"))
               ) {
                String action = message.getEntity().getAction();
                String uid = "";
                if (!TextUtils.isEmpty(action)) {
                    if (action.startsWith("live://")) {
                        String[] arr = action.replaceAll("live://", "").split("&");
                        for(String item : arr) {
                            if (item.contains("uid=")) {
                                uid = item.replaceAll("uid=", "");
                                break;
                            }
                        }
                    } else if (action.contains("hyaction=live")) {
                        String[] arr = action.split("&");
                        for (String item : arr) {
                            if (item.contains("liveuid=")) {
                                uid = item.replaceAll("liveuid=", "");
                                break;
                            }
                        }
                    }
                }
                String url = "hive://hive.com?objectType=110&objectId=" + uid
                        + "&push_id=" + message.getPushId()
                        + "&push_channel=" + message.getPushType().name()
                        + "&push_type=" + message.getPushType().ordinal()
                        + "&isNotification=true";

                NotificationActionBean actionBean = new NotificationActionBean();
                actionBean.setUrl(url);
                // The push message type is stored in MemoryKV before onReport runs.
                MemoryKV.setPushMsgType(message.getEntity().getType());
                OXBaseApplication.getApplication()
                        .onReport(message.getPushId(), Kits.GsonUtil.toJson(actionBean), true);
            } else if (message.getEntity() != null) {
                // Any other click with an entity passes its raw action string straight to
                // onReport.
                MemoryKV.setPushMsgType(message.getEntity().getType());
                OXBaseApplication.getApplication()
                        .onReport(message.getPushId(), message.getEntity().getAction(), true);
            }
        } else if (event instanceof PushMessageReceivedMessage) {
            PushMessageReceivedMessage messageReceived = (PushMessageReceivedMessage) event;
            handlePushMessage(messageReceived);
        } else if (event instanceof NotificationArrivedMessage) {

        } else if (event instanceof OXEvent) {
            OXEvent oxevent = (OXEvent) event;
            // Opening the webview needs a top activity, and without one the event is dropped.
            if (oxevent.getId() == EventConstant.OPEN_UDB_WEBVIEW) {
                OXBaseActivity baseActivity = OXActivityManager.getInstance().getTopActivity();
                if (baseActivity != null) {
                    UdbWebviewProxy.getInstance().openJalroNorWebview(baseActivity, OXConstant.safeUrl, false, new IResponseCallBack<WebviewNotifyBean>(WebviewNotifyBean.class) {
                        @Override
                        public void onResponse(WebviewNotifyBean webviewNotifyBean) {
                        }
                    });
                }
            } else if (oxevent.getId() == EventConstant.USER_LOGIN) {
                // On login the guid, nickname and avatar are pushed to the proxies again from the
                // current user. The script engine is then started and the media token refreshed.
                LoginProxy.getInstance().setGuid(Warehouse.INSTANCE.getGuid());
                UdbWebviewProxy.getInstance().setNickName(RouteServiceManager.getUserService().getCurrentUser().getUserName());
                UdbWebviewProxy.getInstance().setAvatarUrl(RouteServiceManager.getUserService().getCurrentUser().getFaceUrl());
                initScriptEngine();
                refreshUserToken();
            } else if (oxevent.getId() == EventConstant.OPEN_DEBUG) {
                // The debug screen opens only from an existing top activity, and otherwise the
                // event is ignored.
                OXBaseActivity baseActivity = OXActivityManager.getInstance().getTopActivity();
                if(baseActivity!= null )
                    OXBaseActivity.launchActivity(baseActivity, DebugActivity.class);
            } else if (oxevent.getId() == EventConstant.USER_RESET) {
                // The user service is reset first and then reloaded with this application as
                // context.
                RouteServiceManager.getUserService().reset();
                RouteServiceManager.getUserService().reload(this);
            }
        }
    }

    /**
     * Opens the app database. On a schema version change it calls createAllTables with ifNotExists
     * set to true, which only adds missing tables and leaves existing tables and their rows as
     * they are.
     */
    public static class AppOpenHelper extends DaoMaster.OpenHelper {
        public AppOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            DaoMaster.createAllTables(db, true);
        }
    }

    @Override
    protected void initFramework() {
        // The base framework is started only once compliance has been accepted, and tracking is
        // allowed before super.initFramework runs. If compliance is not accepted, nothing happens.
        // startFramework calls this same check again through a public method.
        if (ComplianceHelper.isComplianceAccepted()) {
            ComplianceHelper.allowTracking();
            super.initFramework();
        }
    }

    public void startFramework() {
        initFramework();
    }

    @Override
    public boolean isDebugMode() {
        return isDebugChannel();
    }

    @Override
    public void initAutoSize() {
        super.initAutoSize();
        // The EventBus registration happens here, so onEvent receives nothing before the base
        // class has called initAutoSize.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onReport(long pushId, String action, boolean isUserClick) {
        FragmentActivity baseActivity = OXActivityManager.getInstance().getCurrentFragmentActivity();
        MemoryKV.setPushId(pushId);
        if (baseActivity == null) {
            MemoryKV.setPendingAction(action);
            Intent intent = new Intent(this, LauncherActivity.class);
            intent.putExtra("source", "Push唤起");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            NotificationActionBean actionBean = Kits.GsonUtil.fromJson(action, NotificationActionBean.class);
            if (actionBean != null && Kits.NonEmpty.check(actionBean.getUrl())) {
                AppUtil.openHiveUrlWithTitle(baseActivity, actionBean.getUrl(), "推送");
            }
        }
    }

    /**
     * Gathers the fingerprint app id and product name, the device ids, the collector SDK version
     * and the current uid. It then sets a listener that only writes debug log lines. The engine
     * runs on a new plain thread only when init returns true. onEvent calls this on each
     * USER_LOGIN.
     */
    public void initScriptEngine() {
        String appId = DeviceFingerprintSDK.getInstance().getAppId();
        String productName= DeviceFingerprintSDK.getInstance().getProductName();
        String uaid = DeviceInfoCollector.getUaid();
        String qimei36 = DeviceInfoCollector.getQimei36();
        String colSdkVersion = HyDeviceUtil.getColSdkVersion();
        long uid = RouteServiceManager.getUserService().getUid(this);

        ScriptEngine.getInstance().setScriptResultListener(new ScriptResultListener() {
            @Override
            public void failed(String s) {
                KLog.debug("ScriptEngine", "检测SDK调用失败：" + s);
            }

            @Override
            public void injectionWarning() {
                KLog.debug("ScriptEngine", "检测到代码注入行为，不关注的无需理会，这是等保需求");
            }

            @Override
            public void success(String s) {
                KLog.debug("ScriptEngine", "检测SDK调用成功：" + s);
            }
        });

        if (ScriptEngine.getInstance().init(appId, productName, "YOUR_PRODUCT_ID", uaid, qimei36, colSdkVersion, uid)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    ScriptEngine.getInstance().startRun();
                }
            }).start();
        }


    }


    @Override
    public void onForeground() {
        // Foreground and background reports are sent only after Furion has requested its
        // parameters.
        if (furionInitialized) {
            HuyaPushHelper.reportForegroundEvent(this);
        }
    }

    @Override
    public void onBackground() {
        if (furionInitialized) {
            HuyaPushHelper.reportBackgroundEvent(this);
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // launchTime is taken before super.attachBaseContext, so the measured startup time also
        // includes the base class's attach work.
        launchTime = System.currentTimeMillis();
        super.attachBaseContext(base);
    }
}
