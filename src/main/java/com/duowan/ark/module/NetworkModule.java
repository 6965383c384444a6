/*
 * Reads network availability and network type from NetworkUtils, logs each value, and stores it in
 * the matching Properties entry. updateNetwork refreshes both values in turn.
 */
package com.duowan.ark.module;

import com.duowan.ark.def.Properties;
import com.duowan.ark.util.KLog;
import com.dallevex.mtp.utils.NetworkUtils;

public class NetworkModule {
    public static void updateNetworkAvailable() {
        boolean networkAvailable = NetworkUtils.isNetworkAvailable();
        KLog.info("NetworkModule", "networkAvailable: %b", networkAvailable);
        Properties.networkAvailable.setValue(networkAvailable);
    }

    public static void updateNetworkType() {
        String netWorkType = NetworkUtils.getNetWorkType();
        KLog.info("NetworkModule", "networkType: %s", netWorkType);
        Properties.networkType.setValue(netWorkType);
    }

    public static void updateNetwork() {
        updateNetworkAvailable();
        updateNetworkType();
    }
}
