package com.dallevex.sdk.api;

/**
 * Told of each player HYLinkMic creates for a link-mic stream.
 */
public interface HYLinkMicListener {
    void onLivePlayerCreated(String streamName, HYLivePlayer player);
}
