/*
 * Reports connectivity and a coarse network generation from the active network of MTPApi.CONTEXT's
 * application context, which must be set before any call.
 */
package com.dallevex.mtp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dallevex.mtp.api.MTPApi;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    private static NetworkInfo active() {
        ConnectivityManager cm = (ConnectivityManager) MTPApi.CONTEXT.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkAvailable() {
        NetworkInfo info = active();
        return info != null && info.isConnected();
    }

    /** "wifi", "2g"/"3g"/"4g"/"5g" for mobile, "unknown" otherwise, "" when offline. */
    public static String getNetWorkType() {
        NetworkInfo info = active();
        if (info == null || !info.isConnected()) {
            // Offline gives "", which keeps it apart from a connected but unidentified network
            // ("unknown").
            return "";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "unknown";
        }
        // Only the listed subtype codes map to 2g, 4g or 5g, and any other mobile subtype,
        // including 0 and any newer code, counts as 3g. Example: subtype 13 gives "4g", and
        // subtype 3 gives "3g".
        switch (info.getSubtype()) {
            case 1: case 2: case 4: case 7: case 11: case 16:
                return "2g";
            case 13: case 19:
                return "4g";
            case 20:
                return "5g";
            default:
                return "3g";
        }
    }
}
