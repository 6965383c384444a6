package com.dallevex.mtp.push

import android.app.Application
import com.dallevex.hive.HiveTestEnv
import com.dallevex.hive.HiveTestEnv.settleUntil
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.core.cache.Warehouse
import com.dallevex.mtp.furion.startServiceCenter
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.push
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

    @Test
    fun vendorTokenIsBoundWhenTheUserLogsIn() {
        val app = RuntimeEnvironment.getApplication()
        HiveTestEnv.startNS()
        // as App.initServiceCenter does
        startServiceCenter(app)
        Furion.awakenSDKService(app, { Parameters() }) {
            Warehouse.bId = "hive"
            prescription { push { } }
        }
        settleUntil { Furion.isSDKInitDone(IPushWrapper::class.java) }
        assertTrue(Furion.isSDKInitDone(IPushWrapper::class.java))

        // HMS hands over the device's token before anyone logs in.
        Robolectric.setupService(HuaweiPushService::class.java).onNewToken("hw-token")
        settleUntil { PushWrapper.sTokenMap[PushEnum.HUAWEI.ordinal] == "hw-token" }
        assertEquals("hw-token", PushWrapper.sTokenMap[PushEnum.HUAWEI.ordinal])

        // The login sets the uid, as the UDB wrapper does.
        Warehouse.uid = 42L
        settleUntil { HiveServer.pushTokens("hive", 42) [2] == "hw-token" }
        assertEquals("hw-token", HiveServer.pushTokens("hive", 42)[2])
    }
}
