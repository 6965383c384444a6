package com.duowan.monitor.utility;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The monitor SDK's own worker thread: metrics are cached and sent from here, off the caller's
 * thread, one task after another.
 */
public final class MonitorThread {
    private static Handler sHandler;

    private MonitorThread() {
    }

    private static synchronized Handler handler() {
        if (sHandler == null) {
            HandlerThread thread = new HandlerThread("MonitorThread");
            thread.start();
            sHandler = new Handler(thread.getLooper());
        }
        return sHandler;
    }

    public static void post(Runnable runnable) {
        handler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler().postDelayed(runnable, delayMillis);
    }
}
