package com.synolix.androidBridge.mtp;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dallevex.hive.HiveTestEnv;
import com.dallevex.mtp.crash.wrapper.api.ICrashWrapper;
import com.dallevex.mtp.crash.wrapper.impl.CrashCfgMgr;
import com.dallevex.mtp.crashreport.CrashInfo;
import com.dallevex.mtp.crashreport.ReportDB;
import com.dallevex.mtp.crashreport.ReportUtils;
import com.dallevex.mtp.furion.core.Furion;
import com.sun.net.httpserver.HttpServer;
import com.synolix.androidBridge.channel.AsyncBinaryMessenger;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * In the started app, a Dart exception reported on hyMTPChannel (reportException, the tag and
 * the message) reaches the listener App.initFlutter hands HyFlutter (IMTPListenerImpl), which sends
 * it as a custom error of the crash SDK to the crash host, its name and reason in the record.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the framework (Furion) starts once per process.
@Config(instrumentedPackages = "com.dallevex.mtp.crashreport.customerror")
public class MTPChannelTest {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
        HiveServer.stop();
    }

    @Test
    public void dartExceptionIsSentAsCustomError() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                in.readAllBytes();
            }
            requests.add(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        CrashCfgMgr.Companion.saveCrashHost(app, "http://127.0.0.1:" + server.getAddress().getPort());
        HiveTestEnv.startApp();
        HiveTestEnv.settleUntil(() -> Furion.isSDKInitDone(ICrashWrapper.class));

        // as the FFI library hands a Dart call on
        Method handle = AsyncBinaryMessenger.class.getDeclaredMethod("handleMessage", String.class, String.class,
                String.class, String.class, String.class, ByteBuffer.class, long.class);
        handle.setAccessible(true);
        handle.invoke(null, "hyMTPChannel", "reportException", "dart_error", "Null check operator used on a null value", null, null, 1L);

        HiveTestEnv.settleUntil(() -> !requests.isEmpty());
        assertTrue(requests.toString(), requests.contains("/crash/reporting"));
        // the host did not accept it: the record, as it was sent (encrypted), stays stored
        CrashInfo error = new ReportDB<CrashInfo>(app, "CustomErrorDb" + ReportUtils.getAppId()).getAll().get(0);
        assertTrue(error.nyyData, error.nyyData.contains("\"error_name\":\"dart_error\""));
        assertTrue(error.nyyData, error.nyyData.contains("\"error_reason\":\"Null check operator used on a null value\""));
    }
}
