package com.dallevex.hive.setting;

import static com.dallevex.hive.HiveTestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Handler;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.home.HomeActivity;
import com.dallevex.user.LoginActivity;
import com.dallevex.user.LoginUtil;
import com.hysdkproxy.LoginProxy;
import com.jalronor.udbwebview.WebPage;
import com.sydarel.core.LoginEvent;
import com.synolix.ox.OXBaseApplication;

import java.lang.reflect.Field;
import java.util.List;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The account on the settings screen: signed in elsewhere, the account is logged out
 * here and the login page opens; "注销" opens the account's web page in the UDB dialog, and the
 * page gets the signed-in user from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class SettingAccountTest {

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aLoginElsewhereLogsOutAndOpensTheLoginPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HiveTestEnv.login("13800138030");
        Robolectric.buildActivity(SettingActivity.class).setup();
        // what the account SDK hands its handlers when the account signs in on another device
        Field field = LoginProxy.class.getDeclaredField("handlers");
        field.setAccessible(true);
        for (Handler handler : (List<Handler>) field.get(LoginProxy.getInstance())) {
            handler.obtainMessage(LoginEvent.MSG_KICKOFF, new LoginEvent.ETLoginKickoff()).sendToTarget();
        }
        settle();
        assertFalse(LoginUtil.isLogin(app));
        assertEquals(0, LoginProxy.getInstance().getDefaultToken().getUid());
        // the login page, then home beneath it (the latest start comes first)
        assertEquals(HomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingTheAccountOpensItsPageForTheUser() throws Exception {
        HiveTestEnv.login("13800138031");
        long uid = LoginProxy.getInstance().getDefaultToken().getUid();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_cancel_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        try (WebPage page = new WebPage(dialog.findViewById(com.jalronor.udbwebview.R.id.huya_udb_udbwebview))) {
            assertEquals("https://account.example/h5/secure/secure_apply_logout.html", page.lastLoadedUrl());
            page.eval("KiwiJSBridge.call('getCurrentUserInfo', 'getCurrentUserInfo', {}, function (r) { user = r.data.uid; });");
            assertEquals(String.valueOf(uid), page.global("user"));
        }
    }
}
