/*
 * Plays one live stream by turning a HYLivePlayerConfig and per-line stream descriptions into
 * policy maps and into start, switch and stop requests for the shared HYMedia engine, while an
 * HYMediaPlayer, absent in audio mode, renders. Engine messages and player callbacks are posted
 * onto a private handler thread, where handle() filters them by stream id and calls the listener.
 * The expected order is create, setConfig, optionally setStreamMessages, a start method, stopPlay,
 * then release; mIsStart and mIsRelease gate most steps. Switches add new engine stream ids to a
 * backup set so that their messages still count as this player's. XP2P streams rewrite their FLV
 * URL through XNet and poll traffic statistics every 2 seconds.
 */
package com.dallevex.sdk.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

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
import com.dallevex.sdk.live.video.harddecode.HYStreamInfo;
import com.qcloud.qvb.XNet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most fields are written from both the caller's thread and the handler thread. Only the XP2P
 * timer code synchronizes on the instance, and the start and release flags are atomic.
 */
public class HYLivePlayer {

    private static final String TAG = "HYSDK/HYMediaPlayer";

    /**
     * Engine singleton taken in the private constructor. The public no-argument constructor leaves
     * it null and creates no thread, handler or player, so a working instance comes from create().
     */
    private final HYMedia mMedia;
    /**
     * App id read from the engine once at construction. It is passed with every YCSetConfigs,
     * YCSetStreamConfigs and YCSetP2PConfigs request.
     */
    private int mAppId = 0;
    /**
     * HTTP client used only by getStats, to fetch XP2P traffic counters asynchronously.
     */
    private OkHttpClient mClient;
    /**
     * Construction parameters. Outside audio mode, decode-auto mode makes the constructor
     * overwrite both hardware-decoder flags, and an external surface sets enableExternalSurface,
     * so later readers such as init and startPlayLinkMic see the adjusted values.
     */
    private HYPlayerInitParam mInitParam;
    /**
     * Null until setConfig. It is replaced by updateConfig and switchStream, and edited in place
     * by checkPlayModeByDymConifg and by successful auto-bitrate switch results. setConfig must
     * come before startPlay, startPlay2 or startPlayLinkMic, since each of them dereferences it.
     */
    private HYLivePlayerConfig mConfig;

    /**
     * Handler on mHandleThread. handle() and the posted error, render and listener-setting
     * runnables run here, which keeps listener calls on one thread.
     */
    private Handler mMsgHandler;
    private HandlerThread mHandleThread;
    /**
     * Null when enableAudioMode is set, so each method that forwards to the player silently does
     * nothing in that mode.
     */
    private HYMediaPlayer mMediaPlayer;

    /**
     * 视频参数
     */
    private Map<Byte, Integer> mMetaDatas;
    /**
     * Instance suffix built from hashCode and appended to log lines to tell several players apart.
     */
    private String mDescription;

    /**
     * Timer handler for XP2P polling. It is non-null only between startXp2pGetStatusTimer and
     * stopXp2pGetStatusTimer, both synchronized on this instance.
     */
    private Handler mXp2pStatisticsHandler;
    /**
     * The runnable currently scheduled. A running tick reschedules itself only while it is still
     * this value, so replacing or clearing it ends the old chain.
     */
    private Runnable mXp2pRunnable;
    /**
     * Resource id polled by getStats, taken from mXp2pStreamIdMap for the current bitrate. It is
     * null when the map has no entry for that bitrate, and getStats then skips the request.
     */
    private String mXp2pStreamId = "";
    /**
     * Maps a bitrate in kbps to the resource id computed by tran2Xp2pUrl. Each conversion fills it
     * as a side effect, and init empties it.
     */
    private Map<Integer, String> mXp2pStreamIdMap = new HashMap<>();
    /**
     * Traffic counters kept as the raw strings from the last stat response. updateXp2pStatistics
     * parses them to long, and a parse failure leaves the failing value, and any value parsed
     * after it, at 0.
     */
    private String mXp2pCdnByte = "";
    private String mXp2pP2pBytes = "";

    /**
     * Keys of the string parameter map that goes with start requests. startPlay sets only the mute
     * key, while addPlayConfig sets most of these keys for startPlay2.
     */
    private final String tagStringName = "streamName";
    /**
     * Its value is the message's originBitRate multiplied by 1000, so 4000 becomes "4000000".
     */
    private final String tagOriginBitRate = "original_bitrate";
    private final String tagFreeData = "isFreeLine";
    private final String tagH265 = "support_h265";
    private final String tagP2pSupport = "isSupportP2P";
    private final String tagMute = "mute";
    private final String tagFadein = "fadein";

    /******************************直播房间参数*******************************************/

    /**
     * 播放序列号id，标识一个直播包含的一组流
     */
    private long mStreamId = 0L;
    /**
     * 主播的subsid号
     */
    private long mSid = 0L;

    /**
     * 直播播放的流名字
     */
    private String mStreamName = "";

    /**
     * 播放流的地址
     */
    private String mPlayUrl = "";

    /**
     * Set by setAppSysName or by startPlayLinkMic. The latter replaces null with an empty string
     * before the value goes into YCStartHuyaStream.
     */
    private String mAppSysName;

    /**
     * 连麦模式
     */
    private HYConstant.LINK_MIC_TYPE mType = HYConstant.LINK_MIC_TYPE.LINK_MIC_STANDARD;

    /**
     * 直播播放的流模式
     */
    private HYConstant.STREAM_MODE_TYPE mStreamType = HYConstant.STREAM_MODE_TYPE.UNKNOWN_STREAM;

    /**
     * 说话人的uid
     */
    private long mSpeakerId = 0L;
    /**
     * 是否mute音频流
     */
    private boolean mMuteAudioStream = false;
    /**
     * Written only through updatePlayFlag. It becomes true right after a start request is sent and
     * false at the start of stopPlay; it does not track whether frames actually arrive.
     */
    private AtomicBoolean mIsStart = new AtomicBoolean(false);
    /**
     * 房间分组id
     */
    private long mUserGroupId = 0L;
    /**
     * Recreated with the current stream id on each player start or restart. A VIDEO_ARRIVE message
     * later replaces its group id with the stream's user group id.
     */
    private HYMDataSource mDataSource;
    /**
     * One-way flag set by release. Afterwards startPlay, startPlay2, setConfig and the view
     * methods return without acting.
     */
    private AtomicBoolean mIsRelease = new AtomicBoolean(false);
    /**
     * Last render volume from message 216, reported together with the speaker uid.
     */
    private int mSpeakeVolume = 0;

    /**
     * Pending UI start time in ms. The next init, switchStream or switching startPlay2 sends it
     * for the stream id it works with and then resets it to 0, so each value is reported once.
     */
    private long mUIBeginTime = 0L;
    /**
     * setBusinessBeginTime sends this value immediately for the current stream id.
     */
    private long mBussinessBeginTime = 0L;

    /**
     * Maps a line id to a private deep copy of that line's stream message. setStreamMessages
     * replaces the whole map, and while it is null startPlay2 refuses to start.
     */
    private Map<Integer, HyStreamMessage> mStreamMsgsMap = null;

    /***************************直播互动*****************************************/
    /**
     * 设置语音级别（对某个人进行静音或放大音量）
     */
    private boolean bSetAudioLevel = false;
    /**
     * 设置的语音值
     */
    private int mSetAudioLevelValue = -1;

    /**
     * 自动码率切流时的备用子流ID
     */
    private Set<Long> mBackupStreamIds = new HashSet<>();
    /**
     * Assigned only inside the runnable posted by setPlayerListener, so the write happens on the
     * same handler thread that reads it.
     */
    private HYLivePlayerListenerAdapter mPlayListener;

    /**
     * Forwards to the player. In audio mode there is no player, and the flag is dropped rather
     * than kept for later; setUseDoubleScreen behaves the same way.
     */
    public void setUseAsteroid(boolean useAsteroid) {
        YCLog.info(TAG, "setUseAsteroid:" + useAsteroid + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setUseAsteroid(useAsteroid);
        }
    }

    public void setUseDoubleScreen(boolean useDoubleScreen) {
        YCLog.info(TAG, "setUseDoubleScreen:" + useDoubleScreen + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setUseDoubleScreen(useDoubleScreen);
        }
    }

    /**
     * Describes one bitrate's stream for updateAllStreamParamsInAutoBitrate. For XP2P entries that
     * method overwrites playUrl in place with the converted URL. The constructor defaults to an
     * FLV stream with no codec and null lists.
     */
    public static class HyAutoBitrateStreamParam {
        public int codeRate;
        public String playUrl;
        public HYConstant.STREAM_MODE_TYPE streamType;
        public HYConstant.CODEC_MIME_TYPE codecType;

        public int lineId;
        public List<String> flvIpList;
        public Map<String, String> p2pMap;

        public HyAutoBitrateStreamParam() {
            flvIpList = null;
            p2pMap = null;
            streamType = HYConstant.STREAM_MODE_TYPE.FLV_STREAM;
            codecType = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE;
        }
    }

    /**
     * One CDN line's description as supplied by the caller. setStreamMessages keeps clones, so
     * changes the caller makes after the call do not reach the stored map.
     */
    public static class HyStreamMessage implements Cloneable {

        public String cdnType;
        public int isMaster;
        public long channelId;
        public long subChannelId;
        public long presenterUid;
        public String streamName;
        public String flvUrl;
        public String flvUrlSuffix;
        public String flvAntiCode;
        public String hlsUrl;
        public String hlsUrlSuffix;
        public String hlsAntiCode;
        public int lineIndex;
        public int isMultiStream;
        public int pcPriorityRate;
        public int webPriorityRate;
        public int mobilePriorityRate;
        public List<String> flvIpList;
        public int isP2pSupport;
        public String p2pUrl;
        public String p2pUrlSuffix;
        public String p2pAntiCode;
        public long freeFlag;
        public int isHEVCSupport;
        public List<String> p2pIpList;
        public List<HyStreamBitRateMessage> bitRateMessages;
        public int originBitRate;
        public int enableAutoBitRate;
        public int defaultBitRate;
        public int hashPolicy;
        public int mobileWifiDefaultBitRate;
        public int priorityRate;
        public int cdnPolicyLevel;

        public HyStreamMessage() {
            cdnType = null;
            isMaster = 0;
            channelId = 0;
            subChannelId = 0;
            presenterUid = 0;
            streamName = null;
            flvUrl = null;
            flvUrlSuffix = null;
            flvAntiCode = null;
            hlsUrl = null;
            hlsUrlSuffix = null;
            hlsAntiCode = null;
            lineIndex = 0;
            isMultiStream = 0;
            pcPriorityRate = 0;
            webPriorityRate = 0;
            mobilePriorityRate = 0;
            flvIpList = null;
            isP2pSupport = 0;
            p2pUrl = null;
            p2pUrlSuffix = null;
            p2pAntiCode = null;
            freeFlag = 0;
            isHEVCSupport = 0;
            p2pIpList = null;
            bitRateMessages = null;
            originBitRate = 0;
            enableAutoBitRate = 0;
            defaultBitRate = 0;
            hashPolicy = 0;
            mobileWifiDefaultBitRate = 0;
            priorityRate = 0;
            cdnPolicyLevel = 0;
        }

        /**
         * super.clone copies primitives and references. The code then gives each string field its
         * own String object and rebuilds both IP lists and the bitrate list element by element,
         * leaving null lists null. The class implements Cloneable, so Object.clone does not throw,
         * and the catch branch, which would return null, is not reached that way.
         */
        protected Object clone() {
            HyStreamMessage message = null;
            try {
                message = (HyStreamMessage) super.clone();
                message.cdnType = copyString(cdnType);
                message.isMaster = isMaster;
                message.channelId = channelId;
                message.subChannelId = subChannelId;
                message.presenterUid = presenterUid;
                message.streamName = copyString(streamName);
                message.flvUrl = copyString(flvUrl);
                message.flvUrlSuffix = copyString(flvUrlSuffix);
                message.flvAntiCode = copyString(flvAntiCode);
                message.hlsUrl = copyString(hlsUrl);
                message.hlsUrlSuffix = copyString(hlsUrlSuffix);
                message.hlsAntiCode = copyString(hlsAntiCode);
                message.lineIndex = lineIndex;
                message.isMultiStream = isMultiStream;
                message.pcPriorityRate = pcPriorityRate;
                message.webPriorityRate = webPriorityRate;
                message.mobilePriorityRate = mobilePriorityRate;
                if (flvIpList != null) {
                    message.flvIpList = new ArrayList<>();
                    for (String flvIp : flvIpList) {
                        message.flvIpList.add(copyString(flvIp));
                    }
                }
                message.isP2pSupport = isP2pSupport;
                message.p2pUrl = copyString(p2pUrl);
                message.p2pUrlSuffix = copyString(p2pUrlSuffix);
                message.p2pAntiCode = copyString(p2pAntiCode);
                message.freeFlag = freeFlag;
                message.isHEVCSupport = isHEVCSupport;
                if (p2pIpList != null) {
                    message.p2pIpList = new ArrayList<>();
                    for (String p2pIp : p2pIpList) {
                        message.p2pIpList.add(copyString(p2pIp));
                    }
                }
                if (bitRateMessages != null) {
                    message.bitRateMessages = new ArrayList<>();
                    for (HyStreamBitRateMessage bitRateMessage : bitRateMessages) {
                        message.bitRateMessages.add((HyStreamBitRateMessage) bitRateMessage.clone());
                    }
                }
                message.originBitRate = originBitRate;
                message.enableAutoBitRate = enableAutoBitRate;
                message.defaultBitRate = defaultBitRate;
                message.hashPolicy = hashPolicy;
                message.mobileWifiDefaultBitRate = mobileWifiDefaultBitRate;
                message.priorityRate = priorityRate;
                message.cdnPolicyLevel = cdnPolicyLevel;
            } catch (CloneNotSupportedException e) {
                YCLog.info(TAG, "HyStreamMessage clone error!");
            }

            return message;
        }

        /**
         * setStreamMessages logs this form for each line, so every field, including the anti-code
         * strings, reaches the log.
         */
        @Override
        public String toString() {
            return "HyStreamMessage{" +
                    "cdnType='" + cdnType + '\'' +
                    ", isMaster=" + isMaster +
                    ", channelId=" + channelId +
                    ", subChannelId=" + subChannelId +
                    ", presenterUid=" + presenterUid +
                    ", streamName='" + streamName + '\'' +
                    ", flvUrl='" + flvUrl + '\'' +
                    ", flvUrlSuffix='" + flvUrlSuffix + '\'' +
                    ", flvAntiCode='" + flvAntiCode + '\'' +
                    ", hlsUrl='" + hlsUrl + '\'' +
                    ", hlsUrlSuffix='" + hlsUrlSuffix + '\'' +
                    ", hlsAntiCode='" + hlsAntiCode + '\'' +
                    ", lineIndex=" + lineIndex +
                    ", isMultiStream=" + isMultiStream +
                    ", pcPriorityRate=" + pcPriorityRate +
                    ", webPriorityRate=" + webPriorityRate +
                    ", mobilePriorityRate=" + mobilePriorityRate +
                    ", flvIpList=" + flvIpList +
                    ", isP2pSupport=" + isP2pSupport +
                    ", p2pUrl='" + p2pUrl + '\'' +
                    ", p2pUrlSuffix='" + p2pUrlSuffix + '\'' +
                    ", p2pAntiCode='" + p2pAntiCode + '\'' +
                    ", freeFlag=" + freeFlag +
                    ", isHEVCSupport=" + isHEVCSupport +
                    ", p2pIpList=" + p2pIpList +
                    ", bitRateMessages=" + bitRateMessages +
                    ", originBitRate=" + originBitRate +
                    ", enableAutoBitRate=" + enableAutoBitRate +
                    ", defaultBitRate=" + defaultBitRate +
                    ", hashPolicy=" + hashPolicy +
                    ", mobileWifiDefaultBitRate=" + mobileWifiDefaultBitRate +
                    ", priorityRate=" + priorityRate +
                    ", cdnPolicyLevel=" + cdnPolicyLevel +
                    '}';
        }
    }

    public static class HyStreamBitRateMessage implements Cloneable {

        public String displayName;
        public int bitRate;
        public int codecType;
        public int compatibleFlag;
        public int HEVCBitRate;

        /**
         * Only displayName needs a fresh object. super.clone has already copied the four ints, so
         * reassigning them changes nothing.
         */
        protected Object clone() {
            HyStreamBitRateMessage message = null;
            try {
                message = (HyStreamBitRateMessage) super.clone();
                message.displayName = copyString(displayName);
                message.bitRate = bitRate;
                message.codecType = codecType;
                message.compatibleFlag = compatibleFlag;
                message.HEVCBitRate = HEVCBitRate;
            } catch (CloneNotSupportedException e) {
                YCLog.info(TAG, "HyStreamBitRateMessage clone error!");
            }

            return message;
        }

        public HyStreamBitRateMessage() {
            displayName = null;
            bitRate = 0;
            codecType = 255;
            compatibleFlag = 0;
            HEVCBitRate = -1;
        }

        @Override
        public String toString() {
            return "HyStreamBitRateMessage{" +
                    "displayName='" + displayName + '\'' +
                    ", bitRate=" + bitRate +
                    ", codecType=" + codecType +
                    ", compatibleFlag=" + compatibleFlag +
                    ", HEVCBitRate=" + HEVCBitRate +
                    '}';
        }
    }

    /**
     * One entry of the PlayModeUid dynamic config, parsed by checkPlayModeByDymConifg from four
     * dash-separated numbers. Entries are looked up by anchor uid through the map key.
     */
    private class PlayModeParam {
        public int loginModle;
        public int videoMinBuffer;
        public int audioMinBuffer;
        public long uid;
    }

    /**
     * Leaves every engine-bound field unset. Only create() runs the private constructor that
     * builds a usable player.
     */
    public HYLivePlayer() {
        mMedia = null;
    }

    /**
     * Starts the handler thread first, because the handler, the engine registration and the player
     * callbacks all need its looper.
     */
    private HYLivePlayer(HYPlayerInitParam initParam) {
        // 初始化HYPlayer使用的线程
        mHandleThread = new HandlerThread("[HY]LivePlayer");
        mHandleThread.start();
        mMsgHandler = new Handler(mHandleThread.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                handle(msg);
            }
        };

        // Built before the player is created, so the same suffix goes into the player's config as
        // "description".
        mDescription = " [HYLivePlayer@" + hashCode() + "]";
        // The engine is shared by every player. Registering mMsgHandler with it below makes
        // handle() receive messages for every stream, which is why each handle case checks an id.
        mMedia = HYMedia.getInstance();
        mInitParam = initParam;
        // 全局加入消息处理
        mMedia.addMsgHandler(mMsgHandler);
        mAppId = mMedia.getAppId();

        mClient = new OkHttpClient();

        // In audio mode no HYMediaPlayer is created. Only engine requests are made, and
        // getVideoPosition returns null.
        if (!mInitParam.enableAudioMode) {
            HYMediaConfig mediaConfig = new HYMediaConfig();
            // In decode-auto mode, the H.264 and HEVC hardware flags are both set to one shared
            // answer. It comes from HYAutoDecodeConfig when the engine allows a local decision and
            // from the engine otherwise, and each source takes the caller's hardware preference as
            // input.
            if (mInitParam.enableDecodeAutoMode) {
                if (HYMedia.getInstance().enableAutoDecodeLocal()) {
                    mInitParam.enableHardwareDecoder
                    = mInitParam.enableHevcHardwareDecoder
                    = HYAutoDecodeConfig.getRecommendWay(mInitParam.enableHardwareDecoder);
                }
                else {
                    mInitParam.enableHardwareDecoder
                    = mInitParam.enableHevcHardwareDecoder
                    = HYMedia.getInstance().queryDecodeMode(mInitParam.enableHardwareDecoder);
                }
            }
            mediaConfig.setString("description", mDescription);
            // The codec starts as none here. init later sends the configured codec through
            // updateMediaConfig, once setConfig has run.
            mediaConfig.setString("mime", HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE.getType());
            mediaConfig.setBoolean("is_live_player", true);
            mediaConfig.setBoolean("hardDecode", mInitParam.enableHardwareDecoder);
            mediaConfig.setBoolean("textureView",
                    mInitParam.viewType.equals(HYConstant.PlayerViewType.TextureView));
            mediaConfig.setBoolean("hevcHardDecode", mInitParam.enableHevcHardwareDecoder);
            mediaConfig.setBoolean("VRMode", mInitParam.enableVRMode);
            mediaConfig.setBoolean("pluginFilterMode", mInitParam.enablePluginFilter);
            mediaConfig.setBoolean("decode_lowdelay_mode", mInitParam.enableLowdelayMode);
            if (mInitParam.enableVRMode) {
                mediaConfig.setObject("VRStyle", mInitParam.vrStyle);
            }
            // The external surface is recorded in mInitParam. setConfig copies it into
            // mConfig.isExternalSurface, which init sends as policy 130, while startPlayLinkMic
            // sends the init param's flag directly.
            if (initParam.externalSurface != null) {
                mediaConfig.setSurface(initParam.externalSurface);
                mediaConfig.setBoolean("externalSurface", true);
                mInitParam.enableExternalSurface = true;
            }
            // Player errors are reposted to mMsgHandler so the listener sees them on the handler
            // thread. A hardware decode error of either codec is first recorded in
            // HYAutoDecodeConfig.
            mMediaPlayer = HYMediaPlayer.create(mediaConfig, new HYMediaPlayer.OnErrorListener() {
                @Override
                public void onError(final HYConstant.LivePlayerError error) {
                    mMsgHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onError:" + error + " listener:" + mPlayListener + mDescription);

                            if (error == HYConstant.LivePlayerError.HARD_DECODE_ERROR
                                    || error == HYConstant.LivePlayerError.HARD_HEVC_DECODE_ERROR) {
                                HYAutoDecodeConfig.setHardDecodeError(true);
                            }

                            if (mPlayListener != null) {
                                mPlayListener.onError(HYLivePlayer.this, error);
                            }
                        }
                    });
                }
            });

            // Render start notifies the listener first and then reports to the engine through
            // notifyRenderStart. notifyRenderStart drops the report unless playback is started and
            // not released.
            mMediaPlayer.setRenderListener(new HYMediaPlayer.OnRenderListener() {
                @Override
                public void onRenderStart() {
                    mMsgHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onRenderStart streamId:" + mStreamId + " listener:" + mPlayListener + mDescription);
                            if (mPlayListener != null) {
                                mPlayListener.onPlayEvent(HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START);
                            }
                            notifyRenderStart();
                        }
                    });
                }

                @Override
                public void onRenderStop(final long timeoutInterval) {
                    mMsgHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            YCLog.info(TAG, "onRenderStop:" + timeoutInterval + " streamId:" + mStreamId + " listener:" + mPlayListener + mDescription);
                            if (mPlayListener != null) {
                                mPlayListener.onPlayEvent(HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_STOP);
                            }
                        }
                    });
                }
            });
        }

        YCLog.info(TAG, "create live player " + "param:" + initParam + mDescription);
    }

    /**
     * 进入房间
     *
     * @param roomId 进入的分组房间号
     */
    public void setRoomId(String roomId) {
        // Joins using the current stream id, which is 0 until init, startPlayLinkMic or
        // setStreamId assigns one.
        YCLog.info(TAG, "setRoomID " + roomId);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCJoinGroup(mStreamId, roomId));
    }

    /**
     * 离开房间
     */
    public void quitGroup() {
        if (mIsStart.get() == false) {
            return;
        }
    }

    /**
     * 加入语音或视频分组
     *
     * @param groupId 分组id
     */
    public void joinGroup(String groupId) {
        if (mIsStart.get() == false) {
            return;
        }
    }

    /**
     * Asks the engine to mosaic this stream's frames between fromTime and toTime, and gives the
     * same range and mask to the player's renderer. The engine result is not checked, and 0 is
     * returned in every case.
     */
    public int mosaicVideoFrames(HYConstant.DtsType dtsType, long fromTime, long toTime,
                                 long step, HYConstant.HySafeRoiMaskProto roiMask,
                                 HashMap<String, String> v) {
        mMedia.mosaicVideoFrames(mStreamId, dtsType, fromTime, toTime, step, roiMask, v);
        if (mMediaPlayer != null) {
            mMediaPlayer.setRenderMosaic(fromTime, toTime, roiMask);
        }
        return 0;
    }

    /**
     * 静音
     *
     */
    public int muteAudioFrames(long streamSuid, long groupId, HYMedia.MuteDtsType dtsType,
                               HashMap<String, String> v) {
        // Returns the engine's result directly. The mute is scoped to this player's stream id plus
        // the given speaker uid and group.
        return mMedia.muteAudioFrames(mStreamId, streamSuid, groupId, dtsType, v);
    }

    /**
     * @if English
     * Create HYLivePlayer object;<br/>
     * @param param 播放器初始化参数
     * @endif
     * @if Chinese
     * 创建HYLivePlayer对象；<br/>
     * @param param 播放器初始化参数
     * @endif
     */
    public static HYLivePlayer create(HYPlayerInitParam param) {
        // Runs the private constructor. This factory is the public way to get a player with a
        // thread, an engine registration and, outside audio mode, a media player.
        Object sdk = new HYLivePlayer(param);
        return (HYLivePlayer) sdk;
    }

    void setStreamName(String streamName) {
        mStreamName = streamName;
    }

    public void setSid(long sid) {
        mSid = sid;
    }

    void setAppSysName(String appSysName) {
        mAppSysName = appSysName;
    }

    /**
     * Overrides the id that init or startPlayLinkMic would assign. handle() and most requests use
     * this value, so changing it during playback redirects them.
     */
    void setStreamId(long streamId) {
        mStreamId = streamId;
    }

    /**
     * 调整整合机的显示位置
     *
     * @param xDisplacement 水平偏移，取值范围（-1.0～1.0）
     * @param yDisplacement 垂直偏移，取值范围（-1.0～1.0）
     * @param scale         整合机视频缩放比例，取值范围（0.0～1.0）
     */
    public void transformOBPlayer(float xDisplacement, float yDisplacement, float scale) {
        YCLog.info(TAG, "transformPlayer,  x: " + xDisplacement + " y: " + yDisplacement + " scale: " + scale);
    }

    /**
     * 静音音频流
     *
     * @param mute true 静音， false 非静音。
     */
    public void setMute(boolean mute) {
        // The flag is always stored. The mute request goes out now only if a speaker uid is known;
        // otherwise message 202 sends it when audio begins. Start requests also carry the flag in
        // the "mute" parameter.
        YCLog.info(TAG, "setMute with StreamId: " + mStreamId + " mute: " + mute + mDescription);
        mMuteAudioStream = mute;
        if (0 != mSpeakerId) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId,
                    mMuteAudioStream ? 1 : 0));
        }
    }

    /**
     * 更新appconfig配置
     *
     * @param updateConfig 更新的appconfig配置
     */
    public void updateAppConfig(Map<Integer, Integer> updateConfig) {
        // App-wide config, keyed by app id, with no stream id attached.
        YCLog.info(TAG, "updateAppConfig: " + updateConfig + " streamId:" + mStreamId);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, updateConfig));
    }

    /**
     * new String forces a separate object for non-null input; null stays null.
     */
    private static String copyString(String str) {
        return str == null ? null : new String(str);
    }

    /**
     * Parses a decimal int with a fallback. "42" gives 42, while null, "", "4x" or the
     * out-of-range "9999999999" all give defaultValue.
     */
    public static int myStringtoInt(String str, int defaultValue) {
        if (str == null) {
            return defaultValue;
        }
        if (str.isEmpty()) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * 启动播放
     */
    public void startPlay(String url) {
        // vkey comes from mStreamType, which stays UNKNOWN_STREAM until init copies in the
        // configured type. Upstream ip and port are 0, and the VP list is empty.
        startPlay(url, mStreamType.getType(), 0, 0, null);
    }

    /**
     * 设置 streammessage 列表
     *
     */
    public void setStreamMessages(Map<Integer, HyStreamMessage> streamMessages) {
        // Needs a stream id, so for non-private types it must follow setConfig. The map is
        // deep-copied with null values skipped. A null argument leaves an empty map, not null, so
        // startPlay2 later fails on the line lookup instead of the null check.
        if (0 == mStreamId) {
            YCLog.info(TAG, "setStreamMessages failed! streamId is 0!!");
            return;
        }
        YCLog.info(TAG, "setStreamMessages! streamId:" + mStreamId + ", streamMsgs:" + (streamMessages == null ? "is null" : "size=" + streamMessages.size()));
        //深拷贝参数
        Map<Integer, HyStreamMessage> tempStreamMsgsMap = new HashMap<>();

        if (streamMessages != null) {
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<Integer, HyStreamMessage> streamMessage : streamMessages.entrySet()) {
                if (streamMessage.getValue() != null) {
                    builder.setLength(0);
                    builder.append("show streamMessage lineId:" +  streamMessage.getKey() + " ");
                    builder.append(streamMessage.getValue().toString());
                    YCLog.info(TAG, builder.toString());

                    tempStreamMsgsMap.put(streamMessage.getKey(), (HyStreamMessage) streamMessage.getValue().clone());
                }
            }
        }

        mStreamMsgsMap = tempStreamMsgsMap;

        //计算拉流相关参数
        if (!mIsStart.get()) {
            // The stream type is recomputed only before playback. During playback the current type
            // is kept and only the messages are updated.
            generateStreamType();
        }

        //给底层下发参数
        mMedia.requestMethod(new YCMediaRequest.YCSetStreamMessages(mStreamId, mStreamType.getType(), tempStreamMsgsMap));
    }

    /**
     * 启动播放
     *
     * @param isSwitchStream 是否为切流
     */
    public void startPlay2(boolean isSwitchStream) {
        // Starts from the stored stream messages rather than from a URL. With isSwitchStream, it
        // instead creates a new engine stream and asks the engine to switch to it.
        YCLog.info(TAG, " startPlay2 isSwitchStream:" + isSwitchStream + ", streamId:" + mStreamId + mDescription);

        // A normal start needs the player stopped, and a switch needs it started; both are refused
        // after release. For example, isSwitchStream true while stopped is refused and logged.
        if ((!isSwitchStream && mIsStart.get()) ||
                (isSwitchStream && !mIsStart.get()) ||
                mIsRelease.get()) {
            YCLog.error(TAG, "startPlay2 isStart:" + mIsStart.get() + " isRelease:" + mIsRelease.get() + " streamId:" + mStreamId + mDescription);
            return;
        }

        if(mStreamMsgsMap == null){
            YCLog.error(TAG, "startPlay2 fail! mStreamMsgsMap is null");
            return;
        }

        // The configured line must be a key of the stored messages; otherwise nothing starts.
        int lineId = mConfig.getLineId();
        HyStreamMessage hyStreamMessage = mStreamMsgsMap.get(lineId);
        if(hyStreamMessage == null){
            YCLog.error(TAG, "startPlay2 fail! can't find StreamMessage streamId: " + mStreamId + ", lineId: " + lineId);
            return;
        }

        boolean h265Flag = mConfig.getCodecType() == HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265;
        int bitRate = mConfig.getCoderate();
        boolean bAutoCdnStgSwitch = mConfig.getAutoBitrate();
        HYConstant.STREAM_MODE_TYPE streamType = mStreamType;

        // A new map, so the keys addPlayConfig adds do not land in the config's own map.
        Map<String, String> config = new HashMap<>();
        config.putAll(mConfig.getMap());
        addPlayConfig(config, streamType, hyStreamMessage);

        // For XP2P the FLV URL is built first: a switch asks the engine to splice it, while a
        // first start splices it locally. tran2Xp2pUrl also stores the bitrate's resource id,
        // which the lookup below depends on. An empty result reports an error through a synthetic
        // message and starts nothing.
        if (streamType == HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM) {
            String flvUrl;

            if (isSwitchStream) {
                flvUrl = mMedia.spliceUrl(mStreamId, lineId, bitRate, false, h265Flag, false);
            } else {
                flvUrl = spliceFlvUrl(hyStreamMessage, bitRate, h265Flag);
            }

            String xp2pUrl = tran2Xp2pUrl(flvUrl, bitRate);
            if (xp2pUrl.isEmpty()) {
                YCLog.info(TAG, "startPlay2 xp2p error url: " + xp2pUrl
                        + " streamType:" + streamType + " streamId:" + mStreamId + mDescription);
                if (isSwitchStream) {
                    callBackXp2pSwitchStreamError(mConfig.getAutoBitrate());
                } else {
                    callBackXp2pError();
                }
                return;
            }
            mXp2pStreamId = mXp2pStreamIdMap.get(bitRate);
            YCLog.info(TAG, "startPlay2 xp2p now CodeRate = " + bitRate);
            startXp2pGetStatusTimer();
            config.put("xp2pUrl", xp2pUrl);
        }

        // A switch creates a new engine stream with the bitrate in bps (kbps × 1000, so 2500
        // becomes 2500000). The new stream gets the pending UI time and the free-data policy, the
        // engine is asked to switch from mStreamId, and the new id is registered as a backup.
        // mStreamId stays the same, and the media player keeps running.
        if (isSwitchStream) {
            long newStreamId = mMedia.getStreamID(
                    streamType.getType(),
                    hyStreamMessage.presenterUid,
                    bitRate * 1000,
                    config);

            if (mUIBeginTime != 0) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnUiBegin(
                        true,
                        mUIBeginTime,
                        newStreamId));
                mUIBeginTime = 0;
            }

            Map<Integer, Integer> streamPolicies = new HashMap<>();
            streamPolicies.put(4103, mConfig.getIsFreeData() ? 1 : 0);
            mMedia.requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, streamPolicies, newStreamId));

            mMedia.requestMethod(new YCMediaRequest.YCSwitchStream2(newStreamId,
                    mStreamId,
                    lineId,
                    bitRate * 1000,
                    config,
                    bAutoCdnStgSwitch,
                    mStreamType.getType(),
                    hyStreamMessage));
            // Registered before the engine replies, so messages from the new stream pass
            // isMyStreamId.
            addBackupStreamId(newStreamId);
            return;
        }

        // The player is pointed at a data source for the current stream id and started before the
        // engine is asked to start the stream.
        if (mMediaPlayer != null) {
            mDataSource = new HYMDataSource(mStreamId);
            mDataSource.setGroupId(HYMedia.getInstance().getAppId());
            mMediaPlayer.setDataSource(mDataSource);
            mMediaPlayer.start();
        }

        // The request carries no VP entries, and upstream ip and port are 0.
        Vector<Integer> vplist = new Vector<Integer>();
        mMedia.requestMethod(new YCMediaRequest.YCStartStream2(
                mStreamType.getType(),
                lineId,
                bitRate * 1000,
                mStreamId,
                bAutoCdnStgSwitch,
                mConfig.getGameId(),
                0,
                0,
                vplist,
                hyStreamMessage,
                config));
        // The flag is set as soon as the request is sent, without waiting for any engine reply.
        updatePlayFlag(true);
    }

    /**
     * Starts from an explicit URL. For XP2P the URL is converted first, and mPlayUrl keeps the URL
     * actually sent.
     */
    public void startPlay(String url, int vkey, int upstreamIp, int upstreamPort, Vector<Integer> vpList) {
        YCLog.info(TAG, "startPlay url: " + url
                + " streamType:" + mConfig.getStreamType()
                + " streamId:" + mStreamId + mDescription);

        // Refuses a second start and any start after release.
        if (mIsStart.get() || mIsRelease.get()) {
            YCLog.error(TAG, "startPlay url isStart:" + mIsStart.get() + " isRelease:" + mIsRelease.get() + " streamId:" + mStreamId + mDescription);
            return;
        }

        if (HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM == mConfig.getStreamType()) {
            mPlayUrl = tran2Xp2pUrl(url, mConfig.getCoderate());
            if (mPlayUrl.isEmpty()) {
                YCLog.info(TAG, "startPlay xp2p error url: " + url
                        + " streamType:" + mConfig.getStreamType()
                        + " streamId:" + mStreamId + mDescription);
                callBackXp2pError();
                return;
            }

            // Resource id for the configured bitrate, stored by tran2Xp2pUrl just above.
            int mNowCodeRate = mConfig.getCoderate();
            mXp2pStreamId = mXp2pStreamIdMap.get(mNowCodeRate);
            YCLog.info(TAG, "startPlay xp2p now CodeRate = " + mNowCodeRate);
            startXp2pGetStatusTimer();
        }
        else
        {
            mPlayUrl = url;
        }

        // Same player start as startMediaPlayer, done before the engine start request.
        if (mMediaPlayer != null) {
            mDataSource = new HYMDataSource(mStreamId);
            mDataSource.setGroupId(HYMedia.getInstance().getAppId());
            mMediaPlayer.setDataSource(mDataSource);
            mMediaPlayer.start();
        }

        // The mute flag is added to the map returned by getMap(), or to a new map when that
        // returns null.
        Map<String, String> pluginParams = mConfig.getMap();
        if (pluginParams == null) {
            pluginParams = new HashMap<String, String>();
        }
        pluginParams.put(tagMute, mMuteAudioStream ? "1" : "0");

        boolean autoBitrate = mConfig.getAutoBitrate();
        int mGameId = mConfig.getGameId();

        if (vpList == null) {
            vpList = new Vector<Integer>();
        }
        // Pull mode is sent as policy 340 for this stream before the start request.
        Map<Integer, Integer> streamPolicies = new HashMap<>();
        streamPolicies.put(340, mConfig.isEnablePullMode() ? 1 : 0);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, streamPolicies, mStreamId));

        // The bitrate goes out in bps (kbps × 1000), and the URL as bytes in the platform default
        // charset.
        mMedia.requestMethod(new YCMediaRequest.YCStartStream(
                vkey,
                mConfig.getAnchorUid(),
                mConfig.getSubSid(),
                mConfig.getLineId(),
                mPlayUrl.getBytes(),
                mConfig.getCoderate() * 1000,
                mConfig.getIpList(),
                pluginParams,
                mStreamId,
                (autoBitrate ? 1 : 0),
                mGameId,
                upstreamIp,
                upstreamPort,
                vpList,
                null));

        updatePlayFlag(true);
    }

    /**
     * 启动连麦播放
     *
     * @param streamName 播放接口需要需要的参数
     * @param mType      播放接口需要需要的流模式
     */
    public void startPlayLinkMic(String streamName, HYConstant.LINK_MIC_TYPE mType, String mAppSysName) {
        // Link-mic playback. It refuses a second start, derives the stream id from the stream
        // name, sends two policy batches and the engine start, marks the player started, and then
        // reports the config string to the engine.
        if (mIsStart.get()) {
            // 已经是start状态
            YCLog.info(TAG, "startPlayLinkMic already start streamId:" + mStreamId + " Description:" + mDescription);
            return;
        }
        // Replaces any id set by init. From here on, messages for the old id no longer match.
        mStreamId = HYMedia.getInstance().generateStreamId(streamName, 0);

        //设置播放器配置信息
        Map<Integer, Integer> streamPolicies = new HashMap<>();
        // Policy 129 is added only when VR mode is on and a VR style is given.
        streamPolicies.put(0, mConfig.getLoginModel());
        streamPolicies.put(123, mInitParam.enableHardwareDecoder ? 1 : 0);
        streamPolicies.put(126, mInitParam.enableHevcHardwareDecoder ? 1 : 0);
        streamPolicies.put(1501, mConfig.isForceIpv6() ? 1 : 0);
        streamPolicies.put(128, mInitParam.enableVRMode ? 1 : 0);
        streamPolicies.put(130, mInitParam.enableExternalSurface ? 1 : 0);
        streamPolicies.put(340, mConfig.isEnablePullMode() ? 1 : 0);
        if (mInitParam.enableVRMode && mInitParam.vrStyle != null) {
            streamPolicies.put(129, mInitParam.vrStyle.getValue());
        }
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, streamPolicies, mStreamId));

        YCLog.info(TAG, "startPlayLinkMic streamName: " + streamName + " LINK_MIC_TYPE: " + mType + " streamId:" + mStreamId
                + " Description:" + mDescription);

        // A second batch for the same stream id, which adds the decoded-callback flag under both
        // 1211 and 1212.
        Map<Integer, Integer> oldstreamPolicies = new HashMap<>();
        oldstreamPolicies.put(0, mConfig.getLoginModel());
        oldstreamPolicies.put(123, mInitParam.enableHardwareDecoder ? 1 : 0);
        oldstreamPolicies.put(126, mInitParam.enableHevcHardwareDecoder ? 1 : 0);
        oldstreamPolicies.put(1211, mConfig.isDecodedCallback() ? 1 : 0);//data callback
        oldstreamPolicies.put(1212, mConfig.isDecodedCallback() ? 1 : 0);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, oldstreamPolicies, mStreamId));

        // Runs after the id changes, so the data source is keyed by the link-mic stream id.
        startMediaPlayer();

        // Forced to HY_PRIVATE. stopPlay uses this type to choose unsubscribe and leave instead of
        // a plain stop.
        HYConstant.STREAM_MODE_TYPE streamType = HYConstant.STREAM_MODE_TYPE.HY_PRIVATE;
        mStreamType = streamType;

        mStreamName = streamName;
        // The parameters mType and mAppSysName shadow the fields, so the this-qualified
        // assignments copy the arguments into the fields.
        this.mType = mType;
        // Single-entry map from the stream name to the new stream id.
        Map<String, Long> leavestreams = new HashMap<String, Long>();
        leavestreams.put(streamName, mStreamId);

        this.mAppSysName = mAppSysName;
        if (null == mAppSysName) {
            this.mAppSysName = "";
        }

        // Only H.264 maps to 0; H.265 and an unset codec both map to 1.
        int codecType = (mConfig.getCodecType() == HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264) ? 0 : 1;
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartHuyaStream(
                mSid,
                leavestreams,
                mType.getValue(),
                mConfig.getCoderate(),
                mConfig.getClientType(),
                this.mAppSysName, codecType,
                mConfig.getGameId(),
                mConfig.getAnchorUid()));
        // The player is marked started before the config report is sent.
        updatePlayFlag(true);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCReportSetConfigInfo(
                mStreamId,
                1,
                mConfig.toString()));
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // The quit-group request goes out even when not playing; the rest of the teardown runs
        // only while started.
        YCLog.info(TAG, "stopPlay url:" + mPlayUrl + " state:" + mIsStart + " mStreamType:" + mStreamType + " mStreamId:" + mStreamId + mDescription);

        /* 离开房间 */
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCQuitGroup(mStreamId));

        if (mIsStart.get()) {
            // The flag is cleared first, so render-start reports, restarts and XP2P URL updates
            // that arrive afterwards are ignored.
            updatePlayFlag(false);
            stopXp2pGetStatusTimer();
            // HY_PRIVATE streams from startPlayLinkMic are unsubscribed and then left by name;
            // other types get a plain stop. In both cases the player is stopped after the engine
            // requests.
            if (!mStreamType.equals(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE)) {
                mMedia.requestMethod(new YCMediaRequest.YCStopStream(mStreamId));
            } else if (mStreamType.equals(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE)) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopSubscribeVideo(
                        HYMedia.getInstance().getAppId(), mStreamId));
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCLeaveStream(
                        HYMedia.getInstance().getAppId(), mStreamId, mStreamName));
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
            }
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Runs once: the flag is set before teardown, so a repeated call returns at once.
        YCLog.info(TAG, "release live player streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);

        if (mIsRelease.get()) {
            return;
        }
        mIsRelease.set(true);
        // Stops playback first, then unregisters from the engine so no new messages are posted. It
        // then releases the player and quits the thread, which drops any messages still queued.
        stopPlay();
        mMedia.removeMsgHandler(mMsgHandler);

        if (mMediaPlayer != null) {
            mMediaPlayer.release();
        }

        mHandleThread.quit();
    }

    /**
     * 添加视频窗口
     *
     * @param videoLayout
     */
    public void addVideoView(final Context context,
                                final HYMVideoLayout videoLayout) {
        // Ignored after release and in audio mode.
        YCLog.info(TAG, "addVideoView streamId:" + mStreamId
                + " isRelease:" + mIsRelease.get() + mDescription);
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.addVideoLayout(context, videoLayout);
        }
    }

    public void addVideoView(final Context context,
                             final HYMVideoLayout videoLayout, final int type) {
        YCLog.info(TAG, "addVideoView streamId:" + mStreamId + " isTextureView:" + type
                + " isRelease:" + mIsRelease.get() + mDescription);
        if (mMediaPlayer != null && !mIsRelease.get()) {
            // The int is passed to the player as the view type.
            mMediaPlayer.addVideoLayout(context, videoLayout, type);
        }
    }

    /**
     * 请求一帧画面数据
     */
    public void getScreenshot(final HYMediaPlayer.OnScreenshotListener onScreenshotListener) {
        YCLog.info(TAG, "getScreenshot streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);

        if (mMediaPlayer != null && !mIsRelease.get()) {
            // The listener is not called when the request is ignored after release or in audio
            // mode.
            mMediaPlayer.getScreenshot(onScreenshotListener);
        }
    }

    /**
     * 移除视频窗口
     *
     * @param videoLayout
     */
    public void removeVideoView(final HYMVideoLayout videoLayout) {
        YCLog.info(TAG, "removeVideoView streamId:" + mStreamId
                + " isRelease:" + mIsRelease.get() + mDescription);
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.removeVideoLayout(videoLayout);
        }
    }

    /**
     * 绑定视频流和音频流关系, 用于实现音视频同步
     *
     * @param player 音频流所在的播放器
     */
    public void bindAudioStream(HYLivePlayer player) {
        YCLog.info(TAG, "bindAudioStream isStart:" + mIsStart.get()
                + " streamId:" + mStreamId + " livePlayer:" + player
                + " audioStreamId:" + player.getStreamId() + mDescription);

        // Works only while this player is started. It ties this stream to the other player's
        // current stream id.
        if (!mIsStart.get()) {
            return;
        }
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCTieAVStream(mStreamId, player.getStreamId()));
    }

    /**
     * Prepares everything that depends on the config, and is called only by setConfig before
     * playback. For non-private types, the engine assigns the stream id from the type, anchor uid,
     * bitrate in bps and param map, and stream-scoped policies follow. HY_PRIVATE keeps its id
     * until startPlayLinkMic.
     */
    private void init() {
        if (mConfig.getStreamType() != HYConstant.STREAM_MODE_TYPE.HY_PRIVATE) {
            mStreamId = mMedia.getStreamID(
                    mConfig.getStreamType().getType(),
                    mConfig.getAnchorUid(),
                    mConfig.getCoderate() * 1000,
                    mConfig.getMap());

            Map<Integer, Integer> streamPolicies = new HashMap<>();
            streamPolicies.put(123, mInitParam.enableHardwareDecoder ? 1 : 0);
            streamPolicies.put(126, mInitParam.enableHevcHardwareDecoder ? 1 : 0);
            streamPolicies.put(1600, mConfig.isUseNewStreamManagement() ? 1 : 0);
            streamPolicies.put(1601, mConfig.isCarryNewwStreamPackage() ? 1 : 0);
            // 64位时间拆成高、低32位下发
            streamPolicies.put(1602, (int) (mConfig.getStreamPackageStartTime() >> 32));
            // The int cast keeps the low 32 bits. For example, 0x0000018A12345678 sends 0x18A
            // (394) as the high half and 0x12345678 as the low half. A low half with bit 31 set
            // arrives negative, so 0x80000000 becomes -2147483648.
            streamPolicies.put(1603, (int) mConfig.getStreamPackageStartTime());
            streamPolicies.put(1604, (int) (mConfig.getStreamPackageEndTime() >> 32));
            streamPolicies.put(1605, (int) mConfig.getStreamPackageEndTime());
            streamPolicies.put(1606, (int) (mConfig.getStartPlayTime() >> 32));
            streamPolicies.put(1607, (int) mConfig.getStartPlayTime());
            streamPolicies.put(1608, (int) (mConfig.getWrapperStartPlayTime() >> 32));
            streamPolicies.put(1609, (int) mConfig.getWrapperStartPlayTime());
            streamPolicies.put(1501, mConfig.isForceIpv6() ? 1 : 0);
            streamPolicies.put(128, mInitParam.enableVRMode ? 1 : 0);
            streamPolicies.put(130, mConfig.isExternalSurface ? 1 : 0);
            streamPolicies.put(4103, mConfig.getIsFreeData() ? 1 : 0);
            streamPolicies.put(4300, mConfig.getCodecType() == HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265 ? 1 : 0);
            streamPolicies.put(4301, mConfig.isForceFlv() ? 1 : 0);
            streamPolicies.put(340, mConfig.isEnablePullMode() ? 1 : 0);
            if (mInitParam.enableVRMode && mInitParam.vrStyle != null) {
                streamPolicies.put(129, mInitParam.vrStyle.getValue());
            }
            // The flags go out as 1 or 0; 4300 is 1 only for H.265.
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, streamPolicies, mStreamId));

            // The pending UI start time goes to the freshly assigned stream id and is then
            // cleared.
            if (mUIBeginTime != 0) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnUiBegin(
                        true,
                        mUIBeginTime,
                        mStreamId));
                mUIBeginTime = 0;
            }

            // Recorder settings are sent only when a cache directory is configured.
            if (!TextUtils.isEmpty(mConfig.getRecorderCacheDir())) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetRecorderConfigs(
                        mConfig.getRecorderCacheDir(),
                        mConfig.getMaxRecordSeconds(),
                        mStreamId));
            }
        }

        // Set from the config for every type. setStreamMessages may later replace it through
        // generateStreamType.
        mStreamType = mConfig.getStreamType();
        // Must run before the configs below, because it can overwrite the login model and buffer
        // sizes they read.
        checkPlayModeByDymConifg();

        // App-wide settings with no stream id: buffers, login model, auto-subscribe, low-delay
        // decoding, external surface and line id.
        Map<Integer, Integer> configs = new HashMap<>();
        configs.put(106, mConfig.getVideoMinBuffer());
        configs.put(202, mConfig.getAudioMinBuffer());
        configs.put(0, mConfig.getLoginModel());
        configs.put(111, mConfig.isAutoSubscribe() ? 1 : 0);
        configs.put(1500, mConfig.isEnableDecoderLowDelayMode() ? 1 : 0);
        configs.put(130, mConfig.isExternalSurface ? 1 : 0);
        configs.put(4201, mConfig.getLineId());
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, configs));

        // The player gets the real codec and the stream info for the id assigned above.
        if (mMediaPlayer != null) {
            HYMediaConfig mediaConfig = new HYMediaConfig();
            mediaConfig.setString("mime", mConfig.getCodecType().getType());
            mediaConfig.setBoolean("resetHardDecoderIfSizeChanged", mConfig.isReSetDecoderIfSizeChanged());
            mediaConfig.setBoolean("decode_lowdelay_mode", mConfig.isEnableDecoderLowDelayMode());
            HYStreamInfo streamInfo = new HYStreamInfo(mStreamId, mConfig.getGameId(), mConfig.getCoderate());
            mMediaPlayer.updateStreamInfo(streamInfo);
            mMediaPlayer.updateMediaConfig(mediaConfig);
            mMediaPlayer.enableVideoRender(mConfig.isEnableVideoRender());
        }
        // Resource ids from an earlier config are dropped, so lookups only see conversions made
        // for this one.
        mXp2pStreamIdMap.clear();
    }

    private void notifyRenderStart() {
        // Render start is reported only for a started, unreleased player.
        if (!mIsStart.get() || mIsRelease.get()) {
            YCLog.error(TAG, "notifyRenderStart isStart:" + mIsStart.get() + " isRelease:" + mIsRelease.get() + " streamId:" + mStreamId + mDescription);
            return;
        }
        mMedia.requestMethod(new YCMediaRequest.YCNotifyRenderStart(mStreamId));
    }

    private void generateStreamType() {
        int lineId = mConfig.getLineId();

        /*获取StreamMessage*/
        HyStreamMessage hyStreamMessage = mStreamMsgsMap.get(lineId);
        if (hyStreamMessage == null) {
            YCLog.error(TAG, "generateStreamType fail! can't find StreamMessage streamId: " + mStreamId + ", lineId: " + lineId);
            return;
        }

        HYConstant.STREAM_MODE_TYPE dstStramType;

        boolean h265Flag =  mConfig.getCodecType() == HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265;
        boolean isFreeData = mConfig.getIsFreeData();  //是否是运营商流量
        boolean isFlac = mConfig.isFlac();
        long dstAnonymousId = hyStreamMessage.presenterUid;

        // Forced FLV, no P2P support on the line, or an empty stream name each mean FLV, without
        // asking the engine.
        if(mConfig.isForceFlv() || hyStreamMessage.isP2pSupport == 0 ||
                hyStreamMessage.streamName == null || hyStreamMessage.streamName.length() == 0) {
            dstStramType = isFlac ? HYConstant.STREAM_MODE_TYPE.FLAC_IN_FLV_STREAM : HYConstant.STREAM_MODE_TYPE.FLV_STREAM;
            YCLog.info(TAG, " startPlay2 streamId:" + mStreamId + ", streamType:" + dstStramType + "not support p2p, isForceFlv:" + mConfig.isForceFlv() + ", isP2pSupport:" + hyStreamMessage.isP2pSupport
                    + ", streamName" + (hyStreamMessage.streamName != null ? " len:" + hyStreamMessage.streamName.length() : " is null"));
            mStreamType = dstStramType;
            return ;
        }

        HYConstant.CONFIG_P2P_SUPPORT_TYPE configP2pSupportType = HYConstant.CONFIG_P2P_SUPPORT_TYPE.NOT_SUPPORT_P2P;
        // The engine's answer is used as an index into the enum. An index at or above the enum
        // size leaves NOT_SUPPORT_P2P.
        int ret = (int) mMedia.getConfigP2pSupportType(isFlac, isFreeData, h265Flag, dstAnonymousId);
        if (ret < HYConstant.CONFIG_P2P_SUPPORT_TYPE.values().length) {
            configP2pSupportType = HYConstant.CONFIG_P2P_SUPPORT_TYPE.values()[ret];
        }

        if((configP2pSupportType == HYConstant.CONFIG_P2P_SUPPORT_TYPE.SUPPORT_XP2P) && (lineId == 5)) {
            dstStramType = isFlac ? HYConstant.STREAM_MODE_TYPE.FLAC_IN_P2P_STREAM : HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM;
        }
        else if(configP2pSupportType == HYConstant.CONFIG_P2P_SUPPORT_TYPE.NOT_SUPPORT_P2P ||
                hyStreamMessage.p2pUrl == null || hyStreamMessage.p2pUrl.length() <= 0) {
            //支持p2p且有p2pUrl时才使用p2p流
            dstStramType = isFlac ? HYConstant.STREAM_MODE_TYPE.FLAC_IN_FLV_STREAM : HYConstant.STREAM_MODE_TYPE.FLV_STREAM;
            YCLog.info(TAG, " startPlay2 streamId:" + mStreamId + ", streamType:" + dstStramType + " not support p2p, configP2pSupportType:" + configP2pSupportType
                    + ", p2pUrl" + (hyStreamMessage.p2pUrl != null ? " len:" + hyStreamMessage.p2pUrl.length() : " is null"));
            mStreamType = dstStramType;
            return ;
        }
        else {
            dstStramType = isFlac ? HYConstant.STREAM_MODE_TYPE.FLAC_IN_P2P_STREAM : HYConstant.STREAM_MODE_TYPE.P2P_STREAM;
        }

        mStreamType = dstStramType;
    }

    private void addPlayConfig(Map<String, String> config, HYConstant.STREAM_MODE_TYPE streamType, HyStreamMessage hyStreamMessage) {

        config.put(tagMute, mMuteAudioStream ? "1" : "0");
        config.put(tagStringName, hyStreamMessage.streamName);
        config.put(tagOriginBitRate, String.valueOf(hyStreamMessage.originBitRate * 1000));
        config.put(tagH265,(mConfig.getCodecType() == HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265) ? "1" : "0");

        if(streamType == HYConstant.STREAM_MODE_TYPE.P2P_STREAM || streamType == HYConstant.STREAM_MODE_TYPE.FLAC_IN_P2P_STREAM){
            config.put(tagP2pSupport, String.valueOf(hyStreamMessage.isP2pSupport));
            config.put(tagFreeData, mConfig.getIsFreeData() ? "1" : "0");

            Integer lineId;
            Set<Integer> lineIdsSet;
            //标记其它可用线路
            lineIdsSet = mStreamMsgsMap.keySet();
            for(Iterator iter = lineIdsSet.iterator(); iter.hasNext();){
                lineId = (Integer) iter.next();
                // The Integer unboxes against the int line id, so values are compared, and the
                // current line is skipped.
                if(lineId == mConfig.getLineId()){
                    continue;
                }

                switch (lineId){
                    case 1:
                        config.put("multi_cdn_ws","1");
                        break;
                    case 3:
                        config.put("multi_cdn_al","1");
                        break;
                    case 5:
                        config.put("multi_cdn_tx","1");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds "<flvUrl>/<streamName>.<suffix>?uid=U&uuid=U&<antiCode>&codec=26x", plus
     * "&ratio=<bitRate>" when the bitrate is non-zero. U is the logged-in uid, or the anonymous
     * uid when that is 0. For example, flvUrl A, name abc, suffix flv, uid 7, anti-code t=1,
     * bitrate 2000 and H.264 give A/abc.flv?uid=7&uuid=7&t=1&codec=264&ratio=2000. Returns an
     * empty string when the message is null or its flvUrl is empty.
     */
    private String spliceFlvUrl(HyStreamMessage hyStreamMessage, int bitRate, boolean h265Flag) {
        String flvUrl = new String();
        if (hyStreamMessage == null || hyStreamMessage.flvUrl.length() == 0 ){
            return flvUrl;
        } else {
            String codecStr = h265Flag ? "&codec=265" : "&codec=264";
            String rationStr = new String();
            if (bitRate != 0) {
                rationStr = "&ratio=" + bitRate;
            }
            long mUid = mMedia.getUserUid();
            String userUidStr =  "" + (mUid == 0 ? mMedia.getLocalAnonymousUid() : mUid);

            flvUrl = hyStreamMessage.flvUrl + "/" + hyStreamMessage.streamName + "." + hyStreamMessage.flvUrlSuffix +
                    "?uid=" + userUidStr +
                    "&uuid=" + userUidStr +
                    "&" + hyStreamMessage.flvAntiCode + codecStr + rationStr;
        }

        return flvUrl;
    }

    public void setLivePlayerAudioLevel(int level, boolean bOpen) {
        YCLog.info(TAG, "setLivePlayerAudioLevel level:"
                + level + " bOpen:" + bOpen + mDescription);

        // Stored so that message 202 can send the same level again when a speaker's audio begins.
        mSetAudioLevelValue = level;
        bSetAudioLevel = bOpen;
        HYMedia.getInstance().requestMethod(
                new YCMediaRequest.YCSetLivePlayerAudioLevel(mStreamId, level, bOpen));

    }

    public void setVoiceVolume(int volume) {
        YCLog.info(TAG, "setVoiceVolume, volume:  " + volume + mDescription);
        // Scoped to the current stream id.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetVoiceVolume(mStreamId, volume));
    }

    /**
     * These listener setters forward straight to the player, unlike setPlayerListener, and are
     * dropped in audio mode.
     */
    public void setMonitorListener(HYMediaPlayer.OnMonitorListener listener) {
        YCLog.info(TAG, "setMonitorListener listener:" + listener + mDescription);

        if (mMediaPlayer != null) {
            mMediaPlayer.setMonitorListener(listener);
        }
    }

    public void setVideoFormatListener(HYMediaPlayer.OnVideoFormatListener listener) {
        YCLog.info(TAG, "setVideoFormatListener listener:" + listener + mDescription);

        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoFormatListener(listener);
        }
    }

    public void setSeiDataListener(HYMediaPlayer.OnSeiDataListener listener) {
        YCLog.info(TAG, "setSeiDataListener listener:" + listener + mDescription);

        if (mMediaPlayer != null) {
            mMediaPlayer.setSeiDataListener(listener);
        }
    }

    public void setVideoRenderedPtsListener(HYMediaPlayer.OnVideoRenderedPtsListener listener) {

        YCLog.info(TAG, "setVideoRenderedPtsListener listener:" + listener +  mDescription );
        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoRenderedPtsListener(listener);
        }
    }

    /**
     * Clears on the player the listener that setVideoRenderedPtsListener set.
     */
    public void removeVideoRenderedPtsListener() {

        YCLog.info(TAG, "removeVideoRenderedPtsListener " + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.removeVideoRenderedPtsListener();
        }
    }

    public void setVideoSizeListener(HYMediaPlayer.OnVideoSizeListener listener) {
        YCLog.info(TAG, "setVideoSizeListener listener:" + listener +  mDescription);

        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoSizeListener(listener);
        }
    }

    public void setVideoScaleMode(HYMVideoLayout viewLayout, HYConstant.ScaleMode mode) {
        YCLog.info(TAG, "setVideoScaleMode layout:" + viewLayout + " mode:"
                + mode + " streamId:" + mStreamId + " isRelease:" + mIsRelease.get() + mDescription);

        // Ignored after release.
        if (mMediaPlayer != null && !mIsRelease.get()) {
            mMediaPlayer.setVideoScaleMode(viewLayout, mode);
        }
    }

    public void setScale(float scale) {
        YCLog.info(TAG, "setScale:" + scale + mDescription);
        if (mMediaPlayer != null) {
            mMediaPlayer.setScale(scale);
        }
    }

    public void setRotate(float anglex, float angley, float anglez) {
        if (mMediaPlayer != null) {
            mMediaPlayer.setRotate(anglex, angley, anglez);
        }
    }

    //获取视频的宽度和高度，分辨率高16位为宽、低16位为高
    public int getVideoWidth() {
        // The resolution packs width in the high 16 bits and height in the low 16 bits. For
        // example, 0x07800438 gives width 0x780 = 1920 and height 0x438 = 1080. The result is 0
        // before VIDEO_ARRIVE, or after VIDEO_STOP clears the metadata.
        int videoWidth = 0;
        if (mMetaDatas != null) {
            if (mMetaDatas.get(YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) != null) {
                // Masking after the shift keeps only 16 bits, even when the packed value is
                // negative.
                videoWidth = ((mMetaDatas.get(YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) >> 16) & 0xffff);
            }
        }
        return videoWidth;
    }

    public int getVideoHeight() {
        int videoHeight = 0;
        if (mMetaDatas != null) {
            if (mMetaDatas.get(YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) != null) {
                videoHeight = (mMetaDatas.get(YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION) & 0xffff);
            }
        }
        return videoHeight;
    }

    public void pause() {
        YCLog.info(TAG, "pause url:" + mPlayUrl
                + " state:" + mIsStart + " streamId:" + mStreamId + mDescription);

    }

    public void resume() {
        YCLog.info(TAG, "resume url:" + mPlayUrl
                + " state:" + mIsStart + " streamId:" + mStreamId + mDescription);

    }

    /**
     * 是否正在播放
     *
     * @return
     */
    public boolean isPlaying() {
        // Reports mIsStart, which is true from a sent start request until stopPlay, not whether
        // video is shown.
        if (mIsStart.get()) {
            return true;
        }
        return false;
    }

    /**
     * 取播放器配置
     *
     * @return
     */
    public HYLivePlayerConfig getConfig() {
        // Null before the first setConfig. The returned object is the live one, which switch
        // results and the dynamic config edit.
        return mConfig;
    }

    public HYConstant.PlayerType getPlayerType() {
        return HYConstant.PlayerType.LIVE_PLAYER;
    }

    public int getSpeakVolume() {
        return mSpeakeVolume;
    }

    public long getSpeakerId() {
        return mSpeakerId;
    }

    public String getStreamName() {
        return mStreamName;
    }

    public HYConstant.HyDtsInfo getVideoDtsInfo() {
        return mMedia.getVideoDtsInfo(mStreamId);
    }

    public long getVideoRenderPts() {
        // Returns 0 without a stream id, and startRecord treats 0 as not ready.
        if (mStreamId == 0) {
            YCLog.error(TAG, "getVideoRenderPts with invalid streamId, " + mDescription);
            return 0;
        }
        // With hardware decoding the player's renderer supplies the pts; otherwise the engine
        // does.
        if (mInitParam.enableHardwareDecoder && mMediaPlayer != null) {
            return mMediaPlayer.getRendrPTS();
        }
        return mMedia.getVideoRenderPts(mStreamId);
    }

    /**
     * 设置播放器配置信息
     *
     * @param config 播放信息配置
     */
    public void setConfig(HYLivePlayerConfig config) {
        // Before playback, it stores the config and initializes from it. During playback it
        // applies only updateConfig's runtime subset. After release, with no playback, it only
        // logs.
        if (mIsStart.get() || mIsRelease.get()) {
            YCLog.info(TAG, "setConfig: " + config.toString() + " streamId:" + mStreamId
                    + " isStart:" + mIsStart.get()
                    + " isRelease:" + mIsRelease.get() + mDescription);
            if (mIsStart.get()) {
                updateConfig(config);
            }
            return;
        }

        // Stored by reference, so setting the start time and the external-surface flag also
        // changes the caller's object.
        this.mConfig = config;
        // The start play time is the current wall-clock time in ms, which init sends as policies
        // 1606 and 1607.
        this.mConfig.setStartPlayTime(System.currentTimeMillis());
        this.mConfig.isExternalSurface = mInitParam.enableExternalSurface;
        YCLog.info(TAG, "setConfig: " + config + " streamId:" + mStreamId + mDescription);
        // init needs the stamped config, so it runs last.
        init();
    }

    public void updateCloudGameInfo(HYConstant.HYCloudGameInfo cloudGameInfo) {
        YCLog.info(TAG, "updateCloudGameInfo gameId: " + cloudGameInfo.mCloudGameId
                + ", gameType: " + cloudGameInfo.mGameType
                + ", bitrate: " + cloudGameInfo.mBitRate
                + ", fps:" + cloudGameInfo.mVideoFrameRate);

        // The frame rate is passed to HYAutoDecodeConfig as well as to the engine.
        HYAutoDecodeConfig.setFrameRate(cloudGameInfo.mVideoFrameRate);

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCUpdateCloudGameInfo(
                cloudGameInfo.mCloudGameId,
                cloudGameInfo.mGameType,
                cloudGameInfo.mBitRate,
                cloudGameInfo.mVideoFrameRate));
    }

    /**
     * Called from getStats' response callback, which OkHttp runs on its own thread. Counters are
     * sent only while an XP2P stream is playing.
     */
    public void updateXp2pStatistics() {
        if (mIsStart.get() && mStreamType.equals(HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM)) {
            YCLog.info(TAG, " mStreamId:" + mStreamId
                    + " mXp2pStreamId:" + mXp2pStreamId
                    + " mXp2pCdnByte:" + mXp2pCdnByte
                    + " mXp2pP2pBytes:" + mXp2pP2pBytes);
            long cdnByte = 0;
            long p2pByte = 0;
            // A parse failure keeps 0 for the failing value and any value after it. For example,
            // cdn "1200" with p2p "" sends 1200 and 0.
            try {
                cdnByte = Long.parseLong(mXp2pCdnByte);
                p2pByte = Long.parseLong(mXp2pP2pBytes);
            } catch (Exception e) {
                YCLog.info(TAG, "updateXp2pStatistics Long.parseLong error");
            }
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCUpdateXp2pStatistics(
                    mStreamId,
                    cdnByte,
                    p2pByte));
        }
    }

    /**
     * Restarts the poll: any running timer is stopped, then a new runnable ticks every 2000 ms,
     * the first tick 2000 ms after the start.
     */
    public synchronized void startXp2pGetStatusTimer() {
        if (mXp2pStatisticsHandler != null) {
            stopXp2pGetStatusTimer();
        }
        YCLog.info(TAG, "startXp2pGetStatusTimer");
        // Bound to the player thread's looper, so ticks run on the same thread as handle().
        mXp2pStatisticsHandler = new Handler(mHandleThread.getLooper());
        mXp2pRunnable = new Runnable() {
            @Override
            public void run() {
                // getStats only enqueues an HTTP call and runs outside the lock, so the tick does
                // not wait for the network.
                getStats(mXp2pStreamId);
                synchronized (HYLivePlayer.this) {
                    // Reschedules only while this runnable is still the current one and the
                    // handler exists, so a stop or restart between ticks ends this chain.
                    if (mXp2pRunnable == this && mXp2pStatisticsHandler != null) {
                        mXp2pStatisticsHandler.postDelayed(this, 2000);
                    }
                }
            }
        };
        mXp2pStatisticsHandler.postDelayed(mXp2pRunnable, 2000);
    }

    /**
     * Does nothing when no timer is running, so callers can call it unconditionally.
     */
    public synchronized void stopXp2pGetStatusTimer() {
        if (mXp2pStatisticsHandler != null) {
            YCLog.info(TAG, "stopXp2pGetStatusTimer");
            if (mXp2pRunnable != null) {
                YCLog.info(TAG, "stopXp2pGetStatusTimer delete mXp2pRunnable");
                mXp2pStatisticsHandler.removeCallbacks(mXp2pRunnable);
                mXp2pRunnable = null;
            }
            mXp2pStatisticsHandler = null;
        }
    }

    /**
     * Converts an FLV URL into an XP2P URL and records a resource id for the bitrate. Returns ""
     * when the engine reports XNet not initialized or XNet.h gives an empty prefix. The resource
     * id is the last segment before ".flv", the first path segment, the ratio if present and the
     * codec (264 when absent), joined with underscores. For example, path /src/abc.flv with query
     * uid=7&ratio=2000 gives abc_src_2000_264.
     */
    public String tran2Xp2pUrl(String originFlvUrl, int codeRate) {
        YCLog.info(TAG, "origin url= " + originFlvUrl);
        if (!mMedia.getXp2pInit()) {
            YCLog.info(TAG, "XNet maybe not init");
            return "";
        }
        if (XNet.h("live.p2p.com").isEmpty()) {
            YCLog.info(TAG, "XNet maybe not OK!!");
            return "";
        }
        Uri startUrl = Uri.parse(originFlvUrl);
        String[] strs = startUrl.getLastPathSegment().split(".flv");
        String streamId = strs[0];
        List<String> pathLists = startUrl.getPathSegments();
        String resUrlParam = pathLists.get(0);

        String ratioStr = startUrl.getQueryParameter("ratio");
        String codecStr = startUrl.getQueryParameter("codec");
        String xResID;

        if (!TextUtils.isEmpty(resUrlParam)) {
            xResID = streamId + "_" + resUrlParam;
        } else {
            xResID = streamId;
        }
        if (!TextUtils.isEmpty(ratioStr)) {
            xResID = xResID + "_" + ratioStr;
        }

        if (!TextUtils.isEmpty(codecStr)) {
            xResID = xResID + "_" + codecStr;
        } else {
            xResID = xResID + "_" + "264";
        }

        Set<String> setNames = startUrl.getQueryParameterNames();
        // "?" is used only when the URL has no query at all; otherwise "&".
        String join = setNames.isEmpty() ? "?" : "&";

        String XNetParam = join + "xresid=" + xResID;
        YCLog.info(TAG, "test param= " + XNetParam + " source=" + resUrlParam + " ratio=" + ratioStr + " streamId=" + streamId);

        // Stored under the caller's bitrate before returning, because callers look it up right
        // after.
        mXp2pStreamIdMap.put(codeRate, xResID);
        YCLog.info(TAG, "tran2Xp2pUrl int codeRate= " + codeRate + " xResID=" + xResID);
        // The scheme and "://" are replaced by the prefix from XNet.h, so the result is that
        // prefix followed by the rest of the original URL, then the resource id and the fixed
        // xhost parameter.
        String xp2pUrl = originFlvUrl.replace(startUrl.getScheme() + "://", XNet.h("live.p2p.com")) + XNetParam;
        xp2pUrl = xp2pUrl + "&xhost=xp2p-test.example";
        YCLog.info(TAG, "tran2Xp2pUrl=" + xp2pUrl);
        return xp2pUrl;
    }

    private void getStats(String streamId) {
        // A missing resource id skips the request.
        if (streamId == null) {
            YCLog.info(TAG, "getStats xp2pStreamId = null");
            return;
        }

        final String p2pHost = "live.p2p.com";
        String xNetIp = XNet.h(p2pHost);
        if (xNetIp.isEmpty()) {
            YCLog.info(TAG, "XNet maybe not OK!!");
            return;
        }
        // The request URL is the XNet prefix, then "stat", then the resource id query.
        String api = xNetIp + "stat" + "?xresid=" + streamId;
        YCLog.info(TAG, "getStats api = " + api);
        HttpUrl endApi;
        Request request = null;
        try {
            // HttpUrl.parse returns null for an invalid URL; the resulting exception is caught,
            // and this tick gives up.
            HttpUrl.Builder urlBuilder = HttpUrl.parse(api).newBuilder();
            endApi = urlBuilder.build();
            Request.Builder builder = new Request.Builder();
            request = builder.url(endApi.toString()).build();

        } catch (Exception e) {
            YCLog.info(TAG, "xp2pSwitch creat urlBuilder err");
            return;
        }
        // Asynchronous. Failures are only logged, and the next 2-second tick tries again.
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                YCLog.info(TAG, "getStats onFailure " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (!response.isSuccessful()) {
                    YCLog.info(TAG, "getStats not success!");
                    response.close();
                } else {
                    // string() reads and closes the body. The JSON must hold a "flow" object with
                    // cdnBytes and p2pBytes, and a malformed body only prints the stack trace.
                    String respStr = response.body().string();

                    YCLog.info(TAG, "getStats Got stat data:" + respStr);
                    try {
                        JSONObject rootJson = new JSONObject(respStr);
                        JSONObject flow = rootJson.getJSONObject("flow");
                        mXp2pCdnByte = flow.getString("cdnBytes");
                        mXp2pP2pBytes = flow.getString("p2pBytes");
                        updateXp2pStatistics();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void setStreamConfig(HYLivePlayerConfig playerConfig) {
        // Applies the decoded-callback flag, as both 1211 and 1212, and pull mode to the current
        // stream id, without storing the config.
        Map<Integer, Integer> configs = new HashMap<>();
        configs.put(1211, playerConfig.isDecodedCallback() ? 1 : 0);
        configs.put(1212, playerConfig.isDecodedCallback() ? 1 : 0);
        configs.put(340, playerConfig.isEnablePullMode() ? 1 : 0);

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, configs, mStreamId));
    }

    /**
     * 记录UI的起始时间戳，反馈给SDK做性能统计
     *
     * @param begin 是否开始
     * @param begin_time  毫秒单位
     */
    public void setOnUiBegin(boolean begin, long begin_time) {
        // The begin flag is not used. The time is held until the next stream id is created.
        mUIBeginTime = begin_time;
    }

    /**
     * 上报业务的起始时间戳，反馈给SDK做性能统计
     *
     * @param begin_time 毫秒单位
     */
    public void setBusinessBeginTime(long begin_time) {
        mBussinessBeginTime = begin_time;
        // Sent immediately, so it applies to whatever stream id is current at call time.
        HYMedia.getInstance().requestMethod(
                new YCMediaRequest.YCSetOnBusinessBegin(true, mBussinessBeginTime,
                        mStreamId));
        YCLog.info(TAG, "setBusinessBeginTime:" + begin_time);
    }

    /**
     * 设置播放器的回调监听对象
     * @param listener
     */
    public void setPlayerListener(final HYLivePlayerListenerAdapter listener) {

        YCLog.info(TAG, "setPlayerListener listener:" + listener);
        // Posted, so the new listener takes effect only after messages already queued on the
        // handler thread have been handled.
        mMsgHandler.post(new Runnable() {
                             @Override
                             public void run() {
                                 YCLog.info(TAG, "handle setPlayerListener listener:" + listener);
                                 mPlayListener = listener;
                             }
                         }
        );
    }

    /**
     * 开始录像
     * @param begintime : 开始录制的时间戳
     * @param span : 录制时长
     * @param recPath : 录制文件路径
     */
    public void startRecord(long begintime, long span, String recPath) {
        long renderPts = this.getVideoRenderPts();

        YCLog.info(TAG, "startRecord StreamId: " + mStreamId + " videoRenderPts: " + renderPts + mDescription);
        // Without a rendered frame, the request is not sent.
        if (0 == renderPts) {
            return;
        }

        // The long values are cast to int, keeping only the low 32 bits.
        HYMedia.getInstance().requestMethod(
                new YCMediaRequest.YCStartRecord((int)renderPts, (int)begintime, (int)span, recPath,mStreamId));
    }

    /**
     * 查询录像缓存时长
     * @return 缓存时长
     */
    public long getRecordCatchDuration() {

        YCMediaRequest.YCGetRecordParams request = new YCMediaRequest.YCGetRecordParams(
                mStreamId, YCMediaRequest.YCGetRecordParams.ParamsType.E_VOD_GET_CATCH_DURATION);
        HYMedia.getInstance().requestMethod(request);

        // Read right after requestMethod returns, so the result is whatever the request object
        // holds at that moment.
        return request.getParam();
    }

    long getStreamId() {
        // Package-private access, used by bindAudioStream on another player.
        return mStreamId;
    }

    public int[] getVideoPosition() {
        if (mMediaPlayer != null) {
            return mMediaPlayer.getVideoPosition();
        }
        YCLog.info(TAG, "getVideoPosition failed, mMediaPlayer is null");
        // Null in audio mode.
        return null;
    }

    void startMediaPlayer() {
        if (mMediaPlayer != null) {
            // The group id starts as the app id; VIDEO_ARRIVE later replaces it with the stream's
            // user group id.
            mDataSource = new HYMDataSource(mStreamId);
            mDataSource.setGroupId(HYMedia.getInstance().getAppId());
            mMediaPlayer.setDataSource(mDataSource);
            mMediaPlayer.start();
        }
    }

    //------------------------------------[backup stream]------------------------------------------------
    private void addBackupStreamId(long streamId) {
        // A set, so a repeated id is stored once.
        mBackupStreamIds.add(streamId);
        YCLog.info(TAG, "addBackupStreamId target stream " + mStreamId + " has " + mBackupStreamIds.size() + " backupstreams");
    }

    /**
     * Keeps only the given id: {11, 12, 13} with 12 leaves {12}, and an id not in the set empties
     * it.
     */
    private void removeAllBackupStream(long exception) {
        Iterator<Long> iterator = mBackupStreamIds.iterator();
        while (iterator.hasNext()) {
            long streamId = iterator.next();
            if (streamId != exception) {
                iterator.remove();
            }
        }
        YCLog.info(TAG, "removeAllBackupStream target stream " + mStreamId + " has " + mBackupStreamIds.size() + " backupstreams");
    }

    private boolean isMyStreamId(long streamId) {
        // The primary id always matches. Backup ids match while a switch is pending, or after a
        // successful switch kept them.
        if (mStreamId == streamId) {
            return true;
        } else if (mBackupStreamIds.contains(streamId)) {
            YCLog.info(TAG, "backupstreams has id " + streamId);
            return true;
        }
        return false;
    }

    /**
     * Runs on the handler thread for each engine message, and message.what selects the payload
     * type. Most cases return unless the payload's stream id is mStreamId or, where isMyStreamId
     * is used, a backup id. Cases 214, 610, 807 and 824 have no stream check, and 405 matches the
     * speaker uid instead.
     */
    public void handle(Message message) {
        int subKey;
        subKey = message.what;
        switch (subKey) {
            case 101: {
                YCMessage.VideoLinkInfo proto_mgs = (YCMessage.VideoLinkInfo) message.obj;
                // Only the primary id counts here; link changes of backup streams are ignored.
                if (mStreamId != proto_mgs.streamID) {
                    return;
                }
                HYConstant.LivePlayerPlayEventType play_event_type = HYConstant.LivePlayerPlayEventType.PLAY_EVENT_UNKNOW;

                // States 0 to 3 map to link events, while 16 only calls onVideoLinkError.
                switch (proto_mgs.state) {
                    case 0:
                        play_event_type = HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECT;
                        break;
                    case 1:
                        play_event_type = HYConstant.LivePlayerPlayEventType.STREAM_LINK_CONNECTED;
                        if (mPlayListener != null) {
                            mPlayListener.onVideoLinkInfoNotify(proto_mgs.ip, proto_mgs.port);
                            YCLog.info(TAG, "onVideoLinkInfoNotity Connected, state: " + proto_mgs.state + ", ip:" + proto_mgs.ip + ", port:" + (int) proto_mgs.port);
                        }
                        break;
                    case 2:
                        play_event_type = HYConstant.LivePlayerPlayEventType.STREAM_LINK_DISCONNECTED;
                        break;
                    case 3:
                        play_event_type = HYConstant.LivePlayerPlayEventType.STREAM_LINK_SERVER_REJECT;
                        break;
                    case 16:
                        //连接错误
                        if (mPlayListener != null) {
                            mPlayListener.onVideoLinkError();
                            YCLog.info(TAG, "onVideoLinkInfoNotity ConnectError, state: " + proto_mgs.state);
                        }
                        break;
                    default:
                        break;
                }

                // Events go out only for states up to 3, so state 16 gives no play event, and a
                // negative state would report PLAY_EVENT_UNKNOW.
                if (mPlayListener != null && proto_mgs.state <= 3) {
                    mPlayListener.onPlayEvent(HYLivePlayer.this, play_event_type);
                }
                break;
            }
            case 102: {
                YCMessage.VideoStreamInfo proto_mgs = (YCMessage.VideoStreamInfo) message.obj;
                if (mStreamId != proto_mgs.streamId) {
                    return;
                }
                if (proto_mgs.state == 1) {// VIDEO_ARRIVE
                    HYConstant.LivePlayerPlayEventType play_event_type = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_ARRIVE;
                    YCLog.info(TAG, "onPlayEvent:" + play_event_type + mDescription);
                    // The metadata behind getVideoWidth and getVideoHeight is stored even when the
                    // arrive event is not delivered below.
                    mMetaDatas = proto_mgs.metaDatas;
                    // Without a data source (audio mode, or never started), the arrive event does
                    // not reach the listener.
                    if (mDataSource == null){
                        return;
                    }
                    mDataSource.setGroupId(proto_mgs.userGroupId);
                    if (mPlayListener != null) {
                        mPlayListener.onPlayEvent(HYLivePlayer.this, play_event_type);
                    }
                } else if (proto_mgs.state == 2) {// VIDEO_START
                    HYConstant.LivePlayerPlayEventType play_event_type = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_START;
                    YCLog.info(TAG, "onPlayEvent:" + play_event_type + mDescription);
                    if (mPlayListener != null) {
                        mPlayListener.onPlayEvent(HYLivePlayer.this, play_event_type);
                    }
                } else if (proto_mgs.state == 3) {// VIDEO_STOP
                    HYConstant.LivePlayerPlayEventType play_event_type = HYConstant.LivePlayerPlayEventType.VIDEO_STREAM_STOP;
                    YCLog.info(TAG, "onPlayEvent:" + play_event_type + mDescription);
                    if (mPlayListener != null) {
                        mPlayListener.onPlayEvent(HYLivePlayer.this, play_event_type);
                    }
                    // Cleared so that width and height read 0 after the stream stops.
                    mMetaDatas = null;
                } else if (proto_mgs.state == 4) {// STREAM_BROKEN
                    if (mPlayListener != null) {
                        mPlayListener.onPlayEvent(HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.STREAM_BROKEN_NOTIFY);
                    }
                }
                break;
            }
            case 103: {
                YCMessage.VideoRenderInfo proto_mgs = (YCMessage.VideoRenderInfo) message.obj;
                if (mStreamId != proto_mgs.streamId) {
                    return;
                }

                // Only state 1 is reported, as a render stop.
                if (proto_mgs.state == 1) {
                    if (mPlayListener != null) {
                        mPlayListener.onPlayEvent(HYLivePlayer.this, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_STOP);
                    }

                }
                break;
            }
            case 108: {
                YCMessage.VideoMetaInfo proto_mgs = (YCMessage.VideoMetaInfo) message.obj;
                // Backup streams count here, so metadata from a stream being switched to reaches
                // the listener.
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onVideoMetaInfoNotify(proto_mgs.bitRate, proto_mgs.frameRate);
                }
                break;
            }
            case 109: {
                YCMessage.NoVideoInfo proto_mgs = (YCMessage.NoVideoInfo) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onNoVideoInfo(proto_mgs.reason);
                }
                break;
            }
            case 110: {// 视频解码速率反馈
                YCMessage.VideoDecodeSlowInfo proto_mgs = (YCMessage.VideoDecodeSlowInfo) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onVideoDecodeSlowNotify(proto_mgs.bitRate, proto_mgs.frameRate, proto_mgs.decodeRate, proto_mgs.width, proto_mgs.height);
                }

                break;
            }
            case 111: {// 帧率丢失率情况
                YCMessage.VideoFrameLossInfo proto_mgs = (YCMessage.VideoFrameLossInfo) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onVideoFrameLossNotify(proto_mgs.duration, proto_mgs.frameRate, proto_mgs.playCnt,
                            proto_mgs.netLossCnt, proto_mgs.discardCnt, proto_mgs.rawFrameEmptyCnt);
                }
                break;
            }
            case 117: {
                YCMessage.VideoP2PStatInfo proto_mgs = (YCMessage.VideoP2PStatInfo) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onVideoP2PStatInfo(proto_mgs.appId, proto_mgs.lineId,
                            proto_mgs.codecType, proto_mgs.anchorId, proto_mgs.retCode,
                            proto_mgs.codeRate, proto_mgs.hardDecode, proto_mgs.tsdbSumMap,
                            proto_mgs.tsdbCntMap, proto_mgs.statMap, proto_mgs.tsdbMsgMap);
                }
                break;
            }
            case 123: {
                YCMessage.VideoViewerStatInfo proto_mgs = (YCMessage.VideoViewerStatInfo) message.obj;
                if (!isMyStreamId(proto_mgs.streamID)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onVideoViewerStat(proto_mgs.uid, proto_mgs.statMap, proto_mgs.streamMap,
                            proto_mgs.streamName, proto_mgs.streamHost, proto_mgs.mBitRate, proto_mgs.timeInterval, proto_mgs.streamUrl);
                }
                break;
            }
            case 130: {
                YCMessage.VideoDecoderInfo decoderInfo = (YCMessage.VideoDecoderInfo) message.obj;
                YCLog.info(TAG, "onVideoDecoderInfo type:" + decoderInfo.type);
                // The decoder type is logged for every stream but recorded only for this one.
                if (mStreamId != decoderInfo.streamId) {
                    return;
                }
                HYAutoDecodeConfig.setDecoderType(decoderInfo.type);
                break;
            }
            case 202: {
                YCMessage.AudioSpeakerInfo proto_mgs = (YCMessage.AudioSpeakerInfo) message.obj;
                if (mStreamId != proto_mgs.streamId) {
                    return;
                }

                // On audio begin, the speaker uid is recorded and the stored mute flag and audio
                // level are sent again, so values set before audio arrived take effect.
                if (proto_mgs.state == 1) {// AUDIO_STREAM_BEGIN
                    mSpeakerId = proto_mgs.uid;

                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetUidMute(mStreamId, (mMuteAudioStream ? 1 : 0)));
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetLivePlayerAudioLevel(mStreamId, mSetAudioLevelValue, bSetAudioLevel));

                    HYConstant.LivePlayerPlayEventType play_event_type = HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_ARRIVE;
                    YCLog.info(TAG, "onPlayEvent:" + play_event_type + " streamId:" + mStreamId + mDescription);
                    if (mPlayListener != null) {
                        mPlayListener.onPlayEvent(HYLivePlayer.this, play_event_type);
                    }

                } else if (proto_mgs.state == 2) {// AUDIO_STREAM_STOP
                    HYConstant.LivePlayerPlayEventType play_event_type = HYConstant.LivePlayerPlayEventType.AUDIO_STREAM_STOP;
                    YCLog.info(TAG, "onPlayEvent:" + play_event_type + " streamId:" + mStreamId + mDescription);
                    if (mPlayListener != null) {
                        mPlayListener.onPlayEvent(HYLivePlayer.this, play_event_type);
                    }
                }

                break;
            }
            case 204: {
                YCMessage.AudioVolumeInfo proto_mgs = (YCMessage.AudioVolumeInfo) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onAudioRenderVolume(proto_mgs.uid, proto_mgs.volume);
                }
                break;
            }
            case 214: {
                YCLog.info(TAG, "onNoAvailableVPInfo: " + mDescription);
                break;
            }
            case 216: {
                YCMessage.AudioRenderVolumeInfo proto_mgs = (YCMessage.AudioRenderVolumeInfo) message.obj;
                if (mStreamId != proto_mgs.streamId) {
                    return;
                }
                // Reported against the speaker uid recorded at audio begin.
                mSpeakeVolume = proto_mgs.volume;
                if (mPlayListener != null) {
                    mPlayListener.onVoiceRenderVolume(mSpeakerId, mSpeakeVolume);
                }
                break;
            }
            case 400: {
                YCMessage.VideoNoHardDecodeInfo proto_mgs = (YCMessage.VideoNoHardDecodeInfo) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    // codecType 2002 selects the HEVC errors; hardware and software decoding map
                    // to separate error values.
                    if (proto_mgs.codecType == 2002) {// HEVC
                        if (proto_mgs.hwHevcDecode) {// 硬解
                            mPlayListener.onError(HYLivePlayer.this, HYConstant.LivePlayerError.HARD_HEVC_DECODE_NOSUPPORT);
                        } else {
                            mPlayListener.onError(HYLivePlayer.this, HYConstant.LivePlayerError.SOFT_HEVC_DECODE_NOSUPPORT);
                        }
                    } else {
                        if (proto_mgs.hwDecode) {// 硬解
                            mPlayListener.onError(HYLivePlayer.this, HYConstant.LivePlayerError.HARD_DECODE_NOSUPPORT);
                        } else {
                            mPlayListener.onError(HYLivePlayer.this, HYConstant.LivePlayerError.SOFT_DECODE_NOSUPPORT);
                        }
                    }
                }
                break;
            }
            case 404: {
                YCMessage.FlvOverHttpLinkStatus proto_mgs = (YCMessage.FlvOverHttpLinkStatus) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onFlvOverHttpStatus(proto_mgs.publishId, proto_mgs.flvId, proto_mgs.status,
                            proto_mgs.httpCode, proto_mgs.addr, proto_mgs.rtt);
                }
                break;
            }
            case 405: {
                YCMessage.CodeTypeInfo proto_mgs = (YCMessage.CodeTypeInfo) message.obj;
                // Filtered by speaker uid, so nothing passes before the first audio begin sets
                // mSpeakerId.
                if (mSpeakerId != proto_mgs.uid) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onVideoCodeType(proto_mgs.codeType);
                }
                break;
            }
            case 408: {
                YCMessage.CdnFlow proto_mgs = (YCMessage.CdnFlow) message.obj;
                if (mStreamId != proto_mgs.streamId) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onCdnRate(proto_mgs.publishId, proto_mgs.flvId, proto_mgs.type, proto_mgs.dataRate);
                }
                break;
            }
            case 503: {
                YCMessage.SetVpListResult setVpListResult = (YCMessage.SetVpListResult) message.obj;
                if (!isMyStreamId(setVpListResult.streamId)) {
                    return;
                }

                if (mPlayListener != null) {
                    mPlayListener.onSetVpListResult(setVpListResult.status, setVpListResult.streamName);
                }
                YCLog.info(TAG, "onSetVpListResult streamId:" + mStreamId
                        + " streamName:" + setVpListResult.streamName + " status:"
                        + setVpListResult.status + mDescription);
                break;
            }
            case 605: { //直播间录屏数据回调
                YCMessage.DecodedVideoData proto_mgs = (YCMessage.DecodedVideoData) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onDecodedVideoData(proto_mgs);
                }
                // The payload is released right after the listener returns, so the listener must
                // copy anything it keeps.
                proto_mgs.release();
                break;
            }
            case 606: { //直播间录屏数据回调
                YCMessage.DecodedAudioData proto_mgs = (YCMessage.DecodedAudioData) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onDecodedAudioData(proto_mgs.sampleRate, proto_mgs.channels, proto_mgs.bitsPerSample, proto_mgs.data);
                }
                // The same rule holds for decoded audio.
                proto_mgs.release();
                break;
            }
            case 610: {
                YCLog.info(TAG, "HYLivePlayer,  onVideoRequireAnIFrame");
                if (mPlayListener != null) {
                    mPlayListener.onForceIFrame();
                }
                break;
            }
            case 801: {
                YCMessage.VideoStageTime videoStageTime = (YCMessage.VideoStageTime) message.obj;
                if (!isMyStreamId(videoStageTime.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onVideoStageTime(videoStageTime.videoStage, videoStageTime.timestamp);
                }
                break;
            }
            case 804: {
                YCMessage.HYStreamDelay proto_mgs_delay = (YCMessage.HYStreamDelay) message.obj;
                if (!isMyStreamId(proto_mgs_delay.streamId)) {
                    return;
                }
                // The values under keys 302 and 301 in each report feed HYAutoDecodeConfig before
                // the listener sees the reports.
                for(MediaEvent.HYStreamDelayStatics states:proto_mgs_delay.notifys){
                    HYAutoDecodeConfig.findBestDecodeWay((int)states.mHyStreamDelayMap.get(302L).longValue(),(int)states.mHyStreamDelayMap.get(301L).longValue());
                }
                if (mPlayListener != null) {
                    mPlayListener.onHYStreamDelayReport(proto_mgs_delay.notifys);
                }
                break;
            }
            case 806: {
                YCMessage.MixAudioVolume proto_mgs = (YCMessage.MixAudioVolume) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onMixAudioVolume(proto_mgs.mpUidsVolume);
                }
                break;
            }
            // No stream check, so every registered player forwards this message.
            case 807: {
                YCMessage.TransTimeInfo proto_mgs = (YCMessage.TransTimeInfo) message.obj;
                if (mPlayListener != null) {
                    mPlayListener.onTransTimeInfo(proto_mgs.frameId, proto_mgs.timeInfos);
                }
                break;
            }
            case 808: {
                YCMessage.HYStreamTotalDelay proto_mgs = (YCMessage.HYStreamTotalDelay) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onHYStreamTotalDelayReport(proto_mgs.totalDelay);
                }
                break;
            }
            // Switch result. kXp2pNotInit results, including those posted by
            // callBackXp2pSwitchStreamError, are forwarded without any stream check, and nothing
            // else runs for them.
            case 820: {
                YCMessage.SwitchStreamResult switchStreamResult = (YCMessage.SwitchStreamResult) message.obj;
                if(switchStreamResult.errCode == YCMessage.SwitchStreamResult.ErrorCode.kXp2pNotInit.ordinal()) {
                    YCLog.info(TAG, "onSwitchStreamResult  kXp2pNotInit targetStreamId: " + switchStreamResult.targetStreamId
                            + " backupStreamId " + switchStreamResult.backupStreamId
                            + " result " + switchStreamResult.result
                            + " errCode "+ switchStreamResult.errCode
                            + " autoRate " + switchStreamResult.autoBitrate);
                    if (mPlayListener != null) {
                        mPlayListener.onSwitchStreamResult(HYLivePlayer.this,
                                switchStreamResult.result,
                                YCMessage.SwitchStreamResult.ErrorCode.valueOf(switchStreamResult.errCode),
                                switchStreamResult.autoBitrate == 1 ? true : false,
                                switchStreamResult.currentBitrate / 1000);
                    }
                    return;
                }

                // Other results count only when this player is the switch target.
                if (mStreamId == switchStreamResult.targetStreamId) {
                    YCLog.info(TAG, "onSwitchStreamResult: targetStreamId: " + switchStreamResult.targetStreamId
                            + " backupStreamId " + switchStreamResult.backupStreamId
                            + " result " + switchStreamResult.result
                            + " errCode "+ switchStreamResult.errCode
                            + " autoRate " + switchStreamResult.autoBitrate);
                    boolean bAutoCdnStgSwitch = switchStreamResult.autoBitrate == 1 ? true : false;
                    // A successful automatic switch copies the new stream's parameters into
                    // mConfig: bitrate from bps to kbps (1500000 becomes 1500), line, P2P map, IP
                    // list and codec 0 or 1. Other codec values leave the codec as it was.
                    if (switchStreamResult.result && bAutoCdnStgSwitch) {
                        if (mConfig != null) {
                            mConfig.setCoderate(switchStreamResult.currentBitrate / 1000);
                            mConfig.setLineId(switchStreamResult.lineId);
                            Map<String, String> p2pMap = switchStreamResult.p2pMap;
                            mConfig.setMap(p2pMap);
                            String ipStr = switchStreamResult.flvIpList;
                            // The comma-separated IP string becomes a list, with empty entries
                            // skipped.
                            List<String> ipList = stringToList(ipStr);
                            mConfig.setIpList(ipList);

                            switch (switchStreamResult.codecType)
                            {
                                case 0:
                                    mConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264);
                                    break;
                                case 1:
                                    mConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265);
                                    break;
                            }

                            if (mMediaPlayer != null) {
                                mMediaPlayer.updateStreamInfo(new HYStreamInfo(mStreamId, mConfig.getGameId(), mConfig.getCoderate()));
                            }
                        }
                    }

                    // Compared by enum ordinal. On success, the poll moves to the resource id
                    // recorded for the new bitrate.
                    if (HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM.ordinal() == switchStreamResult.streamType) {
                        String newXp2pStreamId = mXp2pStreamIdMap.get(switchStreamResult.currentBitrate / 1000);

                        YCLog.info(TAG, "TX_XP2P_STREAM onSwitchStreamResult: targetStreamId: " + switchStreamResult.targetStreamId
                                + " backupStreamId " + switchStreamResult.backupStreamId
                                + " result " + switchStreamResult.result
                                + " errCode "+ switchStreamResult.errCode
                                + " currentBitrate " + switchStreamResult.currentBitrate
                                + " change xp2pStreamId=" + newXp2pStreamId
                                + " now xp2pStreamId=" + mXp2pStreamId
                        );

                        if (switchStreamResult.result) {
                            YCLog.info(TAG, "TX_XP2P_STREAM onSwitchStreamResult: mXp2pStreamId change from " + mXp2pStreamId
                                    + " to " + newXp2pStreamId
                            );
                            mXp2pStreamId = newXp2pStreamId;
                            startXp2pGetStatusTimer();
                        }
                    }

                    // On success, removeAllBackupStream below keeps only the result's backup id,
                    // which a PCDN switch first adds here. Failures leave the set unchanged.
                    if (switchStreamResult.pcdnSwitch && switchStreamResult.result) {
                        addBackupStreamId(switchStreamResult.backupStreamId);
                    }

                    if (switchStreamResult.result) {
                        removeAllBackupStream(switchStreamResult.backupStreamId);
                    }

                    // PCDN switches are not reported to the listener.
                    if (mPlayListener != null && !switchStreamResult.pcdnSwitch) {
                        mPlayListener.onSwitchStreamResult(HYLivePlayer.this,
                                switchStreamResult.result,
                                YCMessage.SwitchStreamResult.ErrorCode.valueOf(switchStreamResult.errCode),
                                bAutoCdnStgSwitch,
                                switchStreamResult.currentBitrate / 1000);
                    }
                }
                break;
            }
            case 821: {
                YCMessage.OnStartAutoBitrateSwitch switchStreamInfo = (YCMessage.OnStartAutoBitrateSwitch) message.obj;

                // Registers the stream being switched to before it produces messages for this
                // player.
                if (mStreamId == switchStreamInfo.targetStreamId) {
                    addBackupStreamId(switchStreamInfo.backupStreamId);
                    YCLog.info(TAG, "onStartAutoStreamSwitch: targetStreamId: " + switchStreamInfo.targetStreamId
                            + " backupStreamId " + switchStreamInfo.backupStreamId
                            + " formerRate " + switchStreamInfo.formerBitrate
                            + " curRate " + switchStreamInfo.currentBitrate
                    );

                    if (mPlayListener != null) {
                        // Bitrates reach the listener in kbps.
                        mPlayListener.onStartAutoStreamSwitch(HYLivePlayer.this, switchStreamInfo.formerBitrate / 1000, switchStreamInfo.currentBitrate / 1000);
                    }
                }
                break;
            }
            case 824: {
                YCMessage.RecvFrameStableInfo recvFrameStableInfo = (YCMessage.RecvFrameStableInfo) message.obj;
                if (mPlayListener != null) {
                    mPlayListener.onRecvFrameStableInfo(HYLivePlayer.this, recvFrameStableInfo.duration, recvFrameStableInfo.avgRecvFrame, recvFrameStableInfo.stable);
                }
                break;
            }
            case 825: {
                YCMessage.OnAudioFirstRender audioFirstRender = (YCMessage.OnAudioFirstRender) message.obj;
                if (audioFirstRender.streamId == mStreamId) {
                    if (mPlayListener != null) {
                        mPlayListener.onAudioFirstRender(audioFirstRender.stamp);
                    }
                }
                break;
            }
            case 1103: {
                YCMessage.RecorderStatus recorderStatus = (YCMessage.RecorderStatus) message.obj;
                if (mStreamId == recorderStatus.streamId) {
                    if (mPlayListener != null) {
                        mPlayListener.onRecorderStatus(recorderStatus.level, recorderStatus.status, recorderStatus.param1, recorderStatus.param2);
                    }
                }
                break;
            }
            case 1104: {// 开始和结束录制
                YCMessage.RecorderRecord recorderRecord = (YCMessage.RecorderRecord) message.obj;
                if (mStreamId == recorderRecord.streamId) {
                    if (mPlayListener != null) {
                        mPlayListener.onRecorderRecord(recorderRecord.status, recorderRecord.path, recorderRecord.duration);
                    }
                }
                break;
            }
            case 1251: {
                YCMessage.HYNetworkStatus networkStatus = (YCMessage.HYNetworkStatus) message.obj;
                if (!isMyStreamId(networkStatus.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    mPlayListener.onNetworkStatus(networkStatus.isBad, networkStatus.rtt, networkStatus.lossRate);
                }
                break;
            }
            case 1300: {
                YCMessage.OnStreamRecvFrameCount recvFrameCount = (YCMessage.OnStreamRecvFrameCount) message.obj;
                if (mStreamId == recvFrameCount.streamId) {
                    // Received frame counts feed HYAutoDecodeConfig only.
                    HYAutoDecodeConfig.setReceiveFrames(recvFrameCount.videoFrameRecvCount);
                }
                break;
            }
            case 1301: {
                YCMessage.OnPrivateVideoStageTime onPrivateVideoStageTime = (YCMessage.OnPrivateVideoStageTime) message.obj;
                if (mStreamId == onPrivateVideoStageTime.streamId && mPlayListener != null) {
                    for (Map.Entry entry : onPrivateVideoStageTime.stageTimeMap.entrySet()) {
                        YCLog.info(TAG, "tester test key " + entry.getKey() + ", value " + entry.getValue());
                    }
                    mPlayListener.onPrivateVideoStageTime(onPrivateVideoStageTime.stageTimeMap);
                }
                break;
            }
            case 1400: { //初始化参数通知回调
                YCMessage.PlayParam proto_mgs = (YCMessage.PlayParam) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                if (mPlayListener != null) {
                    HYConstant.STREAM_MODE_TYPE streamType = HYConstant.STREAM_MODE_TYPE.UNKNOWN_STREAM;

                    // The engine sends enum indexes. Out-of-range indexes become UNKNOWN_STREAM or
                    // UNKNOW, and codec values other than 0 and 1 become CODEC_MIME_NONE.
                    if (proto_mgs.streamType < HYConstant.STREAM_MODE_TYPE.values().length) {
                        streamType = HYConstant.STREAM_MODE_TYPE.values()[proto_mgs.streamType];
                    }

                    HYConstant.CODEC_MIME_TYPE codecType;
                    switch (proto_mgs.codecType) {
                        case 0:
                            codecType = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264;
                            break;
                        case 1:
                            codecType = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265;
                            break;
                        default:
                            codecType = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE;
                            break;
                    }

                    HYConstant.ON_PLAY_PARAM_REASON reasonType = HYConstant.ON_PLAY_PARAM_REASON.UNKNOW;
                    if (proto_mgs.reason < HYConstant.ON_PLAY_PARAM_REASON.values().length) {
                        reasonType = HYConstant.ON_PLAY_PARAM_REASON.values()[proto_mgs.reason];
                    }

                    mPlayListener.onPlayParam(HYLivePlayer.this, proto_mgs.codeRate, proto_mgs.lineId, codecType, streamType, reasonType, proto_mgs.isAutoBitRate, proto_mgs.url);
                }
                break;
            }
            case 1402: {
                YCMessage.RestartStream proto_mgs = (YCMessage.RestartStream) message.obj;
                if (!isMyStreamId(proto_mgs.streamId)) {
                    return;
                }
                // The stream id from the message is passed on, and it can be a backup id.
                onRestartStream(proto_mgs.streamId, proto_mgs.newStreamType, proto_mgs.preStreamType, proto_mgs.url, proto_mgs.bitRate);
                break;
            }
            case 1403: {
                YCMessage.UpdateAutoXp2pUrl autoUpdate = (YCMessage.UpdateAutoXp2pUrl) message.obj;
                if (!isMyStreamId(autoUpdate.streamId)) {
                    return;
                }
                // Converts every bitrate's FLV URL to XP2P and hands the result back to the
                // engine.
                onUpdateAutoXp2pUrl(autoUpdate.flvUrlMap);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Splits on commas: "a,b,c" gives [a, b, c]. Empty entries add nothing, and "" gives an
     * empty list, so "a,,b" gives [a, b].
     */
    private List<String> stringToList(String string) {
        List<String> strList = new ArrayList<>();
        String strVector = string;
        int strID = 0;
        while (strVector.length() > 0) {
            strID = strVector.indexOf(",");
            if (strID < 0) {
                strList.add(strVector);
                break;
            }
            if (strID > 0) {
                strList.add(strVector.substring(0, strID));
            }
            // A trailing comma leaves an empty remainder, which ends the loop, so "a," gives [a].
            strVector = strVector.substring(strID + 1, strVector.length());
        }

        return strList;
    }

    /**
     * Ignored unless playing and not released. When either the new or the previous type is XP2P, a
     * new FLV type stops the poll, while any other new type converts the URL and asks the engine
     * to restart as XP2P. Unless the conversion fails, the media player is then restarted on a
     * fresh data source for mStreamId.
     */
    private void onRestartStream(long newStreamId, int newStreamType, int preStreamType, String url, int bitRate) {
        if (!mIsStart.get() || mIsRelease.get()) {
            YCLog.error(TAG, "onRestartStream isStart:" + mIsStart.get() + ", isRelease:" + mIsRelease.get() + ", streamId:" + mStreamId + mDescription);
            return;
        }
        YCLog.info(TAG, "onRestartStream streamId:" + newStreamId + ", newStreamType:" + newStreamType + ", preStreamType:" + preStreamType);

        if(newStreamType == HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM.getType()
                || preStreamType == HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM.getType()) {
            // Falling back to FLV needs no engine request here.
            if (newStreamType == HYConstant.STREAM_MODE_TYPE.FLV_STREAM.getType()) {
                stopXp2pGetStatusTimer();
                mStreamType = HYConstant.STREAM_MODE_TYPE.FLV_STREAM;
            } else {
                String xp2pUrl = tran2Xp2pUrl(url, bitRate);
                if (xp2pUrl.isEmpty()) {
                    YCLog.info(TAG, "onRestartStream xp2p error url: " + url
                            + " streamId:" + mStreamId + mDescription);
                    callBackXp2pError();
                    return;
                }

                // Picks the resource id that tran2Xp2pUrl just stored for the restart bitrate.
                mXp2pStreamId = mXp2pStreamIdMap.get(bitRate);
                YCLog.info(TAG, "onRestartStream xp2p now CodeRate = " + bitRate);
                startXp2pGetStatusTimer();

                mStreamType = HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM;

                mMedia.requestMethod(new YCMediaRequest.YCRestartXp2pStream(newStreamId, newStreamType, xp2pUrl));
            }
        }
        // Runs for every restart that gets this far, including restarts between non-XP2P types,
        // which only restart the player.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mDataSource = new HYMDataSource(mStreamId);
            mDataSource.setGroupId(HYMedia.getInstance().getAppId());
            mMediaPlayer.setDataSource(mDataSource);
            mMediaPlayer.start();
        }
    }

    private void onUpdateAutoXp2pUrl(Map<Integer, String> flvUrlMap) {
        // Ignored unless playing and not released.
        if (!mIsStart.get() || mIsRelease.get()) {
            YCLog.error(TAG, "onUpdateAutoXp2pUrl isStart:" + mIsStart.get() + " isRelease:" + mIsRelease.get() + " streamId:" + mStreamId + mDescription);
            return;
        }

        if(flvUrlMap == null){
            YCLog.error(TAG, "onUpdateAutoXp2pUrl fail! flvUrlMap is null!!");
            return;
        }

        int bitRate;
        String xp2pUrl;
        Map<Integer, String> xp2pUrlMap = new HashMap<>();

        //将各码率的flv地址转换为xp2p地址
        for(Map.Entry<Integer, String> entry : flvUrlMap.entrySet()) {
            // Null URLs are skipped; a failed conversion is still sent, as an empty string.
            if(entry.getValue() != null) {
                bitRate = entry.getKey();
                xp2pUrl = tran2Xp2pUrl(entry.getValue(), bitRate);
                xp2pUrlMap.put(bitRate, xp2pUrl);
            }
        }

        mMedia.requestMethod(new YCMediaRequest.YCUpdateAutoXp2pUrl(
                mStreamId,
                xp2pUrlMap
        ));
    }

    /**
     * Builds an FLV-over-HTTP status (status 1102, HTTP 404, a fixed local address string, rtt 0)
     * and posts it through the engine as message 404. The listener then receives it through handle
     * like an engine status, and mStreamId lets it pass the stream check.
     */
    private void callBackXp2pError() {
        YCLog.info(TAG, "callBackXp2pError");

        YCMessage.FlvOverHttpLinkStatus proto_mgs = new YCMessage.FlvOverHttpLinkStatus();
        proto_mgs.flvId = mConfig.getLineId();
        proto_mgs.publishId = 0;
        proto_mgs.status = 1102;
        proto_mgs.uid = mConfig.getAnchorUid();
        proto_mgs.httpCode = 404;
        proto_mgs.addr = new String("127.0.0.1").getBytes();
        proto_mgs.rtt = 0;
        proto_mgs.streamId = mStreamId;
        HYMedia.getInstance().sendMessage(404, proto_mgs);
    }

    /**
     * Builds a failed switch result with kXp2pNotInit and posts it as message 820, which handle
     * forwards without a stream check. The configured bitrate is passed times 1000, matching the
     * division by 1000 in handle.
     */
    private void callBackXp2pSwitchStreamError(boolean bAutoCdnStgSwitch){
        YCLog.info(TAG, "callBackXp2pSwitchStreamError");
        YCMessage.SwitchStreamResult switchStreamResult = new YCMessage.SwitchStreamResult(mStreamId,
                0,
                0,
                YCMessage.SwitchStreamResult.ErrorCode.kXp2pNotInit.ordinal(),
                bAutoCdnStgSwitch?1:0,
                mConfig.getCoderate() * 1000,
                mConfig.getCoderate() * 1000);
        switchStreamResult.lineId = mConfig.getLineId();
        switchStreamResult.streamType = mConfig.getStreamType().ordinal();
        HYMedia.getInstance().sendMessage(820, switchStreamResult);
    }

    /**
     * Applies per-anchor overrides from the PlayModeUid SDK config, a comma list of
     * uid-loginModel-videoMinBuffer-audioMinBuffer entries. For example,
     * "100-1-300-200,200-2-500-400" with anchor 200 sets login model 2, video buffer 500 and audio
     * buffer 400. Entries without exactly four fields are skipped, and a later duplicate uid wins.
     */
    private void checkPlayModeByDymConifg() {
        try {
            String playModeStr = HYMedia.getInstance().getSdkConfig("PlayModeUid");

            if (playModeStr == null || playModeStr.isEmpty()){
                YCLog.info(TAG, "no playmode config uid:" + mConfig.getAnchorUid());
                return;
            }
            String[] strSplit = playModeStr.split(",");
            YCLog.info(TAG, "find playmode config uid:" + mConfig.getAnchorUid()
                    + " content:" + playModeStr + "length:" + strSplit.length);
            if (strSplit.length ==  0){
                YCLog.info(TAG, "no playmode config uid:" + mConfig.getAnchorUid());
                return;
            }

            Map<Long, PlayModeParam> paramMap = new HashMap<>();
            for (int idx=0; idx < strSplit.length; idx++){
                String temp = strSplit[idx];
                String[] split = temp.split("-");
                YCLog.info(TAG, "find playmode config uid:" + mConfig.getAnchorUid()
                        + " content:" + temp + "length:" + split.length);

                if ( 4 != split.length) {
                    continue;
                }

                // A non-numeric field throws to the outer catch, which abandons the whole parse,
                // so no entry is applied, not even a matching one earlier in the list.
                Long uidTemp = Long.parseLong(split[0]);
                PlayModeParam param = new PlayModeParam();
                param.loginModle = Integer.parseInt(split[1]);
                param.videoMinBuffer = Integer.parseInt(split[2]);
                param.audioMinBuffer = Integer.parseInt(split[3]);
                paramMap.put(uidTemp, param);

                YCLog.info(TAG, "find one playmode dym config, uid：" + uidTemp
                        + " loginModle:" + param.loginModle
                        + " videoMinBuffer:" + param.videoMinBuffer
                        + " audioMinBuffer:" + param.audioMinBuffer);
            }

            if (paramMap.containsKey(mConfig.getAnchorUid())) {
                PlayModeParam param = paramMap.get(mConfig.getAnchorUid());
                mConfig.setLoginModel(param.loginModle);
                mConfig.setVideoMinBuffer(param.videoMinBuffer);
                mConfig.setAudioMinBuffer(param.audioMinBuffer);
                YCLog.info(TAG, "use playmode dym config, uid：" + mConfig.getAnchorUid()
                        + " loginModle:" + param.loginModle
                        + " videoMinBuffer:" + param.videoMinBuffer
                        + " audioMinBuffer:" + param.audioMinBuffer);
            }
        }catch (Exception e){
            YCLog.info(TAG, "Parse dym config error, uid：" + mConfig.getAnchorUid());
        }
    }

    public void updateP2PToken(String newToken) {
        YCLog.info(TAG, "updateP2PToken token:" + newToken);

        Map<Integer, String> p2pConfig = new HashMap<>();
        // The token goes under P2P key 220, for this stream only.
        p2pConfig.put(220, newToken);

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetP2PConfigs(mAppId, mStreamId, p2pConfig));
    }

    public void enableEnhance(boolean enable) {
        YCLog.info(TAG, "enableEnhance enable:" + enable + ", " + mDescription);

        if (mMediaPlayer != null) {
            mMediaPlayer.enableEnhance(enable);
        }
    }

    public boolean checkIsEnhance() {

        // False in audio mode.
        return mMediaPlayer != null && mMediaPlayer.checkIsEnhance();
    }

    public void setVideoEnhanceListener(HYMediaPlayer.OnVideoEnhanceListener listener) {
        YCLog.info(TAG, "setVideoEnhanceListener listener:" + listener + ", " + mDescription);

        if (mMediaPlayer != null) {
            mMediaPlayer.setVideoEnhanceListener(listener);
        }
    }

    public void subscribeStream(boolean subVideo, boolean subAudio) {
        YCLog.info(TAG, "subscribeStream streamId: " + mStreamId + " subscribe: " + subVideo + " isVideo: " + subAudio);
        // Applies to the current stream id.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSubscribeStream(mStreamId, subVideo, subAudio));
    }

    public long switchStream(String playUrl, HYLivePlayerConfig config) {
        // Switches from a URL and returns the new engine stream id. It returns 0 when there is no
        // current stream or the XP2P conversion fails. mConfig is replaced only after the
        // conversion succeeds, and mStreamId stays the switch target.
        if (0 == mStreamId) {
            YCLog.info(TAG, "switchStream failed by mStreamId is zero");
            return 0;
        }

        String xp2pUrl = playUrl;
        YCLog.info(TAG, "switchStream url: " + playUrl + " streamType:" + config.getStreamType() + " streamId:" + mStreamId + mDescription);
        if (HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM == config.getStreamType()) {
            xp2pUrl = tran2Xp2pUrl(playUrl, config.getCoderate());
            if (xp2pUrl.isEmpty()) {
                YCLog.info(TAG, "switchStream xp2p error url: " + playUrl
                        + " streamType:" + config.getStreamType()
                        + " newStreamId:" + 0);
                // The failure is also reported through a synthetic 820 message, not only through
                // the return value.
                callBackXp2pSwitchStreamError(config.getAutoBitrate());
                return 0;
            }
        }

        mConfig = config;
        if (mMediaPlayer != null) {
            // The player info still carries the current mStreamId, with the new config's game id
            // and bitrate.
            mMediaPlayer.updateStreamInfo(new HYStreamInfo(mStreamId, mConfig.getGameId(), mConfig.getCoderate()));
        }

        Map<String, String> params = mConfig.getMap();
        if (params == null) {
            params = new HashMap<String, String>();
        }

        long streamId = mMedia.getStreamID(
                mConfig.getStreamType().getType(),
                mConfig.getAnchorUid(),
                mConfig.getCoderate() * 1000,
                params);

        int autoBitrate = mConfig.getAutoBitrate() ? 1 : 0;
        // The pending UI start time goes to the new stream id.
        if (mUIBeginTime != 0) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnUiBegin(
                    true,
                    mUIBeginTime,
                    streamId));
            mUIBeginTime = 0;
        }

        Map<Integer, Integer> streamPolicies = new HashMap<>();
        streamPolicies.put(4103, mConfig.getIsFreeData() ? 1 : 0);
        mMedia.requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, streamPolicies, streamId));

        mMedia.requestMethod(new YCMediaRequest.YCSwitchStream(streamId,
                mStreamId, mConfig.getLineId(), mConfig.getCoderate() * 1000,
                xp2pUrl, mConfig.getIpList(), params, autoBitrate));
        // Lets messages from the new stream through isMyStreamId until the switch result prunes
        // the set.
        addBackupStreamId(streamId);
        return streamId;
    }

    private void updateConfig(HYLivePlayerConfig config) {
        // Applies the runtime subset of a config change during playback. Buffers and login model
        // go out app-wide, and the player gets new stream info; the stream id and type stay
        // unchanged.
        YCLog.info(TAG, "updateConfig: " + config + " streamId:" + mStreamId + mDescription);
        mConfig = config;

        Map<Integer, Integer> streamMap = new HashMap<>();
        streamMap.put(106, mConfig.getVideoMinBuffer());
        streamMap.put(202, mConfig.getAudioMinBuffer());
        streamMap.put(0, mConfig.getLoginModel());
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, streamMap));

        if (mMediaPlayer != null) {
            mMediaPlayer.updateStreamInfo(new HYStreamInfo(mStreamId, mConfig.getGameId(), mConfig.getCoderate()));
        }
    }

    public void updateAllStreamParamsInAutoBitrate(Map<Integer, HyAutoBitrateStreamParam> streams) {
        // Sends all bitrate variants for automatic switching, converting XP2P entries in place. A
        // missing XNet init or any failed conversion returns without sending, and entries already
        // converted stay changed in the caller's map.
        if (0 == mStreamId  || streams == null) {
            YCLog.info(TAG, "updateAllStreamParamsInAutoBitrate failed by mStreamId is zero");
            return;
        }

        for(Map.Entry<Integer, HyAutoBitrateStreamParam> entry : streams.entrySet()) {
            YCLog.info(TAG,     "Streams Key = " + entry.getKey()
                    + " streamType = " + entry.getValue().streamType.toString());

            if (HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM == entry.getValue().streamType) {
                if (!mMedia.getXp2pInit())
                {
                    YCLog.info(TAG, "updateAllStreamParamsInAutoBitrate XNet not init");
                    return;
                }

                entry.getValue().playUrl = tran2Xp2pUrl(entry.getValue().playUrl, entry.getValue().codeRate);
                if (entry.getValue().playUrl.isEmpty()) {
                    YCLog.info(TAG, "updateAllStreamParamsInAutoBitrate xp2p error "
                            + " streamType:" + mConfig.getStreamType()
                            + " streamId:" + mStreamId + "streams size=" + streams.size());
                    return;
                }
            }
        }

        mMedia.requestMethod(new YCMediaRequest.YCUpdateAutoBitrateStreams(mStreamId, streams));
    }

    void updatePlayFlag(boolean isStart) {
        // The only writer of mIsStart.
        mIsStart.set(isStart);
    }
}
