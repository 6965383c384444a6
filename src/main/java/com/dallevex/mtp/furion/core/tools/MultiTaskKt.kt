@file:JvmName("MultiTaskKt")

package com.dallevex.mtp.furion.core.tools

import android.os.Looper
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.EmptyCoroutineContext

@Deprecated("")
@Throws(InterruptedException::class)
fun multiJobBycoroutine(mTasks: List<Pair<Runnable, ISDKWrapper>>) = runBlocking<Unit> {
        // Zero or one task runs inline on the calling thread, ignoring that wrapper's thread
        // preference.
        if (mTasks.size <= 1) {
            if (mTasks.size == 1) {
                mTasks[0].first.run()
            }
            return@runBlocking
        }
        val mlist = mutableListOf<Job>()
        for (i in 0 until mTasks.size) {
            // A main-thread wrapper wins over handler support; anything else goes to IO.
            mlist += launch(context = (if (mTasks[i].second.initInMainThread())
                (if (Looper.myLooper() == Looper.getMainLooper()) EmptyCoroutineContext else Dispatchers.Main)
            else if (mTasks[i].second.supportHandler())
                LoopThread.instance.getCoroutineDispatcher()
            else Dispatchers.IO)) {
                mTasks[i].first.run()
            }
        }

        // runBlocking holds the caller until every job joins; when this is called on the main
        // thread, Main tasks run on runBlocking's own event loop there.
        for (j in mlist) {
            j.join()
        }

}
