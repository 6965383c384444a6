/*
 * Creates an Android notification channel from a simple holder of id, name and description.
 * createChannel sets low importance and turns on lights and vibration with a fixed pattern.
 * Callers must check for API level 26 themselves: @TargetApi only silences lint, and
 * android.app.NotificationChannel does not exist below that level.
 */
package com.dallevex.mtp.push;

import android.annotation.TargetApi;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannel {
    public static class Channel {
        public String channelId;
        public String name;
        public String channeDesc;

        public Channel(String channelId, String name, String channeDesc) {
            this.channelId = channelId;
            this.name = name;
            this.channeDesc = channeDesc;
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static void createChannel(Context context, Channel channel) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        android.app.NotificationChannel notificationChannel = new android.app.NotificationChannel(
                channel.channelId, channel.name, NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(channel.channeDesc);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        // Values alternate between off and on durations in milliseconds, starting with a 100 ms
        // pause.
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
        notificationManager.createNotificationChannel(notificationChannel);
    }
}
