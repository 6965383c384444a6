/*
 * Configures and starts the push SDK as a service that runs on the main thread in the app's main
 * and ":channel" processes, then arranges for all push tokens to be synced against the user
 * identity. init builds a PushSdkBuilder from Warehouse values and hands it to the HuyaPushSdk
 * singleton, then registers a PushCallback, and only after that calls init, so the SDK is
 * configured before it starts. The uid and guid dependency properties are each checked once. While
 * one is still zero or empty, an observer is bound that calls TokenSyncHelper.syncAllToken when a
 * non-zero or non-empty value arrives. Token lookups go through one map held in the companion
 * object and shared by every instance.
 */
package com.dallevex.mtp.push.wrapper.impl

import android.util.Log
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.push.HuyaPushSdk
import com.dallevex.mtp.push.PushSdkBuilder
import com.dallevex.mtp.push.TokenSyncHelper
import com.dallevex.mtp.push.UserIdBean
import com.dallevex.mtp.push.wrapper.api.IPushWrapper
import com.dallevex.mtp.push.wrapper.api.PushInitDone
import com.dallevex.mtp.utils.bind.DependencyProperty
import com.dallevex.oak.componentkit.service.AbsXService

class PushWrapper : AbsXService() , IPushWrapper {


    override fun getInitDoneMsg(): INecessaryMessage {
        return PushInitDone()
    }

    /**
     * Returns the companion map itself, so callers read and change the same instance that all
     * PushWrapper objects use.
     */
    override fun getPushTokenList(): HashMap<Int, String> {
        return sTokenMap
    }

    override fun initInMainThread(): Boolean {
        return true
    }

    /**
     * For a package "p" this yields the process names "p" and "p:channel".
     */
    override fun initProcessCluster(): MutableList<String> {
        val processCluster = ArrayList<String>()
        processCluster.add(Kernel.application.packageName)
        processCluster.add(Kernel.application.packageName + ":channel")
        return processCluster
    }

    override fun init() {
        val application = MTPApi.CONTEXT.application

        val pushSdkBuilder = PushSdkBuilder()
                .setLogPath(Warehouse.logDir)
                .setVersionCode(Warehouse.versionCode.toInt())
                .setBizId(Warehouse.bId)
                .setTestEnv(Warehouse.testEnv)
                .setUmSwitch(PushCfgMgr.getUmSwitch(application))

        // The builder is applied before the callback is set and init is called, so the SDK starts
        // with this configuration.
        HuyaPushSdk.getInstace().build(pushSdkBuilder)
        HuyaPushSdk.getInstace().setCallback(PushCallback())
        HuyaPushSdk.getInstace().init(Kernel.application)

        val uid = Warehouse.dependencyUid

        if (uid.get() != 0L) {
            Log.e(Kernel.TAG, "guid------->" + uid)
        } else {
            // Sync all tokens once a non-zero uid arrives
            uid.bind(object : DependencyProperty.Observer<Long>() {
                override fun onPropChange(value: Long?) {
                    if (value != 0L) {
                        val userIdBean = UserIdBean()
                        userIdBean.lUid = value!!
                        userIdBean.sGuid = Warehouse.guid
                        userIdBean.sHuyaUa = Warehouse.ua
                        TokenSyncHelper.syncAllToken(Kernel.application, userIdBean)
                    }
                }
            })
        }

        val uguid =  Warehouse.dependencyGUID
        if (uguid.get() != "") {
            Log.e(Kernel.TAG, "guid------->" + uguid.get());
        }else{
            // Sync all tokens once a non-empty guid arrives
            uguid.bind(object : DependencyProperty.Observer<String>() {
                override fun onPropChange(value: String?) {
                    if(value != ""){
                        Log.e(Kernel.TAG, "push receive change msg: guid------->" + value)
                        val userIdBean = UserIdBean()
                        // The uid is read from Warehouse when the guid arrives, just as the uid
                        // observer reads Warehouse.guid at its own change.
                        userIdBean.lUid = Warehouse.uid
                        userIdBean.sGuid =  value
                        userIdBean.sHuyaUa = Warehouse.ua
                        TokenSyncHelper.syncAllToken(Kernel.application, userIdBean)
                    }
                }
            })
        }
    }


    companion object {
        /**
         * It lives in the companion object, so it is shared across instances and is keyed by an
         * Int.
         */
        var sTokenMap = HashMap<Int, String>()
    }


}
