/*
 * Creates threads named "<name>-Thread-N" that may prepare a Looper before running their task.
 * When Kernel.physicalCore is set, each new thread first advances a core counter, under a lock
 * shared by all threads from the same factory.
 */
package com.dallevex.mtp.furion.core.tools

import android.os.Looper
import android.util.Log

import com.dallevex.mtp.furion.core.hub.Kernel

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantLock

/**
 * 创建 Furion 线程，可选在线程中准备 Looper
 */
class FurionThreadFactory(threadName: String,private val looperThread: Boolean = false) : ThreadFactory {

    private val name = threadName
    /**
     * Starts at 1, and getAndIncrement gives each thread a distinct suffix even when newThread is
     * called concurrently.
     */
    private val count = AtomicInteger(1)
    private var calculate = 0
    @Volatile
    private var cpuCount = -1
    private val lock = ReentrantLock()

    override fun newThread(runnable: Runnable): Thread {
        Log.i(Kernel.TAG,"FurionThreadFactory new thread, name is--->$name-Thread-$count")
        val thread = Thread(
            Runnable {
                if (Kernel.physicalCore) {
                    // Runs on each new thread rather than the caller, so the lock is needed to
                    // keep updates to calculate serialized.
                    lock.lock()
                    try {
                        // 与主线程所在核相同时跳过该核
                        if (calculate % cpuCount == Kernel.mainThreadProcessor) {
                            if (cpuCount > 1) {
                                val next = (calculate + 1) % cpuCount
                                // Skips one extra slot past the one matching
                                // Kernel.mainThreadProcessor.
                                calculate += 2
                            } else {
                                // 只有一核
                                calculate++
                            }
                        } else {
                            calculate++
                        }
                    } finally {
                        lock.unlock()
                    }
                }
                if (looperThread) {
                    // Must run on the new thread itself, before the task, so the task has a Looper
                    // there.
                    Looper.prepare()
                }
                runnable.run()
            },
            "$name-Thread-" + count.getAndIncrement()
        )
        // 这里直接设置，不做判断了
        thread.priority = Thread.NORM_PRIORITY + 5
        return thread
    }
}
