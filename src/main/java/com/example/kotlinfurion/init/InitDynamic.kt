/*
 * Supplies a prescription that calls dynamicConfig with the list UDB then NS and an empty
 * configuration block.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.NS
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.UDB
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.dynamicConfig

class InitDynamic : PrescriptWrapper {
    override fun prescript() = prescription {
        dynamicConfig(listOf(UDB, NS)) {

        }
    }
}
