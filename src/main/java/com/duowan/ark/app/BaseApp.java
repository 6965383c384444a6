/*
 * Application entry built on Tinker's DefaultApplicationLike. It owns shared statics: the
 * main-thread Handler, the startup thread, the global Application and an ActivityStack. It also
 * receives activity lifecycle callbacks once registerLifecycle hooks it into the Application. The
 * static initializer installs ArkLogImpl and ArkDebugImpl into MTPApi before any instance exists.
 * onBaseContextAttached and onCreate branch on Constant.getMode(). In mode 1 a startup thread is
 * created, launch work runs through a LaunchProxy, and both the network receiver and the lifecycle
 * callbacks are registered; otherwise onCreate logs and returns early. Started and stopped
 * callbacks count visible activities and post AppForeGround events when that count crosses zero.
 */
package com.duowan.ark.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.ArkValue;
import com.duowan.ark.def.ArkEvent;
import com.duowan.ark.httpd.HTTPDModule;
import com.duowan.ark.httpd.IHTTPDModule;
import com.duowan.ark.launch.LaunchProxy;
import com.duowan.ark.launch.LaunchProxyFactory;
import com.duowan.ark.launch.LaunchType;
import com.duowan.ark.module.NetworkModule;
import com.duowan.ark.module.NetworkReceiver;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.thread.ThreadUtils;
import com.dallevex.mtp.api.DebugApi;
import com.dallevex.mtp.api.LogApi;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.utils.ResolutionCompatUtils;
import com.dallevex.mtp.utils.Utils;
import com.dallevex.mtp.utils.VersionUtil;
import com.dallevex.oak.componentkit.service.ServiceCenter;
import com.tencent.tinker.entry.DefaultApplicationLike;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @see DefaultApplicationLike
 */
public class BaseApp extends DefaultApplicationLike implements Application.ActivityLifecycleCallbacks {
    public static HandlerThread startupThread;//初始化使用的线程
    public static Handler startupHandler;
    /**
     * Not assigned in this class, yet onCreate calls registerReceiver on it in mode 1, so it must
     * be set before that point.
     */
    public static Application application;//ARK内使用的全局application
    /**
     * Bound to the main Looper at class load, so postToMain, postToMainDelayed and removeFromMain
     * act on the UI thread from any caller; removeFromMain cancels pending posts of that same
     * Runnable instance only.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static ActivityStack activityStack = new ActivityStack();
    private static int startedCount = 0;
    /**
     * Guards registerLifecycle: getAndSet(true) returns the previous value, so only the first call
     * registers the callbacks, even if calls repeat or come from several threads.
     */
    private AtomicBoolean registered = new AtomicBoolean(false);
    public static final LogApi logger = new ArkLogImpl();
    public static final DebugApi debugger = new ArkDebugImpl();

    static {
        MTPApi.setLogger(logger);
        MTPApi.setDebugger(debugger);
    }

    public static void removeFromMain(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static void postToMain(Runnable runnable) {
        BaseApp.mainHandler.post(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        BaseApp.mainHandler.postDelayed(runnable, delayMillis);
    }

    public void registerLifecycle() {
        if (!registered.getAndSet(true))
            getApplication().registerActivityLifecycleCallbacks(this);
    }

    protected void initServices() {
        NetworkModule.updateNetwork();
        if (HTTPDModule.isNeedStart()) {
            ServiceCenter.startService(IHTTPDModule.class);
        }
    }

    protected BaseApp() {
        super(null, 0, false, 0, 0, null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activityStack.push(activity);
        KLog.info("BaseApp", "created: %s", activity.toString());
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        activityStack.remove(activity);
        KLog.info("BaseApp", "destroyed: %s", activity.toString());
    }

    /**
     * A finishing activity is dropped from the stack already at pause; the later remove in
     * onActivityDestroyed then finds no entry for it and only clears collected references.
     */
    @Override
    public void onActivityPaused(Activity activity) {
        if (activity.isFinishing()) {
            activityStack.remove(activity);
        }
        KLog.info("BaseApp", "paused: %s", activity.toString());
    }

    @Override
    public void onActivityResumed(Activity activity) {
        KLog.info("BaseApp", "resumed: %s", activity.toString());
        // Each resume rechecks network availability, so the value is refreshed whenever an
        // activity comes back to the front.
        NetworkModule.updateNetworkAvailable();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        KLog.info("BaseApp", "saved state: %s", activity.toString());
    }

    /**
     * Started activities keyed by activity.toString(). A repeated start for the same key is
     * ignored and a stop for an unknown key is skipped, so activityDepth is never counted twice or
     * driven below zero by an unmatched stop.
     */
    private static final ConcurrentHashMap<String, String> startedActivities = new ConcurrentHashMap<>();
    /**
     * Number of started but not yet stopped activities; 0 means no activity is visible.
     */
    private int activityDepth;

    @Override
    public void onActivityStarted(Activity activity) {
        final String activityKey = activity.toString();
        KLog.info("BaseApp", "started: %s, preStackDep:%s", activityKey, activityDepth);

        if (startedActivities.containsKey(activityKey)) {
            KLog.warn("BaseApp", "started: %s -- skipped cause duplicate key!", activityKey);
            return;
        }

        startedActivities.put(activityKey, activityKey);
        ++startedCount;
        // Example: starting the first activity takes depth from 0 to 1 and posts
        // AppForeGround(true); starting a second one makes it 2 with no event.
        if (activityDepth == 0) {//如果原来是0 入栈至一
            KLog.info("BaseApp", ">>>>>>>>>>>>>>>>>>>切到前台  lifecycle in front");
            ArkUtils.postEvent(new AppForeGround(true));
        }
        activityDepth ++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        final String activityKey = activity.toString();
        KLog.info("BaseApp", "stopped: %s, preStackDep:%s", activityKey, activityDepth);

        if (!startedActivities.containsKey(activityKey)) {
            KLog.warn("BaseApp", "stopped: %s -- skipped cause not in keys!", activityKey);
            return;
        }
        startedActivities.remove(activityKey);
        activityDepth--;
        // Example: with two started activities, stopping one leaves 1 and posts nothing; stopping
        // the last reaches 0 and posts AppForeGround(false). Because Android starts the next
        // activity before stopping the previous one, an ordinary switch between screens never
        // reaches 0.
        if (activityDepth == 0) {
            KLog.info("BaseApp", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle end");
            ArkUtils.postEvent(new AppForeGround(false));
        }
        --startedCount;
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);
        // The startup thread and its handler exist only in mode 1; in other modes both statics
        // stay null.
        if (Constant.getMode() == 1) {
            BaseApp.startupThread = ThreadUtils.createHandlerThread("GlobalStartupThread");
            BaseApp.startupHandler = new Handler(startupThread.getLooper());
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ArkUtils.postEvent(new AppConfigurationChangedEvent(newConfig));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ResolutionCompatUtils.initCompatDensity(getApplication());
        if (Constant.getMode() == 1) {
            LaunchProxy proxy = LaunchProxyFactory.getProxy();
            proxy.init();
            // initServices runs inside the proxy task under LaunchType.Normal, and AppLaunched is
            // posted right after it, so listeners see the event only after the network state is
            // updated and the HTTPD service is possibly started.
            proxy.post(new Runnable() {
                @Override
                public void run() {
                    initServices();

                    ArkUtils.postEvent(new ArkEvent.AppLaunched());
                }
            }, LaunchType.Normal);
            proxy.postFinish();
        }

        // Same test as getMode() == 1; any other mode stops here after one log line, skipping the
        // receiver, the assertion and lifecycle registration.
        if (!Constant.isModeOne()) {
            KLog.info("BaseApp", "service init, v%s"
                    , VersionUtil.getLocalName(getApplication())
            );
            return;
        }

        // Listens for the CONNECTIVITY_CHANGE broadcast so that NetworkReceiver is told of network
        // changes.
        application.registerReceiver(new NetworkReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

        KLog.info("BaseApp", "app init, v%s-%d-%d"
                , VersionUtil.getLocalName(getApplication())
                , ArkValue.versionCode()
                , ArkValue.buildNumber()
        );
        // Only reached in mode 1, so the asserted condition mode != 0 holds here.
        boolean b = Constant.getMode() != 0;
        Utils.dwAssert(b);
        // Lifecycle callbacks are registered only in mode 1, so the activity stack, foreground
        // events and per-resume network checks are active only in that mode.
        registerLifecycle();
    }

    @Override
    public void onLowMemory() {
        KLog.warn("BaseApp", "onLowMemory!");
        ArkUtils.postEvent(new ArkEvent.AppLowMemory());
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        KLog.warn("BaseApp", "onTerminate");
        ArkUtils.postEvent(new ArkEvent.AppTerminate());
        super.onTerminate();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (!Constant.isModeOne()) return;
        // Levels at or below 40 are logged as warnings and higher ones as info; for example 20
        // warns while 60 or 80 informs. Outside mode 1 nothing is logged.
        if (level <= 40) KLog.warn("BaseApp", "onTrimMemory [%d]", level);
        else KLog.info("BaseApp", "onTrimMemory [%d]", level);
    }

    /**
     * Event posted when the started-activity count changes between 0 and 1: mIsGround is true when
     * it rises from 0 and false when it falls back to 0.
     */
    public static class AppForeGround {
        public boolean mIsGround;

        public AppForeGround(boolean isGround) {
            mIsGround = isGround;
        }
    }

    /**
     * Event posted on every configuration change, carrying the new Configuration as received.
     */
    public static class AppConfigurationChangedEvent {
        public Configuration configuration;

        public AppConfigurationChangedEvent(Configuration configuration) {
            this.configuration = configuration;
        }
    }
}
