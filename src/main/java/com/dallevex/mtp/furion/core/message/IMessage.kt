package com.dallevex.mtp.furion.core.message

/**
 * 消息
 */
interface IMessage
