/*
 * Each test points the SDK at a local HttpServer that records every request body posted to /m.gif
 * and answers with whatever status the test has set. The SDK is set up again in each test with
 * init, passing a supplier whose value is later checked as the uid of each event. The first test
 * checks that events are gated by tracking and sent as one batch. The second makes one send fail
 * and checks that the next flush sends the same body again. tearDown turns tracking off and stops
 * the server, so the next test starts with tracking off.
 */
package com.dallevex.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dallevex.statistics.core.StatisticsContent;
import com.dallevex.statistics.core.StatisticsOption;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Page views and clicks the app reports are queued with the common fields and posted in one
 * batch; nothing is recorded while tracking is off (before consent), and a batch that fails to
 * send stays queued.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveStaticsicsSdkTest {
    /**
     * The handler runs on the server's own thread while the test thread reads the list, so a
     * thread-safe list is used.
     */
    private final List<String> bodies = new CopyOnWriteArrayList<>();
    private HttpServer server;
    /**
     * The handler reads this for every response, so a test can change it between flushes: 500
     * makes a send fail, 200 lets it succeed.
     */
    private int status = 200;

    private String startServer() throws Exception {
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default; the URL
        // returned below is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/m.gif", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // The whole body is read before the reply, so it is recorded by the time the SDK's
                // request completes. The assertions right after flush() depend on that.
                bodies.add(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // A length of -1 sends no response body; only the status matters to the SDK.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m.gif";
    }

    @After
    public void tearDown() {
        // Tracking is static SDK state, so it is switched off here; otherwise it would carry over
        // into the next test.
        LiveStaticsicsSdk.setTrackingEnabled(false);
        if (server != null) server.stop(0);
    }

    @Test
    public void eventsGoOutInOneBatchOnlyWhileTracking() throws Exception {
        String url = startServer();
        // The supplier returns 42, which the test later expects as the "uid" of the posted event.
        LiveStaticsicsSdk.init(RuntimeEnvironment.getApplication(),
                new StatisticsOption("app1", "official", "1.0", "pas").setReportUrl(url), () -> 42L);

        // Tracking is off at this point, so this event must be dropped and the flush below must
        // post nothing.
        LiveStaticsicsSdk.reportEvent("pageview/page", "页面访问", "", (java.util.Map<String, String>) null,
                new StatisticsContent().put("curpage", "before consent"));
        LiveStaticsicsSdk.flush();
        assertTrue(bodies.isEmpty());

        // guid and launch source are set before the events are reported, so both events carry them
        // as common fields.
        LiveStaticsicsSdk.setTrackingEnabled(true);
        LiveStaticsicsSdk.setGuid("g-1");
        LiveStaticsicsSdk.setLaunchSource("桌面打开");
        LiveStaticsicsSdk.reportEvent("click/grant", "点击授权按钮", "",
                Collections.singletonMap("button_name", "agree"), new StatisticsContent());
        LiveStaticsicsSdk.reportEvent("pageview/page", "页面访问", "", (java.util.Map<String, String>) null,
                new StatisticsContent().put("curpage", "home"));
        LiveStaticsicsSdk.flush();

        // Two reportEvent calls followed by one flush must give exactly one request that holds
        // both events.
        assertEquals(1, bodies.size());
        JSONObject body = new JSONObject(bodies.get(0));
        assertEquals("app1", body.getString("appid"));
        JSONArray events = body.getJSONArray("events");
        assertEquals(2, events.length());
        assertEquals("click/grant", events.getJSONObject(0).getString("eid"));
        // The extras map is sent as a JSON string in the "extra" field, not as a nested object.
        assertEquals("{\"button_name\":\"agree\"}", events.getJSONObject(0).getString("extra"));
        assertEquals("g-1", events.getJSONObject(0).getString("guid"));
        assertEquals(42, events.getJSONObject(0).getLong("uid"));
        // The common launch source and the page view's own "curpage" content are both checked on
        // the second event.
        assertEquals("桌面打开", events.getJSONObject(1).getString("launch_source"));
        assertEquals("home", events.getJSONObject(1).getString("curpage"));
    }

    @Test
    public void failedBatchIsSentAgainNextTime() throws Exception {
        String url = startServer();
        LiveStaticsicsSdk.init(RuntimeEnvironment.getApplication(),
                new StatisticsOption("app1", "official", "1.0", "pas").setReportUrl(url), () -> 0L);
        LiveStaticsicsSdk.setTrackingEnabled(true);
        // This status makes the first flush fail, so the queued event has to survive it.
        status = 500;
        LiveStaticsicsSdk.reportContent(new StatisticsContent().put("eid", "click/a"));
        LiveStaticsicsSdk.flush();
        status = 200;
        LiveStaticsicsSdk.flush();

        // One body from the failed try and one from the retry. Equal bodies show that the same
        // batch was sent again, with nothing added or lost.
        assertEquals(2, bodies.size());
        assertEquals(bodies.get(0), bodies.get(1));
    }
}
