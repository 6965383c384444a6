/*
 * Drives the forgotten-password path of youth mode against the stub server that HiveTestEnv
 * starts. The close screen's forget link opens the forget page, and its verify row opens identity
 * entry. A valid name and ID number start the face activity, whose completion button switches the
 * mode off. The steps must run in this order because each screen is built from the intent the
 * screen before it started. A midday zone keeps the curfew alert out of the started-activity
 * queue, and tearDown restores the mode, the zone and the server.
 */
package com.dallevex.hive.teenage;

import static com.dallevex.hive.HiveTestEnv.lastToast;
import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.duowan.huyahive.GetYouthModeRsp;
import com.synolix.ox.OXBaseApplication;
import com.webank.facelight.ui.FaceVerifyActivity;

import hivestub.HiveServer;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A forgotten teenage password offers the real-name face check to a logged-in user only; the
 * server checks the name and ID number, the face SDK runs the order the server gives, and the
 * server's answer on that order decides: passed, it closes youth mode without the password.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class TeenageFaceVerifyTest {

    /**
     * Captured when the test object is built, before setUp changes the default, so tearDown can
     * put it back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
        // Youth mode's curfew alert would open over the screens outside 7:00 to 22:00.
        TimeZone.setDefault(TeenageModeTest.zoneWhereHourIs(12));
    }

    @After
    public void tearDown() {
        // The mode flag lives in a singleton manager, so it is switched off here or it would carry
        // into later tests in the same process.
        TeenageModeMgr.getInstance().setTeenageMode(false);
        TimeZone.setDefault(zone);
        HiveServer.stop();
    }

    /**
     * Takes the next activity the application started, asserts its class, and builds it through
     * setup from that same intent so its extras reach the new screen; if nothing was started, the
     * intent is null and the assert line throws.
     */
    private static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Clears the recorded toasts first, so the wait cannot be satisfied by a toast from an earlier
     * step, then clicks and returns the text of the toast that appears.
     */
    private static String toastAfter(View button) throws InterruptedException {
        ShadowToast.reset();
        button.performClick();
        settleUntil(() -> ShadowToast.getLatestToast() != null);
        return lastToast();
    }

    @Test
    public void aPassedFaceCheckClosesYouthModeWithoutThePassword() throws Exception {
        Activity forget = Robolectric.buildActivity(TeenageForgetPswActivity.class).setup().get();
        // This page is built before any login, and the face-check row stays gone on it.
        assertEquals(View.GONE, forget.findViewById(R.id.layout_verify).getVisibility());

        HiveTestEnv.login("13800138020");
        // Sets password 2468 at the server so there is a mode to close there; the local flag is
        // switched on separately on the next line.
        HiveTestEnv.await(HiveApi.openYouthMode("2468"));
        TeenageModeMgr.getInstance().setTeenageMode(true);
        TeenageCloseActivity close = Robolectric.buildActivity(TeenageCloseActivity.class).setup().get();
        close.findViewById(R.id.tv_forget).performClick();
        forget = next(TeenageForgetPswActivity.class);
        // Runs the forget page's pending work so the row is in its final state before it is
        // clicked.
        HiveTestEnv.settle();
        forget.findViewById(R.id.layout_verify).performClick();
        TeenageIdentityVerifyActivity verify = next(TeenageIdentityVerifyActivity.class);
        ((EditText) verify.findViewById(R.id.edit_nick)).setText("张三");
        ((EditText) verify.findViewById(R.id.edit_id_card)).setText("1234");
        // A four-character ID number is refused locally with this toast.
        assertEquals("check the name and the ID number", toastAfter(verify.findViewById(R.id.btn_confirm)));

        ((EditText) verify.findViewById(R.id.edit_id_card)).setText("11010519491231002X");
        verify.findViewById(R.id.btn_confirm).performClick();
        // The face activity starts only after the server has answered the identity check, so this
        // waits without taking the intent; next takes it.
        settleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        FaceVerifyActivity face = next(FaceVerifyActivity.class);
        // The completion button is added after the face screen's asynchronous set-up, hence this
        // wait.
        settleUntil(() -> face.findViewById(R.id.complete_button) != null);
        assertEquals("青少年模式已关闭", toastAfter(face.findViewById(R.id.complete_button)));
        // Completion finishes the face screen and also the identity and close screens that led to
        // it.
        assertTrue(face.isFinishing());
        assertTrue(verify.isFinishing());
        assertTrue(close.isFinishing());

        assertFalse(TeenageModeMgr.getInstance().isTeenageMode());
        // The server is checked as well as the local flag: state 0 there means the mode was closed
        // without the password.
        GetYouthModeRsp mode = HiveTestEnv.await(HiveApi.getYouthMode());
        assertEquals(0, mode.state);
    }
}
