package com.dallevex.hybrid.webview.listeners;

/**
 * Told when the page history changes.
 */
public interface IUpdateHistoryListener {
    void doUpdateVisitedHistory(String url, boolean isReload);
}
