/*
 * RecyclerView that shares drags with a parent that may intercept touches. On down it claims the
 * gesture from the parent. On each move it keeps the gesture while it can still scroll along the
 * dominant axis in the drag's direction, and hands it back otherwise. When it cannot scroll in any
 * direction, it hands the gesture back. Up and cancel always hand it back, and every event still
 * goes through the normal RecyclerView dispatch.
 */
package com.dallevex.hive.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewAtViewPager2 extends RecyclerView {
    /**
     * Movement is measured from this down point for the whole gesture, not from the previous move.
     */
    private int downX;
    private int downY;

    public RecyclerViewAtViewPager2(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                //请求父View不要拦截
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int currentX = (int) ev.getX();
                int currentY = (int) ev.getY();

                int offsetX = Math.abs(currentX - downX);
                int offsetY = Math.abs(currentY - downY);

                // Direction is judged whenever the list can scroll in some direction.
                // Otherwise the parent is left free to intercept.
                if (canScrollHorizontally(1) || canScrollHorizontally(-1)
                        || canScrollVertically(1) || canScrollVertically(-1)) {
                    // Ties count as vertical. Example: a finger moving from x=200 to x=170 gives
                    // offsetX 30, and downX - currentX = 30 is positive, so the list asks whether
                    // it can scroll toward its end.
                    if (offsetX > offsetY) {
                        //横向滑动：列表还能朝该方向滑动时自己消费，否则交给父View
                        if (canScrollHorizontally(downX - currentX)) {
                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    } else {
                        //纵向滑动：列表还能朝该方向滑动时自己消费，否则交给父View
                        if (canScrollVertically(downY - currentY)) {

                            getParent().requestDisallowInterceptTouchEvent(true);
                        } else {
                            getParent().requestDisallowInterceptTouchEvent(false);
                        }
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                //恢复父View
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                //恢复父View
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            }
        }
        // The disallow requests only steer the parent; the return value is always RecyclerView's
        // own.
        return super.dispatchTouchEvent(ev);
    }
}
