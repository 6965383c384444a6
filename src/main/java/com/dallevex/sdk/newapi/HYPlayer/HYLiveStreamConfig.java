/*
 * Holds the settings for pulling a live stream as a plain mutable bean on top of HYStreamConfig.
 * Each field has a getter and a setter with no checks, and toString renders most of them for
 * logging. Lists, maps and the bitrate vector are stored and returned by reference. Changes made
 * through a getter's result, or to a collection passed in, therefore show up in the config.
 * HYOBStreamConfig extends this class with grid fields.
 */
package com.dallevex.sdk.newapi.HYPlayer;

import com.dallevex.sdk.api.HYConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * ~zh-cn
 * <p>
 * 直播拉流的配置
 */
public class HYLiveStreamConfig extends HYStreamConfig {

    /**
     * An int flag rather than a boolean, 0 by default.
     */
    private int isHlsAbr = 0;               //拉流方式(hls和flv)
    private long anchorUid = 0;
    private long subSid = 0;                //频道号
    private int coderate = 0;               //码率
    /**
     * Defaults to the HY_ANDROID_YY constant from HYConstant rather than 0, so an unset config
     * still carries a client type.
     */
    private int clientType = HYConstant.ClientTypeKey.HY_ANDROID_YY;        //客户端类型，默认HY_ANDROID_YY
    private int lineId = 0;                 //线路ID
    private int mLoginModel = 0;            //登录模式
    private boolean mEnablePullMode = false;//拉流模式开关
    /**
     * Starts as an empty list; setIpList stores the caller's list itself, so passing null leaves
     * it null.
     */
    private List<String> ipList = new ArrayList<>();
    /**
     * Same as ipList: empty by default and replaced by reference through setMap.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * true by default, unlike the other booleans here, which start false.
     */
    private boolean autoSubscribe = true;   //是否默许拉流登录
    private boolean autoBitrate = false;    //是否自动调整码率
    private boolean isOBStream = false;     //是否OB推流
    /**
     * Like isHlsAbr, an int flag with default 0.
     */
    private int isLowLatency = 0;           //是否低延迟传送
    private boolean isForceIpv6 = false;    //是否强制走ipV6
    private int gameId = 0;                 //来源游戏信息
    private boolean isUseNewStreamManagement = false;
    private boolean isCarryNewwStreamPackage = false;
    /**
     * These time values start at 0 and are stored exactly as given; no unit and no
     * start-before-end order is enforced.
     */
    private long streamPackageStartTime = 0;
    private long streamPackageEndTime = 0;
    private long startPlayTime = 0;
    private long wrapperStartPlayTime = 0;
    /**
     * Has no initializer, so getBitRateList returns null until setBitRateList is called.
     */
    private Vector<Integer> bitRateList;    //range of bitrate (mini,max)
    private boolean isFreeData = false; //移动运营商免流量拉流
    public long getAnchorUid() {
        return anchorUid;
    }
    public boolean getAutoBitrate() {
        return autoBitrate;
    }
    /**
     * Returns the stored vector itself, so callers share it with this config.
     */
    public Vector<Integer> getBitRateList() {
        return bitRateList;
    }
    public int getClientType() {
        return clientType;
    }
    public int getCoderate() {
        return coderate;
    }
    public int getGameId() {
        return gameId;
    }
    public List<String> getIpList() {
        return ipList;
    }
    public boolean getIsFreeData() { return isFreeData; }
    public int getIsHlsAbr() {
        return isHlsAbr;
    }
    public int getIsLowLatency() {
        return isLowLatency;
    }
    public int getLineId() {
        return lineId;
    }
    public int getLoginModel() {
        return mLoginModel;
    }
    public Map<String, String> getMap() { return map; }
    public long getStartPlayTime() { return startPlayTime; }
    public long getStreamPackageEndTime() { return streamPackageEndTime; }
    public long getStreamPackageStartTime() { return streamPackageStartTime; }
    public long getSubSid() {
        return subSid;
    }
    public long getWrapperStartPlayTime() { return wrapperStartPlayTime; }
    public boolean isAutoSubscribe() {
        return autoSubscribe;
    }
    public boolean isCarryNewwStreamPackage() { return isCarryNewwStreamPackage; }
    public boolean isEnablePullMode() {
        return mEnablePullMode;
    }
    public boolean isForceIpv6() { return isForceIpv6; }
    public boolean isOBStream() { return isOBStream; }
    public boolean isUseNewStreamManagement() { return isUseNewStreamManagement; }
    public void setAnchorUid(long anchorUid) {
        this.anchorUid = anchorUid;
    }
    public void setAutoBitrate(boolean autoBitrate) {
        this.autoBitrate = autoBitrate;
    }
    public void setAutoSubscribe(boolean autoSubscribe) {
        this.autoSubscribe = autoSubscribe;
    }
    public void setBitRateList(Vector<Integer> bitRateList) {
        this.bitRateList = bitRateList;
    }
    public void setCarryNewwStreamPackage(boolean carryNewwStreamPackage) { isCarryNewwStreamPackage = carryNewwStreamPackage; }
    public void setClientType(int clientType) {
        this.clientType = clientType;
    }
    public void setCoderate(int coderate) {
        this.coderate = coderate;
    }
    public void setEnablePullMode(boolean enablePullMode) { mEnablePullMode = enablePullMode; }
    public void setForceIpv6(boolean forceIpv6) { isForceIpv6 = forceIpv6; }
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
    public void setIpList(List<String> ipList) {
        this.ipList = ipList;
    }
    public void setIsFreeData(boolean isFreeData) { this.isFreeData = isFreeData; }
    public void setIsHlsAbr(int isHlsAbr) { this.isHlsAbr = isHlsAbr; }
    public void setIsLowLatency(int isLowLatency) { this.isLowLatency = isLowLatency; }
    public void setIsOBStream(boolean isOBStream) { this.isOBStream = isOBStream; }
    public void setLineId(int lineId) {
        this.lineId = lineId;
    }
    public void setLoginModel(int loginModel) {
        mLoginModel = loginModel;
    }
    public void setMap(Map<String, String> map) { this.map = map; }
    public void setStartPlayTime(long startPlayTime) { this.startPlayTime = startPlayTime; }
    public void setStreamPackageEndTime(long endTime) { this.streamPackageEndTime = endTime; }
    public void setStreamPackageStartTime(long startTime) { this.streamPackageStartTime = startTime; }
    public void setSubSid(long subSid) {
        this.subSid = subSid;
    }
    public void setUseNewStreamManagement(boolean useNewStreamManagement) { isUseNewStreamManagement = useNewStreamManagement; }
    public void setWrapperStartPlayTime(long wrapperStartPlayTime) {
        this.wrapperStartPlayTime = wrapperStartPlayTime;
    }

    @Override
    public String toString() {
        // The label printed is HYLivePlayerConfig. isHlsAbr, subSid, bitRateList, isOBStream and
        // isLowLatency are not printed, so add any new field here for it to appear in logs.
        return "HYLivePlayerConfig{" +
                "streamType=" + getStreamType() +
                ", anchorUid=" + anchorUid +
                ", coderate=" + coderate +
                ", clientType=" + clientType +
                ", lineId=" + lineId +
                ", mLoginModel=" + mLoginModel +
                ", mEnablePullMode= " + mEnablePullMode +
                ", ipList=" + ipList +
                ", map=" + map +
                ", autoSubscribe=" + autoSubscribe +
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
                '}';
    }
}
