package com.dallevex.mtp.furiondsl.core

/**
 * 作为 Job 中以时间切片定义的任务单元
 * 用来描述 pre post
 */
class SubJob(val tag:String) : Element() {
    var run:(()->Unit)? = null
    var inWhatThread: Dispatchers = Dispatchers.Whatever

    /**
     * Does nothing if run was never assigned.
     */
    override fun run() {
        run?.invoke()
    }
}
