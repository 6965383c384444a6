/*
 * Shows a vertically paged feed that mixes video items (view type 100) and live preview items
 * (view type 110), and plays whichever page is selected. initView wires a PagerLayoutManager whose
 * release and select callbacks stop the old page and call selectPage, which hands off to
 * playVideoAt or playLiveAt. The adapter delegates record each bound view in videoViews or
 * livePreviewViews, keyed by adapter position. Those maps and currentPosition are the shared state
 * that the lifecycle, touch, event-bus and panel methods all read. initData must follow initView,
 * because it loads the first page through the adapter that initView builds.
 */
package com.dallevex.hive.stream;

import android.animation.AnimatorSet;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.LivingInfo;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.model.DataWrapper;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXBaseFragment;
import com.synolix.ox.ui.recyclerview.IDataLoader;
import com.synolix.ox.ui.recyclerview.MultiStyleAdapter;
import com.synolix.ox.ui.recyclerview.MultiStyleDelegate;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.utils.EmptyObserver;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.live.EnterLiveRoomInterface;
import com.dallevex.hive.live.FragmentLiveListParams;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.live.HivePreviewLiveView;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.hive.ui.OnPagerListener;
import com.dallevex.hive.ui.PagerLayoutManager;
import com.dallevex.hive.util.Constant;
import com.dallevex.hive.video.FeedsVideoRemoveInterface;
import com.dallevex.hive.video.HiveVideoView;
import com.dallevex.hive.video.HomeRefreshLayout;
import com.dallevex.hive.video.TabListStatusBean;
import com.dallevex.hive.video.VideoInteractiveInterface;
import com.dallevex.hyvideo.video.HYPlayerManager2;
import com.dallevex.hyvideo.video.HYVideoView;
import com.dallevex.mtp.deviceid.HuyaDidSdk;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

public class FragmentStreamList extends OXBaseFragment<StreamListPresenter> implements FeedsVideoRemoveInterface,
											       EnterLiveRoomInterface {
	@BindView(R.id.recyclerview)
	RecyclerView recyclerView;
	@BindView(R.id.refresh_layout)
	HomeRefreshLayout sinkRefreshLayout;

	/**
	 * Read from the "PARAM_SOURCE" argument in initView; it decides which exposure reports are
	 * sent, whether comments auto-open, and the login and empty-view settings of the adapter.
	 */
	public Constant.VideoSource videoSource;

	private int startIndex;//当前PageSource的Position。

	private MultiStyleAdapter adapter;

	private RecyclerView.AdapterDataObserver dataObserver;

	private HomeNewbieGuideManager guideManager;

	private Bundle arguments;

	/**
	 * Maps adapter position to the video view last bound there; rebinding a position overwrites
	 * its entry, and a full data change or onDestroy empties the map.
	 */
	private final HashMap<Integer, HiveVideoView> videoViews = new HashMap<>();

	/**
	 * Same position-keyed map for live preview items, filled by the type-110 delegate.
	 */
	private final HashMap<Integer, HivePreviewLiveView> livePreviewViews = new HashMap<>();

	private View tabView;

	//当前正在播放的视频，每次PageSelected的时候更新
	private int currentPosition = -1;

	/**
	 * Holds the time a video position was last released; playVideoAt compares it with now to see
	 * whether the page was left less than 1000 ms ago.
	 */
	private final HashMap<Integer, Long> pageShowTimes = new HashMap<>();

	/**
	 * Stops a repeated release of the same position from moving its timestamp: releasing 3 at
	 * t=100 and again at t=500 keeps 100.
	 */
	private int lastReleasedPosition = -1;

	/**
	 * The bundle is expected to carry "PARAM_SOURCE" and "PARAM_INDEX", which initView reads.
	 */
	public static FragmentStreamList newInstance(Bundle arguments) {
		FragmentStreamList f = new FragmentStreamList();
		f.setArguments(arguments);
		return f;
	}

	/**
	 * Builds the guide manager at most once. Its callback starts the guide animation on the
	 * position-0 item, trying the video view first and then the live view. It reports true only
	 * when an animation was actually started.
	 */
	private void initNewbieGuide() {
		if (guideManager == null) {
			guideManager = new HomeNewbieGuideManager();
			guideManager.setGuideCallback(new HomeNewbieGuideManager.GuideCallback() {
				@Override
				public boolean isGuideAllowed() {
					// Only position 0 can host the guide; the entry is null until that item has
					// been bound.
					HiveVideoView videoView = videoViews.get(0);
					//直接Play引导动画
					if (videoView != null) {
						AnimatorSet animation =  guideManager.createGuideAnimator(videoView);
						if (animation != null) {
							animation.start();
							return true;
						}
					}
					HivePreviewLiveView liveView = livePreviewViews.get(0);
					if (liveView != null) {
						AnimatorSet animation =  guideManager.createGuideAnimator(liveView);
						if (animation != null) {
							animation.start();
							return true;
						}
					}
					return false;
				}
			});
		}
	}

	/**
	 * Does nothing before initView has created the adapter. With an empty OAID, it stamps the load
	 * start time on the presenter and posts the first-page load to the main handler, so the load
	 * runs after the current message; otherwise it loads at once.
	 */
	private void checkOaidAndLoad() {
		if (Kits.Empty.isNull(adapter)) {
			return;
		}
		String oaid = HuyaDidSdk.getInstance().getOaid();
		if (Kits.Empty.isEmpty(oaid)) {
			if (getPresenter() != null) {
				getPresenter().setLoadStartTime(System.currentTimeMillis());
			}
			OXBaseApplication.getInstance().obtainMainHandler().post(new Runnable() {
				@Override
				public void run() {
					adapter.loadPage(1, true);
				}
			});
		} else {
			adapter.loadPage(1, true);
		}
	}

	/**
	 * Takes over touches only while the current page has its panel expanded (video layer hidden,
	 * or live category shown). Even then it intercepts only below 210dp, and feeds the gesture
	 * detector, whose handlers collapse the panel.
	 */
	private final RecyclerView.OnItemTouchListener touchListener = new RecyclerView.OnItemTouchListener() {
		final GestureDetector gestureDetector = new GestureDetector(getContext(), new GestureDetector.OnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true from onDown lets the detector follow the rest of the gesture.
				return true;
			}

			@Override
			public void onShowPress(MotionEvent e) {
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				stopCurrentPlayback();
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceY is the previous Y minus the current Y, so a value above 1 means the
				// finger moved up by more than a pixel; downward drags do not collapse the panel.
				if (distanceY > 1) {
					stopCurrentPlayback();
				}
				return false;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				stopCurrentPlayback();
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				return true;
			}
		});

		@Override
		public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
			// Example: on a 3x screen 210dp is 630px, so while the panel is expanded a touch at
			// y=400 still reaches the children, while one at y=700 is intercepted. With no
			// expanded panel nothing is intercepted.
			HiveVideoView videoView = videoViews.get(currentPosition);
			HivePreviewLiveView livePreviewLiveView = livePreviewViews.get(currentPosition);
			if (videoView == null || !videoView.isLayerHidden()) {
				if (livePreviewLiveView != null && livePreviewLiveView.isCategoryShown()) {
					return (e.getY() > Kits.Dimens.dpToPx(210)) ? true : false;
				}
				return false;
			}
			return (e.getY() > Kits.Dimens.dpToPx(210)) ? true : false;
		}

		@Override
		public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
			// Applies the same expanded-panel test as onInterceptTouchEvent, without the height
			// limit, to decide whether events reach the detector.
			HiveVideoView videoView = videoViews.get(currentPosition);
			HivePreviewLiveView livePreviewLiveView = livePreviewViews.get(currentPosition);
			if (videoView == null || !videoView.isLayerHidden()) {
				if (livePreviewLiveView != null && livePreviewLiveView.isCategoryShown()) {
					gestureDetector.onTouchEvent(e);
				}
			}
			else {
				gestureDetector.onTouchEvent(e);
			}
		}

		@Override
		public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		}
	};

	/**
	 * Refreshes the preview and passes its current living info to a hosting activity that
	 * implements VideoInteractiveInterface.
	 */
	private void playLiveAt(int position) {
		HivePreviewLiveView liveView = livePreviewViews.get(position);
		if (liveView != null) {
			liveView.refresh();
			if (getActivity() instanceof VideoInteractiveInterface) {
				((VideoInteractiveInterface) getActivity()).onLivingInfoChanged(liveView.getCurLivingInfo());
			}
		}
	}

	private void selectPage(int position) {
		// Stored before the resume check, so that onResume, which reads currentPosition, works on
		// the page selected while the fragment was paused.
		this.currentPosition = position;

		if (!isResumed()) {
			return;
		}

		// view type 100: video item, otherwise live preview item
		if (adapter.getItemViewType(position) == 100) {
			playVideoAt(position);
		}
		else {
			playLiveAt(position);
		}

		// The guide manager is told of every selection made while resumed.
		if (guideManager != null) {
			guideManager.onPageSelected(position);
		}
	}

	private void playVideoAt(int position) {
		// A user id of 0 is treated as not logged in, so the click call is skipped. The item data
		// is cast to FeedInfo because only type-100 positions reach here.
		if (RouteServiceManager.getUserService().getCurrentUser().getUserId() != 0) {
			HiveApi.userClickVideo(((FeedInfo) adapter.getDataList().get(position).data).video.vid).subscribe(new EmptyObserver());
		}
		HiveVideoView videoView = videoViews.get(position);
		if (videoView != null) {
			// Example: released at t=10,000 and selected again at t=10,600 gives 600 < 1000, so
			// releasePlayer runs. A position never released reads 0, which always falls into the
			// seek/replay branch.
			long lastShowTime = pageShowTimes.get(position) == null ? 0 : pageShowTimes.get(position);
			boolean isRecentRelease = System.currentTimeMillis() - lastShowTime < 1000;
			if (isRecentRelease) {
				Timber.tag("FragmentStreamList").d("onpageselected resume play");
				videoView.releasePlayer();
			}
			else {
				// With a live player it resets the seek bar and seeks; without one it restarts
				// through replayFrom(0).
				if (videoView.getPlayer() != null) {
					Timber.tag("FragmentStreamList").d("onpageselected seek to 0");
					videoView.resetSeekBar();
					videoView.seekTo(-1);
				}
				else {
					Timber.tag("FragmentStreamList").d("onpageselected playLogic to 0");
					videoView.replayFrom(0);
				}
			}
			// Only the recommend feed notifies the activity of the feed change and sends exposure
			// reports.
			if (videoSource == Constant.VideoSource.RECOMMEND) {

				FeedInfo feedInfo = videoView.getFeedInfo();

				if (getActivity() instanceof VideoInteractiveInterface) {
					((VideoInteractiveInterface) getActivity()).onFeedChanged(feedInfo);
				}
				// The avatar exposure is reported only when isLive is 1.
				if (feedInfo.simpleUser.isLive == 1) {
					Map<String, String> reportHeadParam = new HashMap<>();
					reportHeadParam.put("vid", "" + feedInfo.video.vid);
					reportHeadParam.put("poster_uid", "" + feedInfo.simpleUser.userId);
					reportHeadParam.put("is_live", "1");
					reportHeadParam.put("traceid", feedInfo.video.traceId);
					ReportUtil.reportWithProps("show/head", "直播头像曝光", "首页",
							"推荐/头像"
							, reportHeadParam);
				}

				Map<String, String> videoParam = new HashMap<>();
				videoParam.put("vid", "" + feedInfo.video.vid);
				videoParam.put("traceid", feedInfo.video.traceId);
				videoParam.put("poster_uid", "" + feedInfo.simpleUser.userId);
				videoParam.put("indexpos", "" + position);
				ReportUtil.reportWithProps("show/video", "视频卡片曝光", "首页",
						"推荐/视频"
						, videoParam);

				long userId = RouteServiceManager.getUserService().getCurrentUser().getUserId();

				// The follow button counts as hidden for the user's own videos and for followed ==
				// 1, so its exposure is reported only in the other cases.
				boolean isfollow = feedInfo.getSimpleUser().userId == userId;

				if (feedInfo.followed == 1) {
					isfollow = true;
				}

				if (!isfollow) {
					Map<String, String> followProps = new HashMap<>();
					followProps.put("vid", "" + feedInfo.video.vid);
					followProps.put("poster_uid", "" + feedInfo.simpleUser.userId);
					followProps.put("traceid", feedInfo.video.traceId);
					followProps.put("indexpos", "" + position);
					ReportUtil.reportWithProps("show/follow", "订阅按钮曝光", "首页",
							"推荐/订阅"
							, followProps);
				}
			}
			// Comments open automatically only on the page the fragment was opened at, and only
			// for the two message sources and the link-comment source.
			if (position == startIndex && (videoSource == Constant.VideoSource.MSG_CALLME || videoSource == Constant.VideoSource.MSG_COMMENT || videoSource == Constant.VideoSource.LINK_VIDEO_COMMENT)) {
				videoView.openComments();
			}
		}
	}

	private void releaseLivePreviews() {
		for (HivePreviewLiveView liveView : livePreviewViews.values()) {
			liveView.release();
		}
		livePreviewViews.clear();
	}

	/**
	 * Each view gets a stop request through the player manager and has its events unregistered
	 * before the map is emptied, so later lookups return null.
	 */
	private void releaseVideoViews() {
		for (HiveVideoView videoView : videoViews.values()) {
			HYPlayerManager2.getInstance().requestStop(videoView);
			videoView.unregisterEvents();
		}
		videoViews.clear();
	}

	/**
	 * Collapses the current page's panel (moveUpVideo or restoreCategoryLayout) and tells the
	 * guide that the panel is hidden. It is called from the gestures and when a tab-list status
	 * event reports the tab unselected.
	 */
	public void stopCurrentPlayback() {
		if (guideManager != null) {
			guideManager.onPanelShow(false);
		}
		HiveVideoView videoView = videoViews.get(currentPosition);
		if (videoView != null) {
			videoView.moveUpVideo();
		}
		HivePreviewLiveView livePreviewLiveView = livePreviewViews.get(currentPosition);
		if (livePreviewLiveView != null) {
			livePreviewLiveView.restoreCategoryLayout();
		}
	}

	@Override
	public StreamListPresenter createPresenter() {
		return new StreamListPresenter(videoSource, arguments);
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_stream_list;
	}

	/**
	 * "Playing" here means the current page's panel is expanded. A bound video view decides on its
	 * own, and the live view is consulted only when no video view is bound.
	 */
	public boolean isCurrentPlaying() {
		HiveVideoView videoView = videoViews.get(currentPosition);
		HivePreviewLiveView livePreviewLiveView = livePreviewViews.get(currentPosition);
		boolean isCurrentPlaying = false;
		if (videoView != null) {
			isCurrentPlaying = videoView.isLayerHidden();
		}
		else if (livePreviewLiveView != null) {
			isCurrentPlaying = livePreviewLiveView.isCategoryShown();
		}
		return isCurrentPlaying;
	}

	/**
	 * Expands the panel on the current page after passing the tab source to its tab list view. It
	 * returns the view's result, or false when nothing is bound at currentPosition, for example
	 * while it is -1.
	 */
	public boolean moveDown(Constant.VideoSource source) {
		if (guideManager != null) {
			guideManager.onPanelShow(true);
		}

		Timber.tag("FragmentStreamList").d("moveDownVideo");
		HiveVideoView videoView = videoViews.get(currentPosition);
		if (videoView != null) {
			videoView.hiveTabListView.setSource(source);
			return videoView.moveDownVideo();
		}
		else {
			HivePreviewLiveView livePreviewLiveView = livePreviewViews.get(currentPosition);
			if (livePreviewLiveView != null) {
				livePreviewLiveView.hiveTabListView.setSource(source);
				return livePreviewLiveView.moveDownVideo();
			}
		}

		return false;
	}

	public void reloadData() {
		Timber.tag("FragmentStreamList").d("reloadData");
		if (adapter != null) {
			adapter.refreshData();
		}
	}

	/**
	 * Must be called before initView, which hands tabView to the refresh layout once; later calls
	 * do not reach that layout.
	 */
	public void setTabView(View tabView) {
		this.tabView = tabView;
	}

	@Override
	public void removeFeed(FeedInfo feedInfo) {
		int pos = -1;
		DataWrapper dataWrapper = null;
		for (int i = 0; i < adapter.getDataList().size(); i++) {
			dataWrapper = adapter.getDataList().get(i);
			if (dataWrapper.type == 100) {
				if (((FeedInfo) dataWrapper.data).id == feedInfo.id) {
					pos = i;
					break;
				}
			}
			// Reset on every pass, so dataWrapper stays non-null after the loop only when the
			// break was taken.
			dataWrapper = null;
		}

		if (pos >= 0) {
			// The cover is shown on the video view at currentPosition, not on the one at pos.
			HiveVideoView videoView = videoViews.get(currentPosition);
			if (videoView != null) {
				videoView.showCover();
			}

			adapter.getDataList().remove(dataWrapper);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onEnterLiveRoom(LivingInfo livingInfo) {
		if (adapter.getDataList() != null) {

			FragmentLiveListParams params =
			new FragmentLiveListParams(null, livingInfo, Constant.LiveSource.RECOMMEND);
			HiveLiveActivity.launchLiveRoom(getContext(), params);

		}

		Map<String, String> param = new HashMap<>();
		if(livingInfo != null){
			param.put("poster_uid","" + livingInfo.simpleUser.userId);
			param.put("game_id", "" + livingInfo.notice.iGameId);
			param.put("room_id", "" + livingInfo.notice.iRoomId);
			param.put("traceid", livingInfo.traceId);
		}

		param.put("indexpos", "" + currentPosition);
		ReportUtil.reportWithProps("click/live", "点击直播间卡片", "首页",
				"推荐/播放器"
				, param);
	}

	@Override
	public void initView(View view) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			arguments = bundle;
			videoSource = (Constant.VideoSource) bundle.getSerializable("PARAM_SOURCE");
			startIndex = bundle.getInt("PARAM_INDEX");
		}

		PagerLayoutManager pagerLayoutManager = new PagerLayoutManager(getContext(),
		                                                               RecyclerView.VERTICAL);
		pagerLayoutManager.setOnViewPagerListener(new OnPagerListener() {
			@Override
			public void onPageRelease(boolean isNext, int position) {
				Timber.tag("FragmentStreamList").d("onPageRelease position " + position);

				// A video page gets requestPlayNow and its cover shown, and a live page has its
				// player stopped. The release time is recorded only for video pages.
				int currViewType = adapter.getItemViewType(position);
				if (currViewType == 100) {
					HiveVideoView videoView = videoViews.get(position);
					if (videoView != null) {
						videoView.requestPlayNow();
						videoView.showCover();
					}
				}
				else {
					HivePreviewLiveView previewLiveView = livePreviewViews.get(position);
					if (previewLiveView != null) {
						previewLiveView.stopPlayer();
					}
				}
				if (lastReleasedPosition != position) {
					if (currViewType == 100) {
						pageShowTimes.put(position, System.currentTimeMillis());
					}
					lastReleasedPosition = position;
				}
			}

			@Override
			public void onPageSelected(int position, boolean isBottom) {
				Timber.tag("FragmentStreamList").d("onPageSelected position " + position);
				// Repeated selection of the same page is ignored; bindItem resets currentPosition
				// to -1 when that page is rebound, so new content there still gets played.
				if (currentPosition == position) {
					return;
				}
				selectPage(position);
			}
		});

		adapter = new MultiStyleAdapter(getContext(), (IDataLoader) getPresenter()) {
			@Override
			public void onViewRecycled(@NonNull OXBaseViewHolder holder) {
				// Stops the recycled view's player according to its type; only types 100 and 110
				// are registered, so the else branch always sees a live preview.
				super.onViewRecycled(holder);
				Timber.tag("FragmentStreamList").d("onViewRecycled position " + holder.getAdapterPosition());

				int currViewType = holder.getItemViewType();
				if (currViewType == 100) {
					HYPlayerManager2.getInstance()
							.requestStop((HiveVideoView) holder.itemView);
				}
				else {
					((HivePreviewLiveView) holder.itemView).stopPlayer();
				}

			}

			@Override
			protected void onFooterBound(int position, View view) {
				super.onFooterBound(position, view);

			}
		};

		// view type 100: video item
		adapter.registerDelegate(100, new MultiStyleDelegate<List<DataWrapper>>() {
			@Override
			protected void bindItem(@NonNull List<DataWrapper> items, int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
				Timber.tag("FragmentStreamList").d("handleBindViewHolder position " + position);
				// Rebinding the current position clears currentPosition, so the next
				// onPageSelected for it passes the duplicate check.
				if (currentPosition == position) {
					currentPosition = -1;
				}

				HiveVideoView videoView = (HiveVideoView) holder.itemView;

				videoViews.put(position, videoView);

				videoView.bindFeed((FeedInfo) items.get(position).data, position);

				// Asks the shared player manager for a player for this view, after the feed is
				// bound.
				HYPlayerManager2.getInstance().requestCreatePlayer(videoView);

				// Guide progress tracking is attached only to position 0, and only once
				// initNewbieGuide has created the manager.
				if (position == 0 && guideManager != null) {
					videoView.addPlayProgressListener(guideManager.createPlayProgressListener());
				}
			}

			@Override
			protected OXBaseViewHolder createItemHolder(ViewGroup parent) {
				HiveVideoView videoView = new HiveVideoView(parent.getContext());
				videoView.setType(videoSource);
				videoView.setLifecycleOwner(FragmentStreamList.this);
				if (videoView.getLayoutParams() == null) {
					videoView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
				return new OXBaseViewHolder(videoView);
			}
		});

		// view type 110: live preview item
		adapter.registerDelegate(110, new MultiStyleDelegate<List<DataWrapper>>() {
			@Override
			protected void bindItem(@NonNull List<DataWrapper> items, int position, @NonNull OXBaseViewHolder holder, @NonNull List<Object> payloads) {
				Timber.tag("FragmentStreamList").d("handleBindViewHolder position " + position);
				if (currentPosition == position) {
					currentPosition = -1;
				}
				HivePreviewLiveView livePreviewLiveView = (HivePreviewLiveView) holder.itemView;
				// The position is set and the view recorded before setLivingInfo is called.
				livePreviewLiveView.setPosition(position);
				livePreviewViews.put(position, livePreviewLiveView);
				if (position == 0 && guideManager != null) {
					livePreviewLiveView.addOnStateChangeListener(guideManager.createStateChangeListener());
				}
				livePreviewLiveView.setLivingInfo((LivingInfo) items.get(position).data);
			}

			@Override
			protected OXBaseViewHolder createItemHolder(ViewGroup parent) {
				HivePreviewLiveView livePreviewLiveView = new HivePreviewLiveView(parent.getContext());
				livePreviewLiveView.setSource(Constant.LiveSource.RECOMMEND);
				livePreviewLiveView.setLifecycleOwner(FragmentStreamList.this);
				if (livePreviewLiveView.getLayoutParams() == null) {
					livePreviewLiveView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				}
				return new OXBaseViewHolder(livePreviewLiveView);
			}
		});

		// Only onChanged is overridden, so a full data change empties both maps while range
		// notifications keep them. Stale positions would otherwise point at views showing other
		// items.
		dataObserver = new RecyclerView.AdapterDataObserver() {
			@Override
			public void onChanged() {
				livePreviewViews.clear();
				videoViews.clear();
				super.onChanged();
			}
		};
		adapter.registerAdapterDataObserver(dataObserver);

		// Paging slop uses the larger platform threshold before a drag counts as a scroll, which
		// fits one-item-per-page paging.
		recyclerView.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING);
		recyclerView.setLayoutManager(pagerLayoutManager);

		// The subscribe source requires login and has its own empty text and icon. The search
		// source sets the search flag, and the list first scrolls to startIndex.
		adapter.setRecyclerView(recyclerView).setRefreshLayout(
				sinkRefreshLayout).
				setLoadMoreOffset(4).
				setShowEmptyView(true).
				setNoFooter(true).
				setScrollToPosition(startIndex).
				setTopSpaceHeight(248).
				setFromSearch(videoSource == Constant.VideoSource.SEARCH_VIDEO).
				setNeedLogin(videoSource == Constant.VideoSource.SUBSCRIBE).
				setLayoutId(0, R.layout.video_list_loading).
				setBackgroundColor(R.color.color_18191e).
				setErrorIcon(R.drawable.ox_icon_net_error_dark).
				setEmptyTipText(videoSource == Constant.VideoSource.SUBSCRIBE ? "你订阅的人没有发动态" : "还没有东西看").
				setErrorIconDark(videoSource == Constant.VideoSource.SUBSCRIBE ? R.drawable.no_subscribe : R.drawable.ox_icon_net_error_dark).
				setup();

		recyclerView.addOnItemTouchListener(touchListener);
		sinkRefreshLayout.setTabView(tabView);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (dataObserver != null) {
			adapter.unregisterAdapterDataObserver(dataObserver);
		}
		releaseVideoViews();
		releaseLivePreviews();
	}

	@Override
	public boolean isEventBusEnabled() {
		return true;
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onEvent(OXEvent event) {
		if (EventConstant.FEED_LIST_RELOAD == event.getId() || EventConstant.FEED_LIST_RESET == event.getId()) {
			if (videoSource == Constant.VideoSource.SUBSCRIBE || videoSource == Constant.VideoSource.RECOMMEND) {
				if (adapter != null) {
					reloadData();
				}
			}
		}
		else if (event.getId() == EventConstant.RECOMMEND_RELOAD || event.getId() == EventConstant.RECOMMEND_RESET) {
			if (videoSource == Constant.VideoSource.RECOMMEND) {
				reloadData();
			}
		}
		else if (event.getId() == EventConstant.TAB_LIST_STATUS) {
			// The data of a TAB_LIST_STATUS event is cast to TabListStatusBean.
			TabListStatusBean tabListStatusBean = (TabListStatusBean) event.getData();
			if (tabListStatusBean.isSelected()) {
				moveDown(tabListStatusBean.getVideoSource());
			}
			else {
				stopCurrentPlayback();
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		Timber.tag("FragmentStreamList").d("onpause");
		HYVideoView videoView = videoViews.get(currentPosition);
		if (videoView != null) {
			videoView.requestPlayNow();
		}
		HivePreviewLiveView livePreviewLiveView = livePreviewViews.get(currentPosition);
		if (livePreviewLiveView != null) {
			livePreviewLiveView.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		HiveVideoView videoView = videoViews.get(currentPosition);
		if (videoView != null) {
			if (getActivity() instanceof VideoInteractiveInterface) {
				((VideoInteractiveInterface) getActivity()).onFeedChanged(videoView.getFeedInfo());
			}

			videoView.onOwnerVisible();

			if (videoView.isLayerHidden() && TeenageModeMgr.getInstance().isTeenageMode()) {
				videoView.moveUpVideo();
			}
		}
		HivePreviewLiveView livePreviewLiveView = livePreviewViews.get(currentPosition);
		if (livePreviewLiveView != null) {
			if (getActivity() instanceof VideoInteractiveInterface) {
				((VideoInteractiveInterface) getActivity()).onLivingInfoChanged(livePreviewLiveView.getCurLivingInfo());
			}
			livePreviewLiveView.resume();

			if (livePreviewLiveView.isCategoryShown() && TeenageModeMgr.getInstance().isTeenageMode()) {
				livePreviewLiveView.restoreCategoryLayout();
			}
		}
	}

	@Override
	public void initData(Bundle bundle) {
		checkOaidAndLoad();
		initNewbieGuide();
	}

}
