/*
 * An AnimationDrawable that reports the largest frame width and the largest frame height seen so
 * far as both its intrinsic and its minimum size, so layouts make room for every frame; start also
 * makes it visible.
 */
package com.duowan.ark.ui.utils;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;

public class GifAnimationDrawable extends AnimationDrawable {

    private int height;
    private int width;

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

    @Override
    public void addFrame(Drawable frame, int duration) {
        super.addFrame(frame, duration);
        // Width and height are maxed separately, so frames of 10x40 and 30x20 give 30x40; both are
        // 0 until a frame is added.
        this.width = Math.max(this.width, frame.getIntrinsicWidth());
        this.height = Math.max(this.height, frame.getIntrinsicHeight());
    }

    public void start() {
        super.start();
        // The restart flag of setVisible makes the animation begin from its first frame.
        this.setVisible(true, true);
    }   
}
