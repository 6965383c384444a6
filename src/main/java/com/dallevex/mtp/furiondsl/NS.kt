/*
 * Singleton wrapper job for the INSWrapper interface, run on Dispatchers.Looper. Its optional
 * settings stay null until a configuration block assigns them.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object NS : SdkWrapper("com.dallevex.mtp.ns.wrapper.api.INSWrapper") {
    var isUnableLostMsg: Boolean? = null
    var proxy: Triple<Boolean, String/*ip*/, Int/*port*/>? = null
    var guidListener: ((String) -> Unit)? = null
    var unableLostMsgUris: MutableSet<Long>? = null

    init {
        inWhatThread = Dispatchers.Looper
    }
}
