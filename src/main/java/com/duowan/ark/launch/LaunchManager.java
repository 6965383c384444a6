/*
 * Sequences app-launch tasks across three Worker queues. Important and ImportantUnordered tasks
 * run first. Normal tasks wait in a list until postFinish has been called and both important
 * workers are idle with empty queues. UiDelay tasks go straight to the main thread. Callers run
 * init, then post tasks, then postFinish. The Worker finish callback drives the rest: when an
 * important worker drains, the release condition is checked again, and when the Normal worker
 * drains after release, AllDone is reported and all three workers quit. The postFinished and
 * normalStarted flags are shared between posting threads and worker threads.
 */
package com.duowan.ark.launch;

import android.os.Handler;
import android.os.Looper;

import com.duowan.ark.ArkUtils;
import com.duowan.ark.util.KLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

class LaunchManager {

    /**
     * Created eagerly when the class loads, so the Worker finish listener is registered before any
     * task can be posted through getInstance.
     */
    private static LaunchManager instance = new LaunchManager();

    private static int defaultTimeoutMillis = 5000;
    private WeakReference<StateChangeListener> listenerRef = null;

    private LaunchManager() {
        // One listener serves all three workers, and Worker keeps it in a static field, so it is
        // set once here rather than on each init.
        Worker.setOnFinishListener(new Worker.OnFinishListener() {
            @Override
            public void onFinish(Worker worker) {
                if (Worker.Important.equals(worker) || Worker.ImportantUnordered.equals(worker)) {
                    if (postFinished) {
                        checkImportantFinish();
                    }
                } else if (Worker.Normal.equals(worker)) {
                    // If the Normal worker drains before postFinish or before release, it is
                    // ignored; only a drain after release ends the run.
                    if (postFinished && normalStarted.get()) {
                        notifyAllDone();
                    }
                }

                else {
                    ArkUtils.crashIfDebugFormat("Work error !!!!!!!!!!!!!!!");
                }
            }
        });
    }


    private volatile boolean postFinished = false;

    private AtomicBoolean normalStarted = new AtomicBoolean(false);

    private List<Runnable> pendingNormalTasks = new ArrayList<>();

    private void notifyAllDone() {
        StateChangeListener listener = listenerRef != null ? listenerRef.get() : null;
        if (listener != null) {
            listener.onStateChanged(StateChangeListener.State.AllDone);
        }
        // Quitting marks each worker so its thread stops once its queue is empty; a later init
        // gives quit workers new threads.
        Worker.finish();
    }

    private void checkImportantFinish() {
        Worker important = Worker.Important;
        // Both the running flag and the queue size are checked, because the task being run has
        // already left the queue and is not counted.
        if (!important.isRunning() && important.getTaskCount() == 0) {
            Worker importantUnOrdered = Worker.ImportantUnordered;
            if (!importantUnOrdered.isRunning() && importantUnOrdered.getTaskCount() == 0) {
                // Guards against releasing twice, since postFinish and each important worker's
                // drain can all reach this point.
                if (normalStarted.get()) {
                    return;
                }
                normalStarted.set(true);
                if (importantLatch != null) {
                    importantLatch.countDown();
                }

                StateChangeListener listener = listenerRef != null ? listenerRef.get() : null;
                if (listener != null) {
                    listener.onStateChanged(StateChangeListener.State.ImportantFinish);
                }

                // important work is done, release the queued normal tasks
                synchronized (this) {
                    // Runs under the same lock as the add in post, so the list is not changed
                    // while it is copied to the Normal worker and cleared.
                    for (Runnable task : pendingNormalTasks) {
                        Worker.Normal.postRunnable(task);
                    }
                    pendingNormalTasks.clear();
                }

            }
        }
    }

    private Handler uiHandler = null;

    public static LaunchManager getInstance() {
        return instance;
    }

    private CountDownLatch importantLatch = null;

    /**
     * Resets the flags for a new run; a worker only gets a new thread if it was never started or
     * has quit.
     */
    public void init() {
        postFinished = false;
        normalStarted.set(false);

        Worker.Important.init();
        Worker.ImportantUnordered.init();
        Worker.Normal.init();
    }


    /**
     * Ends posting for this run: the held Normal tasks are released once both important workers
     * are idle with empty queues, now or when the later of them drains.
     */
    public void postFinish() {
        postFinished = true;
        checkImportantFinish();
    }

    public void post(final Runnable runnable, LaunchType type) {

        try {
            // This throw lands in the catch below, so the caller sees no exception; a Normal task
            // posted here still runs on a thread of its own.
            if (postFinished) {
                throw new RuntimeException("can not post task after postfinish() called");
            }

            switch (type) {

                case Important:
                    Worker.Important.postRunnable(runnable);
                    break;
                case ImportantUnordered:
                    Worker.ImportantUnordered.postRunnable(runnable);
                    break;
                case UiDelay:
                    // Created lazily on the first UiDelay post; these tasks are not tracked by the
                    // important-then-normal sequence.
                    if (uiHandler == null) {
                        uiHandler = new Handler(Looper.getMainLooper());
                    }
                    uiHandler.post(runnable);
                    break;
                case Normal:
                    // Before release, Normal tasks wait in the pending list; after release they go
                    // to the Normal worker directly.
                    if (normalStarted.get()) {
                        Worker.Normal.postRunnable(runnable);
                    } else {
                        synchronized (this) {
                            pendingNormalTasks.add(runnable);
                        }
                    }
                    break;
                default:
                    break;


            }


        } catch (Throwable e) {
            // Failures such as posting before init or after postFinish are logged here; only
            // Normal tasks get a fallback thread, so tasks of other types are dropped.
            ArkUtils.crashIfDebugFormat("postRunnable error: " + e.getMessage());
            KLog.error(this, e);
            if (type.equals(LaunchType.Normal)) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        runnable.run();
                    }
                }, "launcher_thread").start();
            }
        }
    }

}
