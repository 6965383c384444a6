package com.duowan.ark.ui.utils;

import android.graphics.drawable.AnimationDrawable;

public class GifAnimationDrawable extends AnimationDrawable {

    private int height;
    private int width;

    /**
     * Intrinsic and minimum sizes both report the same width and height fields.
     */
    public int getIntrinsicHeight() {
        return this.height;
    }

    public int getIntrinsicWidth() {
        return this.width;
    }

    public int getMinimumHeight() {
        return this.height;
    }

    public int getMinimumWidth() {
        return this.width;
    }

    public void start() {
        super.start();
        // Passing restart as true makes the animation run from its first frame when shown.
        this.setVisible(true, true);
    }   
}
