package com.dallevex.hyvideo.model;

import java.io.Serializable;

/**
 * Playback settings of a video view; passed with commands in bundles. The enums travel between
 * threads as their ordinals.
 */
public class HYVideoConfigBean implements Serializable {

    /** How the video fills the view. */
    public enum ScaleMode {
        AspectFit, ClipToBounds, FillParent
    }

    /** Play speed, in percent of normal. */
    public enum Speed {
        SPEED_50, SPEED_100, SPEED_125, SPEED_150, SPEED_200
    }
}
