/*
 * Shows feed videos as a vertically paged RecyclerView with one HiveVideoView per page, and plays
 * or restarts the page that the pager layout manager selects. The pager's release and select
 * callbacks drive playPage, which uses the release times stored in pageEnterTimes to choose
 * between releasing the player, seeking to the start or replaying, and then posts exposure reports
 * for the current video source. Views are tracked by adapter position in videoViews, which is
 * filled on bind and emptied whenever the data set changes or the players are released. A touch
 * listener and event-bus events open or collapse the tab list, which pushes the other
 * refresh-layout children down by 210 dp.
 */
package com.dallevex.hive.video;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.huyahive.FeedInfo;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.OXListAdapter;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.EmptyObserver;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.home.FragmentHome;
import com.dallevex.hive.ui.OnPagerListener;
import com.dallevex.hive.ui.PagerLayoutManager;
import com.dallevex.hive.util.Constant;
import com.dallevex.hyvideo.video.HYPlayerManager2;
import com.dallevex.user.LoginHelper;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频列表：推荐、订阅及视频详情页
 */
public class FragmentVideoList extends OXBaseFragment<VideoListPresenter> implements FeedsVideoRemoveInterface {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    HomeRefreshLayout sinkRefreshLayout;

    @BindView(R.id.hive_tab_list_view)
    HiveTabListView hiveTabListView;

    private OXListAdapter<FeedInfo> adapter;
    private RecyclerView.AdapterDataObserver dataObserver;
    /**
     * Maps adapter position to the bound item view; filled in bindItemViewHolder, emptied by the
     * data observer and by releasePlayers.
     */
    private final HashMap<Integer, HiveVideoView> videoViews = new HashMap<>();
    /**
     * -1 means no page is selected, so every lookup by this key misses.
     */
    private int selectedPosition = -1;
    /**
     * Time in milliseconds at which each position was last released, read by playPage to detect a
     * quick return to a page.
     */
    private final HashMap<Integer, Long> pageEnterTimes = new HashMap<>();
    /**
     * Keeps repeated release callbacks for the same position from overwriting its first recorded
     * release time.
     */
    private int lastReleasedPosition = -1;

    private Bundle arguments;
    public Constant.VideoSource videoSource;

    /**
     * Position to start at, from the "PARAM_INDEX" argument; it also decides which page opens
     * comments for the MSG_CALLME source.
     */
    private int initialIndex;

    private View tabView;

    /**
     * 视频下移时，根据手势收起顶部tab栏
     */
    private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
        // onDown returns true so the detector keeps receiving the rest of each gesture.
        final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return true;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {
            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                onVideoTapped();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so a value over 1 pixel means
                // the finger moved up.
                if (distanceY > 1) {
                    onVideoTapped();
                }
                // Returning false leaves the scroll unconsumed.
                return false;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {
                onVideoTapped();
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                return true;
            }
        });

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
            HiveVideoView videoView = videoViews.get(selectedPosition);
            // Intercepts only while the selected video's layer is hidden and the touch lies below
            // the 210 dp offset; a touch at or above that offset reaches the child views.
            return videoView != null && videoView.isLayerHidden() && !(motionEvent.getY() <= Kits.Dimens.dpToPx(210.0F));
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
            HiveVideoView videoView = videoViews.get(selectedPosition);
            if (videoView != null && videoView.isLayerHidden()) {
                // Gestures are fed to the detector only while the layer is hidden, which is the
                // state the intercept check also requires.
                gestureDetector.onTouchEvent(motionEvent);
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean b) {
        }
    };

    /**
     * Tracks whether this fragment's own tab list is open; showTabList and hideTabList check it so
     * that each animation runs only on an actual change.
     */
    boolean tabListVisible = false;

    /**
     * Returns early if the views are not bound yet or the list is already hidden.
     */
    private void hideTabList() {
        if (hiveTabListView == null) {
            return;
        }
        final boolean old = tabListVisible;
        if (!old) {
            return;
        }
        tabListVisible = false;
        hiveTabListView.setVisibility(View.GONE);
        AnimatorSet animatorSet = new AnimatorSet();
        int scrollDistance = Kits.Dimens.dpToPx(210.0F);
        for (int i = 0; i < sinkRefreshLayout.getChildCount(); i++) {
            View v = sinkRefreshLayout.getChildAt(i);
            if (v != hiveTabListView) {
                float translationY = v.getTranslationY();
                // Only siblings resting exactly at the pushed-down offset are animated back to 0;
                // a sibling at any other translation is left where it is.
                if (translationY == scrollDistance) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(v, "translationY", scrollDistance, 0));
                }
            }
        }
        animatorSet.setDuration(300);
        animatorSet.start();
        // Posts the new visibility, here false, on the event bus.
        BusFactory.getBus().post(OXEvent.builder().create(EventConstant.TAB_LIST_VISIBILITY_CHANGED, tabListVisible));
    }

    /**
     * Returns true only when this call opened the list; it returns false if the views are not
     * bound or the list is already open.
     */
    private boolean showTabList(Constant.VideoSource videoSource) {
        if (hiveTabListView == null) {
            return false;
        }
        final boolean old = tabListVisible;
        if (old) {
            return false;
        }
        tabListVisible = true;
        hiveTabListView.setVisibility(View.VISIBLE);
        hiveTabListView.setSource(videoSource);
        AnimatorSet animatorSet = new AnimatorSet();
        int scrollDistance = Kits.Dimens.dpToPx(210.0F);
        for (int i = 0; i < sinkRefreshLayout.getChildCount(); i++) {
            View v = sinkRefreshLayout.getChildAt(i);
            if (v != hiveTabListView) {
                float y = v.getTranslationY();
                // Only siblings resting at 0 are pushed down by 210 dp, over 300 ms.
                if (y == 0) {
                    animatorSet.playTogether(ObjectAnimator.ofFloat(v, "translationY", 0, scrollDistance));
                }
            }
        }
        animatorSet.setDuration(300);
        animatorSet.start();
        BusFactory.getBus().post(OXEvent.builder().create(EventConstant.TAB_LIST_VISIBILITY_CHANGED, tabListVisible));
        return true;
    }

    /**
     * 获取fragment
     *
     * @param args 包含视频 VideoSource 和起始索引，用于创建播放fragment
     */
    public static FragmentVideoList newInstance(Bundle args) {
        FragmentVideoList fragment = new FragmentVideoList();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 选中页面后播放视频并上报曝光
     */
    private void playPage(int position) {
        // The position is stored before the resumed check, so onResume can find the page even when
        // playback is skipped here.
        selectedPosition = position;
        if (!isResumed()) {
            return;
        }
        // Stops if the list has no item at this position.
        if (adapter.getDataList() == null || adapter.getDataList().size() <= position) {
            return;
        }
        // A user id of 0 is treated as not logged in, and no click is posted for it.
        if (RouteServiceManager.getUserService().getCurrentUser().getUserId() != 0) {
            HiveApi.userClickVideo(adapter.getDataList().get(position).video.vid).subscribe(new EmptyObserver());
        }
        HiveVideoView videoView = videoViews.get(position);
        if (videoView != null) {
            Long v = pageEnterTimes.get(position);
            long enterTime = v == null ? 0 : v;
            // Example: a page released at 10000 ms and selected again at 10400 ms gives 400, which
            // is under 1000, so its player is released. A position with no recorded time uses 0,
            // which always takes the restart branch.
            boolean playSmall = (System.currentTimeMillis() - enterTime) < 1000;
            if (playSmall) {
                Log.d("FragmentVideoList", "onpageselected resume play");
                videoView.releasePlayer();
            } else {
                // With a live player, the seek bar is reset and seekTo(-1) is called; with no
                // player, playback is rebuilt from 0.
                if (videoView.getPlayer() != null) {
                    Log.d("FragmentVideoList", "onpageselected seek to 0");
                    videoView.resetSeekBar();
                    videoView.seekTo(-1);
                } else {
                    Log.d("FragmentVideoList", "onpageselected playLogic to 0");
                    videoView.replayFrom(0);
                }
            }
            if (videoSource == Constant.VideoSource.RECOMMEND) {
                FeedInfo feedInfo = videoView.getFeedInfo();
                if (getActivity() instanceof VideoInteractiveInterface) {
                    ((VideoInteractiveInterface) getActivity()).onFeedChanged(feedInfo);
                }
                if (feedInfo.simpleUser.isLive == 1) {
                    Map<String, String> props = new HashMap<>();
                    props.put("vid", feedInfo.video.vid + "");
                    props.put("poster_uid", feedInfo.simpleUser.userId + "");
                    props.put("is_live", "1");
                    props.put("traceid", feedInfo.video.traceId);
                    ReportUtil.reportWithProps("show/head", "直播头像曝光", "首页", "推荐/头像", props);
                }
                Map<String, String> props = new HashMap<>();
                props.put("vid", feedInfo.video.vid + "");
                props.put("traceid", feedInfo.video.traceId);
                props.put("poster_uid", feedInfo.simpleUser.userId + "");
                props.put("indexpos", position + "");
                ReportUtil.reportWithProps("show/video", "视频卡片曝光", "首页", "推荐/视频", props);

                // The poster counts as subscribed when it is the current user or when followed is
                // 1; only unsubscribed posters report a follow-button exposure.
                boolean subscribed = RouteServiceManager.getUserService().getCurrentUser().getUserId() == feedInfo.getSimpleUser().userId
                        || feedInfo.followed == 1;
                if (!subscribed) {
                    Map<String, String> followProps = new HashMap<>();
                    followProps.put("vid", feedInfo.video.vid + "");
                    followProps.put("poster_uid", feedInfo.simpleUser.userId + "");
                    followProps.put("traceid", feedInfo.video.traceId);
                    followProps.put("indexpos", position + "");
                    ReportUtil.reportWithProps("show/follow", "订阅按钮曝光", "首页", "推荐/订阅", followProps);
                }
            } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
                FeedInfo feedInfo = videoView.getFeedInfo();
                Map<String, String> props = new HashMap<>();
                props.put("vid", feedInfo.video.vid + "");
                props.put("traceid", feedInfo.video.traceId);
                props.put("poster_uid", feedInfo.simpleUser.userId + "");
                props.put("indexpos", position + "");
                ReportUtil.reportWithProps("show/video", "视频卡片曝光", "首页", "订阅/视频", props);

                if (feedInfo.simpleUser.isLive == 1) {
                    Map<String, String> headProps = new HashMap<>();
                    headProps.put("vid", feedInfo.video.vid + "");
                    headProps.put("poster_uid", feedInfo.simpleUser.userId + "");
                    headProps.put("is_live", "1");
                    headProps.put("traceid", feedInfo.video.traceId);
                    ReportUtil.reportWithProps("show/head", "直播头像曝光", "首页", "订阅/头像", headProps);
                }
            } else {
                // Every source other than RECOMMEND and SUBSCRIBE reports as the video detail
                // page, without a traceid on the video and head events.
                FeedInfo feedInfo = videoView.getFeedInfo();
                Map<String, String> props = new HashMap<>();
                props.put("vid", feedInfo.video.vid + "");
                props.put("poster_uid", feedInfo.simpleUser.userId + "");
                props.put("indexpos", position + "");
                ReportUtil.reportWithProps("show/video", "视频卡片曝光", "视频详情页", "播放器", props);

                if (feedInfo.simpleUser.isLive == 1) {
                    Map<String, String> headProps = new HashMap<>();
                    headProps.put("vid", feedInfo.video.vid + "");
                    headProps.put("poster_uid", feedInfo.simpleUser.userId + "");
                    headProps.put("is_live", "1");
                    ReportUtil.reportWithProps("show/head", "直播头像曝光", "视频详情页", "头像", headProps);
                }

                boolean subscribed = RouteServiceManager.getUserService().getCurrentUser().getUserId() == feedInfo.getSimpleUser().userId
                        || feedInfo.followed == 1;
                if (!subscribed) {
                    Map<String, String> followProps = new HashMap<>();
                    followProps.put("vid", feedInfo.video.vid + "");
                    followProps.put("poster_uid", feedInfo.simpleUser.userId + "");
                    followProps.put("traceid", feedInfo.video.traceId);
                    followProps.put("indexpos", position + "");
                    ReportUtil.reportWithProps("show/follow", "订阅按钮曝光", "视频详情页", "订阅", followProps);
                }
            }
            // By operator precedence, MSG_CALLME opens comments only at initialIndex, while
            // MSG_COMMENT and LINK_VIDEO_COMMENT open them on every selected page.
            if ((position == initialIndex && videoSource == Constant.VideoSource.MSG_CALLME) || videoSource == Constant.VideoSource.MSG_COMMENT || videoSource == Constant.VideoSource.LINK_VIDEO_COMMENT) {
                videoView.openComments();
            }
        }
    }

    @Override
    public VideoListPresenter createPresenter() {
        // Passes videoSource and arguments as they are at the time of the call; initView is what
        // assigns both.
        return new VideoListPresenter(videoSource, arguments);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        if (EventConstant.LOGIN_SUCCESS == event.getId() || EventConstant.LOGOUT_SUCCESS == event.getId()) {
            // Login and logout reload only the recommend and subscribe feeds, and only once the
            // adapter exists.
            if (videoSource == Constant.VideoSource.SUBSCRIBE || videoSource == Constant.VideoSource.RECOMMEND) {
                if (adapter != null) {
                    reloadData();
                }
            }
        } else if (event.getId() == EventConstant.REFRESH_RECOMMEND || event.getId() == EventConstant.RELOAD_RECOMMEND) {
            if (videoSource == Constant.VideoSource.RECOMMEND) {
                reloadData();
            }
        } else if (event.getId() == EventConstant.TAB_LIST_STATUS) {
            // Tab status events are ignored while FragmentHome.subscribeUsers is empty. Selected opens
            // the list for the given source; deselected collapses it.
            if (Kits.Empty.isEmpty(FragmentHome.subscribeUsers)) {
                return;
            }
            // Assumes the event data is a TabListStatusBean; any other type fails the cast.
            TabListStatusBean statusBean = (TabListStatusBean) event.getData();
            if (statusBean.isSelected()) {
                handleTabSource(statusBean.getVideoSource());
            } else {
                onVideoTapped();
            }
        }
    }

    /**
     * Reports the selected video's hidden-layer state; when no view is bound at the selected
     * position, it falls back to whether the tab list is open.
     */
    public boolean isPlaying() {
        HiveVideoView videoView = videoViews.get(selectedPosition);
        if (videoView != null) {
            return videoView.isLayerHidden();
        }
        return tabListVisible;
    }


    /**
     * 切换视频卡片分类回调方法
     */
    public boolean handleTabSource(Constant.VideoSource videoSource) {
        // When a video page is bound, its own tab list gets the source and the video view moves
        // down; the fragment's tab list is used only when no page is selected.
        HiveVideoView videoView = videoViews.get(selectedPosition);
        if (videoView != null) {
            videoView.hiveTabListView.setSource(videoSource);
            return videoView.moveDownVideo();
        }
        return showTabList(videoSource);
    }

    public void reloadData() {
        Log.d("FragmentVideoList", "reloadData");
        if (adapter != null) {
            adapter.refreshData();
        }
    }

    public void setTabView(View tab) {
        tabView = tab;
    }

    /**
     * 点击视频后收起顶部tab栏
     */
    public void onVideoTapped() {
        final HiveVideoView videoView = videoViews.get(selectedPosition);
        if (videoView != null) {
            videoView.moveUpVideo();
        }
        hideTabList();
    }

    /**
     * Stops and unregisters every tracked view, then empties the map so no stale view stays
     * reachable by position.
     */
    private void releasePlayers() {
        for (HiveVideoView videoView : videoViews.values()) {
            HYPlayerManager2.getInstance().requestStop(videoView);
            videoView.unregisterEvents();
        }
        videoViews.clear();
    }

    @Override
    public void removeFeed(FeedInfo feedInfo) {
        // Membership is checked with equals, and a feed that is not in the list is ignored.
        if (adapter.getDataList().indexOf(feedInfo) >= 0) {
            HiveVideoView videoView = videoViews.get(selectedPosition);
            if (videoView != null) {
                // The cover is shown on the selected view before the item is removed.
                videoView.showCover();
            }
            adapter.getDataList().remove(feedInfo);
            // This fires the data observer, which clears videoViews; the views are tracked again
            // as they are rebound.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 第一次创建页面
     */
    @Override
    public void initView(View view) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.arguments = arguments;
            videoSource = (Constant.VideoSource) arguments.getSerializable("PARAM_SOURCE");
            initialIndex = arguments.getInt("PARAM_INDEX");
        }
        final PagerLayoutManager layoutManager = new PagerLayoutManager(getContext(), RecyclerView.VERTICAL);
        layoutManager.setOnViewPagerListener(new OnPagerListener() {
            @Override
            public void onPageRelease(boolean isNext, int position) {
                Log.d("FragmentVideoList", "onPageRelease position " + position);
                HiveVideoView videoView = videoViews.get(position);
                if (videoView != null) {
                    // A released page gets the same requestPlayNow call used in onPause, and then
                    // shows its cover.
                    videoView.requestPlayNow();
                    videoView.showCover();
                }
                if (lastReleasedPosition != position) {
                    pageEnterTimes.put(position, System.currentTimeMillis());
                    lastReleasedPosition = position;
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                Log.d("FragmentVideoList", "onPageSelected position " + position);
                // Ignores repeated selection of the current page, so playback is not restarted.
                if (selectedPosition == position) {
                    return;
                }
                playPage(position);
            }
        });
        adapter = new OXListAdapter<FeedInfo>(getContext(), getPresenter()) {
            @Override
            public void onViewRecycled(@NonNull OXBaseViewHolder holder) {
                super.onViewRecycled(holder);
                Log.d("FragmentVideoList", "onViewRecycled position " + holder.getAdapterPosition());
                HiveVideoView videoView = (HiveVideoView) holder.itemView;
                // Recycled views have their player stopped, but their entry in videoViews stays
                // until the next rebind or data change.
                HYPlayerManager2.getInstance().requestStop(videoView);
            }

            @Override
            public View createItemView(ViewGroup parent, int viewType) {
                HiveVideoView videoView = new HiveVideoView(parent.getContext());
                videoView.setType(videoSource);
                videoView.setLifecycleOwner(FragmentVideoList.this);
                return videoView;
            }

            @Override
            protected void bindFooterView(int position, View view) {
                super.bindFooterView(position, view);
                // Position 1 in the subscribe feed picks its tip and image by follow count: the
                // no-posts text if the user follows anyone, otherwise the no-subscriptions text.
                if (position == 1 && videoSource == Constant.VideoSource.SUBSCRIBE) {
                    TextView tipView = view.findViewById(R.id.tv_tips);
                    tipView.setText(getPresenter().getFollowCount() > 0 ? "你订阅的人没有发动态" : "你没有订阅别人");
                    ImageView imageView = view.findViewById(R.id.iv_404);
                    imageView.setImageResource(getPresenter().getFollowCount() > 0 ? R.drawable.ic_empty_no_video : R.drawable.no_subscribe);
                }
            }

            @Override
            public void bindItemViewHolder(OXBaseViewHolder oxBaseViewHolder, int position, List<Object> list) {
                Log.d("FragmentVideoList", "handleBindViewHolder position " + position);
                // Rebinding the selected position resets selectedPosition to -1, so the next
                // onPageSelected for it is not skipped by the equality check.
                if (selectedPosition == position) {
                    selectedPosition = -1;
                }
                HiveVideoView videoView = (HiveVideoView) oxBaseViewHolder.itemView;
                videoViews.put(position, videoView);
                videoView.bindFeed(getDataList().get(position), position);
                HYPlayerManager2.getInstance().requestCreatePlayer(videoView);
            }
        };
        dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Positions are no longer valid after a full data change, so every tracked view is
                // dropped.
                videoViews.clear();
                super.onChanged();
            }
        };
        adapter.registerAdapterDataObserver(dataObserver);
        recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
        recyclerView.setLayoutManager(layoutManager);
        // Loads more 4 items before the end, starts at initialIndex, and requires login only for
        // the subscribe feed.
        adapter.setRecyclerView(recyclerView)
                .setRefreshLayout(sinkRefreshLayout)
                .setLoadMoreOffset(4)
                .setShowEmptyView(true)
                .setNoFooter(true)
                .setScrollToPosition(initialIndex)
                .setTopSpaceHeight(248)
                .setLayoutId(0, R.layout.video_list_loading)
                .setBackgroundColor(R.color.color_18191e)
                .setErrorIcon(R.drawable.ox_icon_net_error_dark)
                .setEmptyTipText(videoSource == Constant.VideoSource.SUBSCRIBE ? "你订阅的人没有发动态" : "还没有东西看")
                .setErrorIconDark(videoSource == Constant.VideoSource.SUBSCRIBE ? R.drawable.no_subscribe : R.drawable.ox_icon_net_error_dark)
                .setNeedLogin(videoSource == Constant.VideoSource.SUBSCRIBE)
                .setLoginCallback(aCallback -> LoginHelper.checkLogin(getContext(), () -> {
                    // 登录完成后的回调
                    if (aCallback != null) {
                        aCallback.call();
                    }
                }, 12))
                .setup();

        // The tab-collapse touch listener is attached after the adapter setup.
        recyclerView.addOnItemTouchListener(touchListener);

        // tabView must be set through setTabView before initView runs in order to reach the
        // refresh layout; setting it later only updates the field.
        sinkRefreshLayout.setTabView(tabView);
    }

    @Override
    public void initData(Bundle bundle) {
        // Requests the first page.
        adapter.loadPage(1, true);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The observer is unregistered before the players are released.
        if (dataObserver != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
        }
        releasePlayers();
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("FragmentVideoList", "onpause");
        final HiveVideoView videoView = videoViews.get(selectedPosition);
        if (videoView != null) {
            // The paused page receives the same requestPlayNow call that a released page gets.
            videoView.requestPlayNow();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        HiveVideoView videoView = videoViews.get(selectedPosition);
        if (videoView != null) {
            // Only the selected page is told that its owner is visible again.
            videoView.onOwnerVisible();
        }
    }

}
