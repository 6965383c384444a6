package com.dallevex.hive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dallevex.hive.home.HomeActivity;
import com.dallevex.hive.launch.LauncherActivity;
import com.dallevex.hive.launch.ThirdPartyActivity;
import com.dallevex.hive.live.FragmentLiveListParams;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.util.Constant;
import com.dallevex.mtp.furion.core.Furion;
import com.dallevex.mtp.furion.core.cache.Warehouse;
import com.dallevex.mtp.push.HuyaPushSdk;
import com.dallevex.mtp.push.wrapper.api.IPushWrapper;
import com.dallevex.mtp.pushsvc.services.RemoteService;
import com.dallevex.mtp.pushsvc.thirdparty.HuaweiPushService;
import com.duowan.HUYA.PhonePushNotice;
import com.synolix.ox.ui.OXBaseActivity;

import java.util.function.BooleanSupplier;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A push reaches the started app: the app shows it and a tap opens the live room it names,
 * through the app's own notification and through the push service's.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: Furion starts once per process.
@Config(instrumentedPackages = {"com.dallevex.hive.launch"})
public class PushNotificationTest {

    /** An anchor who is live in the server's data. */
    private static final long ANCHOR = 10001;

    /**
     * The app as the launcher leaves it (behind the signature check, which refuses here): the
     * server replacement, hyHalConfig pointing NS at it, consent given, the framework started.
     */
    static App startApp() throws Exception {
        HiveTestEnv.startApp();
        LauncherActivity.launchedFromDesktop = true;
        await(() -> Furion.isSDKInitDone(IPushWrapper.class));
        return (App) RuntimeEnvironment.getApplication();
    }

    /** Lets the main looper and the app's requests run until the condition holds, each check once. */
    static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 400 && !met; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    /** The anchor of the live room that the app started last. */
    private static long openedRoom(App app) throws InterruptedException {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().equals(HiveLiveActivity.class.getName()));
        FragmentLiveListParams params = (FragmentLiveListParams) started[0].getSerializableExtra("EXTRA_OBJECT");
        assertEquals(Constant.LiveSource.NOTIFICATION, params.getLiveSource());
        return params.getCurLivingInfo().getSimpleUser().getUserId();
    }

    @Test
    public void aPushIsShownAndItsTapOpensTheLiveRoom() throws Exception {
        App app = startApp();
        // a vendor's token, and the user who logs in: the token is bound to the user
        Robolectric.setupService(HuaweiPushService.class).onNewToken("hw-token");
        Warehouse.INSTANCE.setUid(42L);
        String bizId = HuyaPushSdk.getInstace().getAppId();
        await(() -> "hw-token".equals(HiveServer.pushTokens(bizId, 42).get(2)));

        PhonePushNotice notice = new PhonePushNotice();
        notice.sTitle = "开播了";
        notice.sAlert = "你关注的主播开播了";
        notice.sAction = "live://uid=" + ANCHOR;
        notice.lPushId = 77;
        await(() -> HiveServer.pushToUser(bizId, 42, 1025501, notice) == 1);

        // the app's own notification, whose tap goes through ThirdPartyActivity
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> shadowOf(nm).getAllNotifications().size() == 1);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("开播了", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("你关注的主播开播了", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel(shown.getChannelId()).getImportance());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ThirdPartyActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(77L, tap.getLongExtra("pushId", 0));
        Robolectric.buildActivity(ThirdPartyActivity.class, tap).setup();
        assertEquals(ANCHOR, openedRoom(app));

        // the push service's notification, tapped while the app's home is open: App.onEvent
        OXBaseActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent command = new Intent(app, RemoteService.class)
                .putExtra("PushNotificationCmdType", "PushNotificationCmdStartApp")
                .putExtra("PushNotificationArgTitle", "开播了")
                .putExtra("PushNotificationArgText", "主播开播了")
                .putExtra("PushNotificationArgPkgName", app.getPackageName())
                .putExtra("PushNotificationMsgID", 9L)
                .putExtra("PushNotificationArgPayload", ("{\"action\":\"live://uid=" + ANCHOR + "\"}").getBytes())
                .putExtra("PushNotificationExtraIntent", new Intent().putExtra("PushNotificationMsgID", 9L));
        Robolectric.buildService(RemoteService.class, command).create().startCommand(0, 1);
        Notification service = shadowOf(nm).getAllNotifications().stream()
                .filter(n -> "主播开播了".equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        Robolectric.buildService(RemoteService.class, shadowOf(service.contentIntent).getSavedIntent())
                .create().startCommand(0, 2);
        assertEquals(ANCHOR, openedRoom(app));
        home.finish();
    }
}
