package com.yy.sdk.crashreport;

/**
 * Plain settings holder. Each setter returns this so calls can be chained.
 */
public class ServerCfg {
    public String url;
    public String appId;
    public String path;
    public boolean debug;
    public ServerCfg setUrl(String url) {
        this.url = url;
        return this;
    }
    public ServerCfg setAppId(String appId) {
        this.appId = appId;
        return this;
    }
    public ServerCfg setPath(String path) {
        this.path = path;
        return this;
    }
    public ServerCfg setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }
}
