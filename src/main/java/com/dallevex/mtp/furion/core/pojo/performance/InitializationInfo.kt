/*
 * Mutable record of one SDK initialization run: its name, thread, start time, duration and
 * position in the run order.
 */
package com.dallevex.mtp.furion.core.pojo.performance

/**
 * sdk初始化信息对象
 */
class InitializationInfo {

    // sdk名字
    var sdkName: String = ""

    // 在哪个线程运行
    var threadId: String = "main"

    // 运行开始时间
    var launchTime: String = ""

    // 运行耗时
    var costTime: Double = 0.0

    // 运行顺序
    var sequence: Int = 0

    override fun toString(): String {
        // costTime is multiplied by 1000 for the ms label, so a value of 0.0025 prints as 2.5ms.
        return "InitializationInfo(sdkName='$sdkName', threadId='$threadId', launchTime='$launchTime', costTime=${costTime * 1000}ms, sequence=$sequence)"
    }

}
