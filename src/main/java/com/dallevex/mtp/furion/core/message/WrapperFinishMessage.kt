package com.dallevex.mtp.furion.core.message

import com.dallevex.mtp.furion.core.pojo.performance.InitializationInfo

/**
 * 消息
 * @param map value为sdk初始化信息
 */
data class WrapperFinishMessage(val map: Map<String, InitializationInfo>)
