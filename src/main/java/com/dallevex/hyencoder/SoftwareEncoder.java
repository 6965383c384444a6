/*
 * Wraps a native encoder context behind IEncoder, exchanging pixels and encoded bytes through
 * direct ByteBuffers. The constructor creates the native context, configure builds an attribute
 * set from the configuration and passes it down, and each encode call copies the picture into
 * pictureBuffer, runs the native encode, then copies frameBuffer out to the listener. Every native
 * call takes nativeContext, which destroy releases and zeroes.
 */
package com.dallevex.hyencoder;

import java.nio.ByteBuffer;

public class SoftwareEncoder implements IEncoder {
    /**
     * Handle returned by nativeCreate and passed to every native call; destroy resets it to 0.
     */
    private long nativeContext;
    private HYCDefine.OnErrorListener errorListener;
    private String tag = "Software";
    /**
     * Direct buffer for input pixels, sized from the last picture's dimensions and reallocated
     * when they change.
     */
    private ByteBuffer pictureBuffer;
    /**
     * Direct buffer for encoded output, allocated once at a fixed size and reused for every frame.
     */
    private ByteBuffer frameBuffer;
    private int width;
    private int height;


    public SoftwareEncoder(int codecType, int cfg_ifmreg) {
        // The hashCode suffix tells instances apart in log lines.
        tag = tag + identityTag();
        nativeContext = nativeCreate(codecType, cfg_ifmreg);
        HYCLog.logInfo(tag, "construct context=" + nativeContext
                + " codecType=" + codecType);
    }

    /**
     * Reads frame.size bytes from the start of frameBuffer into a newly allocated array on the
     * frame, replacing any earlier data.
     */
    private boolean copyFromDirectBuffer(HYCFrame frame) {
        frameBuffer.position(0);
        frame.data = new byte[frame.size];
        frameBuffer.get(frame.data, 0, frame.data.length);
        return true;
    }

    private boolean copyToDirectBuffer(HYCPicture pic) {
        // Buffers are created or resized before writing, so the first picture or a size change
        // never writes into a stale buffer.
        if (!ensureDirectBuffers(pic.width, pic.height)) {
            return false;
        }
        pictureBuffer.position(0);
        pictureBuffer.put(pic.data);
        return true;
    }

    private boolean ensureDirectBuffers(int w, int h) {
        try {
            // Reallocates only when no buffer exists yet or width or height differ. For example,
            // 640x480 gives needSize 921600 and a 460800-byte buffer.
            if (pictureBuffer == null || w != width || h != height) {
                width = w;
                height = h;
                int needSize = w * h * 3;
                pictureBuffer = ByteBuffer.allocateDirect(needSize / 2);
                HYCLog.logInfo(tag, "createDirectBufferIfNeed picture create success"
                        + " w=" + w
                        + " h=" + h
                        + " size=" + needSize / 2);
            }
            if (frameBuffer == null) {
                // Fixed capacity of 2,000,000 bytes, independent of picture size.
                int needSize = 2000 * 1000;
                frameBuffer = ByteBuffer.allocateDirect(needSize);
                HYCLog.logInfo(tag, "createDirectBufferIfNeed frame create success"
                        + " size=" + needSize);
            }
        } catch (Throwable e) {
            // Catching Throwable also covers allocation errors such as OutOfMemoryError. The
            // caller sees false, and encode returns -1005.
            HYCLog.logError(tag, "createDirectBufferIfNeed exception w=" + w + " h=" + h);
            HYCLog.logError(tag, HYCLog.stackTraceToString(e));
            return false;
        }
        return true;
    }

    @Override
    public int configure(HYCConfiguration cfg,
                         HYCDefine.OnInputSurfaceListener surfListener) {
        // Only colorFormat 3 is accepted. Anything else is rejected with -1038 before any native
        // call.
        if (cfg.colorFormat != 3) {
            HYCLog.logError(tag, "configure error color format not support"
                    + " cfg=" + cfg
                    + " surfListener=" + surfListener);
            return -1038;
        }

        HYCAttributes attrs;
        // Scenario 2 starts from the decoder attribute set, and every other value starts from the
        // encoder set.
        if (cfg.scenario == 2) {
            attrs = InnerDefine.AttrUtil.createDecoderAttributes();
        } else {
            attrs = InnerDefine.AttrUtil.createEncoderAttributes();
        }
        attrs.putInt("attr_uint32_width", cfg.width);
        attrs.putInt("attr_uint32_height", cfg.height);
        attrs.putInt("attr_uint32_picFormat", cfg.colorFormat);
        attrs.putInt("attr_uint32_bitrate", cfg.bitrateInKBps);
        attrs.putInt("attr_uint32_fps", cfg.fps);
        attrs.putInt("attr_uint32_scenario", cfg.scenario);
        // Caller-supplied attributes are merged last, after the standard keys taken from the
        // configuration fields.
        if (null != cfg.attrs) {
            attrs.putAll(cfg.attrs);
        }
        HYCLog.logInfo(tag, "attrs=" + attrs
                + " surfListener=" + surfListener);
        int status = nativeConfig(nativeContext, attrs);
        return status;
    }

    @Override
    public HYCAttributes getAttributes() {
        HYCAttributes attrs = new HYCAttributes();
        // The attribute object is returned even when the native query fails, so callers get
        // whatever it holds at that point.
        int status = nativeGetOpt(nativeContext, attrs);
        if (status != 0) {
            HYCLog.logError(tag, "getOpt failed status=" + status);
        }
        return attrs;
    }

    @Override
    public int setAttributes(HYCAttributes attrs) {
        if (null == attrs) {
            HYCLog.logError(tag, "setOpt attributes==null");
            return -1011;
        }
        return nativeSetOpt(nativeContext, attrs);
    }

    @Override
    public int encode(HYCPicture picture,
                      long timestamp_ms,
                      HYCDefine.OnFrameListener listener) {
        // Formats 23 and 22 are rejected with -1038 before any buffer work.
        if (picture.format == 23
                || picture.format == 22) {
            HYCLog.logInfo(tag, "encode error fmt not support pic=" + picture
                    + " listener=" + listener);
            return -1038;
        }

        HYCFrame hycFrame = new HYCFrame();
        // The copy carries no data of its own; the native side reads the pixels from the direct buffer
        HYCPicture pic = new HYCPicture(null,
                picture.strides,
                picture.format,
                picture.width,
                picture.height,
                picture.ptsInMs);

        // The original picture is passed here because pic has null data and cannot supply pixels.
        if (!copyToDirectBuffer(picture)) {
            HYCLog.logInfo(tag, "encode copyToDirectBuffer error"
                    + " pic=" + picture
                    + " listener=" + listener);
            return -1005;
        }

        int status = nativeEncode(nativeContext, pic, hycFrame);
        if (0 == status) {
            // When the listener is null, the frame is not copied or delivered, yet the native
            // status 0 is still returned.
            if (null != listener && copyFromDirectBuffer(hycFrame)) {
                listener.onFrame(hycFrame);
            } else {
                HYCLog.logInfo(tag, "encode copyFromDirectBuffer error"
                        + " pic=" + picture
                        + " listener=" + listener);
            }
        } else {
            HYCLog.logInfo(tag, "encode nativeEncode error"
                    + " code=" + status
                    + " pic=" + picture
                    + " listener=" + listener);
        }
        return status;
    }

    @Override
    public int destroy() {
        HYCLog.logInfo(tag, "destroy context=" + nativeContext);
        // The native context is released first, then the handle is zeroed.
        nativeDestroy(nativeContext);
        nativeContext = 0;
        return 0;
    }

    @Override
    public int setOnErrorListener(HYCDefine.OnErrorListener listener) {
        errorListener = listener;
        return 0;
    }

    /**
     * Builds "@" plus this object's hashCode. The constructor appends it to the log tag.
     */
    public String identityTag() {
        String tag = "@" + hashCode();
        return tag;
    }

    private native long nativeCreate(int codecType, int cfg_ifmreg);

    private native int nativeDestroy(long nativeContext);

    private native int nativeEncode(long nativeContext,
                                    HYCPicture picture,
                                    HYCFrame encodeFrame);

    private native String nativeVersion(long nativeContext);

    private native int nativeConfig(long nativeContext, HYCAttributes attrs);

    private native int nativeGetOpt(long nativeContext, HYCAttributes attrs);

    private native int nativeSetOpt(long nativeContext, HYCAttributes attrs);

    private native int nativeReset(long nativeContext);
}
