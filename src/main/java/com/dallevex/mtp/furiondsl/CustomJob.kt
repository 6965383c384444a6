/*
 * Extension functions on Description make up the setup DSL. Each one passes its receiver, a fixed
 * wrapper object, a dependency list and a configuration lambda to initJob. The dependency list
 * defaults to empty. The logger variant also returns initJob's result as a Logger. The crash
 * variant then copies the configured Crash fields into CrashReport.
 */
package com.dallevex.mtp.furiondsl

import com.dallevex.mtp.crashreport.CrashReport
import com.dallevex.mtp.furiondsl.core.Description

private const val KEY_TAG = "FurionDsl_default"

const val TAG = "FurionDsl"

fun Description.apmMonitor(dep: List<SdkWrapper> = emptyList(), init: ApmMonitor.() -> Unit) {
    initJob(this, ApmMonitor, dep, init)
}

fun Description.apmStatistics(dep: List<SdkWrapper> = emptyList(), init: ApmStatistics.() -> Unit) {
    initJob(this, ApmStatistics, dep, init)
}

fun Description.did(dep: List<SdkWrapper> = emptyList(), init: DID.() -> Unit) {
    initJob(this, DID, dep, init)
}

fun Description.dynamicConfig(dep: List<SdkWrapper> = emptyList(), init: DynamicConfig.() -> Unit) {
    initJob(this, DynamicConfig, dep, init)
}

fun Description.feedBack(dep: List<SdkWrapper> = emptyList(), init: FeedBack.() -> Unit) {
    initJob(this, FeedBack, dep, init)
}

fun Description.logger(dep: List<SdkWrapper> = emptyList(), init: Logger.() -> Unit): Logger = initJob(this, Logger, dep, init)

fun Description.ns(dep: List<SdkWrapper> = emptyList(), init: NS.() -> Unit) {
    initJob(this, NS, dep, init)
}

fun Description.push(dep: List<SdkWrapper> = emptyList(), init: Push.() -> Unit) {
    initJob(this, Push, dep, init)
}

fun Description.udb(dep: List<SdkWrapper> = emptyList(), init: UDB.() -> Unit) {
    initJob(this, UDB, dep, init)
}

fun Description.crash(dep: List<SdkWrapper> = emptyList(), init: Crash.() -> Unit) {
    // Crash is an object, so its fields keep their values between calls; they are read only after
    // initJob returns.
    val crash = Crash
    initJob(this, crash, dep, init)
    val extInfo = crash.extInfo
    // A null map or an empty one, such as emptyMap(), means setExtInfo is not called at all.
    if (extInfo != null && extInfo.isNotEmpty()) {
        CrashReport.setExtInfo(crash.extInfo)
    }

    // The callback and the ANR listener are forwarded whenever they are non-null, with no
    // emptiness check.
    val callback = crash.callback
    if (callback != null) {
        CrashReport.setCrashCallback(callback)
    }

    val anrListener = crash.anrListener
    if (anrListener != null) {
        CrashReport.setANRListener(anrListener)
    }

    if (crash.anrListener != null) {
        CrashReport.setANRListener(crash.anrListener)
    }

    val userLogs = crash.userLogs
    // The log list and the version string follow the same rule: if either is null or empty, its
    // CrashReport setter is skipped.
    if (userLogs != null && userLogs.isNotEmpty()) {
        CrashReport.setUserLogList(crash.userLogs)
    }
    val appVersion = crash.appVersion
    if (appVersion != null && appVersion.isNotEmpty()) {
        CrashReport.setAppVersion(crash.appVersion)
    }
}
