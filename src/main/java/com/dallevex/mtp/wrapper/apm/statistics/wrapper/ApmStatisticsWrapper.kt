/*
 * Sets up the statistics SDK as a service. It registers for sguid updates from Warehouse and
 * builds a StatisticsOption from Warehouse fields. It then initializes LiveStaticsicsSdk, starts a
 * session and applies the current guid. Later sguid values reach the SDK through either onGetData
 * or setSguid, and both forward to setGuid. The uid is supplied through a provider that reads
 * Warehouse on every call, and initialization is declared to run on the main thread.
 */
package com.dallevex.mtp.wrapper.apm.statistics.wrapper

import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.listener.OnGetDataListener
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.ApmSetupDone
import com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.IApmStatisticsWrapper
import com.dallevex.oak.componentkit.service.AbsXService
import com.dallevex.oak.service.annotation.Service
import com.dallevex.statistics.LiveStaticsicsSdk
import com.dallevex.statistics.core.StatisticsOption
import com.dallevex.statistics.core.StatisticsUidProvider

@Service
open class ApmStatisticsWrapper : IApmStatisticsWrapper, OnGetDataListener, AbsXService() {

    override fun getInitDoneMsg(): INecessaryMessage {
        return ApmSetupDone()
    }

    override fun init() {
        // The oversea flag passed here is also read directly from Warehouse inside initStatistics.
        initStatistics(Warehouse.oversea)
    }

    override fun initProcessCluster(): List<String> {
        return ArrayList()
    }

    override fun setSguid(sguid: String?) {
        LiveStaticsicsSdk.setGuid(sguid)
    }

    override fun initInMainThread(): Boolean {
        return true
    }

    /**
     * 获取Statistics需要用到的sguid
     */
    override fun onGetData(data: String?) {
        LiveStaticsicsSdk.setGuid(data)
    }

    /**
     * 初始化数据统计服务
     */
    private fun initStatistics(isOverSea: Boolean) {

        // Subscribes this wrapper under the key "sguid", so values delivered for that key arrive
        // in onGetData.
        Warehouse.addDataListener("sguid", this)

        // The package-name checks take priority over the oversea flag. An oversea build under
        // neither listed package gets "outlive", and any other build gets "pas".
        val applicationId = when {
            Kernel.application.applicationInfo.packageName == "com.dallevex.yome" -> {
                "yome"
            }
            Kernel.application.applicationInfo.packageName == "com.dallevex.kiwi" -> {
                "live"
            }

            Warehouse.oversea -> {
                "outlive"
            }

            else -> {
                "pas"
            }
        }
        val statisticsOption = StatisticsOption(
            Warehouse.appId,
            Warehouse.app_market,
            Warehouse.versionName,
            applicationId
        )
        if (Warehouse.oversea) {
            statisticsOption.setReportUrl("https://ylog.statistics.example/m.gif")
        }
        statisticsOption.setOversea(isOverSea)
        LiveStaticsicsSdk.init(
            Kernel.application,
            statisticsOption,
            object : StatisticsUidProvider {
                // Read on each call, so the SDK gets the uid current at that moment, not a value
                // fixed at init.
                override fun getUid(): Long {
                    return Warehouse.uid
                }
            })
        LiveStaticsicsSdk.startSession()
        LiveStaticsicsSdk.setGuid(Warehouse.guid)
    }
}
