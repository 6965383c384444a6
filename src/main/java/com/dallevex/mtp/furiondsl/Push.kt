/*
 * Singleton wrapper job for the IPushWrapper interface, set to run on Dispatchers.Main.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object Push : SdkWrapper("com.dallevex.mtp.push.wrapper.api.IPushWrapper") {
    init {
        inWhatThread = Dispatchers.Main
    }
}
