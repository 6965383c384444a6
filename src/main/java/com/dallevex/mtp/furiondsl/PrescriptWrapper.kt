/*
 * Contract for supplying a Description, the receiver that the setup DSL functions extend.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.furiondsl.core.Description

interface PrescriptWrapper {
    fun prescript(): Description
}
