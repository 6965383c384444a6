/*
 * A mock counterpart of AbsXService: onStart and onStop only report this service to the Config
 * callback captured at construction, so that callback must be set first.
 */
package com.dallevex.oak.componentkit.service;

public class AbsMockXService extends AbsBaseXService {

    private IAbsXServiceCallback serviceCallback = Config.getInstance().getCallback();

    @Override
    protected void onStart() {
        serviceCallback.onServiceStart(this);
    }

    @Override
    protected void onStop() {
        serviceCallback.onServiceStop(this);
    }

}
