package com.dallevex.mtp.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.dallevex.hive.App;
import com.dallevex.hive.HiveTestEnv;
import com.dallevex.mtp.crash.wrapper.impl.CrashCfgMgr;
import com.dallevex.mtp.crashreport.systemexit.SystemExitMonitor;
import com.dallevex.mtp.encrypt.HyEncrypt;
import com.sun.net.httpserver.HttpServer;

import hivestub.HiveServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Java crash is caught, stored in the crash database before anything is sent, and posted to
 * the crash host that the crash_cfg preferences name; a record the server did not accept stays
 * stored for the next start. In the started app, activities the previous run left unpaused are
 * reported as a system exit.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CrashReportTest {
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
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
        CrashCfgMgr.Companion.saveCrashHost(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        server.stop(0);
        HiveServer.stop();
    }

    @Test
    public void crashIsStoredThenSentToConfiguredHost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a device always has a native library folder; the crash library is not in it
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();

        // what CrashWrapper.init does with the saved hosts
        CrashReport.setServerHost(new ServerCfg().setCrashHost(CrashCfgMgr.Companion.getCrashHost(app))
                .setAnrHost(CrashCfgMgr.Companion.getAnrHost(app))
                .setDauHost(CrashCfgMgr.Companion.getDauHost(app)).setTestEnv(false));
        CrashReport.init(app, "crash-app", "official");

        crashInWorker("boom in worker");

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

    @Test
    public void withNoKeySetAnUploadIsNotEncrypted() {
        String key = System.clearProperty("crash.encrypt.key");
        try {
            // no key held in the code takes the setting's place
            assertNull(HyEncrypt.encrypt(RuntimeEnvironment.getApplication(), null,
                    "crash".getBytes(StandardCharsets.UTF_8)));
        } finally {
            if (key != null) {
                System.setProperty("crash.encrypt.key", key);
            }
        }
    }

    @Test
    public void crashIsStoredWhenUserLogFileIsNull() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        CrashReport.setServerHost(new ServerCfg().setCrashHost(CrashCfgMgr.Companion.getCrashHost(app)).setTestEnv(false));
        CrashReport.setUserLogFile(null);
        // init chains the handler it finds, which is kept for the other cases
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        try {
            CrashReport.init(app, "crash-app", "official");
            crashInWorker("boom with no user log");
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
            CrashReport.setUserLogFile("");
        }

        List<CrashInfo> stored = new ReportDB<CrashInfo>(app, "CrashDB_crash-app").getAll();
        assertFalse(stored.isEmpty());
        assertTrue(stored.get(0).description.contains("boom with no user log"));
    }

    /** A worker thread that dies of an uncaught exception with this message. */
    private static void crashInWorker(String message) throws InterruptedException {
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(message);
        }, "worker");
        worker.start();
        worker.join();
    }

    @Test
    // a sandbox of its own: Furion starts once per sandbox
    @Config(application = App.class, instrumentedPackages = "com.dallevex.mtp.crashreport.systemexit")
    public void startedAppReportsSystemExitOfPreviousRun() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CrashCfgMgr.Companion.saveSystemExitOn(app, true);
        // the previous run ended with an activity resumed
        SystemExitMonitor.setLastCnt(app, 1);
        HiveTestEnv.startApp();
        HiveTestEnv.settleUntil(() -> !requests.isEmpty());
        assertTrue(requests.toString(), requests.get(0).startsWith("/crash/reporting\n"));
        // the host did not accept it: the record, as it was sent (encrypted), stays stored
        CrashInfo exit = new ReportDB<CrashInfo>(app, "CustomErrorDb" + ReportUtils.getAppId()).getAll().get(0);
        assertTrue(exit.nyyData, exit.nyyData.contains("\"error_reason\":\"activity count=1\""));

        // this run counts its resumed activity
        Robolectric.buildActivity(Activity.class).setup();
        try (DataInputStream in = new DataInputStream(new FileInputStream(new File(app.getFilesDir(), "mtp_crash_system_exit_cfg")))) {
            assertEquals(1, in.readInt());
        }
    }
}
