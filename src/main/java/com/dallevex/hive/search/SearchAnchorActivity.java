/*
 * Shows a vertical ranking of recommended presenters that loads page by page through a cursor.
 * initView builds a RecyclerViewHelper whose loadData calls HiveApi.getHotPresenterRank with
 * nextCursor, hands the returned list to the helper's listener, and stores the response's cursor
 * for the next call. bindItemViewHolder fills each row from the helper's data list, sends an
 * exposure report, and attaches a click handler that opens the presenter's profile and sends a
 * click report. The helper is configured and setup() is called before refreshData() starts the
 * first load.
 */
package com.dallevex.hive.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.GetPresenterRankRsp;
import com.duowan.huyahive.PresenterInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.mine.UserProfileActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//推荐主播榜
public class SearchAnchorActivity extends OXBaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Cursor from the last successful response, sent with the next page request; 0 means start
     * from the top of the ranking.
     */
    private long nextCursor = 0 ;

    @Override
    public void initView(View rootView) {
        super.initView(rootView);

        ImmersiveUtil.setTranslucentStatusBar(this);
        ReportUtil.report("pageview/page","页面访问","推荐主播榜","");
        RecyclerViewHelper<PresenterInfo> helper = new RecyclerViewHelper<PresenterInfo>() {
            @Override
            public void loadData(final int page, final IDataLoadedListener<PresenterInfo> listener
            ) {
                // Page 1 is a refresh, so the cursor is reset and the first request starts at 0
                // instead of continuing from a previous scroll.
                if (page == 1) {
                    nextCursor = 0;
                }
                HiveApi.getHotPresenterRank(nextCursor).subscribe(new ArkObserver<GetPresenterRankRsp>() {
                    @Override
                    public void onResultError(int code, String msg) {
                        super.onResultError(code, msg);
                        // The failing page is still answered, with null data, so the helper gets a
                        // result for every request; the cursor is left unchanged.
                        listener.onDataRefreshed(page, null);
                        Kits.ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onResult(GetPresenterRankRsp rsp) {
                        // The list is delivered first and the cursor is stored afterwards, so the
                        // next loadData call sends the position that follows this page.
                        listener.onDataRefreshed(page, rsp.presenterInfoList);
                        nextCursor = rsp.nextCursor;
                    }
                });
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, int position, List<Object> datas) {
                // The row's item is read from the helper's own list by adapter position; the datas
                // argument is not used.
                PresenterInfo data = getDataList().get(position);

                ShapeableImageView searchUserAvatarIv = (ShapeableImageView) holder.getView(R.id.iv_search_user);
                TextView rankTv = (TextView)holder.getView(R.id.tv_rank);
                TextView searchUserTv = (AppCompatTextView) holder.getView(R.id.tv_search_user_name);
                TextView searchUserFansNumTv = (AppCompatTextView) holder.getView(R.id.tv_search_user_fans_num);
                // Ranks are shown 1-based: position 0 displays "1" and position 9 displays "10".
                rankTv.setText(""+(position+1));
                // The first three ranks each get their own background, and every later rank shares
                // bg_recommend; for example, position 2 gets bg_recommend_3.
                if(position==0){
                    rankTv.setBackgroundResource(R.drawable.bg_recommend_1);
                }else if(position==1){
                    rankTv.setBackgroundResource(R.drawable.bg_recommend_2);
                }else if(position==2){
                    rankTv.setBackgroundResource(R.drawable.bg_recommend_3);
                }else{
                    rankTv.setBackgroundResource(R.drawable.bg_recommend);
                }
                LoaderFactory.getLoader().showImageDefault(searchUserAvatarIv,data.faceUrl);
                searchUserTv.setText(data.nickName);
                searchUserFansNumTv.setText("粉丝："+ NumberUtil.formatLargeNumber(data.fansCount));
                // The listener captures this bind's item and position, so the click report's
                // "index" label matches the position at bind time.
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserProfileActivity.start(SearchAnchorActivity.this,data.userId);
                        Map<String, String> mData = new HashMap<>();
                        mData.put("poster_uid", data.userId+"");
                        ReportUtil.reportWithProps("click/user","点击用户列表","推荐主播榜","index"+position,mData);
                    }
                };
                holder.itemView.setOnClickListener(listener);

                // The exposure event goes out on every call to bindItemViewHolder, so a row that
                // is rebound after scrolling is reported again.
                Map<String, String> mData = new HashMap<>();
                mData.put("poster_uid", data.userId+"");
                ReportUtil.reportWithProps("show/user","用户列表曝光","推荐主播榜","index"+position,mData);
            }

            @NonNull
            @Override
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new OXBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_anchor_item2, parent, false));
            }
        };

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(lm);

        // The list has no footer and shows an empty view with the "no related content" tip and the
        // dark search-empty icon; 173 is passed unchanged as the top space height.
        helper.setRecyclerView(recyclerView)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setEmptyTipText("找不到相关内容")
                .setTopSpaceHeight(173)
                .setErrorIconDark(R.drawable.ic_search_empty)
                .setup();

        // Called after setup() so the helper already owns the RecyclerView when the first page
        // arrives.
        helper.refreshData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_search_anchor;
    }

    @Override
    protected int getBackIconRes() {
        return R.drawable.ic_back_white_70x70;
    }
}
