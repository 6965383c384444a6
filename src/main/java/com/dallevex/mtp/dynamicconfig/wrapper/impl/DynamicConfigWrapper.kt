/*
 * Runs the default DynamicConfigManager as a framework service. The framework calls init off the
 * main thread, only in the app's main process, and takes DynamicConfigInitDone as its init-done
 * message. The two getters read the manager's current config at call time.
 */
package com.dallevex.mtp.dynamicconfig.wrapper.impl

import com.dallevex.mtp.dynamicconfig.DynamicConfigManager
import com.dallevex.mtp.dynamicconfig.wrapper.api.DynamicConfigInitDone
import com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.oak.componentkit.service.AbsXService
import com.dallevex.oak.service.annotation.Service

/**
 * Starts the app's default [DynamicConfigManager] (its first query goes out through NS) in the
 * main process.
 */
@Service
open class DynamicConfigWrapper : AbsXService(), IDynamicConfigWrapper {

    override fun getInitDoneMsg(): INecessaryMessage = DynamicConfigInitDone()

    override fun init() {
        // null passes no InitCallback, so completion is known only through the init-done message.
        DynamicConfigManager.getInstance().init(null)
    }

    /**
     * Each call reads the map of whatever IParamsConfig the manager holds at that moment, so a
     * later answer shows up in the next call.
     */
    override fun getDynamicConfig(): Map<String, String>? =
        DynamicConfigManager.getInstance().paramsConfig.map

    override fun getExperimentConfig(): Map<String, String>? =
        DynamicConfigManager.getInstance().experimentConfig.map

    /**
     * The list holds only the package name, which Android uses as the name of the app's main
     * process.
     */
    override fun initProcessCluster(): MutableList<String> =
        mutableListOf(Kernel.application.packageName)

    /**
     * false lets the framework run init off the main thread.
     */
    override fun initInMainThread() = false
}
