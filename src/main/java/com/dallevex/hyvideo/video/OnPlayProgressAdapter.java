/*
 * Supplies empty implementations of every OnPlayProgressListener callback, so a subclass overrides
 * only the events it cares about. The class is abstract although it declares no abstract methods,
 * so it can only be used through a subclass.
 */
package com.dallevex.hyvideo.video;

import com.dallevex.sdk.api.HYConstant;

public abstract class OnPlayProgressAdapter implements OnPlayProgressListener{


    @Override
    public void onPrepared(HYVideoView player) {

    }

    @Override
    public void onBufferingChanged(HYVideoView player, boolean isBuffering) {

    }

    @Override
    public void onBufferUpdate(HYVideoView player, long time) {

    }

    @Override
    public void onPlayEnd(HYVideoView player) {

    }

    @Override
    public void onSeekComplete(HYVideoView player, long newPositionMs) {

    }

    @Override
    public void onPlay(HYVideoView player) {

    }

    @Override
    public void onPause(HYVideoView player, long position) {

    }

    @Override
    public void onMuteStateApplied(HYVideoView player) {

    }

    @Override
    public void onProgressChanged(HYVideoView player, long position, long duration) {

    }

    @Override
    public void onError(HYVideoView player, HYConstant.VodErrorCode code) {

    }
}
