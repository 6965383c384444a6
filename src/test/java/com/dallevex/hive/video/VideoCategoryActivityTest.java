/*
 * Opens the category page with a category id and title as extras, and waits for the stub server's
 * two videos of category 2 to appear as rows. It checks the title bar and the first card's text,
 * then clicks that card and expects the video player to start. The wait counts laid-out
 * RecyclerView children, so both rows must fit on screen to be counted.
 */
package com.dallevex.hive.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.R;
import com.synolix.ox.OXBaseApplication;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A category page lists the server's videos of the category; a card opens the player there. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class VideoCategoryActivityTest {

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }

    @Test
    public void listsTheCategorysVideosAndOpensOne() throws Exception {
        Intent intent = new Intent().putExtra("categoryId", 2L).putExtra("categoryTitle", "Games");
        VideoCategoryActivity page = Robolectric.buildActivity(VideoCategoryActivity.class, intent).setup().get();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Rows arrive from the server after start-up, so the test waits for both before reading
        // them.
        HiveTestEnv.settleUntil(() -> list.getChildCount() == 2);
        // The title shown is the one passed in the extra.
        assertEquals("Games", ((TextView) page.findViewById(R.id.middle_tv)).getText().toString());
        assertEquals(2, list.getChildCount());
        assertEquals("Comeback game", ((TextView) list.getChildAt(0).findViewById(R.id.tv_content)).getText().toString());
        assertEquals("Leo Plays", ((TextView) list.getChildAt(0).findViewById(R.id.tv_nick)).getText().toString());

        // A card click starts the player at once; no server wait comes before the check.
        list.getChildAt(0).performClick();
        Intent player = shadowOf(page).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), player.getComponent().getClassName());
    }
}
