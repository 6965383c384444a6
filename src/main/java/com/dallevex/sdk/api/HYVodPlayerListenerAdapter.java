/*
 * Every callback has an empty body, so a subclass overrides only the events it handles and the
 * others do nothing; the adapter keeps no state of its own.
 */
package com.dallevex.sdk.api;

import java.util.HashMap;
import java.util.List;

/**
 * Receives a VOD player's events (HYVODPlayer.setPlayerListener), on the player's own thread;
 * override the ones of interest. Times are in milliseconds.
 */
public class HYVodPlayerListenerAdapter {

    public void onStateChanged(HYVODPlayer player, HYConstant.VodPlayState state) {
    }

    public void onRenderStart(HYVODPlayer player) {
    }

    public void onPlaybackTimeChanged(HYVODPlayer player, long position) {
    }

    public void onPlaybackTotalTime(HYVODPlayer player, long totalTime) {
    }

    public void onVideoSizeChanged(HYVODPlayer player, int width, int height) {
    }

    public void onDecodedVideoData(HYVODPlayer player, int width, int height, int strideWidth, int[] y, int[] uv,
                                   int videoDataLen, byte[] videoData) {
    }

    /**
     * Unlike most callbacks here, this one and onCacheRomTime, onVideoRotateAngle and onStatistic
     * get no player argument, so one listener shared by several players cannot tell from the call
     * which player sent the event.
     */
    public void onDecodedAudioData(int sampleRate, int channels, int bitsPerSample, byte[] data) {
    }

    public void onCacheTimeChanged(HYVODPlayer player, long cacheTime) {
    }

    public void onCacheRomTime(int romTime) {
    }

    public void onError(HYVODPlayer player, HYConstant.VodErrorCode error, int subError) {
    }

    public void onBufferingChanged(HYVODPlayer player, int status) {
    }

    public void onCanSwitchingTypes(HYVODPlayer player, List<Long> types) {
    }

    public void onSwitchingState(HYVODPlayer player, HYConstant.SwitchingState state) {
    }

    public void onVideoRotateAngle(int angle) {
    }

    public void onNowPlayCodeRateType(HYVODPlayer player, long bitRate, String name) {
    }

    public void onStatistic(HYConstant.VodStatisticsKey statisticsKey, HashMap<String, Long> value) {
    }
}
