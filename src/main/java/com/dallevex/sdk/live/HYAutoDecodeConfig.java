package com.dallevex.sdk.live;

/**
 * Chooses between hardware and software decoding from what the players report: a hardware
 * decode error, the decoder in use, the frame rates received and the decode and render delays.
 * Shared by all players of the process.
 */
public class HYAutoDecodeConfig {
    /** Decode delay (ms) above which decoding is judged too slow for the stream. */
    private static final int SLOW_DECODE_DELAY = 100;

    private static boolean hardDecodeError = false;
    private static int decoderType = 0;
    private static int frameRate = 0;
    private static int receiveFrames = 0;
    private static Boolean bestHardware = null;

    public static synchronized void setHardDecodeError(boolean error) {
        hardDecodeError = error;
    }

    public static synchronized void setDecoderType(int type) {
        decoderType = type;
    }

    public static synchronized void setFrameRate(int rate) {
        frameRate = rate;
    }

    public static synchronized void setReceiveFrames(int frames) {
        receiveFrames = frames;
    }

    /**
     * A decode delay above the limit, or above the render delay, while frames arrive at the
     * expected rate means the current decoder is too slow: the other way is preferred.
     */
    public static synchronized void findBestDecodeWay(int decodeDelay, int renderDelay) {
        boolean framesArrive = frameRate == 0 || receiveFrames >= frameRate;
        if (framesArrive && decodeDelay > SLOW_DECODE_DELAY && decodeDelay > renderDelay) {
            boolean usingHardware = decoderType != 0;
            bestHardware = !usingHardware;
        }
    }

    /** Hardware once it has failed is never recommended again; otherwise the best way found. */
    public static synchronized boolean getRecommendWay(boolean hardware) {
        if (hardDecodeError) {
            return false;
        }
        return bestHardware != null ? bestHardware : hardware;
    }
}
