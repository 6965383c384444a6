package com.dallevex.mtp.feedback.utils;

import android.text.TextUtils;

import com.dallevex.mtp.feedback.api.FeedbackInitCallback;
import com.dallevex.mtp.feedback.api.IFeedbackFileListCallback;
import com.dallevex.mtp.feedback.api.IGetLog;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * What one FeedbackManager instance was handed (init callback, custom logs, file-list callback,
 * executor), kept per instance key so that the requests and utils of that instance can reach it.
 * A null or empty key is the default instance.
 */
public class FeedbackTransfer {

    private static final Map<String, FeedbackTransfer> sInstances = new HashMap<>();

    private volatile FeedbackInitCallback mInitCallback;
    private volatile IGetLog mCustomLogs;
    private volatile IFeedbackFileListCallback mFileListCallback;
    private Executor mExecutor;

    private FeedbackTransfer() {
    }

    public static FeedbackTransfer getInstance(String key) {
        String name = TextUtils.isEmpty(key) ? "" : key;
        synchronized (sInstances) {
            FeedbackTransfer transfer = sInstances.get(name);
            if (transfer == null) {
                transfer = new FeedbackTransfer();
                sInstances.put(name, transfer);
            }
            return transfer;
        }
    }

    public FeedbackInitCallback getInitCallback() {
        return mInitCallback;
    }

    public void setInitCallback(FeedbackInitCallback initCallback) {
        mInitCallback = initCallback;
    }

    public IGetLog getLogs() {
        return mCustomLogs;
    }

    public void setCustomLogs(IGetLog customLogs) {
        mCustomLogs = customLogs;
    }

    public IFeedbackFileListCallback getFeedbackFileListCallback() {
        return mFileListCallback;
    }

    public void setFeedbackFileListCallback(IFeedbackFileListCallback callback) {
        mFileListCallback = callback;
    }

    public synchronized void setExecutor(Executor executor) {
        mExecutor = executor;
    }

    /**
     * Runs on the executor the host set, else on this instance's own background thread.
     */
    public void runAsync(Runnable runnable) {
        Executor executor;
        synchronized (this) {
            if (mExecutor == null) {
                mExecutor = Executors.newSingleThreadExecutor();
            }
            executor = mExecutor;
        }
        executor.execute(runnable);
    }
}
