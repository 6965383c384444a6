/*
 * A closed set of singleton thread choices; Whatever is the default for both jobs and subjobs.
 */
package com.dallevex.mtp.furiondsl.core

sealed class Dispatchers {
    object Whatever : Dispatchers()
    object Looper : Dispatchers()
    object Main : Dispatchers()
}
