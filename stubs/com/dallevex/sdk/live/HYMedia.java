package com.dallevex.sdk.live;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYLivePlayer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the native media core behind the media SDK (stream transport, decoding and
 * rendering live in a native library that is not available here). It keeps the players' protocol:
 * it takes the requests they send through requestMethod and answers on their handlers with the
 * messages they wait for (link connected, stream arrived and started, audio arrived, play
 * parameters, switch results, VOD state and times, stopped), and hands each started stream to the
 * renderer stand-in (HYMediaPlayer) as a first frame of a fixed size. It decodes and draws nothing
 * and moves no media data. A stream whose URL it cannot open (empty, or not an http(s)/rtmp URL
 * with a host) fails: a live stream with a link error, a VOD stream with a VOD error.
 */
public class HYMedia {

    /** Size of the frame the stand-in reports for every stream, as width and height. */
    public static final int FRAME_WIDTH = 1280;
    public static final int FRAME_HEIGHT = 720;
    /** Length the stand-in gives a VOD stream, in milliseconds (it reads no media). */
    public static final long VOD_DURATION_MS = 60_000L;

    /** How long the stand-in's init takes before it reports its result, in milliseconds. */
    public static final long INIT_DELAY_MS = 50L;
    /** How often the VOD play clock advances and reports the play time, in milliseconds. */
    public static final long CLOCK_TICK_MS = 500L;

    /** Kind of timestamp used to mark muted audio frames. */
    public enum MuteDtsType {
        AUDIO_DTS, VIDEO_DTS
    }

    /** The renderer side of a stream (implemented by the HYMediaPlayer stand-in). */
    public interface Renderer {
        void onFirstFrame(int width, int height);
    }

    private static final HYMedia sInstance = new HYMedia();

    /** One stream the core has been asked to play. */
    private static class Stream {
        int type;
        long uid;
        int coderate;
        int lineId;
        String url = "";
        boolean started;
        boolean vod;
        boolean paused;
        boolean loop;
        long position;
        HYConstant.VodPlayState vodState = HYConstant.VodPlayState.Stop;
    }

    private final List<Handler> mHandlers = new CopyOnWriteArrayList<>();
    private final Map<Long, Stream> mStreams = new ConcurrentHashMap<>();
    private final Map<Long, Renderer> mRenderers = new ConcurrentHashMap<>();
    private final Map<Long, Map<Integer, HYLivePlayer.HyStreamMessage>> mStreamMessages = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> mConfigs = new ConcurrentHashMap<>();
    private final AtomicLong mNextStreamId = new AtomicLong(1);
    private volatile int mAppId;
    private volatile long mUserUid;
    private volatile Context mContext;
    private volatile String mRealtimeCachePath;
    private ScheduledExecutorService mClock;

    public static HYMedia getInstance() {
        return sInstance;
    }

    public static String getSdkVersion() {
        return "stand-in";
    }

    public boolean init(Context context, String logPath, int appId, HYConstant.SignalClientInfo clientInfo,
                        HYConstant.MonitorReportInfo monitorReportInfo) {
        mAppId = appId;
        mContext = context.getApplicationContext();
        // As the native init does, the result comes later from the core's own thread, once the
        // caller has registered its handler.
        YCMessage.MediaSdkInitResult result = new YCMessage.MediaSdkInitResult();
        result.succ = true;
        startClock();
        mClock.schedule(() -> sendMessage(306, result), INIT_DELAY_MS, TimeUnit.MILLISECONDS);
        return true;
    }

    public void unInit() {
        mStreams.clear();
    }

    public void initCellNetwork() {
    }

    public void unInitCellNetwork() {
    }

    public void addMsgHandler(Handler handler) {
        mHandlers.add(handler);
    }

    public void removeMsgHandler(Handler handler) {
        mHandlers.remove(handler);
    }

    /** Delivers a message to every registered handler, each on its own thread. */
    public void sendMessage(int what, Object obj) {
        for (Handler handler : mHandlers) {
            handler.sendMessage(Message.obtain(handler, what, obj));
        }
    }

    /** The application context given to init. */
    public Context getAppContext() {
        return mContext;
    }

    /** Milliseconds since boot, the clock the core stamps its events with. */
    public static long getTickCount() {
        return SystemClock.elapsedRealtime();
    }

    public int getAppId() {
        return mAppId;
    }

    public long getUserUid() {
        return mUserUid;
    }

    /** The anonymous id used in stream URLs before login: derived from nothing here, so 0. */
    public long getLocalAnonymousUid() {
        return 0;
    }

    public String getSdkConfig(String key) {
        return null;
    }

    public void setRealtimeCachePath(String path) {
        mRealtimeCachePath = path;
    }

    /** The Java side chooses the decode way itself (HYAutoDecodeConfig). */
    public boolean enableAutoDecodeLocal() {
        return true;
    }

    public boolean queryDecodeMode(boolean hardware) {
        return hardware;
    }

    /** Level 1 when a decoder for the codec exists on this device, 0 when none does. */
    public int queryDecoderSupport(String mime) {
        for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (type.equalsIgnoreCase(mime)) {
                    return 1;
                }
            }
        }
        return 0;
    }

    /** The XP2P engine is not part of the stand-in. */
    public boolean getXp2pInit() {
        return false;
    }

    public long getConfigP2pSupportType(boolean isFlac, boolean isFreeData, boolean h265, long anchorUid) {
        return HYConstant.CONFIG_P2P_SUPPORT_TYPE.NOT_SUPPORT_P2P.ordinal();
    }

    public long getStreamID(int streamType, long uid, int coderate, Map<String, String> params) {
        long streamId = mNextStreamId.getAndIncrement();
        Stream stream = new Stream();
        stream.type = streamType;
        stream.uid = uid;
        stream.coderate = coderate;
        mStreams.put(streamId, stream);
        return streamId;
    }

    /** The same stream name always gives the same id. */
    public long generateStreamId(String streamName, int seed) {
        return ((long) (streamName == null ? "" : streamName).hashCode() & 0xffffffffL) + ((long) seed << 32);
    }

    /** Builds the FLV URL of a line from the stream messages set for the stream. */
    public String spliceUrl(long streamId, int lineId, int bitRate, boolean p2p, boolean h265, boolean hls) {
        Map<Integer, HYLivePlayer.HyStreamMessage> messages = mStreamMessages.get(streamId);
        HYLivePlayer.HyStreamMessage message = messages == null ? null : messages.get(lineId);
        if (message == null || message.flvUrl == null || message.flvUrl.isEmpty()) {
            return "";
        }
        String uid = "" + (mUserUid == 0 ? getLocalAnonymousUid() : mUserUid);
        return message.flvUrl + "/" + message.streamName + "." + message.flvUrlSuffix + "?uid=" + uid + "&uuid=" + uid
                + "&" + message.flvAntiCode + (h265 ? "&codec=265" : "&codec=264") + (bitRate != 0 ? "&ratio=" + bitRate : "");
    }

    public HYConstant.HyDtsInfo getVideoDtsInfo(long streamId) {
        return new HYConstant.HyDtsInfo();
    }

    /** Nothing is rendered, so the render position is the stream's play position. */
    public long getVideoRenderPts(long streamId) {
        Stream stream = mStreams.get(streamId);
        return stream == null ? 0 : stream.position;
    }

    public int mosaicVideoFrames(long streamId, HYConstant.DtsType dtsType, long fromTime, long toTime, long step,
                                 HYConstant.HySafeRoiMaskProto roiMask, HashMap<String, String> params) {
        return 0;
    }

    public int muteAudioFrames(long streamId, long streamSuid, long groupId, MuteDtsType dtsType, HashMap<String, String> params) {
        return 0;
    }

    /** Called by the renderer stand-in when it is given a data source. */
    public void attachRenderer(long streamId, Renderer renderer) {
        mRenderers.put(streamId, renderer);
        Stream stream = mStreams.get(streamId);
        if (stream != null && stream.started) {
            renderer.onFirstFrame(FRAME_WIDTH, FRAME_HEIGHT);
        }
    }

    public void detachRenderer(long streamId, Renderer renderer) {
        mRenderers.remove(streamId, renderer);
    }

    /** Takes one request; returns false for a request the core does not know. */
    public boolean requestMethod(YCMediaRequest request) {
        if (request instanceof YCMediaRequest.YCSetConfigs) {
            mConfigs.putAll(((YCMediaRequest.YCSetConfigs) request).configs);
        } else if (request instanceof YCMediaRequest.YCSetStreamMessages) {
            YCMediaRequest.YCSetStreamMessages r = (YCMediaRequest.YCSetStreamMessages) request;
            mStreamMessages.put(r.streamId, r.streamMessages);
        } else if (request instanceof YCMediaRequest.YCStartStream) {
            YCMediaRequest.YCStartStream r = (YCMediaRequest.YCStartStream) request;
            String url = r.url == null ? "" : new String(r.url);
            startStream(r.streamId, r.streamType, r.anchorUid, r.lineId, r.coderate, url, r.autoBitrate == 1);
            String seekTo = r.params == null ? null : r.params.get("vodSeekTo");
            Stream stream = mStreams.get(r.streamId);
            if (seekTo != null && stream.vod && stream.started) {
                stream.position = Math.max(0, Math.min(Long.parseLong(seekTo), VOD_DURATION_MS));
                sendPlayTime(r.streamId, stream.position);
            }
        } else if (request instanceof YCMediaRequest.YCStartStream2) {
            YCMediaRequest.YCStartStream2 r = (YCMediaRequest.YCStartStream2) request;
            String url = r.config.containsKey("xp2pUrl") ? r.config.get("xp2pUrl")
                    : spliceUrlOf(r.streamMessage, r.coderate, r.streamType);
            startStream(r.streamId, r.streamType, r.streamMessage.presenterUid, r.lineId, r.coderate, url, r.autoBitrate);
        } else if (request instanceof YCMediaRequest.YCStartHuyaStream) {
            YCMediaRequest.YCStartHuyaStream r = (YCMediaRequest.YCStartHuyaStream) request;
            // A private-CDN stream is joined by its name, under the id the player gave it.
            for (Map.Entry<String, Long> entry : r.leaveStreams.entrySet()) {
                startStream(entry.getValue(), HYConstant.STREAM_MODE_TYPE.HY_PRIVATE.getType(), r.anchorUid, 0,
                        r.coderate * 1000, entry.getKey() == null || entry.getKey().isEmpty() ? "" : "hy://" + entry.getKey(), false);
            }
        } else if (request instanceof YCMediaRequest.YCStartOBStream) {
            YCMediaRequest.YCStartOBStream r = (YCMediaRequest.YCStartOBStream) request;
            startStream(r.streamId, r.streamType, r.anchorUid, r.lineId, r.coderate * 1000, r.url, false);
        } else if (request instanceof YCMediaRequest.YCStopOBStream) {
            stopStream(((YCMediaRequest.YCStopOBStream) request).streamId);
        } else if (request instanceof YCMediaRequest.YCStopStream) {
            stopStream(((YCMediaRequest.YCStopStream) request).streamId);
        } else if (request instanceof YCMediaRequest.YCStopHuyaStream) {
            stopStream(((YCMediaRequest.YCStopHuyaStream) request).streamId);
        } else if (request instanceof YCMediaRequest.YCLeaveStream) {
            stopStream(((YCMediaRequest.YCLeaveStream) request).streamId);
        } else if (request instanceof YCMediaRequest.YCSwitchStream) {
            YCMediaRequest.YCSwitchStream r = (YCMediaRequest.YCSwitchStream) request;
            switchStream(r.oldStreamId, r.newStreamId, r.lineId, r.coderate, r.url, r.autoBitrate == 1);
        } else if (request instanceof YCMediaRequest.YCSwitchStream2) {
            YCMediaRequest.YCSwitchStream2 r = (YCMediaRequest.YCSwitchStream2) request;
            switchStream(r.oldStreamId, r.newStreamId, r.lineId, r.coderate,
                    spliceUrlOf(r.streamMessage, r.coderate, r.streamType), r.autoBitrate);
        } else if (request instanceof YCMediaRequest.YCGetRecordParams) {
            ((YCMediaRequest.YCGetRecordParams) request).setParam(0);
        } else if (request instanceof YCMediaRequest.YCLogin) {
            YCMediaRequest.YCLogin r = (YCMediaRequest.YCLogin) request;
            mUserUid = r.uid;
            YCMessage.LoginVerifyRes res = new YCMessage.LoginVerifyRes();
            res.resCode = r.token == null || r.token.isEmpty() ? 1 : 0;
            sendMessage(800, res);
        } else if (request instanceof YCMediaRequest.YCPauseStream) {
            YCMediaRequest.YCPauseStream r = (YCMediaRequest.YCPauseStream) request;
            Stream stream = mStreams.get(r.streamId);
            if (stream != null && stream.started && stream.paused != r.pause) {
                stream.paused = r.pause;
                sendVodState(r.streamId, r.pause ? HYConstant.VodPlayState.Paused : HYConstant.VodPlayState.Playing);
            }
        } else if (request instanceof YCMediaRequest.YCVodSeek) {
            YCMediaRequest.YCVodSeek r = (YCMediaRequest.YCVodSeek) request;
            Stream stream = mStreams.get(r.streamId);
            if (stream != null && stream.started) {
                stream.position = Math.max(0, Math.min(r.time, VOD_DURATION_MS));
                sendPlayTime(r.streamId, stream.position);
            }
        } else if (request instanceof YCMediaRequest.YCVodSetLoopPlay) {
            YCMediaRequest.YCVodSetLoopPlay r = (YCMediaRequest.YCVodSetLoopPlay) request;
            Stream stream = mStreams.get(r.streamId);
            if (stream != null) {
                stream.loop = r.loop;
            }
        } else if (request instanceof YCMediaRequest.YCVodGetParams) {
            YCMediaRequest.YCVodGetParams r = (YCMediaRequest.YCVodGetParams) request;
            Stream stream = mStreams.get(r.streamId);
            if (stream != null) {
                switch (r.type) {
                    case E_VOD_GET_TOTAL_TIME:
                        r.setParam(stream.vodState == HYConstant.VodPlayState.Error ? 0 : VOD_DURATION_MS);
                        break;
                    case E_VOD_GET_PLAYER_STATE:
                        r.setParam(stream.vodState.ordinal());
                        break;
                    default:
                        r.setParam(stream.position);
                        break;
                }
            }
        } else if (request instanceof YCMediaRequest.YCVodPreload) {
            YCMediaRequest.YCVodPreload r = (YCMediaRequest.YCVodPreload) request;
            Stream stream = mStreams.get(r.streamId);
            if (stream != null) {
                stream.url = new String(r.url);
                stream.vod = true;
            }
        } else if (!(request instanceof YCMediaRequest)) {
            return false;
        }
        return true;
    }

    private String spliceUrlOf(HYLivePlayer.HyStreamMessage message, int coderate, int streamType) {
        if (message == null || message.flvUrl == null || message.flvUrl.isEmpty()) {
            return message == null || message.streamName == null ? "" : "hy://" + message.streamName;
        }
        return message.flvUrl + "/" + message.streamName + "." + message.flvUrlSuffix + "?" + message.flvAntiCode
                + (coderate != 0 ? "&ratio=" + coderate / 1000 : "");
    }

    /** The stand-in can open a stream only when its URL names a host of a known scheme. */
    private static boolean canOpen(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        if (url.startsWith("hy://")) {
            return url.length() > "hy://".length();
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        return scheme != null && uri.getHost() != null && !uri.getHost().isEmpty()
                && (scheme.equals("http") || scheme.equals("https") || scheme.equals("rtmp"));
    }

    private void startStream(long streamId, int streamType, long uid, int lineId, int coderate, String url, boolean auto) {
        Stream stream = mStreams.get(streamId);
        if (stream == null) {
            stream = new Stream();
            mStreams.put(streamId, stream);
        }
        stream.type = streamType;
        stream.uid = uid;
        stream.lineId = lineId;
        stream.coderate = coderate;
        stream.url = url;
        stream.vod = streamType == HYConstant.STREAM_MODE_TYPE.VOD_HLS.getType()
                || streamType == HYConstant.STREAM_MODE_TYPE.VOD_LOCAL.getType();
        stream.position = 0;
        stream.paused = false;

        if (stream.vod) {
            if (!canOpen(url) && !url.startsWith("/")) {
                YCMessage.VodError error = new YCMessage.VodError();
                error.streamId = streamId;
                error.errorCode = HYConstant.VodErrorCode.Unknown.ordinal();
                error.statusCode = 404;
                sendMessage(708, error);
                sendVodState(streamId, HYConstant.VodPlayState.Error);
                return;
            }
            stream.started = true;
            sendVodState(streamId, HYConstant.VodPlayState.Start);
            YCMessage.VodTotalTime total = new YCMessage.VodTotalTime();
            total.streamId = streamId;
            total.totalTime = VOD_DURATION_MS;
            sendMessage(702, total);
            YCMessage.VodVideoSize size = new YCMessage.VodVideoSize();
            size.streamId = streamId;
            size.width = FRAME_WIDTH;
            size.height = FRAME_HEIGHT;
            sendMessage(705, size);
            sendVodState(streamId, HYConstant.VodPlayState.Ready);
            sendVodState(streamId, HYConstant.VodPlayState.Playing);
            firstFrame(streamId);
            startClock();
            return;
        }

        YCMessage.VideoLinkInfo connecting = new YCMessage.VideoLinkInfo();
        connecting.streamID = streamId;
        connecting.state = 0;
        sendMessage(101, connecting);
        if (!canOpen(url)) {
            YCMessage.VideoLinkInfo error = new YCMessage.VideoLinkInfo();
            error.streamID = streamId;
            error.state = 16;
            sendMessage(101, error);
            return;
        }
        stream.started = true;
        YCMessage.VideoLinkInfo connected = new YCMessage.VideoLinkInfo();
        connected.streamID = streamId;
        connected.state = 1;
        sendMessage(101, connected);
        sendPlayParam(streamId, streamId, lineId, coderate, streamType, auto, url);

        YCMessage.AudioSpeakerInfo audio = new YCMessage.AudioSpeakerInfo();
        audio.streamId = streamId;
        audio.state = 1;
        audio.uid = uid;
        sendMessage(202, audio);

        Map<Byte, Integer> metaDatas = new HashMap<>();
        metaDatas.put(YCMessage.VideoMetaDataKey.MST_VIDEO_RESOLUTION, (FRAME_WIDTH << 16) | FRAME_HEIGHT);
        YCMessage.VideoStreamInfo arrive = new YCMessage.VideoStreamInfo();
        arrive.streamId = streamId;
        arrive.state = 1;
        arrive.userGroupId = mAppId;
        arrive.metaDatas = metaDatas;
        sendMessage(102, arrive);
        YCMessage.VideoStreamInfo start = new YCMessage.VideoStreamInfo();
        start.streamId = streamId;
        start.state = 2;
        start.userGroupId = mAppId;
        start.metaDatas = metaDatas;
        sendMessage(102, start);
        firstFrame(streamId);
    }

    private void firstFrame(long streamId) {
        Renderer renderer = mRenderers.get(streamId);
        if (renderer != null) {
            renderer.onFirstFrame(FRAME_WIDTH, FRAME_HEIGHT);
        }
    }

    private void sendPlayParam(long streamId, long reportId, int lineId, int coderate, int streamType, boolean auto, String url) {
        YCMessage.PlayParam param = new YCMessage.PlayParam();
        param.streamId = reportId;
        param.lineId = lineId;
        param.codeRate = coderate / 1000;
        param.streamType = streamType;
        param.codecType = url.contains("codec=265") ? 1 : 0;
        param.isAutoBitRate = auto;
        param.url = url;
        sendMessage(1400, param);
    }

    /** The switched-to stream takes over the old stream's place; the old id keeps naming it. */
    private void switchStream(long oldStreamId, long newStreamId, int lineId, int coderate, String url, boolean auto) {
        Stream old = mStreams.get(oldStreamId);
        YCMessage.SwitchStreamResult result;
        if (old == null || !old.started || !canOpen(url)) {
            result = new YCMessage.SwitchStreamResult(oldStreamId, newStreamId, 0,
                    YCMessage.SwitchStreamResult.ErrorCode.kFailed.ordinal(), auto ? 1 : 0, coderate, coderate);
        } else {
            old.lineId = lineId;
            old.coderate = coderate;
            old.url = url;
            mStreams.remove(newStreamId);
            result = new YCMessage.SwitchStreamResult(oldStreamId, newStreamId, 1,
                    YCMessage.SwitchStreamResult.ErrorCode.kSuccess.ordinal(), auto ? 1 : 0, coderate, coderate);
            sendPlayParam(oldStreamId, oldStreamId, lineId, coderate, old.type, auto, url);
        }
        result.lineId = lineId;
        result.codecType = url != null && url.contains("codec=265") ? 1 : 0;
        result.streamType = old == null ? 0 : old.type;
        sendMessage(820, result);
    }

    private void stopStream(long streamId) {
        Stream stream = mStreams.get(streamId);
        if (stream == null || !stream.started) {
            return;
        }
        // A stream stopped on request stops its renderer quietly: a render stop is what the renderer
        // reports when frames stall in a stream that still plays, which never happens here.
        stream.started = false;
        if (stream.vod) {
            sendVodState(streamId, HYConstant.VodPlayState.Stop);
            return;
        }
        YCMessage.VideoStreamInfo stop = new YCMessage.VideoStreamInfo();
        stop.streamId = streamId;
        stop.state = 3;
        sendMessage(102, stop);
        YCMessage.AudioSpeakerInfo audio = new YCMessage.AudioSpeakerInfo();
        audio.streamId = streamId;
        audio.state = 2;
        audio.uid = stream.uid;
        sendMessage(202, audio);
        YCMessage.VideoLinkInfo link = new YCMessage.VideoLinkInfo();
        link.streamID = streamId;
        link.state = 2;
        sendMessage(101, link);
    }

    /** Plays VOD streams in real time: the position moves on while a stream plays unpaused. */
    private synchronized void startClock() {
        if (mClock != null) {
            return;
        }
        mClock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "HYMedia-clock");
            thread.setDaemon(true);
            return thread;
        });
        mClock.scheduleAtFixedRate(this::tick, CLOCK_TICK_MS, CLOCK_TICK_MS, TimeUnit.MILLISECONDS);
    }

    private void tick() {
        for (Map.Entry<Long, Stream> entry : mStreams.entrySet()) {
            Stream stream = entry.getValue();
            if (!stream.vod || !stream.started || stream.paused) {
                continue;
            }
            stream.position = Math.min(stream.position + CLOCK_TICK_MS, VOD_DURATION_MS);
            sendPlayTime(entry.getKey(), stream.position);
            if (stream.position >= VOD_DURATION_MS) {
                if (stream.loop) {
                    stream.position = 0;
                } else {
                    stream.started = false;
                    sendVodState(entry.getKey(), HYConstant.VodPlayState.Ended);
                }
            }
        }
    }

    private void sendVodState(long streamId, HYConstant.VodPlayState state) {
        Stream stream = mStreams.get(streamId);
        if (stream != null) {
            stream.vodState = state;
        }
        YCMessage.VodStateChange change = new YCMessage.VodStateChange();
        change.streamId = streamId;
        change.state = state.ordinal();
        sendMessage(700, change);
    }

    private void sendPlayTime(long streamId, long time) {
        YCMessage.VodPlayTimeChange change = new YCMessage.VodPlayTimeChange();
        change.streamId = streamId;
        change.playedTime = time;
        sendMessage(703, change);
    }
}
