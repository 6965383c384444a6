/*
 * Builds a Description by running a receiver block on a fresh one, and tests which dispatcher a
 * SubJob uses.
 */
package com.dallevex.mtp.furiondsl.core

fun prescription(init: Description.() -> Unit): Description {
    val description = Description()
    description.init()
    return description
}

fun SubJob.inLooperThread() = inWhatThread == Dispatchers.Looper

fun SubJob.inMainThread() = inWhatThread == Dispatchers.Main
