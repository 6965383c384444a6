/*
 * Two network helpers: a connectivity check through ConnectivityManager, and a one-shot POST over
 * HttpURLConnection that returns the reply as text. The POST body is optionally gzipped and then
 * encrypted, as a NetConfig directs. Both helpers are stateless. post blocks until the reply is
 * read or a timeout hits, so it has to run off the main thread.
 */
package com.dallevex.mtp.httputils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.encrypt.HyEncrypt;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

public final class NetworkUtil {
    private static final String TAG = "NetworkUtil";

    private NetworkUtil() {
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * POSTs the body to url, gzipped above the config's size and encrypted (HyEncrypt) when it
     * says so. Returns the answer's body, or null when the request fails or is not answered 2xx.
     */
    public static String post(String url, byte[] body, NetConfig config) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestProperty("Content-Type", "application/multipart-formdata");
            // The default gzipAbove is Integer.MAX_VALUE, so nothing is zipped unless the builder
            // lowered it. With 1024, a 1500-byte body is zipped and a 1024-byte one is not.
            if (body.length > config.gzipAbove) {
                ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                    gzip.write(body);
                }
                body = zipped.toByteArray();
                connection.setRequestProperty("Content-Encoding", "gzip");
            }
            // Encryption runs after gzip, so it works on the already compressed bytes.
            if (config.encryption) {
                body = HyEncrypt.encrypt(null, null, body);
                connection.setRequestProperty("Encrypted", "1");
            }
            // The length comes from the final transformed body, not from the caller's original
            // bytes.
            connection.setFixedLengthStreamingMode(body.length);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                MTPApi.LOGGER.error(TAG, "post " + url + " answered " + code);
                return null;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[4096];
                // Reads until end of stream (-1); the collected bytes are then decoded as UTF-8.
                for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                    answer.write(buf, 0, n);
                }
            }
            return answer.toString("UTF-8");
        } catch (Exception e) {
            MTPApi.LOGGER.error(TAG, "post " + url + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
