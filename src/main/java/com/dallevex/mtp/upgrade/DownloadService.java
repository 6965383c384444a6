/*
 * An Android service that takes download commands as start intents, picks the work by intent
 * action and hands it to the multi-thread downloader held by the HYDownLoader singleton. Download
 * actions build a DownloadRequest and a DownloadCallBack from the AppDownloadInfo extra, with two
 * boolean flags chosen by the action. Pause, cancel and speed-limit actions pass a task tag or a
 * limit straight to the same downloader. onCreate registers two receivers: a system Wi-Fi receiver
 * that pauses every task when the network leaves the connected state, and a local receiver that
 * drops a finished task's callback. onDestroy unregisters both receivers and pauses all tasks.
 * Static helpers let other code query task state without binding.
 */
package com.dallevex.mtp.upgrade;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.multithreaddownload.DownloadRequest;
import com.dallevex.mtp.multithreaddownload.util.L;
import com.dallevex.mtp.upgrade.downloader.DownloadCallBack;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.util.DownloadUtils;
import com.dallevex.mtp.utils.FP;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

/**
 * Clients that bind get this same instance through ServiceBinder, so state set by start commands
 * is shared with bound callers.
 */
public class DownloadService extends Service {
    private static final String TAG = "DownloadService";
    /**
     * Local broadcast action that DownloadInfoReceiver listens for; the intent is expected to
     * carry an AppDownloadInfo under EXTRA_APP_INFO.
     */
    public static final String ACTION_DOWNLOAD_BROAD_CAST = "com.dallevex.mtp.downloader:action_download_broad_cast";
    /**
     * Created once per service instance; every onBind call returns this same binder.
     */
    private final IBinder mIBinder = new ServiceBinder();
    private WifiChangeReceiver mWifiChangeReceiver;           //监听网络切换广播
    private DownloadInfoReceiver mDownloadInfoReceiver;       //监听下载进度变化的广播
    /**
     * Starts true and is set false on the first cleanup request, so the download folder is cleaned
     * at most once per service instance; a new instance after onDestroy cleans again.
     */
    private boolean mNeedCleanDir = true;                     //是否需要清理下载目录
    /**
     * EXTRA_APP_INFO holds a serialized AppDownloadInfo, EXTRA_TAG names the task for pause,
     * cancel and per-task limits, and EXTRA_SPEED_LIMIT is a long that reads as 0 when absent.
     */
    public static final String EXTRA_APP_INFO = "extra_app_info";
    public static final String EXTRA_TAG = "extra_tag";
    public static final String EXTRA_SPEED_LIMIT = "extra_speed_limit";
    /**
     * The four plain download actions differ only in the two booleans given to
     * buildDownloadCallBack, following the action name: NOTIFICATION then INSTALL, so
     * NOTIFICATION_INSTALL gives true,true and NO_NOTIFICATION_NO_INSTALL gives false,false.
     */
    public static final String ACTION_DOWNLOAD_NOTIFICATION_INSTALL = "com.dallevex.mtp.downloader:action_download_notification_install";
    public static final String ACTION_DOWNLOAD_NOTIFICATION_NO_INSTALL = "com.dallevex.mtp.downloader:action_download_notification_no_install";
    public static final String ACTION_DOWNLOAD_NO_NOTIFICATION_INSTALL = "com.dallevex.mtp.downloader:action_download_no_notification_install";
    public static final String ACTION_DOWNLOAD_NO_NOTIFICATION_NO_INSTALL = "com.dallevex.mtp.downloader:action_download_no_notification_no_install";
    /**
     * The multi-thread actions pass the same flags as the matching no-install actions, true,false
     * and false,false, but call the downloader directly rather than through normalDownload.
     */
    public static final String ACTION_DOWNLOAD_MULTI_THREAD_NOTIFICATION_NO_INSTALL = "com.dallevex.mtp.downloader:action_download_multi_thread_notification_no_install";
    public static final String ACTION_DOWNLOAD_MULTI_THREAD_NO_NOTIFICATION_NO_INSTALL = "com.dallevex.mtp.downloader:action_download_multi_thread_no_notification_no_install";
    public static final String ACTION_PAUSE = "com.dallevex.mtp.downloader:action_pause";
    public static final String ACTION_PAUSE_ALL = "com.dallevex.mtp.downloader:action_pause_all";
    public static final String ACTION_CANCEL = "com.dallevex.mtp.downloader:action_cancel";
    public static final String ACTION_CANCEL_ALL = "com.dallevex.mtp.downloader:action_cancel_all";
    public static final String ACTION_INSTALL_APP = "com.dallevex.mtp.downloader:action_install_app";
    public static final String ACTION_SET_GLOBAL_SPEED_LIMIT = "com.dallevex.mtp.downloader:action_set_global_speed_limit";
    public static final String ACTION_STOP_GLOBAL_SPEED_LIMIT = "com.dallevex.mtp.downloader:action_stop_global_speed_limit";
    public static final String ACTION_SET_TASK_SPEED_LIMIT = "com.dallevex.mtp.downloader:action_set_task_speed_limit";
    public static final String ACTION_STOP_TASK_SPEED_LIMIT = "com.dallevex.mtp.downloader:action_stop_task_speed_limit";

    public class ServiceBinder extends Binder {
        public DownloadService getService() {
            return DownloadService.this;
        }
    }

    /**
     * Receivers are registered in onCreate, so they exist before the first onStartCommand and stay
     * until onDestroy.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        L.i(TAG, "onCreate()");
        init();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.i(TAG, "onBind");
        return mIBinder;
    }

    /**
     * Every path returns START_NOT_STICKY, so the system does not re-create the service after
     * killing it unless start intents are still pending.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.i(TAG,"onStartCommand");
        if(intent == null){
            return START_NOT_STICKY;
        }
        String action = intent.getAction();
        AppDownloadInfo downloadInfo;
        // The extra is read and cast before the action is checked, so an intent with an info and a
        // folder triggers cleanup even without an action; an extra of another type throws
        // ClassCastException, which is caught and ends the command.
        try {
            downloadInfo = (AppDownloadInfo) intent.getSerializableExtra(EXTRA_APP_INFO);
            // Cleanup needs a non-empty folder path because it builds a File from it on another
            // thread.
            if (downloadInfo != null && !TextUtils.isEmpty(downloadInfo.getDownloadFolderDir())) {
                deleteUselessFilesInNewThread(downloadInfo);
            }
        } catch (Exception e) {
            MTPApi.LOGGER.error(TAG,"get AppDownloadInfo error:%s",e.toString());
            return START_NOT_STICKY;
        }
        if (action == null) {
            return START_NOT_STICKY;
        }
        // Only pause and cancel use this tag; the speed-limit cases read EXTRA_TAG again
        // themselves.
        final String tag = intent.getStringExtra(EXTRA_TAG);
        switch (action) {
            case ACTION_DOWNLOAD_NOTIFICATION_INSTALL:
                Log.i(TAG, "action download notification intall");
                downloadNotificationInstall(downloadInfo, action);
                break;
            case ACTION_DOWNLOAD_NOTIFICATION_NO_INSTALL:
                Log.i(TAG, "action download notification no install");
                downloadNotificationNoInstall(downloadInfo, action);
                break;
            case ACTION_DOWNLOAD_NO_NOTIFICATION_INSTALL:
                Log.i(TAG, "action download no notification install");
                downloadNoNotificationInstall(downloadInfo, action);
                break;
            case ACTION_DOWNLOAD_NO_NOTIFICATION_NO_INSTALL:
                Log.i(TAG, "action download no notification no install");
                downloadNoNotificationNoInstall(downloadInfo, action);
                break;
            case ACTION_DOWNLOAD_MULTI_THREAD_NOTIFICATION_NO_INSTALL:
                // Only a null downloadInfo stops this case; unlike the four plain download
                // methods, there is no empty-URL check before calling the downloader.
                if (downloadInfo == null || TextUtils.isEmpty(action)) {
                    break;
                }
                DownloadRequest request = buildDownloadRequest(downloadInfo);
                DownloadCallBack downloadCallBack = DownloadCallBack.buildDownloadCallBack(this, downloadInfo, action, true, false);
                HYDownLoader.getInstance().getMultiThreadDownloader().download(request, downloadInfo.getUrl(), downloadCallBack);
                break;
            case ACTION_DOWNLOAD_MULTI_THREAD_NO_NOTIFICATION_NO_INSTALL:
                if (downloadInfo == null || TextUtils.isEmpty(action)) {
                    break;
                }
                DownloadRequest downloadRequest = buildDownloadRequest(downloadInfo);
                DownloadCallBack downloadCallback = DownloadCallBack.buildDownloadCallBack(this, downloadInfo, action, false, false);
                HYDownLoader.getInstance().getMultiThreadDownloader().download(downloadRequest, downloadInfo.getUrl(), downloadCallback);
                break;
            case ACTION_PAUSE:
                Log.i(TAG, "action pause");
                pause(tag);
                break;
            case ACTION_PAUSE_ALL:
                Log.i(TAG, "action pauseAll");
                pauseAll();
                break;
            case ACTION_CANCEL:
                Log.i(TAG, "action cancel");
                cancel(tag);
                break;
            case ACTION_CANCEL_ALL:
                Log.i(TAG, "action cancelAll");
                cancelAll();
                break;
            case ACTION_INSTALL_APP:
                Log.i(TAG, "action INSTALL_APP");
                install(downloadInfo);
                break;
            // A missing extra gives 0, and setGlobalDownloadSpeedLimit ignores values of 0 or
            // below, so the current global limit stays as it was.
            case ACTION_SET_GLOBAL_SPEED_LIMIT:
                long speed = intent.getLongExtra(EXTRA_SPEED_LIMIT, 0);
                setGlobalDownloadSpeedLimit(speed);
                break;
            case ACTION_STOP_GLOBAL_SPEED_LIMIT:
                stopGlobalDownloadSpeedLimit();
                break;
            // Unlike the global limit, this value goes to the downloader without a positive check,
            // so a missing extra sends 0 for the tag.
            case ACTION_SET_TASK_SPEED_LIMIT:
                long limit = intent.getLongExtra(EXTRA_SPEED_LIMIT, 0);
                setTaskDownloadSpeedLimit(intent.getStringExtra(EXTRA_TAG), limit);
                break;
            case ACTION_STOP_TASK_SPEED_LIMIT:
                String tagInfo = intent.getStringExtra(EXTRA_TAG);
                stopTaskDownloadSpeedLimit(tagInfo);
                break;
        }
        return START_NOT_STICKY;
    }

    /**
     * Removes the foreground notification when the app's task is swiped away; downloads are not
     * paused or cancelled here.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.i(TAG, "onTaskRemoved");
        stopForeground(true);
    }

    /**
     * Receivers are unregistered first so no Wi-Fi or progress broadcast reaches a destroyed
     * service, then every task is paused and the foreground notification is removed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        L.i(TAG, "onDestroy()");
        unregisteWifiChangeReceiver(mWifiChangeReceiver);
        unregisteDownloadInfoReceiver(mDownloadInfoReceiver);
        pauseAll();
        stopForeground(true);
    }

    /**
     * Both receivers are registered on the application context, so the unregister methods must use
     * that context too.
     */
    private void init() {
        mWifiChangeReceiver = new WifiChangeReceiver();
        mDownloadInfoReceiver = new DownloadInfoReceiver();
        registeWifiChangeReceiver(mWifiChangeReceiver);
        registeDownloadInfoReceiver(mDownloadInfoReceiver);
        DownloadUtils.initDownloadConfig(MTPApi.CONTEXT.getApplication());
    }

    /**
     * Flags true,true; the early return makes a command with no AppDownloadInfo a no-op.
     */
    private void downloadNotificationInstall(AppDownloadInfo appDownloadInfo, @NonNull String action) {
        if (appDownloadInfo == null || TextUtils.isEmpty(action)) {
            return;
        }

        DownloadRequest request = buildDownloadRequest(appDownloadInfo);
        DownloadCallBack downloadCallback = DownloadCallBack.buildDownloadCallBack(this, appDownloadInfo, action, true, true);
        normalDownload(appDownloadInfo, request, downloadCallback);
    }

    private void downloadNotificationNoInstall(AppDownloadInfo appDownloadInfo, String action) {
        if (appDownloadInfo == null || TextUtils.isEmpty(action)) {
            return;
        }
        DownloadRequest request = buildDownloadRequest(appDownloadInfo);
        DownloadCallBack downloadCallback = DownloadCallBack.buildDownloadCallBack(this, appDownloadInfo, action, true, false);
        normalDownload(appDownloadInfo, request, downloadCallback);
    }

    private void downloadNoNotificationInstall(AppDownloadInfo appDownloadInfo, String action) {
        if (appDownloadInfo == null || TextUtils.isEmpty(action)) {
            return;
        }

        DownloadRequest request = buildDownloadRequest(appDownloadInfo);
        DownloadCallBack downloadCallback = DownloadCallBack.buildDownloadCallBack(this, appDownloadInfo, action, false, true);
        normalDownload(appDownloadInfo, request, downloadCallback);
    }

    private void downloadNoNotificationNoInstall(AppDownloadInfo appDownloadInfo, String action) {
        if (appDownloadInfo == null || TextUtils.isEmpty(action)) {
            return;
        }
        DownloadRequest request = buildDownloadRequest(appDownloadInfo);
        DownloadCallBack downloadCallback = DownloadCallBack.buildDownloadCallBack(this, appDownloadInfo, action, false, false);
        normalDownload(appDownloadInfo, request, downloadCallback);
    }

    /**
     * The title is name plus suffix, e.g. "app" and ".apk" give "app.apk"; install and the folder
     * cleanup build the same name to find this file. new File throws NullPointerException when the
     * folder path is null, so callers must supply one.
     */
    static DownloadRequest buildDownloadRequest(AppDownloadInfo appDownloadInfo) {
        DownloadRequest request = new DownloadRequest.Builder()
                .setTitle(appDownloadInfo.getName() + appDownloadInfo.getFileSuffix())
                .setUri(appDownloadInfo.getUrl())
                .setFileMd5(appDownloadInfo.getFileMd5())
                .setFolder(new File(appDownloadInfo.getDownloadFolderDir()))
                .build();
        return request;
    }

    /**
     * When FP.empty reports the URL empty, the error is logged and no download starts; otherwise
     * the URL is passed as a separate argument beside the request that already holds it.
     */
    private void normalDownload(AppDownloadInfo appDownloadInfo, DownloadRequest request, DownloadCallBack downloadCallback) {
        if (FP.empty(appDownloadInfo.getUrl())) {
            MTPApi.LOGGER.error(TAG, "app info url is empty,app name:" + appDownloadInfo.getName());
            return;
        }
        MTPApi.LOGGER.info(TAG, "normalDownload,app url:" + appDownloadInfo.getUrl() + ",app name:" + appDownloadInfo.getName());
        HYDownLoader.getInstance().getMultiThreadDownloader().download(request, appDownloadInfo.getUrl(), downloadCallback);
    }

    /**
     * Cancels every task in the downloader with no tag filter.
     */
    private void cancelAll() {
        HYDownLoader.getInstance().getMultiThreadDownloader().cancelAll();
    }

    /**
     * A null or empty tag is ignored rather than passed to the downloader.
     */
    private void cancel(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            HYDownLoader.getInstance().getMultiThreadDownloader().cancel(tag);
        }
    }

    /**
     * Shared by ACTION_PAUSE_ALL, the Wi-Fi receiver and onDestroy.
     */
    private void pauseAll() {
        HYDownLoader.getInstance().getMultiThreadDownloader().pauseAll();
    }

    private void pause(String tag) {
        if (!TextUtils.isEmpty(tag)) {
            HYDownLoader.getInstance().getMultiThreadDownloader().pause(tag);
        }
    }

    /**
     * Installs the file at folder/name+suffix, the same path buildDownloadRequest sets as the
     * title inside the folder; a null info does nothing.
     */
    private void install(AppDownloadInfo appDownloadInfo) {
        if (appDownloadInfo != null) {
            Log.v(TAG, "install: " + appDownloadInfo.getName() + appDownloadInfo.getFileSuffix());
            DownloadUtils.installApp(MTPApi.CONTEXT.getApplication(), new File(appDownloadInfo.getDownloadFolderDir(), appDownloadInfo.getName() + appDownloadInfo.getFileSuffix()));
        }
    }

    /**
     * Only positive limits are applied; 0 or negative values leave the downloader untouched.
     */
    private void setGlobalDownloadSpeedLimit(long speedLimit) {
        if (speedLimit > 0) {
            HYDownLoader.getInstance().getMultiThreadDownloader().setGlobalSpeedLimit(speedLimit);
        }
    }

    private void stopGlobalDownloadSpeedLimit() {
        HYDownLoader.getInstance().getMultiThreadDownloader().stopGlobalSpeedLimit();
    }

    private void setTaskDownloadSpeedLimit(String tag, long speedLimit) {
        HYDownLoader.getInstance().getMultiThreadDownloader().setTaskSpeedLimit(tag, speedLimit);
    }

    private void stopTaskDownloadSpeedLimit(String tag) {
        HYDownLoader.getInstance().getMultiThreadDownloader().stopTaskSpeedLimit(tag);
    }

    /**
     * Both Wi-Fi actions are registered, but WifiChangeReceiver acts only on
     * NETWORK_STATE_CHANGED_ACTION.
     */
    protected void registeWifiChangeReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        MTPApi.CONTEXT.getApplication().registerReceiver(receiver, filter);
    }

    /**
     * Must be given the receiver registered above on the application context; unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered.
     */
    protected void unregisteWifiChangeReceiver(BroadcastReceiver receiver) {
        MTPApi.CONTEXT.getApplication().unregisterReceiver(receiver);
    }

    /**
     * LocalBroadcastManager delivers only broadcasts sent inside this process through the same
     * manager.
     */
    protected void registeDownloadInfoReceiver(BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_DOWNLOAD_BROAD_CAST);
        LocalBroadcastManager.getInstance(MTPApi.CONTEXT.getApplication()).registerReceiver(receiver, filter);

    }

    protected void unregisteDownloadInfoReceiver(BroadcastReceiver receiver) {
        LocalBroadcastManager.getInstance(MTPApi.CONTEXT.getApplication()).unregisterReceiver(receiver);
    }

    /**
     * wifi状态切换监听广播
     */
    private class WifiChangeReceiver extends BroadcastReceiver {

        /**
         * Every NetworkInfo state except CONNECTED pauses all tasks; CONNECTED falls through the
         * switch, so downloads are not resumed here and must be restarted by a new command.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            MTPApi.LOGGER.debug(TAG,"wifi change onReceive,action:"+intent.getAction());
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (parcelableExtra instanceof NetworkInfo) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    MTPApi.LOGGER.debug(TAG, "wifi change onReceive,state:" + state);
                    switch (state) {
                        case SUSPENDED:
                        case UNKNOWN:
                        case CONNECTING:
                        case DISCONNECTING:
                        case DISCONNECTED:
                        MTPApi.LOGGER.debug(TAG, "wifi change onReceive pause all");
                            pauseAll();
                            break;
                    }
                }
            }
        }
    }

    /**
     * Static, so it cannot reach the service instance and works only through the HYDownLoader
     * singleton.
     */
    private static class DownloadInfoReceiver extends BroadcastReceiver {

        public static final String TAG = "DownloadInfoReceiver";

        @Override
        public void onReceive(Context context, Intent intent) {
            Serializable info = intent.getSerializableExtra(EXTRA_APP_INFO);
            AppDownloadInfo appDownloadInfo;
            if (info != null) {
                appDownloadInfo = (AppDownloadInfo) info;
                // status 5: download finished
                if (appDownloadInfo.getStatus() == 5) {
                    MTPApi.LOGGER.verbose(TAG, " onReceive: 下载成功");
                    // Removes the callback kept under this URL once the download finishes, so the
                    // singleton no longer holds it.
                    HYDownLoader.getInstance().removeDownloadCallback(appDownloadInfo.getUrl());
                }
            }
        }
    }

    /**
     * 删除无用的文件
     *
     * @param appInfo 下载的文件的信息
     */
    public void deleteUselessFilesInNewThread(final AppDownloadInfo appInfo) {
        //每次只清理一次
        if (!mNeedCleanDir) {
            return;
        }
        // The flag is cleared on the calling thread before the worker starts, so a later command
        // in the same instance returns early even while the first cleanup is still running.
        mNeedCleanDir = false;
        // Runs on a plain thread so directory listing and deletes stay off the thread that runs
        // onStartCommand.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File dir = new File(appInfo.getDownloadFolderDir());
                // A missing folder is created and nothing is deleted.
                if (!dir.exists()) {
                    dir.mkdirs();
                } else if (dir.isDirectory() && dir.list().length > 2) {
                    // The filter is used only for its side effect: it deletes every entry whose
                    // name differs from name+suffix and returns false, so the returned array is
                    // empty and ignored. Cleanup runs only when the folder lists more than two
                    // entries, e.g. the target plus two others (three) leaves just the target,
                    // while two entries are left alone; File.delete does not remove a non-empty
                    // subfolder.
                    dir.listFiles(new FileFilter() {
                        @Override
                        public boolean accept(File pathname) {
                            if(!pathname.getName().equals(appInfo.getName() + appInfo.getFileSuffix())){
                                pathname.delete();
                            }
                            return false;
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Static queries delegate to the singleton downloader, so they answer without binding to or
     * starting the service.
     */
    public static boolean isTaskRunning(String tag) {
        return HYDownLoader.getInstance().getMultiThreadDownloader().isTaskRunning(tag);
    }

    /**
     * The log records the calling thread id alongside the existence query.
     */
    public static boolean isTaskExist(String tag) {
        MTPApi.LOGGER.debug(TAG,"isTaskExist is init multi,thread:"+Thread.currentThread().getId());
        return HYDownLoader.getInstance().getMultiThreadDownloader().isTaskExist(tag);
    }

    /**
     * Returns whatever progress value the downloader reports for the tag.
     */
    public static float getCurrentProgress(String tag) {
        return HYDownLoader.getInstance().getMultiThreadDownloader().getCurrentProgress(tag);
    }
}
