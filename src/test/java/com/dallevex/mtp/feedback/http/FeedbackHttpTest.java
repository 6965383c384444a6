/*
 * Checks two paths of the feedback SDK's HTTP layer against local servers. setUp sets the Mtp
 * context, starts the stub HiveServer on a free port, points feedback.server.url at it and
 * registers an init callback in FeedbackTransfer under the same key the request objects are built
 * with. The first test moves the URL to a path the stub does not serve and expects the error
 * callback; the second runs DownloadTask against a JDK HttpServer that answers late, pumping the
 * main looper until the result arrives.
 */
package com.dallevex.mtp.feedback.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dallevex.hive.HiveTestEnv;
import com.android.volley.VolleyError;

import com.dallevex.mtp.data.exception.DataException;
import com.dallevex.mtp.feedback.api.FeedbackInitCallback;
import com.dallevex.mtp.feedback.api.FeedbackInitInfo;
import com.dallevex.mtp.feedback.protocol.func.DownloadTask;
import com.dallevex.mtp.feedback.protocol.func.GetUploadLogRange;
import com.dallevex.mtp.feedback.protocol.rsp.LogUploadRangeRsp;
import com.dallevex.mtp.feedback.utils.FeedbackTransfer;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import hivestub.HiveServer;

/**
 * The feedback SDK's JSON calls go through MtpVolleyTransporter to the feedback server replacement
 * at feedback.server.url; a failed call comes back as a DataException.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FeedbackHttpTest {
    /**
     * Shared by the FeedbackTransfer registration and each request so both reach the same SDK
     * instance.
     */
    private static final String KEY = "fbt";
    private int port;

    @Before
    public void setUp() throws Exception {
        HiveTestEnv.setMtpContext();
        // Port 0 lets the OS pick a free port; it is kept so a test can build a different URL on
        // the same server.
        port = HiveServer.start(0);
        // A JVM-wide system property, so tearDown clears it to keep it from reaching later tests.
        System.setProperty("feedback.server.url", "http://127.0.0.1:" + port);
        FeedbackInitInfo info = new FeedbackInitInfo();
        info.appId = "hive";
        info.deviceType = "android";
        // Every answer is a fixed value; getInstanceKey returns KEY to match the key the callback
        // is registered under.
        FeedbackTransfer.getInstance(KEY).setInitCallback(new FeedbackInitCallback() {
            @Override
            public String getInstanceKey() {
                return KEY;
            }

            @Override
            public FeedbackInitInfo getInitInfo() {
                return info;
            }

            @Override
            public String getDeviceId() {
                return "device";
            }

            @Override
            public long getUid() {
                return 1001;
            }

            @Override
            public boolean isInter() {
                return false;
            }
        });
    }

    @After
    public void tearDown() {
        HiveServer.stop();
        System.clearProperty("feedback.server.url");
    }

    @Test
    public void serverErrorEndsInOnError() throws Exception {
        // Overrides the URL from setUp: with "/missing" appended, the call goes to a path the stub
        // has no answer for.
        System.setProperty("feedback.server.url", "http://127.0.0.1:" + port + "/missing");
        // Completed by either callback, so an unexpected success fails the instanceof check below
        // instead of timing out.
        CompletableFuture<Object> result = new CompletableFuture<>();
        new GetUploadLogRange(KEY, "1") {
            @Override
            public void onResponse(LogUploadRangeRsp rsp, boolean isCache) {
                result.complete(rsp);
            }

            @Override
            public void onError(DataException e, boolean isCache) {
                result.complete(e);
            }
        }.execute();

        // Bounded at 10 seconds so a call that never calls back fails the test.
        Object outcome = result.get(10, TimeUnit.SECONDS);
        assertTrue(String.valueOf(outcome), outcome instanceof DataException);
        // The failure reaches the caller as a DataException whose cause is the Volley error.
        assertTrue(((DataException) outcome).getCause() instanceof VolleyError);
    }

    /** A multipart call that sets no read timeout of its own waits out a server slower than six seconds. */
    @Test
    public void downloadTaskWaitsForASlowServer() throws Exception {
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            try {
                // An interrupt is swallowed so the reply is still sent after the sleep.
                Thread.sleep(6500);
            } catch (InterruptedException ignored) {
            }
            // The declared length of 2 matches the two bytes of "ok".
            exchange.sendResponseHeaders(200, 2);
            exchange.getResponseBody().write("ok".getBytes());
            exchange.close();
        });
        slow.start();
        try {
            CompletableFuture<String> result = new CompletableFuture<>();
            new DownloadTask("http://127.0.0.1:" + slow.getAddress().getPort() + "/") {
                @Override
                protected void onResponse(boolean success, BoundaryFunction.RequestParams params, String message) {
                    result.complete(success + " " + message);
                }
            }.runPost(new BoundaryFunction.RequestParams());
            // At most 600 rounds of 50 ms, about 30 seconds; idling the main looper each round
            // runs any callback posted to it.
            for (int i = 0; i < 600 && !result.isDone(); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper();
            }
            // getNow(null) gives null if the task never finished, which fails against "true ok".
            assertEquals("true ok", result.getNow(null));
        } finally {
            // Stopped in finally so the port is freed even when the assertion fails.
            slow.stop(0);
        }
    }
}
