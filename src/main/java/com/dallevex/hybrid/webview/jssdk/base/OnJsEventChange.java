/*
 * Receives a subscribed event's id, in whichever form the page used to subscribe, and its new
 * value from BaseJsEmitterModule.onChanged.
 */
package com.dallevex.hybrid.webview.jssdk.base;

/**
 * 事件变化回调
 */
public interface OnJsEventChange {
    void onEventChanged(String eventId, Object value);
}
