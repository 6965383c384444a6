/*
 * Each test starts the test environment with HiveTestEnv.start, opens a plain host activity, and
 * uses gate() to call LoginHelper.checkLogin with an action that only sets a flag. checkLogin
 * starts LoginActivity, and the test builds the page from that exact intent, so the page gets the
 * same extras. The tests then click through the page and let the main looper and background work
 * run, either with settle() for a fixed time or with HiveTestEnv.settleUntil for a condition.
 * After that they check the flag, the login state, the toasts and the LoginProxy log lines.
 * tearDown stops the HiveServer after every test.
 */
package com.dallevex.user;

import static com.dallevex.hive.HiveTestEnv.lastToast;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.dallevex.hive.HiveTestEnv;
import com.hysdkproxy.LoginProxy;
import com.jalronor.udbwebview.UdbWebviewProxy;
import com.jalronor.udbwebview.WebPage;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.router.RouteServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import hivestub.HiveServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Login-gated actions: the action waits for a login through the login page and
 * runs only after it, also one as the last user or one an account web page hands back, not after a refused third-party login; no code is asked for without the protocol consent;
 * the page checks the SMS code before it goes out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class LoginFlowTest {
    /**
     * A fresh host activity per test; it is the context checkLogin starts the login page from, and
     * isLogin is asked about.
     */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    /**
     * Runs the main looper 40 times with a 25 ms sleep after each, about one second in all, so
     * replies from background threads are handled before the asserts.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
    }


    /** The code the account SDK "texted" to the phone. */
    private static String smsCode(String phone) {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("LoginProxy");
        // Takes the newest line logged under the LoginProxy tag, so it returns the code of the
        // most recent send.
        String line = logs.get(logs.size() - 1).msg;
        assertTrue(line, line.startsWith("SMS to " + phone + ": "));
        // The code is the last space-separated word, so "SMS to P: 123456" gives "123456".
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    private LoginActivity gate(boolean[] ran) {
        // The flag array lets the lambda record that the action ran; the text and the 4 are passed
        // on as they are.
        LoginHelper.checkLogin(host, () -> ran[0] = true, "登录后关注", 4);
        // The login page is only started, not run, so the test takes the started intent and builds
        // the page from it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void cancelledLoginDropsTheAction() throws Exception {
        boolean[] ran = {false};
        LoginActivity page = gate(ran);
        // Closing the page cancels the login.
        page.findViewById(R.id.iv_close).performClick();
        // Another activity is set up after the close, so the checks below also cover anything a
        // new activity coming up would trigger.
        Robolectric.buildActivity(Activity.class).setup();
        settle();
        assertFalse(ran[0]);
        assertFalse(LoginHelper.isLogin(host));
    }

    @Test
    public void theLastUserLogsInAgainWithOneTap() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // login returns the app user id. logoutByKickOff then logs that user out, and this test
        // expects the page's btn_login to log the same user back in.
        long userId = HiveTestEnv.login("13800138004");
        RouteServiceManager.getUserService().logoutByKickOff(app, null);
        boolean[] ran = {false};
        LoginActivity page = gate(ran);
        ((CheckBox) page.findViewById(R.id.checkbox_policy)).setChecked(true);
        page.findViewById(R.id.btn_login).performClick();
        // Waits for the action flag itself rather than for a fixed time.
        HiveTestEnv.settleUntil(() -> ran[0]);
        assertTrue(ran[0]);
        assertEquals(userId, LoginUtil.getCurrentUserId(app));
    }

    @Test
    public void theAccountPagesLoginDataLogsInThroughTheUdbWebview() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long userId = HiveTestEnv.login("13800138006");
        // The account SDK's uid, not the app's user id. It is the only id the web page hands back,
        // and the app has to map it to userId.
        long udbId = LoginProxy.getInstance().getDefaultToken().getUid();
        RouteServiceManager.getUserService().logoutByKickOff(app, null);
        boolean[] ran = {false};
        LoginActivity page = gate(ran);
        // The web view opens in a dialog over the login page, which is why its view is then found
        // in the latest dialog.
        UdbWebviewProxy.getInstance().openJalroNorWebview(page, "https://account.dallevex.com/h5/third_bind_mobile.html", false, null);
        // try-with-resources closes the WebPage once the script has run.
        try (WebPage web = new WebPage(ShadowDialog.getLatestDialog().findViewById(com.jalronor.udbwebview.R.id.huya_udb_udbwebview))) {
            // The Java escapes \\\" become \" in the script, so the JS string '{\"uid\":N}' turns
            // into the JSON text {"uid":N}, with N being udbId.
            web.eval("KiwiJSBridge.call('HYUDBMSDKCallback', 'HYUDBMSDKCallback', {type: '2', data: '{\\\"uid\\\":" + udbId + "}'}, null);");
        }
        HiveTestEnv.settleUntil(() -> ran[0]);
        assertTrue(ran[0]);
        assertEquals(userId, LoginUtil.getCurrentUserId(app));
    }

    @Test
    public void aRefusedWeChatLoginLeavesTheActionWaiting() throws Exception {
        boolean[] ran = {false};
        LoginActivity page = gate(ran);
        ((CheckBox) page.findViewById(R.id.checkbox_policy)).setChecked(true);
        // In this environment the WeChat login fails: the page shows the fail toast and stays
        // open, and the action does not run.
        page.findViewById(R.id.btn_wechat).performClick();
        settle();
        assertTrue(lastToast(), lastToast().startsWith(page.getString(R.string.user_login_fail)));
        assertFalse(ran[0]);
        assertFalse(LoginHelper.isLogin(host));
        assertFalse(page.isFinishing());
    }

    @Test
    public void noCodeIsSentWithoutTheProtocolConsent() throws Exception {
        LoginActivity page = gate(new boolean[1]);
        CheckBox policy = page.findViewById(R.id.checkbox_policy);
        policy.setChecked(true);
        // Ticking and then unticking goes through the checkbox's listener, so consent is off after
        // a real change and not only by default.
        policy.setChecked(false);
        ((EditText) page.findViewById(R.id.edit_phone)).setText("13800138003");
        // Without consent the send click shows DialogLoginProtocol instead of asking for a code.
        page.findViewById(R.id.btn_send_verification_code).performClick();
        settle();
        // The dialog is found among the page's fragments by its type.
        Fragment consent = page.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogLoginProtocol).findFirst().orElse(null);
        assertNotNull(consent);
        // Cancelling the dialog must leave consent off, show the "select protocol" toast and log
        // no "SMS to" line.
        consent.getView().findViewById(R.id.tv_cancel).performClick();
        settle();
        assertEquals(page.getString(R.string.user_select_user_login_protocol), lastToast());
        assertTrue(ShadowLog.getLogsForTag("LoginProxy").stream().noneMatch(log -> log.msg.startsWith("SMS to")));
        assertFalse(policy.isChecked());
    }

    @Test
    public void emptyOrShortCodeIsRefusedByThePage() throws Exception {
        LoginActivity page = gate(new boolean[1]);
        ((CheckBox) page.findViewById(R.id.checkbox_policy)).setChecked(true);
        ((EditText) page.findViewById(R.id.edit_phone)).setText("13800138001");
        // The first click sends a code and opens the code field. The second click, with that field
        // still empty, must give the user_write toast.
        page.findViewById(R.id.btn_send_verification_code).performClick();
        settle();
        page.findViewById(R.id.btn_send_verification_code).performClick();
        settle();
        assertEquals(page.getString(R.string.user_write), lastToast());

        // Goes straight to the code-entry fragment. The toast reset means the null check below
        // only sees toasts that come after it.
        page.navigateToPage(FragmentSmsInput.class, null);
        settle();
        ShadowToast.reset();
        VerificationCodeInput input = page.findViewById(R.id.verificationCodeInput);
        // Four digits are too short: no toast, so no login is tried.
        input.setText("1234");
        settle();
        assertNull(lastToast());
        // Six wrong digits go out, and the reply is the fail text followed by the code error text.
        input.setText("123456");
        settle();
        assertEquals(page.getString(R.string.user_login_fail) + "验证码错误", lastToast());
    }
}
