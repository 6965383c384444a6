/*
 * Feeds compressed video frames into a hardware decoder wrapper, pulls decoded output back, and
 * reports frames, timing, format changes and failures through a VideoDecoderListener. decode()
 * sends the stream's extradata once per configuration, offers a frame, and records the SDK tick
 * when it was queued. It then drains output either inline or through a loop on a HandlerThread
 * that runs until mStopFlag is set. The header, MIME, surface and recreate setters restart the
 * wrapper with the current surface and clear mIsInputConfig so the next decode resends extradata.
 * start() must clear mStopFlag before async draining can run; stop() and syncStopAsyncDrain() set
 * it and join the drain thread.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant.LivePlayerError;
import com.dallevex.sdk.live.HYMedia;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXDecoderData;
import com.hy.androidcodec.HYCodecLog;
import com.hy.androidcodec.HYDecoderWrapper;
import com.hy.androidcodec.ILog;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Declares API 16 as its minimum; the one newer call, quitSafely in stopAsyncDrain, is guarded by
 * its own SDK_INT check.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
class HYMHardVideoDecoder {

    /**
     * offer and drain return this code when the codec fails; decode treats any result at or below
     * it as failure.
     */
    private static final int DECODER_ERROR = -999;
    private static final int MAX_REBUILD_CODEC_TIME = 2;
    private static final int MAX_TRY_AGAIN_TIME = 48;
    private static final int PROFILE_HEVC_MAIN = 1;
    private static final int PROFILE_HEVC_MAIN_10 = 2;
    /**
     * Used only by decode_old, where results from -100 down to above -999 mean the input buffer
     * was not queued.
     */
    private static final int QUEUE_INPUTBUFFER_FAIL = -100;
    private static final String TAG = "HYMediaPlayer/HWVideoDecoder";
    private static final int VIDEO_CODEC_H264 = 200;
    private static final int VIDEO_CODEC_H265 = 201;
    /**
     * Equals MediaCodec.INFO_OUTPUT_FORMAT_CHANGED; drainDecoder keeps draining after it so the
     * frame behind the format change comes out in the same call.
     */
    private static final int INFO_OUTPUT_FORMAT_CHANGED = -2;
    // codec type returned by HYMConstant.getCodecTypeByMIME for HEVC
    private static final int CODEC_TYPE_HEVC = 1668703592;

    /**
     * Consecutive failed offers, cleared on the next successful one; mDequeueFailCount is the
     * running total until printLog or initCountParam clears it.
     */
    private long mDeQueueInputBufferFailCount;
    private long mDequeueFailCount;
    private long mInputCount;
    /**
     * mMaxDelay, mTotDelay and mTotOutputCount are per-session figures cleared in start() and
     * stop(), not in printLog.
     */
    private long mMaxDelay;
    private long mOutputCount;
    private Surface mOutputSurface;
    /**
     * Frames that could not be queued but were non-reference, so decode still reported them as
     * consumed.
     */
    private long mThrowBFrameCount;
    private long mTotDelay;
    private long mTotOutputCount;
    /**
     * A non-null handler also serves as the "drain loop already posted" flag for startAsyncDrain.
     */
    private Handler mWorkHandler;
    private HandlerThread mWorkThread;

    private HYDecoderWrapper mHyDecoderwrapper;
    private String mDescription;
    private boolean mPrintDelayLog = false;
    /**
     * When true, decode starts the background drain loop instead of draining inline; set together
     * with mLowDelayMode.
     */
    private boolean mUseDrainThread = false;
    private MediaFormat mOutputFormat;

    /**
     * Ends the background drain loop once the current drainDecoder call returns; error paths set
     * it as well as stop().
     */
    private boolean mStopFlag = false;
    private boolean mIsFirstOutput = false;
    private boolean mIsHevcHardDecode = false;
    /**
     * Counts consecutive drain results that were neither a frame, a format change nor
     * DECODER_ERROR; cleared on output and on every reconfiguration.
     */
    private int mTryAgainTime = 0;
    private int mRebuildCodecTime = 0;

    private HYMVideoHeader mVideoHeader;
    /**
     * Maps a frame's mPts to the SDK tick when it was queued. decode offers mPts*1000 and
     * processOutIndex looks up renderPts/1000, so a frame with renderPts 40000 matches the entry
     * stored for mPts 40. The map is synchronized because the decode thread puts entries and the
     * drain thread removes them.
     */
    private Map<Long, Long> mMapQueueTime = null;

    /**
     * No-op default, so listener calls that skip a null check still work before
     * setVideoDecoderListener is called.
     */
    private VideoDecoderListener mVideoDecoderListener = new VideoDecoderListener() {
        public void onCodecException(Exception e) {
        }

        public void onDecodeError(LivePlayerError error) {
        }

        public void onDecodeTryAgainTooMuch() {
        }

        @Override
        public void onDecodedPtsChanged(long pts, long delay, long decodeQueueTimeStamp, long decodeDequeTimeStamp) {

        }

        public void onFirstFrameDecoded() {
        }

        public void onOutputFormatChanged(MediaFormat mediaformat) {
        }
    };

    HYMHardVideoDecoder(HYMediaConfig mediaconfig, HYMVideoHeader header) {
        HYCodecLog.setDebug(false);
        // Forwards every codec-library log level to YCLog; the Throwable variant writes the
        // message and then the stack string as two entries.
        HYCodecLog.registerLogger(new ILog() {
            @Override
            public void debug(String tag, String msg) {
                YCLog.debug(tag, msg);
            }

            @Override
            public void error(String tag, String msg) {
                YCLog.error(tag, msg);
            }

            @Override
            public void info(String tag, String msg) {
                YCLog.info(tag, msg);
            }

            @Override
            public void verbose(String tag, String msg) {
                YCLog.verbose(tag, msg);
            }

            @Override
            public void warn(String tag, String msg) {
                YCLog.warn(tag, msg);
            }

            @Override
            public void error(String tag, String msg, Throwable tr) {
                YCLog.error(tag, msg);
                YCLog.error(tag, YCLog.getExceptionString(tr));
            }
        });
        // The leading space lets this suffix be appended directly to log messages.
        mDescription = " " + mediaconfig.getString("description");
        mResetDecoderIfSizeChanged = mediaconfig.getBoolean("resetHardDecoderIfSizeChanged");
        mVideoHeader = header;
        // Only the initial codec is chosen here; restart paths later pass the codec ID derived
        // from the header MIME.
        if (HYMedia.getInstance().isEnableHevcPrior()) {
            mHyDecoderwrapper = new HYDecoderWrapper(2, VIDEO_CODEC_H265);
        } else {
            mHyDecoderwrapper = new HYDecoderWrapper(2, VIDEO_CODEC_H264);
        }
        // Low-delay config turns on both the drain thread and the wrapper's LowDelayMode;
        // enableLowDelayMode changes both together later.
        boolean bEnableLowDecode = mediaconfig.getBoolean("decode_lowdelay_mode");
        mUseDrainThread = bEnableLowDecode;
        mLowDelayMode = bEnableLowDecode;
        if (mHyDecoderwrapper != null) {
            mHyDecoderwrapper.setDecoderOption("LowDelayMode", bEnableLowDecode);
        }
        mMapQueueTime = Collections.synchronizedMap(new HashMap<Long, Long>());
        YCLog.info(TAG, "constructor hevc first: " + HYMedia.getInstance().isEnableHevcPrior() + " , config:" + mediaconfig + mDescription);
    }

    /**
     * 从编解码器中取output buffer, 有已解码的数据就渲染并更新PTS
     */
    private void drainDecoder(long timeoutUS) {
        // The loop ends on any result other than a format change. An exception sets mStopFlag,
        // which ends the async loop, and reports a decode error.
        try {
            int OutIndex;
            do {
                OutIndex = mHyDecoderwrapper.drain(timeoutUS);
                processOutIndex(OutIndex);
            } while (OutIndex == INFO_OUTPUT_FORMAT_CHANGED);
        } catch (Exception e) {
            YCLog.error(TAG, YCLog.getExceptionString(e) + mDescription);
            mStopFlag = true;
            onVideoDecoderErr();
        }
    }


    /**
     * Maps the AVC and HEVC MIME types to the local codec IDs and returns -1 for anything else.
     * setOffscreenSurface skips the restart on -1; other callers pass -1 to restartDecoder as is.
     */
    private int getCodecIDbyMime(String strMime) {
        if (strMime.equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
            return VIDEO_CODEC_H264;
        } else if (strMime.equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
            return VIDEO_CODEC_H265;
        }

        return -1;
    }

    /**
     * 重置输入输出统计计数
     */
    private void initCountParam() {
        // Clears the per-interval counters printed by printLog plus the consecutive-failure count;
        // the session delay totals are kept.
        mOutputCount = 0;
        mInputCount = 0;
        mDequeueFailCount = 0;
        mThrowBFrameCount = 0;
        mDeQueueInputBufferFailCount = 0;
    }

    /**
     * Reports the HEVC-specific error kind while the current stream is HEVC.
     */
    private void onVideoDecoderErr() {
        LivePlayerError error = LivePlayerError.HARD_DECODE_ERROR;
        if (mIsHevcHardDecode) {
            error = LivePlayerError.HARD_HEVC_DECODE_ERROR;
        }

        if (mVideoDecoderListener != null) {
            mVideoDecoderListener.onDecodeError(error);
        }
    }

    /**
     * A non-negative index means a frame was output, -2 means the format changed, DECODER_ERROR is
     * fatal, and anything else counts as a try-again.
     */
    private void processOutIndex(int outIndex) {
        if (outIndex >= 0) {
            mTryAgainTime = 0;
            // Both options come back as Objects and are parsed through their string form, so any
            // boxed numeric type is accepted.
            long renderPts = Long.valueOf(String.valueOf(mHyDecoderwrapper.getDecoderOption("renderPts")));
            long currentDelay = Long.valueOf(String.valueOf(mHyDecoderwrapper.getDecoderOption("DecodeDelay")));
            mTotDelay += currentDelay;
            if (currentDelay > mMaxDelay) {
                mMaxDelay = currentDelay;
            }
            mTotOutputCount++;

            // Removing the entry keeps the map from growing; frames with no recorded queue tick
            // report 0 instead.
            Long sdkQueueTick = mMapQueueTime.remove(renderPts / 1000);
            if (sdkQueueTick == null) {
                mVideoDecoderListener.onDecodedPtsChanged(renderPts / 1000, currentDelay, 0, HYMedia.getInstance().getSdkTickCount());
            } else {
                mVideoDecoderListener.onDecodedPtsChanged(renderPts / 1000, currentDelay, sdkQueueTick, HYMedia.getInstance().getSdkTickCount());
            }
            if (mPrintDelayLog) {
                YCLog.info(TAG, "decodeDelay pts=" + renderPts / 1000 + " delay=" + currentDelay + mDescription);
            }
            // Fires once per start(); stop() and start() both clear mIsFirstOutput.
            if (!mIsFirstOutput) {
                mVideoDecoderListener.onFirstFrameDecoded();
                mIsFirstOutput = true;
            }
            mOutputCount++;
        } else if (outIndex == INFO_OUTPUT_FORMAT_CHANGED) {
            // The log reads the width, height and color-format keys from the new format before
            // handing it to the listener.
            mOutputFormat = (MediaFormat) mHyDecoderwrapper.getDecoderOption("outputFormat");
            YCLog.info(TAG, "output format changed, (w:" + mOutputFormat.getInteger("width") + " h:" + mOutputFormat.getInteger("height") + " format:" + mOutputFormat.getInteger("color-format") + ")" + mDescription);
            mVideoDecoderListener.onOutputFormatChanged(mOutputFormat);
        } else if (outIndex == DECODER_ERROR) {
            if (mVideoDecoderListener != null) {
                YCLog.info(TAG, "drain caught exception");
                LivePlayerError error = LivePlayerError.HARD_DECODE_ERROR;
                if (mIsHevcHardDecode) {
                    error = LivePlayerError.HARD_HEVC_DECODE_ERROR;
                }

                // The stop flag is set before the callback so the background loop exits after this
                // drain.
                mStopFlag = true;
                mVideoDecoderListener.onDecodeError(error);
            }
        } else {
            mTryAgainTime++;
        }
    }

    /**
     * 设置解码器配置信息(extradata)。
     */
    @SuppressLint("NewApi")
    private void setExtraHeader(byte[] extraHeader) {
        // Logs the whole extradata array on every call.
        YCLog.info(TAG, "setExtraHeader head len = " + extraHeader.length + ", data:" + Arrays.toString(extraHeader) + mDescription);
        if (mHyDecoderwrapper == null) {
            YCLog.info(TAG, "setExtraHeader no mDecoder" + mDescription);
            return;
        }
        // A negative result is reported as a decode error, but decode still marks the input as
        // configured.
        int result = mHyDecoderwrapper.setDecoderOption("extradata", extraHeader);
        if (result < 0) {
            onVideoDecoderErr();
        }
    }

    private void setupWorker() {
        YCLog.info(TAG, "setupWorker");
        // Negative values are higher scheduling priorities on Android, so the drain thread is
        // favoured over default threads.
        mWorkThread = new HandlerThread("Decoder-Drain", -19);
        mWorkThread.start();
        // The handler only logs; the drain thread still ends, and later decodes will not restart
        // it while mWorkHandler stays set.
        mWorkThread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                YCLog.info(TAG, "decoder thread uncaughtException :" + e.getMessage());
                YCLog.error(TAG, YCLog.getExceptionString(e));
            }
        });
        // Must follow start(), because getLooper only returns a looper once the thread is running.
        mWorkHandler = new Handler(mWorkThread.getLooper());
    }

    /**
     * Safe to call on every decode: after the first call the non-null handler makes it return at
     * once.
     */
    private void startAsyncDrain() {
        if (mWorkHandler != null) return;
        YCLog.info(TAG, "startAsyncDrain");
        setupWorker();
        // A single posted runnable loops for the thread's whole life. Looper quit only takes
        // effect once this runnable returns, so mStopFlag must be set before stopAsyncDrain.
        mWorkHandler.post(new Runnable() {

            @Override
            public void run() {
                while (!mStopFlag) {
                    // The 10*1000 drain timeout bounds how long the loop takes to notice
                    // mStopFlag.
                    drainDecoder(10 * 1000);
                }
            }
        });
    }

    /**
     * Blocks the caller, polling every 10 ms until the thread dies, then nulls both fields so the
     * next decode in thread mode creates a fresh thread.
     */
    private void stopAsyncDrain() {
        if (mWorkThread != null && mWorkThread.isAlive()) {
            // quitSafely only exists from API 18; older devices fall back to quit().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mWorkThread.quitSafely();
            } else {
                mWorkThread.quit();
            }

            YCLog.info(TAG, "stopAsyncDrain wait");
            while (mWorkThread.isAlive()) {
                try {
                    Thread.sleep(10);
                } catch (Exception e) {
                    YCLog.error(TAG, "stopAsyncDrain exception:" + e);
                }
            }
            mWorkHandler = null;
            mWorkThread = null;
            YCLog.info(TAG, "stopAsyncDrain");
        }
    }

    public void Flush() {
        if (mHyDecoderwrapper == null) {
            YCLog.info(TAG, "Decoder is null" + mDescription);
            return;
        }
        mHyDecoderwrapper.Flush();
    }

    /**
     * Returns true when the frame was queued, or was dropped as a non-reference frame; false on
     * failure or when the wrapper is gone.
     */
    boolean decode(OMXDecoderData omxdecoderdata) {
        boolean res = false;
        try {
            if (mHyDecoderwrapper == null) {
                YCLog.info(TAG, "mMediaCodec is null" + mDescription);
                return false;
            }

            // Extradata goes to the decoder once before the first frame of each configuration;
            // restart paths and setVideoHeader clear mIsInputConfig to resend it.
            if (!mIsInputConfig && mVideoHeader.mData != null) {
                setExtraHeader(mVideoHeader.mData);
                mIsInputConfig = true;
            }

            // The pts is multiplied by 1000, and the timeout is the same 10*1000 that drainDecoder
            // passes as timeoutUS.
            int decodeRes = mHyDecoderwrapper.offer(omxdecoderdata.mDataToDecode, omxdecoderdata.mLen, omxdecoderdata.mPts * 1000, 10 * 1000);
            // Only exactly DECODER_ERROR stops draining and notifies the listener; lower codes
            // just return false.
            if (decodeRes <= DECODER_ERROR) {
                if (decodeRes == DECODER_ERROR && mVideoDecoderListener != null) {
                    YCLog.info(TAG, "MediaCodec caught exception");
                    LivePlayerError error = LivePlayerError.HARD_DECODE_ERROR;
                    if (mIsHevcHardDecode) {
                        error = LivePlayerError.HARD_HEVC_DECODE_ERROR;
                    }

                    mStopFlag = true;
                    mVideoDecoderListener.onDecodeError(error);
                }
                return false;
            } else {
                // Zero means queued. Any other result above DECODER_ERROR counts as a queue
                // failure.
                if (decodeRes == 0) {
                    res = true;
                    mDeQueueInputBufferFailCount = 0;
                    mInputCount++;
                    if (mMapQueueTime != null) {
                        mMapQueueTime.put(omxdecoderdata.mPts, HYMedia.getInstance().getSdkTickCount());
                    }
                } else {
                    mDequeueFailCount++;
                    mDeQueueInputBufferFailCount++;
                    // A non-reference frame that failed to queue is counted as thrown and returned
                    // as consumed.
                    if (HYMConstant.isNoReferenceFrame(omxdecoderdata.mDataToDecode, omxdecoderdata.mCodec)) {
                        res = true;
                        mThrowBFrameCount++;
                    }
                }
            }

            // Low-delay mode drains on the worker thread; otherwise output is pulled inline after
            // each offer.
            if (!mUseDrainThread) {
                drainDecoder(10 * 1000);
            } else {
                startAsyncDrain();
            }
        } catch (Exception ex) {
            YCLog.error(TAG, "decode exception:" + ex + mDescription);
            YCLog.error(TAG, YCLog.getExceptionString(ex) + mDescription);

            // After this every decode returns false at the null check, and the restart paths skip
            // because they need a non-null wrapper.
            mHyDecoderwrapper.closeDecoder();
            mHyDecoderwrapper = null;

            onVideoDecoderErr();
            // Cleared only after onVideoDecoderErr, so the report still carries the HEVC error
            // kind.
            mIsHevcHardDecode = false;
            return false;
        }
        return res;
    }

    /**
     * Combined decode-and-render path. In low-delay mode it keeps pulling frames until a try-again
     * result; otherwise it stops after one output.
     */
    boolean decode_old(OMXDecoderData omxdecoderdata) {
        boolean res = false;
        try {
            if (mHyDecoderwrapper == null) {
                YCLog.info(TAG, "mMediaCodec is null" + mDescription);
                return false;
            }

            if (!mIsInputConfig) {
                setExtraHeader(mVideoHeader.mData);
                mIsInputConfig = true;
            }

            long dequeTimeOut = 10 * 1000;
            int times = 0;
            // in low delay mode keep draining output frames until the decoder has none ready
            while (true) {
                mHyDecoderwrapper.setDecoderOption("DequeTimeOut", dequeTimeOut);

                int decodeRes;
                // The first pass submits the frame; later passes pass null, 0, 0 only to fetch
                // more output.
                if (times == 0) {
                    decodeRes = mHyDecoderwrapper.decodeRenderFrame(omxdecoderdata.mDataToDecode, omxdecoderdata.mLen, omxdecoderdata.mPts * 1000);
                } else {
                    decodeRes = mHyDecoderwrapper.decodeRenderFrame(null, 0, 0);
                }

                if (decodeRes <= DECODER_ERROR) {
                    if (decodeRes == DECODER_ERROR && mVideoDecoderListener != null) {
                        YCLog.info(TAG, "MediaCodec caught exception");
                        LivePlayerError error = LivePlayerError.HARD_DECODE_ERROR;
                        if (mIsHevcHardDecode) {
                            error = LivePlayerError.HARD_HEVC_DECODE_ERROR;
                        }

                        mVideoDecoderListener.onDecodeError(error);
                    }
                    return res;
                } else {
                    // A result of -101, for example, counts as a queue failure here and then also
                    // ends the loop below as a try-again.
                    if (decodeRes <= QUEUE_INPUTBUFFER_FAIL) {
                        mDequeueFailCount++;
                        mDeQueueInputBufferFailCount++;
                        if (HYMConstant.isNoReferenceFrame(omxdecoderdata.mDataToDecode, omxdecoderdata.mCodec)) {
                            res = true;
                            mThrowBFrameCount++;
                        } else {
                            res = false;
                        }
                    } else if (times == 0) {
                        res = true;
                        mDeQueueInputBufferFailCount = 0;
                        mInputCount++;
                    }
                }

                // -1 and -101 mean no output is ready: the loop ends and the try-again count
                // grows.
                if (decodeRes == -1 || decodeRes == -101) {
                    mTryAgainTime++;
                    break;
                }

                // After a format change, execution still falls through and reads renderPts as if a
                // frame was output.
                if (decodeRes == -2 || decodeRes == -102) {
                    mOutputFormat = (MediaFormat) mHyDecoderwrapper.getDecoderOption("outputFormat");
                    YCLog.info(TAG, "output format changed, (w:" + mOutputFormat.getInteger("width") + " h:" + mOutputFormat.getInteger("height") + " format:" + mOutputFormat.getInteger("color-format") + ")" + mDescription);
                    mVideoDecoderListener.onOutputFormatChanged(mOutputFormat);
                }

                mTryAgainTime = 0;
                long renderPts = Long.valueOf(String.valueOf(mHyDecoderwrapper.getDecoderOption("renderPts")));
                long currentDelay = Long.valueOf(String.valueOf(mHyDecoderwrapper.getDecoderOption("DecodeDelay")));
                mTotDelay += currentDelay;
                if (currentDelay > mMaxDelay) {
                    mMaxDelay = currentDelay;
                }
                mTotOutputCount++;

                mVideoDecoderListener.onDecodedPtsChanged(renderPts / 1000, currentDelay, 0, 0);
                if (mPrintDelayLog) {
                    YCLog.info(TAG, "decodeDelay pts=" + renderPts / 1000 + " delay=" + currentDelay + mDescription);
                }
                if (!mIsFirstOutput) {
                    mVideoDecoderListener.onFirstFrameDecoded();
                    mIsFirstOutput = true;
                }
                mOutputCount++;
                // Later passes use a 3000 dequeue timeout and skip resubmitting the frame.
                if (!mLowDelayMode) {
                    break;
                }
                dequeTimeOut = 3000;
                times = 1;
            }
        } catch (Exception ex) {
            YCLog.error(TAG, "decode exception:" + ex + mDescription);
            YCLog.error(TAG, YCLog.getExceptionString(ex) + mDescription);

            mHyDecoderwrapper.closeDecoder();
            mHyDecoderwrapper = null;
            mIsHevcHardDecode = false;

            onVideoDecoderErr();
            return false;
        }
        return res;
    }

    /**
     * Switching it off only makes decode drain inline; a drain thread already running continues
     * until stop or syncStopAsyncDrain.
     */
    void enableLowDelayMode(boolean lowDelay) {
        YCLog.info(TAG, "enableLowDelayMode enable= " + lowDelay + mDescription);
        mLowDelayMode = lowDelay;
        mUseDrainThread = lowDelay;
        if (mHyDecoderwrapper != null) {
            mHyDecoderwrapper.setDecoderOption("LowDelayMode", lowDelay);
        }
    }

    private boolean mResetDecoderIfSizeChanged = false;

    /**
     * Read by isNeedResetDecoder when only equals, not equalsMine, differs between headers.
     */
    void enableResetDecoderIfSizeChanged(boolean reset) {
        YCLog.info(TAG, "enableResetDecoderIfSizeChanged enable= " + reset + mDescription);
        mResetDecoderIfSizeChanged = reset;
    }

    private boolean mLowDelayMode = false;

    public long getOutputCount() {
        return mOutputCount;
    }

    boolean isNeedResetDecoder(HYMVideoHeader Header) {
        boolean parsChanged = false;
        // For HEVC, a profile change such as main versus main 10 forces a reset even if the
        // headers otherwise match.
        if (mIsHevcHardDecode) {
            if ((mVideoHeader.mProfile != Header.mProfile)) {
                parsChanged = true;
                YCLog.info(TAG, "Video profile changed between main10 and main, need reset decoder");
            }
        }

        boolean isNeed = false;
        // If equalsMine fails, a reset is always needed. If equalsMine holds but equals fails, the
        // configured flag decides.
        if (mVideoHeader == null || !Header.equalsMine(mVideoHeader) || parsChanged) {
            isNeed = true;
        } else {
            if (mVideoHeader != null && !Header.equals(mVideoHeader)) {
                isNeed = mResetDecoderIfSizeChanged;
                YCLog.info(TAG, "Video size changed old" + mVideoHeader + " new:" + Header + " reset:" + mResetDecoderIfSizeChanged);
            }
        }
        return isNeed;
    }


    /**
     * Average delay is the session total over the session output count, e.g. 300 over 10 outputs
     * gives 30. The wrapper's own averages are unboxed from its options. Only the interval
     * counters are reset.
     */
    String printLog() {
        long avgDelay = 0;
        if (mTotOutputCount > 0 && mTotDelay > 0) {
            avgDelay = mTotDelay / mTotOutputCount;
        }
        long decoderAvgDelay = 0;
        long decoderMaxDelay = 0;
        if (mHyDecoderwrapper != null) {
            decoderAvgDelay = (long) mHyDecoderwrapper.getDecoderOption("AvgDecodeDelay");
            decoderMaxDelay = (long) mHyDecoderwrapper.getDecoderOption("MaxDecodeDelay");
        }
        String s = " in:" + mInputCount + " fail:" + mDequeueFailCount + " th:" + mThrowBFrameCount + " out:" + mOutputCount
                + " delay-avg: (" + avgDelay + "-" + decoderAvgDelay + " ) delay-max: (" + mMaxDelay + "-" + decoderMaxDelay + ")";
        mInputCount = 0;
        mOutputCount = 0;
        mDequeueFailCount = 0;
        mThrowBFrameCount = 0;
        return s;
    }

    /**
     * Resets counters and the config flag, then restarts the existing wrapper with the current
     * header; it does nothing more when the wrapper is gone.
     */
    void reCreateCodec() {
        YCLog.info(TAG, "reCreateCodec" + mDescription);
        initCountParam();
        mTryAgainTime = 0;
        mIsInputConfig = false;
        // Derived again from the current header MIME for the restarted codec.
        mIsHevcHardDecode = HYMConstant.getCodecTypeByMIME(mVideoHeader.mMime) == CODEC_TYPE_HEVC;
        if (mHyDecoderwrapper == null) {
            YCLog.info(TAG, "reCreateCodec no mDecoder" + mDescription);
            return;
        }

        // The surface is set before the restart so the restarted codec renders to it.
        if (mOutputSurface != null) {
            mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);
        }

        int res = mHyDecoderwrapper.restartDecoder(getCodecIDbyMime(mVideoHeader.mMime), mVideoHeader.mWidth, mVideoHeader.mHeight, null);
        if (res < 0) {
            onVideoDecoderErr();
        }
    }

    /**
     * After release the listener is null and the wrapper is closed; the queue-time map is dropped,
     * so decode skips recording queue ticks.
     */
    void release() {
        if (mHyDecoderwrapper != null) {
            mHyDecoderwrapper.closeDecoder();
        }

        if (mMapQueueTime != null) {
            mMapQueueTime.clear();
            mMapQueueTime = null;
        }

        mHyDecoderwrapper = null;
        mVideoDecoderListener = null;
        mRebuildCodecTime = 0;
        mTryAgainTime = 0;
        mIsInputConfig = false;
        mIsHevcHardDecode = false;
    }

    void setDecoderColorFormat(int format) {
        YCLog.info(TAG, "setDecoderColorFormat format:" + format);
        if (mHyDecoderwrapper != null) {
            // The value is passed to the wrapper unchanged under this option key.
            mHyDecoderwrapper.setDecoderOption("ColorFormate", format);
        }
    }

    /**
     * Stores the surface and restarts the decoder for the current header, but only when its MIME
     * maps to a known codec ID.
     */
    void setOffscreenSurface(Surface surface) {
        YCLog.info(TAG, "setOffscreenSurface surface = " + surface + " mime:" + mVideoHeader.mMime + mDescription);
        mOutputSurface = surface;
        mTryAgainTime = 0;
        initCountParam();
        int codecID = getCodecIDbyMime(mVideoHeader.mMime);
        if (codecID > 0) {
            if (mHyDecoderwrapper != null) {
                // Cleared so the restarted codec receives extradata before the next frame.
                mIsInputConfig = false;
                mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);
                int res = mHyDecoderwrapper.restartDecoder(codecID, mVideoHeader.mWidth, mVideoHeader.mHeight, null);
                if (res < 0) {
                    onVideoDecoderErr();
                }
            }
        }
    }

    void setStreamID(long sid) {
        if (mHyDecoderwrapper != null) {
            YCLog.info("HYCODEC", "video decoder set streamid:" + sid);
            mHyDecoderwrapper.setDecoderOption("StreamID", sid);
        }
    }

    /**
     * Synchronized on this instance; other members reading the listener do not take this lock.
     */
    synchronized void setVideoDecoderListener(VideoDecoderListener listener) {
        YCLog.info(TAG, "setVideoDecoderListener:" + listener + mDescription);
        mVideoDecoderListener = listener;
    }

    private boolean mIsInputConfig = false;

    /**
     * Restarts only when a surface and wrapper exist and the wrapper is not working or
     * isNeedResetDecoder says so. Otherwise it only schedules extradata to be resent when the new
     * header carries data.
     */
    void setVideoHeader(HYMVideoHeader header) {
        YCLog.info(TAG, "setVideoHeader videoHeader = " + header + mDescription);
        mTryAgainTime = 0;
        initCountParam();
        if (HYMConstant.getCodecTypeByMIME(header.mMime) == CODEC_TYPE_HEVC) {
            mIsHevcHardDecode = true;
        } else {
            mIsHevcHardDecode = false;
        }

        if (mOutputSurface != null && mHyDecoderwrapper != null && (!mHyDecoderwrapper.isWorkState() || isNeedResetDecoder(header))) {
            YCLog.info(TAG, "re create media codec videoHeader:" + header + " old:" + this.mVideoHeader + mDescription);
            mIsInputConfig = false;
            mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);
            int res = mHyDecoderwrapper.restartDecoder(getCodecIDbyMime(header.mMime), header.mWidth, header.mHeight, null);
            if (res < 0) {
                onVideoDecoderErr();
            }
        } else {
            YCLog.info(TAG, "setVideoHeader update config to decoder" + mDescription);
            if (header.mData != null) {
                mIsInputConfig = false;
            }
        }

        // Assigned last because isNeedResetDecoder and the restart log compare against the old
        // header.
        mVideoHeader = header;
    }

    /**
     * Changes the MIME on the shared header object in place; the old value is captured first for
     * the comparison below.
     */
    void setVideoMIME(String mime) {
        String oldMime = this.mVideoHeader.mMime;
        this.mVideoHeader.mMime = mime;
        YCLog.info(TAG, "setVideoMIME: " + mime + mDescription);
        mTryAgainTime = 0;
        initCountParam();

        if (HYMConstant.getCodecTypeByMIME(mime) == CODEC_TYPE_HEVC) {
            mIsHevcHardDecode = true;
        } else {
            mIsHevcHardDecode = false;
        }

        // Restarts when the wrapper is not working or the MIME actually changed; width and height
        // come from the existing header.
        if (mOutputSurface != null && mHyDecoderwrapper != null && (!mHyDecoderwrapper.isWorkState() || !oldMime.equals(mVideoHeader.mMime))) {
            YCLog.info(TAG, "create media codec videoMIME:" + mime + " old:" + oldMime + mDescription);
            mIsInputConfig = false;
            mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);
            int res = mHyDecoderwrapper.restartDecoder(getCodecIDbyMime(mVideoHeader.mMime), mVideoHeader.mWidth, mVideoHeader.mHeight, null);
            if (res < 0) {
                onVideoDecoderErr();
            }
        }
    }

    void setVideoRenderMinPts(long minPts) {
        if (mHyDecoderwrapper != null) {
            // Passed straight to the wrapper; start() resets it to 0.
            mHyDecoderwrapper.setDecoderOption("RenderMinPts", minPts);
        }
    }

    /**
     * Must run before async draining can work: with mStopFlag still true, a posted drain loop
     * would exit at once while mWorkHandler stays set, so no new loop would be posted.
     */
    void start() {
        YCLog.info(TAG, "start" + mDescription);
        if (mHyDecoderwrapper != null) {
            mHyDecoderwrapper.setDecoderOption("RenderMinPts", 0L);
        }

        mIsFirstOutput = false;
        mStopFlag = false;
        mTotDelay = 0;
        mTotOutputCount = 0;
        mMaxDelay = 0;
    }

    /**
     * Sets the stop flag before joining the drain thread so its loop can return; logs the session
     * average delay before clearing the totals.
     */
    void stop() {
        mStopFlag = true;
        stopAsyncDrain();

        if (mTotDelay > 0 && mTotOutputCount > 0) {
            YCLog.info(TAG, "stop avgDelay=" + (mTotDelay / mTotOutputCount) + mDescription);
        }
        mIsFirstOutput = false;
        mTotDelay = 0;
        mTotOutputCount = 0;
    }

    /**
     * Stops the drain thread but clears the flag afterwards, so the next decode in thread mode
     * posts a fresh, running loop.
     */
    public void syncStopAsyncDrain() {
        mStopFlag = true;
        stopAsyncDrain();
        mStopFlag = false;
        YCLog.info(TAG, "syncStopAsyncDrain");
    }

    interface VideoDecoderListener {
        void onCodecException(Exception e);

        void onDecodeError(LivePlayerError errorKind);

        void onDecodeTryAgainTooMuch();

        /**
         * pts is renderPts/1000. The queue timestamp is 0 when no matching entry exists, and
         * decode_old passes 0 for both timestamps.
         */
        void onDecodedPtsChanged(long pts, long decodeDelay, long decodeQueueTimeStamp, long decodeDequeTimeStamp);

        void onFirstFrameDecoded();

        void onOutputFormatChanged(MediaFormat format);
    }
}
