package com.dallevex.mtp.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dallevex.mtp.crash.wrapper.impl.CrashCfgMgr;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Java crash is caught, stored in the crash database before anything is sent, and posted to
 * the crash host that the crash_cfg preferences name; a record the server did not accept stays
 * stored for the next start.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportTest {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    @Test
    public void crashIsStoredThenSentToConfiguredHost() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                requests.add(exchange.getRequestURI().getPath() + "\n"
                        + new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // a device always has a native library folder; the crash library is not in it
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        CrashCfgMgr.Companion.saveCrashHost(app, "http://127.0.0.1:" + server.getAddress().getPort());

        // what CrashWrapper.init does with the saved hosts
        CrashReport.setServerHost(new ServerCfg().setCrashHost(CrashCfgMgr.Companion.getCrashHost(app))
                .setAnrHost(CrashCfgMgr.Companion.getAnrHost(app))
                .setDauHost(CrashCfgMgr.Companion.getDauHost(app)).setTestEnv(false));
        CrashReport.init(app, "crash-app", "official");

        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in worker");
        }, "worker");
        worker.start();
        worker.join();

        List<CrashInfo> stored = new ReportDB<CrashInfo>(app, "CrashDB_crash-app").getAll();
        assertEquals(1, stored.size());
        CrashInfo crash = stored.get(0);
        assertTrue(crash.description.contains("boom in worker"));

        long deadline = System.currentTimeMillis() + 10_000;
        while (requests.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        String first = requests.get(0);
        assertTrue(first, first.startsWith("/crash/reporting\n"));
        assertTrue(first.contains("crash-app"));
        assertTrue(first.contains(crash.crashId));
    }
}
