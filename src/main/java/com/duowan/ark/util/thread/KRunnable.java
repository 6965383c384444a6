/*
 * Runnable that also receives a completion callback with outcome and timings, and can report
 * whether it was cancelled.
 */
package com.duowan.ark.util.thread;

public interface KRunnable extends Runnable {

    void onComplete(boolean success, Throwable error, long executeTime, long waitTime);

    /**
     * 是否已经取消了该任务。
     * @return true表示已经取消了。
     */
    boolean isCanceled();

}
