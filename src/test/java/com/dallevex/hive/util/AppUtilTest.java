package com.dallevex.hive.util;

import static com.dallevex.hive.HiveTestEnv.lastToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.home.HomeActivity;
import com.dallevex.hive.live.FragmentLiveListParams;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.msgcenter.MsgCenterActivity;
import com.dallevex.hive.msgcenter.MsgListActivity;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.hive.video.VideoCategoryActivity;
import com.dallevex.hive.video.VideoListActivity;
import com.dallevex.user.LoginActivity;
import com.duowan.huyahive.FeedInfo;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.widget.OXWebActivity;

import java.util.ArrayList;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The in-app URL router: object types, web schemes, a link without a scheme, the login gate and teenage mode. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class AppUtilTest {
    /**
     * The launching activity and its shadow are rebuilt for each test, so intents started in one
     * test never reach another.
     */
    private Activity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadow = shadowOf(activity);
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }


    @Test
    public void linkWithoutSchemeIsRefused() {
        // Without a scheme the router shows a toast and starts nothing.
        AppUtil.openHiveUrlWithTitle(activity, "hive.com?objectType=105&objectId=10001", "推送");
        assertEquals("非法链接", lastToast());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void objectTypesAndWebSchemesOpenTheirScreens() throws Exception {
        AppUtil.openHiveUrlWithTitle(activity, "hive://hive.com?objectType=105&objectId=10001", "推送");
        // Type 105 opens the user profile at once, so no wait is needed.
        assertEquals(UserProfileActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        AppUtil.openHiveUrlWithTitle(activity, "hivetps://m.example/page", "推送");
        Intent web = shadow.getNextStartedActivity();
        assertEquals(OXWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.example/page", web.getStringExtra("extra_web_url"));
        // Resolving the intent shows the web screen is declared, so the intent could really start.
        assertNotNull(activity.getPackageManager().resolveActivity(web, 0));

        AppUtil.openHiveUrlWithTitle(activity, "https://m.example/page", "推送");
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://m.example/page", browser.getDataString());
        // A plain https link leaves the app as an implicit ACTION_VIEW intent with no component.
        assertNull(browser.getComponent());

        AppUtil.openHiveUrlWithTitle(activity, "hive://hive.com?objectType=109&objectId=music", "推送");
        Intent topic = shadow.getNextStartedActivity();
        assertEquals(VideoCategoryActivity.class.getName(), topic.getComponent().getClassName());
        // Type 109 hands objectId to the category screen as its category string.
        assertEquals("music", topic.getStringExtra("categoryStr"));

        // a video: its feed is asked of the server, then the player opens on it
        AppUtil.openHiveUrlWithTitle(activity, "hive://hive.com?objectType=101&objectId=5003", "推送");
        // The array slot lets the lambda keep the intent it pulled, since getNextStartedActivity
        // removes it from the queue and a second call would return a different one.
        Intent[] opened = new Intent[1];
        HiveTestEnv.settleUntil(() -> (opened[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(VideoListActivity.class.getName(), opened[0].getComponent().getClassName());
        // The intent carries only a long key; the feed list itself waits in
        // VideoListActivity.pendingFeedLists under that key.
        ArrayList<FeedInfo> feeds = VideoListActivity.pendingFeedLists.get(opened[0].getLongExtra("PARAM_FEED_LIST", 0));
        assertEquals("Opening in five moves", feeds.get(0).getTitle());

        // a live room: the anchor's room is asked of the server, then the room opens on it
        AppUtil.openHiveUrlWithTitle(activity, "hive://hive.com?objectType=110&objectId=10001", "推送");
        // Type 110 opens only after the server has returned the anchor's room, so this waits the
        // same way.
        HiveTestEnv.settleUntil(() -> (opened[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(HiveLiveActivity.class.getName(), opened[0].getComponent().getClassName());
        FragmentLiveListParams room = (FragmentLiveListParams) opened[0].getSerializableExtra("EXTRA_OBJECT");
        // The objectId 10001 becomes the anchor's user id, and the room parameters record the link
        // as their source.
        assertEquals(10001, room.getCurLivingInfo().getSimpleUser().getUserId());
        assertEquals(Constant.LiveSource.LINK, room.getLiveSource());
    }

    @Test
    public void messageCentreLinksWaitForALogin() throws Exception {
        AppUtil.openHiveUrlWithTitle(activity, "hive://hive.com?objectType=100&msgType=3", "推送");
        // Logged out, a type 100 link opens the login screen first and keeps the request.
        assertEquals(LoginActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // the list opens once the user has logged in
        HiveTestEnv.login("13800000071");
        // The login itself starts the message list, with no second call to the router.
        Intent list = shadow.getNextStartedActivity();
        assertEquals(MsgListActivity.class.getName(), list.getComponent().getClassName());
        // msgType 3 reaches the list as its extra; msgType 1 opens the message centre instead.
        assertEquals(3, list.getSerializableExtra("EXTRA_OBJECT"));

        AppUtil.openHiveUrlWithTitle(activity, "hive://hive.com?objectType=100&msgType=1", "推送");
        assertEquals(MsgCenterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void inTeenageModeEveryLinkOpensTheRecommendTab() {
        // The mode is switched off in finally so that a failed assert cannot leave the singleton
        // on for other tests.
        TeenageModeMgr.getInstance().setTeenageMode(true);
        try {
            AppUtil.openHiveUrlWithTitle(activity, "hive://hive.com?objectType=105&objectId=10001", "推送");
            Intent home = shadow.getNextStartedActivity();
            assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
            // The home screen receives its tab through openType, here 2.
            assertEquals(2, home.getIntExtra("openType", 0));
        } finally {
            TeenageModeMgr.getInstance().setTeenageMode(false);
        }
    }
}
