/*
 * Singleton wrapper job for the IUDBWrapper interface, run on Dispatchers.Main. It holds optional
 * log, handler and trust-info hooks, plus a log flag, all of which stay null until a configuration
 * block assigns them.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers
import com.sydarel.handler.HYHandler
import com.sydarel.inter.IHuyaAuthLogCallback
import com.sydarel.inter.ITrustInfoCallBack

object UDB : SdkWrapper("com.dallevex.mtp.udb.wrapper.api.IUDBWrapper") {
    var forbidLog: Boolean? = null

    var logCallback: IHuyaAuthLogCallback? = null

    var handler: HYHandler? = null

    var trustInfoCallback: ITrustInfoCallBack? = null

    init {
        inWhatThread = Dispatchers.Main
    }
}
