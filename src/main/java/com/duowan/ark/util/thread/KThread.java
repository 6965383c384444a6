/*
 * Thread whose constructors, unless crash or trace tracing is on, install an uncaught handler.
 * That handler logs the failure, forwards it to any handler a caller set, and reports it through
 * ThreadUtils.
 */
package com.duowan.ark.util.thread;

import com.duowan.ark.util.KLog;

public class KThread extends Thread {

    private Thread.UncaughtExceptionHandler uncaughtHandler;

    public KThread() {
        setupExceptionHandler();
    }

    private void setupExceptionHandler() {
        if(!ThreadUtils.isCrashTracing() && !ThreadUtils.isTracingEnabled()) {
            // super is needed because the override below only records the handler.
            super.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    KLog.error("KThread", "uncaughtException thread:" + thread + ", throwable:" + throwable, throwable);
                    if (uncaughtHandler != null) {
                        uncaughtHandler.uncaughtException(thread, throwable);
                    }
                    ThreadUtils.reportCrash(thread, throwable, "KThread");
                }
            });
        }
    }

    /**
     * Keeps the caller's handler for the installed wrapper to forward to, instead of replacing
     * that wrapper.
     */
    @Override
    public void setUncaughtExceptionHandler(UncaughtExceptionHandler handler) {
        this.uncaughtHandler = handler;
    }

    public KThread(ThreadGroup group, Runnable target, String name, int stackSize) {
        super(group, target, name, stackSize);
        setupExceptionHandler();
    }
}
