package com.dallevex.sdk.live;

import java.util.HashMap;
import java.util.Map;

/**
 * Event payloads the media core reports inside its messages.
 */
public class MediaEvent {

    /** One stream-delay report: delay stage key (e.g. 301 render, 302 decode) to milliseconds. */
    public static class HYStreamDelayStatics {
        public Map<Long, Long> mHyStreamDelayMap = new HashMap<>();
    }
}
