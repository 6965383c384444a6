package com.dallevex.mtp.udb.wrapper.api

import com.dallevex.mtp.furion.core.message.INecessaryMessage

/**
 * 初始化完成
 */
class UDBInitDone : INecessaryMessage
