/*
 * Holds the state every managed service shares: the class key it was loaded under, a started flag,
 * a retain count, an arguments bundle and an event dispatcher. ServiceMgr runs onStart once and
 * sets the started flag, then calls retain and release to adjust the count; subclasses supply
 * onStart and onStop. The logger and callback are read from Config when the object is built, so
 * instances must be created after ServiceCenter.init has filled Config.
 */
package com.dallevex.oak.componentkit.service;

import android.os.Bundle;

import com.dallevex.mtp.api.LogApi;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class AbsBaseXService {

    private Class<?> mKey;

    private int mDependCount = 0;

    private IXEventDispatcher mEventSender;

    private AtomicBoolean mStart = new AtomicBoolean(false);

    private Bundle mArguments = new Bundle();

    /**
     * ServiceMgr raises this before each onStart. A value above 1 marks a re-entered start, which
     * is reported and skipped.
     */
    int mOnStartTimes = 0;

    private LogApi logApi = Config.getInstance().getLogApi();
    private IAbsXServiceCallback absXServiceCallback = Config.getInstance().getCallback();


    public Class<?> getKey() {
        return mKey;
    }

    public void setKey(Class<?> key) {
        this.mKey = key;
    }


    public boolean isStarted() {
        return mStart.get();
    }


    public void setStarted(boolean started) {
        // The flag changes only when it holds the opposite value, so setting the value it already
        // has does nothing.
        mStart.compareAndSet(!started, started);
    }

    protected void dispatchEvent(Object event) {
        if (mEventSender == null) {
            // Default sender forwards events to the global service callback
            mEventSender = new IXEventDispatcher() {
                @Override
                public void sendEvent(Object event) {
                    absXServiceCallback.dispatchEvent(AbsBaseXService.this, event);
                }
            };
        }

        mEventSender.sendEvent(event);
    }

    public void setIEventSender(IXEventDispatcher eventSender) {
        mEventSender = eventSender;
    }

    protected abstract void onStart();

    protected abstract void onStop();


    public int getDependCount() {
        return mDependCount;
    }

    public void release(){
        --mDependCount;
        logApi.debug(this, "release %d", mDependCount);
    }


    public void retain() {
        ++mDependCount;
        logApi.debug(this, "retain %d", mDependCount);
    }


    public Bundle getArguments() {
        return mArguments;
    }

    public void setArguments(Bundle arguments) {
        this.mArguments = arguments;
    }


}
