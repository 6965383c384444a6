/*
 * Runs after a follow completes and gives the shared button its followed look, using the same
 * text, color and background that SearchUserAdapter uses when info.followed is nonzero.
 */
package com.dallevex.hive.search;

import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;

class FollowDoneCallback implements ACallback {
    final FollowClickListener clickListener;

    FollowDoneCallback(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void call() {
        clickListener.followButton.setText("已订阅");
        clickListener.followButton.setTextColor(clickListener.adapter.fragment.getResources().getColor(R.color.color_222222));
        clickListener.followButton.setBackgroundResource(R.drawable.shape_search_white);
        // Only presenters (isPresenter == 1) get the live-reminder toast; others get no message.
        if (clickListener.info.simpleUser.isPresenter == 1) {
            Kits.ToastUtil.showToast("订阅成功，主播开播提醒你");
        }
    }
}
