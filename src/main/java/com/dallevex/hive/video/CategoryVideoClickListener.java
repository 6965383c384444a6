/*
 * Opens the video list at the tapped card of a category grid, passing the helper's loaded feeds,
 * the activity's category ids and its paging cursor, then logs a click event for that card. The
 * position is fixed when the listener is made, so the helper creates a new one on every bind.
 */
package com.dallevex.hive.video;

import android.view.View;

import com.duowan.huyahive.FeedInfo;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class CategoryVideoClickListener implements View.OnClickListener {
    final VideoCategoryHelper helper;
    final int position;
    CategoryVideoClickListener(VideoCategoryHelper helper, int position) {
        this.helper = helper;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        VideoListActivity.startFromCategory(helper.activity, (ArrayList<FeedInfo>) helper.getDataList(), helper.activity.categoryId,
                helper.activity.categoryStr, position, helper.activity.nextCursor, Constant.VideoSource.CATEGORY_DETAIL);

        // The same position is read again for the event, so it must still be inside the data list,
        // or ArrayList.get throws.
        FeedInfo feedInfo = ((ArrayList<FeedInfo>) helper.getDataList()).get(position);
        Map<String, String> map = new HashMap<>();
        map.put("vid", "" + feedInfo.video.vid);
        map.put("poster_uid", "" + feedInfo.simpleUser.userId);
        map.put("indexpos", "" + position);
        map.put("category", helper.activity.categoryTitle);
        ReportUtil.reportWithProps("click/video", "点击视频", "品类列表页", "内容卡片", map);
    }
}
