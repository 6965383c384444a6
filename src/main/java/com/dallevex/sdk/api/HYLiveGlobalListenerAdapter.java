package com.dallevex.sdk.api;

/**
 * Receives the media SDK's global events (HYSDK.setGlobalListener) on the main thread; override
 * the ones of interest.
 */
public class HYLiveGlobalListenerAdapter {

    public void onSdkInitResult(boolean success) {
    }

    public void onLoginVerify(int resCode) {
    }

    public void onAppIdChanged(int appId, boolean success) {
    }

    public void onMediaSdkReady(long sid, long subSid, int state) {
    }
}
