/*
 * Handler bound to the main looper that takes push service event messages; handleMessage logs the
 * event code together with the service it was built with.
 */
package com.dallevex.mtp.pushsvc.impl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dallevex.mtp.pushsvc.PushService;
import com.dallevex.mtp.pushsvc.util.PushLog;

/**
 * Runs the push service's events on the main thread.
 */
public class PushEventHandler extends Handler {

    private final PushService mPushService;

    public PushEventHandler(PushService pushService) {
        // The main looper means messages are handled on the UI thread, whichever thread posts
        // them.
        super(Looper.getMainLooper());
        mPushService = pushService;
    }

    @Override
    public void handleMessage(Message msg) {
        PushLog.inst().log("PushEventHandler.handleMessage event=" + msg.what + ", service=" + mPushService);
    }
}
