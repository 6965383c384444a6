/*
 * Drives FragmentHome, hosted in a bare FragmentActivity, against the HiveServer replacement
 * started before each test and stopped after it. showHome waits until a video card and a live
 * preview card are both in the view tree. stream finds the recommend list among the first
 * fragment's child fragments, and text and liveTitles read what the cards and the adapter hold.
 * Each test then checks what the server's data puts on screen, what a tap starts, or how a next
 * page, an interest choice, a follow or a tab re-tap changes the feeds.
 */
package com.dallevex.hive.home;

import static com.dallevex.hive.HiveTestEnv.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.hive.R;
import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.stream.FragmentStreamList;
import com.dallevex.hive.live.HivePreviewLiveMovieView;
import com.dallevex.hive.live.HivePreviewLiveView;
import com.dallevex.hive.live.MoreMovieDialog;
import com.dallevex.hive.video.FragmentVideoList;
import com.dallevex.hive.video.VideoListActivity;
import com.dallevex.hive.video.VideoListActivityTest;
import com.dallevex.hive.video.HiveVideoView;
import com.dallevex.hive.interest.InterestActivity;
import com.dallevex.hyvideo.live.HyLiveView;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.ui.widget.xtablayout.XTabLayout;
import com.synolix.ox.utils.Kits;

import java.util.Collections;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The home tabs: the recommend stream and the screening hall show the server's feeds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class FragmentHomeTest {

    @Before
    public void setUp() throws Exception {
        // Points NS and the avatar upload at a fresh server, and resets the user service that an
        // earlier test in the same process left behind.
        HiveTestEnv.start();
    }

    @After
    public void tearDown() {
        HiveServer.stop();
    }


    /**
     * If the id is not inside the item, findViewById gives null and getText throws a
     * NullPointerException.
     */
    static String text(View item, int id) {
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    private static View showHome() throws InterruptedException {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the wait
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentHome()).commitNow();
        View root = host.getWindow().getDecorView();
        // The feeds come from the server on other threads; settleUntil idles the main looper for
        // at most 200 rounds of 25 ms (about 5 s) and returns even if the cards never appear.
        HiveTestEnv.settleUntil(() -> find(root, HiveVideoView.class) != null && find(root, HivePreviewLiveView.class) != null);
        return root;
    }

    /** The recommend stream (FragmentStreamList) among home's pages. */
    private static FragmentStreamList stream(View root) {
        // The card's context is the hosting activity, and its first fragment is the FragmentHome
        // that showHome added.
        FragmentActivity host = (FragmentActivity) find(root, HiveVideoView.class).getContext();
        for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments()) {
            if (f instanceof FragmentStreamList) return (FragmentStreamList) f;
        }
        // Returns null when no child of FragmentHome is a FragmentStreamList.
        return null;
    }

    /** The stream's live item (its third) previews its room's stream, and a tap on the card opens that room. */
    @Test
    public void aLiveItemInTheRecommendStreamPreviewsAndOpensItsRoom() throws Exception {
        RecyclerView items = stream(showHome()).getView().findViewById(R.id.recyclerview);
        // Position 2 is the stream's third item, the live one; scrolling there makes the list bind
        // it so its preview can start.
        items.scrollToPosition(2);
        HivePreviewLiveView[] card = new HivePreviewLiveView[1];
        // The card is looked up again on each round because binding can happen after the scroll;
        // the wait ends only once its player reports playing.
        HiveTestEnv.settleUntil(() -> (card[0] = find(items, HivePreviewLiveView.class)) != null
                && ((HyLiveView) card[0].findViewById(R.id.hy_live_view)).isPlaying());
        HyLiveView preview = card[0].findViewById(R.id.hy_live_view);
        assertTrue(preview.isPlaying());
        assertEquals(View.VISIBLE, card[0].findViewById(R.id.content_layout).getVisibility());
        assertEquals("Night of classics", text(card[0], R.id.live_title));

        // Under Robolectric the tap only records the intent, so the room activity is built from
        // that recorded intent by hand.
        card[0].findViewById(R.id.enter_hint_layout).performClick();
        android.content.Intent started = shadowOf((FragmentActivity) card[0].getContext()).getNextStartedActivity();
        org.robolectric.android.controller.ActivityController<HiveLiveActivity> room = Robolectric.buildActivity(HiveLiveActivity.class, started).setup();
        HyLiveView player = room.get().findViewById(R.id.hy_live_view);
        HiveTestEnv.settleUntil(player::isPlaying);
        // Both URLs have their first "stream-a" or "stream-b" segment removed before comparing, so
        // preview and room may use different variants of the same stream.
        assertEquals(preview.getUrl().replaceFirst("stream-[ab]", ""), player.getUrl().replaceFirst("stream-[ab]", ""));
        // Destroying the room stops its player before tearDown stops the server.
        room.pause().stop().destroy();
    }

    /** The live item's context (StreamUtil.sharedBuffer): the stream's next page goes on to the next live, not this one again. */
    @Test
    public void theStreamsNextPageBringsTheNextLive() throws Exception {
        RecyclerView items = stream(showHome()).getView().findViewById(R.id.recyclerview);
        // The distance is the list height times the item count, which always reaches past the end
        // and makes the stream request its next page.
        items.scrollBy(0, items.getHeight() * items.getAdapter().getItemCount());
        // The wait ends once a second live item is in the adapter; the expected list then shows
        // that the next page brought a different live rather than repeating the first.
        HiveTestEnv.settleUntil(() -> liveTitles(items).size() > 1);
        assertEquals(java.util.Arrays.asList("Night of classics", "Requests open tonight"), liveTitles(items));
    }

    /**
     * Reads the adapter's data list rather than the bound views, so it also counts items that are
     * scrolled out of view, in list order.
     */
    private static java.util.List<String> liveTitles(RecyclerView stream) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (com.synolix.ox.model.DataWrapper item : ((com.synolix.ox.ui.recyclerview.MultiStyleAdapter) stream.getAdapter()).getDataList()) {
            if (item.data instanceof com.duowan.huyahive.LivingInfo) {
                titles.add(((com.duowan.huyahive.LivingInfo) item.data).notice.sLiveDesc);
            }
        }
        return titles;
    }

    @Test
    public void recommendStreamAndScreeningHallShowTheServersFeeds() throws Exception {
        View root = showHome();

        HiveVideoView video = find(root, HiveVideoView.class);
        assertEquals("My cat wakes up", text(video, R.id.video_title));
        assertEquals("@Ann", text(video, R.id.video_creater));
        HivePreviewLiveView live = find(root, HivePreviewLiveView.class);
        // The anchor's name arrives after the card is shown, so the wait is for a non-empty user
        // name before checking it.
        HiveTestEnv.settleUntil(() -> !text(live, R.id.user_name).isEmpty());
        assertEquals("Night of classics", text(live, R.id.live_title));
        assertEquals("@Film Hall", text(live, R.id.user_name));
    }

    /** The first-launch interest picker: the chosen interest leads the recommend stream. */
    @Test
    public void chosenInterestLeadsTheRecommendStream() throws Exception {
        // a first launch (the app's preferences store outlives a test)
        Kits.SP.putBoolean("firstTime", true);
        InterestActivity picker = Robolectric.buildActivity(InterestActivity.class).setup().get();
        RecyclerView grid = picker.findViewById(R.id.recyclerview);
        // The wait is for exactly four interests; the second one, "Games", is the one tapped.
        HiveTestEnv.settleUntil(() -> grid.getChildCount() == 4);
        View games = grid.getChildAt(1);
        assertEquals("Games", text(games, R.id.tv_interest_name));
        games.performClick();
        picker.findViewById(R.id.btn_enter).performClick();
        // The stored set holds the single string "1,2", and entering also starts HomeActivity.
        assertEquals(Collections.singleton("1,2"), Kits.SP.getStringSet("interestInfos", null));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(picker).getNextStartedActivity().getComponent().getClassName());

        // A fresh home started after the choice puts the chosen interest's video first in the
        // recommend stream.
        HiveVideoView video = find(showHome(), HiveVideoView.class);
        assertEquals("Comeback game", text(video, R.id.video_title));
    }

    /** The screening hall's "more" sheet lists the server's hot lives; one opens its room. */
    @Test
    public void moreMoviesSheetListsHotLivesAndOpensARoom() throws Exception {
        View root = showHome();
        HivePreviewLiveMovieView card = find(root, HivePreviewLiveMovieView.class);
        card.findViewById(R.id.more_movie).performClick();
        FragmentActivity host = (FragmentActivity) card.getContext();
        MoreMovieDialog[] sheet = new MoreMovieDialog[1];
        // The sheet is a fragment of the host activity; it counts as found only once its list has
        // rows, because the hot lives load after it opens.
        HiveTestEnv.settleUntil(() -> {
            for (androidx.fragment.app.Fragment f : host.getSupportFragmentManager().getFragments()) {
                if (f instanceof MoreMovieDialog && f.getView() != null
                        && ((RecyclerView) f.getView().findViewById(R.id.rv_container)).getChildCount() > 0) {
                    sheet[0] = (MoreMovieDialog) f;
                }
            }
            return sheet[0] != null;
        });
        RecyclerView lives = sheet[0].getView().findViewById(R.id.rv_container);
        assertEquals(3, lives.getChildCount());
        assertEquals("Night of classics", text(lives.getChildAt(0), R.id.tv_title));
        assertEquals("Film Hall", text(lives.getChildAt(0), R.id.tv_nick));
        lives.getChildAt(0).performClick();
        assertEquals(HiveLiveActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** Following a video's author brings the author's videos into the subscription tab. */
    @Test
    public void followingAnAuthorFillsTheSubscriptionFeed() throws Exception {
        // Following needs a logged-in user; login registers one at the server and waits until the
        // app reports that uid.
        HiveTestEnv.login("13800138003");
        VideoListActivity page = VideoListActivityTest.open(5003);
        View player = page.getWindow().getDecorView();
        HiveTestEnv.settleUntil(() -> find(player, HiveVideoView.class) != null);
        View follow = find(player, HiveVideoView.class).findViewById(R.id.iv_subscribe);
        follow.performClick();
        // The follow button hides once the follow has gone through, so this wait makes sure the
        // follow happens before the new home loads its feeds.
        HiveTestEnv.settleUntil(() -> follow.getVisibility() != View.VISIBLE);

        // The home is built by hand instead of through showHome so that its child fragment manager
        // can be searched for the subscription list.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentHome home = new FragmentHome();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        FragmentVideoList[] subscribed = new FragmentVideoList[1];
        HiveTestEnv.settleUntil(() -> {
            for (androidx.fragment.app.Fragment f : home.getChildFragmentManager().getFragments()) {
                // Only a FragmentVideoList whose view already holds a video card counts, since the
                // subscription feed loads after the page is created.
                if (f instanceof FragmentVideoList && f.getView() != null && find(f.getView(), HiveVideoView.class) != null) {
                    subscribed[0] = (FragmentVideoList) f;
                }
            }
            return subscribed[0] != null;
        });
        HiveVideoView video = find(subscribed[0].getView(), HiveVideoView.class);
        assertEquals("@Leo Plays", text(video, R.id.video_creater));
        assertEquals("Comeback game", text(video, R.id.video_title));
    }

    /**
     * The recommend tab, tapped again once the server's recommended anchors are in, hides the
     * stream's overlays to play; tapped once more it stops that and shows them again.
     */
    @Test
    public void tappingTheRecommendTabAgainPlaysThenStops() throws Exception {
        View root = showHome();
        // recommendUsers is a static list filled with the server's recommended anchors; the tab is
        // tapped only after it is non-empty.
        HiveTestEnv.settleUntil(() -> !FragmentHome.recommendUsers.isEmpty());
        assertEquals("Mia Sings", FragmentHome.recommendUsers.get(0).nickName);
        FragmentStreamList stream = stream(root);
        // The tab at index 2 is the one whose taps switch the stream between playing and showing
        // its overlays.
        View recommendTab = ((XTabLayout) root.findViewById(R.id.tablayout)).getTabAt(2).getTabView();
        recommendTab.performClick();
        FragmentStreamList list = stream;
        // Playback starts and stops asynchronously, so each tap is followed by a wait before the
        // assertion.
        HiveTestEnv.settleUntil(list::isCurrentPlaying);
        assertTrue(list.isCurrentPlaying());
        recommendTab.performClick();
        HiveTestEnv.settleUntil(() -> !list.isCurrentPlaying());
        assertFalse(list.isCurrentPlaying());
    }
}
