/*
 * Starts the network signal SDK for the app's main process: `init` gathers a cache directory,
 * dynamic and experiment configs, device identity fields and the login state, and feeds them into
 * a `HalConfigWrapper` that is handed to `NSEasy.initNSSignal`. Identity and environment values
 * are read from `Warehouse`, and other SDK services are fetched through `Furion.getSDKService`.
 * When the SDK reports a guid, it is written back to `Warehouse.guid` and then passed on to
 * `NS.guidListener`.
 */
package com.dallevex.mtp.ns.wrapper.impl

import android.util.Log
import com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.furion.core.tools.StorageUtils
import com.dallevex.mtp.furiondsl.NS
import com.dallevex.mtp.hyns.NSEasy
import com.dallevex.mtp.hyns.api.NSUserInfoApi
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper
import com.dallevex.mtp.ns.wrapper.api.INSWrapper
import com.dallevex.mtp.ns.wrapper.api.NsInitDone
import com.dallevex.mtp.udb.wrapper.api.IUDBWrapper
import com.dallevex.mtp.utils.bind.DependencyProperty
import com.dallevex.oak.componentkit.service.AbsXService
import com.dallevex.oak.service.annotation.Service
import java.io.File

@Service
internal class NSWrapper : AbsXService(), INSWrapper {

    /**
     * Starts as an empty string, and nothing in this class writes to it.
     */
    private val mDependencyGUID = DependencyProperty("")

    override val GUID: DependencyProperty<String>
        get() = mDependencyGUID

    override fun getInitDoneMsg(): INecessaryMessage = NsInitDone()

    override fun init() {
        val cacheFilePath =
            File(StorageUtils.getCacheDir(Kernel.application), "HttpDnsCache").absolutePath
        // Falls back to an empty map when the service is not registered or returns no config.
        val dynamicConfigs =
            Furion.getSDKService(IDynamicConfigWrapper::class.java)?.getDynamicConfig()?.toMap()
                ?: mutableMapOf()
        HalConfigWrapper.Builder(Kernel.application.applicationContext)
            .setGuidListener {
                Log.e(Kernel.TAG, "current gid is $it")
                Warehouse.guid = it
                NS.guidListener?.invoke(it)
            }
            .setUserInfo(getUserInfo())
            .setCacheDir(cacheFilePath)
            .setAppSrc(Warehouse.appSrc)
            .setGuid(Warehouse.guid)
            .setUa(Warehouse.ua)
            .setImei(Warehouse.imei)
            .setDeviceId(Warehouse.deviceId)
            .setExperimentConfig(
                Furion.getSDKService(
                    IDynamicConfigWrapper::class.java
                )?.getExperimentConfig() ?: mutableMapOf()
            )
            .setDynamicConfig(dynamicConfigs)
            .setSimpleConfig(Warehouse.oversea, Warehouse.testEnv)
            .apply {
                // Each optional `NS` setting is applied only when it is non-null, so unset ones
                // keep the builder's defaults; the proxy triple is passed as three arguments in
                // order.
                NS.isUnableLostMsg?.let { isUnableLostMsg(it) }
                NS.proxy?.let { setEnableProxy(it.first, it.second, it.third) }
                NS.unableLostMsgUris?.let { setUnableLostMsgUris(it) }
            }.build().run {
                NSEasy.initNSSignal(this, Warehouse.oversea, Warehouse.testEnv)
            }
    }

    private fun getUserInfo(): NSUserInfoApi.NSUserInfo {
        val builder = NSUserInfoApi.NSUserInfo.Builder()
        // `toLong()` throws if the stored uid text is not a whole number.
        builder.setUid(Warehouse.dependencyUid.get().toLong())
        val isLogin =
            Furion.getSDKService(IUDBWrapper::class.java)?.isLogin ?: false
        builder.setLogin(isLogin)
        // Logged-in users get their token and type from the UDB service, with "" and 10 used if
        // the service is missing. Logged-out users get only token type 10 and no token.
        if (isLogin) {
            builder.setToken(
                Furion.getSDKService(
                    IUDBWrapper::class.java
                )?.getLoginToken() ?: ""
            )
            builder.setTokenType(
                Furion.getSDKService(
                    IUDBWrapper::class.java
                )?.getLoginTokenType() ?: 10
            )
        } else {
            builder.setTokenType(10)
        }

        return builder.build()
    }

    override fun initProcessCluster(): MutableList<String> {
        // Returns a list holding only the application's package name.
        return mutableListOf<String>().apply { add(Kernel.application.packageName) }
    }

    override fun initInMainThread() = true
}
