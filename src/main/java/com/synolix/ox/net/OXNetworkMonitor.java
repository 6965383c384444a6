/*
 * A broadcast receiver that keeps the current network type in a static field and, only when a
 * connectivity broadcast shows the type has changed, posts a NETWORK_CHANGED event on the bus that
 * carries the new type.
 */
package com.synolix.ox.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;

public class OXNetworkMonitor extends BroadcastReceiver {
    /**
     * Holds -1 until a monitor is constructed; each constructor overwrites it with the type read
     * from its context.
     */
    private static int networkType = -1;

    public OXNetworkMonitor(Context context) {
        networkType = Kits.Network.getNetworkType(context);
    }

    public static int getNetworkType() {
        return networkType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            int pervious = networkType;
            int current = Kits.Network.getNetworkType(context);

            // Repeated broadcasts that report the same type post nothing.
            if (current != pervious) {
                networkType = current;

                //通知网络改变
                BusFactory.getBus().post(
                        OXEvent.create().put(EventConstant.NETWORK_CHANGED, current)
                );
            }

        }
    }
}
