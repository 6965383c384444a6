package com.dallevex.mtp.push

import android.app.Application
import android.content.Context
import com.dallevex.mtp.api.ContextApi
import com.dallevex.mtp.api.MTPApi
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.startServiceCenter
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.push
import com.dallevex.mtp.hyns.NSEasy
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper
import com.dallevex.mtp.push.wrapper.api.IPushWrapper
import com.dallevex.mtp.push.wrapper.impl.PushWrapper
import com.dallevex.mtp.pushsvc.thirdparty.HuaweiPushService
import hivestub.HiveServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Furion starts PushWrapper, which gives the push SDK its callback and waits for the user: a token
 * a vendor hands over before login is bound to the user once the login sets the uid.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own (other instrumented packages): Furion starts once per process, and
// FurionTest starts it in the shared sandbox.
@Config(application = Application::class, instrumentedPackages = ["com.dallevex.mtp.push.wrapper"])
class PushWrapperTest {

    @After
    fun tearDown() {
        HiveServer.stop()
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun vendorTokenIsBoundWhenTheUserLogsIn() {
        val app = RuntimeEnvironment.getApplication()
        MTPApi.setContextApi(object : ContextApi {
            override fun getApplicationContext(): Context = app
            override fun getApplication(): Application = app
        })
        val port = HiveServer.start(0)
        NSEasy.initNSSignal(HalConfigWrapper.Builder(app).setEnableProxy(true, "127.0.0.1", port).build(), false, false)
        // as App.initServiceCenter does
        startServiceCenter(app)
        Furion.awakenSDKService(app, { Parameters() }) {
            Warehouse.bId = "hive"
            prescription { push { } }
        }
        waitFor { Furion.isSDKInitDone(IPushWrapper::class.java) }
        assertTrue(Furion.isSDKInitDone(IPushWrapper::class.java))

        // HMS hands over the device's token before anyone logs in.
        Robolectric.setupService(HuaweiPushService::class.java).onNewToken("hw-token")
        waitFor { PushWrapper.sTokenMap[PushEnum.HUAWEI.ordinal] == "hw-token" }
        assertEquals("hw-token", PushWrapper.sTokenMap[PushEnum.HUAWEI.ordinal])

        // The login sets the uid, as the UDB wrapper does.
        Warehouse.uid = 42L
        waitFor { HiveServer.pushTokens("hive", 42) [2] == "hw-token" }
        assertEquals("hw-token", HiveServer.pushTokens("hive", 42)[2])
    }
}
