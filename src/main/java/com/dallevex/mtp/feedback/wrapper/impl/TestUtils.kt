package com.dallevex.mtp.feedback.wrapper.impl

import android.content.Context
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.cache.Warehouse
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Helpers of [FeedbackWrapper.testSendFeedback]: copy sample log files from the app's assets into
 * the log directory the feedback uploads from, off the calling thread.
 */
internal object TestUtils {
    val sExecutor: Executor by lazy { Executors.newSingleThreadExecutor() }

    val LOG_DIRECOTRY: String
        get() = Warehouse.logDir

    /** Copies the asset to path (its directory made if missing); false when that fails. */
    fun copyFromAssets(context: Context, assetName: String, path: String): Boolean {
        return try {
            val target = File(path)
            target.parentFile?.mkdirs()
            context.assets.open(assetName).use { input ->
                FileOutputStream(target).use { input.copyTo(it) }
            }
            true
        } catch (e: IOException) {
            MTPApi.LOGGER.error("TestUtils", "copy $assetName failed: $e")
            false
        }
    }
}
