/*
 * Fluent holder for the app id that OpenInstMgr.init copies into static state.
 */
package com.dallevex.mtp.openinstall;

public class OpenInstCfg {
    String appId;

    public OpenInstCfg setAppId(String appId) {
        this.appId = appId;
        return this;
    }
}
