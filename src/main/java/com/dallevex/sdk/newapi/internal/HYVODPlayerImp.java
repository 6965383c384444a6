/*
 * Drives on-demand video playback on top of the shared media engine. Each play, preload, seek or
 * switch call becomes a request on mMedia or HYMedia that carries a stream id and a per-stream
 * config map. Decoded output flows through an HYMDataSource bound to that stream id and into
 * mMediaPlayer. Engine events arrive as Android messages in onHandleMessage, which forwards to the
 * IHYVodPlayerEventHandler only those whose stream id equals mStreamId. mIsStart pairs each start
 * with a stop, and setStreamConfig and setPlayerEventHandler must come first because the start
 * paths read mVodStreamConfig and the message cases call the handler directly.
 */
package com.dallevex.sdk.newapi.internal;

import android.os.Message;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYVODExportConfig;
import com.dallevex.sdk.api.HYVODExportListener;
import com.dallevex.sdk.api.HyVodPlayerInfo;
import com.dallevex.sdk.live.ChannelSession;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.utils.Utils;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.harddecode.HYMCleanup;
import com.dallevex.sdk.live.video.harddecode.HYMDataSource;
import com.dallevex.sdk.live.video.harddecode.HYMediaConfig;
import com.dallevex.sdk.live.video.harddecode.HYMediaPlayer;
import com.dallevex.sdk.live.video.harddecode.StreamManager;
import com.dallevex.sdk.newapi.HYPlayer.HYPlayerInitParam;
import com.dallevex.sdk.newapi.HYPlayer.HYStreamConfig;
import com.dallevex.sdk.newapi.HYPlayer.HYVODPlayer;
import com.dallevex.sdk.newapi.HYPlayer.HYVodStreamConfig;
import com.dallevex.sdk.newapi.HYPlayer.IHYPlayerEventHandler;
import com.dallevex.sdk.newapi.HYPlayer.IHYVodPlayerEventHandler;

import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * VOD player built on HYPlayerImp: the base class supplies mMedia, mMediaPlayer, mStreamId,
 * mIsStart and the message handler, and this class adds the VOD requests and events.
 */
public class HYVODPlayerImp extends HYPlayerImp implements HYVODPlayer {

    private static final String TAG = "HYSDK/VODPlayer";
    /**
     * Application id sent with every config request this class makes to HYMedia.
     */
    private final static int appId = 66;
    /**
     * Keys of the string config map handed to the engine with start, preload and switch requests.
     * vodSeekTo holds the start position, or the file id for playFilelist.
     */
    final private String tagSeekTo = "vodSeekTo";
    //外部传入的开始时间
    final private String tagExteranlStartTime = "vodExternalStartTime";
    //发起播放时的系统时间
    final private String tagUIStartTime = "vodUIStartTime";
    //是否开播点播
    final private String tagLiveVodMode = "LiveVodMode";
    //带文件号的文件列表要采用指定文件号的模式播放
    final private String tagFileIndex = "fileIndex";
    //点播日志输出开关
    final private String tagEnableLog = "vodEnableLog";
    //点播预加载播放信息
    final private String tagPreloadInfo = "vodPreloadInfo";
    /**
     * The video source id and line id keys carry the config's ids as decimal strings.
     */
    final private String tagVideoSourceId = "videoSourceId";
    final private String tagLineId = "LineId";
    //开播点播调度域名
    final private String tagLiveVodDomain = "LiveVodDomain";
    /**
     * Stream mode used for remote playback, preloads and every stream id allocated here. Local and
     * file-list plays use another mode only in their start request.
     */
    private static int streamType = HYConstant.STREAM_MODE_TYPE.VOD_HLS.getType();
    /**
     * Same object as the handler given to setPlayerEventHandler, kept with its VOD type so the
     * message cases can call the VOD callbacks.
     */
    private IHYVodPlayerEventHandler mVodPlayerEventHandler;

    HYVodStreamConfig mVodStreamConfig;
    /**
     * Url of the current play, empty until the first start. It is sent as bytes with pause, seek,
     * loop and the other per-stream requests.
     */
    private String mUrl = "";
    /**
     * Set on the first rendered frame and cleared by stopPlay. It decides whether a Playing state
     * is reported at once or deferred.
     */
    private boolean mIsRenderStarted = false;
    /**
     * Uid reported by the last audioStreamStart; reset to 0 on stop.
     */
    private long mUid = 0;
    /**
     * Holds actions deferred until the first frame renders, such as the Playing state change.
     * onRenderStart flushes it on the message handler.
     */
    private HYMCleanup mCleanup = new HYMCleanup("VODPlayState");
  /**
   * Maps a preloaded url to the stream id allocated for it. An entry goes away when a play adopts
   * it, when stopPreload stops it, or on release.
   */
  private Map<String, Long> mPreloadMap = new HashMap<>();

  /**
   * Stream ids replaced by successful switches; stopPlay stops and removes each of them.
   */
  private Set<Long> mBackupStreamIds = new HashSet<>();
  private void addBackupStreamId(long streamId) {
    mBackupStreamIds.add(streamId);
  }

    /**
     * Built for the stream id allocated in the constructor; it reports audio start and stop and
     * video arrival through the listener below.
     */
    private StreamManager mStreamManager;

    /**
     * Sets the global decoder configs, allocates the first stream id and applies per-stream video
     * configs to it. It then wires up the stream manager and the render listener. The description
     * built from the stream id is appended to the log lines.
     */
    public HYVODPlayerImp(HYPlayerInitParam param) {
        super(param, false);

        //MediaSDK配置
        Map<Integer, Integer> mediaConfigs = new HashMap<>();
        // Key 3000 carries the hardware decoder flag and 3001 the HEVC one, each as 1 or 0;
        // setVideoStreamConfigs sends the same pair per stream.
        mediaConfigs.put(3000, param.enableHardwareDecoder ? 1 : 0);
        mediaConfigs.put(3001, param.enableHevcHardwareDecoder ? 1 : 0);

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(appId, mediaConfigs));

        // The stream id must exist before setVideoStreamConfigs and StreamManager, which both use
        // it.
        mStreamId = mMedia.getStreamID(streamType, 0, 0, null);
        setVideoStreamConfigs();

        mStreamManager = new StreamManager(new StreamManager.StreamManagerListener() {
            @Override
            public void audioStreamStart(long mainStreamId, long uid) {
                YCLog.info(TAG, "audioStreamStart, streamId : " + mainStreamId + " ,uid : " + uid + mDescription);
                // Audio has started, so the stored mute state and audio level are applied again;
                // settings made before the audio stream existed take effect here.
                mUid = uid;
                mute(mMuteAudioStream);
                setAudioLevel(mSetAudioLevelValue, bSetAudioLevel);
            }

            @Override
            public void audioStreamStop(long mainStreamId, long uid) {
                YCLog.info(TAG, "audioStreamStop, streamId : " + mainStreamId + " ,uid : " + uid + mDescription);
            }

            @Override
            public void videoStreamStart() {

            }

            @Override
            public void videoStreamStop() {

            }

            @Override
            public void videoStreamArrived(long mainStreamId, long groupId) {
                // The group id goes to the current data source; before the first play there is
                // none, so the id is dropped.
                if (null != mDataSource) {
                    mDataSource.setGroupId(groupId);
                }
            }
        }, mStreamId);

        mDescription = "[HYVODPlayer@" + mStreamId + "]";

        HYMediaConfig mediaConfig = new HYMediaConfig();
        mediaConfig.setString("description", mDescription);
        mediaConfig.setString("mime", "video/avc");
        // A change in video size does not reset the hardware decoder.
        mediaConfig.setBoolean("resetHardDecoderIfSizeChanged", false);
        mMediaPlayer.updateMediaConfig(mediaConfig);
        // On the first rendered frame, the flag is set and deferred actions run before
        // VIDEO_RENDER_START is sent.
        mMediaPlayer.setRenderListener(new HYMediaPlayer.OnRenderListener() {
            @Override
            public void onRenderStart() {
                YCLog.info(TAG, "onRenderStart" + mDescription);
                mIsRenderStarted = true;
                mMsgHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The flush comes before the render event, so a Playing state held back by
                        // message 700 reaches the handler first.
                        mCleanup.flush();
                        if (mVodPlayerEventHandler != null) {
                            mVodPlayerEventHandler.onPlayEvent(mPlayerInterface, HYConstant.LivePlayerPlayEventType.VIDEO_RENDER_START);
                        }
                    }
                });
            }
        });
    }

   /**
    * Strips leading blanks from the url, then sends network urls to playRemote and all others to
    * playLocal. compatible is true only when called from replay, where it keeps a seek time
    * already stored in the config map.
    */
   private void handlePlay(String url, boolean compatible) {
        url = handlePlayURL(url);
        if (Utils.checkIsNetworkUrl(url)) {
            playRemote(url, compatible);
        } else {
            playLocal(url, compatible);
        }
    }

    /**
     * Removes leading whitespace. replaceFirst with the pattern \\s* deletes the whole leading
     * run, and the loop repeats while the first character is still a space or tab, so "
     * \tmovie.mp4" becomes "movie.mp4" in one pass. The url must not be empty, since its first
     * character is read with substring.
     */
    private String handlePlayURL(String url) {
        if (url.substring(0, 1).contains(" ") || url.substring(0, 1).contains("\t")) {
            do {
                url = url.replaceFirst("\\s*", "");
            } while (url.substring(0, 1).contains(" ") || url.substring(0, 1).contains("\t"));
        }
        return url;
    }

    /**
     * Copies every entry of src into dst and writes an empty string for each null value, so
     * {a=null, b=x} copies as {a=, b=x}. A null src copies nothing. Callers pass a fresh map, so
     * the config's own map is left unchanged.
     */
    private static void mapCopy(Map dst, Map src) {
        if (dst == null) {
            dst = new HashMap();
        }
        if (src == null) {
            return;
        }
        for (Object key : src.keySet())
            dst.put(key, src.get(key) != null ? src.get(key) : "");
    }

    /**
     * Starts a local file as a VOD_LOCAL stream. It sends only the config map, a seek of 0 when
     * not compatible, and ts info, with none of the remote keys, ip list or code rate.
     */
    private void playLocal(String url, boolean compatible) {
        YCLog.info(TAG, "startLocalPlay url:" + url + mDescription);
        // A start while already started is logged and ignored, so every start needs a stop or
        // replay before the next one.
        if (mIsStart.get()) {
            YCLog.error(TAG, "startPlay not match with stop play " + mDescription);
            return;
        }

        // A preload of the same url is adopted: its stream id replaces mStreamId, and the entry is
        // removed so release does not stop this stream again.
        if(mPreloadMap.containsKey(url)) {
            mStreamId = mPreloadMap.get(url);
            mPreloadMap.remove(url);
            YCLog.info(TAG, "startPlay use preload:" + url + mDescription);
        }
        YCLog.info(TAG, "streamType: " + streamType + " url: " + url);
        mUrl = url;

        // Created after the preload check because the data source is bound to whichever stream id
        // ends up current.
        mDataSource = new HYMDataSource(mStreamId);
        mMediaPlayer.setDataSource(mDataSource);
        mMediaPlayer.start();

        // A fresh map, so the keys added below do not land in the config's own map.
        Map configMap = new HashMap();

        if (mVodStreamConfig.getMap() != null) {
            mapCopy(configMap, mVodStreamConfig.getMap());
        }
        // A fresh start always begins at 0; replay passes compatible true to keep the seek time it
        // stored.
        if (compatible == false) {
            configMap.put(tagSeekTo, Long.toString(0));
        }

        // Sends the video configs to the stream id now current, which after a preload adoption is
        // not the one set in the constructor.
        if (0 != mStreamId) {
            setVideoStreamConfigs();
        }

        Vector<Integer> vector = new Vector<>();
        vector.clear();
        mMedia.requestMethod(new YCMediaRequest.YCStartStream(
                HYConstant.STREAM_MODE_TYPE.VOD_LOCAL.getType(),
                0,
                0,
                0,
                mUrl.getBytes(),
                0,
                null,
                configMap,
                mStreamId,
                0,
                0,
                0,
                0,
                vector,
                mVodStreamConfig.getTsInfo()));

        // Set only after the start request is issued; stopPlay and the getters test it.
        mIsStart.set(true);
    }

    /**
     * Starts a network url as a stream of streamType with the full remote key set: preload info,
     * external and UI start times, live VOD mode and domain, and video source and line ids. It
     * also sends the default code rate, ip list and game id.
     */
    private void playRemote(String url, boolean compatible) {
        YCLog.info(TAG, "startPlay url:" + url + mDescription);
        if (mIsStart.get()) {
            YCLog.error(TAG, "startPlay not match with stopPlay" + mDescription);
            return;
        }

        // Preload adoption works the same way as in playLocal.
        if(mPreloadMap.containsKey(url)) {
            mStreamId = mPreloadMap.get(url);
            mPreloadMap.remove(url);
            YCLog.info(TAG, "startPlay use preload:" + url + mDescription);
        }

        // Per-stream network configs: key 1501 carries the force-IPv6 flag and 4103 the free-data
        // flag, each as 1 or 0. Skipped while no stream id is allocated.
        if (0 != mStreamId) {
            Map<Integer, Integer> vodConfig = new HashMap<>();
            vodConfig.put(1501, mVodStreamConfig.isForceIpv6() ? 1 : 0);
            vodConfig.put(4103, mVodStreamConfig.getIsFreeData() ? 1 : 0);
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(appId, vodConfig, mStreamId));

            setVideoStreamConfigs();
        }

        mUrl = url;

        mDataSource = new HYMDataSource(mStreamId);
        mMediaPlayer.setDataSource(mDataSource);
        mMediaPlayer.start();

        Map configMap = new HashMap();

        if (mVodStreamConfig.getMap() != null) {
            mapCopy(configMap, mVodStreamConfig.getMap());
        }

        // A pending business begin time is sent once with this start and then cleared, so only the
        // first play after it was set reports it.
        if (mBussinessBeginTime != 0) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetOnBusinessBegin(true, mBussinessBeginTime, mStreamId));
            mBussinessBeginTime = 0;
        }
        // In live VOD mode the configured seek position always wins; otherwise a fresh start seeks
        // to 0 and replay keeps its stored time. For example, replay(url, 5000) stores "5000" and
        // arrives here with compatible true outside live mode, so "5000" is sent, while start(url)
        // would send "0".
        if (mVodStreamConfig.getLiveVodMode()) {
            configMap.put(tagSeekTo, Long.toString(mVodStreamConfig.getSeekPosition()));
        } else if (compatible == false) {
            configMap.put(tagSeekTo, Long.toString(0));
        }

        // Preload info goes with every remote start, not only with preloads.
        configMap.put(tagPreloadInfo, mVodStreamConfig.getPreloadStr());

        //外部传入的开始时间
        configMap.put(tagExteranlStartTime, Long.toString(mVodStreamConfig.getStartTime()));
        //发起播放时的系统时间
        configMap.put(tagUIStartTime, Long.toString(Calendar.getInstance().getTimeInMillis()));
        //开播点播模式
        configMap.put(tagLiveVodMode, mVodStreamConfig.getLiveVodMode() ? "1" : "0");
        //开播点播调度域名
        configMap.put(tagLiveVodDomain, mVodStreamConfig.getLiveVodDomain());
        configMap.put(tagVideoSourceId, Long.toString(mVodStreamConfig.getVideoSourceId()));
        configMap.put(tagLineId, Long.toString(mVodStreamConfig.getLineId()));


        Vector<Integer> vector = new Vector<>();
        vector.clear();
        mMedia.requestMethod(new YCMediaRequest.YCStartStream(
                streamType,
                0,
                0,
                0,
                mUrl.getBytes(),
                mVodStreamConfig.getDefaultCodeRate(),
                mVodStreamConfig.getIpList(),
                configMap,
                mStreamId,
                0,
                mVodStreamConfig.getGameId(),
                0,
                0,
                vector,
                mVodStreamConfig.getTsInfo()));
        mIsStart.set(true);
    }

    /**
     * Sends a stop for each backup stream and removes it through the iterator, so the log that
     * follows always reports zero remaining.
     */
    private void removeAndStopAllBackupStream() {
    for (Iterator<Long> iterator = mBackupStreamIds.iterator(); iterator.hasNext();) {
      long backupStreamId = iterator.next();
      mMedia.requestMethod(new YCMediaRequest.YCStopStream(backupStreamId));
      iterator.remove();
    }
    YCLog.info(TAG, "removeAllBackupStream target stream " + mStreamId + " has " + mBackupStreamIds.size() + " backupstreams");
  }

    /**
     * Builds per-stream video configs from the init param and sends them for the current
     * mStreamId. Keys 3000 and 3001 carry the decoder flags, 128 carries VR render mode as 1 or 0,
     * and 129 carries the VR style only in VR mode with a style set.
     */
    private void setVideoStreamConfigs() {
        Map<Integer, Integer> configs = new HashMap<>();
        configs.put(3000, mInitParam.enableHardwareDecoder ? 1 : 0);
        configs.put(3001, mInitParam.enableHevcHardwareDecoder ? 1 : 0);
        configs.put(128, mInitParam.renderMode.isVrRenderMode() ? 1 : 0);
        if (mInitParam.renderMode.isVrRenderMode() && mInitParam.vrStyle !=null) {
            configs.put(129, mInitParam.vrStyle.getValue());
        }
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(appId, configs, mStreamId));
    }

    /**
     * Stops the main stream, every backup stream and the media player, and resets per-play state;
     * does nothing while not started. The mute flag is stored for the next audioStreamStart to
     * apply: stop() passes false and replay passes the current value.
     */
    private void stopPlay(boolean mute) {
        YCLog.info(TAG, "stopPlay url:" + mUrl + " state:" + mIsStart + " mute:" + mute + mDescription);
        if (!mIsStart.get()) {
            return;
        }

        // Cleared first; while it is false, the getters return their idle values.
        mIsStart.set(false);
        mIsRenderStarted = false;
        mMuteAudioStream = mute;
        mUid = 0;

        mMedia.requestMethod(new YCMediaRequest.YCStopStream(mStreamId));

        removeAndStopAllBackupStream();
      mMediaPlayer.stop();
    }

    @Override
    protected void onHandleMessage(Message msg) {
        switch (msg.what) {
            case 700: {
                YCMessage.VodStateChange stateChange = (YCMessage.VodStateChange) msg.obj;
                if (mStreamId == stateChange.streamId) {
                    HYConstant.VodPlayState state = HYConstant.VodPlayState.valueOf(stateChange.state);
                    // Playing is held back while video rendering is enabled and no frame has
                    // rendered yet: the callback is queued in mCleanup and runs when onRenderStart
                    // flushes it. Any other state, or Playing after the first frame, is reported
                    // at once.
                    if (state.equals(HYConstant.VodPlayState.Playing) && mIsRenderStarted == false && mPlayerConfig.isEnableVideoRender() == true) {
                        YCLog.info(TAG, "onVodPlayerStateChange playing wait for renderingStart  listener:" + mVodPlayerEventHandler + mDescription);
                        mCleanup.push("PlayingState", new Runnable() {
                            @Override
                            public void run() {
                                mVodPlayerEventHandler.onStateChanged(HYConstant.VodPlayState.Playing);
                            }
                        });
                    } else {
                        YCLog.info(TAG, "onVodPlayerStateChange what:" + msg.what + " state:" + state + " listener:" + mVodPlayerEventHandler + mDescription);
                        mVodPlayerEventHandler.onStateChanged(state);
                    }
                }
            }
            break;

            // Buffer, total time, play time, cache time and cache ROM time events are forwarded
            // unchanged to the matching callback.
            case 701: {
                YCMessage.VodBufferChange bufferChange = (YCMessage.VodBufferChange) msg.obj;
                if (mStreamId == bufferChange.streamId) {
                    mVodPlayerEventHandler.onBufferingChanged(bufferChange.percent);
                }
            }
            break;

            case 702: {
                YCMessage.VodTotalTime totalTime = (YCMessage.VodTotalTime) msg.obj;
                if (mStreamId == totalTime.streamId) {
                    mVodPlayerEventHandler.onPlaybackTotalTime(totalTime.totalTime);
                }
            }
            break;

            case 703: {
                YCMessage.VodPlayTimeChange playTimeChange = (YCMessage.VodPlayTimeChange) msg.obj;
                if (mStreamId == playTimeChange.streamId) {
                    mVodPlayerEventHandler.onPlaybackTimeChanged(playTimeChange.playedTime);
                }
            }
            break;

            case 704: {
                YCMessage.VodCacheTimeChange cacheTimeChange = (YCMessage.VodCacheTimeChange) msg.obj;
                if (mStreamId == cacheTimeChange.streamId) {
                    mVodPlayerEventHandler.onCacheTimeChanged(cacheTimeChange.cacheTime);
                }
            }
            break;

            case 710: {
                YCMessage.VodCacheRomTime cacheRomTime = (YCMessage.VodCacheRomTime) msg.obj;
                if (mStreamId == cacheRomTime.streamId) {
                    mVodPlayerEventHandler.onCacheRomTime(cacheRomTime.time);
                }
            }
            break;

            case 705: {
                YCMessage.VodVideoSize videoSize = (YCMessage.VodVideoSize) msg.obj;
                if (mStreamId == videoSize.streamId) {
                    YCLog.info(TAG, "onVodPlayerVideoSize what:" + msg.what + " w:" + videoSize.width + " h:" + videoSize.height + mDescription);
                    mVodPlayerEventHandler.onVideoSizeChanged(videoSize.width, videoSize.height);
                }
            }
            break;

            case 709: {
                YCMessage.VodVideoRotateAngle videoRotateAngle = (YCMessage.VodVideoRotateAngle) msg.obj;
                if (mStreamId == videoRotateAngle.streamId) {
                    YCLog.info(TAG, "onVodPlayerVideoRotateAngle what:" + msg.what + " angle:" + videoRotateAngle.angle + mDescription);
                    mVodPlayerEventHandler.onVideoRotateAngle(videoRotateAngle.angle);
                }

                // The rotation is also applied to the media player itself, not only reported.
                if (null != mMediaPlayer && mStreamId == videoRotateAngle.streamId) {
                    mMediaPlayer.setRotate(0, 0, videoRotateAngle.angle);
                }
            }
            break;

            case 708: {
                YCMessage.VodError error = (YCMessage.VodError) msg.obj;
                if (mStreamId == error.streamId) {
                    // The numeric error code is mapped to VodErrorCode, and the engine status code
                    // is passed on unchanged.
                    HYConstant.VodErrorCode errCode = HYConstant.VodErrorCode.valueOf(error.errorCode);
                    YCLog.info(TAG, "onVodPlayerError what:" + msg.what + " code:" + errCode + " status:" + error.statusCode + mDescription);
                    mVodPlayerEventHandler.onVodError(errCode, error.statusCode);
                }
            }
            break;

            case 711: {
                YCMessage.VodPlayNeedUpdateM3U8Url m3U8Url = (YCMessage.VodPlayNeedUpdateM3U8Url) msg.obj;
                YCLog.info(TAG, "onVodPlayerNeedUpdateM3U8Url stream id:" + m3U8Url.streamId + "player streamId:" + mStreamId + "duration:" + m3U8Url.duration);
                if (mStreamId == m3U8Url.streamId) {
                    //时长为0时全量更新，否则追加更新
                    mVodPlayerEventHandler.onNeedUpdateM3u8(0 == m3U8Url.duration ? HYConstant.VodLiveM3u8UpdateDuration.VODLIVE_UPDATE_FULL : HYConstant.VodLiveM3u8UpdateDuration.VODLIVE_UPDATE_APPEND);
                }
            }
            break;

            case 712: {
                YCMessage.VodPlayerDecodedVideoData videoData = (YCMessage.VodPlayerDecodedVideoData) msg.obj;
                if (mStreamId == videoData.streamId) {
                    HYConstant.HYDecodedVideoData decodeData = new HYConstant.HYDecodedVideoData(videoData.width, videoData.height, videoData.arraySize, videoData.strides, videoData.offsets, videoData.data, -1, videoData.pts, null);
                    mVodPlayerEventHandler.onDecodedVideoData(decodeData);
                }
            }
            break;

            case 713: {
                YCMessage.VodPlayerDecodedAudioData audioData = (YCMessage.VodPlayerDecodedAudioData) msg.obj;
                if (mStreamId == audioData.streamId) {
                    mVodPlayerEventHandler.onDecodedAudioData(audioData.sampleRate, audioData.channels, audioData.bitPerSamples, audioData.data);
                }
            }
            break;

            case 714: {
                YCMessage.HYVodPlayerFilelistInfo info = (YCMessage.HYVodPlayerFilelistInfo) msg.obj;
                if (mStreamId == info.streamId) {
                    mVodPlayerEventHandler.vodPlayerFilelistInfo(info.notifys);
                }
            }
            break;

            case 715: {
                YCMessage.HYVodPlayerSeekComplete seekComplete = (YCMessage.HYVodPlayerSeekComplete) msg.obj;
                if (mStreamId == seekComplete.streamId) {
                    YCLog.info(TAG, "onVodPlayerSeekComplete isComplete:" + seekComplete.isComplete + " seekToTime:" + seekComplete.seekToTime + " listener:" + mVodPlayerEventHandler + mDescription);
                    mVodPlayerEventHandler.vodPlayerSeekComplete(seekComplete.isComplete, seekComplete.seekToTime);
                }
            }
            break;

            case 716: {
                YCMessage.VodLiveDomainChange liveDomainChange = (YCMessage.VodLiveDomainChange) msg.obj;
                YCLog.info(TAG, "onVodPlayerVodLiveDomainChange stream id:" + liveDomainChange.streamId + "player streamId:" + mStreamId + "seektime:" + liveDomainChange.seektime);
                if (mStreamId == liveDomainChange.streamId) {
                    mVodPlayerEventHandler.onVodLiveDomainChange(liveDomainChange.seektime);
                }
            }
            break;

            case 1110: {
                YCMessage.VodSwitchComplete switchComplete = (YCMessage.VodSwitchComplete) msg.obj;
                if (mStreamId == switchComplete.mainStreamId) {
                    YCLog.info(TAG, "onVodSwitchComplete. mainStreamId: " + switchComplete.mainStreamId + " backupStreamId: " + switchComplete.backupStreamId + " isSuccess: " + switchComplete.isSuccess);
                    // On success the old main stream becomes a backup that stopPlay will stop, and
                    // the new stream becomes current with a fresh data source; from then on only
                    // messages with the new id pass the checks. On failure the current stream
                    // stays and only the callback fires.
                    if (switchComplete.isSuccess) {
                      addBackupStreamId(switchComplete.mainStreamId);
                      this.mStreamId = switchComplete.backupStreamId;
                      this.mDataSource =  new HYMDataSource(mStreamId);
                      mMediaPlayer.setDataSource(mDataSource);
                    }
                    mVodPlayerEventHandler.onVodSwitchComplete(switchComplete.isSuccess);
                }
            }
            break;

            // Switching state, switchable types and the current code rate are forwarded only for
            // the current stream.
            case 1100: {
                YCMessage.SwitchingState state = (YCMessage.SwitchingState)msg.obj;
                if (mStreamId == state.streamId) {
                    mVodPlayerEventHandler.onSwitchingState(HYConstant.SwitchingState.valueOf(state.state));
                }
            } break;

            case 1101: {
                YCMessage.SwitchingTypes types = (YCMessage.SwitchingTypes)msg.obj;
                if (mStreamId == types.streamId) {
                    mVodPlayerEventHandler.onCanSwitchingTypes(types.types);
                }
            }break;

            case 1102: {
                YCMessage.PlayCodeRateType codeRateType = (YCMessage.PlayCodeRateType)msg.obj;
                if (mStreamId == codeRateType.streamId) {
                    mVodPlayerEventHandler.onNowPlayCodeRateType(codeRateType.codeRate, codeRateType.name);
                }
            }break;

            case 123:
                YCMessage.VideoViewerStatInfo stat = (YCMessage.VideoViewerStatInfo) msg.obj;
                if (mStreamId == stat.streamID) {
                    long value = 0;
                    int type = 0;
                    // Only one statistic is reported per message, chosen in the order 541, 1035,
                    // 1036, so a map holding both 1035 and 1036 reports 1035. If none is present,
                    // type and value stay 0.
                    if (stat.statMap.containsKey(541)) {
                        value = stat.statMap.get(541).intValue();
                        type = 541;
                    } else if (stat.statMap.containsKey(1035)) {
                        value = stat.statMap.get(1035).intValue();
                        type = 1035;
                    } else if (stat.statMap.containsKey(1036)) {
                        value = stat.statMap.get(1036).intValue();
                        type = 1036;
                    }

                    HYConstant.VodStatisticsKey statisticsType = HYConstant.VodStatisticsKey.valueOf(type);
                    // The payload carries the chosen value plus the uid, bit rate and time
                    // interval from the same message.
                    HashMap<String, Long> datas = new HashMap<>();
                    datas.put("value", value);
                    datas.put("uid", stat.uid);
                    datas.put("mBitRate", Long.valueOf(stat.mBitRate));
                    datas.put("timeInterval", Long.valueOf(stat.timeInterval));

                    mVodPlayerEventHandler.onStatistic(statisticsType, datas);
                }
                break;

            case 1105: {
                YCMessage.PlayRenderInfo renderInfo = (YCMessage.PlayRenderInfo) msg.obj;
                if (mStreamId == renderInfo.streamId) {
                    YCLog.info(TAG, "onPlayRenderInfo :" + renderInfo.renderCount);
                    mVodPlayerEventHandler.onPlayRenderInfo(renderInfo.renderCount);
                }
            }
            break;

            case 1106: {
                YCMessage.VODPlayerFirstRenderTime firstRenderTime = (YCMessage.VODPlayerFirstRenderTime) msg.obj;
                if (mStreamId == firstRenderTime.streamId) {
                    YCLog.info(TAG, "onPlayerFirstRenderTime :" + firstRenderTime.renderTime);
                    mVodPlayerEventHandler.onPlayerFirstRenderTime(firstRenderTime.renderTime);
                }
            }
            break;

            case 1108: {
                YCMessage.PlayPreloadInfo preloadInfo = (YCMessage.PlayPreloadInfo) msg.obj;
                if (mStreamId == preloadInfo.streamId) {
                    YCLog.info(TAG, "onPreloadInfo :" + preloadInfo.info);
                    mVodPlayerEventHandler.onPreloadInfo(preloadInfo.info);
                }
            }
            break;

            case 1107: {
                YCMessage.VODPlayerInfo playerInfo = (YCMessage.VODPlayerInfo) msg.obj;
                // The played time and ts details are logged and then passed on together as exit
                // info.
                if (mStreamId == playerInfo.streamId) {
                    YCLog.info(TAG, String.format(Locale.ENGLISH, "onVodPlayerInfo. playedTime=%d, tsUrl=%s, tsIndex=%d, tsLength=%d, tsOffset=%d, firstTsPts=%d, startTime=%d",
                        playerInfo.playedTime, playerInfo.vodPlayerTsInfo.tsUrl, playerInfo.vodPlayerTsInfo.tsIndex,
                        playerInfo.vodPlayerTsInfo.tsLength, playerInfo.vodPlayerTsInfo.tsOffset, playerInfo.vodPlayerTsInfo.firstTsPts,
                        playerInfo.vodPlayerTsInfo.tsStartTime
                    ));
                    mVodPlayerEventHandler.onPlayerExitInfo(playerInfo.playedTime, playerInfo.vodPlayerTsInfo);
                }
            }
            break;
        }
    }

    /**
     * Throws on every call, since this player handles only VOD urls.
     */
    @Override
    public int start(String url, HYConstant.LINK_MIC_TYPE mixstreamLayout, String userParams) {
        throw new UnsupportedOperationException("HYVODPlayer not support play HY private stream");
    }

    /**
     * Normal start: the seek is forced to 0 except for a remote url in live VOD mode. Returns 0
     * even when the start is ignored.
     */
    @Override
    public int start(String url) {
        handlePlay(url, false);
        return 0;
    }

    /**
     * Plays a file list as VOD_FILE_LIST, sending fileId under vodSeekTo; it adopts a matching
     * preload like the other start paths.
     */
    @Override
    public void playFilelist(String url, long fileId) {
        YCLog.info(TAG, "startFilelist url:" + url + mDescription);
        if (mIsStart.get()) {
            YCLog.error(TAG, "startPlay not match with stop play " + mDescription);
            return;
        }

        if(mPreloadMap.containsKey(url)) {
            mStreamId = mPreloadMap.get(url);
            mPreloadMap.remove(url);
            YCLog.info(TAG, "startPlay use preload:" + url + mDescription);
        }

        YCLog.info(TAG, "streamType: " + streamType + " url: " + url);
        mUrl = url;

        mDataSource = new HYMDataSource(mStreamId);
        mMediaPlayer.setDataSource(mDataSource);
        mMediaPlayer.start();

        // Unlike playLocal and playRemote, entries go into the map returned by getMap rather than
        // a copy; a new map is used only when the config has none.
        Map configMap = mVodStreamConfig.getMap();
        if (configMap == null) {
            configMap = new HashMap();
        }
        configMap.put(tagSeekTo, Long.toString(fileId));

        Vector<Integer> vector = new Vector<>();
        vector.clear();
        mMedia.requestMethod(new YCMediaRequest.YCStartStream(
                HYConstant.STREAM_MODE_TYPE.VOD_FILE_LIST.getType(),
                0,
                0,
                0,
                mUrl.getBytes(),
                0,
                null,
                configMap,
                mStreamId,
                0,
                0,
                0,
                0,
                vector,
                mVodStreamConfig.getTsInfo()));

        mIsStart.set(true);

    }

    /**
     * Plays a file list at a file index and a time within it as VOD_FILE_LIST_EX. It does not
     * consult mPreloadMap and always uses the current mStreamId.
     */
    @Override
    public void playFilelistEX(String url, int fileIndex, long fileTime) {
        YCLog.info(TAG, "startFilelist url:" + url + mDescription);
        if (mIsStart.get()) {
            YCLog.error(TAG, "startPlay not match with stop play " + mDescription);
            return;
        }

        mUrl = url;

        mDataSource = new HYMDataSource(mStreamId);
        mMediaPlayer.setDataSource(mDataSource);
        mMediaPlayer.start();

        Map configMap = mVodStreamConfig.getMap();
        if (configMap == null) {
            configMap = new HashMap();
        }
        //带文件号的文件列表要采用指定文件号的模式播放
        configMap.put(tagFileIndex, Integer.toString(fileIndex));
        configMap.put(tagSeekTo, Long.toString(fileTime));

        Vector<Integer> vector = new Vector<>();
        vector.clear();
        mMedia.requestMethod(new YCMediaRequest.YCStartStream(HYConstant.STREAM_MODE_TYPE.VOD_FILE_LIST_EX.getType(), 0, 0, 0, mUrl.getBytes(), 0, null, configMap, mStreamId, 0, 0, 0, 0, vector, mVodStreamConfig.getTsInfo()));

        mIsStart.set(true);
    }

    /**
     * Stops playback with the stored mute state cleared.
     */
    @Override
    public void stop() {
        stopPlay(false);
    }

    /**
     * Pause and resume send the same request with the pause flag set or cleared, whether or not
     * playback is running.
     */
    @Override
    public void pause() {
        YCLog.info(TAG, "pause url:" + mUrl + " state:" + mIsStart + mDescription);

        mMedia.requestMethod(new YCMediaRequest.YCPauseStream(mStreamId, true, mUrl.getBytes()));
    }

    @Override
    public void resume() {
        YCLog.info(TAG, "resume url:" + mUrl + " state:" + mIsStart + mDescription);

        mMedia.requestMethod(new YCMediaRequest.YCPauseStream(mStreamId, false, mUrl.getBytes()));
    }

    /**
     * Restarts playback at time: a running play is stopped first with its mute state kept, the
     * seek time is stored in the config map, and handlePlay runs with compatible true so that time
     * survives. For a network url, playRemote sends the stream configs set here again.
     */
    @Override
    public void replay(String url, long time) {
        YCLog.info(TAG, "rePlay url:" + url + " playback time: " + time + " state:" + mIsStart + mDescription);
        if (mIsStart.get()) {
            YCLog.error(TAG, "rePlay not match with stopPlay" + mDescription);
            stopPlay(mMuteAudioStream);
        }
        if (0 != mStreamId) {
            Map<Integer, Integer> vodConfig = new HashMap<>();
            vodConfig.put(1501, mVodStreamConfig.isForceIpv6() ? 1 : 0);
            vodConfig.put(4103, mVodStreamConfig.getIsFreeData() ? 1 : 0);
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(appId, vodConfig, mStreamId));

            setVideoStreamConfigs();
        }

        Map configMap = mVodStreamConfig.getMap();
        if (configMap == null) {
            configMap = new HashMap();
        }
        configMap.put(tagSeekTo, Long.toString(time));

        // Stored back so that the copy made by playRemote or playLocal sees the seek time.
        mVodStreamConfig.setMap(configMap);
        handlePlay(url, true);
    }

    /**
     * After the base release, stops every preloaded stream still waiting, releases the stream
     * manager and clears the preload map.
     */
    @Override
    public void release() {
        super.release();

        for (Map.Entry<String, Long> entry : mPreloadMap.entrySet()) {
            if(entry.getValue() != null) {
                mMedia.requestMethod(new YCMediaRequest.YCStopStream(entry.getValue()));
            }
        }
        mStreamManager.release();
        mPreloadMap.clear();
    }

    /**
     * Sends a new url for the current stream, with the domain under the LiveVodDomain key.
     */
    @Override
    public void updateLiveVodUrl(String videoUrl, String domain) {
        YCLog.info(TAG, "updateLiveVodUrl URL" + videoUrl + "mStreamId:" + mStreamId + "domain:" + domain);
        HashMap<String, String> updateMap = new HashMap<>();
        updateMap.put(tagLiveVodDomain, domain);
        mMedia.requestMethod(new YCMediaRequest.YCVodUpdateUrl(mStreamId, videoUrl.getBytes(), updateMap));
    }

    /**
     * Sent to the current stream without a start check; the result comes back as message 715.
     */
    @Override
    public void seekTo(long time) {
        YCLog.info(TAG, "seekTo:" + time + " url:" + mUrl + " state:" + mIsStart + mDescription);
        mMedia.requestMethod(new YCMediaRequest.YCVodSeek(mStreamId, time, mUrl.getBytes()));
    }

    /**
     * After the base call, the level is also sent for the current stream id.
     */
    @Override
    public void setAudioLevel(final int level, final boolean bSetAudioLevelValue) {
        super.setAudioLevel(level, bSetAudioLevelValue);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetAudioLevel(mStreamId, level, bSetAudioLevelValue));
    }

    @Override
    public void setLoopPlay(boolean loop) {
        YCLog.info(TAG, "setLoopPlay bLoop:" + loop + mDescription);

        mMedia.requestMethod(new YCMediaRequest.YCVodSetLoopPlay(mStreamId, loop, mUrl.getBytes()));
    }

    @Override
    public void setTrickPlaySpeed(int speed) {
        YCLog.info(TAG, "setTrickPlaySpeed speed:" + speed + " state:" + mIsStart + mDescription);

        mMedia.requestMethod(new YCMediaRequest.YCVodSetTrickPlaySpeed(mStreamId, speed, mUrl.getBytes()));
    }

    /**
     * Not among the overridden methods; setStreamConfig also calls it, and mUrl may still be empty
     * at that point.
     */
    public void setMaxCacheRomTime(int timeInMs) {
        YCLog.info(TAG, "setMaxCacheRomTime timeInMs:" + timeInMs + mDescription);

        mMedia.requestMethod(new YCMediaRequest.YCVodSetMaxCacheTime(mStreamId, timeInMs, mUrl.getBytes()));
    }

    @Override
    public void resetHttpDnsIps(List<String> ips) {
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCResetHttpDnsIps(mStreamId, mUrl.getBytes(), ips));
    }

    /**
     * Normalizes the url as startPreload does, so a url with leading blanks still finds its entry;
     * an unknown url is ignored.
     */
    @Override
    public void stopPreload(String url) {
        url = handlePlayURL(url);
        YCLog.info(TAG, "stopPreload url:" + url + mDescription);
        if(mPreloadMap.containsKey(url) == true) {
            long streamId = mPreloadMap.get(url);
            mMedia.requestMethod(new YCMediaRequest.YCStopStream(streamId));
            mPreloadMap.remove(url);
        }
    }

    /**
     * Allocates a separate stream and starts loading url ahead of play, recording it in
     * mPreloadMap so the next play of the same url adopts it. A url that is already playing or
     * already preloaded is skipped.
     */
    @Override
    public void startPreload(String url, HYVodStreamConfig streamConfig) {
        url = handlePlayURL(url);
        boolean isOnline = Utils.checkIsNetworkUrl(url);

        YCLog.info(TAG, "preload url:" + url + mDescription);

        if(mUrl.equals(url)) {
            YCLog.info(TAG, "preload player already start" + mDescription);
            return;
        }

        if(mPreloadMap.containsKey(url)) {
            YCLog.info(TAG, "preload player already preload" + mDescription);
            return;
        }

        Map preloadMap = new HashMap();
        if(streamConfig.getMap() != null) {
            mapCopy(preloadMap, streamConfig.getMap());
        }

        // Each accepted preload gets its own new stream id.
        long streamID = mMedia.getStreamID(streamType, 0, 0, null);

        if (isOnline == true) {
            // Network configs are set for the preload stream only while nothing is playing.
            if (mIsStart.get() == false) {
                Map<Integer, Integer> vodConfig = new HashMap<>();
                vodConfig.put(1501, streamConfig.isForceIpv6() ? 1 : 0);
                vodConfig.put(4103, streamConfig.getIsFreeData() ? 1 : 0);
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetStreamConfigs(appId, vodConfig, streamID));

                setVideoStreamConfigs();
            }

            // No UI start time is added here; playRemote adds it when the preload is adopted.
            preloadMap.put(tagPreloadInfo, streamConfig.getPreloadStr());

            //外部传入的开始时间
            preloadMap.put(tagExteranlStartTime, Long.toString(streamConfig.getStartTime()));
            //开播点播模式
            preloadMap.put(tagLiveVodMode, streamConfig.getLiveVodMode() ? "1" : "0");
            //开播点播调度域名
            preloadMap.put(tagLiveVodDomain, streamConfig.getLiveVodDomain());
            preloadMap.put(tagVideoSourceId, Long.toString(streamConfig.getVideoSourceId()));
            preloadMap.put(tagLineId, Long.toString(streamConfig.getLineId()));
        } else if (mIsStart.get() == false) {
            setVideoStreamConfigs();
        }

        // Registered before the request so that a play of the same url can adopt it.
        mPreloadMap.put(url, streamID);

        mMedia.requestMethod(new YCMediaRequest.YCVodPreload(streamType,
                url.getBytes(),
                streamConfig.getDefaultCodeRate(),
                streamConfig.getIpList(),
                preloadMap,
                streamID,
                streamConfig.getTsInfo()));
    }

    /**
     * A null handler is rejected with ClassCastException, and a handler of another type fails at
     * the cast itself. The base class receives the same handler.
     */
    @Override
    public void setPlayerEventHandler(IHYPlayerEventHandler handler) {
        mVodPlayerEventHandler = (IHYVodPlayerEventHandler) handler;
        if (mVodPlayerEventHandler == null) {
            throw new ClassCastException("handler");
        }
        super.setPlayerEventHandler(handler);
    }

    /**
     * Must be called before any start path, since they all read mVodStreamConfig. A null config is
     * rejected.
     */
    @Override
    public void setStreamConfig(HYStreamConfig config) {

        HYVodStreamConfig vodConfig = (HYVodStreamConfig) config;
        if (vodConfig == null) {
            throw new IllegalArgumentException("streamConfig is not a object of type HYLiveStreamConfig");
        }

        if (null != vodConfig.getMap()) {
            // The log switch is written as 1 or 0 into the config's own map, so every later copy
            // of that map carries it.
            vodConfig.getMap().put(tagEnableLog, vodConfig.isEnableVODLogOutput() == true ? "1" : "0");
        }

        Map<Integer, Integer> vodConfigs = new HashMap<>();
        // Key 2000 sets the minimum cache time as a global config, not per stream.
        vodConfigs.put(2000, vodConfig.minCacheTimeInMs);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(appId, vodConfigs));

        // A value of -1 means no maximum is set, so no request is sent.
        if (mMediaPlayer != null && vodConfig.getMaxCacheTimeInMs() != -1) {
            setMaxCacheRomTime(vodConfig.getMaxCacheTimeInMs());
        }

        // The same object is kept twice: as the base stream config and typed for VOD use.
        mStreamConfig = config;
        mVodStreamConfig = vodConfig;
        YCLog.info(TAG, "setConfig: " + mStreamConfig + " streamId:" + mStreamId + " " + mDescription);
    }

    /**
     * Returns null when not started, when the engine has no channel session, or when the session
     * has no info for mStreamId.
     */
    @Override
    public HyVodPlayerInfo getPlayerInfo() {
        if (!mIsStart.get()) {
            YCLog.info(TAG, "getPlayerInfo url:" + mUrl + " state:" + mIsStart + mDescription);
            return null;
        }

        ChannelSession session = mMedia.getChannelSession();
        if (session == null) {
            YCLog.error(TAG, "getPlayerInfo error, channel session is null. url=" + mUrl + ", state=" + mIsStart + mDescription);
            return null;
        }

        HyVodPlayerInfo info = session.vodGetVodPlayerInfo(mStreamId);
        if (info == null) {
            YCLog.error(TAG, "getPlayerInfo error. url=" + mUrl + ", state=" + mIsStart + mDescription);
            return null;
        }

        return info;
    }

    /**
     * Returns 0 while stopped. Otherwise the value is read from the request object right after
     * requestMethod returns, so the engine is expected to fill it in during that call.
     */
    @Override
    public long getPlaybackTime() {
        if (!mIsStart.get()) {
            YCLog.error(TAG, "getPlaybackTime url:" + mUrl + " state:" + mIsStart + mDescription);
            return 0;
        }
        YCMediaRequest.YCVodGetParams requestParams = new YCMediaRequest.YCVodGetParams(mStreamId, YCMediaRequest.YCVodGetParams.ParamsType.E_VOD_GET_PLAYED_TIME, mUrl.getBytes());
        mMedia.requestMethod(requestParams);
        return requestParams.getParam();
    }

    /**
     * Follows the same pattern as getPlaybackTime, for the total duration.
     */
    @Override
    public long getTotalTime() {
        if (!mIsStart.get()) {
            YCLog.error(TAG, "getTotalTime url:" + mUrl + " state:" + mIsStart + mDescription);
            return 0;
        }

        YCMediaRequest.YCVodGetParams requestParams = new YCMediaRequest.YCVodGetParams(mStreamId, YCMediaRequest.YCVodGetParams.ParamsType.E_VOD_GET_TOTAL_TIME, mUrl.getBytes());
        mMedia.requestMethod(requestParams);
        return requestParams.getParam();
    }

    /**
     * Reports Stop while not started without asking the engine; otherwise the engine's numeric
     * state is narrowed to int and mapped to VodPlayState.
     */
    @Override
    public HYConstant.VodPlayState getPlayState() {
        if (!mIsStart.get()) {
            YCLog.info(TAG, "getPlayState url:" + mUrl + " state:" + mIsStart + mDescription);
            return HYConstant.VodPlayState.Stop;
        }
        YCMediaRequest.YCVodGetParams requestParams = new YCMediaRequest.YCVodGetParams(mStreamId, YCMediaRequest.YCVodGetParams.ParamsType.E_VOD_GET_PLAYER_STATE, mUrl.getBytes());
        mMedia.requestMethod(requestParams);
        return HYConstant.VodPlayState.valueOf((int) requestParams.getParam());
    }

    /**
     * Queried without a start check, using the current stream id and url.
     */
    @Override
    public long getPlayCodeRate() {
        YCLog.info(TAG, "mStreamId:" + mStreamId + " url:" + mUrl + "getPlayCodeRate");
        YCMediaRequest.YCGetPlayCodeRate requestParams = new YCMediaRequest.YCGetPlayCodeRate(mStreamId, mUrl.getBytes());
        mMedia.requestMethod(requestParams);
        return requestParams.getCodeRate();
    }

    @Override
    public void setPlayCodeRate(Long codeRate) {
        YCLog.info(TAG, "mStreamId:" + mStreamId + " url:" + mUrl + "setPlayCodeRate:" + codeRate);
        mMedia.requestMethod(new YCMediaRequest.YCSetPlayCodeRate(mStreamId, mUrl.getBytes(), codeRate));
    }

    /**
     * Asks the engine to move playback to videoUrl on a newly allocated stream, using streamConfig
     * or, if it is null, the current config. Returns 0 when no stream exists and 1 once the
     * request is sent; the outcome arrives later as message 1110, which swaps mStreamId on
     * success.
     */
    @Override
    public long switchStream(String videoUrl, HYVodStreamConfig streamConfig) {
        if (0L == mStreamId) {
            YCLog.info(TAG, "switchStream failed by mStreamId is zero");
            return 0L;
        }

        YCLog.info(TAG, "switchStream url: " + videoUrl + " streamId:" + mStreamId + mDescription);

        Map configMap = new HashMap();

        HYVodStreamConfig config = streamConfig == null ? mVodStreamConfig : streamConfig;
        if (config.getMap() != null) {
            mapCopy(configMap, config.getMap());
        }

        // Unlike playRemote, no seek entry is added outside live VOD mode.
        if (config.getLiveVodMode()) {
            configMap.put(tagSeekTo, Long.toString(config.getSeekPosition()));
        }

        configMap.put(tagPreloadInfo, config.getPreloadStr());

        //外部传入的开始时间
        configMap.put(tagExteranlStartTime, Long.toString(config.getStartTime()));
        //发起播放时的系统时间
        configMap.put(tagUIStartTime, Long.toString(Calendar.getInstance().getTimeInMillis()));
        //开播点播模式
        configMap.put(tagLiveVodMode, config.getLiveVodMode() ? "1" : "0");
        //开播点播调度域名
        configMap.put(tagLiveVodDomain, config.getLiveVodDomain());
        configMap.put(tagVideoSourceId, Long.toString(config.getVideoSourceId()));
        configMap.put(tagLineId, Long.toString(config.getLineId()));

        // New stream id for the switch target; the current stream stays as mStreamId until message
        // 1110 reports success.
        long NtotStreamId = mMedia.getStreamID(streamType, 0, 0, null);
        mMedia.requestMethod(new YCMediaRequest.YCSwitchVodStream(NtotStreamId, mStreamId, 0,
                config.getDefaultCodeRate(), videoUrl,
                config.getIpList(), configMap, 0));
        return 1;
    }

    /**
     * Seeks to the export's begin timestamp, then hands the export to the media player. Returns
     * true even when no media player exists.
     */
    @Override
    public boolean exportMedia(HYVODExportConfig config, HYVODExportListener exportListener) {
        YCLog.info(TAG, "exportMedia " + config + mDescription);
        seekTo(config.beginTimestamp);
        if (null != mMediaPlayer) {
            mMediaPlayer.exportMedia(config, exportListener);
        }

        return true;
    }

    /**
     * Ignored when there is no media player.
     */
    @Override
    public void stopExport(boolean save) {
        if (null != mMediaPlayer) {
            mMediaPlayer.stopExport(save);
        }
    }
}
