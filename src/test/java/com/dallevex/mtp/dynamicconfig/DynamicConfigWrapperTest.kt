package com.dallevex.mtp.dynamicconfig

import android.app.Application
import android.content.Context
import com.dallevex.mtp.api.ContextApi
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.dynamicconfig.wrapper.api.IDynamicConfigWrapper
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.startServiceCenter
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.dynamicConfig
import com.dallevex.mtp.hyns.NSEasy
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper
import hivestub.HiveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Furion starts DynamicConfigWrapper, whose query reaches the config server: until the answer a
 * key reads as the caller's default, then as the server's value; a key the server lacks keeps the
 * default.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: Furion starts once per process.
@Config(application = Application::class, instrumentedPackages = ["com.dallevex.mtp.dynamicconfig.wrapper"])
class DynamicConfigWrapperTest {

    @After
    fun tearDown() {
        HiveServer.stop()
    }

    @Test
    fun keysReadTheirDefaultsUntilTheServerAnswers() {
        val app = RuntimeEnvironment.getApplication()
        MTPApi.setContextApi(object : ContextApi {
            override fun getApplicationContext(): Context = app
            override fun getApplication(): Application = app
        })
        val port = HiveServer.start(0)
        NSEasy.initNSSignal(HalConfigWrapper.Builder(app).setEnableProxy(true, "127.0.0.1", port).build(), false, false)
        val manager = DynamicConfigManager.getInstance()
        assertEquals(50, manager.getInt("show_presenter_guidance_video_radio", 50))
        val answered = ArrayList<Map<String, String>>()
        manager.registerListener(object : com.dallevex.mtp.dynamicconfig.api.IDataConfigListener {
            override fun onDynamicConfigRequestError(requestTag: String?, errMsg: String?) {}
            override fun onExperimentResult(experiments: Map<String, String>?, requestTag: String?) {}
            override fun onParamsConfigResult(params: Map<String, String>, requestTag: String?) {
                answered.add(params)
            }
        })
        // as App.initServiceCenter does
        startServiceCenter(app)
        Furion.awakenSDKService(app, { Parameters() }) {
            prescription { dynamicConfig { } }
        }
        val deadline = System.currentTimeMillis() + 10_000
        while (answered.isEmpty() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        assertTrue(Furion.isSDKInitDone(IDynamicConfigWrapper::class.java))
        assertEquals("3", answered[0]["show_presenter_guidance_live_time"])
        assertEquals(30, manager.getInt("show_presenter_guidance_video_radio", 50))
        assertEquals(7, manager.getInt("no_such_key", 7))
        assertEquals("30", Furion.getSDKService(IDynamicConfigWrapper::class.java)!!.getDynamicConfig()!!["show_presenter_guidance_video_radio"])
    }
}
