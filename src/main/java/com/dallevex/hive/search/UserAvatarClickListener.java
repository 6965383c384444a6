/*
 * Handles avatar taps in a user search row. A user who is live now opens the live room with search
 * as the source; anyone else opens the profile page. A click event is then reported with the
 * query, the user id and the live flag under the row's index path.
 */
package com.dallevex.hive.search;

import android.view.View;

import com.duowan.huyahive.SimpleUser;
import com.duowan.huyahive.UserSearchInfo;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.live.FragmentLiveListParams;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.util.Constant;

import java.util.HashMap;
import java.util.Map;

class UserAvatarClickListener implements View.OnClickListener {
    final SearchUserAdapter adapter;
    final UserSearchInfo info;
    final int position;

    UserAvatarClickListener(SearchUserAdapter adapter, UserSearchInfo info, int position) {
        this.adapter = adapter;
        this.info = info;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        SimpleUser user = info.simpleUser;
        // Only the value 1 counts as live, the same test SearchUserAdapter uses for the pulse
        // animation and the live text.
        if (user.isLive == 1) {
            FragmentLiveListParams params = new FragmentLiveListParams(user, Constant.LiveSource.SEARCH);
            HiveLiveActivity.launchLiveRoom(adapter.fragment.getContext(), params);
        } else {
            UserProfileActivity.start(adapter.fragment.getContext(), info.simpleUser.userId);
        }
        Map<String, String> properties = new HashMap<>();
        properties.put("keyword", SearchActivity.lastQuery);
        properties.put("poster_uid", "" + info.simpleUser.userId);
        properties.put("is_live", "" + info.simpleUser.isLive);
        // The path ends in "/头像", e.g. "用户/index2/头像" for adapter position 2, the third row.
        ReportUtil.reportWithProps("click/head", "点击头像", "搜索结果页", "用户/index" + position + "/头像", properties);
    }
}
