package com.dallevex.hyvideo.live;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayerConfig;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.live.YCMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * A live room's player view as HiveLiveView drives it on a private CDN: the stream name
 * played as a private stream (the FLV play and the switch of line and bitrate are HiveLiveActivityTest's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HyLiveViewTest {

    private HyLiveView view;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new HyLiveView(activity);
        HYPlayerInitParam initParam = new HYPlayerInitParam();
        initParam.enableHardwareDecoder = true;
        view.setInitParam(initParam);
    }

    @After
    public void tearDown() {
        // Each test builds its own view, so releasing the player here keeps a running player from
        // outliving its test.
        view.releasePlayer();
    }

    /**
     * Only stream type, line and coderate vary; the anchor uid is always 42.
     */
    private static HYLivePlayerConfig config(HYConstant.STREAM_MODE_TYPE type, int line, int coderate) {
        HYLivePlayerConfig config = new HYLivePlayerConfig();
        config.setStreamType(type);
        config.setAnchorUid(42);
        config.setLineId(line);
        config.setCoderate(coderate);
        return config;
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of idle plus a 20 ms sleep, which gives roughly five seconds.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // The condition is checked once more after the loop, so a timeout fails the test instead
        // of passing silently.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void privateCdnPlaysByStreamName() throws Exception {
        // Config, CDN type and URL are all set before play, so play starts from the private stream
        // name.
        view.setPlayConfig(config(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE, 2, 2000));
        view.setCdnType("HUYA");
        view.setPlayUrl("HUYA_s1");
        view.play();
        await(() -> view.isPlayerReady());
    }

    @Test
    public void p2pStatsWithoutTotalFlowGiveZeroRates() {
        Map<Integer, Long> stats = new HashMap<>();
        // Only the valid-flow key and a second key 100 above it are set, so there is no total flow
        // to divide by.
        stats.put(YCMessage.VideoP2PStataticsKey.CDN_P2P_VALID_STREAM_FLOW, 30L);
        stats.put(YCMessage.VideoP2PStataticsKey.CDN_P2P_VALID_STREAM_FLOW + 100, 30L);
        // All numeric arguments are zero and every other map is empty, so the P2P map alone shapes
        // the savings figures.
        String info = PlayerUtils.buildStatisticsString(0, 0, 0, 0, 0, 0, 0, new HashMap<>(), new HashMap<>(), stats, new HashMap<>());
        // The built string is the failure message, so a mismatch shows the whole text.
        assertTrue(info, info.contains(" 20秒节省率:0.00, 总节省率:0.00,"));
    }
}
