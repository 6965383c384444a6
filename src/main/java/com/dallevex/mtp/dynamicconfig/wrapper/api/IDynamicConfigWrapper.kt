package com.dallevex.mtp.dynamicconfig.wrapper.api

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper

/**
 * 动态配置 sdk 总入口: the params and experiments last answered by the config server (empty
 * before the first answer).
 */
interface IDynamicConfigWrapper : ISDKWrapper {

    fun getDynamicConfig(): Map<String, String>?

    fun getExperimentConfig(): Map<String, String>?
}
