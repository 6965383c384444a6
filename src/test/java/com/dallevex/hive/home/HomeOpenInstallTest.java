/*
 * Checks install attribution under Robolectric. A share key sits on the clipboard inside an image
 * tag before HomeActivity is built, and giving the window focus makes home look the key up. The
 * test polls until the download_task preference fills, then checks the stored parameter and the
 * activity its link started. HiveTestEnv.start runs before the test and HiveServer.stop runs after
 * it.
 */
package com.dallevex.hive.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import com.dallevex.hive.HiveTestEnv;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.Kits;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * Install attribution: on home's first focus the share key copied by the web page brings the
 * server's parameter, which is kept for the user's task and whose link is opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class HomeOpenInstallTest {

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    @Test
    public void theCopiedShareKeyOpensItsLinkOnFirstFocus() throws Exception {
        // The clipboard is filled before the activity is set up, so the key is already there when
        // focus arrives.
        Context app = RuntimeEnvironment.getApplication();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setText("<img src=\"https://share.example/a.png,share-key-1\">");
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.windowFocusChanged(true);
        // settleUntil keeps the environment running until the stored task is non-empty, because
        // the empty-string default means nothing has been stored yet.
        HiveTestEnv.settleUntil(() -> !Kits.SP.getString("download_task", "").isEmpty());

        assertEquals("{\"shareNo\":1000001,\"jumpUri\":\"hive://hive.com?objectType=104\"}",
                Kits.SP.getString("download_task", ""));
        // objectType 104: home, on its recommend tab
        Intent opened = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), opened.getComponent().getClassName());
        // The link opens HomeActivity again, and openType 2 on that intent is how objectType 104's
        // recommend tab arrives.
        assertEquals(2, opened.getIntExtra("openType", 0));
    }
}
