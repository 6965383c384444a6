/*
 * Shows a combined search results list in which channel, user, live and video results share one
 * two-column grid, and reports analytics for page views, exposures and clicks. The loader calls
 * HiveApi.search with the current query and cursor, flattens the response into DataWrapper rows
 * tagged with an integer type, and hands them to a MultiStyleAdapter that has one delegate per
 * type. Each response replaces the shared cursor and searchRsp fields, which the click handlers
 * later read when they open a live room or a video list. "More" buttons switch the parent
 * SearchDetailFragment's pager, follow-change events refresh the matching user row, and three
 * fragment fields hold the gesture state for the swipe that opens a user's profile.
 */
package com.dallevex.hive.search;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.ChannelInfo;
import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.SearchRsp;
import com.duowan.huyahive.SimpleUser;
import com.duowan.huyahive.UserSearchInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.MultiStyleAdapter;
import com.synolix.ox.ui.recyclerview.MultiStyleDelegate;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.follow.FollowChangedResult;
import com.dallevex.hive.follow.FollowUtil;
import com.dallevex.hive.live.FragmentLiveListParams;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.mine.FragmentProfileVideos;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.ui.CommonAlertDialog;
import com.dallevex.hive.util.Constant;
import com.dallevex.hive.util.CoverLoadBlurUtil;
import com.dallevex.hive.video.VideoCategoryActivity;
import com.dallevex.hive.video.VideoListActivity;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchMainFragment extends OXBaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Owns the flat row list that the span lookup and onEvent read by adapter position.
     */
    private MultiStyleAdapter adapter;
    /**
     * Starts at "0" and is replaced by each response's nextCursor before any rows are built, so
     * the next load and the click handlers that parse it as a long both see the newest value.
     */
    private String cursor="0";
    /**
     * Holds the latest response; onLiveClick passes its whole liveList to the live room, including
     * cards beyond the four shown.
     */
    private SearchRsp searchRsp;
    /**
     * Gesture fields live on the fragment rather than on a row, so every user row's scroll and
     * touch listeners read and write the same three values.
     */
    float scrollStartX;
    boolean atScrollEnd;
    boolean touching = false;

    /**
     * Each report reads the shared SearchActivity.lastQuery at call time, so it always carries the
     * query now shown.
     */
    private void reportRetryClick() {
        ReportUtil.reportWithExtra("click/retry", "点击重试按钮", "搜索结果页", "综合/重试一下", "keyword", SearchActivity.lastQuery);
    }

    private void reportRetryShow() {
        ReportUtil.reportWithExtra("show/retry", "曝光重试按钮", "搜索结果页", "综合/重试一下", "keyword", SearchActivity.lastQuery);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search_user;
    }

    @Override
    public void initView(View rootView) {
        (adapter = new MultiStyleAdapter(getContext(), new IDataLoader() {
            @Override
            public void load(final int action, final RecyclerViewHelper.IDataLoadedListener listener) {
                // A failed request reaches onResultError, which still calls the listener so the
                // adapter leaves its loading state.
                HiveApi.search(1, SearchActivity.lastQuery, cursor).subscribe(new ArkObserver<SearchRsp>() {
                    @Override
                    public void onResult(@NonNull  SearchRsp rsp) {

                        // Both fields are stored before the rows are built, so a tap on any card
                        // from this response finds the matching list and cursor.
                        searchRsp = rsp;
                        cursor = rsp.ret.nextCursor;
                        List<DataWrapper> dataList = new ArrayList<>();
                        // Channel and user rows are added only when action is 1, and each takes
                        // only the first list entry, followed by a type 7 spacer row.
                        if (action == 1) {
                            if (rsp.ret.channelList!=null && rsp.ret.channelList.size()>0) {
                                dataList.add(new DataWrapper(1,rsp.ret.channelList.get(0)));
                                //分类后的空白
                                dataList.add(new DataWrapper(7,null));
                            }
                            if (rsp.ret.userInfoList!=null && rsp.ret.userInfoList.size()>0) {
                                dataList.add(new DataWrapper(2,rsp.ret.userInfoList.get(0)));
                                //用户后的空白
                                dataList.add(new DataWrapper(7,null));
                            }
                        }
                        // With action 1 and six live results, this adds a type 5 header, four type
                        // 6 cards (capped by i < 4) and a spacer, which is six rows; with any
                        // other action the header is left out.
                        if (rsp.ret.liveList != null && rsp.ret.liveList.size() > 0) {
                            if (action == 1) {
                                dataList.add(new DataWrapper(5, null));
                            }
                            for (int i = 0; i < rsp.ret.liveList.size() && i < 4; i++) {
                                LivingInfo livingInfo = rsp.ret.liveList.get(i);
                                dataList.add(new DataWrapper(6, livingInfo));
                            }
                            //直播后的空白
                            dataList.add(new DataWrapper(7, null));
                        }
                        // Every feed item becomes a type 4 row, with no cap and no trailing
                        // spacer; the type 3 header is added only when action is 1.
                        if (rsp.ret.feedList !=null && rsp.ret.feedList.size()>0) {
                            if (action == 1)
                                dataList.add(new DataWrapper(3, null));

                            for (int i = 0; i < rsp.ret.feedList.size(); i++) {
                                FeedInfo feedInfo = rsp.ret.feedList.get(i);
                                dataList.add(new DataWrapper(4, feedInfo));
                            }
                        }
                        // The list is handed over even when it is empty, so a response with no
                        // results still completes the load.
                        listener.onDataRefreshed(action,dataList);
                        // is_content is "1" only if at least one row was built for this load,
                        // including spacer and header rows.
                        if (dataList.size() > 0) {
                            Map<String, String> properties = new HashMap<>();
                            properties.put("keyword", SearchActivity.lastQuery);
                            properties.put("is_content", "1");
                            ReportUtil.reportWithProps("pageview/page","页面访问","搜索结果页","",properties);
                        } else {
                            Map<String, String> properties = new HashMap<>();
                            properties.put("keyword", SearchActivity.lastQuery);
                            properties.put("is_content", "0");
                            ReportUtil.reportWithProps("pageview/page","页面访问","搜索结果页","",properties);
                        }
                    }

                    @Override
                    public void onResultError(int code, String msg) {
                        super.onResultError(code, msg);
                        // A null list signals the failure to the listener, and the page view is
                        // reported as having no content.
                        listener.onDataRefreshed(action,null);
                        Map<String, String> properties = new HashMap<>();
                        properties.put("keyword", SearchActivity.lastQuery);
                        properties.put("is_content", "0");
                        ReportUtil.reportWithProps("pageview/page","页面访问","搜索结果页","",properties);
                    }

                });
            }
        }) {

            @Override
            protected void onFooterBound(int errorStatus, View empty) {
                super.onFooterBound(errorStatus, empty);
                if (errorStatus == 2) {
                    reportRetryShow();
                }
            }

            @Override
            protected void onRefreshRetry(View v) {
                super.onRefreshRetry(v);
                reportRetryClick();
            }
        }).registerDelegate(1, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected void bindItem(@NonNull List<DataWrapper> dataList, final int i, @NonNull OXBaseViewHolder holder, @NonNull List<Object> list) {
                ImageView categoryIcon = holder.itemView.findViewById(R.id.iv_category);
                AppCompatTextView categoryName = holder.itemView.findViewById(R.id.tv_category);
                // The cast relies on load only ever putting a ChannelInfo into type 1 rows.
                final ChannelInfo channel = (ChannelInfo) dataList.get(i).data;
                LoaderFactory.getLoader().showImageDefault(categoryIcon, channel.icon);
                categoryName.setText(channel.name);
                // One listener is shared by the icon and the name, and it passes the channel id
                // both as a number and as a string.
                View.OnClickListener cli = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoCategoryActivity.startWithTitle(getContext(), channel.id, channel.id + "", channel.name);
                        Map<String, String> properties = new HashMap<>();
                        properties.put("keyword", SearchActivity.lastQuery);
                        properties.put("game_id", channel.id + "");
                        ReportUtil.reportWithProps("click/category","点击分类列表卡片","搜索结果页","综合/品类/index"+i,properties);
                    }
                };
                categoryIcon.setOnClickListener(cli);
                categoryName.setOnClickListener(cli);

                // Opens the same category screen as the icon but reports a separate
                // click/special_area event.
                holder.itemView.findViewById(R.id.enter_category).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        VideoCategoryActivity.startWithTitle(getContext(), channel.id, channel.id + "", channel.name);
                        Map<String, String> properties = new HashMap<>();
                        properties.put("keyword", SearchActivity.lastQuery);
                        properties.put("game_id", channel.id + "");
                        ReportUtil.reportWithProps("click/special_area","点击进入专区","搜索结果页","综合/品类/index"+i+"/进入专区",properties);
                    }
                });

                // Switches the parent's pager to page 4 without animation; this only works while
                // the parent fragment is a SearchDetailFragment.
                holder.itemView.findViewById(R.id.category_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchDetailFragment detailFragment = (SearchDetailFragment) getParentFragment();
                        detailFragment.viewPager2.setCurrentItem(4, false);
                        ReportUtil.reportWithExtra("click/more", "点击更多", "搜索结果页", "综合/品类/更多", "keyword", SearchActivity.lastQuery);

                    }
                });
                Map<String, String> properties = new HashMap<>();
                properties.put("keyword", SearchActivity.lastQuery);
                properties.put("game_id", channel.id + "");
                ReportUtil.reportWithProps("show/category","分类弹框曝光","搜索结果页","综合/品类/index"+i,properties);
            }

            @Override
            protected OXBaseViewHolder createItemHolder(ViewGroup viewGroup) {
                View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_type_category, viewGroup, false);
                return new OXBaseViewHolder(item);
            }
        });

        // Type 2 rows are bound by UserListDelegate, declared at the end of the class.
        adapter.registerDelegate(2, new UserListDelegate());

        // Type 5 is the live section header; it reuses the video header layout, sets the title
        // text itself, and its more button jumps to pager page 3.
        adapter.registerDelegate(5, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected void bindItem(@NonNull List<DataWrapper> dataList, int i, @NonNull OXBaseViewHolder holder, @NonNull List<Object> list) {
                AppCompatTextView title = holder.itemView.findViewById(R.id.title);
                title.setText("直播");
                holder.itemView.findViewById(R.id.video_more).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        SearchDetailFragment detailFragment = (SearchDetailFragment) getParentFragment();
                        detailFragment.viewPager2.setCurrentItem(3, false);
                        ReportUtil.reportWithExtra("click/more", "点击更多", "搜索结果页", "综合/直播/更多", "keyword", SearchActivity.lastQuery);
                    }
                });
            }

            @Override
            protected OXBaseViewHolder createItemHolder(ViewGroup viewGroup) {

                View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_type_video_title, viewGroup, false);
                return new OXBaseViewHolder(item);
            }
        });

        adapter.registerDelegate(6, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected void bindItem(@NonNull List<DataWrapper> dataList, int i, @NonNull OXBaseViewHolder holder, @NonNull List<Object> list) {
                // The cast relies on load only ever putting a LivingInfo into type 6 rows.
                LivingInfo media = (LivingInfo) dataList.get(i).data;
                holder.loadImage(R.id.iv_bg, media.notice.sVideoCaptureUrl);
                // simpleUser is optional: nickname and category are set only when it and its
                // liveInfo exist, and the avatar falls back to the default drawable.
                if (media.simpleUser != null) {
                    holder.setText(R.id.tv_nick, media.simpleUser.nickName);
                    if (media.simpleUser.liveInfo != null) {
                        holder.setText(R.id.tv_category, media.simpleUser.liveInfo.gameName);
                    }
                }
                AppCompatTextView tvCount = (AppCompatTextView) holder.getView(R.id.tv_count);
                tvCount.setText(NumberUtil.formatLargeNumber(media.notice.lAttendeeCount));
                TextView tvTitle = (TextView) holder.getView(R.id.tv_content);
                tvTitle.setText(media.notice.sLiveDesc);
                // Text and background colors are set on every bind, so a reused holder never keeps
                // colors from earlier content.
                tvTitle.setTextColor(getResources().getColor(R.color.color_222222));
                tvTitle.setBackgroundColor(getResources().getColor(R.color.white));
                LoaderFactory.getLoader().showImage((ImageView) holder.getView(R.id.iv_user), media.simpleUser != null ? media.simpleUser.faceUrl : null, R.drawable.bg_hive_default_color);
                // The lambda captures this bind's position i, which becomes the index in the click
                // report.
                holder.itemView.setOnClickListener(v -> {
                    onLiveClick(media, i, v);
                });

                Map<String, String> properties = new HashMap<>();
                properties.put("poster_uid",media.simpleUser != null ? media.simpleUser.userId+"" : "");
                properties.put("game_id",media.notice.iGameId+"");
                properties.put("room_id",media.notice.iRoomId+"");
                properties.put("keyword",SearchActivity.lastQuery);
                ReportUtil.reportWithProps("show/live","曝光直播间卡片","搜索结果页","综合/直播/index"+i,properties);

            }

            @Override
            protected OXBaseViewHolder createItemHolder(ViewGroup viewGroup) {
                View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_live_category_layout, viewGroup, false);
                return new OXBaseViewHolder(item);
            }

            // Passes the full live list from the last response along with the tapped item and the
            // current cursor, so the live room can page through the same results.
            private void onLiveClick(LivingInfo liveInfo,int position ,View view) {

                FragmentLiveListParams params = new FragmentLiveListParams(searchRsp.ret.liveList, liveInfo, Constant.LiveSource.SEARCH_LIVE_MAIN);
                params.setCursor(Long.parseLong(cursor));
                HiveLiveActivity.launchLiveRoom(getContext(), params);
                Map<String, String> properties = new HashMap<>();
                properties.put("poster_uid",liveInfo.simpleUser != null ? liveInfo.simpleUser.userId+"" : "");
                properties.put("game_id",liveInfo.notice.iGameId+"");
                properties.put("room_id",liveInfo.notice.iRoomId+"");
                properties.put("keyword",SearchActivity.lastQuery);
                ReportUtil.reportWithProps("click/live","点击直播间卡片","搜索结果页","综合/直播/index"+position,properties);

            }
        });

        // Type 3 is the video section header; unlike type 5 it leaves the layout's title text
        // unchanged, and its more button jumps to pager page 1.
        adapter.registerDelegate(3, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected void bindItem(@NonNull List<DataWrapper> list, int i, @NonNull OXBaseViewHolder holder, @NonNull List<Object> list1) {

                holder.itemView.findViewById(R.id.video_more).setOnClickListener(view -> {
                    onMoreClick(view);
                });
            }

            @Override
            protected OXBaseViewHolder createItemHolder(ViewGroup viewGroup) {
                View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_type_video_title, viewGroup, false);
                return new OXBaseViewHolder(item);
            }


            private void onMoreClick(View view) {
                SearchDetailFragment detailFragment = (SearchDetailFragment) getParentFragment();
                detailFragment.viewPager2.setCurrentItem(1, false);
                ReportUtil.reportWithExtra("click/more", "点击更多", "搜索结果页", "综合/视频/更多", "keyword", SearchActivity.lastQuery);
            }
        });
        adapter.registerDelegate(4, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected void bindItem(@NonNull List<DataWrapper> dataList, int i, @NonNull OXBaseViewHolder holder, @NonNull List<Object> list) {
                // The cast relies on load only ever putting a FeedInfo into type 4 rows.
                FeedInfo media = (FeedInfo) dataList.get(i).data;
                if (media.simpleUser!=null)
                    holder.setText(R.id.tv_nick, media.simpleUser.nickName);
                TextView tvTitle = (TextView) holder.getView(R.id.tv_content);
                tvTitle.setText(media.title);
                tvTitle.setTextColor(getResources().getColor(R.color.color_222222));
                tvTitle.setBackgroundColor(getResources().getColor(R.color.white));
                ImageView coverImg = (ImageView) holder.getView(R.id.iv_cover);
                // A non-empty custom cover wins; otherwise the standard cover URL is loaded, with
                // a blurred copy behind it.
                String coverUrl = TextUtils.isEmpty(media.customCoverUrl) ? media.coverImageUrl : media.customCoverUrl;
                ImageView blurCover = (ImageView) holder.getView(R.id.iv_bg);
                CoverLoadBlurUtil.loadCoverWithBlur(getContext(), coverImg, blurCover, coverUrl);
                LoaderFactory.getLoader().showImage((ImageView) holder.getView(R.id.iv_user), media.simpleUser != null ? media.simpleUser.faceUrl : null, R.drawable.bg_hive_default_color);

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // position among the video items only
                        int position = i;
                        // Every row before the tapped card that is not a video card lowers position by one, so position
                        // becomes the index within feedInfoList. For example, with rows channel,
                        // spacer, live header, four live cards, spacer, video header, video,
                        // video, clicking adapter index 10 subtracts the nine non-video rows and
                        // opens video 1.
                        ArrayList<FeedInfo> feedInfoList = new ArrayList<>();
                        for (int j = 0; j < dataList.size(); j++) {
                            if (dataList.get(j).type == 4) {
                                feedInfoList.add((FeedInfo)dataList.get(j).data);
                            }else if (j < i) {
                                position--;
                            }
                        }
                        // Hands the collected feed list, the index within it, the current query
                        // and the parsed cursor to the video list, so playback can continue from
                        // this search page.
                        VideoListActivity.startFromSearch(getContext(), feedInfoList, SearchActivity.lastQuery, position, Long.parseLong(cursor), Constant.VideoSource.SEARCH_VIDEO);
                        Map<String, String> properties = new HashMap<>();
                        properties.put("keyword",SearchActivity.lastQuery);
                        properties.put("vid",media.video.vid+"");
                        // The click and show reports use the adapter position i, not the
                        // video-only position used to open the player.
                        ReportUtil.reportWithProps("click/video","点击视频","搜索结果页","综合/视频/index"+i,properties);
                    }
                });

                Map<String, String> properties = new HashMap<>();
                properties.put("keyword",SearchActivity.lastQuery);
                properties.put("vid",media.video.vid+"");
                ReportUtil.reportWithProps("show/video","视频卡片曝光","搜索结果页","综合/视频/index"+i,properties);

            }

            @Override
            protected OXBaseViewHolder createItemHolder(ViewGroup viewGroup) {
                View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_category_layout, viewGroup, false);
                return new OXBaseViewHolder(item);
            }

        });

        // Type 7 rows are spacers made only from a layout, so there is nothing to bind.
        adapter.registerDelegate(7, new MultiStyleDelegate<List<DataWrapper>>() {
            @Override
            protected OXBaseViewHolder createItemHolder(ViewGroup viewGroup) {
                return new OXBaseViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_space, viewGroup, false));
            }

            @Override
            protected void bindItem(@NonNull List<DataWrapper> list, int i, @NonNull OXBaseViewHolder oxBaseViewHolder, @NonNull List<Object> list1) {

            }
        });

        // Two columns; the lookup reads each row's type from the adapter list by position.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 2);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                DataWrapper row = adapter.getDataList().get(position);
                // Spacers, channel, user and section headers take both columns, while live cards
                // (6) and video cards (4) take one each, so four live cards fill two rows of two.
                if (row.type == 7 || row.type == 1 || row.type == 5 || row.type == 3 || row.type == 2) {
                    return 2;
                }else {
                    return 1;
                }
            }
        });
        recyclerView.addItemDecoration(new FragmentProfileVideos.SpaceItemDecoration());
        recyclerView.setLayoutManager(glm);
        // Turns off the footer, shows an empty view with the given tip and icon, and sets a top
        // space of 230 - 57, which is 173.
        adapter.setRecyclerView(recyclerView).setNoFooter(true).setShowEmptyView(true).setEmptyTipText("找不到相关内容")
                .setTopSpaceHeight(230 - 57).setErrorIconDark(R.drawable.ic_search_empty).setup();

        // Called only after setup(), once the recycler view, layout manager and delegates are all
        // in place.
        adapter.refreshData();

    }

    @Override
    public boolean isEventBusEnabled() {
        // Returning true lets the fragment receive the OXEvent that onEvent below subscribes to on
        // the main thread.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        // Only the user row of the followed or unfollowed user is updated. A load with action 1
        // adds at most one user row, so this scan stops at that row.
        if (EventConstant.FOLLOW_CHANGED == event.getId()) {
            // For FOLLOW_CHANGED the payload is cast to FollowChangedResult, and its targetId is
            // compared with each user row's userId.
            FollowChangedResult result = (FollowChangedResult) event.getData();
            List list = adapter.getDataList();
            int targetIndex = -1;
            for (int i = 0; i < list.size(); i++) {
                if (((DataWrapper)list.get(i)).type == 2 && ((UserSearchInfo) ((DataWrapper)list.get(i)).data).simpleUser.userId == result.targetId) {
                    targetIndex = i;
                    break;
                }
            }
            if (targetIndex>=0) {
                UserSearchInfo info = (UserSearchInfo) ((DataWrapper)list.get(targetIndex)).data;
                // followed is stored as 1 or 0, the same encoding bindItem checks with followed ==
                // 0, and the change is passed as a payload so only that row rebinds.
                info.followed = result.followed?1:0;
                adapter.notifyItemChanged(targetIndex,info);
            }
        }
    }
    /**
     * Binds the single user row: avatar with live state, name, fan count, live status line,
     * subscribe button, a horizontal strip of recent videos, and a swipe past the strip's end that
     * opens the profile.
     */
    class UserListDelegate extends MultiStyleDelegate<List<DataWrapper>>{

        @Override
        protected void bindItem(@NonNull List<DataWrapper> list, final int i, @NonNull OXBaseViewHolder holder, @NonNull List<Object> list1) {
            ShapeableImageView icon = holder.itemView.findViewById(R.id.iv_user);
            AppCompatTextView name = holder.itemView.findViewById(R.id.tv_user_name);
            AppCompatTextView fans = holder.itemView.findViewById(R.id.tv_user_fans);
            AppCompatTextView huyaId = holder.itemView.findViewById(R.id.tv_user_huya_id);
            AppCompatTextView subscribe = holder.itemView.findViewById(R.id.subscribe_user);
            LinearLayoutCompat horizontalLinearLayout = holder.itemView.findViewById(R.id.scroll_linear_layout);

            ObservableScrollView scrollView = holder.itemView.findViewById(R.id.horizontal_scrollview);
            final UserSearchInfo info = (UserSearchInfo) list.get(i).data;

            scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
                @Override
                public void onScrollChanged(ObservableScrollView view, int x, int y, int oldx, int oldy){
                    // The largest scroll offset is the content width minus the viewport width;
                    // with content 1000 wide and a viewport 360 wide, the end is reached at
                    // scrollX 640.
                    int childTotalWidth = scrollView.getChildAt(0).getMeasuredWidth() - scrollView.getMeasuredWidth();
                    if (scrollView.getScrollX() == childTotalWidth) {
                        atScrollEnd = true;
                    } else {
                        atScrollEnd = false;
                    }
                }
            });
            // DOWN is ignored and the start x is taken from the first MOVE. On UP or CANCEL the
            // profile opens only if the strip was at its end, the finger moved left, and the
            // profile screen is not already resumed.
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (!touching) {
                                touching = true;
                                scrollStartX = motionEvent.getX();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            touching = false;
                            if (atScrollEnd && scrollStartX > motionEvent.getX() && !UserProfileActivity.resumed) {
                                //跳用户个人中心
                                UserProfileActivity.start(getContext(),info.simpleUser.userId);
                            }
                    }
                    // Returning false leaves the event unconsumed, so the scroll view still
                    // scrolls normally.
                    return false;
                }
            });
            ArrayList<FeedInfo> videoList = info.userFeedInfoList;
            // Holders are reused, so old tiles are removed first; otherwise each rebind would
            // append another set.
            horizontalLinearLayout.removeAllViews();
            if (videoList!=null && videoList.size()>0) {
                // Shows at most five videos; j is copied into lastli so each click listener keeps
                // its own index.
                for (int j = 0; j < videoList.size() && j<5 ; j++) {
                    final int lastli = j;
                    View videoAdapter = getLayoutInflater().inflate(R.layout.search_main_user_item, horizontalLinearLayout, false);
                    final FeedInfo feedInfo = videoList.get(j);
                    AppCompatTextView time = videoAdapter.findViewById(R.id.time);
                    // publishTime is in seconds and is multiplied by 1000 to get the milliseconds
                    // the formatter takes.
                    time.setText(Kits.Date.formatRelativeTime(feedInfo.publishTime * 1000L));

                    ImageView coverImg = videoAdapter.findViewById(R.id.iv_cover);
                    ImageView blurCover = videoAdapter.findViewById(R.id.iv_bg);
                    String coverUrl = TextUtils.isEmpty(feedInfo.customCoverUrl) ? feedInfo.coverImageUrl : feedInfo.customCoverUrl;
                    CoverLoadBlurUtil.loadCoverWithBlur(getContext(), coverImg, blurCover, coverUrl);

                    videoAdapter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Opens the whole videoList, not only the five tiles shown, starting
                            // at the tapped index.
                            VideoListActivity.startWithFeedList(getContext(), videoList, lastli, Constant.VideoSource.MINE_VIDEO);
                            Map<String, String> properties = new HashMap<>();
                            properties.put("keyword",SearchActivity.lastQuery);
                            properties.put("vid",feedInfo.video.vid+"");
                            properties.put("poster_uid",feedInfo.simpleUser.userId+"");
                            ReportUtil.reportWithProps("click/video","点击视频","搜索结果页","综合/用户/index"+lastli,properties);
                        }
                    });
                    horizontalLinearLayout.addView(videoAdapter);
                    Map<String, String> properties = new HashMap<>();
                    properties.put("keyword",SearchActivity.lastQuery);
                    properties.put("vid",feedInfo.video.vid+"");
                    properties.put("poster_uid",feedInfo.simpleUser.userId+"");
                    ReportUtil.reportWithProps("show/video","视频卡片曝光","搜索结果页","综合/用户/index"+lastli,properties);
                }
                // The more tile is 48 by 182 dp with a 4 dp left margin and opens the profile; it
                // is added only inside the non-empty branch, so a user with no videos never gets
                // one.
                if (info.hasMore == 1) {
                    View videoAdapter = View.inflate(getContext(), R.layout.search_user_video_more, null);
                    LinearLayout.LayoutParams layoutParams = new LinearLayoutCompat.LayoutParams(Kits.Dimens.dpToPx(48), Kits.Dimens.dpToPx(52+130));
                    layoutParams.setMargins(Kits.Dimens.dpToPx(4), 0, 0, 0);
                    videoAdapter.setLayoutParams(layoutParams);
                    videoAdapter.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Map<String, String> properties = new HashMap<>();
                            properties.put("keyword",SearchActivity.lastQuery);
                            properties.put("poster_uid",info.simpleUser.userId+"");
                            properties.put("is_live",info.simpleUser.isLive+"");
                            ReportUtil.reportWithProps("click/head","点击头像","搜索结果页","综合/用户/index"+i+"/头像",properties);
                            UserProfileActivity.start(getContext(),info.simpleUser.userId);
                        }
                    });
                    horizontalLinearLayout.addView(videoAdapter);
                }
            }


            LoaderFactory.getLoader().showImageDefault(icon, info.simpleUser.faceUrl);
            // Both branches set every view they touch, because a reused holder may last have shown
            // the opposite live state.
            if (info.simpleUser.isLive==1) {
                holder.getView(R.id.user_avatar_anim_view).setVisibility(View.VISIBLE);
                holder.getView(R.id.iv_living_head).setVisibility(View.VISIBLE);
                icon.setStrokeWidth(0);
                ScaleAnimation anim = (ScaleAnimation)AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale);
                holder.getView(R.id.iv_user).startAnimation(anim);
            }else {
                if (icon.getAnimation()!=null) {
                    icon.getAnimation().cancel();
                }
                holder.getView(R.id.user_avatar_anim_view).setVisibility(View.GONE);
                holder.getView(R.id.iv_living_head).setVisibility(View.GONE);
                holder.getView(R.id.iv_user).clearAnimation();
                icon.setStrokeWidth(Kits.Dimens.dpToPx(1.5f));
            }
            name.setText(info.simpleUser.nickName);
            fans.setText("粉丝：" + NumberUtil.formatLargeNumber(info.simpleUser.fansCount));
            final SimpleUser simpleUser = info.simpleUser;
            // The status line has three cases: live now, a presenter with a nonzero end time, or
            // hidden.
            if (simpleUser.isLive==1) {
                huyaId.setVisibility(View.VISIBLE);
                huyaId.setText("正在直播"+info.simpleUser.liveInfo.gameName);
                Drawable drawable = getResources().getDrawable(R.drawable.ic_living_small);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                huyaId.setCompoundDrawables(drawable, null, null, null);
            } else if (simpleUser.isPresenter==1 && simpleUser.liveInfo.endTime!=0) {
                huyaId.setVisibility(View.VISIBLE);
                // Hours since the stream ended, cut to a whole number. Ended 90 minutes ago gives
                // 1.5, so 1; under an hour gives 0, which is shown as 1; 24 or more, or a negative
                // value, falls back to a formatted date.
                int hours = (int)((System.currentTimeMillis()-info.simpleUser.liveInfo.endTime*1000L)/1000.0/60.0/60.0);
                if (hours<24 && hours>=0) {
                    huyaId.setText(((hours==0)?1:hours)+"小时前直播了"+info.simpleUser.liveInfo.gameName);
                }else {
                    huyaId.setText(Kits.Date.formatDate(info.simpleUser.liveInfo.endTime*1000L)+"直播了"+info.simpleUser.liveInfo.gameName);
                }
                Drawable drawable = getResources().getDrawable(R.drawable.ic_living_history);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                huyaId.setCompoundDrawables(drawable, null, null, null);
            }else {
                huyaId.setVisibility(View.GONE);
            }
            //如果是自己
            if ( info.simpleUser.userId == RouteServiceManager.getUserService().getCurrentUser().getUserId()) {
                subscribe.setVisibility(View.GONE);
            }else {
                subscribe.setVisibility(View.VISIBLE);
                // Initial text, color and background all come from info.followed: 0 means not
                // followed.
                subscribe.setText((info.followed==0)?"订阅":"已订阅");
                subscribe.setTextColor(getResources().getColor((info.followed==0)?R.color.white:R.color.color_222222));
                subscribe.setBackgroundResource((info.followed==0)?R.drawable.shape_search:R.drawable.shape_search_white);
                subscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Chooses the action from the button's current text, not from
                        // info.followed, so the callbacks below, which change only the text and
                        // style, decide what the next tap does.
                        if (subscribe.getText().toString().equals("已订阅")) {

                            CommonAlertDialog dialog = new CommonAlertDialog();
                            // Unfollowing needs confirmation in a bottom dialog; the button
                            // returns to the unfollowed style only after the unfollow callback
                            // runs.
                            dialog.setTitle("确定取消订阅").setCancelText("我再想想").setConfirmCallback(new ACallback() {
                                @Override
                                public void call() {
                                    dialog.dismiss();
                                    FollowUtil.unfollowWithCallback(getContext(), info.simpleUser.userId, new ACallback() {
                                        @Override
                                        public void call() {
                                            subscribe.setText("订阅");
                                            subscribe.setTextColor(getResources().getColor(R.color.white));
                                            subscribe.setBackgroundResource(R.drawable.shape_search);
                                        }
                                    });
                                }
                            }).showFromBottom(getActivity());
                        }else {
                            // Following goes through followWithLogin and switches the button once
                            // the callback runs; presenters also get a toast about stream alerts.
                            FollowUtil.followWithLogin(getContext(), info.simpleUser.userId, null, new ACallback() {
                                @Override
                                public void call() {
                                    subscribe.setText("已订阅");
                                    subscribe.setTextColor(getResources().getColor(R.color.color_222222));
                                    subscribe.setBackgroundResource(R.drawable.shape_search_white);
                                    if (info.simpleUser.isPresenter==1) Kits.ToastUtil.showToast("订阅成功，主播开播提醒你");
                                }
                            });

                        }
                        // The click is reported right away, before any confirmation or server
                        // result.
                        Map<String, String> properties = new HashMap<>();
                        properties.put("keyword",SearchActivity.lastQuery);
                        properties.put("poster_uid",info.simpleUser.userId+"");
                        ReportUtil.reportWithProps("click/follow","点击订阅","搜索结果页","综合/用户/index"+i+"/订阅",properties);
                    }
                });
            }

            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> properties = new HashMap<>();
                    properties.put("keyword",SearchActivity.lastQuery);
                    properties.put("poster_uid",info.simpleUser.userId+"");
                    properties.put("is_live",info.simpleUser.isLive+"");
                    ReportUtil.reportWithProps("click/head","点击头像","搜索结果页","综合/用户/index"+i+"/头像",properties);
                    // A live user's avatar opens their live room with the SEARCH source; otherwise
                    // it opens the profile.
                    if (info.simpleUser.isLive==1) {
                        FragmentLiveListParams params = new FragmentLiveListParams(info.simpleUser, Constant.LiveSource.SEARCH);
                        HiveLiveActivity.launchLiveRoom(getContext(), params);
                    }else {
                        UserProfileActivity.start(getContext(),info.simpleUser.userId);
                    }

                }
            });

            // The rest of the user block always opens the profile, and reports the same click/head
            // event as the avatar.
            holder.itemView.findViewById(R.id.layout_user).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> properties = new HashMap<>();
                    properties.put("keyword",SearchActivity.lastQuery);
                    properties.put("poster_uid",info.simpleUser.userId+"");
                    properties.put("is_live",info.simpleUser.isLive+"");
                    ReportUtil.reportWithProps("click/head","点击头像","搜索结果页","综合/用户/index"+i+"/头像",properties);
                    UserProfileActivity.start(getContext(),info.simpleUser.userId);
                }
            });
            holder.itemView.findViewById(R.id.user_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SearchDetailFragment detailFragment = (SearchDetailFragment) getParentFragment();
                    // Switches the parent's pager to page 2 without animation.
                    detailFragment.viewPager2.setCurrentItem(2, false);
                    ReportUtil.reportWithExtra("click/more", "点击更多", "搜索结果页", "综合/用户/更多", "keyword", SearchActivity.lastQuery);

                }
            });
            // Sent on every bind, like the other exposure reports in this class.
            Map<String, String> properties = new HashMap<>();
            properties.put("keyword",SearchActivity.lastQuery);
            properties.put("poster_uid",info.simpleUser.userId+"");
            properties.put("is_live",info.simpleUser.isLive+"");
            ReportUtil.reportWithProps("show/user","用户列表曝光","搜索结果页","综合/用户/index"+i,properties);

        }
        @Override
        protected OXBaseViewHolder createItemHolder(ViewGroup viewGroup) {
            View item = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_type_user, viewGroup, false);
            return new OXBaseViewHolder(item);
        }
    }
}
