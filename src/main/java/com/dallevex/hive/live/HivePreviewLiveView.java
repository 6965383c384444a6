/*
 * Drives one live-stream preview card: it fills the card from a LivingInfo, builds a play URL or
 * stream name, starts the player, and switches among four layouts (loading, playing, retry error,
 * no-living) as the player reports its state. setSource and setPosition are meant to be set before
 * setLivingInfo, which reads liveSource. Playback starts from the cached info through refresh or
 * resume, or from freshly fetched info through the retry button or a live-begin notice. While a
 * card is playing or waiting for its streamer, the view listens for that streamer's begin and end
 * notices, and stopPlayer undoes that listening. A separate slide animation moves the video down
 * to reveal a category list and back.
 */
package com.dallevex.hive.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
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
import com.duowan.base.ArkObserver;
import com.duowan.huyahive.BeginLiveNotice;
import com.duowan.huyahive.GetLivingInfoRspV2;
import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.MultiStreamInfo;
import com.duowan.huyahive.StreamInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXBaseView;
import com.synolix.ox.ui.widget.CornerMaskView;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.synolix.ox.utils.UIUtil;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.follow.FollowChangedResult;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hive.util.Constant;
import com.dallevex.hive.video.HiveTabListView;
import com.dallevex.hyvideo.live.HiveLiveMsgManager;
import com.dallevex.hyvideo.live.HyLiveView;
import com.dallevex.hyvideo.live.OnStateChangeListener;
import com.dallevex.hyvideo.live.OnVideoSizeListener;
import com.dallevex.hyvideo.live.StreamUtil;
import com.dallevex.mtp.hyns.NS;
import com.dallevex.mtp.hyns.api.NSRegisterApi;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayerConfig;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.hysdkproxy.LoginProxy;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import timber.log.Timber;

/**
 * The view registers itself as the player's state and video-size listener in initViews, and as a
 * live message listener keyed by the streamer's user id. The callbacks below therefore arrive from
 * both the player and the message manager.
 */
public class HivePreviewLiveView extends OXBaseView
        implements View.OnClickListener, HiveLiveMsgManager.LiveMsgListener, OnVideoSizeListener, OnStateChangeListener {
    @BindView(R.id.hy_live_view)
    HyLiveView hyLiveView;
    @BindView(R.id.loading_view)
    LottieAnimationView loadingView;
    @BindView(R.id.error_layout)
    View errorView;
    @BindView(R.id.content_layout)
    View contentLayout;
    @BindView(R.id.enter_hint_layout)
    ConstraintLayout enterHintLayout;
    @BindView(R.id.hive_tab_list_view)
    public HiveTabListView hiveTabListView;
    @BindView(R.id.corner_mask_view)
    CornerMaskView mCornerMaskView;
    @BindView(R.id.live_container)
    FrameLayout liveContainer;
    @BindView(R.id.no_living_layout)
    ConstraintLayout noLivingLayout;
    @BindView(R.id.live_bg)
    AppCompatImageView liveBgIv;
    @BindView(R.id.user_name)
    TextView usernameTv;
    @BindView(R.id.live_title)
    TextView liveTitleTv;
    @BindView(R.id.e_avatar_iv)
    ShapeableImageView avatarIv;
    @BindView(R.id.e_user_name)
    TextView eUserNameTv;
    @BindView(R.id.hint)
    TextView hintTv;

    /**
     * The card's current data, set by setLivingInfo. Most readers call getSimpleUser and getNotice
     * without null checks, so those paths need this to be set and filled.
     */
    protected LivingInfo livingInfo;
    /**
     * The card's index in its list, sent as "indexpos" in every report.
     */
    protected int position;
    private long startTime;//播放开始时间
    private boolean categoryShown;//是否弹出分类

    /**
     * True while a category slide is running. Both moveDownVideo and restoreCategoryLayout refuse
     * to start another slide until an animator listener clears it.
     */
    private boolean animating;
    /**
     * Whether the player currently uses the full-height ClipToBounds layout rather than the band
     * sized from the screen width. onVideoSizeChanged redoes the layout only when this flips.
     */
    private boolean verticalScreen;
    private boolean errorHidden = false;
    /**
     * Chooses the report labels, the hint text and the background. For HOME_LIVE it always selects
     * AspectFit and skips every resize done from the video size.
     */
    private Constant.LiveSource liveSource;

    public HivePreviewLiveView(@NonNull Context context) {
        this(context, null);
    }

    public HivePreviewLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors end here, so initViews runs once for every instance. It uses the
     * bound views directly, so they must already be set when the constructor calls it.
     */
    public HivePreviewLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Builds the FLV URL used by the non-private stream branch. The anti-code and codec type are
     * joined with no separator. For example, url F, name N, suffix flv, uid 42, anti-code AC,
     * codec T and bit rate 500 give "F/N.flv?uid=42&uuid=42&ACT&ratio=500".
     */
    private String buildPlayUrl(StreamInfo streamInfo, MultiStreamInfo mStreamInfo) {
        long uid = RouteServiceManager.getUserService().getUid(getContext());
        // Both the uid and uuid parameters take the local anonymous uid when the user service
        // returns zero.
        if (uid == 0) {//匿名用户处理
            uid = LoginProxy.getInstance().getLocalAnonayUid();
        }
        String url = String.format("%s/%s.%s?uid=%s&uuid=%s&%s%s&ratio=%s"
                , streamInfo.flvUrl
                , streamInfo.streamName
                , streamInfo.flvUrlSuffix
                , uid, uid
                , streamInfo.flvAntiCode, mStreamInfo.codecType, mStreamInfo.bitRate);
        Log.d("HivePreviewLiveView", "url =" + url);
        return url;
    }

    private void initViews() {
        // Hides the close button, so the error page offers only retry, which onClick maps to
        // loadLivingInfo.
        errorView.findViewById(R.id.error_close).setVisibility(GONE);
        errorView.findViewById(R.id.btn_retry).setOnClickListener(this);
        ((TextView) errorView.findViewById(R.id.tv_tips)).setText("暂时没有加载出来");
        ((Button) errorView.findViewById(R.id.btn_retry)).setText("重试一下");
        ((ImageView) errorView.findViewById(R.id.iv_404)).setImageResource(R.drawable.ox_icon_net_error);
        // The card stays in the loading layout until a play state, a fetch result or an error
        // moves it on.
        showLoading();
        HYPlayerInitParam initParam = new HYPlayerInitParam();
        initParam.enableHardwareDecoder = true;
        // The player reports size and state to this view. release removes only the size listener.
        hyLiveView.addOnVideoSizeListeners(this);
        hyLiveView.addOnStateChangeListener(this);
        hyLiveView.setInitParam(initParam);
        hyLiveView.setBackgroundColor(Color.TRANSPARENT);
        enterHintLayout.setOnClickListener(this);
    }

    /**
     * Switches to the no-living layout, which also listens again so a later begin notice can
     * restart playback.
     */
    private void onLiveEnded() {
        showError(false);
    }

    /**
     * Opens the streamer's profile and then reports the click. The RECOMMEND source adds traceid,
     * HOME_LIVE does not, and any other source reports nothing.
     */
    private void onAvatarClick() {
        UserProfileActivity.start(getContext(), livingInfo.getSimpleUser().getUserId());
        if (liveSource == Constant.LiveSource.RECOMMEND) {
            Map<String, String> extra = new HashMap<>();
            extra.put("poster_uid", livingInfo.getSimpleUser().getUserId() + "");
            extra.put("game_id", livingInfo.getNotice().iGameId + "");//子游戏id
            extra.put("room_id", livingInfo.getNotice().iRoomId + "");//房间号
            extra.put("indexpos", position + "");//位置
            extra.put("traceid", livingInfo.getTraceId());
            ReportUtil.reportWithProps("click/head", "点击直播间卡片中头像昵称", "首页", "推荐/昵称", extra);
        } else if (liveSource == Constant.LiveSource.HOME_LIVE) {
            Map<String, String> extra = new HashMap<>();
            extra.put("poster_uid", livingInfo.getSimpleUser().getUserId() + "");
            extra.put("game_id", getCurLivingInfo().getNotice().iGameId + "");//子游戏id
            extra.put("room_id", getCurLivingInfo().getNotice().iRoomId + "");//房间号
            extra.put("indexpos", position + "");//位置
            ReportUtil.reportWithProps("click/head", "点击头像", "首页", "放映厅/昵称", extra);
        }
    }

    /**
     * Listens for messages about the current streamer in two places: the local message manager,
     * keyed by user id, and the push group named "live:" plus the id. For example, user id 1001
     * gives group "live:1001". The push result is only logged.
     */
    private void registerLiveMessages() {
        HiveLiveMsgManager.getInstance().addListener(livingInfo.getSimpleUser().getUserId(), this);
        ArrayList<String> subscribeGroup = new ArrayList<>();
        subscribeGroup.add("live:" + livingInfo.getSimpleUser().getUserId());
        NS.get(NSRegisterApi.class).registerGroup(subscribeGroup, new NSRegisterApi.RegisterPushMsgListener() {
            @Override
            public void onRegisterFailed(NSRegisterApi.RegistResultInfo registResultInfo) {
                Log.d("HivePreviewLiveView", "onRegisterFailed =" + registResultInfo.toString());
            }

            @Override
            public void onRegisterSucceed(NSRegisterApi.RegistResultInfo registResultInfo) {
                Log.d("HivePreviewLiveView", "onRegisterSucceed =" + registResultInfo.toString());
            }
        });
    }

    /**
     * Reports play end only after a matching reportPlayStart and only for the two reported
     * sources. For example, a start at 1000 ms and an end at 6500 ms give a duration of "5500". A
     * second call before the next start reports nothing.
     */
    private void reportPlayEnd() {
        if (startTime != 0 && (liveSource == Constant.LiveSource.RECOMMEND || liveSource == Constant.LiveSource.HOME_LIVE)) {
            long endTime = System.currentTimeMillis();
            Map<String, String> extra = new HashMap<>();
            if (livingInfo != null) {
                extra.put("poster_uid", livingInfo.getSimpleUser().getUserId() + "");
                extra.put("game_id", livingInfo.getNotice().iGameId + "");//子游戏id
                extra.put("room_id", livingInfo.getNotice().iRoomId + "");//房间号
                extra.put("traceid", livingInfo.getTraceId());
            }
            extra.put("duration", (endTime - startTime) + "");
            extra.put("indexpos", position + "");//位置
            ReportUtil.reportWithProps("play_end/live", "直播预览播放结束", "首页", liveSource == Constant.LiveSource.RECOMMEND ? "推荐/播放器" : "放映厅/播放器", extra);
            startTime = 0;
        }
    }

    /**
     * Only RECOMMEND and HOME_LIVE set startTime. Other sources keep it at zero, so reportPlayEnd
     * skips them too.
     */
    private void reportPlayStart() {
        if (liveSource == Constant.LiveSource.RECOMMEND || liveSource == Constant.LiveSource.HOME_LIVE) {
            // startTime is set only here, and reportPlayEnd reads and clears it.
            startTime = System.currentTimeMillis();
            Map<String, String> extra = new HashMap<>();
            if (livingInfo != null) {
                extra.put("poster_uid", livingInfo.getSimpleUser().getUserId() + "");
                extra.put("game_id", livingInfo.getNotice().iGameId + "");//子游戏id
                extra.put("room_id", livingInfo.getNotice().iRoomId + "");//房间号
                extra.put("traceid", livingInfo.getTraceId());
            }
            extra.put("indexpos", position + "");//位置
            ReportUtil.reportWithProps("play_start/live", "直播预览播放", "首页", liveSource == Constant.LiveSource.RECOMMEND ? "推荐/播放器" : "放映厅/播放器", extra);
        }
    }

    /**
     * Fetches fresh living info from HiveApi instead of using the cached copy. Without a cached
     * streamer id it goes straight to the retry page.
     */
    private void loadLivingInfo() {
        if (livingInfo == null) {
            showError(true);
            return;
        }
        showLoading();
        // The request is bound to the lifecycle owner, so its callbacks are tied to that owner's
        // lifecycle.
        RxThreadUtil.bindLifecycle(HiveApi.getLivingInfo(livingInfo.getSimpleUser().getUserId()), getLifecycleOwner())
                .subscribe(new ArkObserver<GetLivingInfoRspV2>() {
                    @Override
                    public void onResultError(int code, String msg) {
                        super.onResultError(code, msg);
                        // A failed fetch shows the retry page and a toast. showError(true) also
                        // stops any current playback.
                        showError(true);
                        Kits.ToastUtil.showToast("获取流信息失败");
                    }

                    @Override
                    public void onResult(@NonNull GetLivingInfoRspV2 result) {
                        // This local shadows the field. The fetched info drives only this play,
                        // while the field keeps the earlier value for reports and message
                        // unregistering.
                        LivingInfo livingInfo = result.getLivingInfo();
                        Log.d("HivePreviewLiveView", "isLiving: " + livingInfo.getSimpleUser().getIsLive());
                        //设置预览
                        if (getActivity() != null && !getActivity().isDestroyed()) {
                            // An isLive of 1 starts playback. Any other value shows the no-living
                            // layout and listens for a begin notice.
                            if (livingInfo.getSimpleUser().getIsLive() == 1) {
                                if (hyLiveView != null) {
                                    if (liveSource == Constant.LiveSource.HOME_LIVE) {
                                        hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.AspectFit);
                                    } else {
                                        // Outside HOME_LIVE, the blurred, center-cropped capture
                                        // image replaces the placeholder background set in
                                        // setLivingInfo.
                                        String pic = livingInfo.getNotice().sVideoCaptureUrl;
                                        Glide.with(getContext())
                                                .load(pic)
                                                .transform(new CenterCrop(), new BlurTransformation(80))
                                                .into(liveBgIv);
                                        verticalScreen = livingInfo.getNotice().iSourceType == 6 && livingInfo.getNotice().iScreenType == 0;
                                        if (verticalScreen) {
                                            hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.ClipToBounds);
                                        } else {
                                            // This is a width-based 9:16 band with its bottom at
                                            // the screen's middle. For example, a 1080×2340 screen
                                            // gives a height of 1080*9/16 = 607 (integer division)
                                            // and a top margin of 1170 - 607 = 563.
                                            int videoHeight = Kits.Dimens.getMetricsWidth() * 9 / 16;
                                            hyLiveView.getLayoutParams().height = videoHeight;
                                            ((ConstraintLayout.LayoutParams) hyLiveView.getLayoutParams()).topMargin = Kits.Dimens.getMetricsHeight() / 2 - videoHeight;
                                            hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.AspectFit);
                                            hyLiveView.requestLayout();
                                        }
                                    }
                                }
                                // Plays the fetched info. startPlay repeats the stream-list checks
                                // but not the isLive check, since that was done above.
                                startPlay(livingInfo);
                            } else {
                                showError(false);
                            }
                        }
                    }
                });
    }

    /**
     * Each of the four show methods sets all four layouts, so exactly one of loading, error,
     * content and no-living is visible afterwards.
     */
    private void showPlaying() {
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);
        noLivingLayout.setVisibility(GONE);
    }

    /**
     * true shows the retry page, false shows the "no living" layout. Either way the player is
     * stopped first, which reports play end and leaves the push group. The "no living" layout
     * then listens again so a live-begin notice can restart playback.
     */
    private void showError(boolean hideFollowLayout) {
        stopPlayer();
        if (hideFollowLayout) {
            loadingView.setVisibility(GONE);
            errorView.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
            noLivingLayout.setVisibility(GONE);
            errorHidden = !hideFollowLayout;
        } else {
            showNoLiving();
            registerLiveMessages();
        }
    }

    private void showLoading() {
        loadingView.setVisibility(VISIBLE);
        errorView.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
        noLivingLayout.setVisibility(GONE);
    }

    private void showNoLiving() {
        noLivingLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorView.setVisibility(GONE);
        contentLayout.setVisibility(GONE);
    }

    /**
     * Plays from the cached livingInfo with no network call. Any missing notice, an empty stream
     * or multi-stream list, or an isLive other than 1 shows the retry page instead.
     */
    private void startPlayIfLiving() {
        if (livingInfo.getNotice() == null
                || livingInfo.getNotice().getVStreamInfo() == null
                || livingInfo.getNotice().getVStreamInfo().size() <= 0
                || livingInfo.getNotice().getVMultiStreamInfo() == null
                || livingInfo.getNotice().getVMultiStreamInfo().size() <= 0
                || livingInfo.getSimpleUser().getIsLive() != 1) {
            showError(true);
            return;
        }
        // Picks one stream from the list. Then it chooses a multi-stream entry using the notice's
        // mobile and Wi-Fi default bit rates and the stream-setting bit rate. The chosen entry
        // supplies the codec type and bit rate for the URL.
        StreamInfo streamInfo = LiveOnlineManager.pickStreamByWeight(livingInfo.getNotice().getVStreamInfo());
        MultiStreamInfo multiInfo = LiveOnlineManager.chooseMultiStream(livingInfo.getNotice().getVMultiStreamInfo()
                , livingInfo.getNotice().getIMobileDefaultBitRate()
                , livingInfo.getNotice().getIMobileWifiDefaultBitRate()
                , livingInfo.getStreamSettingNotice().bitRate);
        if (streamInfo != null && multiInfo != null) {
            String url = buildPlayUrl(streamInfo, multiInfo);
            // Reuses the player's existing config, so earlier settings carry over. Only a newly
            // created config has low-delay decoding switched on here.
            HYLivePlayerConfig config = hyLiveView.getHyLivePlayerConfig();
            if (config == null) {
                config = new HYLivePlayerConfig();
                config.setEnableDecoderLowDelayMode(true);
            }
            config.setAnchorUid(livingInfo.getNotice().getLPresenterUid());
            config.getMap().put("streamName", streamInfo.streamName);
            config.setLineId(streamInfo.getLineIndex());
            hyLiveView.setCdnType(streamInfo.getCdnType());
            // For the private stream type the player gets the bare stream name. Otherwise it gets
            // the FLV URL, with DNS IPs applied to the config.
            if (StreamUtil.isHuyaStream(streamInfo.getCdnType())) {
                config.setStreamType(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE);
                hyLiveView.setPlayConfig(config);
                hyLiveView.setPlayUrl(streamInfo.getStreamName());
                Log.d("HivePreviewLiveView", "hiveLiveView start play..." + streamInfo.getStreamName());
                hyLiveView.play();
            } else {
                config.setStreamType(HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
                LiveOnlineManager.applyDnsIpList(url, config);
                hyLiveView.setPlayConfig(config);
                hyLiveView.setPlayUrl(url);
                hyLiveView.play();
            }
            // After play() is called: report the start, listen for the streamer's notices, and
            // start online tracking with the same page and source labels.
            reportPlayStart();
            Log.d("HivePreviewLiveView", "hyLiveView start play..." + url);
            registerLiveMessages();

            // Any source other than RECOMMEND, null included, gets the second source label.
            String srcId = liveSource == Constant.LiveSource.RECOMMEND ? "推荐/播放器" : "放映厅/播放器";
            Map<String, String> params = LiveOnlineManager.getInstance().buildTrackParams("首页", srcId, position, livingInfo);
            LiveOnlineManager.getInstance().start(livingInfo.getNotice(), params);
        }
        // Reports the card's exposure for HOME_LIVE and RECOMMEND. Only RECOMMEND adds a traceid.
        if (liveSource != null) {
            if (liveSource == Constant.LiveSource.HOME_LIVE) {
                Map<String, String> extra = new HashMap<>();
                extra.put("poster_uid", livingInfo.getSimpleUser().getUserId() + "");
                extra.put("game_id", getCurLivingInfo().getNotice().iGameId + "");//子游戏id
                extra.put("room_id", getCurLivingInfo().getNotice().iRoomId + "");//房间号
                extra.put("indexpos", position + "");//位置
                ReportUtil.reportWithProps("show/live", "曝光直播间卡片", "首页", "放映厅/播放器", extra);
            } else if (liveSource == Constant.LiveSource.RECOMMEND) {
                Map<String, String> extra = new HashMap<>();
                extra.put("poster_uid", livingInfo.getSimpleUser().getUserId() + "");
                extra.put("game_id", getCurLivingInfo().getNotice().iGameId + "");//子游戏id
                extra.put("room_id", getCurLivingInfo().getNotice().iRoomId + "");//房间号
                extra.put("traceid", getCurLivingInfo().getTraceId());
                extra.put("indexpos", position + "");//位置
                ReportUtil.reportWithProps("show/live", "曝光直播间卡片", "首页", "推荐/播放器", extra);
            }
        }
    }

    /**
     * Plays a given LivingInfo, usually one just fetched. If no stream or multi-stream entry can
     * be chosen, it falls back to the retry page.
     */
    private void startPlay(LivingInfo liveInfo) {
        if (liveInfo.getNotice() == null
                || liveInfo.getNotice().getVStreamInfo() == null
                || liveInfo.getNotice().getVStreamInfo().size() <= 0
                || liveInfo.getNotice().getVMultiStreamInfo() == null
                || liveInfo.getNotice().getVMultiStreamInfo().size() <= 0) {
            showError(true);
            return;
        }

        StreamInfo streamInfo = LiveOnlineManager.pickStreamByWeight(liveInfo.getNotice().getVStreamInfo());
        MultiStreamInfo multiInfo = LiveOnlineManager.chooseMultiStream(liveInfo.getNotice().getVMultiStreamInfo()
                , liveInfo.getNotice().getIMobileDefaultBitRate()
                , liveInfo.getNotice().getIMobileWifiDefaultBitRate()
                , liveInfo.getStreamSettingNotice().bitRate);
        if (streamInfo != null && multiInfo != null) {
            String url = buildPlayUrl(streamInfo, multiInfo);
            HYLivePlayerConfig config = hyLiveView.getHyLivePlayerConfig();
            if (config == null) {
                config = new HYLivePlayerConfig();
                config.setEnableDecoderLowDelayMode(true);
            }
            config.getMap().put("streamName", streamInfo.streamName);
            config.setAnchorUid(liveInfo.getNotice().getLPresenterUid());
            config.setLineId(streamInfo.getLineIndex());
            hyLiveView.setCdnType(streamInfo.getCdnType());
            if (StreamUtil.isHuyaStream(streamInfo.getCdnType())) {
                config.setStreamType(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE);
                hyLiveView.setPlayConfig(config);
                hyLiveView.setPlayUrl(streamInfo.getStreamName());
                Log.d("HivePreviewLiveView", "hiveLiveView start play..." + streamInfo.getStreamName());
                hyLiveView.play();
            } else {
                config.setStreamType(HYConstant.STREAM_MODE_TYPE.FLV_STREAM);
                LiveOnlineManager.applyDnsIpList(url, config);
                hyLiveView.setPlayConfig(config);
                hyLiveView.setPlayUrl(url);
                hyLiveView.play();
            }
            reportPlayStart();
            Log.d("HivePreviewLiveView", "hiveLiveView start play..." + url);
            registerLiveMessages();

            String srcId = liveSource == Constant.LiveSource.RECOMMEND ? "推荐/播放器" : "放映厅/播放器";
            Map<String, String> params = LiveOnlineManager.getInstance().buildTrackParams("首页", srcId, position, liveInfo);
            LiveOnlineManager.getInstance().start(liveInfo.getNotice(), params);
        } else {
            showError(true);
        }
    }

    /**
     * Mirrors registerLiveMessages using the current livingInfo's user id. It removes only the
     * listener and group that match the info in place at call time.
     */
    private void unregisterLiveMessages() {
        // nothing was registered without a living info
        if (livingInfo == null) {
            return;
        }
        HiveLiveMsgManager.getInstance().removeListener(livingInfo.getSimpleUser().getUserId(), this);
        ArrayList<String> subscribeGroup = new ArrayList<>();
        subscribeGroup.add("live:" + livingInfo.getSimpleUser().getUserId());
        NS.get(NSRegisterApi.class).unRegisterGroup(subscribeGroup, new NSRegisterApi.UnRegisterPushMsgListener() {
            @Override
            public void onUnRegisterFailed(NSRegisterApi.RegistResultInfo registResultInfo) {
                Log.d("HivePreviewLiveView", "onUnRegisterFailed =" + registResultInfo.toString());
            }

            @Override
            public void onUnRegisterSucceed(NSRegisterApi.RegistResultInfo registResultInfo) {
                Log.d("HivePreviewLiveView", "onUnRegisterSucceed =" + registResultInfo.toString());
            }
        });
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hive_live_preview_layout;
    }

    /**
     * The refresh path. It shows loading and then plays from the cached info via
     * startPlayIfLiving, with no fetch.
     */
    private void getLivingInfo() {
        Log.d("HivePreviewLiveView", "getLivingInfo");
        showLoading();
        if (livingInfo == null) {
            showError(true);
            return;
        }
        startPlayIfLiving();
    }

    /**
     * Returns true only when it starts the slide back. It returns false when the list is not
     * shown, the container is unbound or a slide is running. The event is posted before the
     * animation, so subscribers see false as it starts.
     */
    public boolean restoreCategoryLayout() {
        if (isCategoryShown()) {
            if (liveContainer == null || animating) {
                return false;
            }
            animating = true;
            categoryShown = false;
            BusFactory.getBus().post(OXEvent
                    .create()
                    .set(EventConstant.CATEGORY_SHOWN_CHANGED, categoryShown)
            );
            // Slides the container from 210 dp back to 0 over 300 ms, the reverse of
            // moveDownVideo.
            ObjectAnimator animator = ObjectAnimator.ofFloat(liveContainer,
                    "translationY", Kits.Dimens.dpToPx(210), 0);
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    animating = false;
                    mCornerMaskView.setVisibility(GONE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (hiveTabListView != null) {
                        hiveTabListView.setVisibility(GONE);
                    }

                    mCornerMaskView.setVisibility(GONE);
                    animating = false;
                }
            });
            animator.start();
            return true;
        }
        return false;
    }

    /**
     * Full teardown: releases the player, drops the size listener and unregisters messages. Unlike
     * stopPlayer, it neither reports play end nor stops online tracking.
     */
    public void release() {
        if (hyLiveView != null) {
            hyLiveView.releasePlayer();
            hyLiveView.removeOnVideoSizeListener(this);
        }
        unregisterLiveMessages();
    }

    /**
     * Does nothing until the player view is bound. Otherwise it replays from cached info.
     */
    public void refresh() {
        if (hyLiveView != null) {
            getLivingInfo();
        }
    }

    /**
     * reportPlayEnd runs first because it reads startTime before anything else resets state. Then
     * tracking stops, the player is released and the streamer's messages are unregistered.
     */
    public void stopPlayer() {
        reportPlayEnd();
        LiveOnlineManager.getInstance().stop();
        if (hyLiveView != null) {
            hyLiveView.releasePlayer();
        }
        unregisterLiveMessages();
    }

    /**
     * Hands the current info to the lifecycle owner only if it implements EnterLiveRoomInterface.
     * A click is reported only for HOME_LIVE.
     */
    protected void enterLiveRoom() {
        if (getLifecycleOwner() instanceof EnterLiveRoomInterface) {
            ((EnterLiveRoomInterface) getLifecycleOwner()).onEnterLiveRoom(livingInfo);
            if (liveSource == Constant.LiveSource.HOME_LIVE) {
                Map<String, String> extra = new HashMap<>();
                extra.put("poster_uid", livingInfo.getSimpleUser().getUserId() + "");
                extra.put("game_id", getCurLivingInfo().getNotice().iGameId + "");//子游戏id
                extra.put("room_id", getCurLivingInfo().getNotice().iRoomId + "");//房间号
                extra.put("indexpos", position + "");//位置
                ReportUtil.reportWithProps("click/live", "点击直播间卡片", "首页", "放映厅/播放器", extra);
            }
        }
    }

    public boolean isCategoryShown() {
        return categoryShown;
    }

    /**
     * A toggle. When the list is hidden it posts the new state, reports exposure and slides the
     * container down 210 dp over 300 ms, returning true. When the list is shown it calls
     * restoreCategoryLayout and returns false even if that slide starts.
     */
    public boolean moveDownVideo() {
        if (liveContainer == null || animating) {
            return false;
        }
        if (!isCategoryShown()) {
            Timber.tag(HivePreviewLiveView.class.getSimpleName()).d("moveDownVideo");
            ReportUtil.report("show/category", "分类弹框曝光", "首页", "推荐/分类");
            categoryShown = true;
            BusFactory.getBus().post(OXEvent
                    .create()
                    .set(EventConstant.CATEGORY_SHOWN_CHANGED, categoryShown)
            );
            ObjectAnimator animator = ObjectAnimator.ofFloat(liveContainer, "translationY",
                    0, Kits.Dimens.dpToPx(210));
            animator.setDuration(300);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The tab list and corner mask become visible as the slide begins, so they are
                    // uncovered while the video moves down.
                    hiveTabListView.setVisibility(VISIBLE);
                    mCornerMaskView.setVisibility(VISIBLE);
                }
            });
            animator.start();
            return true;
        } else {
            restoreCategoryLayout();
        }
        return false;
    }

    /**
     * Pausing is a full stop, including the play-end report and message unregistering.
     */
    public void pause() {
        stopPlayer();
    }

    /**
     * Resuming replays from the cached info rather than fetching again.
     */
    public void resume() {
        refresh();
    }

    @Override
    public void onLiveBeginNotice(BeginLiveNotice beginLiveNotice) {
        // Posts to the main handler so the layout and player changes run on the main thread. It
        // unregisters first because a successful play, or the no-living path, registers the
        // streamer again.
        OXBaseApplication.getInstance().obtainMainHandler().post(new Runnable() {
            @Override
            public void run() {
                unregisterLiveMessages();
                loadLivingInfo();
            }
        });
    }

    @Override
    public void onScreenStateChanged(int screenState) {

    }

    @Override
    public void onPlayStateChanged(int playState) {
        Log.d("HivePreviewLiveView", "onPlayStateChanged " + playState);
        // Play state 3 shows the playing layout and -1 shows the retry page. Other states leave
        // the current layout as it is.
        if (3 == playState) {
            showPlaying();
        } else if (-1 == playState) {
            showError(true);
        }
    }

    @Override
    public void onMessageNotice(MessageNotice messageNotice) {

    }

    @Override
    public void onAttendeeCountNotice(AttendeeCountNotice attendeeCountNotice) {

    }

    @Override
    public void onLiveEndNotice(EndLiveNotice endLiveNotice) {
        // Handled on the main thread like the begin notice, ending in the no-living layout.
        OXBaseApplication.getInstance().obtainMainHandler().post(this::onLiveEnded);
    }

    /**
     * Forwards an extra state listener to the player. It is ignored while the player view is
     * unbound.
     */
    public void addOnStateChangeListener(OnStateChangeListener listener) {
        if (null != hyLiveView) {
            hyLiveView.addOnStateChangeListener(listener);
        }
    }

    @Override
    public void onVideoInfo(String message) {

    }

    public LivingInfo getCurLivingInfo() {
        return livingInfo;
    }

    /**
     * Builds report params with null checks and leaves out keys whose source is missing. For
     * example, info with a null notice yields only poster_uid.
     */
    protected Map<String, String> getParam() {
        Map<String, String> extra = new HashMap<>();
        if (livingInfo != null) {
            extra.put("poster_uid", livingInfo.getSimpleUser().getUserId() + "");
        }
        if (livingInfo != null && livingInfo.getNotice() != null) {
            extra.put("game_id", livingInfo.getNotice().iGameId + "");//子游戏id
            extra.put("room_id", livingInfo.getNotice().iRoomId + "");//房间号
        }

        return extra;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_title:
                // Ignores a rapid second tap, so one tap opens the room only once.
                if (UIUtil.isDoubleClick()) {
                    return;
                }
                if (getLifecycleOwner() instanceof EnterLiveRoomInterface) {
                    ((EnterLiveRoomInterface) getLifecycleOwner()).onEnterLiveRoom(livingInfo);
                }
                break;
            case R.id.user_name:
                onAvatarClick();
                break;
            case R.id.btn_retry:
                // Retry fetches fresh info, unlike refresh, which replays the cached copy.
                loadLivingInfo();
                break;
            case R.id.enter_hint_layout:
                if (UIUtil.isDoubleClick()) {
                    return;
                }
                enterLiveRoom();
                break;
            case R.id.error_close:
                getActivity().finish();
                break;
        }
    }

    @CallSuper
    @Override
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent event) {
        if (event.getType() == EventConstant.REFRESH_LIVE) {
            // The event data must be an Integer. A value of -1 is ignored, and the reload happens
            // only while the player is playing: stop first, then replay from the cached info.
            int type = (int) event.getData();
            if (type != -1 && hyLiveView != null && hyLiveView.isPlaying()) {
                stopPlayer();
                refresh();
            }
        } else if (EventConstant.FOLLOW_CHANGED == event.getType()) {
            // Updates the cached followed flag, 1 or 0, when the change targets this card's
            // streamer. This path reads livingInfo without a null check.
            FollowChangedResult followChangedResult = (FollowChangedResult) event.getData();
            if (followChangedResult != null && followChangedResult.targetId == livingInfo.getSimpleUser().getUserId()) {
                livingInfo.setFollowed(followChangedResult.followed ? 1 : 0);
            }
        }
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // HOME_LIVE keeps AspectFit at its original size, whatever size the video reports.
        if (liveSource == Constant.LiveSource.HOME_LIVE) {
            return;
        }
        // Matches exactly 9:16 portrait. For example, 720×1280 gives 720*16 = 11520 = 1280*9,
        // which switches to the full-height ClipToBounds layout.
        if (width * 16 == height * 9) {
            if (!verticalScreen) {
                verticalScreen = true;
                hyLiveView.getLayoutParams().height = -1;
                ((ConstraintLayout.LayoutParams) hyLiveView.getLayoutParams()).topMargin = 0;
                hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.ClipToBounds);
                hyLiveView.requestLayout();
            }
        } else {
            if (verticalScreen) {
                verticalScreen = false;
                // The band height follows the video's aspect ratio. For example, a 1920×1080 video
                // on a 1080-wide screen gives 1080*1080/1920 = 607. This runs only when switching
                // from the vertical layout.
                int videoHeight = Kits.Dimens.getMetricsWidth() * height / width;
                hyLiveView.getLayoutParams().height = videoHeight;
                ((ConstraintLayout.LayoutParams) hyLiveView.getLayoutParams()).topMargin = Kits.Dimens.getMetricsHeight() / 2 - videoHeight;
                hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.AspectFit);
                hyLiveView.requestLayout();
            }
        }
    }

    /**
     * Fills the card's texts, background, scale mode and hint for this info, and ends in loading.
     * Playback starts later through refresh, resume or retry. liveSource is read throughout, so
     * setSource must run first.
     */
    public void setLivingInfo(LivingInfo livingInfo) {
        this.livingInfo = livingInfo;
        usernameTv.setText("@" + livingInfo.getSimpleUser().getNickName());
        liveTitleTv.setText(livingInfo.getNotice().getSLiveDesc());
        liveTitleTv.setOnClickListener(this);
        usernameTv.setOnClickListener(this);
        // Outside HOME_LIVE, a placeholder background shows until loadLivingInfo loads the blurred
        // capture image.
        if (Constant.LiveSource.HOME_LIVE != liveSource) {
            Glide.with(getContext())
                    .load(R.drawable.live_video_bg)
                    .centerCrop()
                    .into(liveBgIv);
        }
        if (hyLiveView != null) {
            if (liveSource == Constant.LiveSource.HOME_LIVE) {
                hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.AspectFit);
            } else {
                // Sets the vertical flag now, then defers the matching layout change through the
                // view's message queue.
                verticalScreen = livingInfo.getNotice().iSourceType == 6 && livingInfo.getNotice().iScreenType == 0;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (verticalScreen) {
                            hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.ClipToBounds);
                        } else {
                            int videoHeight = Kits.Dimens.getMetricsWidth() * 9 / 16;
                            hyLiveView.getLayoutParams().height = videoHeight;
                            ((ConstraintLayout.LayoutParams) hyLiveView.getLayoutParams()).topMargin = Kits.Dimens.getMetricsHeight() / 2 - videoHeight;
                            hyLiveView.setVideoScaleMode(HYConstant.ScaleMode.AspectFit);
                            hyLiveView.requestLayout();
                        }
                    }
                });
            }
        }
        LoaderFactory.getLoader().showImageDefault(avatarIv, livingInfo.getSimpleUser().getFaceUrl());
        eUserNameTv.setText("@" + livingInfo.getSimpleUser().getNickName());
        // Only RECOMMEND gets the first hint text. Every other source, null included, gets the
        // second.
        String hint = liveSource == Constant.LiveSource.RECOMMEND ? "点击进入直播间" : "点击进入放映厅";
        hintTv.setText(hint);
        showLoading();
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * setLivingInfo, the reports and the size callback all read this value, so set it before
     * setLivingInfo.
     */
    public void setSource(Constant.LiveSource source) {
        liveSource = source;
    }
}
