/*
 * Connectivity check for the push code, using the context the caller passes in.
 */
package com.dallevex.mtp.pushsvc.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetUtil {

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        // True only when an active network exists and is connected; a missing connectivity service
        // counts as offline.
        return info != null && info.isConnected();
    }
}
