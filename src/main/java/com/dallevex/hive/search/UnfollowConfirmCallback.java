/*
 * Confirm action of the unfollow dialog opened by FollowClickListener. It closes the dialog, then
 * asks FollowUtil to unfollow the row's user, with an UnfollowDoneCallback that restores the
 * button once the unfollow is done.
 */
package com.dallevex.hive.search;

import com.synolix.ox.utils.ACallback;
import com.dallevex.hive.follow.FollowUtil;
import com.dallevex.hive.ui.CommonAlertDialog;

class UnfollowConfirmCallback implements ACallback {
    final FollowClickListener clickListener;
    final CommonAlertDialog dialog;

    UnfollowConfirmCallback(FollowClickListener clickListener, CommonAlertDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void call() {
        // The dialog is dismissed before the request is made, so it closes regardless of how the
        // unfollow turns out.
        dialog.dismiss();
        FollowUtil.unfollowWithCallback(clickListener.adapter.fragment.getContext(), clickListener.info.simpleUser.userId, new UnfollowDoneCallback(UnfollowConfirmCallback.this));
    }
}
