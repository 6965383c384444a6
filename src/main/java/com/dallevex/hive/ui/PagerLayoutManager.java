/*
 * Turns a RecyclerView into a snapping pager and reports page changes to an OnPagerListener. A
 * ScrollPageHelper, created for the orientation, is attached when the RecyclerView attaches, so
 * scrolls settle on whole pages. Selection is reported from three places: a child attaching while
 * it is the only child, a settle that began from idle, and startSmoothScroll, which reports before
 * the animation runs. currentPosition is shared by all three and decides when onPageRelease fires
 * for the old page. A smooth scroll back to item 0 from beyond item 1 defers its selection until
 * the scroll goes idle.
 */
package com.dallevex.hive.ui;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dallevex.hive.video.HiveVideoView;

public class PagerLayoutManager extends LinearLayoutManager {


    private int orientation;
    private ScrollPageHelper snapHelper;
    private RecyclerView recyclerView;
    /**
     * The last position reported as selected; a later selection sends onPageRelease for it first,
     * but only when the position differs.
     */
    private int currentPosition = 0;

    private OnPagerListener pagerListener;

    /**
     * The video view under the finger when a drag starts; it is dimmed to 0.7 alpha and restored
     * to full when scrolling stops.
     */
    private HiveVideoView currentVideoView;

    /**
     * Holds the previous scroll state, or the -2 and -3 markers used while a jump back to the top
     * is pending.
     */
    private int pendingScrollState;
    private int lastScrollDelta;

    //添加滑动开关
    private boolean scrollEnabled = true;


    /**
     * When a newly attached child is the only child, the layout shows exactly one page, so that
     * page is reported as selected, always with isBottom false.
     */
    private RecyclerView.OnChildAttachStateChangeListener attachStateListener
            = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            int position = getPosition(view);
            Log.d("PagerLayoutManager", "onChildViewAttachedToWindow" +
                    position + ", count is " + getChildCount());
            if (getChildCount() == 1 && pagerListener != null) {
                currentPosition = position;
                pagerListener.onPageSelected(position, false);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
        }
    };


    public PagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
        this.orientation = orientation;
        initSnapHelper();
    }

    /**
     * Horizontal pagers snap to the start edge, while vertical and any other orientation value
     * snap to the top.
     */
    private void initSnapHelper() {
        switch (orientation) {
            case RecyclerView.HORIZONTAL:
                snapHelper = new ScrollPageHelper(Gravity.START, true);
                break;
            case RecyclerView.VERTICAL:
                snapHelper = new ScrollPageHelper(Gravity.TOP, true);
                break;
            default:
                snapHelper = new ScrollPageHelper(Gravity.TOP, true);
                break;
        }
    }

    //滑动开关关闭时不可纵向滑动
    @Override
    public boolean canScrollVertically() {
        return scrollEnabled ? super.canScrollVertically() : false;
    }

    /**
     * Reports the page the snap helper currently aligns, or position 0 when none is found, but
     * only while a single child is laid out. isBottom is true for the last item: with 10 items,
     * position 9 gives true.
     */
    public void dispatchPageSelected() {
        View view = snapHelper.findSnapView(this);
        int position = 0;
        if (view != null) {
            position = getPosition(view);
        }
        int childCount = getChildCount();

        if (pagerListener != null && childCount == 1) {
            this.currentPosition = position;
            pagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * The snap helper is attached only when the RecyclerView has no fling listener yet. An
     * IllegalStateException from attaching is printed and ignored. The child-attach listener is
     * added on every attach and removed again on detach.
     */
    @Override
    public void onAttachedToWindow(RecyclerView view) {
        if (view == null) {
            throw new IllegalArgumentException("The attach RecycleView must not null!!");
        }

        super.onAttachedToWindow(view);
        recyclerView = view;
        if (snapHelper == null) {
            initSnapHelper();
        }
        try {
            if (recyclerView.getOnFlingListener() == null) {
                snapHelper.attachToRecyclerView(recyclerView);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        recyclerView.addOnChildAttachStateChangeListener(attachStateListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);

        if (recyclerView != null) {
            recyclerView.removeOnChildAttachStateChangeListener(attachStateListener);
        }
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
    }

    /**
     * Starting to settle directly from idle, with no drag before it, reports the snapped page
     * here. A settle that follows a drag sees the stored state DRAGGING, not 0, so it reports
     * nothing. Trace for a jump to top: startSmoothScroll sets -2, so the next state change,
     * SETTLING, skips its report and leaves -3. IDLE then sees -3 and calls dispatchPageSelected,
     * which reports position 0.
     */
    @Override
    public void onScrollStateChanged(int state) {
        Log.d("PagerLayoutManager", "onScrollStateChanged state is " + state);
        switch (state) {
            case RecyclerView.SCROLL_STATE_IDLE:
                if (pendingScrollState == -3) {
                    dispatchPageSelected();
                }

                if (currentVideoView != null) {
                    currentVideoView.setControllerAlpha(1.0f);
                }

                break;

            case RecyclerView.SCROLL_STATE_DRAGGING:
                View selectedItem = snapHelper.findSnapView(this);
                if (selectedItem instanceof HiveVideoView) {
                    currentVideoView = (HiveVideoView) selectedItem;
                    currentVideoView.setControllerAlpha(0.7f);
                }
                break;

            case RecyclerView.SCROLL_STATE_SETTLING:
                if (pendingScrollState == 0) {
                    View snapView = snapHelper.findSnapView(this);
                    if (snapView != null) {
                        int position = getPosition(snapView);
                        if (pagerListener != null) {
                            if (currentPosition != position)
                                pagerListener.onPageRelease(true, currentPosition);
                            currentPosition = position;
                            pagerListener.onPageSelected(position, false);
                        }
                    }
                }
                break;
        }
        // -2 marks a pending jump back to the top; it becomes -3 so the page is dispatched once idle
        pendingScrollState = pendingScrollState == -2 ? -3 : state;
    }

    //在水平和垂直方向都要监听
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d("PagerLayoutManager", "scrollHorizontallyBy " + state);
        if (getChildCount() == 0 || dx == 0) {
            return 0;
        }
        this.lastScrollDelta = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        Log.d("PagerLayoutManager", "scrollVerticallyBy " + state);
        if (getChildCount() == 0 || dy == 0) {
            return 0;
        }
        this.lastScrollDelta = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    public void setOnViewPagerListener(OnPagerListener listener) {
        this.pagerListener = listener;
    }

    /**
     * Reports the target page before the animation starts. From page 3 to page 4, page 3 is
     * released and page 4 selected at once. From page 5 to page 0, page 5 is released and
     * selection waits for idle through the -2 marker. From page 1 to page 0, page 0 is selected
     * immediately, since the check needs a current page above 1. Without a listener, nothing is
     * reported and the position is left unchanged.
     */
    @Override
    public void startSmoothScroll(RecyclerView.SmoothScroller smoothScroller) {
        Log.d("PagerLayoutManager", "startSmoothScroll position is " + smoothScroller.getTargetPosition());

        if (pagerListener != null) {
            if (currentPosition != smoothScroller.getTargetPosition()) {
                pagerListener.onPageRelease(true, currentPosition);
            }

            if (smoothScroller.getTargetPosition() == 0 && currentPosition > 1) {
                pendingScrollState = -2;
            } else {
                currentPosition = smoothScroller.getTargetPosition();
                pagerListener.onPageSelected(smoothScroller.getTargetPosition(), false);
            }
        }
        super.startSmoothScroll(smoothScroller);
    }
}
