/*
 * Starts the stub network service, reads a default from DynamicConfigManager, registers a listener
 * that collects parameter answers, then builds the service center and has Furion awaken only the
 * dynamic-config wrapper. The test waits on the listener before checking the wrapper's init state,
 * the answered map, the manager's typed reads and the wrapper's own map. The order matters: the
 * first read has to come before the wrapper is awakened to see the default, and the service center
 * has to be set up before Furion looks the wrapper up.
 */
package com.dallevex.mtp.dynamicconfig

import android.app.Application
import com.dallevex.hive.HiveTestEnv
import com.dallevex.hive.HiveTestEnv.settleUntil
import com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.startServiceCenter
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.dynamicConfig
import hivestub.HiveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Furion starts DynamicConfigWrapper, whose query reaches the config server: until the answer a
 * key reads as the caller's default, then as the server's value; a key the server lacks keeps the
 * default.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: Furion starts once per process.
@Config(application = Application::class, instrumentedPackages = ["com.dallevex.mtp.dynamicconfig.wrapper"])
class DynamicConfigWrapperTest {

    /**
     * JUnit runs this after the test even when an assertion fails, so the stub server is stopped
     * either way.
     */
    @After
    fun tearDown() {
        HiveServer.stop()
    }

    @Test
    fun keysReadTheirDefaultsUntilTheServerAnswers() {
        val app = RuntimeEnvironment.getApplication()
        HiveTestEnv.startNS()
        val manager = DynamicConfigManager.getInstance()
        // No answer has arrived yet, so getInt hands back the caller's default of 50.
        assertEquals(50, manager.getInt("show_presenter_guidance_video_radio", 50))
        val answered = ArrayList<Map<String, String>>()
        manager.registerListener(object : com.dallevex.mtp.dynamicconfig.api.IDataConfigListener {
            override fun onDynamicConfigRequestError(requestTag: String?, errMsg: String?) {}
            override fun onExperimentResult(experiments: Map<String, String>?, requestTag: String?) {}
            // Only parameter results are kept; request errors and experiment results are dropped,
            // so a failed request leaves the list empty and the wait below never ends with an
            // answer.
            override fun onParamsConfigResult(params: Map<String, String>, requestTag: String?) {
                answered.add(params)
            }
        })
        // as App.initServiceCenter does
        startServiceCenter(app)
        // Default Parameters and a prescription that names only dynamicConfig, so no other wrapper
        // is started here.
        Furion.awakenSDKService(app, { Parameters() }) {
            prescription { dynamicConfig { } }
        }
        // Blocks until the first parameter answer is in the list.
        settleUntil { answered.isNotEmpty() }
        assertTrue(Furion.isSDKInitDone(IDynamicConfigWrapper::class.java))
        assertEquals("3", answered[0]["show_presenter_guidance_live_time"])
        // The server's value for the key is the string "30", which getInt reads as 30 once the
        // answer is in, in place of the default 50.
        assertEquals(30, manager.getInt("show_presenter_guidance_video_radio", 50))
        // A key absent from the answer still yields the caller's default, here 7.
        assertEquals(7, manager.getInt("no_such_key", 7))
        // The wrapper holds the raw string map; the !! calls make a missing service or map fail
        // the test at once.
        assertEquals("30", Furion.getSDKService(IDynamicConfigWrapper::class.java)!!.getDynamicConfig()!!["show_presenter_guidance_video_radio"])
    }
}
