/*
 * Starts the local hive server, logs in, opens live room 10001 through its launcher and waits for
 * its player to play, then posts the report-anchor event on the app's event bus. The newest dialog
 * holds the UDB web view, whose loaded URL must carry the logged-in uid as submitter, 10001 as
 * both reported and streamer uid, and game 1663. A JavaScript bridge call made from that page must
 * hand back the same uid. The server starts before each test and stops after it.
 */
package com.dallevex.hive.live;

import static com.dallevex.hive.HiveTestEnv.settle;
import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.dallevex.EventConstant;
import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.dallevex.hive.util.Constant;
import com.dallevex.hyvideo.live.HyLiveView;
import com.hysdkproxy.LoginProxy;
import com.jalronor.udbwebview.WebPage;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reporting the anchor of a live room opens the accusation page in the UDB web dialog, naming
 * the reporting user, the anchor and the room's game; the page gets the user from the dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class LiveReportTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so each test talks to a running server.
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        // JUnit runs @After even when the test fails, so the server is stopped either way.
        HiveServer.stop();
    }

    @Test
    public void reportingTheAnchorOpensTheAccusationPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HiveTestEnv.login("13800138040");
        long uid = LoginProxy.getInstance().getDefaultToken().getUid();
        // Under Robolectric this only records the launch intent; the test builds the room itself
        // from that intent below.
        HiveLiveActivity.startLiveRoomById(app, 10001, Constant.LiveSource.SEARCH_LIVE_MAIN);
        // A one-slot array, because the lambda below cannot assign a local variable but can fill
        // an array slot.
        Intent[] started = new Intent[1];
        settleUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        HiveLiveActivity room = Robolectric.buildActivity(HiveLiveActivity.class, started[0]).setup().get();
        HyLiveView player = room.findViewById(R.id.hy_live_view);
        // Waits for playback so the report event reaches a room that has finished starting up.
        settleUntil(player::isPlaying);

        // as the landscape room's "more" sheet asks for it
        BusFactory.getBus().post(OXEvent.builder().build(EventConstant.REPORT_ANCHOR, null));
        settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        try (WebPage page = new WebPage(dialog.findViewById(com.jalronor.udbwebview.R.id.huya_udb_udbwebview))) {
            String url = page.lastLoadedUrl();
            // The URL doubles as the failure message, so a mismatch shows what was loaded;
            // startsWith leaves the trailing guid value unchecked.
            assertTrue(url, url.startsWith("https://web.zbase.example/h5/accusation.html?appId=YOUR_APP_ID&bizId=0&submitUid=" + uid
                    + "&reportedUid=10001&streamerUid=10001&hasVideo=false&gameId=1663&guid="));
            // The callback stores the bridge's uid in the page global user, which is read back on
            // the next line.
            page.eval("KiwiJSBridge.call('getCurrentUserInfo', 'getCurrentUserInfo', {}, function (r) { user = r.data.uid; });");
            assertEquals(String.valueOf(uid), page.global("user"));
        }
        // Finishing the room ends its playback before the server stops in tearDown.
        room.finish();
    }
}
