package com.dallevex.hive.setting;

import static org.junit.Assert.assertEquals;

import android.widget.CompoundButton;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.duowan.huyahive.GetLivePushConfRsp;
import com.synolix.ox.OXBaseApplication;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The live-start reminder switch on the message reminder settings, through the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class NewsActivityTest {

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    /** The server's switch for this device, asked until it reads the expected value (or gives up). */
    private static int serverSwitch(int expected) throws InterruptedException {
        int status = -1;
        for (int round = 0; round < 40 && status != expected; round++) {
            GetLivePushConfRsp rsp = HiveTestEnv.await(HiveApi.getLivePushConf());
            status = rsp == null ? -1 : rsp.switchStatus;
        }
        return status;
    }

    @Test
    public void theSwitchFollowsAndChangesTheServersSetting() throws Exception {
        int before = serverSwitch(1);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        CompoundButton remind = news.findViewById(R.id.subscribe_toggle_button);
        // the screen's own load sets the switch once the server answers
        HiveTestEnv.settleUntil(() -> remind.isChecked() == (before == 1));
        HiveTestEnv.settle();
        remind.setChecked(before != 1);
        assertEquals(before == 1 ? 0 : 1, serverSwitch(before == 1 ? 0 : 1));
        remind.setChecked(before == 1);
        assertEquals(before, serverSwitch(before));
    }
}
