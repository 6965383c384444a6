/*
 * Builds a prescription that registers push with a list holding only NS and an empty block, so no
 * push options are set.
 */
package com.example.kotlinfurion.init

import com.dallevex.mtp.furiondsl.NS
import com.dallevex.mtp.furiondsl.PrescriptWrapper
import com.dallevex.mtp.furiondsl.core.Description
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.push

class InitPush : PrescriptWrapper {
    override fun prescript(): Description {
        return prescription {
            push(listOf(NS)) {

            }
        }
    }
}
