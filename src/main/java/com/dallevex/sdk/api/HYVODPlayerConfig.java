package com.dallevex.sdk.api;

import com.dallevex.sdk.newapi.HYPlayer.HYVodStreamConfig;

/**
 * Settings of a VOD player (HYVODPlayer.setConfig): those of a VOD stream.
 */
public class HYVODPlayerConfig extends HYVodStreamConfig {

    public HYVODPlayerConfig() {
        streamType = HYConstant.STREAM_MODE_TYPE.VOD_HLS;
    }
}
