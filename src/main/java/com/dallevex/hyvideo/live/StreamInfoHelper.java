/*
 * Supplies playback configuration for a live stream. The outer helper looks up per-stream info in
 * a cached list that is matched by room ID. The inner StreamConfig can only exist with an outer
 * instance. It holds the room, stream name, type, codec, bit rate and per-line URL maps, and from
 * them derives the player's stream type, codec, anchor uid and play URL. StreamConfig reads the
 * outer context for codec string resources and the outer stream client for fallback play info. The
 * transient fields are dropped when the object is serialized.
 */
package com.dallevex.hyvideo.live;

import android.content.Context;

import com.dallevex.hyvideo.R;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.streamManage.SMObject;
import com.dallevex.sdk.live.streamManage.streamManagementClient;
import com.dallevex.sdk.live.utils.YCLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * 帮助工具类，提供视频流相关的配置，附加信息
 */
public class StreamInfoHelper implements Serializable {
    /**
     * Read only by the codec methods of StreamConfig, to resolve the codec names they compare
     * against.
     */
    private transient Context context;
    /**
     * When null, getPlaybackUrl and getPlaybackIpList skip the local play-info lookup.
     */
    private transient streamManagementClient streamClient;
    /**
     * 当前流对象的所有流信息.
     */
    private transient SMObject.StreamInfoList streamInfoList;

    /**
     * Only the context is set here. With just the constructor run, the cached list and the client
     * are null, so lookups return null.
     */
    public StreamInfoHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns null when no list is cached for the room, or when that list has no entry for the
     * stream name. Only the second case logs a warning.
     */
    public SMObject.SingleStreamInfo getSingleStreamInfo(String roomId, String streamName) {

        SMObject.StreamInfoList streamInfoList = getStreamInfoList(roomId);
        if (streamInfoList == null)
            return null;

        if (!streamInfoList.streamInfoList.containsKey(streamName)) {
            YCLog.warn("StreamInfoHelper", "roomId has not any info, streamName = " + streamName);
            return null;
        }
        return streamInfoList.streamInfoList.get(streamName);
    }

    /**
     * Matches the single cached list by room ID. roomId must not be null when a list is cached,
     * because equals is called on it.
     */
    public SMObject.StreamInfoList getStreamInfoList(String roomId) {
        if (streamInfoList != null && (roomId.equals(streamInfoList.roomID))) {
            return streamInfoList;
        } else
            return null;
    }

    /**
     * 提供给播放的配置类.
     */
    public class StreamConfig implements Serializable {
        /**
         * Returned as-is by getLoginModel. Defaults to 0.
         */
        public int loginModel = 0;
        /**
         * 是否启用 HTTPS.
         */
        public boolean useHttps = true;
        /**
         * 默认启用低延迟解码.
         */
        public boolean enableDecodeLowDelay = true;
        // 流信息
        public String roomId;
        public String streamName;
        public String streamType;
        public String codecType;
        public int bitRate;
        /**
         * Line ID. It keys the URL maps and is passed to the local play-info lookup. Value 4 marks
         * link-mic in isLinkMic. Values 1, 3 and 5 each add one CDN flag in getPlayP2pMap.
         */
        public int lindId;

        /**
         * URL maps keyed by line ID. getPlaybackUrl reads the map that matches the stream type.
         */
        public Map<Integer, String> FlvUrl = new HashMap<>();
        public Map<Integer, String> HlsUrl = new HashMap<>();
        public Map<Integer, String> P2PUrl = new HashMap<>();

        // 缓冲配置

        /**
         * 最小视频缓冲
         */
        public int videoMinBuffer;
        /**
         * 最小音频缓冲
         */
        public int audioMinBuffer;
        /**
         * 是否采用硬解模式
         */
        public int hardDecode;

        /**
         * 获取当前拉流地址播放的流ID.
         * @return 流ID.
         */
        public long getPlayStreamId() {
            // Returns -1 when no info is cached for this room and stream name.
            SMObject.SingleStreamInfo streamInfo = getSingleStreamInfo(roomId, streamName);
            if (streamInfo == null)
                return -1;
            return streamInfo.getStreamID();
        }

        /**
         * 获取当前拉流地址播放的流类型
         * @return HYConstant.STREAM_MODE_TYPE 流类型.
         */
        public HYConstant.STREAM_MODE_TYPE getPlayStreamType() {
            // A null or unrecognised type string maps to UNKNOWN_STREAM.
            if (streamType == null) return HYConstant.STREAM_MODE_TYPE.UNKNOWN_STREAM;

            switch (streamType) {
                case "flv":
                    return HYConstant.STREAM_MODE_TYPE.FLV_STREAM;
                case "huya":// 虎牙私有流
                    return HYConstant.STREAM_MODE_TYPE.HY_PRIVATE;
                case "hls":// HLS 的m3u8
                    return HYConstant.STREAM_MODE_TYPE.LIVE_HLS;
                case "p2p":// p2p流
                    return HYConstant.STREAM_MODE_TYPE.P2P_STREAM;
                case "vod_hls"://点播
                    return HYConstant.STREAM_MODE_TYPE.VOD_HLS;
                //flac封装在flv里
                case "flac_flv":
                    return HYConstant.STREAM_MODE_TYPE.FLAC_IN_FLV_STREAM;
                //flac封装在p2p
                case "flac_p2p":
                    return HYConstant.STREAM_MODE_TYPE.FLAC_IN_P2P_STREAM;
                default:
                    return HYConstant.STREAM_MODE_TYPE.UNKNOWN_STREAM;
            }
        }

        private int getStreamTypeId(){
            // Gives the numeric type code passed to the stream client. Unlike getPlayStreamType, a
            // null or unknown type falls back to 1, the same code as flv.
            if (streamType == null) return 1;

            switch (streamType) {
                case "flv":
                    return 1;
                case "p2p":// p2p流
                    return 2;
                case "huya":// 虎牙私有流
                    return 3;
                case "flac_flv":
                    return 4;
                case "vod_hls"://点播
                    return 5;
                case "flac_p2p":
                    return 6;
                case "hls":// HLS 的m3u8
                    return 7;
                default:
                    return 1;
            }
        }

        /**
         * 获取 H264 - H265的编码方式.
         * @return 0 H264，1H265.
         */
        public int getCodecType() {
            // Compares against string resources, so the outer context must be set. Anything other
            // than the H.265 name, including null, counts as H.264 (0).
            if (codecType != null) {
                if (codecType.equals(context.getString(R.string.hyvideo_h264Type))) {
                    return 0;
                } else if (codecType.equals(context.getString(R.string.hyvideo_h265Type))) {
                    return 1;
                }
            }
            return 0;
        }

        /**
         * 获取当前视频的解码器类型.
         * @return  HYConstant.CODEC_MIME_TYPE 视频解码器的类型.
         */
        public HYConstant.CODEC_MIME_TYPE getPlayCodecType() {
            // Unlike getCodecType, a null or unmatched codec gives CODEC_MIME_NONE rather than
            // H.264.
            if (codecType != null) {
                if (codecType.equals(context.getString(R.string.hyvideo_h264Type))) {
                    return HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264;
                } else if (codecType.equals(context.getString(R.string.hyvideo_h265Type))) {
                    return HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265;
                }
            }
            return HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE;
        }

        public boolean isLinkMic() {
            return lindId == 4;
        }

        public int getLoginModel() {
            return loginModel;
        }

        /**
         * 是否启用低延迟解码.
         */
        public boolean isEnableDecodeLowDelay() {
            return enableDecodeLowDelay;
        }

        /**
         * 当前视频流的主播ID.
         */
        public long getAnchorUid() {
            // Returns -1 when no stream info is cached.
            SMObject.SingleStreamInfo streamInfo = getSingleStreamInfo(roomId, streamName);
            if (streamInfo == null)
                return -1;
            return streamInfo.uid;
        }

        /**
         * 获取Playback地址
         * @return url.
         */
        public String getPlaybackUrl() {
            // A URL from the line's map, chosen by stream type, takes precedence. The stream
            // client is consulted only when no map URL applies.
            if (streamName == null)
                return null;
            String url = null;
            if (getPlayStreamType() == HYConstant.STREAM_MODE_TYPE.FLV_STREAM && null != FlvUrl.get(lindId)) {
                // Example: bitRate 2000 with an H.265 codec appends &ratio=2000&codec=265. bitRate
                // 0 with H.264 appends nothing.
                String ratioQuery = bitRate == 0 ? "" : "&ratio=" + bitRate;
                String codecQuery = getCodecType() == 0 ? "" : "&codec=265";
                url = FlvUrl.get(lindId) + ratioQuery + codecQuery;
            }
            // P2P URLs are used without the bit-rate and codec queries.
            if (getPlayStreamType() == HYConstant.STREAM_MODE_TYPE.P2P_STREAM && null != P2PUrl.get(lindId)) {
                url = P2PUrl.get(lindId);
            }
            if (getPlayStreamType() == HYConstant.STREAM_MODE_TYPE.LIVE_HLS && null != HlsUrl.get(lindId)) {

                String ratioQuery = bitRate == 0 ? "" : "&ratio=" + bitRate;
                String codecQuery = getCodecType() == 0 ? "" : "&codec=265";
                url = HlsUrl.get(lindId) + ratioQuery + codecQuery;
            }

            if (url != null) {
                // Only the text http: is replaced, so URLs already using https: are left
                // unchanged.
                if (useHttps) {
                    url = url.replace("http:", "https:");
                }
                YCLog.info("StreamInfoHelper", "use full url:" + url);
                return url;
            }

            // Falls back to the client's lookup with the same line, bit rate, numeric type code
            // and codec. The result is null when the client is unset or returns no info.
            SMObject.PlayBackInfo playBackInfo = streamClient == null ? null : streamClient.getLocalPlayInfo(streamName, lindId, bitRate, getStreamTypeId(), getCodecType());
            if (playBackInfo == null)
                return null;
            url = playBackInfo.url;

            if (useHttps) {
                url = url.replace("http:", "https:");
            }
            return url;
        }

        /**
         * 获取流地址备选地址IP 列表.
         */
        public Vector<String> getPlaybackIpList() {
            // Returns null when there is no stream name, but an empty vector when no play info is
            // found, so callers see two different empty results.
            if (streamName == null)
                return null;
            SMObject.PlayBackInfo playBackInfo = streamClient == null ? null :
                    streamClient.getLocalPlayInfo(streamName, lindId, bitRate, getStreamTypeId(), getCodecType());
            if (playBackInfo == null)
                return new Vector<>();
            return playBackInfo.IPlist;
        }

        /**
         * P2P的相关配置
         * @return Map 配置键值对.
         */
        public Map<String, String> getPlayP2pMap() {
            // support_h265 is always "0" here. Line IDs 1, 3 and 5 each add one CDN flag whose
            // value is the line ID. Other line IDs add none.
            Map<String, String> map = new HashMap<>();
            map.put("streamName", streamName);
            map.put("support_h265", "0");
            switch (lindId) {
                case 1:
                    map.put("multi_cdn_ws", "1");
                    break;
                case 3:
                    map.put("multi_cdn_al", "3");
                    break;
                case 5:
                    map.put("multi_cdn_tx", "5");
                    break;
                default:
                    break;
            }
            return map;
        }
    }

}
