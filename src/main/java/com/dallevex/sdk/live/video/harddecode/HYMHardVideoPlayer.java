/*
 * Plays one video stream through a hardware MediaCodec decoder and a render that draws to views or
 * an external Surface. A data source pushes config headers and encoded frames into this player.
 * Frames go straight into a shared pool, and most control calls are posted to a dedicated
 * HandlerThread, so decoder and render changes run on one thread in posting order. On that thread
 * a self-reposting loop drains the pool into the decoder. Decoder callbacks record per-pts timing
 * maps, and render callbacks later consume them to batch render notifications and statistics
 * events.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.api.HYVODExportConfig;
import com.dallevex.sdk.api.HYVODExportListener;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.MediaEvent;
import com.dallevex.sdk.live.MediaInvoke;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXDecoderData;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXDecoderDataPool;
import com.hy.androidcodec.HYCStatEvent;
import com.hy.androidcodec.HYCodecCore;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 基于MediaCodec的硬解播放
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class HYMHardVideoPlayer extends HYMVideoPlayer implements HYMDataSource.DataSourceListener {

    static final String TAG = "HYMediaPlayer/HardVideoPlayer";

    /**
     * Message codes for the worker callback built in setupWorker; each selects one handle method
     * that runs on the worker thread.
     */
    private static final int kMsgStartPlay = 1;
    private static final int kMsgStopPlay = 2;
    private static final int kMsgDecodeVideo = 3;
    private static final int kMsgVideoConfig = 4;
    private static final int kMsgVideoClose = 5;
    private static final int kMsgDecoderTryAgainTooMuch = 6;
    private static final int kMsgOffscreenSurfaceCreated = 7;
    private static final int kMsgRelease = 8;
    private static final int kMsgPrintLog = 9;
    private static final int kMsgVideoMIME = 10;
    private static final int kMsgExternalSurface = 11;
    private static final int kMsgSetRenderMinPts = 12;
    private static final int kMsgVideoDecoderFlush = 13;
    private static final int kMsgSetStreamID = 14;
    private static final int kMsgDecoderSetColorFormat = 15;

    /**
     * Wall-clock times of the last onVideoConfig and of startPlay, used only to log how long the
     * first decoded and first rendered frame took.
     */
    private long mSetHeaderTime;
    private long mStartPlayTime;
    private HYMHardVideoDecoder mVideoDecoder;
    /**
     * 解码失败回调
     */
    private HYMHardVideoDecoder.VideoDecoderListener mDecoderListener = new HYMHardVideoDecoder.VideoDecoderListener() {
        // Decoder failure path: pending frames are dropped and the loop flag is cleared, so the
        // next handleDecodeVideo stops reposting itself; then the player error listener receives
        // CODEC_EXCEPTION.
        @Override
        public void onCodecException(Exception e) {
            YCLog.info(TAG, "onCodecException:" + e + " listener:" + mErrorListener + mDescription);
            mDataPool.clear();
            mIsContinueDecode = false;
            if (null != mErrorListener) {
                mErrorListener.onError(HYConstant.LivePlayerError.CODEC_EXCEPTION);
            }
        }

        @SuppressWarnings("all")
        @Override
        public void onDecodeError(HYConstant.LivePlayerError error) {
            YCLog.info(TAG, "onDecodeError:" + error + " listener:" + mErrorListener + mDescription);
            processDecodeError(error);
        }

        @Override
        public void onDecodeTryAgainTooMuch() {
            YCLog.info(TAG, "onDecodeTryAgainTooMuch" + mDescription);
            mIsContinueDecode = false;
            mWorkHandler.sendEmptyMessage(kMsgDecoderTryAgainTooMuch);
        }

        @Override
        public void onDecodedPtsChanged(long pts, long size, long ts, long decoded) {
            mRenderPts = pts;

            if (mVideoRender != null) {
                mVideoRender.setRenderPts(mRenderPts);
            }

            // Both maps are nulled or cleared on release, hence the null checks. pts maps to the
            // frame's ts and to the SDK tick at decode time.
            if (mMapToDecodeTime != null) {
                mMapToDecodeTime.put(pts, ts);
            }

            if (mMapDecodedTime != null) {
                long decodeTime = HYMedia.getInstance().getSdkTickCount();
                mMapDecodedTime.put(pts, decodeTime);
            }

            // With an external surface no render exists, so render notifications come from here
            // instead, with the rendered tick passed as 0.
            if (mUseExternalSurface) {
                videoRenderNotify(mDataSource.getGroupId(), mDataSource.getStreamId(), pts, ts, decoded, 0);
            }
        }

        @Override
        public void onFirstFrameDecoded() {
            YCLog.info(TAG, "decode delay:" + (System.currentTimeMillis() - mStartPlayTime) + ":" + (System.currentTimeMillis() - mSetHeaderTime) + mVideoDecoder.printLog() + " idle:" + mIdleCount + mDescription);
        }

        @Override
        public void onOutputFormatChanged(MediaFormat format) {
            YCLog.info(TAG, "onOutputFormatChanged" + format + mDescription);
            if (mFormatListener != null) {
                mFormatListener.onVideoFormatChanged(format);
            }

            int width = format.getInteger(MediaFormat.KEY_WIDTH);
            int height = format.getInteger(MediaFormat.KEY_HEIGHT);
            // The colour keys were added in API 24. On older devices the HDR flag is left
            // unchanged and no statistics are sent from here.
            if (Build.VERSION.SDK_INT >= 24) {
                int color_standard = format.containsKey(MediaFormat.KEY_COLOR_STANDARD) ? format.getInteger(MediaFormat.KEY_COLOR_STANDARD) : 0;
                int color_transfer = format.containsKey(MediaFormat.KEY_COLOR_TRANSFER) ? format.getInteger(MediaFormat.KEY_COLOR_TRANSFER) : 0;
                // HDR means BT.2020 primaries with a transfer function above SDR video, such as ST
                // 2084 or HLG. A missing key reads as 0, which counts as not HDR.
                if (color_standard == MediaFormat.COLOR_STANDARD_BT2020 && color_transfer > MediaFormat.COLOR_TRANSFER_SDR_VIDEO) {
                    if (mVideoRender != null) {
                        mVideoRender.enableHDRRender(true);
                    }
                    mIsHDR = true;
                } else {
                    if (mVideoRender != null) {
                        mVideoRender.enableHDRRender(false);
                    }
                    mIsHDR = false;
                }

                trySendStatistics();
            }

            // Resizes only when both width and height differ from the header values. The new size
            // is written into the header and pushed to the render before the stored size is
            // updated.
            if (mSizeListener != null && width != mWidth && height != mHeight) {
                YCLog.info(TAG, "output size is different with header, old:" + mWidth + "*" + mHeight + " , new:" + width + "*" + height);
                mSizeListener.onVideoSizeChanged(width, height);
                mVideoHeader.changeVideoSize(width, height);
                if (mVideoRender != null) {
                    mVideoRender.setVideoHeader(mVideoHeader);
                }
                mWidth = width;
                mHeight = height;
            }

        }
    };
    /**
     * Surface渲染回调
     */
    private final OnOffscreenSurfaceListener mOffscreenSurfaceListener = new OnOffscreenSurfaceListener() {
        @Override
        public void onOffscreenSurfaceCreated(Surface surface) {
            YCLog.info(TAG, "onOffscreenSurfaceCreated" + mDescription);

            try {
                if (mWorkHandler.getLooper() == Looper.myLooper()) {
                    handleOffscreenSurfaceCreated(surface);
                } else {
                    if (null != mWorkHandler) {
                        Handler handler = mWorkHandler;
                        handler.sendMessage(handler.obtainMessage(kMsgOffscreenSurfaceCreated, surface));
                    }
                }

            } catch (Exception e) {
                YCLog.error(TAG, YCLog.getExceptionString(e) + mDescription);
            }
        }

        @Override
        public void onSetColorFormat(int mode) {
            YCLog.info(TAG, "onOffscreenSurfaceCreated format:" + mode + mDescription);

            try {
                if (mWorkHandler.getLooper() == Looper.myLooper()) {
                    handleSetDecoderColorFormat(mode);
                } else {
                    if (null != mWorkHandler) {
                        Handler handler = mWorkHandler;
                        handler.sendMessage(handler.obtainMessage(kMsgDecoderSetColorFormat, mode));
                    }
                }

            } catch (Exception e) {
                YCLog.error(TAG, YCLog.getExceptionString(e) + mDescription);
            }
        }
    };
    private HYMVideoHeader mVideoHeader;
    private HYMediaConfig mMediaConfig;
    /**
     * Queue between the data-source thread and the worker: onVideoFrame adds to it,
     * handleDecodeVideo takes from it, and stop, error, flush and min-pts paths clear it to drop
     * pending frames.
     */
    private OMXDecoderDataPool mDataPool;
    private HYMediaPlayer.OnErrorListener mErrorListener;
    private HYMediaPlayer.OnVideoFormatListener mFormatListener;
    private long mLastLogTime;
    /**
     * 收到视频帧的计数
     */
    private int mReceiveCount;
    private HandlerThread mWorkThread;
    private Handler mWorkHandler;
    private HYMDataSource mDataSource;
    private HYMVideoLayout mVideoLayout;
    /**
     * Previous layout kept while smooth switching is on, so it is removed only once the new view's
     * surface is ready.
     */
    private HYMVideoLayout mLastLayout;
    /**
     * 渲染回调
     */
    private HYMediaPlayer.OnRenderListener mRenderListener;
    private HYMediaPlayer.OnMonitorListener mMonitorListener;
    /**
     * 当前渲染的PTS
     */
    private long mRenderPts;

    /**
     * Number of times the decode loop found the pool empty and went idle; it is logged and reset
     * on stop.
     */
    private long mIdleCount;
    private HYMediaPlayer.OnSeiDataListener mSeiDataListener;
    private HYMediaPlayer.OnVideoEnhanceListener mEnhanceListener;
    /**
     * 视频渲染
     */
    private HYMVideoRender mVideoRender;

    private int mWidth = 0;
    private int mHeight = 0;

    /**
     * Batching limits for videoRenderNotify: a batch is sent once its pts span reaches 500 or it
     * holds 15 entries.
     */
    private final long kNotifyTimeGap = 500;
    private final long kNotifySizeGap = 15;
    /**
     * Pending render notifications, flushed as one list to HYMedia.
     */
    private ArrayList<MediaInvoke.VideoRenderNotify> mVideoRenderNotifies = new ArrayList<>();
    /**
     * pts to frame ts, and pts to decode tick. Entries are written when a frame is decoded and
     * removed when that pts is rendered.
     */
    private Map<Long, Long> mMapToDecodeTime = null;
    private Map<Long, Long> mMapDecodedTime = null;
    private HYMediaPlayer.OnVideoSizeListener mSizeListener;

    /**
     * 是否使用外部传入的surface
     */
    private boolean mUseExternalSurface = false;

    /**
     * SDK tick of the first surface handed to the render. It stays 0 until then and is attached to
     * every render notification.
     */
    private long mSurfaceReadyTime = 0;

    /**
     * IDLE means the decode loop found no data and stopped reposting. onVideoFrame then posts a
     * new decode message to wake it.
     */
    private enum State {
        IDLE,
        WORKING
    }

    private State mState = State.IDLE;
    /**
     * True while the decode loop should keep running. It is set by handleVideoConfig and
     * handleTryAgainTooMuch, and cleared by stop, stream end and error paths.
     */
    private boolean mIsContinueDecode = false;

    private boolean mEnableVRMode = false;

    /**
     * False until the first batch of render notifications is sent. Stop and flush reset it, so the
     * next notification goes out without batching.
     */
    private boolean mFirstRenderNotify = false;
    private String mDescription;

    private boolean mUseSmoothSwitchView = false;
    private boolean mIsHDR = false;

    private long mStreamID;

    /**
     * Guards replacing or releasing mVideoRender against the surface and render-destroy callbacks,
     * which arrive on other threads.
     */
    private final Object mVideoRenderLock = new Object();

    /**
     * Single reusable statistics event. Fields are reset before each addStatEvent call, and the id
     * is registered with HYCodecCore in the constructor and removed in handleRelease.
     */
    private HYCStatEvent mEvent;

    private long mStaticsID;

    /**
     * 1 selects a texture view and 0 a surface view. getScreenshot uses it to choose how to
     * capture.
     */
    private int mVideoViewType = 0;
    /**
     * Set by a decoder flush so the next periodic check does not treat a flush as a decoder stall;
     * it is cleared after each check.
     */
    private boolean mFlushFlag = false;

    /**
     * 是否支持增强
     */
    private boolean mSupportEnhance = false;
    /**
     * Last drawn video rectangle as left, top, right, bottom. getVideoPosition returns this same
     * array, and it is null after release.
     */
    private int[] mRenderPosition = null;

    /**
     * 视图监听
     */
    private final HYMVideoView.OnSurfaceListener surfaceListener = new HYMVideoView.OnSurfaceListener() {
        @Override
        public void onSurfaceChanged(Object surface, int width, int height, int parentWidth, int parentHeight, HYConstant.ScaleMode mode) {
            HYOutputSurface outputSurface = new HYOutputSurface();
            outputSurface.surface = surface;
            outputSurface.width = width;
            outputSurface.height = height;
            outputSurface.parentHeight = parentHeight;
            outputSurface.parentWidth = parentWidth;
            outputSurface.scaleMode = mode;

            synchronized (mVideoRenderLock) {
                YCLog.info(TAG, "onSurfaceChanged surface:" + surface + " videoRender:" + mVideoRender + mDescription);

                if (mVideoRender != null) {
                    // Records only the first surface seen while a render exists, never a later
                    // one.
                    if (mSurfaceReadyTime == 0) {
                        mSurfaceReadyTime = HYMedia.getInstance().getSdkTickCount();
                    }

                    mVideoRender.addOutputSurface(outputSurface);
                }

                // In smooth-switch mode the old layout's view is removed only now, after the new
                // view has a surface, so the picture does not go blank between views.
                if (mUseSmoothSwitchView && mLastLayout != null) {
                    YCLog.info(TAG, "onSurfaceChanged removeVideoView mLastLayout:" + mLastLayout + mDescription);
                    mLastLayout.removeVideoView();
                }
            }
        }

        @Override
        public void onSurfaceDestroyed(Object surface) {
            HYOutputSurface outputSurface = new HYOutputSurface();
            outputSurface.surface = surface;
            synchronized (mVideoRenderLock) {
                YCLog.info(TAG, "onSurfaceDestroyed surface:" + surface + " videoRender:" + mVideoRender + mDescription);
                if (mVideoRender != null) {
                    mVideoRender.removeOutputSurface(outputSurface);
                }
            }
        }
    };

    /**
     * Order matters: the worker must exist before the decoder and render, since their callbacks
     * post to mWorkHandler. The decoder must exist before the render, because the render's surface
     * callback feeds the decoder.
     */
    public HYMHardVideoPlayer(HYMediaConfig config, HYMediaPlayer.OnErrorListener listener) {
        YCLog.info(TAG, "constructor config:" + config + " listener:" + listener);
        mDescription = " " + config.getString("description");
        mErrorListener = listener;
        mMediaConfig = config;
        mEnableVRMode = config.getBoolean("VRMode");
        mVideoHeader = HYMVideoHeader.create(null, config.getString("mime"));

        setupWorker();
        mDataPool = new OMXDecoderDataPool();
        mVideoDecoder = new HYMHardVideoDecoder(config, mVideoHeader);
        mVideoDecoder.setVideoDecoderListener(mDecoderListener);
        mMapToDecodeTime = new HashMap<>();
        mMapDecodedTime = new HashMap<>();
        mRenderPosition = new int[4];
        mUseSmoothSwitchView = HYMedia.getInstance().getSwitchViewMode();

        // Creates a statistics event and registers its id with the codec core; both are undone in
        // handleRelease.
        mEvent = new HYCStatEvent(0L, 5);
        mStaticsID = mEvent.getEventID();
        mEvent.setID(mStaticsID);
        HYCodecCore.getInstance().addStatistics(mStaticsID, 3);

        // With an external surface, decoding goes straight to that Surface and no render is
        // created. Render-dependent calls then do nothing because mVideoRender stays null.
        if (config.getBoolean("externalSurface") && config.getSurface() != null) {
            mUseExternalSurface = true;
            mVideoDecoder.setOffscreenSurface(mMediaConfig.getSurface());
        } else {
            setupVideoRender(mVideoHeader, mMediaConfig.getBoolean("pluginFilterMode"), mMediaConfig.getBoolean("HDRMode"));
        }
    }

    /**
     * One step of the decode loop. It takes one pool entry and feeds it to the decoder, then
     * decides whether to post itself again.
     */
    private void handleDecodeVideo() {
        OMXDecoderData data = mDataPool.getOMXDecoderData();
        if (data != null && data.mDataToDecode != null) {
            boolean decodeSuc = mVideoDecoder.decode(data);

            // Only a successful decode passes the entry to moveOMXDecoderData; a failed decode
            // leaves it as the pool holds it.
            if (decodeSuc) {
                mDataPool.moveOMXDecoderData(data);
            }
        }

        // The loop keeps reposting while entries keep coming, even an entry with no payload. On an
        // empty pool it goes IDLE and waits for onVideoFrame to wake it. A cleared flag ends the
        // chain.
        if (mIsContinueDecode) {
            if (data != null) {
                mState = State.WORKING;
                mWorkHandler.sendEmptyMessage(kMsgDecodeVideo);
            } else {
                mIdleCount++;
                mState = State.IDLE;
            }
        } else {
            YCLog.info(TAG, "handleDecodeVideo stop loop" + mDescription);
        }
    }

    private void handleDecodeVideoClose() {
        // Runs after onVideoStreamEnd. It releases the codec and drops queued frames, and
        // getRenderPTS reads 0 afterwards.
        YCLog.info(TAG, "handleDecodeVideoClose" + mDescription);
        mRenderPts = 0;
        mVideoDecoder.release();
        mDataPool.clear();
    }

    private void handleExternalSurface(Surface surface) {
        // Switching to an external surface at run time: the decoder is pointed at it and the
        // internal render is released, since it no longer receives output.
        YCLog.info(TAG, "handleExternalSurface:" + surface + ", render:" + mVideoRender + mDescription);
        if (mMediaConfig.getBoolean("externalSurface") && surface != null) {
            mVideoDecoder.setOffscreenSurface(surface);

            synchronized (mVideoRenderLock) {
                if (mVideoRender != null) {
                    mVideoRender.release();
                    mVideoRender = null;
                }
            }
        }
    }

    private void handleOffscreenSurfaceCreated(Surface surface) {
        // Ignored in external-surface mode so the render's offscreen surface cannot replace the
        // caller's Surface.
        YCLog.info(TAG, "handleOffscreenSurfaceCreated externalSurface:" + mMediaConfig.getBoolean("externalSurface") + mDescription);
        if (mMediaConfig.getBoolean("externalSurface")) {
            return;
        }

        mVideoDecoder.setOffscreenSurface(surface);
    }

    /**
     * Periodic check every 5000 ms while decoding. It reports a stopped render, detects a stalled
     * decoder, logs counters and sends statistics.
     */
    private void handlePrintLog() {
        if (mVideoRender != null && mVideoRender.isRenderStop()) {
            long time = 5000;
            YCLog.info(TAG, "onRenderStop:" + time + mDescription);
            if (mRenderListener != null) {
                mRenderListener.onRenderStop(time);
            }
        }

        // Stall rule: the decoder has produced no output yet, no flush happened in this window,
        // and more than 10 frames arrived in it. For example, 30 frames received with 0 outputs
        // raises HARD_DECODE_ERROR, which stops the loop.
        if (mVideoDecoder != null && mVideoDecoder.getOutputCount() == 0 && !mFlushFlag && mReceiveCount > 10) {
            long time = 5000;
            YCLog.info(TAG, "decoder no output for :" + time + mDescription);
            processDecodeError(HYConstant.LivePlayerError.HARD_DECODE_ERROR);
        }

        String videoRenderStatistic = mVideoRender != null ? mVideoRender.getStatisticString() : "";
        String decoderStatistic = mVideoDecoder != null ? mVideoDecoder.printLog() : "";
        YCLog.info(TAG, "decode recv:" + mReceiveCount + decoderStatistic + videoRenderStatistic + mDescription);

        trySendStatistics();

        // Counters are per window, so each check sees only the last 5000 ms.
        mReceiveCount = 0;
        mFlushFlag = false;

        // The tick keeps rescheduling only while decoding is active. Once it lapses, only
        // handleStartPlay posts it again.
        if (mIsContinueDecode) {
            mWorkHandler.sendEmptyMessageDelayed(kMsgPrintLog, 5000);
        }
    }

    private void handleSetDecoderColorFormat(int mode) {
        // Not applied in external-surface mode, where the caller owns the Surface.
        YCLog.info(TAG, "handleSetDecoderColorFormat format:" + mode + ", externalSurface:" + mMediaConfig.getBoolean("externalSurface"));

        if (!mMediaConfig.getBoolean("externalSurface")) {
            mVideoDecoder.setDecoderColorFormat(mode);
        }
    }

    private void handleSetRenderMinPts(Long pts) {
        mVideoDecoder.setVideoRenderMinPts(pts);
    }

    /**
     * Kept here for statistics events and passed to the decoder.
     */
    private void handleSetStreamID(Long streamID) {
        mStreamID = streamID;
        mVideoDecoder.setStreamID(streamID);
    }

    private void handleStartPlay() {
        // Starts the decoder and render. Decoding itself begins only when a config header arrives
        // and handleVideoConfig starts the loop.
        YCLog.info(TAG, "handleStartPlay" + mDescription);
        mVideoDecoder.start();

        if (mVideoRender != null) {
            mVideoRender.start();
        }

        mLastLogTime = System.currentTimeMillis();
        mWorkHandler.sendEmptyMessageDelayed(kMsgPrintLog, 5000);
    }

    private void handleStopPlay() {
        // Clears the pool and the loop flag before stopping the decoder, so no queued decode step
        // feeds data into it. It also cancels the periodic check.
        YCLog.info(TAG, "handleStopPlay" + mDescription);
        mDataPool.clear();
        mIsContinueDecode = false;
        mFirstRenderNotify = false;
        mWorkHandler.removeMessages(kMsgPrintLog);
        mIdleCount = 0;
        mVideoDecoder.stop();
    }

    private void handleTryAgainTooMuch() {
        // Recovery after the decoder retried too often: rebuild the codec, make the pool resume
        // from the next IDR frame, then restart the loop.
        YCLog.info(TAG, "handleTryAgainTooMuch" + mDescription);
        mVideoDecoder.reCreateCodec();
        mDataPool.beginToNextIdr();
        mIsContinueDecode = true;
        mState = State.WORKING;
        // Removing queued decode messages first keeps a single decode chain running rather than
        // two.
        mWorkHandler.removeMessages(kMsgDecodeVideo);
        mWorkHandler.sendEmptyMessage(kMsgDecodeVideo);
    }

    private void handleVideoConfig(HYMVideoHeader header) {
        // Applies a new stream header. The decoder is stopped synchronously and the header goes to
        // both render and decoder before decoding resumes.
        YCLog.info(TAG, "handleVideoConfig:" + header + mDescription);
        mVideoDecoder.syncStopAsyncDrain();

        if (null != mVideoRender) {
            mVideoRender.setVideoHeader(header);
        }

        mVideoDecoder.setVideoHeader(header);
        mVideoHeader = header;
        // The loop is started only if it is not already running; otherwise the existing chain
        // continues with the new header.
        if (!mIsContinueDecode) {
            mIsContinueDecode = true;
            YCLog.info(TAG, "start decoding:" + header + mDescription);
            mWorkHandler.sendEmptyMessage(kMsgDecodeVideo);
        }
    }

    private void handleVideoDecoderFlush() {
        // The pool is already cleared on the caller thread in onVideoFlush. This flushes the codec
        // and marks the window so the stall check skips it.
        YCLog.info(TAG, "handleVideoDecoderFlush");
        mVideoDecoder.Flush();
        mFlushFlag = true;
        mFirstRenderNotify = false;
    }

    private void handleVideoMIME(String mime) {
        // Updates the MIME type on both the stored header and the decoder.
        YCLog.info(TAG, "handleVideoMIME:" + mime + mDescription);
        mVideoHeader.changeMime(mime);
        mVideoDecoder.setVideoMIME(mime);
    }

    private void processDecodeError(HYConstant.LivePlayerError error) {
        // Shared error path: drops queued frames, ends the decode loop at its next step, and
        // reports the error.
        mDataPool.clear();
        mIsContinueDecode = false;
        if (mErrorListener != null) {
            mErrorListener.onError(error);
        }
    }

    /**
     * Builds the VR render or the normal render, both given the offscreen surface listener, then
     * wires enhancement and render callbacks back into this player.
     */
    private void setupVideoRender(HYMVideoHeader header, boolean pluginFilterMode, boolean HDRMode) {
        if (mMediaConfig.getBoolean("VRMode")) {
            mVideoRender = new HYVRHardVideoRender(mMediaConfig, mDescription, mOffscreenSurfaceListener);
        } else {
            mVideoRender = new HYMHardVideoRender(mMediaConfig, mDescription, header, mOffscreenSurfaceListener, pluginFilterMode, HDRMode);
        }

        //视频增强监听
        mVideoRender.setVideoEnhanceListener(new HYMediaPlayer.OnVideoEnhanceListener() {

            @Override
            public void onVideoEnhanceSupport(boolean isSupport) {
                YCLog.info(TAG, "onVideoEnhanceSupport: from:" + mSupportEnhance + " to " + isSupport + ", listener:" + mEnhanceListener);
                if (null != mEnhanceListener && mSupportEnhance != isSupport) {
                    mEnhanceListener.onVideoEnhanceSupport(isSupport);
                }

                mSupportEnhance = isSupport;
            }

            @Override
            public void onVideoEnhanceError(int errorCode) {
                YCLog.info(TAG, "onVideoEnhanceError errCode:" + errorCode);
                if (null != mEnhanceListener) {
                    mEnhanceListener.onVideoEnhanceError(errorCode);
                }
            }
        });


        mVideoRender.setRenderListener(new HYMediaPlayer.OnRenderListener() {
            // Render callbacks arrive on the render's own thread. Destroy is reported under the
            // lock because handleRelease clears mRenderListener under the same lock.
            @Override
            public void onRenderDestroy() {
                YCLog.info(TAG, "onRenderDestroy" + mDescription);

                synchronized (mVideoRenderLock) {
                    if (mRenderListener != null) {
                        mRenderListener.onRenderDestroy();
                    }
                }
            }

            @Override
            public void onRenderStart() {
                YCLog.info(TAG, "onRenderStart delay:" + (System.currentTimeMillis() - mStartPlayTime) + ":" + (System.currentTimeMillis() - mSetHeaderTime) + mDescription);

                // Re-sends the known video size when the first frame is drawn, so a listener sees
                // the size together with the picture.
                if (null != mSizeListener && mWidth != 0 && mHeight != 0) {
                    mSizeListener.onVideoSizeChanged(mWidth, mHeight);
                }

                if (mRenderListener != null) {
                    mRenderListener.onRenderStart();
                }

                if (mMonitorListener != null) {
                    mMonitorListener.onFirstFrameRendering(0, System.currentTimeMillis());
                }
            }

            @Override
            public void onRenderingInfo(int x, int y, int width, int height) {
                if (mRenderPosition != null) {
                    mRenderPosition[0] = x;
                    mRenderPosition[1] = y;
                    mRenderPosition[2] = x + width;
                    mRenderPosition[3] = y + height;
                }

                //当前渲染帧对应的Sei
                byte[] seiData = mDataPool.getSei(mDataSource.getStreamId(), mDataSource.getGroupId(), mRenderPts);


                // SEI is looked up by stream, group and the current render pts. Anything not
                // longer than the 4-byte count header is ignored.
                if (seiData == null || seiData.length <= 4) {
                    return;
                }

                if (null != mSeiDataListener) {
                    List<MediaEvent.OneVideoSei> oneVideoSeiList = new Vector<>();
                    if (seiData.length < 4) {
                        YCLog.error(TAG, "hardVideoPlayer onRenderingInfo seiData size error!");
                        return;
                    }
                    // Each 4-byte field is read with ByteArrayInputStream.read(), which returns
                    // only its first byte (0 to 255), so a count, type or size is its low byte.
                    byte[] itemCount = Arrays.copyOfRange(seiData, 0, 4);
                    ByteArrayInputStream itemCountInput = new ByteArrayInputStream(itemCount);
                    int seiCnt = itemCountInput.read();
                    int seiIndex = 4;
                    // Layout is a count followed by entries of type, size and data. For example
                    // [2,0,0,0, 5,0,0,0, 3,0,0,0, a,b,c, 7,0,0,0, 1,0,0,0, d] yields type 5 with
                    // abc and type 7 with d.
                    while (seiCnt > 0) {
                        MediaEvent.OneVideoSei oneVideoSei = new MediaEvent.OneVideoSei();
                        // Truncated input stops parsing and returns without calling either
                        // listener.
                        if (seiData.length < seiIndex + 8) {
                            YCLog.error(TAG, "hardVideoPlayer onRenderingInfo seiData size error!");
                            return;
                        }
                        byte[] type = Arrays.copyOfRange(seiData, seiIndex, seiIndex + 4);
                        ByteArrayInputStream typeInput = new ByteArrayInputStream(type);
                        seiIndex += 4;
                        oneVideoSei.type = typeInput.read();

                        byte[] size = Arrays.copyOfRange(seiData, seiIndex, seiIndex + 4);
                        ByteArrayInputStream sizeInput = new ByteArrayInputStream(size);
                        seiIndex += 4;
                        int seiSize = sizeInput.read();
                        if (seiData.length < seiIndex + seiSize) {
                            YCLog.error(TAG, "hardVideoPlayer onRenderingInfo seiData size error!");
                            return;
                        }

                        byte[] data = Arrays.copyOfRange(seiData, seiIndex, seiIndex + seiSize);
                        seiIndex += seiSize;
                        oneVideoSei.sei = data;
                        oneVideoSeiList.add(oneVideoSei);

                        --seiCnt;
                    }

                    int oneVideoSeiIndex = 0;
                    // Regroups the entries by type, taking the type of the first remaining entry
                    // each pass. Each pass removes at least that entry, so the loop ends once the
                    // list is empty.
                    while (oneVideoSeiList.size() > 0) {
                        int iterType = oneVideoSeiList.get(oneVideoSeiIndex).type;
                        // A group has the 4-byte count plus 4 bytes per entry, against 8 per entry
                        // in the source, so a source-sized buffer always fits.
                        byte[] iterSeiData = new byte[seiData.length];

                        int changeCnt = 0;
                        int index = 4;
                        for (int iter = 0; iter < oneVideoSeiList.size(); ++iter) {
                            if (oneVideoSeiList.get(iter).type == iterType) {
                                //size
                                System.arraycopy(intToBytes(oneVideoSeiList.get(iter).sei.length), 0, iterSeiData, index, 4);
                                index += 4;
                                //data
                                System.arraycopy(oneVideoSeiList.get(iter).sei, 0, iterSeiData, index, oneVideoSeiList.get(iter).sei.length);
                                index += oneVideoSeiList.get(iter).sei.length;

                                ++changeCnt;

                                // Decrementing iter after the removal makes the next pass read the
                                // element that shifted into this slot.
                                oneVideoSeiList.remove(iter--);
                            }
                        }
                        //count
                        System.arraycopy(intToBytes(changeCnt), 0, iterSeiData, 0, 4);

                        // Trims to the bytes written. In the example, type 5 becomes [1,0,0,0,
                        // 3,0,0,0, a,b,c], which is 11 bytes.
                        byte[] realData = new byte[index];
                        System.arraycopy(iterSeiData, 0, realData, 0, index);

                        // Only type-5 groups reach onSeiData; other groups are built and dropped.
                        if (5 == iterType) {
                            mSeiDataListener.onSeiData(realData, width, height, x, y);
                        }
                    }

                    YCLog.info(TAG, "hardVideoPlayer onRenderingInfo onSeiDataAndType : finalSei: " + Arrays.toString(seiData) + " seiIndex:" + seiData.length);
                    // The full unparsed SEI buffer is also delivered with the render position.
                    mSeiDataListener.onSeiDataAndType(seiData, width, height, x, y);
                }
            }

            // Little-endian encoding of an int, e.g. 300 becomes [44, 1, 0, 0].
            public byte[] intToBytes(int Value) {
                return new byte[]{(byte) (Value),
                        (byte) (Value >> 8),
                        (byte) (Value >> 16),
                        (byte) (Value >> 24)};
            }

            @Override
            public void onRenderedPtsChanged(long pts) {

                Long renderSize = 0L;
                Long decodeSize = 0L;
                long noRenderTime = 0;

                // Removing the entries keeps the maps from growing for frames that were drawn. A
                // pts with no entry reports 0.
                if (mMapToDecodeTime != null) {
                    renderSize = mMapToDecodeTime.remove(pts);
                    if (null == renderSize) {
                        renderSize = 0L;
                    }
                }

                if (mMapDecodedTime != null) {
                    decodeSize = mMapDecodedTime.remove(pts);
                    if (null == decodeSize) {
                        decodeSize = 0L;
                    }
                }

                // 渲染时间
                long renderTicks = 0;
                // The rendered tick is taken only when the render has a target to draw to;
                // otherwise it stays 0.
                if (mVideoRender != null) {
                    if (mVideoRender.hasRenderTarget()) {
                        noRenderTime = HYMedia.getInstance().getSdkTickCount();
                        renderTicks = noRenderTime;
                    }
                }

                if (!mFirstRenderNotify)
                    YCLog.info(TAG, "onRenderedPtsChanged callback first");

                //上报数据
                mEvent.setEventType(5);
                // The shared event is refilled before each add, so the second event carries no
                // stale size field.
                mEvent.setLong(HYCStatEvent.EventKey.ATTR_UINT64_STREAMID, mStreamID);
                mEvent.setID(mStaticsID);
                mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_SIZE, 0);
                mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_STATUS, 0);
                HYCodecCore.getInstance().addStatEvent(mEvent);

                // The second event is sent without setting a size.
                mEvent.setEventType(7);
                mEvent.setLong(HYCStatEvent.EventKey.ATTR_UINT64_STREAMID, mStreamID);
                mEvent.setID(mStaticsID);
                mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_STATUS, 0);
                HYCodecCore.getInstance().addStatEvent(mEvent);

                videoRenderNotify(mDataSource.getGroupId(), mDataSource.getStreamId(), pts, renderSize, decodeSize, renderTicks);

            }
        });
    }

    /**
     * Creates the worker thread at audio-urgent priority and routes each message code to its
     * handler there.
     */
    private void setupWorker() {
        YCLog.info(TAG, "setupWorker" + mDescription);
        mWorkThread = new HandlerThread("HYMediaPlayer", Process.THREAD_PRIORITY_URGENT_AUDIO);
        mWorkThread.start();

        // An exception escaping a handler is logged and reported as CODEC_EXCEPTION.
        mWorkThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                YCLog.info(TAG, "player thread uncaughtException :: " + e.getMessage() + mDescription);
                YCLog.error(TAG, YCLog.getExceptionString(new Exception(e)) + mDescription);

                if (null != mErrorListener) {
                    mErrorListener.onError(HYConstant.LivePlayerError.CODEC_EXCEPTION);
                }
            }
        });

        // Each handler runs on the worker looper, so the state it touches is changed in message
        // order. Returning true marks the message as handled.
        mWorkHandler = new Handler(mWorkThread.getLooper(), new Handler.Callback() {
            @SuppressWarnings("all")
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case kMsgStartPlay:
                        handleStartPlay();
                        break;
                    case kMsgStopPlay:
                        handleStopPlay();
                        break;
                    case kMsgDecodeVideo:
                        handleDecodeVideo();
                        break;
                    case kMsgVideoConfig:
                        handleVideoConfig((HYMVideoHeader) msg.obj);
                        break;
                    case kMsgVideoClose:
                        handleDecodeVideoClose();
                        break;
                    case kMsgDecoderTryAgainTooMuch:
                        handleTryAgainTooMuch();
                        break;
                    case kMsgOffscreenSurfaceCreated:
                        handleOffscreenSurfaceCreated((Surface) msg.obj);
                        break;
                    case kMsgRelease:
                        handleRelease();
                        break;
                    case kMsgPrintLog:
                        handlePrintLog();
                        break;
                    case kMsgVideoMIME:
                        handleVideoMIME((String) msg.obj);
                        break;
                    case kMsgExternalSurface:
                        handleExternalSurface((Surface) msg.obj);
                        break;
                    case kMsgSetRenderMinPts:
                        handleSetRenderMinPts((Long) msg.obj);
                        break;
                    case kMsgVideoDecoderFlush:
                        handleVideoDecoderFlush();
                        break;
                    case kMsgSetStreamID:
                        handleSetStreamID((Long) msg.obj);
                        break;
                    case kMsgDecoderSetColorFormat:
                        handleSetDecoderColorFormat((Integer) msg.obj);
                    default:
                        break;
                }

                return true;
            }
        });
    }

    /**
     * Sends render statistics with the current HDR flag; nothing is sent without a render.
     */
    private void trySendStatistics() {
        if (mVideoRender != null) {
            mVideoRender.trySendStatistic(mIsHDR);
        }
    }

    /**
     * Batches render notifications. Each call queues one entry, and the whole list is sent when
     * this is the first notification, when the pts span reaches the gap, or when 15 entries are
     * queued.
     */
    private void videoRenderNotify(long groupId, long streamId, long pts, long ts, long decoded, long rendered) {
        if (null == mVideoRenderNotifies)
            return;

        mVideoRenderNotifies.add(new MediaInvoke.VideoRenderNotify(groupId, streamId, pts, ts, decoded, rendered, mSurfaceReadyTime));

        // The loop reads only the first queued entry, giving the pts that starts the current
        // batch.
        long lastTimeStamp = 0;
        for (MediaInvoke.VideoRenderNotify renderNotify : mVideoRenderNotifies) {
            lastTimeStamp = renderNotify.mPts;
            break;
        }

        long currentTimeStamp = pts;

        // Example with pts stepping by 40: after a batch sent at 1000, entries from 1040
        // accumulate until 1560, whose span of 520 sends 14 entries.
        if (mFirstRenderNotify && currentTimeStamp - lastTimeStamp < kNotifyTimeGap && mVideoRenderNotifies.size() < kNotifySizeGap)
            return;

        if (!mFirstRenderNotify)
            YCLog.info(TAG, "onVideoRenderNotify callback first, surface:" + mSurfaceReadyTime + mDescription);

        HYMedia.getInstance().onVideoRenderNotify(mVideoRenderNotifies);

        mFirstRenderNotify = true;
        mVideoRenderNotifies.clear();
    }

    @Override
    public void addVideoLayout(Context context, HYMVideoLayout videoLayout) {
        if (videoLayout == null || (videoLayout.equals(mVideoLayout))) {
            YCLog.info(TAG, "addVideoView layout==null || layout equals mVideoLayout:" + mVideoLayout);
            return;
        }

        // Without smooth switching the old view is removed at once; otherwise the surface callback
        // removes it later.
        if (!mUseSmoothSwitchView && null != mVideoLayout) {
            YCLog.info(TAG, "addVideoView removeVideoView mVideoLayout:" + mVideoLayout + mDescription);
            mVideoLayout.removeVideoView();
        }


        HYMVideoView videoView;
        if (mMediaConfig.getBoolean("textureView")) {
            videoView = new HYMTextureView(mDescription, context);
            mVideoViewType = 1;
        } else {
            videoView = new HYMSurfaceView(mDescription, context);
            mVideoViewType = 0;
        }


        // The current layout becomes mLastLayout before it is replaced, so onSurfaceChanged can
        // remove it.
        videoLayout.addVideoView(videoView);
        mLastLayout = mVideoLayout;
        mVideoLayout = videoLayout;
        videoView.setSurfaceListener(surfaceListener);

        YCLog.info(TAG, "addVideoView ctx:" + context + " layout:" + videoLayout + " VideoView:" + videoView + " useSmoothSwitchView:" + mUseSmoothSwitchView + mDescription);

    }

    @Override
    public boolean checkIsEnhance() {
        return mVideoRender != null && mVideoRender.checkIsEnhance();
    }

    void enableDecoderLowDelayMode(boolean enable) {
        // Applies only when the SDK-wide low-delay switch is on.
        if (HYMedia.getInstance().enableDecodeLowDelayMode() && null != mVideoDecoder) {
            mVideoDecoder.enableLowDelayMode(enable);
        }
    }

    /**
     * 是否开启增强
     *
     * @param enable
     */
    @Override
    public void enableEnhance(boolean enable) {
        YCLog.info(TAG, "enableEnhance:" + enable + ", " + mDescription);
        if (mVideoRender != null) {
            mVideoRender.enableEnhance(enable);
        }
    }

    @Override
    public void enableRender(boolean rendered) {
        if (mVideoRender != null) {
            mVideoRender.enableRender(rendered);
        }
    }

    void enableResetDecoderIfSizeChanged(boolean enable) {
        if (null != mVideoDecoder) {
            mVideoDecoder.enableResetDecoderIfSizeChanged(enable);
        }
    }

    @Override
    public void exportMedia(HYVODExportConfig config, final HYVODExportListener exportListener) {
        if (mVideoRender != null)
            mVideoRender.exportMedia(config, exportListener);
    }

    @Override
    public long getRenderPTS() {
        return mRenderPts;
    }

    /**
     * 获取截图
     *
     * @param listener
     */
    @Override
    public void getScreenshot(HYMediaPlayer.OnScreenshotListener listener) {
        YCLog.info(TAG, "getScreenshot listener:" + listener + " render:" + mVideoRender + " videoLayout:" + mVideoLayout + mDescription);
        // Texture views are captured by the layout, surface views by the render at the layout's
        // size. Without a render or layout the listener gets null.
        if (mVideoRender != null && mVideoLayout != null) {
            if (mVideoViewType == 1) {
                mVideoLayout.getScreenShot(listener);
            } else {
                mVideoRender.getScreenshot(listener, mVideoLayout.getWidth(), mVideoLayout.getHeight());
            }
        } else {
            listener.onScreenshot(null);
        }
    }

    @Override
    public int[] getVideoPosition() {
        return mRenderPosition;
    }

    /**
     * Runs on the worker as the last message. It frees decoder, render and statistics, then quits
     * the looper and drops listener references.
     */
    void handleRelease() {
        YCLog.info(TAG, "handleRelease" + mDescription);

        if (mMapToDecodeTime != null) {
            mMapToDecodeTime.clear();
            mMapToDecodeTime = null;
        }

        mRenderPosition = null;

        mDataPool.clear();
        mVideoDecoder.release();

        synchronized (mVideoRenderLock) {
            if (mVideoRender != null) {
                mVideoRender.release();
                mVideoRender = null;
            }

            mRenderListener = null;
        }

        // The statistics id is unregistered before the event is destroyed.
        HYCodecCore.getInstance().removeStatistics(mStaticsID);
        if (mEvent.getEventID() != 0) {
            mEvent.destroy();
        }


        // The handler is cleared before quitting so shutting down the thread does not report an
        // error.
        mWorkThread.setUncaughtExceptionHandler(null);

        mWorkThread.quit();
        mWorkHandler = null;
        mSeiDataListener = null;
        mErrorListener = null;
        mSizeListener = null;
        mFormatListener = null;
        mMonitorListener = null;
        mVideoLayout = null;
        mLastLayout = null;
    }

    @Override
    public void onSetRenderMinPts(long streamId, long pts) {
        YCLog.info(TAG, "onSetRenderMinPts " + pts + " " + mDescription);

        if (mDataPool != null) {
            mDataPool.clear();
        }

        if (mWorkHandler != null) {
            Handler handler = mWorkHandler;
            Message msg = handler.obtainMessage(kMsgSetRenderMinPts, pts);
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onVideoConfig(long streamID, int streamType, byte[] data, int width, int height, int codecProfile) {
        try {
            YCLog.info(TAG, "onVideoConfig w:" + width + " h:" + height + " streamType:" + streamType + " profile:" + codecProfile + mDescription);

            mWidth = width;
            mHeight = height;

            final HYMVideoHeader result = HYMVideoHeader.create(mDescription, data, streamType, width, height, codecProfile);
            if (mWorkHandler != null) {
                Handler handler = mWorkHandler;
                // Both are posted in order, so the worker applies the header before the stream id.
                handler.sendMessage(handler.obtainMessage(kMsgVideoConfig, result));

                handler = mWorkHandler;
                handler.sendMessage(handler.obtainMessage(kMsgSetStreamID, streamID));
            }

            if (null != mSizeListener) {
                mSizeListener.onVideoSizeChanged(mWidth, mHeight);
            }
            mSetHeaderTime = System.currentTimeMillis();
        } catch (Exception e) {
            YCLog.error(TAG, YCLog.getExceptionString(e) + mDescription);
        }
    }

    @Override
    public void onVideoFlush(long streamID) {
        YCLog.info(TAG, "onVideoFlush" + mDescription);

        if (mDataPool != null) {
            mDataPool.clear();
        }

        if (mWorkHandler != null) {
            Handler handler = mWorkHandler;
            handler.sendEmptyMessage(kMsgVideoDecoderFlush);
        }
    }

    @SuppressWarnings("all")
    @Override
    public void onVideoFrame(long groupId, long streamId, byte[] data, long pts, int width, int height, int flag, byte[] sei) {
        try {
            if (sei != null && mSeiDataListener != null) {
                mSeiDataListener.onSeiDataEx(sei);
            }

            if (mDataPool != null) {
                mDataPool.addToPool(data, data.length, pts, width, height, groupId, streamId, sei);
            }

            // Wakes the loop only when it went idle; a WORKING loop reposts itself and will find
            // the frame.
            if (mIsContinueDecode && mState == State.IDLE) {
                if (null != mWorkHandler) {
                    mWorkHandler.sendEmptyMessage(kMsgDecodeVideo);
                }
            }

            // Counted for the stall check in handlePrintLog.
            ++mReceiveCount;

        } catch (Exception e) {
            YCLog.error(TAG, YCLog.getExceptionString(e) + mDescription);
        }
    }

    /**
     * 停止播放
     *
     * @param streamId
     */
    @Override
    public void onVideoStreamEnd(long streamId) {
        YCLog.info(TAG, "onVideoStreamEnd" + mDescription);
        // Clearing the flag first ends the decode chain before the worker closes the decoder.
        mIsContinueDecode = false;

        if (null != mWorkHandler) {
            mWorkHandler.sendEmptyMessage(kMsgVideoClose);
        }
    }

    /**
     * 持有view的播放器已经销毁
     */
    @Override
    public void release() {
        YCLog.info(TAG, "release" + mDescription);

        // Release work is posted so it runs after messages already queued; the data source is
        // stopped on the caller thread.
        if (mWorkThread.isAlive()) {
            mWorkHandler.sendEmptyMessage(kMsgRelease);
        }

        if (mDataSource != null) {
            mDataSource.stop();
        }
    }

    @Override
    public void removeVideoLayout(HYMVideoLayout videoLayout) {
        if (videoLayout != null) {
            YCLog.info(TAG, "removeVideoView layout:" + videoLayout + " equals:" + videoLayout.equals(mVideoLayout) + mDescription);
            videoLayout.removeVideoView();

            if (videoLayout.equals(mVideoLayout))
                mVideoLayout = null;

            if (videoLayout.equals(mLastLayout))
                mLastLayout = null;

        } else {
            YCLog.info(TAG, "removeVideoView layout == null" + mDescription);
        }
    }

    @Override
    public void removeVideoRenderedPtsListener() {
        YCLog.info(TAG, "removeVideoRenderedPtsListener" + mDescription);
        if (null != mVideoRender) {
            mVideoRender.removeVideoRenderedPtsListener();
        }
    }

    /**
     * 设置播放源，每次来新的都先停掉上一个
     *
     * @param dataSource
     */
    @Override
    public void setDataSource(HYMDataSource dataSource) {
        // The old source is flushed first, except for live players, then stopped. The new one is
        // started before this player registers as its listener.
        if (null != mDataSource) {
            if (!mMediaConfig.getBoolean("is_live_player")) {
                mDataSource.Flush();
            }

            mDataSource.stop();
        }

        mDataSource = dataSource;
        if (null != mDataSource) {
            mDataSource.start();
            mDataSource.setListener(HYMHardVideoPlayer.this);
        }
    }

    @Override
    public void setErrorListener(HYMediaPlayer.OnErrorListener listener) {
        YCLog.info(TAG, "setErrorListener:" + listener + mDescription);
        mErrorListener = listener;
    }

    public void setExternalSurface(Surface surface) {
        // Posted, so the switch runs on the worker after earlier messages.
        YCLog.info(TAG, "setExternalSurface:" + surface + mDescription);
        mWorkHandler.sendMessage(mWorkHandler.obtainMessage(kMsgExternalSurface, surface));
    }

    public void setMIME(String mime) {
        // Posted to the worker like other decoder changes.
        YCLog.info(TAG, "setMIME:" + mime + mDescription);
        mWorkHandler.sendMessage(mWorkHandler.obtainMessage(kMsgVideoMIME, mime));
    }

    @Override
    public void setMonitorListener(HYMediaPlayer.OnMonitorListener monitorListener) {
        YCLog.info(TAG, "setMonitorListener:" + monitorListener + mDescription);
        mMonitorListener = monitorListener;
    }

    @Override
    public void setRenderListener(HYMediaPlayer.OnRenderListener listener) {
        YCLog.info(TAG, "setRenderListener:" + listener + mDescription);
        mRenderListener = listener;
    }

    @Override
    public void setRenderMosaic(long startX, long startY, HYConstant.HySafeRoiMaskProto hySafeRoiMaskProto) {
        if (mVideoRender != null)
            mVideoRender.setRenderMosaic(startX, startY, hySafeRoiMaskProto);
    }

    @Override
    public void setRotate(float xAngle, float yAngle, float zAngle) {
        YCLog.info(TAG, "setRotate horizontalAngle:" + xAngle + " verticalAngle:" + yAngle + " angle:" + zAngle + " vrMode:" + mEnableVRMode + mDescription);
        if (mVideoRender != null) {
            mVideoRender.setRotate(xAngle, yAngle, zAngle);
        }
    }

    @Override
    public void setScale(float scale) {
        YCLog.info(TAG, "setScale:" + scale + " vrMode:" + mEnableVRMode + " render:" + mVideoRender + mDescription);
        // Applied only in VR mode with a render.
        if (mEnableVRMode && mVideoRender != null) {
            mVideoRender.setScale(scale);
        }
    }

    @Override
    public void setSeiDataListener(HYMediaPlayer.OnSeiDataListener listener) {
        YCLog.info(TAG, "setSeiDataListener:" + listener + mDescription);
        mSeiDataListener = listener;
    }

    @Override
    public void setUseAsteroid(boolean mUseAsteroid) {
        YCLog.info(TAG, "setUseAsteroid:" + mUseAsteroid + " vrMode:" + mEnableVRMode + " render:" + mVideoRender + mDescription);
        // Applied only in VR mode with a render.
        if (mEnableVRMode && mVideoRender != null) {
            mVideoRender.setUseAsteroid(mUseAsteroid);
        }
    }

    @Override
    public void setUseDoubleScreen(boolean use) {
        YCLog.info(TAG, "setUseDoubleScreen:" + use + " vrMode:" + mEnableVRMode + " render:" + mVideoRender + mDescription);
        // Applied only in VR mode with a render.
        if (mEnableVRMode && mVideoRender != null) {
            mVideoRender.setUseDoubleScreen(use);
        }
    }

    @Override
    public void setVRStyle(HYConstant.VRStyle style) {
        YCLog.info(TAG, "setVRStyle:" + style + " vrMode:" + mEnableVRMode + " render:" + mVideoRender + mDescription);
        // Applied only in VR mode with a render.
        if (mEnableVRMode && mVideoRender != null) {
            mVideoRender.setVRStyle(style);
        }
    }

    @Override
    public void setVideoEnhanceListener(HYMediaPlayer.OnVideoEnhanceListener listener) {
        YCLog.info(TAG, "setVideoEnhanceListener:" + listener + ", " + mDescription);
        mEnhanceListener = listener;

        // Replays the cached support value at once, so a late listener learns the current state.
        if (null != mEnhanceListener) {
            mEnhanceListener.onVideoEnhanceSupport(mSupportEnhance);
        }
    }

    @Override
    public void setVideoFormatListener(HYMediaPlayer.OnVideoFormatListener listener) {
        YCLog.info(TAG, "setVideoFormatListener:" + listener + mDescription);
        mFormatListener = listener;
    }

    @Override
    public void setVideoRenderedPtsListener(HYMediaPlayer.OnVideoRenderedPtsListener listener) {
        YCLog.info(TAG, "setVideoRenderedPtsListener:" + listener + mDescription);
        // Set on the current render only; a render created later does not receive it.
        if (null != mVideoRender) {
            mVideoRender.setVideoRenderedPtsListener(listener);
        }
    }

    @Override
    public void setVideoSizeListener(HYMediaPlayer.OnVideoSizeListener listener) {
        YCLog.info(TAG, "setVideoSizeListener:" + listener + mDescription);
        mSizeListener = listener;
    }

    /**
     * 进入工作线程循环
     */
    @Override
    public void startPlay() {
        YCLog.info(TAG, "startPlay" + mDescription);
        // Posted to the worker; the start time is recorded on the caller thread for the delay
        // logs.
        mWorkHandler.sendEmptyMessage(kMsgStartPlay);
        mStartPlayTime = System.currentTimeMillis();
    }


    @Override
    public void stopExport(boolean cancelExport) {
        if (null != mVideoRender) {
            mVideoRender.stopExport(cancelExport);
        }
    }

    /**
     * 停止线程循环
     */
    @Override
    public void stopPlay() {
        YCLog.info(TAG, "stopPlay" + mDescription);
        // Posted, so it runs after frames and config already queued for the worker.
        mWorkHandler.sendEmptyMessage(kMsgStopPlay);
    }

    @Override
    public void updateStreamInfo(HYStreamInfo streamInfo) {
        if (null != mVideoRender) {
            mVideoRender.updateStreamInfo(streamInfo);
        }
    }

    @Override
    public void addVideoLayout(Context context, HYMVideoLayout videoLayout, int type) {
        if (videoLayout == null || ((videoLayout.equals(mVideoLayout) && type == mVideoViewType))) {
            YCLog.info(TAG, "addVideoView layout==null || layout equals mVideoLayout:" + mVideoLayout + ", type:" + type);
            return;
        }

        if (!mUseSmoothSwitchView && null != mVideoLayout) {
            YCLog.info(TAG, "addVideoView removeVideoView mVideoLayout:" + mVideoLayout + mDescription);
            mVideoLayout.removeVideoView();
        }

        HYMVideoView videoView;
        if (type == 1) {
            videoView = new HYMTextureView(mDescription, context);
        } else {
            videoView = new HYMSurfaceView(mDescription, context);
        }
        videoLayout.addVideoView(videoView);
        mLastLayout = mVideoLayout;
        mVideoLayout = videoLayout;
        // Stored so getScreenshot and later calls compare against the type actually in use.
        mVideoViewType = type;
        videoView.setSurfaceListener(surfaceListener);

        YCLog.info(TAG, "addVideoView ctx:" + context + " layout:" + videoLayout + " VideoView:" + videoView + " type:" + type
                + " useSmoothSwitchView:" + mUseSmoothSwitchView + mDescription);
    }
}
