/*
 * Handles taps on the rest of a user row (layout_user). Unlike the avatar listener, it opens the
 * profile page even for a live user, then reports the click.
 */
package com.dallevex.hive.search;

import android.view.View;

import com.duowan.huyahive.UserSearchInfo;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.mine.UserProfileActivity;

import java.util.HashMap;
import java.util.Map;

class UserItemClickListener implements View.OnClickListener {
    final SearchUserAdapter adapter;
    final UserSearchInfo info;
    final int position;

    UserItemClickListener(SearchUserAdapter adapter, UserSearchInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        UserProfileActivity.start(adapter.fragment.getContext(), info.simpleUser.userId);
        Map<String, String> properties = new HashMap<>();
        properties.put("keyword", SearchActivity.lastQuery);
        properties.put("poster_uid", "" + info.simpleUser.userId);
        properties.put("is_live", "" + info.simpleUser.isLive);
        // Uses the same event id, name and path as UserAvatarClickListener, with the same three
        // properties.
        ReportUtil.reportWithProps("click/head", "点击头像", "搜索结果页", "用户/index" + position + "/头像", properties);
    }
}
