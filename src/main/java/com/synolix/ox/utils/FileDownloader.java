/*
 * Fetches one URL into a file on OkHttp's background threads and reports back through the main
 * handler. download builds the request and enqueues it; onResponse streams the body through write,
 * which posts percent progress. Every outcome, including a bad URL, ends in finish, which posts
 * onResult and onFinish with the same success flag. A null listener is accepted and simply hears
 * nothing.
 */
package com.synolix.ox.utils;

import com.synolix.ox.OXBaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载一个文件: 进度与结果都回到主线程.
 */
public class FileDownloader {

    /**
     * The listener hears the progress in percent, then onResult and onFinish with whether the
     * file was written; tag is handed back unchanged.
     */
    public interface DownloadListener {
        default void onProgress(Object tag, int progress) {
        }

        default void onResult(Object tag, boolean success) {
        }

        default void onFinish(Object tag, boolean success) {
        }
    }

    /**
     * One client is shared by all downloads, so they share its connection pool and dispatcher.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static void download(String url, File file, Object tag, DownloadListener listener) {
        Request request;
        try {
            // OkHttp rejects a malformed URL with IllegalArgumentException; the listener then
            // hears failure without any network call.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            finish(tag, false, listener);
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(tag, false, listener);
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean success = false;
                // The body is closed on every path. A non-2xx response leaves the file untouched,
                // and an IOException while writing deletes the partly written file.
                try (ResponseBody body = response.body()) {
                    if (response.isSuccessful() && body != null) {
                        write(body, file, tag, listener);
                        // Set only after write returns, so success means the whole body reached
                        // the file.
                        success = true;
                    }
                } catch (IOException e) {
                    file.delete();
                }
                finish(tag, success, listener);
            }
        });
    }

    private static void write(ResponseBody body, File file, Object tag, DownloadListener listener) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // contentLength is -1 when the server sends no length; progress is then never posted, but
        // the file is still written.
        long total = body.contentLength();
        long done = 0;
        int lastPercent = -1;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (total > 0 && listener != null) {
                    // For example, done = 4096 of total = 10000 gives 40. Posting only when the
                    // percent changes keeps it to at most 101 posts.
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        OXBaseApplication.getMainHandler().post(() -> listener.onProgress(tag, percent));
                    }
                }
            }
        }
    }

    private static void finish(Object tag, boolean success, DownloadListener listener) {
        if (listener == null) {
            return;
        }
        // Both callbacks run in one posted task, onResult before onFinish, on the main thread.
        OXBaseApplication.getMainHandler().post(() -> {
            listener.onResult(tag, success);
            listener.onFinish(tag, success);
        });
    }
}
