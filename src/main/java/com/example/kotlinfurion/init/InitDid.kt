/*
 * Supplies a prescription that calls did with a list holding only Crash and an empty block.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.Crash
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.did

class InitDid : PrescriptWrapper {
    override fun prescript() = prescription {
        did(listOf(Crash)) { }
    }
}
