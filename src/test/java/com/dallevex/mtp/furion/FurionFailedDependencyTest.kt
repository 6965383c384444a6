package com.dallevex.mtp.furion

import android.app.Application
import com.dallevex.mtp.crash.wrapper.api.ICrashWrapper
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furiondsl.Crash
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.crash
import com.dallevex.mtp.furiondsl.logger
import com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A wrapper whose dependency failed to start does not start: crash's init throws, so the logger,
 * which depends on crash, never runs.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: Furion starts once per process.
@Config(application = Application::class, instrumentedPackages = ["com.dallevex.mtp.furiondsl.core"])
class FurionFailedDependencyTest {

    @Test
    fun wrapperWithFailedDependencyDoesNotStart() {
        val app = RuntimeEnvironment.getApplication()
        startServiceCenter(app)
        var loggerStarted = false
        Furion.initSub(app, { Parameters().apply { logDir = app.filesDir.path + "/logs" } }) {
            prescription {
                logger(listOf(Crash)) { alternativeInit = { loggerStarted = true } }
                crash { alternativeInit = { throw IllegalStateException("crash SDK failed") } }
            }
        }
        val deadline = System.currentTimeMillis() + 2_000
        while (System.currentTimeMillis() < deadline) {
            try {
                ShadowLooper.idleMainLooper()
            } catch (e: IllegalStateException) {
                // crash's failure, thrown where its init ran
            }
            Thread.sleep(20)
        }
        assertFalse(Furion.isSDKInitDone(ICrashWrapper::class.java))
        assertFalse(loggerStarted)
        assertFalse(Furion.isSDKInitDone(ILoggerWrapper::class.java))
    }
}
