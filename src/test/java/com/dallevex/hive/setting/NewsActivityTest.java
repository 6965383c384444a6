package com.dallevex.hive.setting;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.CompoundButton;

import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.mtp.furion.core.Furion;
import com.dallevex.mtp.hyns.NSEasy;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;
import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetLivePushConfRsp;
import com.synolix.ox.OXBaseApplication;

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
import org.robolectric.shadows.ShadowLooper;

/** The live-start reminder switch on the message reminder settings (job G9), through the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class NewsActivityTest {

    @Before
    public void setUp() throws Exception {
        int port = HiveServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // the requests carry the device's GUID from Warehouse, which reads Furion's context
        java.lang.reflect.Field context = Furion.class.getDeclaredField("appContext");
        context.setAccessible(true);
        context.set(null, app);
        NSEasy.initNSSignal(new HalConfigWrapper.Builder(app).setEnableProxy(true, "127.0.0.1", port).build(), false, false);
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    /** The server's switch for this device, asked until it reads the expected value (or gives up). */
    private static int serverSwitch(int expected) throws InterruptedException {
        AtomicInteger status = new AtomicInteger(-1);
        for (int round = 0; round < 40 && status.get() != expected; round++) {
            status.set(-1);
            HiveApi.getLivePushConf().subscribe(new ArkObserver<GetLivePushConfRsp>() {
                @Override
                public void onResult(GetLivePushConfRsp rsp) {
                    status.set(rsp.switchStatus);
                }
            });
            for (int i = 0; i < 200 && status.get() == -1; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(25);
            }
        }
        return status.get();
    }

    @Test
    public void theSwitchFollowsAndChangesTheServersSetting() throws Exception {
        int before = serverSwitch(1);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        CompoundButton remind = news.findViewById(R.id.subscribe_toggle_button);
        ShadowLooper.idleMainLooper();
        remind.setChecked(before != 1);
        assertEquals(before == 1 ? 0 : 1, serverSwitch(before == 1 ? 0 : 1));
        remind.setChecked(before == 1);
        assertEquals(before, serverSwitch(before));
    }
}
