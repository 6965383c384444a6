/*
 * Lazily created singleton. The first start call creates and starts a CatonMonitor on the main
 * looper's thread with the given duration, and later calls are ignored. getCatonStacks reads
 * stacks for a time range from that monitor, which exists only after start.
 */
package com.yy.sdk.crashreport.anr;

import android.os.Looper;

import java.util.ArrayList;

@Deprecated
public class CatonChecker {
    CatonMonitor monitor;
    static CatonChecker instance;

    CatonChecker(){}

    public static synchronized CatonChecker getInstance() {
        if (instance == null) {
            instance = new CatonChecker();
        }
        return instance;
    }

    public ArrayList<String> getCatonStacks(long start, long end) {
        return monitor.getStacks(start, end);
    }

    private boolean started = false;
    public synchronized void start(long duration) {
        if (started) {
            return;
        }
        started = true;
        monitor = new CatonMonitor(Looper.getMainLooper().getThread(), duration);
        monitor.start();
    }

    /**
     * Fixed at 5000 regardless of the duration passed to start.
     */
    long getCheckInterval() {
        return 5000;
    }

    public interface ANRListener {
    }
}
