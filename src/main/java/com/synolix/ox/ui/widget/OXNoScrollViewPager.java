/*
 * ViewPager that ignores touch drags while canScroll is false; page changes made in code still go
 * through.
 */
package com.synolix.ox.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swiping can be switched off (setCanScroll(false)); pages still change through
 * setCurrentItem. Swiping is off until setCanScroll(true).
 */
public class OXNoScrollViewPager extends ViewPager {

    /**
     * False by default, so a freshly inflated pager does not swipe.
     */
    private boolean canScroll = false;

    public OXNoScrollViewPager(Context context) {
        super(context);
    }

    public OXNoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Short-circuit keeps ViewPager from seeing the gesture at all when disabled; children
        // still get touches.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false lets the touch go to the parent.
        return canScroll && super.onTouchEvent(ev);
    }
}
