/*
 * Receives pushes from the long link, decodes each payload by its uri and hands it to every
 * watcher registered for that uri. The single instance comes from getInstance, and init must be
 * called on it so it is added as a push listener. Watchers register a uri with an optional
 * JceStruct class through regCastProto, and that class is stored as the extra for the uri. onPush
 * limits how many pushes are handled at once with a counter guarded by a lock.
 */
package com.dallevex.mtp.push.hychannellistener;

import android.os.SystemClock;

import com.duowan.taf.jce.JceInputStream;
import com.duowan.taf.jce.JceStruct;
import com.dallevex.mtp.api.MTPApi;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSLongLinkApi;

import java.util.ArrayList;

public class HySignalListener implements NSLongLinkApi.PushListener{
    private static final String TAG = "HySignalListener";
    public static final long MAX_MESSAGE_COUNT = 1000;
    private long mLastLogTime = 0;
    private long mMaxMessageCount = MAX_MESSAGE_COUNT;
    /**
     * Number of onPush calls now inside dispatch; volatile so the unlocked early check sees recent
     * values.
     */
    private volatile long mMessageCount = 0;
    private final Object mMessageCountLock = new Object();
    private static volatile HySignalListener sInstance = null;

    public void init() {
        MTPApi.LOGGER.debug(TAG, "init");
        NS.get(NSLongLinkApi.class).addPushListener(this);
    }

    @Override
    public void onLinkStateChange(int state) {}

    @Override
    public void onPush(NSLongLinkApi.HySignalMessage message) {

        // drop pushes while too many are being handled, logging at most every 10 seconds
        if(mMessageCount > mMaxMessageCount) {
            long curUptime = SystemClock.uptimeMillis();
            if(curUptime - mLastLogTime > 10 * 1000) {
                mLastLogTime = curUptime;
                MTPApi.LOGGER.debug(TAG, "onPush max count return %d", mMessageCount);
            }
            return;
        }

        // The early check runs without the lock, so the limit is checked again before counting.
        // With the limit at 1000 and 1000 pushes in flight, a call passes and makes 1001, and the
        // next one is dropped.
        synchronized (mMessageCountLock) {
            if (mMessageCount <= mMaxMessageCount) {
                ++mMessageCount;
            } else {
                return;
            }
        }

        try {
            int uri = message.getIUri();
            MTPApi.LOGGER.debug(TAG, "onPush uri = %s, groupId = %s", uri, message.getSGroupId());
            dispatch(uri, message.getSMsg());
        } catch (Exception e) {
            MTPApi.LOGGER.error(TAG, "onPush errorMsg = %s", e);
        }
        // Runs after the catch too, so an exception in dispatch still releases its slot.
        synchronized (mMessageCountLock) {
            --mMessageCount;
        }
    }

    private DispatcherContainer<IPushWatcher, Integer, Class<? extends JceStruct>> mCastDispatcher = new DispatcherContainer<>();

    private void dispatch(int uri, byte[] bytes) {
        if (!mCastDispatcher.getAllKeys().contains(uri)) {
            return;
        }

        MTPApi.LOGGER.debug(TAG, "onCastPush uri %d", uri);
        JceStruct struct = null;
        Class<? extends JceStruct> type = mCastDispatcher.getExtra(uri);

        // With no registered class the watchers get a null struct. With one, a fresh instance is
        // filled from the bytes, and a decode failure stops delivery to all watchers.
        if (type != null) {
            try {
                struct = type.newInstance();
                struct.readFrom(new JceInputStream(bytes));
            } catch (Exception e) {
                MTPApi.LOGGER.error(TAG, e);
                struct = null;
            }
            if (struct == null) {
                MTPApi.LOGGER.warn(TAG, "unknown proto Jce , sub uri = %d", uri);
                return;
            }
        }

        for (IPushWatcher watcher : mCastDispatcher.getDispatchers(uri)) {
            watcher.onCastPush(uri, struct);
        }
    }

    public static HySignalListener getInstance() {
        // sInstance is volatile, so other threads read the fully built instance after the locked
        // second check.
        if (sInstance == null) {
            synchronized (HySignalListener.class) {
                if (sInstance == null) {
                    sInstance = new HySignalListener();
                }
            }
        }
        return sInstance;
    }

    public void regCastProto(IPushWatcher watcher, int msgType, Class<? extends JceStruct> cls) {
        MTPApi.LOGGER.debug(TAG, "regCastProto watcher %s msgType = %d, clazz = %s",
                watcher == null ? "null" : watcher.toString(),
                msgType, cls != null ? cls.toString() : "null");
        mCastDispatcher.subscribe(watcher, msgType, cls);
    }

    public void unRegCastProto(IPushWatcher watcher) {
        // iterate over a copy, unSubscribe removes from the watcher's key set
        for(int key : new ArrayList<>(mCastDispatcher.getDispatcherKeys(watcher))) {
            mCastDispatcher.unSubscribe(watcher, key);
        }
    }

    /**
     * Only raises the limit: 500 is ignored, 2000 takes effect.
     */
    void setMaxMessageCount(long maxCount) {
        if(maxCount > MAX_MESSAGE_COUNT) {
            mMaxMessageCount = maxCount;
        }
    }

    private HySignalListener(){}
}
