package com.dallevex.mtp.furion.core.hub

import com.dallevex.mtp.furion.core.wrapper.ISDKWrapper
import com.dallevex.mtp.furiondsl.core.Dispatchers

/**
 * @property scheduled Has it been scheduled?
 * @property inited Has it been init?
 */
abstract class WrapperInfo(
    open val wrapperString: String,
    open val clazz: Class<out ISDKWrapper>,
    open val wrapperInstance: ISDKWrapper,
    open val inWhichThread: Dispatchers,
    open val tag: String,
    open val priority: Int,
) {
    var time: Long = 0
    /**
     * Set once the storage hands this wrapper out for running.
     */
    var scheduled: Boolean = false
    /**
     * Set only after init has returned.
     */
    var inited: Boolean = false
}
