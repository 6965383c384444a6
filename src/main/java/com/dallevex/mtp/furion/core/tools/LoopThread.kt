/*
 * Creates one high-priority HandlerThread the first time instance is read and reuses it for the
 * whole process. It exposes that thread's Handler and a coroutine dispatcher, and both run work on
 * the same thread.
 */
package com.dallevex.mtp.furion.core.tools

import android.os.Handler
import android.os.HandlerThread
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

class LoopThread private constructor() {


    var mDelayHandler: Handler

    init {
        val delayThread = HandlerThread("furion delay thread")
        delayThread.priority = Thread.MAX_PRIORITY
        // The thread must be started before its looper is read on the next line.
        delayThread.start()
        mDelayHandler = delayThread.let { Handler(it.looper) }
    }

    companion object {
        val instance: LoopThread by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            LoopThread()
        }
    }

    fun getHandler() = mDelayHandler
    /**
     * Each call wraps the same handler in a new dispatcher object.
     */
    fun getCoroutineDispatcher(): CoroutineDispatcher = mDelayHandler.asCoroutineDispatcher()
}
