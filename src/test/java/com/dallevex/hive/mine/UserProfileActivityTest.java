/*
 * Opens user profiles against the local hive server and checks what each offers: following and
 * reminders for an anchor, the HD avatar preview, the likes dialog, the works list, the
 * notification tip, one's own edit and message buttons, and the fans list on its Flutter route.
 * Every profile is opened through open, which waits until the nickname has loaded before the test
 * acts. Launched screens are read from the application shadow rather than run, and dialogs are the
 * newest fragment of the profile.
 */
package com.dallevex.hive.mine;

import static com.dallevex.hive.HiveTestEnv.settle;
import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.follow.MyFollowListActivity;
import com.dallevex.hive.video.VideoListActivity;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.synolix.ox.OXBaseApplication;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Profiles: another user's with follow, remind, HD avatar and likes; one's own with its edit button. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class UserProfileActivityTest {

    @Before
    public void setUp() throws Exception {
        // Each test gets a running server; some tests also log in, others view profiles without a
        // login.
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        // Runs after each test, pass or fail.
        HiveServer.stop();
    }

    /**
     * Builds the profile from a USER_ID extra and waits for the expected nickname, so later clicks
     * act on a loaded profile; a wrong nickname fails here.
     */
    private static UserProfileActivity open(long userId, String nick) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserProfileActivity.class).putExtra("USER_ID", userId);
        UserProfileActivity profile = Robolectric.buildActivity(UserProfileActivity.class, intent).setup().get();
        TextView name = profile.findViewById(R.id.tv_nick);
        settleUntil(() -> nick.equals(name.getText().toString()));
        assertEquals(nick, name.getText().toString());
        return profile;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The confirm button of the dialog the screen shows last. */
    private static View dialogConfirm(FragmentActivity screen) {
        java.util.List<Fragment> shown = screen.getSupportFragmentManager().getFragments();
        // Assumes the dialog is the last fragment added; with no fragment shown, get(-1) throws.
        return shown.get(shown.size() - 1).getView().findViewById(R.id.confirm_tv);
    }

    @Test
    public void anAnchorIsFollowedRemindedAndUnfollowed() throws Exception {
        HiveTestEnv.login("13800000051");
        UserProfileActivity profile = open(10002, "Leo Plays");
        profile.findViewById(R.id.view_subscribe).performClick();
        // The subscribe label switches to 已订阅 only after the server accepts the follow, hence the
        // wait.
        settleUntil(() -> "已订阅".equals(text(profile, R.id.tv_subscribe_txt)));
        assertEquals("已订阅", text(profile, R.id.tv_subscribe_txt));
        // A fresh follow starts with its reminder in the 提醒已关 state.
        assertEquals("提醒已关", text(profile, R.id.tv_remind_txt));

        profile.findViewById(R.id.view_remind).performClick();
        settleUntil(() -> "提醒已开".equals(text(profile, R.id.tv_remind_txt)));
        assertEquals("提醒已开", text(profile, R.id.tv_remind_txt));
        // the server keeps both: a profile opened again shows them
        UserProfileActivity again = open(10002, "Leo Plays");
        assertEquals("已订阅", text(again, R.id.tv_subscribe_txt));
        assertEquals("提醒已开", text(again, R.id.tv_remind_txt));

        again.findViewById(R.id.view_subscribe).performClick();
        settle();
        // Unfollowing asks for confirmation; only the dialog's confirm button sends it.
        dialogConfirm(again).performClick();
        settleUntil(() -> !"已订阅".equals(text(again, R.id.tv_subscribe_txt)));
        // Once unfollowed, the remind button is hidden.
        assertEquals(View.GONE, again.findViewById(R.id.view_remind).getVisibility());
        // A third instance checks that the unfollow was stored at the server too.
        assertTrue(!"已订阅".equals(text(open(10002, "Leo Plays"), R.id.tv_subscribe_txt)));
    }

    @Test
    public void theAvatarOpensTheHdPictureTheLikesShowTheirCountAndAWorkPlays() throws Exception {
        UserProfileActivity profile = open(20001, "Ann");
        profile.findViewById(R.id.iv_avatar).performClick();
        settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The HD address travels in the extras; matching on the Bundle's text avoids depending on
        // the extra's key.
        assertTrue(preview.getExtras().toString().contains("https://img.example/avatar/20001_hd.png"));

        profile.findViewById(R.id.tv_like).performClick();
        settle();
        java.util.List<Fragment> shown = profile.getSupportFragmentManager().getFragments();
        TextView title = shown.get(shown.size() - 1).getView().findViewById(R.id.tv_title);
        // The regex accepts any count of digits, so the dialog's title is checked whatever Ann's
        // like total is.
        assertTrue(title.getText().toString().matches("已获得 \\d+ 点赞数"));
        dialogConfirm(profile).performClick();
        settle();

        // the works tab: Ann's video opens in the video list
        RecyclerView works = worksOf(profile);
        settleUntil(() -> works.getChildCount() > 0);
        works.getChildAt(0).performClick();
        settle();
        assertEquals(VideoListActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withNotificationsOffTheTipOpensTheSystemSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Notifications are switched off before the profile is built, so the tip is visible from
        // the start.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        UserProfileActivity profile = open(20001, "Ann");
        View tip = profile.findViewById(R.id.tv_tips);
        assertEquals(View.VISIBLE, tip.getVisibility());
        tip.performClick();
        settle();
        Intent settings = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        // The settings intent names this app's package, so the system page opens on this app.
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    /** The list of the profile's first page (its works). */
    private static RecyclerView worksOf(UserProfileActivity profile) {
        // The profile's first fragment hosts the pages; the works page is found among its child
        // fragments.
        Fragment user = profile.getSupportFragmentManager().getFragments().get(0);
        for (Fragment page : user.getChildFragmentManager().getFragments()) {
            // A page whose view is not yet created is skipped, since it has no list to return.
            if (page instanceof FragmentProfileVideos && page.getView() != null) {
                return page.getView().findViewById(R.id.recycler_view);
            }
        }
        throw new AssertionError("no works page");
    }

    @Test
    public void myOwnProfileOffersEditMessagesAndSettings() throws Exception {
        // Logging in returns the uid, whose default nickname is "user" followed by it.
        long me = HiveTestEnv.login("13800000052");
        UserProfileActivity profile = open(me, "user" + me);
        assertEquals(View.VISIBLE, profile.findViewById(R.id.tv_edit).getVisibility());
        assertEquals(View.VISIBLE, profile.findViewById(R.id.iv_msg).getVisibility());
        // One's own profile offers no subscribe button.
        assertEquals(View.GONE, profile.findViewById(R.id.view_subscribe).getVisibility());
        profile.findViewById(R.id.tv_edit).performClick();
        settle();
        assertEquals(ProfileEditActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFansCountOpensTheFollowListOnItsFlutterRoute() throws Exception {
        HiveTestEnv.login("13800000053");
        UserProfileActivity profile = open(20001, "Ann");
        profile.findViewById(R.id.tv_fans).performClick();
        settle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The list screen is built from the launched intent so the Flutter page it hosts can be
        // inspected.
        MyFollowListActivity list = Robolectric.buildActivity(MyFollowListActivity.class, intent).setup().get();
        Fragment page = list.getSupportFragmentManager().getFragments().get(0);
        assertEquals("hiveFollow", page.getArguments().getString(FlutterBoostActivity.EXTRA_URL));
        java.util.Map<?, ?> params = (java.util.Map<?, ?>) page.getArguments().getSerializable(FlutterBoostActivity.EXTRA_URL_PARAM);
        // The uid is passed as a Long, so the expected value must be 20001L and not the int 20001.
        assertEquals(20001L, params.get("userId"));
        assertEquals("Ann", params.get("userName"));
        // intIndex is an Integer, so the int 1 matches it.
        assertEquals(1, params.get("intIndex"));
    }
}
