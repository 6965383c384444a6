package com.dallevex.mtp.furion.core.quality

/**
 * 方法入栈信息
 */
data class OpenMethod(
        val invokeTime: Long,
        val signature: String,
        val top: Boolean,
        val sdkName: String,
        val sdkVersion: String,
        //该方法可能为第三方线程入口
        val threadTop: Boolean
)
