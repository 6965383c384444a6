/*
 * Posts one system notification per call, and tapping it starts RemoteService with the caller's
 * real intent, extra intent and payload attached as extras. On Android O and later it first
 * creates a high-importance channel and builds against it, while earlier versions use the builder
 * without a channel. Each call takes the next ID from a per-instance counter and uses it as both
 * the notification ID and the PendingIntent request code.
 */
package com.dallevex.mtp.pushsvc;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dallevex.mtp.push.R;
import com.dallevex.mtp.pushsvc.services.RemoteService;
import com.dallevex.mtp.pushsvc.util.PushLog;

public class PushNotificationCreator {
    private Context mContext = null;
    /**
     * Starts at 1 and grows by one per call, so the first notification uses 1 and the second uses
     * 2. Distinct request codes keep each PendingIntent separate, since extras alone do not make
     * intents differ and FLAG_UPDATE_CURRENT would otherwise overwrite an earlier notification's
     * extras.
     */
    private int mMessageNotificationID = 1;
    private static String CHANNEL_ID = "default";
    private static CharSequence CHANNEL_NAME = "自建通道消息";

    public PushNotificationCreator(Context context) {
        mContext = context;
    }

    public void popUpNotification(String ticker, String title, String msg, Intent realIntent,
                                  byte[] payload, Intent extraIntent) {
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(mContext, RemoteService.class);
        intent.putExtra("PushNotificationRealIntent", realIntent);
        intent.putExtra("PushNotificationExtraIntent", extraIntent);
        intent.putExtra("NotificationPayload", payload);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            builder = new Notification.Builder(mContext, CHANNEL_ID);
            if (nm != null) {
                nm.createNotificationChannel(channel);
            }
        } else {
            //noinspection deprecation
            builder = new Notification.Builder(mContext);
        }
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setTicker(ticker);
        builder.setContentTitle(title);
        builder.setContentText(msg);

        builder.setWhen(System.currentTimeMillis());
        builder.setAutoCancel(true);
        builder.setContentIntent(PendingIntent.getService(mContext, mMessageNotificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT));

        Notification notify = builder.getNotification();
        notify.flags |= Notification.FLAG_AUTO_CANCEL;
        // Assigning rather than or-ing leaves sound as the only default.
        notify.defaults = Notification.DEFAULT_SOUND;

        PushLog.inst().log("PushNotificationCreator popUpNotification start notify");
        if (nm != null) {
            nm.notify(mMessageNotificationID, notify);
        }
        // Runs even when the manager is null and nothing was posted.
        mMessageNotificationID++;
    }
}
