/*
 * Measures frame rate and reports it to MonitorSDK as "performance.fps". The collector passes
 * 60000 ms to BaseCollector, and each doCollect starts one sample. FrameRateMeter registers a
 * Choreographer frame callback, records frame timestamps until just over 928 ms have passed, and
 * then estimates FPS from the gaps between frames. It reports that value through the listener and
 * unregisters until the next start. On releases before JELLY_BEAN no meter exists and nothing is
 * measured.
 */
package com.duowan.monitor.collector;

import android.os.Build;
import android.view.Choreographer;

import com.duowan.monitor.MonitorSDK;
import com.duowan.monitor.jce.EUnit;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class FpsCollector extends BaseCollector {
    private FrameRateMeter meter;

    /**
     * The listener field's initializer runs before this constructor body, so the meter receives a
     * non-null listener.
     */
    public FpsCollector() {
        super(1000 * 60);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            meter = new FrameRateMeter(listener);
        }
    }

    private FpsListener listener = new FpsListener() {
        @Override
        public void onFps(double fps) {
            MonitorSDK.reportMetric(MonitorSDK.createMetric("performance.fps", fps, EUnit.COUNT_PER_SECOND));
        }
    };

    @Override
    public void doCollect() {
        // 每分钟收集一次帧率
        if (meter != null) {
            meter.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (meter != null) {
            meter.stop();
        }
    }


    private interface FpsListener {
        void onFps(double fps);
    }

    private static class FrameRateMeter {
        /**
         * A sample ends at the first frame more than 928 ms after firstFrameNanos; a
         * firstFrameNanos of 0 means no sample has begun.
         */
        private long windowMs = 928L;
        private long firstFrameNanos = 0L;
        private FpsListener listener;
        // true while the meter is stopped
        private volatile boolean running = true;

        /**
         * One 60 Hz frame; used to turn elapsed time into frame counts.
         */
        private float frameDurationMs = 16.6F;
        private List<Long> frameTimes;

        FrameRateMeter(FpsListener listener) {
            Objects.requireNonNull(listener, "listener can't be null");
            this.listener = listener;
            frameTimes = new ArrayList<>();
        }

        private Choreographer.FrameCallback frameCallback = new Choreographer.FrameCallback() {
            @Override
            public void doFrame(long frameTimeNanos) {
                onFrame(frameTimeNanos);
            }
        };

        /**
         * Choreographer callbacks fire once, so each recorded frame re-posts the callback; the
         * frame that passes the window is not recorded, and after reporting, the meter stops until
         * start is called again.
         */
        private void onFrame(long frame) {
            if (running) {
                clearFrames();
                return;
            }
            if (firstFrameNanos == 0L) {
                firstFrameNanos = frame;
            }
            if (isWindowElapsed(frame)) {
                long fps = computeFps(frameTimes, frameDeltas(frameTimes));
                listener.onFps(fps);
                frameTimes.clear();
                firstFrameNanos = 0L;
                stop();
            } else {
                frameTimes.add(frame);
                Choreographer.getInstance().postFrameCallback(frameCallback);
            }
        }

        private void clearFrames() {
            frameTimes.clear();
        }

        private boolean isWindowElapsed(long frameNanos) {
            return (frameNanos - firstFrameNanos) > windowNanos();
        }

        private long windowNanos() {
            return TimeUnit.NANOSECONDS.convert(windowMs, TimeUnit.MILLISECONDS);
        }

        // Count the frames expected in the window, subtract the dropped frames
        // and scale the result to 60 Hz.
        private long computeFps(List<Long> frameTimes, List<Integer> frameDeltas) {
            // Worked example: frames recorded over 900 ms give round(900 / 16.6) = 54 expected
            // frames; a single 34 ms gap adds 2 to dropped, so the result is round(60 / 54 × 52) =
            // 58. A single recorded frame gives frameTotal 0 and an FPS of 0.
            int numFrames = frameTimes.size();
            long firstFrameTime = frameTimes.get(0);
            long lastFrameTime = frameTimes.get(numFrames - 1);
            long windowTime = lastFrameTime - firstFrameTime;
            // Get the number of frames that have taken place in the given windowTime
            long frameTotal = toFrameCount(windowTime);
            int dropped = 0;
            for (Integer i : frameDeltas) {
                // For each frame delta of frames that were dropped,
                // add it to dropped count
                dropped += i;
            }
            if (frameTotal == 0L) {
                return 0L;
            }
            // Use hertz to get the FPS
            int hertz = 60;
            return Math.round(((double) hertz / frameTotal) * (frameTotal - dropped));
        }

        private long toFrameCount(long elapsed) {
            long converted =
                    TimeUnit.MILLISECONDS.convert(elapsed, TimeUnit.NANOSECONDS);
            return Math.round(converted / frameDurationMs);
        }

        /**
         * Truncates the gap to whole milliseconds and divides by the rounded frame length of 17; a
         * gap must exceed 17 ms to count, so 16 or 17 ms gives 0, 34 ms gives 2 and 50 ms gives 2.
         */
        int frameCount(long start, long stop, float frameDurationMs) {
            long timeElapsed = stop - start;
            long converted = TimeUnit.MILLISECONDS.convert(timeElapsed, TimeUnit.NANOSECONDS);
            long frames = Math.round(frameDurationMs);
            if (converted > frames) {
                return (int) (converted / frames);
            }
            return 0;
        }

        /**
         * The first timestamp only seeds prevFrame; a gap adds an entry only when it counts as at
         * least one frame, so a smooth run yields an empty list and nothing dropped.
         */
        List<Integer> frameDeltas(List<Long> frameTimes) {
            long prevFrame = -1L;
            List<Integer> frameDeltas = new ArrayList<>();
            for (long frameTime : frameTimes) {
                if (prevFrame == -1) {
                    prevFrame = frameTime;
                    continue;
                }
                int frameCount = frameCount(prevFrame, frameTime, frameDurationMs);
                if (frameCount > 0) {
                    frameDeltas.add(frameCount);
                }
                prevFrame = frameTime;
            }
            return frameDeltas;
        }

        /**
         * Posts only when stopped, so a repeated start while sampling does not register the
         * callback twice; synchronization keeps the flag change and the callback registration or
         * removal together.
         */
        synchronized void start() {
            if (running) {
                running = false;
                Choreographer.getInstance().postFrameCallback(frameCallback);
            }
        }

        synchronized void stop() {
            if (!running) {
                running = true;
                Choreographer.getInstance().removeFrameCallback(frameCallback);
            }
        }
    }


}
