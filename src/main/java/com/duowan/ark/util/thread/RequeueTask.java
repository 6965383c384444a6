/*
 * Runs on the rejection Handler thread. It parks a rejected task in the bounded overflow queue, or
 * in the unbounded one when the bounded queue holds 128 or the offer fails. It then reschedules
 * fillTask and queues a stack dump to run after it on this same thread.
 */
package com.duowan.ark.util.thread;

import com.duowan.ark.util.KLog;

class RequeueTask implements Runnable {

    final RejectHandler owner;
    final Runnable task;

    RequeueTask(RejectHandler owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        //如果有界队列没有达到最大值，那么放入其中，否则放入无界队列中
        if (KThreadPoolExecutor.arrayQueue.size() < 128) {
            if (!KThreadPoolExecutor.arrayQueue.offer(task)) {
                KThreadPoolExecutor.unboundedQueue.offer(task);
            }
        } else {
            KThreadPoolExecutor.unboundedQueue.offer(task);
        }

        KLog.info(KThreadPoolExecutor.TAG, "rejectedExecution sArrayBlockingQueue:%s, sUnboundedBlockingQueue:%s, sLinkedBlockingQueue:%s",
                KThreadPoolExecutor.arrayQueue.size(), KThreadPoolExecutor.unboundedQueue.size(), KThreadPoolExecutor.linkedQueue.size());

        //拒绝并不代表任务会执行
        KThreadPoolExecutor.fillHandler.removeCallbacks(KThreadPoolExecutor.fillTask);
        // Until fillTask runs, the task sits only in the overflow queues; fillTask is what hands
        // it back to the pool.
        KThreadPoolExecutor.fillHandler.post(KThreadPoolExecutor.fillTask);
        KThreadPoolExecutor.rejectHandler.post(KThreadPoolExecutor.dumpTask);
    }
}
