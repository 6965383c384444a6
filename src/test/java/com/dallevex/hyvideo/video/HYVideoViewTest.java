/*
 * Plays videos through HYVideoView inside a Robolectric activity against local URLs on 127.0.0.1.
 * A progress listener records "prepared" and "paused" into a list and stores the last reported
 * position. The tests act on the view, then wait by idling the main looper until those records or
 * HYPlayerManager2's state show the expected result. The cases cover play, seek, pause and resume,
 * and a switch to another definition's URL through replayFrom. They also cover which definition
 * VideoDefinitionHelper picks from the feed, and an unopenable URL showing the error view.
 */
package com.dallevex.hyvideo.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import com.dallevex.hive.util.KUrl;
import com.dallevex.hive.video.VideoDefinitionHelper;
import com.dallevex.hyvideo.model.IVideoModel;
import com.dallevex.sdk.api.HyVodPlayerTsInfo;
import com.duowan.huyahive.VideoDefinition;
import com.synolix.ox.OXBaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Watching a video as the feed's video views do it through HYPlayerManager2: the definition
 * chosen from the feed, play, progress, pause, seek, and a switch to another definition's URL that
 * resumes where playback was.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OXBaseApplication.class)
public class HYVideoViewTest {

    private HYVideoView<Object, HYVideoPresent> view;
    /**
     * A concurrent list and a volatile field let the test thread read what the listener callbacks
     * write, whichever thread those callbacks run on.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    /**
     * Starts at -1, so position > 0 means at least one progress report has arrived.
     */
    private volatile long position = -1;

    /**
     * Only the URL varies. The 60 000 ms duration leaves room for the seeks to 30 000 and 40 000.
     */
    private static IVideoModel video(String url) {
        return new IVideoModel() {
            @Override
            public String getUrl() {
                return url;
            }

            @Override
            public long getId() {
                return 1;
            }

            @Override
            public long getUid() {
                return 7;
            }

            @Override
            public long getDurationInMs() {
                return 60_000;
            }

            @Override
            public String getCover() {
                return "";
            }

            @Override
            public HyVodPlayerTsInfo getTsInfo() {
                return null;
            }
        };
    }

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new HYVideoView<>(activity);
        activity.setContentView(view);
        view.addPlayProgressListener(new OnPlayProgressAdapter() {
            @Override
            public void onPrepared(HYVideoView player) {
                events.add("prepared");
            }

            @Override
            public void onPause(HYVideoView player, long at) {
                events.add("paused");
            }

            @Override
            public void onProgressChanged(HYVideoView player, long at, long duration) {
                position = at;
            }
        });
    }

    @After
    public void tearDown() {
        // The view is stopped through the manager, so each test's player does not carry into the
        // next.
        HYPlayerManager2.getInstance().requestStop(view);
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms, which is about ten seconds, longer than the five-second wait
        // in the live view test.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void playsReportsProgressPausesSeeksAndResumes() throws Exception {
        view.setupVideo(video("http://127.0.0.1/vod/1/720.m3u8"));
        view.requestPlay();
        await(() -> events.contains("prepared"));
        await(() -> position > 0);

        view.seekTo(30_000);
        await(() -> position >= 30_000);
        // A second requestPlay on a playing view pauses it, as the wait for "paused" and isPaused
        // then confirms.
        view.requestPlay();
        await(() -> events.contains("paused"));
        await(() -> HYPlayerManager2.isPaused(view));
        // A play time already on its way when the pause came is let through first.
        Thread.sleep(200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        long pausedAt = position;
        // A little over a second passes with the main looper idled afterwards. The position must
        // not move, so no progress is reported while paused.
        Thread.sleep(2 * 500 + 100);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pausedAt, position);

        // Asked again for the same URL, the paused player resumes where it was.
        view.requestPlay();
        // The resume counts only once position passes the paused value and the manager reports the
        // view playing.
        await(() -> position > pausedAt);
        assertTrue(HYPlayerManager2.isPlaying2(view));
    }

    @Test
    public void switchToAnotherDefinitionResumesAtTheSamePosition() throws Exception {
        view.setupVideo(video("http://127.0.0.1/vod/1/720.m3u8"));
        view.requestPlay();
        await(() -> events.contains("prepared"));
        view.seekTo(40_000);
        await(() -> position >= 40_000);

        long at = position;
        view.setupVideo(video("http://127.0.0.1/vod/1/1080.m3u8"));
        // The position is captured after the seek, then replayed on the new model's 1080 URL.
        view.replayFrom(at);
        // The check waits until the player actually holds the 1080 URL, so progress from the old
        // 720 player cannot satisfy the next check.
        await(() -> view.getPlayer() != null && "http://127.0.0.1/vod/1/1080.m3u8".equals(view.getPlayer().getUrl()));
        await(() -> position >= at);
        // The player's own position is checked as well, not only the listener's report.
        assertTrue(view.getPlayer().getCurrentPosition() >= at);
    }

    private static VideoDefinition definition(String definition, String url) {
        VideoDefinition def = new VideoDefinition();
        def.definition = definition;
        def.url = url;
        return def;
    }

    @Test
    public void theDefinitionChosenFromTheFeedIsTheOnePlayed() throws Exception {
        // The definitions are 350, 1300 and 2000, with no "yuanhua" entry.
        List<VideoDefinition> definitions = Arrays.asList(definition("350", "http://127.0.0.1/vod/1/350.mp4"),
                definition("1300", "http://127.0.0.1/vod/1/1300.mp4"), definition("2000", "http://127.0.0.1/vod/1/2000.mp4"));
        // As HiveVideoView binds a feed: the URL of the helper's choice becomes the model's.
        KUrl chosen = VideoDefinitionHelper.findUrlFromDefinitions(definitions);
        // Without the original, the highest definition below it.
        assertEquals("http://127.0.0.1/vod/1/2000.mp4", chosen.getPlayUrl());
        // The chosen URL becomes the model's, and the player must then hold exactly that URL.
        view.setupVideo(video(chosen.getPlayUrl()));
        view.requestPlay();
        await(() -> events.contains("prepared"));
        assertEquals("http://127.0.0.1/vod/1/2000.mp4", view.getPlayer().getUrl());

        // With a "yuanhua" entry present, its URL is chosen over 1300's.
        definitions = Arrays.asList(definition("1300", "http://127.0.0.1/vod/1/1300.mp4"),
                definition("yuanhua", "http://127.0.0.1/vod/1/origin.mp4"));
        assertEquals("http://127.0.0.1/vod/1/origin.mp4", VideoDefinitionHelper.findUrlFromDefinitions(definitions).getPlayUrl());
    }

    @Test
    public void urlThatCannotBeOpenedShowsTheErrorView() throws Exception {
        // The URL has no scheme or host, and the wait passes only when the error view becomes
        // visible.
        view.setupVideo(video("vod/1/720.m3u8"));
        view.requestPlay();
        await(() -> view.errorView.getVisibility() == android.view.View.VISIBLE);
    }
}
