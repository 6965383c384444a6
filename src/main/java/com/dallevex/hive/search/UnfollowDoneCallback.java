/*
 * Gives the shared follow button its unfollowed look once an unfollow is done: the same text,
 * white text color and shape_search background that SearchUserAdapter uses when followed is 0. It
 * reaches the button through the confirm callback's FollowClickListener.
 */
package com.dallevex.hive.search;

import com.synolix.ox.utils.ACallback;
import com.dallevex.hive.R;

class UnfollowDoneCallback implements ACallback {
    final UnfollowConfirmCallback confirmCallback;

    UnfollowDoneCallback(UnfollowConfirmCallback confirmCallback) {
        this.confirmCallback = confirmCallback;
    }

    @Override
    public void call() {
        // Only the button is changed here; the row's info.followed is updated only by
        // SearchUserFragment's follow-change event.
        confirmCallback.clickListener.followButton.setText("订阅");
        confirmCallback.clickListener.followButton.setTextColor(confirmCallback.clickListener.adapter.fragment.getResources().getColor(R.color.white));
        confirmCallback.clickListener.followButton.setBackgroundResource(R.drawable.shape_search);
    }
}
