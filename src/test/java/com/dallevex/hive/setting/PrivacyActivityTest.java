package com.dallevex.hive.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.CompoundButton;

import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.mtp.furion.core.Furion;
import com.dallevex.mtp.hyns.NSEasy;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;
import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetPersonalRecommendationRsp;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.Kits;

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

/** The personalised recommendation switch on the privacy settings (job G8), through the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class PrivacyActivityTest {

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

    /** The server's recommendation status for this device, -1 until it answers. */
    private static int serverStatus() throws InterruptedException {
        AtomicInteger status = new AtomicInteger(-1);
        HiveApi.getPersonalRecommendation().subscribe(new ArkObserver<GetPersonalRecommendationRsp>() {
            @Override
            public void onResult(GetPersonalRecommendationRsp rsp) {
                status.set(rsp.personalRecommendationStatus);
            }
        });
        settleUntil(() -> status.get() != -1);
        return status.get();
    }

    /** Asks again while the switch's own requests are still on their way. */
    private static int awaitServerStatus(int expected) throws InterruptedException {
        int status = serverStatus();
        for (int i = 0; i < 40 && status != expected; i++) {
            status = serverStatus();
        }
        return status;
    }

    private static void settleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theSwitchTurnsPersonalRecommendationOffAndOnAtTheServer() throws Exception {
        PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        CompoundButton recommend = privacy.findViewById(R.id.recommend_toggle_button);
        assertTrue(recommend.isChecked());
        assertEquals(1, serverStatus());

        recommend.performClick();
        assertFalse(Kits.SP.getBoolean("recommend_switch", true));
        assertEquals(0, awaitServerStatus(0));

        recommend.performClick();
        assertTrue(Kits.SP.getBoolean("recommend_switch", false));
        assertEquals(1, awaitServerStatus(1));
    }
}
