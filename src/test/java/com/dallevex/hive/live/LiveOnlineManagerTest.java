package com.dallevex.hive.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.hive.api.HiveApi;
import com.duowan.huyahive.BeginLiveNotice;
import com.duowan.huyahive.MultiStreamInfo;
import com.duowan.huyahive.StreamInfo;
import com.synolix.ox.OXBaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import hivestub.HiveServer;

/** The line and bitrate a live room plays: the rules the room's choice rests on; the online heartbeat. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class LiveOnlineManagerTest {

    /** A fresh process has no saved bitrate (the field outlives a test's preferences). */
    static void forgetSavedBitrate() throws Exception {
        java.lang.reflect.Field saved = LiveOnlineManager.class.getDeclaredField("cachedCodeRate");
        saved.setAccessible(true);
        saved.setInt(null, -1);
    }

    @Before
    public void setUp() throws Exception {
        forgetSavedBitrate();
    }

    private static MultiStreamInfo rate(int bitRate, int codecType) {
        MultiStreamInfo rate = new MultiStreamInfo();
        rate.bitRate = bitRate;
        rate.codecType = codecType;
        return rate;
    }

    private static StreamInfo line(int index, int weight) {
        StreamInfo line = new StreamInfo();
        line.lineIndex = index;
        line.mobilePriorityRate = weight;
        return line;
    }

    private static int choose(List<MultiStreamInfo> rates) {
        MultiStreamInfo chosen = LiveOnlineManager.chooseMultiStream(rates, 2000, 2000, 2000);
        return chosen == null ? -1 : chosen.bitRate;
    }

    @Test
    public void theBitrateIsTheSavedOneUpToTheDefaultAmongDecodableRates() {
        // 4000 is HEVC, which no decoder of this device plays
        List<MultiStreamInfo> rates = Arrays.asList(rate(4000, 1), rate(2000, 0), rate(500, 0));
        assertEquals(2000, choose(rates));
        LiveOnlineManager.setLiveCodeRate(500);
        assertEquals(500, choose(rates));
        LiveOnlineManager.setLiveCodeRate(8000);
        assertEquals(2000, choose(rates));
        LiveOnlineManager.setLiveCodeRate(100);
        assertEquals(500, choose(rates));
        // only HEVC: nothing to play, and the room shows its line error
        assertEquals(-1, choose(Arrays.asList(rate(4000, 1), rate(2000, 1))));
        // a lone rate of 0 is the room's default
        assertEquals(2000, choose(Arrays.asList(rate(0, 0))));
    }

    /**
     * Sixty seconds (on the test's clock) after the start event a heartbeat goes to the server,
     * which refuses it once the viewer has left the room.
     */
    @Test
    public void theHeartbeatGoesSixtySecondsAfterTheStartEvent() throws Exception {
        // the device's ANDROID_ID, the GUID the server counts a viewer by
        android.provider.Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        HiveTestEnv.start();
        try {
            BeginLiveNotice room = HiveTestEnv.await(HiveApi.getLivingInfo(10001)).livingInfo.notice;
            LiveOnlineManager.getInstance().start(room, new HashMap<>());
            HiveTestEnv.settleUntil(() -> attendees(10001) == room.lAttendeeCount + 1);
            // the viewer leaves at the server while the heartbeat keeps running
            LiveOnlineManager.getInstance().sendStopEvent(room, null);
            HiveTestEnv.settleUntil(() -> attendees(10001) == room.lAttendeeCount);

            ShadowLooper.idleMainLooper(59, TimeUnit.SECONDS);
            HiveTestEnv.settle();
            assertTrue(ShadowLog.getLogsForTag("LiveOnlineModule").isEmpty());
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            HiveTestEnv.settleUntil(() -> !ShadowLog.getLogsForTag("LiveOnlineModule").isEmpty());
            assertEquals("sendUserHeartBeat error 1", ShadowLog.getLogsForTag("LiveOnlineModule").get(0).msg);
            LiveOnlineManager.getInstance().stop();
        } finally {
            HiveServer.stop();
        }
    }

    private static long attendees(long anchor) {
        try {
            return HiveTestEnv.await(HiveApi.getLivingInfo(anchor)).livingInfo.notice.lAttendeeCount;
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aLineWeighingNothingIsNeverDrawnAndUnknownChoicesFallBackToTheFirst() {
        List<StreamInfo> lines = Arrays.asList(line(0, 0), line(1, 5));
        for (int i = 0; i < 50; i++) {
            assertEquals(1, LiveOnlineManager.pickStreamByWeight(lines).lineIndex);
        }
        assertEquals(0, LiveOnlineManager.pickStreamByWeight(Arrays.asList(line(0, 0), line(1, 0))).lineIndex);
        assertNull(LiveOnlineManager.pickStreamByWeight(Arrays.asList()));
        assertEquals(0, LiveOnlineManager.findStreamByLineIndex(lines, 7).lineIndex);
        List<MultiStreamInfo> rates = Arrays.asList(rate(500, 0), rate(0, 0));
        assertEquals(0, LiveOnlineManager.findStreamByBitRate(rates, 2000, 2000).bitRate);
        assertEquals(500, LiveOnlineManager.findStreamByBitRate(rates, 4000, 2000).bitRate);
    }
}
