/*
 * Shows a fragment as an in-window dialog. It adds itself to the activity's content view and fills
 * that space with a full-size mask under a content view that slides in from the top, bottom or
 * right, or fades in at the center. A show call records the direction and attaches, and the add
 * runs on a later main-loop turn. dismiss plays the exit animation and mask fade, then posts the
 * removal. The removal resets the flags and re-attaches if a show arrived during the dismiss.
 * Subclasses supply the layout through getLayoutRes and fill it in setupContent and onViewReady.
 */
package com.synolix.ox.ui;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.Kits;
import com.ox.R;

public class FragmentDialog<P extends IPresent> extends OXBaseFragment<P> {
    /**
     * Shared by all instances; posting here moves adds and removals to a later main-loop turn,
     * after the current callback returns.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected FragmentActivity activity;
    protected View contentView2;
    protected FrameLayout container;
    private DismissCallback dismissCallback;
    private Unbinder unbinder2;
    private View maskView;
    private int layoutRes;
    // 1: top, 2: bottom, 3: right, 4: center
    private int direction = 2;
    /**
     * Integer.MIN_VALUE means no gravity was set, so onCreateView derives one from direction. Once
     * derived, the gravity is stored, so a later show of the same instance in another direction
     * keeps it.
     */
    private int gravity = Integer.MIN_VALUE;
    private boolean bound;
    /**
     * Together with attached and pendingShow, this orders show and dismiss: a show made during a
     * dismiss is deferred until the removal finishes.
     */
    private boolean dismissing = false;
    private boolean attached = false;
    private boolean pendingShow = false;
    private boolean touchDismissible = true;
    private boolean maskEnabled = true;
    private ACallback showCallback;
    private GestureDetector gestureDetector;

    /**
     * Directions other than 1 to 3 use the fade-out animation; if no activity was stored, the
     * fragment's own activity is used.
     */
    private Animation getExitAnimation() {
        FragmentActivity act = activity == null ? getActivity() : activity;
        return AnimationUtils.loadAnimation(
            act,
            direction == 1 ? R.anim.ox_out_top :
                (direction == 2 ? R.anim.ox_out_bottom :
                    (direction == 3 ? R.anim.ox_out_right : R.anim.ox_alpha_out)));
    }

    /**
     * Flags are reset even when the activity is finishing and nothing is removed. Example:
     * showFromBottom during a dismiss finds dismissing and attached both true in addFragment and
     * sets pendingShow; this method then calls attach again once the old view is gone.
     */
    private void removeFragment() {
        if (activity != null) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                // commitNowAllowingStateLoss removes the fragment synchronously, so its view is
                // gone before the flags are cleared.
                activity.getSupportFragmentManager().beginTransaction().remove(this)
                    .commitNowAllowingStateLoss();
            }
        }
        dismissing = false;
        attached = false;
        if (pendingShow) {
            pendingShow = false;
            attach(activity);
        }
    }

    /**
     * attached is set at once, but the add is posted so it runs on a later main-loop turn. A show
     * while already attached and not dismissing is ignored.
     */
    private void attach(FragmentActivity activity) {
        if (attached && !dismissing) {
            return;
        }
        this.activity = activity;
        attached = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                addFragment();
            }
        });
    }

    private void addFragment() {
        if (activity != null) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                if (dismissing && attached) {
                    pendingShow = true;
                } else {
                    // Each add gets a fresh tag, and the fragment goes into the activity's root
                    // content container, so it overlays the whole content.
                    String tag = "" + System.currentTimeMillis();
                    FragmentTransaction transaction = activity.getSupportFragmentManager()
                        .beginTransaction();
                    transaction.add(android.R.id.content, FragmentDialog.this,
                        tag);
                    transaction.commitAllowingStateLoss();
                }
            }
        }
    }

    protected View getContentView() {
        return contentView2;
    }

    protected Animation getEnterAnimation() {
        FragmentActivity act = activity == null ? getActivity() : activity;
        return AnimationUtils.loadAnimation(
            act,
            direction == 1 ? R.anim.ox_in_top :
                (direction == 2 ? R.anim.ox_in_bottom :
                    (direction == 3 ? R.anim.ox_in_right : R.anim.ox_alpha_in)));
    }

    protected int getMaskColor() {
        return Color.parseColor("#b3000000");
    }

    /**
     * Final, so subclasses cannot supply a layout this way; the view is built in onCreateView from
     * getLayoutRes instead.
     */
    @Override
    public final int getLayoutId() {
        return 0;
    }

    protected int getLayoutRes() {
        return 0;
    }

    protected boolean isTouchDismissible() {
        return touchDismissible;
    }

    public void setTouchDismissible(boolean touchDismissible) {
        this.touchDismissible = touchDismissible;
    }

    /**
     * Posted rather than run directly, so the removal happens after the calling animation callback
     * or method returns.
     */
    protected void scheduleRemove() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                removeFragment();
            }
        });
    }

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void showFromBottom(FragmentActivity activity) {
        direction = 2;
        attach(activity);
    }

    public void showFromRight(FragmentActivity activity) {
        direction = 3;
        attach(activity);
    }

    public void showFromTop(FragmentActivity activity) {
        direction = 1;
        attach(activity);
    }

    public void showInCenter(FragmentActivity activity) {
        direction = 4;
        attach(activity);
    }

    /**
     * Does nothing before the first show, on a finishing activity, or while a dismiss is already
     * running. Removal is posted when the exit animation ends, or at once when there is no content
     * view to animate. The mask fades from 1 to 0 over the same duration, so both finish together.
     */
    public void dismiss() {
        if (activity != null) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
            if (dismissing) {
                return;
            }
            dismissing = true;
            onBeforeDismiss();
            Animation anim = getExitAnimation();
            if (anim != null) {
                anim.setAnimationListener(new SimpleAnimationListener() {
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        scheduleRemove();
                    }
                });
            } else {
                scheduleRemove();
            }

            if (contentView2 != null)
                contentView2.startAnimation(anim);
            else
                scheduleRemove();

            if (shouldShowMask()) {
                ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 1, 0);
                maskAnimator.setDuration(anim.getDuration());
                maskAnimator.start();
            }
        }
    }

    /**
     * The mask is clickable by default, so touches on it are consumed and do not reach the views
     * beneath the dialog.
     */
    protected boolean isOverlayClickable() {
        return true;
    }

    @Override
    public final void initView(View view) {
        PresentHelper.onPresentViewCreated(this, view);
    }

    @Override
    @Nullable
    public final View onCreateView(
        @NonNull final LayoutInflater inflater,
        @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if (getActivity() == null) {
            return null;
        }

        this.container = new FrameLayout(getActivity());
        // A single tap on the mask dismisses the dialog when it is touch-dismissible; the tap is
        // consumed either way.
        gestureDetector = new GestureDetector(activity, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (isTouchDismissible()) {
                    dismiss();
                }
                return true;
            }
        });
        maskView = new View(getActivity());
        maskView.setClickable(isOverlayClickable());
        // With the mask off it is still added, transparent, and it still catches taps.
        maskView.setBackgroundColor(shouldShowMask() ? getMaskColor() : 0);
        maskView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector != null && gestureDetector.onTouchEvent(event);
            }
        });
        this.container.addView(maskView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Subclasses must return a non-zero layout from getLayoutRes, because the code below uses
        // contentView2 without a null check.
        if (getLayoutRes() != 0) {
            layoutRes = getLayoutRes();
        }

        if (layoutRes != 0) {
            // Inflating against the container without attaching keeps the layout's own width and
            // height in its LayoutParams, which are read below.
            contentView2 = LayoutInflater.from(getContext()).inflate(layoutRes, this.container, false);
        }
        unbinder2 = ButterKnife.bind(this, contentView2);
        bound = true;
        // Clickable content consumes its own taps, so they do not fall through to the mask and
        // dismiss the dialog.
        contentView2.setClickable(true);
        ViewCompat.setElevation(contentView2, Kits.Dimens.dpToPx(16.0F));

        // 默认的gravity
        if (gravity == Integer.MIN_VALUE)
            if (direction == 1)
                gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            else if (direction == 2)
                gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            else if (direction == 3)
                gravity = Gravity.RIGHT;
            else if (direction == 4)
                gravity = Gravity.CENTER;

        // Example: a layout with match_parent width and wrap_content height keeps both; with no
        // params, both fall back to WRAP_CONTENT.
        int width, height;
        if (contentView2.getLayoutParams() != null) {
            width = contentView2.getLayoutParams().width;
            height = contentView2.getLayoutParams().height;
        } else {
            width = ViewGroup.LayoutParams.WRAP_CONTENT;
            height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.gravity = gravity;
        this.container.addView(contentView2, params);
        return this.container;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife binding made in onCreateView.
        if (unbinder2 != null) {
            unbinder2.unbind();
            bound = false;
        }
    }

    protected void onBeforeViewDestroy() {

    }

    /**
     * Final, so the hook and the dismiss callback always run; the callback fires on any view
     * teardown, including removal after dismiss and destruction of the activity.
     */
    @Override
    public final void onDestroyView() {
        onBeforeViewDestroy();
        if (dismissCallback != null) {
            dismissCallback.onDismiss();
        }

        super.onDestroyView();
    }

    protected void setupContent(View view) {

    }

    /**
     * Off by default; subclasses return true to tint the mask with getMaskColor and fade it in and
     * out with the dialog.
     */
    protected boolean shouldShowMask() {
        return false;
    }

    public boolean isMaskEnabled() {
        return maskEnabled;
    }

    public boolean isAttached() {
        return attached;
    }

    protected void onBeforeDismiss() {
    }

    /**
     * 在{@link #onCreateView(LayoutInflater, ViewGroup, Bundle)} 中已经进行初始化操作
     * <p>
     * 这里可以执行操作了, 可以进行各种内容改变操作,比如: 设置网络拉取数据，显示吐司等等
     */
    protected void onViewReady() {

    }

    /**
     * Final; the order is setupContent, then the enter animation with a mask fade from 0 to 1,
     * then onViewReady, then the show callback.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupContent(contentView2);
        Animation anim = getEnterAnimation();
        if (anim != null) {
            anim.setInterpolator(new FastOutSlowInInterpolator());
            contentView2.startAnimation(anim);
            if (shouldShowMask()) {
                ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(maskView, "alpha", 0, 1);
                maskAnimator.setInterpolator(new LinearInterpolator());
                maskAnimator.setDuration(anim.getDuration());
                maskAnimator.start();
            }
        }

        onViewReady();
        if (showCallback != null) {
            showCallback.call();
        }
    }

    /**
     * Skips the exit animation and the mask fade, but the removal is still posted.
     */
    public void dismissImmediately() {
        if (activity == null) return;
        if (dismissing) return;
        dismissing = true;
        onBeforeDismiss();
        scheduleRemove();
    }

    public interface DismissCallback {
        void onDismiss();
    }
}
