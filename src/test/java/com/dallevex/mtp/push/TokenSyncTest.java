/*
 * Checks where the server binds a push token as the user changes. setUp starts the HiveServer stub
 * and routes NS signalling to the returned port through the proxy settings. It then builds the
 * push SDK with BIZ_ID. The test saves a token with no user, syncs for two uids, then unbinds,
 * reading the stub's bindings after each step.
 */
package com.dallevex.mtp.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.dallevex.mtp.hyns.NSEasy;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;

import java.util.Collections;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hivestub.HiveServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TokenSyncTest {

    private static final String BIZ_ID = "hive";

    @Before
    public void setUp() throws Exception {
        // Given 0, start returns the port it listens on, and that port goes into the proxy setting
        // below.
        int port = HiveServer.start(0);
        NSEasy.initNSSignal(new HalConfigWrapper.Builder(RuntimeEnvironment.getApplication())
                .setEnableProxy(true, "127.0.0.1", port)
                .build(), false, false);
        HuyaPushSdk.getInstace().build(new PushSdkBuilder().setBizId(BIZ_ID));
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    private static UserIdBean user(long uid, String guid) {
        UserIdBean bean = new UserIdBean();
        bean.lUid = uid;
        bean.sGuid = guid;
        bean.sHuyaUa = "adr&1.0.0&official";
        return bean;
    }

    /**
     * Re-reads value up to 100 times, 50 ms apart, about five seconds, until it equals expected.
     * It returns one more read, so a timeout surfaces as a failed assertEquals showing the last
     * value.
     */
    private static <T> T await(Supplier<T> value, T expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.equals(value.get()); i++) {
            Thread.sleep(50);
        }
        return value.get();
    }

    /**
     * A token that comes before any identity is kept and bound once a uid comes, bound again for the
     * next uid, and all unbound on logout.
     */
    @Test
    public void tokensFollowTheUser() throws Exception {
        // uid 0 and an empty guid mean no identity yet, so the token is only kept, not bound.
        TokenSyncHelper.saveAndSyncToken(RuntimeEnvironment.getApplication(), PushEnum.HUAWEI, "hw-token".getBytes(),
                user(0, ""));

        TokenSyncHelper.syncAllToken(RuntimeEnvironment.getApplication(), user(42, "guid-1"));
        // The stub maps a key to a token per uid; the HUAWEI token is read under key 2.
        assertEquals("hw-token", await(() -> HiveServer.pushTokens(BIZ_ID, 42).get(2), "hw-token"));

        TokenSyncHelper.syncAllToken(RuntimeEnvironment.getApplication(), user(43, "guid-1"));
        assertEquals("hw-token", await(() -> HiveServer.pushTokens(BIZ_ID, 43).get(2), "hw-token"));
        // Moving to uid 43 drops the binding for 42. This read is not awaited, so it counts on the
        // unbind having landed by the time 43's binding shows.
        assertNull(HiveServer.pushTokens(BIZ_ID, 42).get(2));

        TokenSyncHelper.unbindAllToken();
        // After unbinding, 43's whole map must be empty, not just key 2.
        assertEquals(Collections.emptyMap(), await(() -> HiveServer.pushTokens(BIZ_ID, 43), Collections.emptyMap()));
    }
}
