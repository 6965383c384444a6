/*
 * Describes one normal wrapper to be scheduled, adding its job and the messages it still awaits
 * before it may run.
 */
package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.message.IMessage
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Dispatchers
import com.dallevex.mtp.furiondsl.core.Job

class NormalWrapperInfo (
    wrapperString: String,
    clazz: Class<out ISDKWrapper>,
    wrapperInstance: ISDKWrapper,
    inWhichThread: Dispatchers,
    tag: String,
    priority: Int,
    val job: Job,
    val pendingMessage: MutableList<Class<out IMessage>> = mutableListOf(),
    val beforeActionMessage: MutableList<INecessaryMessage> = mutableListOf(),
) : WrapperInfo(
    wrapperString,
    clazz,
    wrapperInstance,
    inWhichThread,
    tag,
    priority
) {
    /**
     * Short name for logs: "a.b.FooWrapper" gives "FooWrapper"; a string without dots is returned
     * whole.
     */
    override fun toString(): String {
        return wrapperString.split(".").last()
    }
}
