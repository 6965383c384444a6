/*
 * Receives each new video width and height from HyLiveView on the main thread.
 */
package com.dallevex.hyvideo.live;

public interface OnVideoSizeListener {
    void onVideoSizeChanged(int width, int height);
}
