package com.dallevex.hyvideo.model;

/**
 * Playback settings of a video view. The enums travel between threads as their ordinals.
 */
public class HYVideoConfigBean {

    /** How the video fills the view. */
    public enum ScaleMode {
        AspectFit, ClipToBounds, FillParent
    }

    /** Play speed, in percent of normal. */
    public enum Speed {
        SPEED_50, SPEED_100, SPEED_125, SPEED_150, SPEED_200
    }
}
