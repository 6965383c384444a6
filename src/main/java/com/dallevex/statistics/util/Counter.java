/*
 * Periodic tick counter driven by an Android Handler. Once started, it reports the current count
 * to a callback on the handler's thread, moves the count one step and reposts itself after the
 * interval. start and stop only control whether the next run fires, and the count is kept across
 * them.
 */
package com.dallevex.statistics.util;

import android.os.Handler;

/**
 * 循环计数器
 */
public class Counter implements Runnable {
    public interface Callback {
        void onTick(int tick);
    }

    private static final Callback EMPTY_CALLBACK = new Callback() {
        @Override
        public void onTick(int tick) {

        }
    };
    private Callback callback = EMPTY_CALLBACK;
    private final int step;
    private boolean running = false;
    private final Handler handler;
    private final long intervalMillis;
    private int count;

    /**
     * start is the first value reported. With start 10 and countUp false, the ticks are 10, 9, 8
     * and so on.
     */
    public Counter(Handler handler, int start, long intervalMillis, boolean countUp) {
        this.handler = handler;
        count = start;
        this.intervalMillis = intervalMillis;
        step = countUp ? 1 : -1;
    }

    public void setCallback(Callback callback) {
        this.callback = callback == null ? EMPTY_CALLBACK : callback;
    }

    public Counter start(long delayMillis) {
        // Pending runs are cleared first, so repeated start calls leave a single scheduled chain
        // instead of several.
        handler.removeCallbacks(this);
        running = true;
        handler.postDelayed(this, delayMillis);
        return this;
    }

    public Counter stop() {
        handler.removeCallbacks(this);
        running = false;
        return this;
    }

    @Override
    public void run() {
        if (running) {
            callback.onTick(count);
            count += step;
            handler.postDelayed(this, intervalMillis);
        }
    }
}
