/*
 * Runnable passed to the login check. When run, it reads the current user's id and subscribes a
 * FollowRspObserver to HiveApi.addFollow for userId.
 */
package com.dallevex.hive.follow;

import android.view.View;

import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.ACallback;
import com.dallevex.hive.api.HiveApi;

final class FollowRequestTask implements Runnable {
    final long userId;
    final View view;
    final ACallback callback;
    FollowRequestTask(long userId, View view, ACallback callback) {
        this.userId = userId;
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The id is read at run time, after any login has completed, rather than when the task is
        // built.
        long myId = RouteServiceManager.getUserService().getCurrentUser().getUserId();
        HiveApi.addFollow(myId, userId).subscribe(new FollowRspObserver(this));
    }
}
