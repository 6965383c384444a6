/*
 * Singleton wrapper job for the IDeviceIDSDKWrapper interface, set to run on Dispatchers.Main.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object DID : SdkWrapper("com.dallevex.mtp.wrapper.did.api.IDeviceIDSDKWrapper") {
    init {
        inWhatThread = Dispatchers.Main
    }
}
