/*
 * Holds a read-only table that maps wrapper interface names to the dependency coordinate strings
 * that provide them.
 */
package com.dallevex.mtp.furion.core

object ErrorMessageMap {
    /**
     * Keys are fully qualified interface names and values are group:artifact:version text. One
     * value lists two alternative artifacts joined by "or" with bracketed notes, so values are
     * display text rather than a single parseable coordinate.
     */
    val depMap: Map<String, String> = mapOf(
        "com.dallevex.mtp.crash.wrapper.api.ICrashWrapper" to "com.dallevex.mtp:crashreport-wrapper:1.20.210",
        "com.dallevex.mtp.udb.wrapper.api.IUDBWrapper" to "com.dallevex.mtp:udb-wrapper:1.3.450[示例] or com.dallevex.mtp:udb-idt-wrapper:1.3.456[海外||独立]",
        "com.dallevex.mtp.wrapper.did.api.IDeviceIDSDKWrapper" to "com.dallevex.mtp:did-wrapper:2.7.2",
        "com.dallevex.mtp.ns.wrapper.api.INSWrapper" to "com.dallevex.mtp:hyns-wrapper:1.10.1376",
        "com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper" to "com.dallevex.mtp:logger-wrapper:1.11.201-SNAPSHOT",
        "com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper" to "com.dallevex.mtp:dynamicconfig-wrapper:1.2.510",
        "com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper" to "com.dallevex.mtp:feedback-wrapper:1.3.324",
        "com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.IApmMonitorWrapper" to "com.dallevex.mtp:apm-monitor-wrapper:1.7.138",
        "com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.IApmStatisticsWrapper" to "com.dallevex.mtp:apm-statistics-wrapper:1.7.138"
    )
}
