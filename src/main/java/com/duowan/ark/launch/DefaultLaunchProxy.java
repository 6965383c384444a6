/*
 * Implements LaunchProxy by forwarding post, init and postFinish unchanged to the one
 * LaunchManager instance, which holds all launch state.
 */
package com.duowan.ark.launch;

class DefaultLaunchProxy implements LaunchProxy {

    @Override
    public void post(Runnable runnable,LaunchType type) {
        LaunchManager.getInstance().post(runnable,type);
    }

    @Override
    public void init() {
        LaunchManager.getInstance().init();
    }

    @Override
    public void postFinish() {
        LaunchManager.getInstance().postFinish();
    }
}
