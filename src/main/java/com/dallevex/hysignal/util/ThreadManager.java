/*
 * Each executor runs its tasks one at a time, in the order they were submitted, on its own named
 * thread; the send and result threads may run at the same time.
 */
package com.dallevex.hysignal.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The long link's worker threads: one sends, one handles results.
 */
public final class ThreadManager {

    private static final ExecutorService SEND = Executors.newSingleThreadExecutor(runnable -> thread(runnable, "HySignal-send"));
    private static final ExecutorService RESULT = Executors.newSingleThreadExecutor(runnable -> thread(runnable, "HySignal-result"));

    private ThreadManager() {
    }

    private static Thread thread(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        // Daemon threads, so these executors, which are never shut down, don't keep the JVM from
        // exiting.
        thread.setDaemon(true);
        return thread;
    }

    public static void runOnSendThread(Runnable runnable) {
        SEND.execute(runnable);
    }

    public static void runOnResultThread(Runnable runnable) {
        RESULT.execute(runnable);
    }
}
