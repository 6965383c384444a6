package com.dallevex.mtp.dynamicconfig.wrapper.api

import com.dallevex.mtp.furion.core.annotation.UnSafeInvoke
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

/**
 * 动态配置 sdk 总入口: the params and experiments last answered by the config server (empty
 * before the first answer, so NS reads them before this SDK is done).
 */
interface IDynamicConfigWrapper : ISDKWrapper {

    @UnSafeInvoke
    fun getDynamicConfig(): Map<String, String>?

    @UnSafeInvoke
    fun getExperimentConfig(): Map<String, String>?
}
