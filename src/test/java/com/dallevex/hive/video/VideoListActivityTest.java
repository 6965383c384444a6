/*
 * Exercises the video page against the stub server through its visible views. The open helper
 * fetches feeds by trend id and starts VideoListActivity the way the app does; shown, text and
 * tapShareItem read or drive the sheets the page adds as fragments. Touch helpers feed timed
 * MotionEvents to the gesture layer and advance the main looper's clock, so tap, double-tap and
 * long-press detection can fire. loginAs writes a user straight into the app's stores, and the
 * heartbeat test puts a recorder into the running server's servant map by reflection. Steps within
 * a test build on server state changed by earlier steps, such as like counts and comment totals.
 */
package com.dallevex.hive.video;

import static com.dallevex.hive.HiveTestEnv.find;
import static com.dallevex.hive.HiveTestEnv.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.hive.R;
import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.comment.CommentDialog;
import com.dallevex.hive.comment.CommentEditDialog;
import com.dallevex.hive.share.VideoShareDialog;
import com.dallevex.hive.util.Constant;
import com.duowan.HUYA.UserViewVideoHeartBeatReq;
import com.duowan.HUYA.UserViewVideoHeartBeatRsp;
import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.VideoDefinition;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.net.OXNetworkMonitor;
import com.synolix.ox.utils.Kits;
import com.dallevex.hyvideo.video.HYPlayerManager2;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/** A video page and what its buttons do: like, comments, share, report, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class VideoListActivityTest {

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }



    /** Opens the video page on the server's feeds of these videos. */
    public static VideoListActivity open(long... trendIds) throws InterruptedException {
        // Fetches each feed from the server in the given order, calls startWithFeedList on a
        // throwaway activity, and replays the recorded intent into a built VideoListActivity, so
        // the page gets exactly the extras the app passes; index 0 shows the first id.
        ArrayList<FeedInfo> list = new ArrayList<>();
        for (long trendId : trendIds) {
            list.add(HiveTestEnv.await(HiveApi.getTrendInfo(trendId)).getInfo());
        }
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        VideoListActivity.startWithFeedList(from, list, 0, Constant.VideoSource.LINK_VIDEO);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
    }

    /** The latest sheet of that type. */
    static <T extends androidx.fragment.app.Fragment> T shown(VideoListActivity page, Class<T> type) {
        // Walks all fragments in order and keeps the last match, so a sheet opened again is found
        // ahead of an older one still attached; returns null when there is none.
        T latest = null;
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) latest = type.cast(f);
        }
        return latest;
    }

    static String text(View root, int id) {
        // Throws a ClassCastException if the view under that id is not a TextView, and a
        // NullPointerException if the id is missing under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aLikeAndAPostedCommentReachTheServer() throws Exception {
        HiveTestEnv.login("13800138002");
        // Seeded video 5001 starts with one like and two comments at the server, which the counts
        // below build on.
        VideoListActivity page = open(5001);
        View root = page.getWindow().getDecorView();
        // The video view appears only after the page binds its list, so it is looked up by type
        // under the decor view once present.
        HiveTestEnv.settleUntil(() -> find(root, HiveVideoView.class) != null);
        HiveVideoView video = find(root, HiveVideoView.class);
        assertEquals("Rainy day cover", text(video, R.id.video_title));
        assertEquals("@Mia Sings", text(video, R.id.video_creater));

        // the like counts at the server
        assertEquals("1", text(video, R.id.praise_tv));
        // The count shown is the server's answer, so the test waits for the change from 1 to 2.
        video.findViewById(R.id.praise_lottie).performClick();
        HiveTestEnv.settleUntil(() -> text(video, R.id.praise_tv).equals("2"));
        assertEquals("2", text(video, R.id.praise_tv));

        // the comments of the video
        video.findViewById(R.id.comment_tv).performClick();
        // Waits for both the sheet and its rows, which arrive later from the server.
        HiveTestEnv.settleUntil(() -> shown(page, CommentDialog.class) != null
                && ((RecyclerView) shown(page, CommentDialog.class).getView().findViewById(R.id.recyclerview)).getChildCount() > 0);
        View comments = shown(page, CommentDialog.class).getView();
        RecyclerView list = comments.findViewById(R.id.recyclerview);
        assertEquals("Lovely voice", text(list.getChildAt(0), R.id.content_tv));

        // a new comment is posted and heads the list
        comments.findViewById(R.id.comment_layout).performClick();
        // The comment bar opens a separate edit sheet, and sending from it posts to the server.
        HiveTestEnv.settleUntil(() -> shown(page, CommentEditDialog.class) != null);
        View editor = shown(page, CommentEditDialog.class).getView();
        ((TextView) editor.findViewById(R.id.et_comment)).setText("Nice one");
        editor.findViewById(R.id.send_tv).performClick();
        HiveTestEnv.settleUntil(() -> "评论成功".equals(lastToast()));
        // The new comment heads the list, and the header total goes from 2 to 3.
        HiveTestEnv.settleUntil(() -> text(list.getChildAt(0), R.id.content_tv).equals("Nice one"));
        assertEquals("Nice one", text(list.getChildAt(0), R.id.content_tv));
        assertEquals("评论（3）", text(comments, R.id.tv_comment_num));

        // one's own comment is deleted from its menu
        list.getChildAt(0).performLongClick();
        // A long press on one's own comment offers a single delete option; deleting brings the
        // total back to 2 and the earlier first comment back to the top.
        HiveTestEnv.settleUntil(() -> shown(page, com.synolix.ox.ui.FragmentMoreMenuDialog.class) != null);
        ViewGroup options = shown(page, com.synolix.ox.ui.FragmentMoreMenuDialog.class).getView().findViewById(R.id.options_ll);
        assertEquals(1, options.getChildCount());
        assertEquals("删除", text(options.getChildAt(0), R.id.content));
        options.getChildAt(0).performClick();
        HiveTestEnv.settleUntil(() -> text(comments, R.id.tv_comment_num).equals("评论（2）"));
        assertEquals("评论（2）", text(comments, R.id.tv_comment_num));
        assertEquals("Lovely voice", text(list.getChildAt(0), R.id.content_tv));

        // another's comment is liked at the server
        View lovely = list.getChildAt(0);
        // Liking another user's comment raises its count to 2 only once the server answers, hence
        // the wait.
        lovely.findViewById(R.id.like_container).performClick();
        HiveTestEnv.settleUntil(() -> text(list.getChildAt(0), R.id.like_count_tv).equals("2"));
        assertEquals("2", text(list.getChildAt(0), R.id.like_count_tv));

        // another's comment can only be reported, which thanks the viewer and removes nothing
        com.synolix.ox.ui.FragmentMoreMenuDialog deleteMenu = shown(page, com.synolix.ox.ui.FragmentMoreMenuDialog.class);
        // The earlier delete menu is kept so the wait can tell the new menu from it, since shown
        // would return the old one until the new one attaches.
        list.getChildAt(0).performLongClick();
        HiveTestEnv.settleUntil(() -> shown(page, com.synolix.ox.ui.FragmentMoreMenuDialog.class) != deleteMenu);
        options = shown(page, com.synolix.ox.ui.FragmentMoreMenuDialog.class).getView().findViewById(R.id.options_ll);
        assertEquals(1, options.getChildCount());
        assertEquals("举报", text(options.getChildAt(0), R.id.content));
        options.getChildAt(0).performClick();
        // The report toast appears at once, without a wait, and the total stays at 2 afterwards.
        assertEquals("举报成功，我们会尽快处理~", lastToast());
        HiveTestEnv.settle();
        assertEquals("评论（2）", text(comments, R.id.tv_comment_num));
    }

    /** A touch of the video's gesture layer at the given time (uptime ms). */
    private static void touch(View gestures, int action, long down, long at) {
        // Builds a single-pointer event at x 300, y 600 with both times in uptime milliseconds,
        // dispatches it, and returns it to the pool that obtain takes it from.
        MotionEvent event = MotionEvent.obtain(down, at, action, 300, 600, 0);
        gestures.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Taps the video and lets its gesture detector confirm the single tap. */
    private static void tap(View gestures) {
        // The up comes 50 ms after the down; idling the main looper for 400 ms then passes the
        // double-tap window, so the detector confirms a single tap instead of waiting for a second
        // one.
        long now = SystemClock.uptimeMillis();
        touch(gestures, MotionEvent.ACTION_DOWN, now, now);
        touch(gestures, MotionEvent.ACTION_UP, now, now + 50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    private static void doubleTap(View gestures) {
        // Two taps 100 ms apart, each 20 ms long, fall inside the double-tap window; the 400 ms
        // idle then runs the queued callbacks.
        long now = SystemClock.uptimeMillis();
        touch(gestures, MotionEvent.ACTION_DOWN, now, now);
        touch(gestures, MotionEvent.ACTION_UP, now, now + 20);
        touch(gestures, MotionEvent.ACTION_DOWN, now + 100, now + 100);
        touch(gestures, MotionEvent.ACTION_UP, now + 100, now + 120);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The page plays the feed's best definition scaled to its shape; tap, seek bar, double tap and long press. */
    @Test
    public void theVideoPlaysPausesOnATapSeeksLikesOnADoubleTapAndSharesOnALongPress() throws Exception {
        HiveTestEnv.login("13800138002");
        VideoListActivity page = open(5001);
        View root = page.getWindow().getDecorView();
        HiveTestEnv.settleUntil(() -> find(root, HiveVideoView.class) != null);
        HiveVideoView video = find(root, HiveVideoView.class);
        // Player set-up and the first stream load are asynchronous, so the test waits until it is
        // really playing.
        HiveTestEnv.settleUntil(() -> HYPlayerManager2.isPlaying2(video));
        // the highest definition below the original, a portrait one clipped to the screen
        assertEquals("https://video.example/v/5001_720.m3u8", video.getPlayer().getUrl());
        assertEquals(ImageView.ScaleType.CENTER_CROP, ((ImageView) video.findViewById(R.id.videoCover)).getScaleType());
        SeekBar bar = video.findViewById(R.id.complex_progress);
        // Secondary progress is the buffered part, which grows only once the stream starts
        // loading.
        HiveTestEnv.settleUntil(() -> bar.getSecondaryProgress() > 0);
        assertTrue(bar.getSecondaryProgress() > 0);

        // a tap pauses with the pause icon, another resumes
        View gestures = video.findViewById(R.id.gesture_view);
        tap(gestures);
        // The pause icon shows only after the paused state takes effect, hence the wait.
        HiveTestEnv.settleUntil(() -> video.findViewById(R.id.iv_pause).getVisibility() == View.VISIBLE);
        assertTrue(HYPlayerManager2.isPaused(video));
        tap(gestures);
        HiveTestEnv.settleUntil(() -> video.findViewById(R.id.iv_pause).getVisibility() == View.GONE);
        assertTrue(HYPlayerManager2.isPlaying2(video));

        // a drag of the bar to its middle seeks to the middle of the video
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The listener is taken from the bar's shadow and called by hand in the order a real drag
        // produces: start, progress change, stop.
        drag.onStartTrackingTouch(bar);
        bar.setProgress(500);
        drag.onStopTrackingTouch(bar);
        // Any position at or after half the total time passes, because playback continues once the
        // seek lands.
        HiveTestEnv.settleUntil(() -> video.getPlayer().getCurrentPosition() >= video.getVideoTotalTime() / 2);
        assertTrue(video.getPlayer().getCurrentPosition() >= video.getVideoTotalTime() / 2);

        // a double tap likes at the server; on a liked video it leaves the like
        doubleTap(gestures);
        // The first double tap likes, taking the count from 1 to 2; the second leaves it at 2, so
        // a double tap does not remove a like.
        HiveTestEnv.settleUntil(() -> text(video, R.id.praise_tv).equals("2"));
        assertEquals("2", text(video, R.id.praise_tv));
        doubleTap(gestures);
        HiveTestEnv.settle();
        assertEquals("2", text(video, R.id.praise_tv));

        // a long press opens the share sheet
        long now = SystemClock.uptimeMillis();
        // The down is held while 1000 ms of main-looper time pass, longer than the long-press
        // wait, so the long press fires before the up arrives.
        touch(gestures, MotionEvent.ACTION_DOWN, now, now);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        touch(gestures, MotionEvent.ACTION_UP, now, now + 1000);
        HiveTestEnv.settleUntil(() -> shown(page, VideoShareDialog.class) != null);
        assertTrue(shown(page, VideoShareDialog.class) != null);

        // a landscape video plays in a 16:9 band, one of another shape fits inside the screen
        FeedInfo feed = video.getFeedInfo();
        // The feed is edited in place and bound again, with no server call, to check the layout
        // rules. 1280x720 is landscape, so the layer height becomes width*9/16 and the cover uses
        // FIT_XY; for example, a 1080-pixel-wide screen gives 607 in integer division. 1280x1280
        // then fills the screen with FIT_CENTER.
        for (VideoDefinition definition : feed.video.definitions) {
            definition.width = "1280";
            definition.height = "720";
        }
        video.bindFeed(feed, 0);
        assertEquals(Kits.Dimens.getMetricsWidth() * 9 / 16, video.findViewById(R.id.video_layer).getLayoutParams().height);
        assertEquals(ImageView.ScaleType.FIT_XY, ((ImageView) video.findViewById(R.id.videoCover)).getScaleType());
        for (VideoDefinition definition : feed.video.definitions) {
            definition.height = "1280";
        }
        video.bindFeed(feed, 0);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, video.findViewById(R.id.video_layer).getLayoutParams().height);
        assertEquals(ImageView.ScaleType.FIT_CENTER, ((ImageView) video.findViewById(R.id.videoCover)).getScaleType());
    }

    /** A user's videos opened after their first one: after a pull to refresh the next page is again the second video. */
    @Test
    public void aRefreshedListOfAUsersVideosLoadsTheSameNextPage() throws Exception {
        android.os.Bundle args = new android.os.Bundle();
        args.putLong("PARAM_USER_ID", 10001);
        args.putLong("PARAM_CURSOR", 1);
        // The presenter is driven directly, without a page, for user 10001 with cursor 1, which
        // points past the first video.
        VideoListPresenter presenter = new VideoListPresenter(Constant.VideoSource.MINE_VIDEO, args);
        ArrayList<java.util.List<FeedInfo>> pages = new ArrayList<>();
        com.synolix.ox.ui.recyclerview.RecyclerViewHelper.IDataLoadedListener<FeedInfo> listener =
                new com.synolix.ox.ui.recyclerview.RecyclerViewHelper.IDataLoadedListener<FeedInfo>() {
            @Override public void onDataLoaded(int page, java.util.List<FeedInfo> data, boolean isRefresh) { }
            @Override public void onLoadFailed(int page) { }
            @Override public void onDataRefreshed(int page, java.util.List<FeedInfo> data) { pages.add(data); }
        };
        // Page 2 is loaded, then a refresh with page 1, then page 2 again; all three answers
        // arrive through onDataRefreshed here, so pages holds them in call order.
        presenter.load(2, listener);
        HiveTestEnv.settleUntil(() -> pages.size() == 1);
        presenter.load(1, listener);
        presenter.load(2, listener);
        HiveTestEnv.settleUntil(() -> pages.size() == 3);
        // The page 2 fetched after the refresh holds one video, the same as the first answer, so
        // the refresh did not move the next page on.
        assertEquals(1, pages.get(2).size());
        assertEquals(pages.get(0).get(0).getTitle(), pages.get(2).get(0).getTitle());
    }

    /** Logs in as a seeded user of the server, as a finished login leaves the app. */
    public static void loginAs(long uid) throws Exception {
        // Opens the app's database and stores the session in the private daoSession field when it
        // is empty, so saveUser has somewhere to write. It then records a user whose user id and
        // udb id are both uid, with a token built from it, sets the login flag and saves the user.
        // No server login takes place.
        com.synolix.ox.OXBaseApplication app = com.synolix.ox.OXBaseApplication.getInstance();
        java.lang.reflect.Field dao = com.synolix.ox.OXBaseApplication.class.getDeclaredField("daoSession");
        dao.setAccessible(true);
        if (dao.get(app) == null) {
            dao.set(app, new com.synolix.ox.bean.DaoMaster(new com.dallevex.hive.App.AppOpenHelper(app, "hive-db").getWritableDb()).newSession());
        }
        com.synolix.ox.bean.UserBean user = new com.synolix.ox.bean.UserBean();
        user.setUserId(uid);
        user.setUdbId(uid);
        user.setUdbCookieBiztoken("token-" + uid);
        com.dallevex.user.LoginUtil.saveUserId(app, uid);
        com.dallevex.user.LoginUtil.setLogin(app, true);
        com.synolix.ox.router.RouteServiceManager.getUserService().saveUser(user);
    }

    /** Taps the share sheet's item of that label. */
    static void tapShareItem(VideoListActivity page, String label) throws InterruptedException {
        // With a done that is always true, the real-time wait returns at once, so any toast
        // checked afterwards must appear during the click.
        tapShareItem(page, label, () -> true);
    }

    /** Taps the share sheet's item of that label and waits until done while the sheet closes. */
    static void tapShareItem(VideoListActivity page, String label, BooleanSupplier done) throws InterruptedException {
        // Remembers the sheet already shown so that the wait after the share button accepts only a
        // new one. It then searches both item lists for the first item with the label, clicks it,
        // and waits in real time for done; an unknown label ends in an AssertionError.
        HiveVideoView video = find(page.getWindow().getDecorView(), HiveVideoView.class);
        VideoShareDialog before = shown(page, VideoShareDialog.class);
        video.findViewById(R.id.share_tv).performClick();
        HiveTestEnv.settleUntil(() -> shown(page, VideoShareDialog.class) != null && shown(page, VideoShareDialog.class) != before);
        View sheet = shown(page, VideoShareDialog.class).getView();
        for (int list : new int[]{R.id.recyclerview, R.id.recyclerview1}) {
            RecyclerView items = sheet.findViewById(list);
            for (int i = 0; i < items.getChildCount(); i++) {
                if (label.equals(text(items.getChildAt(i), R.id.tv_share_title))) {
                    items.getChildAt(i).performClick();
                    HiveTestEnv.settleInRealTime(done);
                    return;
                }
            }
        }
        throw new AssertionError("no share item " + label);
    }

    @Test
    public void theShareSheetCopiesTheLinkReportsAndDeletesOnesOwnVideo() throws Exception {
        // User 20001 does not own 5001 but owns 5006, so the sheet offers report for one and
        // delete for the other.
        loginAs(20001);
        VideoListActivity others = open(5001);
        HiveTestEnv.settleUntil(() -> find(others.getWindow().getDecorView(), HiveVideoView.class) != null);
        // the link, with its share number from the server
        tapShareItem(others, "复制链接", () -> "已复制到剪切板".equals(lastToast()));
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                others.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String link = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // The link must carry the video id and a share number from the server; the link itself is
        // the assert's message.
        assertTrue(link, link.contains("vid=5001") && link.contains("shareNo="));
        // another's video is reported, not deleted
        tapShareItem(others, "举报");
        // Reporting another user's video only shows this toast.
        assertEquals("举报成功", lastToast());

        // one's own video is deleted at the server
        VideoListActivity own = open(5006);
        // The second page is opened for the user's own video.
        HiveTestEnv.settleUntil(() -> find(own.getWindow().getDecorView(), HiveVideoView.class) != null);
        tapShareItem(own, "删除");
        HiveTestEnv.settleUntil(() -> shown(own, FragmentDeleteVideoDialog.class) != null);
        // Deleting first asks for confirmation in its own dialog.
        shown(own, FragmentDeleteVideoDialog.class).getView().findViewById(R.id.del_btn).performClick();
        HiveTestEnv.settleUntil(() -> "删除成功".equals(lastToast()));
        assertEquals("删除成功", lastToast());
        // Afterwards the server no longer returns the trend: the query yields null.
        assertNull(HiveTestEnv.await(HiveApi.getTrendInfo(5006)));
    }

    @Test
    public void otherPlatformsGetTheLinkAndNotInterestedDropsTheVideo() throws Exception {
        // Each share target's package is registered with the shadow package manager so the sheet
        // treats its app as installed.
        for (String app : new String[]{"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        loginAs(20001);
        // Two videos are opened so that dropping the first leaves a next one to show.
        VideoListActivity page = open(5001, 5002);
        View root = page.getWindow().getDecorView();
        HiveTestEnv.settleUntil(() -> find(root, HiveVideoView.class) != null);
        // each platform's app gets the video's link with its share number from the server
        String[][] platforms = {{"微信", "com.tencent.mm"}, {"朋友圈", "com.tencent.mm"}, {"QQ", "com.tencent.mobileqq"},
                {"QQ空间", "com.tencent.mobileqq"}, {"微博", "com.sina.weibo"}};
        // Each label is paired with the package whose activity the share must start.
        for (String[] platform : platforms) {
            Intent[] sent = new Intent[1];
            // done takes the started intent off the page's queue, which also clears it for the
            // next platform.
            tapShareItem(page, platform[0], () -> (sent[0] = shadowOf(page).getNextStartedActivity()) != null);
            assertEquals(platform[0], platform[1], sent[0].getPackage());
            String text = sent[0].getStringExtra(Intent.EXTRA_TEXT);
            // (?s) lets the text span lines before the link, and the link must end the text with
            // vtype 0, vid 5001 and a shareNo of word characters.
            assertTrue(text, text.matches("(?s).* https://m\\.app\\.example/share\\.html\\?vtype=0&vid=5001&shareNo=\\w+"));
        }

        // "not interested" drops the video from the page, no request: the next one shows
        tapShareItem(page, "不感兴趣");
        // No done is passed, since the drop happens on the page without a request; the wait below
        // is for the second video's title to show.
        assertEquals("已减少此类视频推荐", lastToast());
        HiveTestEnv.settleUntil(() -> text(find(root, HiveVideoView.class), R.id.video_title).equals("Backstage tour"));
        assertEquals("Backstage tour", text(find(root, HiveVideoView.class), R.id.video_title));
    }

    /** The stand-in for the server's view-statistics servant: keeps the heartbeats it gets. */
    public static final class HeartbeatRecorder {
        /**
         * A concurrent list lets the test read the beats while calls add to them.
         */
        public final List<UserViewVideoHeartBeatReq> beats = new CopyOnWriteArrayList<>();

        /**
         * Records the request and answers with an empty response.
         */
        public UserViewVideoHeartBeatRsp userViewVideoHeartBeat(UserViewVideoHeartBeatReq req) {
            beats.add(req);
            return new UserViewVideoHeartBeatRsp();
        }
    }

    /** On Wi-Fi (the monitor's type 1) a view heartbeat reports network 0: 0 and 1 swap on report. */
    @Test
    public void aHeartbeatOnWifiReportsNetworkZero() throws Exception {
        VideoListActivity page = open(5001);
        HiveTestEnv.settleUntil(() -> find(page.getWindow().getDecorView(), HiveVideoView.class) != null);
        // HiveServer keeps its running instance in a static field named running and its servants
        // in a map; the recorder replaces the wupui entry on that instance.
        Field running = HiveServer.class.getDeclaredField("running");
        Field servants = HiveServer.class.getDeclaredField("servants");
        running.setAccessible(true);
        servants.setAccessible(true);
        HeartbeatRecorder recorder = new HeartbeatRecorder();
        ((Map<String, Object>) servants.get(running.get(null))).put("wupui", recorder);
        // The active network is set to a connected Wi-Fi before a monitor is built, so the new
        // monitor reads Wi-Fi as the current type.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The monitor is created only for what building it sets up; the instance itself is not
        // kept.
        new OXNetworkMonitor(page);
        find(page.getWindow().getDecorView(), HiveVideoView.class).sendHeartbeat();
        HiveTestEnv.settleUntil(() -> !recorder.beats.isEmpty());
        // The heartbeat's ext map carries the network as a string, and Wi-Fi, type 1 to the
        // monitor, is sent as "0".
        assertEquals("0", recorder.beats.get(0).mExt.get("network"));
    }
}
