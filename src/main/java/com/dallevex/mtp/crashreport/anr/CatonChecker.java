/*
 * Process-wide holder, created lazily through getIns, for a StackSampler that records main-thread
 * stacks. start builds and starts the sampler once and ignores later calls, so the first threshold
 * passed wins. The two getters read entries for a time window and need start to have run, which
 * the ANRDetector constructor ensures.
 */
package com.dallevex.mtp.crashreport.anr;

import android.os.Looper;

import java.util.ArrayList;

@Deprecated
public class CatonChecker {

    public static final String TAG = "CatonChecker";
    public static final int DEFAULT_SAMPLE_INTERVAL = 2000;

    private static final long BlockThreshold = 5000;

    private boolean mMonitorStarted = false;
    /**
     * Returns the fixed 5000 ms constant, not the threshold given to start.
     */
    long getSampleDelay() {
        return BlockThreshold;
    }

    static CatonChecker s_INS = null;

    public static synchronized CatonChecker getIns() {
        if (null == s_INS) {
            s_INS = new CatonChecker();
        }
        return s_INS;
    }

    StackSampler stackSampler;


    CatonChecker() {
    }

    public ArrayList<String> getOriStackEntries(long startTime, long endTime) {
        return stackSampler.getOriStackEntries(startTime, endTime);
    }

    public ArrayList<String> getThreadStackEntries(long startTime, long endTime) {
        return stackSampler.getThreadStackEntries(startTime, endTime);
    }


    public synchronized void start(long mainThreadThreshold) {
        if (mMonitorStarted) {
            return;
        }

        mMonitorStarted = true;
        stackSampler = new StackSampler(Looper.getMainLooper().getThread(), mainThreadThreshold);
        stackSampler.start();
    }

    public interface ANRListener {
        void onAppAnr(String traceLog);
    }
}
