/*
 * Drives SettingActivity in Robolectric and checks where its rows lead and what logging out does.
 * Tests that need the HiveServer stub start it through HiveTestEnv.start. The about test instead
 * runs under App in its own instrumented package and calls HiveTestEnv.startApp, and tearDown
 * stops the server after every test. Started screens are read from the activity's shadow, and
 * findWebView walks the view tree to reach the WebView inside WebViewActivity.
 */
package com.dallevex.hive.setting;

import static com.dallevex.hive.HiveTestEnv.settle;
import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.dallevex.hive.App;
import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.home.HomeActivity;
import com.dallevex.hive.teenage.TeenageSettingActivity;
import com.dallevex.hive.ui.WebViewActivity;
import com.dallevex.user.LoginUtil;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.router.RouteServiceManager;

import java.util.Map;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The settings screen: its rows open their screens, and logging out ends the session here and at the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class SettingActivityTest {

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    @Test
    public void theRowsOpenTheAgreementInTheWebViewAndTheTeenageSettings() throws Exception {
        HiveTestEnv.start();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_user_agreement_layout).performClick();
        settle();
        // The agreement row only starts an intent, so the test builds WebViewActivity from that
        // same intent. This checks that the URL extra is the one the page actually loads.
        Intent web = shadowOf(settings).getNextStartedActivity();
        assertEquals("https://www.site.example/agreement.html", web.getStringExtra("extra_web_url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = findWebView(page.getWindow().getDecorView());
        assertEquals("https://www.site.example/agreement.html", shadowOf(view).getLastLoadedUrl());
        // A registered JSProxy shows that the page also gets the activity's JavaScript bridge, not
        // only the URL.
        assertNotNull(shadowOf(view).getJavascriptInterface("JSProxy"));

        settings.findViewById(R.id.layout_teenage).performClick();
        settle();
        assertEquals(TeenageSettingActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    // App and its framework (HyFlutter among it): a sandbox of its own, as Furion starts once
    @Config(application = App.class, instrumentedPackages = "com.dallevex.hive.setting.about")
    public void aboutOpensTheFlutterPageWithTheAppsVersion() throws Exception {
        HiveTestEnv.startApp();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_about_layout).performClick();
        // No settle comes between the click and this read, so the about row must record its start
        // during the click itself.
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals("aboutHive", about.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        // the manifest's versionName
        assertEquals("1.0", ((Map<?, ?>) about.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM)).get("versions"));
        // resolveActivity finds a target only when the manifest declares a matching activity, so
        // this checks that the Flutter container can actually be started.
        assertNotNull(settings.getPackageManager().resolveActivity(about, 0));
    }

    private static WebView findWebView(android.view.View view) {
        // The WebView is found by type rather than by id, and the first match in depth-first order
        // is returned; null means the tree holds no WebView.
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loggingOutClearsTheUserAndEndsTheServerSession() throws Exception {
        HiveTestEnv.start();
        Application app = RuntimeEnvironment.getApplication();
        long userId = HiveTestEnv.login("13800000031");
        assertTrue(userId != 0);
        // A non-null unread answer before logout is the baseline for the null expected after
        // logout, when the same call should no longer succeed.
        assertNotNull(HiveTestEnv.await(HiveApi.getUserMsgUnRead()));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_logout_layout).performClick();
        settle();
        // The logout row opens a confirm dialog fragment. get(0) takes the first fragment in the
        // activity's manager, which the test expects to be that dialog.
        Fragment dialog = settings.getSupportFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.confirm_tv).performClick();
        // The wait ends once the login check turns false after confirm is clicked; the later
        // asserts rely on that state.
        settleUntil(() -> !LoginUtil.isLogin(app));

        assertFalse(LoginUtil.isLogin(app));
        // The current user service must now report a different id from the one that logged in.
        assertNotEquals(Long.valueOf(userId), RouteServiceManager.getUserService().getCurrentUser().getUserId());
        Intent home = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // getIntExtra returns 0 when the extra is missing, so 2 must come from the home start that
        // logout issues.
        assertEquals(2, home.getIntExtra("openType", 0));
        // the user's messages are no longer read
        assertNull(HiveTestEnv.await(HiveApi.getUserMsgUnRead()));
    }
}
