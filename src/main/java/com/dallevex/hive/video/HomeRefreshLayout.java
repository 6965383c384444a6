/*
 * Pull-to-refresh container that shows a Lottie header and can also slide and fade a separate tab
 * view as the user drags down. onInterceptTouchEvent watches each gesture from its down point and
 * claims it only when the move is mostly downward, past the touch slop, and the sink view is
 * already at its top; onTouchEvent then turns finger travel into a damped pull distance through
 * moveHeader. On release the pull either runs animateRefreshing, which settles the header, loops
 * the refreshing animation and notifies the main and extra listeners when set, or runs
 * animateBack, which collapses everything and ends in resetHeader. The refreshing flag is shared
 * by both paths: it is set as soon as a pull is claimed and stays set through the refresh until
 * resetHeader clears it. Nested-scroll calls are forwarded through a lazily created
 * NestedScrollingChildHelper.
 */
package com.dallevex.hive.video;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.synolix.ox.ui.widget.RefreshLayoutInterface;
import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;

public class HomeRefreshLayout extends FrameLayout implements NestedScrollingChild, RefreshLayoutInterface {

    /**
     * Created on first use by getNestedScrollingChildHelper with nested scrolling enabled; every
     * NestedScrollingChild method goes through that getter.
     */
    private NestedScrollingChildHelper nestedScrollingHelper;
    private SinkRefreshLayout.OnRefreshListener onRefreshListener;
    /**
     * Second listener, called right after onRefreshListener when animateRefreshing's settle
     * animation ends or is cancelled.
     */
    private SinkRefreshLayout.OnRefreshListener extraRefreshListener;
    private View headerView;
    /**
     * Content view checked by canSinkViewScrollUp; while it can still scroll up, pulls are not
     * intercepted, and while it is null onTouchEvent never drives the header.
     */
    private View sinkView;
    private TextView hintView;
    private LottieAnimationView animView;
    /**
     * Optional view that slides down with the pull and fades out over the first pullStartOffset
     * pixels; its search child is hidden during the refresh animation.
     */
    private View tabView;
    private View searchLayout;
    /**
     * Touch position at ACTION_DOWN; onInterceptTouchEvent measures slop against it and
     * onTouchEvent measures pull travel from it.
     */
    private float downY;
    private float downX;
    /**
     * Current header displacement below rest in pixels: set by moveHeader, forced to refreshOffset
     * by showRefreshingState, zeroed by resetHeader or after the refresh settle animation;
     * animateBack derives its duration from it and skips animating when it is 0.
     */
    private float pullDistance;
    private float displayDensity;
    /**
     * Pull distance at which the header starts fading in and the tab view is fully faded out.
     */
    private int pullStartOffset;
    /**
     * Cap on the damped pull distance; it reads the same dimension as refreshOffset, so a pull
     * must reach the cap to trigger a refresh.
     */
    private int maxPullOffset;
    private int refreshOffset;
    /**
     * Set when a downward pull is claimed and kept through the refresh until resetHeader clears
     * it; while true, moves are intercepted and onTouchEvent consumes events.
     */
    private boolean refreshing;
    private final int touchSlop;
    private boolean lightStyle;
    /**
     * Header translation at rest: status bar height plus the layout attribute offset, so the
     * header sits below the status bar.
     */
    private int headerRestOffset;
    /**
     * Set when a touch lands during a refresh and animateBack starts; blocks interception for the
     * rest of that gesture until a single-pointer up or cancel, or resetHeader.
     */
    private boolean resetting;
    /**
     * Reused on every move by dispatchNestedPreScroll so no array is allocated per event.
     */
    private final int[] consumedOffset = new int[2];
    private final int[] parentOffset = new int[2];

    /**
     * Set once a gesture moves farther sideways than vertically past the slop; the rest of that
     * gesture is left to children.
     */
    private boolean horizontalDrag;
    /**
     * Off by default, so nothing is intercepted until setEnableRefresh(true) is called.
     */
    private boolean enableRefresh;
    private int statusBarHeight;
    private boolean enableAtAllTime = true;

    /**
     * Status bar height must be read before initAttributes, which adds it into headerRestOffset.
     */
    public HomeRefreshLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        statusBarHeight = ImmersiveUtil.getStatusBarHeight(context);
        initAttributes(context, attrs);
    }

    /**
     * Without a sink view this reports false, so content scroll never blocks interception.
     */
    private boolean canSinkViewScrollUp() {
        if (sinkView == null) {
            return false;
        }
        return sinkView.canScrollVertically(-1);
    }

    private NestedScrollingChildHelper getNestedScrollingChildHelper() {
        if (nestedScrollingHelper == null) {
            nestedScrollingHelper = new NestedScrollingChildHelper(this);
            nestedScrollingHelper.setNestedScrollingEnabled(true);
        }
        return nestedScrollingHelper;
    }

    private void initHeaderView(Context context) {
        // Inflated without a parent and added below with a 44 dp height; it starts transparent and
        // only becomes visible through moveHeader or showRefreshingState.
        headerView = LayoutInflater.from(context).inflate(R.layout.home_pull_anim_layout, null, false);
        headerView.setAlpha(0.0F);
        hintView = headerView.findViewById(R.id.hint_tv);
        animView = headerView.findViewById(R.id.anim_view);
        // The attribute default makes lightStyle true; the same asset choice is repeated in
        // resetHeader so a reset restores the matching pull animation.
        animView.setAnimation(lightStyle ? R.raw.refresh_pull : R.raw.pull_black);
        animView.setProgress(0.0f);
        addView(headerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Kits.Dimens.dpToPx(44.0F)));

        // keep the pull header above any child added later
        setOnHierarchyChangeListener(new OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                headerView.bringToFront();
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {

            }
        });
    }

    /**
     * Collapses the header to headerRestOffset and fades it out while the tab view returns to full
     * opacity and zero offset; resetHeader runs when the header animation ends or is cancelled, or
     * at once when there is no pull distance.
     */
    private void animateBack() {
        if (pullDistance != 0) {
            // About 7 ms per dp of pull: 96 px at density 3 is 32 dp, giving 224 ms.
            long animTime = (long)(pullDistance * 7 / displayDensity);

            float translationY = headerView.getTranslationY();
            ObjectAnimator animator = ObjectAnimator.ofFloat(headerView, "TranslationY", translationY, headerRestOffset);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(animTime);
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    resetHeader();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    resetHeader();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });

            // The fade and tab animations share the translation's duration so they finish
            // together.
            ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(headerView, "Alpha", headerView.getAlpha(), 0.0f);
            alphaAnimator.setInterpolator(new DecelerateInterpolator());
            alphaAnimator.setDuration(animTime);
            if (tabView != null) {
                ObjectAnimator tabAlphaAnimator = ObjectAnimator.ofFloat(tabView, "Alpha", tabView.getAlpha(), 1.0f);
                tabAlphaAnimator.setInterpolator(new DecelerateInterpolator());
                tabAlphaAnimator.setDuration(animTime);
                tabAlphaAnimator.start();

                ObjectAnimator tabTranslateAnimator = ObjectAnimator.ofFloat(tabView, "TranslationY", tabView.getTranslationY(), 0.0f);
                tabTranslateAnimator.setInterpolator(new DecelerateInterpolator());
                tabTranslateAnimator.setDuration(animTime);
                tabTranslateAnimator.start();
            }
            animator.start();
            alphaAnimator.start();
        } else {
            resetHeader();
        }
    }

    /**
     * Header position follows the distance one to one, header alpha and Lottie progress ramp
     * linearly from pullStartOffset to refreshOffset, and the tab slides by the same distance
     * while fading.
     */
    private void moveHeader(float distance) {
        pullDistance = distance;
        headerView.setTranslationY(headerRestOffset + distance);
        // With pullStartOffset 36 and refreshOffset 96, a distance of 66 gives (66-36)/60 = 0.5;
        // below 36 it clamps to 0 and beyond 96 to 1.
        float alpha = (distance - pullStartOffset) / (refreshOffset - pullStartOffset);
        if (alpha < 0) {
            alpha = 0.0f;
        }
        if (alpha > 1) {
            alpha = 1.0f;
        }
        headerView.setAlpha(alpha);
        animView.setProgress(alpha);
        if (tabView != null) {
            tabView.setTranslationY(distance);
            // Tab alpha is 1 - distance/pullStartOffset, reaching 0 once the pull passes
            // pullStartOffset; 18 of 36 gives 0.5.
            float v = distance / pullStartOffset;
            if (v > 1) v = 1.0f;
            tabView.setAlpha(1 - v);
        }
    }

    /**
     * Starts the looping refreshing animation, moves the header from its pulled position back to
     * rest while the hint fades, and fires the listeners when that move stops; header alpha is
     * left at 1 so the spinner stays visible at rest until resetHeader.
     */
    private void animateRefreshing() {
        animView.setAnimation(lightStyle ? R.raw.refreshing : R.raw.refreshing_black);
        animView.setRepeatCount(LottieDrawable.INFINITE);
        animView.playAnimation();
        float offset = pullDistance + headerRestOffset;
        ObjectAnimator animator = ObjectAnimator.ofFloat(headerView, "TranslationY", offset, headerRestOffset);
        animator.setInterpolator(new DecelerateInterpolator());
        // Same 7 ms per dp rule as animateBack, based on the pulled distance.
        long duration = (long)((offset - this.headerRestOffset) * 7 / displayDensity);
        animator.setDuration(duration);

        ObjectAnimator hintAlphaAnimator = ObjectAnimator.ofFloat(hintView, "Alpha", 1.0f, 0.0f);
        hintAlphaAnimator.setInterpolator(new DecelerateInterpolator());
        hintAlphaAnimator.setDuration(duration);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Zeroed so a later animateBack finds no distance and calls resetHeader at once
                // instead of animating.
                pullDistance = 0;
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
                if (extraRefreshListener != null) {
                    extraRefreshListener.onRefresh();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Cancel is handled like end so the listeners still fire if the settle animation
                // is interrupted.
                pullDistance = 0;
                if (onRefreshListener != null) {
                    onRefreshListener.onRefresh();
                }
                if (extraRefreshListener != null) {
                    extraRefreshListener.onRefresh();
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        if (tabView != null) {
            ObjectAnimator tabAlphaAnimator = ObjectAnimator.ofFloat(tabView, "Alpha", 0.0f, 1.0f);
            tabAlphaAnimator.setInterpolator(new DecelerateInterpolator());
            tabAlphaAnimator.setDuration(duration);
            tabAlphaAnimator.start();

            ObjectAnimator tabTranslateAnimator = ObjectAnimator.ofFloat(tabView, "TranslationY", tabView.getTranslationY(), 0.0f);
            tabTranslateAnimator.setInterpolator(new DecelerateInterpolator());
            tabTranslateAnimator.setDuration(duration);
            tabTranslateAnimator.start();
        }
        if (searchLayout != null) {
            // Stays hidden for the whole refresh and is shown again by resetHeader.
            searchLayout.setVisibility(GONE);
        }
        animator.start();
        hintAlphaAnimator.start();
    }

    private void initAttributes(Context context, AttributeSet attr){
        // Attributes are read by raw index: index 1 is the rest offset dimension and index 0 the
        // light style flag.
        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.SinkRefreshLayout, 0, 0);
        headerRestOffset = typedArray.getDimensionPixelOffset(1, 0);
        headerRestOffset = statusBarHeight + headerRestOffset;
        lightStyle = typedArray.getBoolean(0, true);
        typedArray.recycle();
        pullStartOffset = getResources().getDimensionPixelOffset(R.dimen.dp_12);
        refreshOffset = getResources().getDimensionPixelOffset(R.dimen.dp_32);
        maxPullOffset = getResources().getDimensionPixelOffset(R.dimen.dp_32);
        // Used to convert pixel distances into dp for animation durations.
        displayDensity = getResources().getDisplayMetrics().density;
        initHeaderView(context);
    }

    /**
     * Returns all pull and refresh state to idle: flags cleared, header hidden at rest, hint
     * restored, search layout shown and the Lottie view back on the first frame of the pull
     * animation.
     */
    private void resetHeader() {
        refreshing = false;
        resetting = false;
        pullDistance = 0.0f;
        headerView.setTranslationY(headerRestOffset);
        headerView.setAlpha(0.0f);
        hintView.setAlpha(1.0f);
        if (searchLayout != null) {
            searchLayout.setVisibility(VISIBLE);
        }
        animView.cancelAnimation();
        animView.setVisibility(VISIBLE);
        animView.setAnimation(lightStyle ? R.raw.refresh_pull : R.raw.pull_black);
        animView.setProgress(0.0f);
    }

    /**
     * Shows the header with the looping animation at its current position without any pull;
     * pullDistance is set to refreshOffset so a later animateBack has a distance to animate rather
     * than resetting instantly.
     */
    private void showRefreshingState() {
        pullDistance = refreshOffset;
        headerView.setAlpha(1.0f);
        animView.setAnimation(lightStyle ? R.raw.refreshing : R.raw.refreshing_black);
        animView.setRepeatCount(LottieDrawable.INFINITE);
        animView.playAnimation();
    }

    @Override
    public boolean canChildScrollUp() {
        // True during a claimed pull as well as during a refresh.
        return refreshing;
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getNestedScrollingChildHelper()
                .dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getNestedScrollingChildHelper()
                .dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getNestedScrollingChildHelper()
                .dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return getNestedScrollingChildHelper()
                .dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public SinkRefreshLayout.OnRefreshListener getExtraRefreshListener() {
        return extraRefreshListener;
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getNestedScrollingChildHelper().hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getNestedScrollingChildHelper().isNestedScrollingEnabled();
    }

    /**
     * Claims only downward vertical drags that start while the sink view is at its top; with
     * either enable flag off it defers entirely to FrameLayout.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableRefresh||!enableAtAllTime) {
            return super.onInterceptTouchEvent(event);
        }
        boolean canCancel;
        // Pointer down and up events do not match these cases and fall to the default branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                canCancel = true;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                canCancel = true;
                break;
            case MotionEvent.ACTION_MOVE:
                canCancel = false;
                break;
            default:
                return super.onInterceptTouchEvent(event);
        }

        if (!canCancel) {
            // Once a gesture is marked horizontal, a reset is in progress, or content can still
            // scroll up, moves are left to children.
            if (horizontalDrag || resetting || canSinkViewScrollUp()) {
                return false;
            }
            if (refreshing) {
                // While a pull or refresh is active every move is claimed so onTouchEvent keeps
                // tracking it.
                return true;
            }
            float y = event.getY();
            float diffX = Math.abs(event.getX() - downX);
            float diffY = Math.abs(y - downY);
            // 横向滑动
            if (diffX > touchSlop && diffX > diffY) {
                horizontalDrag = true;
                return false;
            }

            // 向下滑动
            if (diffY > touchSlop && diffY > diffX && y > downY) {
                // Reached when the move passes the slop, is mostly vertical and goes down, e.g.
                // slop 24 with 5 px sideways and 30 px down; a 30 px upward move fails the y >
                // downY test.
                refreshing = true;
                return true;
            }
            return super.onInterceptTouchEvent(event);
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new single-finger touch during a refresh collapses the header instead of starting
            // a pull, and resetting blocks the rest of that gesture.
            if (event.getPointerCount() == 1 && refreshing) {
                downY = event.getY();
                downX = event.getX();
                animateBack();
                resetting = true;
            } else {
                downY = event.getY();
                downX = event.getX();
                horizontalDrag = false;
                resetting = false;
                // Starts a vertical nested scroll so the later dispatchNestedPreScroll calls can
                // reach a parent.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Only a single-pointer release clears resetting; horizontalDrag is cleared on any
            // release.
            if (event.getPointerCount() == 1) {
                resetting = false;
            }
            horizontalDrag = false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Drives the pull only after interception has set refreshing and a sink view is present;
        // otherwise it behaves as FrameLayout.
        if (!refreshing || sinkView == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_MOVE:
                // Finger travel is damped by 2.5 and clamped to 0..maxPullOffset: 150 px below
                // downY gives 60 px, and moving back above downY gives 0.
                float offset = (y - downY) / 2.5f;
                if (offset < 0) {
                    offset = 0;
                }
                if (offset > maxPullOffset) {
                    offset = maxPullOffset;
                }
                // The signed travel downY - y is offered to a nested scrolling parent before the
                // header moves.
                dispatchNestedPreScroll(0, (int)(downY - y), parentOffset, consumedOffset);
                moveHeader(offset);
                return refreshing ? true : super.onTouchEvent(event);

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopNestedScroll();
                if (event.getPointerCount() == 1) {
                    resetting = false;
                }
                // Because maxPullOffset equals refreshOffset, only a pull held at the cap starts a
                // refresh; any shorter pull springs back.
                if (pullDistance >= refreshOffset) {
                    animateRefreshing();
                } else {
                    animateBack();
                }
                break;

        }
        return refreshing ? true : super.onTouchEvent(event);
    }

    public void setEnableAtAllTime(boolean value){
        enableAtAllTime = value;
    }
    @Override
    public void setEnableRefresh(boolean value){
        enableRefresh = value;
    }

    public void setExtraRefreshListener(SinkRefreshLayout.OnRefreshListener listener) {
        extraRefreshListener = listener;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getNestedScrollingChildHelper().setNestedScrollingEnabled(enabled);
    }

    @Override
    public void setOnRefreshListener(SinkRefreshLayout.OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setProgressOffset(int offset) {
        // Moves the Lottie view through its top margin; its layout params must be
        // FrameLayout.LayoutParams or the cast throws.
        if (animView != null && animView.getLayoutParams() != null) {
            LayoutParams layoutParams = (LayoutParams)animView.getLayoutParams();
            layoutParams.topMargin = offset;
            animView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (!refreshing) {
            animateBack();
        } else {
            showRefreshingState();
        }
    }

    @Override
    public void setSinkView(View sinkView) {
        this.sinkView = sinkView;
    }

    public void setTabView(View view) {
        // Also looks up the search layout inside the tab so the refresh animations can hide and
        // show it.
        tabView = view;
        if (tabView != null) {
            searchLayout = tabView.findViewById(R.id.layout_search);
        }
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getNestedScrollingChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getNestedScrollingChildHelper().stopNestedScroll();
    }

}
