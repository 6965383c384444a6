package com.synolix.androidBridge.mtp;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dallevex.mtp.crashreport.CrashReport;
import com.dallevex.mtp.crashreport.ServerCfg;
import com.sun.net.httpserver.HttpServer;
import com.synolix.androidBridge.HyFlutter;
import com.synolix.androidBridge.channel.AsyncBinaryMessenger;
import com.synolix.androidBridge.config.HyFlutterConfig;
import com.synolix.ox.OXBaseApplication;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * K4: a Dart exception reported on hyMTPChannel (reportException, the tag and the message) reaches
 * the listener HyFlutter's config builds (IMTPListenerImpl), which sends it as a custom error of
 * the crash SDK to the crash host.
 */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own: the crash and monitor SDKs start once per process.
@Config(application = OXBaseApplication.class, instrumentedPackages = "com.dallevex.mtp.crashreport.customerror")
public class MTPChannelTest {
    private final List<byte[]> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop(0);
    }

    @Test
    public void dartExceptionIsSentAsCustomError() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                requests.add(in.readAllBytes());
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
        HyFlutter.instance().init(app, HyFlutterConfig.newBuilder()
                .iMTPListenerImplBuilder(new IMTPListenerImpl.Builder().context(app).appid("flutter-app").guid("guid-1"))
                .build());
        CrashReport.setServerHost(new ServerCfg().setCrashHost("http://127.0.0.1:" + server.getAddress().getPort()).setTestEnv(false));

        // as the FFI library hands a Dart call on
        Method handle = AsyncBinaryMessenger.class.getDeclaredMethod("handleMessage", String.class, String.class,
                String.class, String.class, String.class, ByteBuffer.class, long.class);
        handle.setAccessible(true);
        handle.invoke(null, "hyMTPChannel", "reportException", "dart_error", "Null check operator used on a null value", null, null, 1L);

        long deadline = System.currentTimeMillis() + 10_000;
        while (requests.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        // the multipart post carries the report's zip, which holds the Dart message
        byte[] body = requests.get(0);
        String text = new String(body, StandardCharsets.ISO_8859_1);
        assertTrue(text.contains("dart_error"));
        ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body, text.indexOf("PK\u0003\u0004"), body.length));
        zip.getNextEntry();
        assertTrue(new String(zip.readAllBytes(), StandardCharsets.UTF_8).contains("Null check operator used on a null value"));
    }
}
