/*
 * Registers two providers with MTPApi: one returns the Application held by Kernel, the other reads
 * build and environment values from Warehouse. Each getter reads its source when called, not at
 * registration. Kernel.onAttachContext must have run before any context getter is used, or the
 * lateinit application throws.
 */
package com.dallevex.mtp.furion.core.env

import android.app.Application
import android.content.Context
import com.dallevex.mtp.api.ContextApi
import com.dallevex.mtp.api.EnvVarApi
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel

object MtpDelegate {

    private val TAG = "MtpDelegate"

    fun init(){
        MTPApi.setContextApi(object : ContextApi {
            override fun getApplicationContext(): Context = Kernel.application.applicationContext

            override fun getApplication(): Application = Kernel.application

        })

        MTPApi.setEnvVarApi(object : EnvVarApi {
            override fun getHotFixVersionCode(): Int {
                return 0
            }

            override fun getVersionCode(): Int = Warehouse.versionCode.toInt()

            override fun getChannelName(): String = Warehouse.app_market

            override fun getVersionName(): String = Warehouse.versionName

            // The match is case-sensitive, so "1.2-snapshot" counts as a snapshot and
            // "1.2-SNAPSHOT" does not.
            override fun isSnapshot(): Boolean = Warehouse.versionName.contains("snapshot")

            override fun isTestEnv(): Boolean = Warehouse.testEnv

            override fun isDebuggable(): Boolean = Warehouse.debug
        })
    }
}
