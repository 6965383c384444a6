/*
 * Implements IUDBWrapper as a service that configures the LoginProxy login SDK in init and reports
 * UDBInitDone when finished. Login state and token reads go to a UDBModule created on the main
 * looper. That module only receives events after init registers it as a handler, so isLogin stays
 * false before init. init runs on the main thread, and initProcessCluster names only the process
 * that matches the package name.
 */
package com.dallevex.mtp.udb.wrapper.impl

import android.content.pm.PackageManager
import android.os.Looper
import android.util.Log
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.furiondsl.UDB
import com.dallevex.mtp.udb.wrapper.api.IUDBWrapper
import com.dallevex.mtp.udb.wrapper.api.UDBInitDone
import com.dallevex.oak.componentkit.service.AbsXService
import com.sydarel.HuyaAuth
import com.sydarel.bean.ResGetTicket
import com.sydarel.inter.IHuyaAuthLogCallback
import com.hy.HyDeviceProxy
import com.hysdkproxy.LoginProxy

open class UDBWrapper : AbsXService(), IUDBWrapper {

    private val mUDBModule = UDBModule(Looper.getMainLooper())

    override val isLogin: Boolean
        get() = mUDBModule.isLogin

    override fun getLoginToken(): String {
        return mUDBModule.loginToken
    }

    override fun getLoginTokenType(): Int {
        return mUDBModule.loginTokenType
    }

    /**
     * Reads the ticket from LoginProxy on every access, unlike getLoginToken, which returns the
     * copy cached at the last successful login.
     */
    override val ticket: ResGetTicket?
        get() = LoginProxy.getInstance().defaultToken

    override fun getInitDoneMsg(): INecessaryMessage {
        return UDBInitDone()
    }

    override fun init() {
        // 按测试环境设置开发者模式
        LoginProxy.getInstance().setDeveloper(Warehouse.testEnv)
        val context = Furion.appContext
        val info = context.packageManager
                .getApplicationInfo(context.packageName,
                        PackageManager.GET_META_DATA)
        // If the metadata or the key is missing, the app id falls back to an empty string, which
        // is logged and passed on unchanged.
        val appId = info.metaData?.getString("HY_APPID") ?: ""
        Log.e("UDBWrapper", "udb HY_APPID is $appId")
        HyDeviceProxy.instance().setAppInfoId(appId, Warehouse.guid, Warehouse.androidId)
        LoginProxy.getInstance().init(Furion.appContext, "")
        val trustInfoCallback = UDB.trustInfoCallback
        if (null != trustInfoCallback) {
            LoginProxy.getInstance().setRegTrustCallBack(trustInfoCallback)
        }
        // Logging stays forbidden unless UDB.forbidLog is explicitly false.
        LoginProxy.getInstance().setForbidLog(UDB.forbidLog ?: true)
        val handler = UDB.handler
        if (null != handler) {
            LoginProxy.getInstance().addHandler(handler)
        }
        LoginProxy.getInstance().addHandler(mUDBModule)

        // If the caller supplies no callback, SDK log lines go to the MTP logger at debug level,
        // and a null message is logged as empty.
        HuyaAuth.getInstance().setLogCallBack(UDB.logCallback ?: object : IHuyaAuthLogCallback{
            override fun log(message: String?) {
                MTPApi.LOGGER.debug("UDBWrapper", "UDB_LOG: ${message ?: ""}")
            }
        })
    }

    override fun initProcessCluster(): MutableList<String> {
        return mutableListOf(Furion.appContext.packageName)
    }

    override fun initInMainThread(): Boolean {
        return true
    }

    override fun setUid(uid: Long) {
        Warehouse.uid = uid
    }

}
