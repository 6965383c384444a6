/*
 * Logs in at the stub server, shows the bind-phone prompt from the bottom of a bare
 * FragmentActivity and confirms it. The test then drives the web dialog that opens, through
 * WebPage, which evaluates JavaScript bridge calls in that dialog. A callback of type 3 must leave
 * the caller's record empty. One of type 5 must add a single true and store the masked number as
 * the account's passport in the login cookies. Because the record list holds every callback value,
 * its exact content also shows the callback ran once.
 */
package com.dallevex.hive.ui;

import static com.dallevex.hive.HiveTestEnv.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import androidx.fragment.app.FragmentActivity;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.hysdkproxy.LoginProxy;
import com.jalronor.udbwebview.WebPage;
import com.synolix.ox.OXBaseApplication;

import java.util.ArrayList;
import java.util.List;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The bind-phone prompt opens the account's bind-mobile page in the UDB dialog; the page's
 * bind result keeps the number's mask for the account and tells the prompt's caller, another
 * result does not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class BindPhoneDialogTest {

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    @Test
    public void theBindPageReportsTheBoundNumberToTheCaller() throws Exception {
        HiveTestEnv.login("13800138050");
        // The uid is read now so the stored cookies can be looked up after the bind.
        long uid = LoginProxy.getInstance().getDefaultToken().getUid();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<Boolean> bound = new ArrayList<>();
        BindPhoneDialog prompt = new BindPhoneDialog();
        // Each callback value is appended in order, so the list is both the result and the call
        // count.
        prompt.setCallback(bound::add);
        prompt.showFromBottom(activity);
        // Lets the prompt finish attaching so its view exists before the click.
        settle();
        prompt.getView().findViewById(R.id.confirm_tv).performClick();
        // the main thread runs on (ButterKnife's click guard opens again after the click)
        settle();
        // The web dialog is the most recently shown dialog once the click's work has run.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // try-with-resources closes the page wrapper once the bridge calls are done.
        try (WebPage page = new WebPage(dialog.findViewById(com.jalronor.udbwebview.R.id.huya_udb_udbwebview))) {
            // The dialog must have loaded exactly the bind-mobile address that the login proxy
            // reports.
            assertEquals(LoginProxy.getInstance().getBindMobileUrl(), page.lastLoadedUrl());
            page.eval("KiwiJSBridge.call('HYUDBMSDKCallback', 'HYUDBMSDKCallback', {type: '3', data: ''}, null);");
            assertTrue(bound.isEmpty());
            page.eval("KiwiJSBridge.call('HYUDBMSDKCallback', 'HYUDBMSDKCallback', {type: '5', data: '138****0050'}, null);");
        }
        assertEquals(List.of(true), bound);
        assertEquals("138****0050", LoginProxy.getInstance().getLoginDataCookies(uid).getPassport());
    }
}
