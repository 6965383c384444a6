/*
 * Shows one feed video full screen with its overlay controls (title, creator, avatar, follow,
 * like, comment, share and a seek bar) and turns taps, double taps, long presses and drags into
 * player and UI actions. initView wires listeners and registers on the BusFactory bus. Each
 * bindFeed then fills the overlay from a FeedInfo and hands an IVideoModel to the HYVideoView
 * superclass, which drives the player. Player callbacks from the superclass update the seek bar
 * and pause icon and send analytics through ReportUtil, and sendHeartbeat uses the presenter's
 * view id. The shared fields feedInfo, videoSource and position feed almost every report, and the
 * owner must call unregisterEvents to leave the bus.
 */
package com.dallevex.hive.video;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.duowan.base.ArkObserver;
import com.duowan.huyahive.BaseRsp;
import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.SimpleUser;
import com.duowan.huyahive.VideoInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.net.OXNetworkMonitor;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.widget.CornerMaskView;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.EmptyObserver;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.EventConstant;
import com.dallevex.feedback.DynamicConfig;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.comment.CommentDialog;
import com.dallevex.hive.comment.CommentEvent;
import com.dallevex.hive.follow.FollowChangedResult;
import com.dallevex.hive.follow.FollowHelper;
import com.dallevex.hive.follow.FollowUtil;
import com.dallevex.hive.home.FragmentHome;
import com.dallevex.hive.live.FragmentLiveListParams;
import com.dallevex.hive.live.HiveLiveActivity;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.share.VideoShareDialog;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.hive.util.AppUtil;
import com.dallevex.hive.util.Constant;
import com.dallevex.hive.util.KUrl;
import com.dallevex.hive.util.OssImageUtil;
import com.dallevex.hyvideo.model.HYVideoConfigBean;
import com.dallevex.hyvideo.model.IVideoModel;
import com.dallevex.hyvideo.video.HYPlayerManager2;
import com.dallevex.hyvideo.video.HYVideoView;
import com.dallevex.sdk.api.HYVODPlayer;
import com.dallevex.sdk.api.HyVodPlayerTsInfo;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.user.LoginHelper;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import jp.wasabeef.glide.transformations.BlurTransformation;

import timber.log.Timber;

/**
 * The detector built in initView and fed by VideoGestureView delivers tap, long-press and
 * double-tap callbacks to this class. The overlay buttons share the single onClick below, which
 * switches on the view id.
 */
public class HiveVideoView extends HYVideoView<FeedInfo, HiveVideoPresenter> implements GestureDetector.OnGestureListener, View.OnClickListener, GestureDetector.OnDoubleTapListener {

    @BindView(R.id.root)
    FrameLayout rootView;

    @BindView(R.id.video_bg_iv)
    AppCompatImageView videoBgIv;

    @BindView(R.id.video_layer)
    ConstraintLayout videoLayer;

    @BindView(R.id.hive_tab_list_view)
    public HiveTabListView hiveTabListView;

    @BindView(R.id.video_title)
    TextView videoTitleTv;

    @BindView(R.id.expand_tv)
    TextView expandTv;

    @BindView(R.id.video_creater)
    TextView videoCreaterTv;

    @BindView(R.id.user_avatar_layout)
    FrameLayout avatarIvLayout;

    @BindView(R.id.iv_user_avatar)
    ShapeableImageView avatarIv;

    @BindView(R.id.user_avatar_anim_view)
    LottieAnimationView avatarAnimView;

    @BindView(R.id.iv_living_head)
    public AppCompatImageView ivLivingHead;

    @BindView(R.id.iv_subscribe)
    LottieAnimationView subscribeIv;

    @BindView(R.id.iv_subscribe_tip)
    AppCompatImageView subscribeTipIv;

    @BindView(R.id.praise_lottie)
    LottieAnimationView praiseLottieView;

    @BindView(R.id.praise_tv)
    TextView likeTv;

    @BindView(R.id.comment_tv)
    TextView mTvComment;

    @BindView(R.id.share_tv)
    TextView shareTv;

    @BindView(R.id.video_container)
    FrameLayout videoContainer;

    @BindView(R.id.gesture_view)
    VideoGestureView videoGestureView;

    @BindView(R.id.top_layer)
    ConstraintLayout topLayout;

    @BindView(R.id.video_controller_layout)
    ConstraintLayout controllerLayout;

    @BindView(R.id.complex_progress)
    SeekBar mSeekBar;

    @BindView(R.id.iv_pause)
    ImageView pauseIv;

    @BindView(R.id.seek_time)
    TextView seekTimeTv;

    @BindView(R.id.corner_mask_view)
    CornerMaskView mCornerMaskView;

    @BindView(R.id.hyvideo_videoContainer)
    HYMVideoLayout hyVideoLayout;

    /**
     * Chooses the analytics page and position labels, the follow-guide and tab-list rules, and the
     * live source. getLiveSource switches on it, so it must be set through setType before an
     * avatar click opens a live room.
     */
    private Constant.VideoSource videoSource;

    /**
     * Becomes true only when moveDownVideo's animation ends, and false as soon as moveUpVideo
     * starts. While it is true, the seek-bar handlers leave topLayout's alpha and visibility
     * alone.
     */
    private boolean layerHidden;

    private FeedInfo feedInfo;

    /**
     * Created lazily on the first cancelled like animation. It keeps the hidden like views so a
     * later double tap can reuse one instead of creating a new LottieAnimationView.
     */
    private Set<LottieAnimationView> likeAnimViewPool;

    /**
     * The feed's index as passed to bindFeed. It is sent as indexpos and given to the share and
     * comment dialogs.
     */
    private int position;

    /**
     * A field initializer runs after the superclass constructor, so getContext() is already set
     * here. onAttachedToWindow starts this animation for live creators.
     */
    ScaleAnimation avatarScaleAnim = (ScaleAnimation) AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale);
    /**
     * moveUpVideo sets this true until its animator ends or is cancelled. Both move methods do
     * nothing while it is set.
     */
    private boolean animating;
    /**
     * The width of one title line: screen width minus 92 dp, set in initView. updateTitle allows
     * twice this width.
     */
    private int titleMaxWidth;
    /**
     * Rebuilt by every bindFeed for the current feed. It drives the like animation on
     * praiseLottieView and likeTv, and a double-tap like calls its handleClick.
     */
    private FollowHelper followHelper;
    /**
     * Set by bindFeed from the URL's aspect type: 1 for type 2, 0 for types 1 and 3, unchanged for
     * any other type. It is sent as the last heartbeat argument.
     */
    private int definitionType;

    /**
     * True while the user drags the seek bar. notifyProgress then stops writing playback progress
     * so it cannot fight the finger.
     */
    private boolean seeking;
    /**
     * Set true on drag release and cleared 3000 ms later. While it is true, onPlaying skips
     * resetSeekBar, so the thumb stays visible after a seek.
     */
    private boolean seekCompleted;

    /**
     * True between reportPlayStart and reportPlayEnd. The end, error and pause callbacks check it
     * so each start event gets exactly one end event.
     */
    private boolean playing;
    /**
     * Guards the one-shot valid-play report in onPlaybackTimeChanged.
     */
    private boolean validPlayReported;
    /**
     * Holds the wall-clock start in ms while playing. reportPlayEnd overwrites it with the elapsed
     * duration.
     */
    private long playStartTime;

    public HiveVideoView(@NonNull Context context) {
        super(context);
    }

    public HiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HiveVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hive_video_view;
    }

    @Override
    @Nullable
    public HiveVideoPresenter createViewPresenter() {
        return new HiveVideoPresenter();
    }

    public FeedInfo getFeedInfo() {
        return feedInfo;
    }

    public Constant.VideoSource getType() {
        return videoSource;
    }

    public boolean isLayerHidden() {
        return layerHidden;
    }

    @Override
    public boolean isEventBusEnabled() {
        // This view joins and leaves the BusFactory bus itself, in initView and unregisterEvents.
        return false;
    }

    @Override
    public void initView(View view) {
        // Every line below uses @BindView fields, so they must already be bound once
        // super.initView returns.
        super.initView(view);
        titleMaxWidth = Kits.Dimens.getMetricsWidth() - Kits.Dimens.dpToPx(92.0F);
        setupSeekBar();
        // VideoGestureView passes touches to this detector. Single taps, long presses and double
        // taps come back to the GestureDetector callbacks further down.
        GestureDetector detector = new GestureDetector(getContext(), this);
        detector.setOnDoubleTapListener(this);
        videoGestureView.setGestureDetector(detector);
        videoCreaterTv.setOnClickListener(this);
        avatarIvLayout.setOnClickListener(this);
        shareTv.setOnClickListener(this);
        videoTitleTv.setOnClickListener(this);
        mTvComment.setOnClickListener(this);
        expandTv.setOnClickListener(this);
        subscribeIv.setOnClickListener(this);
        // Whether the follow animation ends or is cancelled, the button is hidden and rewound to
        // frame 0, so its next appearance starts from the first frame. onEvent starts this
        // animation when a follow came from this button.
        subscribeIv.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                subscribeIv.setVisibility(GONE);
                subscribeIv.setFrame(0);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                subscribeIv.setVisibility(GONE);
                subscribeIv.setFrame(0);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        praiseLottieView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // A cancelled like animation jumps to its last frame instead of stopping midway.
                praiseLottieView.setProgress(1f);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Pairs with unregisterEvents. Until that runs, onEvent receives follow, comment and login
        // events even while the view is off screen.
        BusFactory.getBus().register(this);
    }

    /**
     * Hides the thumb (alpha 0) and clears primary progress, so only the secondary progress shows
     * playback. mutate() gives the thumb its own drawable state, so the alpha change does not
     * reach other users of the same drawable.
     */
    public void resetSeekBar() {
        mSeekBar.getThumb().mutate().setAlpha(0);
        mSeekBar.setProgress(0);
    }

    private void setupSeekBar() {
        resetSeekBar();
        mSeekBar.setPadding(0, 0, 0, 0);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // Counts drags. The delayed reset posted in onStopTrackingTouch compares against it so
            // that only the latest drag's reset can run.
            private int trackCount = 0;

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress is treated as per-mille of the total. For example, progress 250 with a
                // 120000 ms video gives seekPosition 30000 ms and totalTime 120 s, so the label
                // shows 30 s of 120 s.
                long seekPosition = progress * getVideoTotalTime() / 1000L;
                long totalTime = getVideoTotalTime() / 1000L;
                String text = Kits.Date.formatDuration((seekPosition / 1000)) + " / " + Kits.Date.formatDuration(totalTime);
                seekTimeTv.setText(text);
                // Keeps secondary progress equal to the thumb during a drag, so the bar the user
                // sees follows the finger.
                mSeekBar.setSecondaryProgress(progress); // update secondary progress
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
                // Shows the thumb and snaps it to the current playback position (secondary
                // progress) before the drag moves it.
                mSeekBar.getThumb().mutate().setAlpha(255);
                mSeekBar.setProgress(mSeekBar.getSecondaryProgress());
                seekTimeTv.setVisibility(VISIBLE);
                seekTimeTv.animate().alpha(1);
                trackCount++;
                // Fades the top overlay only when the layer is visible, since moveDownVideo has
                // already faded it out otherwise.
                if (!layerHidden) {
                    topLayout.animate().alpha(0);
                }
                // Reports use the same branch shape throughout: RECOMMEND and SUBSCRIBE report
                // under the home page with their own position labels, and every other source, null
                // included, reports under the detail page.
                if (videoSource == Constant.VideoSource.RECOMMEND) {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    ReportUtil.reportWithProps("click/progress", "点击进度条", "首页", "推荐/进度条", params);
                } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    ReportUtil.reportWithProps("click/progress", "点击进度条", "首页", "订阅/进度条", params);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    ReportUtil.reportWithProps("click/progress", "点击进度条", "视频详情页", "进度条", params);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                // Converts per-mille progress back to ms. For example, progress 500 on a 90000 ms
                // video seeks to 45000 ms.
                seekTo(seekBar.getProgress() * getVideoTotalTime() / 1000L);
                releasePlayer();
                seekTimeTv.setVisibility(GONE);
                seekTimeTv.animate().alpha(0);

                // The thumb is hidden after 3000 ms only if no newer drag has started, nobody is
                // dragging, and the pause icon is hidden. A paused video keeps its thumb visible.
                final int count = trackCount;
                mSeekBar.postDelayed(() -> {
                    seekCompleted = false;
                    if (!seeking && mSeekBar != null && count == trackCount && pauseIv != null && pauseIv.getVisibility() != VISIBLE) {
                        resetSeekBar();
                    }
                }, 3000);
                // Set after the delayed reset is posted; the runnable clears it 3000 ms later
                // whatever its other checks find.
                seekCompleted = true;
                // topLayout is made visible again as well as faded in, because an earlier
                // animation may have left it hidden.
                if (!layerHidden) {
                    topLayout.setVisibility(VISIBLE);
                    topLayout.animate().alpha(1);
                }
            }
        });
    }

    /**
     * Pauses now and checks again after 1000 ms. If the page is still detached and paused by then,
     * resumePlayer stops the player and requests a URL change. The heartbeat stops immediately.
     */
    public void onPageUnselected() {
        HYPlayerManager2.getInstance().requestPause(this);
        postDelayed(resumeTask, 1000);
        getPresenter().stopHeartbeat();
    }

    /**
     * Kept in a field so the same Runnable instance is posted each time.
     */
    Runnable resumeTask = this::resumePlayer;

    private void resumePlayer() {
        // Acts only when the view is no longer attached and the player manager still reports this
        // view as paused. Otherwise the page came back and playback is left alone.
        if (!attached && HYPlayerManager2.isPaused(this)) {
            HYPlayerManager2.getInstance().requestStopPlayer(this);
            HYPlayerManager2.getInstance().requestUrlChange(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_title: {
                // The title opens the comment dialog. showCommentDialog runs its own teenage-mode
                // check and null checks as well.
                TeenageModeMgr.getInstance().checkTeenageModeOrRun(getActivity(), new ACallback() {
                    @Override
                    public void call() {
                        showCommentDialog();
                    }
                });
                // The report is sent right away, whether or not the teenage-mode check lets the
                // action run.
                if (videoSource == Constant.VideoSource.RECOMMEND) {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    ReportUtil.reportWithProps("click/title", "点击内容title", "首页", "推荐/标题", params);
                } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    ReportUtil.reportWithProps("click/title", "点击内容title", "首页", "订阅/标题", params);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    ReportUtil.reportWithProps("click/title", "点击内容title", "视频详情页", "标题", params);
                }

                break;
            }
            case R.id.video_creater:
                TeenageModeMgr.getInstance().checkTeenageModeOrRun(getActivity(), new ACallback() {
                    @Override
                    public void call() {
                        openCreatorProfile();
                    }
                });
                break;
            case R.id.comment_tv:
            case R.id.expand_tv:
                TeenageModeMgr.getInstance().checkTeenageModeOrRun(getActivity(), new ACallback() {
                    @Override
                    public void call() {
                        showCommentDialog();
                    }
                });

                // Comment clicks include traceid only for the home sources; the detail-page report
                // omits it.
                if (videoSource == Constant.VideoSource.RECOMMEND) {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    params.put("traceid", feedInfo.video.traceId);
                    params.put("indexpos", "" + position);
                    ReportUtil.reportWithProps("click/comment", "点击评论", "首页", "推荐/评论", params);
                } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    params.put("traceid", feedInfo.video.traceId);
                    params.put("indexpos", "" + position);
                    ReportUtil.reportWithProps("click/comment", "点击评论", "首页", "订阅/评论", params);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    params.put("indexpos", "" + position);
                    ReportUtil.reportWithProps("click/comment", "点击评论", "视频详情页", "评论", params);
                }
                break;
            case R.id.share_tv:
                // showShareDialog runs its own teenage-mode check, so none is wrapped around it
                // here.
                showShareDialog();
                break;
            case R.id.user_avatar_layout:
                TeenageModeMgr.getInstance().checkTeenageModeOrRun(getActivity(), new ACallback() {
                    @Override
                    public void call() {
                        onAvatarClick();
                    }
                });
                break;
            case R.id.iv_subscribe:
                TeenageModeMgr.getInstance().checkTeenageModeOrRun(getActivity(), new ACallback() {
                    @Override
                    public void call() {
                        onFollowClick();
                    }
                });
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the avatar pulse on each attach when the creator is live, and cancels any pulse
        // left on the avatar otherwise. Nothing happens before a feed with a user is bound.
        if (feedInfo != null && feedInfo.simpleUser != null) {
            if (feedInfo.simpleUser.isLive == 1) {
                avatarIv.startAnimation(avatarScaleAnim);
            } else if (avatarIv.getAnimation() != null) {
                avatarIv.getAnimation().cancel();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pauses only if the manager reports this view as playing, then stops the heartbeat
        // whatever the state.
        if (HYPlayerManager2.isPlayingState(this)) {
            HYPlayerManager2.getInstance().requestPause(this);
        }

        getPresenter().stopHeartbeat();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        Log.d("HiveVideoView", "onDown");
        // Returning true reports the down event as consumed, so the detector goes on to decode
        // taps and double taps from the same gesture.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        Log.d("HiveVideoView", "onSingleTapUp");
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Scrolls and flings are not consumed and are left to other handlers.
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        // A long press opens the same share dialog as the share button.
        showShareDialog();
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        // Liking needs a login. LoginHelper runs onLikeGesture with the original event only after
        // a login check, and returning false leaves the double-tap event unconsumed.
        LoginHelper.checkLogin(getContext(), () -> onLikeGesture(e), Kits.Res.getStringById(R.string.title_login_like), 8);
        return false;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Playback is requested before the report is built, so the status parameter reflects the
        // state after the tap.
        requestPlay();
        Map<String, String> params = new HashMap<>();
        params.put("vid", "" + feedInfo.video.vid);
        params.put("traceid", feedInfo.video.traceId);
        params.put("poster_uid", "" + feedInfo.simpleUser.userId);
        params.put("indexpos", "" + position);
        // requestPlay has already run, so the status describes the state after the tap: "0" when
        // now playing or waiting, "1" otherwise.
        params.put("status", HYPlayerManager2.isPlayingOrWaiting(this) ? "0" : "1");
        if (videoSource == Constant.VideoSource.RECOMMEND) {
            ReportUtil.reportWithProps("click/video", "点击视频", "首页", "推荐/视频", params);
        } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
            ReportUtil.reportWithProps("click/video", "点击视频", "首页", "订阅/视频", params);
        } else {
            ReportUtil.reportWithProps("click/video", "点击视频", "视频详情页", "播放器", params);
        }
        return true;
    }

    private void onLikeGesture(MotionEvent e) {
        showLikeAnimation(e);
    }

    /**
     * Shows a heart animation centred near the touch point. It sends a like only when the feed is
     * not yet liked, so double taps never unlike.
     */
    private void showLikeAnimation(MotionEvent e) {
        LottieAnimationView finalView;
        // Kits.Empty.isEmpty covers both a null pool and an empty one, and a new view is created
        // in either case.
        if (Kits.Empty.isEmpty(likeAnimViewPool)) {
            finalView = new LottieAnimationView(getContext());
        } else {
            // The chosen view is not removed from the set, so the same pooled view is reused by
            // later taps.
            finalView = likeAnimViewPool.iterator().next();
        }
        // The view is a 227 dp square offset 110 dp left and 210 dp up from the touch. For
        // example, a tap at (500, 900) px at density 3 gives leftMargin 170 and topMargin 270.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Kits.Dimens.dpToPx(227.0F), Kits.Dimens.dpToPx(227.0F));
        lp.topMargin = (int) (e.getY() - Kits.Dimens.dpToPx(210.0F));
        lp.leftMargin = (int) (e.getX() - Kits.Dimens.dpToPx(110.0F));
        finalView.setLayoutParams(lp);
        finalView.setAnimation(R.raw.like_double);
        finalView.setVisibility(VISIBLE);
        finalView.setProgress(0f);
        // The handled flag makes the listener act once. Ending removes the view from rootView,
        // while cancelling only hides it and pools it, leaving it attached. Each reuse adds
        // another listener to the same view.
        finalView.addAnimatorListener(new Animator.AnimatorListener() {
            boolean handled = false;

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!handled) {
                    handled = true;
                    rootView.removeView(finalView);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (!handled) {
                    handled = true;
                    if (likeAnimViewPool == null) {
                        likeAnimViewPool = new HashSet<>();
                    }
                    finalView.setVisibility(GONE);
                    likeAnimViewPool.add(finalView);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // A pooled view is still a child after a cancel, so it only needs a new layout pass. A
        // fresh view must be added first.
        if (rootView.indexOfChild(finalView) != -1) {
            finalView.requestLayout();
        } else {
            rootView.addView(finalView);
        }
        finalView.playAnimation();

        // For example, liked == 1 shows only the heart, while liked == 0 also toggles the like
        // through followHelper.
        if (feedInfo.liked == 0) {

            followHelper.handleClick();

        }
    }

    /**
     * isLike comes from the followHelper callback, and pos is the position captured in bindFeed's
     * lambda.
     */
    private void reportLikeClick(int pos, Boolean isLike) {
        Map<String, String> params = new HashMap<>();
        params.put("vid", "" + feedInfo.video.vid);
        params.put("poster_uid", "" + feedInfo.simpleUser.userId);
        params.put("button_name", isLike ? "like" : "unlike");
        params.put("traceid", feedInfo.video.traceId);
        params.put("indexpos", "" + pos);
        if (videoSource == Constant.VideoSource.RECOMMEND) {
            ReportUtil.reportWithProps("click/like", "点击点赞内容", "首页", "推荐/点赞", params);
        } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
            ReportUtil.reportWithProps("click/like", "点击点赞内容", "首页", "订阅/点赞", params);
        } else {
            ReportUtil.reportWithProps("click/like", "点击点赞内容", "视频详情页", "点赞", params);
        }
    }

    private void hideSubscribeTip() {
        if (subscribeTipIv != null) {
            subscribeTipIv.setVisibility(GONE);
        }
    }

    private Constant.LiveSource getLiveSource() {
        // Only SUBSCRIBE maps to the subscribe live source; every other video source counts as
        // recommend.
        switch (videoSource) {
            case SUBSCRIBE:
                return Constant.LiveSource.SUBSCRIBE;
            default:
                return Constant.LiveSource.RECOMMEND;
        }
    }

    private void onAvatarClick() {
        SimpleUser simpleUser = feedInfo.simpleUser;
        // A live creator opens their live room, and any other creator opens the profile. The
        // head-click report is sent in both cases with is_live.
        if (simpleUser.isLive == 1) {
            FragmentLiveListParams params = new FragmentLiveListParams(simpleUser, getLiveSource());
            HiveLiveActivity.launchLiveRoom(getContext(), params);
        } else {
            openCreatorProfile();
        }
        Map<String, String> params = new HashMap<>();
        params.put("vid", "" + feedInfo.video.vid);
        params.put("poster_uid", "" + feedInfo.simpleUser.userId);
        params.put("traceid", feedInfo.video.traceId);
        params.put("is_live", "" + feedInfo.simpleUser.isLive);
        if (videoSource == Constant.VideoSource.RECOMMEND) {
            ReportUtil.reportWithProps("click/head", "点击头像", "首页", "推荐/头像", params);
        } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
            ReportUtil.reportWithProps("click/head", "点击头像", "首页", "订阅/头像", params);
        } else {
            ReportUtil.reportWithProps("click/head", "点击头像", "视频详情页", "头像", params);
        }
    }

    private void openCreatorProfile() {
        // In the recommend feed, a host activity implementing VideoInteractiveInterface handles
        // the request through onReset instead of opening the profile activity.
        if (getActivity() instanceof VideoInteractiveInterface
                && videoSource == Constant.VideoSource.RECOMMEND) {
            ((VideoInteractiveInterface) getActivity()).onReset();
        } else {
            UserProfileActivity.start(getContext(), feedInfo.simpleUser.userId);
        }
    }

    private void onFollowClick() {
        // Only RECOMMEND uses the home labels here; SUBSCRIBE and all other sources report under
        // the detail page.
        if (videoSource == Constant.VideoSource.RECOMMEND) {
            Map<String, String> params = new HashMap<>();
            params.put("vid", "" + feedInfo.video.vid);
            params.put("poster_uid", "" + feedInfo.simpleUser.userId);
            params.put("traceid", feedInfo.video.traceId);
            params.put("indexpos", "" + position);
            ReportUtil.reportWithProps("click/follow", "点击订阅", "首页", "推荐/订阅", params);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("vid", "" + feedInfo.video.vid);
            params.put("poster_uid", "" + feedInfo.simpleUser.userId);
            params.put("indexpos", "" + position);
            ReportUtil.reportWithProps("click/follow", "点击订阅", "视频详情页", "订阅", params);
        }
        // Passing subscribeIv lets the later FOLLOW_CHANGED event recognise this button and play
        // its animation instead of just hiding it.
        FollowUtil.followUserWithView(getContext(), feedInfo.getSimpleUser().userId, subscribeIv);
    }

    private void showShareDialog() {
        TeenageModeMgr.getInstance().checkTeenageModeOrRun(getActivity(), new ACallback() {
            @Override
            public void call() {
                String titlePos;
                // titlePos tells the dialog which home tab it came from; detail-page sources pass
                // an empty label.
                if (videoSource == Constant.VideoSource.RECOMMEND) {
                    titlePos = "推荐";
                } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
                    titlePos = "订阅";
                } else {
                    titlePos = "";
                }
                VideoShareDialog mShareDialog = VideoShareDialog.newInstance(feedInfo, position, titlePos);
                mShareDialog.setClickCallback(new VideoShareDialog.ShareItemClickCallback() {
                    @Override
                    public void onReport() {
                        Kits.ToastUtil.showToast("举报成功");
                    }

                    @Override
                    public void onUninterested() {
                        // Removing the feed works only when the lifecycle owner implements
                        // FeedsVideoRemoveInterface. The toast is shown either way.
                        if (getLifecycleOwner() instanceof FeedsVideoRemoveInterface) {
                            ((FeedsVideoRemoveInterface) getLifecycleOwner()).removeFeed(feedInfo);
                        }
                        Kits.ToastUtil.showToast("已减少此类视频推荐");
                    }

                    @Override
                    public void onDelete() {
                        // The delete entry opens a confirmation dialog first; the server call runs
                        // only from its callback.
                        showDeleteDialog();
                    }
                });
                mShareDialog.showFromBottom(getActivity());
                if (videoSource == Constant.VideoSource.RECOMMEND) {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    params.put("traceid", "" + feedInfo.video.traceId);
                    params.put("indexpos", "" + position);
                    ReportUtil.reportWithProps("click/share", "点击分享", "首页", "推荐/分享", params);
                } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    params.put("traceid", "" + feedInfo.video.traceId);
                    params.put("indexpos", "" + position);
                    ReportUtil.reportWithProps("click/share", "点击分享", "首页", "订阅/分享", params);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("vid", "" + feedInfo.video.vid);
                    params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                    params.put("indexpos", "" + position);
                    ReportUtil.reportWithProps("click/share", "点击分享", "视频详情页", "分享", params);
                }
            }
        });
    }

    private void showDeleteDialog() {
        FragmentDeleteVideoDialog dialog = new FragmentDeleteVideoDialog();
        dialog.setCallback(new ACallback() {
            @Override
            public void call() {
                // The delete request is bound to the lifecycle owner. On an error the dialog is
                // dismissed and the server's message is shown as a toast.
                RxThreadUtil.bindLifecycle(HiveApi.delUserTrends(feedInfo.id), getLifecycleOwner()).subscribe(new ArkObserver<BaseRsp>() {
                    @Override
                    public void onResultError(int code, String message) {
                        super.onResultError(code, message);
                        dialog.dismiss();
                        Kits.ToastUtil.showToast(message);
                    }

                    @Override
                    public void onResult(@NonNull BaseRsp baseRsp) {
                        Kits.ToastUtil.showToast("删除成功");
                        dialog.dismiss();
                        // Posts VIDEO_DELETED with no payload, then removes the feed from the
                        // owning list when the owner supports it.
                        BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.VIDEO_DELETED, null));
                        if (getLifecycleOwner() instanceof FeedsVideoRemoveInterface) {
                            ((FeedsVideoRemoveInterface) getLifecycleOwner()).removeFeed(feedInfo);
                        }
                    }
                });
            }
        });
        dialog.showFromBottom(getActivity());
    }

    public void openComments() {
        showCommentDialog();
    }

    private void updateCommentCount() {
        // A positive count is shown in compact form; zero shows the comment label text instead.
        mTvComment.setText(feedInfo.getReplyCount() > 0 ? NumberUtil.formatCompactNumber(feedInfo.getReplyCount()) : "评论");
    }

    /**
     * Rebinds the view to a new feed. It clears the per-feed flags, refreshes every overlay,
     * rebuilds followHelper, picks a layout and scale mode from the video's aspect type, loads the
     * blurred cover and gives the player a model. A null info leaves the overlays, the player and
     * followHelper as they were.
     */
    public void bindFeed(FeedInfo info, int position) {
        feedInfo = info;
        this.position = position;
        // Clearing this lets the valid-play report fire again for the new feed.
        validPlayReported = false;
        pauseIv.setVisibility(GONE);
        if (feedInfo != null) {
            updateTitle();
            updateShareButton();
            if (feedInfo.getSimpleUser() != null) {
                videoCreaterTv.setText("@" + feedInfo.getSimpleUser().getNickName());
                LoaderFactory.getLoader().showImageDefault(avatarIv, feedInfo.getSimpleUser().getFaceUrl());
                // FollowUtil combines the user id with the feed's followed flag. A followed
                // creator hides the follow button.
                boolean isFollow = FollowUtil.isFollowed(feedInfo.getSimpleUser().userId, feedInfo.followed == 1);
                // The view may still be running a follow animation from its previous feed, so the
                // animation is cancelled and rewound before the new visibility is applied.
                if (subscribeIv.isAnimating()) {
                    subscribeIv.cancelAnimation();
                }
                if (subscribeIv.getFrame() != 0) {
                    subscribeIv.setFrame(0);
                }
                subscribeIv.setVisibility(isFollow ? GONE : VISIBLE);

                updateAvatarLiveState();
            } else {
                subscribeIv.setVisibility(GONE);
            }
            updateCommentCount();

            // The callback captures this bind's position, so like reports carry the index the feed
            // was bound with.
            followHelper = FollowUtil.createAnimatedFollowHelper(getContext(), praiseLottieView, praiseLottieView, likeTv, feedInfo.id, feedInfo, R.raw.click_praise, R.raw.cancel_praise, liked -> {
                reportLikeClick(position, liked);
            });

            VideoInfo video = feedInfo.getVideo();
            KUrl url = VideoDefinitionHelper.findUrlFromDefinitions(video.definitions);
            // When no URL is found among the definitions, the model gets an empty play URL and no
            // ts info.
            final String defUrl = url == null ? "" : url.getPlayUrl();
            int type = VideoDefinitionHelper.getAspectRatioType(url);
            // The aspect type picks the layout: 1 gives a 16:9 band ending at screen centre, 2
            // gives clip-to-bounds full height, 3 gives aspect-fit full height. Other values keep
            // the previous layout.
            switch (type) {
                case 1: {
                    definitionType = 0;
                    applyFillParentLayout();
                    break;
                }
                case 2: {
                    definitionType = 1;
                    applyClipLayout();
                    break;
                }
                case 3: {
                    definitionType = 0;
                    applyAspectFitLayout();
                    break;
                }
            }
            // The cover is resized to the screen and blurred with radius 80 after a center crop,
            // filling the background behind the video.
            final String coverUrl = OssImageUtil.getResizedUrl(feedInfo.getCoverImageUrl(), Kits.Dimens.getMetricsWidth(), Kits.Dimens.getMetricsHeight());
            Glide.with(getContext()).load(coverUrl).transform(new CenterCrop(), new BlurTransformation(80)).into(videoBgIv);
            // Hands the player a model that reads from the video and URL captured at bind time.
            // getUid always returns 0.
            super.setupVideo(new IVideoModel() {
                @Override
                public String getUrl() {
                    return defUrl;
                }

                @Override
                public long getId() {
                    return video.vid;
                }

                @Override
                public HyVodPlayerTsInfo getTsInfo() {
                    // The ts offset is applied only when the URL has one; the ts URL is copied
                    // either way.
                    if (url != null) {
                        HyVodPlayerTsInfo tsInfo = new HyVodPlayerTsInfo();
                        if (url.getTs1Offset() != null) {
                            tsInfo.setLenOffsetFromByteRange(url.getTs1Offset());
                        }
                        tsInfo.tsUrl = url.getTs1Url();
                        return tsInfo;
                    }
                    return null;
                }

                @Override
                public long getUid() {
                    return 0;
                }

                @Override
                public long getDurationInMs() {
                    // rawDuration is in seconds as a float. For example, 12.5 becomes 12500 ms.
                    return (long) (video.rawDuration * 1000f);
                }

                @Override
                public String getCover() {
                    return coverUrl;
                }
            });
        }
    }

    private void updateShareButton() {
        // For the signed-in user's own video, the button shows a more-menu icon with no text; for
        // anyone else's it shows the share icon and label. It depends on getSimpleUser() being
        // non-null.
        long uid = RouteServiceManager.getUserService().getCurrentUser().getUserId();
        Drawable top;
        if (feedInfo.getSimpleUser().userId == uid) {
            top = Kits.Res.getDrawableById(R.drawable.ic_more_menu);
            shareTv.setText("");
        } else {
            top = Kits.Res.getDrawableById(R.drawable.ic_video_share);
            shareTv.setText("分享");
        }
        // setCompoundDrawables draws using the drawable's existing bounds, so they are set to its
        // intrinsic size first.
        top.setBounds(0, 0, top.getIntrinsicWidth(), top.getIntrinsicHeight());
        shareTv.setCompoundDrawables(null, top, null, null);
    }

    /**
     * Full-height layer at the top with aspect-fit scaling; the scale mode is applied even if the
     * layer is not bound.
     */
    private void applyAspectFitLayout() {
        if (videoLayer != null) {
            ViewGroup.LayoutParams lp = videoLayer.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((FrameLayout.LayoutParams) videoLayer.getLayoutParams()).topMargin = 0;
            videoLayer.requestLayout();
        }
        HYPlayerManager2.getInstance().setScaleMode(this, HYVideoConfigBean.ScaleMode.AspectFit);
    }

    private void applyFillParentLayout() {
        if (videoLayer != null) {
            // For a 1080 × 2340 screen, h = 1080 × 9 / 16 = 607 (integer division) and topMargin =
            // 1170 − 607 = 563, so the band's bottom edge sits at the vertical centre.
            int h = Kits.Dimens.getMetricsWidth() * 9 / 16;
            videoLayer.getLayoutParams().height = h;
            ((FrameLayout.LayoutParams) videoLayer.getLayoutParams()).topMargin = Kits.Dimens.getMetricsHeight() / 2 - h;
            videoLayer.requestLayout();
        }
        HYPlayerManager2.getInstance().setScaleMode(this, HYVideoConfigBean.ScaleMode.FillParent);
    }

    /**
     * Same full-height layout as aspect fit, but scaled with ClipToBounds.
     */
    private void applyClipLayout() {
        if (videoLayer != null) {
            ViewGroup.LayoutParams lp = videoLayer.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            ((FrameLayout.LayoutParams) videoLayer.getLayoutParams()).topMargin = 0;
            videoLayer.requestLayout();
        }

        HYPlayerManager2.getInstance().setScaleMode(this, HYVideoConfigBean.ScaleMode.ClipToBounds);
    }

    private void updateTitle() {
        // Fits the title into two line widths. For example, width 1080 px at density 3 gives
        // titleMaxWidth 804 and a limit of 1608 px. If the title is cut, it is cut again 50 dp
        // (150 px) shorter to leave room for the expand label.
        CharSequence ellipsizeStr = TextUtils.ellipsize(feedInfo.getTitle(), videoTitleTv.getPaint(), titleMaxWidth * 2, TextUtils.TruncateAt.END);
        if (ellipsizeStr.equals(feedInfo.getTitle())) {
            videoTitleTv.setText(feedInfo.getTitle());
            expandTv.setVisibility(GONE);
        } else {
            expandTv.setVisibility(VISIBLE);
            CharSequence str = TextUtils.ellipsize(feedInfo.getTitle(), videoTitleTv.getPaint(), titleMaxWidth * 2 - Kits.Dimens.dpToPx(50.0F), TextUtils.TruncateAt.END);
            videoTitleTv.setText(str);
        }
    }

    /**
     * Animates to the target alpha rather than setting it directly. Nothing happens if the
     * controller is not bound.
     */
    public void setControllerAlpha(float alpha) {
        if (controllerLayout != null) {
            controllerLayout.animate().alpha(alpha);
        }
    }

    public void setType(Constant.VideoSource type) {
        videoSource = type;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        // FOLLOW_CHANGED compares against feedInfo.getSimpleUser(), so it assumes a bound feed
        // with a user. The comment branches check feedInfo for null themselves.
        super.onEvent(event);
        if (EventConstant.FOLLOW_CHANGED == event.getId()) {
            FollowChangedResult result = (FollowChangedResult) event.getData();
            if (result != null && result.targetId == feedInfo.getSimpleUser().userId) {
                if (result.viewRef != null && result.viewRef.get() != null) {
                    // When the follow came from this very button, its animation plays and the
                    // initView listener hides the button at the end. For any other source,
                    // visibility is set directly.
                    if (result.viewRef.get() == subscribeIv) {
                        subscribeIv.playAnimation();
                    } else {
                        subscribeIv.setVisibility(result.followed ? GONE : VISIBLE);
                    }
                } else {
                    subscribeIv.setVisibility(result.followed ? GONE : VISIBLE);
                }
                // A followed creator also sets subShowNum to 3, which stops the follow guide in
                // notifyProgress from showing again.
                feedInfo.followed = result.followed ? 1 : 0;

                if (feedInfo.followed != 0) {
                    Kits.SP.putInt("subShowNum", 3);
                }
            }
        } else if (EventConstant.COMMENT_ADDED == event.getId() || EventConstant.REPLY_ADDED == event.getId()) {
            CommentEvent ce = (CommentEvent) event.getData();
            if (ce != null && feedInfo != null && ce.objectId == feedInfo.id) {
                // Each added comment or reply raises the count by one, whatever the event's count
                // field holds.
                feedInfo.replyCount++;
                updateCommentCount();
            }
        } else if (EventConstant.COMMENT_DELETED == event.getId() || EventConstant.REPLY_DELETED == event.getId()) {
            CommentEvent ce = (CommentEvent) event.getData();
            if (ce != null && feedInfo != null && ce.objectId == feedInfo.id) {
                // Clamped at zero. For example, replyCount 2 minus count 5 gives −3, which is
                // stored as 0.
                feedInfo.replyCount -= ce.count;
                if (feedInfo.replyCount < 0) {
                    feedInfo.replyCount = 0;
                }
                updateCommentCount();
            }
        } else if (EventConstant.LOGIN_STATE_CHANGED == event.getId()) {
            // A login change can change who owns the video, so the share/more icon is recomputed.
            updateShareButton();
        }
    }

    @Override
    protected void setPlayThresholdReached() {
        super.setPlayThresholdReached();

        // Tells the presenter playback crossed the superclass's threshold. onRenderStarted makes
        // the same reportStart call.
        getPresenter().reportStart(feedInfo.video.vid);

    }

    @Override
    protected void onPlayEnd() {
        super.onPlayEnd();

        // The presenter end report always runs; the analytics end report runs only if a start was
        // reported.
        getPresenter().reportEnd(feedInfo.video.vid);

        if (playing) {

            reportPlayEnd();

        }
    }

    private void reportPlayEnd() {
        // playStartTime changes from a start timestamp to a duration. For example, start 1000000
        // and now 1012500 gives duration 12500 ms.
        playStartTime = System.currentTimeMillis() - playStartTime;
        playing = false;
        Map<String, String> params = new HashMap<>();
        params.put("vid", "" + feedInfo.video.vid);
        params.put("traceid", feedInfo.video.traceId);
        params.put("poster_uid", "" + feedInfo.simpleUser.userId);
        params.put("duration", "" + playStartTime);
        params.put("indexpos", "" + position);
        if (videoSource == Constant.VideoSource.RECOMMEND) {
            ReportUtil.reportWithProps("play_end/video", "视频播放结束", "首页", "推荐/视频", params);
        } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
            ReportUtil.reportWithProps("play_end/video", "视频播放结束", "首页", "订阅/视频", params);
        } else {
            ReportUtil.reportWithProps("play_end/video", "视频播放结束", "视频详情页", "播放器", params);
        }
    }

    @Override
    protected void onPlayError() {
        super.onPlayError();

        // An error closes an open play session the same way a normal end does.
        if (playing) {
            reportPlayEnd();
        }
    }

    @Override
    protected void notifyProgress(long leftTimeMs, long totalTimeMs) {
        super.notifyProgress(leftTimeMs, totalTimeMs);

        if (!seeking) {
            // Secondary progress tracks playback. Primary progress copies it only while the thumb
            // is shown (alpha not 0), for example when paused or just after a seek.
            mSeekBar.setSecondaryProgress(calcProgressPercent(leftTimeMs, totalTimeMs));
            if (mSeekBar.getThumb().getAlpha() != 0) {
                mSeekBar.setProgress(mSeekBar.getSecondaryProgress());
            }
        }

        // 未关注的主播：每天最多一次、累计最多3次，播放超过配置比例后显示关注引导
        if (videoSource != null &&
                (videoSource == Constant.VideoSource.RECOMMEND
                        || videoSource == Constant.VideoSource.SEARCH_VIDEO
                        || videoSource == Constant.VideoSource.MINE_VIDEO
                        || videoSource == Constant.VideoSource.MINE_LIKE
                        || videoSource == Constant.VideoSource.CATEGORY_DETAIL)) {
            // The guide applies only to presenters the user does not follow, and only from the
            // listed sources. It needs feedInfo.simpleUser to be non-null.
            if (feedInfo.simpleUser.isPresenter == 1 && feedInfo.followed == 0) {
                if (Kits.SP.getInt("subShowNum", 0) < 3) {
                    String time = Kits.SP.getString("subShowTime", "");
                    // An empty saved date or one that differs from today's formatted date allows
                    // the guide again.
                    if (Kits.Empty.isEmpty(time) || !TextUtils.equals(time, Kits.Date.formatDate(System.currentTimeMillis()))) {
                        String radio = DynamicConfig.getInstance().getString("show_presenter_guidance_video_radio");
                        // The threshold defaults to 50 percent. A config value that is not a
                        // number is logged and the default kept.
                        int radioValue = 50;
                        if (Kits.NonEmpty.check(radio)) {
                            try {
                                radioValue = Integer.parseInt(radio);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                        }
                        // For example, 30000 ms of a 60000 ms video gives 50, which meets the
                        // default threshold of 50.
                        if ((leftTimeMs * 100 / totalTimeMs) >= radioValue) {
                            if (subscribeTipIv != null) {
                                // Saves today's date and raises the lifetime count before showing
                                // the tip, which hides itself after 3000 ms.
                                Kits.SP.putString("subShowTime", Kits.Date.formatDate(System.currentTimeMillis()));
                                Kits.SP.putInt("subShowNum", Kits.SP.getInt("subShowNum", 0) + 1);

                                subscribeTipIv.setVisibility(VISIBLE);
                                subscribeTipIv.postDelayed(() -> hideSubscribeTip(), 3000);

                                Map<String, String> params = new HashMap<>();
                                params.put("vid", "" + feedInfo.video.vid);
                                params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                                if (videoSource == Constant.VideoSource.RECOMMEND) {
                                    ReportUtil.reportWithProps("show/follow_guide_toast", "曝光关注主播引导toast", "首页", "推荐/关注主播引导", params);
                                } else {
                                    ReportUtil.reportWithProps("show/follow_guide_toast", "曝光关注主播引导toast", "视频详情页", "关注主播引导", params);
                                }
                            }
                        }
                    }


                }
            }
        }

    }

    @Override
    protected void onPlayPaused() {
        super.onPlayPaused();

        // The pause icon and a visible thumb appear only when isPlayRequested() is true. The play
        // session is closed either way.
        if (isPlayRequested()) {
            pauseIv.setVisibility(VISIBLE);
            mSeekBar.getThumb().mutate().setAlpha(255);
            mSeekBar.setProgress(mSeekBar.getSecondaryProgress());
        }

        if (playing) {

            reportPlayEnd();

        }
    }

    public void updateAvatarLiveState() {
        // A live creator gets the animated ring and live badge and no stroke. Otherwise the pulse
        // is cancelled, both are hidden and a 1.5 dp stroke is drawn. It needs feedInfo.simpleUser
        // to be non-null.
        if (feedInfo.simpleUser.isLive == 1) {
            avatarAnimView.setVisibility(VISIBLE);
            ivLivingHead.setVisibility(VISIBLE);
            avatarIv.setStrokeWidth(0);
        } else {
            if (avatarIv.getAnimation() != null) {
                avatarIv.getAnimation().cancel();
            }
            avatarAnimView.setVisibility(GONE);
            ivLivingHead.setVisibility(GONE);
            avatarIv.setStrokeWidth(Kits.Dimens.dpToPx(1.5f));
        }
    }

    @Override
    protected void onPlaying() {
        super.onPlaying();

        pauseIv.setVisibility(GONE);
        // Right after a seek, the thumb is kept; otherwise playing hides it again.
        if (!seekCompleted) {
            resetSeekBar();
        }
        if (!playing) {

            reportPlayStart();

        }

        // Each time playback starts playing, a non-empty saved download_task value is passed to
        // AppUtil.completeUserLevelTask.
        String task = Kits.SP.getString("download_task", "");
        if (Kits.NonEmpty.check(task)) {

            AppUtil.completeUserLevelTask(task);

        }
    }

    @Override
    protected void onReady() {
        super.onReady();
        // The view id fetched here is what sendHeartbeat later reads through
        // getPresenter().getViewId().
        getPresenter().fetchViewId(feedInfo.video.vid);
    }

    private void reportPlayStart() {
        playStartTime = System.currentTimeMillis();
        playing = true;
        Map<String, String> params = new HashMap<>();
        params.put("vid", "" + feedInfo.video.vid);
        params.put("traceid", feedInfo.video.traceId);
        params.put("poster_uid", "" + feedInfo.simpleUser.userId);
        // is_auto is always sent as "1" here.
        params.put("is_auto", "1");
        params.put("indexpos", "" + position);
        if (videoSource == Constant.VideoSource.RECOMMEND) {
            ReportUtil.reportWithProps("play_start/video", "视频播放", "首页", "推荐/视频", params);
        } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
            ReportUtil.reportWithProps("play_start/video", "视频播放", "首页", "订阅/视频", params);
        } else {
            ReportUtil.reportWithProps("play_start/video", "视频播放", "视频详情页", "播放器", params);
        }
    }

    @Override
    protected void onPlayStart() {
        super.onPlayStart();
        pauseIv.setVisibility(GONE);

        // In the recommend feed, the tab list is posted at most once per day while recommended
        // users exist.
        if (videoSource != null && videoSource == Constant.VideoSource.RECOMMEND) {
            String date = Kits.Date.formatDate(System.currentTimeMillis());
            String spDate = Kits.SP.getString("recommendShowTime", "");
            if (!TextUtils.equals(spDate, date)) {
                if (FragmentHome.recommendUsers.size() > 0) {
                    // Teenage mode returns before the date is saved, so a later play start will
                    // try again.
                    if (TeenageModeMgr.getInstance().isTeenageMode()) {
                        return;
                    }
                    TabListStatusBean bean = new TabListStatusBean(true, Constant.VideoSource.RECOMMEND);
                    BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.SHOW_TAB_LIST, bean));
                    Kits.SP.putString("recommendShowTime", Kits.Date.formatDate(System.currentTimeMillis()));
                }
            }
        }
    }

    @Override
    protected void onPlayStop() {
        super.onPlayStop();
    }

    public void unregisterEvents() {
        // Must be called by the owner to balance the registration in initView; it also stops the
        // heartbeat.
        BusFactory.getBus().unregister(this);

        getPresenter().stopHeartbeat();
    }

    public void sendHeartbeat() {
        int oldState;
        int newState;
        // Play states are sent as numbers: Buffering 1, Playing 2, Paused 3, Error 4, Ended 5,
        // anything else 0. The same value is used for both old and new state.
        switch (this.playState) {
            case Buffering: {
                oldState = 1;
                break;
            }
            case Playing: {
                oldState = 2;
                break;
            }
            case Paused: {
                oldState = 3;
                break;
            }
            case Error: {
                oldState = 4;
                break;
            }
            case Ended: {
                oldState = 5;
                break;
            }
            default: {
                oldState = 0;
                break;
            }
        }
        newState = oldState;
        int netWork = OXNetworkMonitor.getNetworkType();
        // 上报时 0 与 1 互换，其余原样
        if (netWork != -1) {
            // The code maps 0 to 1 and 1 to 0. Every other value, including -1, is sent
            // unchanged.
            switch (netWork) {
                case 0: {
                    netWork = 1;
                    break;
                }
                case 1: {
                    netWork = 0;
                    break;
                }
                default:
                    break;
            }
        }

        // Sends vid, the presenter's view id, the state, the playback time, the network value and
        // definitionType. The result is discarded through EmptyObserver.
        HiveApi.userViewVideoHeartBeat(feedInfo.video.vid, getPresenter().getViewId(), newState, getPlaybackTime(), netWork, definitionType).subscribe(new EmptyObserver());
    }

    @Override
    public void onRenderStarted(HYVODPlayer hyvodPlayer) {
        super.onRenderStarted(hyvodPlayer);

        // Render start also reports start to the presenter, the same call setPlayThresholdReached
        // makes.
        getPresenter().reportStart(feedInfo.video.vid);

    }

    @Override
    public void onPlaybackTimeChanged(HYVODPlayer hyvodPlayer, long playbackTime) {
        super.onPlaybackTimeChanged(hyvodPlayer, playbackTime);
        if (!validPlayReported) {

            // Fires at most once per bound feed once 5000 ms have been played. bindFeed clears
            // validPlayReported.
            if (playbackTime >= 5000) {
                validPlayReported = true;

                Map<String, String> params = new HashMap<>();
                params.put("vid", "" + feedInfo.video.vid);
                params.put("traceid", feedInfo.video.traceId);
                params.put("poster_uid", "" + feedInfo.simpleUser.userId);
                params.put("indexpos", "" + position);
                if (videoSource == Constant.VideoSource.RECOMMEND) {
                    ReportUtil.reportWithProps("play_valid/video", "视频有效播放", "首页", "推荐/视频", params);
                } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
                    ReportUtil.reportWithProps("play_valid/video", "视频有效播放", "首页", "订阅/视频", params);
                } else {
                    ReportUtil.reportWithProps("play_valid/video", "视频有效播放", "视频详情页", "播放器", params);
                }
            }
        }
    }

    public boolean moveDownVideo() {
        // Slides the video and gesture layer down 210 dp and fades the top overlay over 300 ms.
        // The tab list is shown when the animation starts, and layerHidden is set plus
        // VIDEO_LAYER_HIDDEN posted when it ends.
        if (videoContainer != null && !animating) {
            if (!isLayerHidden()) {

                Timber.tag("HiveVideoView").d("moveDownVideo");
                if (videoSource == Constant.VideoSource.RECOMMEND) {
                    ReportUtil.report("show/category", "分类弹框曝光", "首页", "推荐/分类");
                } else if (videoSource == Constant.VideoSource.SUBSCRIBE) {
                    ReportUtil.report("show/category", "分类弹框曝光", "首页", "订阅/分类");
                }

                ObjectAnimator animVideoContainer = ObjectAnimator.ofFloat(videoContainer, "translationY", 0, Kits.Dimens.dpToPx(210.0F));
                ObjectAnimator animGestureView = ObjectAnimator.ofFloat(videoGestureView, "translationY", 0, Kits.Dimens.dpToPx(210.0F));
                ObjectAnimator animTopLayout = ObjectAnimator.ofFloat(topLayout, "alpha", 1, 0);

                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animVideoContainer, animGestureView, animTopLayout);
                animatorSet.setDuration(300);
                animatorSet.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mCornerMaskView.setVisibility(VISIBLE);
                        layerHidden = true;
                        BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.VIDEO_LAYER_HIDDEN, layerHidden));
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        hiveTabListView.setVisibility(VISIBLE);
                    }
                });
                animatorSet.start();

                return true;
            } else {
                // When the layer is already hidden, this call moves it back up instead but still
                // returns false.
                moveUpVideo();
            }
        }

        return false;
    }

    public boolean moveUpVideo() {
        // Flags are cleared and the event is posted before the animation runs, so listeners see
        // the layer as visible at once.
        if (isLayerHidden() && videoContainer != null && !animating) {
            animating = true;
            layerHidden = false;
            BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.VIDEO_LAYER_HIDDEN, layerHidden));
            ObjectAnimator animVideoContainer = ObjectAnimator.ofFloat(videoContainer, "translationY", Kits.Dimens.dpToPx(210.0F), 0);
            ObjectAnimator animGestureView = ObjectAnimator.ofFloat(videoGestureView, "translationY", Kits.Dimens.dpToPx(210.0F), 0);
            ObjectAnimator animTopLayout = ObjectAnimator.ofFloat(topLayout, "alpha", 0, 1);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(animVideoContainer, animGestureView, animTopLayout);
            animatorSet.setDuration(300);
            // End and cancel do the same cleanup, so animating is always released and the tab list
            // and corner mask are hidden.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    hiveTabListView.setVisibility(GONE);
                    animating = false;
                    mCornerMaskView.setVisibility(GONE);

                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    hiveTabListView.setVisibility(GONE);
                    animating = false;
                    mCornerMaskView.setVisibility(GONE);
                }
            });
            animatorSet.start();
            return true;
        }
        return false;
    }

    public void showCommentDialog() {
        // Does nothing without a bound feed and user. Otherwise the dialog gets the feed, source
        // and position after the teenage-mode check passes.
        if (feedInfo != null && feedInfo.simpleUser != null) {
            TeenageModeMgr.getInstance().checkTeenageModeOrRun(getActivity(), new ACallback() {
                @Override
                public void call() {
                    CommentDialog commentDialog = new CommentDialog();
                    commentDialog.setFeedInfo(feedInfo);
                    commentDialog.setVideoSource(videoSource);
                    commentDialog.setIndexPosition(position);
                    commentDialog.showFromBottom(getActivity());
                }
            });
        }
    }
}
