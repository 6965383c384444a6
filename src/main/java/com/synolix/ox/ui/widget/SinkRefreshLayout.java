/*
 * A pull-to-refresh frame that slides one chosen "sink" view down under the finger while a Lottie
 * indicator follows it by the same amount. onInterceptTouchEvent decides when a gesture becomes a
 * pull: the sink view cannot scroll further up, and the finger has moved downward past the touch
 * slop more than it moved sideways. onTouchEvent then turns the drag distance into an offset and
 * moves both views. On release the layout either animates to refreshOffset and notifies both
 * listeners, or animates back to rest and clears its state. The refreshing flag is shared across
 * all these steps and is set as soon as a pull starts, not only once the refresh begins.
 * setSinkView and setEnableRefresh(true) must be called before any pull is possible.
 */
package com.synolix.ox.ui.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.synolix.ox.utils.Kits;
import com.ox.R;

public class SinkRefreshLayout extends FrameLayout implements NestedScrollingChild2, RefreshLayoutInterface {

    /**
     * Reused output buffers passed to the nested-scroll pre-scroll dispatch so each move event
     * does not allocate new arrays.
     */
    private final int[] consumedOffset = new int[2];
    private final int[] offsetInWindow = new int[2];
    private final int touchSlop;
    private float currentOffset;
    private float density;
    /**
     * Interception needs both this flag and refreshEnabled; refreshEnabled starts false, so
     * pulling is off until setEnableRefresh(true) is called.
     */
    private boolean enableAtAllTime = true;
    private OnRefreshListener extraRefreshListener;
    private OnRefreshListener refreshListener;
    private boolean horizontalScrolling;
    private boolean iconIsWhite;
    private LottieAnimationView lottieView;
    private int maxDragOffset;
    private int minPullOffset;
    private NestedScrollingChildHelper nestedHelper;
    private int pullThreshold;
    private boolean refreshEnabled;
    private int refreshOffset;
    /**
     * True from the moment a downward pull is recognised until resetState runs, so it covers both
     * the drag itself and the running refresh.
     */
    private boolean refreshing;
    /**
     * Set when a single-finger tap cancels an active refresh; it blocks further move interception
     * until the finger lifts.
     */
    private boolean released;
    private View sinkView;
    private float touchDownX;
    private float touchDownY;

    public SinkRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        initAttributes(context, attrs);
    }

    /**
     * Passing -1 asks whether the sink view can still scroll toward its top; while it can, the
     * gesture belongs to the sink view and not to the pull.
     */
    private boolean canChildScrollUp2() {
        if (sinkView == null) {
            return false;
        }
        return sinkView.canScrollVertically(-1);
    }

    /**
     * Created on first use and enabled right away, so every nested-scroll call below works even if
     * none was made before.
     */
    private NestedScrollingChildHelper getNestedScrollingChildHelper() {
        if (nestedHelper == null) {
            nestedHelper = new NestedScrollingChildHelper(this);
            nestedHelper.setNestedScrollingEnabled(true);
        }
        return nestedHelper;
    }

    private void addLottieView(Context context) {
        lottieView = new LottieAnimationView(context);
        lottieView.setAnimation(iconIsWhite ? R.raw.refresh_pull : R.raw.pull_black);
        lottieView.setProgress(0);
        int size = getResources().getDimensionPixelOffset(R.dimen.dp_40);
        LayoutParams layoutParams = new LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The negative top margin places the indicator above the layout's top edge, so translating
        // it by the pull offset brings it into place.
        layoutParams.topMargin = -Kits.Dimens.dpToPx(64.f);
        addView(lottieView, layoutParams);

        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Children added later, such as inflated content, would otherwise be drawn over
                // the indicator, so it is raised after each addition.
                lottieView.bringToFront();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
    }

    private void animateBack() {
        float offset = sinkView.getTranslationY();
        if (offset != 0) {
            // Duration is about 7 ms per dp of travel; for example, a 264 px offset at density 3
            // (88 dp) gives 616 ms.
            long duration = (long) (7 * offset / density);
            ObjectAnimator sinkAnimator = ObjectAnimator.ofFloat(sinkView, "TranslationY", offset, 0);
            sinkAnimator.setInterpolator(new DecelerateInterpolator());
            sinkAnimator.setDuration(duration);

            float lottieOffset = lottieView.getTranslationY();
            ObjectAnimator lottieAnimator = ObjectAnimator.ofFloat(lottieView, "TranslationY", lottieOffset, 0);
            lottieAnimator.setInterpolator(new DecelerateInterpolator());
            lottieAnimator.setDuration(duration);

            AnimatorSet set = new AnimatorSet();
            set.playTogether(sinkAnimator, lottieAnimator);
            set.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Both the end and the cancel paths reset, so an interrupted return still
                    // leaves the views at rest and clears the flags.
                    resetState();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    resetState();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
            set.start();
        } else {
            resetState();
        }
    }

    private void resetState() {
        refreshing = false;
        released = false;
        currentOffset = 0;
        sinkView.setTranslationY(0);
        lottieView.setTranslationY(0);
        lottieView.cancelAnimation();
        // Swaps the looping refreshing animation back to the pull animation at frame 0, ready for
        // the next drag.
        lottieView.setAnimation(iconIsWhite ? R.raw.refresh_pull : R.raw.pull_black);
        lottieView.setProgress(0);
    }

    /**
     * Jumps straight to the refresh position with no animation and starts the looping indicator,
     * without calling either listener.
     */
    private void showRefreshingState() {
        sinkView.setTranslationY(refreshOffset);
        currentOffset = refreshOffset;
        lottieView.setTranslationY(currentOffset);
        lottieView.setAnimation(iconIsWhite ? R.raw.refreshing : R.raw.refreshing_black);
        lottieView.setRepeatCount(ValueAnimator.INFINITE);
        lottieView.playAnimation();
    }

    private void updateOffset(float offset) {
        this.currentOffset = offset;
        sinkView.setTranslationY(currentOffset);
        lottieView.setTranslationY(currentOffset);

        // Maps the offset between minPullOffset and pullThreshold onto Lottie progress 0..1 and
        // clamps it outside that range; for example, with 72 and 396, an offset of 234 gives
        // (234-72)/324 = 0.5.
        float progress = (currentOffset - minPullOffset) / (pullThreshold - minPullOffset);
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }
        lottieView.setProgress(progress);
    }

    private void animateToRefreshPosition() {
        ObjectAnimator lottieAnimator = ObjectAnimator.ofFloat(lottieView, "TranslationY", currentOffset, refreshOffset);
        lottieAnimator.setInterpolator(new DecelerateInterpolator());
        // Only reached when currentOffset >= refreshOffset, so the duration is never negative; it
        // uses the same 7 ms per dp rate as animateBack.
        long duration = (long) ((currentOffset - refreshOffset) * 7 / density);
        lottieAnimator.setDuration(duration);

        ObjectAnimator sinkAnimator = ObjectAnimator.ofFloat(sinkView, "TranslationY", currentOffset, refreshOffset);
        sinkAnimator.setInterpolator(new DecelerateInterpolator());
        sinkAnimator.setDuration(duration);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(sinkAnimator, lottieAnimator);
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {}

            @Override
            public void onAnimationEnd(Animator animation) {
                // After settling, the indicator switches to the looping refreshing animation, and
                // only then are both listeners told to refresh.
                lottieView.setAnimation(iconIsWhite ? R.raw.refreshing : R.raw.refreshing_black);
                lottieView.setRepeatCount(ValueAnimator.INFINITE);
                lottieView.playAnimation();
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                if (extraRefreshListener != null) {
                    extraRefreshListener.onRefresh();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled settle still notifies both listeners, but the looping animation is
                // not started on this path.
                if (refreshListener != null) {
                    refreshListener.onRefresh();
                }
                if (extraRefreshListener != null) {
                    extraRefreshListener.onRefresh();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        set.start();
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SinkRefreshLayout, 0, 0);
        // Defaults to true and picks between the two sets of raw animations used by every
        // setAnimation call in this class.
        iconIsWhite = ta.getBoolean(R.styleable.SinkRefreshLayout_iconIsWhite, true);
        ta.recycle();

        // 下拉动画起始距离
        minPullOffset = getResources().getDimensionPixelOffset(R.dimen.dp_24);
        // 刷新高度
        refreshOffset = getResources().getDimensionPixelOffset(R.dimen.dp_88);
        // 下拉动画完成的距离
        pullThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_132);
        // 最大下拉距离
        maxDragOffset = getResources().getDimensionPixelOffset(R.dimen.dp_176);
        // Kept so animation durations can be expressed per dp of travel instead of per pixel.
        density = getResources().getDisplayMetrics().density;

        addLottieView(context);
    }

    @Override
    public boolean canChildScrollUp() {
        // Reports the refreshing flag rather than the sink view's scroll state, which
        // canChildScrollUp2 handles.
        return refreshing;
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return getNestedScrollingChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return getNestedScrollingChildHelper().dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public OnRefreshListener getExtraRefreshListener() {
        return extraRefreshListener;
    }

    @Override
    public boolean hasNestedScrollingParent(int type){
        return getNestedScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getNestedScrollingChildHelper().isNestedScrollingEnabled();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With either switch off, touches pass through with default FrameLayout interception.
        if (!refreshEnabled || !enableAtAllTime) {
            return super.onInterceptTouchEvent(ev);
        }
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A single-finger press while refreshing cancels the refresh: it marks the gesture
                // released and animates back to rest.
                if (ev.getPointerCount() == 1 && refreshing) {
                    released = true;
                    animateBack();
                } else {
                    touchDownY = ev.getY();
                    touchDownX = ev.getX();
                    horizontalScrolling = false;
                    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, 0);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Once a gesture is judged horizontal it is never intercepted, even if it later
                // turns vertical.
                if (horizontalScrolling) {
                    return false;
                }

                if (released) {
                    return false;
                }

                // 处理滚动的view
                if (canChildScrollUp2()) {
                    return false;
                }

                // An active pull or refresh keeps every move event routed to onTouchEvent.
                if (refreshing) {
                    return true;
                }

                float curY = ev.getY();
                float deltaX = Math.abs(ev.getX() - touchDownX);
                float deltaY = Math.abs(curY - touchDownY);

                if (deltaX > touchSlop && deltaX > deltaY) {
                    horizontalScrolling = true;
                    return false;
                } else if (sinkView != null && deltaY > touchSlop && deltaY > deltaX && curY > touchDownY) {
                    refreshing = true;
                    return true;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // released is cleared only when the last finger lifts, so a multi-touch up does
                // not re-enable interception.
                if (ev.getPointerCount() == 1) {
                    released = false;
                }
                horizontalScrolling = false;
                break;

        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events are handled here only during a pull or refresh and only once a sink view has been
        // set.
        if (!refreshing || sinkView == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        float curY = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, 0);
                break;

            case MotionEvent.ACTION_MOVE:
                // The finger's travel is divided by 2.5 to give resistance, then clamped to [0,
                // maxDragOffset]; for example, a 300 px drag moves the views 120 px.
                float offset = (curY - touchDownY) / 2.5f;
                if (offset < 0) {
                    offset = 0;
                }
                if (offset > maxDragOffset) {
                    offset = maxDragOffset;
                }

                // dy is negative for a downward drag and is offered to any nested-scrolling parent
                // before the local offset is applied.
                int dy = (int) (touchDownY - curY);
                dispatchNestedPreScroll(0, dy, offsetInWindow, consumedOffset, 0);

                updateOffset(offset);
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopNestedScroll(0);
                if (event.getPointerCount() == 1) {
                    released = false;
                }
                // Releasing at or past refreshOffset commits to a refresh; anything shorter
                // springs back.
                if (currentOffset >= refreshOffset) {
                    animateToRefreshPosition();
                } else {
                    animateBack();
                }
                break;

        }
        // While refreshing, every event is consumed so the views beneath never see the rest of the
        // gesture.
        return refreshing ? true : super.onTouchEvent(event);
    }

    public void setEnableAtAllTime(boolean enabled) {
        this.enableAtAllTime = enabled;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        this.refreshEnabled = enable;
    }

    public void setExtraRefreshListener(OnRefreshListener extraRefreshListener) {
        this.extraRefreshListener = extraRefreshListener;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getNestedScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * Overrides the indicator's initial negative top margin; it does nothing if the indicator has
     * no layout params.
     */
    public void setProgressOffset(int offset){
        if (lottieView != null) {
            if (lottieView.getLayoutParams() != null) {
                LayoutParams layoutParams = (LayoutParams) lottieView.getLayoutParams();
                layoutParams.topMargin = offset;
                lottieView.setLayoutParams(layoutParams);
            }
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Setting true shows the refresh state immediately without notifying listeners; setting
        // false animates back and then clears all pull state.
        this.refreshing = refreshing;
        if (!refreshing) {
            animateBack();
        } else {
            showRefreshingState();
        }
    }

    @Override
    public void setSinkView(View view) {
        sinkView = view;
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return getNestedScrollingChildHelper().startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type){
        getNestedScrollingChildHelper().stopNestedScroll(type);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
