/*
 * A RelativeLayout that never scrolls itself but acts as a nested-scrolling child, turning
 * vertical finger drags into pre-scroll distances offered to a nested-scrolling parent. A down
 * event starts a vertical nested scroll. Interception takes the gesture once movement passes the
 * touch slop, and each later move sends its delta through dispatchNestedPreScroll. Up or cancel
 * stops the scroll. Every NestedScrollingChild2 method delegates to one lazily created helper and
 * passes no type argument to it.
 */
package com.synolix.ox.ui.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class StickyNavChildView extends RelativeLayout implements NestedScrollingChild2 {

    /**
     * Reused on every move as output arrays for the helper. Their contents are not read back in
     * this class.
     */
    private final int[] offsetInWindow = new int[2];
    private final int[] consumed = new int[2];
    private NestedScrollingChildHelper nestedScrollingHelper;
    private ViewConfiguration viewConfiguration;
    /**
     * Raw screen Y of the previous touch event. Differences between successive values give each
     * move's scroll distance.
     */
    private int lastTouchY;

    private int interceptDownY = 0;
    /**
     * Used only until a constructor replaces it with the device's scaled touch slop.
     */
    private int touchSlop = 10;

    public StickyNavChildView(Context context) {
        super(context);
        viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    public StickyNavChildView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewConfiguration = ViewConfiguration.get(context);
        touchSlop = viewConfiguration.getScaledTouchSlop();
    }

    /**
     * Created on first use with nested scrolling already enabled, so the delegates work without an
     * explicit setNestedScrollingEnabled(true) call.
     */
    private NestedScrollingChildHelper getNestedScrollingChildHelper() {
        if (nestedScrollingHelper == null) {
            nestedScrollingHelper = new NestedScrollingChildHelper(this);
            nestedScrollingHelper.setNestedScrollingEnabled(true);
        }
        return nestedScrollingHelper;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getNestedScrollingChildHelper().dispatchNestedFling(velocityX,
            velocityY,
            consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getNestedScrollingChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        // The type argument is dropped, and the helper's non-typed overload is called instead.
        return getNestedScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return getNestedScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // With no children, no nested scroll starts, but the event still reaches super.
                if (getChildCount() == 0) {
                    break;
                }
                // Raw screen coordinates keep the delta correct even if the parent moves this view
                // while consuming the scroll.
                lastTouchY = (int) event.getRawY();
                // Starting here, before dispatch, means the parent is engaged even when a child
                // ends up handling the down event.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                break;
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return getNestedScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getNestedScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                interceptDownY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // Distance is measured from the down position recorded here. For example, with a
                // slop of 16, a move 20 px away returns true. Later events then go to
                // onTouchEvent, and the children receive ACTION_CANCEL.
                int diff = (int) Math.abs(event.getRawY() - interceptDownY);
                if (diff < touchSlop) {
                    return false;
                }
                return true;
            default:
                return false;
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int touchY = (int) event.getRawY();
                // A finger moving up gives a positive dy. Moving from 500 to 470 gives dy = 30,
                // which is offered to the parent as an upward scroll. Whatever the parent does not
                // consume is not dispatched further here.
                int dy = lastTouchY - touchY;
                lastTouchY = touchY;
                dispatchNestedPreScroll(0, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_UP:
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getRawY();
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view, even when it is not
        // clickable.
        return true;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getNestedScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return getNestedScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll(int type) {
        getNestedScrollingChildHelper().stopNestedScroll();
    }
}
