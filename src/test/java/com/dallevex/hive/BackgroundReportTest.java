/*
 * Starts the app against a local HTTP server that records every request's path and body. The crash
 * host and the statistics URL are pointed at that server before HiveTestEnv.startApp. A ReportUtil
 * click must reach /m.gif, and an uncaught exception on a new thread must reach /crash/reporting.
 * Each check is polled with settleUntil and then asserted, with the recorded requests as the
 * failure message.
 */
package com.dallevex.hive;

import static com.dallevex.hive.HiveTestEnv.settleUntil;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dallevex.feedback.ReportUtil;
import com.dallevex.mtp.crash.wrapper.api.ICrashWrapper;
import com.dallevex.mtp.crash.wrapper.impl.CrashCfgMgr;
import com.dallevex.mtp.furion.core.Furion;
import com.dallevex.mtp.wrapper.apm.statistics.wrapper.api.IApmStatisticsWrapper;
import com.dallevex.statistics.LiveStaticsicsSdk;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
 * In the started app (consent given), ApmStatisticsWrapper's statistics send what the
 * screens report through ReportUtil to the statistics URL, and CrashWrapper's crash SDK posts an
 * uncaught crash to the crash host that crash_cfg names.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the framework (Furion) starts once per process.
@Config(instrumentedPackages = "com.dallevex.mtp.wrapper.apm")
public class BackgroundReportTest {
    /**
     * The server's handler threads add entries while the test thread reads them, hence a
     * concurrent list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        HiveServer.stop();
        System.clearProperty("feedback.server.url");
        System.clearProperty("statistics.report.url");
    }

    @Test
    public void startedAppSendsStatisticsAndCrashes() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // Each entry is the path, a newline, then the body. ISO-8859-1 maps every byte to
                // one char, so any body decodes without loss.
                requests.add(exchange.getRequestURI().getPath() + "\n"
                        + new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            }
            // -1 means a 200 with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        Application app = RuntimeEnvironment.getApplication();
        // Both endpoints are set before the app starts its SDKs.
        CrashCfgMgr.Companion.saveCrashHost(app, base);
        System.setProperty("statistics.report.url", base + "/m.gif");
        HiveTestEnv.startApp();
        settleUntil(() -> Furion.isSDKInitDone(ICrashWrapper.class) && Furion.isSDKInitDone(IApmStatisticsWrapper.class));

        // as a screen reports a click
        ReportUtil.report("click/share", "点击分享", "live", "bottom");
        // ReportUtil queues off the caller's thread; the batch goes out on flush
        settleUntil(() -> {
            // Flushing on each poll pushes out whatever ReportUtil has queued so far.
            LiveStaticsicsSdk.flush();
            return sent("/m.gif\n", "\"curlocation\":\"bottom\"");
        });
        assertTrue(requests.toString(), sent("/m.gif\n", "\"curlocation\":\"bottom\""));

        // The exception is left uncaught on a fresh thread, so it reaches the default
        // uncaught-exception handler, not the test.
        Thread worker = new Thread(() -> {
            throw new IllegalStateException("boom in the started app");
        }, "worker");
        worker.start();
        // join returns once the thread has died, after its uncaught-exception handler has run.
        worker.join();
        // The empty text matches any body, so only the path is checked.
        settleUntil(() -> sent("/crash/reporting\n", ""));
        assertTrue(requests.toString(), sent("/crash/reporting\n", ""));
    }

    /**
     * Matches on the path prefix, including the newline, so /m.gif does not also match longer
     * paths.
     */
    private boolean sent(String path, String text) {
        return requests.stream().anyMatch(r -> r.startsWith(path) && r.contains(text));
    }
}
