/*
 * Three fixed worker queues, each running its tasks in order on its own handler thread.
 * postRunnable enqueues a task and, when the worker is idle, posts a drain pass. That pass runs
 * every queued task, posts itself again if more arrived, and otherwise reports to the shared
 * finish listener. quit marks the worker to stop, and the thread is stopped at the end of the
 * first pass that finds the queue empty. init must run before posting, and it can restart a worker
 * that has quit.
 */
package com.duowan.ark.launch;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.util.KLog;
import com.duowan.ark.util.thread.KHandlerThread;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

enum Worker {
    Important,
    ImportantUnordered,
    Normal;

    /**
     * Static, so one listener is shared by all three constants; the LaunchManager constructor sets
     * it.
     */
    private static OnFinishListener onFinishListener;

    private Runnable mRunnable = new Runnable() {
        // Belongs to the worker constant, so the priority is lowered only on the first pass the
        // Normal worker ever runs.
        private boolean firstRun = true;

        @Override
        public void run() {
            if (Worker.this.equals(Worker.Normal)) {
                if (firstRun) {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_LOWEST);
                    firstRun = false;
                }
            }
            try {
                Runnable runnable = null;
                do {
                    runnable = mTask.poll();
                    if (null != runnable) {
                        mState.set(1);
                        try {
                            runnable.run();
                        } catch (Throwable t) {
                            KLog.error(this, t);
                        }
                        mState.set(0);
                    }
                } while (null != runnable);
            } catch (Throwable t) {
                KLog.error(this, t);
            }

            // The listener can fire more than once per drain, because an extra pass posted while
            // the worker was idle finds the queue empty and reports again.
            if (mTask.isEmpty()) {
                if (null != onFinishListener) {
                    onFinishListener.onFinish(Worker.this);
                }

                // quit() sets the flag and wakes an idle worker, so the thread stops only after the
                // queue has drained.
                synchronized (Worker.this) {
                    // The queue is checked again under the lock. A task added since the first
                    // check has already scheduled its own pass, because the state was idle, so the
                    // thread is kept for it.
                    if (mIsFinish && mTask.isEmpty() && null != mHandler) {
                        mState.set(2);
                        mHandler.quit();
                        mHandler = null;
                    }
                }
            } else {
                // A task arrived after the last poll, so another pass is posted to handle it.
                mHandler.post(this);
            }
        }

    };

    private KHandlerThread mHandler = null;

    private BlockingQueue<Runnable> mTask = new LinkedBlockingQueue<>();

    private boolean mIsFinish = false;

    // 0 = idle, 1 = running a task, 2 = quit, 3 = not initialized
    private AtomicInteger mState = new AtomicInteger(3);

    public static void finish() {
        Important.quit();
        ImportantUnordered.quit();
        Normal.quit();
    }

    public static void setOnFinishListener(OnFinishListener listener) {
        onFinishListener = listener;
    }

    /**
     * Counts only waiting tasks; the task being run has already been polled.
     */
    public int getTaskCount() {
        return mTask.size();
    }

    public synchronized void init() {
        // Only a fresh worker, or one that finished and quit, gets a new thread; otherwise init
        // does nothing, so calling it twice is harmless.
        if (3 == mState.get() || (mIsFinish && mState.get() == 2)) {
            mState.set(0);
            mIsFinish = false;
            mHandler = new KHandlerThread(name());
        }
    }

    public boolean isRunning() {
        return 1 == mState.get();
    }

    /**
     * The delay applies only when the worker is idle; if a pass is running, it picks the task up
     * without waiting.
     */
    public synchronized void postRunnable(Runnable runnable, long delayMillis) {
        if (2 == mState.get()) {
            throw new RuntimeException("Worker has already quit !");
        }

        if (3 == mState.get()) {
            throw new RuntimeException("Worker need to be init first!");
        }


        try {
            mTask.put(runnable);
        } catch (Throwable t) {
            KLog.error(this, t);
        }

        if (mState.get() == 0) {
            mHandler.postDelayed(mRunnable, delayMillis);
        }
    }

    public synchronized void quit() {
        mIsFinish = true;
        // An idle worker may have no pass pending that would reach the quit check, so one is
        // posted; a running pass reaches the check on its own.
        if (0 == mState.get()) {
            mHandler.post(mRunnable);
        }
    }

    public interface OnFinishListener {
        void onFinish(Worker worker);
    }


    /**
     * Unlike the delayed overload, posting to a quit worker only reports in debug builds and
     * returns, dropping the task.
     */
    public synchronized void postRunnable(Runnable runnable) {
        if (2 == mState.get()) {
            ArkUtils.crashIfDebugFormat("Worker has already quit !");
            return;
        }

        if (3 == mState.get()) {
            throw new RuntimeException("Worker need to be init first!");
        }

        try {
            mTask.put(runnable);
        } catch (Throwable t) {
            KLog.error(this, t);
        }

        if (mState.get() == 0) {
            mHandler.post(mRunnable);
        }
    }
}
