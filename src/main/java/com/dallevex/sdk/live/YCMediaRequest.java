/*
 * Holds the arguments of calls the players make to the media core: each nested subclass is a plain
 * value object whose constructor copies its arguments into public fields, with no checks and no
 * copying of arrays, lists or maps, which are kept by reference. YCGetRecordParams,
 * YCGetCapacities and YCVodGetParams also work as out-parameters: the core writes a private value
 * through a setter during the call, and the caller reads it through the getter after requestMethod
 * returns. The VOD control requests address a stream by both its id and its URL bytes. Many
 * constructors take long runs of same-typed arguments, so their order must be matched exactly.
 */
package com.dallevex.sdk.live;

import com.dallevex.sdk.api.HYLivePlayer;
import com.dallevex.sdk.api.HyVodPlayerTsInfo;

import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Requests the players send to the media core through HYMedia.requestMethod. Each carries the
 * values of one call; bitrates are in bit/s (config value * 1000).
 */
public class YCMediaRequest {

    /** App-wide media configs; global ones apply to every app id. */
    public static class YCSetConfigs extends YCMediaRequest {
        public int appId;
        /**
         * Int config keys to int values; the map is stored by reference, so changing it after
         * building the request also changes the request's contents.
         */
        public Map<Integer, Integer> configs;
        public boolean global;

        /**
         * Delegates with global set to false, the per-app form.
         */
        public YCSetConfigs(int appId, Map<Integer, Integer> configs) {
            this(appId, configs, false);
        }

        public YCSetConfigs(int appId, Map<Integer, Integer> configs, boolean global) {
            this.appId = appId;
            this.configs = configs;
            this.global = global;
        }
    }

    /** Configs of one stream. */
    public static class YCSetStreamConfigs extends YCMediaRequest {
        /**
         * The same int-keyed config map as YCSetConfigs, but bound to one streamId and without a
         * global flag.
         */
        public int appId;
        public Map<Integer, Integer> configs;
        public long streamId;

        public YCSetStreamConfigs(int appId, Map<Integer, Integer> configs, long streamId) {
            this.appId = appId;
            this.configs = configs;
            this.streamId = streamId;
        }
    }

    /**
     * P2P configs of one stream: unlike YCSetStreamConfigs the values are Strings, and the
     * constructor takes streamId before the map.
     */
    public static class YCSetP2PConfigs extends YCMediaRequest {
        public int appId;
        public long streamId;
        public Map<Integer, String> configs;

        public YCSetP2PConfigs(int appId, long streamId, Map<Integer, String> configs) {
            this.appId = appId;
            this.streamId = streamId;
            this.configs = configs;
        }
    }

    public static class YCSetStreamMessages extends YCMediaRequest {
        public long streamId;
        public int streamType;
        /**
         * Stream messages keyed by int, each a HYLivePlayer.HyStreamMessage, all for the one
         * streamId and streamType above.
         */
        public Map<Integer, HYLivePlayer.HyStreamMessage> streamMessages;

        public YCSetStreamMessages(long streamId, int streamType, Map<Integer, HYLivePlayer.HyStreamMessage> streamMessages) {
            this.streamId = streamId;
            this.streamType = streamType;
            this.streamMessages = streamMessages;
        }
    }

    /** Starts pulling a stream from a given URL (FLV, HLS, XP2P proxy) or a stream name. */
    public static class YCStartStream extends YCMediaRequest {
        public int streamType;
        public long anchorUid;
        public long subSid;
        public int lineId;
        /**
         * The URL travels as raw bytes here, while YCSwitchStream and YCStartOBStream carry a
         * String.
         */
        public byte[] url;
        public int coderate;
        public List<String> ipList;
        public Map<String, String> params;
        public long streamId;
        /**
         * An int flag here, where YCStartStream2 and YCSwitchStream2 use a boolean.
         */
        public int autoBitrate;
        public int gameId;
        public int upstreamIp;
        public int upstreamPort;
        public Vector<Integer> vpList;
        /**
         * The same HyVodPlayerTsInfo type that YCVodPreload carries.
         */
        public HyVodPlayerTsInfo tsInfo;

        /**
         * Fifteen arguments copied in declaration order; lineId and coderate, and gameId,
         * upstreamIp and upstreamPort, are adjacent ints, so a swapped pair still compiles and
         * silently sends wrong values.
         */
        public YCStartStream(int streamType, long anchorUid, long subSid, int lineId, byte[] url, int coderate,
                             List<String> ipList, Map<String, String> params, long streamId, int autoBitrate,
                             int gameId, int upstreamIp, int upstreamPort, Vector<Integer> vpList,
                             HyVodPlayerTsInfo tsInfo) {
            this.streamType = streamType;
            this.anchorUid = anchorUid;
            this.subSid = subSid;
            this.lineId = lineId;
            this.url = url;
            this.coderate = coderate;
            this.ipList = ipList;
            this.params = params;
            this.streamId = streamId;
            this.autoBitrate = autoBitrate;
            this.gameId = gameId;
            this.upstreamIp = upstreamIp;
            this.upstreamPort = upstreamPort;
            this.vpList = vpList;
            this.tsInfo = tsInfo;
        }
    }

    /** Starts a stream described by the stream message of a line. */
    public static class YCStartStream2 extends YCMediaRequest {
        /**
         * Unlike YCStartStream there is no url, anchorUid, subSid or ipList: the stream is
         * described by streamMessage, extra settings go in the String config map, and autoBitrate
         * is a boolean.
         */
        public int streamType;
        public int lineId;
        public int coderate;
        public long streamId;
        public boolean autoBitrate;
        public int gameId;
        public int upstreamIp;
        public int upstreamPort;
        public Vector<Integer> vpList;
        public HYLivePlayer.HyStreamMessage streamMessage;
        public Map<String, String> config;

        /**
         * Eleven arguments; coderate sits between lineId and streamId, and gameId, upstreamIp and
         * upstreamPort are three ints in a row, so their order must match the fields.
         */
        public YCStartStream2(int streamType, int lineId, int coderate, long streamId, boolean autoBitrate,
                              int gameId, int upstreamIp, int upstreamPort, Vector<Integer> vpList,
                              HYLivePlayer.HyStreamMessage streamMessage, Map<String, String> config) {
            this.streamType = streamType;
            this.lineId = lineId;
            this.coderate = coderate;
            this.streamId = streamId;
            this.autoBitrate = autoBitrate;
            this.gameId = gameId;
            this.upstreamIp = upstreamIp;
            this.upstreamPort = upstreamPort;
            this.vpList = vpList;
            this.streamMessage = streamMessage;
            this.config = config;
        }
    }

    public static class YCStopStream extends YCMediaRequest {
        public long streamId;

        public YCStopStream(long streamId) {
            this.streamId = streamId;
        }
    }

    /** Switches from the playing stream to targetStreamId on another line or bitrate. */
    public static class YCSwitchStream extends YCMediaRequest {
        /**
         * newStreamId comes before oldStreamId; both are longs, so passing them the other way
         * round compiles without error.
         */
        public long newStreamId;
        public long oldStreamId;
        public int lineId;
        public int coderate;
        /**
         * A String URL here, unlike the byte array of YCStartStream.
         */
        public String url;
        public List<String> ipList;
        public Map<String, String> params;
        public int autoBitrate;

        public YCSwitchStream(long newStreamId, long oldStreamId, int lineId, int coderate, String url,
                              List<String> ipList, Map<String, String> params, int autoBitrate) {
            this.newStreamId = newStreamId;
            this.oldStreamId = oldStreamId;
            this.lineId = lineId;
            this.coderate = coderate;
            this.url = url;
            this.ipList = ipList;
            this.params = params;
            this.autoBitrate = autoBitrate;
        }
    }

    /**
     * The switch counterpart of YCStartStream2: a stream message and a String config map take the
     * place of url, ipList and params, and autoBitrate is a boolean.
     */
    public static class YCSwitchStream2 extends YCMediaRequest {
        public long newStreamId;
        public long oldStreamId;
        public int lineId;
        public int coderate;
        public Map<String, String> config;
        public boolean autoBitrate;
        public int streamType;
        public HYLivePlayer.HyStreamMessage streamMessage;

        /**
         * Eight arguments; the first two longs are new then old stream id, and streamType comes
         * after autoBitrate, near the end, rather than first as in YCStartStream2.
         */
        public YCSwitchStream2(long newStreamId, long oldStreamId, int lineId, int coderate, Map<String, String> config,
                               boolean autoBitrate, int streamType, HYLivePlayer.HyStreamMessage streamMessage) {
            this.newStreamId = newStreamId;
            this.oldStreamId = oldStreamId;
            this.lineId = lineId;
            this.coderate = coderate;
            this.config = config;
            this.autoBitrate = autoBitrate;
            this.streamType = streamType;
            this.streamMessage = streamMessage;
        }
    }

    public static class YCRestartXp2pStream extends YCMediaRequest {
        public long streamId;
        public int streamType;
        public String url;

        public YCRestartXp2pStream(long streamId, int streamType, String url) {
            this.streamId = streamId;
            this.streamType = streamType;
            this.url = url;
        }
    }

    public static class YCUpdateAutoXp2pUrl extends YCMediaRequest {
        public long streamId;
        /**
         * Int keys to URL strings, the same Map<Integer, String> shape as
         * YCMessage.UpdateAutoXp2pUrl.flvUrlMap.
         */
        public Map<Integer, String> urls;

        public YCUpdateAutoXp2pUrl(long streamId, Map<Integer, String> urls) {
            this.streamId = streamId;
            this.urls = urls;
        }
    }

    public static class YCUpdateAutoBitrateStreams extends YCMediaRequest {
        public long streamId;
        /**
         * Auto-bitrate candidates for streamId, keyed by int, each a
         * HYLivePlayer.HyAutoBitrateStreamParam.
         */
        public Map<Integer, HYLivePlayer.HyAutoBitrateStreamParam> streams;

        public YCUpdateAutoBitrateStreams(long streamId, Map<Integer, HYLivePlayer.HyAutoBitrateStreamParam> streams) {
            this.streamId = streamId;
            this.streams = streams;
        }
    }

    public static class YCUpdateXp2pStatistics extends YCMediaRequest {
        public long streamId;
        /**
         * Both counters are longs, so large running totals fit without int overflow.
         */
        public long cdnBytes;
        public long p2pBytes;

        public YCUpdateXp2pStatistics(long streamId, long cdnBytes, long p2pBytes) {
            this.streamId = streamId;
            this.cdnBytes = cdnBytes;
            this.p2pBytes = p2pBytes;
        }
    }

    /** Joins the private (HY) stream of a channel, leaving the given streams. */
    public static class YCStartHuyaStream extends YCMediaRequest {
        public long sid;
        public Map<String, Long> leaveStreams;
        public int linkMicType;
        public int coderate;
        public int clientType;
        public String appSysName;
        public int codecType;
        public int gameId;
        public long anchorUid;

        /**
         * The seven-argument form delegates with gameId 0 and anchorUid 0.
         */
        public YCStartHuyaStream(long sid, Map<String, Long> leaveStreams, int linkMicType, int coderate,
                                 int clientType, String appSysName, int codecType) {
            this(sid, leaveStreams, linkMicType, coderate, clientType, appSysName, codecType, 0, 0);
        }

        public YCStartHuyaStream(long sid, Map<String, Long> leaveStreams, int linkMicType, int coderate,
                                 int clientType, String appSysName, int codecType, int gameId, long anchorUid) {
            this.sid = sid;
            this.leaveStreams = leaveStreams;
            this.linkMicType = linkMicType;
            this.coderate = coderate;
            this.clientType = clientType;
            this.appSysName = appSysName;
            this.codecType = codecType;
            this.gameId = gameId;
            this.anchorUid = anchorUid;
        }
    }

    /**
     * video and audio are independent flags for the one streamId.
     */
    public static class YCSubscribeStream extends YCMediaRequest {
        public long streamId;
        public boolean video;
        public boolean audio;

        public YCSubscribeStream(long streamId, boolean video, boolean audio) {
            this.streamId = streamId;
            this.video = video;
            this.audio = audio;
        }
    }

    /** Leaves a private (HY) stream joined by YCStartHuyaStream. */
    public static class YCStopHuyaStream extends YCMediaRequest {
        public long streamId;

        public YCStopHuyaStream(long streamId) {
            this.streamId = streamId;
        }
    }

    public static class YCStopSubscribeVideo extends YCMediaRequest {
        public int appId;
        public long streamId;

        public YCStopSubscribeVideo(int appId, long streamId) {
            this.appId = appId;
            this.streamId = streamId;
        }
    }

    /**
     * Names the stream both by id and by streamName, together with appId.
     */
    public static class YCLeaveStream extends YCMediaRequest {
        public int appId;
        public long streamId;
        public String streamName;

        public YCLeaveStream(int appId, long streamId, String streamName) {
            this.appId = appId;
            this.streamId = streamId;
            this.streamName = streamName;
        }
    }

    /**
     * Pairs two stream ids, video first, then audio; both are longs, so swapping them still
     * compiles.
     */
    public static class YCTieAVStream extends YCMediaRequest {
        public long videoStreamId;
        public long audioStreamId;

        public YCTieAVStream(long videoStreamId, long audioStreamId) {
            this.videoStreamId = videoStreamId;
            this.audioStreamId = audioStreamId;
        }
    }

    public static class YCJoinGroup extends YCMediaRequest {
        public long streamId;
        public String groupId;

        public YCJoinGroup(long streamId, String groupId) {
            this.streamId = streamId;
            this.groupId = groupId;
        }
    }

    /**
     * Only the stream id is carried, not the groupId that YCJoinGroup took.
     */
    public static class YCQuitGroup extends YCMediaRequest {
        public long streamId;

        public YCQuitGroup(long streamId) {
            this.streamId = streamId;
        }
    }

    public static class YCNotifyRenderStart extends YCMediaRequest {
        public long streamId;

        public YCNotifyRenderStart(long streamId) {
            this.streamId = streamId;
        }
    }

    public static class YCSetUidMute extends YCMediaRequest {
        public long streamId;
        /**
         * An int here, while YCSetLivePlayerAudioLevel uses a boolean enable flag.
         */
        public int mute;

        public YCSetUidMute(long streamId, int mute) {
            this.streamId = streamId;
            this.mute = mute;
        }
    }

    public static class YCSetLivePlayerAudioLevel extends YCMediaRequest {
        public long streamId;
        public int level;
        public boolean enable;

        public YCSetLivePlayerAudioLevel(long streamId, int level, boolean enable) {
            this.streamId = streamId;
            this.level = level;
            this.enable = enable;
        }
    }

    public static class YCSetVoiceVolume extends YCMediaRequest {
        public long streamId;
        public int volume;

        public YCSetVoiceVolume(long streamId, int volume) {
            this.streamId = streamId;
            this.volume = volume;
        }
    }

    /**
     * YCSetOnUiBegin and YCSetOnBusinessBegin have the same fields in the same order: begin flag,
     * time, stream id.
     */
    public static class YCSetOnUiBegin extends YCMediaRequest {
        public boolean begin;
        public long time;
        public long streamId;

        public YCSetOnUiBegin(boolean begin, long time, long streamId) {
            this.begin = begin;
            this.time = time;
            this.streamId = streamId;
        }
    }

    public static class YCSetOnBusinessBegin extends YCMediaRequest {
        public boolean begin;
        public long time;
        public long streamId;

        public YCSetOnBusinessBegin(boolean begin, long time, long streamId) {
            this.begin = begin;
            this.time = time;
            this.streamId = streamId;
        }
    }

    public static class YCReportSetConfigInfo extends YCMediaRequest {
        public long streamId;
        public int type;
        public String info;

        public YCReportSetConfigInfo(long streamId, int type, String info) {
            this.streamId = streamId;
            this.type = type;
            this.info = info;
        }
    }

    public static class YCSetRecorderConfigs extends YCMediaRequest {
        public String cacheDir;
        public int maxSeconds;
        public long streamId;

        public YCSetRecorderConfigs(String cacheDir, int maxSeconds, long streamId) {
            this.cacheDir = cacheDir;
            this.maxSeconds = maxSeconds;
            this.streamId = streamId;
        }
    }

    /**
     * renderPts, beginTime and span are the constructor's first three int arguments, so their
     * order must be kept.
     */
    public static class YCStartRecord extends YCMediaRequest {
        public int renderPts;
        public int beginTime;
        public int span;
        public String path;
        public long streamId;

        public YCStartRecord(int renderPts, int beginTime, int span, String path, long streamId) {
            this.renderPts = renderPts;
            this.beginTime = beginTime;
            this.span = span;
            this.path = path;
            this.streamId = streamId;
        }
    }

    /** Asks for a recorder value; the media core fills it in before requestMethod returns. */
    public static class YCGetRecordParams extends YCMediaRequest {
        /**
         * The only kind of value this request can ask for.
         */
        public enum ParamsType {
            E_VOD_GET_CATCH_DURATION
        }

        public long streamId;
        public ParamsType type;
        /**
         * Starts at 0, the Java default, and changes only through setParam, so reading it before
         * the core has answered gives 0.
         */
        private long param;

        public YCGetRecordParams(long streamId, ParamsType type) {
            this.streamId = streamId;
            this.type = type;
        }

        public long getParam() {
            return param;
        }

        public void setParam(long param) {
            this.param = param;
        }
    }

    public static class YCUpdateCloudGameInfo extends YCMediaRequest {
        public String cloudGameId;
        public int gameType;
        public int bitRate;
        public int frameRate;

        public YCUpdateCloudGameInfo(String cloudGameId, int gameType, int bitRate, int frameRate) {
            this.cloudGameId = cloudGameId;
            this.gameType = gameType;
            this.bitRate = bitRate;
            this.frameRate = frameRate;
        }
    }

    public static class YCChangeAppIdTo extends YCMediaRequest {
        public int appId;
        public String appUa;

        public YCChangeAppIdTo(int appId, String appUa) {
            this.appId = appId;
            this.appUa = appUa;
        }
    }

    /** Asks whether a capability is on; the core sets the value before requestMethod returns. */
    public static class YCGetCapacities extends YCMediaRequest {
        public String capId;
        private long value;

        /**
         * Unlike the other query requests, the constructor takes the starting value, so the caller
         * chooses what getValue returns if the core leaves it alone; value comes before capId.
         */
        public YCGetCapacities(long value, String capId) {
            this.value = value;
            this.capId = capId;
        }

        public long getValue() {
            return value;
        }

        public void setValue(long value) {
            this.value = value;
        }
    }

    public static class YCAppBackgroud extends YCMediaRequest {
        public boolean background;

        public YCAppBackgroud(boolean background) {
            this.background = background;
        }
    }

    /** Signs the user in to the media service with the token the app server gave. */
    public static class YCLogin extends YCMediaRequest {
        public long uid;
        public String token;

        public YCLogin(long uid, String token) {
            this.uid = uid;
            this.token = token;
        }
    }

    /**
     * Like YCVodSeek, YCVodSetLoopPlay, YCVodSetTrickPlaySpeed and YCSetPlayCodeRate, this names
     * the stream both by streamId and by URL bytes.
     */
    public static class YCPauseStream extends YCMediaRequest {
        public long streamId;
        public boolean pause;
        public byte[] url;

        public YCPauseStream(long streamId, boolean pause, byte[] url) {
            this.streamId = streamId;
            this.pause = pause;
            this.url = url;
        }
    }

    public static class YCVodSeek extends YCMediaRequest {
        public long streamId;
        public long time;
        public byte[] url;

        public YCVodSeek(long streamId, long time, byte[] url) {
            this.streamId = streamId;
            this.time = time;
            this.url = url;
        }
    }

    public static class YCVodSetLoopPlay extends YCMediaRequest {
        public long streamId;
        public boolean loop;
        public byte[] url;

        public YCVodSetLoopPlay(long streamId, boolean loop, byte[] url) {
            this.streamId = streamId;
            this.loop = loop;
            this.url = url;
        }
    }

    public static class YCVodSetTrickPlaySpeed extends YCMediaRequest {
        public long streamId;
        /**
         * An int speed, passed through unchanged.
         */
        public int speed;
        public byte[] url;

        public YCVodSetTrickPlaySpeed(long streamId, int speed, byte[] url) {
            this.streamId = streamId;
            this.speed = speed;
            this.url = url;
        }
    }

    /** Picks one of the bitrates a VOD stream offers. */
    public static class YCSetPlayCodeRate extends YCMediaRequest {
        public long streamId;
        public byte[] url;
        /**
         * A boxed Long, so it can be null, unlike the int coderate fields of the other requests.
         */
        public Long codeRate;

        public YCSetPlayCodeRate(long streamId, byte[] url, Long codeRate) {
            this.streamId = streamId;
            this.url = url;
            this.codeRate = codeRate;
        }
    }

    /** Fetches the start of a VOD stream ahead of playing it. */
    public static class YCVodPreload extends YCMediaRequest {
        /**
         * Carries the same url, ipList, params, streamId and tsInfo as YCStartStream, with
         * defaultCodeRate in place of coderate and no line, anchor or upstream fields.
         */
        public int streamType;
        public byte[] url;
        public int defaultCodeRate;
        public List<String> ipList;
        public Map<String, String> params;
        public long streamId;
        public HyVodPlayerTsInfo tsInfo;

        /**
         * streamType and url come first and streamId near the end, the same order YCStartStream
         * uses.
         */
        public YCVodPreload(int streamType, byte[] url, int defaultCodeRate, List<String> ipList,
                            Map<String, String> params, long streamId, HyVodPlayerTsInfo tsInfo) {
            this.streamType = streamType;
            this.url = url;
            this.defaultCodeRate = defaultCodeRate;
            this.ipList = ipList;
            this.params = params;
            this.streamId = streamId;
            this.tsInfo = tsInfo;
        }
    }

    /** Asks for a VOD value; the core sets it before requestMethod returns. */
    public static class YCVodGetParams extends YCMediaRequest {
        public enum ParamsType {
            /**
             * Three kinds of value, all returned through the one long param; a player state comes
             * back as a number, not as an enum.
             */
            E_VOD_GET_PLAYED_TIME, E_VOD_GET_TOTAL_TIME, E_VOD_GET_PLAYER_STATE
        }

        public long streamId;
        public ParamsType type;
        public byte[] url;
        /**
         * 0 by default and never set by the constructor, so it is only meaningful after the core
         * has answered.
         */
        private long param;

        public YCVodGetParams(long streamId, ParamsType type, byte[] url) {
            this.streamId = streamId;
            this.type = type;
            this.url = url;
        }

        public long getParam() {
            return param;
        }

        public void setParam(long param) {
            this.param = param;
        }
    }

    /** Starts a multi-stream (OB) player: a grid of streams shown in one picture. */
    public static class YCStartOBStream extends YCMediaRequest {
        /**
         * rows and columns give the size of the grid, gridWidth and gridHeight the size of each
         * cell, and x, y and scale the same three floats that YCTransformOBStream carries.
         */
        public long streamId;
        public List<String> ipList;
        public long anchorUid;
        public int coderate;
        public int columns;
        public int gridHeight;
        public int gridWidth;
        public int lineId;
        public Map<String, String> params;
        public int rows;
        public int streamType;
        public String url;
        public float x;
        public float y;
        public float scale;

        /**
         * Fifteen arguments in an order unlike the fields' meaning: gridHeight comes before
         * gridWidth, and rows comes after params, far from columns, so callers must follow this
         * order exactly.
         */
        public YCStartOBStream(long streamId, List<String> ipList, long anchorUid, int coderate, int columns,
                               int gridHeight, int gridWidth, int lineId, Map<String, String> params, int rows,
                               int streamType, String url, float x, float y, float scale) {
            this.streamId = streamId;
            this.ipList = ipList;
            this.anchorUid = anchorUid;
            this.coderate = coderate;
            this.columns = columns;
            this.gridHeight = gridHeight;
            this.gridWidth = gridWidth;
            this.lineId = lineId;
            this.params = params;
            this.rows = rows;
            this.streamType = streamType;
            this.url = url;
            this.x = x;
            this.y = y;
            this.scale = scale;
        }
    }

    public static class YCStopOBStream extends YCMediaRequest {
        public long streamId;

        public YCStopOBStream(long streamId) {
            this.streamId = streamId;
        }
    }

    public static class YCTransformOBStream extends YCMediaRequest {
        public long streamId;
        public float x;
        public float y;
        public float scale;

        public YCTransformOBStream(long streamId, float x, float y, float scale) {
            this.streamId = streamId;
            this.x = x;
            this.y = y;
            this.scale = scale;
        }
    }
}
