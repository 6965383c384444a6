/*
 * Handles taps on a user row's follow button. If the button already shows the followed label, it
 * opens a bottom confirmation dialog whose confirm step unfollows; otherwise it follows through a
 * login-gated call. The button view is the shared state here: this listener reads it, and
 * FollowDoneCallback or UnfollowDoneCallback rewrite it through this listener's fields. A click
 * event is reported right away in both cases, before any follow result arrives.
 */
package com.dallevex.hive.search;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.duowan.huyahive.UserSearchInfo;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.follow.FollowUtil;
import com.dallevex.hive.ui.CommonAlertDialog;

import java.util.HashMap;
import java.util.Map;

class FollowClickListener implements View.OnClickListener {
    final SearchUserAdapter adapter;
    final AppCompatTextView followButton;
    final UserSearchInfo info;
    final int position;

    FollowClickListener(SearchUserAdapter adapter, AppCompatTextView followButton, UserSearchInfo info, int position) {
        this.adapter = adapter;
        this.followButton = followButton;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The choice rests on the visible text, not on info.followed, so both done callbacks must
        // keep the button text in step.
        if (followButton.getText().toString().equals("已订阅")) {
            CommonAlertDialog dialog = new CommonAlertDialog();
            dialog.setTitle("确定取消订阅").setCancelText("我再想想").setConfirmCallback(new UnfollowConfirmCallback(this, dialog)).showFromBottom(adapter.fragment.getActivity());

        } else {
            FollowUtil.followWithLogin(adapter.fragment.getContext(), info.simpleUser.userId, null, new FollowDoneCallback(this));
        }
        Map<String, String> properties = new HashMap<>();
        properties.put("keyword", SearchActivity.lastQuery);
        properties.put("poster_uid", "" + info.simpleUser.userId);

        // The position becomes part of the report path, e.g. position 4 gives "用户/index4/订阅".
        ReportUtil.reportWithProps("click/follow", "点击订阅", "搜索结果页", "用户/index" + position + "/订阅", properties);
    }
}
