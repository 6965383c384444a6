/*
 * Blocking one-shot HTTP exchange with the NS host, created by NSCall once per call. execute()
 * builds the URL from the current NS host and port, writes a POST body when asked and reads the
 * whole reply. cancel() can be called from another thread to disconnect whatever connection is
 * live.
 */
package com.dallevex.mtp.hyns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one request over HTTP to the NS host and reads the whole reply. {@link #cancel()} drops
 * the connection from another thread.
 */
public class NSTransporter {

    private volatile HttpURLConnection connection;
    private volatile boolean cancelled;

    public NSResult execute(NSRequest request, int timeOut) throws IOException {
        // Host and port are read on each execute, so a configuration change applies from the next
        // request on.
        URL url = new URL("http://" + NS.getHost() + ":" + NS.getPort() + request.getCgi());
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Published before the cancelled check: a cancel before this line is caught by the flag,
        // and one after it disconnects this connection.
        connection = conn;
        if (cancelled) {
            conn.disconnect();
            throw new IOException("cancelled");
        }
        try {
            // The same timeout applies to connecting and to each read, so a slow reply can take
            // longer than this in total.
            conn.setConnectTimeout(timeOut);
            conn.setReadTimeout(timeOut);
            conn.setUseCaches(false);
            if (request.getMethod() == 1) {
                byte[] body = request.getBody();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", request.getContentType());
                conn.setFixedLengthStreamingMode(body.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int status = conn.getResponseCode();
            // For 4xx and 5xx the body comes from the error stream, which may be null. The status
            // is returned either way, and NSCall rejects anything other than 200.
            InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = stream.read(buf)) > 0) {
                        bytes.write(buf, 0, n);
                    }
                }
            }
            return new NSResult(status, bytes.toByteArray());
        } finally {
            conn.disconnect();
        }
    }

    public void cancel() {
        cancelled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
