/*
 * Registers the feedback SDK as a service. Init gives FeedbackManager a callback whose getters
 * supply the region flag, device id, uid and log-file settings from Warehouse. The lifecycle
 * overrides fix which process and thread conditions apply to that init. The test path copies three
 * bundled asset files on a background executor. Only when every copy succeeds does it submit a
 * feedback on the UI thread, reporting each outcome through the logger and toasts.
 */
package com.dallevex.mtp.feedback.wrapper.impl

import android.app.Activity
import android.widget.Toast

import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.feedback.FeedbackManager
import com.dallevex.mtp.feedback.api.FeedbackInitCallback
import com.dallevex.mtp.feedback.api.FeedbackInitInfo
import com.dallevex.mtp.feedback.api.IProgressListener
import com.dallevex.mtp.feedback.wrapper.api.FeedbackInitDone
import com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.core.hub.Kernel
import com.dallevex.mtp.furion.core.message.INecessaryMessage
import com.dallevex.oak.componentkit.service.AbsXService
import com.dallevex.oak.service.annotation.Service

import java.io.File
import java.util.ArrayList

@Service
class FeedbackWrapper : AbsXService(), IFeedbackWrapper {

    /**
     * A new marker instance is created on every call to announce that this wrapper has finished
     * initialising.
     */
    override fun getInitDoneMsg(): INecessaryMessage = FeedbackInitDone()
    override fun init() {
        // Each getter reads Warehouse at the moment it is called rather than capturing values at
        // registration, so later changes to Warehouse are seen.
        FeedbackManager.getInstance().init(object : FeedbackInitCallback {
            override fun isInter(): Boolean {
                return Warehouse.oversea
            }

            override fun getDeviceId(): String {
                return Warehouse.deviceId
            }

            // No instance key is supplied; every call returns null.
            override fun getInstanceKey(): String? {
                return null
            }

            // A fresh info object is built on each call; the manager finds log files by directory
            // plus the fixed name prefix and suffix set below.
            override fun getInitInfo(): FeedbackInitInfo {
                return FeedbackInitInfo().apply {
                    appId = Warehouse.feedbackId
                    logDirectory = Warehouse.logDir
                    logNamePrefix = "logs_"
                    logNameSuffix = ".xlog"
                }
            }

            override fun getUid(): Long {
                return Warehouse.uid
            }

        })
    }

    /**
     * Both AbsXService and IFeedbackWrapper provide this member, so the override must choose one
     * explicitly; it takes the interface's default.
     */
    override fun supportHandler(): Boolean {
        return super<IFeedbackWrapper>.supportHandler()
    }

    /**
     * The list has a single entry, the application's package name.
     */
    override fun initProcessCluster(): List<String> {
        return ArrayList<String>().apply {
            this.add(Kernel.application.packageName)
        }
    }

    /**
     * Both this flag and needJoin below are fixed to false for this wrapper.
     */
    override fun initInMainThread(): Boolean {
        return false
    }

    override fun needJoin(): Boolean {
        return false
    }

    // Copies sample log files from assets into the log directory, then submits a feedback with them
    override fun testSendFeedback(context: Activity, title: String, desc: String) {
        // The copies run on TestUtils.sExecutor, so the calling activity thread does not wait on
        // disk I/O.
        TestUtils.sExecutor.execute {
            val copyAgora = TestUtils.copyFromAssets(
                context,
                "agora-rtc.log",
                "${TestUtils.LOG_DIRECOTRY}${File.separator}agora-rtc.log"
            )

            val copyAgora1 = TestUtils.copyFromAssets(
                context,
                "agora-rtc_1.log",
                "${TestUtils.LOG_DIRECOTRY}${File.separator}agora-rtc_1.log"
            )

            val copyLog = TestUtils.copyFromAssets(
                context,
                "logs.mmap2",
                "${TestUtils.LOG_DIRECOTRY}${File.separator}logs.mmap2"
            )

            // The three results are already computed, so all copies are always attempted.
            // Submission happens only when all three returned true; otherwise the method ends
            // silently, with no toast or log.
            if (copyAgora and copyAgora1 and copyLog) {
                // The toast and the send call are posted from the worker back to the activity's UI
                // thread.
                context.runOnUiThread {
                    Toast.makeText(
                        Kernel.application.applicationContext,
                        "写入成功",
                        Toast.LENGTH_LONG
                    ).show()
                    // Sends the given title and description with the fixed tag "log", null as the
                    // fourth argument, and a listener that reports every outcome.
                    FeedbackManager.getInstance().sendFeedback(
                        title,
                        desc,
                        "log",
                        null,
                        object : IProgressListener {
                            override fun onSuccess() {
                                MTPApi.LOGGER.error("反馈成功")
                                Toast.makeText(context, "反馈成功", Toast.LENGTH_LONG).show()
                            }

                            // Coded failures are logged and toasted with both code and message;
                            // the message-only overload below only logs.
                            override fun onFail(code: Int, msg: String?) {
                                MTPApi.LOGGER.error("反馈失败--->$code: $msg")
                                Toast.makeText(
                                    context, "反馈失败--->$code: $msg", Toast.LENGTH_LONG
                                ).show()
                            }

                            override fun onFail(message: String?) {
                                MTPApi.LOGGER.error("反馈失败--->$message")
                            }

                            // Logs and toasts the size value the manager reports as too large.
                            override fun onLogFileSizeTooLarge(size: Long) {
                                MTPApi.LOGGER.error("上传文件过大-->$size")
                                Toast.makeText(
                                    context, "上传文件过大-->$size", Toast.LENGTH_LONG
                                ).show()
                            }

                            // Progress is logged as progress/max at error level, with no UI
                            // update.
                            override fun onProgress(progress: Long, max: Long) {
                                MTPApi.LOGGER.error("反馈提交进度--->$progress/$max")
                            }
                        }
                    )
                }
            }
        }
    }
}
