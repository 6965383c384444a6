/*
 * Manages live-stream players keyed by stream name, one per name, all built from a shared init
 * parameter and config. setConfig must come before startPlay. startPlay creates players only for
 * names not yet in the map and starts each one. It notifies the listener, sends one start request
 * for the whole new batch, and then marks the new players as playing. The stop methods send a stop
 * request per stream id, release the player and drop it from the map, and release is just
 * stopPlay; every map access holds one lock.
 */
package com.dallevex.sdk.api;

import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.utils.YCLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HYLinkMic {

    private final static String TAG = "HYSDK/HYLinkMic";

    /**
     * Players owned by this instance; startPlay adds entries, and only the two stop methods remove
     * and release them.
     */
    private Map<String, HYLivePlayer> mPlayerMap = new HashMap<>();
    /**
     * Guards mPlayerMap; each method that touches the map holds this lock for the whole operation.
     */
    private final Object mLock = new Object();
    /**
     * Starts as a no-op so the creation callback needs no null check; a non-null listener passed
     * to startPlay replaces it for later calls too.
     */
    private HYLinkMicListener mLinkMicListener = new HYLinkMicListener() {
        @Override
        public void onLivePlayerCreated(String streamName, HYLivePlayer linkMicPlayer) {

        }
    };
    private HYPlayerInitParam mInitParam;
    private HYLivePlayerConfig mConfig;
    private String mDescription = " HYLinkMic@" + hashCode();

    private HYLinkMic(HYPlayerInitParam initParam) {
        mInitParam = initParam;
        YCLog.info(TAG, "constructor: " + mDescription);
    }

    /**
     * 创建播放器实例
     *
     * @param initParam 播放器初始化参数
     * @return 播放器实例
     */
    public static HYLinkMic create(HYPlayerInitParam initParam) {
        return new HYLinkMic(initParam);
    }

    /**
     * Only logs when the garbage collector finalizes the object; players still in the map are not
     * stopped here, so release must be called first.
     */
    @Override
    protected void finalize() {
        YCLog.info(TAG, "deconstructor: " + mDescription);
    }

    /**
     * 静音设置
     *
     * @param streamName 流名称
     * @param isMute     是否静音
     */
    public void muteAudio(String streamName, boolean isMute) {
        synchronized (mLock) {
            // An unknown stream name is only logged as a warning and nothing changes.
            if (mPlayerMap.containsKey(streamName)) {
                mPlayerMap.get(streamName).setMute(isMute);
                YCLog.info(TAG, "muteAudio streamName : " + streamName + ", size : " + mPlayerMap.size() + mDescription);
            } else {
                YCLog.warn(TAG, "muteAudio error! stream does not exist. streamName: " + streamName + mDescription);
            }
        }
    }


    /**
     * 释放资源，调用释放接口会停止播放创建好的实例
     */
    public void release() {
        // The init param, config and listener stay set, so startPlay can be called again after
        // release.
        stopPlay();

        YCLog.info(TAG, "release" + mDescription);
    }

    /**
     * Not synchronized; a new config reaches only players created by later startPlay calls, since
     * existing players keep the object they were given.
     */
    public void setConfig(HYLivePlayerConfig config) {
        mConfig = config;
    }


    /**
     * 设置房间号
     *
     * @param streamName 流名称
     * @param rid        房间号
     */
    public void setRoomId(String streamName, String rid) {
        synchronized (mLock) {
            // Unknown names are ignored without a log, unlike muteAudio.
            if (mPlayerMap.containsKey(streamName)) {
                mPlayerMap.get(streamName).setRoomId(rid);
            }
        }
    }

    /**
     * 开始播放（拉流） ，开始播放前需要调用setConfig
     */
    public void startPlay(String[] streamNameList, int streamType, HYLinkMicListener linkMicListener, String appSysName) {
        // Without a config, this logs an error and creates nothing.
        if (null == mConfig) {
            YCLog.error(TAG, "startPlay config is null");
            return;
        }

        // A null app name becomes the empty string before it reaches players and the start
        // request.
        if (null == appSysName) {
            appSysName = "";
        }

        YCLog.info(TAG, "startPlay useCase:" + streamType + ", streamSize:" + (streamNameList == null ? 0 : streamNameList.length)
                + " appSysName: " + appSysName + mDescription);
        ArrayList<HYLivePlayer> linkMicPlayerList = new ArrayList<>();
        Map<String, Long> streamId = new HashMap<>();
        synchronized (mLock) {
            for (String streamName : streamNameList) {
                // Names already in the map are skipped, so duplicates never make a second player:
                // with a already playing, the list [a, b, a] creates only b.
                if (!mPlayerMap.containsKey(streamName)) {

                    HYLivePlayer linkMicPlayer = HYLivePlayer.create(mInitParam);
                    linkMicPlayerList.add(linkMicPlayer);

                    // The id is set on the player and kept in streamId, which gathers every new
                    // stream for the single start request below.
                    long id = HYMedia.getInstance().generateStreamId(streamName, 0);
                    linkMicPlayer.setStreamName(streamName);
                    linkMicPlayer.setAppSysName(appSysName);
                    linkMicPlayer.setStreamId(id);
                    linkMicPlayer.setStreamConfig(mConfig);
                    linkMicPlayer.setConfig(mConfig);
                    linkMicPlayer.startMediaPlayer();
                    mPlayerMap.put(streamName, linkMicPlayer);
                    streamId.put(streamName, id);

                    // A null listener argument keeps the stored listener instead of clearing it.
                    if (null != linkMicListener) {
                        mLinkMicListener = linkMicListener;
                    }
                    if (null != mLinkMicListener) {
                        mLinkMicListener.onLivePlayerCreated(streamName, linkMicPlayer);
                    }

                    // One config report per new stream, carrying the config's toString text.
                    HYMedia.getInstance().requestMethod(new YCMediaRequest.YCReportSetConfigInfo(id, 1, mConfig.toString()));
                }
            }

            // Sent only when something new was created, and it lists only the new streams, so
            // already playing streams are not started again.
            if (linkMicPlayerList.size() > 0) {

                // H264 maps to 0; any other codec type, including the default none, maps to 1.
                int codecType = mConfig.getCodecType() == HYConstant.CODEC_MIME_TYPE.CODEC_MIME_H264 ? 0 : 1;
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartHuyaStream(0, streamId, streamType, mConfig.getCoderate(),
                        mConfig.getClientType(), appSysName, codecType, mConfig.getGameId(), mConfig.getAnchorUid()));

                // Each new player is flagged as playing only after the start request has gone out.
                for (HYLivePlayer linkMicPlayer : linkMicPlayerList) {
                    linkMicPlayer.updatePlayFlag(true);
                }
            }
        }
    }

    /**
     * 停止播放（拉流） ，停止播放后整个播放器释放
     */
    public void stopPlay() {
        synchronized (mLock) {
            YCLog.info(TAG, "stopPlay, size : " + mPlayerMap.size() + mDescription);
            // Each stream gets its stop request by id before its player is released.
            for (HYLivePlayer linkMicPlayer : mPlayerMap.values()) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopHuyaStream(linkMicPlayer.getStreamId()));
                linkMicPlayer.release();
            }
            // The map is cleared after the loop instead of removing entries while iterating over
            // its values.
            mPlayerMap.clear();
        }
    }


    /**
     * 停止播放单路流（拉流），并释放该路流的播放器
     */
    public void stopPlayOneStream(String streamName) {

        synchronized (mLock) {
            if (mPlayerMap.containsKey(streamName)) {
                // Same stop-then-release order as stopPlay, after which only this entry is
                // removed.
                HYLivePlayer linkMicPlayer = mPlayerMap.get(streamName);
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopHuyaStream(linkMicPlayer.getStreamId()));
                linkMicPlayer.release();
                mPlayerMap.remove(streamName);
                YCLog.info(TAG, "stopPlayOneStream streamName : " + streamName + ", size : " + mPlayerMap.size() + mDescription);
            } else {
                YCLog.warn(TAG, "stopPlay error! stream does not exist. streamName: " + streamName + mDescription);
            }
        }
    }


}
