package com.dallevex.hyvideo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.live.HYMedia;
import com.synolix.ox.OXBaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The media SDK's start as the app does it (initSdkAsync at start, then the user's media token):
 * HYSDK is initialised with the app id of the build and takes the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class HYPlayerManager2Test {

    @Test
    public void initSdkAsyncInitialisesHysdkAndTheUserSignsIn() throws Exception {
        HYPlayerManager2.getInstance().initSdkAsync();
        for (int i = 0; i < 250 && HYSDK.getInstance().getState() != HYSDK.SDKState.InitSuccess; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(HYSDK.SDKState.InitSuccess, HYSDK.getInstance().getState());
        assertEquals(OXBaseApplication.getInstance().isDebugMode() ? 67 : 66, HYSDK.getInstance().getAppId());
        assertTrue(HYSDK.getInstance().getAppSrc().length() > 0);

        HYSDK.getInstance().setUserInfo(1001L, "media-token");
        assertEquals(1001L, HYMedia.getInstance().getUserUid());
    }
}
