/*
 * Runs tasks on one process-wide pool that overflows into two extra queues instead of dropping
 * work. Tasks first go to a work queue of ten. When that queue and the thread limit are both full,
 * the rejection handler parks tasks in a bounded queue of 128 and then in an unbounded one.
 * fillTask, on its own Handler thread, moves them back into the pool as room appears. Every plain
 * Runnable is wrapped in a KFutureTask, so beforeExecute and afterExecute can time it, count
 * failures per task class and decide when to rethrow them on the worker thread.
 */
package com.duowan.ark.util.thread;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.duowan.ark.util.KLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class KThreadPoolExecutor extends ThreadPoolExecutor {
    static String TAG = "KThreadPoolExecutor";

    private static volatile KThreadPoolExecutor instance;//单例对象
    public final static int CPU_COUNT = Runtime.getRuntime().availableProcessors();//虚拟机可用处理器数
    /**
     * With four processors this gives five core threads and nine at most; with nine threads busy
     * and ten tasks queued, the next submission is rejected.
     */
    public final static int CORE_POOL_SIZE = CPU_COUNT + 1;
    public final static int MAX_POOL_SIZE = CPU_COUNT * 2 + 1;
    public final static TimeUnit KEEP_ALIVE_UNIT = TimeUnit.SECONDS;
    /**
     * Number of failures of one task class after which afterExecute rethrows; it is read under the
     * lock on exceptionCounts.
     */
    public static int exceptionThreshold = 5;

    static ArrayBlockingQueue<Runnable> arrayQueue = new ArrayBlockingQueue<Runnable>(128);//最大任务数量128个
    static LinkedBlockingQueue<Runnable> unboundedQueue = new LinkedBlockingQueue<Runnable>();//无界最大队列
    /**
     * This is the pool's own work queue, handed to the constructor in getInstance, so its size is
     * the free room that fillTask checks.
     */
    static LinkedBlockingQueue<Runnable> linkedQueue = new LinkedBlockingQueue<Runnable>(10);//队列最大容量10
    /**
     * Both handlers run on their own Handler threads, so rejection handling and refilling happen
     * off the thread that submitted the task.
     */
    static Handler rejectHandler = ThreadUtils.createHandler("RejectQuene");
    static Handler fillHandler = ThreadUtils.createHandler("FillQuene");
    private static boolean debugTrace = false;

    /**
     * While either overflow queue is non-empty and the pool is not shut down, this drains them
     * back into the pool. It stops as soon as the work queue holds ten items. Otherwise it passes
     * bounded-queue tasks to execute until the work queue is full or the bounded queue is empty,
     * then tops the bounded queue up from the unbounded one. A task pushed back through execute
     * can be rejected again and return to the queues through RequeueTask.
     */
    static Runnable fillTask = new Runnable() {
        @Override
        public void run() {
            while ((unboundedQueue.size() > 0 || arrayQueue.size() > 0) && !getInstance().isShutdown()) {
                if (linkedQueue.size() >= 10) {
                    return;
                }
                while (linkedQueue.size() < 10 && arrayQueue.size() > 0) {
                    Runnable runnable = arrayQueue.poll();
                    if (runnable != null) {
                        getInstance().execute(runnable);
                        KLog.debug(TAG, "fill task to sLinkedBlockingQueue, sArrayBlockingQueue:%s, sUnboundedBlockingQueue:%s, sLinkedBlockingQueue:%s",
                                arrayQueue.size(), unboundedQueue.size(), linkedQueue.size());
                    }
                }

                //把无界最大队列部分放入到有界队列中128
                while (arrayQueue.size() < 128 && unboundedQueue.size() > 0) {
                    Runnable runnable = unboundedQueue.poll();
                    // If the bounded queue filled up in the meantime, the task goes back onto the
                    // tail of the unbounded queue, so its position changes.
                    if (runnable != null && !arrayQueue.offer(runnable)) {
                        unboundedQueue.offer(runnable);
                    }
                }
            }
        }
    };

    private static String stackTag = "stacktrace";
    static Runnable dumpTask = new Runnable() {
        @Override
        public void run() {
            // The dump runs only when a marker file on external storage exists or debugTrace is
            // set.
            if (new File("/storage/emulated/0/Android/data/com.duowan.kiwi/files/debug_trace").exists() || debugTrace) {
                dumpThreadStacks();
            }
        }
    };

    @SuppressLint("NewApi")
    private KThreadPoolExecutor(int corePoolSize,
                                int maximumPoolSize,
                                long keepAliveTime,
                                TimeUnit unit,
                                BlockingQueue<Runnable> workQueue,
                                KThreadFactory threadFactory) {
        // Every rejection from the pool goes to a new RejectHandler instead of the default abort
        // policy.
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, new RejectHandler());
        KLog.info(TAG, "new KThreadPoolExecutor: CORE_THREAD_COUNT=%s, MAX_THREAD_COUNT=%s, SURPLUS_THREAD_LIFE=%s, LINKEDBQ_CAPACITY=%s, ARRAYBQ_CAPACITY=%s, this=%s",
                corePoolSize, maximumPoolSize, keepAliveTime, 10, 128, this);
    }

    /**
     * Double-checked locking: the volatile field makes the fully built pool visible to threads
     * that skip the lock.
     */
    public static KThreadPoolExecutor getInstance() {
        if (instance == null) {
            synchronized (KThreadPoolExecutor.class) {
                if (instance == null) {
                    instance = new KThreadPoolExecutor(CORE_POOL_SIZE,
                            MAX_POOL_SIZE,
                            30L,
                            KEEP_ALIVE_UNIT,
                            linkedQueue,
                            new KThreadFactory(new Thread.UncaughtExceptionHandler() {
                                @Override
                                public void uncaughtException(Thread thread, Throwable throwable) {
                                    KLog.error(TAG, "NormInstance uncaughtException, thread=%s, throwable=%s", thread, throwable);
                                }
                            }, Thread.NORM_PRIORITY));
                }
            }
        }

        if (instance != null) {
            // This runs on every call, so idle core threads also end after the 30-second
            // keep-alive and the pool can shrink to zero threads.
            instance.allowCoreThreadTimeOut(true);
        }

        return instance;
    }

    private static void dumpThreadStacks() {
        KLog.info(stackTag, "------------- collect all thread stack start --------");
        // Climbs to the root thread group so that enumerate sees the threads of every group, not
        // just the caller's.
        ThreadGroup rootThreadGroup = Thread.currentThread().getThreadGroup();
        while (true) {
            ThreadGroup parent = rootThreadGroup.getParent();
            if (parent != null) {
                rootThreadGroup = parent;
            } else {
                break;
            }
        }

        int totalThreadCount = rootThreadGroup.activeCount();
        final Thread[] threads = new Thread[totalThreadCount];
        // activeCount is only an estimate, so only the slots actually filled are read
        int enumeratedCount = rootThreadGroup.enumerate(threads);

        for (int i = 0; i < enumeratedCount; i++) {
            Thread thread = threads[i];
            KLog.info(stackTag, String.format("\n[thread %s, tid %d]", thread.getName(), thread.getId()));
            StackTraceElement[] stackTrace = threads[i].getStackTrace();

            if (stackTrace != null) {
                for (int j = 0; j < stackTrace.length; j++) {
                    // Only the top 20 frames of each thread are logged, to keep the dump short.
                    if (j >= 20) {
                        break;
                    }
                    KLog.info(stackTag, stackTrace[j].toString());
                }
            }
        }

        Thread mainThread = Looper.getMainLooper().getThread();
        KLog.info(stackTag, String.format("\n[mainThread %s, tid %d]", mainThread.getName(), mainThread.getId()));
        StackTraceElement[] stackTrace = mainThread.getStackTrace();

        if (stackTrace != null) {
            for (int j = 0; j < stackTrace.length; j++) {
                if (j >= 20) {
                    break;
                }
                KLog.info(stackTag, stackTrace[j].toString());
            }
        }

        KLog.info(stackTag, "------------- collect all thread stack end --------");
    }

    /**
     * 当任务发生异常时抛出异常
     */
    private void rethrowIfNeeded(Throwable throwable) {
        if (throwable != null) {
            throw new RuntimeException(throwable);
        }
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);

        //在我们任务发生异常的时候，我们需要重新抛出异常
        if (t == null && r instanceof Future) {
            try {
                ((Future<?>) r).get();
            } catch (CancellationException ce) {
                KLog.debug(TAG, "Executing %s runnable task appears CancellationException", r.toString());
            } catch (ExecutionException ee) {
                t = ee.getCause();
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt(); // ignore/reset
            }
        }

        if (r instanceof KFutureTask) {
            KFutureTask kFutureTask = (KFutureTask) r;
            // The end stamp must be set before the durations are read. The wait time spans
            // creation to start, so it includes any time spent in the overflow queues. For
            // example, created at 1000 ms, started at 1250 and ended at 1300 gives a wait of 250
            // and a run of 50.
            kFutureTask.markEnd();

            boolean SUCCEED = t == null;
            long runTime = kFutureTask.getRunTime();
            long waitTime = kFutureTask.getWaitTime();

            if (!SUCCEED) {
                // Out-of-memory errors are rethrown right away, before the failure is counted.
                if (t instanceof OutOfMemoryError) {
                    rethrowIfNeeded(t);
                }

                // The plain HashMap is shared by all workers, so every read and write of it
                // happens under its lock.
                synchronized (KFutureTask.exceptionCounts) {
                    Class c = kFutureTask.task.getClass();
                    Integer exceptionCount = KFutureTask.exceptionCounts.get(c);
                    if (exceptionCount == null) {
                        KFutureTask.exceptionCounts.put(c, 1);
                    } else {
                        KFutureTask.exceptionCounts.put(c, exceptionCount + 1);
                    }

                    // With the threshold at 5, the fifth failure of the same task class is logged
                    // and rethrown, and its count goes back to 0. With crash tracing or tracing
                    // on, every failure is rethrown here.
                    if ((KFutureTask.exceptionCounts.get(c) >= exceptionThreshold) ||
                            ThreadUtils.isCrashTracing() || ThreadUtils.isTracingEnabled()) {
                        KLog.error(TAG, "the number(%s) of runableClass throw exection reaches threshold(%s), throwable=%s",
                                KFutureTask.exceptionCounts.get(c), exceptionThreshold, t);
                        KFutureTask.exceptionCounts.put(c, 0);
                        // Throwing from afterExecute ends the worker thread and passes the wrapped
                        // throwable to that thread's uncaught handler, which is the KThreadFactory
                        // logger. The pool may start a replacement worker.
                        rethrowIfNeeded(t);
                    }
                }
            }

            Runnable r1 = kFutureTask.task;
            if (r1 instanceof KRunnable) {
                ((KRunnable) r1).onComplete(SUCCEED, t, runTime, waitTime);
                if (!SUCCEED) {
                    // A failure of a canceled KRunnable is only logged unless tracing is on; any
                    // other failure is rethrown.
                    if (((KRunnable) r1).isCanceled() && !(ThreadUtils.isCrashTracing() || ThreadUtils.isTracingEnabled())) {
                        KLog.info(TAG, "shouldCatchException, Throwable=" + t, t);//在非调试状态下不抛异常
                    } else {
                        KLog.error(TAG, "throw Exection, Throwable=" + t);//任务执行失败，直接抛
                        rethrowIfNeeded(t);
                    }
                }
            } else { // 非KRunable对象直接抛异常
                if (!SUCCEED) {
                    KLog.error(TAG, "throw Exection for not KRunnable instance. Throwable=" + t);
                    rethrowIfNeeded(t);
                }
            }
        }

        KLog.info(TAG, "afterExecute: Runnable=%s, Throwable=%s", r, t);
    }

    @Override
    protected void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        // The start stamp is taken on the worker thread just before the task runs, and it feeds
        // the shared wait statistics.
        if (r instanceof KFutureTask) {
            ((KFutureTask) r).markStart();
        }
    }

    @Override
    public final void execute(Runnable command) {
        Objects.requireNonNull(command);
        // Already-wrapped tasks, including those returning from the overflow queues, pass through
        // unchanged and so keep their original creation time.
        if (command instanceof RunnableFuture) { //RunnableFuture 是存储执行结果的，直接提交到任务队列
            super.execute(command);
        } else {
            super.execute(newTaskFor(command, null));
        }

        KLog.info(TAG, "submit,Runnable:%s, workQueueSize:%s", command, getQueue().size());
        // Removing pending callbacks before posting stops repeated submissions from stacking up
        // duplicate fillTask runs on the fill thread.
        if (!unboundedQueue.isEmpty() || !arrayQueue.isEmpty()) {//只要任务队列或者无界队列有一方有任务缓存的就去加快
            fillHandler.removeCallbacks(fillTask);
            fillHandler.post(fillTask);
        }
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        // Only the Runnable form is overridden. Tasks created from a Callable are plain FutureTask
        // objects and skip the timing and failure handling in afterExecute.
        return new KFutureTask<>(runnable, value); //返回自定义的FutureTask
    }

    @Override
    public void shutdown() {
        KLog.info(TAG, "KThreadPoolExecutor is Singleton, can not shutdown");
    }

    @Override
    public List<Runnable> shutdownNow() {
        List<Runnable> rst = new ArrayList<>();
        // Returns a copy of the queued tasks but leaves them in the queue, and the pool keeps
        // running.
        Object[] arr = getQueue().toArray();
        if (arr.length > 0) {
            for (Object obj : arr) {
                if (obj instanceof Runnable) {
                    rst.add((Runnable) obj);
                }
            }
        }
        KLog.info(TAG, "KThreadPoolExecutor is Singleton, can not shutdownNow");
        return rst;
    }

    @Override
    public final Future<?> submit(Runnable task) {
        if (task == null)
            throw new NullPointerException();
        KLog.info(TAG, "submit,Runnable:%s, workQueueSize:%s", task, getQueue().size());
        // Follows the same path as execute but returns the future; for an already-wrapped task,
        // that is the task itself.
        if (task instanceof RunnableFuture) {
            super.execute(task);
            if (!unboundedQueue.isEmpty() || !arrayQueue.isEmpty()) {
                fillHandler.removeCallbacks(fillTask);
                fillHandler.post(fillTask);
            }
            return (Future<?>) task;
        }
        RunnableFuture<Void> ftask = newTaskFor(task, null);
        super.execute(ftask);
        if (!unboundedQueue.isEmpty() || !arrayQueue.isEmpty()) {
            fillHandler.removeCallbacks(fillTask);
            fillHandler.post(fillTask);
        }
        return ftask;
    }

    public static class KFutureTask<T> extends FutureTask<T> {
        /**
         * Process-wide wait statistics, updated from markStart on any worker thread, which is why
         * they are atomics.
         */
        private static AtomicLong maxWaitTime = new AtomicLong();
        private static AtomicLong totalWaitTime = new AtomicLong();
        private static AtomicInteger taskCount = new AtomicInteger();
        private static HashMap<Class, Integer> exceptionCounts = new HashMap<>();//异常计数统计

        private long[] timestamps = new long[3];//0代表创建时间戳，1代表开始运行时间戳，2代表结束运行时间戳
        public Runnable task;

        public KFutureTask(Runnable runnable, T result) {
            super(runnable, result);
            // The original runnable is kept so afterExecute can count failures by its class and
            // call the KRunnable hooks on it.
            this.task = runnable;
            markCreated();
        }

        public long getRunTime() {
            return timestamps[2] - timestamps[1];//结束时间戳-开始时间戳，执行任务耗时
        }

        public long getWaitTime() {
            return timestamps[1] - timestamps[0];//开始时间戳-创建时间戳，等待时间
        }

        public void markEnd() {
            timestamps[2] = System.currentTimeMillis();
        }

        public void markStart() {
            timestamps[1] = System.currentTimeMillis();
            taskCount.incrementAndGet();
            long waitTime = getWaitTime();
            long prevMax = maxWaitTime.get();
            // A lock-free maximum: the compare-and-set is retried only while this wait still
            // exceeds the stored value, so a larger value written by another thread is never
            // overwritten.
            while (waitTime > prevMax && !maxWaitTime.compareAndSet(prevMax, waitTime)) {
                prevMax = maxWaitTime.get();
            }
            totalWaitTime.addAndGet(waitTime);
        }

        public void markCreated() {
            timestamps[0] = System.currentTimeMillis();
        }
    }
}
