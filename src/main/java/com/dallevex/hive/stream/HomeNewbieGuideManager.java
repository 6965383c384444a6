/*
 * Decides when to show a swipe hint on the home video feed and builds the animations for it.
 * Callers pass in events through onPanelShow, onVideoStartPlay (also reached by the listeners from
 * createStateChangeListener and createPlayProgressListener) and onPageSelected. Each start or
 * panel event calls scheduleGuide, which posts a five-second check on the main thread if
 * isReadyToShow passes. The flags panelShown, videoStarted, slideGuideDone and guideScheduled are
 * shared by these paths, and a flag stored through Kits.SP blocks the hint once it is marked shown
 * or the user has paged past the first item. The slide animator lifts the controller and hint
 * views and then plays the Lottie hint; the close animator brings the views back and clears
 * guideScheduled.
 */
package com.dallevex.hive.stream;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.synolix.ox.utils.Kits;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hyvideo.live.OnStateChangeListener;
import com.dallevex.hyvideo.video.HYVideoView;
import com.dallevex.hyvideo.video.OnPlayProgressAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页滑动提示
 */
public class HomeNewbieGuideManager {

    private static final String TAG = "HomeNewbieGuideManager";
    /**
     * Key of the stored flag; once it is true, isReadyToShow returns false on every call.
     */
    private static final String GUIDE_STATUS_SP_KEY = "newbieGuideShow";
    /**
     * Set by onPanelShow; while it is true the hint is held back.
     */
    private boolean panelShown = false;
    /**
     * Stops a second delayed check from being posted. It is cleared when the delayed check fails,
     * when showGuideHint is refused, and when the close animation ends or is cancelled.
     */
    private boolean guideScheduled = false;
    /**
     * Becomes true on the first play start or play end and is never reset here.
     */
    private boolean videoStarted = false;
    /**
     * Set once the user pages beyond position 0, and never reset here.
     */
    private boolean slideGuideDone = false;
    /**
     * Bound to the main looper, so the delayed check in scheduleGuide runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private GuideCallback guideCallback;

    /**
     * Builds but does not start a 300 ms set that moves both views up by 60 dp together, so the
     * caller must start it. After a normal end it plays the Lottie hint. If the slide is cancelled
     * it starts the close animator instead. Returns null if any view is null.
     */
    private AnimatorSet buildSlideAnimator(final View videoControllerLayout, final View guideTextLayout, LottieAnimationView lottieAnimationView) {
        if (guideTextLayout == null || lottieAnimationView == null || videoControllerLayout == null) {
            return null;
        }
        final AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.setDuration(300);
        //组件上移
        float offset = -Kits.Dimens.dpToPx(60.0F);
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(videoControllerLayout, "translationY", 0, offset);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(guideTextLayout, "translationY", 0, offset);
        List<Animator> processSet = new ArrayList<>();
        processSet.add(translationY1);
        processSet.add(translationY2);
        animatorSet.playTogether(processSet);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            // Needed because AnimatorSet still calls onAnimationEnd after a cancel; this keeps a
            // cancelled slide from starting the Lottie hint.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // Reset on every start, so a set restarted after a cancel can reach the Lottie
                // step again.
                cancelled = false;
                Log.d(TAG, "onAnimationStart 提示动画开始");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d(TAG, "onAnimationEnd 提示动画结束");
                if (cancelled) {
                    return;
                }
                // From here the Lottie listener below takes over and starts the close animator
                // when the hint finishes.
                lottieAnimationView.playAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.d(TAG, "onAnimationCancel 提示动画取消");
                cancelled = true;
                // The close animator runs from the full -60 dp offset back to 0, so the views end
                // at rest whatever point the slide had reached.
                final AnimatorSet animatorClose = buildCloseAnimator(videoControllerLayout, guideTextLayout);
                if (animatorClose != null) {
                    animatorClose.start();
                }
            }
        });
        // Attached to the Lottie view itself, so it stays on that view and fires for every later
        // run of its animation, not just this slide.
        lottieAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                Log.d(TAG, "onAnimationCancel lottie 提示动画取消");
                final AnimatorSet animatorClose = buildCloseAnimator(videoControllerLayout, guideTextLayout);
                if (animatorClose != null) {
                    animatorClose.start();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                Log.d(TAG, "onAnimationEnd lottie 提示动画结束");
                // The views are non-null here, so a finished hint always starts the reset, and
                // that reset also clears guideScheduled.
                final AnimatorSet animatorClose = buildCloseAnimator(videoControllerLayout, guideTextLayout);
                if (animatorClose != null) {
                    animatorClose.start();
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.d(TAG, "onAnimationStart lottie 提示动画开始");
                // The exposure is reported when the Lottie hint starts, not when the slide begins.
                ReportUtil.report("show/slide_guide", "曝光上下滑动引导", "首页", "推荐/滑动引导");
            }
        });
        return animatorSet;
    }

    /**
     * Runs from the delayed check after isReadyToShow has passed a second time. If the callback
     * allows it, the stored flag is set, so later isReadyToShow calls fail and guideScheduled
     * stays true. Otherwise guideScheduled is cleared so a later event can schedule again. A null
     * callback counts as not allowed.
     */
    private void showGuideHint() {
        Log.d(TAG, "onGuideHint");
        if (guideCallback != null && guideCallback.isGuideAllowed()) {
            Kits.SP.putBoolean(GUIDE_STATUS_SP_KEY, Boolean.TRUE);
        } else {
            guideScheduled = false;
        }
    }

    /**
     * Mirror of the slide: a 300 ms set moving both views from -60 dp back to 0. It is public so
     * callers can reset the views, and returns null if either view is null.
     */
    public AnimatorSet buildCloseAnimator(final View videoControllerLayout, final View guideTextLayout) {
        if (guideTextLayout == null || videoControllerLayout == null) {
            return null;
        }
        final AnimatorSet animatorSet = new AnimatorSet();//组合动画
        animatorSet.setDuration(300);
        //组件复位
        float offset = -Kits.Dimens.dpToPx(60.0F);
        ObjectAnimator translationY1 = ObjectAnimator.ofFloat(videoControllerLayout, "translationY", offset, 0);
        ObjectAnimator translationY2 = ObjectAnimator.ofFloat(guideTextLayout, "translationY", offset, 0);
        List<Animator> processSet = new ArrayList<>();
        processSet.add(translationY1);
        processSet.add(translationY2);
        animatorSet.playTogether(processSet);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                Log.d(TAG, "onAnimationStart 关闭 提示动画开始");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                guideScheduled = false;//允许再次开启
                Log.d(TAG, "onAnimationEnd 关闭 提示动画结束");
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                guideScheduled = false;//允许再次开启
                Log.d(TAG, "onAnimationCancel 关闭 提示动画取消");
            }
        });
        return animatorSet;
    }

    /**
     * 创建引导动画的方法
     */
    public AnimatorSet createGuideAnimator(View videoPagerView) {
        if (videoPagerView == null) {
            return null;
        }
        final View guideTextLayout = videoPagerView.findViewById(R.id.layout_hint);
        final LottieAnimationView lottieAnimationView = videoPagerView.findViewById(R.id.hint_anim);
        View videoControllerLayout = videoPagerView.findViewById(R.id.video_controller_layout);
        // Pages without video_controller_layout use content_layout as the view to lift.
        if (videoControllerLayout == null) {
            videoControllerLayout = videoPagerView.findViewById(R.id.content_layout);
        }
        // Any failed lookup or a null page returns null; otherwise the result is the unstarted
        // slide animator.
        if (guideTextLayout == null || lottieAnimationView == null || videoControllerLayout == null) {
            return null;
        }
        return buildSlideAnimator(videoControllerLayout, guideTextLayout, lottieAnimationView);
    }

    /**
     * The returned listener reacts only to play state 3, which the inline comment marks as
     * playback start.
     */
    public OnStateChangeListener createStateChangeListener() {
        return new OnStateChangeListener() {

            @Override
            public void onScreenStateChanged(int screenMode) {

            }

            @Override
            public void onPlayStateChanged(int playState) {
                // 3: 开始播放
                if (playState == 3) {
                    onVideoStartPlay();
                }
            }

            @Override
            public void onVideoInfo(String videoInfo) {

            }
        };
    }

    /**
     * A play end is handled like a start, so finishing a video can also trigger scheduling.
     */
    public OnPlayProgressAdapter createPlayProgressListener() {
        return new OnPlayProgressAdapter() {
            @Override
            public void onPlayEnd(HYVideoView videoView) {
                super.onPlayEnd(videoView);
                onVideoStartPlay();
            }
        };
    }


    /**
     * Checks in order: the stored flag, a page already swiped, the panel shown, and no video
     * started yet; all must pass. Example: video started, panel hidden, still on page 0, flag
     * unset gives true.
     */
    public boolean isReadyToShow() {
        if (Kits.SP.getBoolean(GUIDE_STATUS_SP_KEY, false)) {
            Log.d(TAG, "isReadyToShow newbieGuideShow true");
            return false;
        }
        if (slideGuideDone) {
            Log.d(TAG, "isReadyToShow slideOver true");
            return false;
        }
        if (panelShown) {
            Log.d(TAG, "isReadyToShow show true");
            return false;
        }

        if (!videoStarted) {
            Log.d(TAG, "isReadyToShow played false");
            return false;
        }
        return true;
    }

    public void onPageSelected(int position) {
        Log.d(TAG, "onPageSelected " + position);
        // Only the first move to a position above 0 counts, and it sets the same stored flag the
        // hint uses.
        if (!slideGuideDone && position > 0) {
            slideGuideDone = true;
            Kits.SP.putBoolean(GUIDE_STATUS_SP_KEY, Boolean.TRUE);
        }
    }

    public void onPanelShow(boolean show) {
        Log.d(TAG, "onPanelShow " + show);
        panelShown = show;
        // Hiding the panel also schedules again, so a hint held back by the panel can still run
        // afterwards.
        scheduleGuide();
    }

    public void onVideoStartPlay() {
        Log.d(TAG, "onVideoStartPlay ");
        videoStarted = true;
        scheduleGuide();
    }

    public void setGuideCallback(GuideCallback guideCallback) {
        this.guideCallback = guideCallback;
    }

    /**
     * Keeps at most one check pending. The state is checked now and again after 5000 ms, because
     * the panel may open or the user may swipe during the wait. If the second check fails,
     * guideScheduled is cleared.
     */
    public void scheduleGuide() {
        if (guideScheduled) {
            return;
        }
        if (!isReadyToShow()) {
            return;
        }
        guideScheduled = true;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isReadyToShow()) {
                    showGuideHint();
                } else {
                    guideScheduled = false;
                }
            }
        }, 5000);
    }

    /**
     * Lets the host refuse the hint at the moment it would be shown.
     */
    public interface GuideCallback {
        boolean isGuideAllowed();
    }
}
