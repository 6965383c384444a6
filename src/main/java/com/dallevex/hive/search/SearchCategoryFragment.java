/*
 * Lists category (channel) search results for the query held in SearchActivity.lastQuery. On page
 * 1, loadData sends a single search request and passes the response's channel list to the helper.
 * Each bound row shows the channel icon and name. Tapping the icon or the name, or the
 * enter-category view, opens VideoCategoryActivity for that channel and sends a click report, and
 * every bind also sends an exposure report. lastQuery is read each time a request or report is
 * made, so its value at that moment is what gets searched and reported.
 */
package com.dallevex.hive.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.ChannelInfo;
import com.duowan.huyahive.SearchRsp;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.video.VideoCategoryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchCategoryFragment extends OXBaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView ;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_user;
    }

    @Override
    public void initView(View rootView) {
        // The layout manager is set on the RecyclerView before the helper is attached to it in
        // setup().
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);

        RecyclerViewHelper<ChannelInfo> helper = new RecyclerViewHelper<ChannelInfo>() {
            @Override
            public void loadData(int page, IDataLoadedListener listener) {
                // Only page 1 sends a request; for any other page the listener is never called.
                if (page == 1) {
                    // The query is read from the static field when the request is made, not when
                    // the fragment is created.
                    HiveApi.search(4,SearchActivity.lastQuery,"0").subscribe(new ArkObserver<SearchRsp>() {
                        @Override
                        public void onResult(@NonNull SearchRsp rsp) {
                            ArrayList<ChannelInfo> userInfoList = rsp.ret.getChannelList();
                            listener.onDataRefreshed(1, userInfoList);
                        }

                        @Override
                        public void onResultError(int code, String msg) {
                            super.onResultError(code, msg);
                            // On error, page 1 is answered with null data, which lets the helper
                            // fall back to its empty view.
                            listener.onDataRefreshed(1, null);
                        }
                    });
                }
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, final int position, List datas) {
                // These casts require the item layout root to be a LinearLayoutCompat and the two
                // views to be ShapeableImageView and AppCompatTextView; any other types throw
                // ClassCastException.
                ViewGroup itemView = (LinearLayoutCompat) holder.itemView;
                ImageView iv = (ShapeableImageView) itemView.findViewById(R.id.iv_search_user);
                TextView tvName = (AppCompatTextView) itemView.findViewById(R.id.tv_search_user_name);

                // The item is taken from the helper's list by position; the datas argument is
                // ignored.
                ChannelInfo cu = getDataList().get(position);

                LoaderFactory.getLoader().showImageDefault(iv, cu.icon);
                tvName.setText(cu.name);
                // One listener is shared by the icon and the name; the enter-category view gets
                // its own handler, which opens the same screen but reports a different event with
                // a "/进入专区" label suffix.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The channel id is passed twice, as a number and as its decimal string,
                        // together with the name used as the screen title.
                        VideoCategoryActivity.startWithTitle(SearchCategoryFragment.this.getContext(), cu.id, cu.id+"", cu.name);
                        Map<String, String> mData = new HashMap<>();
                        mData.put("keyword", SearchActivity.lastQuery);
                        mData.put("game_id", cu.id+"");
                        ReportUtil.reportWithProps("click/category","点击分类列表卡片","搜索结果页","品类/index"+position,mData);
                    }
                };
                itemView.findViewById(R.id.enter_category).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        VideoCategoryActivity.startWithTitle(SearchCategoryFragment.this.getContext(), cu.id, cu.id+"", cu.name);
                        Map<String, String> mData = new HashMap<>();
                        mData.put("keyword", SearchActivity.lastQuery);
                        mData.put("game_id", cu.id+"");
                        ReportUtil.reportWithProps("click/special_area","点击进入专区","搜索结果页","品类/index"+position+"/进入专区",mData);
                    }
                });
                iv.setOnClickListener(listener);
                tvName.setOnClickListener(listener);

                // The exposure report is sent on every bind, so rows that are rebound after
                // scrolling are reported again.
                Map<String, String> mData = new HashMap<>();
                mData.put("keyword", SearchActivity.lastQuery);
                mData.put("game_id", cu.id+"");
                ReportUtil.reportWithProps("show/category","分类弹框曝光","搜索结果页","品类/index"+position,mData);
            }

            @NonNull
            @Override
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new OXBaseViewHolder(LayoutInflater.from(SearchCategoryFragment.this.getContext()).inflate(R.layout.search_category_item, parent, false));
            }
        };

        helper.setRecyclerView(recyclerView)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setEmptyTipText("找不到相关内容")
                .setTopSpaceHeight(173)
                .setErrorIconDark(R.drawable.ic_search_empty)
                .setup();
        // reload() starts the page-1 request once the helper is set up.
        helper.reload();
    }
}
