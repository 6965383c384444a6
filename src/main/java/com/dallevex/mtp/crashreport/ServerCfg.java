/*
 * Holds server settings: a URL, an app id, a path, separate crash, ANR and DAU hosts, and debug
 * and test-environment flags. The fields are public, so writing one directly has the same effect
 * as calling its setter.
 */
package com.dallevex.mtp.crashreport;

/**
 * Plain settings holder. Each setter returns this so calls can be chained.
 */
public class ServerCfg {
    /**
     * Each field keeps its Java default until set, so strings stay null and both flags stay false,
     * and no setter checks or trims its argument.
     */
    public String url;
    public String appId;
    public String path;
    public boolean debug;
    public String crashHost;
    public String anrHost;
    public String dauHost;
    public boolean testEnv;

    public ServerCfg setCrashHost(String crashHost) {
        this.crashHost = crashHost;
        return this;
    }

    public ServerCfg setAnrHost(String anrHost) {
        this.anrHost = anrHost;
        return this;
    }

    public ServerCfg setDauHost(String dauHost) {
        this.dauHost = dauHost;
        return this;
    }

    public ServerCfg setTestEnv(boolean testEnv) {
        this.testEnv = testEnv;
        return this;
    }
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
