package com.dallevex.hive;

import android.app.Application;

import com.dallevex.mtp.furion.core.Furion;
import com.dallevex.mtp.hyns.NSEasy;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;
import com.dallevex.user.FastLoginUtil;
import com.dallevex.user.LoginUtil;
import com.hysdkproxy.LoginProxy;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.DaoMaster;
import com.synolix.ox.moduleservice.IUserService;
import com.synolix.ox.router.RouteServiceManager;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import hivestub.HiveServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** The app's screens against the server replacement: NS pointed at it, a user logged in through the account SDK. */
public final class HiveTestEnv {

    private HiveTestEnv() {
    }

    /** Starts the server and points NS and the app's services at it. */
    public static void start() throws Exception {
        int port = startNS();
        Application app = RuntimeEnvironment.getApplication();
        System.setProperty("avatar.upload.url", "http://127.0.0.1:" + port);
        // ARouter keeps its providers across tests: the user service forgets the user and the app of an earlier test
        IUserService users = RouteServiceManager.getUserService();
        Field appField = users.getClass().getDeclaredField("appContext");
        appField.setAccessible(true);
        appField.set(users, app);
        users.reset();
    }

    /**
     * Starts the server and points NS at it (the requests carry the GUID that Warehouse reads through Furion's
     * context), the MTP SDKs given their context; returns the server's port.
     */
    public static int startNS() throws Exception {
        int port = HiveServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        Field context = Furion.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        NSEasy.initNSSignal(new HalConfigWrapper.Builder(app).setEnableProxy(true, "127.0.0.1", port).build(), false, false);
        setMtpContext();
        return port;
    }

    /** The MTP SDKs' context, which Furion's start hands them (the device-id SDK reads it for requests). */
    public static void setMtpContext() {
        Application app = RuntimeEnvironment.getApplication();
        com.dallevex.mtp.api.MTPApi.setContextApi(new com.dallevex.mtp.api.ContextApi() {
            @Override
            public android.content.Context getApplicationContext() {
                return app;
            }

            @Override
            public Application getApplication() {
                return app;
            }
        });
    }

    /**
     * The app as the launcher leaves it (see LaunchApp): NS and the feedback SDK pointed at the
     * server, the crash upload key set, consent given, App's framework started (once per sandbox:
     * Furion starts once).
     */
    public static void startApp() throws Exception {
        int port = HiveServer.start(0);
        App app = (App) RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID (Warehouse reads it for UDB); Robolectric's settings have none
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        app.getSharedPreferences("hyHalConfig", android.content.Context.MODE_PRIVATE).edit()
                .putBoolean("enable", true).putString("ip", "127.0.0.1").putInt("port", port).commit();
        System.setProperty("feedback.server.url", "http://127.0.0.1:" + port);
        System.setProperty("crash.encrypt.key", "mtp-crash-upload");
        // as on a device: the crash SDK looks for its library there
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        com.dallevex.hive.launch.ComplianceHelper.acceptCompliance();
        app.startFramework();
        settleUntil(() -> Furion.isSDKInitDone(com.dallevex.mtp.ns.wrapper.api.INSWrapper.class));
    }

    public static void settleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    /**
     * As settleUntil, but the main thread's clock, and so its frames and animations (a closing
     * sheet), advances with real time as on a device, while the server answers on other threads.
     */
    public static void settleInRealTime(BooleanSupplier done) throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        try {
            for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
                Thread.sleep(25);
                ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            }
        } finally {
            ShadowChoreographer.setPaused(false);
            ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
        }
    }

    /** The answer of a call of the app's API, null on an error. */
    public static <T extends com.duowan.taf.jce.JceStruct> T await(io.reactivex.Observable<T> call) throws InterruptedException {
        java.util.concurrent.atomic.AtomicReference<T> answer = new java.util.concurrent.atomic.AtomicReference<>();
        boolean[] done = {false};
        call.subscribe(new com.duowan.base.ArkObserver<T>() {
            @Override
            public void onResult(T rsp) {
                answer.set(rsp);
                done[0] = true;
            }

            @Override
            public void onResultError(int code, String message) {
                done[0] = true;
            }
        });
        settleUntil(() -> done[0]);
        return answer.get();
    }

    public static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }

    /**
     * Logs in with the SMS code the account SDK "sends" and registers the user at the server, as the
     * login page does; the user database is the one App opens. Returns the user id.
     */
    public static long login(String phone) throws Exception {
        OXBaseApplication app = OXBaseApplication.getInstance();
        if (app.getDaoSession() == null) {
            Field session = OXBaseApplication.class.getDeclaredField("daoSession");
            session.setAccessible(true);
            session.set(app, new DaoMaster(new App.AppOpenHelper(app, "hive-db").getWritableDb()).newSession());
        }
        LoginProxy.getInstance().sendLoginPhoneSms(phone);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LoginProxy");
        String line = logs.get(logs.size() - 1).msg;
        LoginProxy.getInstance().loginPhoneSms(phone, line.substring(line.lastIndexOf(' ') + 1), false);
        long uid = LoginProxy.getInstance().getDefaultToken().getUid();
        new FastLoginUtil(app).submitUserInfo(phone, "", "");
        settleUntil(() -> LoginUtil.isLogin(app) && LoginUtil.getUid(app) == uid);
        return LoginUtil.getCurrentUserId(app);
    }

    /** What the latest toast says (the app's toasts show their own text view). */
    public static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        return toast == null ? null : ((android.widget.TextView) toast.getView()).getText().toString();
    }

    /** The first view of the type in the tree under root (root itself included). */
    public static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
