/*
 * Wraps an Android MediaCodec video decoder for AVC or HEVC streams, feeding compressed frames in
 * and either rendering decoded frames to a Surface or handing back output buffer indices. The
 * setters for surface, rotation, colour format and low-delay mode only take effect on the next
 * startDecoder or restartDecoder, which rebuild mInputFormat and the codec. setExtraHeader stores
 * codec config data, and decodeRender or offer queue it lazily before their next frame. Frames can
 * go through decode or decodeRender, which both queue input and wait for output, or through offer
 * and drain, which split those steps. Input wall-clock times are kept by millisecond pts so that
 * stat() can derive decode delay on the output side, and counters and stat events go to a log
 * timer and HYCodecCore.
 */
package com.hy.androidcodec;

import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class HYAndroidHardDecoder {
    private static final String TAG = "HYAndroidHardDecoder";

    /**
     * Set only after a codec is created successfully; reported in the extra-header stat event.
     */
    private int mWidth;
    private int mHeight;
    private String mMimeType;
    private int mCodecID;
    private MediaCodec mMediaCodec;
    private MediaFormat mInputFormat;
    private MediaFormat mOutputFormat;
    private Surface mOutputSurface;
    private MediaCodec.BufferInfo mOutputBufferInfo;
    /**
     * Input buffer array from getInputBuffers(); it is refreshed whenever a dequeued slot comes
     * back null, and nulled when the codec is released.
     */
    private ByteBuffer[] mInputBuffers;
    /**
     * Codec config bytes from setExtraHeader, queued once per setExtraHeader call by
     * innerSetExtraHeader.
     */
    private byte[] mExtraData;
    /**
     * Set from the output format on each format change and reported as the OPENHDR attribute of
     * every offer stat event.
     */
    private boolean mIsHDR;

    /**
     * Created only in debuggable builds; it runs printDecodeInfo once a second on its own thread.
     */
    private Timer mLogTimer;
    /**
     * These four counters are reset by each printDecodeInfo tick, so the printed values cover
     * roughly the last second.
     */
    private long mInputCount;
    private long mOutputCount;
    private long mDequeueFailCount;
    private long mReleaseCount;
    /**
     * Maps a frame's pts in milliseconds to the wall-clock millisecond time at which it was
     * queued; stat() removes the entry when the matching output appears.
     */
    private Map<Long, Long> mInputTimes;
    /**
     * Wall-clock time of the previous output frame, or 0 before the first; used by stat() to avoid
     * counting time spent waiting behind that frame.
     */
    private long mLastDecodeTime;
    /**
     * Total and count feed the average delay; unlike the per-second counters, these and the
     * maximum are never reset.
     */
    private long mTotalDecodeDelay;
    private long mTotalDecodeCnt;
    private long mMaxDecodeDelay;
    private long mDecodeDelay;

    //用于统计
    private long mStreamID;

    //统计当前解码任务
    private HYCStatEvent mEvent;
    private long mDecodeID;
    /**
     * -1 leaves the colour format to the codec; only values above 0 are written into the input
     * format.
     */
    private int mColorFormat = -1;
    /**
     * Wall-clock budget in ms for innerSetExtraHeader to obtain an input buffer; default is 5 s.
     */
    private int mInputExtraDataTimeoutInMs = 5 * 1000;
    /**
     * True once the current extra header has been queued; setExtraHeader clears it so the header
     * is sent again.
     */
    private boolean mIsInputExtrData = false;
    /**
     * Set when decodeRender, drain or offer throws; cleared only by a successful createMediaCodec.
     */
    private boolean mIsExceptionOccur = false;
    /**
     * Minimum pts in ms a frame must exceed to be rendered; 0 disables the gate.
     */
    private long mRenderMinPts = 0;

    //低延时相关
    private boolean mLowDelayMode = false;
    /**
     * Output wait of decodeRender in microseconds; the default is 10 ms.
     */
    private long mDequeTimeOut = 10000;
    /**
     * Rotation in whole degrees; only values above 0 reach the input format.
     */
    private int mRotateAngle = 0;

    /**
     * Any id other than 200 or 201 leaves mMimeType null, and startDecoder would then build its
     * format with no mime type.
     */
    HYAndroidHardDecoder(int codecID) {
        HYCodecLog.debug(TAG, "new HYAndroidHardDecoder ");

        if(codecID == 200) {
            mMimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        } else if(codecID == 201) {
            mMimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
        }


        mOutputBufferInfo = new MediaCodec.BufferInfo();

        mInputCount = 0;
        mOutputCount = 0;
        mDequeueFailCount = 0;
        mReleaseCount = 0;

        mStreamID=0;

        // Keyed by pts in ms; see stat() for how entries are consumed.
        mInputTimes = new HashMap<>();

        mInputTimes.clear();

        // The timer starts after 1 s and fires every 1 s, until release() cancels it.
        if (HYCodecLog.isDebuggable()) {
            HYCodecLog.debug(TAG, "start printDecodeInfo thread");
            mLogTimer = new Timer();
            mLogTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    printDecodeInfo();
                }
            }, 1000, 1000);
        }

        this.mCodecID = codecID;
        // One stat event object is reused for every report; its id also registers this decoder
        // with HYCodecCore so release() can remove it.
        mEvent = new HYCStatEvent(0, 1);
        mDecodeID = mEvent.getEventID();
        mEvent.setID(mDecodeID);
        HYCodecCore.getInstance().addStatistics(mDecodeID, 2);
    }

    /**
     * Treats output as HDR only when the colour standard is BT.2020 and the transfer is beyond SDR
     * video. Any exception while reading the keys is logged and leaves mIsHDR at its earlier
     * value.
     */
    private void checkOutputIsHDR(MediaFormat outputFormat) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                int colorStandard = outputFormat.getInteger(MediaFormat.KEY_COLOR_STANDARD);
                int colorTransfer = outputFormat.getInteger(MediaFormat.KEY_COLOR_TRANSFER);

                if (colorStandard == MediaFormat.COLOR_STANDARD_BT2020 && colorTransfer > MediaFormat.COLOR_TRANSFER_SDR_VIDEO) {
                    mIsHDR = true;
                    return;
                }
            }

            mIsHDR = false;
        }catch (Exception e){
            HYCodecLog.error(TAG, "checkOutputIsHDR exception:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Builds, configures and starts a decoder from mInputFormat, which startDecoder or
     * restartDecoder must set first. On any failure mMediaCodec ends up null, and callers turn
     * that into -1005.
     */
    private void createMediaCodec() {

        try {
            // Low-delay mode asks for the highest operating rate, and on devices matching the
            // manufacturer check above API 28 it also sets two vendor low-latency keys. The
            // decoder reads these only when it is configured.
            if (mLowDelayMode && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)  {
                HYCodecLog.info(TAG,"Set KEY_OPERATING_RATE MAX");
                mInputFormat.setInteger(MediaFormat.KEY_OPERATING_RATE, Short.MAX_VALUE);
                //enable kirin decode for low latency
                if (Build.VERSION.SDK_INT > 28 && isHuawei()) {
                    mInputFormat.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-req", 1);
                    mInputFormat.setInteger("vendor.hisi-ext-low-latency-video-dec.video-scene-for-low-latency-rdy", -1);
                    HYCodecLog.info(TAG,"format enable hisi-ext-low-latency-video-dec");
                }
            }

            // Rotation goes into the format under the literal "rotation-degrees" key, so the codec
            // applies it when rendering to the surface.
            if (mRotateAngle > 0) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    mInputFormat.setInteger(KEY_ROTATION, mRotateAngle);
                } else {
                    mInputFormat.setInteger(KEY_ROTATION, mRotateAngle);
                }
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mColorFormat > 0) {
                mInputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mColorFormat);
            }

            // The decoder is picked by the format's mime type alone, so the platform chooses the
            // implementation.
            mMediaCodec = MediaCodec.createDecoderByType(mInputFormat.getString(MediaFormat.KEY_MIME));
            HYCodecLog.info(TAG, "createMediaCodec format:" + mInputFormat.toString() + ", manufacturer:" + Build.MANUFACTURER+ ", cpu:" + Build.HARDWARE);

            // A non-null mOutputSurface puts the codec in surface mode, where output buffers are
            // rendered rather than read. A null surface leaves them readable through
            // getOutputBuffer or getOutputImage.
            mMediaCodec.configure(
                    mInputFormat,
                    mOutputSurface, /* surface */
                    null, /* crypto */
                    0);

            mMediaCodec.start();
            // The buffer array is taken once after start and reused by index until a null slot
            // forces a refresh.
            mInputBuffers = mMediaCodec.getInputBuffers();

            // A new codec clears the error latch so decodeRender, drain and offer work again.
            mIsExceptionOccur = false;
            HYCodecLog.info(TAG, "createMediaCodec success" + " surface:" + mOutputSurface);
        } catch (Exception e) {
            HYCodecLog.error(TAG, "createMediaCodec failed:" + Log.getStackTraceString(e));
            try {
                mMediaCodec.release();
            } catch (Exception er) {
                HYCodecLog.error(TAG, "releaseMediaCodec failed:" + Log.getStackTraceString(e));
            }
            // Nulling the field makes startDecoder and restartDecoder report -1005, and the decode
            // paths report -1002.
            mMediaCodec = null;
        }
    }

    /**
     * Queues headData as a BUFFER_FLAG_CODEC_CONFIG buffer with pts 0, at most once per
     * setExtraHeader call. It retries 10 ms input dequeues until it gets a slot or timeoutInMs of
     * wall time has passed. With the 5000 ms default, that is roughly 500 attempts when no slot
     * frees up. On timeout or exception it just returns, and the flag stays false so the next
     * frame call tries again.
     */
    private void innerSetExtraHeader(byte[] headData, int timeoutInMs) {
        if (mIsInputExtrData) {
            return;
        }

        if(mMediaCodec == null){
            HYCodecLog.error(TAG, "innerSetExtraHeader no mDecoder");
            return;
        }

        if (headData == null) {
            HYCodecLog.error(TAG, "innerSetExtraHeader extraData == null");
            return;
        }

        long deque_start_time = System.currentTimeMillis();

        ByteBuffer buf;

        try {
            while (true) {
                int index = mMediaCodec.dequeueInputBuffer(DEF_INPUT_TIMEOUT_IN_US);
                if (index >= 0) {

                    // A null slot means the cached array is stale. The array is refreshed and the
                    // method returns without setting the flag, so the header is retried before the
                    // next frame.
                    buf = mInputBuffers[index];
                    if (buf != null) {
                        buf.clear();

                        buf.put(headData); // 要配置的数据
                        mMediaCodec.queueInputBuffer(index, 0, headData.length, 0, MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                        // The flag is set right after queueing, so later frames skip this method
                        // until setExtraHeader is called again.
                        mIsInputExtrData = true;

                        // Event type 1 describes the session: hardware decoding, codec id and the
                        // size last passed to start or restart.
                        mEvent.setEventType(1);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_STATUS, 0);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_FPS, 0);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_VIDEOTYPE, mCodecID);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_HARDWARE, 1);//表明是硬解码
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_REFS, 0);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_WIDTH, mWidth);
                        mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_HEIGHT, mHeight);
                        mEvent.setLong(HYCStatEvent.EventKey.ATTR_UINT64_STREAMID, mStreamID);
                        HYCodecCore.getInstance().addStatEvent(mEvent);
                        HYCodecLog.info(TAG, "innerSetExtraHeader done index:" + index + " len:" + headData.length);
                    } else {
                        HYCodecLog.debug(TAG, "innerSetExtraHeader buf==null inputBuffers:" + mInputBuffers + " index:" + index);
                        mInputBuffers = mMediaCodec.getInputBuffers();
                        HYCodecLog.debug(TAG, "innerSetExtraHeader getInputBuffers:" + mInputBuffers);
                    }
                    return;
                }

                // Only checked after a failed dequeue, so each pass costs at most one
                // DEF_INPUT_TIMEOUT_IN_US wait.
                if ((System.currentTimeMillis() - deque_start_time) > timeoutInMs) {
                    HYCodecLog.error(TAG, "innerSetExtraHeader fail timeout");
                    break;
                }

            }
        } catch (Exception e) {
            HYCodecLog.error(TAG, "innerSetExtraHeader fail:" + Log.getStackTraceString(e));
        }
    }

    //判断是否存在支持该mime类型的解码器
    public static boolean isCodecSupported(String mimeTypeString) {
        // Returns true as soon as any decoder, encoders skipped, lists the mime type in a
        // case-insensitive match. It scans the full codec list on each call.
        for (int i = 0; i < MediaCodecList.getCodecCount(); i++) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(i);
            if (codecInfo.isEncoder()) {
                continue;
            }

            String[] types = codecInfo.getSupportedTypes();
            for (String type : types) {
                if (type.equalsIgnoreCase(mimeTypeString)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Compares Build.MANUFACTURER, lower-cased, to one fixed name. An empty or null value returns
     * false.
     */
    private boolean isHuawei(){
        String manufacturer = Build.MANUFACTURER;
        //判断是否是华为
        if (manufacturer == null || manufacturer.length() <= 0) {
            return false;
        }
        return manufacturer.toLowerCase().equals("huawei");
    }

    //判断是否为高通解码器
    private boolean isSupportsQcomLowLatency(String decoderName){
        // Matches the decoder name, lower-cased, against two vendor name prefixes.
        return decoderName.toLowerCase().startsWith("omx.qcom") || decoderName.toLowerCase().startsWith("c2.qti");
    }

    /**
     * Runs on the timer thread, reading and resetting counters that the decode calls update on
     * their own thread. The average covers all outputs since creation: for example, 3 outputs with
     * a total delay of 90 ms print avgDelay 30.
     */
    private void printDecodeInfo() {

        long decodeDelay = 0;
        if (mTotalDecodeCnt > 0 && mTotalDecodeDelay > 0) {
            decodeDelay = mTotalDecodeDelay / mTotalDecodeCnt;
        }

        HYCodecLog.info(TAG,
                "decoder input:" + mInputCount + ", output: " + mOutputCount
                        + ", dequefail: " + mDequeueFailCount + ", release:" + mReleaseCount
                        + ", avgDelay:" + decodeDelay + ", maxDelay:" + mMaxDecodeDelay);

        mInputCount = 0;
        mOutputCount = 0;
        mDequeueFailCount = 0;
        mReleaseCount = 0;
    }

    /**
     * Stop and release are tried separately, and release is in finally so it still runs when stop
     * throws. The fields are cleared only when a codec existed.
     */
    private void releaseMediaCodec() {
        HYCodecLog.info(TAG, "releaseMediaCodec:" + mMediaCodec);

        if (mMediaCodec != null) {
            try {
                mMediaCodec.stop();
            } catch (Exception e) {
                HYCodecLog.error(TAG, "stopMediaCodec fail:" + Log.getStackTraceString(e));
            } finally {
                try {
                    mMediaCodec.release();
                } catch (Exception e) {
                    HYCodecLog.error(TAG, "releaseMediaCodec fail:" + Log.getStackTraceString(e));
                }
            }

            mMediaCodec = null;
            mInputBuffers = null;
        }
    }

    /**
     * Called once per output frame on the render paths. It looks up the frame's input time by pts
     * in ms, so the pts must be the same value that was passed when the frame was queued.
     */
    private void stat() {
        mOutputCount++;
        mTotalDecodeCnt++;
        // Removing the entry keeps the map from growing with frames that have already been output.
        // Outputs with no entry still raise mTotalDecodeCnt, which lowers the average.
        Long t = mInputTimes.remove(mOutputBufferInfo.presentationTimeUs / 1000L);
        if (t != null) {
            if (mLastDecodeTime == 0) {
                mDecodeDelay = System.currentTimeMillis() - t;
            } else if (mLastDecodeTime > t) {
                mDecodeDelay = System.currentTimeMillis() - mLastDecodeTime;
            } else {
                mDecodeDelay = System.currentTimeMillis() - t;
            }

            if (mDecodeDelay > mMaxDecodeDelay) {
                mMaxDecodeDelay = mDecodeDelay;
            }
            mTotalDecodeDelay += mDecodeDelay;
        } else {
            // Frames with no recorded input time report a current delay of 0 and add nothing to
            // the total.
            mDecodeDelay = 0;
        }
        // Updated on every output, matched or not, so the next frame compares against it.
        mLastDecodeTime = System.currentTimeMillis();
    }

    /**
     * Non-rendering path that queues one frame with offset as its presentation time, then waits up
     * to 10 ms for output. A result of 0 or more is an output buffer index the caller reads and
     * hands back through releaseBuffer. -100 means no input slot was free, so the frame was not
     * queued and must be resent; other negatives are MediaCodec INFO_ codes. It records no input
     * times and does not call stat().
     */
    public int decode(byte[] data, int size, long offset) {
        if (mMediaCodec == null) {
            return -1002;
        }


        int inputBufIndex;

        ByteBuffer buf;

        try {

            inputBufIndex = mMediaCodec.dequeueInputBuffer(DEF_INPUT_TIMEOUT_IN_US);
            if (inputBufIndex >= 0) {

                buf = mInputBuffers[inputBufIndex];
                if (buf != null) {
                    buf.clear();
                    buf.put(data);
                    mMediaCodec.queueInputBuffer(inputBufIndex, 0, size, offset, 0);
                    mInputCount++;
                } else {
                    // With a null slot the frame is not queued, but the method still goes on to
                    // check for output.
                    HYCodecLog.debug(TAG, "decode buf==null inputBuffers:" + mInputBuffers + " index:" + inputBufIndex);
                    mInputBuffers = mMediaCodec.getInputBuffers();
                    HYCodecLog.debug(TAG, "decode getInputBuffers:" + mInputBuffers);
                }
            } else {
                mDequeueFailCount++;
                return -100;
            }

            // Decode the item and output the decoded sample
            // Get the index of the output buffer and associated MetaData
            while (true) {
                // Only INFO_OUTPUT_BUFFERS_CHANGED loops. A format change, TRY_AGAIN_LATER or any
                // other code is returned to the caller straight away.
                int res = mMediaCodec.dequeueOutputBuffer(mOutputBufferInfo, DEF_OUTPUT_TIMEOUT_IN_US);
                if (res >= 0) {
                    mOutputCount++;

                    return res;
                } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    HYCodecLog.info(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                    continue;
                } else if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // The new format is kept for getOutputFormat and rechecked for HDR before
                    // returning INFO_OUTPUT_FORMAT_CHANGED.
                    mOutputFormat = mMediaCodec.getOutputFormat();
                    checkOutputIsHDR(mOutputFormat); // 每次切换时也去判断一下是否是HDR
                } else if (res != MediaCodec.INFO_TRY_AGAIN_LATER) {
                    HYCodecLog.debug(TAG, "dequeueOutputBuffer error: " + res);
                }
                return res;
            }

        } catch (Exception e) {
            // Here the codec is released and nulled rather than latched, so later calls return
            // -1002 until startDecoder or restartDecoder builds a new one.
            HYCodecLog.error(TAG, "decode exception:" + Log.getStackTraceString(e));
            mMediaCodec.release();
            mMediaCodec = null;
            return -999;
        }
    }

    /*解码并渲染*/
    public int decodeRender(byte[] data, int size, long pts) {
        // Sends any pending extra header, queues data if it is non-null (null only drains), then
        // renders at most one output frame. r is 0, or -100 when no input slot was free;
        // formatChanged becomes -2 if a format change was seen first. Rendering returns r +
        // formatChanged, for example -102 for a full input with a format change, and any other
        // output code returns r - 1, for example -1 or -101.
        if (mMediaCodec == null || mIsExceptionOccur) {
            return -1002;
        }

        int r = 0;
        int formatChanged = 0;

        try {
            innerSetExtraHeader(mExtraData, mInputExtraDataTimeoutInMs);

            if (data != null) {
                long nowTime = System.currentTimeMillis();
                int inputBufIndex = mMediaCodec.dequeueInputBuffer(DEF_INPUT_TIMEOUT_IN_US);
                if (inputBufIndex >= 0) {
                    ByteBuffer buf = mInputBuffers[inputBufIndex];
                    if (buf != null) {
                        buf.clear();
                        buf.put(data);
                        mMediaCodec.queueInputBuffer(inputBufIndex, 0, size, pts, 0);
                        mInputCount++;
                        // The queue time is stored under pts in ms so stat() can match it when
                        // this frame is output.
                        mInputTimes.put(pts / 1000, nowTime);
                    } else {
                        HYCodecLog.debug(TAG, "decode buf==null inputBuffers:" + mInputBuffers + " index:" + inputBufIndex);
                        mInputBuffers = mMediaCodec.getInputBuffers();
                        HYCodecLog.debug(TAG, "decode getInputBuffers:" + mInputBuffers);
                    }
                } else {
                    mDequeueFailCount++;
                    r = -100;
                }
            }

            // Drain output buffers
            while (true) {

                // Uses the settable mDequeTimeOut instead of the fixed output timeout.
                int res = mMediaCodec.dequeueOutputBuffer(mOutputBufferInfo, mDequeTimeOut);
                if (res >= 0) {
                    mReleaseCount++;
                    // stat() runs before the render decision, so frames dropped by the pts gate
                    // still count toward delay.
                    stat();

                    // Frames whose ms pts does not exceed mRenderMinPts are released unrendered.
                    // The first frame that passes clears the gate, so later frames render
                    // regardless of pts.
                    if (mRenderMinPts > 0 && !isBiggerPts(mOutputBufferInfo.presentationTimeUs / 1000L, mRenderMinPts)) {
                        HYCodecLog.info(TAG, "mRenderMinPts:" + mRenderMinPts + " > curframepts:" + (mOutputBufferInfo.presentationTimeUs / 1000L));
                        mMediaCodec.releaseOutputBuffer(res, false);
                    } else {
                        mRenderMinPts = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Each ns will be displayed on the screen  wall clock time
                            mMediaCodec.releaseOutputBuffer(res, mOutputBufferInfo.presentationTimeUs * 1000);
                        } else {
                            mMediaCodec.releaseOutputBuffer(res, true);
                        }
                    }

                    return  r + formatChanged;
                } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    HYCodecLog.info(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                    continue;
                } else if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    HYCodecLog.info(TAG, "output format changed");
                    mOutputFormat = mMediaCodec.getOutputFormat();
                    checkOutputIsHDR(mOutputFormat); // 每次切换时也去判断一下是否是HDR
                    // A format change does not return; the loop dequeues again so a frame can
                    // still be rendered in the same call.
                    formatChanged = -2;
                } else {
                    HYCodecLog.debug(TAG, "dequeueOutputBuffer error: " + res);
                    return r - 1;
                }
            }

        } catch (Exception e) {
            HYCodecLog.error(TAG, "decode exception:" + Log.getStackTraceString(e));
            // Once set, decodeRender, drain and offer return -1002 until startDecoder or
            // restartDecoder creates a new codec.
            mIsExceptionOccur = true;
            return -999;
        }
    }

    /**
     * Output-only half of offer: waits up to timeoutUs for one output frame, renders or drops it,
     * and reports a type 4 stat event. It returns the buffer index after that buffer has been
     * released, or the negative MediaCodec code, or -999 after an exception, which latches the
     * error flag.
     */
    public int drain(long timeoutUs) {
        if (mMediaCodec == null || mIsExceptionOccur) {
            return -1002;
        }

        try {
            // Drain output buffers
            int res;
            while (true) {
                res = mMediaCodec.dequeueOutputBuffer(mOutputBufferInfo, timeoutUs);
                if (res >= 0) {
                    mReleaseCount++;
                    stat();

                    mEvent.setEventType(4);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_STATUS, 0);
                    // The pts in microseconds and the millisecond clock are cast to int, so large
                    // values are truncated in the event.
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_PTS, (int) mOutputBufferInfo.presentationTimeUs);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_TIMESTAMP, (int) System.currentTimeMillis());
                    mEvent.setLong(HYCStatEvent.EventKey.ATTR_UINT64_STREAMID, mStreamID);
                    HYCodecCore.getInstance().addStatEvent(mEvent);

                    if (mRenderMinPts > 0 && !isBiggerPts(mOutputBufferInfo.presentationTimeUs / 1000L, mRenderMinPts)) {
                        HYCodecLog.info(TAG, "mRenderMinPts:" + mRenderMinPts + " > curframepts:" + (mOutputBufferInfo.presentationTimeUs / 1000L));
                        mMediaCodec.releaseOutputBuffer(res, false);
                    } else {
                        mRenderMinPts = 0;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Each ns will be displayed on the screen  wall clock time
                            mMediaCodec.releaseOutputBuffer(res, mOutputBufferInfo.presentationTimeUs * 1000);
                        } else {
                            mMediaCodec.releaseOutputBuffer(res, true);
                        }
                    }

                    // The returned index has already been released to the codec, so it signals
                    // that a frame was handled; it cannot be used to read the buffer.
                    return  res;
                } else if (res == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    HYCodecLog.info(TAG, "INFO_OUTPUT_BUFFERS_CHANGED");
                    continue;
                } else if (res == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    mOutputFormat = mMediaCodec.getOutputFormat();
                    checkOutputIsHDR(mOutputFormat); // 每次切换时也去判断一下是否是HDR

                    HYCodecLog.info(TAG, "output format changed " + mOutputFormat);

                    // A format change returns at once, unlike decodeRender, so the caller must
                    // call drain again for the frame.
                    return res;
                } else {
                    return res;
                }
            }

        } catch (Exception e) {
            HYCodecLog.error(TAG, "drain exception:" + Log.getStackTraceString(e));
            mIsExceptionOccur = true;
            return -999;
        }
    }

    /**
     * Affects the operating rate and vendor keys on the next codec creation, and the trailer that
     * offer appends to each frame.
     */
    public void enableLowDelayMode(boolean enable) {
        HYCodecLog.info(TAG, "enableLowDelayMode enable= " + enable);
        mLowDelayMode = enable;
    }

    /**
     * Passes straight to MediaCodec.flush without catching, so an exception reaches the caller.
     * mInputTimes is left as is.
     */
    public void flush() {
        if (mMediaCodec == null) {
            HYCodecLog.error(TAG, "mMediaCodec is null");
            return;

        }
        HYCodecLog.info(TAG, "mediacodec flush");
        mMediaCodec.flush();
    }

    /**
     * Total delay over all outputs counted by stat(). For example, 3 outputs totalling 90 ms give
     * 30; with no outputs it returns 0.
     */
    public long getAvgDecodeDelay() {
        return mTotalDecodeCnt > 0 ? mTotalDecodeDelay / mTotalDecodeCnt : 0;
    }

    public long getDecodeDelay() {
        return mDecodeDelay;
    }

    public long getMaxDecodeDelay() {
        return mMaxDecodeDelay;
    }

    /**
     * Only in buffer mode: with a surface set, or no codec, it returns null. Before Lollipop it
     * indexes the legacy output buffer array.
     */
    public ByteBuffer getOutputBuffer(int index) {
        if (mMediaCodec == null) {
            return null;
        }

        if (mOutputSurface == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                return mMediaCodec.getOutputBuffer(index);
            } else {
                ByteBuffer[] outputBuffers = mMediaCodec.getOutputBuffers();
                return outputBuffers[index];
            }
        }

        return null;
    }

    /**
     * Copies the bytes between position and limit into a new array. Reading this way advances the
     * buffer's position to its limit.
     */
    public byte[] getOutputBufferData(int index) {
        ByteBuffer buf = getOutputBuffer(index);
        int limit = buf.limit();
        int position = buf.position();
        int size = limit - position;
        byte[] imgData = new byte[size];
        buf.get(imgData);
        return imgData;
    }

    public MediaFormat getOutputFormat() {
        return mOutputFormat;
    }

    /**
     * Gives the output as an Image on Lollipop and later, and null otherwise.
     */
    public Image getOutputImage(int index) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return mMediaCodec.getOutputImage(index);
        } else {
            return null;
        }
    }

    /**
     * Presentation time in microseconds of the most recent dequeued output, or 0 once release()
     * has nulled the buffer info.
     */
    public long getRenderPts() {
        if (mOutputBufferInfo != null) {
            return mOutputBufferInfo.presentationTimeUs;
        }
        return 0;
    }

    /**
     * Input-only half of drain: sends any pending extra header, then waits up to timeoutUs for an
     * input slot. It returns 0 when the frame was queued, -100 when no slot was free or the slot
     * was stale, -1002 with no codec or a latched error, and -999 on an exception.
     */
    public int offer(byte[] data, int size, long pts, long timeoutUs) {
        if (mMediaCodec == null || mIsExceptionOccur) {
            return -1002;
        }


        try {
            innerSetExtraHeader(mExtraData, mInputExtraDataTimeoutInMs);

            // Taken before the input wait, so the measured delay includes time spent waiting for a
            // free slot.
            long deque_start_time = System.currentTimeMillis();
            int inputBufIndex;
            ByteBuffer buf;

            inputBufIndex = mMediaCodec.dequeueInputBuffer(timeoutUs);
            if (inputBufIndex >= 0) {

                buf = mInputBuffers[inputBufIndex];
                if (buf != null) {
                    buf.clear();
                    buf.put(data);

                    // In low-delay mode on devices matching the manufacturer check, a fixed
                    // 16-byte trailer is written after data and size grows by 16. This lines up
                    // only when size equals data.length.
                    if (mLowDelayMode && isHuawei()) {
                        buf.put(H264_NAL_EOPIC);
                        size+=16;
                    }

                    mMediaCodec.queueInputBuffer(inputBufIndex, 0, size, pts, 0);
                    mInputCount++;
                    mInputTimes.put(pts / 1000, deque_start_time);

                    // Event type 3 reports each queued frame, with pts and the millisecond clock
                    // cast to int.
                    mEvent.setEventType(3);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_FRAMETYPE, 0);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_SIZE, size);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_NALTYPE, 0);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_PTS, (int) pts);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_TIMESTAMP, (int) System.currentTimeMillis());
                    mEvent.setLong(HYCStatEvent.EventKey.ATTR_UINT64_STREAMID, mStreamID);
                    mEvent.setInt(HYCStatEvent.EventKey.ATTR_UINT32_OPENHDR,mIsHDR ? 1 : 0);
                    HYCodecCore.getInstance().addStatEvent(mEvent);

                    return 0;
                }

                // A null slot refreshes the array and returns -100, so the caller resends the
                // frame; this case does not count as a dequeue failure.
                HYCodecLog.debug(TAG, "decode buf==null inputBuffers:" + mInputBuffers + " index:" + inputBufIndex);
                mInputBuffers = mMediaCodec.getInputBuffers();
                HYCodecLog.debug(TAG, "decode getInputBuffers:" + mInputBuffers);
                return -100;
            } else {
                mDequeueFailCount++;
                return -100;
            }

        } catch (Exception e) {
            HYCodecLog.error(TAG, "offer exception:" + Log.getStackTraceString(e));
            mIsExceptionOccur = true;
            return -999;
        }
    }

    /**
     * Tears down the codec, timer and statistics registration, and nulls the surface, format,
     * buffer info and time map that the decode paths rely on.
     */
    public int release() {
        HYCodecLog.info(TAG, "release:" + mMediaCodec);

        releaseMediaCodec();

        mOutputSurface = null;
        mInputFormat = null;

        mOutputBufferInfo = null;


        if (mLogTimer != null) {
            mLogTimer.cancel();
        }
        mInputTimes.clear();
        mInputTimes = null;

        mEvent.destroy();
        HYCodecCore.getInstance().removeStatistics(mDecodeID);
        return 0;
    }

    /**
     * Returns a buffer index from decode to the codec, rendering it only when a surface is set.
     * Each call also clears mInputTimes, so frames queued earlier no longer produce delay samples.
     */
    public void releaseBuffer(int index) {
        mInputTimes.clear();

        if (mMediaCodec == null || index < 0) {
            HYCodecLog.error(TAG, "mediacodec is null or index wrong:" + index);
            return;
        }

        try {
            mReleaseCount++;
            mMediaCodec.releaseOutputBuffer(index, mOutputSurface != null);
        } catch (Exception e) {
            HYCodecLog.error(TAG, "releaseBuffer exception:" + Log.getStackTraceString(e));
        }
    }

    /**
     * Switches mime type by codecID (other ids keep the current one) and rebuilds the codec at the
     * new size. mIsInputExtrData is not reset, so setExtraHeader must be called again for the
     * header to reach the new codec. The size fields change only on success.
     */
    public int restartDecoder(int codecID, int width, int height) {
        HYCodecLog.info(TAG, "restartDecoder codecID:" + codecID + "width: " + width + ", height:" + height);

        if(codecID == 200) {
            mMimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
        } else if(codecID == 201) {
            mMimeType = MediaFormat.MIMETYPE_VIDEO_HEVC;
        }

        mInputFormat = MediaFormat.createVideoFormat(mMimeType, width, height);

        releaseMediaCodec();
        createMediaCodec();

        if (mMediaCodec == null) {
            return -1005;
        }

        mWidth = width;
        mHeight = height;
        return 0;
    }

    /**
     * Only read by createMediaCodec, so it applies at the next start or restart.
     */
    public void setColorFormat(int colorFormat)
    {
        HYCodecLog.info(TAG, "setmColorFormat format:" + mColorFormat);
        mColorFormat = colorFormat;
    }

    /**
     * Microseconds; only the output wait in decodeRender uses it.
     */
    public void setDequeTimeout(long timeoutUs) {
        mDequeTimeOut = timeoutUs;
    }

    //设置后会在下次送帧前重新送入头数据
    public int setExtraHeader(byte[] extraData, int timeoutInMs) {
        // extraData must be non-null here, since its length is read. The timeout applies to the
        // wait for an input slot when the header is queued.
        HYCodecLog.info(TAG, "setExtraHeader head len = " + extraData.length + " timeoutInMs=" + timeoutInMs);
        mExtraData = extraData;

        mInputExtraDataTimeoutInMs = timeoutInMs;
        mIsInputExtrData = false;

        return 0;
    }

    /**
     * Must be set before startDecoder or restartDecoder, because the surface is bound at configure
     * time; null selects buffer mode.
     */
    public void setOutputSurface(Surface surface) {
        HYCodecLog.info(TAG, "setOutputSurface surface = " + surface);
        mOutputSurface = surface;
    }

    // 角度信息在创建解码器时放在MediaFormat的KEY_ROTATION里
    public void setRotateAngle(float angle) {
        // The fraction is dropped (90.7 becomes 90), and only angles above 0 are applied at the
        // next codec creation.
        HYCodecLog.info(TAG, "setRotateAngle angle=" + angle);
        mRotateAngle = (int) angle;
    }

    /**
     * Attached to every stat event as the stream id.
     */
    public void setStreamID(long streamID) {
        mStreamID=streamID;
        HYCodecLog.info("HYCODEC", "streamID:"+mStreamID);
    }

    /**
     * Takes a pts in milliseconds, matching presentationTimeUs / 1000 in the gate check of
     * decodeRender and drain.
     */
    public void setVideoRenderMinPts(long pts) {
        mRenderMinPts = pts;
    }

    /**
     * Builds a fresh input format for the mime type chosen at construction and replaces any
     * running codec. It returns -1005 if creation failed.
     */
    public int startDecoder(int width, int height) {
        HYCodecLog.info(TAG, "startDecoder width: " + width + ", height:" + height);

        mInputFormat = MediaFormat.createVideoFormat(mMimeType, width, height);

        releaseMediaCodec();

        createMediaCodec();

        if (mMediaCodec == null) {
            return -1005;
        }
        mWidth = width;
        mHeight = height;

        return 0;
    }

    /**
     * True when pts is above renderPts, or when pts sits more than Integer.MAX_VALUE below it. For
     * example, renderPts 3000000000 and pts 1000 differ by about 3e9, so that pts counts as
     * bigger.
     */
    private boolean isBiggerPts(long pts, long renderPts){
        return  pts > renderPts || (renderPts - pts) >  Integer.MAX_VALUE;
    }

    ////////Constants//////

    private static final String KEY_ROTATION = "rotation-degrees";
    /**
     * Both fixed waits are 10000 µs, or 10 ms.
     */
    private final long DEF_INPUT_TIMEOUT_IN_US = 10000L;
    private final long DEF_OUTPUT_TIMEOUT_IN_US = 10000L;

    /**
     * Sixteen bytes that offer writes after each frame in the low-delay path; its size += 16
     * matches this length.
     */
    private byte[] H264_NAL_EOPIC = new byte[]{0x00, 0x00, 0x01, (byte) 0x1d, 0x00, 0x00, 0x01,
            (byte) 0x1e, (byte) 0x48, (byte) 0x53, (byte) 0x50,
            (byte) 0x49, (byte) 0x43, (byte) 0x45, (byte) 0x4e, (byte) 0x44};
}
