/*
 * Wrapper record for an after-action that links it to its NormalWrapperInfo. It holds a fresh,
 * empty-by-default list of message classes per instance. It passes 0 in the slot where the
 * before-action variant passes its affinity wrapper's priority.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.IMessage
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Dispatchers

class AfterActionWrapperInfo(
        wrapperString : String,
        clazz : Class<out ISDKWrapper>,
        wrapperInstance : ISDKWrapper,
        inWhichThread : Dispatchers,
        tag : String,
        val affinityWrapper : NormalWrapperInfo,
        val pendingMessage: MutableList<Class<out IMessage>> = ArrayList()
) : WrapperInfo(wrapperString, clazz, wrapperInstance, inWhichThread, tag, 0)
