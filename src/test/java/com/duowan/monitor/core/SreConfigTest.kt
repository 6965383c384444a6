package com.duowan.monitor.core

import android.app.Application
import com.dallevex.hive.HiveTestEnv
import com.dallevex.mtp.dynamicconfig.DynamicConfigManager
import com.dallevex.mtp.furion.core.Furion
import com.dallevex.mtp.furion.core.Parameters
import com.dallevex.mtp.furion.startServiceCenter
import com.dallevex.mtp.furiondsl.core.prescription
import com.dallevex.mtp.furiondsl.dynamicConfig
import com.duowan.jce.wup.UniPacket
import com.duowan.monitor.MonitorSDK
import com.duowan.monitor.jce.MetricDetailSet
import com.duowan.monitor.jce.UserId
import com.sun.net.httpserver.HttpServer
import hivestub.HiveServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The monitor takes its collectors' switches from the dynamic config (SreConfigLoader): the
 * server's "monitor.memory_enabled" turns the memory collector on, whose readings go out in the
 * next report batch.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own: Furion, NS and the default monitor start once per process.
@Config(application = Application::class, instrumentedPackages = ["com.duowan.monitor.core"])
class SreConfigTest {
    private var server: HttpServer? = null

    @After
    fun tearDown() {
        HiveServer.stop()
        server?.stop(0)
    }

    @Test
    fun serverSwitchTurnsTheMemoryCollectorOn() {
        val app = RuntimeEnvironment.getApplication()
        HiveTestEnv.startNS()
        val bodies = LinkedBlockingQueue<ByteArray>()
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                exchange.requestBody.use { bodies.add(it.readBytes()) }
                exchange.sendResponseHeaders(200, -1)
                exchange.close()
            }
            start()
        }
        // as App.initServiceCenter does; Furion starts the dynamic config the monitor depends on
        startServiceCenter(app)
        Furion.awakenSDKService(app, { Parameters() }) {
            prescription { dynamicConfig { } }
        }
        // the APM wrapper's init, its service URL set to this machine
        MonitorSDK.init(MonitorSDK.MonitorConfig(app, "hive", "http://127.0.0.1:1/config",
                "http://127.0.0.1:${server!!.address.port}/") { UserId(7L, "guid-1", "token-1", "ua-1") })
        // the config's answer, then a collector period (1 min) and a report interval (10 s)
        var deadline = System.currentTimeMillis() + 10_000
        while (DynamicConfigManager.getInstance("hive").paramsConfig.map["monitor.memory_enabled"] != "1" &&
            System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }
        var memory = false
        deadline = System.currentTimeMillis() + 30_000
        while (!memory && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            val body = bodies.poll(50, TimeUnit.MILLISECONDS) ?: continue
            val packet = UniPacket()
            packet.decode(body)
            memory = packet.getByClass("tReq", MetricDetailSet()).vMetricDetail.any { it.sMetricName == "performance.memory" }
        }
        assertTrue("no memory reading was sent", memory)
    }
}
