/*
 * Creates the worker threads for a pool. Each thread's name combines a per-factory counter with a
 * factory number taken from a process-wide counter. Each thread is forced to non-daemon and takes
 * the priority given at construction. Uncaught throwables are logged first and then passed to the
 * optional handler.
 */
package com.duowan.ark.util.thread;

import com.duowan.ark.util.KLog;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class KThreadFactory implements ThreadFactory {
    /**
     * Shared by all factories, so the first factory built gets the suffix _pool-1, the second
     * _pool-2, and so on.
     */
    private static final AtomicInteger poolSequence = new AtomicInteger(1);//线程池id
    private final AtomicInteger threadSequence = new AtomicInteger(1);//线程id
    private final ThreadGroup group;
    private final String namePrefix;
    private final int priority;
    private Thread.UncaughtExceptionHandler uncaughtHandler;

    public KThreadFactory() {
        this(null, Thread.NORM_PRIORITY);
    }

    public KThreadFactory(Thread.UncaughtExceptionHandler uncaughtHandler, int priority) {
        this.uncaughtHandler = uncaughtHandler;
        SecurityManager securityManager = System.getSecurityManager();
        this.group = (securityManager != null) ? securityManager.getThreadGroup() :
                Thread.currentThread().getThreadGroup();
        this.namePrefix = "_pool-" + poolSequence.getAndIncrement();
        this.priority = priority;
    }

    /**
     * 重写newThread创建线程的唯一方法
     */
    @Override
    public Thread newThread(Runnable r) {
        // For example, the third thread of the second factory is named kt-3_pool-2.
        String name = "kt-" + threadSequence.getAndIncrement() + namePrefix;
        KLog.info("KThreadFactory","KThread production, name is [" + name + "]");

        KThread t = new KThread(group, r, name, 0);
        // A new thread copies the daemon flag of the thread that creates it, so this clears the
        // flag on threads spawned from daemon callers.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        t.setPriority(priority);

        //设置未捕获异常捕获器
        t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                KLog.error("KThreadFactory","uncaughtException thread:" + t + ", throwable:" + e);
                if (uncaughtHandler != null) {
                    uncaughtHandler.uncaughtException(t, e);
                }
            }
        });
        return t;
    }
}
