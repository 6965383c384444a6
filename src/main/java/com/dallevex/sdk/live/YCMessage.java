/*
 * Plain holders the media core fills and the player handlers read; most have only public fields
 * and no constructor, and where a class comment starts with a number, that is the message code
 * that carries it. A few hold logic: OBStreamType maps to ints by ordinal, SwitchStreamResult
 * turns an int result into a boolean and offers an int-to-ErrorCode mapping, and the decoded-data
 * classes can drop their buffer through release. Key classes give meaning to the keys of the maps
 * in the stream-info classes.
 */
package com.dallevex.sdk.live;

import java.util.List;
import java.util.Map;

/**
 * Messages the media core sends to the players' handlers. The handler's message code (what) names
 * the kind; obj carries one of the classes below. Bitrates travel in bit/s (config value * 1000).
 */
public class YCMessage {

    /** Keys of VideoStreamInfo.metaDatas. The resolution packs the width in the high 16 bits. */
    public static class VideoMetaDataKey {
        /**
         * The width is read back as value >>> 16; for example, a width of 1280 in the high half
         * puts 1280 << 16 = 83886080 into the value before the low half is added.
         */
        public static final byte MST_VIDEO_RESOLUTION = 2;
    }

    /** Keys of VideoP2PStatInfo.statMap; the same key + 100 holds the total since start. */
    public static class VideoP2PStataticsKey {
        /**
         * Keys 1 to 8 hold the current values; adding 100 gives the running total, so
         * CDN_TOTAL_STREAM_FLOW since the start is under key 101.
         */
        public static final int CDN_TOTAL_STREAM_FLOW = 1;
        public static final int CDN_P2P_VALID_STREAM_FLOW = 2;
        public static final int CDN_TOTAL_PEER_NODES = 3;
        public static final int CDN_TRY_PUNCH_NUM = 4;
        public static final int CDN_PUNCH_FAIL_NUM = 5;
        public static final int CDN_RESEND_SLICE_TOTAL_STREAM_FLOW = 6;
        public static final int CDN_RESEND_SLICE_VALID_STREAM_FLOW = 7;
        public static final int CDN_SUBSTREAM_MAX_DELAY = 8;
    }

    public enum OBStreamType {
        ST_GridStream, ST_BackgroundStream;

        /**
         * The ordinal, so ST_GridStream is 0 and ST_BackgroundStream is 1; reordering or inserting
         * constants changes these numbers.
         */
        public int value() {
            return ordinal();
        }
    }

    /** 101: link state 0 connect, 1 connected, 2 disconnected, 3 rejected, 16 connect error. */
    public static class VideoLinkInfo {
        public long streamID;
        public int state;
        public int ip;
        /**
         * A short, so a port above 32767 reads as negative; value & 0xFFFF gives the 0 to 65535
         * range.
         */
        public short port;
    }

    /** 102: state 1 arrive, 2 start, 3 stop, 4 broken. */
    public static class VideoStreamInfo {
        public long streamId;
        public int state;
        public long userGroupId;
        /**
         * Keyed by the byte constants of VideoMetaDataKey.
         */
        public Map<Byte, Integer> metaDatas;
    }

    /** 103: state 1 means rendering stopped. */
    public static class VideoRenderInfo {
        public long streamId;
        public int state;
    }

    public static class VideoMetaInfo {
        public long streamId;
        public int bitRate;
        public int frameRate;
    }

    public static class NoVideoInfo {
        public long streamId;
        public int reason;
    }

    public static class VideoDecodeSlowInfo {
        public long streamId;
        public int bitRate;
        public int frameRate;
        public int decodeRate;
        public int width;
        public int height;
    }

    public static class VideoFrameLossInfo {
        public long streamId;
        public int duration;
        public int frameRate;
        public int playCnt;
        public int netLossCnt;
        public int discardCnt;
        public int rawFrameEmptyCnt;
    }

    public static class VideoP2PStatInfo {
        public long streamId;
        public int appId;
        public int lineId;
        public int codecType;
        public long anchorId;
        public int retCode;
        public int codeRate;
        public int hardDecode;
        public Map<String, Integer> tsdbSumMap;
        public Map<String, Integer> tsdbCntMap;
        /**
         * Keyed by VideoP2PStataticsKey values, or those values plus 100 for totals since the
         * start.
         */
        public Map<Integer, Long> statMap;
        public Map<String, String> tsdbMsgMap;
    }

    public static class VideoViewerStatInfo {
        public long streamID;
        public long uid;
        public Map<Integer, Integer> statMap;
        public Map<String, String> streamMap;
        public String streamName;
        public String streamHost;
        public int mBitRate;
        public int timeInterval;
        public String streamUrl;
    }

    public static class VideoDecoderInfo {
        public long streamId;
        public int type;
    }

    /** 202: state 1 audio begins, 2 audio stops. */
    public static class AudioSpeakerInfo {
        public long streamId;
        public int state;
        public long uid;
    }

    public static class AudioVolumeInfo {
        public long streamId;
        public long uid;
        public int volume;
    }

    public static class AudioRenderVolumeInfo {
        public long streamId;
        public int volume;
    }

    public static class VideoNoHardDecodeInfo {
        public long streamId;
        public int codecType;
        public boolean hwDecode;
        public boolean hwHevcDecode;
    }

    public static class FlvOverHttpLinkStatus {
        public long streamId;
        public long uid;
        public int publishId;
        public int flvId;
        public int status;
        public int httpCode;
        public byte[] addr;
        public int rtt;
    }

    public static class CodeTypeInfo {
        public long uid;
        public int codeType;
    }

    public static class CdnFlow {
        public long streamId;
        public long publishId;
        public long flvId;
        public int type;
        public int dataRate;
    }

    public static class SetVpListResult {
        public long streamId;
        public int status;
        public String streamName;
    }

    public static class DecodedVideoData {
        public long streamId;
        public int width;
        public int height;
        public byte[] data;

        /**
         * Only drops this object's reference to the frame bytes, so the buffer can be collected
         * once nothing else holds it; streamId and the sizes are kept.
         */
        public void release() {
            data = null;
        }
    }

    public static class DecodedAudioData {
        public long streamId;
        public int sampleRate;
        public int channels;
        public int bitsPerSample;
        public byte[] data;

        public void release() {
            data = null;
        }
    }

    public static class VideoStageTime {
        public long streamId;
        public int videoStage;
        public long timestamp;
    }

    public static class HYStreamDelay {
        public long streamId;
        /**
         * A list, so one message can carry several delay reports for the same stream.
         */
        public List<MediaEvent.HYStreamDelayStatics> notifys;
    }

    public static class MixAudioVolume {
        public long streamId;
        public Map<Long, Integer> mpUidsVolume;
    }

    public static class TransTimeInfo {
        public long frameId;
        public Map<Integer, Long> timeInfos;
    }

    public static class HYStreamTotalDelay {
        public long streamId;
        public int totalDelay;
    }

    /** 820: result of a switch to targetStreamId; result, autoBitrate and pcdnSwitch are flags. */
    public static class SwitchStreamResult {
        public enum ErrorCode {
            kSuccess, kFailed, kXp2pNotInit;

            public static ErrorCode valueOf(int code) {
                // Overloads the enum's built-in valueOf(String); any code outside 0 to 2 maps to
                // kFailed instead of throwing, e.g. 2 gives kXp2pNotInit and 7 or -1 gives
                // kFailed.
                return code >= 0 && code < values().length ? values()[code] : kFailed;
            }
        }

        public long targetStreamId;
        public long backupStreamId;
        public boolean result;
        /**
         * Kept as the raw int; ErrorCode.valueOf turns it into the enum.
         */
        public int errCode;
        public int autoBitrate;
        public int currentBitrate;
        public int targetBitrate;
        public int lineId;
        public int codecType;
        public int streamType;
        public boolean pcdnSwitch;
        /**
         * Starts as an empty string rather than null, while p2pMap has no default and stays null
         * until set.
         */
        public String flvIpList = "";
        public Map<String, String> p2pMap;

        /**
         * Sets seven fields; result becomes true for any nonzero int, e.g. 1 or -1, and false only
         * for 0. lineId, codecType, streamType, pcdnSwitch and p2pMap keep their defaults (0,
         * false, null) until set after construction.
         */
        public SwitchStreamResult(long targetStreamId, long backupStreamId, int result, int errCode,
                                  int autoBitrate, int currentBitrate, int targetBitrate) {
            this.targetStreamId = targetStreamId;
            this.backupStreamId = backupStreamId;
            this.result = result != 0;
            this.errCode = errCode;
            this.autoBitrate = autoBitrate;
            this.currentBitrate = currentBitrate;
            this.targetBitrate = targetBitrate;
        }
    }

    public static class OnStartAutoBitrateSwitch {
        public long targetStreamId;
        public long backupStreamId;
        public int formerBitrate;
        public int currentBitrate;
    }

    public static class RecvFrameStableInfo {
        public int duration;
        public int avgRecvFrame;
        public boolean stable;
    }

    public static class OnAudioFirstRender {
        public long streamId;
        public long stamp;
    }

    public static class RecorderStatus {
        public long streamId;
        public int level;
        public int status;
        public int param1;
        public int param2;
    }

    public static class RecorderRecord {
        public long streamId;
        public int status;
        public String path;
        public int duration;
    }

    public static class HYNetworkStatus {
        public long streamId;
        public boolean isBad;
        public int rtt;
        public int lossRate;
    }

    public static class OnStreamRecvFrameCount {
        public long streamId;
        public int videoFrameRecvCount;
    }

    public static class OnPrivateVideoStageTime {
        public long streamId;
        public Map<Integer, Long> stageTimeMap;
    }

    /** 1400: the parameters a stream actually plays with. */
    public static class PlayParam {
        public long streamId;
        public int codeRate;
        public int lineId;
        public int codecType;
        public int streamType;
        public int reason;
        public boolean isAutoBitRate;
        public String url;
    }

    public static class RestartStream {
        public long streamId;
        public int newStreamType;
        public int preStreamType;
        public String url;
        public int bitRate;
    }

    public static class UpdateAutoXp2pUrl {
        public long streamId;
        public Map<Integer, String> flvUrlMap;
    }

    public static class PullOBGridStreamResult {
        public long streamId;
        public long playerId;
        /**
         * The typed enum here, while the int form comes from OBStreamType.value().
         */
        public OBStreamType type;
        public int rowIdx;
        public int columnIdx;
    }

    public static class CloseOBGridStreamResult {
        public long streamId;
        public long playerId;
    }

    /** 306: result of HYMedia.init. */
    public static class MediaSdkInitResult {
        public boolean succ;
    }

    /** 800: answer to the user sign-in sent with setUserInfo; 0 means accepted. */
    public static class LoginVerifyRes {
        public int resCode;
    }

    /** 1302: answer to changeAppIdTo. */
    public static class AppIdChanged {
        public int appId;
        public boolean success;
    }

    /** 301: the media service of a channel is ready. */
    public static class MediaSdkReadyInfo {
        public long sid;
        public long subSid;
        /**
         * An int state with no values listed.
         */
        public int state;
    }

    /** 700: VOD play state, as the ordinal of HYConstant.VodPlayState. */
    public static class VodStateChange {
        public long streamId;
        public int state;
    }

    /** 701: VOD buffering percent. */
    public static class VodBufferChange {
        public long streamId;
        public int percent;
    }

    /** 702: VOD total time in ms. */
    public static class VodTotalTime {
        public long streamId;
        public long totalTime;
    }

    /** 703: VOD play position in ms. */
    public static class VodPlayTimeChange {
        public long streamId;
        public long playedTime;
    }

    /** 705: VOD video size. */
    public static class VodVideoSize {
        public long streamId;
        public int width;
        public int height;
    }

    /** 708: a VOD stream failed. */
    public static class VodError {
        public long streamId;
        public int errorCode;
        public int statusCode;
    }
}
