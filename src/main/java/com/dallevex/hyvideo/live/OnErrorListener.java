/*
 * Error callback; HyLiveView calls it on the main thread with extra 0.
 */
package com.dallevex.hyvideo.live;

public interface OnErrorListener<T> {
    void onError(T player, int error, int extra);
}
