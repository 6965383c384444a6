/*
 * Public entry point that picks a hardware or software IEncoder at creation and forwards
 * configure, encode, attribute, error-listener and destroy calls to it. Each call is logged, and
 * STATUS_ERROR_INTERNAL is returned when no encoder is present. isSupported answers before
 * creation, through HardwareEncoder for the hardware type and a native query otherwise. encode
 * also tracks presentation times between calls.
 */
package com.dallevex.hyencoder;

public class HYCVideoEncoder {
    private IEncoder encoder = null;
    private long lastPtsInMs = 0;
    private HYCConfiguration configuration = HYCConfiguration.createDefault();

    private static native int nativeQuery(int codecType, int encoderType);
    static {
        System.loadLibrary("hyencoder");
    }
    /**
     * Type 4 equals EncoderType.ENCODER_HARDWARE. For any other type, a native result of 0 means
     * supported and any other value means not supported.
     */
    public static boolean isSupported(int codecType,int encoderType){
        if(encoderType == 4){
            return HardwareEncoder.isCodecSupported(codecType);
        }

        HYCLog.logInfo("VideoEncoder", "query codecType=" + codecType + " encoderType=" + encoderType);
        return nativeQuery(codecType, encoderType) == 0 ? true : false;
    }
    public static HYCVideoEncoder create(int codecType,int encoderType){
        HYCLog.logInfo("VideoEncoder", "create codecType=" + codecType + " encoderType=" + encoderType);
        return new HYCVideoEncoder(codecType, encoderType);
    }

    /**
     * Only ENCODER_HARDWARE selects HardwareEncoder; every other encoderType, including unknown
     * ones, gets a SoftwareEncoder.
     */
    private HYCVideoEncoder(final int codecType, final int encoderType){
        if (encoderType == HYCDefine.EncoderType.ENCODER_HARDWARE) {
            encoder = new HardwareEncoder(codecType, encoderType);
        }else{
            encoder = new SoftwareEncoder(codecType,encoderType);
        }
    }

    public int configure(HYCConfiguration cfg, HYCDefine.OnInputSurfaceListener l){
        if (encoder == null) {
            HYCLog.logError("VideoEncoder", "configuration error mEncoder == null configuration=" + cfg);
            return HYCDefine.StatusCode.STATUS_ERROR_INTERNAL;
        }
        // Keeps the caller's object rather than a copy, replacing the default from createDefault.
        this.configuration = cfg;
        HYCLog.logInfo("VideoEncoder", "configuration=" + cfg);
        return encoder.configure(cfg,l);
    }

    public int destroy(){
        if (encoder == null) {
            HYCLog.logError("VideoEncoder", "destroy error mEncoder == null");
            return HYCDefine.StatusCode.STATUS_ERROR_INTERNAL;
        }
        HYCLog.logInfo("VideoEncoder", "destroy");
        return encoder.destroy();
    }

    public int encode(final HYCPicture picture, final HYCDefine.OnFrameListener l){
        if (picture == null) {
            HYCLog.logError("VideoEncoder", "encode error picture == null listener=" + l);
            return HYCDefine.StatusCode.STATUS_ERROR_INTERNAL;
        }
        if (encoder == null) {
            HYCLog.logError("VideoEncoder", "encode error mEncoder == null picture=" + picture + " listener=" + l);
            return HYCDefine.StatusCode.STATUS_ERROR_INTERNAL;
        }

        // A timestamp that repeats or steps back is only logged, and the frame is still encoded.
        // lastPtsInMs starts at 0, so a first frame at pts 0 is logged too. With last 40 and a
        // frame at 40, the error is logged, encoding goes ahead and last stays 40.
        if (picture.ptsInMs <= this.lastPtsInMs) {
            HYCLog.logError("VideoEncoder", "encode pts invalid last=" + this.lastPtsInMs + " cur=" + picture.ptsInMs);
        }
        this.lastPtsInMs = picture.ptsInMs;
        // Here the stored value equals picture.ptsInMs, so the wrapped encoder receives the
        // picture's own time.
        return encoder.encode(picture, lastPtsInMs,l);
    }

    public HYCAttributes getAttributes(){
        if (encoder == null) {
            HYCLog.logError("VideoEncoder", "getOpt error mEncoder == null");
            return null;
        }

        HYCLog.logInfo("VideoEncoder", "getOpt");
        return encoder.getAttributes();
    }

    public int setOnErrorListener(HYCDefine.OnErrorListener listener){
        HYCLog.logInfo("VideoEncoder", "setOnErrorListener " + listener);
        if (encoder == null) {
            HYCLog.logError("VideoEncoder", "setOnErrorListener error mEncoder == null");
            return HYCDefine.StatusCode.STATUS_ERROR_INTERNAL;
        }
        return encoder.setOnErrorListener(listener);
    }

    public int setAttributes(HYCAttributes attr){
        if (encoder == null) {
            HYCLog.logError("VideoEncoder", "setOpt error mEncoder == null attr=" + attr);
            return HYCDefine.StatusCode.STATUS_ERROR_INTERNAL;
        }

        HYCLog.logInfo("VideoEncoder", "setOpt attr=" + attr);
        return encoder.setAttributes(attr);
    }
}
