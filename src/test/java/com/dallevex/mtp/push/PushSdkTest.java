/*
 * Drives the push SDK under Robolectric against the HiveServer stub. setUp starts NS and
 * initialises HuyaPushSdk only if it has not been already: build, then setCallback, then init. It
 * then registers a Received collector on the default EventBus. Each test follows one path a push
 * can take: the service started after the fallback timeout, a server push over the long link, a
 * vendor pass-through message, and the push service's notification command. Results are checked in
 * the collector's queues, the shadow application and NotificationManager, or the stub's records.
 * tearDown unregisters the collector and stops the stub.
 */
package com.dallevex.mtp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.push.wrapper.impl.PushCallback;
import com.dallevex.mtp.push.wrapper.impl.NotificationClickedMessage;
import com.dallevex.mtp.push.wrapper.impl.PushMessageReceivedMessage;
import com.dallevex.mtp.pushsvc.services.RemoteService;
import com.dallevex.mtp.pushsvc.PushMgr;
import com.dallevex.mtp.pushsvc.PushService;
import com.dallevex.mtp.pushsvc.thirdparty.PushUmengPushReceiver;
import com.duowan.HUYA.PhonePushNotice;
import com.umeng.message.entity.UMessage;

import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import hivestub.HiveServer;

/**
 * The push SDK as PushWrapper starts it: built, given PushCallback, then initialised.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushSdkTest {

    /**
     * The SDK is built with this id, and the stub's pushTokens and pushToUser are queried with the
     * same one.
     */
    private static final String BIZ_ID = "hive";

    /** Collects what the push SDK posts on the EventBus for the app. */
    public static class Received {
        /**
         * Unbounded blocking queues let a test wait with poll and a timeout for a post made on
         * another thread.
         */
        final BlockingQueue<PushMessageReceivedMessage> messages = new LinkedBlockingQueue<>();
        final BlockingQueue<NotificationClickedMessage> clicks = new LinkedBlockingQueue<>();

        /**
         * EventBus picks the onEvent overload by parameter type, so each message kind lands in its
         * own queue.
         */
        @Subscribe
        public void onEvent(PushMessageReceivedMessage message) {
            messages.add(message);
        }

        @Subscribe
        public void onEvent(NotificationClickedMessage message) {
            clicks.add(message);
        }
    }

    /**
     * The default EventBus is shared across tests, so this collector is registered in setUp and
     * unregistered in tearDown, keeping a finished test's collector from receiving later posts.
     */
    private final Received received = new Received();
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        HiveTestEnv.startNS();
        // The SDK singleton stays initialised for the rest of the process, so mInit skips a second
        // build. Without this check every test after the first would build and init again.
        if (!HuyaPushSdk.getInstace().mInit) {
            HuyaPushSdk.getInstace().build(new PushSdkBuilder().setBizId(BIZ_ID).setVersionCode(1));
            HuyaPushSdk.getInstace().setCallback(new PushCallback());
            HuyaPushSdk.getInstace().init(app);
        }
        // Registered only after init, so the collector sees posts caused by the test itself.
        EventBus.getDefault().register(received);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(received);
        HiveServer.stop();
    }

    /**
     * On a device without a vendor push (no MIUI, HMS, HeyTap, Flyme or vivo push), PushMgr falls
     * back to Umeng; when no Umeng token comes within the register timeout it still brings up the
     * push service, which then keeps itself alive with its wake-up alarm.
     */
    @Test
    public void withoutVendorPushTheServiceIsBoundAfterTheTimeout() throws Exception {
        Intent bound = null;
        // Up to 200 rounds of 50 ms, about ten seconds. Each round idles the main looper so posted
        // work, the register timeout's included, gets to run.
        for (int i = 0; i < 200 && bound == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // Null until the shadow application has recorded a started service; the first intent
            // recorded ends the loop.
            bound = shadowOf(app).getNextStartedService();
        }
        assertNotNull(bound);
        assertTrue(PushMgr.getInstace().mPushMgrInit);
        assertEquals(new ComponentName(app, PushService.class), bound.getComponent());
        // The intent carries the action, AppID 18, push type Yypush and the background-start flag.
        // The test expects exactly these values.
        assertEquals("com.dallevex.mtp.pushsvc.IPushSvc", bound.getAction());
        assertEquals(18, bound.getIntExtra("AppID", 0));
        assertEquals("Yypush", bound.getStringExtra("PushType"));
        assertTrue(bound.getBooleanExtra("BackGroundStartService", false));
        ArrayList<ComponentName> receivers = bound.getParcelableArrayListExtra("AppReceiverList");
        // The app's own YYPushReceiver must be first in AppReceiverList.
        assertEquals(new ComponentName(app, YYPushReceiver.class), receivers.get(0));

        // Creating the service and binding it with the same intent is what leads to the wake-up
        // alarm checked next.
        PushService service = Robolectric.buildService(PushService.class, bound).create().get();
        service.onBind(bound);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
    }

    /**
     * The server pushes to the devices that bound a token for the user: the notice comes over the
     * app's long link, reaches the app as a received push, and its arrival is reported.
     */
    @Test
    public void pushToTheUserComesOverTheLongLink() throws Exception {
        UserIdBean user = new UserIdBean();
        user.lUid = 42;
        // The guid is taken from the running NS, so the token binds to this device's long-link
        // identity.
        user.sGuid = NS.getGuid();
        user.sHuyaUa = "adr&1.0.0&official";
        TokenSyncHelper.saveAndSyncToken(app, PushEnum.XIAOMI, "mi-token".getBytes(), user);
        // Waits up to about five seconds for the stub to record the binding for uid 42.
        for (int i = 0; i < 100 && HiveServer.pushTokens(BIZ_ID, 42).isEmpty(); i++) {
            Thread.sleep(50);
        }

        PhonePushNotice notice = new PhonePushNotice();
        notice.sTitle = "开播了";
        notice.sAlert = "你关注的主播开播了";
        notice.sAction = "live://uid=9";
        notice.lPushId = 77;
        // pushToUser returns how many devices the notice reached. It is retried up to 100 times,
        // 50 ms apart, until that count is no longer zero.
        int reached = 0;
        for (int i = 0; i < 100 && reached == 0; i++) {
            reached = HiveServer.pushToUser(BIZ_ID, 42, 1025501, notice);
            Thread.sleep(50);
        }
        assertEquals(1, reached);

        PushMessageReceivedMessage message = received.messages.poll(10, TimeUnit.SECONDS);
        assertNotNull(message);
        // The token was bound as XIAOMI, but the notice came over the long link, so the message is
        // typed HUYA.
        assertEquals(PushEnum.HUYA, message.getPushType());
        assertEquals(77, message.getPushId());
        assertEquals("开播了", message.getEntity().getTitle());
        assertEquals("你关注的主播开播了", message.getEntity().getAlert());
        assertEquals("live://uid=9", message.getEntity().getAction());
        // The stub must hold one report of type 0 for push 77.
        assertEquals(Integer.valueOf(1), awaitReport(77, 0));
    }

    /**
     * Polls the stub's reports for pushId up to 100 times, 50 ms apart. It then returns the entry
     * for type, or null if none came in about five seconds.
     */
    private static Integer awaitReport(long pushId, int type) throws InterruptedException {
        for (int i = 0; i < 100 && HiveServer.pushReports(pushId).get(type) == null; i++) {
            Thread.sleep(50);
        }
        return HiveServer.pushReports(pushId).get(type);
    }

    /**
     * A vendor's pass-through message reaches the app through the receiver of its app key; the
     * same broadcast under another app's key is not for this app, and a message id seen before
     * is not handled again.
     */
    @Test
    public void vendorMessageForThisAppOnly() throws Exception {
        UMessage umeng = new UMessage();
        // custom is JSON whose payload is an escaped JSON string, and that payload's action is
        // escaped once more. msgid 5 is the id the duplicate check uses; pushid 88 is the push id
        // expected on the message.
        umeng.custom = "{\"msgid\":5,\"pushid\":88,\"payload\":\"{\\\"title\\\":\\\"新视频\\\",\\\"alert\\\":\\\"快来看\\\","
                + "\\\"action\\\":\\\"{\\\\\\\"url\\\\\\\":\\\\\\\"hive://hive.com?objectType=101&objectId=3\\\\\\\"}\\\"}\"}";

        // The same broadcast for another app on the device.
        Intent other = new Intent("com.duowan.pushsrv.19").setPackage(app.getPackageName())
                .putExtra("payload", "{\"title\":\"别的应用\"}".getBytes()).putExtra("MsgType", "Umeng")
                .putExtra("MsgID", 6L).putExtra("ChannelType", 4);
        // The action carries another app's key, so the app must not turn this broadcast into a
        // message. settle lets any handling finish before the queue is checked empty.
        app.sendBroadcast(other);
        HiveTestEnv.settle();
        assertNull(received.messages.poll());

        // The UMessage is handed straight to the receiver's dealWithCustomMessage, not sent as a
        // broadcast.
        new PushUmengPushReceiver().dealWithCustomMessage(app, umeng);
        HiveTestEnv.settle();
        PushMessageReceivedMessage message = received.messages.poll(5, TimeUnit.SECONDS);
        assertNotNull(message);
        assertEquals(PushEnum.UMENG, message.getPushType());
        assertEquals(88, message.getPushId());
        assertEquals("新视频", message.getEntity().getTitle());
        // After unescaping, the action comes out as a plain JSON object string.
        assertEquals("{\"url\":\"hive://hive.com?objectType=101&objectId=3\"}", message.getEntity().getAction());

        // Waits until checkMsgValidity(5) turns false, meaning id 5 is recorded in the push DB.
        // Only then can the repeat below be judged a duplicate.
        for (int i = 0; i < 100 && PushMgr.getInstace().getDB().checkMsgValidity(5); i++) {
            Thread.sleep(50);
        }
        // Same message id again: nothing new may be posted.
        new PushUmengPushReceiver().dealWithCustomMessage(app, umeng);
        HiveTestEnv.settle();
        assertNull(received.messages.poll());
    }

    /**
     * The push service's notification command: RemoteService shows the notification with its
     * title and text; tapping it tells the app which push was opened (with its payload) and starts
     * the app.
     */
    @Test
    public void serviceNotificationIsShownAndItsTapReachesTheApp() throws Exception {
        // The extra intent carries the message id 9 that the tap later reports.
        Intent extra = new Intent().putExtra("PushNotificationMsgID", 9L);
        Intent command = new Intent(app, RemoteService.class)
                .putExtra("PushNotificationCmdType", "PushNotificationCmdStartApp")
                .putExtra("PushNotificationArgTitle", "开播了")
                .putExtra("PushNotificationArgText", "主播开播了")
                .putExtra("PushNotificationArgPkgName", app.getPackageName())
                .putExtra("PushNotificationMsgID", 9L)
                .putExtra("PushNotificationArgPayload", "{\"title\":\"开播了\",\"action\":\"live://uid=9\"}".getBytes())
                .putExtra("PushNotificationExtraIntent", extra);
        // startCommand runs onStartCommand with the command, which posts the notification.
        Robolectric.buildService(RemoteService.class, command).create().startCommand(0, 1);

        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).getAllNotifications().size());
        Notification notification = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("开播了", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("主播开播了", notification.extras.getString(Notification.EXTRA_TEXT));

        // getSavedIntent returns the intent the notification's PendingIntent was made from. The
        // test delivers it to RemoteService as the tap.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        Robolectric.buildService(RemoteService.class, tap).create().startCommand(0, 2);
        HiveTestEnv.settle();
        NotificationClickedMessage click = received.clicks.poll(5, TimeUnit.SECONDS);
        assertNotNull(click);
        assertEquals(9, click.getMsgID());
        // The action is read from the payload bytes given with the command.
        assertEquals("live://uid=9", click.getEntity().getAction());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // The activity started must be the package's launch activity.
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), started.getComponent());
    }

    /** Two notifications of the push service: the older one's tap still carries its own push. */
    @Test
    public void eachServiceNotificationKeepsItsOwnPush() throws Exception {
        // One service instance receives both commands, with start ids 1 and 2.
        RemoteService service = Robolectric.setupService(RemoteService.class);
        // Ids 1 and 2 give different texts and payloads, so the older notification can be found by
        // its text.
        for (long id = 1; id <= 2; id++) {
            service.onStartCommand(new Intent(app, RemoteService.class)
                    .putExtra("PushNotificationCmdType", "PushNotificationCmdStartApp")
                    .putExtra("PushNotificationArgTitle", "开播了")
                    .putExtra("PushNotificationArgText", "主播" + id + "开播了")
                    .putExtra("PushNotificationArgPkgName", app.getPackageName())
                    .putExtra("PushNotificationArgPayload", ("live://uid=" + id).getBytes())
                    .putExtra("PushNotificationExtraIntent", new Intent().putExtra("PushNotificationMsgID", id)), 0, (int) id);
        }
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification older = shadowOf(nm).getAllNotifications().stream()
                .filter(n -> "主播1开播了".equals(n.extras.getString(Notification.EXTRA_TEXT))).findFirst().get();
        Intent tap = shadowOf(older.contentIntent).getSavedIntent();
        // Still uid 1's payload: the second notification did not replace the first one's pending
        // intent.
        assertEquals("live://uid=1", new String(tap.getByteArrayExtra("NotificationPayload")));
    }
}
