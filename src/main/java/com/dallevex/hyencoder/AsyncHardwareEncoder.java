/*
 * Wraps another IEncoder so that configure, setAttributes, encode, setOnErrorListener and destroy
 * run as tasks on a HandlerThread instead of on the caller's thread. Each of these checks the
 * handler first. When the handler is null, it logs and returns -1002. Otherwise it posts the call
 * and returns at once, so the status only reports that the task was queued, never the wrapped
 * encoder's own result. One Handler serves every call, so the tasks run one at a time in the order
 * they were posted. getAttributes is the exception: it reads the wrapped encoder directly.
 */
package com.dallevex.hyencoder;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.RequiresApi;

public class AsyncHardwareEncoder implements IEncoder {
    /**
     * Looper thread that runs the posted tasks; destroy quits it, joins it and then sets both it
     * and the handler to null.
     */
    private HandlerThread  handlerThread  = null;
    private Handler        handler        = null;
    private IEncoder       encoder        = null;

    @Override
    public int configure(final HYCConfiguration configuration, final HYCDefine.OnInputSurfaceListener listener) {
        if (handler == null) {
            HYCLog.logError("AsyncHardware", "mHandler == null");
            return -1002;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                encoder.configure(configuration, listener);
            }
        });
        return 1;
    }

    @Override
    public HYCAttributes getAttributes() {
        // This call is not posted. It reads the wrapped encoder on the calling thread, so it can
        // run while tasks posted earlier are still pending.
        if (encoder != null) {
            return encoder.getAttributes();
        }
        return null;
    }

    @Override
    public int setAttributes(final HYCAttributes attr) {
        if (handler == null) {
            HYCLog.logError("AsyncHardware", "mHandler == null");
            return -1002;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                encoder.setAttributes(attr);
            }
        });
        return HYCDefine.StatusCode.STATUS_OK;
    }

    @Override
    public int encode(final HYCPicture picture, final long ptsInMs, final HYCDefine.OnFrameListener listener)   {
        if (handler == null) {
            HYCLog.logError("AsyncHardware", "mHandler == null");
            return -1002;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                encoder.encode(picture, ptsInMs, listener);
            }
        });
        return HYCDefine.StatusCode.STATUS_OK;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    @Override
    public int destroy() {
        if (handler == null) {
            HYCLog.logError("AsyncHardware", "mHandler == null");
            return -1002;
        }
        // Posting destroy before quitSafely matters. quitSafely still runs messages that are
        // already due, so the wrapped encoder is destroyed on its own thread, and join then blocks
        // until that thread has ended.
        handler.post(new Runnable() {
            @Override
            public void run() {
                encoder.destroy();
            }
        });

        try {
            handlerThread.quitSafely();
            handlerThread.join();
        } catch (InterruptedException e) {
            // Restores the interrupt flag. The fields are still cleared below, so later calls
            // return -1002 even though the join did not finish.
            HYCLog.logErrorFormat("AsyncHardware", "InterruptedException ", e);
            Thread.currentThread().interrupt();
        }
        handlerThread = null;
        handler = null;
        return HYCDefine.StatusCode.STATUS_OK;
    }

    @Override
    public int setOnErrorListener(final HYCDefine.OnErrorListener listener) {
        if (handler == null) {
            HYCLog.logError("AsyncHardware", "mHandler == null");
            return -1002;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                encoder.setOnErrorListener(listener);
            }
        });
        return HYCDefine.StatusCode.STATUS_OK;
    }
}
