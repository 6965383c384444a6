/*
 * Holds internal attribute key names and factories that build default encoder and decoder
 * attribute sets as HYCAttributes.
 */
package com.dallevex.hyencoder;

public class InnerDefine {

    public static class BitrateMode {
    }

    public static class Preset {
    }

    public static class Profile {
    }

    public static class Level {
    }

    /**
     * Key strings for HYCAttributes. Each starts with attr_uint32_, and the factories below store
     * them with putInt, so they must be read back with getInt.
     */
    public static class AttrUtil {
        public final static String XH264_BASE_ATTR_KEYFRAMEINTERVAL = "attr_uint32_keyFrameInterval";
        public final static String XH264_BASE_ATTR_NUMOFBFRAME      = "attr_uint32_numOfBFrame";
        public final static String XH264_BASE_ATTR_THREADS          = "attr_uint32_threads";
        public final static String X264_BASE_ATTR_RC_MODE           = "attr_uint32_rcMode";
        public final static String X264_BASE_ATTR_PROFILE           = "attr_uint32_profile";
        public final static String X264_BASE_ATTR_LEVEL             = "attr_uint32_level";
        public final static String X264_BASE_ATTR_PRESET            = "attr_uint32_preset";
        public final static String X264_BASE_ATTR_REFS              = "attr_uint32_refs";
        public final static String X264_BASE_ATTR_LOOKAHEAD         = "attr_uint32_lookahead";
        public final static String X264_BASE_ATTR_NEGATIVEFEEDBACK  = "attr_uint32_negativeFeedback";

        /**
         * Returns a new object on each call, so callers may change it freely. It sets
         * keyFrameInterval 3, rcMode 2, profile 4, level 31, preset 1 and threads 2, and 0 for
         * numOfBFrame, refs, lookahead and negativeFeedback.
         */
        public static HYCAttributes createEncoderAttributes() {
            HYCAttributes attr = new HYCAttributes();
            attr.putInt(XH264_BASE_ATTR_KEYFRAMEINTERVAL, 3);
            attr.putInt(X264_BASE_ATTR_RC_MODE, 2);
            attr.putInt(X264_BASE_ATTR_PROFILE, 4);
            attr.putInt(X264_BASE_ATTR_LEVEL, 31);
            attr.putInt(X264_BASE_ATTR_PRESET, 1);
            attr.putInt(XH264_BASE_ATTR_NUMOFBFRAME, 0);
            attr.putInt(XH264_BASE_ATTR_THREADS, 2);
            attr.putInt(X264_BASE_ATTR_REFS, 0);
            attr.putInt(X264_BASE_ATTR_LOOKAHEAD, 0);
            attr.putInt(X264_BASE_ATTR_NEGATIVEFEEDBACK, 0);
            return attr;
        }

        /**
         * Uses the same keys and mostly the same values as the encoder set. Only rcMode (3 instead
         * of 2), profile (0 instead of 4) and preset (0 instead of 1) differ.
         */
        public static HYCAttributes createDecoderAttributes() {
            HYCAttributes attr = new HYCAttributes();
            attr.putInt(XH264_BASE_ATTR_KEYFRAMEINTERVAL, 3);
            attr.putInt(X264_BASE_ATTR_RC_MODE, 3);
            attr.putInt(X264_BASE_ATTR_PROFILE, 0);
            attr.putInt(X264_BASE_ATTR_LEVEL, 31);
            attr.putInt(X264_BASE_ATTR_PRESET, 0);
            attr.putInt(XH264_BASE_ATTR_NUMOFBFRAME, 0);
            attr.putInt(XH264_BASE_ATTR_THREADS, 2);
            attr.putInt(X264_BASE_ATTR_REFS, 0);
            attr.putInt(X264_BASE_ATTR_LOOKAHEAD, 0);
            attr.putInt(X264_BASE_ATTR_NEGATIVEFEEDBACK, 0);
            return attr;
        }
    }
}
