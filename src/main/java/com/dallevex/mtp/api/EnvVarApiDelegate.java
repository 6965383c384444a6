/*
 * Each getter forwards to the api that was set and, while none is set, answers 0, an empty string
 * or false.
 */
package com.dallevex.mtp.api;

/**
 * MTPApi.ENVVAR: answers from the EnvVarApi that MtpDelegate sets, with plain defaults before that.
 */
public class EnvVarApiDelegate implements EnvVarApi {
    /**
     * Volatile, so an api set by setApi on one thread is seen by getters on any other.
     */
    private volatile EnvVarApi api;

    /**
     * Package-private: only code in this package can install the delegate.
     */
    void setApi(EnvVarApi api) {
        this.api = api;
    }

    @Override
    public int getHotFixVersionCode() {
        return api == null ? 0 : api.getHotFixVersionCode();
    }

    @Override
    public int getVersionCode() {
        return api == null ? 0 : api.getVersionCode();
    }

    @Override
    public String getChannelName() {
        return api == null ? "" : api.getChannelName();
    }

    @Override
    public String getVersionName() {
        return api == null ? "" : api.getVersionName();
    }

    @Override
    public boolean isSnapshot() {
        return api != null && api.isSnapshot();
    }

    @Override
    public boolean isTestEnv() {
        return api != null && api.isTestEnv();
    }

    @Override
    public boolean isDebuggable() {
        return api != null && api.isDebuggable();
    }
}
