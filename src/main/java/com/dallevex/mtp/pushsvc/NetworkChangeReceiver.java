/*
 * Logs each connectivity broadcast with whether NetUtil reports a network as available. It starts
 * no other work.
 */
package com.dallevex.mtp.pushsvc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dallevex.mtp.pushsvc.util.NetUtil;
import com.dallevex.mtp.pushsvc.util.PushLog;

/**
 * Connectivity changes, registered by PushMgr.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        PushLog.inst().log("NetworkChangeReceiver.onReceive network available=" + NetUtil.isNetworkAvailable(context));
    }
}
