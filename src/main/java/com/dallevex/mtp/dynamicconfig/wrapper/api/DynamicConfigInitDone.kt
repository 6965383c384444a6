package com.dallevex.mtp.dynamicconfig.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * 动态配置 初始化完成
 */
class DynamicConfigInitDone : INecessaryMessage
