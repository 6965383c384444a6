/*
 * Holds the settings for on-demand playback on top of HYStreamConfig. These cover cache limits,
 * backup IPs, extra key-value info, a seek position, a time-shift mode with its domain and start
 * time, and merge parameters. It is a plain mutable bean: setters store values unchecked and by
 * reference, and getters return them as stored. toString prints a subset of the fields for logs.
 */
package com.dallevex.sdk.newapi.HYPlayer;

import com.dallevex.sdk.api.HyVodPlayerTsInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ~zh-cn
 * <p>
 * 点播拉流的配置
 */
public class HYVodStreamConfig extends HYStreamConfig {

    //缓存设置，默认 500ms,越小延迟越小
    public int minCacheTimeInMs = 500;
    /**
     * minCacheTimeInMs above is public and read directly, but this field goes through a getter and
     * setter; it starts at -1.
     */
    private int maxCacheTimeInMs = -1;                          //最大缓存
    /**
     * ipList and map start empty and are replaced by reference through setIpList and setMap, so a
     * null argument leaves them null.
     */
    private List<String> ipList = new ArrayList<>();            //备用IP
    private Map<String, String> map = new HashMap<>();          //额外信息
    private int defaultCodeRate = 0;                            //默认码率
    /**
     * liveVodMode, liveVodDomain and startTime are independent fields; setting the mode does not
     * fill the other two.
     */
    private boolean liveVodMode   = false;                      //是否直播时移模式
    private long seekPosition = 0;                              //跳转的位置
    private boolean isForceIpv6 = false;                        //是否使用ipv6
    /**
     * The only boolean here that defaults to true.
     */
    private boolean enableVODLogOutput = true;                  //是否使用日志
    private String preloadStr = "";                             //预加载的信息
    private String liveVodDomain = "";                          //时移的域名
    /**
     * Has no initializer, so getTsInfo returns null until setTsInfo is called.
     */
    private HyVodPlayerTsInfo tsInfo;                           //合成参数
    private long videoSourceId = 0;                             //视频Id
    private boolean isFreeData = false; //移动运营商免流量拉流
    private long startTime = 0;                                 //时移模式，开始时间
    /**
     * Defaults to 99999 and is a long here, while the live config keeps lineId as an int.
     */
    private long lineId = 99999L;                               //点播用的码率ID
    private int gameId = 0;                                         //来源游戏信息
    public int getDefaultCodeRate() { return defaultCodeRate; }
    public int getGameId() {
        return gameId;
    }
    public List<String> getIpList() {
        return ipList;
    }
    public boolean getIsFreeData() { return isFreeData; }
    public long getLineId() { return lineId; }
    public String getLiveVodDomain() { return liveVodDomain; }
    public boolean getLiveVodMode() {
        return liveVodMode;
    }
    public Map<String, String> getMap() { return map; }
    public int getMaxCacheTimeInMs() { return maxCacheTimeInMs; }
    public String getPreloadStr() {
        return preloadStr;
    }
    public long getSeekPosition() {
        return seekPosition;
    }
    public long getStartTime() { return startTime; }
    public HyVodPlayerTsInfo getTsInfo() { return tsInfo; }
    public long getVideoSourceId() {
        return videoSourceId;
    }
    public boolean isEnableVODLogOutput() {
        return enableVODLogOutput;
    }
    public boolean isForceIpv6() {
        return isForceIpv6;
    }
    public void setDefaultCodeRate(int defaultCodeRate) {
        this.defaultCodeRate = defaultCodeRate;
    }
    public void setEnableVODLogOutput(boolean enableVODLogOutput) {
        this.enableVODLogOutput = enableVODLogOutput;
    }
    public void setForceIpv6(boolean forceIpv6) {
        isForceIpv6 = forceIpv6;
    }
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }
    public void setIpList(List<String> ipList) { this.ipList = ipList;}
    public void setIsFreeData(boolean isFreeData) { this.isFreeData = isFreeData; }
    public void setLineId(long lineId) { this.lineId = lineId; }
    public void setLiveVodDomain(String liveVodDomain) { this.liveVodDomain = liveVodDomain; }
    public void setLiveVodMode(boolean liveVodMode) {
        this.liveVodMode = liveVodMode;
    }
    public void setMap(Map<String, String> map) { this.map = map; }
    public void setMaxCacheTimeInMs(int maxCacheTimeInMs) { this.maxCacheTimeInMs = maxCacheTimeInMs; }
    public void setPreloadStr(String preloadStr) {
        this.preloadStr = preloadStr;
    }
    public void setSeekPosition(long seekPosition) {
        this.seekPosition = seekPosition;
    }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public void setTsInfo(HyVodPlayerTsInfo info) { this.tsInfo = info; }
    public void setVideoSourceId(long videoSourceId) { this.videoSourceId = videoSourceId; }

    @Override
    public String toString() {
        // Printed under the label HYVODPlayerConfig. map, defaultCodeRate, enableVODLogOutput,
        // preloadStr, tsInfo, startTime, lineId and gameId are left out, so add a field here for
        // it to show in logs.
        return "HYVODPlayerConfig{" +
                "minCacheTimeInMs=" + minCacheTimeInMs +
                "maxCacheTimeInMs=" + maxCacheTimeInMs +
                ", ipList=" + ipList +
                ", isForIpv6=" + isForceIpv6 +
                ", liveVodMode=" + liveVodMode +
                ", seekPosition=" + seekPosition +
                ", liveVodDomain=" + liveVodDomain +
                ", videoSourceId=" + videoSourceId +
                ", isFreeData=" + isFreeData +
                '}';
    }
}
