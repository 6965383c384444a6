package com.dallevex.mtp.crashreport.anr;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Calls doSample() every interval on its own thread between start() and stop().
 */
public abstract class AbstractSampler {
    private static HandlerThread sThread;
    protected final long mSampleInterval;
    private volatile boolean mRunning;
    private Handler mHandler;
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            doSample();
            if (mRunning) {
                mHandler.postDelayed(this, mSampleInterval);
            }
        }
    };

    public AbstractSampler(long sampleInterval) {
        mSampleInterval = sampleInterval;
    }

    public void start() {
        if (mRunning) {
            return;
        }
        synchronized (AbstractSampler.class) {
            if (sThread == null) {
                sThread = new HandlerThread("crash-sampler");
                sThread.start();
            }
        }
        mHandler = new Handler(sThread.getLooper());
        mRunning = true;
        mHandler.post(mRunnable);
    }

    public void stop() {
        mRunning = false;
        if (mHandler != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    protected abstract void doSample();
}
