/*
 * Choice of SDK player for HyLiveView.createPlayer; HyLiveView defaults to PLAYER_NOMAL.
 */
package com.dallevex.hyvideo.live;

public enum PlayerType {
    PLAYER_NOMAL,
    PLAYER_OB,
    PLAYER_VR,
}
