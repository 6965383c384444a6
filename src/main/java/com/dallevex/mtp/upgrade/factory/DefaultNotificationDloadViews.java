/*
 * Notification RemoteViews that redraw themselves for each download event. Each callback writes
 * the large icon, the file name, a status line, a size detail and the progress bar, then sets up
 * the single action button. While connecting, starting or progressing, the button shows a pause
 * image wired to the DownloadUtils pause intent. After a pause or a failure it shows a resume
 * image wired to the resume intent. It is hidden on completion and on cancellation. Status strings
 * are read through MTPApi.CONTEXT's application, so that context must be available before any
 * callback runs.
 */
package com.dallevex.mtp.upgrade.factory;

import android.os.Parcel;
import android.view.View;
import android.widget.RemoteViews;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.downloader.R;
import com.dallevex.mtp.upgrade.entity.AppDownloadInfo;
import com.dallevex.mtp.upgrade.util.DownloadUtils;

/*
 *  每一个remoteviews 的封装
 *
 */
public class DefaultNotificationDloadViews extends NotificationDLViews {

    /**
     * Returned by getSmallIconImageResId and never drawn into this layout; only the large icon
     * fills iv_icon.
     */
    private int mSmallIconResId = R.drawable.mtp_huya_notification_icon;
    /**
     * 大图标Icon
     */
    private int mNotificationIconResId = R.drawable.remoteviews_notification_icon;

    /***
     * constructor
     * @param packageName
     */
    public DefaultNotificationDloadViews(String packageName) {
        // Inflates remoteviews_download_notification for the given package; this is the
        // constructor the default factory uses.
        super(packageName, R.layout.remoteviews_download_notification);
    }

    /**
     * 下载错误设置通知栏
     */
    @Override
    public void downloadFailed(String error, AppDownloadInfo downloadInfo, String tag){
        // Reads the icon through the getter, so a call to setNotificationIconResId, or an override
        // of the getter, takes effect here.
        setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        setTextViewText(R.id.tv_name, downloadInfo.getName());
        // The error text takes the place of the speed line.
        setTextViewText(R.id.tv_speed, error);
        setTextViewText(R.id.tv_detail, downloadInfo.getDownloadPerSize());
        // The bar keeps the last stored progress, rounded. The false flag keeps it determinate.
        setProgressBar(R.id.download_progressbar, 100, downloadInfo.getIntProgress(), false);

        int buttonID = R.id.ibtn_download;
        setImageViewResource(buttonID, R.drawable.background_to_resume_selector);
        // The tag is handed through unchanged to the resume intent.
        setOnClickPendingIntent(buttonID, DownloadUtils.getResumePendingIntent(downloadInfo, tag));
        setViewVisibility(buttonID, View.VISIBLE);
    }

    @Override
    public int getNotificationIconResId() {
        return mNotificationIconResId;
    }

    @Override
    public int getSmallIconImageResId() {
        return mSmallIconResId;
    }

    /**
     * 下载完成设置通知栏
     */
    @Override
    public void onCompleted(AppDownloadInfo downloadInfo) {
        setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        setTextViewText(R.id.tv_name, downloadInfo.getName());
        setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_compeleted));
        setTextViewText(R.id.tv_detail, downloadInfo.getDownloadPerSize());
        // Forced to full, whatever progress the info object holds.
        setProgressBar(R.id.download_progressbar, 100, 100, false);
        // With the button gone, the finished notification offers no action.
        setViewVisibility(R.id.ibtn_download, View.GONE);
    }


    @Override
    public void onConnected(AppDownloadInfo downloadInfo) {
        setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        setTextViewText(R.id.tv_name, downloadInfo.getName());
        setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_waiting));
        // Cleared because no size is known yet while waiting.
        setTextViewText(R.id.tv_detail, "");
        setProgressBar(R.id.download_progressbar, 100, downloadInfo.getIntProgress(), false);

        int buttonID = R.id.ibtn_download;
        setImageViewResource(buttonID, R.drawable.background_to_pause_selector);
        setViewVisibility(buttonID, View.VISIBLE);
        // Writes the same content as onConnecting; only the order of the button calls differs.
        setOnClickPendingIntent(buttonID, DownloadUtils.getPausePendingIntent(downloadInfo));
    }

    /**
     * 连接中设置通知栏状态
     */
    @Override
    public void onConnecting(AppDownloadInfo downloadInfo) {
        setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        setTextViewText(R.id.tv_name, downloadInfo.getName());
        setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_waiting));
        setTextViewText(R.id.tv_detail, "");
        setProgressBar(R.id.download_progressbar, 100, downloadInfo.getIntProgress(), false);

        int beginPauseId = R.id.ibtn_download;
        setImageViewResource(beginPauseId, R.drawable.background_to_pause_selector);
        setOnClickPendingIntent(beginPauseId, DownloadUtils.getPausePendingIntent(downloadInfo));
        setViewVisibility(beginPauseId, View.VISIBLE);
    }

    /**
     * 暂停设置通知栏状态
     */
    @Override
    public void onDownLoadPause(AppDownloadInfo downloadInfo, String tag) {
        setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        setTextViewText(R.id.tv_name, downloadInfo.getName());
        // The progress bar still shows the stored progress, so a paused download keeps its
        // position on screen.
        setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_pause));
        setTextViewText(R.id.tv_detail, downloadInfo.getDownloadPerSize());
        setProgressBar(R.id.download_progressbar, 100, downloadInfo.getIntProgress(), false);

        int stopResetId = R.id.ibtn_download;
        setImageViewResource(stopResetId, R.drawable.background_to_resume_selector);
        setOnClickPendingIntent(stopResetId, DownloadUtils.getResumePendingIntent(downloadInfo, tag));
        setViewVisibility(stopResetId, View.VISIBLE);
    }

    /**
     * 下载取消,设置通知栏状态
     */
    @Override
    public void onDownloadCanceled(AppDownloadInfo downloadInfo) {
        setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        setTextViewText(R.id.tv_name, downloadInfo.getName());
        // The progress bar is not touched, so it keeps whatever value the previous update left.
        setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_cancel));
        setTextViewText(R.id.tv_detail, "");
        setViewVisibility(R.id.ibtn_download, View.GONE);
    }

    /**
     * 更新进度,设置通知栏状态
     */
    @Override
    public void onProgress(float progress, AppDownloadInfo downloadInfo) {
        setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        setTextViewText(R.id.tv_name, downloadInfo.getName());
        setTextViewText(R.id.tv_speed, downloadInfo.getDownloadSpeed());
        setTextViewText(R.id.tv_detail, downloadInfo.getDownloadPerSize());
        // Uses the progress argument rather than the one stored in downloadInfo; for example, 57.5
        // draws 58.
        setProgressBar(R.id.download_progressbar, 100,Math.round(progress), false);

        int buttonID = R.id.ibtn_download;
        setImageViewResource(buttonID, R.drawable.background_to_pause_selector);
        setViewVisibility(buttonID, View.VISIBLE);
        setOnClickPendingIntent(buttonID, DownloadUtils.getPausePendingIntent(downloadInfo));
    }

    /**
     * 开始下载,设置通知栏状态
     */
    @Override
    public void onStart(AppDownloadInfo downloadInfo) {
        setImageViewResource(R.id.iv_icon, getNotificationIconResId());
        setTextViewText(R.id.tv_name, downloadInfo.getName());
        setTextViewText(R.id.tv_speed, MTPApi.CONTEXT.getApplication().getString(R.string.download_waiting));
        setTextViewText(R.id.tv_detail, "");

        int beginPauseId = R.id.ibtn_download;
        setImageViewResource(beginPauseId, R.drawable.background_to_pause_selector);
        setProgressBar(R.id.download_progressbar, 100, downloadInfo.getIntProgress(), false);
        setOnClickPendingIntent(beginPauseId, DownloadUtils.getPausePendingIntent(downloadInfo));
        setViewVisibility(beginPauseId, View.VISIBLE);
    }


    /**
     * 自定义图标设置
     */
    public void setNotificationIconResId(int notificationIconResId) {
        // Applies only to later callbacks, since each one reads the icon through the getter; views
        // already pushed keep the old icon until the next update.
        this.mNotificationIconResId = notificationIconResId;
    }

    public void setSmallIconImageID(int id) {
        this.mSmallIconResId = id;
    }


    /**
     * @param layoutId
     * @param expandedViews
     */
    public DefaultNotificationDloadViews(RemoteViews layoutId, RemoteViews expandedViews) {
        // Passes both layouts straight to the parent. The icon fields still take their default
        // values from the field initializers.
        super(layoutId, expandedViews);
    }

    /**
     * @param layoutId
     */
    public DefaultNotificationDloadViews(RemoteViews layoutId) {
        super(layoutId);
    }

    /**
     * Rebuilds the views from a parcel through the parent. The field initializers still give the
     * icon fields their defaults here too.
     */
    public DefaultNotificationDloadViews(Parcel parcel) {
        super(parcel);
    }

}
