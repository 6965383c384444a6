package com.dallevex.hyvideo.video;

import com.dallevex.sdk.api.HYConstant;

/**
 * Playback callbacks from a HYVideoView. Each receives the view, so one listener can serve several
 * players.
 */
public interface OnPlayProgressListener {

    void onPrepared(HYVideoView player);

    /**
     * 缓冲状态变化
     *
     * @param isBuffering 是否正在缓冲。
     */
    void onBufferingChanged(HYVideoView player, boolean isBuffering);

    /**
     * 缓冲进度
     */
    void onBufferUpdate(HYVideoView player, long time);

    /**
     * 播放结束
     */
    void onPlayEnd(HYVideoView player);

    /**
     * 跳转到新的位置
     */
    void onSeekComplete(HYVideoView player, long newPositionMs);

    /**
     * 开始播放
     */
    void onPlay(HYVideoView player);

    /**
     * 暂停播放
     */
    void onPause(HYVideoView player, long position);

    /**
     * Called each time the view applies the global mute state to its player.
     */
    void onMuteStateApplied(HYVideoView player);


    /**
     * Reports the current position against the total duration.
     */
    void onProgressChanged(HYVideoView player, long position, long duration);


    void onError(HYVideoView player, HYConstant.VodErrorCode code);
}
