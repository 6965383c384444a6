/*
 * Receives HyLiveView play state codes, P2P statistics text and screen state codes.
 */
package com.dallevex.hyvideo.live;

public interface OnStateChangeListener {

    void onPlayStateChanged(int playState);

    void onVideoInfo(String info);

    void onScreenStateChanged(int screenState);
}
