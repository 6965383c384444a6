/*
 * Shows live-room search results for the query held in SearchActivity.lastQuery as a two-column
 * grid of cards. A RecyclerViewHelper loads each page through HiveApi.search, passing 5, the query
 * and the nextCursor field, then binds each LivingInfo into a card and reports an exposure event
 * on every bind. Tapping a card opens HiveLiveActivity with the loaded list, the tapped item and
 * the current cursor, and reports a click event. initView builds the helper, attaches it to the
 * grid and starts the first load.
 */
package com.dallevex.hive.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.SearchRsp;
import com.duowan.huyahive.SimpleLiveInfo;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.live.FragmentLiveListParams;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.mine.FragmentProfileVideos;
import com.dallevex.hive.util.Constant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchLiveFragment extends OXBaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Shared by loadData, which sends it and stores the server's next value, and by the click
     * handler, which parses it with Long.parseLong, so it has to hold a decimal number.
     */
    private String  nextCursor = "0";//下一页游标，查询第一页时为 0

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_user;
    }


    @Override
    public void initView(View view) {
        RecyclerViewHelper<LivingInfo> helper = new RecyclerViewHelper<LivingInfo>() {
            @Override
            public void loadData(int position, IDataLoadedListener<LivingInfo> listener) {
                // The position is passed back to the listener unchanged so the helper can tell
                // which page the result belongs to.
                HiveApi.search(5, SearchActivity.lastQuery, nextCursor).subscribe(new ArkObserver<SearchRsp>() {
                    @Override
                    public void onResult(@NonNull SearchRsp searchRsp) {
                        // The list is handed to the helper first, and only then does the cursor
                        // advance to the value returned with it.
                        listener.onDataRefreshed(position, searchRsp.ret.liveList);
                        nextCursor = searchRsp.ret.nextCursor;
                    }

                    @Override
                    public void onResultError(int code, String msg) {
                        super.onResultError(code, msg);
                        // After the base observer handles the error, the page is reported with
                        // null data, so the helper's request finishes without items and the cursor
                        // stays where it was.
                        listener.onDataRefreshed(position, null);
                    }
                });
            }

            @Override
            @NonNull
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_category_layout, parent, false);
                return new OXBaseViewHolder(v);
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, int position, List<Object> payloads) {
                // notice is read without a null check throughout this method, while simpleUser and
                // its liveInfo are checked before use.
                LivingInfo livingInfo = getDataList().get(position);
                holder.loadImage(R.id.iv_bg, livingInfo.notice.sVideoCaptureUrl);
                if (livingInfo.simpleUser != null) {
                    holder.setText(R.id.tv_nick, livingInfo.simpleUser.nickName);
                    SimpleLiveInfo simpleLiveInfo = livingInfo.simpleUser.liveInfo;
                    if (simpleLiveInfo != null) {
                        holder.setText(R.id.tv_category, simpleLiveInfo.gameName);
                    }
                }
                AppCompatTextView tvCount = (AppCompatTextView) holder.getView(R.id.tv_count);
                tvCount.setText(NumberUtil.formatLargeNumber(livingInfo.notice.lAttendeeCount));
                TextView tvContent = (TextView) holder.getView(R.id.tv_content);
                tvContent.setText(livingInfo.notice.sLiveDesc);
                // Text colour and background are set on every bind, so each card's description
                // looks the same whatever the layout defaults are.
                tvContent.setTextColor(getResources().getColor(R.color.color_222222));
                tvContent.setBackgroundColor(getResources().getColor(R.color.white));
                ImageView ivUser = (ImageView) holder.getView(R.id.iv_user);
                // With no simpleUser, null is passed as the URL, and the loader is given
                // bg_hive_default_color as the placeholder.
                LoaderFactory.getLoader().showImage(ivUser, livingInfo.simpleUser != null ? livingInfo.simpleUser.faceUrl : null, R.drawable.bg_hive_default_color);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The whole loaded list goes along with the tapped item, tagged
                        // SEARCH_LIVE_MAIN, so the live screen gets every loaded result and the
                        // cursor to continue paging from.
                        FragmentLiveListParams liveListParamsData = new FragmentLiveListParams(getDataList(), livingInfo, Constant.LiveSource.SEARCH_LIVE_MAIN);
                        liveListParamsData.setCursor(Long.parseLong(nextCursor));
                        OXBaseActivity.launchActivityWithObject(SearchLiveFragment.this.getContext(), HiveLiveActivity.class, liveListParamsData);
                        Map<String, String> props = new HashMap<>();
                        props.put("poster_uid", livingInfo.simpleUser != null ? livingInfo.simpleUser.userId + "" : "");
                        props.put("game_id", livingInfo.notice.iGameId + "");
                        props.put("room_id", livingInfo.notice.iRoomId + "");
                        props.put("keyword", SearchActivity.lastQuery);
                        // The last label joins the position to a fixed prefix, so position 3 gives
                        // "直播/index3".
                        ReportUtil.reportWithProps("click/live", "点击直播间卡片", "搜索结果页", "直播/index" + position, props);
                    }
                });
                // Fires each time a holder is bound, so scrolling a card off screen and back
                // reports it again.
                Map<String, String> props = new HashMap<>();
                props.put("poster_uid", livingInfo.simpleUser != null ? livingInfo.simpleUser.userId + "" : "");
                props.put("game_id", livingInfo.notice.iGameId + "");
                props.put("room_id", livingInfo.notice.iRoomId + "");
                props.put("keyword", SearchActivity.lastQuery);
                ReportUtil.reportWithProps("show/live", "曝光直播间卡片", "搜索结果页", "直播/index" + position, props);
            }
        };
        // Two cards per row.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        recyclerView.addItemDecoration(new FragmentProfileVideos.SpaceItemDecoration());
        recyclerView.setLayoutManager(glm);
        // Configures the helper to show no footer, an empty view with tip text and the
        // search-empty icon, and top spacing of 173 before setup is called; refreshData on the
        // next line then requests the first page.
        helper.setRecyclerView(recyclerView).setNoFooter(true).setShowEmptyView(true).setEmptyTipText("找不到相关内容").setTopSpaceHeight(173).setErrorIconDark(R.drawable.ic_search_empty).setup();
        helper.refreshData();
    }
}
