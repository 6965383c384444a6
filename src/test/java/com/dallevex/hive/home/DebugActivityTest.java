/*
 * Checks that DebugActivity stores the server proxy (enable flag, ip, port) in the hyHalConfig
 * preferences, shows the stored values when opened again, and removes them when saved unchecked.
 * It also checks that the login screen's phone title opens DebugActivity only on the nineteenth
 * tap. The first test runs under the plain OXBaseApplication, while the second needs App with its
 * framework started through HiveTestEnv.startApp.
 */
package com.dallevex.hive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dallevex.hive.App;
import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.user.LoginActivity;
import com.synolix.ox.OXBaseApplication;

import hivestub.HiveServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The debug screen, opened by 19 taps on the phone-login title, keeps the server proxy NS
 * reads at its next start, or clears it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class DebugActivityTest {

    @Test
    public void savesTheProxyAndClearsItWhenDisabled() {
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class).setup().get();
        ((CheckBox) debug.findViewById(R.id.enable)).setChecked(true);
        ((EditText) debug.findViewById(R.id.et_ip)).setText("127.0.0.1");
        ((EditText) debug.findViewById(R.id.et_port)).setText("9090");
        debug.findViewById(R.id.bt_save).performClick();
        // This is the same preferences file that HiveTestEnv.startApp writes for NS; each default
        // differs from the saved value, so a missing key fails the assertion.
        SharedPreferences hal = debug.getSharedPreferences("hyHalConfig", Context.MODE_PRIVATE);
        assertTrue(hal.getBoolean("enable", false));
        assertEquals("127.0.0.1", hal.getString("ip", ""));
        assertEquals(9090, hal.getInt("port", 0));

        // shown again as saved; unchecked, saving forgets it all
        DebugActivity again = Robolectric.buildActivity(DebugActivity.class).setup().get();
        // A new instance fills the port field from the stored preferences, so "9090" proves the
        // value was read back, not kept in the old view.
        assertEquals("9090", ((EditText) again.findViewById(R.id.et_port)).getText().toString());
        ((CheckBox) again.findViewById(R.id.enable)).setChecked(false);
        again.findViewById(R.id.bt_save).performClick();
        // The ip key was present after the first save, so its absence shows that saving unchecked
        // removes the entry rather than writing an empty one.
        assertFalse(hal.contains("ip"));
    }

    @Test
    // App and its framework: a sandbox of its own, as Furion starts once
    @Config(application = App.class, instrumentedPackages = "com.dallevex.hive.home.debug")
    public void nineteenTapsOnTheLoginTitleOpenIt() throws Exception {
        try {
            HiveTestEnv.startApp();
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            View title = login.findViewById(R.id.tv_phone_title);
            // Eighteen taps must start nothing and the nineteenth must start DebugActivity, so the
            // threshold is checked on both sides.
            for (int i = 0; i < 18; i++) {
                title.performClick();
            }
            assertNull(shadowOf(login).getNextStartedActivity());
            title.performClick();
            assertEquals(DebugActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // This runs in finally because the class has no @After, so the server is stopped even
            // when startApp or an assertion throws.
            HiveServer.stop();
        }
    }
}
