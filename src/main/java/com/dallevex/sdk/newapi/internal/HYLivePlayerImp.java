/*
 * Implements a live-stream player on top of HYPlayerImp: stream configs and play calls become
 * requests to the HYMedia engine, and engine messages for this player's streams come back through
 * onHandleMessage to an IHYLivePlayerEventHandler. A config must be set before start(url).
 * setStreamConfig derives the stream id for types other than HY_PRIVATE, while the link-mic start
 * generates one from the stream name. For TX_XP2P_STREAM streams the play URL is rewritten with
 * the XNet.h base, the resource id built for each code rate is kept in a map, and a timer on the
 * handler thread polls a stats URL every 2000 ms and forwards the byte counts. Streams being
 * switched to are tracked as backup ids, so their messages still count as this player's until a
 * successful switch prunes the set.
 */
package com.dallevex.sdk.newapi.internal;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMDataSource;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;
import com.dallevex.sdk.live.video.harddecode.HYStreamInfo;
import com.dallevex.sdk.newapi.HYPlayer.HYLivePlayer;
import com.dallevex.sdk.newapi.HYPlayer.HYLiveStreamConfig;
import com.dallevex.sdk.newapi.HYPlayer.HYPlayerInitParam;
import com.dallevex.sdk.newapi.HYPlayer.HYPlayerRenderMode;
import com.dallevex.sdk.newapi.HYPlayer.HYStreamConfig;
import com.dallevex.sdk.newapi.HYPlayer.IHYLivePlayerEventHandler;
import com.dallevex.sdk.newapi.HYPlayer.IHYPlayerEventHandler;
import com.qcloud.qvb.XNet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every public entry point acts on the single inherited id in mStreamId. setStreamConfig (for
 * non-HY_PRIVATE types) and the link-mic start replace that id. switchStream leaves it in place
 * and records the new id as a backup instead.
 */
public class HYLivePlayerImp extends HYPlayerImp implements HYLivePlayer {
    private static final String TAG = "HYSDK/HYLivePlayerImp";
    /**
     * Set by setPlayerEventHandler; every callback below checks it for null, so messages handled
     * before a handler is set are dropped.
     */
    IHYLivePlayerEventHandler mlivePlayerEventHandler;
    private OkHttpClient mClient;
    /**
     * Key under which start(url) puts "1" or "0", taken from mMuteAudioStream, into the stream's
     * string map.
     */
    private final String tagMute = "mute";
    private final String tagFadein = "fadein";
    /**
     * Set only by the link-mic start; the leave request in stop and the remote audio and video
     * state callbacks use it.
     */
    private String mStreamName;
    private String mAppSysName;
    /**
     * Non-null while the stats timer runs; it is bound to mHandleThread's looper, so every poll
     * runs on that thread.
     */
    private Handler mXp2pStatisticsHandler;
    /**
     * Maps a code rate in kbps, as passed to tran2Xp2pUrl, to the resource id built for that URL.
     * Switch results look entries up by currentBitrate/1000, so both sides must use the same unit.
     * Cleared by setStreamConfig.
     */
    private Map<Integer, String> mXp2pStreamIdMap;
    /**
     * The runnable currently scheduled. It is read and written under the object monitor, so a
     * stale runnable can tell it has been replaced.
     */
    private Runnable mXp2pRunnable;

    private long mSpeakerId;
    /**
     * Pending UI begin time, where 0 means nothing is pending. setStreamConfig (non-HY_PRIVATE
     * types) or switchStream sends it once and resets it to 0.
     */
    private long mUIBeginTime;
    private long mBussinessBeginTime;

    /**
     * Chooses the teardown path in stop and gates updateXp2pStatistics.
     */
    private HYConstant.STREAM_MODE_TYPE mStreamType;
    private boolean mMuteAudioStream;


    /**
     * The URL that start(url) last passed to the engine, either the XP2P rewrite or the caller's
     * URL; stop logs it.
     */
    private String mPlayUrl;
    /**
     * Resource id polled by the stats timer. Each tick reads it afresh, so a successful XP2P
     * switch changes what is polled without a new runnable.
     */
    private String mXp2pStreamId ;
    /**
     * Byte counters as text from the last stats reply; updateXp2pStatistics parses them.
     */
    private String mXp2pCdnByte ;
    private String mXp2pP2pBytes ;

    /**
     * Ids of streams being switched to, so messages that carry them pass isMyStreamId. For
     * example, after switchStream returns 57 while mStreamId is 42, a message for 57 is accepted.
     */
    private Set<Long> mBackupStreamIds;

    /**
     * A HashSet ignores duplicates, so an id recorded by switchStream and again by a switch result
     * keeps one entry.
     */
    private void addBackupStreamId(long backupId){
        mBackupStreamIds.add(backupId);
        YCLog.info(TAG, "addBackupStreamId target stream " + mStreamId  + " has " + mBackupStreamIds.size() + " backupstreams");
    }

    /**
     * Keeps only currentStreamId, if it is present. For example, {57, 58, 60} with 58 leaves {58},
     * and an id not in the set leaves it empty. The iterator's remove is used because removing
     * through the set inside a for-each loop would throw ConcurrentModificationException.
     */
    private void removeAllBackupStream(long currentStreamId){
        for (Iterator<Long> it = mBackupStreamIds.iterator();it.hasNext();){
            long streamId = it.next();
            if(streamId != currentStreamId){
                it.remove();
            }
        }
        YCLog.info(TAG, "removeAllBackupStream target stream " + mStreamId  + " has " + mBackupStreamIds.size() + " backupstreams");
    }

    /**
     * Tries the base-class match first, then the backup set. The null check covers any call made
     * before the constructor assigns mBackupStreamIds.
     */
    @Override
    protected boolean isMyStreamId(long streamId){
        if(super.isMyStreamId(streamId)) {
            return true;
        }

        if(mBackupStreamIds != null && mBackupStreamIds.contains(streamId)){
            YCLog.info(TAG, "backupstreams has id " + streamId );
            return true;
        }

        return false;
    }

    /**
     * Builds a synthetic link status for the current stream with status 1102, HTTP code 404, a
     * loopback address and zero rtt, and posts it under message code 404. That is the code whose
     * case in onHandleMessage forwards statuses to onFlvOverHttpStatus. start(url) calls this when
     * the XP2P URL cannot be built.
     */
    private void callBackXp2pError(HYLiveStreamConfig mLiverStreamConfig) {
        YCLog.info(this, "callBackXp2pError");
        YCMessage.FlvOverHttpLinkStatus status = new YCMessage.FlvOverHttpLinkStatus();
        status.flvId = mLiverStreamConfig.getLineId();
        status.publishId = 0;
        status.status = 1102;
        status.uid = mLiverStreamConfig.getAnchorUid();
        status.httpCode = 404;
        String IpStr = "127.0.0.1";
        status.addr = IpStr.getBytes();
        status.rtt = 0;
        status.streamId = mStreamId;
        HYMedia.getInstance().sendMessage(404, status);

    }

    /**
     * Reports a failed switch with error kXp2pNotInit under message code 820. switchStream calls
     * it before replacing mStreamConfig, so the line id, stream type and both bitrates come from
     * the config still in use. Bitrates go out as coderate times 1000, so 1500 becomes 1500000,
     * and case 820 divides that back to 1500.
     */
    private void callBackXp2pSwitchStreamError(boolean autoRate) {
        YCLog.info(this, "callBackXp2pSwitchStreamError");
        int autoBitrate = autoRate ? 1 : 0;
        HYLiveStreamConfig mNewLiveStreamConfig = (HYLiveStreamConfig) mStreamConfig;
        YCMessage.SwitchStreamResult switchStreamResult = new YCMessage.SwitchStreamResult(mStreamId, 0L, false,
                YCMessage.SwitchStreamResult.ErrorCode.kXp2pNotInit.ordinal(), autoBitrate,
                mNewLiveStreamConfig.getCoderate()*1000, mNewLiveStreamConfig.getCoderate()*1000);
        switchStreamResult.lineId = mNewLiveStreamConfig.getLineId();
        switchStreamResult.streamType = mNewLiveStreamConfig.getStreamType().ordinal();
        HYMedia.getInstance().sendMessage(820, switchStreamResult);
    }

    /**
     * Per-uid override parsed from the PlayModeUid SDK config; checkPlayModeByDymConifg fills
     * every field except uid.
     */
    private class PlayModeParam{
        public long uid;
        public int loginModle;
        public int videoMinBuffer;
        public int audioMinBuffer;
    }

    /**
     * Reads PlayModeUid as comma-separated records of the form
     * uid-loginModel-videoMinBuffer-audioMinBuffer, for example "1001-2-300-200,1002-1-500-100".
     * Only the record for the config's anchor uid is applied. A later record for the same uid
     * replaces an earlier one. A number that fails to parse throws inside the loop and is caught,
     * so nothing is applied.
     */
    private void checkPlayModeByDymConifg(HYLiveStreamConfig mStreamConfig){
        try {
            String dymConifg = HYMedia.getInstance().getSdkConfig("PlayModeUid");
            if(dymConifg == null || dymConifg.isEmpty()){
                YCLog.info(TAG, "no playmode config uid:" + mStreamConfig.getAnchorUid());
                return;
            }

            String[] records = dymConifg.split(",");
            YCLog.info(TAG, "find playmode config uid:" + mStreamConfig.getAnchorUid()  + " content:" + dymConifg + "length:" + records.length);
            // Reached for input made only of commas, such as ",,", which split turns into an empty
            // array.
            if(records.length == 0){
                YCLog.info(TAG, "no playmode config uid:" + mStreamConfig.getAnchorUid());
                return;
            }

            Map<Long, PlayModeParam> mPlayModeParam = new HashMap<>();
            for(int i = 0; i < records.length; ++i){
                String[] modes = records[i].split("-");
                YCLog.info(TAG, "find playmode config uid:" + mStreamConfig.getAnchorUid() + " content:" + records[i] + "length:" + modes.length);
                // Records with any other number of parts are skipped. For example, "1001-2-300"
                // has three parts, and "1001-2--5-3" has five because the minus sign of a negative
                // value also splits.
                if(modes.length == 4){
                    Long uid = Long.parseLong(modes[0]);
                    PlayModeParam param = new PlayModeParam();
                    param.loginModle = Integer.parseInt(modes[1]);
                    param.videoMinBuffer = Integer.parseInt(modes[2]);
                    param.audioMinBuffer = Integer.parseInt(modes[3]);
                    mPlayModeParam.put(uid, param);
                    YCLog.info(TAG, "find one playmode dym config, uid\uff1a" + uid + " loginModle:" + param.loginModle + " videoMinBuffer:" + param.videoMinBuffer+
                            " audioMinBuffer:" + param.audioMinBuffer);
                }
            }

            if(mPlayModeParam.containsKey(mStreamConfig.getAnchorUid())){
                PlayModeParam param = mPlayModeParam.get(mStreamConfig.getAnchorUid());
                mStreamConfig.setLoginModel(param.loginModle);
                // updatePlayerConfig runs only when a buffer value differs from the current player
                // config. The login model is set on the stream config in every matching case.
                if(param.videoMinBuffer != mPlayerConfig.getVideoMinBuffer() || param.audioMinBuffer != mPlayerConfig.getAudioMinBuffer()){
                    mPlayerConfig.setVideoMinBuffer(param.videoMinBuffer);
                    mPlayerConfig.setAudioMinBuffer(param.audioMinBuffer);
                    updatePlayerConfig();
                }
                YCLog.info(TAG, "use playmode dym config, uid\uff1a" + mStreamConfig.getAnchorUid() + " loginModle:" + param.loginModle + " videoMinBuffer:" + param.videoMinBuffer+
                        " audioMinBuffer:" + param.audioMinBuffer);
            }
        }catch (Exception ex){
            YCLog.info(TAG, "Parse dym config error, uid\uff1a" + mStreamConfig.getAnchorUid());
        }
    }

    /**
     * Strings start empty rather than null, so logging, the stats parse and the leave request in
     * stop have a value. mStreamType stays HY_PRIVATE until a config or a link-mic start sets it.
     */
    public HYLivePlayerImp(HYPlayerInitParam param) {
        super(param, true);
        mStreamName = "";
        mXp2pStreamId = "";
        mXp2pStreamIdMap = new HashMap<>();
        mXp2pCdnByte = "";
        mXp2pP2pBytes = "";
        mSpeakerId = 0;
        mUIBeginTime = 0;
        mBussinessBeginTime = 0;

        mStreamType = HYConstant.STREAM_MODE_TYPE.HY_PRIVATE;
        mMuteAudioStream = false;
        mPlayUrl = "";

        mBackupStreamIds = new HashSet<>();
        // One client per player, reused by every stats poll.
        mClient = new OkHttpClient();
    }

    /**
     * Polls stats for one resource id, using the XNet.h base plus "stat?xresid=" and the id. For
     * example, base B and id "room_src_2000_264" give B + "stat?xresid=room_src_2000_264". It
     * returns early on a null id, which a switch result whose bitrate has no map entry can store,
     * or when the base is empty.
     */
    private void getStats(String streamId) {
        if (streamId == null) {
            YCLog.info(TAG, "getStats xp2pStreamId = null");
            return;
        }
        String localUrl = XNet.h("live.p2p.com");
        if (localUrl.isEmpty()) {
            YCLog.info(TAG, "XNet maybe not OK!!");
            return;
        }
        String fullUrl = localUrl + "stat?xresid=" + streamId;
        YCLog.info(TAG, "getStats api = " + fullUrl);
        Request request;
        try {
            HttpUrl.Builder urlbuilder = HttpUrl.r(fullUrl).p();
            request = new Request.Builder()
                    .m(urlbuilder.c().toString())
                    .b();
        }catch (Exception e){
            YCLog.info(TAG, "xp2pSwitch creat urlBuilder err");
            return;
        }

        mClient.a(request).b(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                YCLog.info(TAG, "getStats onFailure " + e.getMessage());
            }

            // When the response check passes, the body is parsed as JSON and flow.cdnBytes and
            // flow.p2pBytes are stored as strings before updateXp2pStatistics sends them. If the
            // JSON is malformed, the stack trace is printed and the previous counters stay.
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.o()) {
                    String test = response.a().string();
                    JSONObject Jtest = null;
                    YCLog.info(TAG, "getStats Got stat data:" + test);
                    try {
                        Jtest = new JSONObject(test);
                        JSONObject flow = Jtest.getJSONObject("flow");
                        mXp2pCdnByte = flow.getString("cdnBytes");
                        mXp2pP2pBytes = flow.getString("p2pBytes");
                        updateXp2pStatistics();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    YCLog.info(TAG, "getStats not success!");
                    response.close();
                }
            }
        });

    }

    /**
     * Creates a new data source for the current mStreamId on each call, so the stream id must be
     * settled first. Does nothing without a media player.
     */
    private void startMediaPlayer() {
        if (null != mMediaPlayer) {
            mDataSource = new HYMDataSource(mStreamId);
            mDataSource.setGroupId(HYMedia.getInstance().getAppId());
            mMediaPlayer.setDataSource(mDataSource);
            mMediaPlayer.start();
        }
    }

    /**
     * Replaces any running poll, then schedules the first poll 2000 ms later. Each run polls, then
     * reposts itself only if it is still the current runnable and the handler is set. That check
     * holds the same monitor as stopXp2pGetStatusTimer, so a run already in progress when the
     * timer is stopped or restarted ends its chain.
     */
    private synchronized void startXp2pGetStatusTimer() {
        if(null != mXp2pStatisticsHandler){
            stopXp2pGetStatusTimer();
        }
        YCLog.info(TAG, "startXp2pGetStatusTimer");
        mXp2pStatisticsHandler = new Handler(mHandleThread.getLooper());
        mXp2pRunnable = new Runnable() {
            @Override
            public void run() {
                getStats(mXp2pStreamId);
                synchronized (HYLivePlayerImp.this) {
                    if (mXp2pRunnable == this && mXp2pStatisticsHandler != null) {
                        mXp2pStatisticsHandler.postDelayed(this, 2000);
                    }
                }
            }
        };
        mXp2pStatisticsHandler.postDelayed(mXp2pRunnable, 2000);

    }

    /**
     * Removes pending runs and clears both fields; does nothing when no timer is running. stop
     * calls it before the teardown requests.
     */
    private synchronized void stopXp2pGetStatusTimer() {
        if (mXp2pStatisticsHandler != null) {
            YCLog.info(TAG, "stopXp2pGetStatusTimer");
            if(null != mXp2pRunnable) {
                YCLog.info(TAG, "stopXp2pGetStatusTimer delete mXp2pRunnable");
                mXp2pStatisticsHandler.removeCallbacks(mXp2pRunnable);
                mXp2pRunnable = null;
            }
            mXp2pStatisticsHandler= null;
        }
    }

    /**
     * Splits on commas without trimming. "a,b,c" gives [a, b, c], "a,b," gives [a, b] and "" gives
     * an empty list. Empty entries add nothing, so ",a" gives [a] and "a,,b" gives [a, b]. ipstr
     * must not be null.
     */
    private List<String> stringToList(String ipstr){
        List<String> ipList = new ArrayList<>();
        String temp = ipstr;
        int size = temp.length();
        while(size > 0)
        {
            int index = temp.indexOf(",");
            if(index < 0) {
                ipList.add(temp);
                break;
            }
            if(index > 0) {
                ipList.add(temp.substring(0, index));
            }

            temp = temp.substring(index + 1,size);
            size = temp.length();
        }

        return ipList;
    }

    /**
     * Rewrites an FLV URL into the XP2P form and records its resource id under CodeRate in
     * mXp2pStreamIdMap. Returns "" when XP2P is not initialised or XNet.h yields an empty base,
     * and every caller treats "" as failure.
     */
    private String tran2Xp2pUrl(String url, int CodeRate){
        YCLog.info(TAG, "origin url= "+url);

        if (!mMedia.getXp2pInit()) {
            YCLog.info(TAG, "XNet maybe not init");
            return "";
        }

        if (XNet.h("live.p2p.com").isEmpty()) {
            YCLog.info(TAG, "XNet maybe not OK!!");
            return "";
        }

        Uri uri = Uri.parse(url);
        String streamName = uri.getLastPathSegment().split(".flv")[0];
        String netType = uri.getPathSegments().get(0);
        String bitrate = uri.getQueryParameter("ratio");
        String resid = streamName;
        if (!TextUtils.isEmpty(netType)) {
            resid = resid + "_" + netType;

        }
        if (!TextUtils.isEmpty(bitrate)) {
            resid = resid + "_" + bitrate;

        }

        String codec = uri.getQueryParameter("codec");
        if (!TextUtils.isEmpty(codec)) {
            resid = resid + "_" + codec;
        }else {
            resid = resid + "_264";
        }

        String test = (uri.getQueryParameterNames().isEmpty() ? "?" : "&") + "xresid=" + resid;
        YCLog.info(TAG, "test param= "+test + " source=" + netType + " ratio=" + bitrate + " streamId=" + streamName );
        mXp2pStreamIdMap.put(CodeRate, resid);
        YCLog.info(TAG, "tran2Xp2pUrl int codeRate= "+CodeRate + " xResID=" + resid);


        // The scheme and "://" are replaced by the XNet.h base, so host and path follow that base.
        // The xhost parameter goes after the resource id.
        String newUrl = url.replace(uri.getScheme()+"://", XNet.h("live.p2p.com")) + test;
        String hostStr = "&xhost=stream-relay.example";
        newUrl +=  hostStr;

        YCLog.info(TAG, "tran2Xp2pUrl="+  newUrl);

        return newUrl ;
    }

    /**
     * Dispatches engine messages by code. Cases 404, 117 and 503 accept backup streams through
     * isMyStreamId. Cases 408, 504, 821 and the main part of 820 accept only mStreamId itself.
     * Case 214 only logs, and other codes are ignored.
     */
    @Override
    public void onHandleMessage(Message msg) {
        switch (msg.what){
            case 404: {
                YCMessage.FlvOverHttpLinkStatus status = (YCMessage.FlvOverHttpLinkStatus) msg.obj;
                if (isMyStreamId(status.streamId)) {
                    if (mlivePlayerEventHandler != null) {
                        mlivePlayerEventHandler.onFlvOverHttpStatus(status.publishId, status.flvId, status.status,
                                status.httpCode, status.addr, status.rtt);
                    }
                }

            }
            break;

            case 408:{
                YCMessage.CdnFlow cdnFlow = (YCMessage.CdnFlow) msg.obj;
                if(mStreamId == cdnFlow.streamId ){
                    if(mlivePlayerEventHandler != null){
                        mlivePlayerEventHandler.onCdnRate(cdnFlow.publishId, cdnFlow.flvId, cdnFlow.type, cdnFlow.dataRate);
                    }
                }
            }
            break;
            case 504:{
                YCMessage.PlayStreamStatus playStreamStatus = (YCMessage.PlayStreamStatus)msg.obj;
                if(mStreamId == playStreamStatus.streamId) {
                    YCLog.info(TAG, "onRemotePlayStateChange streamId " + playStreamStatus.streamId + ", type "+ playStreamStatus.type + ", status " + playStreamStatus.status);
                    // Status 4 and 5 become states 2 and 3, with reason 0. Audio status 5 is
                    // reported twice, first as state 3 and then as state 4. Any other type or
                    // status reports nothing.
                    int remoteAudioState = 0,remoteVideoState = 0,remoteAudioReason = 0,remoteVideoReason = 0;
                    if(null != mlivePlayerEventHandler) {

                        // type 1 is video, type 0 is audio
                        if(playStreamStatus.type == 1)
                        {
                            if(playStreamStatus.status == 4)
                            {
                                remoteVideoState = 2;
                                mlivePlayerEventHandler.onRemoteVideoStateChanged(mStreamName, remoteVideoState, remoteVideoReason, 0);
                            }else if(playStreamStatus.status == 5)
                            {
                                remoteVideoState = 3;
                                mlivePlayerEventHandler.onRemoteVideoStateChanged(mStreamName, remoteVideoState, remoteVideoReason, 0);
                            }
                        }else if(playStreamStatus.type == 0)
                        {
                            if(playStreamStatus.status == 4)
                            {
                                remoteAudioState = 2;
                                mlivePlayerEventHandler.onRemoteAudioStateChanged(mStreamName, remoteAudioState, remoteAudioReason, 0);
                            }else if(playStreamStatus.status == 5)
                            {
                                remoteAudioState = 3;
                                mlivePlayerEventHandler.onRemoteAudioStateChanged(mStreamName, remoteAudioState, remoteAudioReason, 0);
                                remoteAudioState = 4;
                                mlivePlayerEventHandler.onRemoteAudioStateChanged(mStreamName, remoteAudioState, remoteAudioReason, 0);
                            }
                        }
                    }
                }
            }
            break;
            case 821: {
                // The backup id is registered before notifying, so messages for that stream
                // already pass isMyStreamId. Bitrates are divided by 1000, so 2000000 is reported
                // as 2000.
                YCMessage.OnStartAutoBitrateSwitch switchStream = (YCMessage.OnStartAutoBitrateSwitch) msg.obj;
                if (mStreamId == switchStream.targetStreamId) {
                    addBackupStreamId(switchStream.backupStreamId);
                    YCLog.info(TAG, "onStartAutoStreamSwitch: targetStreamId: " + switchStream.targetStreamId + " backupStreamId " + switchStream.backupStreamId + " formerRate " + switchStream.formerBitrate + " curRate " + switchStream.currentBitrate);
                    if (mlivePlayerEventHandler != null) {
                        mlivePlayerEventHandler.onStartAutoStreamSwitch(mPlayerInterface, switchStream.formerBitrate/1000, switchStream.currentBitrate/1000);
                    }
                }
            }
            break;


            case 820: {
                YCMessage.SwitchStreamResult switchStreamResult = (YCMessage.SwitchStreamResult) msg.obj;
                // kXp2pNotInit results, including those posted by callBackXp2pSwitchStreamError,
                // are forwarded without comparing targetStreamId and skip every state update
                // below.
                if (switchStreamResult.errCode == YCMessage.SwitchStreamResult.ErrorCode.kXp2pNotInit.ordinal()) {
                    boolean autoRate = (switchStreamResult.autoBitrate == 1) ? true : false;
                    YCLog.info(TAG, "onSwitchStreamResult  kXp2pNotInit targetStreamId: " + switchStreamResult.targetStreamId + " backupStreamId " + switchStreamResult.backupStreamId + " result " + switchStreamResult.result + " errCode " + switchStreamResult.errCode + " autoRate " + switchStreamResult.autoBitrate);
                    if (mlivePlayerEventHandler != null) {
                        mlivePlayerEventHandler.onSwitchStreamResult(mPlayerInterface, switchStreamResult.result, YCMessage.SwitchStreamResult.ErrorCode.valueOf(switchStreamResult.errCode), autoRate, switchStreamResult.currentBitrate/1000);
                    }
                    break;
                }
                if (mStreamId == switchStreamResult.targetStreamId) {
                    YCLog.info(TAG, "onSwitchStreamResult: targetStreamId: " + switchStreamResult.targetStreamId + " backupStreamId " + switchStreamResult.backupStreamId + " result " + switchStreamResult.result + " errCode " + switchStreamResult.errCode + " autoRate " + switchStreamResult.autoBitrate);
                    boolean autoRate =  (switchStreamResult.autoBitrate == 1) ? true : false;
                    HYLiveStreamConfig mNewLiveStreamConfig = (HYLiveStreamConfig) mStreamConfig;
                    // Only a successful automatic switch rewrites the stored config. The code rate
                    // becomes currentBitrate/1000, and the line id, map and IP list are replaced;
                    // stringToList turns "a,b" into two entries. Codec type 0 selects H.264 and 1
                    // selects H.265; any other value keeps the current codec.
                    if (switchStreamResult.result && autoRate && mNewLiveStreamConfig != null) {
                        mNewLiveStreamConfig.setCoderate(switchStreamResult.currentBitrate/1000);
                        mNewLiveStreamConfig.setLineId(switchStreamResult.lineId);
                        mNewLiveStreamConfig.setMap(switchStreamResult.p2pMap);
                        mNewLiveStreamConfig.setIpList(stringToList(switchStreamResult.flvIpList));

                        switch (switchStreamResult.codecType){
                            case 0:
                                mPlayerConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264);
                                break;

                            case 1:
                                mPlayerConfig.setCodecType(HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H265);
                                break;

                            default:
                                break;
                        }

                        if(null != mMediaPlayer)
                        {
                            HYStreamInfo streamInfo = new HYStreamInfo(mStreamId, mNewLiveStreamConfig.getGameId(), mNewLiveStreamConfig.getCoderate());
                            mMediaPlayer.updateStreamInfo(streamInfo);
                        }
                    }
                    // After a successful XP2P switch, the polled resource id is looked up by the
                    // new rate in kbps and the stats timer restarts. A rate with no map entry
                    // stores null, which getStats then skips.
                    if (HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM.ordinal() == switchStreamResult.streamType) {
                        String xp2pStreamId = mXp2pStreamIdMap.get(switchStreamResult.currentBitrate/1000);
                        YCLog.info(TAG, "TX_XP2P_STREAM onSwitchStreamResult: targetStreamId: " + switchStreamResult.targetStreamId + " backupStreamId " + switchStreamResult.backupStreamId +
                                " result " + switchStreamResult.result + " errCode " + switchStreamResult.errCode + " currentBitrate " + switchStreamResult.currentBitrate +
                                " change xp2pStreamId=" + xp2pStreamId + " now xp2pStreamId=" + mXp2pStreamId);
                        if (switchStreamResult.result) {
                            YCLog.info(TAG, "TX_XP2P_STREAM onSwitchStreamResult: mXp2pStreamId change from " + mXp2pStreamId + " to " + xp2pStreamId);
                            mXp2pStreamId = xp2pStreamId;
                            startXp2pGetStatusTimer();
                        }

                    }

                    // Adding before pruning keeps backupStreamId. For example, a switch with
                    // pcdnSwitch set to 58 while the backups are {57} gives {57, 58} and then
                    // {58}. Any other successful switch also prunes to backupStreamId, which stays
                    // only if it was already recorded.
                    if (switchStreamResult.pcdnSwitch && switchStreamResult.result){
                        addBackupStreamId(switchStreamResult.backupStreamId);
                    }

                    if (switchStreamResult.result){
                        removeAllBackupStream(switchStreamResult.backupStreamId);
                    }

                    // Switches with pcdnSwitch set are not reported. Failed switches change no
                    // state above but are still reported when pcdnSwitch is false.
                    if (mlivePlayerEventHandler != null && !switchStreamResult.pcdnSwitch) {
                        mlivePlayerEventHandler.onSwitchStreamResult(mPlayerInterface, switchStreamResult.result, YCMessage.SwitchStreamResult.ErrorCode.valueOf(switchStreamResult.errCode), autoRate, switchStreamResult.currentBitrate/1000);
                    }
                }
            }
            break;

            case 117: {
                YCMessage.VideoP2PStatInfo info = (YCMessage.VideoP2PStatInfo) msg.obj;
                if (isMyStreamId(info.streamId)) {
                    if (mlivePlayerEventHandler != null) {
                        mlivePlayerEventHandler.onVideoP2PStatInfo(info.appId, info.lineId, info.codecType,
                                info.anchorId, info.retCode, info.codeRate, info.hardDecode, info.tsdbSumMap, info.tsdbCntMap, info.statMap, info.tsdbMsgMap);
                    }
                }
            }
            break;
            case 214: {
                YCLog.info(TAG, "onNoAvailableVPInfo: " + mDescription);
            }
            break;

            case 503: {
                YCMessage.SetVpListResult result = (YCMessage.SetVpListResult)msg.obj;
                if(isMyStreamId((result.streamId))) {
                    if(mlivePlayerEventHandler != null){
                        mlivePlayerEventHandler.onSetVpListResult(result.status, result.streamName);
                    }

                    YCLog.info(TAG, "onSetVpListResult streamId:" + mStreamId + " streamName:" + result.streamName + " status:" + result.status + mDescription);
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * A null handler throws ClassCastException. The cast handler is stored before the base class
     * receives the same object.
     */
    @Override
    public void setPlayerEventHandler(IHYPlayerEventHandler handler) {
        mlivePlayerEventHandler = (IHYLivePlayerEventHandler) handler;
        if(null == mlivePlayerEventHandler){
            throw new ClassCastException("handler");
        }
        super.setPlayerEventHandler(handler);
    }

    /**
     * Sent for the current mStreamId, so it applies to whichever stream the last config or start
     * assigned.
     */
    @Override
    public void subscribeStream(boolean isSubscribe, boolean isSubscribeVideo){
        YCLog.info(TAG,"subscribeStream streamId: " + mStreamId + " subscribe: " + isSubscribe + " isVideo: " + isSubscribeVideo);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSubscribeStream(mStreamId, isSubscribe, isSubscribeVideo));
    }

    /**
     * The base class is updated first, then the engine for this stream.
     */
    @Override
    public void setAudioLevel(int audioStatus,boolean muteMixingStream){
        super.setAudioLevel(audioStatus, muteMixingStream);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetLivePlayerAudioLevel(mStreamId, audioStatus, muteMixingStream));
    }

    @Override
    public long getSpeakerId(){
        return mSpeakerId;
    }

    @Override
    public String getStreamName() {
        return mStreamName;
    }

    @Override
    public int muteAudioFrames(long dtsBegin, long dtsEnd, HYMedia.MuteDtsType muteDtsType,HashMap<String,String> eventMap){
        return mMedia.muteAudioFrames(mStreamId, dtsBegin, dtsEnd, muteDtsType, eventMap);
    }

    /**
     * Sends the mosaic range to the engine and, if a media player exists, to the renderer. Returns
     * 0 whatever the engine reports.
     */
    @Override
    public int mosaicVideoFrames(HYConstant.DtsType dtsType, long dtsBegin, long dtsEnd, long roiId, HYConstant.HySafeRoiMaskProto mask,HashMap<String,String> eventMap){
        mMedia.mosaicVideoFrames(mStreamId, dtsType, dtsBegin, dtsEnd, roiId, mask, eventMap);
        if(null != mMediaPlayer){
            mMediaPlayer.setRenderMosaic(dtsBegin, dtsEnd, mask);
        }
        return 0;
    }

    /**
     * Must run before start(url), which returns -2 without a config. For every type except
     * HY_PRIVATE it gets the stream id from the engine using the anchor uid, the code rate times
     * 1000 and the string map, pushes per-stream flags and flushes a pending UI begin time. It
     * then stamps the start time, sends global configs, applies any PlayModeUid override, updates
     * the media player and stores the config.
     */
    @Override
    public void setStreamConfig(HYStreamConfig config) {
        HYLiveStreamConfig mNewLiveStreamConfig = (HYLiveStreamConfig) config;
        if (mNewLiveStreamConfig == null) {
            throw new IllegalArgumentException("streamConfig is not a object of type HYLiveStreamConfig");
        }

        if(mNewLiveStreamConfig.getStreamType() != HYConstant.STREAM_MODE_TYPE.HY_PRIVATE) {
            long streamId = mMedia.getStreamID(mNewLiveStreamConfig.getStreamType().getType(), mNewLiveStreamConfig.getAnchorUid(), mNewLiveStreamConfig.getCoderate()*1000, mNewLiveStreamConfig.getMap());
            mStreamId = streamId;

            Map<Integer, Integer> configMap = new HashMap<>();
            // Booleans are sent as 1 or 0 in an int-keyed map.
            configMap.put(123,     mInitParam.enableHardwareDecoder ? 1 : 0);
            configMap.put(126,     mInitParam.enableHevcHardwareDecoder ? 1 : 0);
            configMap.put(1600, mNewLiveStreamConfig.isUseNewStreamManagement()    ? 1 : 0);
            configMap.put(1601,  mNewLiveStreamConfig.isCarryNewwStreamPackage()   ? 1 : 0);

            // 64-bit times are passed as high and low 32-bit halves
            configMap.put(1602,  (int)(mNewLiveStreamConfig.getStreamPackageStartTime()>>32&0xffffffff));
            // For example, 0x180000000 sends 1 as the high half and (int)0x80000000, which is
            // -2147483648, as the low half. Low halves go negative whenever bit 31 is set.
            configMap.put(1603,  (int)(mNewLiveStreamConfig.getStreamPackageStartTime()&0xffffffff));
            configMap.put(1604,  (int)(mNewLiveStreamConfig.getStreamPackageEndTime()>>32&0xffffffff));
            configMap.put(1605,  (int)(mNewLiveStreamConfig.getStreamPackageEndTime()&0xffffffff));

            configMap.put(1606, (int)(mNewLiveStreamConfig.getStartPlayTime()>>32&0xffffffff));
            configMap.put(1607, (int)(mNewLiveStreamConfig.getStartPlayTime()&0xffffffff));
            configMap.put(1608, (int)(mNewLiveStreamConfig.getWrapperStartPlayTime()>>32&0xffffffff));
            configMap.put(1609, (int)(mNewLiveStreamConfig.getWrapperStartPlayTime()&0xffffffff));

            configMap.put(1501, mNewLiveStreamConfig.isForceIpv6() ? 1 : 0);

            configMap.put(128,     mInitParam.renderMode.isVrRenderMode() ? 1 : 0);
            configMap.put(130,     mInitParam.renderMode == HYPlayerRenderMode.EXTERNAL_SURFACE ? 1 : 0);

            configMap.put(4103,     mNewLiveStreamConfig.getIsFreeData() ? 1 : 0);

            // The VR style is sent only in VR render mode with a style set; otherwise key 129 is
            // absent rather than zero.
            if(mInitParam.renderMode.isVrRenderMode() && mInitParam.vrStyle != null) {
                configMap.put(129, mInitParam.vrStyle.getValue());
            }
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, configMap, mStreamId));
            if(mUIBeginTime != 0) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnUiBegin(true, mUIBeginTime, mStreamId));
                mUIBeginTime = 0;
            }
        }
        // Stored for every type, so stop picks the teardown that matches the last config.
        mStreamType = mNewLiveStreamConfig.getStreamType();

        // Replaces any start play time the caller set with the current time.
        mNewLiveStreamConfig.setStartPlayTime(System.currentTimeMillis());

        Map<Integer, Integer> configMap = new HashMap<>();
        configMap.put(0, mNewLiveStreamConfig.getLoginModel());
        configMap.put(111, mNewLiveStreamConfig.isAutoSubscribe() ? 1 : 0);

        checkPlayModeByDymConifg(mNewLiveStreamConfig);

        configMap.put(4201, mNewLiveStreamConfig.getLineId());
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, configMap));

        if(null != mMediaPlayer)
        {
            HYStreamInfo streamInfo = new HYStreamInfo(mStreamId, mNewLiveStreamConfig.getGameId(), mNewLiveStreamConfig.getCoderate());
            mMediaPlayer.updateStreamInfo(streamInfo);
        }

        // A zero stream id gets no per-stream pull-mode flag here; start(url) sends that flag
        // again.
        if (mStreamId != 0) {
            Map<Integer, Integer> streamConfig = new HashMap<>();
            streamConfig.put(340, mNewLiveStreamConfig.isEnablePullMode() ? 1 : 0);
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, streamConfig, mStreamId));
        }

        this.mStreamConfig = mNewLiveStreamConfig;
        // Resource ids recorded for the previous config are dropped. start(url), switchStream and
        // updateAllStreamParamsInAutoBitrate rebuild entries through tran2Xp2pUrl.
        mXp2pStreamIdMap.clear();
        YCLog.info(TAG, "setConfig: " + this.mStreamConfig + " streamId:" + mStreamId + " " + mDescription);
    }

    /**
     * Returns -3 if already started or released, -2 without a config, -4 if the XP2P URL cannot be
     * built (after posting a synthetic link status), and 0 once the start request is sent. For
     * XP2P the rewritten URL is played, and the resource id just recorded for the code rate is
     * polled.
     */
    @Override
    public int start(String url) {
        YCLog.info(TAG, "startPlay url: " + url + " streamType:" + (this.mStreamConfig == null ? null : this.mStreamConfig.getStreamType()) + " streamId:"+ mStreamId + mDescription);
        if(mIsStart.get() || mIsRelease.get()){
            YCLog.error(TAG, "startPlay url isStart:" + mIsStart.get() + " isRelease:" + mIsRelease.get() + " streamId:"+ mStreamId + mDescription);
            return -3;
        }

        HYLiveStreamConfig mLiverStreamConfig = (HYLiveStreamConfig) this.mStreamConfig;
        if (mLiverStreamConfig == null) {
            return -2;
        }
        if (HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM == mLiverStreamConfig.getStreamType()) {
            mPlayUrl = tran2Xp2pUrl(url, mLiverStreamConfig.getCoderate());
            if (mPlayUrl.isEmpty()) {
                YCLog.info(TAG, "startPlay xp2p error url: " + url + " streamType:" + mLiverStreamConfig.getStreamType() + " streamId:"+ mStreamId + mDescription);
                callBackXp2pError(mLiverStreamConfig);
                return -4;
            } else {
                int CodeRate = mLiverStreamConfig.getCoderate();
                mXp2pStreamId = mXp2pStreamIdMap.get(CodeRate);
                YCLog.info(TAG, "startPlay xp2p now CodeRate = " + CodeRate);
                startXp2pGetStatusTimer();
            }
        }else {
            mPlayUrl = url;
        }

        // The media player starts before the engine start request, using the stream id that
        // setStreamConfig derived.
        startMediaPlayer();

        Map<String, String> map = mLiverStreamConfig.getMap();

        if (map == null) {
            map = new HashMap<>();
        }
        // The mute tag goes into the map returned by the config, or into a new map if that is
        // null, and the map is then passed to the start request.
        map.put(tagMute, mMuteAudioStream?"1":"0");

        int autoBitrate = mLiverStreamConfig.getAutoBitrate() ? 1 : 0;

        // A null bit rate list is replaced on the config itself by an empty Vector before the
        // request reads it.
        if(null == mLiverStreamConfig.getBitRateList()){
            mLiverStreamConfig.setBitRateList(new Vector<>());
        }

        Map<Integer, Integer> config = new HashMap<>();
        config.put(340, mLiverStreamConfig.isEnablePullMode() ? 1 : 0);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, config, mStreamId));

        // The code rate goes to the engine times 1000, so 2000 becomes 2000000. The URL goes as
        // String.getBytes() output in the default charset.
        mMedia.requestMethod(new YCMediaRequest.YCStartStream(mLiverStreamConfig.getStreamType().getType(),
                mLiverStreamConfig.getAnchorUid(), mLiverStreamConfig.getSubSid(), mLiverStreamConfig.getLineId(),
                mPlayUrl.getBytes(), mLiverStreamConfig.getCoderate()*1000, mLiverStreamConfig.getIpList(), map,
                mStreamId, autoBitrate, mLiverStreamConfig.getGameId(), mLiverStreamConfig.getIsHlsAbr(), mLiverStreamConfig.getIsLowLatency(),
                mLiverStreamConfig.getBitRateList(), null));

        // The player is marked started only after every request is queued; a second start then
        // returns -3.
        updatePlayFlag(true);
        return 0;
    }

    /**
     * The config check runs before the started check. The stream id comes from
     * generateStreamId(streamName, 0) and replaces any earlier id. Two config batches follow, both
     * repeating keys 0, 123 and 126, and the second adds 1211 and 1212 from the decoded-callback
     * flag.
     */
    @Override
    public int start(String streamName, HYConstant.LINK_MIC_TYPE linkType, String appSysName) {
        HYLiveStreamConfig mLiverStreamConfig = (HYLiveStreamConfig) this.mStreamConfig;
        if (mLiverStreamConfig == null) {
            return -2;
        }
        if(mIsStart.get()){
            YCLog.info(TAG, "startPlayLinkMic already start streamId:" + mStreamId + " Description:" + mDescription);
            return -3;
        }

        {
            mStreamId = HYMedia.getInstance().generateStreamId(streamName, 0);

            Map<Integer, Integer> configMap = new HashMap<>();
            configMap.put(0, mLiverStreamConfig.getLoginModel());
            configMap.put(123,     mInitParam.enableHardwareDecoder ? 1 : 0);
            configMap.put(126,     mInitParam.enableHevcHardwareDecoder ? 1 : 0);
            configMap.put(1501, mLiverStreamConfig.isForceIpv6() ? 1 : 0);
            configMap.put(128,     mInitParam.renderMode.isVrRenderMode() ? 1 : 0);
            configMap.put(130,     mInitParam.renderMode == HYPlayerRenderMode.EXTERNAL_SURFACE ? 1 : 0);

            configMap.put(340, mLiverStreamConfig.isEnablePullMode() ? 1 : 0);

            if(mInitParam.renderMode.isVrRenderMode() && mInitParam.vrStyle != null) {
                configMap.put(129, mInitParam.vrStyle.getValue());
            }
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, configMap, mStreamId));
        }

        YCLog.info(TAG, "startPlayLinkMic streamName: " + streamName + " LINK_MIC_TYPE: " + linkType +  " streamId:"+ mStreamId + " Description:" + mDescription);

        {
            Map<Integer, Integer> configMap = new HashMap<>();
            configMap.put(0, mLiverStreamConfig.getLoginModel());
            configMap.put(123,     mInitParam.enableHardwareDecoder ? 1 : 0);
            configMap.put(126,     mInitParam.enableHevcHardwareDecoder ? 1 : 0);
            configMap.put(1211, mPlayerConfig.isDecodedCallback() ? 1 : 0);
            configMap.put(1212, mPlayerConfig.isDecodedCallback() ? 1 : 0);
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, configMap, mStreamId));
        }

        startMediaPlayer();

        // Forces HY_PRIVATE so stop takes the leave path with mStreamName.
        mStreamType = HYConstant.STREAM_MODE_TYPE.HY_PRIVATE;
        mStreamName = streamName;

        Map<String, Long> uids = new HashMap<String, Long>();
        uids.put(streamName, mStreamId);
        mAppSysName = appSysName;
        // A null app system name is sent as "".
        if(null == mAppSysName)
        {
            mAppSysName = "";
        }

        // Any codec other than H.264 is sent as 1.
        int huyaCodecType = (HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264 == mPlayerConfig.getCodecType()) ? 0 : 1;
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartHuyaStream(0L, uids, linkType.getValue(),
                mLiverStreamConfig.getCoderate(), mLiverStreamConfig.getClientType(), mAppSysName, huyaCodecType, mLiverStreamConfig.getGameId(), mLiverStreamConfig.getAnchorUid()));

        updatePlayFlag(true);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCReportSetConfigInfo(mStreamId, 1, mLiverStreamConfig.toString()));
        return 0;
    }

    /**
     * Does nothing unless started. The flag is cleared and the stats timer stopped before
     * teardown. HY_PRIVATE streams stop video subscription and then leave by name, while every
     * other type sends one stop request. The media player stops last.
     */
    @Override
    public void stop() {
        YCLog.info(TAG, "stopPlay url:" + mPlayUrl + " state:" + mIsStart + " mStreamType:" + mStreamType + " mStreamId:" + mStreamId + mDescription);
        if(!mIsStart.get())
        {
            return;
        }

        updatePlayFlag(false);
        stopXp2pGetStatusTimer();
        if(!mStreamType.equals(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE)) {
            mMedia.requestMethod(new YCMediaRequest.YCStopStream(mStreamId));
        }else if(mStreamType.equals(HYConstant.STREAM_MODE_TYPE.HY_PRIVATE)){
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopSubscribeVideo(HYMedia.getInstance().getAppId(), mStreamId));
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCLeaveStream(HYMedia.getInstance().getAppId(), mStreamId, mStreamName));
        }

        if (null != mMediaPlayer) {
            mMediaPlayer.stop();
        }
    }

    /**
     * Returns the id of the stream switched to. Returns 0 when no stream is active or the XP2P URL
     * fails, and in the second case a kXp2pNotInit result is posted. mStreamId stays as the
     * target, and the new id joins the backup set so its messages are accepted until switch
     * results prune the set.
     */
    @Override
    public long switchStream(String url, HYLiveStreamConfig config) {
        long newStreamId = 0;
        if (0 == mStreamId) {
            YCLog.info(TAG, "switchStream failed by mStreamId is zero");
            return 0;
        }

        YCLog.info(TAG, "switchStream url: " + url + " streamType:" + config.getStreamType() + " streamId:" + mStreamId + mDescription);
        String playUrl = url;
        if (HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM == config.getStreamType()) {
            playUrl = tran2Xp2pUrl(url, config.getCoderate());
            if (playUrl.isEmpty()) {
                YCLog.info(TAG, "switchStream xp2p error url: " + url + " streamType:" + config.getStreamType() + " newStreamId:" + newStreamId);
                callBackXp2pSwitchStreamError(config.getAutoBitrate());
                return 0;
            }
        }

        // The new config is stored before the switch request is sent.
        mStreamConfig = config;

        if(null != mMediaPlayer)
        {
            // The media player gets the new game id and code rate under the unchanged mStreamId.
            HYStreamInfo streamInfo = new HYStreamInfo(mStreamId, config.getGameId(),config.getCoderate());
            mMediaPlayer.updateStreamInfo(streamInfo);
        }

        Map<String, String> map = config.getMap();

        if (map == null) {
            map = new HashMap<>();
        }

        // Same id derivation as setStreamConfig, but with an empty map when the config has none.
        newStreamId = mMedia.getStreamID(config.getStreamType().getType(), config.getAnchorUid(), config.getCoderate()*1000, map);

        int autoBitrate = config.getAutoBitrate() ? 1 : 0;

        // A pending UI begin time goes to the new stream and is cleared.
        if(mUIBeginTime != 0){
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnUiBegin(true, mUIBeginTime, newStreamId));
            mUIBeginTime = 0;
        }

        Map<Integer, Integer> configMap = new HashMap<>();
        configMap.put(4103,     config.getIsFreeData() ? 1 : 0);

        mMedia.requestMethod(new YCMediaRequest.YCSetStreamConfigs(mAppId, configMap, newStreamId));
        mMedia.requestMethod(new YCMediaRequest.YCSwitchStream(newStreamId, mStreamId, config.getLineId(), config.getCoderate()*1000, playUrl, config.getIpList(), map, autoBitrate));
        addBackupStreamId(newStreamId);
        return newStreamId;
    }

    /**
     * Rewrites playUrl in place for each XP2P entry and records each resource id under its code
     * rate, so later switch results can find it. Nothing is sent if the stream id is zero, the map
     * is null, XP2P is not initialised or any URL fails. Entries rewritten before a failure keep
     * their new URL.
     */
    @Override
    public void updateAllStreamParamsInAutoBitrate(Map<Integer, com.dallevex.sdk.api.HYLivePlayer.HyAutoBitrateStreamParam> streams){
        if (0 == mStreamId ||streams == null) {
            YCLog.info(TAG, "updateAllStreamParamsInAutoBitrate failed by mStreamId is zero");
            return;
        }
        Iterator<Map.Entry<Integer, com.dallevex.sdk.api.HYLivePlayer.HyAutoBitrateStreamParam>> stream = streams.entrySet().iterator();
        while (stream.hasNext())
        {
            Map.Entry<Integer, com.dallevex.sdk.api.HYLivePlayer.HyAutoBitrateStreamParam> entry = stream.next();
            YCLog.info(TAG, "Streams Key = " + entry.getKey() + " streamType = " + entry.getValue().streamType.toString());
            if(entry.getValue().streamType == HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM) {
                if (!mMedia.getXp2pInit()) {
                    YCLog.info(TAG, "updateAllStreamParamsInAutoBitrate XNet not init");
                    return ;
                }

                entry.getValue().playUrl = tran2Xp2pUrl(entry.getValue().playUrl, entry.getValue().codeRate);
                if (entry.getValue().playUrl.isEmpty()) {
                    YCLog.info(TAG, "updateAllStreamParamsInAutoBitrate xp2p error  streamType:" + mStreamConfig.getStreamType() + " streamId:"+ mStreamId +  "streams size=" ,  streams.size());
                    return ;
                }
            }
        }

        mMedia.requestMethod(new YCMediaRequest.YCUpdateAutoBitrateStreams(mStreamId, streams));
    }

    /**
     * The token is sent under key 220 for the current stream.
     */
    @Override
    public void updateP2PToken(String token){
        YCLog.info(TAG, "updateP2PToken token:" + token);
        Map<Integer, String> params = new HashMap<>();
        params.put(220, token);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetP2PConfigs(mAppId, mStreamId, params));
    }

    /**
     * Sent at once with whatever mStreamId holds at the call, unlike the UI begin time, which
     * waits for a stream id.
     */
    @Override
    public void setBusinessBeginTime(long time) {
        mBussinessBeginTime = time;
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnBusinessBegin(true, mBussinessBeginTime, mStreamId));
        YCLog.info(TAG, "setBusinessBeginTime:" + mBussinessBeginTime);
    }

    /**
     * Only stored; the next setStreamConfig for a non-HY_PRIVATE type or the next switchStream
     * sends it.
     */
    @Override
    public void setOnUiBegin(boolean isOnMainActivity, long time) {
        mUIBeginTime = time;
    }

    /**
     * Sends the counters from the last stats reply only while started in XP2P mode. Parse failures
     * fall back to 0. For example, cdn "1200" with p2p "x" gives 1200 and 0, while a bad cdn value
     * gives 0 and 0 because the second parse is never reached.
     */
    public void updateXp2pStatistics(){
        if(mIsStart.get() && mStreamType.equals(HYConstant.STREAM_MODE_TYPE.TX_XP2P_STREAM)) {

            YCLog.info(TAG, " mStreamId:" + mStreamId + " mXp2pStreamId:" + mXp2pStreamId + " mXp2pCdnByte:" + mXp2pCdnByte + " mXp2pP2pBytes:" + mXp2pP2pBytes);
            long mCdnByte = 0;
            long mP2pByte = 0;
            try
            {
                mCdnByte = Long.parseLong(mXp2pCdnByte);
                mP2pByte = Long.parseLong(mXp2pP2pBytes);
            }catch (Exception e){
                YCLog.info(TAG, "updateXp2pStatistics Long.parseLong error");
            }
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCUpdateXp2pStatistics(mStreamId,  mCdnByte,  mP2pByte));
        }
    }

    /**
     * Ties this stream to the other player's stream id only while started; otherwise it only logs.
     */
    @Override
    public void bindAudioStream(HYLivePlayer livePlayer) {
        YCLog.info(TAG, "bindAudioStream isStart:" + mIsStart.get() + " streamId:" + mStreamId  + " livePlayer:" + livePlayer +
                " audioStreamId:" + livePlayer.getStreamId() + mDescription);
        if(mIsStart.get()){
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCTieAVStream(mStreamId, livePlayer.getStreamId()));
        }
    }

    /**
     * Looks up DTS info for mStreamId, which stays the target id across switchStream calls.
     */
    @Override
    public HYConstant.HyDtsInfo getVideoDtsInfo() {
       return mMedia.getVideoDtsInfo(mStreamId);
    }
}
