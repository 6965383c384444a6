/*
 * Plays test streams through HYLivePlayer and checks it through its listener. create builds a
 * player with a fixed FLV config and a listener that puts each play event, plus a "link error"
 * marker, into one queue. start also begins playing a URL, and expect drains the queue until the
 * given events have all come. tearDown releases the last player made.
 */
package com.dallevex.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dallevex.hive.HiveTestEnv;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The live player's rules under HyLiveView: the resolution it reports while a stream plays, and a
 * stream that cannot be opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HYLivePlayerTest {

    /**
     * Filled by the listener's callbacks and drained by the test thread; holds event enum values
     * and the string marker together.
     */
    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    /**
     * The player made last; tearDown releases it.
     */
    private HYLivePlayer player;

    private HYLivePlayer start(String url, HYConstant.STREAM_MODE_TYPE type) {
        create(type).startPlay(url);
        return player;
    }

    private HYLivePlayer create(HYConstant.STREAM_MODE_TYPE type) {
        player = HYLivePlayer.create(new HYPlayerInitParam());
        HYLivePlayerConfig config = new HYLivePlayerConfig();
        config.setStreamType(type);
        // Line id 1 matches the key the stream-message test uses in setStreamMessages.
        config.setAnchorUid(42);
        config.setLineId(1);
        config.setCoderate(2000);
        config.setAutoBitrate(true);
        player.setConfig(config);
        player.setPlayerListener(new HYLivePlayerListenerAdapter() {
            @Override
            public void onPlayEvent(HYLivePlayer p, HYConstant.LivePlayerPlayEventType eventType) {
                events.add(eventType);
            }

            @Override
            public void onVideoLinkError() {
                events.add("link error");
            }

        });
        return player;
    }

    /** Waits until every one of the events has come, in any order. */
    private void expect(Object... wanted) throws InterruptedException {
        // Duplicates in wanted count once. Events not wanted are dropped as they are read. Each
        // poll waits up to five seconds, so a missing event fails after five quiet seconds.
        java.util.Set<Object> missing = new java.util.HashSet<>(java.util.Arrays.asList(wanted));
        while (!missing.isEmpty()) {
            Object next = events.poll(5, TimeUnit.SECONDS);
            assertTrue("missing " + missing, next != null);
            missing.remove(next);
        }
    }

    @After
    public void tearDown() {
        if (player != null) {
            player.release();
        }
    }

    @Test
    public void stopReportsTheStreamStopAndClearsTheResolution() throws Exception {
        start("https://flv.example/live/s1.flv?wsSecret=1", HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
        expect(HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START);
        // While the test stream plays the player must report 1280 by 720.
        assertEquals(1280, player.getVideoWidth());
        assertEquals(720, player.getVideoHeight());

        player.stopPlay();
        expect(HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_STOP);
        // the player's thread clears the resolution just after it hands the listener the stop
        HiveTestEnv.settleUntil(() -> player.getVideoWidth() == 0);
        assertFalse(player.isPlaying());
        assertEquals(0, player.getVideoWidth());
    }

    @Test
    public void streamMessagesWithUnsetFieldsStartTheLine() throws Exception {
        create(HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
        // Only name, URL, suffix and anti-code are set; every other field stays unset. startPlay2
        // must still build the line and start the stream.
        HYLivePlayer.HyStreamMessage message = new HYLivePlayer.HyStreamMessage();
        message.streamName = "s2";
        message.flvUrl = "https://flv.example/live";
        message.flvUrlSuffix = "flv";
        message.flvAntiCode = "wsSecret=2";
        player.setStreamMessages(java.util.Collections.singletonMap(1, message));
        player.startPlay2(false);
        expect(HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START);
    }

    @Test
    public void linkMicStartWhilePlayingLeavesTheStreamStoppable() throws Exception {
        start("https://flv.example/live/s1.flv?wsSecret=1", HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
        expect(HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START);
        // Link-mic starts while the stream plays, with a null last argument; stopPlay must still
        // end the stream.
        player.startPlayLinkMic("other", HYConstant.LINK_MIC_TYPE.LINK_MIC_STANDARD, null);
        player.stopPlay();
        expect(HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_STOP);
    }

    @Test
    public void streamThatCannotBeOpenedReportsALinkErrorAndNoStart() throws Exception {
        // An unparseable URL: a connect is still reported, then the link error.
        start("not a url", HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
        expect(HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECT, "link error");
        // Nothing more within 300 ms, so no VIDEO_STREAM_START follows the error.
        assertTrue(events.poll(300, TimeUnit.MILLISECONDS) == null);
    }
}
