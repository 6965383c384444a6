/*
 * onStart and onStop only forward this service to the callback that Config held when the instance
 * was built.
 */
package com.dallevex.oak.componentkit.service;

/**
 * service基类，所有的service都应该继承此类
 */
public class AbsXService extends AbsBaseXService {

    private IAbsXServiceCallback absXServiceCallback = Config.getInstance().getCallback();

    @Override
    protected void onStart() {
        absXServiceCallback.onServiceStart(this);
    }

    @Override
    protected void onStop() {
        absXServiceCallback.onServiceStop(this);
    }

}
