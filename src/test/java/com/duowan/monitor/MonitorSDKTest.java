/*
 * Checks the monitor SDK's report path against a local HttpServer bound to a free port. A metric
 * handed in through MTPApi or a MonitorSDKCompat instance is cached in a database named after the
 * instance. It is POSTed as a WUP packet once the Robolectric main looper is advanced past the
 * save and report delays, and the test decodes the body. waitForRows polls the cache table to tell
 * whether rows were removed after a 200 answer or kept with their send counts after a 503. The
 * last test feeds two exit records to the shadow ActivityManager and captures the appexit metrics
 * the collector produces through a filter on the default instance.
 */
package com.duowan.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.ApplicationExitInfo;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dallevex.data.MonitorReqData;
import com.dallevex.mtp.api.MTPApi;
import com.duowan.jce.wup.UniPacket;
import com.duowan.monitor.collector.AppExitCollector;
import com.duowan.monitor.jce.Dimension;
import com.duowan.monitor.jce.MetricDetail;
import com.duowan.monitor.jce.MetricDetailSet;
import com.duowan.monitor.jce.UserId;
import com.sun.net.httpserver.HttpServer;
import com.synolix.androidBridge.mtp.IMTPListenerImpl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * A metric requested through the monitor API that IMTPListenerImpl plants reaches MonitorSDK and
 * goes out in the WUP batch (metric/reportDetailV2, MetricDetailSet under tReq) POSTed to the
 * configured service URL, with the user and app id of the config; it leaves the cache once the
 * server took it, and stays there when the send failed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitorSDKTest {
    /**
     * Started per test and stopped in tearDown with no delay, so each test's port is released.
     */
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    @Test
    public void requestedMetricIsSentInTheReportBatch() throws Exception {
        BlockingQueue<byte[]> bodies = new LinkedBlockingQueue<>();
        // Port 0 lets the system pick a free port; a backlog of 0 uses the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(in.readAllBytes());
            }
            // A length of -1 tells HttpServer the response has no body; the status 200 is what
            // counts as success.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // a device always has a native library folder; the crash library is not in it
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        // the APM wrapper's init, its service URL set to this machine
        MonitorSDK.init(new MonitorSDK.MonitorConfig(app, "hive", "http://127.0.0.1:1/config",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/",
                () -> new UserId(7L, "guid-1", "token-1", "ua-1")));
        // The built listener is discarded; only its side effect of planting the monitor that
        // MTPApi.MONITOR uses matters.
        new IMTPListenerImpl.Builder().context(app).appid("hive").guid("guid-1").mid("mid-1").build();

        MonitorReqData data = new MonitorReqData();
        data.name = "hive.startup";
        data.timestamp = System.currentTimeMillis();
        data.dimensions.add(new MonitorReqData.DimensionWrapper("page", "home"));
        data.fields.add(new MonitorReqData.FieldWrapper("cost", 120));
        MTPApi.MONITOR.request(data);
        // past the save (1 s) and the report interval (10 s)
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

        // The send happens off the test thread, so the body is awaited for up to 10 s rather than
        // read at once.
        byte[] body = bodies.poll(10, TimeUnit.SECONDS);
        assertNotNull("no report was sent", body);
        UniPacket packet = new UniPacket();
        packet.decode(body);
        assertEquals("metric", packet.getServantName());
        assertEquals("reportDetailV2", packet.getFuncName());
        MetricDetailSet set = packet.getByClass("tReq", new MetricDetailSet());
        assertEquals("hive", set.sAppId);
        assertEquals(7L, set.tId.lUid);
        MetricDetail sent = set.vMetricDetail.get(0);
        assertEquals("hive.startup", sent.sMetricName);
        assertEquals("home", sent.vDimension.get(0).sValue);
        // The field was given as int 120 and comes back as the double fValue 120.0, compared with
        // zero tolerance.
        assertEquals(120.0, sent.vField.get(0).fValue, 0);
        // the server took it: it leaves the cache
        assertEquals("", waitForRows(app, "default_huya_monitors", String::isEmpty));
    }

    @Test
    public void metricOfAFailedSendStaysCached() throws Exception {
        BlockingQueue<byte[]> bodies = new LinkedBlockingQueue<>();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                bodies.add(in.readAllBytes());
            }
            // A 503 answer makes the send count as failed, so the metric must stay cached.
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // A named instance keeps its cache in its own database, separate from the default instance
        // used above.
        MonitorSDKCompat monitor = MonitorSDKCompat.getInstanceByName("retry");
        monitor.init(new MonitorSDK.MonitorConfig(app, "hive", "http://127.0.0.1:1/config",
                "http://127.0.0.1:" + server.getAddress().getPort() + "/",
                () -> new UserId(7L, "guid-1", "token-1", "ua-1")), "retry");
        monitor.reportMetricDetail(new MetricDetail("hive.startup", System.currentTimeMillis(),
                new ArrayList<>(), new ArrayList<>(), new ArrayList<>()));
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS);

        assertNotNull("no report was sent", bodies.poll(10, TimeUnit.SECONDS));
        // kept on disk, each marked as sent once without success, for the next start's history
        // report (beside the metric, the counts the earlier monitor left went in the same send)
        String rows = waitForRows(app, "retry_huya_monitors",
                r -> !r.isEmpty() && r.replace("1,0;", "").isEmpty());
        // Repeats the predicate so that a timeout fails with the rows actually read as the
        // message.
        assertTrue(rows, !rows.isEmpty() && rows.replace("1,0;", "").isEmpty());
    }

    @Test
    public void appExitIsReportedWithItsOwnTrace() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowActivityManager am = shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE));
        am.addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(app.getPackageName()).setPid(101).setTimestamp(1000L)
                .setReason(ApplicationExitInfo.REASON_ANR).setDescription("anr")
                .setTraceInputStream(new ByteArrayInputStream("main thread blocked".getBytes())).build());
        am.addApplicationExitInfo(ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder()
                .setProcessName(app.getPackageName()).setPid(102).setTimestamp(2000L)
                .setReason(ApplicationExitInfo.REASON_CRASH).setDescription("crash").build());
        // description -> trace of each appexit metric
        Map<String, String> traces = new HashMap<>();
        // Records the description→trace pair of each appexit metric; the filter returns true only
        // for those metrics.
        MonitorSDKCompat.getDefaultInstance().setFilter(detail -> {
            if (!detail.sMetricName.equals("hymtp.apm.client.appexit")) return false;
            Map<String, String> dims = new HashMap<>();
            for (Dimension d : detail.vDimension) dims.put(d.sName, d.sValue);
            traces.put(dims.get("description"), dims.get("trace"));
            return true;
        });
        try {
            new AppExitCollector(app).collectExitInfo(app);
        } finally {
            // Cleared in finally so the filter cannot leak into other tests using the default
            // instance.
            MonitorSDKCompat.getDefaultInstance().setFilter(null);
        }
        assertEquals("main thread blocked", traces.get("anr"));
        // A record without a trace stream yields the string "null" as its trace dimension.
        assertEquals("null", traces.get("crash"));
    }

    /**
     * The cache's rows as "sendCount,isSuccess;" each, once they read as expected or 10 s passed.
     */
    private static String waitForRows(Application app, String db, Predicate<String> expected)
            throws InterruptedException {
        // Starting from null makes the loop read the table at least once.
        String rows = null;
        long deadline = System.currentTimeMillis() + 10_000;
        // Stops when the predicate holds or after 10 s, and returns the last rows read even if
        // they never matched.
        while ((rows == null || !expected.test(rows)) && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
            StringBuilder read = new StringBuilder();
            // The database is opened read-only on each pass and closed by try-with-resources, so
            // the SDK's own writes are seen fresh.
            try (SQLiteDatabase sql = SQLiteDatabase.openDatabase(app.getDatabasePath(db).getPath(),
                    null, SQLiteDatabase.OPEN_READONLY);
                 Cursor cursor = sql.rawQuery("SELECT sendCount, isSuccess FROM metric_data", null)) {
                while (cursor.moveToNext()) {
                    // Each row becomes "sendCount,isSuccess;", for example "1,0;" for one failed
                    // send.
                    read.append(cursor.getInt(0)).append(',').append(cursor.getInt(1)).append(';');
                }
            }
            rows = read.toString();
        }
        return rows;
    }
}
