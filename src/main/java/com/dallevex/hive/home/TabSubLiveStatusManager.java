/*
 * Polls a live-status flag on the main looper while the lifecycle owner is resumed and hands a
 * boolean to one callback. onResume stores the owner and posts this runnable unless it is already
 * queued, and onPause removes it. Each run reports false in teenage mode or when logged out;
 * otherwise it fetches the status. A successful fetch reports hasLive == 1 and queues the next run
 * after refreshIntervalMs. An error reports false and polling stops until the next resume.
 */
package com.dallevex.hive.home;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.os.HandlerCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetLiveStatusRsp;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.user.LoginHelper;

public class TabSubLiveStatusManager implements Runnable, DefaultLifecycleObserver {

    /**
     * 60 000 ms between a successful fetch and the next run.
     */
    private final int refreshIntervalMs = 60 * 1000;
    private final Handler handler;
    /**
     * Set to null in onDestroy; after that, run skips the login check and goes straight to
     * fetching.
     */
    private Context context;
    private boolean subscribed;
    private OnSubLiveCallback callback;
    private LifecycleOwner lifecycleOwner;

    public TabSubLiveStatusManager(Context context) {
        handler = new Handler(Looper.getMainLooper());
        this.context = context;
    }

    private void stopPolling() {
        handler.removeCallbacks(this);
    }

    private void schedulePolling() {
        // Without this check, a resume while a run is still queued would start a second, parallel
        // polling chain.
        if (!HandlerCompat.hasCallbacks(handler, this)) {
            handler.post(this);
        }
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void fetchLiveStatus() {
        Log.d("SubStatusManager", "onRun getLiveStatus");
        // The request is bound to lifecycleOwner, which is only set in onResume, so a call before
        // the first resume passes null.
        RxThreadUtil.bindLifecycle(HiveApi.getLiveStatus(), lifecycleOwner).subscribe(new ArkObserver<GetLiveStatusRsp>() {
            @Override
            public void onResultError(int code, String msg) {
                super.onResultError(code, msg);
                Log.d("SubStatusManager", "onRun getLiveStatus onError");
                notifySubStatus(false);
            }

            @Override
            public void onResult(@NonNull GetLiveStatusRsp getLiveStatusRsp) {
                Log.d("SubStatusManager", "onRun getLiveStatus onSuccess");
                notifySubStatus(getLiveStatusRsp.hasLive == 1);
                // Only success schedules the next run; the error path above ends the chain.
                handler.postDelayed(TabSubLiveStatusManager.this, refreshIntervalMs);
            }
        });
    }


    public void notifySubStatus(boolean subscribed) {
        Log.d("SubStatusManager", "onRun onHandleSubStatus " + subscribed);
        // Cached for isSubscribed even when no callback is set.
        this.subscribed = subscribed;
        if (callback != null) {
            try {
                // Exceptions from the callback are printed so that they do not break the polling
                // code.
                callback.onSubLiveChanged(subscribed);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    public void setCallback(OnSubLiveCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        context = null;
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        try {
            Log.d("SubStatusManager", "onPause");
            stopPolling();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        try {
            Log.d("SubStatusManager", "onResume");
            lifecycleOwner = owner;
            schedulePolling();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public interface OnSubLiveCallback {
        void onSubLiveChanged(boolean subscribed);
    }

    @Override
    public void run() {
        Log.d("SubStatusManager", "onRun");
        // Returning early does not reschedule, so polling stays idle until onResume posts again.
        if (callback == null) {
            return;
        }
        if (TeenageModeMgr.getInstance().isTeenageMode()) {
            Log.d("SubStatusManager", "onRun isTeenageMode");
            notifySubStatus(false);
            return;
        }
        // A null context (after onDestroy) bypasses this check.
        if (context != null && !LoginHelper.isLogin(context)) {
            Log.d("SubStatusManager", "onRun not login");
            notifySubStatus(false);
            return;
        }
        fetchLiveStatus();
    }
}
