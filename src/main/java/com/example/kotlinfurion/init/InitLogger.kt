/*
 * Supplies a prescription that calls logger with a list holding only Crash and an empty
 * configuration block.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.Crash
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.logger

class InitLogger : PrescriptWrapper {
    override fun prescript() = prescription {
        logger(listOf(Crash)) { }
    }
}
