/*
 * Shows one user's videos in a three-column paged grid, either the user's own works or the videos
 * the user liked, chosen by type. setType and setUserId must be called before initView, which
 * reads both to pick the empty-state text and icon and to start the first load. The
 * RecyclerViewHelper subclass built in initView fetches each page through HiveApi with a cursor
 * that the previous response left in nextCursor, then binds each FeedInfo into a cell with a cover
 * image. Tapping a cell hands the loaded list, its position and nextCursor to VideoListActivity so
 * playback can keep paging from the same point.
 */
package com.dallevex.hive.mine;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.GetTrendsByLikeRsp;
import com.duowan.huyahive.GetTrendsByUserRsp;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.mine.report.UserProfileReport;
import com.dallevex.hive.util.Constant;
import com.dallevex.hive.util.CoverLoadBlurUtil;
import com.dallevex.hive.video.VideoListActivity;
import com.dallevex.user.LoginHelper;
import com.dallevex.user.LoginUtil;

import java.util.ArrayList;
import java.util.List;

public class FragmentProfileVideos extends OXBaseFragment {

    @BindView(R.id.swipe_container)
    SinkRefreshLayout mSinkRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    /**
     * Owns paging, refresh and empty-state handling for the grid; it is created and configured in
     * initView, so it is null before then.
     */
    private RecyclerViewHelper listHelper;

    /**
     * Whose videos are listed; also compared with the logged-in user's id to choose between
     * own-profile and other-user empty text.
     */
    private long userId;

    // 1: the user's own works, otherwise: videos the user liked
    private int type = 1;

    /**
     * Cursor from the latest response of whichever request ran; page 1 ignores it and sends 0,
     * while later pages send it back so the server continues where the last page ended.
     */
    private long nextCursor;

    public void setType(int type) {
        this.type = type;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_video;
    }

    @Override
    public void initView(View view) {
        listHelper = new RecyclerViewHelper<FeedInfo>() {

            // Page 1 resets the cursor to 0, so a refresh starts from the beginning; any later
            // page reuses nextCursor. Each request asks for 20 items and is bound to this fragment
            // through RxThreadUtil.bindLifecycle.
            @Override
            public void loadData(final int page, final IDataLoadedListener<FeedInfo> listener) {
                long cursor;
                if (page == 1) {
                    cursor = 0;
                } else {
                    cursor = nextCursor;
                }
                if (type == 1) {
                    RxThreadUtil
                            .bindLifecycle(HiveApi.getTrendsByUser(userId, cursor, 20), FragmentProfileVideos.this)
                            .subscribe(new ArkObserver<GetTrendsByUserRsp>() {
                                // On a server error the listener still gets the page, with a null
                                // list, so the helper is told the load finished; the server
                                // message is shown as a toast.
                                @Override
                                public void onResultError(int ret, String msg) {
                                    super.onResultError(ret, msg);
                                    listener.onDataRefreshed(page, null);
                                    Kits.ToastUtil.showToast(msg);
                                }

                                @Override
                                public void onResult(@NonNull GetTrendsByUserRsp rsp) {
                                    List<FeedInfo> list = new ArrayList<>();
                                    list = rsp.infos;
                                    listener.onDataRefreshed(page, list);
                                    // Saved for the next call with page greater than 1, which
                                    // sends this value back as its cursor.
                                    nextCursor = rsp.nextCursor;
                                }
                            });
                } else {
                    RxThreadUtil
                            .bindLifecycle(HiveApi.getTrendsByLike(userId, cursor, 20), FragmentProfileVideos.this)
                            .subscribe(new ArkObserver<GetTrendsByLikeRsp>() {
                                // Same error handling as the works request: a null list for the
                                // page plus a toast of the message.
                                @Override
                                public void onResultError(int ret, String msg) {
                                    super.onResultError(ret, msg);
                                    listener.onDataRefreshed(page, null);
                                    Kits.ToastUtil.showToast(msg);
                                }

                                @Override
                                public void onResult(@NonNull GetTrendsByLikeRsp rsp) {
                                    List<FeedInfo> list = rsp.infos;
                                    listener.onDataRefreshed(page, list);
                                    nextCursor = rsp.nextCursor;
                                }
                            });
                }
            }

            // Runs each time a position is bound, so the show report at the end is sent on every
            // bind of that position, not once per item.
            @Override
            public void bindItemViewHolder(OXBaseViewHolder holder, final int position, List<Object> payloads) {
                final FeedInfo info = getDataList().get(position);
                holder.setText(R.id.tv_like, NumberUtil.formatLargeNumber(info.getLikeCount()));
                // A non-empty customCoverUrl wins; otherwise the feed's own coverImageUrl is used,
                // even if that one is empty.
                String coverImageUrl = TextUtils.isEmpty(info.customCoverUrl) ? info.coverImageUrl : info.customCoverUrl;
                ImageView cover = (ImageView) holder.getView(R.id.iv_cover);
                ImageView iv_bg = (ImageView) holder.getView(R.id.iv_bg);

                CoverLoadBlurUtil.loadCoverWithBlur(FragmentProfileVideos.this.getContext(), cover, iv_bg, coverImageUrl);
                // When info.video fails the NonEmpty check the id falls back to 0L, so such a feed
                // is reported with vid "0".
                final String vid = String.valueOf(Kits.NonEmpty.check(info.video) ? info.video.vid : 0L);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both branches pass the whole current data list, the tapped position and
                        // the current nextCursor to VideoListActivity; only the report call and
                        // the VideoSource constant differ between works and likes.
                        if (type == 1) {
                            UserProfileReport.clickWorksVideo(vid, position);
                            VideoListActivity.startFromUser(FragmentProfileVideos.this.getContext(), (ArrayList) getDataList(),
                                    userId, position, nextCursor, Constant.VideoSource.MINE_VIDEO);
                        } else {
                            // The uploader id is reported as an empty string when the feed has no
                            // simpleUser.
                            String upUserID = info.simpleUser != null ? String.valueOf(info.simpleUser.userId) : "";
                            UserProfileReport.clickLikeVideo(vid, upUserID, position);
                            VideoListActivity.startFromUser(FragmentProfileVideos.this.getContext(), (ArrayList) getDataList(),
                                    userId, position, nextCursor, Constant.VideoSource.MINE_LIKE);
                        }
                    }
                });

                // Exposure report for the cell: the works report carries only vid and position,
                // the likes report adds the uploader id.
                if (type == 1) {
                    UserProfileReport.showWorksVideo(vid, position);
                } else {
                    String upUserID = info.simpleUser != null ? String.valueOf(info.simpleUser.userId) : "";
                    UserProfileReport.showLikeVideo(vid, upUserID, position);
                }
            }

            @NonNull
            @Override
            public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
                // Inflated with attachToRoot false because the RecyclerView attaches the cell
                // itself.
                View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_user_video, parent, false);
                return new OXBaseViewHolder(root);
            }
        };
        // Span count 3 must match the position % 3 column math in SpaceItemDecoration; no span
        // size lookup is set, so each cell takes one span.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.addItemDecoration(new SpaceItemDecoration());
        mRecyclerView.setLayoutManager(layoutManager);
        boolean isMyProfile;
        // Counts as the own profile only when someone is logged in and userId equals the logged-in
        // id; a guest always gets the other-user text.
        if (LoginHelper.isLogin(getContext()) && userId == LoginUtil.getUserId(getContext())) {
            isMyProfile = true;
        } else {
            isMyProfile = false;
        }
        String emptyText;
        int errorIcon;
        // type 1 picks the works text and icon; any other value picks the liked-videos pair.
        if (type == 1) {
            emptyText = isMyProfile ? "你没有发布作品" : "TA没有发布作品";
            errorIcon = R.drawable.ic_empty_no_video;
        } else {
            emptyText = isMyProfile ? "你没有点赞别人" : "TA没有点赞别人";
            errorIcon = R.drawable.ic_empty_no_like_video;
        }
        // The empty view is on, so an empty first page shows emptyText with errorIcon, and the
        // list footer is turned off.
        listHelper.setRecyclerView(mRecyclerView)
                .setRefreshLayout(mSinkRefreshLayout)
                .setNoFooter(true)
                .setShowEmptyView(true)
                .setBackgroundColor(R.color.color_18191e)
                .setLoadMoreOffset(10)
                .setEmptyTipText(emptyText)
                .setErrorIconDark(errorIcon)
                .setLayoutId(0, R.layout.layout_profile_loading)
                .setup();
        // Starts the first load through the helper once the RecyclerView and refresh layout are
        // attached.
        listHelper.refreshData();
    }


    /**
     * Spaces the three columns so each cell gets two half-units of horizontal offset in total
     * (0+2, 1+1, 2+0) and all columns stay equally wide. With a half-unit of 1px, the gap between
     * columns 0 and 1 is 2+1 = 3px and between 1 and 2 is 1+2 = 3px, matching the 3px bottom gap.
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        int halfSpace = Kits.Dimens.dpToPx(0.5f);
        int doubleSpace = Kits.Dimens.dpToPx(0.5f) * 2;
        int tripleSpace = Kits.Dimens.dpToPx(0.5f) * 3;

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = tripleSpace;
            int position = parent.getChildLayoutPosition(view);
            int column = position % 3;
            if (column == 0) {
                outRect.left = 0;
                outRect.right = doubleSpace;
            } else if (column == 1) {
                outRect.left = halfSpace;
                outRect.right = halfSpace;
            } else if (column == 2) {
                outRect.left = doubleSpace;
                outRect.right = 0;
            }
        }
    }

    public interface Type {
    }


}
