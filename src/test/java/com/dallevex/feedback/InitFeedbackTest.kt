package com.dallevex.feedback

import com.dallevex.hive.HiveTestEnv
import com.dallevex.hive.HiveTestEnv.settleUntil
import com.dallevex.mtp.feedback.wrapper.api.IFeedbackWrapper
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.startServiceCenter
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.feedBack
import com.synolix.ox.OXBaseApplication
import com.synolix.ox.utils.Kits
import hivestub.HiveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import timber.log.Timber
import java.io.ByteArrayInputStream
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipInputStream

/**
 * Furion starts FeedbackWrapper (FeedbackManager.init); the feedback page's send,
 * InitFeedback.sendFeedbackWithLogs, zips the log folder, posts the feedback to the feedback server
 * and uploads the logs the server asks for, and its listener logs success. A feedback without
 * details is refused by the server and the listener logs the failure.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: Furion starts once per process.
@Config(application = OXBaseApplication::class, instrumentedPackages = ["com.dallevex.mtp.feedback.wrapper"])
class InitFeedbackTest {
    private val logged = CopyOnWriteArrayList<String>()

    @After
    fun tearDown() {
        HiveServer.stop()
        System.clearProperty("feedback.server.url")
        Timber.uprootAll()
    }

    @Test
    fun feedbackWithLogsReachesTheServer() {
        val app = RuntimeEnvironment.getApplication()
        HiveTestEnv.setMtpContext()
        System.setProperty("feedback.server.url", "http://127.0.0.1:" + HiveServer.start(0))
        Timber.plant(object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
                if (tag == "initFeedback") logged.add(message)
            }
        })
        // as App.initServiceCenter does
        startServiceCenter(app)
        val logDir = Kits.Path.getLogPath()
        Furion.awakenSDKService(app, { Parameters().apply { this.logDir = logDir } }) {
            prescription { feedBack { } }
        }
        settleUntil { Furion.isSDKInitDone(IFeedbackWrapper::class.java) }
        File(logDir, "logs-1.xlog").writeText("a log line")

        // as FeedbackActivity's HYFeedBack.sendFeedBack calls it
        InitFeedback.sendFeedbackWithLogs("bug", "the app crashes", null, "log", logDir)
        settleUntil { logged.isNotEmpty() }
        assertEquals(listOf("sendFeedback onSuccess"), logged)
        val feedback = HiveServer.feedbacks().single()
        assertEquals("bug", feedback["fbType"])
        assertEquals("the app crashes", feedback["fbDetails"])
        // the upload holds the zip of the log folder, which holds the log file
        val upload = ZipInputStream(ByteArrayInputStream(HiveServer.feedbackLog(feedback["fbId"])))
        val folderZip = generateSequence { upload.nextEntry }.first { it.name.endsWith(".zip") }
        val inner = ZipInputStream(ByteArrayInputStream(upload.readBytes()))
        assertTrue(folderZip.name, generateSequence { inner.nextEntry }.any {
            it.name == "logs-1.xlog" && String(inner.readBytes()) == "a log line"
        })

        logged.clear()
        InitFeedback.sendFeedbackWithLogs("", "", null, "log", logDir)
        settleUntil { logged.size >= 2 }
        assertTrue(logged.toString(), logged.all { it.startsWith("sendFeedback failed") && it.contains("result is 0") })
        assertEquals(1, HiveServer.feedbacks().size)
    }
}
