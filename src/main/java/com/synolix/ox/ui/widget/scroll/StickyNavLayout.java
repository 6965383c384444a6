/*
 * Vertical layout of top view, navigation bar and content that scrolls itself by up to the top
 * view's height minus the topbar height. onInterceptTouchEvent decides per gesture whether a
 * vertical drag belongs to the layout. Once it does, onTouchEvent moves the offset, and on release
 * either starts an OverScroller fling that computeScroll advances frame by frame, or reports the
 * end at once. Every offset passes through the clamping scrollTo, which notifies the listener.
 */
package com.synolix.ox.ui.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.OverScroller;

/**
 * 吸顶布局: 竖直排列的 顶部视图 / 导航条 / 内容. 向上拖动先把顶部视图卷走, 直到导航条停在
 * topbar 之下 (吸顶), 之后的拖动交给内容; 向下拖动且内容已在顶端时再把顶部视图拉回.
 */
public class StickyNavLayout extends LinearLayout {

    /**
     * Scroll callbacks; implement the ones needed.
     */
    public interface StickyScrollListener {
        /**
         * Heard on every scrollTo call, even when the clamped offset did not change.
         */
        default void scrollTo(int x, int y) {
        }

        default void onScrollEnd() {
        }

        /**
         * open: the top view is fully shown; offset: the last drag direction (negative = up).
         */
        default void onScrollStateChange(boolean open, int offset) {
        }

        default void onTouchDown(boolean canChildScroll, int downX) {
        }
    }

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    /**
     * Obtained on the first touch event and recycled on up or cancel.
     */
    private VelocityTracker velocityTracker;
    private StickyScrollListener scrollListener;
    /**
     * 0 by default, so collapsing hides the whole top view.
     */
    private int topbarHeight;
    private float lastY;
    /**
     * Where the gesture started; used for the slop test and the release direction.
     */
    private float downY;
    /**
     * Once true, the remaining events of the gesture go to onTouchEvent instead of the children.
     */
    private boolean dragging;

    public StickyNavLayout(Context context) {
        this(context, null);
    }

    public StickyNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public void setScrollListener(StickyScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * The height of the bar that stays above the navigation once the top view is scrolled away.
     */
    public void setTopbarHeight(int topbarHeight) {
        this.topbarHeight = topbarHeight;
    }

    public int getTopViewHeight() {
        return getChildCount() > 0 ? getChildAt(0).getMeasuredHeight() : 0;
    }

    private int getMaxScrollY() {
        // Example: top view 600 and topbar 100 give 500; a topbar taller than the top view gives
        // 0.
        return Math.max(0, getTopViewHeight() - topbarHeight);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Needs top view, navigation and content; with fewer children it measures as a plain
        // LinearLayout.
        if (getChildCount() >= 3) {
            // The content fills what is left under the topbar and the navigation when collapsed.
            View content = getChildAt(getChildCount() - 1);
            // Example: 1200 tall, topbar 100 and navigation 80 give content 1020.
            int height = getMeasuredHeight() - topbarHeight - getChildAt(1).getMeasuredHeight();
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
            // Growing by the scroll range lets the content stay full height after the top view is
            // scrolled away.
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + getMaxScrollY());
        }
    }

    private boolean canContentScrollUp() {
        View content = getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
        // True while the content is not at its top; a downward drag then belongs to the content.
        return content != null && content.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = downY = ev.getY();
                dragging = false;
                if (!scroller.isFinished()) {
                    // A touch stops a running fling so the finger takes over.
                    scroller.abortAnimation();
                }
                if (scrollListener != null) {
                    scrollListener.onTouchDown(canContentScrollUp(), (int) ev.getX());
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    boolean collapsed = getScrollY() >= getMaxScrollY();
                    // Up while the top view shows, or down while the content is at its top.
                    if (!collapsed && dy < 0 || dy > 0 && getScrollY() > 0 && !canContentScrollUp()) {
                        dragging = true;
                        // Restarting from here keeps the first handled move from jumping by the
                        // slop distance.
                        lastY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claiming DOWN keeps the rest of the gesture coming here when no child took it.
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                lastY = event.getY();
                // A finger moving down gives a negative scroll, revealing the top view; scrollTo
                // clamps the result.
                scrollBy(0, (int) -dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocityY = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                dragging = false;
                if (Math.abs(velocityY) > minFlingVelocity) {
                    // Velocity is negated because the content moves against the finger; the fling
                    // is bounded to the scroll range and finished in computeScroll.
                    scroller.fling(0, getScrollY(), 0, -velocityY, 0, 0, 0, getMaxScrollY());
                    postInvalidateOnAnimation();
                } else {
                    // -1 when the finger ended above where it went down, 1 otherwise.
                    onScrollFinished(event.getY() < downY ? -1 : 1);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onScrollFinished(int direction) {
        if (scrollListener != null) {
            scrollListener.onScrollEnd();
            scrollListener.onScrollStateChange(getScrollY() == 0, direction);
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidateOnAnimation();
            if (scroller.isFinished()) {
                // Ending anywhere past 0 reports -1; ending fully open reports 1.
                onScrollFinished(scroller.getFinalY() > 0 ? -1 : 1);
            }
        }
    }

    /**
     * Kept between fully shown (0) and collapsed under the topbar; the listener hears every move.
     */
    @Override
    public void scrollTo(int x, int y) {
        // Example with a range of 500: -30 becomes 0 and 700 becomes 500.
        y = Math.max(0, Math.min(y, getMaxScrollY()));
        if (y != getScrollY()) {
            super.scrollTo(x, y);
        }
        if (scrollListener != null) {
            scrollListener.scrollTo(x, y);
        }
    }
}
