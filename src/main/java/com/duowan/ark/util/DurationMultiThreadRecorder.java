/*
 * Times code blocks per thread. Each thread gets its own DurationChainRecorder on first use, kept
 * in a ThreadLocal and also added to a shared list so resetAll and toString can reach the
 * recorders of all threads. startRecord and stopRecord call begin and end on the calling thread's
 * recorder, so a start and its stop must happen on the same thread. The list is guarded by this
 * object's lock and each recorder by its own lock.
 */
package com.duowan.ark.util;

import java.util.ArrayList;
import java.util.List;

/* Recorder for duration between code block in multiple threads */

public class DurationMultiThreadRecorder {

    /**
     * Per instance, so two recorder objects keep separate per-thread recorders.
     */
    private ThreadLocal<DurationChainRecorder> localRecorder = new ThreadLocal<DurationChainRecorder>();
    /**
     * Grows by one entry for each thread that ever records; resetAll resets entries but does not
     * remove them.
     */
    private List<DurationChainRecorder> allRecorders = new ArrayList<DurationChainRecorder>();

    private DurationChainRecorder currentRecorder() {
        // try to get local
        DurationChainRecorder recorder = localRecorder.get();
        // if it's null, which means never used in this current call trace
        if (recorder == null) {
            recorder = new DurationChainRecorder();
            // set for result
            localRecorder.set(recorder);
            // add for this call trace
            synchronized (this) {
                // Several threads may register at once, and ArrayList is not thread-safe, hence
                // the lock.
                allRecorders.add(recorder);
            }
        }
        return recorder;
    }

    public synchronized void resetAll() {
        for (int i = 0; i < allRecorders.size(); i++) {
            DurationChainRecorder recorder = allRecorders.get(i);
            // Locks are taken in the order this, then recorder; startRecord and stopRecord release
            // this before locking the recorder, so no thread takes them in the opposite order.
            synchronized (recorder) {
                recorder.reset();
            }
        }
    }

    public void startRecord(String what) {
        DurationChainRecorder recorder = currentRecorder();
        synchronized (recorder) {
            recorder.begin(what);
        }
    }

    public void stopRecord() {
        // No label is passed; which block ends is decided by the chain recorder's end.
        DurationChainRecorder recorder = currentRecorder();
        synchronized (recorder) {
            recorder.end();
        }
    }

    public synchronized String toString() {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < allRecorders.size(); i++) {
            // Each thread's recorder is printed on its own line after this prefix.
            sb.append(" TraceMultiThreadRecorder:");
            DurationChainRecorder recorder = allRecorders.get(i);
            synchronized (recorder) {
                sb.append(recorder);
            }
            sb.append("\n");
        }

        return sb.toString();
    }

}
