/*
 * HandlerThread that, unless crash or trace tracing is on, installs its own uncaught handler. That
 * handler logs the failure, marks the thread crashed, forwards to any handler a caller set, and
 * then reports through ThreadUtils.
 */
package com.duowan.ark.util.thread;

import android.os.HandlerThread;

import com.duowan.ark.util.KLog;

public class KHThread extends HandlerThread {

    /**
     * Set on the dying thread; KHandlerThread checks it through isCrashed to decide whether to
     * start a new worker.
     */
    private boolean crashed = false;
    private Thread.UncaughtExceptionHandler uncaughtHandler;

    public KHThread(String name, int priority) {
        super(name, priority);
        setupExceptionHandler();
    }

    private void setupExceptionHandler() {
        if(!ThreadUtils.isCrashTracing() && !ThreadUtils.isTracingEnabled()) {
            // super is called because this class's override only records the handler and would
            // install nothing.
            super.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread thread, Throwable throwable) {
                    KLog.error("KHThread", "uncaughtException thread:" + thread + ", throwable:" + throwable, throwable);
                    crashed = true;
                    if(uncaughtHandler != null) {
                        uncaughtHandler.uncaughtException(thread, throwable);
                    }
                    ThreadUtils.reportCrash(thread, throwable, "KHThread");
                }
            });
        }
    }

    public boolean isCrashed() {
        return crashed;
    }

    /**
     * Keeps the caller's handler for the installed wrapper to forward to, instead of replacing
     * that wrapper.
     */
    @Override
    public void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler handler) {
        this.uncaughtHandler = handler;
    }
}
