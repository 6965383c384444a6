/*
 * Hosts a live-stream player inside a video layout. It creates an SDK HYLivePlayer on demand and
 * forwards the player's callbacks to registered listeners and a video controller. Callers set init
 * params, a player config and a URL, then call play(), which runs createPlayer and then
 * startPlayer. stop() and releasePlayer() tear the player down and reset the play state to 0.
 * Mute, scale, scale mode and screen options are stored in fields; they are pushed to the player
 * at once when one exists, and again by applyPlayerConfig whenever a player is created. Player
 * callbacks move onto the main thread before they touch listeners or fields.
 */
package com.dallevex.hyvideo.live;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.synolix.ox.utils.ACallbackP;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.api.HYLivePlayerConfig;
import com.dallevex.sdk.api.HYLivePlayerListenerAdapter;
import com.dallevex.sdk.api.HYOBPlayer;
import com.dallevex.sdk.api.HYPlayerInitParam;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class HyLiveView extends HYMVideoLayout implements IMediaPlayerControl {

    /**
     * Main-looper handler that runOnMainThread uses to move player callbacks onto the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    protected boolean fullScreen;
    /**
     * Screen state code. It starts at 10, the same value startPlayer reports when not full screen,
     * and startPlayer sets it to 11 in full screen.
     */
    protected int screenState = 10;
    protected List<OnStateChangeListener> stateChangeListeners;
    protected String url;
    protected String cdnType;
    protected boolean mute = false;
    protected HYConstant.ScaleMode scaleMode = HYConstant.ScaleMode.AspectFit;
    /**
     * 是否多屏开关
     */
    protected boolean useDoubleScreen = false;
    protected boolean useAsteroid = false;
    private OnErrorListener<HYLivePlayer> errorListener;
    /**
     * Play state code shared by the callbacks and the public methods. releasePlayer sets 0, play
     * sets 1, VIDEO_STREAM_START sets 3 and VIDEO_RENDER_STOP sets -1; isPlayerReady treats -1, 0,
     * 1 and 8 as not ready.
     */
    private int playState;
    /**
     * Null until createPlayer runs and again after releasePlayer; the setters check it, so
     * settings made without a player are only stored.
     */
    private HYLivePlayer livePlayer = null;
    private Activity activity;
    private PlayerType playerType = PlayerType.PLAYER_NOMAL;
    private HYPlayerInitParam initParam = null;
    private HYLivePlayerConfig playerConfig = null;
    protected List<OnVideoSizeListener> videoSizeListeners;
    /**
     * Only applyPlayerConfig sends the rotation to the player; scale stays 0 until setScale is
     * called.
     */
    protected float rotateX, rotateY, rotateZ;
    protected float scale;
    private ViewGroup videoAnchor;
    /**
     * Concatenation of every P2P statistics string reported since the last releasePlayer, which
     * resets it to empty.
     */
    private String p2pStatInfo = "";
    @Nullable
    protected IVideoController videoController = new NullVideoController();
    /**
     * Holds the callback from the latest switchStream call; every later switch result is sent to
     * it until the next switchStream replaces it.
     */
    protected ACallbackP<YCMessage.SwitchStreamResult> switchStreamCallback;
    /**
     * Last reported width and height; stays {0, 0} until the player reports a size.
     */
    private int[] videoSize = {0, 0};

    /**
     * Auto-bitrate stream parameters that startPlayer hands to the player when the config enables
     * auto bitrate.
     */
    private Map<Integer, HYLivePlayer.HyAutoBitrateStreamParam> autoBitrateParams = new HashMap<>();

    private HYMediaPlayer.OnVideoSizeListener videoSizeCallback = new HYMediaPlayer.OnVideoSizeListener() {
        @Override
        public void onVideoSizeChanged(final int width, final int height) {
            YCLog.info("HyLiveView", "onVideoSizeChanged width : " + width + " height : " + height);
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // Listeners run before videoSize is updated, so getVideoSize() called inside a
                    // listener still returns the previous size.
                    if (videoSizeListeners != null) {
                        for (OnVideoSizeListener listener : videoSizeListeners) {
                            listener.onVideoSizeChanged(width, height);
                        }
                    }
                    videoSize[0] = width;
                    videoSize[1] = height;
                }
            });
        }
    };
    /**
     * Adapter registered on each new player by createPlayer; the handlers that notify listeners or
     * touch the player go through runOnMainThread.
     */
    private HYLivePlayerListenerAdapter playerListener = new HYLivePlayerListenerAdapter() {

        @Override
        public void onError(final HYLivePlayer player, final HYConstant.LivePlayerError error) {
            YCLog.debug(this, "onError LivePlayerError:" + error);

            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (errorListener != null) {
                        // Passes the SDK enum's value as the error code; extra is always 0 here.
                        errorListener.onError(player, error.getValue(), 0);
                    }
                }
            });

        }

        @Override
        public void onFlvOverHttpStatus(int bitratesType, int totalDownloadCount, int requestDownloadCount, int httpStatusCode, byte[] extraInfo, int extraInfoLength) {
            super.onFlvOverHttpStatus(bitratesType, totalDownloadCount, requestDownloadCount, httpStatusCode, extraInfo, extraInfoLength);
            // An HTTP 302 or 303 status stops playback on the main thread; the player is not
            // released and playState is left as it was.
            if (httpStatusCode == 302 || httpStatusCode == 303) {
                runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        if (livePlayer != null) {
                            livePlayer.stopPlay();
                        }
                    }
                });
            }
        }

        @Override
        public void onPlayEvent(final HYLivePlayer player, final HYConstant.LivePlayerPlayEventType eventType) {
            YCLog.debug(this, "onPlayEvent " + eventType);


            runOnMainThread(new Runnable() {
                @Override
                public void run() {

                    // Only VIDEO_STREAM_START and VIDEO_RENDER_STOP change the play state, to 3
                    // and -1; every other event is only logged.
                    switch (eventType) {
                        case STREAM_LINK_CONNECT:
                            YCLog.info("HyLiveView", "STREAM_LINK_CONNECT");
                            break;
                        case STREAM_LINK_CONNECTED:
                            YCLog.info("HyLiveView", "STREAM_LINK_CONNECTED");
                            break;
                        case STREAM_LINK_DISCONNECTED:
                            YCLog.info("HyLiveView", "STREAM_LINK_DISCONNECTED");
                            break;
                        case STREAM_LINK_SERVER_REJECT:
                            YCLog.info("HyLiveView", "STREAM_LINK_SERVER_REJECT");
                            break;
                        case STREAM_BROKEN_NOTIFY:
                            YCLog.info("HyLiveView", "STREAM_BROKEN_NOTIFY");
                            break;
                        case VIDEO_STREAM_ARRIVE:
                            YCLog.info("HyLiveView", "VIDEO_STREAM_ARRIVE");
                            break;
                        case VIDEO_STREAM_START:
                            YCLog.info("HyLiveView", "VIDEO_STREAM_START");
                            setPlayState(3);
                            break;
                        case VIDEO_STREAM_STOP:
                            YCLog.info("HyLiveView", "VIDEO_STREAM_STOP");
                            break;
                        case VIDEO_RENDER_START:
                                YCLog.info("HyLiveView", "VIDEO_RENDER_START");
                            break;
                        case VIDEO_RENDER_STOP:
                            YCLog.info("HyLiveView", "VIDEO_RENDER_STOP");
                            setPlayState(-1);
                            break;
                        case AUDIO_STREAM_ARRIVE:
                            YCLog.info("HyLiveView", "AUDIO_STREAM_ARRIVE");
                            break;
                        case AUDIO_STREAM_STOP:
                            YCLog.info("HyLiveView", "AUDIO_STREAM_STOP");
                            break;
                        default:
                            YCLog.info("HyLiveView", "PLAY_EVENT_UNKNOW");
                            break;
                    }
                }
            });
        }

        @Override
        public void onPlayStatus(HYLivePlayer player, int playingType) {
            YCLog.info("HyLiveView", "onPlayStatus " + playingType);
        }

        @Override
        public void onSwitchStreamResult(HYLivePlayer player, boolean isTemp, YCMessage.SwitchStreamResult.ErrorCode eErrorCode, boolean bIsP2P, int iNotifyType) {
            super.onSwitchStreamResult(player, isTemp, eErrorCode, bIsP2P, iNotifyType);
            // Runs on the calling thread, not through runOnMainThread. The booleans map to 1 or 0
            // and the error code to its enum ordinal, so a temporary P2P switch gives 1 and 1; the
            // first two fields and the last are fixed zeros.
            if (switchStreamCallback != null) {
                YCMessage.SwitchStreamResult result = new YCMessage.SwitchStreamResult(0L, 0L, isTemp ? 1 : 0, eErrorCode.ordinal(), bIsP2P ? 1 : 0, iNotifyType, 0);
                switchStreamCallback.call(result);
            }
        }


        @Override
        @SuppressLint("DefaultLocale")
        public void onVideoP2PStatInfo(final int currentType, final int eP2PConnCount, final int nP2PErrCode, final long nP2PDownloadSize,
                                       final int nP2PPlayDownloadSize, final int nP2PPlayPeerDownloadSize, final int nP2PPlayHttpDownloadSize,
                                       final Map<String, Integer> vP2PConnInfo, final Map<String, Integer> vP2PErrInfo, final Map<Integer, Long> vStat,
                                       final Map<String, String> vSubStat) {
            YCLog.info("HyLiveView", "onVideoP2PStatInfo : " + vStat.toString());

            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    // This local shadows the field, so the append below has to use HyLiveView.this
                    // to reach the accumulated text.
                    String p2pStatInfo;

                    p2pStatInfo = PlayerUtils.buildStatisticsString(currentType, eP2PConnCount, nP2PErrCode,
                            nP2PDownloadSize, nP2PPlayDownloadSize, nP2PPlayPeerDownloadSize,
                            nP2PPlayHttpDownloadSize, vP2PConnInfo, vP2PErrInfo, vStat, vSubStat);
                    // Listeners receive only this report, while the field keeps all reports joined
                    // end to end.
                    setVideoInfo(p2pStatInfo);
                    HyLiveView.this.p2pStatInfo += p2pStatInfo;
                }
            });
        }

    };

    public HyLiveView(Context context) {
        super(context);
    }

    public HyLiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HyLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private boolean isBuffering() {
        // play() restarts from state 8 the same way it starts from idle.
        return playState == 8;
    }

    /**
     * 在主线程执行，当前已在主线程时直接执行
     */
    private void runOnMainThread(Runnable runnable) {
        // Already on the main looper, the runnable runs synchronously and keeps its order with the
        // caller; otherwise it is queued behind pending main-thread work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Creates the list lazily. The same listener can be added twice and is then called twice.
     */
    public void addOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        if (stateChangeListeners == null) {
            stateChangeListeners = new ArrayList<>();
        }
        stateChangeListeners.add(listener);
    }

    public void addOnVideoSizeListeners(@NonNull OnVideoSizeListener listener) {
        if (videoSizeListeners == null) {
            videoSizeListeners = new ArrayList<>();
        }
        videoSizeListeners.add(listener);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return this.activity;
    }

    protected ViewGroup getContentView() {
        Activity activity = getActivity();
        // Returns null when no activity has been set; otherwise returns the activity's
        // android.R.id.content root.
        if (activity == null) {
            return null;
        }
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    @Deprecated
    public long getDuration() {
        // These three getters return fixed zeros and never query the player.
        return 0;
    }

    @Deprecated
    public long getCurrentPosition() {
        return 0;
    }

    @Deprecated
    public int getBufferedPercentage() {
        return 0;
    }

    public int getCurrentPlayState() {
        return playState;
    }

    public int getCurrentScreenState() {
        return screenState;
    }


    /**
     * 获取当前播放的URL
     *
     * @return 当前的播放url
     */
    public String getCurrentUrl() {
        return url;
    }

    public HYLivePlayerConfig getHyLivePlayerConfig() {
        return playerConfig;
    }

    public String getP2PStatInfo() {
        return p2pStatInfo;
    }

    public String getUrl() {
        return url;
    }

    public int[] getVideoPosition() {
        // Delegates to the player, so a player must have been created.
        return livePlayer.getVideoPosition();
    }

    public int[] getVideoSize() {
        // Returns the field array itself, so callers see later size reports, and a write by a
        // caller changes the stored size.
        return videoSize;
    }

    public void createPlayer() {
        // Does nothing if a player already exists. setInitParam must come first, or requireNonNull
        // throws with the message below. setPlayConfig must come first too, because
        // applyPlayerConfig rejects a null config. The view and listeners are attached before the
        // stored settings are pushed.
        if (livePlayer == null) {
            Objects.requireNonNull(initParam, "live player initParam is null");
            if (playerType == PlayerType.PLAYER_OB) {
                livePlayer = HYLivePlayer.create(initParam);
            } else if (playerType == PlayerType.PLAYER_VR) {
                livePlayer = HYOBPlayer.create(initParam);
            } else {
                livePlayer = HYLivePlayer.create(initParam);
            }
            livePlayer.addVideoView(getContext(), this);
            livePlayer.setPlayerListener(playerListener);
            livePlayer.setVideoSizeListener(videoSizeCallback);
            applyPlayerConfig();
        }
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public boolean isIdle() {
        return playState == 0;
    }

    /**
     * 播放器的状态是否可用
     *
     * @return 播放器状态可用返回true, 否则false
     */
    public boolean isPlayerReady() {
        // After play() the state is 1, so this returns false until VIDEO_STREAM_START sets 3.
        return (livePlayer != null) &&
                (playState != -1)
                && (playState != 0)
                && (playState != 1)
                && (playState != 8);
    }


    public boolean isPlaying() {
        return (livePlayer != null) && isPlayerReady() && livePlayer.isPlaying();
    }

    /**
     * 释放播放器
     */
    public void releasePlayer() {
        // Stops, detaches this view and releases the player, then drops the reference so that
        // createPlayer builds a new one. The state becomes 0 and listeners are notified even when
        // no player existed.
        this.p2pStatInfo = "";
        if (livePlayer != null) {
            livePlayer.stopPlay();
            livePlayer.removeVideoView(this);
            livePlayer.release();
            livePlayer = null;
        }

        setPlayState(0);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    protected void applyPlayerConfig() {
        // Throws on a missing config even when no player exists yet.
        Objects.requireNonNull(playerConfig, "live player config is null");
        if (livePlayer != null) {
            livePlayer.setConfig(playerConfig);
            livePlayer.setVideoScaleMode(this, scaleMode);
            livePlayer.setMute(mute);
            livePlayer.setUseDoubleScreen(useDoubleScreen);
            livePlayer.setUseAsteroid(useAsteroid);
            livePlayer.setRotate(rotateX, rotateY, rotateZ);
            livePlayer.setScale(scale);
        }
    }

    public void play() {
        // From state 0 or 8 it starts directly. A ready player is first released, which reports
        // state 0, and then rebuilt. In any other case neither branch runs. Every path ends by
        // reporting state 1, so on a restart listeners see 0 and then 1.
        if (isIdle() || isBuffering()) {
            prepareAndStart();
        } else if (isPlayerReady()) {
            stop();
            prepareAndStart();
        }
        setPlayState(1);
    }

    public void removeOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        if (stateChangeListeners != null) {
            stateChangeListeners.remove(listener);
        }
    }

    public void removeOnVideoSizeListener(@NonNull OnVideoSizeListener listener) {
        if (videoSizeListeners != null) {
            videoSizeListeners.remove(listener);
        }
    }

    protected boolean prepareAndStart() {
        // Always returns true; startPlayer starts nothing when the URL is empty.
        createPlayer();
        startPlayer();
        return true;
    }

    public void setCdnType(String cdnType) {
        this.cdnType = cdnType;
    }


    /**
     * @param fullScreen 设置值
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setInitParam(HYPlayerInitParam initParam) {
        this.initParam = initParam;
    }

    public void setMute(boolean mute) {
        // The value is always stored, so applyPlayerConfig pushes it to a player created later.
        this.mute = mute;
        if (livePlayer != null) {
            livePlayer.setMute(mute);
        }
    }

    public void setOnErrorListener(OnErrorListener<HYLivePlayer> listener) {
        this.errorListener = listener;
    }

    public void setOnStateChangeListener(@NonNull OnStateChangeListener listener) {
        // Drops all registered state listeners and keeps only this one, unlike
        // addOnStateChangeListener.
        if (stateChangeListeners == null) {
            stateChangeListeners = new ArrayList<>();
        } else {
            stateChangeListeners.clear();
        }
        stateChangeListeners.add(listener);
    }

    public void setPlayConfig(@NonNull HYLivePlayerConfig config) {
        this.playerConfig = config;
    }

    protected void setPlayState(int playState) {
        // The field is written before any callback, so getCurrentPlayState() inside a listener
        // returns the new value; the controller hears of it before the listeners do.
        this.playState = playState;
        if (videoController != null) {
            videoController.onPlayStateChanged(playState);
        }

        if (stateChangeListeners != null) {
            for (OnStateChangeListener l : PlayerUtils.filterNonNull(stateChangeListeners)) {
                if (l != null) {
                    l.onPlayStateChanged(this.playState);
                }
            }
        }
    }

    /**
     * 设置播放地址
     *
     * @param url url
     */
    public void setPlayUrl(String url) {
        this.url = url;
    }

    public void setScale(float scale) {
        YCLog.info("HyLiveView", "setScale:" + scale);
        this.scale = scale;
        if (livePlayer != null) {
            livePlayer.setScale(scale);
        }
    }

    public void setUseAsteroid(boolean useAsteroid) {
        YCLog.info("HyLiveView", "setUseAsteroid:" + useAsteroid);
        this.useAsteroid = useAsteroid;
        if (livePlayer != null) {
            livePlayer.setUseAsteroid(useAsteroid);
        }
    }

    public void setUseDoubleScreen(boolean useDoubleScreen) {
        YCLog.info("HyLiveView", "setUseDoubleScreen:" + useDoubleScreen);
        this.useDoubleScreen = useDoubleScreen;
        if (livePlayer != null) {
            livePlayer.setUseDoubleScreen(useDoubleScreen);
        }
    }

    public void setVideoAnchor(ViewGroup videoAnchor) {
        this.videoAnchor = videoAnchor;
    }

    public void setVideoController(@Nullable IVideoController controller) {
        // Attaches the controller to this view. With null there is no controller, and later state
        // changes reach only the listeners.
        videoController = controller;
        if (videoController != null) {
            videoController.attachToPlayer(this);
        }
    }

    protected void setVideoInfo(String info) {
        if (stateChangeListeners != null) {
            for (OnStateChangeListener l : PlayerUtils.filterNonNull(stateChangeListeners)) {
                if (l != null) {
                    l.onVideoInfo(info);
                }
            }
        }
    }

    public void setVideoScaleMode(HYConstant.ScaleMode mode) {
        this.scaleMode = mode;
        if (livePlayer != null) {
            livePlayer.setVideoScaleMode(this, mode);
        }
    }

    public void setVideoScreenState(int screentState) {
        // The controller and then every state listener are notified even when the value has not
        // changed.
        this.screenState = screentState;

        if (videoController != null) {
            videoController.setScreenState(this.screenState);
        }

        if (stateChangeListeners != null) {
            for (OnStateChangeListener l : PlayerUtils.filterNonNull(stateChangeListeners)) {
                if (l != null) {
                    l.onScreenStateChanged(this.screenState);
                }
            }
        }
    }

    protected void startPlayer() {
        // With a null or empty URL nothing starts and no screen state is reported.
        if (!TextUtils.isEmpty(url)) {
            // Streams that StreamUtil classifies by cdnType get the URL as a link-mic stream name;
            // all other streams use startPlay.
            if (StreamUtil.isHuyaStream(cdnType)) {
                livePlayer.startPlayLinkMic(url, HYConstant.LINK_MIC_TYPE.LINK_MIC_STANDARD, "");
                YCLog.info("HyLiveView", "startPlayer, linkMic, streamName:" + url);
            } else {
                livePlayer.startPlay(url);
                YCLog.info("HyLiveView", "startPlayer ,other, url: " + url);
                // Reached through prepareAndStart, playerConfig is non-null here because
                // createPlayer's applyPlayerConfig rejects a null config.
                if (playerConfig.getAutoBitrate()) {
                    livePlayer.updateAllStreamParamsInAutoBitrate(autoBitrateParams);
                }
            }
            // Reports 11 in full screen and 10 otherwise, on each start.
            setVideoScreenState(isFullScreen() ? 11 : 10);
        }
    }

    /**
     * 停止当前播放器
     */
    public void stop() {
        // Same as releasePlayer; a later play() builds a fresh player.
        releasePlayer();
    }

    /**
     * 切换流
     */
    public void switchStream(String url, HYLivePlayerConfig config, ACallbackP<YCMessage.SwitchStreamResult> callback) {
        // Expects a created player. The callback is stored before the call, so results reported
        // during the switch reach it.
        switchStreamCallback = callback;
        livePlayer.switchStream(url, config);
    }
}
