/*
 * Publishes a live audio and video stream by turning API calls into request objects for the shared
 * HYMedia engine, and by turning the engine's numbered messages back into callbacks on an
 * IHYRtcEventHandler. A config must be set before startPublish. startPublish generates the stream
 * id, commits the per-stream settings and sends the start request. Audio and video sending then
 * begins through the mute calls, or when the engine reports the stream ready with a handler
 * attached. Engine messages and camera events are handled on a private HandlerThread and filtered
 * mostly by stream id, while view changes are posted to the main looper. stopPublish and release
 * undo this work, and resetting the stream id to zero stops messages for the old stream from
 * matching.
 */
package com.dallevex.sdk.newapi.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.dallevex.sdk.api.HYCameraStatusListener;
import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYDrawUtil;
import com.dallevex.sdk.api.HYPublishConfigParam;
import com.dallevex.sdk.live.AudioFilePlayer;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.YCMediaRequest;
import com.dallevex.sdk.live.YCMessage;
import com.dallevex.sdk.live.streamManage.streamManagementClient;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.YCVideoPreview;
import com.dallevex.sdk.newapi.Rtc.HYCameraPreViewLayout;
import com.dallevex.sdk.newapi.Rtc.HYPublisher;
import com.dallevex.sdk.newapi.Rtc.HYPublisherConfig;
import com.dallevex.sdk.newapi.Rtc.IHYRtcEventHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One instance owns one handler thread, one current stream id and at most one background-music
 * player at a time.
 */
public class HYPublisherImp extends HYPublisher {
    private static final String TAG = "HYPublisherImp";
    /**
     * What codes that the camera listener sends to mMsgHandler. They share handle()'s switch with
     * the engine's message codes, so they must stay clear of every engine value that switch
     * handles; none of those is between 1 and 4.
     */
    private static class CameraOperation {
        private static final int CAMERA_PREVIEW_CREATED = 1;
        private static final int CAMERA_PREVIEW_STOP = 2;
        private static final int CAMERA_PREVIEW_SUCCESS = 3;
        private static final int CAMERA_OPEN_FAILED = 4;
    }

    /**
     * Android views may only be changed on the UI thread, so handle() posts its preview add and
     * remove steps through this main-looper handler.
     */
    private Handler mMsgMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Started in init and quit in release; mMsgHandler runs on its looper, so handle() never runs
     * on the UI thread.
     */
    private HandlerThread mHandleThread;
    /**
     * Registered with HYMedia in init and removed in release. Engine messages and the camera codes
     * both reach handle() through it.
     */
    private Handler mMsgHandler;

    /**
     * 1 when the config asks for the front camera (see commitConfig), 0 otherwise. switchCamera
     * toggles it, and startCameraPreview passes it to YCStartCamera.
     */
    private int mCameraType    = 1;
    private HYCameraPreViewLayout   mCameraPreViewLayout = null;
    /**
     * Set by startPublish and cleared by stopPublish. It is atomic because handle() also reads it
     * on the handler thread, and the start methods refuse to run while it is false.
     */
    private AtomicBoolean      mIsLogin            = new AtomicBoolean(false);
    /**
     * Tick count taken at startPublish. Link-error reports for stream 0 are held back until 1000 *
     * 15 ticks have passed since this stamp.
     */
    private long               mLoginStamp         = 0;
    /**
     * Packed IPv4 address from the last "connected" link message for this stream, reset to 0 on
     * disconnect; getPublishIpStr formats it.
     */
    private int                mPublishIp          = 0;
    /**
     * Follows the state of the latest link message (101 or 201) for the current stream; release
     * also clears it.
     */
    private boolean            mIsLinkConnect      = false;
    /**
     * Both publishing flags guard the start methods against double starts, and they gate every
     * push and statistics method.
     */
    private boolean            mIsVideoPublishing  = false;
    private boolean            mIsAudioPublishing  = false;
    private boolean            mIsAudioSaving      = false;
    private boolean            mIsPreviewing       = false;
    /**
     * True while the mic is being published or saved locally. Capture-volume messages (212) reach
     * the handler only while it is set.
     */
    private boolean            mIsMicOpened        = false;
    /**
     * Set by playBGM before the player is opened and cleared only by stopBGM. release checks it to
     * decide whether to call stopBGM.
     */
    private boolean            mIsBGMPlaying       = false;
    private boolean            mIsScreenCaputure   = false;
    /**
     * Copied from the config in startPublish and startPublishVideo; startPublish picks the UDP or
     * URL-based request from it.
     */
    private HYConstant.PUBLISH_PROTOCOL publishType     = HYConstant.PUBLISH_PROTOCOL.UNKNOWN_PUBLISH;
    /**
     * Read once from HYMedia in init; every config request is scoped by it.
     */
    private int                mAppId               = 0;
    private long               mSid                 = 0;
    /**
     * Zero means no stream. startPublish and startSaveLocalAudio generate it, every stream-scoped
     * request carries it, handle() compares incoming ids against it, and stopPublish resets it.
     */
    private long               mStreamId            = 0;
    /**
     * Null until setConfig runs, or until startSaveLocalAudio installs a default. Most methods
     * read it without a null check, so it must be set first.
     */
    private HYPublisherConfig  mConfig              = null;
    private AudioFilePlayer            mAudioFilePlayer = null;
    private AudioFilePlayer.PlayerEndNotify mPlayerEndNotify = null;
    /**
     * May be null at any time. Each callback site checks it, so messages that arrive without a
     * handler are dropped after logging.
     */
    private IHYRtcEventHandler mRtcEventHandler = null;
    /**
     * Log suffix built in init from the identity hash. The first log line in init runs before it
     * is built, so that line shows an empty suffix.
     */
    private String             mDescription         = "";
    /**
     * The stream name, seq id, ext param and system name are stored by startPublish and sent as
     * bytes in the start request.
     */
    private String             mStreamName          = "";
    private long               mSeqId               = 0;
    private String             mExtParam            = "";
    private String             mAppSysName          = "";
    /**
     * These two are only tested for null, in handleRtmpReconnection.
     */
    private streamManagementClient mStreamManagementClient = null;
    private HYPublishConfigParam publishConfigParam = null;

    private int                mActualBandWidth = 0;
    private boolean            mSetBwFlag  = true;
    /**
     * Bitrate and frame rate chosen by the last findBestConfig call. They are reported through
     * onClarityConfigChange and become the "last" values for the next adjustment.
     */
    private int                mDstVideoBitrate  = 0;
    private int                mDstVideoFrameRate  = 0;
    /**
     * Captured on the first adjustment after a reset. mInitVideoCodeRate later decides between the
     * max and the min fps when the table lookup fails.
     */
    private int                mInitVideoFps  = 0;
    private int                mInitVideoCodeRate  = 0;
    /**
     * Row of fpsBitrate selected on the first adjustment. It keeps its earlier value (0 at start)
     * when no row's first entry matches.
     */
    private int                mModelNum  = 0;
    /**
     * Counts how often the chosen frame rate differed from the previous one. It is sent with
     * YCGetAutoStaticsData and reset by stopPublishVideo.
     */
    private int                mautoFpsSwitchCnt  = 0;
    /**
     * While true, the next adjustment re-reads fps and bitrate from the config. setConfig and
     * stopPublishVideo set it; it is cleared only once the initial values pass the range check.
     */
    private boolean            mInitCfgFlag = true;

    /**
     * Refreshed from the config on each adjustment. findBestConfig uses them to pick its rounding
     * step, and onClarityConfigChange reports them.
     */
    private int                mDstVideoWidth  = 0;
    private int                mDstVideoHeight  = 0;


    public class St_TsInfo {
        public int id = 0;
        public int ts = 0;
    }

    /**
     * Both start at 100. The mic value is restored by setMicMute(false), and the BGM value is
     * reapplied by setBGMMute(false); setBGMVolume stores it even while no player exists.
     */
    private AtomicInteger      mMicVolume          = new AtomicInteger(100);
    private AtomicInteger      mBGMVolume          = new AtomicInteger(100);
    // 分辨率
    
    private int resolution[][] = {
        {1920,1080}
    };
    // 码率
    private int fpsBitrate[][][] = {
        {{24,4000},{23,2900},{22,2700},{21,2500},{20,2300},{19,2100},{18,1800},{17,1500},{16,1200},{15,1000}},
        {{24,3000},{23,2500},{22,2200},{21,2000},{20,1800},{19,1700},{18,1500},{17,1300},{16,1100},{15,1000}},
        {{24,2400},{23,2100},{22,2000},{21,1900},{20,1800},{19,1600},{18,1400},{17,1200},{16,1000},{15,800}},
        {{24,2000},{23,1900},{22,1700},{21,1500},{20,1400},{19,1300},{18,1200},{17,1100},{16,1000},{15,800}},
        {{24,1400},{23,1250},{22,1150},{21,1000},{20,900},{19,800},{18,700},{17,650},{16,550},{15,500}},
        {{24,750},{23,700},{22,650},{21,600},{20,550},{19,500},{18,400},{17,300},{16,250},{15,200}}
    };

    /**
     * init starts a thread and registers a handler with the engine, so each instance must be
     * released to unregister it and quit the thread.
     */
    public HYPublisherImp() {
        init();
    }

    /**
     * Turns a bitrate notice into a suggested encoder config for encoded-video publishing. The
     * first call after a reset reads fps and bitrate from the config, checks them against the
     * configured bounds, and picks the fpsBitrate row whose first pair equals them. Later calls
     * take the previous result as their starting point. In every case findBestConfig writes the
     * result to mDstVideoBitrate and mDstVideoFrameRate.
     */
    private void adjustEncCfgByBitRate(int dstBitrate) {
        // 获取上次的帧率 码率
        int lastFps = 0;
        // findBestConfig uses lastFps to confirm that the selected row applies; lastVideoBitrate
        // is only logged.
        int lastVideoBitrate = 0;

        int maxFps = mConfig.getMaxVideoFPS();
        int minFps = mConfig.getMinVideoFPS();
        int maxBitrate = mConfig.getMaxCodeRate();
        int minBitrate = mConfig.getMinCodeRate();

        // Read on every call, so a config swapped in by setConfig changes the rounding step in
        // findBestConfig at once.
        mDstVideoWidth = mConfig.getVideoWidth();
        mDstVideoHeight = mConfig.getVideoHight();

        // True on the first notice after setConfig or stopPublishVideo.
        if (mInitCfgFlag) {
            // 开播时候，初始化
            lastFps = mConfig.getVideoFPS();
            mInitVideoFps = lastFps;

            lastVideoBitrate = mConfig.getCurCodeRate();
            mInitVideoCodeRate = lastVideoBitrate;

            /*初始帧率和码率需在配置的最大最小值之间*/
            if ((mInitVideoFps > maxFps) || (mInitVideoFps < minFps) 
                || (mInitVideoCodeRate > maxBitrate) || (mInitVideoCodeRate < minBitrate)) {
                // Example: a config fps of 30 with max 24 ends here. mInitCfgFlag stays true, so
                // the next notice checks again, and mDstVideoBitrate and mDstVideoFrameRate keep
                // their old values, which the caller still reports.
                YCLog.info(TAG, "InitCfg mismatch auotfps strategy, mInitVideoFps:" + mInitVideoFps + " mInitVideoCodeRate:" + mInitVideoCodeRate
                + " srcMaxFps:" + maxFps + " srcMinFps:" + minFps + " srcMaxCodeRate:" + maxBitrate + " srcMinCodeRate:" + minBitrate);
                return;
            }

            // Only each row's first pair, which is 24 fps, is compared. Fps 24 with 2400 selects
            // row 2. Fps 24 with 2500 matches no row and leaves mModelNum unchanged, so
            // findBestConfig will fall back to the configured max or min fps.
            for (int j = 0; j < fpsBitrate.length; j++) {
                if ((mInitVideoFps == fpsBitrate[j][0][0]) && (mInitVideoCodeRate == fpsBitrate[j][0][1]))
                    mModelNum = j;
            }
            
            // Cleared only after a config passes the range check, so later notices feed back their
            // own results.
            mInitCfgFlag = false;
            
            YCLog.info(TAG, "Initcfg fps: " + lastFps + " VideoBitrate: " + lastVideoBitrate + " mModelNum:" + mModelNum
                + " srcMaxFps:" + maxFps + " srcMinFps:" + minFps + " srcMaxCodeRate:" + maxBitrate + " srcMinCodeRate:" + minBitrate);
        } else {
            // Both values are 0 if no earlier call has set them; in that case findBestConfig finds
            // no row containing fps 0 and uses its fallback.
            lastFps = mDstVideoFrameRate;
            lastVideoBitrate = mDstVideoBitrate;
        }

        // 根据码率，计算帧率
        findBestConfig(dstBitrate, lastFps, lastVideoBitrate);
    }

    /**
     * Pushes the engine-wide settings, scoped by app id, as an integer-keyed map. It runs from
     * setConfig whether or not a stream exists.
     */
    private void commitConfig() {
        Map<Integer, Integer> settings = new HashMap<>();
        settings.put(102, mConfig.getVideoWidth());
        settings.put(103, mConfig.getVideoHight());
        settings.put(105, mConfig.getCurCodeRate());
        settings.put(104, mConfig.getVideoFPS());
        // 1 when hardware or HEVC encoding is on, and 0 only when both are off. For example, HEVC
        // on with hardware off gives 1.
        settings.put(122, !mConfig.isEncodeHard() && !mConfig.isEncodeHevc() ? 0 : 1);
        settings.put(127, mConfig.isEncodeHevc() ? 1 : 0);
        settings.put(107, mConfig.isFrontCamera() ? 1 : 0);
        settings.put(121, mConfig.getPresetType());
        settings.put(11, mConfig.getMinCodeRate());
        settings.put(14, mConfig.getCurCodeRate());
        settings.put(12, mConfig.getMaxCodeRate());
        // Keys 12 and 13 both carry the max code rate.
        settings.put(13, mConfig.getMaxCodeRate());
        settings.put(101, mConfig.getVideoRecordQualityLevel());
        settings.put(201, mConfig.getAudioRecordQualityLevel());
        settings.put(300, mConfig.getAudioMode());
        // 1 for every protocol except UDP, UNKNOWN_PUBLISH included.
        settings.put(336, mConfig.getType() != HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH ? 1 : 0);
        settings.put(1215, mConfig.getReportNodeType());
        settings.put(1216, mConfig.getmContronNetAppId());
        settings.put(1217, mConfig.getmNodeType());
        settings.put(15, mConfig.isUploadControl() ? 1 : 0);
        settings.put(50, mConfig.getAudioCodeRate());
        settings.put(60, mConfig.useMultiLink() ? 1 : 0);
        settings.put(61, mConfig.isFrameSeqContinuity() ? 1 : 0);
        settings.put(62, mConfig.isUseWeakNet() ? 1 : 0);
        settings.put(1213, mConfig.isEncodedCallback() ? 1 : 0);
        // Keys 1213 and 1214 both carry the encoded-callback flag.
        settings.put(1214, mConfig.isEncodedCallback() ? 1 : 0);
        // Inverted: forward-to-CDN true is sent as 0.
        settings.put(499, mConfig.isForwardCDN() ? 0 : 1);
        settings.put(4000, mConfig.getVideoSource().getValue());

        // Re-derived from the config here, so setConfig undoes any toggle made by switchCamera
        // before the next startCameraPreview.
        mCameraType = mConfig.isFrontCamera() ? 1 : 0;

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, settings));
    }

    /**
     * Sends the same values per stream, plus the audio source under 4050. It does nothing without
     * a stream id, so a setConfig before startPublish commits only globally, and startPublish
     * calls this again once the id exists.
     */
    private void commitStreamConfig() {
        if (mStreamId == 0) {
            YCLog.info(TAG, "commitStreamConfig streamId == 0 ");
            return;
        }

        Map<Integer, Integer> settings = new HashMap<>();
        settings.put(102, mConfig.getVideoWidth());
        settings.put(103, mConfig.getVideoHight());
        settings.put(105, mConfig.getCurCodeRate());
        settings.put(104, mConfig.getVideoFPS());
        settings.put(122, !mConfig.isEncodeHard() && !mConfig.isEncodeHevc() ? 0 : 1);
        settings.put(127, mConfig.isEncodeHevc() ? 1 : 0);
        settings.put(107, mConfig.isFrontCamera() ? 1 : 0);
        settings.put(121, mConfig.getPresetType());
        settings.put(11, mConfig.getMinCodeRate());
        settings.put(14, mConfig.getCurCodeRate());
        settings.put(12, mConfig.getMaxCodeRate());
        settings.put(13, mConfig.getMaxCodeRate());
        settings.put(101, mConfig.getVideoRecordQualityLevel());
        settings.put(201, mConfig.getAudioRecordQualityLevel());
        settings.put(300, mConfig.getAudioMode());
        settings.put(15, mConfig.isUploadControl() ? 1 : 0);
        settings.put(50, mConfig.getAudioCodeRate());
        settings.put(60, mConfig.useMultiLink() ? 1 : 0);
        settings.put(61, mConfig.isFrameSeqContinuity() ? 1 : 0);
        settings.put(62, mConfig.isUseWeakNet() ? 1 : 0);
        settings.put(1213, mConfig.isEncodedCallback() ? 1 : 0);
        settings.put(1214, mConfig.isEncodedCallback() ? 1 : 0);
        settings.put(499, mConfig.isForwardCDN() ? 0 : 1);
        settings.put(336, mConfig.getType() != HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH ? 1 : 0);
        settings.put(4000, mConfig.getVideoSource().getValue());

        settings.put(1215, mConfig.getReportNodeType());
        settings.put(1216, mConfig.getmContronNetAppId());
        settings.put(1217, mConfig.getmNodeType());
        settings.put(4050, mConfig.getAudioSource().getValue());

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetPublisherConfigs(mAppId, mStreamId, settings));
    }

    /**
     * Picks a frame rate for a target bitrate in three steps. It confirms lastFps lies in row
     * mModelNum, clamps the bitrate to the configured bounds, then finds the row band holding the
     * rounded bitrate. Each row holds ten {fps, bitrate} pairs with both falling from 24 fps to 15
     * fps. When the row check fails, the configured max or min fps is used instead.
     */
    private void findBestConfig(int dstBitrate, int lastFps, int lastVideoBitrate) {
        // The step is 50 for 544x960 or 960x544 and 100 otherwise. Example: 1475 rounds down to
        // 1450 with step 50 and to 1400 with step 100.
        int bitateInterval = 100;
        
        if ((mDstVideoWidth == 544) && (mDstVideoHeight == 960) || (mDstVideoWidth == 960) && (mDstVideoHeight == 544))
        {
            bitateInterval = 50;
        }

        // 按步长取整后的目标码率, 用于匹配帧率
        int roundedBitrate = dstBitrate / bitateInterval * bitateInterval;

        /* 首先根据mModelNum获取指定分组, 并确认上次的帧率在该分组中
        */
        int j = 0;
        // Only row mModelNum can end the loop early, and only when lastFps is one of its fps
        // values (15 to 24). Otherwise j runs to fpsBitrate.length, which is the "not found"
        // marker used below.
        for (j = 0 ; j < fpsBitrate.length ; j++) {
            boolean findLastFps = false;

            if (j == mModelNum) {
                for (int m = 0 ; m < fpsBitrate[j].length ; m++) {
                    if (lastFps == fpsBitrate[j][m][0]) {
                        findLastFps = true;
                    }
                }

                if (findLastFps == true) {
                    break;
                }
            }
        }

        /*如果传入的比特率在maxCodeRate和minCodeRate之间,就依传入的比特率设置,
        *如果比特率大于maxCodeRate取最大值,如果比特率小于minCodeRate,就取最小值
        */
        int maxCodeRate = mConfig.getMaxCodeRate();
        int minCodeRate = mConfig.getMinCodeRate();
        // The clamp uses the unrounded input. Example: with min 500 and max 2400, an input of 3000
        // gives 2400 and 300 gives 500. The frame rate below is chosen from the rounded, unclamped
        // value.
        if (dstBitrate >= maxCodeRate) {
            mDstVideoBitrate = maxCodeRate;
        } else if (dstBitrate <= minCodeRate) {
            mDstVideoBitrate = minCodeRate;
        } else {
            mDstVideoBitrate = dstBitrate;
        }

        /*在分组中找不到上次的帧率，就设置为默认值*/
        if (j == fpsBitrate.length) {
            // Fallback when the row check failed: a clamped bitrate at or above the initial code
            // rate takes the configured max fps, otherwise the min fps.
            if (mDstVideoBitrate >= mInitVideoCodeRate) {
                mDstVideoFrameRate = mConfig.getMaxVideoFPS();
            } else {
                mDstVideoFrameRate = mConfig.getMinVideoFPS();
            }

            YCLog.info(TAG, "FindBestConfig fail, set Default config mDstVideoBitrate:" + mDstVideoBitrate + " mDstVideoFrameRate:" + mDstVideoFrameRate);

            if (lastFps != mDstVideoFrameRate) {
                mautoFpsSwitchCnt = mautoFpsSwitchCnt + 1;
            }
            return;
        }
        
        /*根据min和max bitrate的值算出fps值*/
        int maxBitrateByModel = fpsBitrate[j][0][1];
        int minBitrateByModel = fpsBitrate[j][fpsBitrate[j].length - 1][1];

        // Scans adjacent pairs, and each branch can only set the same answer. In row 0, rounded
        // 2600 lies in (2500, 2700] and gives 22 fps. Exactly 2700 also gives 22, since each entry
        // maps to its own fps. 4500 gives 24, and 1000 or less gives 15.
        for (int m = 0 ; m < fpsBitrate[j].length - 1; m++) {
            if (roundedBitrate > maxBitrateByModel) {
                mDstVideoFrameRate = fpsBitrate[j][0][0];
            } else if (roundedBitrate <= minBitrateByModel) {
                mDstVideoFrameRate = fpsBitrate[j][fpsBitrate[j].length - 1][0];
            } else if ((roundedBitrate <= fpsBitrate[j][m][1]) && (roundedBitrate > fpsBitrate[j][m + 1][1])) {
                mDstVideoFrameRate = fpsBitrate[j][m][0];
            }
        }

        // Counted each time the chosen rate differs from the starting rate, whether through the
        // table or the fallback.
        if ( lastFps != mDstVideoFrameRate) {
            mautoFpsSwitchCnt = mautoFpsSwitchCnt + 1;
        }

        YCLog.info(TAG, "findBestConfig lastFps: " + lastFps + " lastVideoBitrate: " + lastVideoBitrate 
            + " dstBitrate: " + dstBitrate + " mDstVideoBitrate: " + mDstVideoBitrate + " mDstVideoFrameRate: " + mDstVideoFrameRate
            + " maxBitrateByModel: " + maxBitrateByModel + " minBitrateByModel: " + minBitrateByModel);
    }
    
    /**
     * Reached from message 218 for the current stream. It returns early when the client or the
     * push param is unset; otherwise it logs and changes no state.
     */
    private synchronized void handleRtmpReconnection() {
        if (mStreamManagementClient == null || publishConfigParam == null) {
            YCLog.info(TAG, "handleRtmpReconnection mStreamManagementClient or publishConfigParam is null, streamId: " + mStreamId);
            return;
        }

        YCLog.info(TAG, "handleRtmpReconnection");
    }

    /**
     * Must run once per instance, before any message can arrive. It starts the thread before
     * building the handler, because the handler needs that thread's looper.
     */
    private void init() {
        YCLog.info(TAG, "HYPublisherImp init" + mDescription);

        mHandleThread = new HandlerThread(TAG);
        mHandleThread.start();

        // Each engine or camera message is passed to handle() on the handler thread.
        mMsgHandler = new Handler(mHandleThread.getLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                YCLog.info(TAG, "devuser test recv msg " + msg.what);
                handle(msg);
            }
        };

        // The app id is read once here and is not refreshed later.
        mAppId = HYMedia.getInstance().getAppId();

        mDescription = " HYPublisherImp@" + Integer.toHexString(hashCode());

        // From here on, engine messages are delivered to this instance until release removes the
        // handler.
        HYMedia.getInstance().addMsgHandler(mMsgHandler);
    }

    /**
     * Needs a login, no audio already publishing, and a nonzero stream id; any failed check only
     * logs. Synchronized with the other start and stop methods on this instance.
     */
    private synchronized void startPublishAudio() {
        if (!mIsLogin.get()) {
            YCLog.error(TAG, "startPublishAudio without login!!!");
            return;
        }

        if (mIsAudioPublishing) {
            YCLog.warn(TAG, "startPublishAudio is already running!!!");
            return;
        }

        if (mStreamId == 0) {
            YCLog.error(TAG, "startPublishAudio streamId:" + mStreamId);
            return;
        }

        YCLog.info(TAG, "[Stage]startPublishAudio isPublishing:" + mIsAudioPublishing + " appId: " + mAppId + " streamId:" + mStreamId + " audio source: " + mConfig.getAudioSource() +
        " audioChannel:" + mConfig.getAudioChannels() + " audioSample:" + mConfig.getAudioSample() + mDescription);

        // Mic audio is captured by the engine. PCM and encoded audio both use the encoded-live
        // request, with the caller supplying data through the push methods.
        if (mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC)) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartMicPublish(mStreamId));
            // Turning this on lets capture-volume messages (212) through to the handler.
            mIsMicOpened = true;
            mIsAudioPublishing = true;
        } else if (mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM) || mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_ENCODED)) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartEncodedAudioLive(mStreamId, mConfig.getAudioChannels(), mConfig.getAudioSample(), mConfig.getAudioRecordQualityLevel()));
            mIsMicOpened = false;
            mIsAudioPublishing = true;
        } else {
            // An unsupported source leaves mIsAudioPublishing false, so a later call tries again.
            YCLog.error(TAG, "startPublishAudio Error! does not support source type, appId: " + mAppId + " streamId:" + mStreamId + " audio source: " + mConfig.getAudioSource() + mDescription);
        }
    }

    /**
     * Has the same three checks as startPublishAudio. The request sent depends on the video
     * source: camera capture, raw YUV frames pushed by the caller, or already-encoded frames.
     */
    private synchronized void startPublishVideo() {
        if (!mIsLogin.get()) {
            YCLog.error(TAG, "startPublishVideo without login!!!");
            return;
        }

        if (mIsVideoPublishing) {
            YCLog.warn(TAG, "startPublishVideo is already running!!!");
            return;
        }

        if (mStreamId == 0) {
            YCLog.error(TAG, "startPublishVideo streamId:" + mStreamId);
            return;
        }

        // Stored so stopPublishVideo can log the protocol in use.
        publishType = mConfig.getType();
        YCLog.info(TAG, "[Stage]startPublishVideo protocol: " + publishType + " isVideoPublishing:" + mIsVideoPublishing + " source:" + mConfig.getVideoSource() + mDescription);

        if (mIsVideoPublishing) {
            return;
        }

        // For a source other than the three handled here, no request is sent and the flag stays
        // false.
        if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_CAMERA) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartCameraPublish(mStreamId));
            mIsVideoPublishing = true;
        } else if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_YUV) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartRawVideoPublish(mStreamId,
                    mConfig.getVideoWidth(),
                    mConfig.getVideoHight(),
                    mConfig.getVideoFPS(),
                    mConfig.getCurCodeRate(),
                    mConfig.isEncodeHard(),
                    mConfig.isEncodeHevc(),
                    mConfig.isTextureExt(),
                    mConfig.isEncoderLowDelayMode()));
            mIsVideoPublishing = true;
        } else if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_ENCODED) {
            // The flag sent as isEncHard is taken from isEncodeHevc; both pushEncodedVideoData
            // overloads map it the same way.
            int isEncHard = mConfig.isEncodeHevc() ? 1: 0;
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartEncodedVideoLive(mStreamId, mAppId, isEncHard, mConfig.getVideoWidth(), mConfig.getVideoHight(), mConfig.getVideoFPS(), mConfig.getCurCodeRate()));
            mIsVideoPublishing = true;
        }
    }

    /**
     * The flag is cleared before the stop request, so the push methods refuse data from this point
     * on.
     */
    private synchronized void stopPublishAudio() {
        YCLog.info(TAG, "[Stage]stopPublishAudio isPublishing:" + mIsAudioPublishing + " appId: " + mAppId + " streamId:" + mStreamId + mDescription);

        if (!mIsAudioPublishing) {
            return;
        }

        mIsAudioPublishing = false;

        // Only the mic path clears mIsMicOpened, since only the mic path set it.
        if (mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_MIC)) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopMicPublish(mStreamId));
            mIsMicOpened = false;
        } else if (mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM) || mConfig.getAudioSource().equals(HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_ENCODED)) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopEncodedAudioLive(mStreamId));
        } else {
            YCLog.info(TAG, "stopPublishAudio Error! does not support source type, appId: " + mAppId + "audio source: " + mConfig.getAudioSource() + mDescription);
        }
    }

    /**
     * Sends the stop request for the configured source. An unmatched source falls back to
     * YCStopPublishVideo, which carries no stream id.
     */
    private synchronized void stopPublishVideo() {
        YCLog.info(TAG, "[Stage]stopPublishVideo appId: " + mAppId + " publishType: " + publishType + " isPublishing:" + mIsVideoPublishing + mDescription);

        if (!mIsVideoPublishing) {
            return;
        }

        if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_CAMERA) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopCameraPublish(mStreamId));
        } else if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_YUV) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopRawVideoPublish(mStreamId));
        } else if (mConfig.getVideoSource() == HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_ENCODED) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopEncodedVideoLive(mStreamId, mAppId));
        } else {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopPublishVideo());
        }

        // Pairs with the per-frame HYDrawUtil init in pushTextureToSoftEncode.
        HYDrawUtil.getInstance().uninit();

        mIsVideoPublishing = false;
        // The next publish re-reads the initial fps and bitrate and starts counting frame-rate
        // switches from zero.
        mInitCfgFlag = true;
        mautoFpsSwitchCnt = 0;
    }

    @Override
    public void SetFeedBackToMicMode(HYConstant.HYAudioSourceType mode) {
        YCLog.info(TAG, "SetFeedBackToMicMode, appId: " + mAppId + " mode: " + mode + mDescription + " AudioFilePlayer: " + mAudioFilePlayer);

        if (mAudioFilePlayer == null) {
            YCLog.info(TAG, "SetFeedBackToMicMode, no BGM playing: " + mDescription);
            return;
        }

        mAudioFilePlayer.SetFeedBackToMicMode(mode.getValue());
    }

    @Override
    public void adjustLoopBackVolume(int volume) {
        Log.i(TAG, "adjustLoopBackVolume: " + volume );

        HYMedia.getInstance().SetVirtualLoopBackVolume(volume);
    }

    @Override
    public void adjustMicVolume(int volume) {
        Log.i(TAG, "adjustMicVolume: " + volume );

        mMicVolume.set(volume);
        HYMedia.getInstance().SetVirtualMicVolume(volume);
    }

    @Override
    public void adjustRenderVolume(int volume) {
        YCLog.info(TAG, "adjustRenderVolume:" + volume );

        HYMedia.getInstance().SetVirtualSpeakerVolume(volume);
    }

    @Override
    public int cloudStreamTaskModify(HYConstant.CloudStreamTaskModifyCommonReq req) {
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCCloudStreamTaskModifyCommon(req));
        return req.getVersion();
    }

    @Override
    public void enableDenoise(boolean enabled) {
        YCLog.info(TAG, "enableDenoise");

        HYMedia.getInstance().SetDenoise(enabled);
    }

    @Override
    public void enableEarBack(boolean enable) {
        HYMedia.getInstance().SetAudioEarBackStatus(enable, 40);
    }

    @Override
    public void enableNoiseSuppression(boolean enable) {
        HYMedia.getInstance().SetDenoise(enable);
    }

    @Override
    public void forceKeyFrame() {
        if (isVideoPublishing()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCForceKeyFrame(mStreamId));
        }
    }

    @Override
    public HYPublisherConfig getConfig() {
        return mConfig;
    }

    @Override
    public long getMusicCurrentPosition() {
        if (mAudioFilePlayer != null)
            return  mAudioFilePlayer.GetCurrentPlayTimeMS();
        else
            return 0;
    }

    @Override
    public long getMusicDuration() {
        YCLog.info(TAG, "getMusicDuration, appId: " + mAppId + " AudioFilePlayer: " + mAudioFilePlayer);

        if (mAudioFilePlayer != null)
            return mAudioFilePlayer.GetTotalPlayLengthMS();
        else
            return 0;
    }

    @Override
    public boolean getNoiseSuppressionStatus() {
        return HYMedia.getInstance().GetNoiseSuppressionStatus();
    }

    @Override
    public int getPublishIp() {
        return mPublishIp;
    }

    public String getPublishIpStr() {
        return (((mPublishIp)>>24)&0x000000FF) + "." + (((mPublishIp)>>16)&0x000000FF) + "." + (((mPublishIp)>>8)&0x000000FF) + "." + ((mPublishIp)&0x000000FF);
    }

    @Override
    public int getReceivedAudioCount() {
        if (mIsAudioPublishing) {
            return HYMedia.getInstance().getReceivedAudioCount(mStreamId);
        }

        return 0;
    }

    @Override
    public int getReceivedVideoCount() {
        if (isVideoPublishing()) {
            return HYMedia.getInstance().getReceivedVideoCount(mStreamId);
        }

        return 0;
    }

    @Override
    public int getRunningData(int code) {
        if (isVideoPublishing()) {
            return HYMedia.getInstance().getRunningData(mStreamId, code);
        }
        
        return 0;
    }

    @Override
    public long getStreamId() {
        return mStreamId;
    }

    @Override
    public boolean isAudioPublishing() {
        return mIsAudioPublishing;
    }

    @Override
    public boolean isConnected() {
        // Reflects the latest link message for this stream, not a live check.
        return mIsLinkConnect;
    }

    @Override
    public boolean isPreviewing() {
        return mIsPreviewing;
    }

    @Override
    public boolean isVideoPublishing() {
        return mIsVideoPublishing;
    }

    @Override
    public void joinGroup(String group) {
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCJoinGroup(mStreamId, group));
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        if (mute) {
            stopPublishAudio();
        } else {
            startPublishAudio();
        }
    }

    @Override
    public void muteLocalVideoStream(boolean mute) {
        if (mute) {
            stopPublishVideo();
        } else {
            startPublishVideo();
        }
    }

    @Override
    public void pauseBGM() {
        YCLog.info(TAG, "pauseBGM, appId: " + mAppId + " AudioFilePlayer: " + mAudioFilePlayer);

        if (mAudioFilePlayer != null)
            mAudioFilePlayer.Pause();
    }

    @Override
    public boolean playBGM(String url) {
        YCLog.info(TAG, "playBGM, appId: " + mAppId + "url: " + url);

        if (mAudioFilePlayer != null) {
            stopBGM();
        }

        // Set before the player is created, so release or stopBGM will clean up even if opening
        // fails below.
        mIsBGMPlaying = true;

        mAudioFilePlayer = new AudioFilePlayer();
        if (mAudioFilePlayer == null) {
            YCLog.info(TAG, "failed to create AudioFilePlayer: " + mAppId + "url: " + url);
            return false;
        }

        mAudioFilePlayer.SetFeedBackToMicMode(HYConstant.HYAudioSourceType.AudioSourceTypeMix.getValue());

        // Replaces any value set earlier through setAecType, every time music starts.
        HYMedia.getInstance().SetAecType(0);

        // The end callback only forwards to the handler; it does not clear mAudioFilePlayer or
        // mIsBGMPlaying.
        mPlayerEndNotify = new AudioFilePlayer.PlayerEndNotify() {
            @Override
            public void OnPlayerEnd() {
                YCLog.info(TAG, "onBGMPlayEnd");

                if (mRtcEventHandler != null)
                    mRtcEventHandler.onBGMPlayEnd();
            }
        };

        mAudioFilePlayer.SetPlayerEndHandle(mPlayerEndNotify);

        // On this path the player and mIsBGMPlaying stay set, so a later stopBGM or release still
        // destroys the player.
        if (!mAudioFilePlayer.Open(url)) {
            YCLog.info(TAG, "AudioFilePlayer failed to open url: " + mAppId + "url: " + url);
            return false;
        }

        mAudioFilePlayer.Play();

        return true;
    }

    @Override
    public boolean pushEncodedAudioData(byte[] data, int len, HYConstant.AUDIO_ENCODE_TYPE type, int pts) {
        if (mIsAudioPublishing) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushEncodedAudioData(mStreamId, data, len, type.getValue(), pts));
            return true;
        }
        return false;
    }

    @Override
    public boolean pushEncodedVideoData(byte[] data, int len, int pts, int dts, HYConstant.VIDEO_FRAME_TYPE type, Map<Integer, Integer> extParam) {
        if (isVideoPublishing()) {
            int isEncHard = mConfig.isEncodeHevc() ? 1 : 0;
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushEncodedVideoData(mStreamId, data, len, pts, dts, type.getValue(), isEncHard, extParam));
            return true;
        }
        return false;
    }

    @Override
    public boolean pushRawAudioData(byte[] data, long timestamp) {
        if (mIsAudioPublishing && mConfig.getAudioSource() == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushPcmAudioData(mStreamId, data, data.length, 1, (int)timestamp, 0, 10));
                return true;
        }
        return false;
    }

    @Override
    public boolean pushRawAudioData(byte[] data, int len, long timestamp) {
        if (mIsAudioPublishing && mConfig.getAudioSource() == HYConstant.PUBLISH_SOURCE.AUDIO_SOURCE_PCM) {
                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushPcmAudioData(mStreamId, data, len, 1, (int)timestamp, 0, 10));
                return true;
        }
        return false;
    }

    @Override
    public boolean pushRawAudioData20ms(byte[] data, long timestamp) {
        if (mIsAudioPublishing) {
            byte[] dataNew = new byte[data.length + 8];
            // Example: a sample value of 48000 (0x0000BB80) is written as 00 00 BB 80.
            dataNew[0] = (byte) (mConfig.getAudioSample()>>24&0xff);
            dataNew[1] = (byte) (mConfig.getAudioSample()>>16&0xff);
            dataNew[2] = (byte) (mConfig.getAudioSample()>>8&0xff);
            dataNew[3] = (byte) (mConfig.getAudioSample()&0xff);
            dataNew[4] = (byte) (mConfig.getAudioChannels()&0xff);
            dataNew[5] = (byte) (16&0xff);
            // Example: 1920 bytes are written as 07 80. Lengths above 65535 lose their high bits
            // in this field, while the full data is still copied.
            dataNew[6] = (byte) (data.length>>8&0xff);
            dataNew[7] = (byte) (data.length&0xff);
            System.arraycopy(data, 0, dataNew, 8, data.length);
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushPcmAudioData(mStreamId, dataNew, dataNew.length, 1, (int)timestamp, 0, 20));
            return true;
        }
        return false;
    }

    @Override
    public boolean pushRawVideoData(byte[] data, long timestamp, HYConstant.VIDEO_COLOR_FORMAT format) {
        if (isVideoPublishing() && mConfig.isEncodeSoft()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushRawVideoData(mStreamId, data, (int)timestamp, format.getValue(), null));
            return true;
        }
        YCLog.error(TAG, "pushRawVideoData not support encodeType:" + mConfig.getEncodeType());
        return false;
    }

    @Override
    public boolean pushRawVideoDataEx(byte[] data, long timestamp, HYConstant.VIDEO_COLOR_FORMAT format, byte[] ext) {
        if (isVideoPublishing() && mConfig.isEncodeSoft()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushRawVideoData(mStreamId, data, (int)timestamp, format.getValue(), ext));
            return true;
        }
        YCLog.error(TAG, "pushRawVideoDataEx not support encodeType:" + mConfig.getEncodeType());
        return false;
    }

    @Override
    public boolean pushTextureToSoftEncode(int textureId, int textureType, int textureWidth, int textureHeight, long timestampNs, float[] matrix, byte[] extData) {
        if (isVideoPublishing() && mConfig.isEncodeSoft()) {
                boolean isSuccess = HYDrawUtil.getInstance().init(mConfig.isTextureExt());
                if (isSuccess) {
                    byte[] rgbaData = HYDrawUtil.getInstance().drainData(textureId, mConfig.getVideoWidth(), mConfig.getVideoHight(), textureType, textureWidth, textureHeight, matrix);
                    if (rgbaData != null) {
                        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushRGBAVideoData(mStreamId, rgbaData, timestampNs/1000/1000, HYConstant.VIDEO_COLOR_FORMAT.VIDEO_COLOR_FORMAT_RGBA.getValue(), mConfig.getVideoWidth(), mConfig.getVideoHight(), extData));
                    }
                }
            return true;
        }
        YCLog.error(TAG, "pushTextureToSoftEncode not support encodeType:" + mConfig.getEncodeType());
        return false;
    }

    @Override
    public boolean pushEncodedVideoData(byte[] data, int len, int pts, int dts, HYConstant.VIDEO_FRAME_TYPE type) {
        if (isVideoPublishing()) {
            int isEncHard = mConfig.isEncodeHevc() ? 1 : 0;
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushEncodedVideoData(mStreamId, data, len, pts, dts, type.getValue(), isEncHard, null));
            return true;
        }
        return false;
    }

    @Override
    public boolean pushVideoTexture(int textureId, int textureType, int textureWidth, int textureHeight, long timestampNs, float[] matrix) {
        if (isVideoPublishing() && mConfig.isEncodeHard()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushVideoTexture(mStreamId, textureId, textureType, textureWidth, textureHeight, timestampNs, matrix, null));
            return true;
        }
        YCLog.error(TAG, "pushVideoTexture not support encodeType:" + mConfig.getEncodeType());
        return false;
    }

    @Override
    public boolean pushVideoTextureEx(int textureId, int textureType, int textureWidth, int textureHeight, long timestampNs, float[] matrix, byte[] ext) {
        if (isVideoPublishing() && mConfig.isEncodeHard()) {
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCPushVideoTexture(mStreamId, textureId, textureType, textureWidth, textureHeight, timestampNs, matrix, ext));
            return true;
        }
        YCLog.error(TAG, "pushVideoTexture not support encodeType:" + mConfig.getEncodeType());
        return false;
    }

    @Override
    public void quitGroup() {
        // Uses whatever mStreamId holds at the time of the call.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCQuitGroup(mStreamId));
    }

    @Override
    public void reconnectOTGAudioDevice() {
        YCLog.info(TAG, "reconnectOTGAudioDevice");

        HYMedia.getInstance().ReconnectOTGAudioDevice();
    }

    @Override
    public void release() {
        YCLog.info(TAG, "release live publisher streamName: " + mStreamName + " " + mDescription);

        // Removed first, so engine messages no longer reach handle() during teardown.
        HYMedia.getInstance().removeMsgHandler(mMsgHandler);

        // stopPublish returns early when not logged in, so the flag checks below deal with
        // whatever is still running.
        stopPublish();

        // The listener is registered through the shared engine, so it is cleared here to stop
        // camera events from reaching this instance's handler.
        if (mCameraPreViewLayout != null || mIsPreviewing) {
            // The camera listener is cleared when a preview layout was set or a preview is running.
            HYMedia.getInstance().setCameraStatusListener(null);
        }

        if (mIsScreenCaputure) {
            stopCaptureScreen();
        }

        if (mIsVideoPublishing) {
            stopPublishVideo();
        }

        if (mIsPreviewing) {
            stopCameraPreview();
        }

        if (mIsAudioPublishing) {
            stopPublishAudio();
        }

        if (mIsAudioSaving) {
            stopSaveLocalAudio();
        }

        if (mIsBGMPlaying) {
            stopBGM();
        }

        mIsLinkConnect = false;
        mStreamName = "";

        // After quit, messages sent to mMsgHandler are no longer delivered, so the instance cannot
        // be used again.
        mHandleThread.quit();
    }

    @Override
    public void resetAudioEngine() {
        HYMedia.getInstance().resetAudioEngine();
    }

    @Override
    public void resumeBGM() {
        // Does nothing without a player. The log text reads "pauseBGM", so this call cannot be
        // told apart from pauseBGM in the logs.
        YCLog.info(TAG, "pauseBGM, appId: " + mAppId + " AudioFilePlayer: " + mAudioFilePlayer);

        if (mAudioFilePlayer != null)
            mAudioFilePlayer.Resume();
    }

    @Override
    public void setAecType(int type) {
        YCLog.info(TAG, "setAecType:" + type );

        HYMedia.getInstance().SetAecType(type);
    }

    @Override
    public void setAppPublishId(long appPublishId) {
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetAppPublishId(appPublishId));
    }

    @Override
    public void setBGMMute(boolean mute) {
        YCLog.info(TAG, "setBGMMute, appId: " + mAppId + " mute: " + mute + mDescription + " AudioFilePlayer: " + mAudioFilePlayer);

        if (mAudioFilePlayer == null) {
            YCLog.info(TAG, "setBGMMute, no BGM playing: " + mDescription);
            return;
        }

        if (mute) {
            mAudioFilePlayer.SetPlayerVolume(0);
        } else {
            mAudioFilePlayer.SetPlayerVolume(mBGMVolume.get());
        }
    }

    @Override
    public void setBGMVolume(int volume) {
        YCLog.info(TAG, "setBGMVolume, appId: " + mAppId + " volume: " + volume + mDescription + " AudioFilePlayer: " + mAudioFilePlayer);

        mBGMVolume.set(volume);

        if (mAudioFilePlayer == null) {
            YCLog.info(TAG, "setBGMVolume, no BGM playing: " + mDescription);
            return;
        }

        mAudioFilePlayer.SetPlayerVolume(volume);
    }

    @Override
    public void setConfig(HYPublisherConfig config) {
        mConfig = config;
        commitConfig();
        commitStreamConfig();

        mInitCfgFlag = true;
    }

    @Override
    public void setEarBackVolume(int volume) {
        HYMedia.getInstance().SetPlaybackVirtualVolume(volume);
    }

    @Override
    public void setExtraMetaData(Map<Byte, Integer> extraMetaData) {
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetExtraMetaData(extraMetaData));
    }

    /**
     * Only stored here. handleRtmpReconnection checks it for null.
     */
    public void setGetPushConfParam(int appId, String appPlainText, String appServerRealIp, long appUid, String appSmanager, int bitFlag, int appKeyType, int pushCedentialsType, int isOAuth2, String appMachineId) {
        publishConfigParam = new HYPublishConfigParam(appId, appPlainText, appServerRealIp, appUid, appSmanager, bitFlag, appKeyType, pushCedentialsType, isOAuth2, appMachineId);
    }

    @Override
    public void setMicMute(boolean mute) {
        YCLog.info(TAG, "setMicMute, appId: " + mAppId + " mute: " + mute + mDescription);

        // Unmuting restores mMicVolume, which starts at 100 and follows adjustMicVolume.
        if (mute) {
            HYMedia.getInstance().SetVirtualMicVolume(0);
        } else {
            HYMedia.getInstance().SetVirtualMicVolume(mMicVolume.get());
        }
    }

    @Override
    public void setRtcEventHandler(IHYRtcEventHandler hyEngineEventHandler) {
        YCLog.info(TAG, "setHYRtcEventHandler " + hyEngineEventHandler);

        mRtcEventHandler = hyEngineEventHandler;
    }

    /**
     * Uses the current mStreamId, so it applies to the stream started by the last startPublish.
     */
    public void setRtmpFlowControlPolicy(HYConstant.RtmpFlowControlPolicy policy) {
        YCLog.info(TAG, "setRtmpFlowControlPolicy ");

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCRtmpFlowControlPolicy(mStreamId, policy.getValue()));
    }

    @Override
    public void setSid(long sid) {
        mSid = sid;
    }

    public void setStreamManagementClient(streamManagementClient streamManagementClient) {
        mStreamManagementClient = streamManagementClient;
    }

    @Override
    public boolean setUnifiedRenderVolume(int volume, boolean bOpened) {
        YCLog.info(TAG, "setUnifiedRenderVolume:" + volume + " bOpened:" + bOpened);

        return HYMedia.getInstance().SetUnifiedVolume(volume, bOpened);
    }

    @Override
    public void setupLocalView(HYCameraPreViewLayout previewLayout) {
        mCameraPreViewLayout = previewLayout;
    }

    @Override
    public void startAudioLoopbackAndMicRemix(boolean oppositefacePlay) {
        YCLog.info(TAG, "startAudioLoopbackAndMicRemix");

        HYMedia.getInstance().startAudioLoopbackAndMicRemix(oppositefacePlay);
    }

    @Override
    public void startCameraPreview() {
        YCLog.info(TAG, "startCameraPreview appId: " + mAppId + " streamId: " + mStreamId + " streamName: " + mStreamName + " isPreviewing:" + mIsPreviewing + mDescription);

        if (mIsPreviewing) {
            return;
        }

        mIsPreviewing = true;


        // Replaces any listener already installed on the engine; each callback does little more
        // than send a CameraOperation code.
        HYMedia.getInstance().setCameraStatusListener(new HYCameraStatusListener() {
            @Override
            public void onOpenCameraFailed(HYCameraStatusListener.FailReason failReason, String s) {
                Log.d(TAG, "CameraStatus: onOpenCameraFailed reason:" + s);
                mMsgHandler.sendMessage(mMsgHandler.obtainMessage(CameraOperation.CAMERA_OPEN_FAILED));
            }

            @Override
            public void onPreviewCreated(YCVideoPreview yoPreview) {
                YCLog.info(TAG, "CameraStatus: onPreviewCreated");
                // Set here, before handle() adds the view to the layout, so the surface is drawn
                // above the window.
                if (yoPreview instanceof SurfaceView) {
                    ((SurfaceView) yoPreview).setZOrderOnTop(true);
                }
                mMsgHandler.sendMessage(mMsgHandler.obtainMessage(CameraOperation.CAMERA_PREVIEW_CREATED, yoPreview));
            }

            @Override
            public void onPreviewStartFailed() {
                // Only logs; mIsPreviewing stays true.
                YCLog.info(TAG, "CameraStatus: onPreviewStartFailed");
            }

            @Override
            public void onPreviewStartSuccess() {
                YCLog.info(TAG, "CameraStatus: onPreviewStartSuccess");
                // handle() has no case for this code, so it falls through to default.
                mMsgHandler.sendMessage(mMsgHandler.obtainMessage(CameraOperation.CAMERA_PREVIEW_SUCCESS));
            }

            @Override
            public void onPreviewStopped() {
                YCLog.info(TAG, "CameraStatus: onPreviewStopped");
                mMsgHandler.sendMessage(mMsgHandler.obtainMessage(CameraOperation.CAMERA_PREVIEW_STOP));
            }

            @Override
            public void onVideoRecordStarted() {
                Log.d(TAG, "CameraStatus: onVideoRecordStarted");
            }

            @Override
            public void onVideoRecordStopped() {
                Log.d(TAG, "CameraStatus: onVideoRecordStopped");
            }
        });

        // Opens the camera chosen by commitConfig or by the last switchCamera.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartCamera(mCameraType));
    }

    @Override
    public void startCaptureScreen() {
        mIsScreenCaputure = true;
    }

    @Override
    public void startPlaybackAudioRecord() {
        YCLog.info(TAG, "startPlaybackAudioRecord");

        HYMedia.getInstance().StartPlaybackAudioRecord();
    }

    /**
     * Dispatches engine and camera messages on the handler thread. Most cases forward to the
     * handler only when the message's stream id equals mStreamId. Cases 208, 212, 803, 219, 830
     * and 1252 do not filter by stream.
     */
    public void handle(final Message msg) {
        switch (msg.what) {
            case CameraOperation.CAMERA_PREVIEW_CREATED: {
                YCLog.info(TAG, "devuser test recv CAMERA_PREVIEW_CREATED, " + (mCameraPreViewLayout == null ? 0 : 1));

                // The cast view is added on the main thread. mCameraPreViewLayout is read only
                // when the runnable runs, not when the message arrives.
                final YCVideoPreview v = (YCVideoPreview)msg.obj;
                mMsgMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraPreViewLayout != null) {
                            View view = (View)v;
                            view.setVisibility(View.VISIBLE);
                            mCameraPreViewLayout.addView(view);
                            YCLog.info(TAG, "CAMERA_PREVIEW_CREATED streamId: " + mStreamId + " streamName: " + mStreamName);
                        }
                    }
                });
                break;
            }
            case CameraOperation.CAMERA_PREVIEW_STOP: {
                // Removes every child of the layout, not only the preview view.
                mMsgMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mCameraPreViewLayout != null)
                            mCameraPreViewLayout.removeAllViews();
                    }
                });
                break;
            }
            case CameraOperation.CAMERA_OPEN_FAILED: {
                // Clearing the flag lets startCameraPreview try again.
                mIsPreviewing = false;
                break;
            }
            case 208: {
                YCMessage.AudioCaptureErrorInfo error = (YCMessage.AudioCaptureErrorInfo)msg.obj;
                YCLog.info(TAG, "onAudioCaptureError errorType:" + error.errorType);
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onAudioCaptureError(error.errorType);
                }
                break;
            }
            case 212: {
                YCMessage.AudioCaptureVolumeInfo volume = (YCMessage.AudioCaptureVolumeInfo)msg.obj;
                // Forwarded only while the mic is published or being saved.
                if (mIsMicOpened) {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onAudioCaptureVolume(volume.volume);
                    }
                }
                break;
            }
            case 101: {
                // For this stream, state 1 records the IP and marks the link connected, and state
                // 2 clears both.
                YCMessage.VideoLinkInfo videoLink = (YCMessage.VideoLinkInfo)msg.obj;
                if (mStreamId == videoLink.streamID && videoLink.streamID != 0)
                {
                    if (videoLink.state == 1)
                    {
                        mIsLinkConnect = true;

                        mPublishIp = videoLink.ip;
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onVideoLinkInfoNotify(videoLink.ip, videoLink.port);
                            YCLog.info(TAG, "onVideoLinkInfoNotity, state: " + videoLink.state + ", ip:" + videoLink.ip + ", port:" + (int)videoLink.port);
                        }
                    } else if (videoLink.state == 2) {
                        mPublishIp = 0;
                        mIsLinkConnect = false;
                    }
                }
                else if (videoLink.streamID == 0 && videoLink.state == 16)
                {
                    // Link errors for stream 0 with state 16 are reported only after a login and
                    // once 1000 * 15 ticks have passed since it.
                    if (mIsLogin.get() && (HYMedia.getTickCount() >= mLoginStamp + 1000 * 15)) {
                        if (mRtcEventHandler != null) {
                            mRtcEventHandler.onVideoLinkError();
                            YCLog.info(TAG, "onVideoLinkInfoNotity, LinkError " + videoLink.state);
                        }
                    }
                }
                // The raw state is forwarded for every 101 message, including those for other
                // streams.
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onVideoLinkState(videoLink.state);
                }
                break;
            }
            case 201: {
                // Updates the same IP and connection fields as the video link message, but fires
                // no callback.
                YCMessage.AudioLinkInfo audioLink = (YCMessage.AudioLinkInfo)msg.obj;
                if (mStreamId == audioLink.streamId && audioLink.streamId != 0)
                {
                    if (audioLink.state == 1)
                    {
                        mPublishIp = audioLink.ip;
                        mIsLinkConnect = true;
                    } else if (audioLink.state == 2) {
                        mPublishIp = 0;
                        mIsLinkConnect = false;
                    }
                }
                break;
            }
            case 122: {
                // For engine-encoded sources, the engine applies the new bitrate itself. For
                // caller-encoded video the handler is told instead: either the table-derived
                // config when auto clarity is on, or the raw bitrate when it is off.
                final YCMessage.DynamicBitrate bitrate = (YCMessage.DynamicBitrate)msg.obj;
                if (mStreamId == bitrate.streamId)
                {
                    if (mConfig.getVideoSource() != HYConstant.PUBLISH_SOURCE.VIDEO_SOURCE_ENCODED) {
                        YCLog.info(TAG, "onDynamicBitrateNotify streamId:" + mStreamId + ",mAppId:" + mAppId + ", bitrate:" + bitrate.bitrate);
                        HYMedia.getInstance().setBitrate(mStreamId, bitrate.bitrate);
                    } else  {

                        if (mRtcEventHandler != null) {
                         YCLog.info(TAG, "onDynamicBitrateNotify streamId:" + mStreamId + ",mAppId:" + mAppId + ", bitrate:" + bitrate.bitrate);

                         if (mConfig.getAutoClarity()) {
                             // 码率改变了，调整帧率 码率
                             adjustEncCfgByBitRate(bitrate.bitrate);
                             mRtcEventHandler.onClarityConfigChange(mDstVideoBitrate, mDstVideoFrameRate, mDstVideoWidth, mDstVideoHeight);
                         } else {
                             mRtcEventHandler.onVideoBitrateChange(bitrate.bitrate);
                         }

                         // Sent after either callback. It carries the switch count and the last
                         // chosen fps, which are 0 before any adjustment.
                         HYMedia.getInstance().requestMethod(new YCMediaRequest.YCGetAutoStaticsData(mAppId, mStreamId, mConfig.getAutoClarity() ? 1 : 0, mautoFpsSwitchCnt, mDstVideoFrameRate));
                        }
                    }
                }
                break;
            }
            case 503: {
                // Handled only while logged in and for the current stream.
                final YCMessage.SetVpListResult result = (YCMessage.SetVpListResult)msg.obj;
                if (mIsLogin.get() && result.streamId == mStreamId)
                {
                    // Status 7 resends the CDN-forwarding setting, inverted as in commitConfig,
                    // for this stream only.
                    if (result.status == 7)
                    {
                        final Map<Integer, Integer> settings = new HashMap<>();
                        settings.put(499, mConfig.isForwardCDN() ? 0:1);
                        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetPublisherConfigs(mAppId, mStreamId, settings));
                    }

                    YCLog.info(TAG, "onSetVpListResult type: " + result.type + " status: " + result.status + " streamName: " + result.streamName + " streamId: " + mStreamId + " isForwardCdn: " + mConfig.isForwardCDN() + " " + mDescription);

                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onSetVpListResult(result.status);
                    }
                }
                break;
            }
            case 305: {
                YCMessage.AppUplinkFlowInfo flowInfo = (YCMessage.AppUplinkFlowInfo)msg.obj;
                if (mStreamId == flowInfo.streamId)
                {
                    YCLog.info(TAG, "onAppUplinkFlowNotify streamId:" + flowInfo.streamId + " speakerUid:" + flowInfo.uid + " flow:" + flowInfo.flow + " type:" + flowInfo.type);

                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onUploadFlow(flowInfo.flow);
                    }
                }
                break;
            }
            case 220: {
                // Completion of startSaveLocalAudio, matched against the stream id that method
                // generated.
                YCMessage.StartAudioSaveLocal audioSaveInfo = (YCMessage.StartAudioSaveLocal)msg.obj;
                if (mStreamId == audioSaveInfo.streamId) {
                    YCLog.info(TAG, "onStartSaveLocal sucess streamId: " + audioSaveInfo.streamId);
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onStartAudioSaveLocalComplete();
                    }
                }
                break;
            }
            case 221: {
                // Matched against mStreamId, which the next startPublish or stopPublish may
                // already have changed.
                YCMessage.StopAudioSaveLocal audioSaveInfo = (YCMessage.StopAudioSaveLocal)msg.obj;
                if (mStreamId == audioSaveInfo.streamId) {
                    YCLog.info(TAG, "onStopSaveLocal sucess streamId: "+ audioSaveInfo.streamId);
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onStopAudioSaveLocalComplete();
                    }
                }
                break;
            }
            case 803: {
                final YCMessage.CloudStreamTaskRes res = (YCMessage.CloudStreamTaskRes)msg.obj;
                YCLog.info(TAG, "onCloudStreamTaskRes streanName:" + res.streamName + ", version:" + res.version + ", resCode:" + res.resCode + ", resJson size" + res.resJson.size());
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onCloudStreamTaskRes(res.streamName, res.version, res.resCode, res.resJson);
                }
                break;
            }
            case 217: {
                final YCMessage.RtmpPublishStatus publishStatus = (YCMessage.RtmpPublishStatus) msg.obj;
                if (mStreamId == publishStatus.streamId) {
                    YCLog.info(TAG, "onRtmpPublishStatus type: " + publishStatus.type + " status: " + publishStatus.status + " streamId: " + publishStatus.streamId + " streamName: " + publishStatus.streamName);

                    if (mRtcEventHandler != null)
                        mRtcEventHandler.onRtmpPublishStatus(publishStatus.status);
                }
                break;
            }
            case 218: {
                // The reconnect step runs only for the current stream.
                YCMessage.RtmpReconnection reconnection = (YCMessage.RtmpReconnection)msg.obj;
                if (mStreamId == reconnection.streamId) {
                    handleRtmpReconnection();
                }
                break;
            }
            case 219: {
                // Not filtered, because startUploadTest keeps its test stream id only in a local
                // variable.
                YCMessage.UploadTestReport obj = (YCMessage.UploadTestReport) msg.obj;
                YCLog.info(TAG, "onUploadTestReport result: " + obj.result);

                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onUploadTestReport(obj.result);
                }
                break;
            }
            case 215: {
                // Takes the same monitor as the synchronized start methods, which re-enter it
                // through the mute calls. The state callback fires first and then publishing
                // starts, but only when a handler is attached.
                YCMessage.PublishReady ready = (YCMessage.PublishReady) msg.obj;
                synchronized (HYPublisherImp.this) {
                    if (mStreamId == ready.streamId && mStreamId != 0) {
                        YCLog.info(TAG, "[Stage]onLocalVideoStateChanged type: " + ready.type + ", status " + ready.status + mDescription);
                        if (ready.type == 0) {
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onLocalVideoStateChanged(3, 0);
                                muteLocalVideoStream(false);
                            }
                        } else if (ready.type == 1) {
                            if (mRtcEventHandler != null) {
                                mRtcEventHandler.onLocalAudioStateChanged(3, 0);
                                muteLocalAudioStream(false);
                            }
                        }
                    }
                }
                break;
            }
            case 113: {
                // Maps engine status to the value passed to the callback: 2 gives 1, 3 gives 2,
                // and 1 gives 4. Type 0 is video and type 1 is audio; other values are ignored.
                YCMessage.VideoPublishStatus status = (YCMessage.VideoPublishStatus) msg.obj;
                if (mStreamId == status.streamId && mStreamId != 0) {
                    YCLog.info(TAG, "[Stage]onLocalVideoStateChanged type: " + status.type + ", status " + status.status + mDescription);
                    if (status.type == 0) {
                        if (mRtcEventHandler != null) {
                            if (status.status == 2) {
                                mRtcEventHandler.onLocalVideoStateChanged(1, 0);
                            } else if (status.status == 3) {
                                mRtcEventHandler.onLocalVideoStateChanged(2, 0);
                            } else if (status.status == 1) {
                                mRtcEventHandler.onLocalVideoStateChanged(4, 0);
                            }
                        }
                    } else if (status.type == 1) {
                        if (mRtcEventHandler != null) {
                            if (status.status == 2) {
                                mRtcEventHandler.onLocalAudioStateChanged(1, 0);
                            } else if (status.status == 3) {
                                mRtcEventHandler.onLocalAudioStateChanged(2, 0);
                            } else if (status.status == 1) {
                                mRtcEventHandler.onLocalAudioStateChanged(4, 0);
                            }
                        }
                    }
                }
                break;
            }
            case 830: {
                final YCMessage.NotifyChannelState state = (YCMessage.NotifyChannelState) msg.obj;
                YCLog.info(TAG, "onNotifyChannelState connId:" + state.connId + " chanType:" + state.chanType + " state:" + state.state + " timestamp:" + state.timestamp);
                if (mRtcEventHandler != null) {
                    mRtcEventHandler.onNotifyChannelState(state.connId, state.chanType, state.state, state.timestamp);
                }
                break;
            }
            case 1252: {
                final YCMessage.JoinChannelResult result = (YCMessage.JoinChannelResult) msg.obj;
                // Only successful joins are reported.
                if (result.isSuccess && mRtcEventHandler != null) {
                    mRtcEventHandler.onJoinChannelSuccess();
                }
                break;
            }
            case 608: {
                // Encoded audio returned by the engine for this stream is forwarded as-is.
                final YCMessage.EncodedAudioData encodedAudioData = (YCMessage.EncodedAudioData) msg.obj;
                if (mStreamId == encodedAudioData.streamId) {
                    if (mRtcEventHandler != null)
                        mRtcEventHandler.onEncodedAudioData(encodedAudioData.encodeType, encodedAudioData.pts, encodedAudioData.data);
                }
                break;
            }
            case 607: {
                // Encoded video frames for this stream are forwarded with their frame type,
                // timestamps and encode type.
                final YCMessage.EncodedVideoData encodedVideoData = (YCMessage.EncodedVideoData) msg.obj;
                if (mStreamId == encodedVideoData.streamId) {
                    if (mRtcEventHandler != null)
                        mRtcEventHandler.onEncodedVideoData(encodedVideoData.frameType, encodedVideoData.pts, encodedVideoData.dts, encodedVideoData.encodeType, encodedVideoData.data);
                }
                break;
            }
            case 609 : {
                // Encoder failures for this stream are forwarded by description only.
                final YCMessage.EncoderException encoderException = (YCMessage.EncoderException) msg.obj;
                if (mStreamId == encoderException.streamId) {
                    YCLog.info(TAG, "onEncoderException streamId:" + mStreamId + ", description:" + encoderException.description);
                    if (mRtcEventHandler != null) mRtcEventHandler.onEncoderException(encoderException.description);
                }
                break;
            }
            case 611: {
                final YCMessage.EncodedVideoError encodeVideoError = (YCMessage.EncodedVideoError) msg.obj;
                if (mStreamId == encodeVideoError.streamId) {
                    YCLog.info(TAG, "onVideoEncoderError streamId:" + mStreamId + ", errorCode:" + encodeVideoError.errorCode);
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onEncodeVideoError(encodeVideoError.errorCode, encodeVideoError.description);
                    }
                }
                break;
            }
            case 610: {
                YCMessage.VideoRequireAnIFrame require = (YCMessage.VideoRequireAnIFrame) msg.obj;
                if (mStreamId == require.streamId) {
                    YCLog.info(TAG, "onVideoRequireAnIFrame" + require.streamId);
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onVideoRequireAnIFrame();
                    }
                }
                break;
            }
            case 612: {
                // Forwarded without logging, since this message can arrive once per frame.
                YCMessage.EncoderVideoStastic stastic = (YCMessage.EncoderVideoStastic) msg.obj;
                if (mStreamId == stastic.streamId) {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onEncoderVideoStastic(stastic.pts, stastic.starttime, stastic.endtime);
                    }
                }
                break;
            }
            case 1200: {
                // Logged before the stream check, so rates for other streams also appear in the
                // log.
                final YCMessage.VideoUploadRate videoUploadRate = (YCMessage.VideoUploadRate) msg.obj;
                YCLog.info(TAG, "onVideoUploadRate frameRate:" + videoUploadRate.frameRate + " bitRate:" + videoUploadRate.bitRate);
                if (mStreamId == videoUploadRate.streamId) {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onVideoUploadRate(videoUploadRate.frameRate, videoUploadRate.bitRate);
                    }
                }
                break;
            }
            case 1201: {
                final YCMessage.AudioUploadRate audioUploadRate = (YCMessage.AudioUploadRate) msg.obj;
                YCLog.info(TAG, "onAudioUploadRate frameRate:" + audioUploadRate.frameRate + " bitRate:" + audioUploadRate.bitRate);
                if (mStreamId == audioUploadRate.streamId) {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onAudioUploadRate(audioUploadRate.frameRate, audioUploadRate.bitRate);
                    }
                }
                break;
            }
            case 1202: {
                final YCMessage.AudioCaptureRate audioCaptureRate = (YCMessage.AudioCaptureRate) msg.obj;
                YCLog.info(TAG, "onAudioCaptureRate frameRate:" + audioCaptureRate.frameRate);
                if (mStreamId == audioCaptureRate.streamId) {
                    if (mRtcEventHandler != null) {
                        mRtcEventHandler.onAudioCaptureRate(audioCaptureRate.frameRate);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void startPublish(String text, long seqId, String appServerRealIp, String machineId) {
        synchronized (HYPublisherImp.this) {
            // If already logged in, the old session is stopped first. stopPublish clears the login
            // flag, so it is set again here.
            if (mIsLogin.getAndSet(true)) {
                stopPublish();
                mIsLogin.set(true);
            }

            // Nulls become empty strings, so the getBytes calls below cannot fail on them.
            if (text == null) {
                text = "";
            }

            if (appServerRealIp == null) {
                appServerRealIp = "";
            }

            if (machineId == null) {
                machineId = "";
            }

            mLoginStamp = HYMedia.getTickCount();

            mStreamName = text;
            mSeqId = seqId;
            mExtParam = appServerRealIp;

            // The id is generated from the stream name, and from here on handle() matches messages
            // against it.
            mStreamId = HYMedia.getInstance().generateStreamId(text, 0);
            // Commits per-stream settings now that an id exists; a setConfig made before login
            // could only commit globally.
            commitStreamConfig();

            mAppSysName = machineId;

            publishType = mConfig.getType();

            YCLog.info(TAG, "login, appId: " + mAppId + " streamName: " + text + " streamId:" + mStreamId + " seqId: " + seqId + mDescription + " appSysName: " + machineId + " pushType:" +
                    (mConfig.getType() == HYConstant.PUBLISH_PROTOCOL.RTMP_PUBLISH ? "RTMP_PUBLISH" : "UDP_PUBLISH"));

            // Audio record quality level 8 turns on highWebRtcQuality in the start request.
            boolean highWebRtcQuality = mConfig.getAudioRecordQualityLevel() == 8;
            if (publishType == HYConstant.PUBLISH_PROTOCOL.UDP_PUBLISH) {
                // The multi-link count is raised here and lowered in stopPublish.
                if (mConfig.useMultiLink()) {
                    HYMedia.getInstance().useMultiLinkCnt();
                    HYMedia.getInstance().checkNetWorkState();
                }

                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartPublish(
                        mSid,
                        mConfig.getCurCodeRate(),
                        mConfig.isEnablePureAudioPublish(),
                        mConfig.getStartPublishIs265(),
                        highWebRtcQuality,
                        mSeqId,
                        mStreamName.getBytes(),
                        mExtParam.getBytes(),
                        mConfig.getClientType(),
                        mStreamId,
                        mAppSysName.getBytes(),
                        "".getBytes(),
                        "".getBytes(),
                        mConfig.getGameId()));
            } else {
                YCLog.info(TAG, "RTMP_PUBLISH not need startRetryVpTimer");
                String urlFront;
                String urlBack;
                String url = mConfig.getUrl();
                int pos = url.lastIndexOf('/');
                if (pos >= 0) {
                    urlFront = url.substring(0, pos + 1);
                    urlBack = url.substring(pos + 1);
                }else {
                    urlFront = url;
                    urlBack = "";
                }

                HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartPublish(
                        mSid,
                        mConfig.getCurCodeRate(),
                        mConfig.isEnablePureAudioPublish(),
                        mConfig.getStartPublishIs265(),
                        highWebRtcQuality,
                        mSeqId,
                        mStreamName.getBytes(),
                        mExtParam.getBytes(),
                        mConfig.getClientType(),
                        mStreamId,
                        mAppSysName.getBytes(),
                        urlFront.getBytes(),
                        urlBack.getBytes(),
                        mConfig.getGameId()));
            }

            // The config's string form is reported to the engine under the new stream id.
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCReportSetConfigInfo(mStreamId, 0, mConfig.toString()));
        }
    }

    @Override
    public void startRemoveLinkMicAudioInThirdPartyAudio(boolean removeLinkMicAudio) {
        YCLog.info(TAG, "startRemoveLinkMicAudioInThirdPartyAudio");

        HYMedia.getInstance().startRemoveLinkMicAudioInThirdPartyAudio(removeLinkMicAudio);
    }

    @Override
    public void startRemoveThirdPartyAudioInMicRec(boolean isRemoveThirdPartAudio) {
        YCLog.info(TAG, "startRemoveThirdPartyAudioInMicRec");

        HYMedia.getInstance().startRemoveThirdPartyAudioInMicRec(isRemoveThirdPartAudio);
    }

    @Override
    public synchronized void startSaveLocalAudio(String name) {
        if (mIsAudioSaving) {
            YCLog.warn(TAG, "startSaveLocalAudio is already running!!!");
            return;
        }

        mStreamId = HYMedia.getInstance().generateStreamId(name, 0);

        // setConfig here commits per stream too, because mStreamId was already assigned above.
        if (mConfig == null ) {
            HYPublisherConfig config = new HYPublisherConfig();
            setConfig(config);
        }

        boolean highWebRtcQuality = mConfig.getAudioRecordQualityLevel() == 8;

        // Pure-audio is forced to true here, whatever the config says.
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartPublish(
                mSid,
                mConfig.getCurCodeRate(),
                true,
                mConfig.getStartPublishIs265(),
                highWebRtcQuality,
                mSeqId,
                name.getBytes(),
                mExtParam.getBytes(),
                mConfig.getClientType(),
                mStreamId,
                mAppSysName.getBytes(),
                "".getBytes(),
                "".getBytes(),
                mConfig.getGameId()));

        YCLog.info(TAG, "[Stage]startSaveLocalAudio isSaving:" + mIsAudioSaving + " appId: " + mAppId + " streamId:" + mStreamId + " audioChannel:" + mConfig.getAudioChannels() + " audioSample:" + mConfig.getAudioSample() + mDescription);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartAudioSaveLocal(mStreamId, name));

        // Lets capture-volume messages through while saving.
        mIsMicOpened = true;
        mIsAudioSaving = true;
    }

    @Override
    public void startUploadTest(int interval, int bandWidth, int duration, String localIpPortStr) {
        Map<Integer, Integer> networkTestConfig = new HashMap<>();
        networkTestConfig.clear();
        networkTestConfig.put(HYConstant.NetWorkTestConfig.BandWidthValue.value, bandWidth);
        networkTestConfig.put(HYConstant.NetWorkTestConfig.NetWorkResInterval.value, interval);
        networkTestConfig.put(HYConstant.NetWorkTestConfig.NetWorkTestDuration.value, duration);
        networkTestConfig.put(HYConstant.NetWorkTestConfig.BandWidthMid_Rata.value, 150);
        networkTestConfig.put(HYConstant.NetWorkTestConfig.BandWidthHigh_Rate.value, 100);
        boolean highWebRtcQuality = mConfig.getAudioRecordQualityLevel() == 8;

        long streamId = HYMedia.getInstance().generateStreamId("uploadTest", 0);
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStartUploadTest(
                mSid,
                mConfig.getCurCodeRate(),
                mConfig.isEnablePureAudioPublish(),
                mConfig.getStartPublishIs265(),
                highWebRtcQuality,
                10000,
                "uploadTest".getBytes(),
                "".getBytes(),
                mConfig.getClientType(),
                streamId,
                localIpPortStr.getBytes(),
                networkTestConfig));
    }

    @Override
    public void stopAudioLoopbackAndMicRemix() {
        YCLog.info(TAG, "stopAudioLoopbackAndMicRemix");

        HYMedia.getInstance().stopAudioLoopbackAndMicRemix();
    }

    @Override
    public void stopBGM() {
        YCLog.info(TAG, "stopBGM, appId: " + mAppId + " AudioFilePlayer: " + mAudioFilePlayer);

        if (mAudioFilePlayer != null) {
            mAudioFilePlayer.Stop();
            mAudioFilePlayer.Destroy();
            mAudioFilePlayer = null;
        }

        mIsBGMPlaying = false;
    }

    @Override
    public void stopCameraPreview() {
        YCLog.info(TAG, "stopCameraPreview appId: " + mAppId + " streamId: " + mStreamId + " streamName: " + mStreamName + " isPreviewing:" + mIsPreviewing + mDescription);

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopCamera());
        mIsPreviewing = false;
    }

    @Override
    public void stopCaptureScreen() {
        mIsScreenCaputure = false;
    }

    @Override
    public void stopPlaybackAudioRecord() {
        YCLog.info(TAG, "stopPlaybackAudioRecord");

        HYMedia.getInstance().StopPlaybackAudioRecord();
    }

    @Override
    public synchronized void stopPublish() {
        YCLog.info(TAG, "[Stage]stopPublish, appId: " + mAppId + " streamId:" + mStreamId + mDescription);

        // The atomic getAndSet lets only one caller through per login.
        if (!mIsLogin.getAndSet(false)) {
            return;
        }

        stopPublishAudio();
        stopPublishVideo();

        if (mStreamId != 0) {
            // Undoes the multi-link count raised in startPublish for UDP.
            if (mConfig.useMultiLink()) {
                HYMedia.getInstance().unUseMultiLinkCnt();
                HYMedia.getInstance().checkNetWorkState();
            }

            // Sent under the stream name before leaving the anchor role.
            cloudStreamTaskModify(new HYConstant.CloudStreamTaskModifyReq(mStreamName, null));
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCLeaveAnchorRole(mAppId, mStreamId, mStreamName));
        }

        mStreamId = 0;
    }

    @Override
    public void stopPublishCloudMix() {
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopCloudMix());
    }

    @Override
    public void stopRemoveLinkMicAudioInThirdPartyAudio() {
        YCLog.info(TAG, "stopRemoveLinkMicAudioInThirdPartyAudio");

        HYMedia.getInstance().stopRemoveLinkMicAudioInThirdPartyAudio();
    }

    @Override
    public void stopRemoveThirdPartyAudioInMicRec() {
        YCLog.info(TAG, "stopRemoveThirdPartyAudioInMicRec");

        HYMedia.getInstance().stopRemoveThirdPartyAudioInMicRec();
    }

    @Override
    public synchronized void stopSaveLocalAudio() {

        YCLog.info(TAG, "[Stage]stopSaveLocalAudio isSaving:" + mIsAudioSaving + " appId: " + mAppId + " streamId:" + mStreamId + mDescription);

        if (!mIsAudioSaving) {
            return;
        }

        mIsAudioSaving = false;

        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCStopAudioSaveLocal(mStreamId));
        mIsMicOpened = false;
    }

    @Override
    public void switchCamera() {
        YCLog.info(TAG, "switchCamera, appId: " + mAppId + mDescription);

        mCameraType = mCameraType == 1 ? 0 : 1;
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSwitchCamera(mCameraType));
    }

    @Override
    public void updateBitrate(int bitrate) {
        if (isVideoPublishing()) {
            Map<Integer, Integer> settings = new HashMap<>();
            if (bitrate <= mConfig.getMinCodeRate()) {
                mConfig.setMinCodeRate(bitrate);
            }
            mConfig.setMaxCodeRate(bitrate);
            settings.put(11, mConfig.getMinCodeRate());
            settings.put(12, mConfig.getMaxCodeRate());
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetConfigs(mAppId, settings));
            HYMedia.getInstance().requestMethod(new YCMediaRequest.YCSetPublisherConfigs(mAppId, mStreamId, settings));
            HYMedia.getInstance().setBitrate(mStreamId, bitrate);
        }
    }

    @Override
    public void updatePublishCloudMix(String mixId, String mixName, String mixUrl, HYConstant.CloudMixType type, Vector<HYConstant.cloudMixMediaInputInfo> inputList, Vector<HYConstant.cloudMixResourceInputInfo> resourceList, HYConstant.CloudMixCdnInfo cdnInfo, HYConstant.CloudMixOutputInfo outputInfo) {
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCUpdateCloudMix(mixId, mixName, mixUrl, type.getValue(), inputList, resourceList, cdnInfo, outputInfo));
    }

    @Override
    public int cloudStreamTaskModify(HYConstant.CloudStreamTaskModifyReq req) {
        HYMedia.getInstance().requestMethod(new YCMediaRequest.YCCloudStreamTaskModify(req));
        return req.getVersion();
    }

    @Override
    public void sendStructuredMessage(HYConstant.HyStructuredMessageType type, String s) {
    }

    public void getScreenshot() {
    }
}
