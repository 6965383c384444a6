/*
 * Do-nothing IVideoController that HyLiveView uses as its default controller.
 */
package com.dallevex.hyvideo.live;

public class NullVideoController implements IVideoController {

    @Override
    public void attachToPlayer(IMediaPlayerControl player) {

    }

    @Override
    public void onPlayStateChanged(int state) {

    }

    @Override
    public void setScreenState(int state) {

    }
}
