/*
 * On any broadcast delivered to it, refreshes both network availability and type; the intent
 * action is only logged.
 */
package com.duowan.ark.module;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.duowan.ark.util.KLog;

public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        KLog.debug("NetworkReceiver", "received broadcast: %s", intent.getAction());
        NetworkModule.updateNetworkAvailable();
        NetworkModule.updateNetworkType();
    }
}
