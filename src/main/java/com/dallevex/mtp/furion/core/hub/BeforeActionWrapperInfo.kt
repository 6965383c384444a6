/*
 * Wrapper record for a before-action that copies its NormalWrapperInfo's priority once, at
 * construction, and keeps its own mutable message-class list.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.IMessage
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Dispatchers

class BeforeActionWrapperInfo(
    wrapperString: String,
    clazz: Class<out ISDKWrapper>, wrapperInstance: ISDKWrapper,
    inWhichThread: Dispatchers, tag: String,
    val affinityWrapper: NormalWrapperInfo,
    val pendingMessage: MutableList<Class<out IMessage>> = ArrayList()
) : WrapperInfo(wrapperString, clazz, wrapperInstance, inWhichThread, tag, affinityWrapper.priority)
