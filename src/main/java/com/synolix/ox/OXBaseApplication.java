/*
 * Base application that starts shared services in a fixed order and exposes them globally.
 * attachBaseContext first gives WebView a per-process data directory. onCreate then records the
 * static instance and runs initFramework, which wraps initServices between the onBeforeInit and
 * onAfterInit hooks. Subclasses steer it through overridable flags such as isDebugMode,
 * isStrictModeEnabled and isDebugChannelDefault, and through hooks like onInitLibraries and
 * initAutoSize. The singleton lifecycle callbacks object reports foreground and background changes
 * back here, and getResources rescales display metrics once AutoSizeHelper is initialized.
 */
package com.synolix.ox;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;
import android.webkit.WebView;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.MemoryCategory;
import com.synolix.ox.base.AutoSizeHelper;
import com.synolix.ox.base.OXActivityLifecycleCallbacks;
import com.synolix.ox.bean.DaoSession;
import com.synolix.ox.cache.MemoryExpireCache;
import com.synolix.ox.net.OXNet;
import com.synolix.ox.net.OXNetworkMonitor;
import com.synolix.ox.net.progress.ProgressHelper;
import com.synolix.ox.utils.CrashDefender;
import com.synolix.ox.utils.Kits;
import com.mcxiaoke.packer.helper.PackerNg;

import io.reactivex.plugins.RxJavaPlugins;

import timber.log.Timber;

public class OXBaseApplication extends MultiDexApplication implements OXActivityLifecycleCallbacks.ApplicationLifecycleCallback {


    /**
     * Fallback channel names used by getChannel when the packaged channel is empty. isDebugChannel
     * accepts any channel containing "debug".
     */
    public static String officialChannel = "official";
    public static String debugChannel = "debug";

    public boolean isDebugMode(){
        return false;
    }

    private final OXActivityLifecycleCallbacks lifecycleCallbacks = OXActivityLifecycleCallbacks.getInstance();

    /**
     * Created in initServices, but obtainMainHandler also builds it lazily if it is still null.
     */
    private Handler mainHandler;

    /**
     * Set in onCreate before initFramework runs. getInstance and getApplication return null until
     * then, and OXConstant's static fields read it.
     */
    private static OXBaseApplication instance;

    public static OXBaseApplication getApplication() {
        return instance;
    }

    protected DaoSession daoSession;

    /**
     * An empty value means not yet resolved; getChannel fills it on first call and caches it.
     */
    protected String channel = "";


    private void initLifecycle() {
        lifecycleCallbacks.setAppCallback(this);
        registerActivityLifecycleCallbacks(lifecycleCallbacks);
        lifecycleCallbacks.setLogEnabled(true);
    }

    /**
     * Order matters. Library, router and lifecycle setup run after the logger is planted, so their
     * Timber output is kept. Auto-size setup runs here, so subclass overrides of initAutoSize
     * execute at this point. The network receiver is registered only in the main process.
     */
    private void initServices() {
        boolean isMainProcess = isMainProcess();
        mainHandler = new Handler(Looper.getMainLooper());
        initLogger();
        onInitLibraries();
        initRouter();
        initLifecycle();
        initStrictMode();
        initAutoSize();
        //注册了网络监听的广播接收器
        if (isMainProcess){
            registerNetworkMonitor();
        }
        // Sends RxJava errors that have no subscriber to receive them to Timber. Without this
        // handler RxJava passes them to the thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler(e -> {
            Timber.tag("--->").e(e);
        });




        CrashDefender.install(this, isMainProcess);
        // Shrinks Glide's memory caches for the whole app.
        Glide.get(this).setMemoryCategory(MemoryCategory.LOW);
    }

    protected void onInitLibraries() {
    }

    public static OXBaseApplication getInstance() {
        return instance;
    }

    private void initRouter() {
        // ARouter's log and debug switches are set before init so they take effect for the
        // initialized router.
        if (isDebugMode()) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(this);
    }

    protected boolean isStrictModeEnabled() {
        return false;
    }

    private void initStrictMode() {
        // The thread policy applies to the calling thread, which is the main thread since this
        // runs from onCreate, and violations are only logged. The VM policy is guarded because
        // detectNonSdkApiUsage needs Android P.
        if (isStrictModeEnabled()) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectDiskReads()
                    .detectDiskWrites()
                    .detectNetwork()
                    .penaltyLog()
                    .build());

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                        .detectNonSdkApiUsage()
                        .detectLeakedSqlLiteObjects()
                        .detectLeakedClosableObjects()
                        .penaltyLog()
                        .build());
            }
        }
    }

    /**
     * Goes through getInstance, so a call made before onCreate has set the instance throws a
     * NullPointerException.
     */
    public static Handler getMainHandler() {
        return OXBaseApplication.getInstance().obtainMainHandler();
    }

    /**
     * Resolves the channel once: first the value PackerNg reads from the package, then, if that is
     * empty, "debug" or "official" depending on isDebugChannelDefault. For example, a package with
     * no packed channel and the default flag false resolves to "official" and keeps it for later
     * calls.
     */
    public String getChannel() {
        if (Kits.Empty.isEmpty(channel)) {
            channel = PackerNg.getChannel(this);
            if (Kits.Empty.isEmpty(channel)) {
                channel = isDebugChannelDefault() ? debugChannel : officialChannel;
            }
            Log.d("===channel===", channel);
        }
        return channel;
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so the WebView data directory suffix is set before anything in
        // this process can create a WebView.
        initWebViewProcess();
    }

    public void finishAllActivities() {
        lifecycleCallbacks.finishAllActivities();
    }

    @Override
    public Resources getResources() {
        // Every resource lookup reapplies the design scale to the shared metrics. Before
        // initAutoSize has run, the system values are returned unchanged.
        if (AutoSizeHelper.getInstance().isInitialized()) {
            AutoSizeHelper.getInstance().adjustMetrics(super.getResources().getDisplayMetrics());
        }
        return super.getResources();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    /**
     * @return 用于全局主线程中使用Handler
     */
    public synchronized Handler obtainMainHandler() {
        synchronized (OXBaseApplication.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        return mainHandler;
    }

    public void initAutoSize() {
        AutoSizeHelper.getInstance().init(this);
    }

    public void registerNetworkMonitor() {
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registers a receiver for connectivity broadcasts; initServices calls this only in the
        // main process.
        registerReceiver(new OXNetworkMonitor(OXBaseApplication.this), mFilter);
    }

    /**
     * Timber 初始化
     */
    protected void initLogger() {
        // Debug mode logs every priority; otherwise ReleaseTree drops VERBOSE, DEBUG and INFO.
        if (isDebugMode()) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new ReleaseTree());
        }
    }

    protected void onBeforeInit() {
    }

    protected void onAfterInit() {
    }

    public boolean isDebugChannel() {
        // Substring test, so a channel such as "debug_beta" also counts as debug.
        return getChannel().contains("debug");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initFramework, so code reached during initialization can already use
        // getInstance.
        instance = this;
        initFramework();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).onLowMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterActivityLifecycleCallbacks(lifecycleCallbacks);

        // Releases the network layer's cache, the in-memory expiring cache and the progress
        // helper's state.
        OXNet.getInstance().clearCache();

        // 清除 内存形式的本地缓存
        MemoryExpireCache.getInstance().clear();

        ProgressHelper.getInstance().clear();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Glide.get(this).onTrimMemory(level);
    }

    protected void initWebViewProcess() {
        // WebView.setDataDirectorySuffix exists only from Android P, so older versions return at
        // once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        String myProcessName = Kits.Package.getProcessName(OXBaseApplication.this, Process.myPid());
        // Only processes other than the main one get a suffix, named after the process, so each
        // keeps its own WebView data directory. The call throws if WebView was already used in
        // this process, so the failure is caught and printed.
        if (myProcessName != null && !myProcessName.equalsIgnoreCase(getPackageName())) {
            try {
                WebView.setDataDirectorySuffix(myProcessName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    protected void initFramework() {
        onBeforeInit();
        initServices();
        onAfterInit();
    }

    protected boolean isMainProcess() {
        // The main process is the one whose name equals the package name; a null name counts as
        // not main.
        String progressName = Kits.Package.getProcessName(OXBaseApplication.this, Process.myPid());
        Timber.d("BaseApp isMainProcess progressName:" + progressName + ", pid:" + Process.myPid() + ", this packageName:" + getPackageName());
        return progressName != null && progressName.equals(getPackageName());
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {

    }

    public void onReport(long duration, String ipUrl, boolean forceZG) {

    }

    protected boolean isDebugChannelDefault() {
        return false;
    }


    public boolean isTestEnv() {
        return false;
    }

    /**
     * Release logging tree: it keeps DebugTree's formatting but discards VERBOSE, DEBUG and INFO
     * messages.
     */
    public static class ReleaseTree extends Timber.DebugTree {
        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            if (!isLoggable(tag, priority)) {
                return;
            }
            super.log(priority, tag, message, t);
        }

        @Override
        protected boolean isLoggable(String tag, int priority) {
            return priority != Log.VERBOSE && priority != Log.DEBUG && priority != Log.INFO;
        }
    }
}
