/*
 * Exercises the NS layer against local servers: DNS lookups, getInitConfig calls through the
 * huyahiveUI interface, cancellation, switching the link's host, and group pushes over the long
 * link. Helpers hold the state each test builds on: useHost re-points NS at a port, serve starts a
 * JDK HttpServer that answers every request with one encoded UniPacket after delayMs, await turns
 * a call's callbacks into a single value, listen collects pushes and group joins or leaves a
 * group. HiveServer acts as the link server in the push tests, and tearDown stops both servers.
 */
package com.dallevex.mtp.hyns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dallevex.hysignal.core.HySignalClient;
import com.dallevex.mtp.hyns.api.NSDnsApi;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;
import com.dallevex.mtp.hyns.api.NSRegisterApi;
import com.dallevex.mtp.hyns.hysignal.HalConfigWrapper;
import com.dallevex.mtp.hyns.wup.WupError;
import com.duowan.huyahive.BaseReq;
import com.duowan.huyahive.GetInitConfigReq;
import com.duowan.huyahive.GetInitConfigRsp;
import com.duowan.huyahive.InitConfig;
import com.duowan.huyahive.api.huyahiveUI;
import com.duowan.jce.wup.UniPacket;
import com.duowan.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import hivestub.HiveServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NSTest {

    /**
     * Null until serve runs, which is why tearDown checks it.
     */
    private HttpServer http;
    /**
     * Volatile because the test thread writes it and the server's handler threads read it.
     */
    private volatile long delayMs;

    /** Points NS at 127.0.0.1:port, as the hyHalConfig setting does through NSWrapper. */
    private static void useHost(int port) {
        // Each call replaces the host set before, so a test can switch hosts while the link is
        // running.
        NSEasy.initNSSignal(new HalConfigWrapper.Builder(RuntimeEnvironment.getApplication())
                .setEnableProxy(true, "127.0.0.1", port)
                .build(), false, false);
    }

    /** A server that answers each request with the packet. */
    private int serve(UniPacket reply) throws Exception {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // connections side by side: NS's long link, pointed here too, never sends a request line
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                // The request body is read to its end and discarded; only the reply matters here.
                in.transferTo(new ByteArrayOutputStream());
            }
            try {
                // delayMs is 0 unless a test sets it, so the reply goes out at once except in the
                // cancel test.
                Thread.sleep(delayMs);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            byte[] bytes = reply.encode();
            // A fixed length equal to the encoded packet's size.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        http.start();
        return http.getAddress().getPort();
    }

    /**
     * The packet names the servant and function of getInitConfig; the entry under the empty name
     * carries the return code, which the error test reads back as the WupError code, and tRsp
     * carries the response struct.
     */
    private static UniPacket reply(int code, JceStruct rsp) {
        UniPacket packet = new UniPacket(true);
        packet.setServantName("hiwan_hiveui");
        packet.setFuncName("getInitConfig");
        packet.put("", code);
        packet.put("tRsp", rsp);
        return packet;
    }

    /** Enqueues the call and gives back its data, its NSException or "cancelled". */
    private static <T> Object await(NSCall<T> call, long cancelAfterMs) throws Exception {
        // The callback runs on another thread; the reference and latch carry its single outcome
        // back to the test thread.
        AtomicReference<Object> outcome = new AtomicReference<>();
        CountDownLatch done = new CountDownLatch(1);
        call.enqueue(new NSCallback<T>() {
            @Override
            public void onResponse(NSResponse<T> response) {
                outcome.set(response.getData());
                done.countDown();
            }

            @Override
            public void onError(NSException e) {
                outcome.set(e);
                done.countDown();
            }

            @Override
            public void onCancelled() {
                outcome.set("cancelled");
                done.countDown();
            }
        }, new NSSettings.Builder().timeOut(5000).build());
        // A cancelAfterMs of 0 means the call is left to finish on its own.
        if (cancelAfterMs > 0) {
            Thread.sleep(cancelAfterMs);
            call.cancel();
        }
        // The 10 second wait is longer than the 5 second timeout, so a call that times out still
        // reports before the assertion gives up.
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return outcome.get();
    }

    private static BlockingQueue<NSLongLinkApi.HySignalMessage> listen() {
        BlockingQueue<NSLongLinkApi.HySignalMessage> pushes = new LinkedBlockingQueue<>();
        NS.get(NSLongLinkApi.class).addPushListener(new NSLongLinkApi.PushListener() {
            @Override
            public void onLinkStateChange(int state) {
            }

            @Override
            public void onPush(NSLongLinkApi.HySignalMessage message) {
                pushes.add(message);
            }
        });
        return pushes;
    }

    /** Joins (or leaves) the group and waits for the link's answer. */
    private static void group(String group, boolean join) throws Exception {
        // The failure callbacks do nothing, so a failed join or leave shows up as the latch wait
        // running out.
        CountDownLatch done = new CountDownLatch(1);
        if (join) {
            NS.get(NSRegisterApi.class).registerGroup(Collections.singletonList(group), new NSRegisterApi.RegisterPushMsgListener() {
                @Override
                public void onRegisterSucceed(NSRegisterApi.RegistResultInfo msg) {
                    done.countDown();
                }

                @Override
                public void onRegisterFailed(NSRegisterApi.RegistResultInfo msg) {
                }
            });
        } else {
            NS.get(NSRegisterApi.class).unRegisterGroup(Collections.singletonList(group), new NSRegisterApi.UnRegisterPushMsgListener() {
                @Override
                public void onUnRegisterSucceed(NSRegisterApi.RegistResultInfo msg) {
                    done.countDown();
                }

                @Override
                public void onUnRegisterFailed(NSRegisterApi.RegistResultInfo msg) {
                }
            });
        }
        assertTrue(done.await(10, TimeUnit.SECONDS));
    }

    private static NSCall<GetInitConfigRsp> getInitConfig(long udbId) {
        GetInitConfigReq req = new GetInitConfigReq();
        req.baseReq = new BaseReq();
        req.baseReq.udbId = udbId;
        return NS.get(huyahiveUI.class).getInitConfig(req);
    }

    @After
    public void tearDown() {
        if (http != null) {
            http.stop(0);
        }
        HiveServer.stop();
    }

    @Test
    public void hostNamesResolveAndAnUnknownOneGivesNoAddress() {
        // localhost resolves to at least one address; a name under .invalid never resolves and
        // yields an empty array rather than null.
        assertTrue(NS.get(NSDnsApi.class).getHostByName("localhost", 3000, true).length > 0);
        assertEquals(0, NS.get(NSDnsApi.class).getHostByName("no-such-host.invalid", 3000, true).length);
    }

    @Test
    public void aReturnCodeOtherThanZeroOrAnUnreachableHostEndsInOnError() throws Exception {
        useHost(serve(reply(905, new GetInitConfigRsp())));
        Object refused = await(getInitConfig(1), 0);
        // The NSException's cause is the WupError carrying the server's return code, here 905.
        assertEquals(905, ((WupError) ((NSException) refused).getCause()).mCode);

        int closedPort;
        // Binding to port 0 and closing again leaves a port with nothing listening, so the call
        // below finds no server.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        useHost(closedPort);
        assertTrue(await(getInitConfig(1), 0) instanceof NSException);
    }

    @Test
    public void aCallCancelledOnTheWireEndsInOnCancelled() throws Exception {
        // The reply is held for 3000 ms and the call is cancelled after 300 ms, well inside its
        // 5000 ms timeout, so the cancel lands while the request is still on the wire.
        delayMs = 3000;
        useHost(serve(reply(0, new GetInitConfigRsp())));
        assertEquals("cancelled", await(getInitConfig(1), 300));
    }

    @Test
    public void aHostTakenWhileTheLinkStillConnectsGetsTheLink() throws Exception {
        List<Socket> queued = new ArrayList<>();
        // A backlog of 1 and no accept call, so the queue fills after a few connects.
        try (ServerSocket full = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // its accept queue filled, the old host lets a connect hang until the 5 s timeout
            for (int i = 0; i < 10; i++) {
                Socket socket = new Socket();
                try {
                    // A connect that times out at 300 ms shows the queue is full and ends the
                    // loop.
                    socket.connect(full.getLocalSocketAddress(), 300);
                    queued.add(socket);
                } catch (SocketTimeoutException e) {
                    break;
                }
            }
            // The link starts connecting to the full host, is given 300 ms to get stuck, then is
            // moved to HiveServer.
            useHost(full.getLocalPort());
            Thread.sleep(300);
            useHost(HiveServer.start(0));
            // Up to 30 checks 100 ms apart, about 3 seconds, which is less than the 5 second
            // connect timeout; a connection within that time shows the new host was taken without
            // waiting out the old connect.
            for (int i = 0; i < 30 && !HySignalClient.getInstance().isConnected(null); i++) {
                Thread.sleep(100);
            }
            assertTrue(HySignalClient.getInstance().isConnected(null));
        } finally {
            // The queued client sockets are closed whether or not the test passed.
            for (Socket socket : queued) {
                socket.close();
            }
        }
    }

    @Test
    public void aRegisteredGroupGetsPushesSentToItAndNotThoseOfOtherGroups() throws Exception {
        // The port is kept so the server can be restarted on it below.
        int port = HiveServer.start(0);
        useHost(port);
        BlockingQueue<NSLongLinkApi.HySignalMessage> pushes = listen();
        group("chat:7", true);

        InitConfig other = new InitConfig();
        other.liveBgImgUrl = "other";
        // Sent to the other group first with uri 1400; only the chat:7 push is expected to reach
        // the listener.
        HiveServer.push("chat:8", 1400, other);
        InitConfig mine = new InitConfig();
        mine.liveBgImgUrl = "mine";
        HiveServer.push("chat:7", 1400, mine);

        NSLongLinkApi.HySignalMessage message = pushes.poll(10, TimeUnit.SECONDS);
        assertNotNull(message);
        assertEquals("chat:7", message.getSGroupId());
        assertEquals(1400, message.getIUri());
        InitConfig got = new InitConfig();
        // The message bytes are the JCE encoding of the InitConfig pushed above.
        got.readFrom(new com.duowan.taf.jce.JceInputStream(message.getSMsg()));
        assertEquals("mine", got.liveBgImgUrl);
        // Nothing more within 300 ms shows the chat:8 push was not delivered.
        assertNull(pushes.poll(300, TimeUnit.MILLISECONDS));

        // The server goes away and comes back: the link reconnects and joins the group again.
        HiveServer.stop();
        // a client socket elsewhere on this machine may take the freed port for a moment
        for (int i = 0; ; i++) {
            try {
                HiveServer.start(port);
                break;
            } catch (BindException e) {
                // After 51 failed binds, about 5 seconds of retries, the BindException fails the
                // test.
                if (i == 50) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
        NSLongLinkApi.HySignalMessage again = null;
        // The reconnect time is unknown, so the push is repeated up to 50 times with a 200 ms wait
        // each, about 10 seconds in all.
        for (int i = 0; i < 50 && again == null; i++) {
            HiveServer.push("chat:7", 1400, mine);
            again = pushes.poll(200, TimeUnit.MILLISECONDS);
        }
        assertNotNull(again);
    }

    @Test
    public void aGroupJoinedTwiceStaysJoinedUntilBothLeaveIt() throws Exception {
        useHost(HiveServer.start(0));
        BlockingQueue<NSLongLinkApi.HySignalMessage> pushes = listen();
        group("live:9", true);
        group("live:9", true);
        // Two joins and one leave: the group is still held once, so the push below arrives.
        group("live:9", false);
        HiveServer.push("live:9", 8006, new InitConfig());
        assertNotNull(pushes.poll(10, TimeUnit.SECONDS));

        // The second leave drops the group, so no push arrives within 300 ms.
        group("live:9", false);
        HiveServer.push("live:9", 8006, new InitConfig());
        assertNull(pushes.poll(300, TimeUnit.MILLISECONDS));
    }
}
