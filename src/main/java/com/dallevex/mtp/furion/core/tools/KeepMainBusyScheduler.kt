/*
 * Runs a priority-ordered initialization of SDK wrappers while holding the main thread in a
 * scheduling loop. dispatchTasks turns WrapperInfo entries into Task objects in receivedTasks and,
 * when first called on the main thread, enters keepMainThreadBusyRunning, which repeatedly claims
 * unclaimed tasks in priority order. Claimed tasks go to runInitFunc, directly or through
 * mainThreadScheduleMultiTask, and it runs initWrapper on the main thread, on LoopThread's handler
 * or on MultiTask.FurionExecutor. Each completion asks getTaskToRun for follow-up work and feeds
 * it back into dispatchTasks, so all threads share receivedTasks, the per-task flags and
 * mainThreadIsIdle. The loop ends once no tasks arrive, noTaskToRun() holds and every received
 * task is finished.
 */
package com.dallevex.mtp.furion.core.tools

import android.os.Looper
import android.util.Log

import com.dallevex.mtp.furion.core.hub.ActionWrapper
import com.dallevex.mtp.furion.core.hub.WrapperInfo
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Dispatchers

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * 让主线程始终忙碌
 */
class KeepMainBusyScheduler(
        private val initWrapper: (wrapper: ISDKWrapper) -> Unit,
        private val getTaskToRun: (wrapper: ISDKWrapper) -> List<WrapperInfo>,
        private val noTaskToRun: () -> Boolean
) {

    companion object {
        private const val TAG = "KeepMainBusyScheduler"
    }


    /**
     * Summed initWrapper durations from every thread; additions happen under synchronized(this),
     * and the value is only read for the stop log.
     */
    @Volatile
    private var allTaskCostTime = 0L

    /**
     * Guards entry to keepMainThreadBusyRunning: dispatchTasks starts the loop only while this is
     * false, so nested calls made from tasks running inside the loop do not start a second loop.
     */
    @Volatile
    private var scheduleRunning = false

    /**
     * Cleared by dispatchTasks when everything is done, which ends the do-while in
     * keepMainThreadBusyRunning after its current pass.
     */
    private var keepRunning: Boolean = true

    /**
     * Tasks are only appended, never removed, so the stop check in dispatchTasks can scan every
     * task ever received for unfinished ones.
     */
    private val receivedTasks = CopyOnWriteArrayList<Task>()

    data class Task(
            val wrapper: ISDKWrapper,
            val priority: Int,
            val whichThread: WhichThread,
            val sampleRuntimeMillis: Int = 0,
            val tag: String = ""
    ) {
        // Set after initWrapper returns for this task, before follow-up tasks are requested.
        var finish = false

        // Set once a thread has claimed the task, always under writeLock, so neither the loop nor
        // dispatchTasks claims the same task twice.
        var running = false
    }

    private fun getTasksByWrapperInfo(wrapperInfoList: List<WrapperInfo>): List<Task> {
        // Maps each entry one to one; only Looper and Main dispatchers keep their thread, and any
        // other dispatcher becomes WhateverThread.
        return wrapperInfoList.mapTo(ArrayList(wrapperInfoList.size)) {
            val priority = it.priority
            if (priority == -1) {
                Log.i(TAG, "fail to assign $it priority, assign -1 instead")
            } else {
                Log.i(TAG, "task: $it, priority is: $priority")
            }
            val whichThread = when (it.inWhichThread) {
                Dispatchers.Looper -> LooperThread
                Dispatchers.Main -> MainThread
                else -> WhateverThread
            }
            Task(it.wrapperInstance, it.priority, whichThread, tag = it.tag)
        }
    }

    /**
     * True tells dispatchTasks to leave new non-main tasks for the loop; false makes it send them
     * to other threads straight away.
     */
    private var mainThreadIsIdle = true

    private val rwLock = ReentrantReadWriteLock()
    private val writeLock = rwLock.writeLock()

    /**
     * 在主线程上循环，主线程空闲时取出未运行的任务执行，直到没有任务为止
     */
    private fun keepMainThreadBusyRunning() {
        scheduleRunning = true
        do {
            //取出尚未运行的任务并按优先级排序，
            //加写锁防止dispatchTasks同时加入新任务或标记running状态
            writeLock.lock()
            // sortedBy is ascending, so a lower priority value runs first; for example, priorities
            // 3, 1 and 2 are claimed in the order 1, 2, 3.
            val tasks = receivedTasks.filter { !it.running }.sortedBy {
                it.priority
            }

            tasks.forEach {
                it.running = true
            }
            writeLock.unlock()

            // Zero claimed tasks marks the main thread idle and loops again; one task runs inline
            // on the main thread; more are split by mainThreadScheduleMultiTask.
            when (tasks.size) {
                0 -> {
                    mainThreadIsIdle = true
                }
                1 -> {
                    mainThreadIsIdle = false
                    // 只有一个任务, 直接在主线程上执行
                    val task = tasks[0]
                    runInitFunc(task, MainThread)
                }
                else -> {
                    mainThreadIsIdle = false
                    mainThreadScheduleMultiTask(tasks)
                }
            }

        } while (keepRunning)
    }

    /**
     * 按任务要求的线程分配多个任务：
     * 不限线程的任务分配到子线程（若只有这类任务，第一个在主线程执行）
     * 没有主线程任务时，第一个Looper任务在主线程执行，其余在LoopThread执行
     * 主线程任务在主线程执行
     */
    private fun mainThreadScheduleMultiTask(tasks: List<Task>) {
        // filter keeps the priority order of tasks, so index 0 in each list is the lowest priority
        // value of that kind.
        val mainThreadTask = tasks.filter { it.whichThread == MainThread }.toList()

        val loopThreadTask = tasks.filter { it.whichThread == LooperThread }.toList()

        val otherThreadTask = tasks.filter { it.whichThread == WhateverThread }.toList()

        // Both lists being empty means every task is WhateverThread, so the first one can run on
        // the main thread instead of leaving it unused.
        if (mainThreadTask.isEmpty() && loopThreadTask.isEmpty()) {
            // 只有不限线程的任务，第一个在主线程执行，其余分配到子线程
            runInitFunc(otherThreadTask[0], MainThread)
            for (i in 1 until otherThreadTask.size) {
                runInitFunc(otherThreadTask[i], ChildThreadExecutor)
            }
        } else if (mainThreadTask.isNotEmpty() && loopThreadTask.isEmpty()) {
            for (task in otherThreadTask) {
                runInitFunc(task, ChildThreadExecutor)
            }
            for (task in mainThreadTask) {
                runInitFunc(task, MainThread)
            }
        } else if (mainThreadTask.isEmpty() && loopThreadTask.isNotEmpty()) {
            // 没有主线程任务，主线程执行第一个Looper任务
            for (task in otherThreadTask) {
                runInitFunc(task, ChildThreadExecutor)
            }
            // The second Looper task is posted before the first runs inline, so the looper has
            // work during the main-thread call; for Looper tasks A, B, C, B is posted, A runs on
            // the main thread, then C is posted.
            if (loopThreadTask.size > 1) {
                runInitFunc(loopThreadTask[1], LooperThread)
                runInitFunc(loopThreadTask[0], MainThread)
                if (loopThreadTask.size > 2) {
                    for (i in 2 until loopThreadTask.size) {
                        runInitFunc(loopThreadTask[i], LooperThread)
                    }
                }
            } else {
                runInitFunc(loopThreadTask[0], MainThread)
            }
        } else {
            //各类任务都有，分别分配到对应的线程执行
            for (task in otherThreadTask) {
                runInitFunc(task, ChildThreadExecutor)
            }
            for (task in loopThreadTask) {
                runInitFunc(task, LooperThread)
            }
            for (task in mainThreadTask) {
                runInitFunc(task, MainThread)
            }
        }
    }

    /**
     * @param tasks: 剩余没部署的任务
     */
    private fun postTasksOnNonMainThread2Run(tasks: List<Task>) {
        // Tasks with whichThread MainThread are dropped by both filters, so they stay for the loop
        // to run.
        val loopThreadTasks = tasks.filter {
            it.whichThread == LooperThread
        }.sortedBy {
            it.priority
        }

        val otherThreadTasks = tasks.filter {
            it.whichThread == WhateverThread
        }.sortedBy {
            it.priority
        }

        for (task in otherThreadTasks) {
            runInitFunc(task, ChildThreadExecutor)
        }

        for (task in loopThreadTasks) {
            runInitFunc(task, LooperThread)
        }
    }

    /**
     * Every branch measures initWrapper, sets finish, then passes getTaskToRun's result to
     * dispatchTasks, so finishing one wrapper is what brings in the work that follows it.
     */
    private fun runInitFunc(task: Task, thread: WhichThread) {
        var currentThreadName = ""
        var threadName = ""
        when (thread) {
            // 在主线程中部署
            MainThread -> {
                val startTime = System.currentTimeMillis()
                initWrapper(task.wrapper)
                currentThreadName = task.wrapper.javaClass.simpleName
                threadName = "MainThread"
                val costTime = System.currentTimeMillis() - startTime
                val threadId = Thread.currentThread().id
                val tag = if (task.wrapper is ActionWrapper) {
                    "tag:[" + task.tag + "][" + task.wrapper.affinityWrapper + "]"
                } else {
                    ""
                }
                Log.i(TAG, "SDK in $threadName: ${currentThreadName}-$tag init Done, thread id:$threadId")
                // synchronized(this) locks the scheduler instance; inside the posted lambdas
                // below, this is still the scheduler, so all three branches share one lock.
                synchronized(this) { allTaskCostTime += costTime }
                task.finish = true
                val tasks = getTaskToRun.invoke(task.wrapper)
                // Marked idle before dispatchTasks so that follow-up tasks are queued for the loop
                // rather than sent to other threads while the main thread is actually free.
                mainThreadIsIdle = true
                dispatchTasks(tasks)
            }
            //在loopthread中部署
            LooperThread -> {
                // Only posts here; the timing, logging and follow-up dispatch happen later on the
                // looper thread.
                LoopThread.instance.getHandler().post {
                    val startTime = System.currentTimeMillis()
                    initWrapper(task.wrapper)
                    currentThreadName = task.wrapper.javaClass.simpleName
                    threadName = "LooperThread"
                    val costTime = System.currentTimeMillis() - startTime
                    synchronized(this) { allTaskCostTime += costTime }
                    val threadId = Thread.currentThread().id
                    val tag = if (task.wrapper is ActionWrapper) {
                        "tag:[" + task.tag + "][" + task.wrapper.affinityWrapper + "]"
                    } else {
                        ""
                    }
                    Log.i(TAG, "SDK in $threadName: ${currentThreadName}-$tag init Done, thread id:$threadId, execute time is $costTime")
                    task.finish = true
                    val tasks = getTaskToRun.invoke(task.wrapper)
                    dispatchTasks(tasks)
                }
            }
            //在其他线程中部署
            else -> {
                // The task runs on the executor; runInitFunc returns without waiting for it.
                MultiTask.FurionExecutor.execute {
                    val startTime = System.currentTimeMillis()
                    initWrapper(task.wrapper)
                    currentThreadName = task.wrapper.javaClass.simpleName
                    threadName = "ChildThread"
                    val costTime = System.currentTimeMillis() - startTime
                    synchronized(this) { allTaskCostTime += costTime }
                    val threadId = Thread.currentThread().id
                    val tag = if (task.wrapper is ActionWrapper) {
                        "tag:[" + task.tag + "][" + task.wrapper.affinityWrapper + "]"
                    } else {
                        ""
                    }
                    Log.i(TAG, "SDK in FurionExecutor: ${currentThreadName}-$tag init Done, thread id:$threadId, execute time is $costTime")
                    task.finish = true
                    val tasks = getTaskToRun.invoke(task.wrapper)
                    dispatchTasks(tasks)
                }
            }
        }
    }

    /**
     * 接收新的任务：
     * 没有新任务且所有任务都已完成时停止调度；
     * 否则把任务加入receivedTasks，主线程忙时直接把非主线程任务分发出去，
     * 在主线程上且调度未启动时启动keepMainThreadBusyRunning。
     */
    fun dispatchTasks(tasks: List<WrapperInfo>) {
        // Stops only when this call brings no tasks, noTaskToRun() holds and no received task is
        // still unfinished; otherwise an empty list falls through and adds nothing.
        if (tasks.isEmpty() && noTaskToRun() && receivedTasks.filter { !it.finish }.isEmpty()) {
            // no task to do, stop now
            keepRunning = false

            val currentThread = Thread.currentThread()
            Log.i(TAG, "Thead:${currentThread.id} no task to run , keepRunning:$keepRunning, allTaskCostTime: $allTaskCostTime")

            scheduleRunning = false
            return
        }

        //input param ->WrapperInfo -> Task
        writeLock.lock()
        val taskList = getTasksByWrapperInfo(tasks)
        taskList.forEach {
            Log.i(TAG, "mainThreadIsIdle:$mainThreadIsIdle, task:[${it.wrapper}, ${it.whichThread}, ${it.priority}] received")
        }
        receivedTasks.addAll(taskList)

        //主线程忙时，把未运行且不要求主线程的任务标记为running并分发到非主线程
        if (!mainThreadIsIdle) {
            // Claims all unclaimed non-main tasks in receivedTasks, including older ones, not only
            // those added by this call.
            val noRunTask = receivedTasks.filter {
                !it.running && (it.whichThread != MainThread)
            }
            noRunTask.forEach {
                it.running = true
            }
            postTasksOnNonMainThread2Run(noRunTask)
        }
        writeLock.unlock()
        // Only a main-thread caller starts the loop, and the call does not return until the loop
        // ends; calls from other threads only queue tasks.
        if (!scheduleRunning && (Thread.currentThread() == Looper.getMainLooper().thread)) {
            Log.e(TAG, "keepRunning == $keepRunning, KeepMainBusyScheduler begin to run thread id: ${Thread.currentThread()}")
            keepMainThreadBusyRunning()
        }
    }
}
