/*
 * Contract the encoders implement; HYCVideoEncoder and AsyncHardwareEncoder forward their calls
 * through it and return int status codes.
 */
package com.dallevex.hyencoder;

public interface IEncoder {
    int setOnErrorListener(HYCDefine.OnErrorListener listener);
    int configure(HYCConfiguration cfg, HYCDefine.OnInputSurfaceListener l);
    int destroy();
    int encode(HYCPicture picture, long pts, HYCDefine.OnFrameListener l);
    HYCAttributes getAttributes();
    int setAttributes(HYCAttributes attr);
}
