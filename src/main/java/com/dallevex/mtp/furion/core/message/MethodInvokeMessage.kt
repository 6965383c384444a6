package com.dallevex.mtp.furion.core.message

/**
 * 方法运行相关信息
 */
data class MethodInvokeMessage(
        val className: String,
        val methodName: String,
        val methodSignature: String,
        val invokeTime: Double,
        val sdkName: String,
        val sdkVersion: String
)
