/*
 * Handles tasks the pool cannot take by posting a RequeueTask onto the rejection Handler thread,
 * so the submitter returns at once. Tasks are requeued even after shutdown, which is only logged.
 */
package com.duowan.ark.util.thread;

import com.duowan.ark.util.KLog;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class RejectHandler implements RejectedExecutionHandler {

    @Override
    public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        if (executor.isShutdown()) {
            KLog.info(KThreadPoolExecutor.TAG, "instanceNorm ThreadPoolExecutor is shutdown");
        }
        //重定向给拒绝队列
        KThreadPoolExecutor.rejectHandler.post(new RequeueTask(this, r));
    }
}
