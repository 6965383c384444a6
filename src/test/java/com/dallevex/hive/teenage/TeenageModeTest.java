/*
 * Covers youth mode in the client manager and the stub server. Entering the same password twice
 * switches the mode on locally and to state 1 at the server, and only that password closes it. A
 * zero-minute daily allowance raises the limit screen, whose confirm button reopens the close
 * screen in check mode. A late hour raises the forbidden-time screen and holds back guarded
 * actions, and the daily prompt waits for a sync. Tests fix the hour of the day through
 * zoneWhereHourIs, and tearDown restores the zone, the mode flag and the minutes property.
 */
package com.dallevex.hive.teenage;

import static com.dallevex.hive.HiveTestEnv.lastToast;
import static com.dallevex.hive.HiveTestEnv.settle;
import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.home.HomeActivity;
import com.dallevex.hive.ui.PasswordEditView;
import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetYouthModeRsp;
import com.synolix.ox.OXBaseApplication;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import com.duowan.huyahive.OpenYouthModeRsp;
import org.robolectric.shadows.ShadowToast;

/** Teenage mode: password set, check and close at the server; time limit, curfew, feature locks, daily prompt. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class TeenageModeTest {

    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        TeenageModeMgr.getInstance().setTeenageMode(false);
        TimeZone.setDefault(zone);
        // The zero allowance that one test sets as a system property is cleared here so it cannot
        // carry into later tests.
        System.clearProperty("hivestub.youthMinutes");
        HiveServer.stop();
    }

    /** A zone in which the hour now is the given one. */
    static TimeZone zoneWhereHourIs(int hour) {
        // Reads the current UTC hour and computes the offset that lands on the wanted hour, folded
        // into -11..+12. For example, for hour 12 at UTC hour 20, ((12-20)%24+24)%24 is 16; that
        // is over 12, so it becomes -8. The format %+03d then gives GMT-08:00, where the hour is
        // 12. The method is package-visible so the face-check test can reuse it.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = ((hour - utcHour) % 24 + 24) % 24;
        if (offset > 12) {
            offset -= 24;
        }
        return TimeZone.getTimeZone(String.format("GMT%+03d:00", offset));
    }

    /**
     * Pops the next started activity, checks its class, and builds it from that intent so its
     * extras arrive.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void type(Activity screen, String password) throws InterruptedException {
        ((PasswordEditView) screen.findViewById(R.id.et_psw)).getEditText().setText(password);
        // The screens react to the entered text itself, without a button press; settle runs the
        // main-thread work this triggers.
        settle();
    }

    /**
     * Subscribes to the server's youth-mode query and waits until the callback replaces the -1
     * sentinel, which works as "no answer yet" because the states checked are 0 and 1.
     */
    private static int serverState() throws InterruptedException {
        AtomicInteger state = new AtomicInteger(-1);
        HiveApi.getYouthMode().subscribe(new ArkObserver<GetYouthModeRsp>() {
            @Override
            public void onResult(GetYouthModeRsp rsp) {
                state.set(rsp.state);
            }
        });
        settleUntil(() -> state.get() != -1);
        return state.get();
    }

    @Test
    public void aPasswordSetTwiceTurnsTheModeOnAndOnlyThatPasswordTurnsItOff() throws Exception {
        // Noon keeps the curfew screen from opening during this test.
        TimeZone.setDefault(zoneWhereHourIs(12));
        Activity settings = Robolectric.buildActivity(TeenageSettingActivity.class).setup().get();
        settings.findViewById(R.id.tv_open_teenage).performClick();
        settle();
        TeenagePswSettingActivity set = next(TeenagePswSettingActivity.class);
        // A first entry followed by a different second entry is refused with the mismatch toast,
        // and the next pair starts again from a first entry.
        type(set, "1234");
        type(set, "4321");
        assertEquals("密码不匹配，请重新设置", lastToast());
        type(set, "1234");
        type(set, "1234");
        // The flag flips only after the server accepts the password, hence the wait.
        settleUntil(() -> TeenageModeMgr.getInstance().isTeenageMode());
        assertTrue(TeenageModeMgr.getInstance().isTeenageMode());
        assertEquals(1, serverState());
        // After success the settings flow leads to the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

        TeenageCloseActivity close = Robolectric.buildActivity(TeenageCloseActivity.class).setup().get();
        type(close, "9999");
        // Matches the exact text because toasts were not cleared, so an earlier toast may still be
        // the latest one.
        settleUntil(() -> ShadowToast.getLatestToast() != null && "wrong password".equals(lastToast()));
        assertTrue(TeenageModeMgr.getInstance().isTeenageMode());
        // A wrong password leaves the mode on and the close screen open.
        assertFalse(close.isFinishing());
        type(close, "1234");
        settleUntil(close::isFinishing);
        assertFalse(TeenageModeMgr.getInstance().isTeenageMode());
        assertEquals(0, serverState());
    }

    @Test
    public void afterTheDaysTimeTheLimitScreenAsksForThePasswordToGoOn() throws Exception {
        TimeZone.setDefault(zoneWhereHourIs(12));
        // With zero minutes the day's time is already spent, so switching the mode on brings up
        // the limit screen.
        System.setProperty("hivestub.youthMinutes", "0");
        AtomicBoolean opened = new AtomicBoolean();
        // The password must exist at the server before the local flag is set by hand, which starts
        // the time check.
        HiveApi.openYouthMode("2468").subscribe(new ArkObserver<OpenYouthModeRsp>() {
            @Override
            public void onResult(OpenYouthModeRsp rsp) {
                opened.set(true);
            }
        });
        settleUntil(opened::get);
        TeenageModeMgr.getInstance().setTeenageMode(true);
        settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        TeenageAlertActivity alert = next(TeenageAlertActivity.class);
        // A false forbid-time flag marks this as the time-limit form, not the curfew form.
        assertFalse(alert.getForbidTime());
        alert.findViewById(R.id.confirm_tv).performClick();
        settle();
        Intent check = shadowOf(alert).getNextStartedActivity();
        // The confirm button starts the close screen in check mode; building it from that exact
        // intent passes the extra on.
        assertTrue(check.getBooleanExtra("IS_CHECK_MODE", false));
        TeenageCloseActivity close = Robolectric.buildActivity(TeenageCloseActivity.class, check).setup().get();
        // In check mode the right password lets the user go on: the alert finishes, and the mode
        // stays on instead of closing.
        type(close, "2468");
        settleUntil(alert::isFinishing);
        assertTrue(alert.isFinishing());
        assertTrue(TeenageModeMgr.getInstance().isTeenageMode());
    }

    @Test
    public void atNightTheModeOpensTheForbiddenTimeScreenAndBlocksActions() {
        // Hour 23 is outside the allowed hours, so switching the mode on starts the alert with the
        // forbidtime extra set.
        TimeZone.setDefault(zoneWhereHourIs(23));
        TeenageModeMgr mgr = TeenageModeMgr.getInstance();
        mgr.setTeenageMode(true);
        // No server round trip is awaited here; running the main looper is enough for the alert to
        // start.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TeenageAlertActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("forbidtime", false));

        AtomicBoolean ran = new AtomicBoolean();
        // With the mode on at night the guarded action is held back; with the mode off, the same
        // call runs it.
        mgr.checkTeenageModeOrRun(RuntimeEnvironment.getApplication(), () -> ran.set(true));
        assertFalse(ran.get());

        mgr.setTeenageMode(false);
        mgr.checkTeenageModeOrRun(RuntimeEnvironment.getApplication(), () -> ran.set(true));
        assertTrue(ran.get());
    }

    @Test
    public void theDailyPromptShowsOnceADayAfterTheSyncAndLeadsToTheSettings() throws Exception {
        TimeZone.setDefault(zoneWhereHourIs(12));
        androidx.fragment.app.FragmentActivity home = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        TeenageModeMgr mgr = TeenageModeMgr.getInstance();
        // Asked before any sync, the manager adds no fragment; the prompt appears only after
        // syncYouthMode completes.
        mgr.showDialogWhenReady(home);
        settle();
        assertTrue(home.getSupportFragmentManager().getFragments().isEmpty());
        mgr.syncYouthMode();
        settleUntil(() -> !home.getSupportFragmentManager().getFragments().isEmpty());
        // The prompt is the activity's first fragment, and its confirm button starts the settings
        // screen.
        TeenageDialog dialog = (TeenageDialog) home.getSupportFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.confirm_tv).performClick();
        settle();
        assertEquals(TeenageSettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Once the prompt has been shown, shouldShowDialog reports false.
        assertFalse(mgr.shouldShowDialog());
    }

    @Test
    public void theForgottenPasswordPageOffersTheMailAppeal() {
        // Built without a login; the mail appeal row still starts the mail verification screen.
        Activity forget = Robolectric.buildActivity(TeenageForgetPswActivity.class).setup().get();
        forget.findViewById(R.id.layout_mail_verify).performClick();
        assertNotNull(next(MailVerifyActivity.class));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }
}
