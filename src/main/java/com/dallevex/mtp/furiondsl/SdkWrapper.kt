/*
 * Sealed Job base; each wrapper object passes its interface class name as jobName.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Job

sealed class SdkWrapper(jobName: String) : Job(jobName) {

    /**
     * 跳过该 SDK 的初始化
     */
    var skipInit: Boolean = false
}
