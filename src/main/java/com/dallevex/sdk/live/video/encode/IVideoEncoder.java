/*
 * Contract for a video encoder that is set up with stream settings, fed through drainEncoder or an
 * input Surface, and tuned while running by bitrate and key-frame requests.
 */
package com.dallevex.sdk.live.video.encode;

import android.view.Surface;

public interface IVideoEncoder {
    enum BitrateControlMethod {
        NONE,
        ADJUST_TIMESTAMP,
        ADJUST_FRAMERATE,
    }

    void DeInit();

    int Init(long streamId, int width, int height, int fps, int bps, boolean lowDelay, EncoderListener listener);

    void adjustBitRate(int bps);

    void drainEncoder(boolean endOfStream, long pts, long timestampNs, byte[] extraData);

    BitrateControlMethod getBitrateControlMethod();

    Surface getInputSurface();

    void syncRequestKeyFrame();

    String statLog(long streamId);

}
