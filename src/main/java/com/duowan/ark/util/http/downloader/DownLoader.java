package com.duowan.ark.util.http.downloader;

import java.io.File;

/**
 * Holds the callback contract used by DownLoadTask.
 */
public class DownLoader {

    /**
     * file down loader listener
     */
    public interface DownLoaderListener {

        /**
         *
         * @param cur current size
         * @param total total size
         */
        void onProgress(int cur, int total);

        /**
         *
         * @param downloadFile down load file
         */
        void onSuccess(File downloadFile);

        /**
         *
         * @param httpResponseCode http respond code
         * @param failDownloadFile target file of the failed download
         */
        void onFailure(int httpResponseCode, File failDownloadFile);
    }
}
