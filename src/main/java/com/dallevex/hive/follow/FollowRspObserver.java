/*
 * Handles the reply to a FollowRequestTask's add-follow request. An error shows the message as a
 * toast. Success records the follow in FollowUtil's cache, posts a USER_FOLLOW_CHANGED bus event
 * and runs the task's callback.
 */
package com.dallevex.hive.follow;

import androidx.annotation.NonNull;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.BaseRsp;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;

import java.lang.ref.SoftReference;

class FollowRspObserver extends ArkObserver<BaseRsp> {
    final FollowRequestTask task;
    FollowRspObserver(FollowRequestTask requestTask) {
        task = requestTask;
    }

    @Override
    public void onResultError(int error, String message) {
        super.onResultError(error, message);
        Kits.ToastUtil.showToast(message);
    }

    @Override
    public void onResult(@NonNull BaseRsp rsp) {
        // The cache is written first, so FollowUtil.isFollowed already answers true while bus
        // listeners handle the event.
        FollowUtil.followCache.put(task.userId,true);
        FollowChangedResult changedResult = new FollowChangedResult();
        changedResult.followed = true;
        changedResult.targetId = task.userId;
        // The view is wrapped in a SoftReference only when present; the change's view, provider
        // and type fields stay unset.
        if (task.view != null) {
            changedResult.viewRef = new SoftReference<>(task.view);
        }
        BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.USER_FOLLOW_CHANGED, changedResult));
        // The callback runs after the event is posted and only on success.
        if (task.callback != null) task.callback.call();
    }
}
