/*
 * ViewPager that turns pages on a timer and swaps its private scroller for a
 * CustomDurationScroller, so each page animation lasts scrollDurationFactor times its normal
 * length. startAutoScroll posts message 0 to the handler; each delivery advances one page and
 * posts the next, until stopAutoScroll or detaching removes the pending message. Touches can pause
 * the timer and resume it on release, and at the first or last page slideBorderMode decides
 * whether the parent gets the gesture or the pager jumps to the other end.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    // 滚动方向 0=前一页,1=后一页
    private int direction = 1;
    // 是否支持循环
    private boolean cycle = true;
    // 当按住ViewPager时，是否需要中断自动滚动
    private boolean stopScrollWhenTouch = true;
    // 滑动到边界时的模式，0=不处理,1=跳转到另一端的页面,2=交给父视图处理
    private int slideBorderMode = 0;
    // 是否开启边界动画
    private boolean borderAnimation = true;
    // 是否允许Touch和切换
    private boolean scrollable = true;

    /**
     * Created in init before replaceScroller, so it exists for the whole life of the view.
     */
    private AutoScrollHandler handler;
    private boolean started = false;
    /**
     * Set only when a touch stops a running timer, so release restarts only what the touch
     * interrupted.
     */
    private boolean interrupted = false; // 是否因触摸中断了自动滚动
    private float touchX = 0, downX = 0;

    private CustomDurationScroller scroller = null;
    // 翻页动画时长的倍数
    private double scrollDurationFactor = 3;

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoScrollViewPager(Context context) {
        super(context);
        init();
    }

    private void init() {
        handler = new AutoScrollHandler();
        replaceScroller();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Drops every pending tick; started keeps its value, so a reattached view needs
            // startAutoScroll again.
            handler.removeCallbacksAndMessages(null);
        }
    }

    private class AutoScrollHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                scrollToNextPage();
                // 安排下一次滚动
                scheduleScroll(interval);
            }
        }
    }

    private void scheduleScroll(long delay) {
        // Removing the pending message first keeps at most one tick queued, so calling
        // startAutoScroll twice does not double the rate.
        handler.removeMessages(0);
        handler.sendEmptyMessageDelayed(0, delay);
    }

    private void replaceScroller() {
        try {
            // Reads ViewPager's private mScroller and static sInterpolator fields; if either
            // lookup fails, the exception is printed and the pager keeps its default scroller.
            Field myScroller = ViewPager.class.getDeclaredField("mScroller");
            myScroller.setAccessible(true);

            Field scrollerInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
            scrollerInterpolator.setAccessible(true);

            scroller = new CustomDurationScroller(getContext(), (Interpolator) scrollerInterpolator.get(null));

            myScroller.set(this, scroller);

            // Pushes the stored factor (3 by default) into the new scroller, whose own default is
            // 1.
            setScrollDurationFactor(scrollDurationFactor);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void scrollToNextPage() {
        PagerAdapter adapter = this.getAdapter();
        int currentItem = getCurrentItem();

        if (adapter == null) {
            return;
        }

        int pageCount = adapter.getCount();

        // These returns skip only this page turn; when the call comes from the handler, the next
        // tick is still scheduled.
        if (pageCount <= 1) {
            return;
        }

        if (!scrollable) {
            return;
        }

        if (direction == 0) {
            currentItem--;
        } else {
            currentItem++;
        }

        // Example with 5 pages moving forward from page 4: currentItem becomes 5, equal to
        // pageCount, so with cycle on it jumps to page 0 without animation; moving backward from
        // page 0 goes to page 4 with borderAnimation. With cycle off the page stays put.
        if (currentItem < 0) {
            if (cycle) {
                setCurrentItem(pageCount - 1, borderAnimation);
            }
        } else if (currentItem == pageCount) {
            if (cycle) {
                setCurrentItem(0, false);
            }
        } else {
            setCurrentItem(currentItem, true);
        }
    }

    public void startAutoScroll() {
        started = true;
        scheduleScroll(interval);
    }

    public int getDirection() {
        // Any nonzero direction reads back as 1, matching how scrollToNextPage treats it.
        return (direction == 0 ? 0 : 1);
    }

    public long getInterval() {
        return interval;
    }

    public int getSlideBorderMode() {
        return slideBorderMode;
    }

    public void stopAutoScroll() {
        started = false;
        handler.removeMessages(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollable) return false;

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollable) return false;

        if (stopScrollWhenTouch) {
            // Down or move while the timer runs stops it; the matching up or cancel restarts it,
            // so the full interval counts from the release.
            if ((ev.getAction() == MotionEvent.ACTION_DOWN || ev.getAction() == MotionEvent.ACTION_MOVE) && started) {
                interrupted = true;
                stopAutoScroll();
            } else if ((ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) && interrupted) {
                interrupted = false;
                startAutoScroll();
            }
        }

        // 查看当前页和滑动的方向
        if (slideBorderMode == 2 || slideBorderMode == 1) {
            touchX = ev.getX();
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                downX = touchX;
            }
            int currentItem = getCurrentItem();
            PagerAdapter adapter = getAdapter();
            int pageCount = adapter == null ? 0 : adapter.getCount();
            // 如果是第一页想往右拉或者最后一页往左拉，则交给父View来处理
            if ((currentItem == 0 && downX <= touchX) || currentItem == pageCount - 1 && downX >= touchX) {
                if (slideBorderMode == 2) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // 直接跳到第一页
                    if (pageCount - 1 == currentItem) {
                        setCurrentItem(0, false);
                    } else if (pageCount > 1) { // 直接跳到最后一页
                        // This branch is reached only on page 0, so pageCount - 0 - 1 is the last
                        // page; with 4 pages it jumps to page 3.
                        setCurrentItem(pageCount - currentItem - 1, borderAnimation);
                    }
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                return super.onTouchEvent(ev);
            }
        }
        // Away from the borders, keeps the parent from intercepting so an enclosing scroller does
        // not take the drag.
        getParent().requestDisallowInterceptTouchEvent(true);

        return super.onTouchEvent(ev);
    }

    public void setBorderAnimation(boolean borderAnimation) {
        this.borderAnimation = borderAnimation;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setScrollDurationFactor(double scrollFactor) {
        scrollDurationFactor = scrollFactor;
        // The factor is stored even when no custom scroller was installed.
        if (scroller != null) {
            scroller.setDurationFactor(scrollFactor);
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setSlideBorderMode(int slideBorderMode) {
        this.slideBorderMode = slideBorderMode;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }
}
