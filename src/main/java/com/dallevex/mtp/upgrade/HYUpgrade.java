/*
 * Checks, downloads and installs app upgrades, and reports download and install results to a
 * remote service. requestUpgradeInfo sends the update request with the last known response MD5
 * injected and saves the new one. checkIfNeedUpdate filters the response. upgradeApp either
 * installs an already downloaded, verified APK or starts a download through HYDownLoader, wrapping
 * the listener so that completion verifies the MD5, reports the result and optionally installs.
 * installUpgrade records the target version, build and rule in SharedPreferences before launching
 * the installer, so that a later checkToReportInstall can compare the running version against that
 * record. A Wi-Fi receiver is registered while downloads are pending and resumes them when the
 * network connects.
 */
package com.dallevex.mtp.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSCallback;
import com.dallevex.mtp.hyns.NSException;
import com.dallevex.mtp.hyns.NSResponse;
import com.dallevex.mtp.upgrade.api.AppUpdate;
import com.dallevex.mtp.upgrade.config.AppUpgradeInfo;
import com.dallevex.mtp.upgrade.config.UpgradeDialogStrategy;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoReq;
import com.dallevex.mtp.upgrade.data.GetAppUpdateInfoRsp;
import com.dallevex.mtp.upgrade.data.ReportAppUpdateResultReq;
import com.dallevex.mtp.upgrade.dialog.NewUpgradeDialog;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceListener;
import com.dallevex.mtp.upgrade.downloader.DownloadServiceWrapperListener;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.util.DownloadUtils;
import com.dallevex.mtp.upgrade.util.Md5Utils;
import com.dallevex.mtp.utils.DeviceUtils;
import com.dallevex.mtp.utils.FP;
import com.dallevex.mtp.utils.Ver;
import com.dallevex.mtp.utils.VersionUtil;

import java.io.File;
import java.util.HashSet;

/**
 * 版本更新工具类 提供下面几点能力 版本检测 App更新
 *
 */
public class HYUpgrade {
    public static final String TAG = "HYUpgrade";
    /**
     * Guards against overlapping install reports. It is set just before the request is enqueued
     * and reset by every callback and by the exception path.
     */
    private boolean isReporting = false;
    /**
     * True while mWifiChangeReceiver is not registered. upgradeApp clears it when registering, and
     * the last onCompleted sets it again when unregistering.
     */
    private boolean isUpgradeRelease = true;
    /**
     * Latest update response from this process. injectReqMD5 prefers its sMd5 over the value
     * persisted in preferences.
     */
    private GetAppUpdateInfoRsp mGetAppUpdateInfoRsp;
    /**
     * Upgrades whose download was started and has not completed yet. When it empties, the Wi-Fi
     * receiver is unregistered, and the receiver iterates it to resume tasks.
     */
    private HashSet<AppUpgradeInfo> mUpgradeList = new HashSet<AppUpgradeInfo>();

    public static final int ALLOW_SILENCE_DOWN = 1;
    /**
     * Preferences file holding the pending install record and the response MD5. A successful
     * install report clears every key in it.
     */
    public static final String SP_UPGRADE_SDK = "upgrade_sdk";
    public static final String SP_KEY_UPGRADE_VERSION = "upgrade_version";
    public static final String SP_KEY_UPGRADE_BUILD_NUMBER = "upgrade_build_number";
    public static final String SP_KEY_UPGRADE_RULE_ID = "upgrade_rule_id";
    public static final String SP_KEY_UPGRADE_MD5 = "upgrade_md5";
    private UpgradeDialogStrategy mUpgradeStrategy;

    /**
     * Holder idiom: the instance is created when HYUpgradeHolder is first loaded, on the first
     * call, and class initialisation makes that happen once.
     */
    public static HYUpgrade getInstance() {
        return HYUpgradeHolder.instance;
    }

    private static class HYUpgradeHolder {
        private static final HYUpgrade instance = new HYUpgrade();
    }

    /**
     * 删除已经下载好但是MD5校验失败的apk
     *
     */
    private void deleteDeprecatedApkFile(AppDownloadInfo downloadInfo) {
        boolean deleteState = false;
        // Same folder/name+suffix path that installUpgrade and md5Check use, so all three refer to
        // one APK file.
        File apkFile =
                new File(downloadInfo.getDownloadFolderDir(), downloadInfo.getName() + downloadInfo.getFileSuffix());
        if (apkFile.exists()) {
            deleteState = apkFile.delete();
        }
        // deleteState stays false when the file is already gone, so the error is logged both for a
        // missing file and for a failed delete.
        if (!deleteState) {
            MTPApi.LOGGER.error(TAG, "download failed and clean failed");
        }
    }

    /**
     * 判断是否需要更新
     */
    public boolean checkIfNeedUpdate(AppUpgradeInfo upgradeInfo) {
        // Returns true only when request and response are both present, iIsUpdate is 1, and the
        // local version is not reported bigger than sNewVersion.
        if (upgradeInfo == null) {
            return false;
        }
        MTPApi.LOGGER.info(TAG, "升级设置：" + upgradeInfo.toString());

        if (upgradeInfo.getResponseInfo() == null) {
            MTPApi.LOGGER.error(TAG, "参数错误，GetAppUpdateInfoRsp为null。");
            return false;
        }
        if (upgradeInfo.getRequestInfo() == null) {
            MTPApi.LOGGER.error(TAG, "参数错误，GetAppUpdateInfoReq为null。");
            return false;
        }
        if (upgradeInfo.getResponseInfo().iIsUpdate != 1) {
            MTPApi.LOGGER.verbose(TAG, "iIsUpdate != AppUpgradeInfo.NEED_UPDATE。");
            return false;
        }
        if (upgradeInfo.getResponseInfo() != null)
        // 判断版本号是否大于当前应用版本号，只升高版本
        {
            // Only upgrades to a version that is not lower are allowed. Ver.bigThan decides the
            // comparison, and any parse or lookup failure in the catch below counts as "no
            // update".
            try {
                if (VersionUtil.getLocalVer(MTPApi.CONTEXT.getApplication())
                        .bigThan(VersionUtil.getVerFromStr(upgradeInfo.getResponseInfo().sNewVersion))) {
                    return false;
                }
            } catch (Throwable e) {
                MTPApi.LOGGER.error(TAG, e);
                return false;
            }
        }
        return true;
    }

    /**
     * 监测中转缓存的信息 上报安装结果 上报成功之后清空缓存 规则
     */
    public void checkToReportInstall(final ReportAppUpdateResultReq reportAppUpdateResultReq) {
        // 防止重复上报 或者暂时无task可上报
        if (isReporting || reportAppUpdateResultReq == null) {
            return;
        }
        // Reads the record that markToReport wrote just before the installer was launched.
        final SharedPreferences sharedPreferences =
                MTPApi.CONTEXT.getApplication().getSharedPreferences(SP_UPGRADE_SDK, Context.MODE_PRIVATE);
        final String upgradeVersion = sharedPreferences.getString(SP_KEY_UPGRADE_VERSION, "");
        final int buildNmeber = sharedPreferences.getInt(SP_KEY_UPGRADE_BUILD_NUMBER, 0);
        final int rule_id = sharedPreferences.getInt(SP_KEY_UPGRADE_RULE_ID, 0);

        MTPApi.LOGGER.info(TAG, "checkToReportInstall VERSION: %s", upgradeVersion + "." + buildNmeber);
        // With the defaults "" and 0, an absent record or a rule id of 0 means nothing is pending,
        // and no request is sent.
        if (upgradeVersion == null || TextUtils.isEmpty(upgradeVersion) || rule_id == 0) {
            return;
        }
        // The stored rule id overrides whatever the caller put in the request, so the report
        // matches the upgrade that was actually installed.
        reportAppUpdateResultReq.iRuleId = rule_id;

        NSCallback<Void> nsCallback = new NSCallback<Void>() {
            @Override
            public void onCancelled() {
                isReporting = false;
            }

            // On success the whole preferences file is cleared. This removes the pending record,
            // so the next launch does not report again, and it also removes the stored response
            // MD5.
            @Override
            public void onResponse(NSResponse<Void> response) {
                // 上报成功之后清除缓存 防止反复上报
                sharedPreferences.edit().clear().commit();
                isReporting = false;
                MTPApi.LOGGER.info(TAG, "Install Result: 上报成功 - " + reportAppUpdateResultReq.iType);
            }

            // On failure the record is kept, so a later call reports again.
            @Override
            public void onError(NSException e) {
                // 上报失败 保留缓存
                MTPApi.LOGGER.error(TAG, "Install Result: 上报失败 - " + reportAppUpdateResultReq.iType);
                isReporting = false;
            }
        };
        // Set before the request goes out. If building or enqueuing throws, the catch resets it so
        // that later calls are not blocked forever.
        isReporting = true;
        // 监测安装版本与缓存中的版本是否一致
        try {
            Ver localVer = VersionUtil.getLocalVer(MTPApi.CONTEXT.getApplication());
            Ver needNewVer = VersionUtil.getVerFromStr(upgradeVersion);
            // Success needs both the version name and the build code to match. For example, stored
            // "2.4.1" with build 20401 and an installed 2.4.1 with code 20400 is reported as
            // INSTALL_FAIL.
            if (needNewVer != null && needNewVer.equals(localVer)
                    && DeviceUtils.getVersionCode(MTPApi.CONTEXT.getApplicationContext()) == buildNmeber) {
                // iType is sent as the enum ordinal, so reordering HYDownLoader.ReportType changes
                // the values the server receives.
                reportAppUpdateResultReq.iType = HYDownLoader.ReportType.INSTALL_SUCCESS.ordinal();
                reportUpgradeState(reportAppUpdateResultReq, nsCallback);
            } else {
                reportAppUpdateResultReq.iType = HYDownLoader.ReportType.INSTALL_FAIL.ordinal();
                reportUpgradeState(reportAppUpdateResultReq, nsCallback);
            }
        } catch (Throwable e) {
            isReporting = false;
            MTPApi.LOGGER.error(TAG, e);
        }
        // Logged even after the catch path, in which case no request was sent.
        MTPApi.LOGGER.info(TAG, " Install Request: 请求上报 - " + reportAppUpdateResultReq.iType);
    }

    public UpgradeDialogStrategy getUpgradeStrategy() {
        return mUpgradeStrategy;
    }

    /**
     * 根据升级数据设置升级提示框的不同显示
     */
    public void setUpgradeDialogStrategy(UpgradeDialogStrategy strategy) {
        this.mUpgradeStrategy = strategy;
    }

    /**
     * Listens for both Wi-Fi state and network state broadcasts, although the receiver only acts
     * on the latter. Registration errors are logged and swallowed.
     */
    protected void registeWifiChangeReceiver(BroadcastReceiver wifiChangeReceiver) {
        try {
            IntentFilter wifiChangeFilter = new IntentFilter();
            wifiChangeFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            wifiChangeFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            MTPApi.CONTEXT.getApplication().registerReceiver(wifiChangeReceiver, wifiChangeFilter);
        } catch (Throwable e) {
            MTPApi.LOGGER.error(TAG, e);
        }
    }

    /**
     * The record is written before the installer starts, because a successful install replaces the
     * running app and only the next launch can report it.
     */
    private void installUpgrade(AppUpgradeInfo upgradeInfo, AppDownloadInfo downloadInfo) {
        markToReport(upgradeInfo);

        DownloadUtils.installApp(MTPApi.CONTEXT.getApplication(),
                new File(downloadInfo.getDownloadFolderDir(), downloadInfo.getName() + downloadInfo.getFileSuffix()));
    }

    /**
     * Nothing is recorded without a version string, and checkToReportInstall then finds nothing to
     * report. commit writes synchronously before the installer is launched.
     */
    private void markToReport(AppUpgradeInfo upgradeInfo) {
        // 数据模型 有效性检验 版本号
        if (upgradeInfo.getResponseInfo() == null || TextUtils.isEmpty(upgradeInfo.getResponseInfo().sNewVersion)) {
            return;
        }
        SharedPreferences.Editor editor =
                MTPApi.CONTEXT.getApplication().getSharedPreferences(SP_UPGRADE_SDK, Context.MODE_PRIVATE).edit();
        editor.putString(SP_KEY_UPGRADE_VERSION, upgradeInfo.getResponseInfo().sNewVersion);
        editor.putInt(SP_KEY_UPGRADE_BUILD_NUMBER, upgradeInfo.getResponseInfo().iBuildNo);
        editor.putInt(SP_KEY_UPGRADE_RULE_ID, upgradeInfo.getResponseInfo().iRuleId);
        editor.commit();
        MTPApi.LOGGER.info(TAG, "markToReport VERSION: %s",
                upgradeInfo.getResponseInfo().sNewVersion + "." + upgradeInfo.getResponseInfo().iBuildNo);
    }

    /**
     * An empty expected MD5 means no check, and the method returns true. Otherwise the file hash
     * is compared case-insensitively with the expected value.
     */
    private boolean md5Check(GetAppUpdateInfoRsp upgradeInfo, AppDownloadInfo downloadInfo) {
        if (!FP.empty(upgradeInfo.getSFileMd5())) {
            String path = downloadInfo.getDownloadFolderDir() + "/" + downloadInfo.getName() + downloadInfo
                    .getFileSuffix();

            String currenrMD5 = Md5Utils.encryptFileMD5(path);
            if (upgradeInfo.getSFileMd5().equalsIgnoreCase(currenrMD5)) {
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * 上报下载结果
     */
    private void reportDownloadResult(AppUpgradeInfo upgradeInfo, final boolean succeed) {
        // Copies the identity fields of the original update request into the report. Both request
        // and response info must be non-null here.
        final ReportAppUpdateResultReq reportAppUpdateResultReq = new ReportAppUpdateResultReq();
        reportAppUpdateResultReq.sToken = upgradeInfo.getRequestInfo().sToken;
        reportAppUpdateResultReq.sGuid = upgradeInfo.getRequestInfo().sGuid;
        reportAppUpdateResultReq.sSystemInfo = upgradeInfo.getRequestInfo().sSystemInfo;
        reportAppUpdateResultReq.sAppId = upgradeInfo.getRequestInfo().sAppId;
        reportAppUpdateResultReq.sUA = upgradeInfo.getRequestInfo().sUA;

        reportAppUpdateResultReq.lUid = upgradeInfo.getRequestInfo().lUid;
        reportAppUpdateResultReq.iTokenType = upgradeInfo.getRequestInfo().iTokenType;

        reportAppUpdateResultReq.iRuleId = upgradeInfo.getResponseInfo().iRuleId;
        if (succeed) {
            reportAppUpdateResultReq.iType = HYDownLoader.ReportType.DOWNLOAD_SUCCESS.ordinal();
        } else {
            reportAppUpdateResultReq.iType = HYDownLoader.ReportType.DOWNLOAD_FAIL.ordinal();
        }
        MTPApi.LOGGER.info(TAG, "Download Request: 请求上报 - " + reportAppUpdateResultReq.iType);
        // Download reports are sent once. Failures are only logged and the result is not kept for
        // a retry.
        reportUpgradeState(reportAppUpdateResultReq, new NSCallback<Void>() {
            @Override
            public void onCancelled() {
            }

            @Override
            public void onError(NSException e) {
                MTPApi.LOGGER.error(TAG, "Download Result: 上报失败 - " + reportAppUpdateResultReq.iType);
            }

            @Override
            public void onResponse(NSResponse<Void> response) {
                MTPApi.LOGGER.info(TAG, "Download Result: 上报成功 - " + reportAppUpdateResultReq.iType);
            }
        });
    }

    /**
     * 请求上报升级状态
     */
    public void reportUpgradeState(final ReportAppUpdateResultReq appUpdateResultReq,
            final NSCallback<Void> nsCallback) {
        // Asynchronous: the result arrives only through nsCallback.
        NS.get(AppUpdate.class).reportAppUpdateResult(appUpdateResultReq).enqueue(nsCallback);
    }

    /**
     * 请求更新接口
     *
     * @param nsCallback App启动后调用该接口
     */
    public void requestUpgradeInfo(final GetAppUpdateInfoReq updateReq,
            final NSCallback<GetAppUpdateInfoRsp> nsCallback) {
        // Sends the MD5 from the previous response with the request.
        injectReqMD5(updateReq);
        NS.get(AppUpdate.class).getAppUpdateInfo(updateReq).enqueue(new NSCallback<GetAppUpdateInfoRsp>() {
            @Override
            public void onCancelled() {
                if (nsCallback != null) {
                    nsCallback.onCancelled();
                }
            }

            @Override
            public void onError(NSException e) {
                if (nsCallback != null) {
                    nsCallback.onError(e);
                }
            }

            @Override
            public void onResponse(NSResponse<GetAppUpdateInfoRsp> response) {
                // Replaces the cached response even when the data is null, and a null response
                // makes injectReqMD5 fall back to preferences.
                mGetAppUpdateInfoRsp = response.getData();
                // The MD5 is persisted so that after a restart, when mGetAppUpdateInfoRsp is null,
                // injectReqMD5 can still send it.
                if (mGetAppUpdateInfoRsp != null && mGetAppUpdateInfoRsp.sMd5 != null) {
                    // 保存md5值，供下次请求更新使用
                    SharedPreferences sharedPreferences =
                            MTPApi.CONTEXT.getApplication().getSharedPreferences(SP_UPGRADE_SDK, Context.MODE_PRIVATE);

                    sharedPreferences.edit().putString(SP_KEY_UPGRADE_MD5, mGetAppUpdateInfoRsp.sMd5).commit();
                }

                if (nsCallback != null) {
                    nsCallback.onResponse(response);
                }
            }
        });
    }

    /**
     * Any error from unregistering, such as for a receiver that is not registered, is logged and
     * ignored.
     */
    protected void unregisteWifiChangeReceiver(BroadcastReceiver wifiChangeReceiver) {
        try {
            MTPApi.CONTEXT.getApplication().unregisterReceiver(wifiChangeReceiver);
        } catch (Throwable e) {
            MTPApi.LOGGER.error(TAG, e);
        }
    }

    /**
     * 升级(无UI)
     */
    public void upgradeApp(AppUpgradeInfo upgradeInfo, DownloadServiceListener callback) {
        // Always runs checkIfNeedUpdate first.
        upgradeApp(upgradeInfo, callback, true);
    }

    /**
     * 展示带Dialog的更新提示
     */
    public void upgradeAppWithDialog(AppUpgradeInfo upgradeInfo, Activity activity) {
        // The dialog is shown only when an update is actually needed.
        if (!checkIfNeedUpdate(upgradeInfo)) {
            return;
        }
        NewUpgradeDialog.showInstance(activity, upgradeInfo);
    }

    /**
     * 升级
     */
    public void upgradeApp(final AppUpgradeInfo upgradeInfo, DownloadServiceListener callback,
            boolean needCheckUpdate) {
        // Passing false skips checkIfNeedUpdate, and upgradeInfo must then still be non-null.
        if (needCheckUpdate && !checkIfNeedUpdate(upgradeInfo)) {
            return;
        }
        // A running task for the same URL is not started twice. The user gets a toast instead.
        if (HYDownLoader.getInstance().getMultiThreadDownloader().isTaskRunning(upgradeInfo.getUrl())) {
            // 任务正在执行
            Toast.makeText(MTPApi.CONTEXT.getApplication(), R.string.upgrade_start_download, Toast.LENGTH_SHORT).show();
            return;
        }
        final AppDownloadInfo downloadInfo = DownloadUtils.transfomerRspToInfo(upgradeInfo);
        boolean showNotification = upgradeInfo.isNotiveficationShow();
        if (downloadInfo == null) {
            MTPApi.LOGGER.error(TAG, "upgradeApp but downloadInfo info null");
            return;
        }
        // An already finished download is never downloaded again. A verified file is installed,
        // while a failed one is deleted, and only a later call then starts a fresh download.
        if (DownloadUtils.isFinishedDownloadFile(MTPApi.CONTEXT.getApplication(), downloadInfo)) {
            // 已存在下载完成的安装包：MD5校验通过则拉起安装，校验失败则删除安装包
            if (md5Check(upgradeInfo.getResponseInfo(), downloadInfo)) {
                MTPApi.LOGGER.info(TAG, "filemd5 safe, ready to intall");
                installUpgrade(upgradeInfo, downloadInfo);
            } else {
                MTPApi.LOGGER.info(TAG, "filemd5 error, delete apk now");
                deleteDeprecatedApkFile(downloadInfo);
            }
            return;
        }

        final DownloadServiceListener downloadServiceListener;
        // Added before the download starts, so the Wi-Fi receiver can resume it if the network
        // drops.
        mUpgradeList.add(upgradeInfo);
        // The receiver is registered once per batch of pending upgrades, not on every call.
        if (isUpgradeRelease) {
            isUpgradeRelease = false;
            registeWifiChangeReceiver(mWifiChangeReceiver);
        }
        // When the caller passes the callback the downloader already holds for this URL, as the
        // Wi-Fi receiver does, it is reused as-is. Any other callback, null included, is wrapped
        // with the completion handling below.
        if (callback == null || !callback.equals(
                HYDownLoader.getInstance().getDownloaderCallback(downloadInfo.getUrl()))) {
            downloadServiceListener = new DownloadServiceWrapperListener(callback) {
                @Override
                public void onCompleted() {
                    // After the wrapped listener's own completion handling, this upgrade leaves
                    // the pending set, and the last one to finish unregisters the receiver.
                    super.onCompleted();
                    mUpgradeList.remove(upgradeInfo);
                    if (mUpgradeList.isEmpty()) {
                        isUpgradeRelease = true;
                        unregisteWifiChangeReceiver(mWifiChangeReceiver);
                    }
                    // Verification runs on the finished file, and the download is reported as
                    // failed when the hash does not match.
                    if (md5Check(upgradeInfo.getResponseInfo(), downloadInfo)) {
                        MTPApi.LOGGER.info(TAG, "filemd5 safe, ready to intall");
                        reportDownloadResult(upgradeInfo, true);
                        // Without auto-install the verified file is kept, and a later upgradeApp
                        // call finds it finished and installs it.
                        if (upgradeInfo.isAutoInstall()) {
                            installUpgrade(upgradeInfo, downloadInfo);
                        }
                    } else {
                        reportDownloadResult(upgradeInfo, false);
                        MTPApi.LOGGER.info(TAG, "filemd5 error, delete apk now");
                        deleteDeprecatedApkFile(downloadInfo);
                    }
                }
            };
        } else {
            downloadServiceListener = callback;
        }

        HYDownLoader.getInstance()
                .intentDownloadApk(downloadInfo, showNotification, false, downloadServiceListener);
    }

    /**
     * The in-memory response wins. Preferences are read only when no response arrived in this
     * process, and an empty stored value leaves sMd5 as the caller set it.
     */
    private void injectReqMD5(GetAppUpdateInfoReq updateReq) {
        if (mGetAppUpdateInfoRsp != null) {
            updateReq.sMd5 = mGetAppUpdateInfoRsp.sMd5;
        } else {
            SharedPreferences sharedPreferences =
                    MTPApi.CONTEXT.getApplication().getSharedPreferences(SP_UPGRADE_SDK, Context.MODE_PRIVATE);
            String md5 = sharedPreferences.getString(SP_KEY_UPGRADE_MD5, "");
            if (!TextUtils.isEmpty(md5)) {
                updateReq.sMd5 = md5;
            }
        }
    }

    /**
     * WIFI状态改变之后是否开始下载或者取消！
     */
    private WifiChangeReceiver mWifiChangeReceiver = new WifiChangeReceiver();

    /**
     * Resumes pending upgrade downloads when the network reports CONNECTED.
     */
    private class WifiChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            MTPApi.LOGGER.debug(TAG, "wifi change onReceive,action:" + intent.getAction());
            // Only network state broadcasts are inspected, and Wi-Fi state broadcasts are just
            // logged above.
            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                if (parcelableExtra instanceof NetworkInfo) {
                    NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                    NetworkInfo.State state = networkInfo.getState();
                    MTPApi.LOGGER.debug(TAG, "wifi change onReceive,state:" + state);
                    switch (state) {
                        case CONNECTED:
                            try {
                                // Restarts tasks the downloader knows but is not running. Each one
                                // goes through upgradeApp with the callback the downloader already
                                // holds, so no new wrapper is created.
                                if (!mUpgradeList.isEmpty()) {
                                    for (AppUpgradeInfo info : mUpgradeList) {
                                        if (HYDownLoader.getInstance()
                                                .getMultiThreadDownloader()
                                                .isTaskExist(info.getUrl())
                                                && !HYDownLoader.getInstance()
                                                .getMultiThreadDownloader()
                                                .isTaskRunning(info.getUrl())) {
                                            // 开启或继续下载
                                            HYUpgrade.getInstance()
                                                    .upgradeApp(info,
                                                            HYDownLoader.getInstance()
                                                                    .getDownloaderCallback(info.getUrl()));
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // A failure in one pass is logged, and the next connect broadcast
                                // tries again.
                                MTPApi.LOGGER.error(TAG, e);
                            }
                            break;
                        case CONNECTING:
                        case DISCONNECTING:
                        case DISCONNECTED:
                        case SUSPENDED:
                        case UNKNOWN:
                            // These states are only logged, and this receiver does not pause
                            // anything itself.
                            MTPApi.LOGGER.debug(TAG, "wifi change onReceive pause all");
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }
}
