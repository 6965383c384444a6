/*
 * Shows the hot live-room ranking as a vertical list, where each row carries a rank badge, cover,
 * avatar, nickname, category and attendee count. A RecyclerViewHelper pages through
 * HiveApi.getHotLiveRank using the cursor field. That cursor is reset on page 1 and advanced by
 * each successful response, and the click handler reads it. Tapping a row opens HiveLiveActivity
 * with the loaded list, the tapped item and that cursor. Each bind and each click is also
 * reported. initView builds and configures the helper and initData starts the first load, so
 * initView has to run first. onResume and onPause start and stop the AudienceShuffler schedule.
 */
package com.dallevex.hive.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetHotLiveRankRsp;
import com.duowan.huyahive.LivingInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.PresentHelper;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.live.FragmentLiveListParams;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.ui.AudienceShuffler;
import com.dallevex.hive.util.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchLivingActivity extends OXBaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Kept as a field so the row click handler can reach the helper's full data list; it stays
     * null until initView runs.
     */
    private RecyclerViewHelper listHelper;
    /**
     * Sent with each page request and handed to the live screen on click, so both always see the
     * position after the last page that loaded successfully.
     */
    private long cursor =0;//下一页游标，查询第一页时为 0

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_living;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_back_white_70x70;
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        ImmersiveUtil.setTranslucentStatusBar(this);
        ReportUtil.report("pageview/page", "页面访问", "直播间热榜", "");
        listHelper = new RecyclerViewHelper<LivingInfo>() {
            @Override
            public void loadData(int position, IDataLoadedListener<LivingInfo> listener) {
                // Sends the cursor saved from the previous successful page. 0 requests the first
                // page, and a refresh (page 1) starts over from it.
                if (position == 1) {
                    cursor = 0;
                }
                // A failed request leaves the cursor unchanged, so retrying asks for the same page
                // again.
                HiveApi.getHotLiveRank(cursor, 1).subscribe(new ArkObserver<GetHotLiveRankRsp>() {
                    @Override
                    public void onResultError(int code, String message) {
                        super.onResultError(code, message);
                        listener.onDataRefreshed(position, null);
                        // After the helper is told the page failed, the server's message is also
                        // shown as a toast.
                        Kits.ToastUtil.showToast(message);
                    }

                    @Override
                    public void onResult(GetHotLiveRankRsp getHotLiveRankRsp) {
                        // The cursor advances to the server's next value before the list is
                        // delivered.
                        cursor = getHotLiveRankRsp.nextCursor;
                        listener.onDataRefreshed(position, getHotLiveRankRsp.livingList);
                    }
                });

            }

            @Override
            @NonNull
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.search_living_item2, parent, false);
                return new OXBaseViewHolder(view);
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, int position,List<Object> payloads) {
                // simpleUser, its liveInfo and notice are all read without null checks in this
                // method.
                LivingInfo livingInfo = getDataList().get(position);

                AppCompatTextView tvNum = (AppCompatTextView) holder.getView(R.id.tv_num);
                AppCompatTextView tvLivingTitle = (AppCompatTextView) holder.getView(R.id.tv_living_title);
                AppCompatImageView ivLivingBg = (AppCompatImageView) holder.getView(R.id.iv_living_bg);
                ShapeableImageView ivHead = (ShapeableImageView) holder.getView(R.id.iv_head);
                AppCompatTextView tvUserName = (AppCompatTextView) holder.getView(R.id.tv_user_name);
                AppCompatTextView tvCount = (AppCompatTextView) holder.getView(R.id.tv_count);
                AppCompatTextView tvCategory = (AppCompatTextView) holder.getView(R.id.tv_category);
                // TextUtils.isEmpty treats null and "" alike, and both branches set visibility, so
                // a reused holder does not keep the previous row's category state.
                if(TextUtils.isEmpty(livingInfo.simpleUser.liveInfo.gameName)){
                    tvCategory.setVisibility(View.GONE);
                }else {
                    tvCategory.setText(livingInfo.simpleUser.liveInfo.gameName);
                    tvCategory.setVisibility(View.VISIBLE);
                }
                // The int addition happens before the string concatenation, so position 0 shows
                // "1", not "01".
                tvNum.setText(position + 1 + "");
                // The top three rows get their own badges and every other row gets the default.
                // Each branch sets a background, so recycled holders never keep an old badge.
                if (position == 0) {
                    tvNum.setBackgroundResource(R.drawable.bg_recommend_1);
                } else if (position == 1) {
                    tvNum.setBackgroundResource(R.drawable.bg_recommend_2);
                } else if (position == 2) {
                    tvNum.setBackgroundResource(R.drawable.bg_recommend_3);
                } else {
                    tvNum.setBackgroundResource(R.drawable.bg_recommend_default);
                }
                tvLivingTitle.setText(livingInfo.notice.sLiveDesc);
                LoaderFactory.getLoader().showImageDefault(ivLivingBg, livingInfo.notice.sVideoCaptureUrl);
                LoaderFactory.getLoader().showImageDefault(ivHead, livingInfo.simpleUser.faceUrl);
                tvUserName.setText(livingInfo.simpleUser.nickName);
                tvCount.setText(NumberUtil.formatLargeNumber(livingInfo.notice.lAttendeeCount));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early while the helper field is unset, because the params need
                        // its data list.
                        if (listHelper == null) return;
                        FragmentLiveListParams params = new FragmentLiveListParams(listHelper.getDataList(), livingInfo, Constant.LiveSource.SEARCH_LIVE);
                        // Passes the ranking cursor so the live screen can request the pages after
                        // the ones already loaded.
                        params.setCursor(cursor);
                        OXBaseActivity.launchActivityWithObject(SearchLivingActivity.this, HiveLiveActivity.class, params);
                        Map<String, String> props= new HashMap<>();
                        props.put("poster_uid",livingInfo.simpleUser.userId + "");
                        props.put("game_id",livingInfo.notice.iGameId + "");
                        props.put("room_id",livingInfo.notice.iRoomId + "");
                        ReportUtil.reportWithProps("click/live", "点击直播间卡片", "直播间热榜", "index" + position, props);
                    }
                });
                // Exposure is reported on every bind, labelled "index" plus the position, such as
                // "index0" for the first row.
                Map<String, String> props= new HashMap<>();
                props.put("poster_uid",livingInfo.simpleUser.userId + "");
                props.put("game_id",livingInfo.notice.iGameId + "");
                props.put("room_id",livingInfo.notice.iRoomId + "");
                ReportUtil.reportWithProps("show/live", "曝光直播间卡片", "直播间热榜", "index" + position, props);


            }

        };
        LinearLayoutManager llm = new LinearLayoutManager(this);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        // One row per line, scrolling vertically.
        recyclerView.setLayoutManager(llm);
        // Uses the same empty-view, tip text, top spacing and error icon settings as the search
        // result grid; setup comes last so it sees them all.
        listHelper.setRecyclerView(recyclerView).setNoFooter(true).setShowEmptyView(true).setEmptyTipText("找不到相关内容").setTopSpaceHeight(173).setErrorIconDark(R.drawable.ic_search_empty).setup();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here and starting in onResume keeps the shuffler schedule running only while
        // this screen is in the foreground.
        AudienceShuffler.getInstance(this).stopSchedule();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AudienceShuffler.getInstance(this).startSchedule();
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Passes the saved state to PresentHelper before the first load; refreshData then requests
        // page 1, which resets the cursor to 0.
        PresentHelper.onPresentCreate(this,savedInstanceState);
        listHelper.refreshData();
    }
}
