/*
 * Wraps the device-ID SDKs as a service whose initialization is declared to run off the main
 * thread. init builds a HuyaDidClient whose callbacks only log the received OAID and qimei pair.
 * It then initializes HuyaDidSdk with the application, followed by HuyaQimeiSdk with the shared
 * map from Warehouse.qImei(). Afterwards, oaid reads from the HuyaDidSdk instance and getQimei
 * asks HuyaQimeiSdk.
 */
package com.dallevex.mtp.wrapper.did.wrapper

import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.deviceid.HuyaDidClient
import com.dallevex.mtp.deviceid.HuyaDidSdk
import com.dallevex.mtp.deviceid.HuyaDidSdkBuilder
import com.dallevex.mtp.deviceid.HuyaQimeiSdk
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.wrapper.did.api.DeviceIDSetupDone
import com.dallevex.mtp.wrapper.did.api.IDeviceIDSDKWrapper
import com.dallevex.mtp.wrapper.did.api.qImei
import com.dallevex.oak.componentkit.service.AbsXService
import com.dallevex.oak.service.annotation.Service

@Service
open class DIDSDKWrapper : IDeviceIDSDKWrapper, AbsXService() {
    override val oaid: String
        get() {
            // A null OAID becomes an empty string, so the non-null String property holds.
            return HuyaDidSdk.getInstance().oaid ?: ""
        }
    override fun getQimei(qimeiMap: Map<String, String>?): List<String> {
        return HuyaQimeiSdk.getQimei(null)
    }

    companion object {
        const val TAG = "DIDSDKWrapper"
    }

    override fun getInitDoneMsg(): INecessaryMessage {
        return DeviceIDSetupDone()
    }

    override fun init() {
        HuyaDidSdkBuilder().setClient(object : HuyaDidClient {
            override fun onOaidReceived(oaid: String) {
                // An empty OAID is logged as the text null.
                if (oaid.isEmpty()) {
                    MTPApi.LOGGER.debug(TAG, "onOaidReceived: null")
                } else {
                    MTPApi.LOGGER.debug(TAG, "onOaidReceived: $oaid")
                }
            }

            override fun onQimeiReceived(q16: String, q36: String) {
                MTPApi.LOGGER.debug(TAG, "onQimeiReceived: $q16, $q36")
            }
        }).build()
        // 初始化 sdk
        HuyaDidSdk.getInstance().init(Kernel.application)
        // 初始化 qimei
        HuyaQimeiSdk.init(MTPApi.CONTEXT.applicationContext, Warehouse.qImei())
    }

    override fun initProcessCluster(): List<String> {
        return ArrayList()
    }

    override fun initInMainThread(): Boolean {
        return false
    }
}
