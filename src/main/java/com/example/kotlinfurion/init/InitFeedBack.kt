/*
 * Supplies a prescription that calls feedBack with the list Logger and NS and an empty
 * configuration block.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.Logger
import com.dallevex.mtp.furiondsl.NS
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.feedBack

class InitFeedBack : PrescriptWrapper {
    override fun prescript() = prescription {
        feedBack(listOf(Logger, NS)) { }
    }
}
