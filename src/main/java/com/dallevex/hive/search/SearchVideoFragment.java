/*
 * Shows video search results in a two-column grid through an anonymous RecyclerViewHelper over
 * FeedInfo items. Loading sends search type code 2 with the last query and this fragment's cursor,
 * then stores the response's next cursor for the following page. Each card shows the author, the
 * title and a cover with a blurred background, and reports an exposure. A tap opens the video list
 * screen with the loaded list, the tapped position and the cursor as a number.
 */
package com.dallevex.hive.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.SearchRsp;
import com.duowan.huyahive.SimpleUser;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.mine.FragmentProfileVideos;
import com.dallevex.hive.util.Constant;
import com.dallevex.hive.util.CoverLoadBlurUtil;
import com.dallevex.hive.video.VideoListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchVideoFragment extends OXBaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Paging cursor, "0" at first; only the load callback changes it, and the click handler reads
     * it as a long.
     */
    private String cursor = "0";

    @Override
    public int getLayoutId() {
        // Uses the same layout as the user search list, which holds the recycler_view this
        // fragment binds.
        return R.layout.fragment_search_user;
    }

    @Override
    public void initView(View view) {
        final RecyclerViewHelper<FeedInfo> recyclerHelper = new RecyclerViewHelper<FeedInfo>() {
            @Override
            public void loadData(final int index, final IDataLoadedListener<FeedInfo> listener) {
                HiveApi.search(2, SearchActivity.lastQuery, SearchVideoFragment.this.cursor).subscribe(new ArkObserver<SearchRsp>() {
                    @Override
                    public void onResult(@NonNull SearchRsp result) {
                        // The page goes to the listener before the cursor is replaced.
                        listener.onDataRefreshed(index, result.ret.feedList);
                        SearchVideoFragment.this.cursor = result.ret.nextCursor;
                    }

                    @Override
                    public void onResultError(int code, String msg) {
                        // On error the listener still gets a call for this index, with null data,
                        // and the cursor stays unchanged.
                        super.onResultError(code, msg);
                        listener.onDataRefreshed(index, null);
                    }
                });
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder viewHolder, final int position, List<Object> payloads) {
                final FeedInfo feed = getDataList().get(position);
                SimpleUser user = feed.simpleUser;
                // simpleUser may be null; then the nickname is left unset and the avatar loader
                // gets a null url with the default color placeholder.
                if (user != null) {
                    viewHolder.setText(R.id.tv_nick, user.nickName);
                }
                TextView tvContent = (TextView) viewHolder.getView(R.id.tv_content);
                tvContent.setText(feed.title);
                tvContent.setTextColor(SearchVideoFragment.this.getResources().getColor(R.color.color_222222));
                tvContent.setBackgroundColor(SearchVideoFragment.this.getResources().getColor(R.color.white));
                ImageView ivCover = (ImageView) viewHolder.getView(R.id.iv_cover);
                ImageView ivBg = (ImageView) viewHolder.getView(R.id.iv_bg);
                // A non-empty custom cover takes precedence over the default cover image url.
                String coverUrl = TextUtils.isEmpty(feed.customCoverUrl) ? feed.coverImageUrl : feed.customCoverUrl;
                CoverLoadBlurUtil.loadCoverWithBlur(SearchVideoFragment.this.getContext(), ivCover, ivBg, coverUrl);
                LoaderFactory.getLoader().showImage((ImageView) viewHolder.getView(R.id.iv_user), user != null ? user.faceUrl : null,
                        R.drawable.bg_hive_default_color);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole loaded list, the tapped position and the cursor
                        // converted by Long.parseLong, which throws NumberFormatException for a
                        // cursor that isn't a decimal long.
                        VideoListActivity.startFromSearch(SearchVideoFragment.this.getContext(), (ArrayList) getDataList(), SearchActivity.lastQuery, position,
                                Long.parseLong(SearchVideoFragment.this.cursor), Constant.VideoSource.SEARCH_VIDEO);
                        Map<String, String> properties = new HashMap<>();
                        properties.put("keyword", SearchActivity.lastQuery);
                        properties.put("vid", "" + feed.video.vid);
                        ReportUtil.reportWithProps("click/video", "点击视频", "搜索结果页", "视频/index" + position, properties);
                    }
                });
                // An exposure is reported on every bind, so a card rebound after scrolling is
                // reported again.
                Map<String, String> properties = new HashMap<>();
                properties.put("keyword", SearchActivity.lastQuery);
                properties.put("vid", "" + feed.video.vid);
                ReportUtil.reportWithProps("show/video", "视频卡片曝光", "搜索结果页", "视频/index" + position, properties);
            }

            @NonNull
            @Override
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_category_layout, parent, false);
                return new OXBaseViewHolder(view);
            }
        };
        // Two spans per row; the spacing between cards comes from
        // FragmentProfileVideos.SpaceItemDecoration.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.addItemDecoration(new FragmentProfileVideos.SpaceItemDecoration());
        recyclerView.setLayoutManager(gridLayoutManager);
        // Uses the same helper options as the user list: no footer, and an empty view with its tip
        // text, top space and icon.
        recyclerHelper.setRecyclerView(recyclerView)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setEmptyTipText("找不到相关内容")
                .setTopSpaceHeight(173)
                .setErrorIconDark(R.drawable.ic_search_empty)
                .setup();
        recyclerHelper.refreshData();
    }
}
