/*
 * Bridges the shared HYMedia engine and an optional HYMediaPlayer video pipeline to one
 * IHYPlayerEventHandler for a single stream. The constructor starts a dedicated handler thread and
 * registers its handler with HYMedia. Unless audio mode is on, it also builds the media player
 * from the init parameters. Engine messages and media player callbacks both end up on that thread,
 * where handle() filters them by stream id and turns them into event-handler calls, then hands
 * each message to the subclass hook onHandleMessage. Settings go to the engine as numeric-keyed
 * requests, with a full apply before start and a reduced one after. Subclasses supply start, stop
 * and setStreamConfig, and release() tears everything down once.
 */
package com.dallevex.sdk.newapi.internal;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYPluginFilter;
import com.dallevex.sdk.live.HYAutoDecodeConfig;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMDataSource;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaConfig;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;
import com.dallevex.sdk.live.video.harddecode.VideoDecoderCenter;
import com.dallevex.sdk.newapi.HYPlayer.HYPlayer;
import com.dallevex.sdk.newapi.HYPlayer.HYPlayerConfig;
import com.dallevex.sdk.newapi.HYPlayer.HYPlayerInitParam;
import com.dallevex.sdk.newapi.HYPlayer.HYPlayerRenderMode;
import com.dallevex.sdk.newapi.HYPlayer.HYStreamConfig;
import com.dallevex.sdk.newapi.HYPlayer.IHYPlayerEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * mStreamId is never assigned in this class, so it stays 0 until a subclass sets it, and every
 * stream filter below compares against it.
 */
public abstract class HYPlayerImp implements HYPlayer
{
    private static final String TAG = "HYSDK/HYMediaPlayer";
    protected final HYMedia mMedia;
    /**
     * Not set in this class; the video-arrive case in handle() needs it to apply the user group
     * id.
     */
    protected HYMDataSource mDataSource;
    protected HYPlayerConfig mPlayerConfig;
    protected HYStreamConfig mStreamConfig;
    /**
     * Set by release(); the view, scale-mode and screenshot calls check it and do nothing
     * afterwards.
     */
    protected AtomicBoolean mIsRelease = new AtomicBoolean(false);
    protected int mAppId = 0;
    /**
     * Same object as the constructor argument, so decoder choices rewritten there in auto mode are
     * what getVideoRenderPts later reads.
     */
    protected HYPlayerInitParam mInitParam;
    private String mStreamName = "";
    protected long mStreamId = 0;
    /**
     * Uid of the current audio speaker, taken from the audio-arrive message; it is reported with
     * render volume and used to filter code-type messages.
     */
    private long mSpeakerId = 0;
    protected long mBussinessBeginTime = 0;
    /**
     * Kept so that the stream-arrive case can send the mute state again.
     */
    protected boolean mMuteAudioStream = false;
    /**
     * Changed only through updatePlayFlag; it decides which path setPlayerConfig takes and what
     * isPlaying reports.
     */
    protected AtomicBoolean mIsStart = new AtomicBoolean(false);
    private int mSpeakeVolume = 0;
    /**
     * Metadata from the last video-arrive message, cleared on video stop; the resolution entry
     * packs width into the high 16 bits and height into the low 16.
     */
    private Map<Byte, Integer> mMetaDatas;
    /**
     * Read and written only on the handler thread, because setPlayerEventHandler and every media
     * player listener post their work to mMsgHandler.
     */
    private IHYPlayerEventHandler mRtcEventHandler;
    protected String mDescription;
    /**
     * Stored by setAudioLevel, with -1 and false until then; both values reach the engine only
     * when the audio stream arrives.
     */
    protected int mSetAudioLevelValue = -1;
    protected boolean bSetAudioLevel = false;
    /**
     * Points at this object and is passed as the player argument of onPlayEvent callbacks.
     */
    protected HYPlayer mPlayerInterface;
    protected HandlerThread mHandleThread;
    protected Handler mMsgHandler;

    /**
     * Stays null in audio mode, which is why most video methods check it before use.
     */
    protected HYMediaPlayer mMediaPlayer;

    /**
     * Leaves mMedia null and creates no handler thread, handler or media player; only the
     * two-argument constructor sets those up.
     */
    protected HYPlayerImp() {
        this.mMedia = null;
    }

    public HYPlayerImp(final HYPlayerInitParam p, boolean isLivePlayer)
    {
        mPlayerInterface = this;

        // Started before getLooper(), which returns null for a thread that is not alive.
        mHandleThread = new HandlerThread("[HY]HYPlayerImp");
        mHandleThread.start();
        mMsgHandler = new Handler(mHandleThread.getLooper()) {
            @Override
            public void handleMessage(Message msg)
            {
                HYPlayerImp.this.handle(msg);
            }
        };

        // Appended to every log line so that player instances can be told apart by hash code.
        mDescription = " [HYPlayerImp@" + hashCode() + "]";

        mMedia = HYMedia.getInstance();
        mInitParam = p;
        // From here on, messages the engine sends to this handler reach handle() on the player's
        // own thread.
        mMedia.addMsgHandler(mMsgHandler);
        mAppId = mMedia.getAppId();

        if (!mInitParam.enableAudioMode) {
            final HYMediaConfig cfg = new HYMediaConfig();
			// Auto mode overwrites the caller's init param in place, and HEVC hardware decoding is
			// always set to the same value as general hardware decoding.
			if (mInitParam.enableDecodeAutoMode) {
                // With local auto decode, the recommendation comes from HYAutoDecodeConfig;
                // otherwise HYMedia is asked. Both receive the requested value as their input.
                if (HYMedia.getInstance().enableAutoDecodeLocal()){
                    p.enableHardwareDecoder = HYAutoDecodeConfig.getRecommendWay(p.enableHardwareDecoder);
                    p.enableHevcHardwareDecoder = p.enableHardwareDecoder;
                }else{
                    p.enableHardwareDecoder = HYMedia.getInstance().queryDecodeMode(p.enableHardwareDecoder);
                    p.enableHevcHardwareDecoder = p.enableHardwareDecoder;
                }
            }

            cfg.setString("description", mDescription);
            // The codec starts as none here; updatePlayerConfig later sends the configured codec
            // type.
            cfg.setString("mime", HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE.getType());
            cfg.setBoolean("is_live_player", isLivePlayer);
            cfg.setBoolean("hardDecode", p.enableHardwareDecoder);
            cfg.setBoolean("textureView", mInitParam.viewType.equals(HYConstant.PlayerViewType.TextureView));
            cfg.setBoolean("hevcHardDecode", p.enableHevcHardwareDecoder);
            cfg.setBoolean("VRMode", mInitParam.renderMode.isVrRenderMode());
            cfg.setBoolean("pluginFilterMode", p.enablePluginFilter);
            cfg.setBoolean("decode_lowdelay_mode", p.enableLowdelayMode);
            // A VR style is passed only when VR render mode is on and a style is given.
            if(mInitParam.renderMode.isVrRenderMode() && mInitParam.vrStyle != null) {
                cfg.setObject("VRStyle", mInitParam.vrStyle);
            }
            // An external surface is used only with EXTERNAL_SURFACE mode and a non-null surface;
            // updatePlayerConfig also reports this mode to the engine under key 130.
            if (mInitParam.renderMode == HYPlayerRenderMode.EXTERNAL_SURFACE && mInitParam.externalSurface != null) {
                cfg.setSurface(mInitParam.externalSurface);
                cfg.setBoolean("externalSurface", true);
            }

            // The error listener's work is posted to mMsgHandler, so the event handler is called
            // on the player thread whatever thread reports the error.
            mMediaPlayer = HYMediaPlayer.create(cfg, new HYMediaPlayer.OnErrorListener() {
                @Override
                public void onError(final HYConstant.LivePlayerError error) {
                    mMsgHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onError:" + error + " listener:" + mRtcEventHandler + mDescription);
                            if(error == HYConstant.LivePlayerError.HARD_DECODE_ERROR || error == HYConstant.LivePlayerError.HARD_HEVC_DECODE_ERROR) {
                                // Hardware decode failures go into static HYAutoDecodeConfig
                                // state, the same class the constructor asks for a recommended
                                // decode way.
                                HYAutoDecodeConfig.setHardDecodeError(true);
                            }
                            if (mRtcEventHandler != null) {
                                // The error's value is used as an index into
                                // HYPlayerVideoDecodeError's declaration order, so the two enums
                                // must keep matching positions.
                                mRtcEventHandler.onVideoDecodeError(HYConstant.HYPlayerVideoDecodeError.values()[error.getValue()]);
                            }
                        }
                    });
                }
            });

            // Runs only in video mode; audio-mode players get no render, size, format or enhance
            // callbacks.
            setMediaPlayerListener();
        }
        YCLog.info(TAG, "create live player param:" + mInitParam + mDescription);
    }

    /**
     * Each listener registered here only posts a runnable to the handler thread, so the event
     * handler is always called there and sees the current mRtcEventHandler.
     */
    void setMediaPlayerListener()
    {
        mMediaPlayer.setRenderListener(new HYMediaPlayer.OnRenderListener() {
            @Override
            public void onRenderStart() {
                mMsgHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        YCLog.info(TAG, "onRenderStart streamId:" + mStreamId + " listener:" + mRtcEventHandler + mDescription);
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onPlayEvent(mPlayerInterface, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START);
                        }
                    }
                });
            }

            @Override
            public void onRenderStop(final long timeoutInterval) {
                mMsgHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        YCLog.info(TAG, "onRenderStop:" + timeoutInterval + " streamId:" + mStreamId + " listener:" + mRtcEventHandler + mDescription);
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onPlayEvent(mPlayerInterface, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_STOP);
                        }
                    }
                });
            }
        });
        mMediaPlayer.setVideoSizeListener(new HYMediaPlayer.OnVideoSizeListener() {
            @Override
            public void onVideoSizeChanged(final int width, final int height) {
                mMsgHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        YCLog.info(TAG, "onVideoSizeChanged streamId:" + mStreamId + " listener:" + mRtcEventHandler + mDescription);
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onVideoSizeChanged(width, height);
                        }
                    }
                });
            }
        });
        mMediaPlayer.setVideoFormatListener(new HYMediaPlayer.OnVideoFormatListener() {
            @Override
            public void onVideoFormatChanged(final MediaFormat format) {
                mMsgHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        YCLog.info(TAG, "onVideoFormatChanged streamId:" + mStreamId + " listener:" + mRtcEventHandler + mDescription);
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onVideoFormatChanged(format);
                        }
                    }
                });
            }
        });
        mMediaPlayer.setVideoEnhanceListener(new HYMediaPlayer.OnVideoEnhanceListener() {
            @Override
            public void onVideoEnhanceError(final int errCode) {
                mMsgHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        YCLog.info(TAG, "onVideoFormatChanged streamId:" + mStreamId + " listener:" + mRtcEventHandler + mDescription);
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onVideoEnhanceError(errCode);
                        }
                    }
                });
            }

            @Override
            public void onVideoEnhanceSupport(final boolean isSupport) {
                mMsgHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        YCLog.info(TAG, "onVideoFormatChanged streamId:" + mStreamId + " listener:" + mRtcEventHandler + mDescription);
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onVideoEnhanceSupport(isSupport);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setPlayerConfig(HYPlayerConfig playerConfig)
    {
        // Before start and before release, the config is stored and fully applied. After start,
        // only the subset in updateConfig is applied. After release without a start, the config is
        // only logged and then dropped.
        if (mIsStart.get() || mIsRelease.get()) {
            YCLog.info(TAG, "setConfig: " + playerConfig.toString() + " streamId:" + mStreamId
                    + " isStart:" + mIsStart.get() + " isRelease:" + mIsRelease.get() + mDescription);

            if (mIsStart.get()) {
                updateConfig(playerConfig);
            }
        } else {
            mPlayerConfig = playerConfig;
            YCLog.info(TAG, "setConfig: " + playerConfig + " streamId:" + mStreamId + mDescription);
            updatePlayerConfig();
        }
    }

    @Override
    public HYPlayerConfig getPlayerConfig()
    {
        return mPlayerConfig;
    }

    @Override
    public void setPlayerEventHandler(final IHYPlayerEventHandler handler)
    {
        YCLog.info(TAG, "setPlayerListener listener:" + handler);
        // The swap is posted so it happens on the handler thread; events already queued before it
        // still go to the previous handler.
        mMsgHandler.post(new Runnable() {
            @Override
            public void run() {
                YCLog.info(TAG, "handle setPlayerListener listener:" + handler);
                mRtcEventHandler = handler;
            }
        });
    }

    @Override
    public void addVideoView(Context context, HYMVideoLayout videoLayout)
    {
        YCLog.info(TAG, "addVideoView streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        // Ignored after release or in audio mode.
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.addVideoLayout(context, videoLayout);
        }
    }

    @Override
    public void addVideoView(Context context, HYMVideoLayout videoLayout, int mainOrSlave)
    {
        YCLog.info(TAG, "addVideoView streamId:" + mStreamId + " isTextureView:" + mainOrSlave + " isRelease:" + mIsRelease.get() + mDescription);
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.addVideoLayout(context, videoLayout, mainOrSlave);
        }
    }

    @Override
    public void enableRender(boolean enable)
    {
        // Expects setPlayerConfig to have run and a media player to exist; the flag is also stored
        // in the current config so that isEnableRender reports it.
        mPlayerConfig.setEnableVideoRender(enable);
        mMediaPlayer.enableVideoRender(enable);
    }

    @Override
    public boolean isEnableRender()
    {
        return mPlayerConfig.isEnableVideoRender();
    }

    @Override
    public boolean setRenderMode(HYPlayerRenderMode mode) {
        YCLog.info(TAG,"setRenderMode mode=" + mode);
        // Works only when the requested mode and the mode given at construction are both VR;
        // otherwise nothing changes and false is returned.
        if(mode.isVrRenderMode() && mInitParam.renderMode.isVrRenderMode() && mMediaPlayer != null){
            switch (mode) {
                // Plain VR clears both flags, while the other two set just one. For example,
                // VR_Asteroid followed by VR_DoubleScreen leaves both flags on.
                case VR:
                    mMediaPlayer.setUseAsteroid(false);
                    mMediaPlayer.setUseDoubleScreen(false);
                    break;
                case VR_DoubleScreen:
                    mMediaPlayer.setUseDoubleScreen(true);
                    break;
                case VR_Asteroid:
                    mMediaPlayer.setUseAsteroid(true);
                    break;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSeiDataListener(HYMediaPlayer.OnSeiDataListener listener) {
        YCLog.info(TAG,"setSeiDataListener listener:"+ listener + mDescription);
        if(mMediaPlayer != null)
            mMediaPlayer.setSeiDataListener(listener);
    }

    @Override
    public void setRotate(float x, float y, float z) {
        if (mMediaPlayer != null)
            mMediaPlayer.setRotate(x, y, z);
    }

    @Override
    public void setScale(float scale) {
        YCLog.info(TAG,"setScale:"+ scale + mDescription);
        if(mMediaPlayer != null)
            mMediaPlayer.setScale(scale);
    }

    @Override
    public void setVideoRenderedPtsListener(HYMediaPlayer.OnVideoRenderedPtsListener listener) {
        YCLog.info(TAG,"setVideoRenderedPtsListener listener:"+ listener + mDescription);
        if(mMediaPlayer != null)
            mMediaPlayer.setVideoRenderedPtsListener(listener);
    }

    @Override
    public void setVideoScaleMode(HYMVideoLayout videoLayout, HYConstant.ScaleMode scaleMode) {
        YCLog.info(TAG,"setVideoScaleMode layout:"+ videoLayout+ " mode:"+ scaleMode + " streamId:" + mStreamId +" isRelease:"+mIsRelease.get() +mDescription);
        if(mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.setVideoScaleMode(videoLayout, scaleMode);
        }
    }

    @Override
    public void removeVideoView(HYMVideoLayout videoLayout)
    {
        YCLog.info(TAG, "removeVideoView streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.removeVideoLayout(videoLayout);
        }
    }

    @Override
    public void getScreenshot(HYMediaPlayer.OnScreenshotListener listener) {
        YCLog.info(TAG, "getScreenshot streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.getScreenshot(listener);
        }
    }

    @Override
    public void removeVideoRenderedPtsListener() {
        YCLog.info(TAG, "removeVideoRenderedPtsListener " + mDescription);
       if (mMediaPlayer != null)
           mMediaPlayer.removeVideoRenderedPtsListener();
    }

    @Override
    public abstract void setStreamConfig(HYStreamConfig streamConfig);

    @Override
    public HYStreamConfig getStreamConfig() {
        return mStreamConfig;
    }

    /**
     * Runs on the handler thread for each message HYMedia delivers. Most cases cast msg.obj to the
     * matching YCMessage type and act only when its stream id matches. Afterwards onHandleMessage
     * gets the same message.
     */
    public void handle(Message msg)
    {
        switch (msg.what) {
            case 123: {
                YCMessage.VideoViewerStatInfo info = (YCMessage.VideoViewerStatInfo)msg.obj;
                if (isMyStreamId(info.streamID) && mRtcEventHandler != null) {
                    mRtcEventHandler.onVideoViewerStat(info.uid, info.statMap, info.streamMap,
                            info.streamName, info.streamHost, info.mBitRate, info.timeInterval, info.streamUrl);
                }
                break;
            }
            case 202: {
                YCMessage.AudioSpeakerInfo info = (YCMessage.AudioSpeakerInfo)msg.obj;
                // Compares mStreamId directly instead of calling isMyStreamId, so a subclass
                // override of that method does not change this case.
                if (mStreamId == info.streamId) {
                    switch (info.state) {
                        case 1: {
                            // Arrival records the speaker uid and sends the stored mute state and
                            // audio level again, so values set before the stream existed take
                            // effect now.
                            mSpeakerId = info.uid;
                            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId,
                                    mMuteAudioStream ? 1 : 0));
                            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetLivePlayerAudioLevel(mStreamId, mSetAudioLevelValue, bSetAudioLevel));

                            HYConstant.LivePlayerPlayEventType eventType = HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_ARRIVE;
                            YCLog.info(TAG, "onPlayEvent:" + eventType + " streamId:" + mStreamId + mDescription);
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onPlayEvent(mPlayerInterface, eventType);
                            }
                            break;
                        }
                        case 2: {
                            HYConstant.LivePlayerPlayEventType eventType = HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_STOP;
                            YCLog.info(TAG, "onPlayEvent:" + eventType + " streamId:" + mStreamId + mDescription);
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onPlayEvent(mPlayerInterface, eventType);
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            }
            case 204: {
                YCMessage.AudioVolumeInfo info = (YCMessage.AudioVolumeInfo)msg.obj;
                if (isMyStreamId(info.streamId) && mRtcEventHandler != null) {
                    mRtcEventHandler.onVoiceRenderVolume(info.uid, info.volume);
                }
                break;
            }
            case 216: {
                YCMessage.AudioRenderVolumeInfo info = (YCMessage.AudioRenderVolumeInfo)msg.obj;
                // Reported together with the speaker uid from the last audio arrival, which is 0
                // until one arrives.
                if (mStreamId == info.streamId) {
                    mSpeakeVolume = info.volume;
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onVoiceRenderVolume(mSpeakerId, mSpeakeVolume);
                    }
                }
                break;
            }
            case 101: {
                YCMessage.VideoLinkInfo linkInfo = (YCMessage.VideoLinkInfo)msg.obj;
                if (mStreamId == linkInfo.streamID) {
                    HYConstant.LivePlayerPlayEventType eventType = HYConstant.LivePlayerPlayEventType.PLAY_EVENT_UNKNOW;
                    // Example: state 1 calls onVideoLinkInfoNotify with ip and port, then
                    // onPlayEvent with STREAM_LINK_CONNECTED. State 16 only calls
                    // onVideoLinkError; being above 3, it gets no play event. Other states above 3
                    // produce nothing.
                    switch (linkInfo.state) {
                        case 0:
                            eventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECT ;
                            break;
                        case 1:
                            eventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECTED ;
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onVideoLinkInfoNotify(linkInfo.ip, linkInfo.port);
                                YCLog.info(TAG, "onVideoLinkInfoNotity Connected, state: " + linkInfo.state + ", ip:" + linkInfo.ip + ", port:" + (int) linkInfo.port);
                            }
                            break;
                        case 2:
                            eventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_DISCONNECTED;
                            break;
                        case 16:
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onVideoLinkError();
                                YCLog.info(TAG, "onVideoLinkInfoNotity ConnectError, state: " + linkInfo.state);
                            }
                            break;
                        case 3:
                            eventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_SERVER_REJECT;
                            break;
                        default:
                            break;
                    }

                    if (mRtcEventHandler != null && linkInfo.state <= 3) {
                        mRtcEventHandler.onPlayEvent(mPlayerInterface, eventType);
                    }
                }

                break;
            }
            case 102: {
                YCMessage.VideoStreamInfo videoStreamInfo = (YCMessage.VideoStreamInfo)msg.obj;
                if (mStreamId == videoStreamInfo.streamId) {
                    HYConstant.LivePlayerPlayEventType eventType = HYConstant.LivePlayerPlayEventType.PLAY_EVENT_UNKNOW;

                    switch (videoStreamInfo.state) {
                        case 1:
                            eventType = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_ARRIVE;
                            YCLog.info(TAG, "onPlayEvent:" + eventType + mDescription);
                            // Metadata is stored before the data-source check, so width and height
                            // are available even if the method returns right after.
                            mMetaDatas = videoStreamInfo.metaDatas;
                            // With no data source the whole method returns here, skipping the
                            // group id, the play event and onHandleMessage for this message.
                            if (mDataSource == null) {
                                return;
                            }
                            mDataSource.setGroupId(videoStreamInfo.userGroupId);
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onPlayEvent(mPlayerInterface, eventType);
                            }
                            break;
                        case 2:
                            eventType = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START;
                            YCLog.info(TAG, "onPlayEvent:" + eventType + mDescription);
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onPlayEvent(mPlayerInterface, eventType);
                            }
                            break;
                        case 3:
                            eventType = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_STOP;
                            YCLog.info(TAG, "onPlayEvent:" + eventType + mDescription);
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onPlayEvent(mPlayerInterface, eventType);
                            }
                            // Clearing makes getVideoWidth and getVideoHeight return 0 until the
                            // next video arrival.
                            mMetaDatas = null;
                            break;
                        case 4:
                            // Only the broken-stream event is reported; falling into default adds
                            // nothing.
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onPlayEvent(mPlayerInterface, HYConstant.LivePlayerPlayEventType.STREAM_BROKEN_NOTIFY);
                            }
                        default:
                            break;
                    }
                }
                break;
            }
            case 103: {
                YCMessage.VideoRenderInfo info = (YCMessage.VideoRenderInfo)msg.obj;
                if (mStreamId == info.streamId) {
                    switch (info.state) {
                        case 0: {
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onRemoteVideoStateChanged(mStreamName, 4, 0, 0);
                            }
                            break;
                        }
                        case 1:
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onPlayEvent(mPlayerInterface, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_STOP);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;
            }
            case 825: {
                YCMessage.OnAudioFirstRender info = (YCMessage.OnAudioFirstRender)msg.obj;
                if (mStreamId == info.streamId && mRtcEventHandler != null) {
                    mRtcEventHandler.onAudioFirstRender(info.stamp);
                }
                break;
            }
            case 129: {
                YCMessage.VideoMetaDataInfo metaDataInfo = (YCMessage.VideoMetaDataInfo)msg.obj;
                // Metadata, transit-time and frame-stability messages (129, 807 and 824) have no
                // stream check, so they are forwarded for any stream.
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onMetadataReceived(metaDataInfo.metaDatas);
                }
                break;
            }
            case 400: {
                YCMessage.VideoNoHardDecodeInfo decodeInfo = (YCMessage.VideoNoHardDecodeInfo)msg.obj;
                if (isMyStreamId(decodeInfo.streamId) && mRtcEventHandler != null) {
                    // Codec type 2002 selects the HEVC error variants; within each pair, the
                    // hardware flag picks the hard or soft variant.
                    if (decodeInfo.codecType == 2002) {
                        if (decodeInfo.hwHevcDecode) {
                            mRtcEventHandler.onVideoDecodeError(HYConstant.HYPlayerVideoDecodeError.HARD_HEVC_DECODE_NOSUPPORT);
                        }else {
                            mRtcEventHandler.onVideoDecodeError(HYConstant.HYPlayerVideoDecodeError.SOFT_HEVC_DECODE_NOSUPPORT);
                        }
                    } else {
                        if (decodeInfo.hwDecode) {
                            mRtcEventHandler.onVideoDecodeError(HYConstant.HYPlayerVideoDecodeError.HARD_DECODE_NOSUPPORT);
                        } else {
                            mRtcEventHandler.onVideoDecodeError(HYConstant.HYPlayerVideoDecodeError.SOFT_DECODE_NOSUPPORT);
                        }
                    }
                }
                break;
            }
            case 405: {
                YCMessage.CodeTypeInfo codeInfo = (YCMessage.CodeTypeInfo)msg.obj;
                // Filtered by the speaker uid recorded on audio arrival rather than by stream id.
                if (mSpeakerId == codeInfo.uid && mRtcEventHandler != null) {
                    mRtcEventHandler.onVideoCodeType(codeInfo.codeType);
                }
                break;
            }
            case 504: {
                YCMessage.PlayStreamStatus playStreamStatus = (YCMessage.PlayStreamStatus) msg.obj;
                if (mStreamId == playStreamStatus.streamId) {
                    YCLog.info(TAG, "onRemotePlayStateChange streamId " + playStreamStatus.streamId + ", type " + playStreamStatus.type + ", status " + playStreamStatus.status);
                    // For audio, status 4 maps to state 2, and status 5 reports state 3 and then 4
                    // in that order. For video, status 5 reports only state 3.
                    if (mRtcEventHandler != null) {
                        if (playStreamStatus.type == 0) { // audio
                            if (playStreamStatus.status == 4) {
                                mRtcEventHandler.onRemoteAudioStateChanged(mStreamName, 2, 0, 0);
                            } else if (playStreamStatus.status == 5) {
                                mRtcEventHandler.onRemoteAudioStateChanged(mStreamName, 3, 0, 0);
                                mRtcEventHandler.onRemoteAudioStateChanged(mStreamName, 4, 0, 0);
                            }
                        } else if (playStreamStatus.type == 1) { // video
                            if (playStreamStatus.status == 4) {
                                mRtcEventHandler.onRemoteVideoStateChanged(mStreamName, 2, 0, 0);
                            } else if (playStreamStatus.status == 5) {
                                mRtcEventHandler.onRemoteVideoStateChanged(mStreamName, 3, 0, 0);
                            }
                        }
                    }
                }
                break;
            }
            case 801: {
                YCMessage.VideoStageTime stageTime = (YCMessage.VideoStageTime) msg.obj;
                if (isMyStreamId(stageTime.streamId) && mRtcEventHandler != null) {
                    mRtcEventHandler.onVideoStageTime(stageTime.videoStage, stageTime.timestamp);
                }
                break;
            }
            case 1251: {
                YCMessage.HYNetworkStatus networkStatus = (YCMessage.HYNetworkStatus) msg.obj;
                if (isMyStreamId(networkStatus.streamId) && mRtcEventHandler != null) {
                    mRtcEventHandler.onNetworkStatus(networkStatus.isBad, networkStatus.rtt, networkStatus.lossRate);
                }
                break;
            }
            case 806: {
                YCMessage.MixAudioVolume mixAudioVolume = (YCMessage.MixAudioVolume) msg.obj;
                if (isMyStreamId(mixAudioVolume.streamId) && mRtcEventHandler != null) {
                    mRtcEventHandler.onMixAudioVolume(mixAudioVolume.mpUidsVolume);
                }
                break;
            }
            case 807: {
                YCMessage.TransTimeInfo transTimeInfo = (YCMessage.TransTimeInfo) msg.obj;
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onTransTimeInfo(transTimeInfo.frameId, transTimeInfo.timeInfos);
                }
                break;
            }
            case 824: {
                YCMessage.RecvFrameStableInfo recvFrameStableInfo = (YCMessage.RecvFrameStableInfo) msg.obj;
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onRecvFrameStableInfo(mPlayerInterface, recvFrameStableInfo.duration, recvFrameStableInfo.avgRecvFrame, recvFrameStableInfo.stable);
                }
                break;
            }
            case 1103: {
                YCMessage.RecorderStatus recorderStatus = (YCMessage.RecorderStatus)msg.obj;
                if (mStreamId == recorderStatus.streamId) {
                    if (mRtcEventHandler != null)
                        mRtcEventHandler.onRecorderStatus(recorderStatus.level, recorderStatus.status, recorderStatus.param1, recorderStatus.param2);
                }
                break;
            }
            case 1104: {
                YCMessage.RecorderRecord recorderRecord = (YCMessage.RecorderRecord)msg.obj;
                if (mStreamId == recorderRecord.streamId) {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onRecorderRecord(recorderRecord.status, recorderRecord.path, recorderRecord.duration);
                    }
                }
                break;
            }
            case 1300: {
                YCMessage.OnStreamRecvFrameCount streamRecvFrameCount = (YCMessage.OnStreamRecvFrameCount) msg.obj;
                if (mStreamId == streamRecvFrameCount.streamId) {
                    // Feeds the receive frame count into static HYAutoDecodeConfig, which is not
                    // scoped to this instance.
                    HYAutoDecodeConfig.setReceiveFrames(streamRecvFrameCount.videoFrameRecvCount);
                }
                break;
            }
            case 110: {
                YCMessage.VideoDecodeSlowInfo decodeSlowInfo = (YCMessage.VideoDecodeSlowInfo) msg.obj;
                if (isMyStreamId(decodeSlowInfo.streamId) && mRtcEventHandler != null) {
                    mRtcEventHandler.onVideoDecodeSlowNotify(decodeSlowInfo.bitRate, decodeSlowInfo.frameRate, decodeSlowInfo.decodeRate, decodeSlowInfo.width, decodeSlowInfo.height);
                }
                break;
            }
            case 108: {
                YCMessage.VideoMetaInfo videoMetaInfo = (YCMessage.VideoMetaInfo) msg.obj;
                if (isMyStreamId(videoMetaInfo.streamId) && mRtcEventHandler != null) {
                    mRtcEventHandler.onVideoMetaInfoNotify(videoMetaInfo.bitRate, videoMetaInfo.frameRate);
                }
                break;
            }
            case 130: {
                YCMessage.VideoDecoderInfo decoderInfo = (YCMessage.VideoDecoderInfo) msg.obj;
                // Logged for every stream but recorded only for this one.
                YCLog.info(TAG, "onVideoDecoderInfo type:" + decoderInfo.type);
                if (mStreamId == decoderInfo.streamId) {
                    HYAutoDecodeConfig.setDecoderType(decoderInfo.type);
                }
                break;
            }
            case 111: {
                YCMessage.VideoFrameLossInfo videoFrameLossInfo = (YCMessage.VideoFrameLossInfo) msg.obj;
                if (isMyStreamId(videoFrameLossInfo.streamId) && mRtcEventHandler != null) {
                    mRtcEventHandler.onVideoFrameLossNotify(videoFrameLossInfo.duration, videoFrameLossInfo.frameRate, videoFrameLossInfo.playCnt,
                            videoFrameLossInfo.netLossCnt, videoFrameLossInfo.discardCnt, videoFrameLossInfo.rawFrameEmptyCnt);
                }
                break;
            }
            case 109: {
                YCMessage.NoVideoInfo noVideoInfo = (YCMessage.NoVideoInfo) msg.obj;
                if (isMyStreamId(noVideoInfo.streamId) && mRtcEventHandler != null) {
                    mRtcEventHandler.onNoVideoInfo(noVideoInfo.reason);
                }
                break;
            }
            case 605: {
                YCMessage.DecodedVideoData videoData = (YCMessage.DecodedVideoData)msg.obj;
                if (isMyStreamId(videoData.streamId)) {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onDecodedVideoData(videoData);
                    }
                    // release follows the callback on the same thread, so the object is released
                    // as soon as the callback returns; data for other streams is not released
                    // here.
                    videoData.release();
                }
                break;
            }
            case 606: {
                YCMessage.DecodedAudioData audioData = (YCMessage.DecodedAudioData)msg.obj;
                if (isMyStreamId(audioData.streamId)) {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onDecodedAudioData(audioData.sampleRate, audioData.channels, audioData.bitsPerSample, audioData.data);
                    }
                    audioData.release();
                }
                break;
            }
            default:
                break;
        }

        // Subclass hook. It receives every message, including ones no case above matched, except
        // when the video-arrive case returns early.
        onHandleMessage(msg);
    }

    /**
     * Empty by default; subclasses override it to handle further message codes.
     */
    protected void onHandleMessage(Message msg)
    {
    }

    @Override
    public void setAudioLevel(int level, boolean bopen) {
        YCLog.info(TAG,"setLivePlayerAudioLevel level:"+level + " bOpen:" + bopen + mDescription);
        // Only stores the values; the audio-arrive case in handle() sends them when the stream
        // appears.
        mSetAudioLevelValue = level;
        bSetAudioLevel = bopen;
    }

    private class PlayModeParam {
        public long uid;
        public int audioMinBuffer;
        public int videoMinBuffer;
        public int loginModle;
    }

    /**
     * Overridable, but only some cases in handle() use it; the others compare mStreamId directly.
     */
    protected boolean isMyStreamId(long streamId) {
        return this.mStreamId == streamId;
    }

    @Override
    public void updateAppConfig(Map<Integer, Integer> param) {
        YCLog.info(TAG, "updateAppConfig: " + param + " streamId:" + mStreamId);

        // Sent as app-level configs keyed by mAppId, with no stream id attached.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, param));
    }

    // Splits at commas; a piece that starts with a comma is kept whole with the rest of the string.
    private List<String> stringToList(String strs) {
        List<String> list = new ArrayList<>();
        while (strs.length() > 0) {
            int index = strs.indexOf(",");
            if (index <= 0) {
                list.add(strs);
                break;
            }
            list.add(strs.substring(0, index));
            strs = strs.substring(index + 1);
        }
        return list;
    }

    /**
     * Full apply used before start, in this order: app-level buffer, low-delay and surface
     * settings, the media config with the codec, recorder settings, then per-stream
     * decoded-callback flags.
     */
    protected void updatePlayerConfig() {
        Map<Integer, Integer> param = new HashMap<>();
        // The video minimum buffer goes under key 106 and the audio minimum buffer under key 202;
        // updateConfig uses the same keys.
        param.put(106, mPlayerConfig.getVideoMinBuffer());
        param.put(202, mPlayerConfig.getAudioMinBuffer());
        param.put(1500, mPlayerConfig.isEnableDecoderLowDelayMode() ? 1:0);
        param.put(130, mInitParam.renderMode == HYPlayerRenderMode.EXTERNAL_SURFACE ? 1:0);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, param));

        // Skipped in audio mode, where no media player exists.
        if (mMediaPlayer != null) {
            HYMediaConfig cfg = new HYMediaConfig();
            cfg.setString("mime", mPlayerConfig.getCodecType().getType());
            cfg.setBoolean("resetHardDecoderIfSizeChanged", mPlayerConfig.isReSetDecoderIfSizeChanged());
            cfg.setBoolean("decode_lowdelay_mode", mPlayerConfig.isEnableDecoderLowDelayMode());
            mMediaPlayer.updateMediaConfig(cfg);
            mMediaPlayer.enableVideoRender(mPlayerConfig.isEnableVideoRender());
        }

        // Recorder configs are sent only when a cache directory is set.
        if (!TextUtils.isEmpty(mPlayerConfig.getRecorderCacheDir()))
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetRecorderConfigs(mPlayerConfig.getRecorderCacheDir(), mPlayerConfig.getMaxRecordSeconds(), mStreamId));

        // Stream configs need a stream id, so they are skipped while mStreamId is 0; keys 1211 and
        // 1212 both take the same decoded-callback flag.
        if (mStreamId != 0) {
            Map<Integer, Integer> config = new HashMap<>();
            config.put(1211, mPlayerConfig.isDecodedCallback() ? 1 : 0);
            config.put(1212, mPlayerConfig.isDecodedCallback() ? 1 : 0);
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, config, mStreamId));
        }
    }
    /**
     * Not called in this class; the flag it sets drives setPlayerConfig and isPlaying.
     */
    void updatePlayFlag(boolean isStart) {
        mIsStart.set(isStart);
    }

    /**
     * Subset applied after start: buffers, the render flag and the decoded-callback flags. Codec,
     * low-delay, external-surface and recorder settings are not sent again.
     */
    private void updateConfig(HYPlayerConfig playerConfig) {
        YCLog.info(TAG, "updateConfig: " + playerConfig + " streamId:" + mStreamId + mDescription);

        mPlayerConfig = playerConfig;
        Map<Integer, Integer> param = new HashMap<>();
        param.put(106, mPlayerConfig.getVideoMinBuffer());
        param.put(202, mPlayerConfig.getAudioMinBuffer());
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, param));

        if (mMediaPlayer != null) {
            mMediaPlayer.enableVideoRender(mPlayerConfig.isEnableVideoRender());
        }
        if (mStreamId != 0) {
            Map<Integer, Integer> config = new HashMap<>();
            config.put(1211, mPlayerConfig.isDecodedCallback() ? 1 : 0);
            config.put(1212, mPlayerConfig.isDecodedCallback() ? 1 : 0);
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, config, mStreamId));
        }
    }

    @Override
    public long getStreamId() {
        return this.mStreamId;
    }
    public long getSpeakerId() {return this.mSpeakerId;}
    public String getStreamName() {
        return this.mStreamName;
    }
    @Override
    public boolean isPlaying() {
        return mIsStart.get();
    }
    @Override
    public long getRecordCatchDuration() {
        YCMediaRequest.YCGetRecordParams recordParams = new YCMediaRequest.YCGetRecordParams(mStreamId, YCMediaRequest.YCGetRecordParams.ParamsType.E_VOD_GET_CATCH_DURATION);
        // requestMethod fills in the request object, and the duration is read back from it
        // afterwards.
        HYMedia.getInstance().requestMethod(recordParams);
        return recordParams.getParam();
    }
    @Override
    public int[] getVideoPosition(){
        // Returns null in audio mode.
        if(mMediaPlayer != null)
            return  mMediaPlayer.getVideoPosition();
        YCLog.info(TAG, "getVideoPosition failed, mMediaPlayer is null");
        return null;
    }

    public long getVideoRenderPts() {
        // Returns 0 when there is no stream. With hardware decoding and a media player, the PTS
        // comes from the player; otherwise it comes from HYMedia for this stream id.
        if (mStreamId == 0) {
            YCLog.error(TAG, "getVideoRenderPts with invalid streamId, " + mDescription);
            return 0;
        }
        if (mInitParam.enableHardwareDecoder && mMediaPlayer != null) {
            return mMediaPlayer.getRendrPTS();
        }
        return mMedia.getVideoRenderPts(mStreamId);
    }

    @Override
    public int getVideoWidth() {
        if (mMetaDatas != null && mMetaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) != null)
        {
            // Example: a stored value of (1280 << 16) | 720 = 83886800 gives a width of (83886800
            // >> 16) & 0xffff = 1280.
            return ((mMetaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION)) >> 16) & 0xffff;
        }
        else
        {
            return 0;
        }
    }

    @Override
    public int getVideoHeight() {
        if (mMetaDatas != null && mMetaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) != null)
        {
            // The same packed value from the width example gives 83886800 & 0xffff = 720.
            return ((mMetaDatas.get((byte) YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION)) & 0xffff);
        }
        else
        {
            return 0;
        }
    }
    @Override
    public void adjustRenderVolume(int value) {
        YCLog.info(TAG,"adjustRenderVolume:" + value);
        // Goes to HYMedia without a stream id, so it is not scoped to this player.
        HYMedia.getInstance().SetVirtualSpeakerVolume(value);
    }

    @Override
    public void enableEnhance(boolean enableEnhance) {
        YCLog.info(TAG, "enableEnhance enable:" + enableEnhance + ", " + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.enableEnhance(enableEnhance);
        }
    }

    @Override
    public boolean checkIsEnhance() {
        // Returns false in audio mode.
        return (mMediaPlayer != null && mMediaPlayer.checkIsEnhance());
    }
    @Override
    public int getSpeakerVolume() {
        return this.mSpeakeVolume;
    }
    @Override
    public void release()
    {
        YCLog.info(TAG, "release player streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);

        // Later calls return here, so teardown runs once; the flag is set before stop() so that
        // view calls made meanwhile are ignored.
        if (mIsRelease.get()) {
            return;
        }
        mIsRelease.set(true);
        stop();

        // The handler is unregistered before the player is released and the thread quits, so the
        // engine stops queueing messages first.
        mMedia.removeMsgHandler(mMsgHandler);

        if (mMediaPlayer != null)
            mMediaPlayer.release();

        // quit() discards messages still queued, so posted callbacks that have not run yet never
        // run.
        mHandleThread.quit();
    }

    @Override
    public abstract int start(String streamName, HYConstant.LINK_MIC_TYPE eLinkMicType, String param);

    @Override
    public abstract int start(String streamName);

    @Override
    public abstract void stop();

    @Override
    public void mute(boolean mute) {
        YCLog.info(TAG, "setMute with StreamId: " + mStreamId + " mute: " + mute + mDescription);

        mMuteAudioStream = mute;
        // Sent right away and also kept, because the audio-arrive case sends it again.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId, mute ? 1 : 0));
    }
    @Override
    public boolean isMuted() {
        return mMuteAudioStream;
    }

    @Override
    public void setVoiceVolume(int volume) {
        YCLog.info(TAG, "setVoiceVolume, volume:  " + volume + mDescription);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetVoiceVolume(mStreamId, volume));
    }

    @Override
    public void startRecord(long beginTime, long beginOffset, String recordPath) {
        // Recording needs a render position; with no stream, or a PTS of 0, nothing is requested.
        long renderPts = getVideoRenderPts();
        YCLog.info(TAG, "startRecord StreamId: " + mStreamId + " videoRenderPts: " + renderPts + mDescription);
        if (renderPts == 0) {
            return;
        }
        // Each int cast keeps only the low 32 bits of its long value.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartRecord((int)renderPts, (int)beginTime, (int)beginOffset, recordPath, mStreamId));
    }

    @Override
    public void setMonitorListener(HYMediaPlayer.OnMonitorListener listener) {
        YCLog.info(TAG, "setMonitorListener listener:" + listener + mDescription);
        if(mMediaPlayer != null)
            mMediaPlayer.setMonitorListener(listener);
    }

    @Override
    public void setBusinessBeginTime(long timeStamp) {
        mBussinessBeginTime = timeStamp;
        // Stored and sent at once with the current stream id, which is 0 until a stream id is set.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnBusinessBegin(true, mBussinessBeginTime, mStreamId));

        YCLog.info(TAG, "setBusinessBeginTime:" + timeStamp);
    }

    /**
     * Chooses the GPU render hard decoder staff for GPURENDER, the simplified one otherwise.
     ***/
    @Override
    public void setHardDecoderStaff(HYConstant.HardDecoderStaffMode type)
    {
        // The choice goes through a static call on VideoDecoderCenter, so it is not tied to this
        // player instance.
        VideoDecoderCenter.HardDecoderStaffVersion v = VideoDecoderCenter.HardDecoderStaffVersion.SIMPLIFIED;
        if (type == HYConstant.HardDecoderStaffMode.GPURENDER) {
            v = VideoDecoderCenter.HardDecoderStaffVersion.GPURENDER;
        }
        VideoDecoderCenter.ChooseHardDecoderStaff(v);
    }

    @Override
    public boolean setLoudspeakerStatus(HYConstant.AudioLoudspeakerStatusStrategy status) {
        YCLog.info(TAG, "setLoudspeakerStatus: " + status.getValue());
        // Delegated to HYMedia with no stream id attached.
        return HYMedia.getInstance().setLoudspeakerStatus(status);
    }

    @Override
    public boolean addFilter(HYPluginFilter filter) {
        YCLog.info(TAG, "addFilter");
        // Filters are registered through HYMedia with no stream id attached.
        return HYMedia.getInstance().addPluginFilter(filter);
    }

    @Override
    public boolean removeFilter(HYPluginFilter filter){
        YCLog.info(TAG, "removeFilter");
        // Removal also goes through HYMedia and returns its result unchanged.
        return HYMedia.getInstance().removePluginFilter(filter);
    }
}
