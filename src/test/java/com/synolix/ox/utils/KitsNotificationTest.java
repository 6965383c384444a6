package com.synolix.ox.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ox.R;
import com.synolix.ox.OXBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * A received push shown as the app shows it: Kits.OXNotification with a NotificationBean whose
 * data carries the URL to open.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class KitsNotificationTest {

    @Test
    public void pushIsShownAndItsTapOpensTheTargetWithUrlAndPushId() {
        Application app = RuntimeEnvironment.getApplication();
        NotificationActionBean action = new NotificationActionBean();
        action.setUrl("hive://hive.com?objectType=110&objectId=42");
        Kits.OXNotification.NotificationBean bean = new Kits.OXNotification.NotificationBean(
                7L, R.drawable.ox_ic_default_color, "title", "content", Activity.class, action, 3, true);

        Kits.OXNotification.showNotification(app, bean);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("title", shadowOf(notification).getContentTitle().toString());
        assertEquals("content", shadowOf(notification).getContentText().toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel(notification.getChannelId()).getImportance());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(Activity.class.getName(), tap.getComponent().getClassName());
        assertEquals("hive://hive.com?objectType=110&objectId=42", tap.getDataString());
        assertEquals(7L, tap.getLongExtra("pushId", 0));
    }
}
