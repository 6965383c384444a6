/*
 * Singleton wrapper job naming the IApmStatisticsWrapper interface class, with its thread set to
 * Dispatchers.Whatever.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Dispatchers

object ApmStatistics : SdkWrapper("com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.IApmStatisticsWrapper") {
    init {
        inWhatThread = Dispatchers.Whatever
    }
}
