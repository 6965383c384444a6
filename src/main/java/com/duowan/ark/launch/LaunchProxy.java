/*
 * Three-call contract: init, post a runnable under its LaunchType, and postFinish.
 */
package com.duowan.ark.launch;

public interface LaunchProxy {
    void init();

    void post(Runnable runnable, LaunchType type);

    void postFinish();
}
