/*
 * Method-less interface that HyLiveView implements and IVideoController.attachToPlayer receives.
 */
package com.dallevex.hyvideo.live;

public interface IMediaPlayerControl {
}
