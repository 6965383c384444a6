/*
 * Supplies a prescription that calls apmStatistics with a list holding only Crash and an empty
 * configuration block.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.Crash
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.apmStatistics
import com.dallevex.mtp.furiondsl.core.prescription

class InitApmStatistic : PrescriptWrapper {
    override fun prescript() = prescription {
        apmStatistics(listOf(Crash)) {

        }
    }
}
