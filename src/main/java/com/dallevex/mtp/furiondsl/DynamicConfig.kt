/*
 * Singleton wrapper job naming the IDynamicConfigWrapper interface class, with its thread set to
 * Dispatchers.Whatever.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object DynamicConfig : SdkWrapper("com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper") {
    init {
        inWhatThread = Dispatchers.Whatever
    }
}
