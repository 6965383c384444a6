/*
 * Runnable posted on the movie view's handler to drive one shuffle step at a time. Each run builds
 * a single 400 ms AnimatorSet over the avatar row, attaches the shared AvatarAnimatorListener and
 * reposts itself 2.4 s later. The listener later recycles whichever view this run marked as
 * popAvatar.
 */
package com.dallevex.hive.live;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.duowan.huyahive.InitConfig;
import com.google.android.material.imageview.ShapeableImageView;
import com.dallevex.hive.util.AppConfig;

import java.util.ArrayList;
import java.util.Random;

// Fades in the first avatar, slides the others left by one step and fades out the leftmost one.
class PreviewAnimator implements Runnable {
    final HivePreviewLiveMovieView movieView;
    ArrayList<String> audienceAvatars;
    Random random;
    Animator.AnimatorListener listener;
    AnimatorSet animatorSet;

    PreviewAnimator(HivePreviewLiveMovieView movieView) {
        this.movieView = movieView;
        InitConfig initConfig = AppConfig.getInitConfig();
        // The avatar list from the init config is read once here and shared with the listener for
        // picking new indexes.
        audienceAvatars = initConfig.audienceAvatars;
        random = new Random();
        listener = new AvatarAnimatorListener(this);
    }

    @Override
    public void run() {
        Animator animator;
        ArrayList<Animator> animators = new ArrayList<>();
        for (int i = 0; i < movieView.userll.getChildCount(); ++i) {
            ShapeableImageView userView = (ShapeableImageView) movieView.userll.getChildAt(i);
            // Child 0 is the avatar that AvatarAnimatorListener parked on slot 4, and it only
            // fades in.
            if (i == 0) {
                animator = ObjectAnimator.ofFloat(userView, "alpha", 0f, 1f);
                animators.add(animator);
            } else {
                float tx = userView.getTranslationX();
                // An avatar at or left of startX is on slot 0. It fades out while it slides one
                // step off to the left.
                if (tx <= movieView.startX) {
                    //这个头像需要清理
                    movieView.popAvatar = userView;
                    animators.add(ObjectAnimator.ofFloat(userView, "alpha", 1f, 0f));
                }
                // Each non-front child moves one step left, so the avatar on slot 4 moves to slot
                // 3.
                animator = ObjectAnimator.ofFloat(userView, "translationX", tx, tx - movieView.avatarStep);
                animators.add(animator);
            }
        }

        animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.addListener(listener);
        animatorSet.playTogether(animators);
        animatorSet.start();
        // The delay counts from the start of this run, which leaves about two seconds idle between
        // animations.
        movieView.handler.postDelayed(this, 2400L);
    }
}
