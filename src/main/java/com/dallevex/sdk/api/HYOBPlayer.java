/*
 * Plays a multi-stream live view by sending requests to the shared HYMedia singleton and reacting
 * to the messages it posts back. The constructor starts a dedicated HandlerThread and registers
 * its Handler with HYMedia, so handle() and the callbacks posted from other methods run on that
 * one thread. Unless audio mode is requested, it also creates an HYOBMediaPlayer whose error and
 * render callbacks are reposted onto the same thread before they reach the listener. startPlay
 * reads mConfig, so setConfig, which also runs init, has to come first. stopPlay undoes a start,
 * and release stops playback, tears the player down and only acts on its first call.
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
import com.dallevex.sdk.live.video.harddecode.HYOBMediaPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implements the HYLivePlayer contract and reports its type as OB_PLAYER. The package-private
 * overrides, such as setStreamId and startMediaPlayer, are methods the base type declares.
 */
public class HYOBPlayer extends HYLivePlayer {
    private final static String TAG = "HYSDK/" + HYOBPlayer.class.getSimpleName();
    /**
     * Key under which startPlay writes the current mute flag, as "1" or "0", into the stream's
     * string map before it sends the start request.
     */
    private final String tagMute = "mute";
    private final String tagFadein = "fadein";

    /**
     * Process-wide media engine. Every request goes through requestMethod, and stream events come
     * back as Messages to the handler registered with it.
     */
    private final HYMedia mMedia;
    /**
     * Set once by release and never cleared. While it is set, view, screenshot and scale-mode
     * calls do nothing, and setConfig and startPlay refuse to run.
     */
    private AtomicBoolean mIsRelease = new AtomicBoolean(false);
    /**
     * True from a successful startPlay or startPlayLinkMic until stopPlay. While it is true,
     * setConfig and both start methods return early, and bindAudioStream only acts while it is
     * true.
     */
    private AtomicBoolean mIsStart = new AtomicBoolean(false);

    /**
     * Read from HYMedia at construction and sent with every config request, so it identifies the
     * app to the engine.
     */
    private int mAppId = 0;
    private long mUserGroupId;
    /**
     * Stored by setSid and only passed on in the start request that startPlayLinkMic sends.
     */
    private long mSid = 0;

    /**
     * Main stream id. It stays zero until init obtains one for non-private stream types or
     * startPlayLinkMic generates one from the stream name. A zero value makes getVideoRenderPts
     * return 0, makes switchStream and the auto-bitrate update return early, and stops setMute
     * from sending anything.
     */
    private long mStreamId = 0;
    /**
     * Uid taken from an audio-arrival message. handle matches codec-type messages against this uid
     * rather than against a stream id.
     */
    private long mSpeakerId;
    private String mStreamName = "";
    /**
     * Copied from the config in init, or forced to HY_PRIVATE by startPlayLinkMic. stopPlay uses
     * it to choose which teardown requests to send.
     */
    private HYConstant.STREAM_MODE_TYPE mStreamType = HYConstant.STREAM_MODE_TYPE.UNKNOWN_STREAM;

    /**
     * Only logged, and sent as the play url in the start request.
     */
    private String mPlayUrl = "";
    private HYLivePlayerConfig mConfig;
    private HYPlayerInitParam mInitParam;
    /**
     * Null when enableAudioMode is set, so most callers check it first. In handle, the mDataSource
     * null check serves the same purpose, because mDataSource is only created when this player
     * exists.
     */
    private HYOBMediaPlayer mMediaPlayer;

    /**
     * Last value given to setMute. startPlay reads it into the start map, and the audio-arrival
     * handler resends it, so a mute set before any audio arrives still takes effect.
     */
    private boolean mMuteAudioStream;
    /**
     * Zero means no value was set. init sends YCSetOnUiBegin only when this is non-zero, so
     * setOnUiBegin has to be called before setConfig to have any effect.
     */
    private long mUIBeginTime = 0;
    private HYConstant.LINK_MIC_TYPE mType = HYConstant.LINK_MIC_TYPE.LINK_MIC_STANDARD;

    /**
     * Ids of streams being switched to. They count as this player's streams in isMyStreamId, so
     * their events reach the listener. A successful switch prunes the set down to the chosen id.
     */
    private Set<Long> mBackupStreamIds = new HashSet<>();
    /**
     * Grid cell index mapped to stream id, where index = row * columns + column. With 3 columns,
     * row 1 column 2 is cell 5. While this map is non-empty, render-stop events are not forwarded.
     */
    private Map<Integer, Long> mOBGridStreamIds = new HashMap<>();
    /**
     * Stream id mapped to stream type, for pulled streams that are not grid cells, such as a
     * background stream. setMute sends its requests to these ids.
     */
    private Map<Long, YCMessage.OBStreamType> mNoneGridStreams = new HashMap<>();
    /**
     * Records one-shot events that were already reported: a key's presence means its event was
     * sent. init clears the whole map, and some stop events remove their matching start key so the
     * next start is reported again.
     */
    private Map<HYConstant.LivePlayerPlayEventType, Integer> mPlayEventMap = new HashMap<>();

    /**
     * Data source for the main stream. It is created only when playback starts and the media
     * player exists, and stays null before that.
     */
    private HYMDataSource mDataSource;
    /**
     * Assigned only inside a runnable posted to the handler thread, the same thread that reads it
     * in handle and in the player callbacks.
     */
    private HYLivePlayerListenerAdapter mPlayListener;
    /**
     * Metadata from the first video frame. The resolution entry packs width into the high 16 bits
     * and height into the low 16 bits. It is set on stream arrival and cleared on stream stop.
     */
    private Map<Byte, Integer> mMetaDatas;

    private HandlerThread mHandleThread;
    private Handler mMsgHandler;

    /**
     * Holds this object's hashCode and is appended to log lines to tell several player instances
     * apart.
     */
    private String mDescription;
    private String mAppSysName;

    // 初始位置与缩放
    public float initialX = 0;
    /**
     * These three values are sent with YCStartOBStream. transformOBPlayer overwrites them, so a
     * later start uses the last transform.
     */
    public float initialY = 0;
    public float initialScale = 1;


    /**
     * The thread is started first because the Handler needs its Looper, and the player callbacks
     * below post to that Handler. Registering the Handler with HYMedia is what routes engine
     * messages into handle(). In audio mode no media player is created, so the video pass-through
     * methods do nothing.
     */
    public HYOBPlayer(HYPlayerInitParam initParam) {
        mHandleThread = new HandlerThread("[HY]OBPlayer");
        mHandleThread.start();

        mMsgHandler = new Handler(mHandleThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Every engine message for every stream arrives here, and handle filters out the
                // ones that belong to other players.
                HYOBPlayer.this.handle(msg);
            }
        };

        mDescription = " [HYOBPlayer@" + this.hashCode() + "]";
        mMedia = HYMedia.getInstance();
        mInitParam = initParam;
        // From this point HYMedia can deliver messages; release() removes the Handler again.
        mMedia.addMsgHandler(mMsgHandler);
        mAppId = mMedia.getAppId();

        if (!initParam.enableAudioMode) {
            HYMediaConfig mediaConfig = new HYMediaConfig();
            mediaConfig.setString("description", mDescription);
            // The mime type starts as none; init replaces it with the config's codec through
            // updateMediaConfig.
            mediaConfig.setString("mime", HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE.getType());
            mediaConfig.setBoolean("hardDecode", initParam.enableHardwareDecoder);
            // True only when the requested view type is TextureView; any other view type gives
            // false.
            mediaConfig.setBoolean("textureView", initParam.viewType.equals(HYConstant.PlayerViewType.TextureView));
            mediaConfig.setBoolean("hevcHardDecode", initParam.enableHevcHardwareDecoder);
            mediaConfig.setBoolean("VRMode", initParam.enableVRMode);

            // VRStyle is set only in VR mode. init uses the same guard before it sends the style
            // value.
            if (initParam.enableVRMode) {
                mediaConfig.setObject("VRStyle", initParam.vrStyle);
            }

            // When an external surface is given, the player is told about it through both the
            // surface and a boolean flag.
            if (initParam.externalSurface != null) {
                mediaConfig.setSurface(initParam.externalSurface);
                mediaConfig.setBoolean("externalSurface", true);
            }

            mMediaPlayer = HYOBMediaPlayer.create(mediaConfig, new HYMediaPlayer.OnErrorListener() {
                @Override
                public void onError(final HYConstant.LivePlayerError error) {
                    // The error is reposted onto the handler thread, so the listener field is read
                    // and invoked on the thread that assigns it.
                    mMsgHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onError:" + error + " listener:" + mPlayListener + mDescription);
                            if (mPlayListener != null) {
                                mPlayListener.onError(HYOBPlayer.this, error);
                            }
                        }
                    });
                }
            });

            mMediaPlayer.setRenderListener(new HYMediaPlayer.OnRenderListener() {
                @Override
                public void onRenderStart() {
                    mMsgHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onRenderStart streamId:" + mStreamId + " listener:" + mPlayListener + mDescription);
                            // VIDEO_RENDER_START is reported only once, until a render stop or
                            // init removes its key from the event map.
                            if (mPlayListener != null && !mPlayEventMap.containsKey(HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START)) {
                                mPlayEventMap.put(HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START, 1);
                                mPlayListener.onPlayEvent(HYOBPlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START);
                            }
                        }
                    });
                }

                @Override
                public void onRenderStop(final long intervalTime) {
                    mMsgHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onRenderStop:" + intervalTime + " streamId:" + mStreamId + " listener:" + mPlayListener + mDescription);
                            // The stop is forwarded only while no grid cell is registered. With
                            // grid streams present, nothing is reported and the start key stays,
                            // so later render starts are not reported again.
                            if (mPlayListener != null && mOBGridStreamIds.size() == 0) {
                                // Removing the key lets the next render start be reported again.
                                mPlayEventMap.remove(HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START);
                                mPlayListener.onPlayEvent(HYOBPlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_STOP);
                            }
                        }
                    });
                }
            });

        }

        YCLog.info(TAG, "create live player param:" + initParam + mDescription);
    }

    @Override
    long getStreamId() {
        return mStreamId;
    }

    @Override
    void setStreamId(long streamId) {
        mStreamId = streamId;
    }

    @Override
    public String getStreamName() {
        return mStreamName;
    }

    @Override
    void setStreamName(String streamName) {
        mStreamName = streamName;
    }

    @Override
    void setAppSysName(String appSysName) {
        mAppSysName = appSysName;
    }

    @Override
    public long getSpeakerId() {
        return mSpeakerId;
    }

    @Override
    public void setSid(long sid) {
        mSid = sid;
    }

    /**
     * Static factory that does the same as the constructor: it starts the handler thread and
     * registers with HYMedia.
     */
    public static HYOBPlayer create(HYPlayerInitParam initParam) {
        return new HYOBPlayer(initParam);
    }

    /**
     * Linear search by value. It returns 0 when no cell holds the id, which is also the index of
     * the cell at row 0, column 0. A caller that must tell the two apart checks containsValue
     * first, as the close-stream handler does.
     */
    private Integer getGridIndex(long streamId) {
        for (Map.Entry<Integer, Long> entry : mOBGridStreamIds.entrySet()) {
            // The Long value is unboxed here, so ids are compared numerically and not by
            // reference.
            if (entry.getValue() == streamId) {
                return entry.getKey();
            }
        }
        return 0;
    }

    /**
     * Finds the first non-grid stream of the given type. A result of 0L means none, and handle
     * tests it against 0 before using it.
     */
    private Long getNoneGridStreamIdFromType(YCMessage.OBStreamType type) {
        for (Map.Entry<Long, YCMessage.OBStreamType> entry : mNoneGridStreams.entrySet()) {
            if (entry.getValue() == type) {
                return entry.getKey();
            }
        }
        return 0L;
    }

    /**
     * Runs on the caller's thread from setConfig. For non-private stream types it first obtains
     * the main stream id and sends the per-stream settings. It then sends the engine-wide buffer
     * and login settings and updates the media player's codec.
     */
    private void init() {
        // For HY_PRIVATE the stream id comes from startPlayLinkMic, so no id and no per-stream
        // settings are requested here.
        if (mConfig.getStreamType() != HYConstant.STREAM_MODE_TYPE.HY_PRIVATE) {
            // The config holds the rate divided by 1000, and it is scaled up here: a coderate of
            // 2000 is sent as 2000000. The switch-result handler divides reported rates by 1000
            // before storing them back.
            mStreamId = mMedia.getStreamID(mConfig.getStreamType().getType(), mConfig.getAnchorUid(),
                    mConfig.getCoderate() * 1000, mConfig.getMap());
            // Per-stream settings sent with YCSetStreamConfigs. Each flag from the init params or
            // the config becomes 1 or 0.
            Map<Integer, Integer> otherConfigMap = new HashMap<>();
            otherConfigMap.put(123, mInitParam.enableHardwareDecoder ? 1 : 0);
            otherConfigMap.put(126, mInitParam.enableHevcHardwareDecoder ? 1 : 0);
            otherConfigMap.put(1501, mConfig.isForceIpv6() ? 1 : 0);
            otherConfigMap.put(128, mInitParam.enableVRMode ? 1 : 0);
            if (mInitParam.enableVRMode && mInitParam.vrStyle != null) {
                otherConfigMap.put(129, mInitParam.vrStyle.getValue());
            }
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, otherConfigMap, mStreamId));

            // Sent only when setOnUiBegin stored a time before this call.
            if (mUIBeginTime != 0) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnUiBegin(true, mUIBeginTime, mStreamId));
            }
        }

        mStreamType = mConfig.getStreamType();
        // Engine-wide settings: YCSetConfigs carries only the app id, not a stream id.
        Map<Integer, Integer> map = new HashMap<>();
        map.put(106, mConfig.getVideoMinBuffer());
        map.put(202, mConfig.getAudioMinBuffer());
        map.put(0, mConfig.getLoginModel());
        map.put(111, mConfig.isAutoSubscribe() ? 1 : 0);
        map.put(1500, mConfig.isEnableDecoderLowDelayMode() ? 1 : 0);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, map));
        // Reconfigures the existing player to the config's codec and reset policy, and turns
        // rendering on or off.
        if (mMediaPlayer != null) {
            HYMediaConfig mediaConfig = new HYMediaConfig();
            mediaConfig.setString("mime", mConfig.getCodecType().getType());
            mediaConfig.setBoolean("resetHardDecoderIfSizeChanged", mConfig.isReSetDecoderIfSizeChanged());
            mMediaPlayer.updateMediaConfig(mediaConfig);
            mMediaPlayer.enableVideoRender(mConfig.isEnableVideoRender());
        }
        // Clears every one-shot event record, so each of those events is reported again under the
        // new config.
        mPlayEventMap.clear();
    }

    /**
     * Checks the main id, then the backup set, then the grid values, then the non-grid keys. The
     * first match wins. The grid check scans all values.
     */
    private boolean isMyStreamId(long streamID) {
        if (mStreamId == streamID) {
            return true;
        }
        if (mBackupStreamIds.contains(streamID)) {
            YCLog.info(TAG, "backupstreams has id " + streamID);
            return true;
        }
        if (mOBGridStreamIds.containsValue(streamID)) {
            return true;
        }
        if (mNoneGridStreams.containsKey(streamID)) {
            return true;
        }
        return false;
    }

    /**
     * Backed by a set, so adding the same id again has no effect beyond the log line.
     */
    private void addBackupStreamId(long backupstreamId) {
        mBackupStreamIds.add(backupstreamId);
        YCLog.info(TAG, "addBackupStreamId target stream " + mStreamId
                + " has " + mBackupStreamIds.size() + " backupstreams");
    }

    /**
     * Keeps only the given id. For example, {5, 7, 9} with 7 becomes {7}. If the id is not in the
     * set, the set ends up empty.
     */
    private void removeAllBackupStream(long backupstreamId) {
        Iterator it = mBackupStreamIds.iterator();
        while (it.hasNext()) {
            // The raw iterator returns Object, so the cast unboxes it to long for a numeric
            // comparison.
            if ((long) it.next() != backupstreamId) {
                it.remove();
            }
        }
        YCLog.info(TAG, "removeAllBackupStream target stream " + mStreamId
                + " has " + mBackupStreamIds.size() + " backupstreams");
    }

    // 按逗号拆分字符串
    private List<String> stringToList(String str) {
        // Empty pieces are dropped: "a,,b," gives [a, b], and "" gives an empty list. A null
        // string is not accepted, because length() is called on it.
        List<String> list = new ArrayList<>();
        while (str.length() > 0) {
            int index = str.indexOf(",");
            if (index < 0) {
                list.add(str);
                break;
            }
            // An index of 0 means a leading comma or two commas in a row, so there is nothing to
            // keep before it.
            if (index > 0) {
                list.add(str.substring(0, index));
            }
            str = str.substring(index + 1);
        }
        return list;
    }

    @Override
    public void addVideoView(final Context ctx, final HYMVideoLayout videoView) {
        YCLog.info(TAG, "addVideoView streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.addVideoLayout(ctx, videoView);
        }
    }

    @Override
    public void bindAudioStream(HYLivePlayer livePlayer) {
        YCLog.info(TAG, "bindAudioStream isStart:" + mIsStart.get() + " streamId:" + mStreamId + " livePlayer:" + livePlayer + " audioStreamId:"
                + livePlayer.getStreamId() + mDescription);
        if (mIsStart.get()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCTieAVStream(mStreamId, livePlayer.getStreamId()));
        }
    }

    @Override
    public HYLivePlayerConfig getConfig() {
        return mConfig;
    }

    @Override
    public HYConstant.PlayerType getPlayerType() {
        return HYConstant.PlayerType.OB_PLAYER;
    }

    @Override
    public void getScreenshot(HYMediaPlayer.OnScreenshotListener listener) {
        YCLog.info(TAG, "getScreenshot streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.getScreenshot(listener);
        }
    }

    @Override
    public int getVideoHeight() {
        return mMetaDatas != null && mMetaDatas.get(YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) != null ?
                mMetaDatas.get(YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) & 0xffff : 0;
    }

    @Override
    public long getVideoRenderPts() {
        if (mStreamId == 0) {
            YCLog.error(TAG, "getVideoRenderPts with invalid streamId, " + mDescription);
            return 0;
        } else {
            if (mInitParam.enableHardwareDecoder && mMediaPlayer != null) {
                return mMediaPlayer.getRendrPTS();
            } else {
                return mMedia.getVideoRenderPts(mStreamId);
            }
        }

    }

    @Override
    public int getVideoWidth() {
        return mMetaDatas != null && mMetaDatas.get(YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) != null ?
                (mMetaDatas.get(YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) >> 16) & 0xffff : 0;
    }

    @Override
    public void handle(Message msg) {
        switch (msg.what) {
            // Audio speaker state 1 means arrival: it records the uid, resends the mute flag and
            // reports AUDIO_STREAM_ARRIVE. State 2 reports AUDIO_STREAM_STOP, and other states are
            // ignored.
            case 202:
                YCMessage.AudioSpeakerInfo speakerInfo = (YCMessage.AudioSpeakerInfo) msg.obj;
                if (isMyStreamId(speakerInfo.streamId)) {
                    switch (speakerInfo.state) {
                        case 1:
                            mSpeakerId = speakerInfo.uid;//记录音频主播uid信息
                            // Resends the stored mute flag for the main stream, so a mute set
                            // before the audio arrived takes effect now.
                            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId, mMuteAudioStream ? 1 : 0));
                            HYConstant.LivePlayerPlayEventType eventType = HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_ARRIVE;
                            YCLog.info(TAG, "onPlayEvent:" + eventType + " streamId:" + mStreamId + mDescription);
                            if (mPlayListener != null) {
                                mPlayListener.onPlayEvent(this, eventType);
                            }
                            break;
                        case 2:
                            eventType = HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_STOP;
                            YCLog.info(TAG, "onPlayEvent:" + eventType + " streamId:" + mStreamId + mDescription);
                            if (mPlayListener != null) {
                                mPlayListener.onPlayEvent(this, eventType);
                            }
                            break;
                        default:
                            break;
                    }
                }
                break;

            // State 1 reports VIDEO_RENDER_STOP under the same no-grid condition as the render
            // listener. Unlike that path, it leaves the VIDEO_RENDER_START key in place.
            case 103:
                YCMessage.VideoRenderInfo videoRenderInfo = (YCMessage.VideoRenderInfo) msg.obj;
                if (isMyStreamId(videoRenderInfo.streamId) && videoRenderInfo.state == 1) {
                    if (mPlayListener != null && mOBGridStreamIds.size() == 0) {
                        mPlayListener.onPlayEvent(this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_STOP);
                    }
                }
                break;

            // Link states 0 to 3 map to the connect, connected, disconnected and server-reject
            // events. States above 3 are not reported.
            case 101:
                YCMessage.VideoLinkInfo videoLinkInfo = (YCMessage.VideoLinkInfo) msg.obj;
                if (isMyStreamId(videoLinkInfo.streamID)) {
                    HYConstant.LivePlayerPlayEventType linkEventType = HYConstant.LivePlayerPlayEventType.PLAY_EVENT_UNKNOW;
                    switch (videoLinkInfo.state) {
                        case 0:
                            linkEventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECT;
                            break;
                        case 1:
                            linkEventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECTED;
                            break;
                        case 2:
                            linkEventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_DISCONNECTED;
                            break;
                        case 3:
                            linkEventType = HYConstant.LivePlayerPlayEventType.STREAM_LINK_SERVER_REJECT;
                            break;
                        default:
                            break;
                    }
                    if (mPlayListener != null && videoLinkInfo.state <= 3) {
                        mPlayListener.onPlayEvent(this, linkEventType);
                    }
                }
                break;

            case 102:
                YCMessage.VideoStreamInfo videoStreamInfo = (YCMessage.VideoStreamInfo) msg.obj;
                if (isMyStreamId(videoStreamInfo.streamId)) {
                    HYConstant.LivePlayerPlayEventType eventType;
                    switch (videoStreamInfo.state) {
                        // The metadata is saved even when there is no data source. If mDataSource
                        // is still null, the return leaves handle entirely, so the arrival is
                        // neither reported nor recorded.
                        case 1:
                            //视频分辨率，第一帧元数据，video_resulotion: 宽占高16位, 高占低16位
                            eventType = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_ARRIVE;
                            YCLog.info(TAG, "onPlayEvent:" + eventType + mDescription);
                            mMetaDatas = videoStreamInfo.metaDatas;
                            if (mDataSource == null) {
                                return;
                            }
                            // The group id from the message replaces the app id that the data
                            // source received at start.
                            mDataSource.setGroupId(videoStreamInfo.userGroupId);
                            // The arrival is reported once, and only on that first report is a
                            // decoder buffer added for the background stream, if there is one.
                            if (mPlayListener != null && !mPlayEventMap.containsKey(eventType)) {
                                mPlayEventMap.put(eventType, 1);
                                mPlayListener.onPlayEvent(this, eventType);
                                Long backgroundId = getNoneGridStreamIdFromType(YCMessage.OBStreamType.ST_BackgroundStream);
                                if (backgroundId != 0) {
                                    mMediaPlayer.addOBDecoderBufferCtx(backgroundId);
                                }
                            }
                            // Runs on every arrival for any owned stream, so grid and backup
                            // streams get their own decoder buffer too.
                            mMediaPlayer.addOBDecoderBufferCtx(videoStreamInfo.streamId);
                            break;

                        // The start is reported once, but the background stream's decoder buffer
                        // is requested on every start message. That request is guarded against
                        // audio mode.
                        case 2:
                            eventType = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START;
                            YCLog.info(TAG, "onPlayEvent:" + eventType + mDescription);
                            if (mPlayListener != null && !mPlayEventMap.containsKey(eventType)) {
                                mPlayEventMap.put(eventType, 1);
                                mPlayListener.onPlayEvent(this, eventType);
                            }
                            Long backgroundId = getNoneGridStreamIdFromType(YCMessage.OBStreamType.ST_BackgroundStream);
                            if (backgroundId != 0 && mMediaPlayer != null) {
                                mMediaPlayer.addOBDecoderBufferCtx(backgroundId);
                            }
                            break;

                        // Only the main stream's stop is reported, and only that stop clears
                        // VIDEO_STREAM_START. The metadata is cleared for any owned stream's stop,
                        // so the width and height read 0 until the next arrival.
                        case 3:
                            eventType = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_STOP;
                            YCLog.info(TAG, "onPlayEvent:" + eventType + mDescription);
                            if (mPlayListener != null && videoStreamInfo.streamId == mStreamId) {
                                mPlayEventMap.remove(HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START);
                                mPlayListener.onPlayEvent(this, eventType);
                            }
                            mMetaDatas = null;
                            break;

                        default:
                            break;
                    }
                }
                break;

            // The decoded frame is released right after the listener call, and also when no
            // listener is set.
            case 605:
                final YCMessage.DecodedVideoData videoData = (YCMessage.DecodedVideoData) msg.obj;
                if (isMyStreamId(videoData.streamId)) {
                    if (mPlayListener != null) {
                        mPlayListener.onDecodedVideoData(videoData);
                    }
                    videoData.release();
                }
                break;

            case 606:
                final YCMessage.DecodedAudioData audioData = (YCMessage.DecodedAudioData) msg.obj;
                if (isMyStreamId(audioData.streamId)) {
                    if (mPlayListener != null) {
                        mPlayListener.onDecodedAudioData(audioData.sampleRate, audioData.channels, audioData.bitsPerSample, audioData.data);
                    }
                    audioData.release();
                }
                break;

            // Forwards each render volume with its uid, for owned streams only.
            case 204:
                final YCMessage.AudioVolumeInfo renderInfo = (YCMessage.AudioVolumeInfo) msg.obj;
                if (isMyStreamId(renderInfo.streamId) && mPlayListener != null) {
                    mPlayListener.onAudioRenderVolume(renderInfo.uid, renderInfo.volume);
                }
                break;

            // Bit rate and frame rate for owned streams go straight to the listener.
            case 108:
                YCMessage.VideoMetaInfo videoMetaInfo = (YCMessage.VideoMetaInfo) msg.obj;
                if (isMyStreamId(videoMetaInfo.streamId)) {
                    if (mPlayListener != null) {
                        mPlayListener.onVideoMetaInfoNotify(videoMetaInfo.bitRate, videoMetaInfo.frameRate);
                    }
                }
                break;

            // Slow-decode reports pass through with the rates and the frame size.
            case 110:
                YCMessage.VideoDecodeSlowInfo videoDecodeSlowInfo = (YCMessage.VideoDecodeSlowInfo) msg.obj;
                if (isMyStreamId(videoDecodeSlowInfo.streamId)) {
                    if (mPlayListener != null) {
                        mPlayListener.onVideoDecodeSlowNotify(videoDecodeSlowInfo.bitRate,
                                videoDecodeSlowInfo.frameRate, videoDecodeSlowInfo.decodeRate,
                                videoDecodeSlowInfo.width, videoDecodeSlowInfo.height);
                    }
                }
                break;

            // Frame-loss counters are forwarded unchanged.
            case 111:
                YCMessage.VideoFrameLossInfo videoFrameLossInfo = (YCMessage.VideoFrameLossInfo) msg.obj;
                if (isMyStreamId(videoFrameLossInfo.streamId)) {
                    if (mPlayListener != null) {
                        mPlayListener.onVideoFrameLossNotify(videoFrameLossInfo.duration,
                                videoFrameLossInfo.frameRate, videoFrameLossInfo.playCnt,
                                videoFrameLossInfo.netLossCnt, videoFrameLossInfo.discardCnt,
                                videoFrameLossInfo.rawFrameEmptyCnt);
                    }
                }
                break;

            // The stream's grid index is reported with the reason. The main stream and non-grid
            // streams report index 0.
            case 109:
                YCMessage.NoVideoInfo noVideoInfo = (YCMessage.NoVideoInfo) msg.obj;
                if (isMyStreamId(noVideoInfo.streamId)) {
                    if (mPlayListener != null) {
                        Integer gridIndex = getGridIndex(noVideoInfo.streamId);
                        mPlayListener.onNoVideoInfo(gridIndex, noVideoInfo.reason);
                        YCLog.info(TAG, "no video, streamId:" + mStreamId + " gridIndex:" + gridIndex + " reason:" + noVideoInfo.reason);
                    }
                }
                break;

            // Matches only a switch whose target is the current main id, not every owned stream.
            case 820:
                YCMessage.SwitchStreamResult switchStreamResult = (YCMessage.SwitchStreamResult) msg.obj;
                if (mStreamId == switchStreamResult.targetStreamId) {
                    YCLog.info(TAG, "onSwitchStreamResult: targetStreamId: " + switchStreamResult.targetStreamId
                            + " backupStreamId " + switchStreamResult.backupStreamId
                            + " result " + switchStreamResult.result + " errCode " + switchStreamResult.errCode
                            + " autoRate " + switchStreamResult.autoBitrate);
                    // Only an autoBitrate value of exactly 1 counts as automatic; any other value
                    // is treated as a manual switch.
                    boolean isAutoBitrate = (switchStreamResult.autoBitrate == 1);
                    if (switchStreamResult.result && isAutoBitrate) {
                        //自适应码率模式下，切换流成功后，需要将最新的码率、线路、编码方式等参数进行更新
                        if (mConfig != null) {
                            mConfig.setCoderate(switchStreamResult.currentBitrate / 1000);
                            mConfig.setLineId(switchStreamResult.lineId);
                            mConfig.setMap(switchStreamResult.p2pMap);
                            List<String> listip = stringToList(switchStreamResult.flvIpList);
                            mConfig.setIpList(listip);
                            // Codec type 1 selects H265 and 0 selects H264. Any other value leaves
                            // the codec unchanged.
                            switch (switchStreamResult.codecType) {
                                case 1:
                                    mConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265);
                                    break;

                                case 0:
                                    mConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264);
                                    break;
                            }
                        }
                    }
                    // A failed switch leaves the backup set unchanged.
                    if (switchStreamResult.result) {
                        removeAllBackupStream(switchStreamResult.backupStreamId);//移除所有备份流,保留成功流
                    }
                    if (mPlayListener != null) {
                        mPlayListener.onSwitchStreamResult(this, switchStreamResult.result,
                                YCMessage.SwitchStreamResult.ErrorCode.valueOf(switchStreamResult.errCode),
                                isAutoBitrate, switchStreamResult.currentBitrate / 1000);
                    }
                }
                break;

            // The backup id is added before the listener hears about the switch, so messages from
            // the new stream already pass isMyStreamId.
            case 821:
                YCMessage.OnStartAutoBitrateSwitch startAutoBitrateSwitch = (YCMessage.OnStartAutoBitrateSwitch) msg.obj;
                if (mStreamId == startAutoBitrateSwitch.targetStreamId) {
                    addBackupStreamId(startAutoBitrateSwitch.backupStreamId);
                    YCLog.info(TAG, "onStartAutoStreamSwitch: targetStreamId: " + startAutoBitrateSwitch.targetStreamId
                            + " backupStreamId " + startAutoBitrateSwitch.backupStreamId
                            + " formerRate " + startAutoBitrateSwitch.formerBitrate
                            + " curRate " + startAutoBitrateSwitch.currentBitrate);
                    if (mPlayListener != null) {
                        // Both rates are divided by 1000 before the listener sees them.
                        mPlayListener.onStartAutoStreamSwitch(this, startAutoBitrateSwitch.formerBitrate / 1000,
                                startAutoBitrateSwitch.currentBitrate / 1000);
                    }
                }
                break;

            // Matched by the recorded speaker uid and not by stream. It is reported once until
            // init clears the event map.
            case 405:
                final YCMessage.CodeTypeInfo codeTypeInfo = (YCMessage.CodeTypeInfo) msg.obj;
                if (mSpeakerId == codeTypeInfo.uid) {
                    if (mPlayListener != null && !mPlayEventMap.containsKey(HYConstant.LivePlayerPlayEventType.VIDEO_CODE_TYPE)) {
                        mPlayEventMap.put(HYConstant.LivePlayerPlayEventType.VIDEO_CODE_TYPE, 1);
                        mPlayListener.onVideoCodeType(codeTypeInfo.codeType);
                    }
                }
                break;

            case 806:
                // Forwards the per-uid mix volume map for owned streams.
                final YCMessage.MixAudioVolume mixAudioVolume = (YCMessage.MixAudioVolume) msg.obj;
                if (isMyStreamId(mixAudioVolume.streamId)) {
                    if (mPlayListener != null) {
                        mPlayListener.onMixAudioVolume(mixAudioVolume.mpUidsVolume);
                       }
                }
                break;

            // Only logged; the listener is not called.
            case 214:
                YCLog.info(TAG, "onNoAvailableVPInfo: " + mDescription);
                break;

            case 804:
                // Delay reports for owned streams are passed on.
                YCMessage.HYStreamDelay hystreamDelay = (YCMessage.HYStreamDelay) msg.obj;
                if (isMyStreamId(hystreamDelay.streamId)) {
                    if (mPlayListener != null) {
                        mPlayListener.onHYStreamDelayReport(hystreamDelay.notifys);
                    }
                }
                break;

            case 801:
                // Stage and timestamp pass through for owned streams.
                YCMessage.VideoStageTime stageTime = (YCMessage.VideoStageTime) msg.obj;
                if (isMyStreamId(stageTime.streamId)) {
                    if (mPlayListener != null) {
                        mPlayListener.onVideoStageTime(stageTime.videoStage, stageTime.timestamp);
                    }
                }
                break;

            case 503:
                // The result is always logged for owned streams, and forwarded to the listener
                // only when one is set.
                YCMessage.SetVpListResult setVpListResult = (YCMessage.SetVpListResult) msg.obj;
                if (isMyStreamId(setVpListResult.streamId)) {
                    if (mPlayListener != null) {
                        mPlayListener.onSetVpListResult(setVpListResult.status, setVpListResult.streamName);
                    }
                    YCLog.info(TAG, "onSetVpListResult streamId:" + mStreamId + " streamName:" + setVpListResult.streamName
                            + " status:" + setVpListResult.status + mDescription);
                }
                break;
            // Reported once until init clears the event map; later status messages are dropped.
            case 404:
                YCMessage.FlvOverHttpLinkStatus linkStatus = (YCMessage.FlvOverHttpLinkStatus) msg.obj;
                if (isMyStreamId(linkStatus.streamId)) {
                    if (mPlayListener != null && !mPlayEventMap.containsKey(HYConstant.LivePlayerPlayEventType.FLV_OVER_HTTP_LINK)) {
                        mPlayEventMap.put(HYConstant.LivePlayerPlayEventType.FLV_OVER_HTTP_LINK, 1);
                        mPlayListener.onFlvOverHttpStatus(linkStatus.publishId, linkStatus.flvId, linkStatus.status, linkStatus.httpCode, linkStatus.addr, linkStatus.rtt);
                    }
                }
                break;

            // Codec type 2002 routes to the HEVC errors and any other value to the generic ones.
            // The hardware flag then picks the hard or the soft variant.
            case 400:
                YCMessage.VideoNoHardDecodeInfo videoNoDecodeInfo = (YCMessage.VideoNoHardDecodeInfo) msg.obj;
                if (isMyStreamId(videoNoDecodeInfo.streamId)) {
                    if (mPlayListener != null) {
                        if (videoNoDecodeInfo.codecType == 2002) {
                            if (videoNoDecodeInfo.hwHevcDecode) {
                                mPlayListener.onError(this, HYConstant.LivePlayerError.HARD_HEVC_DECODE_NOSUPPORT);
                            } else {
                                mPlayListener.onError(this, HYConstant.LivePlayerError.SOFT_HEVC_DECODE_NOSUPPORT);
                            }
                        } else {
                            if (videoNoDecodeInfo.hwDecode) {
                                mPlayListener.onError(this, HYConstant.LivePlayerError.HARD_DECODE_NOSUPPORT);
                            } else {
                                mPlayListener.onError(this, HYConstant.LivePlayerError.SOFT_DECODE_NOSUPPORT);
                            }
                        }
                    }
                }
                break;

            // Viewer statistics for owned streams; this message names its id field streamID.
            case 123:
                YCMessage.VideoViewerStatInfo videoViewerStatInfo = (YCMessage.VideoViewerStatInfo) msg.obj;
                if (isMyStreamId(videoViewerStatInfo.streamID)) {
                    if (mPlayListener != null) {
                        mPlayListener.onVideoViewerStat(videoViewerStatInfo.uid, videoViewerStatInfo.statMap, videoViewerStatInfo.streamMap,
                                videoViewerStatInfo.streamName, videoViewerStatInfo.streamHost, videoViewerStatInfo.mBitRate, videoViewerStatInfo.timeInterval, videoViewerStatInfo.streamUrl);
                    }
                }
                break;

            // Forwards the P2P statistics fields and maps unchanged.
            case 117:
                YCMessage.VideoP2PStatInfo videoP2PStatInfo = (YCMessage.VideoP2PStatInfo) msg.obj;
                if (isMyStreamId(videoP2PStatInfo.streamId)) {
                    if (mPlayListener != null) {
                        mPlayListener.onVideoP2PStatInfo(videoP2PStatInfo.appId,
                                videoP2PStatInfo.lineId,
                                videoP2PStatInfo.codecType,
                                videoP2PStatInfo.anchorId,
                                videoP2PStatInfo.retCode,
                                videoP2PStatInfo.codeRate,
                                videoP2PStatInfo.hardDecode,
                                videoP2PStatInfo.tsdbSumMap,
                                videoP2PStatInfo.tsdbCntMap,
                                videoP2PStatInfo.statMap,
                                videoP2PStatInfo.tsdbMsgMap);
                    }
                }
                break;

            // Not filtered by stream id, so every player with a listener receives every such
            // message.
            case 807:
                YCMessage.TransTimeInfo transTimeInfo = (YCMessage.TransTimeInfo) msg.obj;
                if (mPlayListener != null) {
                    mPlayListener.onTransTimeInfo(transTimeInfo.frameId, transTimeInfo.timeInfos);
                }
                break;

            // Handles only pulls for this player, where playerId equals the main id. Grid streams
            // are stored at row * columns + column, and a second stream for the same cell replaces
            // the first. With hardware decoding, each pulled stream also gets its own data source
            // grouped by app id.
            case 822:
                YCMessage.PullOBGridStreamResult pullOBGridStream = (YCMessage.PullOBGridStreamResult) msg.obj;
                YCLog.info(TAG, "onPullOBGridStream id:" + pullOBGridStream.streamId
                        + ", mStreamId:" + mStreamId + ", playerId:" + pullOBGridStream.playerId);
                if (mStreamId == pullOBGridStream.playerId) {
                    if (pullOBGridStream.type != YCMessage.OBStreamType.ST_GridStream) {
                        mNoneGridStreams.put(pullOBGridStream.streamId, pullOBGridStream.type);
                        YCLog.info(TAG, "onPullOBGridStream backstream id:" + pullOBGridStream.streamId
                                + ", mStreamId:" + mStreamId + ", playerId:" + pullOBGridStream.playerId
                                + ",type:" + pullOBGridStream.type.value());
                        if (mInitParam.enableHardwareDecoder && mMediaPlayer != null) {
                            HYMDataSource dataSource = new HYMDataSource(pullOBGridStream.streamId);
                            dataSource.setGroupId(HYMedia.getInstance().getAppId());
                            mMediaPlayer.addOBDataSource(dataSource);
                        }
                    } else {
                        // mConfig.getColumns() is read here, so a grid pull can only be handled
                        // after setConfig.
                        mOBGridStreamIds.put(pullOBGridStream.rowIdx * mConfig.getColumns() + pullOBGridStream.columnIdx, pullOBGridStream.streamId);
                        if (mInitParam.enableHardwareDecoder && mMediaPlayer != null) {
                            HYMDataSource dataSource = new HYMDataSource(pullOBGridStream.streamId);
                            dataSource.setGroupId(HYMedia.getInstance().getAppId());
                            mMediaPlayer.addOBDataSource(dataSource);
                        }
                    }
                }
                break;

            // Removes the closed stream from whichever map holds it and detaches its data source.
            case 823:
                YCMessage.CloseOBGridStreamResult result = (YCMessage.CloseOBGridStreamResult) msg.obj;
                YCLog.info(TAG, "onCloseOBGridStream id:" + result.streamId);
                if (mStreamId == result.playerId) {
                    // The containsValue check matters because getGridIndex returns 0 for unknown
                    // ids, which would otherwise drop cell 0.
                    if (mOBGridStreamIds.containsValue(result.streamId)) {
                        mOBGridStreamIds.remove(getGridIndex(result.streamId));
                    }
                    mNoneGridStreams.remove(result.streamId);
                    if (mInitParam.enableHardwareDecoder && mMediaPlayer != null) {
                        mMediaPlayer.removeOBDataSource(result.streamId);
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public boolean isPlaying() {
        return mIsStart.get();
    }

    @Override
    public void pause() {
        YCLog.info(TAG, "pause url:" + mPlayUrl + " state:" + mIsStart + " streamId:" + mStreamId + mDescription);
    }

    @Override
    public void release() {
        YCLog.info(TAG, "release live player streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        if (mIsRelease.get()) {
            return;
        }
        mIsRelease.set(true);
        stopPlay();
        mMedia.removeMsgHandler(mMsgHandler);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }
        mHandleThread.quit();
    }

    @Override
    public void removeVideoView(HYMVideoLayout hymVideoLayout) {
        YCLog.info(TAG, "removeVideoView streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.removeVideoLayout(hymVideoLayout);
        }
    }

    @Override
    public void resume() {
        YCLog.info(TAG, "resume url:" + mPlayUrl + " state:" + mIsStart + " streamId:" + mStreamId + mDescription);
    }

    @Override
    public void setConfig(HYLivePlayerConfig config) {
        if (mIsStart.get() || mIsRelease.get()) {
            YCLog.info(TAG, "setConfig: " + config + " streamId:" + mStreamId + " isStart:" + mIsStart.get() + " isRelease:" + mIsRelease.get() + mDescription);
            return;
        }
        mConfig = config;
        YCLog.info(TAG, "setConfig: " + config + " streamId:" + mStreamId + mDescription);
        init();
    }

    @Override
    public void setMonitorListener(HYMediaPlayer.OnMonitorListener listener) {
        YCLog.info(TAG, "setMonitorListener listener:" + listener + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setMonitorListener(listener);
        }
    }

    @Override
    public void setMute(final boolean mute) {
        // Stored before the post, so startPlay and the audio-arrival handler see the new value
        // even when no non-grid stream exists yet.
        mMuteAudioStream = mute;
        // Mute requests go only to non-grid streams, and only once a main stream id exists. The
        // stream map is walked on the handler thread, which owns it.
        mMsgHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Map.Entry<Long, YCMessage.OBStreamType> entry : mNoneGridStreams.entrySet()) {
                    Long streamId = entry.getKey();
                    YCLog.info(TAG, "setMute with StreamId: " + mStreamId + " audio StreamId: " + streamId + " mSpeakerId: " + mSpeakerId + " mute: " + mute + mDescription);
                    if (mStreamId > 0) {
                        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(streamId, mute ? 1 : 0));
                    }
                }
            }
        });
    }

    @Override
    public void setOnUiBegin(boolean flag, long time) {
        mUIBeginTime = time;
    }

    @Override
    public void setPlayerListener(final HYLivePlayerListenerAdapter listener) {
        YCLog.info(TAG, "setPlayerListener listener:" + listener);
        mMsgHandler.post(new Runnable() {
            @Override
            public void run() {
                YCLog.info(TAG, "handle setPlayerListener listener:" + listener);
                mPlayListener = listener;
            }
        });
    }

    @Override
    public void setRotate(float horizontalAngle, float verticalAngle, float zAngle) {
        YCLog.info(TAG, "setRotate horizontalAngle:" + horizontalAngle + " verticalAngle:" + verticalAngle + " angle:" + zAngle + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setRotate(horizontalAngle, verticalAngle, zAngle);
        }
    }

    @Override
    public void setScale(float scale) {
        YCLog.info(TAG, "setScale:" + scale + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setScale(scale);
        }
    }

    @Override
    public void setSeiDataListener(HYMediaPlayer.OnSeiDataListener listener) {
        YCLog.info(TAG, "setSeiDataListener listener:" + listener + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setSeiDataListener(listener);
        }
    }

    @Override
    public void setUseAsteroid(boolean useAsteroid) {
        YCLog.info(TAG, "setUseAsteroid:" + useAsteroid + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setUseAsteroid(useAsteroid);
        }
    }

    @Override
    public void setUseDoubleScreen(boolean enable) {
        YCLog.info(TAG, "setUseDoubleScreen:" + enable + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setUseDoubleScreen(enable);
        }
    }

    @Override
    public void setVideoFormatListener(HYMediaPlayer.OnVideoFormatListener listener) {
        YCLog.info(TAG, "setVideoFormatListener listener:" + listener + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoFormatListener(listener);
        }
    }

    @Override
    public void setVideoScaleMode(HYMVideoLayout videoLayout, HYConstant.ScaleMode scaleMode) {
        YCLog.info(TAG, "setVideoScaleMode layout:" + videoLayout + " mode:" + scaleMode + " streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.setVideoScaleMode(videoLayout, scaleMode);
        }
    }

    @Override
    public void setVideoSizeListener(HYMediaPlayer.OnVideoSizeListener listener) {
        YCLog.info(TAG, "setVideoSizeListener listener:" + listener + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoSizeListener(listener);
        }
    }

    @Override
    void startMediaPlayer() {
        if (mMediaPlayer != null) {
            mDataSource = new HYMDataSource(mStreamId);
            mDataSource.setGroupId(HYMedia.getInstance().getAppId());
            mMediaPlayer.setDataSource(mDataSource);
            mMediaPlayer.start();
        }
    }


    @Override
    public void startPlay(String url) {
        YCLog.info(TAG, "startPlay url: " + url + " streamType:" + mConfig.getStreamType() + " streamId:" + mStreamId + mDescription);

        if (mIsStart.get() || mIsRelease.get()) {
            YCLog.error(TAG, "startPlay url isStart:" + mIsStart.get() + " isRelease:" + mIsRelease.get() + " streamId:" + mStreamId + mDescription);
            return;
        }
        mPlayUrl = url;

        if (mMediaPlayer != null) {
            mDataSource = new HYMDataSource(mStreamId);
            mDataSource.setGroupId(HYMedia.getInstance().getAppId());
            mMediaPlayer.setDataSource(mDataSource);
            mMediaPlayer.start();
        }

        // The mute flag is put into the map returned by the config, or into a new map if there is
        // none.
        Map<String, String> map = mConfig.getMap();
        if (map == null) {
            map = new HashMap<>();
        }
        map.put(tagMute, mMuteAudioStream ? "1" : "0");

        mConfig.getAutoBitrate();
        YCLog.info(TAG, "startPlay  streamId:" + mStreamId);
        // The rate is sent as held in the config, without the factor of 1000 that init and
        // switchStream apply.
        mMedia.requestMethod(new YCMediaRequest.YCStartOBStream(mStreamId, mConfig.getIpList(), mConfig.getAnchorUid(), mConfig.getCoderate(), mConfig.getColumns(),
                mConfig.getGridHeight(), mConfig.getGridWidth(), mConfig.getLineId(), map, mConfig.getRows(),
                mStreamType.getType(), mPlayUrl, initialX, initialY, initialScale));
        // The started flag is set as soon as the request is sent, without waiting for a result
        // message.
        updatePlayFlag(true);
    }

    @Override
    public void startPlayLinkMic(String streamName, HYConstant.LINK_MIC_TYPE linkMicType, String appSysName) {
        if (mIsStart.get()) {
            YCLog.info(TAG, "startPlayLinkMic already start streamId:" + mStreamId + " Description:" + mDescription);
            return;
        }
        mStreamId = HYMedia.getInstance().generateStreamId(streamName, 0);

        Map<Integer, Integer> configMap = new HashMap<>();
        configMap.put(0, mConfig.getLoginModel());
        configMap.put(123, mInitParam.enableHardwareDecoder ? 1 : 0);
        configMap.put(126, mInitParam.enableHevcHardwareDecoder ? 1 : 0);
        configMap.put(1501, mConfig.isForceIpv6() ? 1 : 0);
        configMap.put(128, mInitParam.enableVRMode ? 1 : 0);
        configMap.put(340, mConfig.isEnablePullMode() ? 1 : 0);
        if (mInitParam.enableVRMode && mInitParam.vrStyle != null) {
            configMap.put(129, mInitParam.vrStyle.getValue());
        }
        // Both settings maps go to the same stream; keys 0, 123 and 126 appear in both with the
        // same values.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, configMap, mStreamId));

        YCLog.info(TAG, "startPlayLinkMic streamName: " + streamName + " LINK_MIC_TYPE: " + linkMicType + " streamId:" + mStreamId + " Description:" + mDescription);

        Map<Integer, Integer> map = new HashMap<>();
        map.put(0, mConfig.getLoginModel());
        map.put(123, mInitParam.enableHardwareDecoder ? 1 : 0);
        map.put(126, mInitParam.enableHevcHardwareDecoder ? 1 : 0);
        map.put(1211, mConfig.isDecodedCallback() ? 1 : 0);
        map.put(1212, mConfig.isDecodedCallback() ? 1 : 0);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, map, mStreamId));

        startMediaPlayer();

        mStreamType = HYConstant.STREAM_MODE_TYPE.HY_PRIVATE;
        mStreamName = streamName;
        mType = linkMicType;

        Map<String, Long> streamIdMap = new HashMap<>();
        streamIdMap.put(streamName, mStreamId);
        mAppSysName = appSysName;
        // A null system name is sent as an empty string.
        if (mAppSysName == null) {
            mAppSysName = "";
        }

        // 0 only for H264; any other codec, including none, gives 1.
        int videoIndex = mConfig.getCodecType() == HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264 ? 0 : 1;

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartHuyaStream(mSid, streamIdMap, linkMicType.getValue(), mConfig.getCoderate(),
                mConfig.getClientType(), mAppSysName, videoIndex));
        updatePlayFlag(true);
    }

    @Override
    public void stopPlay() {
        YCLog.info(TAG, "stopPlay url:" + mPlayUrl + " state:" + mIsStart + " mStreamType:" + mStreamType + " mStreamId:" + mStreamId + mDescription);
        if (mIsStart.get()) {
            updatePlayFlag(false);
            if (!mStreamType.equals(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE)) {
                mMedia.requestMethod(new YCMediaRequest.YCStopOBStream(mStreamId));
            } else {
                if (mStreamType.equals(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE)) {
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopSubscribeVideo(HYMedia.getInstance().getAppId(), mStreamId));
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCLeaveStream(HYMedia.getInstance().getAppId(), mStreamId, mStreamName));
                }
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        }
    }

    @Override
    public long switchStream(String streamUrl, HYLivePlayerConfig playerConfig) {
        if (0 == mStreamId) {
            YCLog.info(TAG, "switchStream failed by mStreamId is zero");
            return 0;
        }
        if (playerConfig != null) {
            mConfig = playerConfig;
        }

        Map<String, String> map = mConfig.getMap();
        if (map == null) {
            map = new HashMap<>();
        }

        // The target id is derived from the possibly new config, with the same factor of 1000 that
        // init applies.
        long targetStreamId = mMedia.getStreamID(mConfig.getStreamType().getType(), mConfig.getAnchorUid(),
                mConfig.getCoderate() * 1000, map);

        int isAutoBitrate = mConfig.getAutoBitrate() ? 1 : 0;

        mMedia.requestMethod(new YCMediaRequest.YCSwitchStream(targetStreamId, mStreamId, mConfig.getLineId(), mConfig.getCoderate() * 1000,
                streamUrl, mConfig.getIpList(), map, isAutoBitrate));

        addBackupStreamId(targetStreamId);
        return targetStreamId;
    }

    @Override
    public void transformOBPlayer(float x, float y, float scale) {
        YCLog.info(TAG, "transformOBPlayer,  x: " + x + " y: " + y + " scale: " + scale);
        initialX = x;
        initialY = y;
        initialScale = scale;
        mMedia.requestMethod(new YCMediaRequest.YCTransformOBStream(mStreamId, x, y, scale));
    }

    @Override
    public void updateAllStreamParamsInAutoBitrate(Map<Integer, HYLivePlayer.HyAutoBitrateStreamParam> paramList) {
        if (0 == mStreamId || paramList == null) {
            YCLog.info(TAG, "updateAllStreamParamsInAutoBitrate failed by mStreamId is zero");
            return;
        }
        mMedia.requestMethod(new YCMediaRequest.YCUpdateAutoBitrateStreams(mStreamId, paramList));
    }

    @Override
    public void updateP2PToken(String token) {
        Map<Integer, String> map = new HashMap<>();
        map.put(220, token);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetP2PConfigs(mAppId, mStreamId, map));
    }

    @Override
    void updatePlayFlag(boolean flag) {
        mIsStart.set(flag);
    }

    /**
     * Per-stream parameters for automatic bitrate. A new instance defaults to an FLV stream and no
     * codec, with the IP list and P2P map null until set.
     */
    public static class HyAutoBitrateStreamParam {
        public int lineId;
        public int codeRate;
        public List<String> flvIpList = null;
        public Map<String, String> p2pMap = null;
        public String playUrl;
        public HYConstant.STREAM_MODE_TYPE streamType = HYConstant.STREAM_MODE_TYPE.FLV_STREAM;
        public HYConstant.CODEC_MIME_TYPE codecType = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE;
    }
}
