/*
 * Scroller that multiplies the duration passed to each five-argument startScroll by
 * durationFactor; with factor 3 a 200 ms scroll runs 600 ms, and the product is truncated to an
 * int.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller {

    private double durationFactor = 1;

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDurationFactor(double durationScale) {
        durationFactor = durationScale;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, (int) (duration * durationFactor));
    }
}
