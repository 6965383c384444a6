/*
 * Exercises the live room against the local HiveServer and the media core: entry by uid, stream
 * choice, pushed notices, the more sheet, landscape, following and chat, refusals, paging and a
 * preview card. setUp fixes ANDROID_ID, starts the environment and forgets any saved bitrate.
 * enter opens a room as a search result does and waits for playback, keeping room and player in
 * the fields that tearDown uses to finish the room. The helpers poll with the main looper, find
 * shown fragments, pick sheet options and tap views by their text.
 */
package com.dallevex.hive.live;

import static com.dallevex.hive.HiveTestEnv.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.setting.FeedbackActivity;
import com.dallevex.hive.share.LiveShareDialog;
import com.dallevex.hive.util.Constant;
import com.dallevex.hyvideo.live.HyLiveView;
import com.dallevex.hyvideo.live.LiveChatMsgView;
import com.dallevex.mtp.api.ContextApi;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.hive.api.HiveApi;
import com.duowan.HUYA.AttendeeCountNotice;
import com.duowan.HUYA.EndLiveNotice;
import com.duowan.kiwi.barrage.api.BarrageGLSurfaceViewForLiveRoom;
import com.duowan.kiwi.barrage.render.GLBarrageRender;
import com.synolix.ox.ui.FragmentMoreMenuDialog;
import com.duowan.HUYA.MessageNotice;
import com.duowan.HUYA.SecPackType;
import com.duowan.HUYA.SenderInfo;
import com.duowan.huyahive.BeginLiveNotice;
import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.SimpleUser;
import com.duowan.huyahive.StreamSettingNotice;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.Kits;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import hivestub.HiveServer;

/**
 * A live room entered the way the app enters one, by the anchor's uid,
 * against the server replacement; the media core plays the URL the room builds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class HiveLiveActivityTest {

    /** room10001's FLV URL on one of its two lines, at a bitrate. */
    private static final String FLV = "https://stream-[ab]\\.example/live/room10001\\.flv\\?uid=(-?\\d+)&uuid=\\1&wsTime=0&fm=00&ratio=";

    /**
     * Set by enter or directly by a test; tearDown finishes it when non-null, so a failed test
     * does not leave the activity open.
     */
    private HiveLiveActivity room;
    private HyLiveView player;

    @Before
    public void setUp() throws Exception {
        // the device's ANDROID_ID, the GUID the online presence reports
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        HiveTestEnv.start();
        // Clearing the kept rate makes each room start at its default HD 2000 rather than an SD
        // 500 that another test saved under userLiveCoderate.
        LiveOnlineManagerTest.forgetSavedBitrate();
    }

    @After
    public void tearDown() {
        if (room != null) {
            room.finish();
        }
        HiveServer.stop();
    }

    /**
     * Checks once, then runs up to 250 rounds of idling the main looper and sleeping 20 ms, about
     * 5 s in all, so posted callbacks and background threads both get to run; fails through
     * assertTrue if the condition never holds.
     */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 250 && !met; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Opens the anchor's room as a search result does and waits for the stream to play. */
    private void enter(long uid) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        HiveLiveActivity.startLiveRoomById(app, uid, Constant.LiveSource.SEARCH_LIVE_MAIN);
        // A one-element array lets the polling lambda hand the started intent out.
        Intent[] started = new Intent[1];
        // The intent is polled for on the application's shadow instead of being read once after
        // the start call.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        room = Robolectric.buildActivity(HiveLiveActivity.class, started[0]).setup().get();
        player = room.findViewById(R.id.hy_live_view);
        await(() -> player.isPlaying());
    }

    /**
     * Idles first so a dialog's pending commit lands, then returns the first added fragment of the
     * type, throwing AssertionError if there is none.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        ShadowLooper.idleMainLooper();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The option of a line or bitrate sheet that reads the text, or else the one not selected. */
    private static View option(View sheet, int flow, String label) {
        ViewGroup options = sheet.findViewById(flow);
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            // contentEquals compares the characters of the option's text, so its spans do not
            // matter.
            if (label == null ? !option.isSelected() : label.contentEquals(option.getText())) {
                return option;
            }
        }
        throw new AssertionError("no option " + label);
    }

    /** Taps what shows the label: the nearest view up from its text that takes clicks. */
    private static void tap(View root, String label) {
        List<View> found = new java.util.ArrayList<>();
        // The cast holds because found was created as an ArrayList, which findViewsWithText
        // requires.
        root.findViewsWithText((java.util.ArrayList<View>) found, label, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is used, so the label should be unique under root.
        View view = found.get(0);
        // The walk climbs parents until one has a click listener; a root with none would run off
        // the tree and fail.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static MessageNotice chat(String nick, String content) {
        // The room shows such a notice as "nick: content", which is the text the tests later
        // search for.
        MessageNotice notice = new MessageNotice();
        notice.sContent = content;
        notice.lTid = -1;
        notice.tUserInfo = new SenderInfo();
        notice.tUserInfo.sNickName = nick;
        notice.tUserInfo.lUid = 20001;
        return notice;
    }

    /** The anchor's room as the server tells it. */
    private static LivingInfo living(long uid) throws InterruptedException {
        // HiveTestEnv.await blocks on the server call, so attendee counts can be compared before
        // and after an action.
        return HiveTestEnv.await(HiveApi.getLivingInfo(uid)).livingInfo;
    }

    @Test
    public void entersTheRoomPlaysItsStreamAndShowsItsNotices() throws Exception {
        enter(10001);
        View view = room.findViewById(R.id.root);
        // the HEVC Blu-ray rate can't be decoded here, so the room plays HD on the line it drew
        assertTrue(player.getUrl(), player.getUrl().matches(FLV + "2000"));
        assertEquals(View.VISIBLE, view.findViewById(R.id.content_layout).getVisibility());
        assertEquals("Mia Sings", text(view, R.id.user_name));
        // the viewer is counted in at the server (HyOnlineUI.OnUserEvent) while watching
        assertEquals(1281, living(10001).notice.lAttendeeCount);

        // Pushed on the room's live channel, 25000 viewers is shown in ten-thousands, as "2.5w人气".
        AttendeeCountNotice count = new AttendeeCountNotice();
        count.iAttendeeCount = 25000;
        HiveServer.push("live:10001", SecPackType.attendeeCountNotice.value(), count);
        await(() -> text(view, R.id.hot_tv).equals("2.5w人气"));
        // Chat arrives on its own channel, chat:10001, separate from the live channel used for
        // counts and the end notice.
        HiveServer.push("chat:10001", SecPackType.messageNotice.value(), chat("ann", "hello"));
        LiveChatMsgView messages = view.findViewById(R.id.live_chat_view);
        await(() -> messages.getAdapter().getItemCount() == 2);
        // RecyclerView creates item views only at layout, so it is measured and laid out at
        // 720x640 before the line's TextView is searched for.
        messages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 720, 640);
        java.util.ArrayList<View> lines = new java.util.ArrayList<>();
        messages.findViewsWithText(lines, "ann: hello", View.FIND_VIEWS_WITH_TEXT);
        TextView line = (TextView) lines.get(0);
        assertEquals("ann: hello", line.getText().toString());
        // reporting a chat line only thanks the viewer
        line.performLongClick();
        // The long click opens a menu dialog, and the report entry is tapped by its label there.
        tap(shown(room, FragmentMoreMenuDialog.class).getView(), "举报");
        assertEquals("举报成功，我们会尽快处理~", lastToast());

        // An end notice on the live channel stops playback and brings up the error layout.
        HiveServer.push("live:10001", SecPackType.endLiveNotice.value(), new EndLiveNotice());
        await(() -> view.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals("主播已下播", text(view, R.id.no_living_tv));
        assertTrue(!player.isPlaying());
        // and counted out when playback stops
        HiveTestEnv.settle();
        // 1281 while watching and 1280 after: the count drops by the one viewer this room added.
        assertEquals(1280, living(10001).notice.lAttendeeCount);
    }

    @Test
    public void theMoreSheetSwitchesLineAndBitrateAndCopiesTheShareLink() throws Exception {
        List<String> played = new CopyOnWriteArrayList<>();
        // Messages with what 1400 carry a PlayParam, and each URL is recorded, so the switch to SD
        // can be checked even though it is sent from the player's thread; returning false lets the
        // Handler's own processing go on.
        HYMedia.getInstance().addMsgHandler(new Handler(Looper.getMainLooper(), message -> {
            if (message.what == 1400) {
                played.add(((YCMessage.PlayParam) message.obj).url);
            }
            return false;
        }));
        enter(10001);
        String host = player.getUrl().substring(0, 24);
        room.findViewById(R.id.iv_more).performClick();
        // The null label picks the line not selected, so the player must move to the other host.
        option(shown(room, LiveShareDialog.class).getView(), R.id.flow_line, null).performClick();
        await(() -> player.isPlaying() && !player.getUrl().startsWith(host));
        assertTrue(player.getUrl(), player.getUrl().matches(FLV + "2000"));

        // The new line is kept, so the bitrate switch can be checked to stay on it.
        String line = player.getUrl().substring(0, 24);
        room.findViewById(R.id.iv_more).performClick();
        View sheet = shown(room, LiveShareDialog.class).getView();
        // HD is selected because the room plays 2000 and no rate was saved.
        assertTrue(option(sheet, R.id.flow_coderate, "HD").isSelected());
        option(sheet, R.id.flow_coderate, "SD").performClick();
        // the hint shows before the player's thread has kept the new rate for the next sheet
        await(() -> text(room.findViewById(R.id.root), R.id.coderate_hint).equals("切换成功")
                && Kits.SP.getInt("userLiveCoderate", -1) == 500);
        // The last URL handed to the media core is the SD one: same line prefix, ratio 500.
        String switched = played.get(played.size() - 1);
        assertTrue(switched, switched.startsWith(line) && switched.matches(FLV + "500"));

        room.findViewById(R.id.iv_more).performClick();
        sheet = shown(room, LiveShareDialog.class).getView();
        // SD shows as selected on reopening because 500 is now the kept rate.
        assertTrue(option(sheet, R.id.flow_coderate, "SD").isSelected());
        tap(sheet, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) room.getSystemService(Context.CLIPBOARD_SERVICE);
        // the link is copied once the server's share number is in, while the sheet closes
        HiveTestEnv.settleInRealTime(() -> clipboard.hasPrimaryClip());
        // The copied link names the room as vid=10001 and carries the share number the server
        // assigned.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .matches("https://m\\.example/share\\.html\\?vtype=1&vid=10001&shareNo=\\d+"));
    }

    @Test
    public void aChatLineInFullScreenFliesAcrossTheBarrage() throws Exception {
        enter(10001);
        // Full screen comes first; the barrage is read only after the switch.
        room.findViewById(R.id.iv_enter_land).performClick();
        GLBarrageRender render = (GLBarrageRender) ((BarrageGLSurfaceViewForLiveRoom) room.findViewById(R.id.barrage_view)).getRender();
        // the room joins its chat group once it plays: push until the line arrives
        int[] polls = {0};
        await(() -> {
            // A line is pushed on the first poll and on every 25th after it, about every half
            // second given await's 20 ms sleep, so a push made before the room joined is repeated;
            // each poll lays the render out at the current time before reading its active traces.
            if (polls[0]++ % 25 == 0) {
                HiveServer.push("chat:10001", SecPackType.messageNotice.value(), chat("ann", "hello room"));
            }
            render.layout(System.currentTimeMillis());
            return !render.getActiveTraces().isEmpty();
        });
        assertEquals("hello room", render.getActiveTraces().get(0).text);
    }

    @Test
    public void landscapeMovesThePlayerUnderItsOverlayAndBack() throws Exception {
        enter(10001);
        // The portrait parent is kept, so the return to portrait can be checked to put the player
        // back in it.
        ViewGroup portraitParent = (ViewGroup) player.getParent();
        room.findViewById(R.id.iv_enter_land).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, room.getRequestedOrientation());
        ViewGroup root = room.findViewById(R.id.root);
        // In landscape the player is moved directly under root.
        assertEquals(root, player.getParent());
        // The overlay is taken as root's last child, the view lying over the player in landscape.
        View overlay = root.getChildAt(root.getChildCount() - 1);
        // the bar shows the rate playing; the sheet switches to another
        String rate = text(overlay, R.id.land_coderate_tv);
        // The other rate is HD when SD plays and SD otherwise, so the click always requests a
        // change.
        String other = rate.equals("SD") ? "HD" : "SD";
        overlay.findViewById(R.id.land_coderate_tv).performClick();
        View sheet = shown(room, LandCoderateDialog.class).getView();
        assertTrue(option(sheet, R.id.flow_coderate, rate).isSelected());
        option(sheet, R.id.flow_coderate, other).performClick();
        // The bar's text changes only once the switch takes effect, so it is awaited.
        await(() -> text(overlay, R.id.land_coderate_tv).equals(other));

        // the barrage goes from all to fewer to none and back
        overlay.findViewById(R.id.switch_barrage).performClick();
        // Each click moves the barrage one step and toasts the new mode; three clicks bring it
        // back to the start.
        assertEquals("精简弹幕已开启", lastToast());
        overlay.findViewById(R.id.switch_barrage).performClick();
        assertEquals("已关闭弹幕", lastToast());
        overlay.findViewById(R.id.switch_barrage).performClick();
        assertEquals("华丽弹幕已开启", lastToast());

        overlay.findViewById(R.id.back_iv).performClick();
        // The back button restores portrait, puts the player back under its original parent and
        // leaves it playing.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.getRequestedOrientation());
        assertEquals(portraitParent, player.getParent());
        assertTrue(player.isPlaying());
    }

    @Test
    public void aLoggedInViewerFollowsTheAnchorAndChats() throws Exception {
        // The user name is read after login, because the sent line appears under it.
        HiveTestEnv.login("13800138021");
        String me = RouteServiceManager.getUserService().getCurrentUser().getUserName();
        enter(10002);
        View view = room.findViewById(R.id.root);
        view.findViewById(R.id.subscribe_tv).performClick();
        await(() -> view.findViewById(R.id.subscribe_tv).getVisibility() == View.GONE);
        // The hidden button matches the server's state: the room now reports followed as 1.
        assertEquals(1, living(10002).followed);

        // Tapping the hint opens the input container, where the real text field and send button
        // are.
        view.findViewById(R.id.hint_et).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.input_container).getVisibility());
        LiveChatMsgView messages = view.findViewById(R.id.live_chat_view);
        // Counting from the current size avoids assuming how many lines the room already shows.
        int before = messages.getAdapter().getItemCount();
        ((TextView) view.findViewById(R.id.input_et)).setText("hello room");
        view.findViewById(R.id.send_bt).performClick();
        await(() -> messages.getAdapter().getItemCount() == before + 1);
        // A sent line clears the input field.
        assertEquals("", text(view, R.id.input_et));
        // the server's push of the line to the room's group is not shown a second time
        HiveTestEnv.settle();
        assertEquals(before + 1, messages.getAdapter().getItemCount());
        messages.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 720, 640);
        java.util.ArrayList<View> lines = new java.util.ArrayList<>();
        messages.findViewsWithText(lines, me + ": hello room", View.FIND_VIEWS_WITH_TEXT);
        // Exactly one view holds the line, so the server's echo did not add a duplicate.
        assertEquals(1, lines.size());

        // Resetting toasts makes getLatestToast null until the refusal shows, which the await
        // below relies on.
        ShadowToast.reset();
        ((TextView) view.findViewById(R.id.input_et)).setText("a cheat code here");
        view.findViewById(R.id.send_bt).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("发送内容不能包含禁用字符", lastToast());
        // The refused message adds nothing, so the count stays at before + 1.
        assertEquals(before + 1, messages.getAdapter().getItemCount());
    }

    @Test
    public void aPrivateRoomIsRefusedADisabledOneSaysItIsUnsupportedAndOneWithoutALineOffersFeedback() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A hand-built room for uid 20001: live, secret and disabled, with an empty stream
        // setting.
        LivingInfo info = new LivingInfo();
        info.simpleUser = new SimpleUser();
        info.simpleUser.userId = 20001;
        info.simpleUser.isLive = 1;
        info.simpleUser.isRoomSecret = 1;
        info.notice = new BeginLiveNotice();
        info.notice.lPresenterUid = 20001;
        info.streamSettingNotice = new StreamSettingNotice();
        info.isEnable = 0;
        HiveLiveActivity.launchLiveRoom(app, new FragmentLiveListParams(null, info, Constant.LiveSource.SEARCH_LIVE_MAIN));
        // A secret room starts no activity; only the toast shows.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("直播间已设为私密房，暂不可访问", lastToast());

        // Not secret but still disabled: the room opens and shows the unsupported message without
        // playing.
        info.simpleUser.isRoomSecret = 0;
        HiveLiveActivity.launchLiveRoom(app, new FragmentLiveListParams(null, info, Constant.LiveSource.SEARCH_LIVE_MAIN));
        room = Robolectric.buildActivity(HiveLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View view = room.findViewById(R.id.root);
        await(() -> view.findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);
        assertEquals("当前暂不支持该类型直播间", text(view, R.id.no_living_tv));
        assertTrue(room.findViewById(R.id.hy_live_view) instanceof HyLiveView && !((HyLiveView) room.findViewById(R.id.hy_live_view)).isPlaying());
        // Finished here because room is reassigned below, and tearDown finishes only the last one.
        room.finish();

        // a live room without a line to play offers the lines and the feedback page
        info.isEnable = 1;
        // isEnable 1 with an empty StreamSettingNotice gives a live room with no line to play.
        HiveLiveActivity.launchLiveRoom(app, new FragmentLiveListParams(null, info, Constant.LiveSource.SEARCH_LIVE_MAIN));
        room = Robolectric.buildActivity(HiveLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        View broken = room.findViewById(R.id.root);
        await(() -> broken.findViewById(R.id.error_content_layout).getVisibility() == View.VISIBLE);
        broken.findViewById(R.id.feedback_tv).performClick();
        // The feedback entry on the error content opens FeedbackActivity.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
    }

    /** A drag toward the next room released without a fling snaps back and leaves the server's viewers as they were. */
    @Test
    public void aPeekAtTheNextRoomLeavesTheViewersAsTheyWere() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Counts are taken before entry, so the checks below are relative to them.
        LivingInfo first = living(10001);
        LivingInfo next = living(10002);
        // Both rooms go in the pager's list, with the first one opened.
        HiveLiveActivity.launchLiveRoom(app, new FragmentLiveListParams(Arrays.asList(first, next), first, Constant.LiveSource.SEARCH_LIVE_MAIN));
        room = Robolectric.buildActivity(HiveLiveActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        player = room.findViewById(R.id.hy_live_view);
        await(() -> player.isPlaying());
        HiveTestEnv.settle();
        // Watching the first room adds one viewer to its count.
        assertEquals(first.notice.lAttendeeCount + 1, living(10001).notice.lAttendeeCount);

        RecyclerView pages = room.findViewById(R.id.recyclerview);
        // up by 150 px, held still before the finger lifts: no fling
        long down = SystemClock.uptimeMillis();
        // Each row is {action, ms after down, y}, at a fixed x of 300: y goes 400 to 300 to 250,
        // 150 px up, then holds at 250 from 100 ms to 900 ms and lifts at 1000 ms; the 800 ms
        // still hold leaves no velocity, so there is no fling.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0, 400}, {MotionEvent.ACTION_MOVE, 50, 300}, {MotionEvent.ACTION_MOVE, 100, 250}, {MotionEvent.ACTION_MOVE, 900, 250}, {MotionEvent.ACTION_UP, 1000, 250}};
        for (int[] move : moves) {
            MotionEvent event = MotionEvent.obtain(down, down + move[1], move[0], 300, move[2], 0);
            pages.dispatchTouchEvent(event);
            event.recycle();
        }
        // the next room was bound while the finger held it
        assertEquals(2, pages.getChildCount());
        // Real time lets the snap-back scroll finish until only one page remains and the pager is
        // idle.
        HiveTestEnv.settleInRealTime(() -> pages.getChildCount() == 1 && pages.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        // The page left is the first room's, with the same player still playing.
        assertEquals(player, ((ViewGroup) pages.getChildAt(0)).findViewById(R.id.hy_live_view));
        assertTrue(player.isPlaying());
        HiveTestEnv.settle();
        assertEquals(first.notice.lAttendeeCount + 1, living(10001).notice.lAttendeeCount);
        // The first room keeps its one added viewer and the peeked room gains none.
        assertEquals(next.notice.lAttendeeCount, living(10002).notice.lAttendeeCount);
    }

    /** The screening hall's card plays its room's stream through the same player, and a tap opens that room. */
    @Test
    public void aScreeningHallPreviewPlaysAndOpensItsRoomAsAMovieRoom() throws Exception {
        // the feed's request carries the device's QIMEI, which the MTP platform's context gives (Furion sets it in the app)
        Application app = RuntimeEnvironment.getApplication();
        // Both methods return the test application, which is all the feed's request asks of this
        // context.
        MTPApi.setContextApi(new ContextApi() {
            @Override
            public Context getApplicationContext() {
                return app;
            }

            @Override
            public Application getApplication() {
                return app;
            }
        });
        // A plain FragmentActivity hosts the preview list, so the card runs outside any live room.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentPreviewLiveList()).commitNow();
        View root = host.getWindow().getDecorView();
        HyLiveView[] preview = new HyLiveView[1];
        // The card's player view is looked up again on each poll, since it exists only once the
        // feed has loaded.
        await(() -> (preview[0] = root.findViewById(R.id.hy_live_view)) != null && preview[0].isPlaying());
        String title = text(root, R.id.live_title);
        // Tapping the title starts the room from the host activity, whose shadow holds the intent.
        root.findViewById(R.id.live_title).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        room = Robolectric.buildActivity(HiveLiveActivity.class, started).setup().get();
        player = room.findViewById(R.id.hy_live_view);
        await(() -> player.isPlaying());
        // the same room's stream (each view draws its line by weight)
        assertEquals(preview[0].getUrl().replaceFirst("stream-[ab]", ""), player.getUrl().replaceFirst("stream-[ab]", ""));
        // more_movie shows only in the movie-room mode that the screening hall opens.
        assertEquals(View.VISIBLE, room.findViewById(R.id.more_movie).getVisibility());
        assertTrue(title.length() > 0);
    }
}
