package hivestub;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * STAND-IN: a small working replacement of the device-id vendor's QIMEI server (which can't be had
 * here), on 127.0.0.1. POST /qimei with the OStar SDK's token answers JSON: code 0 with q16 (16 hex
 * digits) and q36 (a UUID form), both taken from the token's SHA-256, so a device keeps its ids;
 * an empty token gets code 1 and retry false. Start: {@link #start(int)} / {@link #stop()};
 * point the app at it with the system property qimei.url.
 */
public final class QimeiServer {

    private static HttpServer running;

    private QimeiServer() {
    }

    /** Starts on 127.0.0.1:port (0 picks a free port); returns the URL to set as qimei.url. */
    public static synchronized String start(int port) throws IOException {
        stop();
        running = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        running.createContext("/qimei", exchange -> {
            String token = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            byte[] reply = answer(token).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        running.start();
        return "http://127.0.0.1:" + running.getAddress().getPort() + "/qimei";
    }

    public static synchronized void stop() {
        if (running != null) {
            running.stop(0);
            running = null;
        }
    }

    static String answer(String token) {
        if (token.isEmpty()) {
            return "{\"code\":1,\"retry\":false}";
        }
        String hex = sha256(token);
        String q36 = hex.substring(0, 8) + '-' + hex.substring(8, 12) + '-' + hex.substring(12, 16) + '-'
                + hex.substring(16, 20) + '-' + hex.substring(20, 32);
        return "{\"code\":0,\"q16\":\"" + hex.substring(32, 48) + "\",\"q36\":\"" + q36 + "\"}";
    }

    private static String sha256(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        for (int n = in.read(buf); n > 0; n = in.read(buf)) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
