/*
 * Downloads one URL with a GET request into a file on an AsyncTask worker thread. It reports
 * through a DownLoaderListener whose callbacks run on that worker thread, not the UI thread.
 * onProgress(-1, -1) marks the start, and further progress is reported per chunk when the length
 * is known. onFailure fires on a non-200 code, an exception or cancellation, and onSuccess fires
 * after cleanup. doInBackground returns the URL on every path.
 */
package com.duowan.ark.util.http.downloader;

import android.os.AsyncTask;

import com.duowan.ark.util.KLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadTask extends AsyncTask<String, Integer, String> {
    private int connectTimeout;
    private int readTimeout;
    private File outputFile;
    private DownLoader.DownLoaderListener listener;

    public DownLoadTask(File outputFile, int connectTimeout, int readTimeout, DownLoader.DownLoaderListener listener) {
        this.outputFile = outputFile;
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... params) {
        // Sent before any network work, while neither size is known.
        listener.onProgress(-1, -1);
        HttpURLConnection connection = null;
        // Stays -1 in the onFailure call when the failure happens before a response code is read,
        // such as a malformed URL or a connect timeout.
        int responseCode = -1;
        FileOutputStream fileOutputStream = null;
        InputStream inputStream = null;
        try {
            URL url = new URL(params[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoOutput(false);
            connection.setDoInput(true);
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.connect();
            responseCode = connection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {
                // getContentLength gives -1 when the length is unknown, and in that case no
                // per-chunk progress is reported.
                int fileLength = connection.getContentLength();
                inputStream = connection.getInputStream();
                fileOutputStream = new FileOutputStream(outputFile);
                // 1024 << 2 is a 4096-byte buffer.
                byte[] buffer = new byte[1024 << 2];
                int size = -1;
                int total = 0;
                while (-1 != (size = inputStream.read(buffer))) {
                    if (isCancelled()) {
                        // Thrown so that cancellation takes the catch path and calls onFailure
                        // with the code already read, here 200. The partly written file is left on
                        // disk.
                        throw new Exception("down load canceled");
                    }

                    fileOutputStream.write(buffer, 0, size);
                    if (fileLength > 0) {
                        total += size;
                        // Example: a 10,000-byte body read in full 4096-byte chunks reports 4096,
                        // 8192 and 10000, each against 10000.
                        listener.onProgress(total, fileLength);
                    }
                }
            } else {
                KLog.error("DownLoadTask", "connect failed code " + responseCode);
                listener.onFailure(responseCode, outputFile);
                // The finally block still closes and disconnects after this return, but onFailure
                // has already run before that cleanup.
                return params[0];
            }
        } catch (Throwable e) {
            // Catching Throwable also routes Errors and the cancellation exception into onFailure.
            KLog.error("DownLoadTask", "connect exception " + e.toString());
            listener.onFailure(responseCode, outputFile);
            return params[0];
        } finally {
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    KLog.error("DownLoadTask", "file output stream close exception " + e.toString());
                }
            }
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    KLog.error("DownLoadTask", "input stream connect exception " + e.toString());
                }
            }
            if (null != connection) {
                connection.disconnect();
            }
        }

        // streams are closed and the connection released before success is reported
        listener.onSuccess(outputFile);
        return params[0];
    }
}
