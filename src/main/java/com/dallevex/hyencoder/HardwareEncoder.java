/*
 * Wraps an Android MediaCodec video encoder and delivers encoded frames to a listener, each with a
 * caller-supplied decode timestamp and a per-frame latency. configure() builds a MediaFormat from
 * HYCConfiguration, then creates and starts the codec; for surface color formats it also hands an
 * input Surface to the caller. On API 23+ output arrives through MediaCodec callbacks on a
 * dedicated handler thread; otherwise a self-reposting task on that thread feeds input and polls
 * output. encode() only queues the dts and arrival time under a lock on the class object, and
 * processOutputBuffer pairs each output frame with the oldest queued dts. A repeating task logs
 * throughput, and destroy() drains with end of stream, releases the codec and quits the looper.
 */
package com.dallevex.hyencoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Range;
import android.view.Surface;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

/**
 * Lint treats the class as API 18; methods that need later levels check Build.VERSION.SDK_INT
 * themselves and log or fall back when it is lower.
 */
@TargetApi(18)
public class HardwareEncoder implements IEncoder {

    /**
     * Made unique per instance in init by appending identityTag, e.g. "Hardware@12345", so logs
     * from several encoders can be told apart.
     */
    private String logTag = "Hardware";

    private HYCConfiguration configuration;
    private MediaFormat mediaFormat;
    private HYCDefine.OnInputSurfaceListener inputSurfaceListener;
    private Surface inputSurface;
    private MediaCodec mediaCodec;
    private String codecName;
    private HYCDefine.OnFrameListener frameListener;
    /**
     * Maps a picture's pts in milliseconds to System.nanoTime at encode(); updateStats removes the
     * entry matching an output frame's pts to compute its latency. Guarded by the lock on
     * HardwareEncoder.class.
     */
    private Map<Long, Long> inputTimestamps = new HashMap<>();
    /**
     * FIFO of dts values given to encode(); the n-th delivered output frame (codec config
     * excluded) takes the n-th value, so it relies on one output frame per encode call in the same
     * order. Guarded by the same class lock.
     */
    private Queue<Long> dtsQueue = new LinkedList<>();
    /**
     * Cached from getInputBuffers() the first time offerEncoder obtains a buffer index.
     */
    private ByteBuffer[] inputBuffers;
    private long tryCount;
    private int codecType;

    /**
     * Per-interval counters that printStat resets; avgDelay, maxDelay, totalFrames and
     * totalLatency are cumulative and are not reset there.
     */
    private long outFrames;
    private long outBytes;
    private long inFrames;
    private long maxDelay;
    /**
     * Latency in ms of the most recent output frame whose pts matched an entry in inputTimestamps;
     * it keeps the previous value when no entry matches and is attached to each frame as
     * attr_uint32_framedelay.
     */
    private long frameLatency;
    private long avgDelay;
    private long totalFrames;
    private long totalLatency;
    private long lastOutputTime;
    /**
     * Start of the current stats interval in wall-clock ms, set when the codec starts and after
     * each printStat.
     */
    private long lastStatTime;
    private long statIntervalMs = 5000;

    /**
     * True once setAsyncCallback registers MediaCodec callbacks; postDrainTask and drainEncoder
     * then do nothing and output arrives only through onOutputBufferAvailable.
     */
    private boolean asyncMode;
    /**
     * In microseconds, as MediaCodec's dequeue calls expect: 10000 lets each dequeue block up to
     * 10 ms.
     */
    private long dequeueTimeout;
    private MediaCodec.BufferInfo bufferInfo;
    private int mode;
    /**
     * Set by destroy(); the drain and stats runnables stop reposting themselves and the async
     * output callback ignores buffers once it is true.
     */
    private boolean destroyed = false;
    private FileDump dumpFile;
    /**
     * Latest codec-config buffer (parameter sets) from the encoder; copied into every output frame
     * and written ahead of each key frame in the dump.
     */
    private byte[] videoParams;
    /**
     * Handler on the thread created in the constructor; the drain loop, stats, async callbacks and
     * the final destroy task all run on it.
     */
    private Handler encHandler;
    private HYCDefine.OnErrorListener errorListener;

    /**
     * Starts the looper thread before init so the stats task can be posted to it; the codec itself
     * is only created later by configure().
     */
    public HardwareEncoder(int codecType, int mode) {
        HandlerThread handlerThread = new HandlerThread("HYCEncAdr");
        handlerThread.start();
        Handler handler = new Handler(handlerThread.getLooper());
        init(codecType, mode, handler);
        postPrintStat();
    }

    /**
     * Non-H.264 codecs get 0 here and from getAvcProfile, which makes applyProfileLevel leave
     * profile and level unset.
     */
    private int getAvcLevel() {
        return codecType == HYCDefine.CodecType.CODEC_H264 ? getCodecLevel() : 0;
    }

    // Maps the level attribute (e.g. 41 for level 4.1) to the AVC level constant
    private int getCodecLevel() {
        int codecLevel = configuration.attrs.getInt("attr_uint32_level");
        switch (codecLevel) {
            case 10:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel1;
            case 11:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel11;
            case 12:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel12;
            case 20:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel2;
            case 21:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel21;
            case 22:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel22;
            case 30:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel3;
            case 32:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel32;
            case 40:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel4;
            case 41:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel41;
            case 42:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel42;
            case 50:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel5;
            case 51:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel51;
            case 52:
                return MediaCodecInfo.CodecProfileLevel.AVCLevel52;
        }
        // Unlisted values fall through to level 3.1; e.g. 41 maps to AVCLevel41, while 33 or 0
        // give AVCLevel31.
        return MediaCodecInfo.CodecProfileLevel.AVCLevel31;
    }

    private int getAvcProfile() {
        return codecType == HYCDefine.CodecType.CODEC_H264 ? getCodecProfile() : 0;
    }

    /**
     * Maps attr_uint32_profile: 0 Baseline, 1 Main, 3 High10, 4 High422, 5 High444; any other
     * value, including 2, gives High.
     */
    private int getCodecProfile() {
        int codecProfile = configuration.attrs.getInt("attr_uint32_profile");
        switch (codecProfile) {
            case 0:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline;
            case 1:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileMain;
            case 3:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh10;
            case 4:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh422;
            case 5:
                return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444;
        }
        return MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
    }

    /**
     * Returns the width range of the first supported type that reports video capabilities, or null
     * without a codec, for a decoder, or below API 21. Needs mediaCodec already created, which
     * configureMediaCodec does before createMediaFormat runs.
     */
    private Range<Integer> getSupportedWidthRange() {
        if (mediaCodec == null) {
            return null;
        }
        MediaCodecInfo codecInfo = mediaCodec.getCodecInfo();
        if (!codecInfo.isEncoder()) {
            return null;
        }
        String[] types = codecInfo.getSupportedTypes();
        for (int j = 0; j < types.length; j++) {
            MediaCodecInfo.CodecCapabilities caps = codecInfo.getCapabilitiesForType(types[j]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MediaCodecInfo.VideoCapabilities vidCaps = caps.getVideoCapabilities();
                if (vidCaps != null) {
                    Range<Integer> widthRange = vidCaps.getSupportedWidths();
                    HYCLog.logInfo(logTag, "getWidthRange max=" + widthRange.getUpper() + " min=" + widthRange.getLower());
                    return widthRange;
                }
            }
        }
        return null;
    }


    /**
     * Same lookup as getSupportedWidthRange, returning the supported heights instead.
     */
    private Range<Integer> getSupportedHeightRange() {
        if (mediaCodec == null) {
            return null;
        }
        MediaCodecInfo codecInfo = mediaCodec.getCodecInfo();
        if (!codecInfo.isEncoder()) {
            return null;
        }
        String[] types = codecInfo.getSupportedTypes();
        for (int j = 0; j < types.length; j++) {
            MediaCodecInfo.CodecCapabilities caps = codecInfo.getCapabilitiesForType(types[j]);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                MediaCodecInfo.VideoCapabilities vidCaps = caps.getVideoCapabilities();
                if (vidCaps != null) {
                    Range<Integer> heightRange = vidCaps.getSupportedHeights();
                    HYCLog.logInfo(logTag, "getHeightRange max=" + heightRange.getUpper() + " min=" + heightRange.getLower());
                    return heightRange;
                }
            }
        }
        return null;
    }

    /**
     * Only the lower bound is applied: a width below the encoder minimum is raised to it and any
     * other width is returned as given; e.g. with a range of 96..4096, 64 becomes 96 and 5000
     * stays 5000.
     */
    private int clampWidth(int inW) {
        int adjustW = inW;
        Range<Integer> widthRange;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            widthRange = getSupportedWidthRange();
            if (widthRange != null && adjustW < widthRange.getLower()) {
                HYCLog.logInfo(logTag, "getLowerWidth inW=" + inW + " lowerW=" + widthRange.getLower());
                adjustW = widthRange.getLower();
            }
        }
        return adjustW;
    }

    /**
     * Applies only the lower height bound, as clampWidth does for width.
     */
    private int clampHeight(int inH) {
        int adjustH = inH;
        Range<Integer> heightRange;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            heightRange = getSupportedHeightRange();
            if (heightRange != null && adjustH < heightRange.getLower()) {
                HYCLog.logInfo(logTag, "getLowerHeight inH=" + inH + " lowerH=" + heightRange.getLower());
                adjustH = heightRange.getLower();
            }
        }
        return adjustH;
    }

    /**
     * Resets counters and installs a default configuration with encoder attributes, so
     * getAttributes and setAttributes work before configure().
     */
    private void init(int codecType, int mode, Handler encHandler) {
        logTag += identityTag();
        this.codecType = codecType;
        this.mode = mode;
        tryCount = 0;
        outFrames = 0;
        outBytes = 0;
        dequeueTimeout = 10000L;
        destroyed = false;
        configuration = HYCConfiguration.createDefault();
        configuration.attrs = InnerDefine.AttrUtil.createEncoderAttributes();
        this.encHandler = encHandler;
    }

    /**
     * True on API 18+ when some hardware encoder for the codec's mime type exists; encoders
     * classed as software by isSoftwareCodec do not count.
     */
    public static boolean isCodecSupported(int codecType) {
        return Build.VERSION.SDK_INT >= 18 && hasEncoderForMime(toMimeType(codecType));
    }

    /**
     * The check is by name only. Any name not starting with "OMX." or "c2." counts as software.
     */
    private static boolean isSoftwareCodec(String name) {
        if (name.startsWith("OMX.google.")) {
            return true;
        }
        if (name.startsWith("OMX.PV.")) {
            return true;
        }
        if (name.startsWith("OMX.ittiam")) {
            return true;
        }
        if (name.endsWith(".sw.dec")) {
            return true;
        }
        if (name.startsWith("c2.android.")) {
            return true;
        }
        if (!name.startsWith("OMX.") && !name.startsWith("c2.")) {
            return true;
        }
        return false;
    }


    /**
     * Walks the codec list from last to first and returns at the first encoder that supports the
     * mime type and is not classed as software.
     */
    private static boolean hasEncoderForMime(String mime) {
        if (Build.VERSION.SDK_INT < 17) {
            return false;
        }
        for (int count = MediaCodecList.getCodecCount() - 1; count >= 0; count--) {
            MediaCodecInfo codecInfo = MediaCodecList.getCodecInfoAt(count);
            if (codecInfo.isEncoder() && supportsType(codecInfo, mime) && !isSoftwareCodec(codecInfo.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares type names case-insensitively, e.g. "video/AVC" matches "video/avc".
     */
    private static boolean supportsType(MediaCodecInfo codecInfo, String type) {
        String[] types = codecInfo.getSupportedTypes();
        for (int j = 0; j < types.length; j++) {
            if (type.equalsIgnoreCase(types[j])) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns 1 for surface input (colorFormat 22 or 23), since frames then arrive through the input
     * surface. Other results: -1000 means no codec, -1039 means no data, -1001 means no input
     * buffer within dequeueTimeout, and -1002 means an exception after which the codec is
     * released.
     */
    private int offerEncoder() {
        try {
            if (mediaCodec == null) {
                HYCLog.logError(logTag, "offerEncoder mMediaCodec is null");
                return -1000;
            }
            // With surface input the caller renders frames into inputSurface, so no buffer is
            // queued here.
            if (getColorFormat() == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                return 1;
            }

            HYCPicture picture = new HYCPicture(0, 0, 0L);
            if (picture.data == null) {
                HYCLog.logError(logTag, "offerEncoder picture.mData=null");
                return -1039;
            }

            //获取ByteBuffer索引
            int inputBufferIndex = mediaCodec.dequeueInputBuffer(dequeueTimeout);
            //如果当前无可用buffer，剩余的buffer留在下次进行input
            if (inputBufferIndex < 0) {
                HYCLog.logInfo(logTag, "offerEncoder dequeueInputBuffer fail ts:" + picture.ptsInMs);
                return -1001;
            }
            // The buffer array is fetched once and reused for all later indices.
            if (inputBuffers == null) {
                inputBuffers = mediaCodec.getInputBuffers();
            }
            ByteBuffer inputBuffer = inputBuffers[inputBufferIndex];
            //清空缓存
            inputBuffer.clear();
            //put需要编码的数据
            inputBuffer.put(picture.data);
            //此处getPresentationTimeUs后期所用
            mediaCodec.queueInputBuffer(inputBufferIndex, 0, picture.data.length, picture.ptsInMs * 1000L, 0);
            return 0;
        } catch (Exception e) {
            // After the release later drain passes see a null codec and return early until
            // configure() builds a new one.
            releaseMediaCodec();
            HYCLog.logError(logTag, "offerEncoder exception:" + Log.getStackTraceString(e));
            if (errorListener != null) {
                errorListener.onError(Log.getStackTraceString(e));
            }
            return -1002;
        }
    }

    /**
     * Used only in synchronous mode: the runnable feeds input, drains output, then reposts itself,
     * so the handler thread loops continuously; each pass can block for the input dequeue timeout
     * and the first output poll.
     */
    private void postDrainTask() {
        if (asyncMode) {
            HYCLog.logInfo(logTag, "postDrainDecoder cancel for asyncMode=" + asyncMode);
            return;
        }
        if (encHandler == null) {
            HYCLog.logError(logTag, "postDrainDecoder mEncHandler=null");
            return;
        }

        encHandler.post(new Runnable() {
            @Override
            public void run() {
                // Locks the instance, the same monitor configure() holds, so a reconfigure cannot
                // release the codec in the middle of a pass.
                synchronized (HardwareEncoder.this) {
                    offerEncoder();
                    drainEncoder(false);
                }
                // destroy() sets the flag before quitting the looper, so the loop ends instead of
                // reposting.
                if (!destroyed) {
                    //将此runnable对象再次添加到任务池中
                    encHandler.post(this);
                }
            }
        });
    }

    /**
     * First report runs 1 s after construction, then every statIntervalMs (5 s) until destroyed; a
     * delayed run not yet due when the looper quits safely is discarded.
     */
    private void postPrintStat() {
        if (encHandler == null) {
            HYCLog.logError(logTag, "postPrintStat mEncHandler=null");
            return;
        }

        encHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                long curTs = System.currentTimeMillis();
                long interval = curTs - lastStatTime;
                //此处乘以8，是因为outSize单位为byte，而数据传输单位为bit(1byte=8bit)，
                //且interval单位为毫秒1000ms=1s,所以经过转换单位为kbps
                long kbps = interval > 0 ? outBytes * 8 / interval : 0;
                // E.g. 625000 bytes over 5000 ms gives 625000 * 8 / 5000 = 1000 kbps.
                printStat(kbps, interval, curTs);
                if (!destroyed) {
                    encHandler.postDelayed(this, statIntervalMs);
                }
            }
        }, 1000);
    }


    /**
     * Logs the interval counters and resets the per-interval ones; the cumulative delays and the
     * size of inputTimestamps (entries not yet matched by output) are left as they are.
     */
    private void printStat(long kbps, long interval, long nowMs) {
        HYCLog.logInfo(logTag, "stat interval=" + interval + " in=" + inFrames + " out=" + outFrames + " "
                + "delay=" + avgDelay + ":" + maxDelay + " outSize=" + outBytes + " kbps=" + kbps
                + "(init:" + configuration.bitrateInKBps
                + ") try=" + tryCount
                + " s=" + inputTimestamps.size());
        outFrames = 0;
        tryCount = 0;
        outBytes = 0;
        inFrames = 0;
        lastStatTime = nowMs;
    }

    /**
     * Runs on the handler thread in both modes. Buffers of size 0 are skipped, a codec-config
     * buffer is kept in videoParams and not delivered, and any other buffer becomes an HYCFrame.
     * Exceptions are logged and swallowed, so the caller still releases the output buffer.
     */
    private void processOutputBuffer(ByteBuffer outputBuffer, MediaCodec.BufferInfo info) {
        try {
            if (outputBuffer == null || info == null) {
                HYCLog.logError(logTag, "processOutputBuffer failed outputBuffer=" + outputBuffer + " info=" + info);
                return;
            }

            if (info.size != 0) {
                // Restricts the buffer to its valid bytes so the get calls below read exactly
                // info.size bytes starting at info.offset.
                outputBuffer.position(info.offset);
                outputBuffer.limit(info.offset + info.size);
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                    HYCLog.logInfo(logTag, "processOutputBuffer videoParameterSet size=" + info.size);
                    videoParams = new byte[info.size];
                    outputBuffer.get(videoParams, 0, videoParams.length);
                } else {
                    // Stays 0 when no dts is queued, e.g. for output drained after destroy() has
                    // cleared the queue.
                    long dts = 0L;
                    // Same class-level lock as encode() and destroy(), which touch dtsQueue and
                    // inputTimestamps from other threads.
                    synchronized (HardwareEncoder.class) {
                        if (!dtsQueue.isEmpty()) {
                            Long tmp = dtsQueue.poll();
                            if (tmp != null) {
                                dts = tmp;
                            } else {
                                HYCLog.logError(logTag, "processOutputBuffer dtsQueue poll null size=" + dtsQueue.size());
                            }
                        }
                        updateStats(info);
                    }
                    if (frameListener != null) {
                        boolean isKey = (info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0;
                        HYCFrame frame = new HYCFrame();
                        // 0 marks a key frame, 1 any other frame.
                        frame.frameType = isKey ? 0 : 1;
                        frame.codecType = codecType;
                        frame.dts = dts;
                        // Converts the codec's microsecond pts back to milliseconds, e.g. 33366000
                        // µs gives 33366 ms.
                        frame.ptsInMs = info.presentationTimeUs / 1000L;

                        // Each frame gets its own copy of the parameter sets, so a later config
                        // buffer replacing videoParams does not alter frames already delivered.
                        frame.videoParams = new byte[videoParams.length];
                        System.arraycopy(videoParams, 0, frame.videoParams, 0, videoParams.length);

                        frame.data = new byte[info.size];
                        frame.size = frame.data.length;
                        outputBuffer.get(frame.data, 0, frame.size);
                        frame.attributes = new HYCAttributes().putInt("attr_uint32_framedelay", (int) frameLatency);
                        frameListener.onFrame(frame);
                        // The dump gets the same bytes as the listener and only runs when a
                        // listener is set.
                        dumpFrame(frame.data, frame.videoParams, isKey);
                    }
                }
            }
        } catch (Exception e) {
            HYCLog.logError(logTag, "processOutputBuffer exception=" + Log.getStackTraceString(e));
        }
    }

    /**
     * release() and clearing the fields sit in finally so they still run when stop() throws.
     */
    private void releaseMediaCodec() {
        HYCLog.logInfo(logTag, "releaseMediaCodec " + mediaCodec);
        if (mediaCodec == null) {
            return;
        }
        try {
            mediaCodec.stop();
        } catch (Throwable e) {
            HYCLog.logError(logTag, "MediaCodec stop failed:" + Log.getStackTraceString(e));
        } finally {
            mediaCodec.release();
            mediaCodec = null;
            inputSurface = null;
        }
    }

    /**
     * Needs API 19; the presence of the sync-frame key in the bundle is what asks the encoder to
     * make an upcoming frame a key frame.
     */
    private void requestKeyFrame() {
        if (mediaCodec == null) {
            HYCLog.logInfo(logTag, "requestKeyFrame mMediaCodec=null");
            return;
        }

        if (Build.VERSION.SDK_INT >= 19) {
            Bundle param = new Bundle();
            param.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
            mediaCodec.setParameters(param);
            HYCLog.logInfo(logTag, "succeed to requestKeyFrame ");
        } else {
            HYCLog.logError(logTag, "requestKeyFrame error is only available on Android API 19+");
        }
    }


    /**
     * Must run before mediaCodec.configure(), since MediaCodec only enters asynchronous mode when
     * the callback is set before configuration. Below API 23 it keeps synchronous mode and the
     * handler-thread polling loop.
     */
    private void setAsyncCallback() {
        if (Build.VERSION.SDK_INT < 23) {
            asyncMode = false;
            HYCLog.logError(logTag, "AsyncMode not support");
            return;
        }
        MediaCodec.Callback callback = new MediaCodec.Callback() {

            @Override
            public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
            }

            @Override
            public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
                try {
                    // Buffers arriving after destroy() are ignored.
                    if (destroyed) {
                        return;
                    }
                    ByteBuffer outputBuffer = codec.getOutputBuffer(index);
                    processOutputBuffer(outputBuffer, info);
                    // Releasing without rendering returns the buffer to the codec for reuse.
                    codec.releaseOutputBuffer(index, false);
                } catch (Exception e) {
                    HYCLog.logError(logTag, "MediaCodec=" + codec + " onOutputBufferAvailable ex:" + Log.getStackTraceString(e));
                }
            }

            @Override
            public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
                HYCLog.logError(logTag, "MediaCodec=" + codec + " onError " + Log.getStackTraceString(e));
                // Releases directly without stop() and drops the surface, leaving no encoder until
                // configure() runs again.
                inputSurface = null;
                mediaCodec.release();
                mediaCodec = null;
                if (errorListener != null) {
                    errorListener.onError(Log.getStackTraceString(e));
                }
            }

            @Override
            public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
                HYCLog.logInfo(logTag, "MediaCodec=" + codec + " onOutputFormatChanged fmt=" + format);
            }
        };
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Callbacks are delivered on encHandler, so processOutputBuffer runs on the same
            // thread as in synchronous mode.
            mediaCodec.setCallback(callback, encHandler);
        } else {
            mediaCodec.setCallback(callback);
        }
        asyncMode = true;
    }

    /**
     * Changes the target bitrate of a running codec, in bits per second; needs API 19 and a codec
     * created by configure().
     */
    private void setBitrate2(int bitrateBps) {
        if (mediaCodec == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 19) {
            Bundle params = new Bundle();
            params.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrateBps);
            mediaCodec.setParameters(params);
            HYCLog.logInfo(logTag, "succeed to setBitrate(bps) " + bitrateBps);
        } else {
            HYCLog.logError(logTag, "setBitrate is only available on Android API 19+");
        }
    }

    /**
     * For scenario 1 with H.264 it takes the highest profile the codec reports, up to
     * AVCProfileHigh444, with that profile's highest level; otherwise it maps the configured
     * attributes. Must run after mediaFormat is created, since it writes into it.
     */
    private void applyProfileLevel() {
        if (mediaCodec == null) {
            return;
        }

        int profile = 0;
        int level = 0;
        if (configuration.scenario == 1 && codecType == HYCDefine.CodecType.CODEC_H264) {
            //广播视频参数由编码库来自适应
            try {
                MediaCodecInfo.CodecProfileLevel[] profileLevels =
                        mediaCodec.getCodecInfo().getCapabilitiesForType(toMimeType(codecType)).profileLevels;
                for (MediaCodecInfo.CodecProfileLevel l : profileLevels) {
                    // Profile constants with values above High444, such as the constrained
                    // variants, are skipped.
                    if (l.profile > MediaCodecInfo.CodecProfileLevel.AVCProfileHigh444) {
                        continue;
                    }
                    // A higher profile replaces both values, while an equal profile only raises
                    // the level; e.g. entries Main/4.1, High/4.0, High/5.1 end at High/5.1, later
                    // capped to 4.2.
                    if (profile < l.profile) {
                        profile = l.profile;
                        level = l.level;
                    } else if (profile == l.profile && level < l.level) {
                        level = l.level;
                    }
                }
            } catch (Throwable t) {
                HYCLog.logError(logTag, "getCodecInfo error:" + Log.getStackTraceString(t));
            }
        } else {
            profile = getAvcProfile();
            level = getAvcLevel();
        }

        // Profile 0 means none was chosen (non-H.264, or an empty or failed capability query), so
        // the encoder defaults are kept. AVC level constants grow with the level, so this caps 5,
        // 5.1 and 5.2 to 4.2.
        if (profile > 0) {
            if (level > MediaCodecInfo.CodecProfileLevel.AVCLevel42) {
                level = MediaCodecInfo.CodecProfileLevel.AVCLevel42;
            }
            mediaFormat.setInteger(MediaFormat.KEY_PROFILE, profile);
            mediaFormat.setInteger(MediaFormat.KEY_LEVEL, level);
        }
    }

    /**
     * MediaCodec accepts this only for input from createInputSurface; reached when setAttributes
     * receives attr_uint32_endOfInputStream.
     */
    private void signalEndOfStream() {
        if (mediaCodec == null) {
            HYCLog.logInfo(logTag, "signalEnd mMediaCodec=null");
            return;
        }
        mediaCodec.signalEndOfInputStream();
    }

    /**
     * Called under the class lock for each delivered frame. Latency is now minus the encode() time
     * stored for the same pts; e.g. 45,000,000 ns later gives 45 ms. The entry is removed so each
     * pts is matched once.
     */
    private void updateStats(MediaCodec.BufferInfo info) {
        outFrames++;
        totalFrames++;
        outBytes += info.size;
        long nowNs = System.nanoTime();
        Long inputTs = inputTimestamps.remove(info.presentationTimeUs / 1000L);
        if (inputTs != null) {
            frameLatency = (nowNs - inputTs) / 1000000L;
        }
        totalLatency += frameLatency;
        // Running average over all frames since creation; e.g. latencies 40, 50 and 60 give 150 /
        // 3 = 50.
        avgDelay = totalLatency / totalFrames;
        maxDelay = frameLatency > maxDelay ? frameLatency : maxDelay;
        lastOutputTime = nowNs;
    }

    private static String toMimeType(int type) {
        return HYCDefine.CodecType.toMimeType(type);
    }

    /**
     * Scenario 1 merges encoder default attributes and scenario 2 decoder attributes into the
     * incoming set with putAllIfAbsent; the result is then copied into the existing configuration
     * object.
     */
    private void applyConfiguration(HYCConfiguration newConfiguration) {
        switch (newConfiguration.scenario) {
            case 1:
                HYCAttributes attrs = InnerDefine.AttrUtil.createEncoderAttributes();
                newConfiguration.attrs.putAllIfAbsent(attrs);
                break;
            case 2:
                HYCAttributes discardAttrs = InnerDefine.AttrUtil.createDecoderAttributes();
                newConfiguration.attrs.putAllIfAbsent(discardAttrs);
                break;
            default:
                break;
        }
        configuration.copyFrom(newConfiguration);
    }

    /**
     * Performs the runtime action for each incoming key. It runs before setAttributes merges the
     * keys, so the bitrate is compared against the previously stored value. Unknown keys are
     * logged but still stored by that merge. Always returns 0.
     */
    private int checkAttributes(HYCAttributes attrs) {
        for (String key : attrs.keys()) {
            switch (key) {
                // Nothing to do now; dumpFrame reads this key on every frame.
                case "attr_uint32_enableDump":
                    break;
                case "attr_uint32_forceKeyFrame":
                    requestKeyFrame();
                    break;
                case "attr_uint32_endOfInputStream":
                    signalEndOfStream();
                    break;
                case "attr_uint32_bitrate":
                    int newBitrateKbps = attrs.getInt(key);
                    if (newBitrateKbps != configuration.attrs.getInt(key)) {
                        setBitrateKbps(newBitrateKbps);
                    }
                    break;
                default:
                    HYCLog.logError(logTag, "checkAttributes key=" + key + " is not support change after configure");
                    break;
            }
        }
        return 0;
    }


    /**
     * Returns 0 without change when a codec already exists; configure() releases first, so there a
     * new one is built. Order matters: the codec must exist before createMediaFormat reads its
     * size ranges and profiles, the callback must be set before configure, and the input surface
     * must be created after configure and before start.
     */
    private int configureMediaCodec() {
        try {
            if (mediaCodec != null) {
                HYCLog.logInfo(logTag, "configureMediaCodec mediaCodec != null");
                return 0;
            }

            mediaCodec = MediaCodec.createEncoderByType(toMimeType(codecType));
            codecName = mediaCodec.getName();
            // Exposes the chosen codec's name through getAttributes.
            configuration.attrs.putString("attr_string_codecName", codecName);

            createMediaFormat();

            setAsyncCallback();

            HYCLog.logInfo(logTag, "configureMediaCodec format:" + mediaFormat.toString());
            mediaCodec.configure(mediaFormat, null, null, 1/** CONFIGURE_FLAG_ENCODE*/);

            if (getColorFormat() == MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface) {
                inputSurface = mediaCodec.createInputSurface();
                HYCLog.logInfo(logTag, "configureMediaCodec onInputSurfaceCreated:" + inputSurface);
                // configure() stores the listener before calling this method, so the caller
                // receives the surface synchronously inside configure().
                if (inputSurfaceListener != null) {
                    inputSurfaceListener.onInputSurfaceCreated(inputSurface);
                }
            }

            bufferInfo = new MediaCodec.BufferInfo();
            mediaCodec.start();
            // The first stats interval starts when the codec starts.
            lastStatTime = System.currentTimeMillis();

            // Returns at once in async mode.
            postDrainTask();

            HYCLog.logInfo(logTag, "configureMediaCodec success ");
            return 0;
        } catch (Exception e) {
            HYCLog.logError(logTag, "configureMediaCodec failed:" + Log.getStackTraceString(e));

            // A codec that failed after creation is released and cleared so the next configure()
            // starts from scratch; -1002 is the same code offerEncoder uses for exceptions.
            try {
                if (mediaCodec != null) {
                    mediaCodec.release();
                }
            } catch (Exception ex) {
                HYCLog.logError(logTag, "releaseMediaCodec failed:" + Log.getStackTraceString(ex));
            }
            mediaCodec = null;
            return -1002;
        }
    }

    /**
     * Width and height are raised to the encoder minimum, bitrate kbps becomes bps (e.g. 1500
     * becomes 1500000), and the key-frame interval goes into KEY_I_FRAME_INTERVAL, which
     * MediaCodec reads in seconds.
     */
    private void createMediaFormat() {
        int keyframeInteval = configuration.attrs.getInt("attr_uint32_keyFrameInterval");
        mediaFormat = MediaFormat.createVideoFormat(
                toMimeType(codecType), clampWidth(configuration.width), clampHeight(configuration.height));

        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, getColorFormat());
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, configuration.bitrateInKBps * 1000);

        mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, getBitrateMode());
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, configuration.fps);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, keyframeInteval);

        applyProfileLevel();
    }

    /**
     * attr_uint32_rcMode 1 selects constant quality, 2 variable bitrate, and anything else,
     * including 0, constant bitrate.
     */
    private int getBitrateMode() {
        int bitrateMode = configuration.attrs.getInt("attr_uint32_rcMode");
        switch (bitrateMode) {
            case 1:
                return MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CQ;
            case 2:
                return MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR;
        }
        return MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR;
    }

    /**
     * configuration.colorFormat 7 selects semi-planar YUV420, 22 and 23 select surface input, and
     * any other value planar YUV420.
     */
    private int getColorFormat() {
        int clrFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar;
        switch (configuration.colorFormat) {
            case 7:
                clrFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
                break;
            case 22:
            case 23:
                clrFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
                break;
        }
        return clrFormat;
    }

    /**
     * In synchronous mode it polls output until none is ready; with endOfStream it signals end of
     * input and keeps polling until the end-of-stream buffer appears. The first poll waits up to
     * dequeueTimeout and later ones 1 ms. Any throwable releases the codec and notifies
     * errorListener.
     */
    private void drainEncoder(boolean endOfStream) {
        try {
            if (mediaCodec == null) {
                return;
            }

            if (asyncMode) {
                HYCLog.logInfo(logTag, "drainEncoder in async mode");
                return;
            }

            long timeoutUs = dequeueTimeout;
            if (endOfStream) {
                HYCLog.logInfo(logTag, "sending EOS to encoder");
                mediaCodec.signalEndOfInputStream();
            }

            ByteBuffer[] encoderOutputBuffers = mediaCodec.getOutputBuffers();
            while (true) {
                int encoderStatus = mediaCodec.dequeueOutputBuffer(bufferInfo, timeoutUs);
                if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    // no output available yet
                    if (!endOfStream) {
                        //non-EOS模式下，直接退出
                        break;      // out of while
                    } else {
                        //EOS模式下，需要多次取，直至所有数据取完
                        HYCLog.logInfo(logTag, "no output available, spinning to await EOS");
                    }
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    // Indices after this status refer to the new array, so the old one must be
                    // replaced.
                    encoderOutputBuffers = mediaCodec.getOutputBuffers();
                } else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    MediaFormat newFormat = mediaCodec.getOutputFormat();
                    HYCLog.logInfo(logTag, "encoder output format changed: " + newFormat);
                } else if (encoderStatus < 0) {
                    Log.w(logTag, "unexpected result from encoder.dequeueOutputBuffer: " + encoderStatus);
                } else { // encoderStatus >= 0
                    // A non-negative status is the index of a filled output buffer.
                    ByteBuffer encodedData = encoderOutputBuffers[encoderStatus];
                    if (encodedData == null) {
                        throw new RuntimeException("encoderOutputBuffer " + encoderStatus + " was null");
                    }

                    processOutputBuffer(encodedData, bufferInfo);

                    // processOutputBuffer has already copied the bytes, so the buffer can go back
                    // to the codec.
                    mediaCodec.releaseOutputBuffer(encoderStatus, false);

                    // An end-of-stream flag ends the loop whether or not it was requested.
                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        if (!endOfStream) {
                            HYCLog.logWarn(logTag, "reached end of stream unexpectedly");
                        } else {
                            HYCLog.logInfo(logTag, "end of stream reached");
                        }
                        break;      // out of while
                    }
                }
                // later polls within this drain use a shorter timeout
                timeoutUs = 1000L;
            }
        } catch (Throwable t) {
            HYCLog.logError(logTag, "drainEncoder exception:" + Log.getStackTraceString(t));
            releaseMediaCodec();
            if (errorListener != null) {
                errorListener.onError(Log.getStackTraceString(t));
            }
        }
    }

    /**
     * Dumping starts at the first key frame after attr_uint32_enableDump becomes 1, so the file
     * opens with parameter sets and a key frame; parameter sets are written before every key
     * frame. Any other value closes and drops the file on the next frame.
     */
    private void dumpFrame(byte[] buffer, byte[] videoParams, boolean isKey) {
        if (configuration.attrs.getInt("attr_uint32_enableDump") == 1) {
            if (dumpFile == null && isKey) {
                HYCLog.logInfo(logTag, "dumpFile start by INT_DUMP=1 isKey=" + true);
                dumpFile = new FileDump();
                dumpFile.dumpToDefaultFile();
            }

            if (dumpFile != null) {
                if (isKey) {
                    dumpFile.write(videoParams);
                }
                dumpFile.write(buffer);
            }
        } else if (dumpFile != null) {
            HYCLog.logInfo(logTag, "dumpFile stop by INT_DUMP=0");
            dumpFile.close();
            dumpFile = null;
        }
    }

    /**
     * HardwareEncoder does not override hashCode, so this suffix comes from Object's hash code.
     */
    public String identityTag() {
        return "@" + hashCode();
    }

    /**
     * Rejects color formats 3 and 7 with -1038 before taking the instance lock. Under the lock it
     * merges the new configuration, stores the surface listener, releases any running codec and
     * builds a new one, returning 0 or -1002. The lock keeps the drain loop from using the codec
     * while it is replaced.
     */
    @Override
    public int configure(HYCConfiguration configuration, HYCDefine.OnInputSurfaceListener listener) {
        if (configuration.colorFormat == 3
                || configuration.colorFormat == 7) {
            HYCLog.logError(logTag, "configure error color format not support cfg=" + configuration + " surfListener=" + listener);
            return -1038;
        }
        synchronized (this) {
            applyConfiguration(configuration);

            HYCLog.logInfo(logTag, "configure=" + configuration + " surfListener=" + listener);

            inputSurfaceListener = listener;
            releaseMediaCodec();

            return configureMediaCodec();
        }
    }

    @Override
    public HYCAttributes getAttributes() {
        return configuration.attrs.clone();
    }

    /**
     * Returns -1039 for null, otherwise 0. When the set differs from the stored attributes it
     * first triggers runtime actions through checkAttributes, then merges every key into
     * configuration.attrs.
     */
    @Override
    public int setAttributes(HYCAttributes attributes) {
        if (attributes == null) {
            HYCLog.logError(logTag, "setOpt attr==null");
            return -1039;
        }
        HYCLog.logInfo(logTag, "setOpt attr=" + attributes);
        if (!attributes.equals(configuration.attrs)) {
            checkAttributes(attributes);
            configuration.attrs.putAll(attributes);
            HYCLog.logInfo(logTag, "checkAttributes changed=" + configuration);
        } else {
            HYCLog.logInfo(logTag, "checkAttributes nothing changed");
        }
        return 0;
    }

    /**
     * Does not pass picture data to the codec; it records the listener, counts the frame and
     * queues the dts and arrival time under the class lock. The listener is stored before the
     * format check, so a picture rejected with -1038 still replaces it; null returns -1039.
     */
    @Override
    public int encode(HYCPicture picture, long dts, HYCDefine.OnFrameListener listener) {
        if (picture == null) {
            HYCLog.logError(logTag, "encode picture=null listener" + listener);
            return -1039;
        }
        frameListener = listener;
        if (picture.format == 3
                || picture.format == 7) {
            return -1038;
        }
        inFrames++;
        synchronized (HardwareEncoder.class) {
            dtsQueue.offer(dts);
            inputTimestamps.put(picture.ptsInMs, System.nanoTime());
        }
        return 0;
    }

    /**
     * Marks the instance destroyed so repeating tasks stop, clears pending dts values and
     * timestamps, then posts a final task that drains with end of stream, releases the codec and
     * closes any dump. quitSafely lets that already-posted task run before the looper stops.
     * Always returns 0.
     */
    @Override
    public int destroy() {
        HYCLog.logInfo(logTag, "destroy");
        mediaFormat = null;
        destroyed = true;
        inputSurfaceListener = null;
        synchronized (HardwareEncoder.class) {
            dtsQueue.clear();
            inputTimestamps.clear();
        }
        //最后输入一次结束流
        if (encHandler != null) {
            encHandler.post(new Runnable() {
                @Override
                public void run() {
                    drainEncoder(true);
                    releaseMediaCodec();
                    if (dumpFile != null) {
                        dumpFile.close();
                        dumpFile = null;
                    }
                }
            });
            encHandler.getLooper().quitSafely();
            HYCLog.logInfo(logTag, "destroy loop quit safely");
        }

        return 0;
    }

    /**
     * Errors reported here come from offerEncoder, drainEncoder and the async onError callback,
     * each after the codec has been released.
     */
    @Override
    public int setOnErrorListener(HYCDefine.OnErrorListener listener) {
        HYCLog.logInfo(logTag, "setOnErrorListener listener=" + listener);
        errorListener = listener;
        return 0;
    }

    /**
     * Converts kbps to bps, e.g. 800 becomes 800000, and applies it to the running codec;
     * configuration.attrs is not updated here.
     */
    public void setBitrateKbps(int bitrateKbps) {
        int bitrate = bitrateKbps * 1000;
        setBitrate2(bitrate);
    }
}
