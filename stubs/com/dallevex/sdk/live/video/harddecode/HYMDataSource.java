package com.dallevex.sdk.live.video.harddecode;

/**
 * Stand-in for the decoder's input: names the media-core stream whose frames the renderer takes.
 */
public class HYMDataSource {
    private final long streamId;
    private long groupId;

    public HYMDataSource(long streamId) {
        this.streamId = streamId;
    }

    public long getStreamId() {
        return streamId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }
}
