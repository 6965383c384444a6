/*
 * Builds the default download notification views and tints their text and background to match the
 * system notification theme, serving as the RemoteViewsFactory for HYDownLoader.
 */
package com.dallevex.mtp.upgrade.factory;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.downloader.R;
import com.dallevex.mtp.upgrade.HYDownLoader;
import com.dallevex.mtp.upgrade.notification.NotificationColorUtils;
import com.dallevex.mtp.upgrade.util.DownloadUtils;

public class DefaultRemoteViewFactory implements HYDownLoader.RemoteViewsFactory<DefaultNotificationDloadViews>  {
    public static final String TAG = "DefaultRemoteViewFactory";


    public DefaultRemoteViewFactory() {

    }

    /**
     * Creates a fresh instance on every call. Tinting happens only when a theme bean with a
     * non-zero title color is found; otherwise the layout keeps its own colors.
     */
    @NonNull
    public static DefaultNotificationDloadViews obtainRemoteViews() {
        DefaultNotificationDloadViews defaultNotificationDloadViews = new DefaultNotificationDloadViews(MTPApi.CONTEXT.getApplication().getPackageName());
        NotificationColorUtils.SystemNotificationBean systemNotificationBean = NotificationColorUtils.getNotificationTitleColor(MTPApi.CONTEXT.getApplication());
        if (systemNotificationBean != null && systemNotificationBean.mTitleColor != 0) {
            MTPApi.LOGGER.info(TAG, "foundTitleColor isDarkNotificationTheme=%b", systemNotificationBean.isDarkNotificationTheme);
            defaultNotificationDloadViews.setInt(R.id.tv_name, "setTextColor", systemNotificationBean.mTitleColor);
            defaultNotificationDloadViews.setInt(R.id.tv_detail, "setTextColor", systemNotificationBean.mContentColor == 0 ? systemNotificationBean.mTitleColor : systemNotificationBean.mContentColor);
            defaultNotificationDloadViews.setInt(R.id.tv_speed, "setTextColor", systemNotificationBean.mContentColor == 0 ? systemNotificationBean.mTitleColor : systemNotificationBean.mContentColor);

            // On a light theme the background is white, except on MIUI, where it is set to 0,
            // which is fully transparent.
            if (!systemNotificationBean.isDarkNotificationTheme) {
                if(DownloadUtils.checkIsMiuiRom()) {
                    defaultNotificationDloadViews.setInt(R.id.notification_container, "setBackgroundColor", 0);
                } else {
                    defaultNotificationDloadViews.setInt(R.id.notification_container, "setBackgroundColor", Color.WHITE);
                }
            } else {
                // On a dark theme the background is made fully transparent, so the system's dark
                // background shows through.
                defaultNotificationDloadViews.setInt(R.id.notification_container, "setBackgroundColor", 0);
            }
        }
        return defaultNotificationDloadViews;
    }

    @Override
    public DefaultNotificationDloadViews getRemoteView() {
        // Delegates without caching, so each request gets newly built and newly tinted views.
        return DefaultRemoteViewFactory.obtainRemoteViews();
    }
}
