/*
 * Tests how ThirdPartyActivity routes an incoming VIEW link, depending on the static
 * LauncherActivity.launchedFromDesktop flag. Each test sets the flag itself, and tearDown puts it
 * back to false because a static keeps its value across tests in the same sandbox. With the flag
 * false, the link is parked in MemoryKV and the launcher is started. With it true, the web page's
 * JSON parameter is stored under download_task, the player opens, and the key is emptied once that
 * player is set up.
 */
package com.dallevex.hive.launch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.video.VideoListActivity;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.MemoryKV;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A link opens the app: before the launcher has run it goes through the launcher (consent and
 * signature first); after, it opens at once, and a web page's task parameter is kept until a video
 * plays, which completes the user's task at the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class ThirdPartyActivityTest {

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        LauncherActivity.launchedFromDesktop = false;
        HiveServer.stop();
    }

    private static Intent open(Uri link) {
        ThirdPartyActivity entry = Robolectric.buildActivity(ThirdPartyActivity.class,
                new Intent(Intent.ACTION_VIEW, link)).setup().get();
        // The entry activity's shadow records what it started; this returns the first such intent,
        // or null if none.
        return shadowOf(entry).getNextStartedActivity();
    }

    @Test
    public void beforeTheLauncherTheLinkWaitsForIt() {
        LauncherActivity.launchedFromDesktop = false;
        Intent next = open(Uri.parse("hive://hive.com?objectType=105&objectId=10001"));
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Push唤起", next.getStringExtra("source"));
        // The link itself is held in MemoryKV, not opened, for the launcher to pick up after its
        // checks.
        assertEquals("hive://hive.com?objectType=105&objectId=10001", MemoryKV.getPendingHUrl());
    }

    @Test
    public void aWebPagesTaskIsCompletedWhenItsVideoPlays() throws Exception {
        LauncherActivity.launchedFromDesktop = true;
        // appendPath percent-encodes the JSON as a single path segment, so the quotes and braces
        // must come back decoded for the stored value to equal the raw string.
        String param = "{\"jumpUri\":\"hive://hive.com?objectType=101&objectId=5003\",\"uid\":10002,\"taskid\":7}";
        Uri link = new Uri.Builder().scheme("https").authority("m.example").appendPath("open").appendPath(param).build();
        Robolectric.buildActivity(ThirdPartyActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();
        // Storing happens during setup, so it is checked at once without waiting.
        assertEquals(param, Kits.SP.getString("download_task", ""));

        Intent[] player = new Intent[1];
        // A one-element array lets the lambda hand back the intent it found on the application's
        // shadow.
        HiveTestEnv.settleUntil(() -> (player[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(VideoListActivity.class.getName(), player[0].getComponent().getClassName());
        Robolectric.buildActivity(VideoListActivity.class, player[0]).setup();
        // Building the player is what leads to the task being completed, and the poll waits for
        // the key to empty.
        HiveTestEnv.settleUntil(() -> Kits.SP.getString("download_task", "").isEmpty());
        // Reading with a null default shows the key holds an empty string rather than being
        // removed, since a removed key would return null.
        assertEquals("", Kits.SP.getString("download_task", null));
    }
}
