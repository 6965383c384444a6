package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * STAND-IN for Getui's push service (its link to the Getui cloud): a push cloud can't be had here, so nothing is dialled; only the
 * members the push SDK calls.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
