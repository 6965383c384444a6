package com.duowan.kiwi.barrage;

import android.graphics.Bitmap;

/**
 * An image drawn into a bullet at (x, y) from a provider that may animate it frame by frame.
 */
public class PowderElement {
    public final String logTag;
    public final int x;
    public final int y;
    public final int bitmapWidth;
    public final int bitmapHeight;
    public final BitmapProvider bitmapProvider;

    public PowderElement(String logTag, int x, int y, int bitmapWidth, int bitmapHeight, BitmapProvider bitmapProvider) {
        this.logTag = logTag;
        this.x = x;
        this.y = y;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.bitmapProvider = bitmapProvider;
    }

    /**
     * Gives the element's bitmap for a frame; F identifies the frame.
     */
    public interface BitmapProvider<F> {
        F getFrameNumber();

        Bitmap getBitmap(F frame);
    }
}
