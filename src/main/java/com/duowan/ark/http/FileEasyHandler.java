/*
 * Saves an HTTP response body to the file given at construction. On success the write runs as a
 * ThreadUtils task and ends in onFileSaved or onFailed(FileStore). An HTTP failure calls
 * onFailed(Http) straight away on the calling thread, so the two kinds of callback may arrive on
 * different threads.
 */
package com.duowan.ark.http;

import com.duowan.ark.util.thread.ThreadUtils;
import com.dallevex.mtp.utils.IOUtils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 文件对象快捷处理句柄.
 */
public abstract class FileEasyHandler implements HttpClient.HttpHandler {
    /**
     * 请求失败原因.
     */
    public enum FailReason {
        /** Http请求即返回码错误. */
        Http("http"),

        /** 存储至文件出错. */
        FileStore("file_store");

        /**
         * A lowercase label for the reason, separate from the enum constant's own name().
         */
        public final String name;

        FailReason(String name) {
            this.name = name;
        }
    }

    /**
     * 请求失败时调用.
     * @param reason 失败原因.
     */
    public abstract void onFailed(FailReason reason);

    /**
     * 文件保存完毕后调用.
     * @param file 文件对象.
     */
    public abstract void onFileSaved(File file);

    private File file;

    public FileEasyHandler(File file) {
        this.file = file;
    }

    /**
     * Http连接成功返回, 在后台线程中写入文件.
     */
    @Override
    public void onSuccess(int statusCode,
                          Map<String, List<String>> responseHeaders, final byte[] data) {
        // The body is captured as a final variable so the background task can write it after
        // onSuccess returns.
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                writeFile(data);
            }
        });
    }

    /**
     * Http 连接出错时返回.
     */
    @Override
    public void onFailure(int statusCode, Map<String, List<String>> responseHeaders, byte[] body, Exception error) {
        onFailed(FailReason.Http);
    }

    private void writeFile(byte[] data) {
        // Whether the save succeeded depends only on the boolean from IOUtils.writeBytes.
        boolean success = IOUtils.writeBytes(file, data);
        if (success) {
            onFileSaved(file);
        } else {
            onFailed(FailReason.FileStore);
        }
    }
}
