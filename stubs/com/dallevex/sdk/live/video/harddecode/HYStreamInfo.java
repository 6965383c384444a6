package com.dallevex.sdk.live.video.harddecode;

/**
 * Stand-in: the stream facts the renderer reports with its statistics.
 */
public class HYStreamInfo {
    public final long streamId;
    public final int gameId;
    public final int coderate;

    public HYStreamInfo(long streamId, int gameId, int coderate) {
        this.streamId = streamId;
        this.gameId = gameId;
        this.coderate = coderate;
    }
}
