package com.dallevex.mtp.pushsvc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.dallevex.mtp.push.HuyaPushSdk;
import com.dallevex.mtp.push.PushSdkBuilder;
import com.dallevex.mtp.push.YYPushReceiver;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushMgrTest {

    /**
     * On a device without a vendor push (no MIUI, HMS, HeyTap, Flyme or vivo push), PushMgr falls
     * back to Umeng; when no Umeng token comes within the register timeout it still brings up the
     * push service, which then keeps itself alive with its wake-up alarm.
     */
    @Test
    public void withoutVendorPushTheServiceIsBoundAfterTheTimeout() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HuyaPushSdk.getInstace().build(new PushSdkBuilder().setBizId("hive").setVersionCode(1));
        HuyaPushSdk.getInstace().init(app);

        Intent bound = null;
        for (int i = 0; i < 200 && bound == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            bound = shadowOf(app).getNextStartedService();
        }
        assertNotNull(bound);
        assertTrue(PushMgr.getInstace().mPushMgrInit);
        assertEquals(new ComponentName(app, PushService.class), bound.getComponent());
        assertEquals("com.dallevex.mtp.pushsvc.IPushSvc", bound.getAction());
        assertEquals(18, bound.getIntExtra("AppID", 0));
        assertEquals("Yypush", bound.getStringExtra("PushType"));
        assertTrue(bound.getBooleanExtra("BackGroundStartService", false));
        ArrayList<ComponentName> receivers = bound.getParcelableArrayListExtra("AppReceiverList");
        assertEquals(new ComponentName(app, YYPushReceiver.class), receivers.get(0));

        PushService service = Robolectric.buildService(PushService.class, bound).create().get();
        service.onBind(bound);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNotNull(shadowOf(am).getNextScheduledAlarm());
    }
}
