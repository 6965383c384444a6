package com.dallevex.hive;

import static com.dallevex.hive.PushNotificationTest.await;

import androidx.fragment.app.Fragment;

import com.dallevex.hive.setting.SettingActivity;
import com.dallevex.mtp.furion.core.cache.Warehouse;
import com.dallevex.mtp.push.HuyaPushSdk;
import com.dallevex.mtp.pushsvc.thirdparty.HuaweiPushService;
import com.hysdkproxy.LoginProxy;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The push identity of the started app: a vendor's token is bound to the user who logs in and
 * unbound when the user logs out in the settings; the app reports going to the foreground and to
 * the background.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: Furion starts once per process.
@Config(instrumentedPackages = {"com.dallevex.hive.setting"})
public class PushReportTest {

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    @Test
    public void theTokenFollowsTheLoginAndTheAppReportsItsState() throws Exception {
        PushNotificationTest.startApp();
        Robolectric.setupService(HuaweiPushService.class).onNewToken("hw-token");
        String bizId = HuyaPushSdk.getInstace().getAppId();

        HiveTestEnv.login("13800000047");
        long uid = LoginProxy.getInstance().getDefaultToken().getUid();
        await(() -> "hw-token".equals(HiveServer.pushTokens(bizId, uid).get(2)));

        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class).setup();
        // the device's GUID, which NS got from the server
        String guid = Warehouse.INSTANCE.getGuid();
        await(() -> Boolean.TRUE.equals(HiveServer.pushForeground(bizId, guid)));

        settings.get().findViewById(R.id.setting_logout_layout).performClick();
        HiveTestEnv.settle();
        Fragment dialog = settings.get().getSupportFragmentManager().getFragments().get(0);
        dialog.getView().findViewById(R.id.confirm_tv).performClick();
        await(() -> HiveServer.pushTokens(bizId, uid).isEmpty());

        settings.pause().stop();
        await(() -> Boolean.FALSE.equals(HiveServer.pushForeground(bizId, guid)));
    }
}
