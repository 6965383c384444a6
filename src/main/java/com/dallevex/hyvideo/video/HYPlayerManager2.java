/*
 * Serializes all video-player work for HYVideoView instances onto one background "player-thread".
 * Public request methods and the progress listener only post message codes, and the handler
 * dispatches them to private methods that create, start, pause, seek, stop and release players.
 * View-side work such as attaching the progress listener, setting the video layout and applying
 * mute or scale mode is posted to the main thread. Pending actions are kept as flags on each
 * HYVideoView (wait start, wait start then pause, wait stop then release, wait release then
 * request), so a request that arrives mid-transition is replayed when the earlier step finishes. A
 * release hops from the player thread to the main thread and back before a parked request is
 * served.
 */
package com.dallevex.hyvideo.video;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.PathUtil;
import com.dallevex.hyvideo.model.HYVideoConfigBean;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLiveGlobalListenerAdapter;
import com.dallevex.sdk.api.HYSDK;
import com.dallevex.sdk.api.HYVodPlayerListenerAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

import timber.log.Timber;

/**
 * player manager
 */
public class HYPlayerManager2 extends HYVodPlayerListenerAdapter {
    /**
     * Message codes for messageHandler. Integer arguments travel in arg1 (an enum ordinal, a seek
     * time, or 1/0 for pollRequest) and the HYVideoView travels in obj.
     */
    private static final int WHAT_SDK_INIT = 0;
    private static final int WHAT_NULL = 1;
    private static final int WHAT_REQUEST_PLAYER_INNER = 2;
    private static final int WHAT_STOP_OR_RELEASE = 3;
    private static final int WHAT_PLAYER_STARTED_FROM_STOP = 4;
    private static final int WHAT_ON_BUFFER_UPDATE = 5;
    private static final int WHAT_ON_VIDEO_VIEW_DETACHED = 6;
    private static final int WHAT_SEEK_TO = 7;
    private static final int WHAT_PAUSE = 8;
    private static final int WHAT_REQUEST_PLAYER = 9;
    private static final int WHAT_STOP = 10;
    private static final int WHAT_CHANGE_SPEED = 11;
    private static final int WHAT_REPLAY = 12;
    private static final int WHAT_CHANGE_BITRATE = 13;
    private static final int WHAT_CHANGE_SCALE_MODE = 14;
    private static final int WHAT_URL_CHANGE = 15;
    private static final int WHAT_STOP_PRELOAD_PLAYER = 16;
    private static final int WHAT_PRODUCE_PLAYER = 17;
    private static final int WHAT_PLAYER_STARTED = 18;

    public static String logTag = "HYPlayerManager";
    private static HYPlayerManager2 instance;
    /**
     * Called on the main thread once the SDK reports its init result, and skipped while null.
     */
    private ACallback callback;

    /**
     * One shared listener is added to every view that gets a player and removed in finishRelease.
     * Its callbacks only forward to messageHandler, so the resulting state handling runs on the
     * player thread.
     */
    private final OnPlayProgressListener progressListener;
    /**
     * Bound to playerThread's looper. Every private player operation runs here one message at a
     * time, so those operations never overlap each other.
     */
    private final Handler messageHandler;
    /**
     * Set in the SDK init-result callback whatever result value is reported.
     */
    private final AtomicBoolean initialized = new AtomicBoolean(false);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final HandlerThread playerThread = new HandlerThread("player-thread");

    private HYPlayerManager2() {
        // start() must run before getLooper(), which returns null for a thread that has not
        // started.
        playerThread.start();
        messageHandler = new Handler(playerThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Each branch casts msg.obj back to the HYVideoView the sender put there. A code
                // that matches no branch is ignored.
                if (msg.what == WHAT_SDK_INIT) {
                    initSdk();
                } else if (msg.what == WHAT_NULL) {
                    // do nothing
                } else if (msg.what == WHAT_PLAYER_STARTED_FROM_STOP) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    onPlayerStartedFromStop(videoView);
                } else if (msg.what == WHAT_PLAYER_STARTED) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    onPlayerStarted(videoView);
                } else if (msg.what == WHAT_ON_BUFFER_UPDATE) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    handleStop(videoView);
                } else if (msg.what == WHAT_ON_VIDEO_VIEW_DETACHED) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    onVideoViewDetached(videoView);
                } else if (msg.what == WHAT_SEEK_TO) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    seekTo(videoView, msg.arg1);
                } else if (msg.what == WHAT_PAUSE) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    pausePlayer(videoView);
                } else if (msg.what == WHAT_REQUEST_PLAYER) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    requestPlayer(videoView);
                } else if (msg.what == WHAT_STOP) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    stopPlayer(videoView);
                } else if (msg.what == WHAT_CHANGE_SPEED) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    // arg1 holds an ordinal, so values()[arg1] restores the enum constant. This
                    // depends on sender and receiver using the same constant order.
                    changeSpeed(videoView, HYVideoConfigBean.Speed.values()[msg.arg1]);
                } else if (msg.what == WHAT_REPLAY) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    replayWithCurrentUrl(videoView);
                } else if (msg.what == WHAT_CHANGE_BITRATE) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    changeBitrate(videoView, msg.arg1);
                } else if (msg.what == WHAT_CHANGE_SCALE_MODE) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    // Decodes the ordinal that setScaleMode put in arg1. For example, a mode at
                    // ordinal 2 is sent as arg1 = 2 and read back as values()[2].
                    applyScaleMode(videoView, HYVideoConfigBean.ScaleMode.values()[msg.arg1]);
                } else if (msg.what == WHAT_REQUEST_PLAYER_INNER) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    // arg1 is 1 when the caller wants a player produced if the view has none, and
                    // 0 otherwise.
                    requestPlayerInner(videoView, msg.arg1 == 1);
                } else if (msg.what == WHAT_STOP_OR_RELEASE) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    releaseOrStop(videoView);
                } else if (msg.what == WHAT_URL_CHANGE) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    updatePlayerUrl(videoView);
                } else if (msg.what == WHAT_STOP_PRELOAD_PLAYER) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    stopPreloadPlayer(videoView);
                } else if (msg.what == WHAT_PRODUCE_PLAYER) {
                    HYVideoView videoView = (HYVideoView) msg.obj;
                    createPlayer(videoView);
                }
            }
        };
        // Callbacks map to codes as follows: prepared runs the deferred-pause check, buffer update
        // runs handleStop, play end runs onPlayerStartedFromStop, and play sends the detached
        // code.
        progressListener = new OnPlayProgressAdapter() {
            @Override
            public void onPrepared(HYVideoView videoView) {
                messageHandler.sendMessage(Message.obtain(null, WHAT_PLAYER_STARTED, videoView));
            }

            @Override
            public void onBufferUpdate(HYVideoView videoView, long time) {
                messageHandler.sendMessage(Message.obtain(null, WHAT_ON_BUFFER_UPDATE, videoView));
            }

            @Override
            public void onPlayEnd(HYVideoView videoView) {
                messageHandler.sendMessage(Message.obtain(null, WHAT_PLAYER_STARTED_FROM_STOP, videoView));
            }

            @Override
            public void onPlay(HYVideoView videoView) {
                messageHandler.sendMessage(Message.obtain(null, WHAT_ON_VIDEO_VIEW_DETACHED, videoView));
            }
        };
    }

    /**
     * Runs on the player thread. It records the mode on the view so a player built later picks it
     * up, posts the view-side update to the main thread, and also applies the mode to the current
     * player if there is one.
     */
    private void applyScaleMode(HYVideoView videoView, HYVideoConfigBean.ScaleMode scaleMode) {
        Timber.tag(logTag).d("======> change scale mode:" + scaleMode + ", videoview %s", videoView.hashCode());
        videoView.setInitScaleMode(scaleMode);
        OXBaseApplication.getInstance().obtainMainHandler().post(new Runnable() {
            @Override
            public void run() {
                videoView.applyInitScaleMode();
            }
        });
        IMediaPlayer player = videoView.getPlayer();
        if (player != null) {
            player.setScaleMode(scaleMode);
        }
    }

    private void createPlayer(HYVideoView videoView) {
        // Builds a player without starting playback: the URL is only set, not played, and
        // waitStart is left untouched. A view that already has a player is left alone.
        if (videoView.getPlayer() == null) {
            // Posted to the main thread, so listener attachment runs asynchronously relative to
            // the rest of this method.
            mainHandler.post(()->{
                attachProgressListener(videoView);
            });
            // URLs recorded in HardwareDecodeErrorStrategy after a hardware decode failure get a
            // player with hardware decoding turned off.
            boolean isHardwareDecodeError = HardwareDecodeErrorStrategy.getInstance().isHardwareDecodeFailed(videoView.getUrl());
            Timber.tag(logTag).d("======> createHyPlayer player for %s", videoView.hashCode());
            HYPlayer player = new HYPlayer.Builder()
                    .setAudioMode(false)
                    .setHardwareDecode(!isHardwareDecodeError)
                    .setViewType(videoView.getInitViewType())
                    .setListener(videoView.getVodPlayerListenerAdapter())
                    .setDefaultCodeRate2(videoView.getUsedBitrate())
                    .setStartTime(SystemClock.currentThreadTimeMillis())
                    .build();
            Timber.tag(logTag).d("======> new player set scale mode:" + videoView.getInitScaleMode());
            player.setTsInfo2(videoView.getTsInfo());
            player.setScaleMode(videoView.getInitScaleMode());
            String url = videoView.getUrl();
            player.setUrl(url);
            videoView.setPlayer(player);
            // Layout and mute touch views, so they are posted to the main thread after the player
            // is stored on the view.
            mainHandler.post(()-> {
                videoView.setVideoLayout(player);
                videoView.applyMuteState();
            });
        }
    }

    /**
     * 先挂在主线程做一些视频的设置动作，释放动作放在工作线程
     */
    private void releasePlayer(HYVideoView videoView) {
        // The player is detached and destroyed here on the player thread. Stopping it, notifying
        // the view and removing the listener follow later in finishRelease on the main thread.
        IMediaPlayer videoControl = videoView.getPlayer();
        if (videoControl != null) {
            videoView.removeAndDestroyPlayer(videoControl);
            Timber.tag(logTag).d("======> do release player %s", videoView.hashCode());
            mainHandler.post(() -> {
                finishRelease(videoView, videoControl);
            });
        }
    }

    private void initSdk() {
        // The global listener is registered before init is called, and readiness is signalled only
        // through onSdkInitResult.
        String logDir = PathUtil.getDirectoryPath("log", true);
        // 内外网环境变量
        final HYConstant.RunEnvType envIdOffical = HYConstant.RunEnvType.domesticOfficial;
        final HYConstant.RunEnvType envIdDebug = HYConstant.RunEnvType.domesticDebug;
        // 获取当前环境
        HYConstant.RunEnvType envId = (OXBaseApplication.getInstance().isDebugMode() ? envIdDebug : envIdOffical);
        // SDK全局监听
        HYSDK.getInstance().setGlobalListener(new HYLiveGlobalListenerAdapter() {
            @Override
            public void onSdkInitResult(boolean result) {
                // sdk初始化结果
                String rootDirectoryPath = PathUtil.getDirectoryPath("CacheVideo", true);
                HYSDK.getInstance().setRealtimeCachePath(rootDirectoryPath);//设置实时缓存路径(目录)

                HYSDK.getInstance().setGlobalConfig(406, 1);

                // The flag is set even when result is false.
                initialized.set(true);
                // Sends a no-op code whose handler branch does nothing.
                messageHandler.sendEmptyMessage(WHAT_NULL);
                // The callback runs on the main thread, not on the SDK's callback thread.
                mainHandler.post(()-> notifyCallback());
            }

            private void notifyCallback() {
                if(callback != null) {
                    callback.call();
                }
            }

        });
        // 初始化SDK
        HYConstant.SignalClientInfo appInfo = new HYConstant.SignalClientInfo(
                Kits.UA.getUserAgent(),
                "YOUR_APP_ID",
                envId,
                true);
        HYConstant.MonitorReportInfo monitorReportInfo = new HYConstant.MonitorReportInfo(
                "YOUR_APP_ID",
                "https://stat.example",
                "https://config.example");

        HYSDK.getInstance().init(
                OXBaseApplication.getInstance(),
                OXBaseApplication.getInstance().isDebugMode() ? 67 : 66,
                logDir,                       // 日志路径 (目录)
                appInfo,                      // SDK信息
                monitorReportInfo);
    }

    /**
     * Lazy singleton. The first call creates the instance and, with it, starts player-thread.
     */
    public static HYPlayerManager2 getInstance() {
        if (instance == null) {
            synchronized (HYPlayerManager2.class) {
                if (instance == null) {
                    instance = new HYPlayerManager2();
                }
            }
        }
        return instance;
    }

    /**
     * These static queries read player state directly on the caller's thread. Each returns false
     * when the view has no player.
     */
    public static boolean isPlayingState(HYVideoView videoView) {
        return videoView.getPlayer() != null && videoView.getPlayer().isPlayingState();
    }

    public static boolean isPrepared(HYVideoView videoView) {
        return videoView.getPlayer() != null && videoView.getPlayer().isBuffering();
    }

    public static boolean isPaused(HYVideoView videoView) {
        return videoView.getPlayer() != null && videoView.getPlayer().isPaused();
    }

    public static boolean isPlaying2(HYVideoView videoView) {
        return videoView.getPlayer() != null && videoView.getPlayer().isPlaying();
    }

    private void attachProgressListener(HYVideoView videoView) {
        videoView.addPlayProgressListener(progressListener);
    }

    /**
     * Runs on the main thread. onPlayerReleased receives the waitReleaseThenRequest flag before
     * requestAfterRelease clears it. The follow-up is posted back to the player thread, so it
     * queues behind any messages already waiting there.
     */
    private void finishRelease(HYVideoView videoView, IMediaPlayer videoControl) {
        videoView.stopPlayer(videoControl);
        videoView.onPlayerReleased(videoView.isWaitReleaseThenRequest());
        videoView.removePlayProgressListener(progressListener);// 这里防止内存泄漏
        messageHandler.post(()->{
            requestAfterRelease(videoView);
        });
    }

    /**
     * Completes the release-then-request chain. If a request was parked during release, the flag
     * is cleared and the request is repeated with pollRequest true, so a new player is produced
     * when the view no longer holds one.
     */
    private void requestAfterRelease(HYVideoView videoView) {
        if (videoView.isWaitReleaseThenRequest()) {
            videoView.setWaitReleaseThenRequest(false);
            requestPlayer(videoView);
        }
    }

    private void attachProgressListenerLater(HYVideoView videoView) {
        videoView.addPlayProgressListener(progressListener);
    }

    /**
     * Reached from onPrepared. Playback has begun, so waitStart is cleared and any pause that
     * pausePlayer deferred is carried out now.
     */
    private void onPlayerStarted(HYVideoView videoView) {
        videoView.setWaitStart(false);
        if (videoView.isWaitStartThenPause()) {
            videoView.setWaitStartThenPause(false);
            pausePlayer(videoView);
        }
    }

    /**
     * Same steps as onPlayerStarted, but reached from the play-end callback.
     */
    private void onPlayerStartedFromStop(HYVideoView videoView) {
        videoView.setWaitStart(false);
        if (videoView.isWaitStartThenPause()) {
            videoView.setWaitStartThenPause(false);
            pausePlayer(videoView);
        }
    }

    /**
     * Reached from the buffer-update callback. It releases only when a release was parked behind a
     * stop, and clears that flag first so later buffer updates do not release again.
     */
    private void handleStop(HYVideoView videoView) {
        IMediaPlayer videoControl = videoView.getPlayer();
        if (videoControl != null) {
            Timber.tag(logTag).d("======> stop inner %s", videoView.hashCode());
            if (videoView.isWaitStopThenRelease()) {
                Timber.tag(logTag).d("======> isWaitStopThenRelease, do release %s", videoView.hashCode());
                videoView.setWaitStopThenRelease(false);
                // 收到stop后再进行release动作
                releasePlayer(videoView);
            }
        }
    }

    /**
     * 如果视频还在缓冲中，那么等待缓冲后再暂停。
     */
    private void pausePlayer(HYVideoView videoView) {
        // Three cases. A playing player pauses now. A player still starting, or a view waiting to
        // be re-requested, gets waitStartThenPause so onPlayerStarted pauses it once prepared.
        // Otherwise nothing happens.
        IMediaPlayer videoControl = videoView.getPlayer();
        if (isPlayingState(videoView)) {
            videoControl.pause();
            Timber.tag(logTag).d("======> pause player, %s", videoView.hashCode());
        } else if (videoView.isWaitStart() || videoView.isWaitReleaseThenRequest()) {
            videoView.setWaitStartThenPause(true);
            Timber.tag(logTag).d("======> delay pause, %s", videoView.hashCode());
        } else {
            Timber.tag(logTag).d("======> nothing pause, %s", videoView.hashCode());
        }
    }

    /**
     * Unlike createPlayer, this builds a player and starts it immediately. The only caller,
     * requestPlayerInner, reaches it only when the view has no player.
     */
    private void producePlayer(HYVideoView videoView) {
        mainHandler.post(() -> attachProgressListenerLater(videoView));
        boolean isHardwareDecodeError = HardwareDecodeErrorStrategy.getInstance().isHardwareDecodeFailed(videoView.getUrl());
        Timber.tag(logTag).d("======> produce player for %s", videoView.hashCode());
        HYPlayer player = new HYPlayer.Builder()
                .setAudioMode(false)
                .setHardwareDecode(!isHardwareDecodeError)
                .setViewType(videoView.getInitViewType())
                .setListener(videoView.getVodPlayerListenerAdapter())
                .setDefaultCodeRate2(videoView.getUsedBitrate())
                .setStartTime(SystemClock.currentThreadTimeMillis())
                .build();
        Timber.tag(logTag).d("======> new player set scale mode:" + videoView.getInitScaleMode());
        player.setScaleMode(videoView.getInitScaleMode());
        // A replay start time of 0 means play from the beginning. For example,
        // requestPlayerFromTime(view, 30000) stores 30000, so the player starts at 30000; the
        // stored value is then reset to 0 so the next request starts from the beginning, and the
        // view is flagged to fix its initial playback time.
        long replayTime = videoView.getReplayStartTime();
        if(replayTime == 0) {
            Timber.tag(logTag).d("======> before start player for %s", videoView.hashCode());
            player.play(videoView.getUrl());
        } else {
            Timber.tag(logTag).d("======> before re player for %s %d", videoView.hashCode(), replayTime);
            player.playFromTime(videoView.getUrl(), replayTime);
            videoView.setReplayStartTime(0);
            videoView.setNeedFixInitPlaybackTime(true);
        }
        player.startPlayback(true);
        Timber.tag(logTag).d("======> start player for %s, %s", videoView.hashCode(), videoView.getUrl());
        // waitStart stays true until onPrepared arrives, and pausePlayer and isPlayingOrWaiting
        // read it in the meantime.
        videoView.setWaitStart(true);
        videoView.setPlayer(player);
        mainHandler.post(()-> {
            videoView.setVideoLayout(player);
            videoView.applyMuteState();
        });
    }

    /**
     * Only hands the view's URL to an existing player and does not restart playback. A later
     * requestPlayerInner compares these URLs.
     */
    private void updatePlayerUrl(HYVideoView videoView) {
        IMediaPlayer videoControl = videoView.getPlayer();
        if(videoControl != null) {
            videoControl.setUrl(videoView.getUrl());
        }
    }

    private void onVideoViewDetached(HYVideoView videoView) {
    }

    /**
     * Releases whenever a player exists. A null view or a view without a player is ignored.
     */
    private void releaseOrStop(HYVideoView videoView) {
        if (videoView != null) {
            IMediaPlayer videoControl = videoView.getPlayer();
            if (videoControl != null) {
                releasePlayer(videoView);
            }
        }
    }

    private void requestPlayer(HYVideoView videoView) {
        requestPlayerInner(videoView, true);
    }

    /**
     * If a release is pending behind a stop, the request is parked. If the player already holds
     * this view's URL, it resumes when paused, stays as is when playing, and is otherwise released
     * and re-requested. A player with a different URL is released and re-requested. With no
     * player, one is produced only when pollRequest is true.
     */
    private void requestPlayerInner(HYVideoView videoView, boolean pollRequest) {
        IMediaPlayer videoControl = videoView.getPlayer();
        if (videoControl != null) {
            if (videoView.isWaitStopThenRelease()) {
                Timber.tag(logTag).d("======> request player, isWaitStopAndRelease and waiting %s", videoView.hashCode());
                videoView.setWaitReleaseThenRequest(true);
            } else {
                // The view's URL must be non-null here, since equals is called on it.
                if (videoView.getUrl().equals(videoControl.getUrl())) {
                    if (videoControl.isPaused()) {
                        Timber.tag(logTag).d("======> request player, pause just resume %s", videoView.hashCode());
                        videoControl.resume();

                    } else if (videoControl.isPlayingState()) {
                        Timber.tag(logTag).d("======> request player, is playing do nothing %s", videoView.hashCode());

                    } else {
                        Timber.tag(logTag).d("======> request player, replay like waiting and release %s", videoView.hashCode());
                        videoView.setWaitReleaseThenRequest(true);
                        releaseOrStop(videoView);
                    }
                } else {
                    // 有播放器了，但是播放器是belong到其他Media元素上
                    Timber.tag(logTag).d("======> request player, stop/release/request %s", videoView.hashCode());
                    videoView.setWaitReleaseThenRequest(true);
                    releaseOrStop(videoView);
                }
            }
        } else if (pollRequest) {
            Timber.tag(logTag).d("======> requestPlayerInner-pollRequestInner, %s", videoView.hashCode());
            producePlayer(videoView);
        } else {
            Timber.tag(logTag).d("======> requestPlayerInner no play and do not poll player, %s", videoView.hashCode());
        }
    }

    /**
     * Seeks in place only when the player is playing or paused and to is non-negative; otherwise
     * it restarts. In a restart, to <= 0 plays from the start and to > 0 plays from to. For
     * example, a stopped player with to = 5000 gets playFromTime(url, 5000) and then
     * startPlayback(true).
     */
    private void seekTo(HYVideoView videoView, int to) {
        IMediaPlayer videoControl = videoView.getPlayer();
        if (videoControl != null) {
            Timber.tag(logTag).d("======> seekTo %d, videoview %s", to, videoView.hashCode());
            if ((videoControl.isPlayingState() || videoControl.isPaused()) && to >= 0) {
                videoControl.seekTo(to);
            } else {
                if(to <= 0) {
                    videoControl.play(videoView.getUrl());
                } else {
                    videoControl.playFromTime(videoView.getUrl(), to);
                }
                videoControl.startPlayback(true);
            }
        }
    }

    /**
     * Runs on the caller's thread rather than the player thread. A view without a player is
     * ignored.
     */
    public static void setMuted(HYVideoView videoView, boolean silent) {
        IMediaPlayer player = videoView.getPlayer();
        if(player == null) {
            return;
        }
        player.setMuted(silent);
    }

    private void stopPlayer(HYVideoView videoView) {
        IMediaPlayer videoControl = videoView.getPlayer();
        if (videoControl != null) {
            videoControl.stop();
            Timber.tag(logTag).d("======> stop player, %s", videoView.hashCode());
        } else {
            Timber.tag(logTag).d("======> nothing stop, %s", videoView.hashCode());
        }
    }

    private void stopPreloadPlayer(HYVideoView videoView) {
        IMediaPlayer videoControl = videoView.getPlayer();
        // Acts only when the view has a player and a URL that Kits.NonEmpty.check accepts.
        if(videoControl != null && Kits.NonEmpty.check(videoView.getUrl())) {
            videoControl.stopPreload(videoView.getUrl());
        }
    }

    /**
     * Restarts the view's URL at the player's current position. For example, at position 12000 it
     * calls playFromTime(url, 12000) and then startPlayback(true).
     */
    private void replayWithCurrentUrl(HYVideoView videoView) {
        Timber.tag(logTag).d("======> update Url");
        IMediaPlayer videoControl = videoView.getPlayer();
        if(videoControl != null) {
            long playTime = videoControl.getCurrentPosition();
            Timber.tag(logTag).d("======> replay time %d, videoview %s",
                    playTime, videoView.hashCode());
            videoControl.playFromTime(videoView.getUrl(), playTime);
            videoControl.startPlayback(true);
        }
    }

    /**
     * A paused player counts, and so does a loop-play view whose player is seeking.
     */
    public static boolean isPausedOrWaiting(HYVideoView videoView) {
        IMediaPlayer videoControl = videoView.getPlayer();
        return videoControl != null && (videoControl.isPaused() || (videoControl.isSeeking() && videoView.isLoopPlay()));
    }

    /**
     * True while playing or while a start or a release-then-request is pending, so a view
     * mid-transition counts as active.
     */
    public static boolean isPlayingOrWaiting(HYVideoView videoView) {
        return isPlayingState(videoView) || videoView.isWaitStart()
                || videoView.isWaitReleaseThenRequest();
    }

    private void changeBitrate(HYVideoView videoView, int bitrate) {
        IMediaPlayer videoControl = videoView.getPlayer();
        if(videoControl != null) {
            Timber.tag(logTag).d("======> changeBitrate %d", bitrate);
            videoControl.changeBitrate(bitrate);
        }
    }

    private void changeSpeed(final HYVideoView videoView, HYVideoConfigBean.Speed speed) {
        IMediaPlayer videoControl = videoView.getPlayer();
        if (videoControl != null) {
            Timber.tag(logTag).d("======> changePlaySpeed %s", speed);
            videoControl.setSpeed(speed);
        }
    }

    /**
     * Stores the mode on the view at once on the caller's thread, then sends its ordinal in arg1
     * for applyScaleMode on the player thread.
     */
    public void setScaleMode(HYVideoView videoView, HYVideoConfigBean.ScaleMode scaleMode) {
        videoView.setInitScaleMode(scaleMode);
        messageHandler.sendMessage(Message.obtain(null, WHAT_CHANGE_SCALE_MODE, scaleMode.ordinal(), 0, videoView));
    }

    public void requestCreatePlayer(HYVideoView videoView) {
        // This null check runs on the caller's thread. createPlayer checks again on the player
        // thread, so two quick calls still build one player.
        if(videoView.getPlayer() == null) {
            messageHandler.sendMessage(Message.obtain(messageHandler, WHAT_PRODUCE_PLAYER, videoView));
        }
    }

    /**
     * Init runs on the player thread, and completion is reported through the callback field.
     */
    public void initSdkAsync() {
        messageHandler.sendEmptyMessage(WHAT_SDK_INIT);
    }

    public void requestPause(HYVideoView videoView) {
        messageHandler.sendMessage(Message.obtain(null, WHAT_PAUSE, videoView));
    }

    public void requestUrlChange(HYVideoView videoView) {
        messageHandler.sendMessage(Message.obtain(null, WHAT_URL_CHANGE, videoView));
    }

    public void requestStop(HYVideoView videoView) {
        // Sends WHAT_STOP_OR_RELEASE, which releases the player. requestStopPlayer is the method
        // that only stops it.
        messageHandler.sendMessage(Message.obtain(null, WHAT_STOP_OR_RELEASE, videoView));
    }

    public void onDestroy() {
    }

    public void requestPlayerDefault(HYVideoView videoView) {
        requestPlayerWithOptions(videoView, 0, true);
    }

    /**
     * @param replayTime startTime
     */
    public void requestPlayerFromTime(HYVideoView videoView, long replayTime) {
        requestPlayerWithOptions(videoView, replayTime, true);
    }

    public void requestPlayerWithOptions(HYVideoView videoView, long replayStartTime, boolean pollRequest) {
        // A replayStartTime of 0 or less leaves any start time already stored on the view
        // untouched.
        if(replayStartTime > 0) {
            Timber.tag(logTag).d("request player with replay time:" + replayStartTime);
            videoView.setReplayStartTime(replayStartTime);
        }
        // pollRequest travels as arg1, 1 for true and 0 for false.
        messageHandler.sendMessage(Message.obtain(messageHandler, WHAT_REQUEST_PLAYER_INNER, pollRequest?1:0, 0, videoView));
    }

    public void requestPlayerPoll(HYVideoView videoView, boolean pollRequest) {
        requestPlayerWithOptions(videoView, 0, pollRequest);
    }


    public void requestSeek(HYVideoView videoView, long toTime) {
        // toTime is cast to int to fit arg1, so a value outside the int range arrives changed.
        messageHandler.sendMessage(Message.obtain(null, WHAT_SEEK_TO, (int) toTime, 0, videoView));
    }

    public void requestStopPlayer(HYVideoView videoView) {
        messageHandler.sendMessage(Message.obtain(null, WHAT_STOP, videoView));
    }
}
