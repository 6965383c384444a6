package com.synolix.ox.net;

/**
 * 网络信息模块
 */
public class OXNetInfoModule {
    /**
     * 网络改变监听器
     */
    public interface NetChangeListener {
    }

}
