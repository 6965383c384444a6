package com.dallevex.mtp.logger.wrapper.api

import com.dallevex.mtp.furion.core.annotation.UnSafeInvoke
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.logwrapper.KLogImpl

/**
 * log日志打印 sdk 总入口管理
 */
interface ILoggerWrapper : ISDKWrapper {
    /**
     * The annotation targets the getter only, not the property or a backing field.
     */
    @get:UnSafeInvoke
    val kLog: KLogImpl

    /**
     * Test hook that only logs its invocation.
     */
    fun testUnInit()

    /**
     * Test hook that only logs its invocation and the given parameter.
     */
    fun testUnInit1(param: String)
}
