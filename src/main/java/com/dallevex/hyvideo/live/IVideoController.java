/*
 * Receives a player reference plus play and screen state codes from HyLiveView.
 */
package com.dallevex.hyvideo.live;

public interface IVideoController {

    void attachToPlayer(IMediaPlayerControl player);

    void onPlayStateChanged(int state);

    void setScreenState(int state);
}
