/*
 * Plays on-demand streams by sending requests to the shared HYMedia core and turning its messages
 * into listener callbacks. Construction starts a private HandlerThread, registers its Handler with
 * HYMedia and reserves a VOD_HLS stream id. Unless audio mode is on, it also creates an
 * HYMediaPlayer, which play() points at the stream id and to which video layouts are added. play()
 * stops any current stream, may adopt a preloaded stream id, then starts the stream and reapplies
 * mute. release() ends everything once; after it, play, preload and view calls return without
 * acting.
 */
package com.dallevex.sdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMDataSource;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaConfig;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Video-on-demand player over the media core. One stream id names the stream that every request
 * and incoming message refers to; a preloaded stream's id is taken over when that URL is played.
 * Listener callbacks run on the player's own thread.
 */
public class HYVODPlayer {

    private static final String TAG = "HYSDK/VODPlayer";
    /**
     * Used only in the decoder config request sent by the constructor.
     */
    private static final int appId = 66;
    /**
     * Keys of the params map sent with YCStartStream. play() writes them after the config map, so
     * they override same-named config entries.
     */
    private static final String tagSeekTo = "vodSeekTo";
    private static final String tagExteranlStartTime = "vodExternalStartTime";
    private static final String tagEnableLog = "vodEnableLog";
    /**
     * The VOD_HLS ordinal, 5, used for the player's own stream id, every preload and every start
     * request.
     */
    private static final int streamType = HYConstant.STREAM_MODE_TYPE.VOD_HLS.getType();

    private final HYMedia mMedia;
    private final HandlerThread mHandleThread;
    private final Handler mMsgHandler;
    private final String mDescription;
    /**
     * Null in audio mode, so every use checks it first.
     */
    private HYMediaPlayer mMediaPlayer;
    private HYVODPlayerConfig mConfig = new HYVODPlayerConfig();
    /**
     * Written from the caller's thread and read on the player's thread. Readers copy it to a local
     * before the null check, so a concurrent change cannot slip in between.
     */
    private volatile HYVodPlayerListenerAdapter mPlayListener;
    /**
     * Id that requests use and that incoming messages must match; it is replaced when play()
     * adopts a preloaded stream.
     */
    private long mStreamId;
    /**
     * Kept after stopPlay(), so pause, seek and the preload check still see the last played URL.
     */
    private String mUrl = "";
    private boolean mMute = false;
    /**
     * True from a play() until the next stopPlay(). getAndSet there makes each start produce a
     * single YCStopStream.
     */
    private final AtomicBoolean mIsStart = new AtomicBoolean(false);
    private final AtomicBoolean mIsRelease = new AtomicBoolean(false);
    /** Maps a preloaded URL to the id of its stream, until it is played or its preload stops. */
    private final Map<String, Long> mPreloadMap = new HashMap<>();

    private HYVODPlayer(HYPlayerInitParam param) {
        mHandleThread = new HandlerThread("[HY]VODPlayer");
        mHandleThread.start();
        // Messages from HYMedia and the callbacks the media player posts are all handled on this
        // one thread, in arrival order.
        mMsgHandler = new Handler(mHandleThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handle(msg);
            }
        };
        // hashCode() tags every log line, so several players can be told apart.
        mDescription = " [HYVODPlayer@" + hashCode() + "]";
        mMedia = HYMedia.getInstance();
        mMedia.addMsgHandler(mMsgHandler);

        Map<Integer, Integer> mediaConfigs = new HashMap<>();
        // Keys 3000 and 3001 carry the two hardware-decoder flags as 1 or 0. For example, hardware
        // on and HEVC off sends {3000=1, 3001=0}.
        mediaConfigs.put(3000, param.enableHardwareDecoder ? 1 : 0);
        mediaConfigs.put(3001, param.enableHevcHardwareDecoder ? 1 : 0);
        mMedia.requestMethod(new YCMediaRequest.YCSetConfigs(appId, mediaConfigs));
        // Reserved up front so the player has an id before any play. play() may later swap it for
        // a preloaded one.
        mStreamId = mMedia.getStreamID(streamType, 0, 0, null);

        // Audio mode skips video entirely: with no media player, the view methods do nothing and
        // no render or decoder error callbacks arise.
        if (!param.enableAudioMode) {
            HYMediaConfig mediaConfig = new HYMediaConfig();
            mediaConfig.setString("description", mDescription);
            mediaConfig.setBoolean("is_live_player", false);
            mediaConfig.setBoolean("hardDecode", param.enableHardwareDecoder);
            mediaConfig.setBoolean("textureView", HYConstant.PlayerViewType.TextureView.equals(param.viewType));
            mMediaPlayer = HYMediaPlayer.create(mediaConfig, new HYMediaPlayer.OnErrorListener() {
                @Override
                public void onError(final HYConstant.LivePlayerError error) {
                    // Moved onto the player's thread, wherever HYMediaPlayer raises the error.
                    mMsgHandler.post(() -> {
                        HYVodPlayerListenerAdapter listener = mPlayListener;
                        if (listener != null) {
                            // CODEC_EXCEPTION becomes CodecException and every other error becomes
                            // HardwareDecode, with the raw value as status. For example,
                            // HARD_HEVC_DECODE_NOSUPPORT gives HardwareDecode with status 3.
                            listener.onError(HYVODPlayer.this, error == HYConstant.LivePlayerError.CODEC_EXCEPTION
                                    ? HYConstant.VodErrorCode.CodecException : HYConstant.VodErrorCode.HardwareDecode, error.getValue());
                        }
                    });
                }
            });
            mMediaPlayer.setRenderListener(new HYMediaPlayer.OnRenderListener() {
                @Override
                public void onRenderStart() {
                    mMsgHandler.post(() -> {
                        HYVodPlayerListenerAdapter listener = mPlayListener;
                        if (listener != null) {
                            listener.onRenderStart(HYVODPlayer.this);
                        }
                    });
                }

                // Render stops are not forwarded to the listener.
                @Override
                public void onRenderStop(long timeoutInterval) {
                }
            });
        }
        YCLog.info(TAG, "create vod player param:" + param + mDescription);
    }

    public static HYVODPlayer create(HYPlayerInitParam param) {
        return new HYVODPlayer(param);
    }

    public void setConfig(HYVODPlayerConfig config) {
        mConfig = config;
    }

    public HYVODPlayerConfig getConfig() {
        return mConfig;
    }

    public void setPlayerListener(HYVodPlayerListenerAdapter listener) {
        mPlayListener = listener;
    }

    public void startPlay(String url) {
        play(url, 0);
    }

    /** Plays url from time (ms). */
    public void rePlay(String url, long time) {
        play(url, time);
    }

    private void play(String url, long startTime) {
        YCLog.info(TAG, "play url:" + url + " from:" + startTime + mDescription);
        if (mIsRelease.get()) {
            return;
        }
        // A running stream is stopped first, which sends YCStopStream for the old id before the id
        // can change.
        if (mIsStart.get()) {
            stopPlay();
        }
        // Removing the entry hands the preloaded stream to playback, so stopPreload(url) or
        // release() no longer treats it as a preload. The previous id is dropped.
        Long preloadId = mPreloadMap.remove(url);
        if (preloadId != null) {
            mStreamId = preloadId;
        }
        mUrl = url;
        // Set after any preload swap, so the media player follows the stream actually started.
        if (mMediaPlayer != null) {
            mMediaPlayer.setDataSource(new HYMDataSource(mStreamId));
            mMediaPlayer.start();
        }
        Map<String, String> params = new HashMap<>();
        // Config entries go in first, so the three keys below always win.
        if (mConfig.getMap() != null) {
            params.putAll(mConfig.getMap());
        }
        params.put(tagSeekTo, Long.toString(startTime));
        params.put(tagExteranlStartTime, Long.toString(mConfig.getStartTime()));
        params.put(tagEnableLog, mConfig.isEnableVODLogOutput() ? "1" : "0");
        mIsStart.set(true);
        mMedia.requestMethod(new YCMediaRequest.YCStartStream(streamType, 0, 0, 0, url.getBytes(),
                mConfig.getDefaultCodeRate(), mConfig.getIpList(), params, mStreamId, 0, 0, 0, 0,
                new Vector<Integer>(), mConfig.getTsInfo()));
        // Mute is sent per stream id, so the stored setting is reapplied to the stream just
        // started, whose id may be new.
        mMedia.requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId, mMute ? 1 : 0));
    }

    public void stopPlay() {
        YCLog.info(TAG, "stopPlay url:" + mUrl + mDescription);
        // Only the first call after a play() acts; later calls just log.
        if (!mIsStart.getAndSet(false)) {
            return;
        }
        mMedia.requestMethod(new YCMediaRequest.YCStopStream(mStreamId));
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    public void pause() {
        // Sent for the current id and URL even when stopped. The URL goes as bytes in the platform
        // default charset, as in every request here.
        mMedia.requestMethod(new YCMediaRequest.YCPauseStream(mStreamId, true, mUrl.getBytes()));
    }

    public void resume() {
        mMedia.requestMethod(new YCMediaRequest.YCPauseStream(mStreamId, false, mUrl.getBytes()));
    }

    public void seekTo(long time) {
        mMedia.requestMethod(new YCMediaRequest.YCVodSeek(mStreamId, time, mUrl.getBytes()));
    }

    public void setLoopPlay(boolean loop) {
        mMedia.requestMethod(new YCMediaRequest.YCVodSetLoopPlay(mStreamId, loop, mUrl.getBytes()));
    }

    /** Play speed in percent: 100 is normal speed. */
    public void setTrickPlaySpeed(int speed) {
        mMedia.requestMethod(new YCMediaRequest.YCVodSetTrickPlaySpeed(mStreamId, speed, mUrl.getBytes()));
    }

    public void setPlayCodeRate(long codeRate) {
        mMedia.requestMethod(new YCMediaRequest.YCSetPlayCodeRate(mStreamId, mUrl.getBytes(), codeRate));
    }

    public void setAudioMute(boolean mute) {
        // Stored so the next play() can reapply it to whichever stream it starts.
        mMute = mute;
        mMedia.requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId, mute ? 1 : 0));
    }

    public void setVideoScaleMode(HYMVideoLayout videoLayout, HYConstant.ScaleMode mode) {
        // Ignored in audio mode or after release().
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.setVideoScaleMode(videoLayout, mode);
        }
    }

    public void addVideoView(Context context, HYMVideoLayout videoLayout) {
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.addVideoLayout(context, videoLayout);
        }
    }

    public void removeVideoView(HYMVideoLayout videoLayout) {
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.removeVideoLayout(videoLayout);
        }
    }

    /** Fetches the start of url on a stream of its own; playing url later takes that stream over. */
    public void startPreload(String url, HYVODPlayerConfig config) {
        // Skips a URL that is already preloading or equal to mUrl. mUrl still holds the last
        // played URL after stopPlay(), so that URL is not preloaded until another one is played.
        if (mIsRelease.get() || url.equals(mUrl) || mPreloadMap.containsKey(url)) {
            return;
        }
        // Each preload gets its own stream id, so its messages do not match mStreamId and handle()
        // ignores them until play() adopts it.
        long streamId = mMedia.getStreamID(streamType, 0, 0, null);
        mPreloadMap.put(url, streamId);
        // Built from the given config, not mConfig, and without the seek and log keys that play()
        // adds.
        Map<String, String> params = new HashMap<>();
        if (config.getMap() != null) {
            params.putAll(config.getMap());
        }
        params.put(tagExteranlStartTime, Long.toString(config.getStartTime()));
        mMedia.requestMethod(new YCMediaRequest.YCVodPreload(streamType, url.getBytes(), config.getDefaultCodeRate(),
                config.getIpList(), params, streamId, config.getTsInfo()));
    }

    public void stopPreload(String url) {
        // A URL that is unknown or already taken over by play() finds no entry, and nothing is
        // sent.
        Long streamId = mPreloadMap.remove(url);
        if (streamId != null) {
            mMedia.requestMethod(new YCMediaRequest.YCStopStream(streamId));
        }
    }

    /** Stop while nothing is started; otherwise the state the media core reports. */
    public HYConstant.VodPlayState getPlaybackState() {
        if (!mIsStart.get()) {
            return HYConstant.VodPlayState.Stop;
        }
        YCMediaRequest.YCVodGetParams request = new YCMediaRequest.YCVodGetParams(mStreamId,
                YCMediaRequest.YCVodGetParams.ParamsType.E_VOD_GET_PLAYER_STATE, mUrl.getBytes());
        // The answer is read from the same request object right after requestMethod returns. A
        // result of 3 gives Playing; anything outside 0 to 7 gives Stop.
        mMedia.requestMethod(request);
        return HYConstant.VodPlayState.valueOf((int) request.getParam());
    }

    /** The play position in ms; 0 while nothing is started. */
    public long getPlaybackTime() {
        if (!mIsStart.get()) {
            return 0;
        }
        YCMediaRequest.YCVodGetParams request = new YCMediaRequest.YCVodGetParams(mStreamId,
                YCMediaRequest.YCVodGetParams.ParamsType.E_VOD_GET_PLAYED_TIME, mUrl.getBytes());
        mMedia.requestMethod(request);
        return request.getParam();
    }

    public void release() {
        YCLog.info(TAG, "release vod player url:" + mUrl + mDescription);
        // getAndSet lets release run once; a second call only logs.
        if (mIsRelease.getAndSet(true)) {
            return;
        }
        // The current stream stops first, then every stream still preloading, so no reserved
        // stream is left running.
        stopPlay();
        for (Long streamId : mPreloadMap.values()) {
            mMedia.requestMethod(new YCMediaRequest.YCStopStream(streamId));
        }
        mPreloadMap.clear();
        // Unregistered before the thread quits, so HYMedia is no longer handed this Handler once
        // its Looper ends.
        mMedia.removeMsgHandler(mMsgHandler);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        // quit() drops messages still queued, such as a posted error or render-start callback, so
        // the listener hears nothing more.
        mHandleThread.quit();
    }

    /** Runs on the player's thread for every message of the media core; others' streams are skipped. */
    private void handle(Message msg) {
        // Read once, so every case sees the same listener even if setPlayerListener runs
        // meanwhile.
        HYVodPlayerListenerAdapter listener = mPlayListener;
        switch (msg.what) {
            case 700: {
                YCMessage.VodStateChange change = (YCMessage.VodStateChange) msg.obj;
                // Every case compares the message's streamId with mStreamId, so preload streams
                // and other players' streams on the shared HYMedia are skipped. For example, state
                // 6 on this player's id reports Ended.
                if (change.streamId == mStreamId && listener != null) {
                    listener.onStateChanged(this, HYConstant.VodPlayState.valueOf(change.state));
                }
                break;
            }
            case 701: {
                YCMessage.VodBufferChange change = (YCMessage.VodBufferChange) msg.obj;
                if (change.streamId == mStreamId && listener != null) {
                    listener.onBufferingChanged(this, change.percent);
                }
                break;
            }
            case 702: {
                YCMessage.VodTotalTime total = (YCMessage.VodTotalTime) msg.obj;
                if (total.streamId == mStreamId && listener != null) {
                    listener.onPlaybackTotalTime(this, total.totalTime);
                }
                break;
            }
            case 703: {
                YCMessage.VodPlayTimeChange change = (YCMessage.VodPlayTimeChange) msg.obj;
                if (change.streamId == mStreamId && listener != null) {
                    listener.onPlaybackTimeChanged(this, change.playedTime);
                }
                break;
            }
            case 705: {
                YCMessage.VodVideoSize size = (YCMessage.VodVideoSize) msg.obj;
                if (size.streamId == mStreamId && listener != null) {
                    listener.onVideoSizeChanged(this, size.width, size.height);
                }
                break;
            }
            case 708: {
                YCMessage.VodError error = (YCMessage.VodError) msg.obj;
                // Logged before the stream check, so errors of other streams are logged here too.
                YCLog.info(TAG, "onVodPlayerError code:" + error.errorCode + " status:" + error.statusCode + mDescription);
                if (error.streamId == mStreamId && listener != null) {
                    // errorCode 1 maps to HardwareDecode, 2 to CodecException and anything else to
                    // Unknown; statusCode passes through unchanged.
                    listener.onError(this, HYConstant.VodErrorCode.valueOf(error.errorCode), error.statusCode);
                }
                break;
            }
            // Codes other than the six above are ignored.
            default:
                break;
        }
    }
}
