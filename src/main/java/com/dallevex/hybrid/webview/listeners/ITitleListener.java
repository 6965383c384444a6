/*
 * Callback that receives a new page title string.
 */
package com.dallevex.hybrid.webview.listeners;

public interface ITitleListener {
    void onTitleChanged(String title);
}
