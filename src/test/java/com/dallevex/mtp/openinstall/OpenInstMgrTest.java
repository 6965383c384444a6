package com.dallevex.mtp.openinstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.dallevex.hive.HiveTestEnv;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * OpenInstall: the install key the share page put on the clipboard brings the server's
 * parameter to the home screen's callback once per install, and both are kept; a web launch takes
 * the link's last path segment, or the kept parameter when it has none.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: NS starts once per process.
@Config(application = Application.class, instrumentedPackages = {"com.dallevex.mtp.openinstall"})
public class OpenInstMgrTest {

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    @Test
    public void clipboardKeyBringsTheShareParameterOncePerInstall() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HiveTestEnv.startNS();
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setText("<img src=\"https://share.example/a.png,share-key-1\">");

        AtomicReference<OpenInstMgr.OpenInstData> got = new AtomicReference<>();
        // as HomeActivity.initOpenInstall does
        OpenInstMgr.init(app, got::set, new OpenInstCfg().setAppId("YOUR_OPENINSTALL_APP_ID"));
        HiveTestEnv.settleUntil(() -> got.get() != null);
        assertNotNull("no answer", got.get());
        String para = "{\"shareNo\":1000001,\"jumpUri\":\"hive://hive.com?objectType=104\"}";
        assertEquals(para, got.get().definedPara);
        assertEquals("share-key-1", OpenInstMgr.getUnikey(app));
        assertEquals(para, OpenInstMgr.getSelfDefinedPara(app));

        // once per install: a second start asks nothing
        got.set(null);
        OpenInstMgr.init(app, got::set, new OpenInstCfg().setAppId("YOUR_OPENINSTALL_APP_ID"));
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertNull(got.get());

        // a web launch: the link's last segment, else the kept parameter
        AtomicReference<OpenInstMgr.OpenInstData> launched = new AtomicReference<>();
        OpenInstMgr.getWebLaunchData(app, new Intent(Intent.ACTION_VIEW, Uri.parse("hive://open/web-para")), launched::set);
        assertEquals("web-para", launched.get().definedPara);
        OpenInstMgr.getWebLaunchData(app, new Intent(Intent.ACTION_VIEW, Uri.parse("hive://open")), launched::set);
        assertEquals(para, launched.get().definedPara);
        assertEquals("share-key-1", launched.get().uniKey);
    }
}
