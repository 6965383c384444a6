/*
 * Build and environment facts: version codes and name, channel, and snapshot, test and debuggable
 * flags.
 */
package com.dallevex.mtp.api;

public interface EnvVarApi {
    int getHotFixVersionCode();

    int getVersionCode();

    String getChannelName();

    String getVersionName();

    boolean isSnapshot();

    boolean isTestEnv();

    boolean isDebuggable();
}
