/*
 * Groups the SDK's enums and plain data holders. Some enums become numbers through ordinal(), so
 * their declaration order is the number. Others carry an explicit value field. Two enums map
 * incoming numbers back through range-checked valueOf(int) overloads that fall back to a default.
 */
package com.dallevex.sdk.api;

/**
 * Constants and small value types shared by the media SDK players and their callers.
 */
public class HYConstant {

    /** Stream kinds; the ordinal is the type number that goes to the media core. */
    public enum STREAM_MODE_TYPE {
        UNKNOWN_STREAM, FLV_STREAM, P2P_STREAM, HY_PRIVATE, LIVE_HLS, VOD_HLS, VOD_LOCAL,
        VOD_FILE_LIST, VOD_FILE_LIST_EX, FLAC_IN_FLV_STREAM, FLAC_IN_P2P_STREAM, TX_XP2P_STREAM;

        /**
         * The type is the ordinal: VOD_HLS is 5 and TX_XP2P_STREAM is 11. Inserting or reordering
         * constants changes every later number.
         */
        public int getType() {
            return ordinal();
        }
    }

    public enum CODEC_MIME_TYPE {
        /**
         * Each constant carries its codec MIME string, which getType() returns.
         */
        CODEC_MIME_NONE(""), CODEC_MIME_H264("video/avc"), CODEC_MIME_H265("video/hevc");

        private final String type;

        CODEC_MIME_TYPE(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

    public enum CONFIG_P2P_SUPPORT_TYPE {
        NOT_SUPPORT_P2P, SUPPORT_XP2P
    }

    public static class ClientTypeKey {
        public static final int HY_ANDROID_YY = 2;
    }

    public enum LINK_MIC_TYPE {
        /**
         * The value is explicit: 0 for the only constant.
         */
        LINK_MIC_STANDARD(0);

        private final int value;

        LINK_MIC_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LivePlayerError {
        /**
         * Values are explicit, so reordering does not change them. HYVODPlayer maps
         * CODEC_EXCEPTION to VodErrorCode.CodecException and every other value to HardwareDecode.
         */
        HARD_DECODE_ERROR(0), HARD_HEVC_DECODE_ERROR(1), HARD_DECODE_NOSUPPORT(2),
        HARD_HEVC_DECODE_NOSUPPORT(3), SOFT_DECODE_NOSUPPORT(4), SOFT_HEVC_DECODE_NOSUPPORT(5),
        CODEC_EXCEPTION(6);

        private final int value;

        LivePlayerError(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LivePlayerPlayEventType {
        PLAY_EVENT_UNKNOW, STREAM_LINK_CONNECT, STREAM_LINK_CONNECTED, STREAM_LINK_DISCONNECTED,
        STREAM_LINK_SERVER_REJECT, VIDEO_STREAM_ARRIVE, VIDEO_STREAM_START, VIDEO_STREAM_STOP,
        VIDEO_RENDER_START, VIDEO_RENDER_STOP, AUDIO_STREAM_ARRIVE, AUDIO_STREAM_STOP,
        STREAM_BROKEN_NOTIFY, FLV_OVER_HTTP_LINK, VIDEO_CODE_TYPE
    }

    public enum ON_PLAY_PARAM_REASON {
        UNKNOW
    }

    public enum PlayerType {
        LIVE_PLAYER, OB_PLAYER
    }

    public enum PlayerViewType {
        SurfaceView, TextureView
    }

    public enum ScaleMode {
        AspectFit, ClipToBounds, FillParent
    }

    public enum RunEnvType {
        domesticOfficial, domesticDebug
    }

    public enum VRStyle {
        /**
         * No constants are declared, so no instance exists and getValue() can never be called.
         */
        ;

        public int getValue() {
            return ordinal();
        }
    }

    /** Why a VOD stream failed; Unknown covers failures to open or fetch it. */
    public enum VodErrorCode {
        Unknown, HardwareDecode, CodecException;

        /**
         * Overloads the generated valueOf(String). Only 1 and 2 pick by position: 2 gives
         * CodecException, while 0, 3 or -1 give Unknown.
         */
        public static VodErrorCode valueOf(int code) {
            return code > 0 && code < values().length ? values()[code] : Unknown;
        }
    }

    public enum VodPlayState {
        Start, Ready, Buffering, Playing, Paused, Stop, Ended, Error;

        public static VodPlayState valueOf(int state) {
            // Any of 0 to 7 maps by position, so 3 gives Playing. Values such as -1 or 8 give
            // Stop, which is also what HYVODPlayer reports while nothing is started.
            return state >= 0 && state < values().length ? values()[state] : Stop;
        }
    }

    public enum SwitchingState {
    }

    public enum VodStatisticsKey {
    }

    /** Identifies the app to the signal service. */
    public static class SignalClientInfo {
        public String appUA;
        public String appSrc;
        public RunEnvType envType;
        public boolean useHttps;

        /**
         * Copies its arguments without checks; the fields stay public and mutable.
         */
        public SignalClientInfo(String appUA, String appSrc, RunEnvType envType, boolean useHttps) {
            this.appUA = appUA;
            this.appSrc = appSrc;
            this.envType = envType;
            this.useHttps = useHttps;
        }
    }

    /** Where the SDK reports its monitor data and fetches its config. */
    public static class MonitorReportInfo {
        public String appId;
        public String reportHost;
        public String configHost;

        public MonitorReportInfo(String appId, String reportHost, String configHost) {
            this.appId = appId;
            this.reportHost = reportHost;
            this.configHost = configHost;
        }
    }

    /** Which timestamps a frame range is given in. */
    public enum DtsType {
        VIDEO_DTS, AUDIO_DTS
    }

    /** Decode timestamps of the video being played. */
    public static class HyDtsInfo {
        /**
         * Plain mutable holder; both fields are 0 until set.
         */
        public long dts;
        public long pts;
    }

    /** Regions of frames to be masked. */
    public static class HySafeRoiMaskProto {
    }

    public static class HYCloudGameInfo {
        public String mCloudGameId;
        public int mGameType;
        public int mBitRate;
        public int mVideoFrameRate;
    }
}
