package com.dallevex.sdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dallevex.sdk.live.YCMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A live player as HyLiveView drives it, over the media core: start, the events it waits for, a
 * line switch and a stream that cannot be opened.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HYLivePlayerTest {

    private final BlockingQueue<Object> events = new LinkedBlockingQueue<>();
    private HYLivePlayer player;

    private HYLivePlayer start(String url, HYConstant.STREAM_MODE_TYPE type) {
        player = HYLivePlayer.create(new HYPlayerInitParam());
        HYLivePlayerConfig config = new HYLivePlayerConfig();
        config.setStreamType(type);
        config.setAnchorUid(42);
        config.setLineId(1);
        config.setCoderate(2000);
        config.setAutoBitrate(true);
        player.setConfig(config);
        player.setVideoSizeListener((width, height) -> events.add("size " + width + "x" + height));
        player.setPlayerListener(new HYLivePlayerListenerAdapter() {
            @Override
            public void onPlayEvent(HYLivePlayer p, HYConstant.LivePlayerPlayEventType eventType) {
                events.add(eventType);
            }

            @Override
            public void onVideoLinkError() {
                events.add("link error");
            }

            @Override
            public void onSwitchStreamResult(HYLivePlayer p, boolean result, YCMessage.SwitchStreamResult.ErrorCode errorCode,
                                             boolean autoBitrate, int coderate) {
                events.add("switch " + result + " " + coderate);
            }
        });
        if (type == HYConstant.STREAM_MODE_TYPE.HY_PRIVATE) {
            player.startPlayLinkMic(url, HYConstant.LINK_MIC_TYPE.LINK_MIC_STANDARD, "");
        } else {
            player.startPlay(url);
        }
        return player;
    }

    /** Waits until every one of the events has come, in any order. */
    private void expect(Object... wanted) throws InterruptedException {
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
    public void flvStreamStartsRendersAndStops() throws Exception {
        start("https://flv.example/live/s1.flv?wsSecret=1", HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
        expect(HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECTED, HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START,
                "size 1280x720", HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START);
        assertTrue(player.isPlaying());
        assertEquals(1280, player.getVideoWidth());

        player.stopPlay();
        expect(HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_STOP);
        assertFalse(player.isPlaying());
    }

    @Test
    public void privateStreamPlaysByName() throws Exception {
        start("HUYA_s1", HYConstant.STREAM_MODE_TYPE.HY_PRIVATE);
        expect(HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START);
    }

    @Test
    public void switchToAnotherLineKeepsPlayingAndTakesTheNewBitrate() throws Exception {
        start("https://flv.example/live/s1.flv", HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
        expect(HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START);
        HYLivePlayerConfig config = new HYLivePlayerConfig();
        config.setStreamType(HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
        config.setLineId(3);
        config.setCoderate(500);
        config.setAutoBitrate(true);
        assertTrue(player.switchStream("https://flv2.example/live/s1.flv?ratio=500", config) != 0);
        expect("switch true 500");
        assertEquals(500, config.getCoderate());
        assertEquals(3, config.getLineId());
        assertTrue(player.isPlaying());
    }

    @Test
    public void streamThatCannotBeOpenedReportsALinkErrorAndNoStart() throws Exception {
        start("not a url", HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
        expect(HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECT, "link error");
        assertTrue(events.poll(300, TimeUnit.MILLISECONDS) == null);
    }
}
