/*
 * Singleton wrapper job for the ILoggerWrapper interface, with its thread set to
 * Dispatchers.Whatever; the logger DSL function returns it.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object Logger : SdkWrapper("com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper") {
    init {
        inWhatThread = Dispatchers.Whatever
    }
}
