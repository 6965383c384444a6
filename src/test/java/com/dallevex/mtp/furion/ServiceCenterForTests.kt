/*
 * Gives ServiceCenter the logger from MTPApi, an environment whose debug-crash hooks do nothing
 * and that reports no snapshot build, and a callback that ignores service start, stop and events.
 * It then installs a register built on the app with no extra or mock services.
 */
package com.dallevex.mtp.furion

import android.app.Application
import com.dallevex.mtp.api.MTPApi
import com.dallevex.oak.componentkit.service.AbsServiceRegister
import com.dallevex.oak.componentkit.service.IAbsXServiceCallback
import com.dallevex.oak.componentkit.service.IEnv
import com.dallevex.oak.componentkit.service.ServiceCenter

/** Sets up the ServiceCenter Furion resolves its wrappers through, as App.initServiceCenter does. */
fun startServiceCenter(app: Application) {
    ServiceCenter.getInstance().init(MTPApi.LOGGER, object : IEnv {
        override fun crashIfDebug(message: String?, vararg objects: Any?) {}
        override fun crashIfDebug(e: Throwable?, message: String?, vararg objects: Any?) {}
        override fun isSnapshot() = false
    }, object : IAbsXServiceCallback {
        override fun onServiceStart(service: Any?) {}
        override fun onServiceStop(service: Any?) {}
        override fun dispatchEvent(service: Any?, event: Any?) {}
    })
    // Both maps are empty, so only the register's own services can be found.
    ServiceCenter.setServiceRegister(object : AbsServiceRegister(app) {
        override fun getExtraServices() = HashMap<String, String>()
        override fun getExtraMockServices() = HashMap<String, String>()
    })
}
