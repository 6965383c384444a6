/*
 * Hosts FragmentVideoList over transparent system bars and offers a launcher for each entry point.
 * Every launcher stores its feed list in the static pendingFeedLists under a random long and sends
 * only that long as PARAM_FEED_LIST. It adds the start index, the source and, by origin, a paging
 * cursor and a category, user or search key. initView hands the Intent extras as they are to
 * FragmentVideoList.newInstance.
 */
package com.dallevex.hive.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.duowan.huyahive.FeedInfo;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class VideoListActivity extends OXBaseActivity {
    /**
     * Static, so the lists live in process memory instead of in the Intent, and they last only as
     * long as the process.
     */
    public static HashMap<Long, ArrayList<FeedInfo>> pendingFeedLists = new HashMap<>();

    /**
     * Puts extras straight on the Intent and sends no cursor, unlike the Bundle-based launchers
     * below.
     */
    public static void startWithFeedList(Context context, ArrayList<FeedInfo> list, int index, Constant.VideoSource source) {
        Intent intent = new Intent(context, VideoListActivity.class);
        long random = new Random().nextLong();
        pendingFeedLists.put(random, list);
        intent.putExtra("PARAM_FEED_LIST", random);
        intent.putExtra("PARAM_INDEX", index);
        intent.putExtra("PARAM_SOURCE", source);
        context.startActivity(intent);
    }

    /**
     * Used by CategoryVideoClickListener. The cursor and both category ids travel with the list so
     * it can go on paging the same category.
     */
    public static void startFromCategory(Context context, ArrayList<FeedInfo> list, long categoryId, String categoryStr, int index, long cursor, Constant.VideoSource source) {
        Intent intent = new Intent(context, VideoListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAM_SOURCE", source);
        bundle.putLong("PARAM_CURSOR", cursor);
        bundle.putInt("PARAM_INDEX", index);
        bundle.putLong("PARAM_CATEGORY_ID", categoryId);
        bundle.putString("PARAM_CATEGORY_STR_ID", categoryStr);

        long random = new Random().nextLong();
        pendingFeedLists.put(random, list);
        bundle.putLong("PARAM_FEED_LIST", random);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same layout as the category launcher, with the user id in place of the category ids.
     */
    public static void startFromUser(Context context, ArrayList<FeedInfo> list, long uid, int index, long cursor, Constant.VideoSource source) {
        Intent intent = new Intent(context, VideoListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAM_SOURCE", source);
        bundle.putLong("PARAM_CURSOR", cursor);
        bundle.putInt("PARAM_INDEX", index);
        bundle.putLong("PARAM_USER_ID", uid);
        long random = new Random().nextLong();
        pendingFeedLists.put(random, list);
        bundle.putLong("PARAM_FEED_LIST", random);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Same layout again, with the search key in place of the category ids.
     */
    public static void startFromSearch(Context context, ArrayList<FeedInfo> list, String key, int index, long cursor, Constant.VideoSource source) {
        Intent intent = new Intent(context, VideoListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAM_SOURCE", source);
        bundle.putLong("PARAM_CURSOR", cursor);
        bundle.putInt("PARAM_INDEX", index);
        bundle.putString("PARAM_SEARCH_KEY", key);
        long random = new Random().nextLong();
        pendingFeedLists.put(random, list);
        bundle.putLong("PARAM_FEED_LIST", random);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_back_white_70x70;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);
    }

    @Override
    public void initView(View view) {
        ImmersiveUtil.setTransparentSystemBars(this);
        // The fragment receives exactly the extras a launcher put in, including the
        // PARAM_FEED_LIST key.
        FragmentVideoList fragmentVideoList = FragmentVideoList.newInstance(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragmentVideoList).commit();
        ReportUtil.report("pageview/page", "页面访问", "视频详情页", "");
    }
}
