package com.dallevex.mtp.wrapper.did

import android.app.Application
import android.content.Context
import com.dallevex.hive.HiveTestEnv
import com.dallevex.mtp.deviceid.HuyaDidSdk
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.startServiceCenter
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.did
import com.dallevex.mtp.utils.Base64
import com.dallevex.mtp.wrapper.did.api.IDeviceIDSDKWrapper
import hivestub.QimeiServer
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
 * Furion starts DIDSDKWrapper, which starts the QIMEI SDK: the ids the vendor's server gives for
 * the device token reach the app through HuyaDidSdk and are kept for the next start.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: Furion starts once per process.
@Config(application = Application::class, instrumentedPackages = ["com.dallevex.mtp.wrapper.did"])
class DIDSDKWrapperTest {

    @After
    fun tearDown() {
        QimeiServer.stop()
        System.clearProperty("qimei.url")
    }

    @Test
    fun appGetsTheQimeiPairThroughTheWrapper() {
        val app = RuntimeEnvironment.getApplication()
        HiveTestEnv.setMtpContext()
        System.setProperty("qimei.url", QimeiServer.start(0))
        // as App.initServiceCenter does
        startServiceCenter(app)
        Furion.awakenSDKService(app, { Parameters() }) {
            prescription { did { } }
        }
        // as the app's requests do (HiveApi.buildQImeiParams): ask until the pair is there
        val deadline = System.currentTimeMillis() + 10_000
        var qImei = HuyaDidSdk.getInstance().qImei
        while (qImei.size < 2 && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(100)
            qImei = HuyaDidSdk.getInstance().qImei
        }
        assertTrue(Furion.isSDKInitDone(IDeviceIDSDKWrapper::class.java))
        assertEquals(16, qImei[0].length)
        assertEquals(36, qImei[1].length)
        assertEquals(qImei, Furion.getSDKService(IDeviceIDSDKWrapper::class.java)!!.getQimei())
        val sp = app.getSharedPreferences(HuyaDidSdk.SP_NAME, Context.MODE_PRIVATE)
        assertEquals(qImei[1], String(Base64.decodeString(sp.getString("q36", "")!!)))
        assertEquals("", HuyaDidSdk.getInstance().oaid)
    }
}
