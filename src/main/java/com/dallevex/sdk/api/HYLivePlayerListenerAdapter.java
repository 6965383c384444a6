/*
 * Base class with an empty body for every callback, so a subclass overrides only the events it
 * needs and the rest are dropped. Callbacks up to onRecvFrameStableInfo name the HYLivePlayer that
 * raised them. From onVideoLinkInfoNotify on, none carries a player argument, so a listener shared
 * by several players cannot tell the sender from the arguments alone.
 */
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.MediaEvent;
import com.dallevex.sdk.live.YCMessage;

import java.util.List;
import java.util.Map;

/**
 * Receives a live player's events (HYLivePlayer.setPlayerListener), on the player's own thread;
 * override the ones of interest. Bitrates are in the config's unit.
 */
public class HYLivePlayerListenerAdapter {

    public void onPlayEvent(HYLivePlayer player, HYConstant.LivePlayerPlayEventType eventType) {
    }

    public void onError(HYLivePlayer player, HYConstant.LivePlayerError error) {
    }

    public void onPlayStatus(HYLivePlayer player, int playingType) {
    }

    /**
     * codecType, streamType and reason arrive as HYConstant enums, while codeRate and lineId stay
     * raw ints.
     */
    public void onPlayParam(HYLivePlayer player, int codeRate, int lineId, HYConstant.CODEC_MIME_TYPE codecType,
                            HYConstant.STREAM_MODE_TYPE streamType, HYConstant.ON_PLAY_PARAM_REASON reason,
                            boolean isAutoBitRate, String url) {
    }

    /**
     * errorCode uses the media layer's type from YCMessage, not an HYConstant enum.
     */
    public void onSwitchStreamResult(HYLivePlayer player, boolean result, YCMessage.SwitchStreamResult.ErrorCode errorCode,
                                     boolean autoBitrate, int coderate) {
    }

    public void onStartAutoStreamSwitch(HYLivePlayer player, int formerCoderate, int coderate) {
    }

    public void onRecvFrameStableInfo(HYLivePlayer player, int duration, int avgRecvFrame, boolean stable) {
    }

    public void onVideoLinkInfoNotify(int ip, short port) {
    }

    public void onVideoLinkError() {
    }

    public void onVideoMetaInfoNotify(int bitRate, int frameRate) {
    }

    public void onNoVideoInfo(int reason) {
    }

    /**
     * Differs from the one-argument form only by the grid index, and overriding one does not cover
     * the other. gridIndex is boxed, so it may be null.
     */
    public void onNoVideoInfo(Integer gridIndex, int reason) {
    }

    public void onVideoDecodeSlowNotify(int bitRate, int frameRate, int decodeRate, int width, int height) {
    }

    public void onVideoFrameLossNotify(int duration, int frameRate, int playCnt, int netLossCnt, int discardCnt,
                                       int rawFrameEmptyCnt) {
    }

    public void onVideoP2PStatInfo(int appId, int lineId, int codecType, long anchorId, int retCode, int codeRate,
                                   int hardDecode, Map<String, Integer> tsdbSumMap, Map<String, Integer> tsdbCntMap,
                                   Map<Integer, Long> statMap, Map<String, String> tsdbMsgMap) {
    }

    public void onVideoViewerStat(long uid, Map<Integer, Integer> statMap, Map<String, String> streamMap,
                                  String streamName, String streamHost, int bitRate, int timeInterval, String streamUrl) {
    }

    public void onVideoCodeType(int codeType) {
    }

    public void onVideoStageTime(int videoStage, long timestamp) {
    }

    public void onPrivateVideoStageTime(Map<Integer, Long> stageTimeMap) {
    }

    public void onAudioRenderVolume(long uid, int volume) {
    }

    public void onVoiceRenderVolume(long uid, int volume) {
    }

    public void onAudioFirstRender(long stamp) {
    }

    public void onMixAudioVolume(Map<Long, Integer> uidsVolume) {
    }

    public void onFlvOverHttpStatus(int publishId, int flvId, int status, int httpCode, byte[] addr, int rtt) {
    }

    public void onCdnRate(long publishId, long flvId, int type, int dataRate) {
    }

    public void onSetVpListResult(int status, String streamName) {
    }

    public void onDecodedVideoData(YCMessage.DecodedVideoData data) {
    }

    public void onDecodedAudioData(int sampleRate, int channels, int bitsPerSample, byte[] data) {
    }

    public void onForceIFrame() {
    }

    public void onHYStreamDelayReport(List<MediaEvent.HYStreamDelayStatics> notifys) {
    }

    public void onHYStreamTotalDelayReport(int totalDelay) {
    }

    public void onTransTimeInfo(long frameId, Map<Integer, Long> timeInfos) {
    }

    public void onNetworkStatus(boolean isBad, int rtt, int lossRate) {
    }

    public void onRecorderStatus(int level, int status, int param1, int param2) {
    }

    public void onRecorderRecord(int status, String path, int duration) {
    }
}
