package com.dallevex.hyvideo.live;

import static org.junit.Assert.assertEquals;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * A live room's player view as HiveLiveView drives it (D1, D5): a config and a URL or stream name,
 * play, then a switch of line and bitrate.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HyLiveViewTest {

    private HyLiveView view;
    private final List<Integer> states = new ArrayList<>();
    private final int[] size = new int[2];

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new HyLiveView(activity);
        HYPlayerInitParam initParam = new HYPlayerInitParam();
        initParam.enableHardwareDecoder = true;
        view.setInitParam(initParam);
        view.addOnStateChangeListener(new OnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                states.add(playState);
            }

            @Override
            public void onVideoInfo(String info) {
            }

            @Override
            public void onScreenStateChanged(int screenState) {
            }
        });
        view.addOnVideoSizeListeners((width, height) -> {
            size[0] = width;
            size[1] = height;
        });
    }

    @After
    public void tearDown() {
        view.releasePlayer();
    }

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
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void flvUrlPlaysAndReportsStartAndSize() throws Exception {
        view.setPlayConfig(config(HYConstant.STREAM_MODE_TYPE.FLV_STREAM, 1, 2000));
        view.setCdnType("AL");
        view.setPlayUrl("https://flv.example/src/s1.flv?wsSecret=a&ratio=2000");
        view.play();
        await(() -> view.isPlayerReady());
        assertEquals(Integer.valueOf(1), states.get(0));
        assertTrue(states.contains(3));
        await(() -> size[0] == 1280);
        assertEquals(720, size[1]);
        assertTrue(view.isPlaying());
    }

    @Test
    public void privateCdnPlaysByStreamName() throws Exception {
        view.setPlayConfig(config(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE, 2, 2000));
        view.setCdnType("HUYA");
        view.setPlayUrl("HUYA_s1");
        view.play();
        await(() -> view.isPlayerReady());
    }

    @Test
    public void switchOfLineAndBitrateAnswersTheCallbackAndKeepsPlaying() throws Exception {
        view.setPlayConfig(config(HYConstant.STREAM_MODE_TYPE.FLV_STREAM, 1, 2000));
        view.setCdnType("AL");
        view.setPlayUrl("https://flv.example/src/s1.flv");
        view.play();
        await(() -> view.isPlayerReady());
        List<YCMessage.SwitchStreamResult> results = new ArrayList<>();
        view.switchStream("https://flv2.example/src/s1.flv?ratio=500", config(HYConstant.STREAM_MODE_TYPE.FLV_STREAM, 3, 500),
                result -> results.add(result));
        await(() -> !results.isEmpty());
        YCMessage.SwitchStreamResult result = results.get(0);
        assertTrue(result.result);
        assertEquals(YCMessage.SwitchStreamResult.ErrorCode.kSuccess.ordinal(), result.errCode);
        assertEquals(500, result.currentBitrate);
        assertTrue(view.isPlaying());
    }
}
