package com.dallevex.hive.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dallevex.hive.R;
import com.synolix.ox.OXBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The debug screen (A12) keeps the server proxy NS reads at its next start, or clears it. */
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
        SharedPreferences hal = debug.getSharedPreferences("hyHalConfig", Context.MODE_PRIVATE);
        assertTrue(hal.getBoolean("enable", false));
        assertEquals("127.0.0.1", hal.getString("ip", ""));
        assertEquals(9090, hal.getInt("port", 0));

        // shown again as saved; unchecked, saving forgets it all
        DebugActivity again = Robolectric.buildActivity(DebugActivity.class).setup().get();
        assertEquals("9090", ((EditText) again.findViewById(R.id.et_port)).getText().toString());
        ((CheckBox) again.findViewById(R.id.enable)).setChecked(false);
        again.findViewById(R.id.bt_save).performClick();
        assertFalse(hal.contains("ip"));
    }
}
