package com.dallevex.sdk.newapi.HYPlayer;

import com.dallevex.sdk.api.HYConstant;

/**
 * Base of the stream configs: the kind of stream they describe.
 */
public class HYStreamConfig {
    protected HYConstant.STREAM_MODE_TYPE streamType = HYConstant.STREAM_MODE_TYPE.UNKNOWN_STREAM;

    public HYConstant.STREAM_MODE_TYPE getStreamType() {
        return streamType;
    }
}
