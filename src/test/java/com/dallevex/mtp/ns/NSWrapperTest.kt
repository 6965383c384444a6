package com.dallevex.mtp.ns

import android.content.Context
import com.dallevex.hive.HiveTestEnv.settleUntil
import com.dallevex.hive.api.HiveApi
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.startServiceCenter
import com.dallevex.mtp.hyns.NS
import com.dallevex.mtp.hyns.api.NSLaunchApi
import com.dallevex.mtp.ns.wrapper.api.INSWrapper
import com.duowan.base.ArkObserver
import com.duowan.huyahive.GetInitConfigRsp
import com.example.kotlinfurion.KotlinFurion
import com.synolix.ox.OXBaseApplication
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
 * The hyHalConfig setting, read by InitNS when Furion starts the platform as the app does, points
 * NSWrapper's NS at the server: a call of the app reaches it and its answer comes back. NS starts
 * before the wrappers that wait for it (dynamic config, UDB), whose state it reads.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: Furion starts once per process.
@Config(application = OXBaseApplication::class, instrumentedPackages = ["com.dallevex.mtp.ns.wrapper"])
class NSWrapperTest {

    @After
    fun tearDown() {
        HiveServer.stop()
    }

    @Test
    fun theSettingPointsNSAtTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val port = HiveServer.start(0)
        // as DebugActivity and the launcher write it
        app.getSharedPreferences("hyHalConfig", Context.MODE_PRIVATE).edit()
            .putBoolean("enable", true).putString("ip", "127.0.0.1").putInt("port", port).commit()
        // as App.initServiceCenter does
        startServiceCenter(app)
        // as App.onBeforeInit does: the whole platform, NS among it
        KotlinFurion.init(app, false, 0L) { Parameters().apply { logDir = app.filesDir.path + "/logs" } }
        settleUntil { Furion.isSDKInitDone(INSWrapper::class.java) }
        assertTrue(Furion.isSDKInitDone(INSWrapper::class.java))
        assertEquals(NS.get(NSLaunchApi::class.java).guid, Warehouse.guid)

        var answer: GetInitConfigRsp? = null
        HiveApi.getInitConfig().subscribe(object : ArkObserver<GetInitConfigRsp>() {
            override fun onResult(rsp: GetInitConfigRsp) {
                answer = rsp
            }
        })
        settleUntil { answer != null }
        assertEquals("https://img.example/live/bg.png", answer?.config?.liveBgImgUrl)
    }
}
