/*
 * Starts the Furion services once per process, choosing a path by whether the current process is
 * the main one. Both paths pass the caller's parameter factory and, inside their setup block,
 * write the same Warehouse settings through applyWarehouseSettings. Only the non-main path also
 * turns off UMConfigure logging and declares a prescription of modules. Crash data encryption is
 * switched on before either path runs.
 */
package com.example.kotlinfurion

import android.app.Application
import com.synolix.ox.OXBaseApplication
import com.dallevex.mtp.crash.wrapper.impl.CrashCfgMgr
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.tools.ProcessUtils
import com.dallevex.mtp.furiondsl.Crash
import com.dallevex.mtp.furiondsl.NS
import com.dallevex.mtp.furiondsl.apmMonitor
import com.dallevex.mtp.furiondsl.apmStatistics
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.crash
import com.dallevex.mtp.furiondsl.logger
import com.dallevex.mtp.furiondsl.ns
import com.dallevex.mtp.furiondsl.push
import com.umeng.commonsdk.UMConfigure

object KotlinFurion {

    /**
     * Writes shared Warehouse state. The test environment selects the test ids for both appId and
     * crashAppId, while bId and feedbackId are the same in both cases. It runs only when Furion
     * invokes the setup block, not at the start of init.
     */
    private fun applyWarehouseSettings(testEnv: Boolean, uid: Long) {
        Warehouse.testEnv = testEnv
        Warehouse.uid = uid
        // Reads the OXBaseApplication singleton, so that instance must already exist when the
        // setup block runs.
        Warehouse.app_market = OXBaseApplication.getInstance().channel
        Warehouse.appId = if (testEnv) "YOUR_APP_ID_TEST" else "YOUR_APP_ID"    //统计
        Warehouse.crashAppId = if (testEnv) "YOUR_APP_ID_TEST" else "YOUR_APP_ID" //三环
        Warehouse.bId = "YOUR_BUSINESS_ID"
        Warehouse.feedbackId = "YOUR_FEEDBACK_ID"
    }

    /**
     * @param application Application
     * @param isTestEnv Boolean
     * @param uid Long
     * @param getParameters Function0<Parameters> 参数
     * 见[Parameters]
     *
     * @see Furion.init
     * @see Furion.initSub
     */
    fun init(
        application: Application,
        isTestEnv: Boolean,
        uid: Long,
        getParameters: () -> Parameters
    ){
        /**
         * 数据加密的开关
         */
        CrashCfgMgr.saveEncrpytOn(application, true)

        //进行MTP平台服务注册
        if (ProcessUtils.isMainProcess(application)){
            // The main-process path declares no prescription of its own here.
            Furion.init(application, getParameters) {
                applyWarehouseSettings(isTestEnv, uid)
            }
        } else {
            // Logging is turned off only in non-main processes, before initSub is called.
            UMConfigure.setLogEnabled(false)

            Furion.initSub(application, getParameters) {
                applyWarehouseSettings(isTestEnv, uid)

                // Declares the modules for a non-main process. After crash, each module receives a
                // list naming another module: Crash for ns, apmMonitor, apmStatistics and logger,
                // and NS for push. All configuration blocks are empty.
                prescription {
                    /**
                     * app 非主进程的crash
                     */
                    crash { }
                    /**
                     * app 网络信息
                     */
                    ns(listOf(Crash)) {
                    }
                    /**
                     * app 性能
                     */
                    apmMonitor(listOf(Crash)) {
                    }
                    /**
                     * app 统计信息
                     */
                    apmStatistics(listOf(Crash)) {
                    }
                    /**
                     * app 消息通道链接
                     */
                    push(listOf(NS)) {
                    }
                    /**
                     * app日志
                     */
                    logger(listOf(Crash)) {
                    }
                }
            }
        }
    }
}
