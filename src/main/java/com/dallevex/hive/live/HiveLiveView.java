/*
 * Shows one anchor's live room as a custom view. It loads the room's living info, lays the video
 * out either as a full-bleed frame or as a 16:9 band above the chat, plays a chosen line and
 * bitrate, and wires up chat, barrage, follow and report actions. Data runs from setLivingInfo or
 * refreshLivingInfo through getLivingInfo and applyLivingInfo into startPlayback, which configures
 * HyLiveView, joins the room's push groups and starts online statistics. Push callbacks feed the
 * chat list, the landscape barrage layer and the attendee count, while begin and end notices
 * reload the room or show the offline screen. Callers must pair playback with stopLive, stopPlayer
 * or release, which tear down the player, push registrations, statistics and delayed tips.
 */
package com.dallevex.hive.live;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.duowan.HUYA.AttendeeCountNotice;
import com.duowan.HUYA.EndLiveNotice;
import com.duowan.HUYA.MessageNotice;
import com.duowan.HUYA.SendMessageRsp;
import com.duowan.base.ArkObserver;
import com.duowan.huyahive.BeginLiveNotice;
import com.duowan.huyahive.GetLivingInfoRspV2;
import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.MultiStreamInfo;
import com.duowan.huyahive.SimpleUser;
import com.duowan.huyahive.StreamInfo;
import com.duowan.kiwi.barrage.BarrageEvent;
import com.duowan.kiwi.barrage.GunPowder;
import com.duowan.kiwi.barrage.api.BarrageGLSurfaceViewForLiveRoom;
import com.duowan.kiwi.barrage.config.BarrageConfig;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.FragmentMoreMenuDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.OXBaseView;
import com.synolix.ox.ui.widget.FlowLayout;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ACallbackP;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.KeyboardHeightObserver;
import com.synolix.ox.utils.KeyboardHeightProvider;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.EventConstant;
import com.dallevex.feedback.DynamicConfig;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.follow.FollowChangedResult;
import com.dallevex.hive.follow.FollowUtil;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.setting.FeedbackActivity;
import com.dallevex.hive.share.LiveLandMoreDialog;
import com.dallevex.hive.share.LiveShareDialog;
import com.dallevex.hive.ui.BindPhoneDialog;
import com.dallevex.hive.util.AppUtil;
import com.dallevex.hive.util.Constant;
import com.dallevex.hyvideo.live.HiveLiveMsgManager;
import com.dallevex.hyvideo.live.HyLiveView;
import com.dallevex.hyvideo.live.LiveChatMsgView;
import com.dallevex.hyvideo.live.OnStateChangeListener;
import com.dallevex.hyvideo.live.OnVideoSizeListener;
import com.dallevex.hyvideo.live.StreamUtil;
import com.dallevex.mtp.furion.core.cache.Warehouse;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSRegisterApi;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayerConfig;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.user.LoginHelper;
import com.dallevex.user.LoginUtil;
import com.jalronor.udbwebview.UdbWebviewProxy;
import com.hysdkproxy.LoginProxy;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import timber.log.Timber;

/**
 * One instance serves as click handler for the portrait controls, keyboard observer, live message
 * listener, and video size and play state listener. All of these callbacks read and write the same
 * fields, so the room state is shared across every entry point below.
 */
public class HiveLiveView extends OXBaseView implements View.OnClickListener, KeyboardHeightObserver, HiveLiveMsgManager.LiveMsgListener, OnVideoSizeListener, OnStateChangeListener {

    /**
     * Views bound from getLayoutId(). setupListeners runs inside the constructor and dereferences
     * many of them without null checks, so they must already be bound when the base constructor
     * returns.
     */
    @BindView(R.id.iv_close)
    AppCompatImageView closeIv;
    @BindView(R.id.close_live)
    TextView closeliveTv;
    @BindView(R.id.iv_living_tips)
    AppCompatImageView subscribeTipsTv;
    @BindView(R.id.iv_more)
    ImageView moreIv;
    @BindView(R.id.hy_live_view)
    HyLiveView hyLiveView;
    @BindView(R.id.loading_view)
    LottieAnimationView loadingView;
    @BindView(R.id.live_bg)
    AppCompatImageView liveBgIv;
    @BindView(R.id.no_living_layout)
    ConstraintLayout noLivingLayout;
    @BindView(R.id.no_living_tv)
    TextView noLivingTv;
    @BindView(R.id.content_layout)
    ConstraintLayout contentLayout;
    @BindView(R.id.no_enable_room)
    LinearLayout disableRoomLayout;
    @BindView(R.id.error_content_layout)
    ConstraintLayout errContentLayout;
    @BindView(R.id.avatar_iv)
    AppCompatImageView avatarIv;
    @BindView(R.id.user_name)
    TextView usernameTv;
    @BindView(R.id.hot_tv)
    TextView hotTv;
    @BindView(R.id.subscribe_tv)
    TextView subscribeTv;
    @BindView(R.id.hint_et)
    TextView hintTv;
    @BindView(R.id.iv_enter_land)
    AppCompatImageView enterLand;
    @BindView(R.id.live_chat_view)
    LiveChatMsgView liveChatMsgView;
    @BindView(R.id.error_layout)
    View errorView;
    @BindView(R.id.e_iv_close)
    ImageView eCloseIv;
    @BindView(R.id.e_avatar_iv)
    ShapeableImageView eAvatarIv;
    @BindView(R.id.e_user_name)
    TextView eUserNameTv;
    @BindView(R.id.chat_container)
    ConstraintLayout chatContainer;
    @BindView(R.id.feedback_tv)
    TextView feedbackTv;
    @BindView(R.id.more_movie)
    TextView moreMovieTv;
    @BindView(R.id.coderate_hint)
    TextView coderateHintTv;
    @BindView(R.id.input_container)
    InputContainer inputContainer;
    @BindView(R.id.input_et)
    EditText inputEt;
    @BindView(R.id.send_bt)
    TextView sendBtn;
    @BindView(R.id.line_flowlayout)
    FlowLayout lineFlowLayout;
    @BindView(R.id.tool_layout)
    RelativeLayout toolLayout;
    @BindView(R.id.root)
    FrameLayout rootLayout;

    /**
     * Landscape overlay views. showLandscapeLayout fills them each time it inflates the overlay;
     * they stay null until the first landscape entry, which is why several methods null-check them
     * before use.
     */
    TextView landCoderateHintTv;
    /**
     * Set to null by exitLandView. sendBarrage tests it for null to know that the landscape
     * overlay is gone and no barrage should be fired.
     */
    private BarrageGLSurfaceViewForLiveRoom landBarrageView;
    private LottieAnimationView landLoadingView;
    private ViewGroup landParentView;
    /**
     * Popup created lazily by showPopupWindow and reused until exitLandView dismisses it and
     * clears the field, so each landscape entry after an exit builds a fresh popup.
     */
    private PopupWindow popupWindow;
    private InputContainer landInputContainer;
    private View landTabView;
    private TextView landHintTv;
    private EditText landInputEt;
    private TextView landSendBt;
    private TextView landCoderateTv;
    private ImageView switchBarrageIv;

    /**
     * Dialogs are kept in fields so that onSwitchStreamResult can push the new bitrate and line
     * into them while they are open; their dismiss callbacks clear the fields.
     */
    private LiveShareDialog shareDialog;
    private LiveLandMoreDialog landMoreDialog;
    private LandCoderateDialog landCoderateDialog;
    /**
     * When true, the retry button finishes the activity instead of fetching again.
     * showDisabledRoom sets it, and showLiveError sets it when the anchor is offline.
     */
    private boolean isRoomDisabled = false;
    /**
     * Cached room data. While it is non-null, getLivingInfo reapplies it without a network call,
     * so the retry, reload and begin-notice paths set it to null first to force a fetch.
     */
    private LivingInfo livingInfo;
    private SimpleUser anchorUser;
    /**
     * Marks a getLivingInfo call that arrived while isLivingInfoRequesting was set. updateLivingUi
     * consumes it by applying the living info once; stopLive and stopPlayer clear it so a stopped
     * room does not start playing later.
     */
    private boolean hasPendingLivingInfo;
    private boolean isLivingInfoRequesting;
    /**
     * True when the video fills the whole view with clipping and the chat area is 235dp high;
     * false when the video is a 16:9 band whose bottom edge sits at half the screen height and the
     * chat takes the lower half.
     */
    private boolean isVideoFullBleed;
    /**
     * Static, so every instance shares one provider. The first constructed view creates and shows
     * it, refreshLivingInfo points its observer at the view being refreshed, and release()
     * destroys it for all of them.
     */
    private static KeyboardHeightProvider keyboardHeightProvider;
    /**
     * Line and bitrate currently playing. They are passed to both dialogs, and updateLineSelection
     * uses lineIndex to highlight the matching chip.
     */
    private int lineIndex;
    private int coderate;
    private String coderateName;
    /** True until reportLiveStart: a view that started no stats has none to stop. */
    private boolean isLiveStatsReported = true;
    /**
     * Set by the host. When true, an offline anchor shows the no-living layout rather than the
     * error page; see showLiveError.
     */
    private boolean isLiveList;

    // 记录全屏前视频在原父布局中的位置
    private int landChildIndex;

    /**
     * Cycles OPEN to LESS to CLOSE and back to OPEN in onBarrageModeClick. setLivingInfo and
     * resetState put it back to OPEN for each new room.
     */
    private int barrageMode = MODE_OPEN;
    private static final int MODE_OPEN = 1;
    private static final int MODE_LESS = 2;
    private static final int MODE_CLOSE = 0;
    /**
     * Only HOME_LIVE and MORE_MOVIE count as movie mode. That mode keeps the 16:9 layout, ignores
     * video-size changes and labels every report with the cinema page name instead of the
     * live-room name.
     */
    private Constant.LiveSource liveSource;
    /**
     * Gates onKeyboardHeightChanged. refreshLivingInfo and changeLineAndCoderate set it, and
     * stopLive and stopPlayer clear it.
     */
    private boolean isLivePlaying;
    /**
     * Follow-guide tip posted by scheduleSubscribeTips after playback starts. stopLive and release
     * remove it from subscribeTipsTv's queue so a stopped room never shows it.
     */
    private Runnable subscribeTipsTask = new Runnable() {
        @Override
        public void run() {
            // The tip shows only when the user is not following the anchor, the anchor's
            // isPresenter flag is 1, and the stored show count is below 3. The follow-changed
            // event writes 3 to that count, so following the anchor disables the tip for good.
            if (livingInfo.simpleUser.isPresenter == 1 && livingInfo.followed == 0 && Kits.SP.getInt("liveShowNum", 0) < 3) {
                String date = Kits.Date.formatDate(System.currentTimeMillis());
                String time = Kits.SP.getString("liveShowTime", "");
                // Compares the stored date string with today's formatted date. The tip therefore
                // appears at most once per date, and each showing raises the counter, for at most
                // three showings in total.
                if (!TextUtils.equals(time, date)) {
                    Kits.SP.putString("liveShowTime", Kits.Date.formatDate(System.currentTimeMillis()));
                    Kits.SP.putInt("liveShowNum", Kits.SP.getInt("liveShowNum", 0) + 1);
                    if (subscribeTipsTv != null) {
                        subscribeTipsTv.setVisibility(View.VISIBLE);
                        // The tip hides itself after 3000ms through a second post on the same
                        // view, independent of the outer task.
                        subscribeTipsTv.postDelayed(() -> hideSubscribeTips(), 3000L);
                    }
                    ReportUtil.reportWithProps("show/follow_guide_toast", "曝光关注主播引导toast", isMovieMode() ? "放映厅" : "直播间", "关注主播引导", getParam());
                }
            }
        }

        private void hideSubscribeTips() {
            if (subscribeTipsTv != null) {
                subscribeTipsTv.setVisibility(View.GONE);
            }
        }
    };
    /**
     * Blocks a second send while a request is in flight. onNext, onError and onComplete of the
     * send observer all clear it.
     */
    private boolean isSendingMessage = false;
    /**
     * position goes into the live-start statistics parameters; indexPos, set by reportPageView,
     * goes into page-view and publish reports.
     */
    private int position;
    private int indexPos;

    public HiveLiveView(@NonNull Context context) {
        this(context, null);
    }

    public HiveLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * setupListeners touches bound views and the player view, so it relies on the base constructor
     * having already inflated and bound the layout.
     */
    public HiveLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupListeners();
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public void onScreenStateChanged(int newScreenState) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.hive_live_view_layout;
    }

    /**
     * Runs once per instance. It prepares the player, starts the shared keyboard provider and
     * attaches every portrait listener. The loading state shows right away and stays until
     * playback reports success or an error screen replaces it.
     */
    private void setupListeners() {
        BarrageConfig.liveRoomConfig = -1;
        showLoading();
        // The provider is static, so only the first instance creates and shows it; later views
        // reuse it until release() nulls it.
        if (keyboardHeightProvider == null) {
            keyboardHeightProvider = new KeyboardHeightProvider(getActivity());
            keyboardHeightProvider.show();
        }
        // Hardware decoding is requested once here. The stream-specific config is built later in
        // startPlayback or changeLineAndCoderate.
        HYPlayerInitParam initParam = new HYPlayerInitParam();
        initParam.enableHardwareDecoder = true;
        hyLiveView.addOnVideoSizeListeners(this);
        hyLiveView.addOnStateChangeListener(this);
        hyLiveView.setInitParam(initParam);
        hyLiveView.setBackgroundColor(Color.TRANSPARENT);
        inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fades the send button in when the input has text and out when it is empty. The
                // button stays in the layout and only its alpha changes.
                int len = s.length();
                if (len > 0) {
                    sendBtn.animate().alpha(1f);
                } else if (len == 0) {
                    sendBtn.animate().alpha(0f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard's Send action goes through the same sendMessage path as the send button.
        inputEt.setOnEditorActionListener((v, actionId, event) -> onInputEditorAction(v, actionId, event));
        closeIv.setOnClickListener(this);
        closeliveTv.setOnClickListener(this);
        eCloseIv.setVisibility(View.VISIBLE);
        eCloseIv.setOnClickListener(this);
        subscribeTv.setOnClickListener(this);
        sendBtn.setOnClickListener(this);
        hintTv.setOnClickListener(this);
        avatarIv.setOnClickListener(this);
        usernameTv.setOnClickListener(this);
        moreMovieTv.setOnClickListener(this);
        moreIv.setOnClickListener(this);
        enterLand.setOnClickListener(this);
        feedbackTv.setOnClickListener(this);
        // Touches on the content area only close the keyboard; onContentTouch returns false, so
        // the touch still reaches the views beneath.
        contentLayout.setOnTouchListener((v, event) -> onContentTouch(v, event));
        liveChatMsgView.setTouchCallback(() -> hideInputKeyboard());
        // Long-pressing a chat message opens the bottom menu built by showMessageMenu.
        liveChatMsgView.setOnMessageLongClick(new ACallbackP<MessageNotice>() {
            @Override
            public void call(MessageNotice msg) {
                showMessageMenu(msg);
            }
        });
    }

    /**
     * Bottom menu with a single report option. Choosing it shows a confirmation toast and
     * dismisses the menu; nothing else happens from this menu.
     */
    private void showMessageMenu(MessageNotice msg) {
        FragmentMoreMenuDialog dialog = new FragmentMoreMenuDialog();
        dialog.addOption("举报", R.drawable.ic_report, (menuDialog, option) -> {
            Kits.ToastUtil.showToast("举报成功，我们会尽快处理~");
            menuDialog.dismiss();
        });
        dialog.showFromBottom(getActivity());
    }

    private String getCurpage() {
        return isMovieMode() ? "放映厅" : "直播间";
    }

    /**
     * Loads room data before playback. A missing anchor shows the error page; cached livingInfo is
     * reapplied without a request; a call made while a request is flagged is deferred through
     * hasPendingLivingInfo. Otherwise it fetches, updates the background and counters, and applies
     * the result.
     */
    private void getLivingInfo() {
        Log.d("HiveLiveView", "getLivingInfo");
        showLoading();
        if (anchorUser == null) {
            // Passing true shows the line-error page rather than the offline page, even though no
            // room data exists yet.
            showLiveError(true);
            return;
        }
        if (livingInfo != null) {
            applyLivingInfo(livingInfo);
            return;
        }
        if (isLivingInfoRequesting) {
            hasPendingLivingInfo = true;
            return;
        }
        // Bound to the view's lifecycle owner, so the response is dropped once that owner ends and
        // no views are touched after teardown.
        RxThreadUtil.bindLifecycle(HiveApi.getLivingInfo(anchorUser.userId), getLifecycleOwner()).subscribe(new ArkObserver<GetLivingInfoRspV2>() {
            @Override
            public void onResult(@NonNull GetLivingInfoRspV2 gResponse) {
                Log.d("HiveLiveView", "isLiving: " + gResponse.getLivingInfo().simpleUser.isLive);
                livingInfo = gResponse.getLivingInfo();
                // The blurred background and room registration change only outside landscape,
                // because the video and overlay cover the portrait layout while it is full screen.
                if (hyLiveView == null || !hyLiveView.isFullScreen()) {
                    String url = livingInfo.notice.sVideoCaptureUrl;
                    if (liveBgIv != null && Kits.NonEmpty.check(url)) {
                        // Loads the capture frame through Glide with a center crop followed by a
                        // blur of radius 80, giving the backdrop behind a letterboxed video.
                        Glide.with(getContext()).load(url).transform(new CenterCrop(), new BlurTransformation(80)).into(liveBgIv);
                    }
                    LiveOnlineManager.setRoomInfo(livingInfo.getNotice().getLPresenterUid(), livingInfo.getNotice().getIGameId());
                }
                hotTv.setText(NumberUtil.formatLongNumber(livingInfo.notice.lAttendeeCount) + "人气");
                // applyLivingInfo runs before refreshLineList, so startPlayback has already set
                // lineIndex when the chips are built and the right chip starts selected.
                applyLivingInfo(livingInfo);
                refreshLineList();
            }

            @Override
            public void onResultError(int iResCode, String error) {
                super.onResultError(iResCode, error);
                showLiveError(true);
            }
        });
    }

    /**
     * Refreshes livingInfo in the background after setLivingInfo has shown cached data. Success
     * and failure both rebuild the line chips; neither touches playback, layout or the background
     * image.
     */
    private void getLivingInfoRsp() {
        HiveApi.getLivingInfo(anchorUser.userId).subscribe(new ArkObserver<GetLivingInfoRspV2>() {
            @Override
            public void onResult(@NonNull GetLivingInfoRspV2 gResponse) {
                livingInfo = gResponse.getLivingInfo();
                refreshLineList();
            }

            @Override
            public void onResultError(int iResCode, String error) {
                super.onResultError(iResCode, error);
                refreshLineList();
            }
        });
    }

    /**
     * Shows a zero-width, full-height popup whose only job is to watch the visible window frame in
     * landscape and move the landscape input above the keyboard. The popup and its listener are
     * built once and reused until exitLandView clears them.
     */
    private void showPopupWindow(View view) {
        if (popupWindow == null) {
            popupWindow = new PopupWindow();
            View contentView = new View(getActivity());
            int navigationBarHeight = ImmersiveUtil.getNavigationBarHeight();
            int statusBarHeight = ImmersiveUtil.getStatusBarHeight(getContext());
            int screenWidth = Kits.Dimens.getMetricsWidth();
            // 横屏时根据可见区域的变化移动横屏输入框，避免被键盘遮挡
            contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                private boolean hasNavigationBar;
                int maxVisibleHeight = 0;
                int lastVisibleHeight = 0;

                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    contentView.getWindowVisibleDisplayFrame(r);
                    int displayHeight = r.height();
                    // Portrait frames are ignored; the listener only adjusts the landscape input.
                    boolean isVertical = r.width() < r.height();
                    if (isVertical) {
                        return;
                    }
                    // The tallest frame seen counts as the keyboard-free height. It is
                    // re-baselined on the first pass, or when the height changes by less than
                    // 100px, because small changes are treated as bar adjustments rather than a
                    // keyboard opening.
                    if (maxVisibleHeight == 0 || (lastVisibleHeight != displayHeight && Math.abs(lastVisibleHeight - displayHeight) < 100)) {
                        maxVisibleHeight = displayHeight;
                        // Treats the navigation bar as present when the captured screen width,
                        // minus the status and navigation bar heights, is within 10px of the
                        // visible height; that bar height is then added to the lift.
                        if (Math.abs(screenWidth - statusBarHeight - navigationBarHeight - displayHeight) < 10) {
                            hasNavigationBar = true;
                        }
                    }
                    if (maxVisibleHeight < displayHeight) {
                        maxVisibleHeight = displayHeight;
                    }
                    if (displayHeight != lastVisibleHeight) {
                        // Example: a baseline of 1080 and a visible height of 480 give a keyboard
                        // of 600, so the input moves by -600 minus 100dp, minus the navigation bar
                        // height when one was detected.
                        int keyboardHeight = maxVisibleHeight - displayHeight; // 两者差值即为键盘高度
                        if (keyboardHeight > 0) {
                            landInputContainer.setTranslationY(-keyboardHeight - Kits.Dimens.dpToPx(100.0F) - (hasNavigationBar ? navigationBarHeight : 0));
                        } else {
                            landInputContainer.setTranslationY(0);
                        }
                        landInputContainer.requestLayout();
                        // Storing the last height makes repeated layout passes at the same height
                        // do nothing.
                        lastVisibleHeight = displayHeight;
                    }
                }
            });
            popupWindow.setContentView(contentView);
            // Width 0 keeps the popup from covering or taking touches. Full height,
            // input-method-needed mode and adjust-resize make its window shrink with the keyboard
            // so the listener can measure it.
            popupWindow.setWidth(0);
            popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setHeight(-1);
        }
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
    }

    /**
     * Builds the landscape overlay on top of the video, which enterFullScreen has already moved
     * into rootLayout. The overlay is inflated anew on each entry, and all its view fields are
     * reassigned here. It must run after enterFullScreen so that it is added above the video.
     */
    private void showLandscapeLayout() {
        if (rootLayout == null) {
            return;
        }
        landTabView = View.inflate(getContext(), R.layout.layout_live_land_tab, null);
        // The overlay's header is filled from anchorUser, so landscape can only open after
        // setLivingInfo.
        LoaderFactory.getLoader().showImageDefault((ImageView) landTabView.findViewById(R.id.avatar_iv), anchorUser.getFaceUrl());
        ((TextView) landTabView.findViewById(R.id.user_name)).setText(anchorUser.getNickName());
        View tabWrap = landTabView.findViewById(R.id.live_tab);
        View tabBg = landTabView.findViewById(R.id.live_tab_bg);
        View bottomLayout = landTabView.findViewById(R.id.bottom_layout);
        landLoadingView = landTabView.findViewById(R.id.land_loading_view);
        landCoderateHintTv = landTabView.findViewById(R.id.land_coderate_hint);
        landBarrageView = landTabView.findViewById(R.id.barrage_view);
        landHintTv = landTabView.findViewById(R.id.land_hint_et);
        landInputContainer = landTabView.findViewById(R.id.land_input_container);
        switchBarrageIv = landTabView.findViewById(R.id.switch_barrage);
        landInputEt = landTabView.findViewById(R.id.land_input_et);
        landSendBt = landTabView.findViewById(R.id.land_send_bt);
        landCoderateTv = landTabView.findViewById(R.id.land_coderate_tv);
        // Shows the bitrate name chosen by startPlayback or by the last successful switch.
        landCoderateTv.setText(coderateName);
        // Runs only after switchBarrageIv and landBarrageView are assigned, since setBarrageMode
        // dereferences both; it restores the mode that was active before the overlay was rebuilt.
        setBarrageMode(barrageMode);
        landCoderateTv.setOnClickListener(v -> onLandCoderateClick(v));
        landHintTv.setOnClickListener(v -> onBarrageEntranceClick(v));
        landInputEt.setOnEditorActionListener((v, actionId, event) -> onLandEditorAction(v, actionId, event));
        landInputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int len = s.length();
                if (len > 0) {
                    landSendBt.animate().alpha(1f);
                } else if (len == 0) {
                    landSendBt.animate().alpha(0f);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        landSendBt.setOnClickListener(v -> onLandSendClick(v));
        switchBarrageIv.setOnClickListener(v -> onBarrageModeClick(v));
        // Back hides the keyboard first and then restores portrait through exitLandView.
        landTabView.findViewById(R.id.back_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Kits.KeyBoard.hideKeyboardForView(landInputEt);
                exitLandView(rootLayout, landTabView);
            }
        });
        landTabView.findViewById(R.id.avatar_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Kits.KeyBoard.hideKeyboardForView(landInputEt);
                ReportUtil.reportWithExtra("click/head", "点击头像", "直播间", "头像", "poster_uid", "" + anchorUser.userId);
                UserProfileActivity.start(getContext(), anchorUser.userId);
            }
        });
        landTabView.findViewById(R.id.user_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Kits.KeyBoard.hideKeyboardForView(landInputEt);
                ReportUtil.reportWithExtra("click/head", "点击头像", "直播间", "头像", "poster_uid", "" + anchorUser.userId);
                UserProfileActivity.start(getContext(), anchorUser.userId);
            }
        });
        landTabView.findViewById(R.id.iv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Kits.KeyBoard.hideKeyboardForView(landInputEt);
                // The more dialog is created once and reused. Its callback leaves landscape, and
                // isAttached prevents showing the same instance twice.
                if (landMoreDialog == null) {
                    landMoreDialog = new LiveLandMoreDialog();
                    landMoreDialog.setCallback(new ACallback() {
                        @Override
                        public void call() {
                            exitLandView(rootLayout, landTabView);
                        }
                    });
                }
                if (!landMoreDialog.isAttached()) {
                    landMoreDialog.showFromRight(getActivity());
                }
            }
        });
        // Copies the portrait follow button's visibility so both layouts agree about whether the
        // anchor is already followed.
        landTabView.findViewById(R.id.subscribe_tv).setVisibility(subscribeTv.getVisibility());
        landTabView.findViewById(R.id.subscribe_tv).setOnClickListener(v -> onSubscribeClick(v));
        // Taps on the barrage layer toggle the header, its background and the bottom bar together.
        landBarrageView.setOnClickListener(v -> toggleLandControls(tabWrap, tabBg, bottomLayout, v));
        rootLayout.addView(landTabView);
        // The popup is shown after the overlay is attached, because it anchors to that overlay's
        // window token.
        showPopupWindow(landTabView);
    }

    private void onLandCoderateClick(View v) {
        showLandCoderateDialog();
    }

    /**
     * Logged-in users get the landscape input and keyboard. Otherwise the view returns to portrait
     * before the login prompt, so the prompt is not shown over the rotated full-screen layout.
     */
    private void onBarrageEntranceClick(View v) {
        if (LoginHelper.isLogin(getContext())) {
            Map<String, String> param = getParam();
            ReportUtil.reportWithProps("click/barrage_entrance", "点击弹幕输入口", isMovieMode() ? "放映厅" : "直播间", "弹幕入口", param);
            landInputContainer.setVisibility(View.VISIBLE);
            Kits.KeyBoard.showKeyboard(landInputEt);
        } else {
            exitLandView(rootLayout, landTabView);
            LoginHelper.checkLogin(getContext(), Kits.Res.getStringById(R.string.title_login_comment), 2);
        }
    }

    private boolean onLandEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage(landInputEt);
            return true;
        }
        return false;
    }

    private void onLandSendClick(View v) {
        sendMessage(landInputEt);
    }

    /**
     * Each tap moves one step in the cycle CLOSE to OPEN to LESS to CLOSE, shows a toast for the
     * new mode and reports it with a mode parameter.
     */
    private void onBarrageModeClick(View v) {
        Map<String, String> param = getParam();
        if (barrageMode == MODE_CLOSE) {
            barrageMode = MODE_OPEN;
            param.put("mode", "open");
            Kits.ToastUtil.showToast("华丽弹幕已开启");
        } else if (barrageMode == MODE_OPEN) {
            barrageMode = MODE_LESS;
            param.put("mode", "less");
            Kits.ToastUtil.showToast("精简弹幕已开启");
        } else if (barrageMode == MODE_LESS) {
            barrageMode = MODE_CLOSE;
            param.put("mode", "close");
            Kits.ToastUtil.showToast("已关闭弹幕");
        }
        setBarrageMode(barrageMode);
        ReportUtil.reportWithProps("click/barrage_mode", "点击放映厅弹幕模式按钮", isMovieMode() ? "放映厅" : "直播间", "弹幕模式", param);
    }

    /**
     * Hides the keyboard if needed, then shows or hides the header, its background and the bottom
     * bar as one group based on whether both header views are currently shown.
     */
    private void toggleLandControls(View tabWrap, View tabBg, View bottomLayout, View v) {
        if (landInputEt.getVisibility() == View.VISIBLE) {
            Kits.KeyBoard.hideKeyboardForView(landInputEt);
        }
        if (tabWrap == null && tabBg == null) {
            return;
        }
        if (tabWrap.isShown() && tabBg.isShown()) {
            tabWrap.setVisibility(View.GONE);
            tabBg.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        } else {
            tabWrap.setVisibility(View.VISIBLE);
            tabBg.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
        }
        tabWrap.requestLayout();
    }

    /**
     * Accepts a message only when it has sender info. A message whose lTid is -1 passes regardless
     * of room; any other message must carry the current presenter's uid in lPid, so every such
     * message is rejected before livingInfo loads.
     */
    private boolean isValidMessage(MessageNotice msg) {
        if (msg == null || msg.tUserInfo == null) {
            return false;
        }
        if (msg.lTid == -1L) {
            return true;
        }
        return livingInfo != null && msg.lPid == livingInfo.getNotice().getLPresenterUid();
    }

    /**
     * Both dialogs and every report read this check, so adding a new LiveSource that should behave
     * like the cinema means extending this condition.
     */
    private boolean isMovieMode() {
        return liveSource == Constant.LiveSource.HOME_LIVE || liveSource == Constant.LiveSource.MORE_MOVIE;
    }

    /**
     * Chooses the portrait layout from the room data, then always starts playback. It returns
     * early only when the host activity is gone or destroyed, which avoids touching a dead window.
     */
    private void applyLivingInfo(LivingInfo livingInfo) {
        Activity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        // Layout changes are skipped while in landscape, because the video then fills rootLayout
        // and exitLandView restores the portrait size itself.
        if (hyLiveView != null && !hyLiveView.isFullScreen()) {
            if (isMovieMode()) {
                isVideoFullBleed = false;
            } else {
                // Outside movie mode the frame is full bleed only when iSourceType is 6 and
                // iScreenType is 0; every other combination gets the 16:9 band.
                isVideoFullBleed = livingInfo.notice.iSourceType == 6 && livingInfo.notice.iScreenType == 0;
            }
            if (isVideoFullBleed) {
                hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.ClipToBounds);
                chatContainer.getLayoutParams().height = Kits.Dimens.dpToPx(235.0F);
                chatContainer.requestLayout();
            } else {
                chatContainer.getLayoutParams().height = Kits.Dimens.getMetricsHeight() / 2;
                chatContainer.requestLayout();
                // Example: a screen 1080 wide and 2340 high gives a height of 1080*9/16 = 607
                // (integer division) and a top margin of 2340/2 - 607 = 563, so the video ends
                // exactly at mid-screen where the chat area begins.
                int height = Kits.Dimens.getMetricsWidth() * 9 / 16; // 宽高比为16:9
                hyLiveView.getLayoutParams().height = height;
                ((ConstraintLayout.LayoutParams) hyLiveView.getLayoutParams()).topMargin = Kits.Dimens.getMetricsHeight() / 2 - height;
                hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.AspectFit);
                hyLiveView.requestLayout();
            }
            updateEnterLandButton();
        }
        startPlayback(livingInfo);
    }

    /**
     * Runs every check before touching the player: a disabled room shows the unsupported page;
     * missing data, an offline anchor or empty stream lists show an error; a null line or bitrate
     * pick shows the line-error page. Only then are the player, push groups and statistics
     * started.
     */
    private void startPlayback(LivingInfo livingInfo) {
        if (livingInfo != null && livingInfo.isEnable == 0) {
            showDisabledRoom();
            return;
        }
        if (livingInfo == null || livingInfo.simpleUser.isLive != 1 || livingInfo.notice == null || livingInfo.notice.vStreamInfo == null || livingInfo.notice.vStreamInfo.size() <= 0 || livingInfo.notice.vMultiStreamInfo == null || livingInfo.notice.vMultiStreamInfo.size() <= 0) {
            // The flag is true only when the anchor is live, so a live anchor with unusable stream
            // data gets the line-switch error, and everything else gets the offline page.
            showLiveError(livingInfo != null && livingInfo.simpleUser.isLive == 1);
            return;
        }
        StreamInfo streamInfo = LiveOnlineManager.pickStreamByWeight(livingInfo.notice.vStreamInfo);
        // The bitrate variant is chosen from the mobile default, Wi-Fi default and stream-setting
        // bitrates. lineIndex, coderate and coderateName are then taken from the two picks, so the
        // chips and dialogs show what is actually playing.
        MultiStreamInfo multiStreamInfo = LiveOnlineManager.chooseMultiStream(livingInfo.notice.vMultiStreamInfo, livingInfo.notice.getIMobileDefaultBitRate(), livingInfo.notice.getIMobileWifiDefaultBitRate(), livingInfo.streamSettingNotice.bitRate);
        if (streamInfo == null || multiStreamInfo == null) {
            showLiveError(true);
            return;
        }
        lineIndex = streamInfo.lineIndex;
        updateLineSelection();
        coderate = multiStreamInfo.getBitRate();
        coderateName = multiStreamInfo.getDisplayName();
        HYLivePlayerConfig playerConfig = new HYLivePlayerConfig();
        playerConfig.setEnableDecoderLowDelayMode(true);
        playerConfig.getMap().put("streamName", streamInfo.streamName);
        playerConfig.setAnchorUid(livingInfo.notice.lPresenterUid);
        playerConfig.setLineId(streamInfo.getLineIndex());
        playerConfig.setCoderate(multiStreamInfo.getBitRate());
        playerConfig.setGameId(livingInfo.notice.iGameId);
        hyLiveView.setCdnType(streamInfo.getCdnType());
        // The private stream type plays directly from the stream name. Every other CDN type uses a
        // built FLV URL plus a DNS IP list. In both branches the config is set before the URL and
        // before play().
        if (StreamUtil.isHuyaStream(streamInfo.getCdnType())) {
            playerConfig.setStreamType(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE);
            hyLiveView.setPlayConfig(playerConfig);
            hyLiveView.setPlayUrl(streamInfo.getStreamName());
            Log.d("HiveLiveView", "hiveLiveView start play..." + streamInfo.getStreamName());
            hyLiveView.play();
        } else {
            playerConfig.setStreamType(HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
            String flvUrl = buildFlvUrl(streamInfo, multiStreamInfo);
            LiveOnlineManager.applyDnsIpList(flvUrl, playerConfig);
            hyLiveView.setPlayConfig(playerConfig);
            hyLiveView.setPlayUrl(flvUrl);
            // 地址中带有防盗链参数，日志只记录流名
            Log.d("HiveLiveView", "hiveLiveView start play..." + streamInfo.streamName);
            hyLiveView.play();
        }
        // Push registration and statistics start only after play() is called, so early returns
        // above leave nothing to undo.
        registerLiveMessages();
        reportLiveStart(livingInfo.notice);
    }

    /**
     * Adds this view as listener for the anchor's messages and joins two push groups, "chat:" and
     * "live:" followed by the anchor's userId. The results of the group registration are only
     * logged.
     */
    private void registerLiveMessages() {
        HiveLiveMsgManager.getInstance().addListener(anchorUser.userId, this);
        ArrayList<String> vGroupName = new ArrayList<String>();
        vGroupName.add("chat:" + anchorUser.userId);
        vGroupName.add("live:" + anchorUser.userId);
        NS.get(NSRegisterApi.class).registerGroup(vGroupName, new NSRegisterApi.RegisterPushMsgListener() {
            @Override
            public void onRegisterSucceed(NSRegisterApi.RegistResultInfo msg) {
                Log.d("HiveLiveView", "onRegisterSucceed =" + msg.toString());
            }

            @Override
            public void onRegisterFailed(NSRegisterApi.RegistResultInfo msg) {
                Log.d("HiveLiveView", "onRegisterFailed =" + msg.toString());
            }
        });
    }

    /**
     * Fires a chat message onto the landscape barrage layer. It does nothing in portrait
     * (landBarrageView is null) and when the mode is CLOSE. The isSelf flag marks the user's own
     * messages.
     */
    private void sendBarrage(MessageNotice msg, boolean me) {
        if (barrageMode == MODE_CLOSE || landBarrageView == null) {
            return;
        }
        GunPowder gunPowder = new GunPowder.Builder().uid(msg.getTUserInfo().lUid).nickname(msg.getTUserInfo().sNickName).type(3).isSelf(me).content(msg.sContent).build();
        landBarrageView.fireGunPowder(gunPowder, 1);
        landBarrageView.startRender();
    }

    /**
     * The parameter shadows the field of the same name, so callers pass the mode explicitly. Both
     * the switch icon and the barrage layer must exist, which limits calls to when the landscape
     * overlay is built.
     */
    private void setBarrageMode(int barrageMode) {
        if (barrageMode == MODE_OPEN) {
            switchBarrageIv.setImageResource(R.drawable.ic_barrage_all);
        } else if (barrageMode == MODE_LESS) {
            switchBarrageIv.setImageResource(R.drawable.ic_barrage_less);
        } else if (barrageMode == MODE_CLOSE) {
            switchBarrageIv.setImageResource(R.drawable.ic_barrage_close);
        }
        landBarrageView.onBarrageModelChanged(new BarrageEvent.BarrageModelChanged(barrageMode));
    }

    /**
     * Starts online statistics with page, position and room parameters, then clears
     * isLiveStatsReported so that stopLiveStats will stop them exactly once.
     */
    private void reportLiveStart(BeginLiveNotice notice) {
        String page = isMovieMode() ? "放映厅" : "直播间";
        Map<String, String> param = LiveOnlineManager.getInstance().buildTrackParams(page, "", position, livingInfo);
        LiveOnlineManager.getInstance().start(notice, param);
        isLiveStatsReported = false;
    }

    /**
     * Mirrors registerLiveMessages with the same two group names. It reads anchorUser.userId, so
     * it can run only after setLivingInfo has set the anchor.
     */
    private void unregisterLiveMessages() {
        HiveLiveMsgManager.getInstance().removeListener(anchorUser.userId, this);
        ArrayList<String> vGroupName = new ArrayList<String>();
        vGroupName.add("chat:" + anchorUser.userId);
        vGroupName.add("live:" + anchorUser.userId);
        NS.get(NSRegisterApi.class).unRegisterGroup(vGroupName, new NSRegisterApi.UnRegisterPushMsgListener() {
            @Override
            public void onUnRegisterSucceed(NSRegisterApi.RegistResultInfo msg) {
                Log.d("HiveLiveView", "onUnRegisterSucceed =" + msg.toString());
            }

            @Override
            public void onUnRegisterFailed(NSRegisterApi.RegistResultInfo msg) {
                Log.d("HiveLiveView", "onUnRegisterFailed =" + msg.toString());
            }
        });
    }

    /**
     * Adds valid incoming messages to the chat and the barrage. A message from the current uid
     * with this device's guid is dropped, because sendMessage already shows that echo from the
     * send response.
     */
    @Override
    public void onMessageNotice(MessageNotice msg) {
        if (!isValidMessage(msg)) {
            return;
        }
        long uid = RouteServiceManager.getUserService().getCurrentUser().getUserId();
        if (msg.getTUserInfo().lUid == uid && Warehouse.INSTANCE.getGuid().equals(msg.getTUserInfo().sGuid)) {
            return;
        }
        if (liveChatMsgView != null) {
            liveChatMsgView.addMessage(msg);
        }
        sendBarrage(msg, false);
    }

    /**
     * Reloads on the main handler because reloading touches views. Clearing livingInfo first makes
     * the reload fetch fresh stream data instead of reusing the ended session's data.
     */
    @Override
    public void onLiveBeginNotice(BeginLiveNotice notice) {
        Timber.tag("HiveLiveView").d("onLiveBeginNotice " + notice.getLPresenterUid());
        OXBaseApplication.getInstance().obtainMainHandler().post(() -> reloadLivingInfo());
    }

    /**
     * The count text is updated through hotTv.post so the view change runs on the UI thread
     * whichever thread delivered the notice.
     */
    @Override
    public void onAttendeeCountNotice(AttendeeCountNotice notice) {
        Log.d("HiveLiveView", "onAttendeeCount is " + notice.getIAttendeeCount());
        if (hotTv != null) {
            hotTv.post(() -> updateHotCount(notice));
        }
    }

    /**
     * Switches to the offline page on the main handler, which also stops the player and statistics
     * through showLiveError.
     */
    @Override
    public void onLiveEndNotice(EndLiveNotice notice) {
        Timber.tag("HiveLiveView").d("onLiveEndNotice " + notice.getLPresenterUid());
        OXBaseApplication.getInstance().obtainMainHandler().post(() -> showOffline());
    }

    private void updateHotCount(AttendeeCountNotice notice) {
        hotTv.setText(NumberUtil.formatLongNumber(notice.getIAttendeeCount()) + "人气");
    }

    /**
     * Each chip's tag holds its line index as an Integer (set in refreshLineList), so the cast
     * works only for chips built there.
     */
    private void updateLineSelection() {
        for (int i = 0; i < lineFlowLayout.getChildCount(); i++) {
            View child = lineFlowLayout.getChildAt(i);
            child.setSelected((int) child.getTag() == lineIndex);
        }
    }

    /**
     * Rebuilds the line chips from the current stream list and skips entries whose mobile priority
     * rate is -1. It also resets the error page's background to match the layout. It returns early
     * before livingInfo exists.
     */
    private void refreshLineList() {
        if (livingInfo == null || lineFlowLayout == null) {
            return;
        }
        int hPadding = Kits.Dimens.dpToPx(12.0F);
        ArrayList<StreamInfo> streamInfos = livingInfo.getNotice().getVStreamInfo();
        lineFlowLayout.removeAllViews();
        if (Kits.NonEmpty.check(streamInfos)) {
            for (StreamInfo streamInfo : streamInfos) {
                if (streamInfo.getMobilePriorityRate() == -1) {
                    continue;
                }
                TextView tv = new TextView(getContext());
                tv.setText("线路" + streamInfo.getLineIndex());
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
                tv.setPadding(hPadding, 0, hPadding, 0);
                tv.setBackgroundResource(R.drawable.bg_live_line_coderate);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Kits.ColorUtil.createColorStateList(0xFFFF002B, Color.WHITE));
                tv.setTag(streamInfo.getLineIndex());
                tv.setOnClickListener(v -> onLineClick(streamInfo, v));
                tv.setSelected(streamInfo.getLineIndex() == lineIndex);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Kits.Dimens.dpToPx(28.0F));
                lineFlowLayout.addView(tv, 0, params);
            }
        }
        // A transparent background in full bleed lets the video frame show behind the error
        // content; otherwise it is an opaque dark grey.
        errContentLayout.setBackgroundColor(isVideoFullBleed ? 0 : 0xFF212229);
    }

    /**
     * Applies room data that does not need the player: follow state, background, attendee count
     * and room registration. A getLivingInfo call deferred through hasPendingLivingInfo is
     * replayed here, once.
     */
    private void updateLivingUi() {
        boolean subscribed = livingInfo.followed == 1;
        setupSubscribeTv(subscribed);
        isLivingInfoRequesting = false;
        String url = livingInfo.notice.sVideoCaptureUrl;
        if (liveBgIv != null && Kits.NonEmpty.check(url)) {
            Glide.with(getContext()).load(url).transform(new CenterCrop(), new BlurTransformation(80)).into(liveBgIv);
        }
        hotTv.setText(NumberUtil.formatLongNumber(livingInfo.notice.lAttendeeCount) + "人气");
        LiveOnlineManager.setRoomInfo(livingInfo.getNotice().getLPresenterUid(), livingInfo.getNotice().getIGameId());
        if (hasPendingLivingInfo) {
            hasPendingLivingInfo = false;
            applyLivingInfo(livingInfo);
        }
    }

    /**
     * Reports the chosen bitrate, then switches in the least disruptive way available. If the
     * player is not ready it restarts on the current line; the private stream type only updates
     * the recorded bitrate and labels; FLV streams call switchStream with a rebuilt URL and finish
     * in onSwitchStreamResult.
     */
    private void changeCoderate(int bitRate, boolean isFullScreen) {
        Timber.tag("HiveLiveView").d("changeLiveCoderate " + bitRate + ", isFullScreen " + isFullScreen);
        Map<String, String> param = getParam();
        param.put("definition_option", "" + bitRate);
        ReportUtil.reportWithProps("click/switch_streamdefinition", "点击清晰度选项", getCurpage(), "分享弹框/清晰度", param);
        if (livingInfo == null) {
            return;
        }
        if (livingInfo.isEnable == 0) {
            Kits.ToastUtil.showToast("当前暂不支持该类型直播间");
            return;
        }
        // An unready player cannot switch in place, so the whole line and bitrate are restarted
        // through changeLineAndCoderate.
        if (!hyLiveView.isPlayerReady()) {
            changeLineAndCoderate(lineIndex, bitRate);
            return;
        }
        // The landscape hint is used only when the caller came from landscape and its overlay
        // exists; otherwise the portrait hint shows the message.
        TextView view = isFullScreen && landCoderateHintTv != null ? landCoderateHintTv : coderateHintTv;
        StreamInfo streamInfo = LiveOnlineManager.findStreamByLineIndex(livingInfo.getNotice().getVStreamInfo(), lineIndex);
        MultiStreamInfo multiStreamInfo = LiveOnlineManager.findStreamByBitRate(livingInfo.getNotice().getVMultiStreamInfo(), bitRate, livingInfo.getStreamSettingNotice().bitRate);
        // In this branch no player call is made; the new bitrate is recorded, pushed to
        // LiveOnlineManager and shown, and the hint hides after 2000ms.
        if (StreamUtil.isHuyaStream(streamInfo.getCdnType())) {
            view.setVisibility(View.VISIBLE);
            view.setText("切换成功");
            view.postDelayed(() -> view.setVisibility(View.GONE), 2000L);
            coderate = bitRate;
            LiveOnlineManager.setLiveCodeRate(bitRate);
            coderateName = multiStreamInfo.getDisplayName();
            if (landCoderateTv != null) {
                landCoderateTv.setText(coderateName);
            }
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText("正在切换 " + multiStreamInfo.getDisplayName() + " 清晰度");
            // Reuses the player's current config so settings from startPlayback survive, and
            // builds a minimal config only when the player has none. Only the bitrate changes
            // before the switch.
            HYLivePlayerConfig hyLivePlayerConfig = hyLiveView.getHyLivePlayerConfig();
            if (hyLivePlayerConfig == null) {
                hyLivePlayerConfig = new HYLivePlayerConfig();
                hyLivePlayerConfig.setEnableDecoderLowDelayMode(true);
                hyLivePlayerConfig.getMap().put("streamName", streamInfo.streamName);
                hyLivePlayerConfig.setAnchorUid(livingInfo.notice.lPresenterUid);
                hyLivePlayerConfig.setLineId(streamInfo.getLineIndex());
                hyLivePlayerConfig.setGameId(livingInfo.notice.iGameId);
            }
            hyLivePlayerConfig.setCoderate(bitRate);
            hyLiveView.switchStream(buildFlvUrl(streamInfo, multiStreamInfo), hyLivePlayerConfig, result -> onSwitchStreamResult(view, multiStreamInfo, result));
        }
    }

    private void updateLandCoderateName() {
        landCoderateTv.setText(coderateName);
    }

    /**
     * Clears the chat and adds one system notice with iType 1, so each successful play start
     * begins with a fresh chat.
     */
    private void showSystemNotice() {
        liveChatMsgView.clearMessages();
        MessageNotice msg = new MessageNotice();
        msg.iType = 1; // 系统消息映射成1
        msg.sContent = "系统消息：示例平台依法对直播内容进行24小时巡查，禁止传播违法违规、封建迷信、暴力血腥、低俗色情、招嫖诈骗、违禁品等不良信息，坚决维护青少年群体精神文明健康。请勿轻信各类招聘征婚、代练代抽、刷钻、购买礼包码、游戏币、电商贩卖等广告信息或私下交易等信息，且以免上当受骗。";
        liveChatMsgView.addMessage(msg);
    }

    /**
     * Keeps the current bitrate and changes only the line.
     */
    private void changeLine(int index) {
        changeLineAndCoderate(index, coderate);
    }

    /**
     * Restarts the player on a given line and bitrate. The existing player config is reused when
     * present; the line id and stream type are always refreshed; the player is released before
     * play() so the new URL takes effect. lineIndex and coderate are saved only after that.
     */
    private void changeLineAndCoderate(int lineId, int bitRate) {
        Timber.tag("HiveLiveView").d("changeLiveLine " + lineId + ", coderate " + bitRate);
        if (livingInfo == null) {
            return;
        }
        if (livingInfo.isEnable == 0) {
            Kits.ToastUtil.showToast("当前暂不支持该类型直播间");
            return;
        }
        showLoading();
        // Set before play so keyboard handling stays active during the restart.
        isLivePlaying = true;
        StreamInfo streamInfo = LiveOnlineManager.findStreamByLineIndex(livingInfo.getNotice().getVStreamInfo(), lineId);
        MultiStreamInfo multiStreamInfo = LiveOnlineManager.findStreamByBitRate(livingInfo.getNotice().getVMultiStreamInfo(), bitRate, livingInfo.getStreamSettingNotice().bitRate);
        HYLivePlayerConfig hyLivePlayerConfig = hyLiveView.getHyLivePlayerConfig();
        if (hyLivePlayerConfig == null) {
            hyLivePlayerConfig = new HYLivePlayerConfig();
            hyLivePlayerConfig.setEnableDecoderLowDelayMode(true);
            hyLivePlayerConfig.getMap().put("streamName", streamInfo.streamName);
            hyLivePlayerConfig.setAnchorUid(livingInfo.notice.lPresenterUid);
            hyLivePlayerConfig.setCoderate(multiStreamInfo.getBitRate());
            hyLivePlayerConfig.setGameId(livingInfo.notice.iGameId);
        }
        // The line id is set outside the null branch because a reused config still holds the
        // previous line.
        hyLivePlayerConfig.setLineId(streamInfo.getLineIndex());
        hyLiveView.setCdnType(streamInfo.getCdnType());
        if (StreamUtil.isHuyaStream(streamInfo.getCdnType())) {
            hyLivePlayerConfig.setStreamType(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE);
            hyLiveView.setPlayConfig(hyLivePlayerConfig);
            hyLiveView.setPlayUrl(streamInfo.getStreamName());
            Log.d("HiveLiveView", "changeLiveLine start play..." + streamInfo.getStreamName());
            hyLiveView.releasePlayer();
            hyLiveView.play();
        } else {
            hyLivePlayerConfig.setStreamType(HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
            String flvUrl = buildFlvUrl(streamInfo, multiStreamInfo);
            LiveOnlineManager.applyDnsIpList(flvUrl, hyLivePlayerConfig);
            hyLiveView.setPlayConfig(hyLivePlayerConfig);
            hyLiveView.setPlayUrl(flvUrl);
            // 地址中带有防盗链参数，日志只记录流名
            Log.d("HiveLiveView", "changeLiveLine start play..." + streamInfo.streamName);
            hyLiveView.releasePlayer();
            hyLiveView.play();
        }
        lineIndex = lineId;
        coderate = bitRate;
        updateLineSelection();
    }

    /**
     * Opens the report web page after the login check passes, passing the submitter's uid, the
     * anchor as both reported user and streamer, the game id and the device guid as query
     * parameters.
     */
    private void reportAnchor() {
        LoginHelper.checkLogin(getContext(), new Runnable() {
            @Override
            public void run() {
                long submitUid = RouteServiceManager.getUserService().getUid(getContext());
                String hostUrl = OXBaseApplication.getInstance().isTestEnv() ? "http://web-test.zbase.example" : "https://web.zbase.example";
                String url = (hostUrl + "/h5/accusation.html") + "?" + "appId=YOUR_APP_ID&" + "bizId=0&" + "submitUid=" + submitUid + "&" + "reportedUid=" + anchorUser.userId + "&" + "streamerUid=" + anchorUser.userId + "&" + "hasVideo=" + false + "&" + "gameId=" + livingInfo.notice.iGameId + "&" + "guid=" + Warehouse.INSTANCE.getGuid();
                UdbWebviewProxy.getInstance().openJalroNorWebview(getActivity(), url, true, null);
            }
        }, null, 7);
    }

    private void clearShareDialog() {
        shareDialog = null;
    }

    /**
     * Routes landscape dialog choices. Line picks restart on that line and report it; bitrate
     * picks switch with isFullScreen true, so the landscape hint shows the progress.
     */
    private void onCoderateDialogSelect(String option, Integer value) {
        if ("lineindex".equals(option)) {
            int index = value;
            changeLine(index);
            Map<String, String> param = getParam();
            param.put("line", index + "");
            ReportUtil.reportWithProps("click/switch_streamline", "点击线路选项按钮", getCurpage(), "分享弹框/线路", param);
        } else if ("coderate".equals(option)) {
            int index = value;
            changeCoderate(index, true);
        }
    }

    private void clearLandCoderateDialog() {
        landCoderateDialog = null;
    }

    /**
     * Routes share dialog choices in portrait: report opens the report page, line picks restart on
     * that line, bitrate picks switch with the portrait hint.
     */
    private void onShareDialogSelect(String option, Integer value) {
        if ("report".equals(option)) {
            reportAnchor();
        } else if ("lineindex".equals(option)) {
            int index = value;
            changeLine(index);
            Map<String, String> param = getParam();
            param.put("line", index + "");
            ReportUtil.reportWithProps("click/switch_streamline", "点击线路选项按钮", getCurpage(), "分享弹框/线路", param);
        } else if ("coderate".equals(option)) {
            int index = value;
            changeCoderate(index, false);
        }
    }

    /**
     * Builds a new mutable map each call so callers can add keys. Anchor and room keys are present
     * only once the matching data exists, so early reports carry fewer fields.
     */
    protected Map<String, String> getParam() {
        Map<String, String> param = new HashMap<>();
        if (anchorUser != null) {
            param.put("poster_uid", "" + anchorUser.userId);
        }
        if (livingInfo != null && livingInfo.notice != null) {
            param.put("game_id", "" + livingInfo.notice.iGameId);
            param.put("room_id", "" + livingInfo.notice.iRoomId);
        }
        return param;
    }

    /**
     * Does nothing before livingInfo exists. The dialog receives the current line and bitrate so
     * it can mark them as selected.
     */
    private void showShareDialog() {
        if (livingInfo != null) {
            shareDialog = LiveShareDialog.newInstance(livingInfo, liveSource, lineIndex, coderate);
            shareDialog.setCallback((s, i) -> onShareDialogSelect(s, i));
            shareDialog.setDismissCallback(() -> clearShareDialog());
            shareDialog.showFromBottom(getActivity());
        }
    }

    /**
     * Unlike the share dialog this one opens without a livingInfo check and slides in from the
     * right, matching the landscape layout.
     */
    private void showLandCoderateDialog() {
        landCoderateDialog = LandCoderateDialog.newInstance(livingInfo, liveSource, lineIndex, coderate);
        landCoderateDialog.setCallback((s, i) -> onCoderateDialogSelect(s, i));
        landCoderateDialog.setDismissCallback(() -> clearLandCoderateDialog());
        landCoderateDialog.showFromRight(getActivity());
    }

    /**
     * Safe to call repeatedly: the flag makes stop() run only once after each reportLiveStart.
     */
    private void stopLiveStats() {
        if (!isLiveStatsReported) {
            isLiveStatsReported = true;
            LiveOnlineManager.getInstance().stop();
        }
    }

    /**
     * Final teardown. It stops statistics and the player, detaches the size listener and dialog
     * callbacks, cancels the follow tip and leaves the push groups. It also releases the static
     * keyboard provider, which affects every other instance sharing it.
     */
    public void release() {
        stopLiveStats();
        if (shareDialog != null) {
            shareDialog.setCallback(null);
            shareDialog = null;
        }
        landMoreDialog = null;
        if (hyLiveView != null) {
            hyLiveView.releasePlayer();
            hyLiveView.removeOnVideoSizeListener(this);
        }
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.release();
            keyboardHeightProvider = null;
        }
        if (subscribeTipsTv != null) {
            subscribeTipsTv.removeCallbacks(subscribeTipsTask);
        }
        unregisterLiveMessages();
    }

    /**
     * Handles the result of switchStream. Text changes are posted to the view so they run on the
     * UI thread. On success the new bitrate is recorded and labels updated. Either way, the open
     * dialogs receive the outcome and the hint hides after 2000ms.
     */
    private void onSwitchStreamResult(TextView view, MultiStreamInfo multiStreamInfo, YCMessage.SwitchStreamResult result) {
        view.post(() -> view.setText(result.result ? "切换成功" : "切换失败"));
        if (result.result) {
            // A reported bitrate of 0 falls back to the stream-setting bitrate, so coderate never
            // records 0 after a successful switch.
            coderate = result.currentBitrate == 0 ? livingInfo.getStreamSettingNotice().bitRate : result.currentBitrate;
            LiveOnlineManager.setLiveCodeRate(coderate);
            coderateName = multiStreamInfo.getDisplayName();
            if (landCoderateTv != null) {
                landCoderateTv.post(() -> updateLandCoderateName());
            }
        } else {
            Timber.tag("HiveLiveView").e("切换码率失败" + result.errCode);
        }
        if (shareDialog != null && shareDialog.isAttached()) {
            shareDialog.onOptionsResult(result.result, coderate, lineIndex);
        }
        if (landCoderateDialog != null) {
            landCoderateDialog.refreshSelection(result.result, coderate, lineIndex);
        }
        view.postDelayed(() -> view.setVisibility(View.GONE), 2000L);
    }

    /**
     * Reverses the landscape entry. It drops the barrage layer and keyboard popup, removes the
     * overlay, moves the video back to its original parent, resets it to a 16:9 band ending at
     * mid-screen, restores short-edge cutout mode and re-enables list scrolling in
     * HiveLiveActivity.
     */
    private void exitLandView(ViewGroup rootLayout, View landTabView) {
        landBarrageView = null;
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        rootLayout.removeView(landTabView);
        exitFullScreen();
        hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.AspectFit);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) hyLiveView.getLayoutParams();
        params.topToTop = 0;
        int height = Kits.Dimens.getMetricsWidth() * 9 / 16;
        //设置hiveLiveView高度为16:9
        params.height = height;
        // Example: width 1080 and height 2340 give 607 high with a top margin of 1170 - 607 = 563,
        // the same band applyLivingInfo uses when the frame is not full bleed.
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        params.setMargins(0, Kits.Dimens.getMetricsHeight() / 2 - params.height, 0, 0);
        hyLiveView.setLayoutParams(params);
        setNotch(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES);
        if (getActivity() instanceof HiveLiveActivity) {
            ((HiveLiveActivity) getActivity()).setListScrollEnabled(true);
        }
    }

    /**
     * A chip tap restarts on that line and reports it. It then registers the push groups and
     * starts statistics again, since the error page that hosts the chips is reached through
     * showLiveError, which stopped both.
     */
    private void onLineClick(StreamInfo streamInfo, View v) {
        changeLine(streamInfo.getLineIndex());
        Map<String, String> param = getParam();
        param.put("line", streamInfo.getLineIndex() + "");
        ReportUtil.reportWithProps("click/switch_streamline", "点击线路选项按钮", getCurpage(), "异常线路切换", param);
        registerLiveMessages();
        reportLiveStart(livingInfo.notice);
    }

    /**
     * Builds the FLV play URL from the line and bitrate variant. A logged-out user (uid 0) gets
     * the local anonymous uid, which is used for both uid and uuid.
     */
    private String buildFlvUrl(StreamInfo streamInfo, MultiStreamInfo multiStreamInfo) {
        long uid = RouteServiceManager.getUserService().getCurrentUser().getUserId();
        if (uid == 0) {
            uid = LoginProxy.getInstance().getLocalAnonayUid();
        }
        // Example: base B, name N, suffix flv, uid 42, anti code A, codec type C and bit rate 2000
        // give B/N.flv?uid=42&uuid=42&AC&ratio=2000; the anti code and codec type are joined with
        // no separator.
        return String.format("%s/%s.%s?uid=%s&uuid=%s&%s%s&ratio=%s", streamInfo.flvUrl, streamInfo.streamName, streamInfo.flvUrlSuffix, uid, uid, streamInfo.flvAntiCode, multiStreamInfo.codecType, multiStreamInfo.bitRate);
    }

    /**
     * Stops the room and sets barrage mode back to OPEN so the next room starts with full barrage.
     */
    public void resetState() {
        stopLive();
        barrageMode = MODE_OPEN;
    }

    /**
     * Undoes the keyboard layout: it removes translations, hides the input, shows the tool bar
     * again and restores the chat height for the current layout mode.
     */
    private void resetChatLayout() {
        inputContainer.setTranslationY(0);
        chatContainer.setTranslationY(0);
        inputContainer.setVisibility(View.GONE);
        toolLayout.animate().alpha(1f);
        chatContainer.getLayoutParams().height = isVideoFullBleed ? Kits.Dimens.dpToPx(235.0F) : Kits.Dimens.getMetricsHeight() / 2;
        chatContainer.requestLayout();
    }

    /**
     * Records the list position and refreshes the room, then reports a page view. The report reads
     * the livingInfo already held, so setLivingInfo must have run first; the refresh does not
     * update these values before the report.
     */
    public void reportPageView(int position) {
        this.indexPos = position;
        refreshLivingInfo();
        Map<String, String> param = new HashMap<>();
        param.put("poster_uid", "" + anchorUser.userId);
        param.put("game_id", "" + livingInfo.notice.iGameId);
        param.put("room_id", "" + livingInfo.notice.iRoomId);
        param.put("indexpos", "" + position);
        param.put("traceid", livingInfo.traceId);
        ReportUtil.reportWithProps("pageview/page", "页面访问", isMovieMode() ? "放映厅" : "直播间", "", param);
    }

    private boolean onInputEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage(inputEt);
            return true;
        }
        return false;
    }

    /**
     * Sends the text in the given input, portrait or landscape, through the chat API. The click is
     * reported before the null check, so a click is logged even when nothing is sent. A successful
     * send shows the returned notice in the chat and as the user's own barrage.
     */
    private void sendMessage(EditText input) {
        if (isSendingMessage) {
            return;
        }
        Map<String, String> param = getParam();
        param.put("indexpos", "" + indexPos);
        ReportUtil.reportWithProps("click/publish", "点击发送", isMovieMode() ? "放映厅" : "直播间", "弹幕输入弹框", param);
        if (livingInfo == null) {
            return;
        }
        isSendingMessage = true;
        String text = input.getText().toString();
        RxThreadUtil.bindLifecycle(HiveApi.sendMessage(text, livingInfo.notice.lChannelId, livingInfo.notice.lSubChannelId, livingInfo.notice.lPresenterUid), getLifecycleOwner()).subscribe(new Observer<SendMessageRsp>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull SendMessageRsp rsp) {
                // The keyboard is hidden and the input cleared for every response code, including
                // failures.
                Kits.KeyBoard.hideKeyboardForView(input);
                input.setText("");
                int code = rsp.getIStatus();
                // Status 0 is success. 905 opens the bind-phone dialog, 107 and 17 show fixed
                // toasts, and any other code shows the server toast or a generic failure text.
                if (code == 0) {
                    if (Kits.NonEmpty.check(rsp.sToast)) {
                        Kits.ToastUtil.showToast(rsp.sToast);
                    }
                    if (liveChatMsgView != null) {
                        liveChatMsgView.addMessage(rsp.tNotice);
                    }
                    sendBarrage(rsp.tNotice, true);
                } else if (code == 905) {
                    showBindPhoneDialog();
                } else if (code == 107) {
                    Kits.ToastUtil.showToast("你已被禁言");
                } else if (code == 17) {
                    Kits.ToastUtil.showToast("发送内容不能包含禁用字符");
                } else {
                    Kits.ToastUtil.showToast(Kits.Empty.isEmpty(rsp.sToast) ? "发送失败" : rsp.sToast);
                }
                isSendingMessage = false;
            }

            @Override
            public void onError(@NonNull Throwable e) {
                e.printStackTrace();
                Kits.ToastUtil.showToast("发送失败,请稍后重试");
                isSendingMessage = false;
            }

            @Override
            public void onComplete() {
                isSendingMessage = false;
            }
        });
    }

    /**
     * Places the fullscreen button inside the bottom 44dp of the video band. Example: a margin of
     * 563, a height of 607 and 44dp as 132px on a 3x screen give 563 + 607 - 132 = 1038. It is
     * hidden in full bleed.
     */
    private void updateEnterLandButton() {
        if (!isVideoFullBleed) {
            ((ConstraintLayout.LayoutParams) enterLand.getLayoutParams()).topMargin = ((ConstraintLayout.LayoutParams) hyLiveView.getLayoutParams()).topMargin + hyLiveView.getLayoutParams().height - Kits.Dimens.dpToPx(44.0F);
            enterLand.requestLayout();
            enterLand.setVisibility(View.VISIBLE);
        } else {
            enterLand.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the keyboard on a touch down while the input is open. It returns false so scrolling
     * and clicks still reach the content.
     */
    private boolean onContentTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && inputContainer.getVisibility() == View.VISIBLE) {
            Kits.KeyBoard.hideKeyboardForView(inputEt);
        }
        return false;
    }

    /**
     * After a successful bind the current user is marked as bound and saved through the user
     * service, so later sends read the updated state.
     */
    private void showBindPhoneDialog() {
        BindPhoneDialog dialog = new BindPhoneDialog();
        dialog.setCallback(success -> {
            if (success) {
                UserBean user = RouteServiceManager.getUserService().getCurrentUser();
                user.setBindPhone(1);
                RouteServiceManager.getUserService().saveUser(user);
            }
        });
        dialog.showFromBottom(getActivity());
    }

    /**
     * State 3 shows the content, resets chat to the system notice and schedules the follow tip.
     * State -1 shows an error chosen by the anchor's live flag. Other states change nothing here.
     */
    @Override
    public void onPlayStateChanged(int playState) {
        if (3 == playState) {
            showLiveContent();
            showSystemNotice();
            scheduleSubscribeTips();
        } else if (-1 == playState) {
            showLiveError(livingInfo.simpleUser.isLive == 1);
        }
    }

    /**
     * Switches from the loading or error layers to the content, also hiding the landscape loader.
     * The fullscreen-button exposure is reported only when that button is visible, that is, when
     * the frame is not full bleed.
     */
    private void showLiveContent() {
        noLivingLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        if (landLoadingView != null) {
            landLoadingView.setVisibility(View.GONE);
        }
        if (!isVideoFullBleed) {
            Map<String, String> param = getParam();
            ReportUtil.reportWithProps("show/fullscreen", "全屏按钮曝光", isMovieMode() ? "放映厅" : "直播间", "全屏按钮", param);
        }
    }

    /**
     * Adjusts the portrait layout to the real frame size outside landscape and movie mode. A frame
     * whose width*16 equals height*9 switches to full bleed: 720x1280 gives 11520 on both sides.
     * Any other size leaves full bleed for a band sized to the aspect ratio.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        if (!hyLiveView.isFullScreen() && !isMovieMode()) {
            if (width * 16 == height * 9) {
                if (!isVideoFullBleed) {
                    isVideoFullBleed = true;
                    hyLiveView.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                    ((ConstraintLayout.LayoutParams) hyLiveView.getLayoutParams()).topMargin = 0;
                    hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.ClipToBounds);
                    hyLiveView.requestLayout();
                    chatContainer.getLayoutParams().height = Kits.Dimens.dpToPx(235.0F);
                    chatContainer.requestLayout();
                    updateEnterLandButton();
                }
            } else if (isVideoFullBleed) {
                isVideoFullBleed = false;
                chatContainer.getLayoutParams().height = Kits.Dimens.getMetricsHeight() / 2;
                chatContainer.requestLayout();
                // Example: on a 1080-wide screen, a 1280x720 frame gives 1080*720/1280 = 607. The
                // top margin is half the screen height minus 607, so the band still ends at
                // mid-screen.
                int h = Kits.Dimens.getMetricsWidth() * height / width;
                hyLiveView.getLayoutParams().height = h;
                ((ConstraintLayout.LayoutParams) hyLiveView.getLayoutParams()).topMargin = Kits.Dimens.getMetricsHeight() / 2 - h;
                hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.AspectFit);
                hyLiveView.requestLayout();
                updateEnterLandButton();
            }
            errContentLayout.setBackgroundColor(isVideoFullBleed ? 0 : 0xFF212229);
        }
    }

    private void hideInputKeyboard() {
        if (inputContainer.getVisibility() == View.VISIBLE) {
            Kits.KeyBoard.hideKeyboardForView(inputEt);
        }
    }

    @Override
    public void onVideoInfo(String infoString) {

    }

    /**
     * Stops playback, leaves landscape and the keyboard layout, then shows the unsupported-room
     * page. isRoomDisabled is set so retry closes the activity.
     */
    private void showDisabledRoom() {
        stopLive();
        if (hyLiveView != null && hyLiveView.isFullScreen() && landTabView != null) {
            exitLandView(rootLayout, landTabView);
        }
        if (inputContainer.getVisibility() == View.VISIBLE) {
            resetChatLayout();
            Kits.KeyBoard.hideKeyboardForView(inputEt);
        }
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        noLivingTv.setText("当前暂不支持该类型直播间");
        disableRoomLayout.setVisibility(View.VISIBLE);
        errContentLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        noLivingLayout.setVisibility(View.GONE);
        isRoomDisabled = true;
    }

    /**
     * Writes the cutout mode only on API 28 and later and only when AppUtil reports a notch; on
     * other devices the call does nothing.
     */
    private void setNotch(int value) {
        if (AppUtil.hasNotch(getActivity())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.layoutInDisplayCutoutMode = value;
                getActivity().getWindow().setAttributes(lp);
            }
        }
    }

    /**
     * Logged-out users always see the follow button. A logged-in user viewing their own room never
     * sees it. Otherwise the button is hidden once the anchor is followed.
     */
    private void setupSubscribeTv(boolean isSubscribe) {
        if (!LoginUtil.isLogin(getContext())) {
            subscribeTv.setVisibility(View.VISIBLE);
            return;
        }
        long uid = RouteServiceManager.getUserService().getCurrentUser().getUserId();
        // 如果是自己的房间则不展示关注按钮
        if (uid == anchorUser.userId) {
            subscribeTv.setVisibility(View.GONE);
            return;
        }
        if (subscribeTv != null) {
            subscribeTv.setVisibility(isSubscribe ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Stops everything and shows either a line error (hasBgView true: the anchor is live but
     * playback failed) or the offline page (false). The line error keeps the blurred background
     * and offers line chips and feedback.
     */
    private void showLiveError(boolean hasBgView) {
        stopLive();
        if (hyLiveView != null && hyLiveView.isFullScreen() && landTabView != null) {
            exitLandView(rootLayout, landTabView);
        }
        if (inputContainer.getVisibility() == View.VISIBLE) {
            resetChatLayout();
            Kits.KeyBoard.hideKeyboardForView(inputEt);
        }
        // In the live list an offline anchor shows the no-living layout instead of the error page,
        // and isRoomDisabled is left unchanged.
        if (isLiveList && !hasBgView) {
            showNoLiving();
        } else {
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            if (hasBgView) {
                disableRoomLayout.setVisibility(View.GONE);
                errContentLayout.setVisibility(View.VISIBLE);
                ReportUtil.reportWithProps("show/abnormal_streamline", "异常线路切换曝光", isMovieMode() ? "放映厅" : "直播间", "异常线路切换", getParam());
            } else {
                noLivingTv.setText("主播已下播");
                disableRoomLayout.setVisibility(View.VISIBLE);
                errContentLayout.setVisibility(View.GONE);
            }
            contentLayout.setVisibility(View.GONE);
            noLivingLayout.setVisibility(View.GONE);
            // Offline means retry closes the activity; a line error means retry fetches again.
            isRoomDisabled = !hasBgView;
        }
    }

    /**
     * Keeps the follow buttons, the tip counter and playback in sync with app-wide events. Only
     * follow changes for this anchor are applied. Network changes restart a playing room. Report
     * and follow requests are handled for this view's anchor.
     */
    @Override
    public void onEvent(OXEvent event) {
        super.onEvent(event);
        if (EventConstant.FOLLOW_CHANGED == event.getId()) {
            FollowChangedResult result = (FollowChangedResult) event.getData();
            if (result != null && result.targetId == anchorUser.userId) {
                subscribeTv.setVisibility(result.followed ? View.GONE : View.VISIBLE);
                if (hyLiveView != null && hyLiveView.isFullScreen() && landTabView != null) {
                    View tabSubscribe = landTabView.findViewById(R.id.subscribe_tv);
                    if (tabSubscribe != null) {
                        tabSubscribe.setVisibility(subscribeTv.getVisibility());
                    }
                }
                if (result.followed) {
                    // Writing 3 reaches the show limit checked by subscribeTipsTask, so the tip
                    // never appears again after a follow.
                    Kits.SP.putInt("liveShowNum", 3);
                }
            }
        } else if (event.getId() == EventConstant.NETWORK_CHANGED) {
            // Any network rate other than -1 restarts a playing room. The cached livingInfo is
            // reused, so the same stream data is replayed.
            int rate = (Integer) event.getData();
            if (rate != -1) {
                if (hyLiveView != null && hyLiveView.isPlaying()) {
                    stopLive();
                    refreshLivingInfo();
                }
            }
        } else if (event.getId() == EventConstant.REPORT_ANCHOR) {
            reportAnchor();
        } else if (event.getId() == EventConstant.FOLLOW_ANCHOR) {
            ReportUtil.reportWithProps("click/follow", "点击订阅", isMovieMode() ? "放映厅" : "直播间", "订阅", getParam());
            FollowUtil.followUser(getContext(), anchorUser.userId);
        }
    }

    private void showNoLiving() {
        noLivingLayout.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the loader and hides the other layers. The landscape loader is also shown while full
     * screen, because the portrait loader is then covered.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.GONE);
        noLivingLayout.setVisibility(View.GONE);
        if (hyLiveView.isFullScreen()) {
            if (landLoadingView != null) {
                landLoadingView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * When logged out, it leaves landscape and posts FOLLOW_ANCHOR. onEvent then reports the click
     * and calls followUser for this view's anchor.
     */
    private void onSubscribeClick(View v) {
        if (LoginHelper.isLogin(getContext())) {
            ReportUtil.reportWithExtra("click/follow", "点击订阅", "直播间", "订阅", "poster_uid", "" + anchorUser.userId);
            FollowUtil.followUser(getContext(), anchorUser.userId);
        } else {
            exitLandView(rootLayout, landTabView);
            BusFactory.getBus().post(OXEvent.newEvent().setData(EventConstant.FOLLOW_ANCHOR, null));
        }
    }

    /**
     * Rotates to landscape, hides the system bars and moves the video view out of its portrait
     * parent into rootLayout so it can fill the screen. It does nothing if already full screen.
     */
    private void enterFullScreen() {
        if (hyLiveView.isFullScreen()) {
            return;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        hyLiveView.setVideoScreenState(11);
        ImmersiveUtil.hideNavigationBar(getActivity());
        ImmersiveUtil.setFullscreen(getActivity());
        hyLiveView.setFullScreen(true);

        // The child index is recorded before removal so exitFullScreen can put the video back at
        // the same position in its original parent.
        if (hyLiveView != null && hyLiveView.getParent() != null && hyLiveView.getParent() instanceof ViewGroup) {
            landParentView = (ViewGroup) hyLiveView.getParent();
            for (int i = 0; i < landParentView.getChildCount(); i++) {
                if (landParentView.getChildAt(i) == hyLiveView) {
                    landChildIndex = i;
                    break;
                }
            }
            landParentView.removeView(hyLiveView);
        }
        rootLayout.addView(hyLiveView);
    }

    /**
     * Rotates back to portrait, restores the bars and reinserts the video into its saved parent at
     * the saved index. It does nothing when not full screen.
     */
    private void exitFullScreen() {
        if (!hyLiveView.isFullScreen()) {
            return;
        }
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        hyLiveView.setVideoScreenState(10);
        hyLiveView.setFullScreen(false);
        ImmersiveUtil.exitFullscreen(getActivity());
        ImmersiveUtil.showNavigationBar(getActivity());
        if (hyLiveView != null && landParentView != null && landChildIndex >= 0) {
            rootLayout.removeView(hyLiveView);
            landParentView.addView(hyLiveView, landChildIndex);
        }
    }

    /**
     * Handles the portrait controls, which setupListeners registered; the landscape overlay wires
     * its own lambdas in showLandscapeLayout.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
            case R.id.e_iv_close:
            case R.id.close_live:
            case R.id.error_close:
                ReportUtil.reportWithProps("click/close", "点击关闭", isMovieMode() ? "放映厅" : "直播间", "关闭", getParam());
                getActivity().finish();
                break;
            case R.id.avatar_iv:
            case R.id.user_name:
                ReportUtil.reportWithProps("click/head", "点击头像", isMovieMode() ? "放映厅" : "直播间", "头像", getParam());
                UserProfileActivity.start(getContext(), anchorUser.userId);
                break;
            case R.id.hint_et:
                Map<String, String> param = getParam();
                ReportUtil.reportWithProps("click/barrage_entrance", "点击弹幕输入口", isMovieMode() ? "放映厅" : "直播间", "弹幕入口", param);
                // The input and keyboard open only when checkLogin returns true.
                if (LoginHelper.checkLogin(getContext(), Kits.Res.getStringById(R.string.title_login_comment), 2)) {
                    inputContainer.setVisibility(View.VISIBLE);
                    Kits.KeyBoard.showKeyboard(inputEt);
                }
                break;
            case R.id.send_bt:
                sendMessage(inputEt);
                break;
            case R.id.btn_retry:
                if (isRoomDisabled) {
                    getActivity().finish();
                } else {
                    // livingInfo is cleared so getLivingInfo fetches instead of replaying the
                    // cached data that just failed.
                    livingInfo = null;
                    refreshLivingInfo();
                }
                break;
            case R.id.iv_more:
                ReportUtil.reportWithProps("click/more", "点击更多", isMovieMode() ? "放映厅" : "直播间", "更多", getParam());
                showShareDialog();
                break;
            case R.id.iv_enter_land:
                Map<String, String> pra = getParam();
                ReportUtil.reportWithProps("click/fullscreen", "点击全屏按钮", isMovieMode() ? "放映厅" : "直播间", "全屏按钮", pra);
                // Order matters: the video is stretched to match-parent first, enterFullScreen
                // then moves it into rootLayout, and showLandscapeLayout adds the overlay above
                // it; list scrolling is disabled so swipes do not change rooms.
                hyLiveView.setActivity(getActivity());
                setNotch(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT);
                hyLiveView.getLayoutParams().height = ConstraintLayout.LayoutParams.MATCH_PARENT;
                ((ConstraintLayout.LayoutParams) hyLiveView.getLayoutParams()).topMargin = 0;
                hyLiveView.requestLayout();
                enterFullScreen();
                showLandscapeLayout();
                if (getActivity() instanceof HiveLiveActivity) {
                    ((HiveLiveActivity) getActivity()).setListScrollEnabled(false);
                }
                break;
            case R.id.subscribe_tv:
                ReportUtil.reportWithProps("click/follow", "点击订阅", isMovieMode() ? "放映厅" : "直播间", "订阅", getParam());
                FollowUtil.followUser(getContext(), anchorUser.userId);
                break;
            case R.id.feedback_tv:
                OXBaseActivity.launchActivity(getActivity(), FeedbackActivity.class);
                ReportUtil.reportWithProps("click/feedback", "点击问题反馈按钮", isMovieMode() ? "放映厅" : "直播间", "异常线路切换", getParam());
                break;
            case R.id.more_movie:
                ReportUtil.reportWithProps("click/visit_entrance", "点击主播同看入口按钮", "放映厅", "更多影视入口", getParam());
                MoreMovieDialog.showWithListener(getActivity(), "放映厅", "主播陪看弹窗", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().finish();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Posts the follow tip after a configured number of minutes, or after 300000ms when the config
     * is empty. Example: a config of "5" gives 5*60*1000 = 300000ms. A value that is not a number
     * schedules nothing.
     */
    private void scheduleSubscribeTips() {
        String textConfigInfo;
        if (subscribeTipsTv != null) {
            textConfigInfo = DynamicConfig.getInstance().getString("show_presenter_guidance_live_time");
            if (Kits.NonEmpty.check(textConfigInfo)) {
                try {
                    int time = Integer.parseInt(textConfigInfo);
                    subscribeTipsTv.postDelayed(subscribeTipsTask, time * 60 * 1000);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                subscribeTipsTv.postDelayed(subscribeTipsTask, 300000L);
            }
        }
    }

    /**
     * Forces a fresh fetch and, if still in landscape, reapplies immersive full screen, since
     * reloading can bring the system bars back.
     */
    public void reloadLive() {
        livingInfo = null;
        refreshLivingInfo();
        if (hyLiveView != null && hyLiveView.isFullScreen()) {
            ImmersiveUtil.hideNavigationBar(getActivity());
            ImmersiveUtil.setFullscreen(getActivity());
        }
    }

    /**
     * Stops the room the same way stopLive does; there is nothing to undo in resumeLive.
     */
    public void pauseLiveView() {
        stopLive();
    }

    public void resumeLive() {

    }

    public void onHostStop() {

    }

    /**
     * Releases the player and leaves the push groups, but leaves statistics running and the follow
     * tip queued; use stopLive to stop those as well.
     */
    public void stopPlayer() {
        hasPendingLivingInfo = false;
        if (hyLiveView != null) {
            hyLiveView.releasePlayer();
        }
        isLivePlaying = false;
        unregisterLiveMessages();
    }

    /**
     * Loads and plays the room only when the player view exists. It then makes this view the
     * shared keyboard provider's observer, so the most recently refreshed view receives keyboard
     * heights.
     */
    public void refreshLivingInfo() {
        if (hyLiveView != null) {
            isLivePlaying = true;
            getLivingInfo();
        }
        if (keyboardHeightProvider != null) {
            keyboardHeightProvider.setKeyboardHeightObserver(this);
        }
    }

    /**
     * The standard teardown between rooms. It clears the pending flag, stops statistics and the
     * player, leaves the push groups and cancels the follow tip, leaving the view ready for
     * another refreshLivingInfo.
     */
    public void stopLive() {
        hasPendingLivingInfo = false;
        stopLiveStats();
        if (hyLiveView != null) {
            hyLiveView.releasePlayer();
        }
        isLivePlaying = false;
        unregisterLiveMessages();
        if (subscribeTipsTv != null) {
            subscribeTipsTv.removeCallbacks(subscribeTipsTask);
        }
    }

    /**
     * Lifts the portrait input above the keyboard. When the input is open, the chat area shrinks
     * to 235dp and sits 8dp above the keyboard while the tool bar fades out. A height of zero or
     * less restores the layout.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if (!isLivePlaying) { // 如果直播未播放则不处理键盘
            return;
        }
        if (height <= 0) {
            resetChatLayout();
        } else {
            inputContainer.setTranslationY(-height);
            if (inputContainer.getVisibility() == View.VISIBLE) {
                chatContainer.getLayoutParams().height = Kits.Dimens.dpToPx(235.0F);
                chatContainer.setTranslationY(-height - Kits.Dimens.dpToPx(8.0F));
                toolLayout.animate().alpha(0f);
            }
            chatContainer.requestLayout();
        }
    }

    /**
     * Clears the cache so refreshLivingInfo fetches new stream data, as needed after a begin
     * notice.
     */
    private void reloadLivingInfo() {
        livingInfo = null;
        refreshLivingInfo();
    }

    private void showOffline() {
        showLiveError(false);
    }

    /**
     * Movie mode shows the more-movie entry and forces the 16:9 band, since applyLivingInfo and
     * onVideoSizeChanged never choose full bleed in that mode.
     */
    public void setLiveSource(Constant.LiveSource liveSource) {
        this.liveSource = liveSource;
        if (isMovieMode()) {
            moreMovieTv.setVisibility(View.VISIBLE);
            isVideoFullBleed = false;
        } else {
            moreMovieTv.setVisibility(View.GONE);
        }
    }

    /**
     * Entry point for a room. It stores the data and anchor, resets barrage to OPEN, fills the
     * header views, applies the non-playback UI, then starts a background refresh. Playback starts
     * later through refreshLivingInfo or a deferred getLivingInfo.
     */
    public void setLivingInfo(LivingInfo livingInfo) {
        this.livingInfo = livingInfo;
        this.anchorUser = livingInfo.simpleUser;
        barrageMode = MODE_OPEN;
        LoaderFactory.getLoader().showImageDefault(avatarIv, anchorUser.getFaceUrl());
        usernameTv.setText(anchorUser.getNickName());
        LoaderFactory.getLoader().showImageDefault(eAvatarIv, anchorUser.getFaceUrl());
        eUserNameTv.setText("@" + anchorUser.getNickName());
        updateLivingUi();
        getLivingInfoRsp();
    }

    /**
     * Position passed into the live-start statistics parameters.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public void setLiveList(boolean isLiveList) {
        this.isLiveList = isLiveList;
    }
}
