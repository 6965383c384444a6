/*
 * Runs work on a worker thread that is started on demand and shut down when idle. Each post, send
 * or obtain goes through obtainHandler, which starts a new KHThread and MyHandler if the worker is
 * idle, crashed, dead or missing. Each call then reschedules an idle check that quits the looper
 * unless a later call moves its deadline. Unless tracing is enabled, runnables, the
 * Handler.Callback and the KHandler are wrapped so exceptions are rethrown up to a per-key count
 * limit and then logged and dropped.
 */
package com.duowan.ark.util.thread;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;

import androidx.annotation.RequiresApi;

import com.duowan.ark.util.KLog;

import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 帮助不再使用handler时，释放不必要的资源。
 *
 */
public class KHandlerThread implements HandlerWrapper {

    private static volatile long idleTimeout = 60 *  1000;

    /**
     * Static, so once set it stops idle checks from being scheduled for every instance.
     */
    private static volatile boolean released;

    /**
     * Subclasses override handleMessage. MyHandler calls it for every message the callback does
     * not consume.
     */
    public static class KHandler {
        public void handleMessage(Message msg) {
        }
    }

    /**
     * Holder idiom: the shared fallback Handler is created by ThreadUtils only when HandlerHolder
     * is first accessed.
     */
    private static class HandlerHolder {
        private static Handler handler = ThreadUtils.createHandler("KHandlerThread");
    }

    KHThread thread;
    String threadName;
    MyHandler handler;

    KHandler messageHandler;

    Handler.Callback callback;

    /**
     * True once the worker was shut down for idleness or by quit; it blocks idle scheduling and
     * forces a restart on next use.
     */
    AtomicBoolean idle = new AtomicBoolean(false);

    /**
     * Uptime before which a running idle check is outdated by a newer one and must not quit.
     */
    private volatile long idleDeadline;

    Thread.UncaughtExceptionHandler uncaughtExceptionHandler;

    /**
     * Exception counts per runnable or callback class; this class does not reset them, so the
     * limit applies over the object's lifetime.
     */
    public ConcurrentHashMap<Class, Integer> exceptionCounts = new ConcurrentHashMap<>();

    /**
     * Maps each posted original runnable to its wrapper while it is pending.
     */
    public ConcurrentHashMap<Runnable, Runnable> wrappedRunnables = new ConcurrentHashMap<>();

    public HashMap<String, Integer> messageExceptionCounts = new HashMap<>();

    public KHandlerThread(String threadName) {
        this(threadName, Process.THREAD_PRIORITY_DEFAULT);
    }

    public KHandlerThread(String threadName, Handler.Callback callback) {
        this.threadName = threadName;
        this.callback = callback;
        // This constructor always runs the worker at background priority.
        startWorkerThread(threadName, callback, Process.THREAD_PRIORITY_BACKGROUND);
    }

    public KHandlerThread(String threadName, int priority) {
        this.threadName = threadName;
        startWorkerThread(threadName, null, priority);
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void scheduleIdleCheck(long delay) {
        // With released set, no idle check is posted, so the worker is not quit for idleness.
        if(released) {
            return;
        }
        final MyHandler handler = this.handler;
        if(handler != null && !idle.get()) {
            handler.removeCallbacks(checkIdleRunnable);
            if(this.handler == null) {
                return;
            }
            // A negative delay is treated like zero. Example: postDelayed with 5000 ms gives 65000
            // ms, so the worker outlives the delayed task by a full idle period.
            long timeout = delay < 0 ? idleTimeout : delay + idleTimeout;
            // A check that is already dequeued and waiting on the lock sees this newer deadline
            // and backs off.
            idleDeadline = SystemClock.uptimeMillis() + timeout;
            handler.postDelayed(checkIdleRunnable, timeout);
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private synchronized Handler obtainHandler() {
        if(handler != null) {
            handler.removeCallbacks(checkIdleRunnable);
        }
        if(needsRestart()) {
            startWorkerThread(threadName, callback, Process.THREAD_PRIORITY_BACKGROUND);
        }
        return handler;
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void startWorkerThread(String name, Handler.Callback callback, int threadPriority) {
        KHThread worker = new KHThread("KTU-" + name + "-h", threadPriority);
        // HandlerThread.getLooper returns null for a thread that is not alive and otherwise waits
        // for the looper, so start must come first.
        worker.start();
        // MyHandler wraps the callback in its constructor, so exception counting applies from the
        // first message.
        MyHandler myHandler = new MyHandler(worker.getLooper(), callback);
        this.handler = myHandler;
        this.thread = worker;
        // Per-worker settings are reapplied because the previous thread and handler were
        // discarded.
        if(uncaughtExceptionHandler != null) {
            if (thread != null) {
                thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
            }
        }
        if(messageHandler != null) {
            if(handler != null) {
                handler.setKHandler(messageHandler);
            }
        }
        // Must be cleared before scheduleIdleCheck, which does nothing while idle is true.
        idle.set(false);
        scheduleIdleCheck(0);
        if(handler != null && thread != null) {
            final Looper looper = thread.getLooper();
            KLog.info("KHandlerThread", "create thread:%s, the Looper:%s, the MessageQueue:%s, the Handler:%s", 
                    thread.getName(), looper, (looper != null ? looper.getQueue() : null), handler);
        }
    }

    private boolean needsRestart() {
        // Any of these means the current handler cannot run work: shut down, never started,
        // crashed, or its thread has ended.
        return idle.get() || thread == null || thread.isCrashed() || !thread.isAlive();
    }

    private Runnable checkIdleRunnable = new Runnable() {
        @Override
        @RequiresApi(api = Build.VERSION_CODES.M)
        public void run() {
            // Same lock as obtainHandler and the synchronized posting methods, so shutdown cannot
            // interleave with a post that has just obtained the handler.
            synchronized (KHandlerThread.this) {
                // Example: a check is scheduled at t=0 for 60000 ms, and a post at t=30000 moves
                // the deadline to 90000; the run at 60000 returns here.
                if (SystemClock.uptimeMillis() < idleDeadline) {
                    return;
                }
                idle.set(true);
                handler = null;
                if(thread != null) {
                    // Runs on the worker itself, so the quit takes effect after this message
                    // returns and discards anything still queued.
                    thread.quit();
                    thread = null;
                    KLog.info("KHandlerThread", "check idle to quit:%s, the Looper:%s, the MessageQueue:%s", Thread.currentThread(), Looper.myLooper(), Looper.myLooper().getQueue());
                }
                KLog.debug("KHandlerThread", "afterExecute mCheckRunnable");
            }
        }
    };

    /**
     * While tracing, the callback is returned unchanged, so failures propagate uncounted; a null
     * callback stays null.
     */
    public Handler.Callback wrapCallback(final Handler.Callback callback) {
        if(ThreadUtils.isTracingEnabled() || ThreadUtils.isCrashTracing()) {
            return callback;
        } else {
            if (callback == null) {
                return null;
            }
            return new Handler.Callback() {
                @Override
                public boolean handleMessage(Message msg) {
                    boolean bReturn = false;
                    try {
                        bReturn = callback.handleMessage(msg);
                    } catch (Exception e) {
                        Class clazz = callback.getClass();
                        Integer cnt = exceptionCounts.get(clazz);
                        if (cnt != null) {
                            exceptionCounts.put(clazz, cnt + 1);
                        } else {
                            exceptionCounts.put(clazz, 1);
                        }
                        // Rethrows until the stored count reaches the limit. Example: if
                        // getMaxCrashCount() returns 3, failures one to three are rethrown, ending
                        // the worker so the next call restarts it; the fourth failure and later
                        // ones are logged and swallowed.
                        if (cnt == null || cnt.intValue() < ThreadUtils.getMaxCrashCount()) {
                            throw e;
                        } else {
                            KLog.error("KHandlerThread", String.format("not reportCustomError: {callbackClass=%s, cnt=%s, message=%s}", clazz, cnt + 1, msg), e);
                        }
                    }
                    // After a swallowed failure this is false, so Handler dispatch continues on to
                    // MyHandler.handleMessage.
                    return bReturn;
                }
            };
        }

    }

    /**
     * Obtain, post and send share one pattern: get or restart the worker, use it, then push the
     * idle deadline out, falling back to the holder handler when none is available.
     */
    public synchronized Message obtainMessage(int what, int arg1, int arg2) {
        final Handler handler = obtainHandler();
        if (handler != null) {
            scheduleIdleCheck(0);
            return handler.obtainMessage(what, arg1, arg2);
        } else {
            return HandlerHolder.handler.obtainMessage(what, arg1, arg2);
        }
    }

    public synchronized Message obtainMessage(int what, Object obj) {
        final Handler handler = obtainHandler();
        if (handler != null) {
            scheduleIdleCheck(0);
            return handler.obtainMessage(what, obj);
        } else {
            return HandlerHolder.handler.obtainMessage(what, obj);
        }
    }

    public synchronized boolean post(Runnable r) {
        final Handler handler = obtainHandler();
        boolean ret;
        if (handler != null) {
            r = wrapRunnable(r);
            ret = handler.post(r);
            scheduleIdleCheck(0);
        } else {
            // The fallback path is wrapped too, so its failures are counted in the same map.
            r = wrapRunnable(r);
            ret = HandlerHolder.handler.post(r);
        }
        return ret;
    }

    public synchronized boolean postDelayed(Runnable r, long delayMills) {
        final Handler handler = obtainHandler();
        boolean ret;
        if (handler != null) {
            r = wrapRunnable(r);
            ret = handler.postDelayed(r, delayMills);
            // Passes the delay so the idle check lands a full idle period after the delayed task
            // is due.
            scheduleIdleCheck(delayMills);
        } else {
            r = wrapRunnable(r);
            ret = HandlerHolder.handler.postDelayed(r, delayMills);
        }
        return ret;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean quit() {
        boolean ret = true;
        // Only the caller that flips idle from false to true tears the worker down. Idle then
        // stays true, so the next post, send or obtain starts a new worker.
        if (idle.compareAndSet(false, true)) {
            handler = null;
            if (thread != null) {
                final Looper looper = thread.getLooper();
                KLog.info("KHandlerThread", "request quit. Thread name:%s, the Looper:%s, the MessageQueue:%s", thread.getName(), looper, (looper != null ? looper.getQueue() : null));
                // Pending messages are dropped; when there is no thread, true is returned.
                ret = thread.quit();
                thread = null;
            }
        }
        KLog.info("KHandlerThread", "request quit. Thread name:KTU-%s-h", threadName);
        return ret;
    }

    public void removeCallbacksAndMessages(Object token) {
        // Even on a shut-down worker this goes through obtainHandler, which starts a new thread
        // first; a null token removes everything queued.
        final Handler handler = obtainHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(token);
            scheduleIdleCheck(0);
        }
    }

    public void removeMessages(int what) {
        final Handler handler = obtainHandler();
        if (handler != null) {
            handler.removeMessages(what);
            scheduleIdleCheck(0);
        }
    }

    public synchronized boolean sendEmptyMessage(int what) {
        final Handler handler = obtainHandler();
        boolean ret;
        if (handler != null) {
            ret = handler.sendEmptyMessage(what);
            scheduleIdleCheck(0);
        } else {
            ret = HandlerHolder.handler.sendEmptyMessage(what);
        }
        return ret;
    }

    private Runnable wrapRunnable(final Runnable runnable) {
        if(ThreadUtils.isTracingEnabled() || ThreadUtils.isCrashTracing()) {
            return runnable;
        } else {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (Exception e) {
                        // Counted per runnable class, so every instance of one class shares a
                        // single limit, as with callbacks.
                        Class clazz = runnable.getClass();
                        Integer cnt = exceptionCounts.get(clazz);
                        if (cnt != null) {
                            exceptionCounts.put(clazz, cnt + 1);
                        } else {
                            exceptionCounts.put(clazz, 1);
                        }
                        if (cnt == null || cnt.intValue() < ThreadUtils.getMaxCrashCount()) {
                            throw e;
                        } else {
                            KLog.error("KHandlerThread", String.format("not reportCustomError: {runnableClass=%s, cnt=%s}", clazz, cnt + 1), e);
                        }
                    } finally {
                        // Cleared whether the run succeeds, throws or is swallowed.
                        wrappedRunnables.remove(runnable);
                    }
                }
            };
            // A null runnable throws NullPointerException here, since ConcurrentHashMap rejects
            // null keys; posting the same object twice keeps only the latest wrapper.
            wrappedRunnables.put(runnable, r);
            return r;
        }
    }

    /**
     * Inner class so its constructor can wrap the callback with this instance's wrapCallback and
     * counts; posted runnables skip the callback and handleMessage, because Handler runs them
     * directly.
     */
    public class MyHandler extends Handler {
        private KHandler kHandler;
        public MyHandler(Looper looper, Handler.Callback callback) {
            super(looper, wrapCallback(callback));
        }
        public void setKHandler(KHandler handler) {
            this.kHandler = handler;
        }
        @Override
        public void handleMessage(Message msg) {
            if (kHandler != null) {
                if(ThreadUtils.isTracingEnabled() || ThreadUtils.isCrashTracing()) {
                    kHandler.handleMessage(msg);
                } else {
                    try {
                        kHandler.handleMessage(msg);
                    } catch (Exception e) {
                        // The key joins what, arg1 and arg2 with no separator, e.g. 1, 2, 3 gives
                        // "123"; messages with equal fields share one count.
                        String msgStr = String.format("%s%s%s", msg.what, msg.arg1, msg.arg2);
                        Integer cnt = messageExceptionCounts.get(msgStr);
                        if (cnt != null) {
                            messageExceptionCounts.put(msgStr, cnt + 1);
                        } else {
                            messageExceptionCounts.put(msgStr, 1);
                        }
                        if (cnt == null || cnt.intValue() < ThreadUtils.getMaxCrashCount()) {
                            throw e;
                        } else {
                            KLog.error("KHandlerThread", String.format("not reportCustomError: {msgStr=%s, cnt=%s, message=%s}", msgStr, cnt + 1, msg), e);
                        }
                    }
                }
            }
        }
    }
}
