/*
 * Configures and starts the crash-reporting SDK from the settings that CrashCfgMgr has persisted.
 * init reads the hosts, branch, system-exit switches and encryption flag and passes them to
 * CrashReport. It then calls CrashReport.init and starts ANR detection, and last applies the user
 * id, either now or once it becomes nonzero. The framework receives a CrashInitDone instance from
 * getInitDoneMsg.
 */
package com.dallevex.mtp.crash.wrapper.impl

import android.util.Log
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.crash.wrapper.api.CrashInitDone
import com.dallevex.mtp.crash.wrapper.api.ICrashWrapper
import com.dallevex.mtp.crashreport.CrashCfg
import com.dallevex.mtp.crashreport.CrashHandler
import com.dallevex.mtp.crashreport.CrashReport
import com.dallevex.mtp.crashreport.ServerCfg
import com.dallevex.mtp.crashreport.systemexit.SystemExitCfg
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.utils.bind.DependencyProperty
import com.dallevex.oak.componentkit.service.AbsXService
import com.dallevex.oak.service.annotation.Service

@Service()
open class CrashWrapper : AbsXService(), ICrashWrapper {


    override fun getInitDoneMsg(): INecessaryMessage {
        return CrashInitDone()
    }

    override fun init() {
        val application = MTPApi.CONTEXT.application

        val cfg = ServerCfg()
        // Each host can be null when it was never saved, and the test-environment flag is fixed to
        // false here.
        CrashReport.setServerHost(cfg.setCrashHost(CrashCfgMgr.getCrashHost(application))
                .setAnrHost(CrashCfgMgr.getAnrHost(application))
                .setDauHost(CrashCfgMgr.getDauHost(application))
                .setTestEnv(false))
        CrashReport.setBranch(CrashCfgMgr.getBranch(application))

        // Either switch is enough to build the config. Because log upload defaults to true, this
        // block runs unless log upload was explicitly saved as false, even when the exit switch
        // itself is off.
        if (CrashCfgMgr.getSystemExitOn(application) || CrashCfgMgr.geteSystemExitLogUploadOn(application)) {
            val systemExitCfg = SystemExitCfg()
            systemExitCfg.setSwitchOn(CrashCfgMgr.getSystemExitOn(application))
            systemExitCfg.setLogUploadOn(CrashCfgMgr.geteSystemExitLogUploadOn(application))
            CrashReport.buildSystemExitCfg(systemExitCfg)
        }
        CrashReport.build(CrashCfg().setEncryptOn(CrashCfgMgr.geteEncrpytOn(application)))

        // All configuration calls above run before this call, and ANR detection starts only after
        // it.
        CrashReport.init(Kernel.application, Warehouse.crashAppId, Warehouse.app_market)

        CrashReport.startANRDetecting(Kernel.application);


        // A value of 0 stands for "no uid yet", which decides between applying the uid now and
        // waiting for it.
        val cUid = Warehouse.dependencyUid
        if (cUid.get() == 0L) {
            // No uid yet: apply it once it gets set
            cUid.bind(object : DependencyProperty.Observer<Long>() {
                override fun onPropChange(value: Long?) {
                    // The observer skips a change back to zero, so CrashReport.setUid only
                    // receives a nonzero uid.
                    if (value == 0L) return
                    Log.e(Kernel.TAG, "CrashWrapper-------->update uid")
                    updateUid(value!!)
                }
            })
        } else {
            updateUid(cUid.get() as Long)
        }

    }

    private fun updateUid( uid: Long){
        CrashReport.setUid(uid)
    }

    override fun initProcessCluster(): MutableList<String> {
        return mutableListOf()
    }

    override fun needJoin(): Boolean {
        return super.needJoin()
    }

    override fun supportHandler(): Boolean {
        return super.supportHandler()
    }

    override fun testCrash() {
        // Delegates to CrashHandler's native test crash.
        CrashHandler.testNativeIllegalCopyCrash()
    }

    override fun initInMainThread(): Boolean {
        return true
    }

}
