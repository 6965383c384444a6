/*
 * Turns framework timing messages into MonitorSDK metrics. Constructing an instance subscribes it
 * to the default EventBus, so each instance receives every WrapperFinishMessage and
 * MethodInvokeMessage posted after that. ApmMonitorWrapper creates one when it is constructed.
 * Startup messages become one com.mtp.furion.launch metric per entry, and each method-invoke
 * message becomes a single mtp.furion.method_cost metric. Both kinds are tagged with app, device
 * and network dimensions.
 */
package com.dallevex.mtp.wrapper.apm.monitor.wrapper

import android.util.Log
import com.duowan.monitor.MonitorSDK
import com.duowan.monitor.jce.Dimension
import com.duowan.monitor.jce.Field
import com.duowan.monitor.jce.MetricDetail
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.message.MethodInvokeMessage
import com.dallevex.mtp.furion.core.message.WrapperFinishMessage
import com.dallevex.mtp.utils.NetworkUtils
import de.greenrobot.event.EventBus
import de.greenrobot.event.Subscribe

class ApmMonitorModule {
    private val TAG = "ApmMonitorModule"
    /**
     * Sampled once in the constructor, so later network changes do not show up in reported
     * metrics.
     */
    private val network_type: String

    init {
        EventBus.getDefault().register(this)
        // Any type string that contains "wifi" collapses to the plain value "wifi". Other types
        // are kept as they are, and getNetWorkType is called a second time for them.
        network_type = if (NetworkUtils.getNetWorkType().contains("wifi")) {
            "wifi"
        } else {
            NetworkUtils.getNetWorkType()
        }
    }

    /**
     * EventBus从这里接受;
     *
     * @param message
     */
    @Subscribe
    fun onMessageReceiver(message: WrapperFinishMessage) {
        // Each map entry is reported separately and its key is ignored, so an empty map reports
        // nothing.
        for ((_, value) in message.map) {
            Log.e(TAG, "sdkname--->" + value.sdkName
                    + "---threadId--->" + value.threadId
                    + "---sequence--->" + value.sequence
                    + "---launchTime--->" + value.launchTime
                    + "---costTime--->" + value.costTime
            )
            val list = ArrayList<Dimension>()
            list.add(Dimension("app_id", Warehouse.appId))
            list.add(Dimension("sdk_name", value.sdkName))
            list.add(Dimension("device_model", Warehouse.manufacturer))
            list.add(Dimension("network_type", network_type))
            list.add(Dimension("thread_id", value.threadId))
            list.add(Dimension("launch_time", value.launchTime))
            list.add(Dimension("platform", "android"))
            list.add(Dimension("app_version", Warehouse.versionName))
            list.add(Dimension("app_build", Warehouse.versionCode.toString()))
            // Only cost and sequence go out as fields; thread id and launch time go out as
            // dimensions.
            val lstFiled = ArrayList<Field>()
            lstFiled.add(Field("cost_time", value.costTime))
            lstFiled.add(Field("sequence_id", value.sequence.toDouble()))
            val metricDetail = MetricDetail()
            metricDetail.sMetricName = "com.mtp.furion.launch"
            // The timestamp is the time of reporting, not the launch time carried in the message.
            metricDetail.iTS = System.currentTimeMillis()
            metricDetail.vField = lstFiled
            metricDetail.vDimension = list
            MonitorSDK.reportMetricDetail(metricDetail)//上报

        }
    }

    //方法调用耗时
    @Subscribe
    fun onMessageReceiver(message: MethodInvokeMessage) {
        // Identifies the method by its name and signature joined with a colon, e.g. foo:(I)V. It
        // carries sdk version and class name instead of thread and launch data.
        val list = ArrayList<Dimension>()
        list.add(Dimension("app_id", Warehouse.appId))
        list.add(Dimension("sdk_name", message.sdkName))
        list.add(Dimension("device_model", Warehouse.manufacturer))
        list.add(Dimension("network_type", network_type))
        list.add(Dimension("method_name", message.methodName + ":" + message.methodSignature))
        list.add(Dimension("sdk_version", message.sdkVersion))
        list.add(Dimension("platform", "android"))
        list.add(Dimension("class_name", message.className))
        val lstFiled = ArrayList<Field>()
        lstFiled.add(Field("cost_time", message.invokeTime))
        val metricDetail = MetricDetail()
        metricDetail.sMetricName = "mtp.furion.method_cost"
        metricDetail.iTS = System.currentTimeMillis()
        metricDetail.vField = lstFiled
        metricDetail.vDimension = list
        MonitorSDK.reportMetricDetail(metricDetail)//上报

    }
}
