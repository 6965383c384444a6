/*
 * Keeps one process-wide startup time and sends it as a single monitoring record. Callers store
 * the value with setStUpTime, then call reportStartUpTime. That method builds the record on a
 * coroutine from device and app dimensions plus one numeric field and passes it to MTPApi.MONITOR.
 * If the time was never set, 0 is reported.
 */
package com.example.kotlinfurion

import android.content.Context
import android.os.Build
import android.util.Log
import com.dallevex.data.MonitorReqData
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.utils.DeviceUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object InitUtil {
    /**
     * Default 0 until setStUpTime is called; it is sent as the time_in_millis field.
     */
    private var startUpTime: Long = 0
    val stUpTime get() = startUpTime

    fun setStUpTime(time: Long) {
        startUpTime = time
    }
    /**
     * Returns at once, because the work runs on GlobalScope, which is not tied to any caller
     * scope. The log line reads startUpTime now, but the coroutine reads stUpTime later, so a
     * setStUpTime call in between changes the value sent.
     */
    fun reportStartUpTime(context: Context) {
        Log.i("InitUtil", "report staruptime to statistic and apm, time is $startUpTime")
        GlobalScope.launch {
            try {
                val packageName = context.packageName
                val monitorReqData = MonitorReqData()
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("platform", "android"))
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("pkgname", packageName))
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("model", Build.MODEL))
                monitorReqData.dimensions.add(
                    MonitorReqData.DimensionWrapper(
                        "appversionname",
                        DeviceUtils.getVersionName(context)
                    )
                )
                monitorReqData.dimensions.add(
                    MonitorReqData.DimensionWrapper(
                        "appversioncode",
                        DeviceUtils.getVersionCode(context).toString()
                    )
                )
                // Fixed text, not read from any library at runtime.
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("sdkversion", "3.8.328"))
                monitorReqData.dimensions.add(MonitorReqData.DimensionWrapper("usefurion", "true"))
                monitorReqData.fields.add(
                    MonitorReqData.FieldWrapper(
                        "time_in_millis",
                        stUpTime.toDouble()
                    )
                )
                monitorReqData.name = "mtp.statistic.report.furion.app.startup"
                // last() is the time field added just above, so the list is never empty here.
                Log.d("InitUtil", "report " + monitorReqData.fields.last().value)
                MTPApi.MONITOR.request(monitorReqData)
            } catch (e: java.lang.Exception) {
                // Any exception while building or sending is logged and dropped, with no retry. A
                // null message logs as an empty string.
                Log.e("WupWriter", e.message.orEmpty())
            }
        }
    }

}
