/*
 * Builds two thread pools when the object is first used and wraps each one as a coroutine
 * dispatcher. Each pool uses a SynchronousQueue, which stores no tasks, so every task is handed
 * straight to a thread. A task beyond the pool's maximum thread count goes to rejectHandler, which
 * posts it to the LoopThread handler thread instead of failing. Idle threads exit after
 * keepAliveTime seconds, core threads included.
 */
package com.dallevex.mtp.furion.core.tools

import java.util.concurrent.BlockingQueue
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher

object MultiTask {

    val threadFactory = object : ThreadFactory {

        private val mCount = AtomicInteger(1)

        override fun newThread(runnable: Runnable?): Thread? {
            return Thread(runnable, "FurionThread#" + mCount.getAndIncrement())
        }
    }

    /**
     * The init block reads this value, so assigning a new handler later does not change either
     * pool.
     */
    var rejectHandler: RejectedExecutionHandler = RejectedExecutionHandler { runnable, _ ->
        LoopThread.instance.getHandler().post(runnable)
    }

    val FurionExecutor : ThreadPoolExecutor
    private val FurionHandlerExecutor: ThreadPoolExecutor
    /**
     * 获取CPU数量
     */
    private val CPU_COUNT = Runtime.getRuntime().availableProcessors()

    /**
     * 核心线程数
     */
    private val corePoolSize by lazy { kotlin.math.max(2, CPU_COUNT + 1) }

    /**
     * 最大线程数
     */
    private val maximumPoolSize by lazy { CPU_COUNT * 2 + 1 }

    /**
     * 线程保持活动时间
     */
    private const val keepAliveTime = 8L

    /**
     * 工作队列
     */
    private val workQueue: BlockingQueue<Runnable> = SynchronousQueue<Runnable>()

    /**
     * furion 线程池的调度器
     */
    val FurionDispatcher: CoroutineDispatcher

    /**
     * furion-looper 线程池的调度器
     */
    val FurionLooperDispatcher: CoroutineDispatcher

    init {
        // With 4 CPUs the core size is max(2, 5) = 5 and the maximum is 4 * 2 + 1 = 9. Because the
        // queue holds nothing, a 10th task running at the same time is rejected.
        FurionExecutor= ThreadPoolExecutor(
            corePoolSize,
            maximumPoolSize,
            keepAliveTime,
            TimeUnit.SECONDS,
            workQueue,
            FurionThreadFactory("furion"),
            rejectHandler
        )
        // This pool starts with no core threads and runs up to CPU_COUNT + 1 tasks at once before
        // it rejects any.
        FurionHandlerExecutor= ThreadPoolExecutor(
            0,
            CPU_COUNT + 1,
            keepAliveTime,
            TimeUnit.SECONDS,
            SynchronousQueue(),
            FurionThreadFactory("furion-looper",true),
            rejectHandler
        )
        // Without this call the core threads would never exit. With it, they stop after 8 idle
        // seconds.
        FurionExecutor.allowCoreThreadTimeOut(true)
        FurionHandlerExecutor.allowCoreThreadTimeOut(true)
        FurionDispatcher=FurionExecutor.asCoroutineDispatcher()
        FurionLooperDispatcher=FurionHandlerExecutor.asCoroutineDispatcher()
    }


}
