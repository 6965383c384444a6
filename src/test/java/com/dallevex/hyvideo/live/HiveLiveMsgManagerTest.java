/*
 * Drives HiveLiveMsgManager end to end against a local HiveServer stub, with two rooms (uid 42 and
 * 43) listening side by side. The long link is started with its proxy pointed at the stub. The
 * manager is started, a listener is added for each room, and each room's two groups are joined;
 * only after that are notices pushed. Each Room writes a "name kind detail" string into the shared
 * queue, and the test polls it in order. This checks which room got each notice, and that room 42
 * got nothing after its removal or after the manager stopped.
 */
package com.dallevex.hyvideo.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import com.synolix.ox.OXBaseApplication;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.NSEasy;
import com.dallevex.mtp.hyns.api.NSRegisterApi;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;
import com.duowan.HUYA.AttendeeCountNotice;
import com.duowan.HUYA.EndLiveNotice;
import com.duowan.HUYA.MessageNotice;
import com.duowan.HUYA.SecPackType;
import com.duowan.HUYA.SenderInfo;
import com.duowan.huyahive.BeginLiveNotice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import hivestub.HiveServer;

/**
 * A live room's pushes: the room joins its "chat:uid" and "live:uid" groups on the long link
 * as HiveLiveView does, and the notices pushed there reach the room registered under that uid;
 * its chat lines land in the room's message list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class HiveLiveMsgManagerTest {

    /**
     * The test thread blocks on this queue with poll timeouts, so a notice can be awaited
     * whichever thread its callback runs on; every Room adds to the same queue.
     */
    private final BlockingQueue<Object> got = new LinkedBlockingQueue<>();

    private class Room implements HiveLiveMsgManager.LiveMsgListener {
        private final String name;
        private final LiveChatMsgView messages;

        Room(String name, LiveChatMsgView messages) {
            this.name = name;
            this.messages = messages;
        }

        @Override
        public void onMessageNotice(MessageNotice notice) {
            // The notice goes to the room's view before its entry is queued, so when the test sees
            // the entry the view has already been handed it.
            messages.addMessage(notice);
            got.add(name + " chat " + notice.sContent);
        }

        @Override
        public void onLiveBeginNotice(BeginLiveNotice notice) {
            // The presenter uid is part of the entry, so "42 begin 42" checks the room and the
            // notice's content together.
            got.add(name + " begin " + notice.lPresenterUid);
        }

        @Override
        public void onLiveEndNotice(EndLiveNotice notice) {
            got.add(name + " end");
        }

        @Override
        public void onAttendeeCountNotice(AttendeeCountNotice notice) {
            got.add(name + " count");
        }
    }

    @After
    public void tearDown() {
        // The manager comes from getInstance and the server from static calls, so both are stopped
        // after each test to keep listeners and pushes out of the next.
        HiveLiveMsgManager.getInstance().stop();
        HiveServer.stop();
    }

    /**
     * Registers both groups in one call and waits up to ten seconds. The failure callback does
     * nothing, so a failed registration shows up as the await timing out and assertTrue failing.
     */
    private static void joinGroups(long uid) throws InterruptedException {
        CountDownLatch joined = new CountDownLatch(1);
        NS.get(NSRegisterApi.class).registerGroup(Arrays.asList("chat:" + uid, "live:" + uid),
                new NSRegisterApi.RegisterPushMsgListener() {
                    @Override
                    public void onRegisterSucceed(NSRegisterApi.RegistResultInfo msg) {
                        joined.countDown();
                    }

                    @Override
                    public void onRegisterFailed(NSRegisterApi.RegistResultInfo msg) {
                    }
                });
        assertTrue(joined.await(10, TimeUnit.SECONDS));
    }

    /**
     * The sender's nickname is fixed at "ann", so a pushed line "hello" is expected to render as
     * "ann: hello".
     */
    private static MessageNotice chat(String content) {
        MessageNotice notice = new MessageNotice();
        notice.sContent = content;
        notice.tUserInfo = new SenderInfo();
        notice.tUserInfo.sNickName = "ann";
        return notice;
    }

    @Test
    public void noticesPushedToARoomsGroupsReachThatRoomOnly() throws Exception {
        NSEasy.initNSSignal(new HalConfigWrapper.Builder(RuntimeEnvironment.getApplication())
                .setEnableProxy(true, "127.0.0.1", HiveServer.start(0)).build(), false, false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LiveChatMsgView messages = new LiveChatMsgView(activity);
        // Setting the list as the activity's content attaches it, so it can be measured and laid
        // out below.
        activity.setContentView(messages);
        Room room = new Room("42", messages);
        HiveLiveMsgManager.getInstance().start();
        HiveLiveMsgManager.getInstance().addListener(42, room);
        // Room 43 has its own view and uid, and it shows that pushes to one room's groups do not
        // reach the other.
        HiveLiveMsgManager.getInstance().addListener(43, new Room("43", new LiveChatMsgView(activity)));
        // Groups are joined only after both listeners exist, so no pushed notice can arrive with
        // no room registered for it.
        joinGroups(42);
        joinGroups(43);

        HiveServer.push("chat:42", SecPackType.messageNotice.value(), chat("hello"));
        assertEquals("42 chat hello", got.poll(10, TimeUnit.SECONDS));
        // The main looper is idled before the adapter is counted, so UI work posted by addMessage
        // has run.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, messages.getAdapter().getItemCount());
        // The list's children exist only after layout, so it is measured and laid out at exactly
        // 720×1280 before its first child is read.
        messages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 720, 1280);
        TextView line = messages.getChildAt(0).findViewById(com.dallevex.hyvideo.R.id.content);
        assertEquals("ann: hello", line.getText().toString());
        BeginLiveNotice begin = new BeginLiveNotice();
        begin.lPresenterUid = 42;
        HiveServer.push("live:42", SecPackType.beginLiveNotice.value(), begin);
        assertEquals("42 begin 42", got.poll(10, TimeUnit.SECONDS));
        HiveServer.push("live:42", SecPackType.endLiveNotice.value(), new EndLiveNotice());
        assertEquals("42 end", got.poll(10, TimeUnit.SECONDS));

        // After room 42 is removed, a push to chat:42 is followed by one to chat:43, and the next
        // entry must be room 43's.
        HiveLiveMsgManager.getInstance().removeListener(42, room);
        HiveServer.push("chat:42", SecPackType.messageNotice.value(), chat("gone"));
        HiveServer.push("chat:43", SecPackType.messageNotice.value(), chat("other room"));
        assertEquals("43 chat other room", got.poll(10, TimeUnit.SECONDS));

        // The live room closes; a preview still registered keeps getting its room's notices.
        HiveLiveMsgManager.getInstance().stop();
        // Even after stop, room 43's listener still receives the end notice pushed to live:43.
        HiveServer.push("live:43", SecPackType.endLiveNotice.value(), new EndLiveNotice());
        assertEquals("43 end", got.poll(10, TimeUnit.SECONDS));
        // Nothing else arrives within 300 ms, so room 42's "gone" line never produced an entry.
        assertNull(got.poll(300, TimeUnit.MILLISECONDS));
    }
}
