/*
 * Singleton wrapper job for the ICrashWrapper interface, run on Dispatchers.Main, with optional
 * crash-report settings. The crash DSL function reads these fields and forwards each one that is
 * set and non-empty to CrashReport.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.crashreport.CrashReport
import com.dallevex.mtp.crashreport.anr.ANRDetector
import com.dallevex.mtp.furiondsl.core.Dispatchers

object Crash : SdkWrapper("com.dallevex.mtp.crash.wrapper.api.ICrashWrapper") {
    var extInfo: Map<String, String>? = null
    var callback: CrashReport.CrashCallback? = null
    var anrListener: ANRDetector.ANRListener? = null
    var userLogs: MutableList<String?>? = null
    var appVersion: String? = null

    init {
        inWhatThread = Dispatchers.Main
    }
}
