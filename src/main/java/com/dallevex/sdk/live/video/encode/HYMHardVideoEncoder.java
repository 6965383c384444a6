/*
 * Wraps an HYCVideoEncoder so it can be driven through IVideoEncoder, with input pictures arriving
 * on a Surface that the encoder supplies during configuration. Init stores the stream settings and
 * configures the encoder. Each drainEncoder call records a millisecond timestamp against the
 * caller's pts in a fixed table, then submits a picture. Encoded frames come back through
 * onEncodeResult, which swaps the timestamp back for the caller's pts, sends the codec header
 * once, and forwards the data to the EncoderListener.
 */
package com.dallevex.sdk.live.video.encode;

import android.media.MediaFormat;
import android.os.Build;
import android.view.Surface;

import com.dallevex.hyencoder.HYCAttributes;
import com.dallevex.hyencoder.HYCConfiguration;
import com.dallevex.hyencoder.HYCDefine;
import com.dallevex.hyencoder.HYCFrame;
import com.dallevex.hyencoder.HYCLog;
import com.dallevex.hyencoder.HYCPicture;
import com.dallevex.hyencoder.HYCVideoEncoder;
import com.dallevex.hyencoder.ILog;
import com.dallevex.sdk.live.utils.YCLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class HYMHardVideoEncoder implements IVideoEncoder {
    private static final String TAG = "HYMediaRecorder/HYMVideoEncoder";
    /**
     * Static, so the name from the most recently configured instance is what every instance sees
     * in getBitrateControlMethod.
     */
    private static String mCodecName;
    private int mBps;
    private HYCConfiguration mConfiguration;
    private boolean mEnableLowDelay;
    private byte[] mExtraData;
    private int mFps;
    private int mHeight;
    private Surface mInputSurface;
    private boolean mInitialized = false;
    private boolean mIsSendHeader;
    private EncoderListener mListener;
    private final int mPtsMapLength;
    /**
     * Pairs of {millisecond timestamp, caller pts}; a slot whose key is -1 is free.
     */
    private long[][] mPtsMap;
    private long mStreamId;
    private HYCVideoEncoder mEncoder;
    private int mWidth;

    /**
     * The encoder is created even when the support query fails; that case is only logged.
     */
    public HYMHardVideoEncoder(String codecType) {
        mPtsMapLength = 100;
        mPtsMap = new long[mPtsMapLength][2];
        setLogger();
        int type = getCodecType(codecType);
        int encoderType = 4;
        if (!HYCVideoEncoder.isSupported(type, encoderType)) {
            YCLog.error(TAG, "query not support codecType=%d, encoderType=%d",
                    type, encoderType);
        } else {
            YCLog.info(TAG, "startEncoder:codecType=%d, encoderType=%d",
                    type, encoderType);
        }
        mEncoder = HYCVideoEncoder.create(type, encoderType);

        // mListener and mStreamId are read when the error fires, so errors report whatever the
        // last Init set.
        mEncoder.setOnErrorListener(new HYCDefine.OnErrorListener() {
            @Override
            public void onError(String msg) {
                YCLog.error(TAG, "onError=%s", msg);
                if (mListener != null) {
                    mListener.onEncodeError(msg, mStreamId, 3);
                }
            }
        });
    }

    /**
     * flip sets the limit to the array length and the position to 0, so the listener reads the
     * whole copy from offset 0.
     */
    private static ByteBuffer byte2DirectBuffer(byte[] buf) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(buf.length);
        buffer.put(buf);
        ((Buffer) buffer).flip();
        return buffer;
    }

    /**
     * Any MIME type other than HEVC or AVC maps to 0.
     */
    private static int getCodecType(String codecType) {
        if (codecType.equals(MediaFormat.MIMETYPE_VIDEO_HEVC)) {
            return 201;
        } else if (codecType.equals(MediaFormat.MIMETYPE_VIDEO_AVC)) {
            return 200;
        }
        return 0;
    }

    /**
     * Routes HYCLog output to YCLog; the variant that takes a Throwable logs the message and then
     * the exception text as a second entry.
     */
    private static void setLogger() {
        HYCLog.setLogger(new ILog() {
            public void verbose(String tag, String msg) {
                YCLog.verbose(tag, msg);
            }

            public void debug(String tag, String msg) {
                YCLog.debug(tag, msg);
            }

            @Override
            public void info(String tag, String msg) {
                YCLog.info(tag, msg);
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

            @Override
            public void error(String tag, String msg) {
                YCLog.error(tag, msg);
            }
        });
    }

    /**
     * The header goes out at most once until DeInit clears mIsSendHeader; if no listener is set,
     * it is retried on the next frame that carries one.
     */
    private void onEncodeResult(HYCFrame frame) {
        if (!mIsSendHeader && (null != frame.header)) {
            if (null != mListener) {
                mListener.onEncodedHeaderAvailable(byte2DirectBuffer(frame.header), 0, frame.header.length, mStreamId);
                mIsSendHeader = true;
            }
        }
        if (null != frame.data) {
            // A frameType of 0 is reported as a key frame.
            boolean isKeyFrame = (frame.frameType) == 0;
            long cnt = getAndRemoveEncodePts(frame.pts);
            if (mListener != null) {
                mListener.onEncodedDataAvailable(
                        byte2DirectBuffer(frame.data),
                        0,
                        frame.data.length,
                        frame.dts,
                        frame.pts,
                        cnt,
                        isKeyFrame,
                        mStreamId,
                        mExtraData);
            }
        }
    }

    /**
     * Fills the first free slot; when all 100 slots are taken, the pair is dropped without notice.
     */
    private void setPtsPair(long pts, long cnt) {
        for (int i = 0; i < mPtsMapLength; i++) {
            if (mPtsMap[i][0] == -1) {
                mPtsMap[i][0] = pts;
                mPtsMap[i][1] = cnt;
                return;
            }
        }
    }

    private void resetPtsMap() {
        for (int i = 0; i < mPtsMapLength; i++) {
            mPtsMap[i][0] = -1;
            mPtsMap[i][1] = -1;
        }
    }

    /**
     * Does a linear search for the timestamp, returns its stored pts, and frees that slot.
     * Example: after setPtsPair(33, 5000), a lookup of 33 returns 5000. When nothing matches, the
     * result is pts / 1000, so 33 gives 0.
     */
    private long getAndRemoveEncodePts(long pts) {
        int nEmptySlots = 0;
        for (int i = 0; i < mPtsMapLength; i++) {
            if (mPtsMap[i][0] == pts) {
                long r = mPtsMap[i][1];
                mPtsMap[i][0] = -1;
                mPtsMap[i][1] = -1;
                return r;
            }
            if (mPtsMap[i][0] == -1) {
                nEmptySlots++;
            }
        }
        // If no slot matches and none is free, the table holds only stale entries, so it is
        // cleared.
        if (0 == nEmptySlots) {
            YCLog.error(TAG, "pts doesn't map with empty slots, reset pts");
            resetPtsMap();
        }
        long r = pts / 1000;
        YCLog.error(TAG, "pts not found " + r);
        return r;
    }

    private int createConfiguration(int width, int height, int fps, int bps, boolean lowDelay) {
        if (mEncoder == null) {
            YCLog.error(TAG, "createConfiguration, mEncoder is null.");
            return -1;
        }

        int scenario = 1;
        if (lowDelay) {
            scenario = 2;
        }
        mConfiguration = new HYCConfiguration(
                width,
                height, bps,
                fps,
                22,
                scenario);

        // The surface listener is a field initializer, so it already exists when configure runs
        // from the constructor path.
        int ret = mEncoder.configure(mConfiguration, mOnInputSurfaceListener);
        if (ret != 0) {
            YCLog.error(TAG, "configure encoder failed, ret=" + ret);
        } else {
            // The pts table is cleared only after configure succeeds; on failure, mInitialized
            // stays false.
            resetPtsMap();
            mInitialized = true;
            HYCAttributes attributes = mEncoder.getAttributes();
            mCodecName = attributes.getString("attr_string_codecName");
        }
        return ret;
    }

    @Override
    public void DeInit() {
        if (mEncoder != null) {
            mEncoder.destroy();
            mEncoder = null;
            mInitialized = false;
        }
        mIsSendHeader = false;
    }

    @Override
    public int Init(long streamId, int width, int height, int fps, int bps, boolean lowDelay, EncoderListener listener) {
        mListener = listener;
        mStreamId = streamId;
        mWidth = width;
        mHeight = height;
        mFps = fps;
        // The rate is kept ×1024 in mBps, and drainEncoder divides by 1024 to get the caller's
        // value back: 2000 is stored as 2048000.
        mBps = bps * 1024;
        mEnableLowDelay = lowDelay;
        return createConfiguration(width, height, fps, bps, lowDelay);
    }

    @Override
    public void adjustBitRate(int bitrate) {
        if (mEncoder != null) {
            mEncoder.setAttributes(new HYCAttributes().putInt("attr_uint32_bitrate", bitrate));
        }
    }

    private void signalEndOfInputStream() {
        if (mEncoder != null) {
            mEncoder.setAttributes(new HYCAttributes().putInt("attr_uint32_endOfInputStream", 1));
        }
    }

    @Override
    public void drainEncoder(boolean endOfStream, long pts, long timestampNs, byte[] extraData) {
        if (mEncoder == null) {
            YCLog.error(TAG, "encode, the mEncoder is null.");
            return;
        }

        if (mConfiguration == null) {
            YCLog.error(TAG, "encode, the mConfiguration is null.");
            return;
        }

        // Initialization is retried here, but only while mEncoder still exists. After DeInit,
        // mEncoder is null and the check above returns first.
        if (!mInitialized) {
            Init(mStreamId, mWidth, mHeight, mFps, mBps / 1024, mEnableLowDelay, mListener);
        }

        // The end-of-stream call only signals the encoder; it records no pts and submits no
        // picture.
        if (endOfStream) {
            signalEndOfInputStream();
            return;
        }

        // Turns the nanosecond timestamp into milliseconds, e.g. 33000000 ns gives 33. That value
        // is the picture's pts and the table key.
        long cnt = timestampNs / 1000000;
        setPtsPair(cnt, pts);
        HYCPicture encodeFrame = new HYCPicture(mWidth, mHeight, cnt);
        int ret = mEncoder.encode(encodeFrame, new HYCDefine.OnFrameListener() {
            @Override
            public void onFrame(HYCFrame picture) {
                onEncodeResult(picture);
            }
        });
        if (ret != 0) {
            YCLog.error(TAG, "encode error=%d", ret);
        }
        // This is stored after encode returns, so any frame delivered during the encode call
        // carries the extraData from the previous call.
        mExtraData = extraData;
    }

    @Override
    public Surface getInputSurface() {
        return mInputSurface;
    }

    @Override
    public BitrateControlMethod getBitrateControlMethod() {
        // From API 19 on, the method is always NONE. Below 19, a Qualcomm OMX codec name (compared
        // without regard to case) selects ADJUST_TIMESTAMP, any other name selects
        // ADJUST_FRAMERATE, and an unconfigured name gives NONE.
        if (Build.VERSION.SDK_INT >= 19) {
            YCLog.info(TAG, "PARAMETER_KEY_VIDEO_BITRATE is available on Android API 19+");
            return IVideoEncoder.BitrateControlMethod.NONE;
        } else {
            if (mCodecName == null) {
                return IVideoEncoder.BitrateControlMethod.NONE;
            }
            if (mCodecName.toLowerCase().startsWith("OMX.qcom.".toLowerCase())) {
                return IVideoEncoder.BitrateControlMethod.ADJUST_TIMESTAMP;
            } else {
                return IVideoEncoder.BitrateControlMethod.ADJUST_FRAMERATE;
            }
        }
    }

    @Override
    public void syncRequestKeyFrame() {
        if (mEncoder != null) {
            mEncoder.setAttributes(new HYCAttributes().putInt("attr_uint32_forceKeyFrame", 1));
        }
    }

    @Override
    public String statLog(long streamId) {
        return "";
    }

    /**
     * The encoder sets and clears mInputSurface through these callbacks; getInputSurface returns
     * null until the surface has been created.
     */
    private HYCDefine.OnInputSurfaceListener mOnInputSurfaceListener = new HYCDefine.OnInputSurfaceListener() {
        @Override
        public void onInputSurfaceCreated(Surface surface) {
            YCLog.info(TAG, "onInputSurfaceCreated surface=" + surface);
            mInputSurface = surface;
        }

        public void onInputSurfaceDestroy(Surface surface) {
            YCLog.info(TAG, "onInputSurfaceDestroy surface=" + surface);
            mInputSurface = null;
        }
    };
}
