package com.dallevex.mtp.hyns.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs a task every interval on the main thread, the first time one interval after it starts.
 */
public class EasyTimer {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable tick;

    /**
     * Replaces the running schedule, if any.
     */
    public synchronized void resetAndStart(int intervalMs, Runnable task) {
        stop();
        tick = new Runnable() {
            @Override
            public void run() {
                task.run();
                synchronized (EasyTimer.this) {
                    if (tick == this) {
                        handler.postDelayed(this, intervalMs);
                    }
                }
            }
        };
        handler.postDelayed(tick, intervalMs);
    }

    public synchronized void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
