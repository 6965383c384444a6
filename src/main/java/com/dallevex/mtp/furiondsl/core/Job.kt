/*
 * Job is a node in the dependency graph. Besides the dependency set it inherits, it keeps ordered
 * lists of subjob actions to run before and after it, and each action carries a dispatcher.
 * beforeAction and afterAction wrap a lambda in a SubJob and append it, so actions keep the order
 * in which they were added.
 */
package com.dallevex.mtp.furiondsl.core

/**
 * 描述一个节点
 */
abstract class Job(val clazzStr:String = "") : Task(clazzStr) {
    val pre = mutableListOf<SubJob>()
    val post = mutableListOf<SubJob>()
    var alternativeInit: (() -> Unit)? = null
    var inWhatThread: Dispatchers = Dispatchers.Whatever

    // 是否需要阻塞app进程的启动
    var blockAppInit: Boolean = true

    fun afterAction(
        inThread: Dispatchers = Dispatchers.Whatever,
        tag: String = "",
        action: () -> Unit
    ) {
        post.add(SubJob(tag).apply {
            run = action
            inWhatThread = inThread
        })
    }

    fun beforeAction(
        inThread: Dispatchers = Dispatchers.Whatever,
        tag: String = "",
        action: () -> Unit
    ) {
        pre.add(SubJob(tag).apply {
            run = action
            inWhatThread = inThread
        })
    }

    /**
     * Replaces the set rather than extending it. An empty collection leaves the job without
     * dependencies, so TaskForest treats it as a root.
     */
    fun resetDep(deps: Collection<Job>) {
        this.dependencies.clear()
        this.dependencies.addAll(deps)
    }
}
