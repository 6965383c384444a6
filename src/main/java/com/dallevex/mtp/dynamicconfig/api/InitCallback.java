package com.dallevex.mtp.dynamicconfig.api;

/**
 * Told when {@link IDynamicConfigManager#init} has set the manager up and sent its first query.
 */
public interface InitCallback {

    void onInitDone();
}
