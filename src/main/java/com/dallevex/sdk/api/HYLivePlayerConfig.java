/*
 * Mutable holder of pull-stream settings. Its defaults describe a 1×1 grid at 1920×1080 in FLV
 * mode with codec type none, and it also carries feature flags and timing values. Every accessor
 * reads or writes one field directly, with no validation, copying or locking. Any holder of the
 * same object therefore sees later changes. HYLinkMic keeps one instance and hands that same
 * object to every player it creates. For its start request it reads codec type, coderate, client
 * type, game id and anchor uid. It also sends the toString text in a report for each new stream.
 */
package com.dallevex.sdk.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 拉流配置参数
 */
public class HYLivePlayerConfig {
    private HYConstant.STREAM_MODE_TYPE streamType = HYConstant.STREAM_MODE_TYPE.FLV_STREAM;
    /**
     * HYLinkMic sends only H264 as codec value 0, so the default none goes out as 1.
     */
    private HYConstant.CODEC_MIME_TYPE codecType = HYConstant.CODEC_MIME_TYPE.CODEC_MIME_NONE;
    /**
     * Stays 0 unless set; HYLinkMic passes it unchanged in its start request.
     */
    private long anchorUid = 0;
    private long subSid = 0;
    private int coderate = 0;
    private int clientType = HYConstant.ClientTypeKey.HY_ANDROID_YY;
    private int lineId = 0;
    /**
     * Both minimum buffers start at 3000, and their setters store any int as given.
     */
    private int audioMinBuffer = 3000;
    private int videoMinBuffer = 3000;
    private int mLoginModel = 0;
    private boolean mEnablePullMode = false;
    /**
     * Starts empty but non-null; setIpList replaces the reference, so a null passed in is stored
     * and printed as null by toString.
     */
    private List<String> ipList = new ArrayList<String>();
    private java.util.Map<String, String> map = new HashMap<String, String>();
    private boolean enableVideoRender = true;
    private boolean decodedCallback = false;
    // 是否自动订阅
    private boolean autoSubscribe = true;
    // 是否使用外部传入的surface
    public boolean isExternalSurface = false;
    private boolean isResetDecoderIfSizeChanged = false;
    private boolean isEnableDecoderLowDelayMode = false;

    // 是否启动自适应码率
    private boolean autoBitrate = false;

    // 录像缓存目录
    private String recorderCacheDir = "";
    /**
     * Defaults to 100 and, like recorderCacheDir, is left out of toString.
     */
    private int max_record_seconds = 100;
    /**
     * Its setter is setIsOBStream, and the field is not part of toString.
     */
    private boolean isOBStream = false;

    //是否强制使用ip v6
    private boolean isForceIpv6 = false;

    // 多宫格列数
    private int columns = 1;
    // 多宫格行数
    private int rows = 1;
    // 多宫格画面宽度
    private int gridWidth = 1920;
    // 多宫格画面高度
    private int gridHeight = 1080;

    /**
     * Defaults to 0 and is sent in HYLinkMic's start request.
     */
    private int gameId = 0;

    //是否使用新流跟随
    private boolean isUseNewStreamManagement = false;
    //是否使用包携带数据
    private boolean isCarryNewwStreamPackage = false;
    //流开始时间
    private long streamPackageStartTime = 0;
    //流结束时间
    private long streamPackageEndTime = 0;
    //拉流时间 包好之前
    private long startPlayTime = 0;
    //拉流时间 包好之后
    private long wrapperStartPlayTime = 0;

    //是否是免流
    private boolean isFreeData = false;
    //是否是音频码类型
    private boolean isFlac = false;

    /**
     * Read by isForceFlv and included at the end of toString.
     */
    private boolean isForceFlv = false;

    public long getAnchorUid() {
        return anchorUid;
    }

    public int getAudioMinBuffer() {
        return audioMinBuffer;
    }

    public boolean getAutoBitrate() {
        return autoBitrate;
    }


    public int getClientType() {
        return clientType;
    }

    public HYConstant.CODEC_MIME_TYPE getCodecType() {
        return codecType;
    }

    public int getCoderate() {
        return coderate;
    }

    public int getColumns() {
        return columns;
    }


    public int getGameId() {
        return gameId;
    }

    public int getGridHeight() {
        return gridHeight;
    }

    public int getGridWidth() {
        return gridWidth;
    }

    /**
     * Returns the stored list itself, so the caller's edits change this config and what toString
     * prints.
     */
    public List<String> getIpList() {
        return ipList;
    }

    public boolean getIsFreeData() {
        return isFreeData;
    }

    public int getLineId() {
        return lineId;
    }

    /**
     * Reads mLoginModel, which defaults to 0.
     */
    public int getLoginModel() {
        return mLoginModel;
    }

    /**
     * Returns the stored map itself, so entries the caller adds show up in toString.
     */
    public Map<String, String> getMap() {
        return map;
    }

    /**
     * Reads max_record_seconds, default 100.
     */
    public int getMaxRecordSeconds() {
        return max_record_seconds;
    }

    public String getRecorderCacheDir() {
        return recorderCacheDir;
    }

    public int getRows() {
        return rows;
    }

    public long getStartPlayTime() {
        return startPlayTime;
    }

    public long getStreamPackageEndTime() {
        return streamPackageEndTime;
    }

    public long getStreamPackageStartTime() {
        return streamPackageStartTime;
    }

    public HYConstant.STREAM_MODE_TYPE getStreamType() {
        return streamType;
    }

    /**
     * subSid defaults to 0 and is the only id field left out of toString.
     */
    public long getSubSid() {
        return subSid;
    }

    public int getVideoMinBuffer() {
        return videoMinBuffer;
    }

    public long getWrapperStartPlayTime() {
        return wrapperStartPlayTime;
    }

    public boolean isAutoSubscribe() {
        return autoSubscribe;
    }

    public boolean isCarryNewwStreamPackage() {
        return isCarryNewwStreamPackage;
    }


    public boolean isDecodedCallback() {
        return decodedCallback;
    }


    public boolean isEnableDecoderLowDelayMode() {
        return isEnableDecoderLowDelayMode;
    }


    /**
     * Reads mEnablePullMode, false by default.
     */
    public boolean isEnablePullMode() {
        return mEnablePullMode;
    }

    public boolean isEnableVideoRender() {
        return enableVideoRender;
    }

    public boolean isFlac() {
        return isFlac;
    }

    public boolean isForceFlv() {
        return isForceFlv;
    }

    public boolean isForceIpv6() {
        return isForceIpv6;
    }

    public boolean isOBStream() {
        return isOBStream;
    }

    /**
     * Pairs with setResetDecoderIfSizeChanged and reads isResetDecoderIfSizeChanged, false by
     * default.
     */
    public boolean isReSetDecoderIfSizeChanged() {
        return isResetDecoderIfSizeChanged;
    }

    public boolean isUseNewStreamManagement() {
        return isUseNewStreamManagement;
    }

    /**
     * Like every setter here, it stores the value as given without range checks.
     */
    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }

    public void setAudioMinBuffer(int minBuffer) {
        audioMinBuffer = minBuffer;
    }

    public void setAutoBitrate(boolean autoBitrate) {
        this.autoBitrate = autoBitrate;
    }

    public void setAutoSubscribe(boolean autoSubscribe) {
        this.autoSubscribe = autoSubscribe;
    }

    public void setCarryNewwStreamPackage(boolean carryNewwStreamPackage) {
        isCarryNewwStreamPackage = carryNewwStreamPackage;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public void setCodecType(HYConstant.CODEC_MIME_TYPE codecType) {
        this.codecType = codecType;
    }

    public void setCoderate(int coderate) {
        this.coderate = coderate;
    }

    /**
     * Any int is stored, so a zero or negative column count is kept as is; the default is 1.
     */
    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setDecodedCallback(boolean decodedCallback) {
        this.decodedCallback = decodedCallback;
    }

    public void setEnableDecoderLowDelayMode(boolean enableDecoderLowDelayMode) {
        this.isEnableDecoderLowDelayMode = enableDecoderLowDelayMode;
    }

    public void setEnablePullMode(boolean enablePullMode) {
        this.mEnablePullMode = enablePullMode;
    }

    public void setEnableVideoRender(boolean enableVideoRender) {
        this.enableVideoRender = enableVideoRender;
    }

    public void setFlac(boolean flac) {
        isFlac = flac;
    }

    public void setForceFlv(boolean forceFlv) {
        isForceFlv = forceFlv;
    }

    public void setForceIpv6(boolean forceIpv6) {
        isForceIpv6 = forceIpv6;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    /**
     * Grid size defaults to 1920 wide by 1080 high; neither setter checks the value.
     */
    public void setGridHeight(int gridHeight) {
        this.gridHeight = gridHeight;
    }

    public void setGridWidth(int gridWidth) {
        this.gridWidth = gridWidth;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list show up
     * here.
     */
    public void setIpList(List<String> ipList) {
        this.ipList = ipList;
    }

    public void setIsFreeData(boolean freeData) {
        isFreeData = freeData;
    }

    public void setIsOBStream(boolean OBStream) {
        isOBStream = OBStream;
    }

    public void setLineId(int lineId) {
        this.lineId = lineId;
    }

    public void setLoginModel(int loginModel) {
        mLoginModel = loginModel;
    }

    /**
     * Stores the caller's map reference; a null map is kept and printed as null.
     */
    public void setMap(Map<String, String> map) {
        this.map = map;
    }

    public void setMaxRecordSeconds(int max_record_seconds) {
        this.max_record_seconds = max_record_seconds;
    }

    /**
     * Accepts any string, including null, in place of the empty default.
     */
    public void setRecorderCacheDir(String dir) {
        recorderCacheDir = dir;
    }

    public void setResetDecoderIfSizeChanged(boolean resetDecoderIfSizeChanged) {
        isResetDecoderIfSizeChanged = resetDecoderIfSizeChanged;
    }

    /**
     * Rows default to 1; the grid fields never appear in toString.
     */
    public void setRows(int rows) {
        this.rows = rows;
    }

    /**
     * Time values are stored as given, with no check that end follows start.
     */
    public void setStartPlayTime(long startPlayTime) {
        this.startPlayTime = startPlayTime;
    }

    public void setStreamPackageEndTime(long streamPackageEndTime) {
        this.streamPackageEndTime = streamPackageEndTime;
    }

    public void setStreamPackageStartTime(long streamPackageStartTime) {
        this.streamPackageStartTime = streamPackageStartTime;
    }

    public void setStreamType(HYConstant.STREAM_MODE_TYPE streamType) {
        this.streamType = streamType;
    }

    public void setSubSid(long sid) {
        subSid = sid;
    }

    public void setUseNewStreamManagement(boolean useNewStreamManagement) {
        isUseNewStreamManagement = useNewStreamManagement;
    }

    public void setVideoMinBuffer(int minBuffer) {
        videoMinBuffer = minBuffer;
    }

    public void setWrapperStartPlayTime(long wrapperStartPlayTime) {
        this.wrapperStartPlayTime = wrapperStartPlayTime;
    }

    /**
     * Covers every field except subSid, recorderCacheDir, max_record_seconds, isOBStream and the
     * four grid fields, and includes the public isExternalSurface flag; this is the text HYLinkMic
     * reports per stream.
     */
    @Override
    public String toString() {
        return "HYLivePlayerConfig{" +
                "streamType=" + streamType +
                ", codecType=" + codecType +
                ", anchorUid=" + anchorUid +
                ", coderate=" + coderate +
                ", clientType=" + clientType +
                ", lineId=" + lineId +
                ", audioMinBuffer=" + audioMinBuffer +
                ", videoMinBuffer=" + videoMinBuffer +
                ", mLoginModel=" + mLoginModel +
                ", mEnablePullMode= " + mEnablePullMode +
                ", ipList=" + ipList +
                ", map=" + map +
                ", enableVideoRender=" + enableVideoRender +
                ", decodedCallback=" + decodedCallback +
                ", autoSubscribe=" + autoSubscribe +
                ", isExternalSurface=" + isExternalSurface +
                ", isResetDecoderIfSizeChanged=" + isResetDecoderIfSizeChanged +
                ", isEnableDecoderLowDelayMode=" + isEnableDecoderLowDelayMode +
                ", autoBitrate=" + autoBitrate +
                ", forceIpv6=" + isForceIpv6 +
                ", gameId=" + gameId +
                ", isUseNewStreamManagement=" + isUseNewStreamManagement +
                ", isCarryNewwStreamPackage=" + isCarryNewwStreamPackage +
                ", streamPackageStartTime=" + streamPackageStartTime +
                ", streamPackageEndTime=" + streamPackageEndTime +
                ", startPlayTime=" + startPlayTime +
                ", wrapperStartPlayTime=" + wrapperStartPlayTime +
                ", isFreeData=" + isFreeData +
                ", isFlac=" + isFlac +
                ", isForceFlv=" + isForceFlv +
                '}';
    }
}
