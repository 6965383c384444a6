package com.dallevex.hybrid.webview.download;

/**
 * Handles a download a page starts.
 */
public interface IWebDownloadHandler {
    void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength);
}
