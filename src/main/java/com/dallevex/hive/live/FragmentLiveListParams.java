/*
 * Serializable carrier for what a live-room list screen needs, passed through a Bundle or an
 * Intent extra. Its two constructors select one of two modes. User mode sets isLivingInfoData to
 * false and holds a SimpleUser. List mode sets it to true and holds a LivingInfo list plus the
 * entry to open. The search and hot-rank loaders in the presenter read and overwrite the cursor
 * field, so the same instance carries paging state from one page request to the next.
 */
package com.dallevex.hive.live;

import com.duowan.huyahive.LivingInfo;
import com.duowan.huyahive.SimpleUser;
import com.dallevex.hive.util.Constant;

import java.io.Serializable;
import java.util.List;

public class FragmentLiveListParams implements Serializable {
    private SimpleUser curUser;
    private Constant.LiveSource liveSource;
    /**
     * Starts at 0 and is replaced after each loaded page with the next cursor the server returns.
     */
    private long cursor;
    private boolean isLivingInfoData;
    private LivingInfo curLivingInfo;
    private List<LivingInfo> livingInfoList;

    public FragmentLiveListParams(SimpleUser curUser, Constant.LiveSource liveSource) {
        this.curUser = curUser;
        this.liveSource = liveSource;
        this.isLivingInfoData = false;
    }

    /**
     * The list may be null, as when a room is opened by user id with only its own entry.
     */
    public FragmentLiveListParams(List<LivingInfo>  livingInfoList, LivingInfo curLivingInfo, Constant.LiveSource liveSource) {
        this.livingInfoList = livingInfoList;
        this.curLivingInfo = curLivingInfo;
        this.liveSource = liveSource;
        this.isLivingInfoData = true;
    }

    public SimpleUser getCurUser() {
        return curUser;
    }

    public Constant.LiveSource getLiveSource() {
        return liveSource;
    }

    public long getCursor() {
        return cursor;
    }

    public boolean isLivingInfoData() {
        return isLivingInfoData;
    }

    public LivingInfo getCurLivingInfo() {
        return curLivingInfo;
    }

    public List<LivingInfo> getLivingInfoList() {
        return livingInfoList;
    }

    public void setCurLivingInfo(LivingInfo curLivingInfo) {
        this.curLivingInfo = curLivingInfo;
    }

    public void setCurUser(SimpleUser curUser) {
        this.curUser = curUser;
    }

    public void setCursor(long cursor) {
        this.cursor = cursor;
    }

    public void setLiveSource(Constant.LiveSource liveSource) {
        this.liveSource = liveSource;
    }

    public void setLivingInfoData(boolean livingInfoData) {
        isLivingInfoData = livingInfoData;
    }

    public void setLivingInfoList(List<LivingInfo> livingInfoList) {
        this.livingInfoList = livingInfoList;
    }
}
