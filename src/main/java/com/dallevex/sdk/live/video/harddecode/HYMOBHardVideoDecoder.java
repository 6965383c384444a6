/*
 * Runs one video stream through a hardware decoder wrapper and forwards the timestamps of decoded
 * frames to a native decoder context. The constructor creates the wrapper and the native context.
 * setOffscreenSurface, setVideoHeader, setVideoMIME and reCreateCodec attach the output surface
 * and restart the wrapper for the current header's codec and size. decode sends the header's
 * extradata once after each reconfiguration, then submits a frame and acts on the returned status:
 * it counts queue failures, reconfigures the native context and frame buffer when the output
 * format changes, and queues rendered timestamps. Errors go to a listener, and release closes the
 * wrapper and frees the native context.
 */
package com.dallevex.sdk.live.video.harddecode;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.view.Surface;

import com.dallevex.sdk.api.HYConstant;
import com.dallevex.sdk.live.utils.YCLog;
import com.dallevex.sdk.live.video.OBRenderFrameBuffer;
import com.dallevex.sdk.live.video.deprecate.OMXRealDecoder.OMXDecoderData;
import com.hy.androidcodec.HYCodecLog;
import com.hy.androidcodec.HYDecoderWrapper;

@TargetApi(16)
public class HYMOBHardVideoDecoder {
    private static final String TAG = "HYMediaPlayer/HWOBVideoDecoder";
    /**
     * Set once extradata has been passed to the wrapper. It is cleared on every restart, and by a
     * header change that carries data, so the next decode sends the extradata again.
     */
    private boolean mIsInputConfig = false;
    /**
     * Lets onFirstFrameDecoded fire once per run; start and stop both clear it.
     */
    private boolean mIsFirstOutput = false;
    /**
     * Chooses the HEVC error code over the generic one in error reports. It is derived from the
     * MIME type in reCreateCodec, setVideoHeader and setVideoMIME.
     */
    private boolean mIsHevcHardDecode = false;
    private Surface mOutputSurface;
    private HYDecoderWrapper mHyDecoderwrapper; // 硬解
    /**
     * Must be set through addRenderFrameBuffer before decode meets an output-format-change status,
     * because that branch uses it directly.
     */
    private OBRenderFrameBuffer mRenderFrameBuffer = null;
    private HYMVideoHeader mVideoHeader;
    private String mDescription;

    /**
     * The default listener ignores every callback, so decode can notify it before
     * setVideoDecoderListener is called.
     */
    private VideoDecoderListener mVideoDecoderListener = new VideoDecoderListener() {
        public void onCodecException(long streamId, Exception e) {
        }

        public void onDecodeError(long streamId, HYConstant.LivePlayerError e) {
        }

        public void onDecodeTryAgainTooMuch(long streamId) {
        }

        public void onFirstFrameDecoded(long streamId) {
        }

        public void onOutputFormatChanged(long streamId, MediaFormat format) {
        }

        public void onRenderedPtsChanged(long streamId, long renderPts) {
        }
    };

    /**
     * Read from config and consulted by isNeedResetDecoder when a header differs only in size.
     */
    private boolean mResetDecoderIfSizeChanged = false;
    private long mInputCount;
    private long mOutputCount;
    private int mOutputWidth;
    private int mOutputHeight;
    private MediaFormat mOutputFormat;
    /**
     * Counts decode calls whose status is at or below QUEUE_INPUTBUFFER_FAIL.
     */
    private long mDequeueFailCount;
    private long mThrowBFrameCount;
    private long mReleaseCount;
    /**
     * Handle returned by the native createDecoderContext; release frees it and sets it back to 0,
     * so a second release does nothing.
     */
    private long mContext = 0;

    /**
     * Codec ids passed to the wrapper; getCodecIDbyMime maps MIME strings onto them.
     */
    private static final int VIDEO_CODEC_H264 = 200;
    private static final int VIDEO_CODEC_H265 = 201;
    /**
     * A decode status at or below this value aborts the frame, and only this exact value is
     * reported as an error.
     */
    private static final int DECODER_ERROR = -999;
    private static final int QUEUE_INPUTBUFFER_FAIL = -100;

    /**
     * The wrapper starts with the H.264 id, and the codec actually used is chosen at each
     * restartDecoder call. The description gets a leading space so it can be appended directly to
     * log lines.
     */
    HYMOBHardVideoDecoder(HYMediaConfig config, HYMVideoHeader videoHeader) {
        HYCodecLog.setDebug(false);
        mDescription = " " + config.getString("description");
        mResetDecoderIfSizeChanged = config.getBoolean("resetHardDecoderIfSizeChanged");
        mVideoHeader = videoHeader;
        mHyDecoderwrapper = new HYDecoderWrapper(2, VIDEO_CODEC_H264);
        mContext = createDecoderContext();
        YCLog.info(TAG, "constructor config:" + config + mDescription);
    }

    /**
     * Any MIME other than the two listed yields -1. setOffscreenSurface skips the restart in that
     * case, but the other restart paths pass the -1 on.
     */
    private int getCodecIDbyMime(String mime) {
        int codecid = -1;
        if (mime.equals("video/avc")) {
            codecid = VIDEO_CODEC_H264;
        } else if (mime.equals("video/hevc")) {
            codecid = VIDEO_CODEC_H265;
        }
        return codecid;
    }

    /**
     * Leaves mReleaseCount alone; only printLog zeroes that counter.
     */
    private void initCountParam() {
        mOutputCount = 0;
        mInputCount = 0;
        mDequeueFailCount = 0;
        mThrowBFrameCount = 0;
        mOutputHeight = 0;
        mOutputWidth = 0;
    }

    private void onVideoDecoderErr() {
        HYConstant.LivePlayerError error = HYConstant.LivePlayerError.HARD_DECODE_ERROR;
        if (mIsHevcHardDecode) {
            error = HYConstant.LivePlayerError.HARD_HEVC_DECODE_ERROR;
        }
        if (mVideoDecoderListener != null) {
            mVideoDecoderListener.onDecodeError(mVideoHeader.mStreamID, error);
        }
    }

    /**
     * Hands the codec configuration bytes to the wrapper as "extradata". A negative result is
     * reported, but decode still marks the input as configured, so the bytes are not resent.
     */
    @SuppressLint("NewApi")
    private void setExtraHeader(byte[] head) {
        YCLog.info(TAG, "setExtraHeader head len = " + head.length + mDescription);
        if (mHyDecoderwrapper == null) {
            YCLog.info(TAG, "setExtraHeader no mDecoder" + mDescription);
            return;
        }
        int ret = mHyDecoderwrapper.setDecoderOption("extradata", head);
        if (ret < 0) {
            onVideoDecoderErr();
        }
    }

    void Flush() {
        if (mHyDecoderwrapper == null) {
            YCLog.info(TAG, "Decoder is null" + mDescription);
            return;
        }
        mHyDecoderwrapper.Flush();
    }

    void addRenderFrameBuffer(OBRenderFrameBuffer frameBuffer) {
        mRenderFrameBuffer = frameBuffer;
    }

    /**
     * Returns true only when the status is above QUEUE_INPUTBUFFER_FAIL, meaning the frame was
     * queued. For example, status 0 counts an input frame and handles an output frame, while -102
     * counts a dequeue failure yet still reads the new format and render pts, and then returns
     * false.
     */
    boolean decode(OMXDecoderData data) {
        boolean succeed = false;
        try {
            if (mHyDecoderwrapper == null) {
                YCLog.info(TAG, "mMediaCodec is null" + mDescription);
                return false;
            }
            if (!mIsInputConfig && mVideoHeader.mData != null) {
                setExtraHeader(mVideoHeader.mData);
                mIsInputConfig = true;
            }
            // The pts is multiplied by 1000 on the way in, and the render pts is divided by 1000
            // on the way out. The native queue and the listener therefore see the same scale as
            // data.mPts.
            int decoderStatus = mHyDecoderwrapper.decodeRenderFrame(data.mDataToDecode, data.mLen, data.mPts * 1000L);
            // Statuses below DECODER_ERROR return false silently; only DECODER_ERROR itself is
            // reported.
            if (decoderStatus <= DECODER_ERROR) {
                if (decoderStatus == DECODER_ERROR && mVideoDecoderListener != null) { // exception occurred
                    YCLog.info(TAG, "MediaCodec caught exception");
                    HYConstant.LivePlayerError error = HYConstant.LivePlayerError.HARD_DECODE_ERROR;
                    if (mIsHevcHardDecode) {
                        error = HYConstant.LivePlayerError.HARD_HEVC_DECODE_ERROR;
                    }
                    mVideoDecoderListener.onDecodeError(mVideoHeader.mStreamID, error);
                }
                return false;
            }
            boolean queued;
            if (decoderStatus <= QUEUE_INPUTBUFFER_FAIL) {
                mDequeueFailCount = mDequeueFailCount + 1;
                queued = false;
            } else {
                mInputCount = mInputCount + 1;
                queued = true;
            }
            // -1 / -101: no output frame available yet
            if (decoderStatus != -1 && decoderStatus != -101) {
                // -2 and -102 signal a new output format, so the size and color format are read
                // again before the frame is queued.
                if (decoderStatus == -2 || decoderStatus == -102) {
                    mOutputFormat = (MediaFormat) mHyDecoderwrapper.getDecoderOption("outputFormat");
                    mOutputWidth = mOutputFormat.getInteger(MediaFormat.KEY_WIDTH);
                    mOutputHeight = mOutputFormat.getInteger(MediaFormat.KEY_HEIGHT);
                    int srcFormat = mOutputFormat.getInteger(MediaFormat.KEY_COLOR_FORMAT);
                    // Offsets of a planar 4:2:0 layout with half-size chroma. For 1280x720, y_size
                    // and u_offset are 921600, and v_offset is 921600 + 230400 = 1152000.
                    int y_size = mOutputWidth * mOutputHeight;
                    int u_offset = y_size;
                    int v_offset = u_offset + y_size / 4;
                    setDecoderBufferInfo(mContext, mOutputWidth, mOutputHeight, srcFormat);
                    mRenderFrameBuffer.setYUVBufferInfo(-1, 2,
                            mOutputWidth, mOutputHeight, mOutputWidth / 2, mOutputHeight / 2, 0, u_offset, v_offset, null);
                    YCLog.info(TAG, "output format changed, (w:" + mOutputWidth + " h:" + mOutputHeight + " format:" + srcFormat + ")" + mDescription);
                    mVideoDecoderListener.onOutputFormatChanged(mVideoHeader.mStreamID, mOutputFormat);
                }
                // The option comes back as an Object and is parsed through its string form. A
                // value that is not numeric throws into the catch below.
                long renderPts = Long.valueOf(String.valueOf(mHyDecoderwrapper.getDecoderOption("renderPts")));
                addToDecodedQueue(mContext, renderPts / 1000);

                mVideoDecoderListener.onRenderedPtsChanged(mVideoHeader.mStreamID, renderPts / 1000);
                // Counts output frames like mOutputCount, but initCountParam does not reset it.
                mReleaseCount = mReleaseCount + 1;
                if (!mIsFirstOutput) {
                    mVideoDecoderListener.onFirstFrameDecoded(mVideoHeader.mStreamID);
                    mIsFirstOutput = true;
                }
                mOutputCount = mOutputCount + 1;
            }
            succeed = queued;
        } catch (Exception e) {
            YCLog.error(TAG, "decode exception:" + e + mDescription);
            YCLog.error(TAG, YCLog.getExceptionString(e) + mDescription);

            mHyDecoderwrapper.closeDecoder();
            mHyDecoderwrapper = null;
            onVideoDecoderErr();
            mIsHevcHardDecode = false;
        }
        return succeed;
    }

    void enableResetDecoderIfSizeChanged(boolean enable) {
        YCLog.info(TAG, "enableResetDecoderIfSizeChanged enable= " + enable + mDescription);
        mResetDecoderIfSizeChanged = enable;
    }

    public long getDecoderContext() {
        return this.mContext;
    }

    public long getOutputCount() {
        return mOutputCount;
    }

    /**
     * A null current header always forces a reset.
     */
    boolean isNeedResetDecoder(HYMVideoHeader videoHeader) {
        boolean ret = false;
        // A header that differs under equalsMine always forces a reset. A header that differs
        // only under equals resets only if mResetDecoderIfSizeChanged is set.
        if (mVideoHeader == null || !videoHeader.equalsMine(mVideoHeader)) {
            ret = true;
        } else {
            if (mVideoHeader != null && !videoHeader.equals(mVideoHeader)) {
                ret = mResetDecoderIfSizeChanged;
                YCLog.info(TAG, "Video size changed old" + mVideoHeader + " new:" + videoHeader + " reset:" + mResetDecoderIfSizeChanged);
            }
        }
        return ret;
    }

    /**
     * Builds a summary and then zeroes the counters, so each call covers only the frames since the
     * previous call.
     */
    String printLog() {
        String log = " in:" + mInputCount + " fail:" + mDequeueFailCount + " th:" + mThrowBFrameCount + " out:" + mOutputCount + " release:" + mReleaseCount;
        mInputCount = 0;
        mOutputCount = 0;
        mDequeueFailCount = 0;
        mThrowBFrameCount = 0;
        mReleaseCount = 0;
        return log;
    }

    /**
     * Counters, the extradata flag and the HEVC flag are reset even when the wrapper is gone. The
     * surface is set before the restart so the restarted decoder gets it.
     */
    void reCreateCodec() {
        YCLog.info(TAG, "reCreateCodec" + mDescription);
        initCountParam();
        mIsInputConfig = false;
        // Compares against the same constant that setVideoHeader and setVideoMIME use to detect
        // HEVC.
        mIsHevcHardDecode = HYMConstant.getCodecTypeByMIME(mVideoHeader.mMime) == 1668703592;
        if (mHyDecoderwrapper == null) {
            YCLog.info(TAG, "reCreateCodec no mDecoder" + mDescription);
            return;
        }
        if (mOutputSurface != null)
            mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);
        int ret = mHyDecoderwrapper.restartDecoder(getCodecIDbyMime(mVideoHeader.mMime), mVideoHeader.mWidth,
                mVideoHeader.mHeight, null);
        if (ret < 0) {
            onVideoDecoderErr();
        }
    }

    /**
     * The only synchronized method. Because it nulls the wrapper and zeroes the context, repeated
     * calls do not close or free anything twice.
     */
    synchronized void release() {
        if (mHyDecoderwrapper != null)
            mHyDecoderwrapper.closeDecoder();
        if (mContext != 0) {
            releaseContext(mContext);
            mContext = 0;
        }
        mHyDecoderwrapper = null;
        mIsInputConfig = false;
        mIsHevcHardDecode = false;
    }

    /**
     * The same surface is a no-op. A different one, including null, is stored, and the wrapper is
     * restarted only for a recognized codec when a wrapper exists.
     */
    void setOffscreenSurface(Surface surface) {
        if (mOutputSurface == surface) {
            return;
        }
        YCLog.info(TAG, "setOffscreenSurface surface = " + surface + " mime:" + mVideoHeader.mMime + mDescription);
        mOutputSurface = surface;
        initCountParam();
        int codecID = getCodecIDbyMime(mVideoHeader.mMime);

        if (codecID > 0 && mHyDecoderwrapper != null) {
            mIsInputConfig = false;
            mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);
            int ret = mHyDecoderwrapper.restartDecoder(codecID, mVideoHeader.mWidth, mVideoHeader.mHeight, null);
            if (ret < 0) {
                onVideoDecoderErr();
            }
        }
    }

    void setVideoDecoderListener(VideoDecoderListener listener) {
        YCLog.info(TAG, "setVideoDecoderListener:" + listener + mDescription);
        mVideoDecoderListener = listener;
    }

    /**
     * Restarts only when a surface and a wrapper exist and the wrapper is not working or the
     * header needs a reset. Otherwise a new header carrying data just marks the extradata for
     * resending.
     */
    void setVideoHeader(HYMVideoHeader videoHeader) {
        YCLog.info(TAG, "setVideoHeader videoHeader = " + videoHeader + mDescription);
        initCountParam();

        if (HYMConstant.getCodecTypeByMIME(videoHeader.mMime) == 1668703592) {
            mIsHevcHardDecode = true;
        } else {
            mIsHevcHardDecode = false;
        }

        if (mOutputSurface != null && mHyDecoderwrapper != null && (!mHyDecoderwrapper.isWorkState() || isNeedResetDecoder(videoHeader))) {
            YCLog.info(TAG, "re create media codec videoHeader:" + videoHeader + " old:" + mVideoHeader + mDescription);
            mIsInputConfig = false;
            mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);
            int ret = mHyDecoderwrapper.restartDecoder(getCodecIDbyMime(videoHeader.mMime), videoHeader.mWidth, videoHeader.mHeight, null);
            if (ret < 0) onVideoDecoderErr();
        } else {
            YCLog.info(TAG, "setVideoHeader update config to decoder" + mDescription);
            if (videoHeader.mData != null) {
                mIsInputConfig = false;
            }
        }
        // Stored last because isNeedResetDecoder compares the new header against this old one.
        mVideoHeader = videoHeader;
    }

    /**
     * Changes the stored header's MIME in place, keeping the old value to detect a change. The
     * decoder restarts on a change, or when the wrapper is not working, provided a surface and a
     * wrapper exist.
     */
    void setVideoMIME(String mime) {
        String oldmime = mVideoHeader.mMime;
        mVideoHeader.mMime = mime;
        YCLog.info(TAG, "setVideoMIME: " + mime + mDescription);
        initCountParam();

        if (HYMConstant.getCodecTypeByMIME(mime) == 1668703592) {
            mIsHevcHardDecode = true;
        } else {
            mIsHevcHardDecode = false;
        }

        if (mOutputSurface != null && mHyDecoderwrapper != null && (!mHyDecoderwrapper.isWorkState() || !oldmime.equals(mVideoHeader.mMime))) {
            YCLog.info(TAG, "create media codec videoMIME:" + mime + " old:" + oldmime + mDescription);
            mIsInputConfig = false;
            mHyDecoderwrapper.setDecoderOption("surface", mOutputSurface);
            int ret = mHyDecoderwrapper.restartDecoder(getCodecIDbyMime(mVideoHeader.mMime), mVideoHeader.mWidth, mVideoHeader.mHeight, null);
            if (ret < 0) onVideoDecoderErr();
        }
    }

    /**
     * Forwarded as "RenderMinPts" and ignored when there is no wrapper.
     */
    void setVideoRenderMinPts(long minPts) {
        if (mHyDecoderwrapper != null) {
            mHyDecoderwrapper.setDecoderOption("RenderMinPts", minPts);
        }
    }

    /**
     * Re-arms the first-frame callback.
     */
    void start() {
        YCLog.info(TAG, "start" + mDescription);
        mIsFirstOutput = false;
    }

    void stop() {
        YCLog.info(TAG, "stop" + mDescription);
        mIsFirstOutput = false;
    }

    /**
     * Returns the handle stored in mContext, which the three calls below take as their first
     * argument.
     */
    private native long createDecoderContext();

    private native void releaseContext(long context);

    /**
     * Called on each output format change with the new size and color format.
     */
    private native void setDecoderBufferInfo(long context, int dst_width, int dst_height, int src_format);

    /**
     * Receives each rendered timestamp after the divide by 1000.
     */
    private native void addToDecodedQueue(long context, long pts);

    /**
     * decode calls onFirstFrameDecoded, onDecodeError, onOutputFormatChanged and
     * onRenderedPtsChanged, all from the decoding thread.
     */
    public interface VideoDecoderListener {
        void onFirstFrameDecoded(long streamId);

        void onCodecException(long streamId, Exception e);

        void onDecodeError(long streamId, HYConstant.LivePlayerError e);

        void onDecodeTryAgainTooMuch(long streamId);

        void onOutputFormatChanged(long streamId, MediaFormat format);

        void onRenderedPtsChanged(long streamId, long renderPts);
    }
}
