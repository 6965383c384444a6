/*
 * Groups the shared constants and callback interfaces of the encoder API: encoder and codec type
 * numbers, status codes, and listeners for frames, input surfaces and errors.
 */
package com.dallevex.hyencoder;

import android.media.MediaFormat;
import android.view.Surface;

public class HYCDefine {
    public static class EncoderType {
        public final static int ENCODER_HARDWARE = 4;
    }

    public static class Scenario {
    }

    public static class Format {
    }

    public static class FrameType {
    }

    public static class CodecType {
        public final static int CODEC_H264 = 200;
        public final static int CODEC_HEVC = 201;

        /**
         * Maps CODEC_H264 (200) to MediaFormat's AVC MIME type and CODEC_HEVC (201) to its HEVC
         * type. Any other number falls through to the literal "video/unknow".
         */
        static public String toMimeType(int c) {
            if(c == CodecType.CODEC_H264) {
                return MediaFormat.MIMETYPE_VIDEO_AVC;
            }else if(c == CodecType.CODEC_HEVC) {
                return MediaFormat.MIMETYPE_VIDEO_HEVC;
            }else{
                return "video/unknow";
            }
        }
    }

    public static class StatusCode {
        public final static int STATUS_OK    = 0;
        public final static int STATUS_ERROR_INTERNAL              = -1000;
    }

    public interface OnFrameListener {
        void onFrame(HYCFrame frame);
    }

    public interface OnStatListener {
    }

    public interface OnInputSurfaceListener {
        void onInputSurfaceCreated(Surface surface);
    }

    public interface OnErrorListener {
        void onError(String err);
    }
}
