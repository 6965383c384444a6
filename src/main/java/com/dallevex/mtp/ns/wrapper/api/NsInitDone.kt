package com.dallevex.mtp.ns.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * 网络库 消息机制
 */
class NsInitDone : INecessaryMessage
