package com.dallevex.hyvideo.video;

import com.dallevex.hyvideo.model.HYVideoConfigBean;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

/**
 * Player operations that HYPlayerManager2 drives from its player thread: URL handling, start,
 * pause, resume, stop, seek, speed, bitrate and scale mode, plus state queries. In
 * HYPlayerManager2, every play or playFromTime call is followed by startPlayback(true).
 */
public interface IMediaPlayer {
    String getUrl();

    void setUrl(String url);

    boolean isPaused();

    boolean isPlayingState();

    void pause();

    void setVideoLayout(HYMVideoLayout renderView);

    void setMuted(boolean mute);

    void resume();

    void play(String url);

    void playFromTime(String url, long fromTime);

    void prepare();

    void startPlayback(boolean autoStart);

    void stop();

    void setScaleMode(HYVideoConfigBean.ScaleMode scaleMode);

    void changeBitrate(long bitrate);

    void setSpeed(HYVideoConfigBean.Speed speed);

    long getCurrentPosition();

    void seekTo(long toTime);

    void release();

    boolean isBuffering();

    boolean isSeeking();

    boolean isPlaying();

    void stopPreload(String url);
}
