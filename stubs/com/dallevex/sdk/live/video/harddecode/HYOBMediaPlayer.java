package com.dallevex.sdk.live.video.harddecode;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the renderer of a multi-stream (OB grid or VR) player: like HYMediaPlayer, plus
 * the extra streams it is given. It decodes and draws nothing.
 */
public class HYOBMediaPlayer extends HYMediaPlayer {
    private final Map<Long, HYMDataSource> mOBDataSources = new HashMap<>();

    private HYOBMediaPlayer(HYMediaConfig config, OnErrorListener errorListener) {
        super(config, errorListener);
    }

    public static HYOBMediaPlayer create(HYMediaConfig config, OnErrorListener errorListener) {
        return new HYOBMediaPlayer(config, errorListener);
    }

    public void addOBDataSource(HYMDataSource dataSource) {
        mOBDataSources.put(dataSource.getStreamId(), dataSource);
    }

    public void removeOBDataSource(long streamId) {
        mOBDataSources.remove(streamId);
    }

    public void addOBDecoderBufferCtx(long streamId) {
    }
}
