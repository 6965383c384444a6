/*
 * Checks that the recommendation toggle on PrivacyActivity updates both the local recommend_switch
 * preference and the status at the HiveServer stub started before each test. serverStatus reads
 * the status once through HiveApi. awaitServerStatus repeats that read until the expected value
 * appears, because the toggle's request may reach the server after the click returns.
 */
package com.dallevex.hive.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CompoundButton;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.duowan.huyahive.GetPersonalRecommendationRsp;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.Kits;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The personalised recommendation switch on the privacy settings, through the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class PrivacyActivityTest {

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    /** The server's recommendation status for this device, -1 until it answers. */
    private static int serverStatus() throws InterruptedException {
        GetPersonalRecommendationRsp rsp = HiveTestEnv.await(HiveApi.getPersonalRecommendation());
        // A null answer becomes -1, which the tests never expect, so a failed call cannot pass for
        // a 0 or 1.
        return rsp == null ? -1 : rsp.personalRecommendationStatus;
    }

    /** Asks again while the switch's own requests are still on their way. */
    private static int awaitServerStatus(int expected) throws InterruptedException {
        int status = serverStatus();
        // This makes at most 41 reads in all. The last value read is returned even when it
        // differs, so the assertion reports the value actually seen.
        for (int i = 0; i < 40 && status != expected; i++) {
            status = serverStatus();
        }
        return status;
    }

    @Test
    public void theSwitchTurnsPersonalRecommendationOffAndOnAtTheServer() throws Exception {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        CompoundButton recommend = privacy.findViewById(R.id.recommend_toggle_button);
        assertTrue(recommend.isChecked());
        assertEquals(1, serverStatus());

        recommend.performClick();
        // The preference is read right after the click with a default opposite to the expected
        // value, so a key that was never written fails the assertion.
        assertFalse(Kits.SP.getBoolean("recommend_switch", true));
        assertEquals(0, awaitServerStatus(0));

        recommend.performClick();
        assertTrue(Kits.SP.getBoolean("recommend_switch", false));
        assertEquals(1, awaitServerStatus(1));
    }
}
