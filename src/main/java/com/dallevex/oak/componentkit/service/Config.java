/*
 * Process-wide holder for the logger, environment and service callback, which ServiceCenter.init
 * sets once. The getters return null until then. Several classes here copy these values into
 * fields when they are constructed, so later changes do not reach objects that already exist.
 */
package com.dallevex.oak.componentkit.service;

import com.dallevex.mtp.api.LogApi;

public class Config {
    private static Config instance = new Config();

    private LogApi logApi;
    private IEnv env;
    private IAbsXServiceCallback callback;

    private Config() {
    }

    public static Config getInstance() {
        return instance;
    }

    public IAbsXServiceCallback getCallback() {
        return callback;
    }

    public IEnv getEnv() {
        return env;
    }

    public LogApi getLogApi() {
        return logApi;
    }

    public void setCallback(IAbsXServiceCallback callback) {
        this.callback = callback;
    }

    public void setEnv(IEnv env) {
        this.env = env;
    }

    public void setLogApi(LogApi logApi) {
        this.logApi = logApi;
    }
}
