/*
 * Owns three background HandlerThreads named make, work and heart, each created and started at
 * maximum priority when the class loads. Callers post Runnables to the make or work thread through
 * its Handler, or take the heart Handler to schedule work themselves. Each thread runs its queued
 * tasks one at a time.
 */
package com.dallevex.statistics.util;

import android.os.Handler;
import android.os.HandlerThread;

public class StatisticsThread {
    private static final LooperThread makeThread = new LooperThread("Make");
    private static final LooperThread workThread = new LooperThread("work");
    private static final LooperThread heartThread = new LooperThread("heart");

    private static class LooperThread {
        private HandlerThread thread;
        private Handler handler;

        public LooperThread(String name) {
            this(name, null);
        }

        public Handler getHandler() {
            return handler;
        }

        public LooperThread(String name, Handler.Callback callback) {
            this.thread = new HandlerThread("StatisticsThread-" + name);
            this.thread.setPriority(Thread.MAX_PRIORITY);
            this.thread.start();
            // getLooper waits until the started thread has prepared its looper, so the Handler is
            // bound to a running queue when the constructor returns.
            handler = new Handler(thread.getLooper(), callback);
        }
    }

    public static void runOnMakeThread(Runnable r) {
        // When already on the make thread, r runs inline and finishes before this call returns;
        // from any other thread it is queued.
        if (makeThread.thread.getThreadId() == android.os.Process.myTid()) {
            r.run();
        } else {
            makeThread.handler.post(r);
        }
    }

    public static void postToMakeThread(Runnable r) {
        makeThread.getHandler().post(r);
    }

    /**
     * 投递到work线程执行
     */
    public static void postToWorkThread(Runnable r) {
        workThread.getHandler().post(r);
    }

    public static void postToWorkThreadDelayed(Runnable r, long delayMillis) {
        workThread.getHandler().postDelayed(r, delayMillis);
    }

    public static Handler getHeartHandler() {
        return heartThread.getHandler();
    }

    public static void removeFromWorkThread(Runnable r) {
        workThread.getHandler().removeCallbacks(r);
    }
}
