/*
 * A service that starts MonitorSDK reporting and signals ApmSetupDone when done. Constructing it
 * creates an ApmMonitorModule, which subscribes itself to EventBus, so timing metrics are
 * forwarded from then on. init builds a MonitorConfig whose user identity comes from Warehouse
 * plus the UDB login token. It then picks endpoints by region and calls MonitorSDK.init.
 */
package com.dallevex.mtp.wrapper.apm.monitor.wrapper

import com.duowan.monitor.MonitorSDK
import com.duowan.monitor.core.UserInfoProvider
import com.duowan.monitor.jce.UserId
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.udb.wrapper.api.IUDBWrapper
import com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.ApmSetupDone
import com.dallevex.mtp.wrapper.apm.monitor.wrapper.api.IApmMonitorWrapper
import com.dallevex.oak.componentkit.service.AbsXService
import com.dallevex.oak.service.annotation.Service

@Service
class ApmMonitorWrapper : AbsXService(), IApmMonitorWrapper {

    init {
        // The instance is not stored; its EventBus registration keeps it reachable.
        ApmMonitorModule()
    }

    private fun initMonitor(isOverseas: Boolean) {
        var token: String = ""
        // The token stays empty unless the UDB service has finished init, is available and reports
        // a login. It is captured only once, here.
        if (Furion.isSDKInitDone(IUDBWrapper::class.java)) {
            val udbSdk = Furion.getSDKService(IUDBWrapper::class.java)
            token =  udbSdk?.let {
                if (it.isLogin) {
                    it.getLoginToken()
                } else {
                    ""
                }
            } ?: ""
        }
        val userInfoProvider = object : UserInfoProvider {
            override fun getUserId(): UserId {
                // uid, guid and ua are read from Warehouse on every call, but the token stays the
                // value captured during init.
                return UserId(Warehouse.uid, Warehouse.guid, token,Warehouse.ua)
            }
        }

        val config: MonitorSDK.MonitorConfig

        // Endpoints follow Warehouse.oversea while config.isOverseas follows the parameter. init passes
        // Warehouse.oversea, so the two agree.
        if (Warehouse.oversea) {
            config = MonitorSDK.MonitorConfig(Kernel.application, Warehouse.bId, "https://configapi.overseas.example/", "https://statwup.overseas.example", userInfoProvider)
        } else {
            config = MonitorSDK.MonitorConfig(Kernel.application, Warehouse.bId, "https://configapi.domestic.example", "https://statwup.domestic.example", userInfoProvider)
        }

        config.isOverseas = isOverseas
        MonitorSDK.init(config)
    }

    override fun getInitDoneMsg(): INecessaryMessage {
        return ApmSetupDone()
    }

    override fun init() {
        initMonitor(Warehouse.oversea)
    }

    /**
     * Returns an empty process list, while UDBWrapper names the main package here.
     */
    override fun initProcessCluster(): MutableList<String> {
        return mutableListOf<String>()
    }

    override fun initInMainThread(): Boolean {
        return true
    }
}
