/*
 * Drives a fresh install past the consent dialog and checks what the agreement starts. HiveServer
 * is started first, and its port is written into the hyHalConfig preferences before the launcher
 * is built. After agree_tv is clicked and the looper idled, the test checks that consent is
 * stored, the DAO session exists and privacy mode is off. It also checks that the signature alert
 * shows and that no activity starts. The server is stopped in finally, so a failed assertion still
 * stops it.
 */
package com.dallevex.hive.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.TextView;

import com.dallevex.hive.App;
import com.dallevex.hive.R;
import com.hy.HyDeviceProxy;

import hivestub.HiveServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Agreeing to the consent dialog starts the framework, then the signature check refuses,
 * its native library being absent: the alert shows and home does not open.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the framework (Furion) starts once per process.
@Config(instrumentedPackages = "com.dallevex.hive.launch.GrantReport")
public class LauncherAgreeTest {

    @Test
    public void agreeingStartsTheFrameworkThenTheSignatureCheckRefuses() throws Exception {
        // The port returned by start, not the 0 passed in, is what the config below records.
        int port = HiveServer.start(0);
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            app.getSharedPreferences("hyHalConfig", Context.MODE_PRIVATE).edit()
                    .putBoolean("enable", true).putString("ip", "127.0.0.1").putInt("port", port).commit();
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            // The agree button belongs to the consent dialog, which the idle before this makes
            // present.
            launcher.findViewById(R.id.agree_tv).performClick();
            ShadowLooper.idleMainLooper();

            assertTrue(ComplianceHelper.isComplianceAccepted());
            assertNotNull(app.getDaoSession());
            assertFalse(HyDeviceProxy.instance().isPrivacyMode());
            TextView alert = launcher.findViewById(R.id.tv_title);
            assertEquals("应用签名被串改,请前往应用商店下载正版应用", alert.getText().toString());
            assertNull("home does not open", shadowOf(launcher).peekNextStartedActivity());
            // The static flag stays false, so, as ThirdPartyActivityTest shows, a later link is
            // still routed through the launcher.
            assertFalse("a link does not pass the launcher", LauncherActivity.launchedFromDesktop);
        } finally {
            HiveServer.stop();
        }
    }
}
