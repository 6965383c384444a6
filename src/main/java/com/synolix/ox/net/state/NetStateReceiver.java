/*
 * Tracks device connectivity in static state and passes each change to registered
 * NetChangeListener objects. register installs one lazily created receiver on the application
 * context for the connectivity broadcast. Each matching broadcast refreshes connected and
 * networkType through Kits.Network, then calls every non-null listener with either onConnected or
 * onDisconnected. updateNetworkState can also be called directly to fill the state before the
 * first broadcast, since both fields start as false and 0. unregister removes whichever instance
 * last received a broadcast or was created by getReceiver.
 */
package com.synolix.ox.net.state;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.synolix.ox.utils.Kits;

import java.util.ArrayList;

public class NetStateReceiver extends BroadcastReceiver {
    private static ArrayList<NetChangeListener> listeners = new ArrayList<>();
    /**
     * Written only while connected, so after a disconnect it keeps the last connected type.
     */
    private static int networkType;
    private static boolean connected;

    private static volatile BroadcastReceiver receiver;

    private NetStateReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Records the instance the system delivered to, so unregister targets that instance.
        receiver = this;
        String action = intent.getAction();

        if (action.equalsIgnoreCase(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // State is refreshed before notifying, so listeners that call isConnected or
            // getNetworkType see the new values.
            updateNetworkState(context);
            notifyListeners();
        }
    }

    public static void updateNetworkState(Context context) {
        if (!Kits.Network.isNetworkAvailable(context)) {
            connected = false;
        } else {
            connected = true;
            networkType = Kits.Network.getNetworkType(context);
        }
    }

    public static int getNetworkType() {
        return networkType;
    }

    private static BroadcastReceiver getReceiver() {
        // Double-checked creation on the volatile field, so concurrent callers share one instance.
        if (NetStateReceiver.receiver == null) {
            synchronized (NetStateReceiver.class) {
                if (NetStateReceiver.receiver == null)
                    NetStateReceiver.receiver = new NetStateReceiver();
            }
        }

        return NetStateReceiver.receiver;
    }

    public static boolean isConnected() {
        return connected;
    }


    public static void register(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Uses the application context, so the registration is not tied to an activity's lifetime.
        context.getApplicationContext().registerReceiver(getReceiver(), filter);
    }

    /**
     * The listener hears every later connectivity change, until the process ends.
     */
    public static void registerObserver(NetChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void unregister(Context context) {
        if (receiver != null) {
            try {
                // Any exception is swallowed, such as the one for a receiver that is not
                // registered.
                context.getApplicationContext().unregisterReceiver(receiver);
            } catch (Exception e) {
            }
        }
    }

    private void notifyListeners() {
        if (!listeners.isEmpty()) {
            int size = listeners.size();

            for (int i = 0; i < size; i++) {
                NetChangeListener listener = listeners.get(i);

                if (listener != null) {
                    if (isConnected()) {
                        listener.onConnected(networkType);
                    } else {
                        listener.onDisconnected();
                    }
                }
            }
        }
    }
}
