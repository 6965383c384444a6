/*
 * Turns the shared media engine (the HYMedia singleton) into a player for one remote stream. The
 * constructor starts a private handler thread and registers that thread's handler with the engine.
 * Unless audio mode is requested, it also builds an HYMediaPlayer that draws decoded video into
 * views or an external surface. setConfig stores the playback settings and pushes them to the
 * engine; startPlay reads mConfig, so it expects setConfig to have run first. startPlay then
 * creates the stream id and asks the engine to start the stream. Engine messages reach handle() on
 * the handler thread; it drops messages for other streams and forwards the rest to the
 * IHYRtcEventHandler. stopPlay and release undo this in reverse.
 */
package com.dallevex.sdk.newapi.internal;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYPluginFilter;
import com.dallevex.sdk.live.HYAutoDecodeConfig;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.MediaEvent;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMDataSource;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;
import com.dallevex.sdk.live.video.harddecode.HYMediaConfig;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;
import com.dallevex.sdk.live.video.harddecode.VideoDecoderCenter;
import com.dallevex.sdk.newapi.HYPlayer.HYPlayerInitParam;
import com.dallevex.sdk.newapi.HYPlayer.HYPlayerRenderMode;
import com.dallevex.sdk.newapi.Rtc.HYPlayer;
import com.dallevex.sdk.newapi.Rtc.HYPlayerConfig;
import com.dallevex.sdk.newapi.Rtc.IHYRtcEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public class HYRtcPlayerImp extends HYPlayer
{
    /**
     * Suffix added to most log lines so that several players can be told apart. It is built from
     * hashCode() in the public constructor.
     */
    private String mDescription;
    private static final String TAG = "HYSDK/HYMediaPlayer";
    /**
     * Set once by release(). Once it is set, the view, screenshot and scale-mode methods become
     * no-ops, and a second release() returns at once.
     */
    private AtomicBoolean mIsRelease = new AtomicBoolean(false);
    /**
     * Engine singleton taken in the public constructor. Only the private constructor leaves it
     * null.
     */
    private final HYMedia mMedia;
    private HYPlayerInitParam mInitParam;
    private int mAppId = 0;
    private String mStreamName = "";
    private long mSid = 0;
    /**
     * Zero until startPlay generates an id or setStreamId assigns one. getVideoRenderPts treats
     * zero as "no stream", and most cases in handle() compare incoming ids against this value.
     */
    private long mStreamId = 0;
    private long mUserGroupId = 0;
    /**
     * Uid of the current audio speaker, learned when audio for this stream arrives. While it is
     * zero, setMute only records the flag and sends nothing.
     */
    private long mSpeakerId = 0;
    private long mUIBeginTime = 0;
    private long mBussinessBeginTime = 0;
    private HYConstant.LINK_MIC_TYPE mType = HYConstant.LINK_MIC_TYPE.LINK_MIC_STANDARD;
    private HYConstant.STREAM_MODE_TYPE mStreamType = HYConstant.STREAM_MODE_TYPE.HY_PRIVATE;
    /**
     * Remembered so that the mute state can be applied again when audio arrives, because setMute
     * cannot send it before a speaker is known.
     */
    private boolean mMuteAudioStream = false;
    private String mAppSysName;
    private String mPlayUrl = "";
    /**
     * True between startPlay and stopPlay. joinGroup, quitGroup and bindAudioStream check it, and
     * setConfig uses it to choose between a full init and a partial update.
     */
    private AtomicBoolean mIsStart = new AtomicBoolean(false);
    /**
     * Last render volume reported for this stream; getSpeakVolume returns it.
     */
    private int mSpeakeVolume = 0;
    private HYPlayerConfig mConfig;

    /**
     * Metadata map from the latest video-arrival message, cleared when the video stops.
     * getVideoWidth and getVideoHeight read the packed resolution from it.
     */
    private Map<Byte, Integer> mMetaDatas;
    /**
     * Written only inside a runnable posted to mMsgHandler, so it is set and read on the same
     * handler thread as handle() and the posted error and render callbacks.
     */
    private IHYRtcEventHandler mRtcEventHandler;
    private HandlerThread mHandleThread;
    /**
     * Null when the player was built in audio mode. Every method that uses it checks for null
     * first, so video calls do nothing in that mode.
     */
    private HYMediaPlayer mMediaPlayer;
    /**
     * Created by startMediaPlayer for the current stream id. Until then the video-arrival event is
     * not forwarded.
     */
    private HYMDataSource mDataSource;
    private Handler mMsgHandler;
    /**
     * Extra stream ids accepted by isMyStreamId during a stream switch. It is filled by the switch
     * messages and trimmed when a switch succeeds.
     */
    private Set<Long> mBackupStreamIds = new HashSet<>();

    /**
     * Last audio level and its enable flag passed to setLivePlayerAudioLevel. Until that call they
     * hold -1 and false. They are sent again when audio for this stream arrives.
     */
    private int mSetAudioLevelValue = -1;
    private boolean bSetAudioLevel = false;

    /**
     * Leaves the engine, the handler thread and the handler null, so an instance made this way
     * cannot receive messages or run any method that posts to mMsgHandler.
     */
    private HYRtcPlayerImp()
    {
        mMedia = null;
    }

    /**
     * Builds the message thread and its handler and registers with the engine. When audio mode is
     * off, it also resolves the decoder choice and creates the media player. Note that it writes
     * the resolved decoder flags back into the caller's param object, which is also kept as
     * mInitParam, so startPlay later reads the resolved values.
     */
    public HYRtcPlayerImp(HYPlayerInitParam param)
    {
        mHandleThread = new HandlerThread("[HY]HYPlayerImp");
        // The thread must be started before getLooper() is called, because HandlerThread.getLooper
        // returns null for a thread that has not started.
        mHandleThread.start();
        mMsgHandler = new Handler(mHandleThread.getLooper())
        {
            @Override
            public void handleMessage(Message msg)
            {
                // All engine messages for this player are handled on the handler thread, one at a
                // time, in the order they were queued.
                HYRtcPlayerImp.this.handle(msg);
            }
        };
        mDescription = " [HYPlayerImp@" + hashCode() + "]";

        mMedia = HYMedia.getInstance();
        mInitParam = param;

        // From here on the engine can deliver messages to mMsgHandler. The handler is removed
        // again in release().
        mMedia.addMsgHandler(mMsgHandler);
        mAppId = mMedia.getAppId();

        // In audio mode nothing below runs and mMediaPlayer stays null.
        if (!param.enableAudioMode) {
            HYMediaConfig mediaConfig = new HYMediaConfig();
            // In automatic mode the caller's hardware-decoder flag is only an input. The local
            // recommendation is used when the engine allows it; otherwise the engine is queried.
            // Either way, the HEVC hardware flag is set to the same result.
            if (param.enableDecodeAutoMode) {
                if (HYMedia.getInstance().enableAutoDecodeLocal()) {
                    param.enableHardwareDecoder = HYAutoDecodeConfig.getRecommendWay(param.enableHardwareDecoder);
                    param.enableHevcHardwareDecoder = param.enableHardwareDecoder;
                } else {
                    param.enableHardwareDecoder = HYMedia.getInstance().queryDecodeMode(param.enableHardwareDecoder);
                    param.enableHevcHardwareDecoder = param.enableHardwareDecoder;
                }
            }
            mediaConfig.setString("description", mDescription);
            // The codec starts as none; init() later replaces it with the codec type from the
            // player config.
            mediaConfig.setString("mime", HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE.getType());
            mediaConfig.setBoolean("hardDecode", param.enableHardwareDecoder);
            mediaConfig.setBoolean("textureView", param.viewType.equals(HYConstant.PlayerViewType.TextureView));
            mediaConfig.setBoolean("hevcHardDecode", param.enableHevcHardwareDecoder);
            mediaConfig.setBoolean("VRMode", param.renderMode.isVrRenderMode());
            mediaConfig.setBoolean("pluginFilterMode", param.enablePluginFilter);
            mediaConfig.setBoolean("decode_lowdelay_mode", param.enableLowdelayMode);
            // The VR style is only sent for a VR render mode, so a style set for any other mode is
            // ignored.
            if (param.renderMode.isVrRenderMode()) {
                mediaConfig.setObject("VRStyle", param.vrStyle);
            }

            // External-surface output needs both that render mode and a non-null surface. With a
            // null surface the player is built without one.
            if (param.renderMode == HYPlayerRenderMode.EXTERNAL_SURFACE && param.externalSurface != null) {
                mediaConfig.setSurface(param.externalSurface);
                mediaConfig.setBoolean("externalSurface", true);
            }

            // The media player may report errors from another thread, so the callback is posted to
            // mMsgHandler. That way mRtcEventHandler is read on the thread that assigns it.
            mMediaPlayer = HYMediaPlayer.create(mediaConfig, new HYMediaPlayer.OnErrorListener() {
                @Override
                public void onError(final HYConstant.LivePlayerError error) {
                    mMsgHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onError:" + error + " listener:" + String.valueOf(mRtcEventHandler) + mDescription);
                            if (null != mRtcEventHandler) {
                                mRtcEventHandler.onError(HYRtcPlayerImp.this, error);
                            }
                        }
                    });
                }
            });

            // Render start and stop are posted the same way. They are forwarded as
            // VIDEO_RENDER_START and VIDEO_RENDER_STOP; the stop callback's timeout value is only
            // logged.
            mMediaPlayer.setRenderListener(new HYMediaPlayer.OnRenderListener() {
                @Override
                public void onRenderStart() {
                    mMsgHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onRenderStart streamId:" + mStreamId + " listener:" + String.valueOf(mRtcEventHandler) + mDescription);
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onPlayEvent(HYRtcPlayerImp.this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START);
                            }
                        }
                    });
                }

                @Override
                public void onRenderStop(final long timeoutInterval) {
                    mMsgHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onRenderStop:" + timeoutInterval + " streamId:" + mStreamId + " listener:" + String.valueOf(mRtcEventHandler) + mDescription);
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onPlayEvent(HYRtcPlayerImp.this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_STOP);
                            }
                        }
                    });
                }
            });
        }

        YCLog.info(TAG, "create live player param:" + mInitParam + mDescription);
    }

    /**
     * A set, so adding an id that is already present changes nothing except the log line.
     */
    private void addBackupStreamId(long streamId) {
        mBackupStreamIds.add(streamId);
        YCLog.info(TAG, "addBackupStreamId target stream " + mStreamId + " has " +mBackupStreamIds.size() + " backupstreams");
    }

    /**
     * Reads the dynamic "PlayModeUid" setting: comma-separated entries of the form
     * uid-loginModel-videoMinBuffer-audioMinBuffer. If an entry matches the config's anchor uid,
     * its three values overwrite mConfig. For example, "1001-2-300-200,1002-1-500-400" with anchor
     * uid 1002 sets loginModel 1, videoMinBuffer 500 and audioMinBuffer 400. It relies on mConfig
     * already being set, which setConfig does before calling init().
     */
    private void checkPlayModeByDymConifg(){
        try {
            String modeString = HYMedia.getInstance().getSdkConfig("PlayModeUid");
            if (null == modeString || modeString.isEmpty()) {
                YCLog.info(TAG, "no playmode config uid:" + mConfig.getAnchorUid());
                return;
            }
            String[] configStrings = modeString.split(",");
            YCLog.info(TAG, "find playmode config uid:" + mConfig.getAnchorUid() + " content:" + modeString + "length:" + configStrings.length);
            // String.split drops trailing empty strings, so a setting of just "," gives an empty
            // array and ends here.
            if (0 == configStrings.length) {
                YCLog.info(TAG, "no playmode config uid:" + mConfig.getAnchorUid());
                return;
            }

            HashMap<Long, PlayModeParam> paramHashMap = new HashMap<Long, PlayModeParam>();
            for (int i = 0; i < configStrings.length; i++) {
                String [] content = configStrings[i].split("-");
                YCLog.info(TAG, "find playmode config uid:" + mConfig.getAnchorUid() + " content:" + configStrings[i] +"length:" + content.length);
                // Entries that do not split into exactly four parts are skipped quietly.
                // "1001-2-300" is ignored, for example.
                if (content.length == 4) {
                    // A non-numeric part throws here. The exception skips the whole block below,
                    // so no entry is applied, even one that parsed correctly.
                    long uid = Long.parseLong(content[0]);
                    PlayModeParam param = new PlayModeParam();
                    param.loginModle = Integer.parseInt(content[1]);
                    param.videoMinBuffer = Integer.parseInt(content[2]);
                    param.audioMinBuffer = Integer.parseInt(content[3]);
                    // If the same uid appears twice, the later entry replaces the earlier one.
                    paramHashMap.put(uid, param);

                    YCLog.info(TAG, "find one playmode dym config, uid：" + uid +
                            " loginModle:" + param.loginModle + " videoMinBuffer:" + param.videoMinBuffer + " audioMinBuffer:" + param.audioMinBuffer);
                }
            }
            if (paramHashMap.containsKey(mConfig.getAnchorUid())) {
                PlayModeParam param = paramHashMap.get(mConfig.getAnchorUid());
                mConfig.setLoginModel(param.loginModle);
                mConfig.setVideoMinBuffer(param.videoMinBuffer);
                mConfig.setAudioMinBuffer(param.audioMinBuffer);
                YCLog.info(TAG, "use playmode dym config, uid：" + mConfig.getAnchorUid() +
                        " loginModle:" + param.loginModle + " videoMinBuffer:" + param.videoMinBuffer + " audioMinBuffer:" + param.audioMinBuffer);
            }
        }catch (Exception e){
            // Any parse failure lands here and leaves mConfig as it was before this method ran.
            YCLog.info(TAG, "Parse dym config error, uid：" + mConfig.getAnchorUid());
        }
    }

    /**
     * Sends the player config to the engine as app-wide settings under the app id, then updates
     * the media player. The dynamic override runs first so that the values sent already include
     * it.
     */
    private void init() {
        checkPlayModeByDymConifg();
        Map<Integer, Integer> params = new HashMap<Integer, Integer>();
        params.put(106, mConfig.getVideoMinBuffer());
        params.put(202, mConfig.getAudioMinBuffer());
        params.put(0, mConfig.getLoginModel());
        params.put(111, mConfig.isAutoSubscribe() ? 1 : 0);
        params.put(1500, mConfig.isEnableDecoderLowDelayMode() ? 1 : 0);
        params.put(130, mConfig.isExternalSurface ? 1 : 0);

        // These settings are keyed by app id, not by stream, so this can run before startPlay has
        // assigned a stream id.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, params));

        // Only in video mode: replaces the initial "none" codec with the configured one and
        // switches rendering on or off.
        if (mMediaPlayer != null) {
            HYMediaConfig mediaConfig = new HYMediaConfig();
            mediaConfig.setString("mime", mConfig.getCodecType().getType());
            mediaConfig.setBoolean("resetHardDecoderIfSizeChanged", mConfig.isReSetDecoderIfSizeChanged());
            mediaConfig.setBoolean("decode_lowdelay_mode", mConfig.isEnableDecoderLowDelayMode());
            mMediaPlayer.updateMediaConfig(mediaConfig);

            mMediaPlayer.enableVideoRender(mConfig.isEnableVideoRender());
        }
    }

    /**
     * True for the primary stream id or any recorded backup id. Only cases that call this method
     * accept messages for backup streams; cases that compare mStreamId directly ignore them.
     */
    private boolean isMyStreamId(long streamId) {
        if (mStreamId == streamId) {
            return true;
        }

        if (mBackupStreamIds.contains(streamId)) {
            YCLog.info(TAG, "backupstreams has id " + streamId);
            return true;
        }

        return false;
    }

    /**
     * Keeps only the given id and drops every other entry. For example, {5, 7, 9} with 7 leaves
     * {7}; with an id that is not in the set, the set ends up empty.
     */
    private void removeAllBackupStream(long streamId) {
        // Removal goes through the iterator, because calling Set.remove while iterating would
        // throw ConcurrentModificationException.
        Iterator<Long> it = mBackupStreamIds.iterator();
        while(it.hasNext()){
            long x = it.next();
            if (x != streamId) {
                it.remove();
            }
        }
        YCLog.info(TAG, "removeAllBackupStream target stream " + mStreamId + " has " +mBackupStreamIds.size() + " backupstreams");
    }

    /**
     * Splits on commas. "a,b" gives [a, b], empty entries and a trailing comma add nothing, and an
     * empty string gives an empty list.
     */
    private List<String> stringToList(String str) {
        List<String> result = new ArrayList<String>();
        int pos;
        // Each pass cuts off one leading entry. For example, "a,,b," adds "a", skips the empty
        // piece, adds "b", and stops when the remaining string is empty.
        while(str.length() > 0) {
            pos = str.indexOf(",");
            if (pos < 0) {
                result.add(str);
                break;
            }
            // A comma at position 0 means a leading or doubled comma, so no entry is added for it.
            if (pos > 0) {
                result.add(str.substring(0, pos));
            }
            str = str.substring(pos + 1, str.length());
        }

        return result;
    }

    /**
     * Dispatches each engine message by its what code; obj is cast to the YCMessage type paired
     * with that code. Most cases ignore messages for other streams, and codes with no case are
     * dropped. It runs on the handler thread, and every callback to mRtcEventHandler is
     * null-checked because a handler may not have been set yet.
     */
    public void handle(Message message)
    {
        switch (message.what)
        {
            case 101:
                {
                    YCMessage.VideoLinkInfo info = (YCMessage.VideoLinkInfo) message.obj;
                    if (mStreamId == info.streamID) {
                        // Link states 0 to 3 map to events. State 16 only fires onVideoLinkError
                        // and no play event, because the check below passes only states at or
                        // below 3. Any other state at or below 3 is forwarded as
                        // PLAY_EVENT_UNKNOW.
                        HYConstant.LivePlayerPlayEventType event = HYConstant.LivePlayerPlayEventType.PLAY_EVENT_UNKNOW;
                        switch (info.state) {
                            case 0:
                                event = HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECT;
                                break;
                            case 1:
                                event = HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECTED;
                                if (mRtcEventHandler != null) {
                                    // On connect, the address is reported before the
                                    // STREAM_LINK_CONNECTED event.
                                    mRtcEventHandler.onVideoLinkInfoNotify(info.ip, info.port);
                                    YCLog.info(TAG, "onVideoLinkInfoNotity Connected, state: " + info.state + ", ip:" + info.ip + ", port:" + (int) info.port);
                                }
                                break;
                            case 2:
                                event = HYConstant.LivePlayerPlayEventType.STREAM_LINK_DISCONNECTED;
                                break;
                            case 3:
                                event = HYConstant.LivePlayerPlayEventType.STREAM_LINK_SERVER_REJECT;
                                break;
                            case 16:
                                if (mRtcEventHandler != null) {
                                    mRtcEventHandler.onVideoLinkError();
                                    YCLog.info(TAG, "onVideoLinkInfoNotity ConnectError, state: " + info.state);
                                }
                                break;
                        }
                        if ((mRtcEventHandler != null) && (info.state <= 3)) {
                            mRtcEventHandler.onPlayEvent(this, event);
                        }
                    }
                    break;
                }
            case 102:
                {
                    YCMessage.VideoStreamInfo data = (YCMessage.VideoStreamInfo)message.obj;
                    if (mStreamId == data.streamId) {
                        switch (data.state) {
                            case 1: {
                                HYConstant.LivePlayerPlayEventType type = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_ARRIVE;
                                YCLog.info(TAG, "onPlayEvent:" + type + mDescription);
                                // The new metadata is stored even when no handler is set, so the
                                // width and height getters work without a listener.
                                mMetaDatas = data.metaDatas;
                                // VIDEO_STREAM_ARRIVE is forwarded only after startMediaPlayer has
                                // created a data source. In audio mode, or before start, the event
                                // is not passed on.
                                if (mDataSource != null) {
                                    // Replaces the app id that startMediaPlayer used as the group
                                    // id with the stream's own user group id.
                                    mDataSource.setGroupId(data.userGroupId);
                                    if (null != mRtcEventHandler) {
                                        mRtcEventHandler.onPlayEvent(this, type);
                                    }
                                }
                                break;
                            }
                            case 2: {
                                HYConstant.LivePlayerPlayEventType type = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START;
                                YCLog.info(TAG, "onPlayEvent:" + type + mDescription);
                                if (null != mRtcEventHandler) {
                                    mRtcEventHandler.onPlayEvent(this, type);
                                }
                                break;
                            }
                            case 3: {
                                HYConstant.LivePlayerPlayEventType type = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_STOP;
                                YCLog.info(TAG, "onPlayEvent:" + type + mDescription);
                                if (null != mRtcEventHandler) {
                                    mRtcEventHandler.onPlayEvent(this, type);
                                }

                                // Cleared after the stop event has been forwarded, so from then on
                                // getVideoWidth and getVideoHeight return 0.
                                mMetaDatas = null;
                                break;
                            }
                            case 4: {
                                if (null != mRtcEventHandler) {
                                    mRtcEventHandler.onPlayEvent(this, HYConstant.LivePlayerPlayEventType.STREAM_BROKEN_NOTIFY);
                                }
                                break;
                            }
                        }
                    }

                    break;
                }
            case 103:
                {
                    YCMessage.VideoRenderInfo data = (YCMessage.VideoRenderInfo)message.obj;
                    if (mStreamId == data.streamId) {
                        switch (data.state) {
                            case 0: {
                                if (mRtcEventHandler != null) {
                                    // Render state 0 is reported as remote video state 4, with
                                    // zero for the two remaining arguments.
                                    mRtcEventHandler.onRemoteVideoStateChanged(mStreamName, 4, 0, 0);
                                }
                                break;
                            }
                        }
                    }

                    break;
                }
            case 130:
                {
                    YCMessage.VideoDecoderInfo data = (YCMessage.VideoDecoderInfo)message.obj;
                    // Logged before the stream check. The type is stored in the static
                    // HYAutoDecodeConfig, so it affects decode decisions for later players too.
                    YCLog.info(TAG, "onVideoDecoderInfo type:" + data.type);
                    if (mStreamId == data.streamId) {
                        HYAutoDecodeConfig.setDecoderType(data.type);
                    }

                    break;
                }
            case 123:
                {
                    YCMessage.VideoViewerStatInfo data = (YCMessage.VideoViewerStatInfo)message.obj;
                    // Viewer statistics for a backup stream are forwarded as well.
                    if (isMyStreamId(data.streamID)) {
                        if (this.mRtcEventHandler != null) {
                            mRtcEventHandler.onVideoViewerStat(data.uid, data.statMap, data.streamMap, data.streamName, data.streamHost, data.mBitRate, data.timeInterval, data.streamUrl);
                        }
                    }
                    break;
                }

            case 202:
                {
                    YCMessage.AudioSpeakerInfo data = (YCMessage.AudioSpeakerInfo)message.obj;
                    if (mStreamId == data.streamId) {
                        switch (data.state) {
                            case 1:
                            {
                                // Once audio arrives the speaker uid is known. The stored mute
                                // flag and audio level are then sent, so setMute or
                                // setLivePlayerAudioLevel calls made earlier take effect now.
                                mSpeakerId = data.uid;
                                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId, mMuteAudioStream ? 1 : 0));
                                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetLivePlayerAudioLevel(mStreamId, mSetAudioLevelValue, bSetAudioLevel));

                                HYConstant.LivePlayerPlayEventType type = HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_ARRIVE;
                                YCLog.info(TAG, "onPlayEvent:" + type + " streamId:" + mStreamId + mDescription);
                                if (null != mRtcEventHandler) {
                                    mRtcEventHandler.onPlayEvent(this, type);
                                }
                                break;
                            }
                            case 2:
                            {
                                HYConstant.LivePlayerPlayEventType type = HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_STOP;
                                YCLog.info(TAG, "onPlayEvent:" + type + " streamId:" + mStreamId + mDescription);
                                if (null != mRtcEventHandler) {
                                    mRtcEventHandler.onPlayEvent(this, type);
                                }
                                break;
                            }
                        }
                    }
                    break;
                }
            case 216:
                {
                    YCMessage.AudioRenderVolumeInfo data = (YCMessage.AudioRenderVolumeInfo)message.obj;
                    if (mStreamId == data.streamId) {
                        // Cached for getSpeakVolume and reported together with the speaker uid
                        // recorded at audio arrival.
                        mSpeakeVolume = data.volume;
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onVoiceRenderVolume(mSpeakerId, mSpeakeVolume);
                        }
                    }
                    break;
                }
            case 204:
                {
                    YCMessage.AudioVolumeInfo data = (YCMessage.AudioVolumeInfo)message.obj;
                    isMyStreamId(data.streamId);
                    break;
                }
            case 801:
                {
                    YCMessage.VideoStageTime info = (YCMessage.VideoStageTime)message.obj;
                    if (isMyStreamId(info.streamId) && (mRtcEventHandler != null)) {
                        mRtcEventHandler.onVideoStageTime(info.videoStage, info.timestamp);
                    }
                    break;
                }
            case 108:
                {
                    YCMessage.VideoMetaInfo info = (YCMessage.VideoMetaInfo)message.obj;
                    if (isMyStreamId(info.streamId)) {
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onVideoMetaInfoNotify(info.bitRate, info.frameRate);
                        }
                    }
                    break;
                }
            case 605:
                {
                    YCMessage.DecodedVideoData data = (YCMessage.DecodedVideoData)message.obj;
                    if (isMyStreamId(data.streamId)) {
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onDecodedVideoData(data);
                        }
                        // release() runs after the callback has returned and only for this
                        // player's streams, whether or not a handler is set.
                        data.release();
                    }
                    break;
                }
            case 606:
                {
                    YCMessage.DecodedAudioData data = (YCMessage.DecodedAudioData)message.obj;
                    if (isMyStreamId(data.streamId)) {
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onDecodedAudioData(data.sampleRate, data.channels, data.bitsPerSample, data.data);
                        }
                        // As with video data, release() follows the callback for matching streams.
                        data.release();
                    }
                    break;
                }
            case 110:
                {
                    YCMessage.VideoDecodeSlowInfo data = (YCMessage.VideoDecodeSlowInfo)message.obj;
                    if (isMyStreamId(data.streamId)) {
                        if (null != mRtcEventHandler) {
                            mRtcEventHandler.onVideoDecodeSlowNotify(data.bitRate, data.frameRate, data.decodeRate, data.width, data.height);
                        }
                    }
                    break;
                }
            case 109:
                {
                    YCMessage.NoVideoInfo data = (YCMessage.NoVideoInfo)message.obj;
                    if (isMyStreamId(data.streamId)) {
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onNoVideoInfo(data.reason);
                        }
                    }
                    break;
                }
            case 111:
                {
                    YCMessage.VideoFrameLossInfo data = (YCMessage.VideoFrameLossInfo)message.obj;
                    if (isMyStreamId(data.streamId)) {
                        if (null != mRtcEventHandler) {
                            mRtcEventHandler.onVideoFrameLossNotify(data.duration, data.frameRate, data.playCnt, data.netLossCnt, data.discardCnt, data.rawFrameEmptyCnt);
                        }
                    }
                    break;
                }
            case 503:
            {
                YCMessage.SetVpListResult result = (YCMessage.SetVpListResult)message.obj;
                if (isMyStreamId(result.streamId)) {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onSetVpListResult(result.status, result.streamName);
                    }
                    // Logged after forwarding, and only for this player's streams.
                    YCLog.info(TAG, "onSetVpListResult streamId:" + mStreamId + " streamName:" + result.streamName + " status:" + result.status + mDescription);
                }
                break;
            }
            case 504:
                {
                    YCMessage.PlayStreamStatus status = (YCMessage.PlayStreamStatus)message.obj;
                    if (mStreamId == status.streamId)
                    {
                        YCLog.info(TAG, "onRemotePlayStateChange streamId " + status.streamId + ", type " + status.type +", status " + status.status);

                        if (mRtcEventHandler != null) {
                            // Type 0 is audio and type 1 is video. Status 4 reports state 2.
                            // Status 5 reports state 3, and for audio it also reports state 4;
                            // video reports only state 3. Other statuses are dropped.
                            switch (status.type) {
                                case 0:
                                {
                                    if (status.status == 4) {
                                        mRtcEventHandler.onRemoteAudioStateChanged(mStreamName, 2, 0, 0);
                                    } else if (status.status == 5) {
                                        mRtcEventHandler.onRemoteAudioStateChanged(mStreamName, 3, 0, 0);
                                        mRtcEventHandler.onRemoteAudioStateChanged(mStreamName, 4, 0, 0);
                                    }
                                    break;
                                }
                                case 1:
                                {
                                    if (status.status == 4) {
                                        mRtcEventHandler.onRemoteVideoStateChanged(mStreamName, 2, 0, 0);
                                    } else if (status.status == 5) {
                                        mRtcEventHandler.onRemoteVideoStateChanged(mStreamName, 3, 0, 0);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                    break;
                }
            case 804:
                {
                    YCMessage.HYStreamDelay info = (YCMessage.HYStreamDelay)message.obj;
                    if (isMyStreamId(info.streamId)) {
                        // Each delay report feeds map entries 302 and 301 into the automatic
                        // decode choice. Every map must hold both keys, because the cast unboxes
                        // the Long value.
                        for (MediaEvent.HYStreamDelayStatics notify : info.notifys) {
                            HYAutoDecodeConfig.findBestDecodeWay((int)((long)(notify.mHyStreamDelayMap.get(302L))),
                                                                 (int)((long)(notify.mHyStreamDelayMap.get(301L))));
                        }
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onHYStreamDelayReport(info.notifys);
                        }
                    }

                    break;
                }
            case 808:
                {
                    YCMessage.HYStreamTotalDelay info = (YCMessage.HYStreamTotalDelay)message.obj;
                    if (isMyStreamId(info.streamId)) {
                        if (mRtcEventHandler != null)
                            mRtcEventHandler.onHYStreamTotalDelayReport(info.totalDelay);
                    }
                    break;
                }
            case 117:
                {
                    YCMessage.VideoP2PStatInfo data = (YCMessage.VideoP2PStatInfo)message.obj;
                    isMyStreamId(data.streamId);
                    break;
                }
            case 404:
                {
                    YCMessage.FlvOverHttpLinkStatus data = (YCMessage.FlvOverHttpLinkStatus)message.obj;
                    isMyStreamId(data.streamId);
                    break;
                }
            case 400:
                {
                    // Turns a decode-not-supported notice into one of four errors: HEVC or other
                    // codec, each split by whether hardware decoding was used. For example, codec
                    // 2002 with hwHevcDecode false gives SOFT_HEVC_DECODE_NOSUPPORT.
                    YCMessage.VideoNoHardDecodeInfo data = (YCMessage.VideoNoHardDecodeInfo)message.obj;
                    if (isMyStreamId(data.streamId)) {
                        if (mRtcEventHandler != null) {
                            // 2002是codectype 等于h265的常量值
                            if (data.codecType == 2002)
                                if (data.hwHevcDecode)
                                    mRtcEventHandler.onError(this, HYConstant.LivePlayerError.HARD_HEVC_DECODE_NOSUPPORT);
                                else
                                    mRtcEventHandler.onError(this, HYConstant.LivePlayerError.SOFT_HEVC_DECODE_NOSUPPORT);
                            else {
                                // For every codec other than 2002, the plain hardware-decode flag
                                // chooses between the two non-HEVC errors.
                                if (data.hwDecode) {
                                    mRtcEventHandler.onError(this, HYConstant.LivePlayerError.HARD_DECODE_NOSUPPORT);
                                } else {
                                    mRtcEventHandler.onError(this, HYConstant.LivePlayerError.SOFT_DECODE_NOSUPPORT);
                                }
                            }
                        }
                    }
                    break;
                }
            case 129:
                {
                    YCMessage.VideoMetaDataInfo data = (YCMessage.VideoMetaDataInfo)message.obj;
                    // No stream check here, so metadata is forwarded whatever stream it came from.
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onMetadataReceived(data.metaDatas);
                    }
                    break;
                }
            case 610:
                {
                    YCLog.info(TAG, "HYPlayerImp,  onVideoRequireAnIFrame");
                    // Forwarded without a stream check.
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onForceIFrame();
                    }
                    break;
                }
            case 806:
                {
                    YCMessage.MixAudioVolume data = (YCMessage.MixAudioVolume)message.obj;
                    if (isMyStreamId(data.streamId)) {
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onMixAudioVolume(data.mpUidsVolume);
                        }
                    }
                    break;
                }
            case 807:
                {
                    YCMessage.TransTimeInfo data = (YCMessage.TransTimeInfo)message.obj;
                    // Forwarded without a stream check.
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onTransTimeInfo(data.frameId, data.timeInfos);
                    }
                    break;
                }
            case 405:
                {
                    YCMessage.CodeTypeInfo codeTypeInfo = (YCMessage.CodeTypeInfo)message.obj;
                    // Matched on the speaker uid rather than the stream id. Before audio arrives
                    // mSpeakerId is 0, so only a message with uid 0 would match.
                    if (mSpeakerId == codeTypeInfo.uid) {
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onVideoCodeType(codeTypeInfo.codeType);
                        }
                    }
                    break;
                }
            case 824:
                {
                    YCMessage.RecvFrameStableInfo data = (YCMessage.RecvFrameStableInfo)message.obj;
                    // Forwarded without a stream check.
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onRecvFrameStableInfo(this, data.duration, data.avgRecvFrame, data.stable);
                    }
                    break;
                }
            case 1251:                      //网络状态
            {
                YCMessage.HYNetworkStatus status = (YCMessage.HYNetworkStatus)message.obj;
                if (isMyStreamId(status.streamId))
                {
                    if (mRtcEventHandler != null)
                        mRtcEventHandler.onNetworkStatus(status.isBad,status.rtt,status.lossRate);
                }
                break;
            }

            case 825:
                {
                    YCMessage.OnAudioFirstRender data = (YCMessage.OnAudioFirstRender)message.obj;
                    if (mStreamId == data.streamId) {
                    if (mRtcEventHandler != null) {
                            mRtcEventHandler.onAudioFirstRender(data.stamp);
                        }
                    }
                    break;
            }
            case 1103: {
                YCMessage.RecorderStatus data = (YCMessage.RecorderStatus)message.obj;
                if (mStreamId == data.streamId) {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onRecorderStatus(data.level, data.status, data.param1, data.param2);
                    }
                }
                break;
            }
            case 1104: {
                YCMessage.RecorderRecord data = (YCMessage.RecorderRecord)message.obj;
                if (mStreamId == data.streamId) {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onRecorderRecord(data.status, data.path, data.duration);
                    }
                }
                break;
            }
            case 1300: {
                YCMessage.OnStreamRecvFrameCount data = (YCMessage.OnStreamRecvFrameCount)message.obj;
                if (mStreamId == data.streamId) {
                    // The received frame count goes into the static auto-decode state, not to the
                    // handler.
                    HYAutoDecodeConfig.setReceiveFrames(data.videoFrameRecvCount);
                }
                break;
            }
            case 1252:
                {
                    YCMessage.JoinChannelResult result = (YCMessage.JoinChannelResult)message.obj;
                    // Only successful joins are reported, and there is no stream check; failures
                    // are dropped.
                    if (result.isSuccess) {
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onJoinChannelSuccess();
                        }
                    }
                    break;
                }
            case 214:
                {
                    // Only logged; no callback is made.
                    YCLog.info(TAG, "onNoAvailableVPInfo: " + mDescription);
                    break;
                }
            case 820: {
                YCMessage.SwitchStreamResult result = (YCMessage.SwitchStreamResult)message.obj;
                // A switch rejected because P2P is not initialised is logged and dropped before
                // the stream check.
                if (result.errCode == YCMessage.SwitchStreamResult.ErrorCode.kXp2pNotInit.ordinal()) {
                    YCLog.info(TAG, "onSwitchStreamResult  kXp2pNotInit targetStreamId: " + result.targetStreamId + " backupStreamId " + result.backupStreamId
                            + " result " + result.result + " errCode " + result.errCode + " autoRate " + result.autoBitrate);
                    break;
                }

                if (mStreamId == result.targetStreamId) {
                    YCLog.info(TAG, "onSwitchStreamResult: targetStreamId: " + result.targetStreamId + " backupStreamId " + result.backupStreamId
                    + " result " + result.result + " errCode " + result.errCode + " autoRate " + result.autoBitrate);
                    boolean autoStreamRate = result.autoBitrate == 1;
                    // Only a successful automatic-bitrate switch updates the config. The bitrate
                    // arrives in units 1000 times finer than coderate; for example, 2500000
                    // becomes 2500, and startPlay multiplies it back to 2500000. Codec 0 maps to
                    // H264 and 1 to H265; any other value keeps the current codec.
                    if (result.result && autoStreamRate) {
                        if (mConfig != null) {
                            mConfig.setCoderate(result.currentBitrate / 1000);
                            mConfig.setLineId(result.lineId);
                            mConfig.setMap(result.p2pMap);
                            mConfig.setIpList(stringToList(result.flvIpList));
                            if (result.codecType == 0) {
                                mConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264);
                            } else if (result.codecType == 1) {
                                mConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265);
                            }
                        }
                    }

                    // The backup id is added before the trim below, so after a successful PCDN
                    // switch the set holds exactly that id. With an empty set and backup 42, the
                    // set ends as {42}.
                    if (result.pcdnSwitch && result.result) {
                        addBackupStreamId(result.backupStreamId);
                    }

                    // Any successful switch trims the set down to its backup id. If that id was
                    // never added (pcdnSwitch false and no earlier start message), the set ends up
                    // empty.
                    if (result.result) {
                        removeAllBackupStream(result.backupStreamId);
                    }
                }
                break;
            }
            case 821: {
                YCMessage.OnStartAutoBitrateSwitch result = (YCMessage.OnStartAutoBitrateSwitch)message.obj;
                if (mStreamId == result.targetStreamId) {
                    // Added as soon as the switch starts, so messages tagged with the backup id
                    // pass isMyStreamId while the switch is in progress.
                    addBackupStreamId(result.backupStreamId);
                        YCLog.info(TAG, "onStartAutoStreamSwitch: targetStreamId: " + result.targetStreamId + " backupStreamId "
                                + result.backupStreamId + " formerRate " + result.formerBitrate +" curRate " + result.currentBitrate);
                }
                break;
            }
        }
    }

    /**
     * The assignment is posted rather than done directly, so messages already queued before this
     * call still see the old handler. After release() has quit the thread, Handler.post returns
     * false and the handler is never set.
     */
    @Override
    public void setRtcEventHandler(final IHYRtcEventHandler handler)
    {
        YCLog.info(TAG, "setPlayerListener listener:" + handler);
        mMsgHandler.post(new Runnable()
        {
            @Override
            public void run()
            {
                YCLog.info(TAG, "handle setPlayerListener listener:" + String.valueOf(handler));
                mRtcEventHandler = handler;
            }
        });
    }

    @Override
    public void setStreamConfig(HYPlayerConfig config) {
        Map<Integer,Integer> streamConfigs = new HashMap<Integer,Integer>();
        // Keys 1211 and 1212 both take the same decoded-callback flag. The values go to the
        // current mStreamId, which is 0 before startPlay unless setStreamId was called.
        streamConfigs.put(1211, config.isDecodedCallback() ? 1 : 0);
        streamConfigs.put(1212, config.isDecodedCallback() ? 1 : 0);
        streamConfigs.put(340, config.isEnablePullMode() ? 1 : 0);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, streamConfigs, mStreamId));
    }

    @Override
    public void removeVideoView(final HYMVideoLayout videoView)
    {
        YCLog.info(TAG, "removeVideoView streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        // Skipped after release, when the media player has already been released.
        if ((null != mMediaPlayer) && !mIsRelease.get()) {
            mMediaPlayer.removeVideoLayout(videoView);
        }
    }

    @Override
    public void addVideoView(final Context context, final HYMVideoLayout videoView)
    {
        YCLog.info(TAG, "addVideoView streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        if ((null != mMediaPlayer) && !mIsRelease.get()) {
            mMediaPlayer.addVideoLayout(context, videoView);
        }
    }

    @Override
    public void addVideoView(final Context context, final HYMVideoLayout videoView, final int isTextureView)
    {
        YCLog.info(TAG, "addVideoView streamId:" + mStreamId + " isTextureView:" + isTextureView + " isRelease:" + mIsRelease.get() + mDescription);
        if ((null != mMediaPlayer) && !mIsRelease.get()) {
            mMediaPlayer.addVideoLayout(context, videoView, isTextureView);
        }
    }

    @Override
    public void getScreenshot(final HYMediaPlayer.OnScreenshotListener listener)
    {
        YCLog.info(TAG, "getScreenshot streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        // After release or in audio mode the request is skipped.
        if ((null != mMediaPlayer) && !mIsRelease.get()) {
            mMediaPlayer.getScreenshot(listener);
        }
    }

    @Override
    public void setSeiDataListener(final HYMediaPlayer.OnSeiDataListener listener)
    {
        YCLog.info(TAG, "setSeiDataListener listener:" + listener + mDescription);
        // Unlike the view methods, there is no release check; only the media player's existence is
        // checked.
        if (null != mMediaPlayer) {
            mMediaPlayer.setSeiDataListener(listener);
        }
    }

    @Override
    public void setRotate(float degrees, float degreesX, float degreesZ)
    {
        if (null != mMediaPlayer) {
            mMediaPlayer.setRotate(degrees, degreesX, degreesZ);
        }
    }

    public void setUseDoubleScreen(final boolean enable)
    {
        YCLog.info(TAG, "setUseDoubleScreen:" + enable + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setUseDoubleScreen(enable);
        }
    }

    @Override
    public void setScale(final float scale)
    {
        YCLog.info(TAG, "setScale:" + scale + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setScale(scale);
        }
    }

    public void setUseAsteroid(final boolean enable)
    {
        YCLog.info(TAG, "setUseAsteroid:" + enable + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setUseAsteroid(enable);
        }
    }

    @Override
    public void setVideoScaleMode(HYMVideoLayout videoView, HYConstant.ScaleMode mode)
    {
        YCLog.info(TAG, "setVideoScaleMode layout:" + videoView + " mode:" + mode + " streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        if ((null != mMediaPlayer) && !mIsRelease.get()) {
            mMediaPlayer.setVideoScaleMode(videoView, mode);
        }
    }

    @Override
    public void updateCloudGameInfo(HYConstant.HYCloudGameInfo info) {
        YCLog.info(TAG, "updateCloudGameInfo gameId: " + info.mCloudGameId
                            + ", gameType: " + info.mGameType
                            + ", bitrate: " + info.mBitRate
                            + ", fps:" + info.mVideoFrameRate);
        // The frame rate also goes into the static auto-decode state. The engine request is not
        // tied to this player's stream id.
        HYAutoDecodeConfig.setFrameRate(info.mVideoFrameRate);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCUpdateCloudGameInfo(info.mCloudGameId, info.mGameType, info.mBitRate, info.mVideoFrameRate));
    }

    @Override
    public void updateAppConfig(Map<Integer, Integer> param) {
        YCLog.info(TAG, "updateAppConfig: " + param
                            + " streamId:" + mStreamId);
        // The map is forwarded unchanged as app-wide settings under this player's app id.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, param));
    }

    /**
     * Before start, setConfig stores the config, stamps the start time, records whether an
     * external surface is used, and runs init(). After start, only updateConfig's partial resend
     * happens. After release, if the player is not started, the config is only logged and dropped.
     */
    @Override
    public void setConfig(HYPlayerConfig config) {
        if (mIsStart.get() || mIsRelease.get()) {
            YCLog.info(TAG, "setConfig: " + config.toString()
                                + " streamId:" + mStreamId
                                + " isStart:" + mIsStart.get()
                                + " isRelease:" + mIsRelease.get()
                                + mDescription);
            if (mIsStart.get()) {
                updateConfig(config);
            }
        } else {
            mConfig = config;
            config.setStartPlayTime(System.currentTimeMillis());
            // Taken from the render mode given at construction; whatever the config held before is
            // overwritten.
            mConfig.isExternalSurface = (mInitParam.renderMode == HYPlayerRenderMode.EXTERNAL_SURFACE);
            YCLog.info(TAG, "setConfig: " + config
                                + " streamId:" + mStreamId
                                + mDescription);
            init();
        }
    }

    @Override
    public HYPlayerConfig getConfig() {
        return mConfig;
    }

    /**
     * Returns 0 as a sentinel when there is no stream id, and startRecord relies on that. With
     * hardware decoding and a media player, the value comes from the renderer; otherwise it comes
     * from the engine for this stream.
     */
    public long getVideoRenderPts() {
        if (mStreamId == 0) {
            YCLog.error(TAG, "getVideoRenderPts with invalid streamId, " + mDescription);
            return 0;
        }

        return (mInitParam.enableHardwareDecoder && mMediaPlayer != null) ? mMediaPlayer.getRendrPTS() : mMedia.getVideoRenderPts(mStreamId);
    }

    public HYConstant.HyDtsInfo getVideoDtsInfo() {
        return mMedia.getVideoDtsInfo(mStreamId);
    }

    public long getStreamId()
    {
        return mStreamId;
    }

    @Override
    public long getSpeakerId()
    {
        return mSpeakerId;
    }

    @Override
    public String getStreamName()
    {
        return mStreamName;
    }

    public int getVideoWidth()
    {
        if (null != mMetaDatas) {
            if (mMetaDatas.get(((byte)YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION)) != null) {
                // The resolution is packed with the width in the high 16 bits and the height in
                // the low 16. For example, (1280 << 16) | 720 gives width 1280 and height 720.
                return (mMetaDatas.get(((byte)YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION)) >> 16) & 65535;
            }
        }

        // Returns 0 before video arrival and after a stop, when mMetaDatas is null.
        return 0;
    }

    public int getVideoHeight()
    {
        if (null != mMetaDatas) {
            if (mMetaDatas.get(((byte)YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION)) != null) {
                return mMetaDatas.get(((byte)YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION)) & 65535;
            }
        }

        return 0;
    }

    @Override
    public boolean isPlaying()
    {
        return mIsStart.get();
    }

    public void resume() {
        YCLog.info(TAG, "resume url:" + mPlayUrl + " state:" + mIsStart + " streamId:" + mStreamId + mDescription);
    }

    public void pause() {
        YCLog.info(TAG, "pause url:" + mPlayUrl + " state:" + mIsStart + " streamId:" + mStreamId + mDescription);
    }

    /**
     * The flag is set first so that view calls stop right away. Then it stops the stream,
     * unregisters from the engine, releases the media player, and quits the thread. Looper.quit
     * discards messages still queued, so no callbacks run after this.
     */
    @Override
    public void release()
    {
        YCLog.info(TAG, "release live player streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);
        if (mIsRelease.get()) {
            return;
        }
        mIsRelease.set(true);
        stopPlay();
        mMedia.removeMsgHandler(mMsgHandler);
        if (null != mMediaPlayer) {
            mMediaPlayer.release();
        }
        mHandleThread.quit();
    }

    // 获取录像已录制长度
    public long getRecordCatchDuration()
    {
        // The result is read from the same request object after requestMethod returns.
        YCMediaRequest.YCGetRecordParams catchDuration = new YCMediaRequest.YCGetRecordParams(mStreamId, YCMediaRequest.YCGetRecordParams.ParamsType.E_VOD_GET_CATCH_DURATION);
        HYMedia.getInstance().requestMethod(catchDuration);
        return catchDuration.getParam();
    }

    public int[] getVideoPosition()
    {
        if (null != mMediaPlayer) {
            return mMediaPlayer.getVideoPosition();
        } else {
            YCLog.info(TAG, "getVideoPosition failed, mMediaPlayer is null");
        }
        // Returns null when no media player exists (audio mode).
        return null;
    }

    public void setOnUiBegin(boolean isOnUiBegin, long utc)
    {
        // Stores only the time; the boolean argument is not used.
        mUIBeginTime = utc;
    }

    public void setBusinessBeginTime(long utc)
    {
        mBussinessBeginTime = utc;
        // Sent immediately with the current mStreamId, so it belongs to whichever stream is set at
        // the time of the call.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnBusinessBegin(true, mBussinessBeginTime, mStreamId));
        YCLog.info(TAG, "setBusinessBeginTime:" + utc);
    }

    public void setSid(long sid)
    {
        mSid = sid;
    }

    public void setAppSysName(String sysName)
    {
        mAppSysName = sysName;
    }

    public void setStreamId(long streamId)
    {
        // startPlay overwrites this value with an id generated from the stream name.
        mStreamId = streamId;
    }

    public void setStreamName(String streamName)
    {
        mStreamName = streamName;
    }

    @Override
    public boolean setLoudspeakerStatus(HYConstant.AudioLoudspeakerStatusStrategy status) {
        YCLog.info(TAG, "setLoudspeakerStatus: " + status.getValue());
        // Applies to the shared engine, not only to this player's stream.
        return HYMedia.getInstance().setLoudspeakerStatus(status);
    }

    @Override
    public void setVideoFormatListener(final HYMediaPlayer.OnVideoFormatListener listener)
    {
        YCLog.info(TAG, "setVideoFormatListener listener:" + listener + mDescription);
        if (null != mMediaPlayer) {
            mMediaPlayer.setVideoFormatListener(listener);
        }
    }

    @Override
    public void setVideoSizeListener(final HYMediaPlayer.OnVideoSizeListener listener)
    {
        YCLog.info(TAG, "setVideoSizeListener listener:" + listener + mDescription);
        if (null != mMediaPlayer) {
            mMediaPlayer.setVideoSizeListener(listener);
        }
    }

    @Override
    public void setHardDecoderStaff(HYConstant.HardDecoderStaffMode mode) {
        // Chooses the hardware decoder helper for the whole VideoDecoderCenter. GPURENDER maps to
        // GPURENDER, and every other mode falls back to SIMPLIFIED.
        VideoDecoderCenter.HardDecoderStaffVersion version = VideoDecoderCenter.HardDecoderStaffVersion.SIMPLIFIED;
        if (mode == HYConstant.HardDecoderStaffMode.GPURENDER) {
            version = VideoDecoderCenter.HardDecoderStaffVersion.GPURENDER;
        }

        VideoDecoderCenter.ChooseHardDecoderStaff(version);
    }

    @Override
    public void setMonitorListener(final HYMediaPlayer.OnMonitorListener listener)
    {
        YCLog.info(TAG, "setMonitorListener listener:" + listener + mDescription);
        if (null != mMediaPlayer) {
            mMediaPlayer.setMonitorListener(listener);
        }
    }

    public int muteAudioFrames(long start, long end, HYMedia.MuteDtsType type, HashMap<String, String> params)
    {
        return mMedia.muteAudioFrames(mStreamId, start, end, type, params);
    }

    public int mosaicVideoFrames(HYConstant.DtsType type, long beginDts, long endDts, long mosaicDuration, HYConstant.HySafeRoiMaskProto maskProto, HashMap<String, String> params)
    {
        // Marks the frames in the engine and also in the renderer when one exists. The method
        // returns 0 whatever the engine reports.
        mMedia.mosaicVideoFrames(mStreamId, type, beginDts, endDts, mosaicDuration, maskProto, params);
        if (null != mMediaPlayer) {
            mMediaPlayer.setRenderMosaic(beginDts, endDts, maskProto);
        }

        return 0;
    }

    @Override
    public void setVoiceVolume(int volume)
    {
        YCLog.info(TAG, "setVoiceVolume, volume:  " + volume + mDescription);
        // Sent straight to the engine for the current stream, without a start or release check.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetVoiceVolume(mStreamId, volume));
    }

    @Override
    public void setMute(boolean isMute)
    {
        YCLog.info(TAG, "setMute with StreamId: " + mStreamId + " mute: " + isMute + mDescription);
        mMuteAudioStream = isMute;
        // Before audio arrives no speaker is known, so the flag is only stored and the
        // audio-arrival case in handle() sends it later.
        if (mSpeakerId != 0) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId, mMuteAudioStream ? 1 : 0));
        }
    }

    public void setLivePlayerAudioLevel(int iLevel, boolean bSetAudioLevel) {
        YCLog.info(TAG, "setLivePlayerAudioLevel level:" + iLevel + " bOpen:" + bSetAudioLevel + mDescription);
        mSetAudioLevelValue = iLevel;
        this.bSetAudioLevel = bSetAudioLevel;
        // Sent immediately and also stored, so the level is applied again when audio for this
        // stream arrives.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetLivePlayerAudioLevel(mStreamId, mSetAudioLevelValue, this.bSetAudioLevel));
    }

    @Override
    public boolean addFilter(HYPluginFilter filter)
    {
        YCLog.info(TAG, "addFilter");
        // Filters are added to the shared engine, not to this player alone.
        return HYMedia.getInstance().addPluginFilter(filter);
    }

    @Override
    public boolean removeFilter(HYPluginFilter filter)
    {
        YCLog.info(TAG, "removeFilter");
        return HYMedia.getInstance().removePluginFilter(filter);
    }

    public int getSpeakVolume()
    {
        return mSpeakeVolume;
    }

    /**
     * Links this player's stream with the other player's stream, but only while this player is
     * started. The other player's id is read as it stands, so it is 0 if that player has never
     * started and no id was set.
     */
    public void bindAudioStream(HYRtcPlayerImp livePlayer) {
        YCLog.info(TAG, "bindAudioStream isStart:" + mIsStart.get() + " streamId:" + mStreamId + " livePlayer:" + livePlayer + " audioStreamId:" + livePlayer.getStreamId() + mDescription);
        if (mIsStart.get()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCTieAVStream(mStreamId, livePlayer.getStreamId()));
        }
    }

    public void startMediaPlayer() {
        if (null != mMediaPlayer) {
            // The data source is bound to the current mStreamId, so this must run after startPlay
            // has generated the id. The group id starts as the app id and is replaced by the
            // stream's user group id when video arrives.
            mDataSource = new HYMDataSource(mStreamId);
            mDataSource.setGroupId(HYMedia.getInstance().getAppId());
            mMediaPlayer.setDataSource(mDataSource);
            mMediaPlayer.start();
        }
    }

    public void startRecord(long beginOffset, long duration, String fileName)
    {
        long pts = getVideoRenderPts();
        YCLog.info(TAG, "startRecord StreamId: " + mStreamId + " videoRenderPts: " + pts + mDescription);
        // No rendered frame time yet, so recording does not start.
        if (0 == pts) {
            return;
        }

        // The pts, offset and duration are narrowed to int before being sent.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartRecord((int)pts, (int)beginOffset, (int)duration, fileName, mStreamId));
    }

    /**
     * Does nothing if already started. Otherwise it generates the stream id from the name and
     * sends two config maps for that id. It then starts the media player, records the name and
     * type, and requests the stream start. The started flag is set only after these steps.
     */
    @Override
    public void startPlay(String streamName, HYConstant.LINK_MIC_TYPE type, String url)
    {
        if (mIsStart.get()) {
            YCLog.info(TAG, "startPlayLinkMic already start streamId:" + mStreamId + " Description:" + mDescription);
            return;
        }

        // The id comes from the stream name, so later filtering in handle() uses this generated
        // id.
        mStreamId = HYMedia.getInstance().generateStreamId(streamName, 0);

        Map<Integer,Integer> initParams = new HashMap<Integer,Integer>();

        // stream Params
        initParams.put(0, mConfig.getLoginModel());
        initParams.put(123, mInitParam.enableHardwareDecoder ? 1 : 0);
        initParams.put(126, mInitParam.enableHevcHardwareDecoder ? 1 : 0);
        initParams.put(1501, mConfig.isForceIpv6() ? 1 : 0);
        initParams.put(128, mInitParam.renderMode.isVrRenderMode() ? 1 : 0);
        initParams.put(130, mInitParam.renderMode == HYPlayerRenderMode.EXTERNAL_SURFACE ? 1 : 0);
        initParams.put(340, mConfig.isEnablePullMode() ? 1 : 0);

        if (mInitParam.renderMode.isVrRenderMode() && mInitParam.vrStyle != null) {
            // The VR style is sent only when the mode is VR and a style was given.
            initParams.put(129, mInitParam.vrStyle.getValue());
        }

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, initParams, mStreamId));

        YCLog.info(TAG, "startPlayLinkMic streamName: " + streamName + " LINK_MIC_TYPE: " + type + " streamId:" + mStreamId + " Description:" + mDescription);

        Map<Integer,Integer> startParams = new HashMap<Integer,Integer>();
        startParams.put(0, mConfig.getLoginModel());
        startParams.put(123, mInitParam.enableHardwareDecoder ? 1 : 0);
        startParams.put(126, mInitParam.enableHevcHardwareDecoder ? 1 : 0);

        startParams.put(1211, mConfig.isDecodedCallback() ? 1 : 0);
        startParams.put(1212, mConfig.isDecodedCallback() ? 1 : 0);

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, startParams, mStreamId));

        startMediaPlayer();

        mStreamType = HYConstant.STREAM_MODE_TYPE.HY_PRIVATE;
        mStreamName = streamName;
        mType = type;

        Map<String,Long> streamMap = new HashMap<String,Long>();
        streamMap.put(streamName, mStreamId);
        mAppSysName = url;
        // A null url is stored as an empty string before being sent.
        if (null == mAppSysName) {
            mAppSysName = "";
        }

        // Any codec other than H264 is sent as 1.
        int codecType = mConfig.getCodecType() == HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264 ? 0 : 1;
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartHuyaStream(mSid, streamMap, type.getValue(), mConfig.getCoderate() * 1000, mConfig.getClientType(),
                                                                  mAppSysName, codecType, mConfig.getGameId(), mConfig.getAnchorUid()));
        // Set after the start request, so stopPlay, joinGroup, quitGroup and bindAudioStream treat
        // the player as started from this point on.
        updatePlayFlag(true);

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCReportSetConfigInfo(mStreamId, 1, mConfig.toString()));
    }

    @Override
    public void joinGroup(final String groupId)
    {
        // Ignored when the player is not started.
        if (mIsStart.get()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCJoinGroup(mStreamId, groupId));
        }
    }

    @Override
    public void quitGroup()
    {
        if (mIsStart.get()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCQuitGroup(mStreamId));
        }
    }

    @Override
    public void subscribeStream(boolean subscribe, boolean isVideo)
    {
        YCLog.info(TAG, "subscribeStream streamId: " + mStreamId + " subscribe: " + subscribe + " isVideo: " + isVideo);
        // Sent without a start check, using whatever mStreamId is current.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSubscribeStream(mStreamId, subscribe, isVideo));
    }

    public void updateP2PToken(String token)
    {
        // Only the token length is logged.
        YCLog.info(TAG, "updateP2PToken token length:" + (token == null ? 0 : token.length()));
        Map<Integer, String> p2pParams = new HashMap<Integer, String>();
        p2pParams.put(220, token);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetP2PConfigs(mAppId, mStreamId, p2pParams));
    }

    @Override
    public void stopPlay() {
        YCLog.info(TAG, "stopPlay url:" + mPlayUrl + " state:" + mIsStart + " mStreamType:" +  mStreamType + " mStreamId:" + mStreamId + mDescription);
        // Does nothing unless started. The flag is cleared first, then the engine stream is
        // stopped, then the media player.
        if (mIsStart.get()) {
            updatePlayFlag(false);
            // startPlay always sets HY_PRIVATE, so a stream started here takes the second branch:
            // stop the video subscription, then leave the stream.
            if (!mStreamType.equals(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE)) {
                mMedia.requestMethod(new YCMediaRequest.YCStopStream(mStreamId));
            } else if (mStreamType.equals(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE)) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopSubscribeVideo(HYMedia.getInstance().getAppId(), mStreamId));
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCLeaveStream(HYMedia.getInstance().getAppId(), mStreamId, mStreamName));
            }

            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        }
    }

    public void transformOBPlayer(float contentX, float contentY, float scale)
    {
        YCLog.info(TAG, "transformPlayer,"
                            + "  x: " + contentX
                            + " y: " + contentY
                            + " scale: " + scale);
    }

    public void updatePlayFlag(boolean isStart) {
        // Public, so callers can change the started state without going through startPlay or
        // stopPlay. That also changes which methods are gated.
        mIsStart.set(isStart);
    }

    /**
     * Used by setConfig after start. It replaces mConfig but resends only the two buffer sizes and
     * the login model. Unlike init(), it applies no dynamic override, does not touch the media
     * player, and does not stamp a start time.
     */
    private void updateConfig(HYPlayerConfig config) {
        YCLog.info(TAG, "updateConfig: " + config
                            + " streamId:" + mStreamId
                            + mDescription);
        mConfig = config;

        Map<Integer, Integer> updateParams = new HashMap<Integer,Integer>();
        updateParams.put(106, mConfig.getVideoMinBuffer());
        updateParams.put(202, mConfig.getAudioMinBuffer());
        updateParams.put(0, mConfig.getLoginModel());

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, updateParams));
    }

    /**
     * Holds the three values parsed from one play-mode entry until the entry matching the anchor
     * uid is applied.
     */
    private class PlayModeParam {
        public int audioMinBuffer;
        public int loginModle;
        public long uid;
        public int videoMinBuffer;
    }
}
