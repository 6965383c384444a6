package com.synolix.ox.net.state;

/**
 * Callbacks run for each connectivity broadcast, and each listener gets exactly one of the two.
 */
public interface NetChangeListener {
    /**
     * 网络断开连接
     */
    void onDisconnected();

    /**
     * @param networkType 网络类型
     */
    void onConnected(int networkType);
}
