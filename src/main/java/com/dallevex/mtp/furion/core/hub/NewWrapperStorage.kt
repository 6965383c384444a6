/*
 * Keeps the scheduling state of SDK wrappers: normal, before-action and after-action entries built
 * from task forests by WrappersUtil.constructAllWrapperInfo. When a wrapper finishes init, its
 * done message is cleared from the pending lists of unscheduled entries. Each entry left with
 * nothing pending is returned once and marked scheduled. getWrappers2RunByMsg(sdkWrapper) runs
 * this clearing and collecting inside myLock.
 */
package com.dallevex.mtp.furion.core.hub

import android.util.Log

import com.dallevex.mtp.furion.core.message.IMessage
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.Job
import com.dallevex.mtp.furiondsl.core.TaskForest

internal object NewWrapperStorage {

    val myLock = Object()
    /**
     * Insertion order is kept, so ready wrappers and class lookups follow the order in which
     * forests were added.
     */
    private val taskMap = linkedMapOf<String, NormalWrapperInfo>()
    private val beforeActions = mutableListOf<BeforeActionWrapperInfo>()
    private val afterActions = mutableListOf<AfterActionWrapperInfo>()

    /**
     * 新的任务计划
     * 这会改变所要运行的任务的 tree, 需要一些依赖关系的转换:
     * 去掉对已在别处声明的节点的依赖
     */
    private fun addNewForest2Run(
        forest: TaskForest,
        collection: Collection<Job>
    ) {
        forest.treeDescriptions
            .flatMap { it.jobsToDescript }
            .forEach {
                // For example, deps {A, B} with A in collection become {B}, so the job no longer
                // waits on a node declared by an earlier forest.
                val dep = it.dep - it.dep.intersect(collection)
                it.resetDep(dep.toMutableSet())
            }
        addWrapper(forest)
    }

    private fun addWrapper(forest: TaskForest) {
        synchronized(myLock) {
            val wrapperInfo = WrappersUtil.constructAllWrapperInfo(forest)
            taskMap.putAll(wrapperInfo.first)
            beforeActions.addAll(wrapperInfo.second)
            afterActions.addAll(wrapperInfo.third)
        }
    }

    private fun getTask2Run(): MutableList<WrapperInfo> {
        val result = mutableListOf<WrapperInfo>()
        // A normal wrapper is ready only when it is unscheduled and both its awaited message
        // classes and its before-action messages are empty.
        val taskMapList = taskMap.values.filter { !it.scheduled && it.pendingMessage.isEmpty() && it.beforeActionMessage.isEmpty() }
        val beforeActionList = beforeActions.filter { it.pendingMessage.isEmpty() && !it.scheduled }
        val afterActionList = afterActions.filter { it.pendingMessage.isEmpty() && !it.scheduled }
        result.addAll(taskMapList)
        result.addAll(beforeActionList)
        result.addAll(afterActionList)
        // Marking here stops a later call from returning the same entry again, and lets
        // noTasks2Run turn true.
        result.forEach { it.scheduled = true }
        return result
    }

    /**
     * Nodes this forest depends on that earlier forests already declare are dropped from its jobs.
     * For example, jobs {A, B} with A declared before become a new one-description forest of B,
     * and the call returns true. If no job remains, nothing is added and false is returned.
     */
    fun addMoreDependency(forest: TaskForest, historyForests: List<TaskForest>) :Boolean {
        val history = historyForests.flatMap { it.allNodes }
        val allNodes2Declare = history.toList()
        val intersect = forest.dependingNodes.intersect(allNodes2Declare)
        if (intersect.isNotEmpty()) {
            Log.e("Furion", "以下节点已经在别处声明: $intersect")
            val remainNodes = forest
                .treeDescriptions
                .flatMap { it.jobsToDescript }
                .minus(intersect)

            if (remainNodes.isNotEmpty()) {
                val description = Description()
                description.jobsToDescript.addAll(remainNodes)
                val newForest = TaskForest(listOf(description))
                addNewForest2Run(newForest, allNodes2Declare)
                return true
            } else {
                return false
            }
        } else {
            addNewForest2Run(forest, allNodes2Declare)
            return true
        }
    }

    /**
     * Matches the class exactly, not subclasses, and returns null when no normal wrapper has it;
     * the cast is unchecked.
     */
    fun <T : ISDKWrapper> getSDKWrapper(iSDKWrapperClass: Class<T>): T? {
        return synchronized(myLock) {
            taskMap
                .values
                .filter { it.clazz == iSDKWrapperClass }
                .map { it.wrapperInstance }
                .firstOrNull() as T?
        }
    }

    /**
     * remove drops one occurrence, so a class listed twice needs its message twice before the
     * entry becomes ready.
     */
    fun getWrappers2RunByMsg(msgClass: Class<out IMessage>) : List<WrapperInfo> {
        beforeActions
            .filter { !it.scheduled }
            .forEach {
                it.pendingMessage.remove(msgClass)
            }
        afterActions
            .filter { !it.scheduled }
            .forEach { it.pendingMessage.remove(msgClass) }

        taskMap
            .values
            .filter { !it.scheduled }
            .forEach { it.pendingMessage.remove(msgClass) }

        return getTask2Run()
    }

    /**
     * Adds the forest without stripping dependencies on earlier forests, unlike addMoreDependency.
     */
    fun initParseDependency(forest: TaskForest) {
         addWrapper(forest)
    }

    fun isSDKInitDone(iSDKWrapper: Class<*>): Boolean {
        return synchronized(myLock) {
            taskMap
                .values
                .filter { it.clazz == iSDKWrapper }
                .firstOrNull()?.inited ?: false
        }
    }

    fun noTasks2Run(): Boolean {
        return synchronized(myLock) {
            taskMap.values.all { it.scheduled } &&
            beforeActions.all { it.scheduled } &&
            afterActions.all { it.scheduled }
        }
    }

    fun runNormalWrapper(instance: ISDKWrapper) {
        synchronized(myLock) {
            // Throws NoSuchElementException if the instance is not stored; init runs under the
            // lock, and inited is set only if init returns without throwing.
            val wrapperInfo = taskMap.values.first { it.wrapperInstance == instance }
            val initReference = wrapperInfo.job.alternativeInit
            if (initReference != null) {
                initReference.invoke()
            } else {
                instance.init()
            }
            wrapperInfo.inited = true
        }
    }

    private fun getWrappers2RunByMsg(done: BeforeActionDone): List<WrapperInfo> {
        val beforeActionWrapper = taskMap
            .values
            .filter { !it.scheduled && done.affinityWrapper == it.wrapperString }

        beforeActionWrapper.forEach {
            // Each BeforeActionDone takes away one entry, so a wrapper becomes ready after as many
            // done messages as it had entries; the list must be non-empty or last() throws.
            val first = it.beforeActionMessage.last()
            it.beforeActionMessage.remove(first)
        }
        return getTask2Run()
    }

    fun getWrappers2RunByMsg(sdkWrapper: ISDKWrapper): List<WrapperInfo> {
        val wrappersByMsg = synchronized(myLock) {
            when(sdkWrapper) {
                is BeforeActionWrapper -> {
                    getWrappers2RunByMsg(sdkWrapper.getInitDoneMsg() as BeforeActionDone)
                }
                is AfterActionWrapper -> {
                    // After-action completion releases nothing, so it yields an empty list.
                    listOf<WrapperInfo>()
                }
                else -> {
                    getWrappers2RunByMsg(sdkWrapper.getInitDoneMsg().javaClass)
                }
            }
        }
        Log.d("KeepMainBusyScheduler", "thread[${Thread.currentThread().id}] get Jobs to Run $wrappersByMsg")
        return wrappersByMsg
    }
}
