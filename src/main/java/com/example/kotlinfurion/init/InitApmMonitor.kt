/*
 * Supplies a prescription, through PrescriptWrapper, that calls apmMonitor with the list Crash, NS
 * and DynamicConfig and an empty configuration block.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.Crash
import com.dallevex.mtp.furiondsl.DynamicConfig
import com.dallevex.mtp.furiondsl.NS
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.apmMonitor
import com.dallevex.mtp.furiondsl.core.prescription

class InitApmMonitor : PrescriptWrapper {
    override fun prescript() = prescription {
        apmMonitor(listOf(Crash, NS, DynamicConfig)) {  }
    }
}
