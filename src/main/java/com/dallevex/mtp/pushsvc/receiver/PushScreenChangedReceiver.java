/*
 * Broadcast receiver for screen on, screen off and user-present events. It logs each action and
 * whether a push service has been attached through setPushService.
 */
package com.dallevex.mtp.pushsvc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.dallevex.mtp.pushsvc.PushService;
import com.dallevex.mtp.pushsvc.util.PushLog;

/**
 * Screen on, off and unlock, seen by the push service.
 */
public class PushScreenChangedReceiver extends BroadcastReceiver {

    /**
     * Stays null until setPushService is called; onReceive only reports whether it is set.
     */
    private PushService mPushService = null;

    /**
     * Android delivers screen on and off only to receivers registered at runtime, so this filter
     * is meant for registerReceiver.
     */
    public static IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        return filter;
    }

    public void setPushService(PushService pushService) {
        mPushService = pushService;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PushLog.inst().log("PushScreenChangedReceiver.onReceive action=" + intent.getAction()
                + ", service running=" + (mPushService != null));
    }
}
