package com.dallevex.mtp.logger.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * log日志打印 消息机制
 */
class LoggerInitDone : INecessaryMessage
