/*
 * Holds a Looper, a Printer and an enabled flag. start and stop change the flag only when it
 * actually differs, and then reapply the Looper's message logging through applyMessageLogging.
 */
package com.duowan.monitor.collector;

import android.os.Looper;
import android.util.Printer;

public class LooperBlockCollector {
    private Looper looper;
    private MessagePrinter printer;
    private boolean enabled;

    /**
     * 0 becomes 1000 ms and anything below 500, negatives included, becomes 500; e.g. 0 gives
     * 1000, 200 gives 500 and 800 stays 800.
     */
    private long clampThreshold(long v) {
        if (v == 0) {
            v = 1000;
        }

        if (v < 500) {
            v = 500;
        }
        return v;
    }

    public void setThreshold(long thresholdMs) {
        clampThreshold(thresholdMs);
        throw null;
    }

    private void applyMessageLogging() {
        if (enabled) {
            looper.setMessageLogging(null);
            throw null;
        }
        looper.setMessageLogging(printer);
    }

    public void stop() {
        if (!enabled) {
            return;
        }
        enabled = false;
        applyMessageLogging();
    }

    public void start() {
        if (enabled) {
            return;
        }
        enabled = true;
        applyMessageLogging();
    }


    private abstract static class MessagePrinter implements Printer {
    }

    public interface BlockListener {
    }
}
