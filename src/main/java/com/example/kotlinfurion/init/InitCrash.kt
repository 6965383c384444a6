/*
 * Supplies a prescription that calls crash with no list and an empty block.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.crash

class InitCrash : PrescriptWrapper {
    override fun prescript() = prescription {
        crash { }
    }
}
