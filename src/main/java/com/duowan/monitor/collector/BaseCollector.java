/*
 * Runs doCollect over and over on the monitor thread, one period apart, while the module's config
 * has enabled set to true. onStatusChanged starts the loop. onStop, or any config without enabled
 * true, only clears running; the posted task sees this on its next run and ends the loop.
 */
package com.duowan.monitor.collector;

import com.duowan.monitor.core.OnStatusChangeListener;
import com.duowan.monitor.utility.MonitorThread;

import org.json.JSONObject;

/**
 * A collector that, while its module's config has it enabled, collects once per period on the
 * monitor thread.
 */
public abstract class BaseCollector implements OnStatusChangeListener {
    private final long periodMillis;
    private volatile boolean running;
    /**
     * True while a post of collectTask is outstanding and guarded by collectTask's lock; a quick
     * disable and re-enable then finds it still set and does not start a second loop, since the
     * old post carries on.
     */
    private boolean pending;

    private final Runnable collectTask = new Runnable() {
        @Override
        public void run() {
            // Here this is the Runnable itself, so this is the same lock onStatusChanged takes on
            // collectTask.
            synchronized (this) {
                if (!running) {
                    pending = false;
                    return;
                }
            }
            doCollect();
            MonitorThread.postDelayed(this, periodMillis);
        }
    };

    public BaseCollector(int periodMillis) {
        this.periodMillis = periodMillis;
    }

    public abstract void doCollect();

    @Override
    public void onStart() {
    }

    @Override
    public void onStatusChanged(JSONObject config) {
        if (config != null && config.optBoolean("enabled")) {
            if (!running) {
                synchronized (collectTask) {
                    running = true;
                    if (!pending) {
                        pending = true;
                        MonitorThread.postDelayed(collectTask, periodMillis);
                    }
                }
            }
        } else {
            onStop();
        }
    }

    @Override
    public void onStop() {
        running = false;
    }
}
