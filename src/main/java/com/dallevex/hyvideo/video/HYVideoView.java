/*
 * Hosts one video player's layout together with a cover image, a buffering indicator and an error
 * overlay, and turns player callbacks into updates of those views and of registered progress
 * listeners. The player's listener adapter reposts nearly every callback to a main-looper handler,
 * so the state hooks (onBuffering, onPlaying, onPlayEnd and the rest) run on the main thread and
 * can touch views. Starting, pausing, seeking and stopping are all requested through the
 * HYPlayerManager2 singleton, which hands the player and the wait flags back through
 * package-private setters. Audio focus is taken while playing and given up on pause or stop. Mute
 * follows the global mute events from the event bus unless that is turned off.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.OXActivityManager;
import com.synolix.ox.ui.OXBaseView;
import com.synolix.ox.ui.OXErrorView;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.dallevex.hyvideo.R;
import com.dallevex.hyvideo.model.HYVideoConfigBean;
import com.dallevex.hyvideo.model.IVideoModel;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYVODPlayer;
import com.dallevex.sdk.api.HYVodPlayerListenerAdapter;
import com.dallevex.sdk.api.HyVodPlayerTsInfo;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class HYVideoView<T, P extends HYVideoPresent> extends OXBaseView<T, P> {
    private final String TAG = "HYVideoView";
    /**
     * Bound to the main looper. It carries both the reposted player callbacks and the delayed
     * message (code Integer.MAX_VALUE) that shows the buffering indicator.
     */
    private final Handler handler;
    /**
     * Listeners are notified in insertion order. addPlayProgressListener keeps the list free of
     * duplicates.
     */
    private final List<OnPlayProgressListener> progressListeners;
    /**
     * volatile, so a player set or cleared by setPlayer or removeAndDestroyPlayer is seen by any
     * thread that reads getPlayer.
     */
    private volatile IMediaPlayer player;
    /**
     * Guards requestAudioFocus2 and abandonAudioFocus2, so repeated calls send at most one request
     * or abandon until the other side runs.
     */
    protected boolean audioFocusHeld;
    protected AudioManager audioManager;
    protected ImageView coverView;
    protected LottieAnimationView bufferingView;
    protected OXErrorView errorView;
    protected HYMVideoLayout videoLayout;
    protected IVideoModel videoModel;
    /**
     * Written directly in onStateChanged, on the thread that delivers the callback, before the
     * main-thread repost.
     */
    protected HYConstant.VodPlayState playState;
    /* package */ boolean needFixInitPlaybackTime = false;
    protected int videoWidth;
    protected int videoHeight;
    protected boolean attached;
    /**
     * Milliseconds, like the model duration. setupVideo sets it to -1 until the player reports a
     * position.
     */
    private long playbackTime;
    private long totalTime;
    private boolean loopPlay = true;
    /**
     * Set from requestPlayer's argument when a pause is requested during playback, and cleared in
     * onPlaying. While it is set, onOwnerVisible leaves the player alone.
     */
    private boolean playRequested = false;
    /**
     * Becomes true once the playing intervals summed in onStateChanged exceed 5000 ms. onPlayEnd
     * resets it for the next run.
     */
    private boolean playThresholdReached;
    private boolean errorOccurred = false;
    /**
     * These four wait flags are only stored here and read or written through the package accessors
     * further down.
     */
    private boolean waitStopThenRelease = false;
    private boolean waitReleaseThenRequest = false;
    private boolean waitStartThenPause = false;
    private boolean waitStart = false;
    /**
     * True means the next buffering state shows the indicator only after a 500 ms delay.
     * onPlayStart re-arms it for each run.
     */
    private boolean bufferingDelayPending = true;
    private HYVideoConfigBean.ScaleMode initScaleMode = HYVideoConfigBean.ScaleMode.AspectFit;
    /**
     * A value of 0 means no playing interval is open. onPlaying opens one, and onStateChanged
     * closes it.
     */
    private long lastPlayStartTime;
    private boolean followGlobalMute = true;
    private HYConstant.PlayerViewType viewType;
    /**
     * Only stored and read through the package accessors setReplayStartTime and
     * getReplayStartTime.
     */
    private long replayStartTime = 0;
    private long accumulatedPlayTime = 0;

    public HYVideoView(@NonNull Context context) {
        super(context);
        // Picks SurfaceView above API 23 and TextureView otherwise. setInitViewType can override
        // the choice later. The other two constructors repeat this setup, so a change here has to
        // be made in all three.
        if (Build.VERSION.SDK_INT > 23) {
            viewType =HYConstant.PlayerViewType.SurfaceView;
        } else {
            viewType = HYConstant.PlayerViewType.TextureView;
        }

        // Only the buffering-delay message is handled here. Reposted callbacks arrive as Runnables
        // and do not pass through handleMessage.
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Integer.MAX_VALUE) {
                    setViewVisibility(bufferingView, View.VISIBLE);
                }
            }
        };
        progressListeners = new ArrayList<>();
    }

    public HYVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT > 23) {
            viewType = HYConstant.PlayerViewType.SurfaceView;
        } else {
            viewType = HYConstant.PlayerViewType.TextureView;
        }
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Integer.MAX_VALUE) {
                    setViewVisibility(bufferingView, View.VISIBLE);
                }
            }
        };
        progressListeners = new ArrayList<>();
    }

    public HYVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (Build.VERSION.SDK_INT > 23) {
            viewType = HYConstant.PlayerViewType.SurfaceView;
        } else {
            viewType = HYConstant.PlayerViewType.TextureView;
        }
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == Integer.MAX_VALUE) {
                    setViewVisibility(bufferingView, View.VISIBLE);
                }
            }
        };
        progressListeners = new ArrayList<>();
    }

    protected void onReady() {

    }

    /**
     * The first buffering state after a start only schedules the indicator 500 ms ahead, so a
     * short stall that reaches Playing in time never shows it, because onPlaying removes the
     * message. Any later buffering in the same run shows it at once.
     */
    protected void onBuffering() {
        if (bufferingDelayPending) {
            bufferingDelayPending = false;
            handler.sendEmptyMessageDelayed(Integer.MAX_VALUE, 500);
        } else {
            setViewVisibility(bufferingView, View.VISIBLE);
        }
    }

    /**
     * Opens a new playing interval for the 5-second count and clears any pending play request.
     * Removing the delayed message before hiding the indicator keeps a late message from showing
     * it again after playback has resumed.
     */
    protected void onPlaying() {
        lastPlayStartTime = System.currentTimeMillis();
        playRequested = false;
        requestAudioFocus2();
        setViewVisibility(coverView, View.GONE);
        handler.removeMessages(Integer.MAX_VALUE);
        setViewVisibility(bufferingView, View.GONE);
        setViewVisibility(errorView, View.GONE);
        for (OnPlayProgressListener listener : progressListeners) {
            Timber.tag(TAG).d("onPlaying call, %s", hashCode());
            listener.onPrepared(this);
        }
    }

    protected void onPlayPaused() {
        abandonAudioFocus2();
        for (OnPlayProgressListener listener : progressListeners) {
            Timber.tag(TAG).d("onPause call, %s", hashCode());
            listener.onPause(this, this.getPlaybackTime());
        }
    }

    /**
     * Re-arms the buffering delay before calling onBuffering, so every fresh start gets the 500 ms
     * grace period. It also clears the error state and overlay left by a previous failure.
     */
    protected void onPlayStart() {
        bufferingDelayPending = true;
        errorOccurred = false;
        onBuffering();
        setViewVisibility(errorView, View.GONE);
        for (OnPlayProgressListener listener : progressListeners) {
            Timber.tag(TAG).d("onStart call, %s", hashCode());
            listener.onPlayEnd(this);
        }
    }

    protected void onPlayStop() {
        abandonAudioFocus2();
        handler.removeMessages(Integer.MAX_VALUE);
        setViewVisibility(bufferingView, View.GONE);
        for (OnPlayProgressListener listener : progressListeners) {
            Timber.tag(TAG).d("onStop call, %s", hashCode());
            listener.onBufferUpdate(this, this.getPlaybackTime());
        }
    }

    /**
     * Resets the play-time count and reports total over total (for example 60000 of 60000) so
     * listeners see completion. playbackTime is set to totalTime only after the listeners run, so
     * during their callbacks getPlaybackTime still returns the last reported position.
     */
    protected void onPlayEnd() {
        accumulatedPlayTime = 0;
        lastPlayStartTime = 0;
        playThresholdReached = false;
        notifyProgress(getVideoTotalTime(), getVideoTotalTime());
        handler.removeMessages(Integer.MAX_VALUE);
        setViewVisibility(bufferingView, View.GONE);
        for (OnPlayProgressListener listener : progressListeners) {
            Timber.tag(TAG).d("onEnd call, %s", hashCode());
            listener.onPlay(this);
        }
        this.playbackTime = totalTime;
    }

    /**
     * Listeners get a null error code here. Errors carrying a code arrive through onPlayerError
     * instead.
     */
    protected void onPlayError() {
        for (OnPlayProgressListener listener : progressListeners) {
            listener.onError(this, null);
        }
        showErrorView();
    }

    protected void notifyProgress(long progress, long total) {
        for (OnPlayProgressListener listener : progressListeners) {
            listener.onProgressChanged(this, progress, total);
        }
    }

    /**
     * Returns thousandths, not percent. For example, 15000 of 60000 gives 15000*1000/60000 = 250.
     * A total of 0 returns 0 instead of dividing by zero. The product is computed in long before
     * the cast to int.
     */
    protected int calcProgressPercent(long playTime, long totalTime) {
        if (totalTime != 0) {
            return (int) (playTime * 1000 / totalTime);
        }
        return 0;
    }

    protected boolean isPlayerActive() {
        return HYPlayerManager2.isPausedOrWaiting(this);
    }

    protected void setPlayThresholdReached() {
        this.playThresholdReached = true;
    }

    /**
     * Besides showing the overlay, it asks the manager to stop this view's player and marks
     * errorOccurred. onPlayStart clears that mark again.
     */
    protected void showErrorView() {
        errorOccurred = true;
        setViewVisibility(errorView, View.VISIBLE);
        HYPlayerManager2.getInstance().requestStop(this);
    }

    /**
     * Loads the cover with high priority and uses the default holder image both while loading and
     * on failure.
     */
    protected void loadCover(ImageView coverView, String coverUrl) {
        Glide.with(coverView.getContext()).load(coverUrl)
                .placeholder(R.drawable.ic_default_image_holder)
                .error(R.drawable.ic_default_image_holder)
                .priority(Priority.HIGH)
                .override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .into(coverView);
    }

    protected HYVideoConfigBean.ScaleMode getInitScaleMode() {
        return this.initScaleMode;
    }

    protected long getPlaybackTime() {
        return this.playbackTime;
    }

    public IMediaPlayer getPlayer() {
        return player;
    }

    protected boolean isPlayRequested() {
        return this.playRequested;
    }

    /**
     * Matches the cover's scale type to the configured video scale mode, so the cover frames the
     * picture the same way the video will. coverView is assigned in initView, so this must not run
     * before it.
     */
    public void applyInitScaleMode() {
        switch (getInitScaleMode()) {
            case AspectFit:
                coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                break;
            case FillParent:
                coverView.setScaleType(ImageView.ScaleType.FIT_XY);
                break;
            case ClipToBounds:
                coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
        }
    }

    /**
     * Requests transient gain on the music stream. The flag is set before the request, so a second
     * call does nothing until focus is abandoned.
     */
    protected void requestAudioFocus2() {
        if (!audioFocusHeld) {
            audioFocusHeld = true;
            getAudioManager().requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Ducking is handled like a full loss: the manager pauses this view. Subclasses can override
     * either hook.
     */
    protected void onAudioFocusDuck() {
        HYPlayerManager2.getInstance().requestPause(this);
    }

    /**
     * Gain and transient loss do nothing here. They are hooks for subclasses.
     */
    protected void onAudioFocusGained() {

    }

    protected void onAudioFocusLost() {
        HYPlayerManager2.getInstance().requestPause(this);
    }

    protected void onAudioFocusTransientLoss() {

    }

    /**
     * A hardware-decode or codec error on a prepared player records the URL with
     * HardwareDecodeErrorStrategy and restarts playback from the last reported time. When the
     * player was paused, it is paused again after the restart to keep that state. Any other case,
     * or any other error, ends with listeners receiving the code and the error overlay showing.
     */
    protected void onPlayerError(HYVODPlayer player, HYConstant.VodErrorCode error) {
        Timber.tag(TAG).d("onError error = %s", error);
        if (HYPlayerManager2.isPrepared(this) && (error == HYConstant.VodErrorCode.HardwareDecode || error == HYConstant.VodErrorCode.CodecException)) {
            HardwareDecodeErrorStrategy.getInstance().addErrorUrl(getUrl());
            if (HYPlayerManager2.isPlaying2(this)) {
                HYPlayerManager2.getInstance().requestStop(this);
                HYPlayerManager2.getInstance().requestPlayerFromTime(this, this.getPlaybackTime());
            } else if (HYPlayerManager2.isPaused(this)) {
                HYPlayerManager2.getInstance().requestStop(this);
                HYPlayerManager2.getInstance().requestPlayerFromTime(this, this.getPlaybackTime());
                HYPlayerManager2.getInstance().requestPause(this);
            } else {
                showErrorView();
            }
        } else {
            for (OnPlayProgressListener listener : progressListeners) {
                listener.onError(this, error);
            }
            showErrorView();
        }
    }

    /**
     * Values not listed, such as transient gain, are ignored.
     */
    private void onAudioFocusChanged(int focusState) {
        switch (focusState) {
            case AudioManager.AUDIOFOCUS_GAIN:
                onAudioFocusGained();
                return;
            case AudioManager.AUDIOFOCUS_LOSS:
                onAudioFocusLost();
                return;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                onAudioFocusTransientLoss();
                return;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                onAudioFocusDuck();
                return;
            default:
                return;
        }
    }

    protected void abandonAudioFocus2() {
        if (audioFocusHeld) {
            audioFocusHeld = false;
            getAudioManager().abandonAudioFocus(audioFocusListener);
        }
    }

    /**
     * The retry callback is wired to this in initView.
     */
    private void onRetryClicked(View v) {
        releasePlayer();
    }

    /**
     * If the manager reports playing or waiting, the argument is stored in playRequested and a
     * pause is requested. Otherwise the manager's default request runs.
     */
    private void requestPlayer(boolean wait) {
        if (HYPlayerManager2.isPlayingOrWaiting(this)) {
            this.playRequested = wait;
            HYPlayerManager2.getInstance().requestPause(this);
        } else {
            HYPlayerManager2.getInstance().requestPlayerDefault(this);
        }
    }

    /**
     * Copies the global mute state to this player only while following global mute. Listeners are
     * notified in both cases.
     */
    void applyMuteState() {
        if (isFollowGlobalMute()) {
            HYPlayerManager2.setMuted(this, AudioMuteManager.getInstance().isMuted());
        }
        for (OnPlayProgressListener listener : progressListeners) {
            listener.onMuteStateApplied(this);
        }
    }

    /**
     * Obtained lazily from the application, not from the view's context, and cached for later
     * calls.
     */
    private AudioManager getAudioManager() {
        if (audioManager == null) {
            audioManager = (AudioManager) OXBaseApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        }
        return audioManager;
    }

    public void addPlayProgressListener(OnPlayProgressListener listener) {
        Timber.tag(TAG).d("addPlayProgressListener, %s", listener);
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    /**
     * Resolves the child views of the layout from getLayoutId. The video container comes from
     * getVideoContainerId, so a subclass with another layout can point it elsewhere. coverView is
     * needed by setupVideo and applyInitScaleMode, so this must run before them.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        videoLayout = findViewById(getVideoContainerId());
        bufferingView = findViewById(R.id.bufferingPB);
        errorView = findViewById(R.id.error_view);
        errorView.setVisibility(GONE);
        if (errorView != null) {
            errorView.setRetryCallBack(v -> onRetryClicked(v));
        }
        coverView = findViewById(R.id.videoCover);
    }

    public void onCacheTimeUpdate(HYVODPlayer player, long time) {

    }

    public void onCacheRomTimeChanged(int time) {

    }

    public void onBufferingUpdate(HYVODPlayer player, int percent) {

    }

    /**
     * attached is read by onOwnerVisible to skip work while the view is off the window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    /**
     * Runs on the main thread. Mute and unmute events change this player only while
     * followGlobalMute is true. Overrides must call super to keep this behaviour.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    @Override
    @CallSuper
    public void onEvent(OXEvent event) {
        if (isFollowGlobalMute()) {
            if (event.getId() == EventConstant.EVENT_MUTE) {
                HYPlayerManager2.setMuted(this, true);
            } else if (event.getId() == EventConstant.EVENT_UNMUTE) {
                HYPlayerManager2.setMuted(this, false);
            }
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    public boolean isFollowGlobalMute() {
        return this.followGlobalMute;
    }

    public boolean isLoopPlay() {
        return this.loopPlay;
    }

    void stopPlayer(IMediaPlayer player) {
        player.prepare();
    }

    /**
     * Clears the reference before releasing, so getPlayer returns null from this point on.
     */
    void removeAndDestroyPlayer(IMediaPlayer player) {
        Timber.tag(TAG).d("======>removeAndDestroyPlayer, %s", this.hashCode());
        this.player = null;
        player.release();
    }

    void setPlayer(IMediaPlayer player2) {
        this.player = player2;
    }

    void setVideoLayout(IMediaPlayer player) {
        player.setVideoLayout(videoLayout);
    }

    /**
     * Does nothing while detached or when another activity is on top. With no pending play
     * request, it polls the manager if isPlayerActive is true, and otherwise falls back to
     * releasePlayer.
     */
    public void onOwnerVisible() {
        if (!this.attached) {
            return;
        }
        //如果有其他activity遮挡也不重新启动播放器
        if (this.getContext() != OXActivityManager.getInstance().getTopActivity()) {
            Timber.tag(TAG).d("======> request player, onOwnerVisible context != last activity");
            return;
        }
        if (!this.playRequested) {
            if (isPlayerActive()) {
                HYPlayerManager2.getInstance().requestPlayerPoll(this, false);
            } else {
                releasePlayer();
            }
        }
    }

    /**
     * Listeners are notified only when the position changes. For example, two reports of 3000 in a
     * row produce one notification. Overrides must call super to keep playbackTime current.
     */
    @CallSuper
    public void onPlaybackTimeChanged(HYVODPlayer player, long time) {
        if (needFixInitPlaybackTime && time == 0) {
            needFixInitPlaybackTime = false;
            return;
        }
        if (this.playbackTime != time) {
            this.playbackTime = time;
            notifyProgress(getPlaybackTime(), getVideoTotalTime());
        }
    }

    @CallSuper
    public void onPlaybackTotalTimeChanged(HYVODPlayer player, long time) {
        Timber.tag(TAG).d("onPlaybackTotalTime %d", time);
        this.totalTime = time;
    }

    /**
     * needReplay is passed through unchanged to each listener.
     */
    void onPlayerReleased(boolean needReplay) {
        for (OnPlayProgressListener listener : progressListeners) {
            Timber.tag(TAG).d("onRelease call, request again: %s, %s", needReplay, hashCode());
            listener.onBufferingChanged(this, needReplay);
        }
    }

    public void onRenderStarted(HYVODPlayer player) {
        Timber.tag(TAG).d("onRenderStart");
    }

    public void releasePlayer() {
        HYPlayerManager2.getInstance().requestPlayerDefault(this);
    }

    public void removePlayProgressListener(OnPlayProgressListener listener) {
        Timber.tag(TAG).d("removePlayProgressListener, %s", listener);
        progressListeners.remove(listener);
    }

    public void requestPlay() {
        requestPlayer(true);
    }

    public void requestPlayNow() {
        HYPlayerManager2.getInstance().requestPause(this);
    }

    public void replayFrom(long playTime) {
        HYPlayerManager2.getInstance().requestPlayerFromTime(this, playTime);
    }

    /**
     * Stores the target and notifies listeners at once, so progress UI moves before the player
     * reports its new position.
     */
    public void seekTo(long position) {
        this.playbackTime = position;
        HYPlayerManager2.getInstance().requestSeek(this, position);
        Timber.tag(TAG).d("seek to, %s", position);
        notifyProgress(this.getPlaybackTime(), this.getVideoTotalTime());
    }

    public void setFollowGlobalMuteControl(boolean enabled) {
        this.followGlobalMute = enabled;
    }

    void setInitScaleMode(HYVideoConfigBean.ScaleMode scaleMode) {
        this.initScaleMode = scaleMode;
    }

    public void setInitViewType(HYConstant.PlayerViewType viewType) {
        this.viewType = viewType;
    }

    public void setLoopPlay(boolean loopPlay2) {
        this.loopPlay = loopPlay2;
    }

    /* package */ void setNeedFixInitPlaybackTime(boolean need) {
        this.needFixInitPlaybackTime = need;
    }

    boolean isWaitStopThenRelease() {
        return this.waitStopThenRelease;
    }

    void setWaitStopThenRelease(boolean waitStopThenRelease2) {
        this.waitStopThenRelease = waitStopThenRelease2;
    }

    boolean isWaitReleaseThenRequest() {
        return this.waitReleaseThenRequest;
    }

    void setWaitReleaseThenRequest(boolean waitReleaseThenRequest2) {
        this.waitReleaseThenRequest = waitReleaseThenRequest2;
    }

    boolean isWaitStartThenPause() {
        return this.waitStartThenPause;
    }

    void setWaitStartThenPause(boolean waitStartThenPause2) {
        this.waitStartThenPause = waitStartThenPause2;
    }

    boolean isWaitStart() {
        return this.waitStart;
    }

    void setWaitStart(boolean waitStart2) {
        this.waitStart = waitStart2;
    }

    /**
     * Resets playbackTime to -1 and takes the total from the model's duration, so
     * getVideoTotalTime is usable before the player reports one. A null model throws here.
     */
    public void setupVideo(IVideoModel video) {
        this.videoModel = video;
        this.playbackTime = -1;
        this.totalTime = video.getDurationInMs();
        applyInitScaleMode();
        loadCover(coverView, this.videoModel.getCover());
        setViewVisibility(coverView, View.VISIBLE);
    }

    public void showCover() {
        setViewVisibility(coverView, View.VISIBLE);
    }

    /**
     * With no model set, it shows a toast and returns an empty string.
     */
    public String getUrl() {
        if (videoModel != null) {
            return videoModel.getUrl();
        }
        Kits.ToastUtil.showToast("feedModel is null");
        return "";
    }

    @IdRes
    protected int getVideoContainerId() {
        return R.id.hyvideo_videoContainer;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    /**
     * Returns 1 instead of 0, so a listener dividing by the total cannot divide by zero before the
     * duration is known.
     */
    public long getVideoTotalTime() {
        return totalTime == 0 ? 1 : totalTime;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    @CallSuper
    public void updateVideoSize(HYVODPlayer player, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        Timber.tag(TAG).d("onVideoSizeChanged : width = %d, height = %d", videoWidth, videoHeight);
    }

    void setReplayStartTime(long replayStartTime2) {
        this.replayStartTime = replayStartTime2;
    }

    long getReplayStartTime() {
        return this.replayStartTime;
    }

    public int getUsedBitrate() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.hyvideo_video_view;
    }

    HYConstant.PlayerViewType getInitViewType() {
        return viewType;
    }

    /**
     * The single adapter exposed through getVodPlayerListenerAdapter. Most callbacks are reposted
     * to the main-thread handler. onStateChanged also does its play-time bookkeeping on the
     * calling thread first, and the decoded-data callbacks only log, on the thread that delivers
     * them.
     */
    private final HYVodPlayerListenerAdapter playerListener = new HYVodPlayerListenerAdapter() {
        @Override
        public void onStateChanged(HYVODPlayer player, HYConstant.VodPlayState state) {
            Timber.tag(TAG).d("thread onStateChanged %s, player:%s", state.name(), player);
            playState = state;
            // Closes the open playing interval on any non-Playing state until the threshold is
            // reached. For example, 3200 ms of play then a pause, then 2100 ms more then a buffer,
            // sums to 5300, which is above 5000 and sets the threshold.
            if (state != HYConstant.VodPlayState.Playing && lastPlayStartTime != 0 && !playThresholdReached) {
                accumulatedPlayTime += (System.currentTimeMillis() - lastPlayStartTime);
                lastPlayStartTime = 0;

                if (accumulatedPlayTime > 5000) {
                    HYVideoView.this.setPlayThresholdReached();
                }
            }
            // State and player are captured in the Runnable, so each hook sees the values from its
            // own callback even when several are queued.
            handler.post(() -> postState(state, player));

        }

        // States not listed here are not dispatched to a hook.
        private void postState(HYConstant.VodPlayState state, HYVODPlayer player) {
            Timber.tag(TAG).d("onStateChanged %s, player:%s", state.name(), player);
            switch (state) {
                case Ready:
                    onReady();
                    break;
                case Buffering:
                    onBuffering();
                    break;
                case Start:
                    onPlayStart();
                    break;
                case Playing:
                    onPlaying();
                    break;
                case Paused:
                    onPlayPaused();
                    break;
                case Stop:
                    onPlayStop();
                    break;
                case Ended:
                    onPlayEnd();
                    break;
                case Error:
                    onPlayError();
                    break;
            }
        }

        @Override
        public void onRenderStart(HYVODPlayer player) {
            handler.post(() -> postRenderStart(player));
        }

        private void postRenderStart(HYVODPlayer player) {
            onRenderStarted(player);
        }

        @Override
        public void onPlaybackTimeChanged(HYVODPlayer player, long position) {
            handler.post(() -> postPlaybackTime(player, position));
        }

        private void postPlaybackTime(HYVODPlayer player, long position) {
            HYVideoView.this.onPlaybackTimeChanged(player, position);
        }

        @Override
        public void onPlaybackTotalTime(HYVODPlayer player, long totalTime) {
            handler.post(() -> postTotalTime(player, totalTime));
        }

        private void postTotalTime(HYVODPlayer player, long totalTime) {
            onPlaybackTotalTimeChanged(player, totalTime);
        }

        @Override
        public void onVideoSizeChanged(HYVODPlayer player, int width, int height) {
            handler.post(() -> postVideoSize(player, width, height));
        }

        private void postVideoSize(HYVODPlayer player, int width, int height) {
            updateVideoSize(player, width, height);
        }

        @Override
        public void onDecodedVideoData(HYVODPlayer player, int width, int height, int strideWidth, int[] y, int[] uv, int videoDataLen, byte[] videoData) {
            super.onDecodedVideoData(player, width, height, strideWidth, y, uv, videoDataLen, videoData);
            Timber.tag(TAG).d("onDecodedVideoData width:%d, height:%d, arraysize:%d, data.size:%d", width, height, strideWidth, videoData != null ? videoData.length : 0);
        }

        @Override
        public void onDecodedAudioData(int sampleRate, int channels, int encodeType, byte[] data) {
            super.onDecodedAudioData(sampleRate, channels, encodeType, data);
            Timber.tag(TAG).d("onDecodedAudioData sampleRate:%d, channels:%d, bitsPerSample:%d, data.size:%d", sampleRate, channels, encodeType, data != null ? data.length : 0);
        }

        @Override
        public void onCacheTimeChanged(HYVODPlayer player, long cacheTime) {
            handler.post(() -> postCacheTime(player, cacheTime));
        }

        private void postCacheTime(HYVODPlayer player, long cacheTime) {
            onCacheTimeUpdate(player, cacheTime);
        }

        @Override
        public void onCacheRomTime(int romTime) {
            handler.post(() -> postRomTime(romTime));
        }

        private void postRomTime(int romTime) {
            onCacheRomTimeChanged(romTime);
        }

        // subError is not passed on. Only the main error code reaches onPlayerError.
        @Override
        public void onError(HYVODPlayer player, HYConstant.VodErrorCode error, int subError) {
            handler.post(() -> postError(player, error));
        }

        private void postError(HYVODPlayer player, HYConstant.VodErrorCode error) {
            onPlayerError(player, error);
        }

        @Override
        public void onBufferingChanged(HYVODPlayer player, int status) {
            handler.post(() -> postBuffering(player, status));
        }

        private void postBuffering(HYVODPlayer player, int status) {
            onBufferingUpdate(player, status);
        }

        @Override
        public void onCanSwitchingTypes(HYVODPlayer player, List<Long> types) {
            handler.post(() -> postSwitchingTypes(player, types));
        }

        private void postSwitchingTypes(HYVODPlayer player, List<Long> switchRate) {
            onCanSwitchingTypes2(player, switchRate);
        }

        @Override
        public void onSwitchingState(HYVODPlayer hyvodPlayer, HYConstant.SwitchingState type) {
            handler.post(() -> postSwitchingState(hyvodPlayer, type));
        }

        private void postSwitchingState(HYVODPlayer hyvodPlayer, HYConstant.SwitchingState type) {
            onSwitchingStateChanged(hyvodPlayer, type);
        }

        @Override
        public void onVideoRotateAngle(int i) {
            handler.post(() -> postRotate(i));
        }

        private void postRotate(int i) {
            onVideoRotate(i);
        }

        @Override
        public void onNowPlayCodeRateType(HYVODPlayer hyvodPlayer, long bitRate, String name) {
            handler.post(() -> postCodeRate(hyvodPlayer, bitRate, name));
        }

        private void postCodeRate(HYVODPlayer hyvodPlayer, long bitRate, String name) {
            onCodeRateChanged(hyvodPlayer, bitRate, name);
        }

        @Override
        public void onStatistic(HYConstant.VodStatisticsKey statisticsKey, HashMap<String, Long> value) {
            handler.post(() -> postStatistic(statisticsKey, value));
        }

        private void postStatistic(HYConstant.VodStatisticsKey statisticsKey, HashMap<String, Long> value) {
            onStatisticReport(statisticsKey, value);
        }
    };

    public void onVideoRotate(int i) {

    }

    public void onStatisticReport(HYConstant.VodStatisticsKey statisticsKey, HashMap<String, Long> value) {

    }

    public void onSwitchingStateChanged(HYVODPlayer hyvodPlayer, HYConstant.SwitchingState type) {

    }

    public void onCodeRateChanged(HYVODPlayer hyvodPlayer, long bitRate, String name) {

    }

    public void onCanSwitchingTypes2(HYVODPlayer player, List<Long> types) {

    }

    /**
     * Returns null when no video model has been set.
     */
    public HyVodPlayerTsInfo getTsInfo() {

        if (videoModel != null) {
            return videoModel.getTsInfo();
        }
        return null;
    }

    public HYVodPlayerListenerAdapter getVodPlayerListenerAdapter() {
        return playerListener;
    }

    /**
     * The same instance is passed to both requestAudioFocus and abandonAudioFocus, which lets the
     * abandon match the earlier request.
     */
    protected AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        onAudioFocusChanged(focusChange);
    };
}
