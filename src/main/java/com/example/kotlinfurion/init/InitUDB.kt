/*
 * Builds a prescription that registers udb with a list of NS and Crash. Unlike InitPush, its block
 * sets one option, choosing Dispatchers.Main for inWhatThread.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.Crash
import com.dallevex.mtp.furiondsl.NS
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.Dispatchers
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.udb

class InitUDB : PrescriptWrapper {
    override fun prescript(): Description {
        return prescription {
            udb(listOf(NS, Crash)) {
                inWhatThread = Dispatchers.Main
            }
        }
    }
}
