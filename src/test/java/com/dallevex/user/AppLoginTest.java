package com.dallevex.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dallevex.hive.App;
import com.dallevex.hive.HiveTestEnv;
import com.dallevex.mobile.security.script.utils.CommonUtil;
import com.hysdkproxy.LoginProxy;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import hivestub.HiveServer;

import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Through the app: with consent given and the framework started by App, a
 * login-gated action opens the login page; the SMS-code login there registers the user with the
 * server, the user service knows and keeps the user, the action runs, and App starts the security
 * check for the user (as far as it runs without its native library).
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the framework (Furion) starts once per process.
@Config(instrumentedPackages = "com.dallevex.user.report")
public class AppLoginTest {

    @After
    public void tearDown() {
        HiveServer.stop();
        System.clearProperty("feedback.server.url");
    }

    @Test
    public void smsLoginThroughTheGateRunsTheActionForTheStoredUser() throws Exception {
        HiveTestEnv.startApp();
        App app = (App) RuntimeEnvironment.getApplication();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        boolean[] ran = {false};
        LoginHelper.checkLogin(host, () -> ran[0] = true, "登录后关注", 4);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        ((CheckBox) page.findViewById(R.id.checkbox_policy)).setChecked(true);
        ((EditText) page.findViewById(R.id.edit_phone)).setText("13800138002");
        page.findViewById(R.id.btn_send_verification_code).performClick();
        settleUntil(() -> !ShadowLog.getLogsForTag("LoginProxy").isEmpty());
        List<ShadowLog.LogItem> sms = ShadowLog.getLogsForTag("LoginProxy");
        String line = sms.get(sms.size() - 1).msg;
        assertTrue(line, line.startsWith("SMS to 08613800138002: "));
        settleUntil(() -> page.findViewById(R.id.cl_verify).isShown());
        ((EditText) page.findViewById(R.id.edit_verify_code)).setText(line.substring(line.lastIndexOf(' ') + 1));
        page.findViewById(R.id.btn_send_verification_code).performClick();
        settleUntil(() -> ran[0]);

        assertTrue(ran[0]);
        assertTrue(page.isFinishing());
        assertTrue(LoginHelper.isLogin(app));
        long uid = LoginProxy.getInstance().getDefaultToken().getUid();
        assertNotEquals(0L, uid);
        UserBean user = RouteServiceManager.getUserService().getCurrentUser();
        assertNotEquals(0L, (long) user.getUserId());
        assertEquals(uid, user.getUdbId());
        assertEquals("5", RouteServiceManager.getUserService().getSavedUser().getLoginType());
        // kept in the user database that App opens
        assertEquals(1, app.getDaoSession().getUserBeanDao().queryBuilder().count());
        // App heard the login and handed the user to the security check
        assertEquals(uid, CommonUtil.getInstance().getmUid());
        assertFalse(RouteServiceManager.getUserService().getCurrentUser().getUserName().isEmpty());
    }
}
