package com.dallevex.mtp.furion

import android.app.Application
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.crash.wrapper.api.ICrashWrapper
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furiondsl.Crash
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.crash
import com.dallevex.mtp.furiondsl.logger
import com.dallevex.mtp.logger.wrapper.api.ILoggerWrapper
import com.dallevex.mtp.logwrapper.KLogImpl
import com.dallevex.oak.componentkit.service.ServiceCenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Furion finds each declared wrapper through ServiceCenter's register map and starts it after the
 * wrappers it depends on: the logger (declared first, depending on crash) starts only once crash
 * has finished (its before-action runs between the two); Warehouse holds the
 * parameters given and the logger wrapper plants KLog in MTPApi.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FurionTest {
    private val started = CopyOnWriteArrayList<String>()
    @Volatile private var loggerProxy: ILoggerWrapper? = null

    @Test
    fun wrappersStartInDependencyOrder() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.nativeLibraryDir = app.filesDir.path
        // as App.initServiceCenter does
        startServiceCenter(app)
        val logDir = app.filesDir.path + "/logs"

        Furion.initSub(app, { Parameters().apply { this.logDir = logDir } }) {
            prescription {
                logger(listOf(Crash)) {
                    beforeAction {
                        loggerProxy = Furion.getSDKService(ILoggerWrapper::class.java)
                        started.add("logger before, crash done: " + Furion.isSDKInitDone(ICrashWrapper::class.java)
                                + ", logger done: " + Furion.isSDKInitDone(ILoggerWrapper::class.java))
                    }
                    afterAction { started.add("logger done") }
                }
                crash { }
            }
        }

        val deadline = System.currentTimeMillis() + 10_000
        while (started.size < 2 && System.currentTimeMillis() < deadline) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(Furion.isSDKInitDone(ICrashWrapper::class.java))
        assertTrue(Furion.isSDKInitDone(ILoggerWrapper::class.java))
        assertEquals(listOf("logger before, crash done: true, logger done: false", "logger done"), started)
        assertEquals(logDir, Warehouse.logDir)
        assertTrue(MTPApi.LOGGER is KLogImpl)
        // the proxy handed out before the logger was done calls through at once now that it is
        val t = System.currentTimeMillis()
        loggerProxy!!.testUnInit()
        assertTrue(System.currentTimeMillis() - t < 3000)
    }
}
