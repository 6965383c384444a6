/*
 * Sets up the KLog file logger as a service. init reads limits and file naming from
 * LoggerWrapperSetting, builds a KLogCfg rooted at Warehouse.logDir, starts KLog, then registers
 * the single mLog instance with MTPApi. kLog returns that same instance. The class reports true
 * from initInMainThread and an empty process list.
 */
package com.dallevex.mtp.logger.wrapper.impl

import android.util.Log

import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper
import com.dallevex.mtp.logger.wrapper.api.LoggerInitDone
import com.dallevex.mtp.logwrapper.KLog
import com.dallevex.mtp.logwrapper.KLogCfg
import com.dallevex.mtp.logwrapper.KLogImpl
import com.dallevex.oak.componentkit.service.AbsXService
import com.dallevex.oak.service.annotation.Service

@Service
open class LoggerWrapper : AbsXService(), ILoggerWrapper {
    override fun initInMainThread(): Boolean {
        return true
    }

    override fun initProcessCluster(): MutableList<String> {
        return arrayListOf()
    }

    /**
     * Created with the wrapper. It is shared through kLog and MTPApi.setLogger, so both point at
     * the same object.
     */
    private val mLog: KLogImpl = KLogImpl()

    override fun getInitDoneMsg(): INecessaryMessage = LoggerInitDone()

    override val kLog: KLogImpl
        get() = mLog

    override fun init() {
        Log.d(Kernel.TAG, "logDir= " + Warehouse.logDir)
        val maxFileSize: Long = LoggerWrapperSetting.getMaxFileSize(MTPApi.CONTEXT.application)
        val maxFilesCount: Int = LoggerWrapperSetting.getMaxFilesCount(MTPApi.CONTEXT.application)
        val cfg = KLogCfg().setLogPath(Warehouse.logDir)
        // A stored size of 0 is the default when nothing was saved, and it leaves KLogCfg's own
        // size limit unchanged.
        if (0L != maxFileSize) {
            cfg.setMaxFileSize(maxFileSize)
        }
        val fileNameMode: String = LoggerWrapperSetting.getFileNameMode(MTPApi.CONTEXT.application)
        // FILENAME_MODE_DEFAULT or any unknown string matches no branch, which keeps KLogCfg's own
        // naming style. An unset mode reads as FILENAME_MODE_TIME.
        when (fileNameMode) {
            LoggerWrapperSetting.FILENAME_MODE_NO_CUT -> {
                cfg.setFileFileNameStyle(KLogCfg.LogFileNameStyle.fileNameNotByDate)
            }
            LoggerWrapperSetting.FILENAME_MODE_TIME -> {
                cfg.setFileFileNameStyle(KLogCfg.LogFileNameStyle.fileNameByTime)
            }
        }
        // The configuration must be complete before this call, and the file count and system-log
        // switch are applied to KLog afterwards.
        KLog.init(MTPApi.CONTEXT.application, cfg)
        KLog.setMaxFileCount(maxFilesCount)
        // Logcat output is turned on only when Warehouse.testEnv is true.
        KLog.setSysLogEnabled(Warehouse.testEnv)
        MTPApi.setLogger(mLog)
    }

    override fun testUnInit() {
        Log.e(Kernel.TAG,"it is invoke fun what ILoggerWrapper's testUnInit")
    }

    override fun testUnInit1(param: String) {
        Log.e(Kernel.TAG,"it is invoke fun what ILoggerWrapper's testUnInit1-->$param")
    }
}
