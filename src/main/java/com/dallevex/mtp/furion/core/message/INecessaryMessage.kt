package com.dallevex.mtp.furion.core.message

/**
 * 必需消息
 */
interface INecessaryMessage : IMessage
