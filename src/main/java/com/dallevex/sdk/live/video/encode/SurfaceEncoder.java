/*
 * Wraps an Android MediaCodec video encoder that takes its frames through an input Surface. Init
 * builds a format from the requested size, frame rate and bitrate, then configures and starts the
 * codec. The caller renders into getInputSurface and calls drainEncoder after each frame to pull
 * encoded buffers. drainEncoder records the caller's timestamps in a FIFO queue and in a 100-slot
 * table, then hands each output buffer to the EncoderListener with a popped pts and a looked-up
 * dts. Init and DeInit share the instance lock; a failed drain tears the codec down, and the next
 * drain runs Init again.
 */
package com.dallevex.sdk.live.video.encode;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.util.Range;
import android.view.Surface;

import com.dallevex.sdk.live.utils.YCLog;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * createInputSurface needs API 18, and IsAvailable checks that same level at runtime before Init
 * builds anything.
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SurfaceEncoder implements IVideoEncoder
{
    /**
     * Set by the constructor and used as the log tag for every message of this instance.
     */
    private String TAG = "";
    private MediaCodec.BufferInfo mBufferInfo;
    private MediaCodec mEncoder;
    private Surface mInputSurface;
    private EncoderListener mListener;
    /**
     * Fetched from the codec on the first byte-array offer and reused by later offers.
     */
    private ByteBuffer[] mInputBuffers;
    /**
     * FIFO of caller pts values: each non-end-of-stream drain call pushes one, and each non-config
     * output buffer pops one; a successful Init replaces it with an empty queue.
     */
    private Queue<Long> mPtsQueue;
    /**
     * True only between a successful start in Init and the next DeInit; drainEncoder calls Init
     * whenever it finds this false.
     */
    private boolean mInitialized = false;
    private int mWidth;
    private int mHeight;
    private int mFps;
    /**
     * Bits per second, set to the caller's value times 1024; drainEncoder divides by 1024 again
     * when it re-runs Init.
     */
    private int mBps;
    private int mProfile;
    private int mLevel;
    /**
     * getSupportedColorFormat checks codec formats in the codec's own order, so the first reported
     * format that appears in this list wins, not the first entry here.
     */
    private static int supportedColorFormats[] = new int[] { MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar };
    /**
     * Static, so all instances share it: written by Init with the created codec's name and by
     * upDateCodecIgnoreCodecWhiteList.
     */
    private static String mCodecName;
    private long mOutputCount;
    private long mOutputSize;
    /**
     * These three counters accumulate across drain calls until statLog reads and zeroes them.
     */
    private long mOutputTryAngin;
    private long mStreamId;
    /**
     * Static and written only by findCodecNameAndSetColorFormat, which sets semi-planar whenever
     * it returns a name.
     */
    private static int mColorFormat;
    /**
     * Becomes true at the first output buffer, and end of stream is signalled to the codec only
     * after that.
     */
    private boolean mHasDoEncode;
    private MediaFormat mediaFormat;

    private final int mPtsMapLength = 100;
    /**
     * Each row is a key/value pair of millisecond origin timestamp and caller pts; -1 in column 0
     * marks a free slot, and every search is linear over all 100 rows.
     */
    private long[][] mPtsMap = new long[mPtsMapLength][2];

    /**
     * Codec name prefixes accepted as hardware H.264 encoders during the first selection pass.
     */
    private static final String[] supportedH264HwCodecPrefixes = { "OMX.IMG.", "OMX.Exynos.AVC.Encoder",
            "OMX.qcom." };

    /**
     * With this list empty, the deny check in findCodecNameAndSetColorFormat never skips a codec.
     */
    private static final String[] unSupportedH264HwCodecPrefixes = new String[] { };
    private String mMime = "";
    static AtomicBoolean mSecondTsWriten = new AtomicBoolean(false);

    public static String crashTsFirst = "mEncoderoderCrashTsFirst";
    public static String crashTsSecond = "mEncoderoderCrashTsSecond";

    /**
     * Package-private; the mime type given here is the one Init later uses for createEncoderByType
     * and the format.
     */
    SurfaceEncoder(String tag, String mime) {
        mHasDoEncode = false;
        mMime = mime;
        TAG = tag;
        YCLog.info(tag, "SurfaceEncoder constructor mime:" + mMime);
    }

    public static boolean IsAvailable()
    {
        return Build.VERSION.SDK_INT >= 18;
    }

    /**
     * Collects encoders for the mime from the highest codec index down to zero, leaving out
     * disabled names. It then returns the first whose name matches an accepted prefix. Failing
     * that, and only when ignoreWhiteList is true, it returns the last collected codec. Example:
     * with matching codecs at indices 0 to 3 and no prefix match, the collected order is 3, 2, 1,
     * 0, so the fallback returns index 0.
     */
    private static String findCodecNameAndSetColorFormat(String mime, boolean ignoreWhiteList)
    {
        if (Build.VERSION.SDK_INT < 17)
        {
            return null;
        }

        List<MediaCodecInfo> codecList = new ArrayList<>();
        for (int i = MediaCodecList.getCodecCount() - 1; i >= 0; --i)
        {
            MediaCodecInfo codec = MediaCodecList.getCodecInfoAt(i);
            if (codec.isEncoder() && isSupportMime(codec, mime) && !isDisabledCodec(codec.getName()))
            {
                codecList.add(codec);
            }
        }

        for (MediaCodecInfo codecInfo : codecList)
        {
            // j stops at the first matching deny prefix; reaching the list length means no prefix
            // matched.
            int j = 0;
            while (j < unSupportedH264HwCodecPrefixes.length
                    && !codecInfo.getName().startsWith(unSupportedH264HwCodecPrefixes[j]))
            {
                j++;
            }
            if (j < unSupportedH264HwCodecPrefixes.length)
            {
                continue;
            }

            // Same scan over the accept prefixes, where a match ends the search with that codec.
            j = 0;
            while (j < supportedH264HwCodecPrefixes.length
                    && !codecInfo.getName().startsWith(supportedH264HwCodecPrefixes[j]))
            {
                j++;
            }
            if (j < supportedH264HwCodecPrefixes.length)
            {
                mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
                return codecInfo.getName();
            }
        }
        
        // When the accept list is honoured and nothing matched, the result is null and
        // mColorFormat is left as it was.
        if (ignoreWhiteList == false)
        {
            return null;
        }
        if (codecList.size() == 0)
        {
            return null;
        }
        MediaCodecInfo codecInfo = codecList.get(codecList.size() - 1);
        mColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
        return codecInfo.getName();
    }

    /*
     * 取出并移除与 pts 对应的编码时间戳，找不到时返回 pts / 1000
     */
    private long getAndRemoveEncodePts(long pts)
    {
        // On a hit the slot is freed and its value returned, so each key can be consumed once. On
        // a miss, a table with no free slots is wiped so later setPtsPair calls have room again.
        // Example: 100 stored keys and a missed lookup leave all 100 slots at -1.
        long encodePts = pts;

        // Counted only on a miss, since a hit returns from inside the loop.
        int emptyCount = 0;
        for(int i = 0; i < mPtsMapLength; ++i)
        {
            if (mPtsMap[i][0] == pts)
            {
                encodePts = mPtsMap[i][1];
                mPtsMap[i][0] = -1;
                mPtsMap[i][1] = -1;
                return encodePts;
            }
            else if(mPtsMap[i][0] == -1)
            {
                emptyCount++;
            }
        }

        if (emptyCount == 0)
        {
            YCLog.error(TAG, "pts doesn't map with empty slots, reset pts");
            resetPtsMap();
        }

        // Treating pts as microseconds, a miss on 33366 returns 33.
        encodePts = pts / 1000;

        YCLog.error(TAG, "pts not found " + encodePts);

        return encodePts;
    }

    public static String getCodecName()
    {
        return mCodecName;
    }

    /**
     * Always reads the video/avc capabilities, whatever mime the instance uses, and returns 0 when
     * none of the codec's formats is in supportedColorFormats.
     */
    static int getSupportedColorFormat(MediaCodecInfo codecInfo)
    {
        String mimeType = "video/avc";
        MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
        for (int colorFormat : capabilities.colorFormats)
        {
            for (int j = 0; j < supportedColorFormats.length; j++)
            {
                if (supportedColorFormats[j] == colorFormat)
                {
                    return colorFormat;
                }
            }
        }
        return 0;
    }

    /**
     * Returns true if the codec is a software or otherwise excluded codec.
     */
    private static boolean isDisabledCodec(String name)
    {

        if (name.startsWith("OMX.google."))
        {
            return true;
        }
        if (name.startsWith("OMX.PV."))
        {
            return true;
        }
        if (name.startsWith("OMX.ittiam"))
        {
            return true;
        }

        if (name.endsWith(".sw.dec"))
        {
            return true;
        }
        if (name.startsWith("c2.android."))
        {
            return true;
        }
        // Any name outside the OMX. and c2. families counts as disabled, so only those two
        // families can pass, minus the excluded prefixes and suffix above.
        if (!name.startsWith("OMX.") && !name.startsWith("c2."))
        {
            return true;
        }
        return false;

    }
    
    /**
     * The comparison ignores case, so "VIDEO/AVC" matches "video/avc".
     */
    private static boolean isSupportMime(MediaCodecInfo codecInfo,String mime)
    {
        String codecInfoTypes[] = codecInfo.getSupportedTypes();
        for (int i = 0; i < codecInfoTypes.length; i++)
        {
            if (mime.equalsIgnoreCase(codecInfoTypes[i]))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Value 2 passed to isBitrateModeSupported is MediaCodec's CBR mode constant. Any supported
     * type reporting CBR gives true; below Lollipop the capability query is skipped and the result
     * is false.
     */
    private boolean isSupportedCBRMode(MediaCodecInfo codecInfo)
    {
        if (!codecInfo.isEncoder())
        {
            return false;
        }
        String[] types = codecInfo.getSupportedTypes();
        for (String eachType : types)
        {
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(eachType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                MediaCodecInfo.EncoderCapabilities encoderCapabilities = capabilities.getEncoderCapabilities();
                if (encoderCapabilities != null && encoderCapabilities.isBitrateModeSupported(2))
                {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Marks all 100 slots free; Init calls it so timestamps from an earlier session cannot be
     * matched.
     */
    private void resetPtsMap()
    {
        for(int i = 0; i < mPtsMapLength; ++i)
        {
            mPtsMap[i][0] = -1;
            mPtsMap[i][1] = -1;
        }
    }

    /**
     * Writes into the first free slot. When the table is full the pair is dropped, and equal keys
     * can be stored twice, with the lookup taking the lower slot first.
     */
    private void setPtsPair(long key, long value)
    {
        for(int i = 0; i < mPtsMapLength; ++i)
        {
            if (mPtsMap[i][0] == -1)
            {
                mPtsMap[i][0] = key;
                mPtsMap[i][1] = value;
                break;
            }
        }

    }

    /**
     * Runs the selection with the fallback enabled; the next Init overwrites mCodecName with the
     * codec that createEncoderByType actually picks.
     */
    public static boolean upDateCodecIgnoreCodecWhiteList()
    {
        mCodecName = findCodecNameAndSetColorFormat("video/avc", true);

        return mCodecName != null;
    }

    @Override
    public void DeInit()
    {
        YCLog.info(TAG, "DeInit");
        // Errors from stop are only logged, and the finally block still releases the codec and the
        // surface, so a codec in an error state is freed too.
        synchronized (this)
        {
            try
            {
                if (mEncoder != null)
                {
                    mInitialized = false;
                    mEncoder.stop();
                }
            }
            catch (Throwable y)
            {
                YCLog.error(this, y.getMessage());
            } finally
            {
                if (mEncoder != null)
                {
                    mEncoder.release();
                }
                mEncoder = null;
                if (mInputSurface != null)
                {
                    mInputSurface.release();
                    mInputSurface = null;
                }
            }
        }
    }

    @Override
    public int Init(long streamId, int width, int height, int fps, int bps, boolean firstStreamId, EncoderListener listener)
    {
        // Returns 0 after the codec starts and -1 otherwise; a thrown error also reports code 1 to
        // the listener given here.
        synchronized (this)
        {
            try
            {
                if (!IsAvailable())
                {
                    YCLog.error(TAG, "h264 hardware encoder is not available");
                    return -1;
                }
                // Releases any previous codec and surface first; the lock is re-entrant, so
                // calling DeInit while holding it is allowed.
                DeInit();

                YCLog.info(TAG, "Init w:" + width + " h:" + height + " fps:" + fps + " bps:" + bps + " streamId:" + streamId);

                mListener = listener;
                mWidth = width;
                mHeight = height;
                mFps = fps;
                // The caller's rate is scaled by 1024: 800 becomes 819200 bits per second.
                mBps = bps * 1024;
                mStreamId = streamId;
                mEncoder = MediaCodec.createEncoderByType(mMime);

                // Width and height are only raised to the codec's minimum; values above the
                // supported maximum are passed on unchanged.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    Range<Integer> widthRanges = getWidthRange(mEncoder.getCodecInfo());
                    Range<Integer> heightRanges = getHeightRange(mEncoder.getCodecInfo());
                    if (widthRanges != null)
                    {
                        if (mWidth < widthRanges.getLower())
                        {
                            mWidth = widthRanges.getLower();
                        }
                    }
                    if (heightRanges != null)
                    {
                        if (mHeight < heightRanges.getLower())
                        {
                            mHeight = heightRanges.getLower();
                        }
                    }
                }

                mCodecName = mEncoder.getName();
                mediaFormat = MediaFormat.createVideoFormat(mMime, mWidth, mHeight);
                YCLog.info(TAG, "Init: create media format successfully");
                if (mMime.equals("video/avc"))
                {
                    try
                    {
                        MediaCodecInfo.CodecProfileLevel[] profileLevels = mEncoder.getCodecInfo()
                                .getCapabilitiesForType(mMime).profileLevels;
                        // Picks the numerically largest profile no greater than High444, and
                        // within it the largest level. Example: Baseline at levels 3.1 and 4.1
                        // plus High at 4.0 gives High 4.0. Constrained profiles, whose constants
                        // are larger, are skipped.
                        mProfile = mLevel = 0;
                        for (MediaCodecInfo.CodecProfileLevel profileLevel : profileLevels)
                        {
                            if (profileLevel.profile > MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444)
                            {
                                continue;
                            }

                            if (mProfile < profileLevel.profile)
                            {
                                mProfile = profileLevel.profile;
                                mLevel = profileLevel.level;
                            }
                            else if (mProfile == profileLevel.profile)
                            {
                                if (mLevel < profileLevel.level)
                                {
                                    mProfile = profileLevel.profile;
                                    mLevel = profileLevel.level;
                                }
                            }
                        }

                        // Profile and level go into the format only when some profile was found;
                        // errors while reading capabilities are logged and the format goes on
                        // without them.
                        if (mProfile > 0)
                        {
                            // cap level at 4.2
                            mLevel = (mLevel > MediaCodecInfo.CodecProfileLevel.AVCLevel42) ? MediaCodecInfo.CodecProfileLevel.AVCLevel42
                                    : mLevel;

                            mediaFormat.setInteger(MediaFormat.KEY_PROFILE, mProfile);
                            mediaFormat.setInteger(MediaFormat.KEY_LEVEL, mLevel);
                        }
                    }
                    catch (Throwable e)
                    {
                        YCLog.error(TAG, "getCodecInfo error:" + YCLog.getExceptionString(e));
                    }
                }
                // Surface color format, because frames arrive through the input surface rather
                // than byte buffers.
                mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mBps);
                boolean isSupportedCBRMode = isSupportedCBRMode(mEncoder.getCodecInfo());
                if (isSupportedCBRMode)
                {
                    YCLog.info(TAG, "Encoder set bitrate-mode CBR");
                    mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR);
                }

                mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mFps);
                // Asks for a key frame every 3 seconds.
                mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 3);

                // configure has to come before createInputSurface, and both before start; the
                // surface is only valid for this configured codec.
                mEncoder.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                mInputSurface=mEncoder.createInputSurface();
                mBufferInfo = new MediaCodec.BufferInfo();
                mEncoder.start();
                mInitialized = true;
                resetPtsMap();
                mPtsQueue = new LinkedList<Long>();
                YCLog.info(TAG, "codec=" + mCodecName + " start success, level = " + mLevel + ", profile = " + mProfile
                        + " bitrate control:"
                        + getBitrateControlMethod());
            }
            catch (Throwable y)
            {
                YCLog.error(TAG, YCLog.getExceptionString(y));
                DeInit();
                mListener.onEncodeError(YCLog.getExceptionString(y), streamId, 1);
            }

            // A failure inside the try has already gone through DeInit, which leaves this flag
            // false.
            if (!mInitialized)
            {
                return -1;
            }

            return 0;
        }
    }

    @Override
    public void adjustBitRate(int bitRate)
    {
        if (mEncoder == null)
        {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            int bitRateInBps = bitRate * 1024;
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitRateInBps);
            mEncoder.setParameters(params);
            YCLog.info(TAG, "succeed to adjustBitRate " + bitRateInBps);
        }
        else
        {
            YCLog.error(TAG, "adjustBitRate is only available on Android API 19+");
        }
    }

    /**
     * Byte-array input path: waits up to 12 ms for a free input buffer, and if none comes the
     * frame is not queued and only a log line is written.
     */
    public void offerEncoder(byte[] input, int size, long pts)
    {
        int inputBufferIndex = mEncoder.dequeueInputBuffer(12 * 1000);
        if (inputBufferIndex >= 0)
        {
            if (mInputBuffers == null)
            {
                mInputBuffers = mEncoder.getInputBuffers();
            }

            ByteBuffer inputBuffer = mInputBuffers[inputBufferIndex];
            inputBuffer.clear();
            inputBuffer.put(input);
            mEncoder.queueInputBuffer(inputBufferIndex, 0, size, pts, 0);
        }
        else
        {
            YCLog.info(TAG, "offerEncoder dequeueInputBuffer fail" + " ts:" + pts + " streamId:" + mStreamId);
        }
    }

    public void offerEncoder(long pts, int size)
    {
    }

    @Override
    public IVideoEncoder.BitrateControlMethod getBitrateControlMethod()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            YCLog.info(TAG, "PARAMETER_KEY_VIDEO_BITRATE is available on Android API 19+");
            return IVideoEncoder.BitrateControlMethod.NONE;
        }

        if (mCodecName == null)
        {
            return IVideoEncoder.BitrateControlMethod.NONE;
        }

        if (mCodecName.toLowerCase().startsWith("OMX.qcom.".toLowerCase()))
        {
            return IVideoEncoder.BitrateControlMethod.ADJUST_TIMESTAMP;
        }
        else
        {
            return IVideoEncoder.BitrateControlMethod.ADJUST_FRAMERATE;
        }
    }

    @Override
    public void syncRequestKeyFrame()
    {
        if (mEncoder == null)
        {
            YCLog.info(TAG, "syncRequestKeyFrame mEncoder == null");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            mEncoder.setParameters(params);
            YCLog.info(TAG, "succeed to syncRequestKeyFrame ");
        }
        else
        {
            YCLog.error(TAG, "syncRequestKeyFrame is only available on Android API 19+");
        }
    }

    public void drainEncoder(boolean endOfStream, long pts, long pts_origin)
    {
        // Same drain with no extra data passed to the listener.
        drainEncoder(endOfStream, pts, pts_origin, null);
    }

    @Override
    public void drainEncoder(boolean endOfStream, long pts, long pts_origin, byte[] extrData)
    {
        try
        {
            if (!mInitialized)
            {
                Init(mStreamId, mWidth, mHeight, mFps, mBps / 1024, false, mListener);
            }
            // End of stream is signalled only after at least one frame has come out, and the call
            // then returns without draining. Before any output it just returns.
            if(endOfStream && mHasDoEncode)
            {
                mEncoder.signalEndOfInputStream();
                YCLog.info(TAG, "drainEncoder endOfStream && mHasDoEncode" + " streamId:" + mStreamId);
                return;
            }
            if(endOfStream)
            {
                return;
            }

            // The pts goes into the queue and the map before draining, so the frame just rendered
            // already has its timestamps recorded when its output appears.
            mPtsQueue.offer(pts);

            // 对应上层dts
            setPtsPair(pts_origin / 1000, pts);
            // Output buffer array, re-read whenever the codec reports it has changed.
            ByteBuffer[] encoderOutputBuffers = mEncoder.getOutputBuffers();
            while (true)
            {
                // Each dequeue waits up to 10 ms. endOfStream is always false here because of the
                // returns above, so a try-again status ends this call, and remaining output is
                // picked up by later calls.
                int encoderStatus = mEncoder.dequeueOutputBuffer(mBufferInfo, 10000);
                if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER)
                {
                    mOutputTryAngin++;
                    if (!endOfStream)
                    {
                        break; // out of while
                    }
                    else
                    {
                        continue; // endOfStream
                    }
                }
                else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
                {
                    encoderOutputBuffers = mEncoder.getOutputBuffers();
                }
                else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
                {
                    // nothing to do on format change
                }
                else if (encoderStatus < 0)
                {
                    YCLog.info(TAG, "drainEncoder encoderStatus:" + encoderStatus + " streamId:" + mStreamId);
                }
                else
                { // encoderStatus >= 0
                    ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                    if (encodedData == null)
                    {
                        throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                    }

                    mHasDoEncode = true;

                    // Narrows the buffer to the valid region given by the codec, so listeners can
                    // read from position to limit.
                    encodedData.position(mBufferInfo.offset);
                    encodedData.limit(mBufferInfo.offset + mBufferInfo.size);

                    // Codec config data goes to the header callback, and size is zeroed so the
                    // same bytes are not also sent as a frame.
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0)
                    {
                        mListener.onEncodedHeaderAvailable(encodedData, mBufferInfo.offset, mBufferInfo.size, mStreamId);
                        mBufferInfo.size = 0;
                    }

                    if (mBufferInfo.size != 0)
                    {
                        // dts comes from the table keyed by presentationTimeUs and pts_p is the
                        // oldest queued caller pts, so frame order is assumed to match input
                        // order.
                        long dts = getAndRemoveEncodePts(mBufferInfo.presentationTimeUs);
                        long pts_p = mPtsQueue.poll();
                        long pts_m = mBufferInfo.presentationTimeUs / 1000; // microsecond to millisecond
                        boolean isKeyFrame = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;

                        mListener.onEncodedDataAvailable(encodedData, mBufferInfo.offset, mBufferInfo.size, pts_p, pts_m,
                                dts, isKeyFrame, mStreamId, extrData);

                        mOutputCount++;
                        mOutputSize += mBufferInfo.size;
                    }

                    // Returns the buffer to the codec without rendering; holding it would stall
                    // output.
                    mEncoder.releaseOutputBuffer(encoderStatus, false);

                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0)
                    {
                        break; // out of while
                    }
                }
            }
        }
        catch (Throwable y)
        {
            // Any error tears the codec down and reports code 3 to the listener; mInitialized is
            // then false, so the next drain call runs Init again.
            DeInit();
            YCLog.error(this, y.getMessage());
            if (mListener != null)
            {
                mListener.onEncodeError(YCLog.getExceptionString(y), mStreamId, 3);
            }

            return;
        }
    }

    @Override
    public String statLog(long realFrames)
    {
        // Average bits per frame over the period: 50000 output bytes over 25 frames gives 16000.
        // All three counters then restart from zero.
        long realRate = mOutputSize * 8 / realFrames;
        String ret = " outCount:" + mOutputCount + " outSize:" + mOutputSize + " avgRate:" + realRate + " try:"
                + mOutputTryAngin;
        mOutputCount = 0;
        mOutputTryAngin = 0;
        mOutputSize = 0;

        return ret;
    }



    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Range<Integer> getWidthRange(MediaCodecInfo codecInfo)
    {
        if (!codecInfo.isEncoder())
        {
            return null;
        }

        String[] types = codecInfo.getSupportedTypes();
        for (String eachType : types)
        {
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(eachType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                if(videoCapabilities != null)
                {
                    return videoCapabilities.getSupportedWidths();
                }
            }
        }

        return null;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Range<Integer> getHeightRange(MediaCodecInfo codecInfo)
    {
        if (!codecInfo.isEncoder())
        {
            return null;
        }

        String[] types = codecInfo.getSupportedTypes();
        for (String eachType : types)
        {
            MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(eachType);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            {
                MediaCodecInfo.VideoCapabilities videoCapabilities = capabilities.getVideoCapabilities();
                if(videoCapabilities != null)
                {
                    return videoCapabilities.getSupportedHeights();
                }
            }
        }

        return null;
    }

    @Override
    public Surface getInputSurface()
    {
        return mInputSurface;
    }
}
