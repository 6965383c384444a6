/*
 * Keeps the avatar row turning over after each shuffle. When a PreviewAnimator set ends, this
 * listener takes the avatar that slid off the left edge and makes it the front child. It swaps
 * that avatar's index for a fresh random one, loads the matching image and parks the view at the
 * rightmost slot, where the next run fades it in. It reads and writes the movie view's
 * userIndexes, popAvatar and slot geometry.
 */
package com.dallevex.hive.live;

import android.animation.Animator;

import com.synolix.ox.imageloader.LoaderFactory;
import com.dallevex.hive.R;

class AvatarAnimatorListener implements Animator.AnimatorListener {
    final PreviewAnimator previewAnimator;

    AvatarAnimatorListener(PreviewAnimator previewAnimator) {
        this.previewAnimator = previewAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Re-adding at child index 0 makes this view the one PreviewAnimator.run fades in instead
        // of sliding.
        previewAnimator.movieView.userll.removeView(previewAnimator.movieView.popAvatar);
        previewAnimator.movieView.userll.addView(previewAnimator.movieView.popAvatar, 0);
        // The tag holds the avatar index set by fillAudienceAvatars or by an earlier end callback.
        int removed = (int) previewAnimator.movieView.popAvatar.getTag();
        // Integer.valueOf selects remove(Object), so the value is removed rather than the element
        // at that position.
        previewAnimator.movieView.userIndexes.remove(Integer.valueOf(removed));
        // Adds at most one index that is not already shown, and it may be the one just removed. If
        // the list is already as long as the avatar list, nothing is added and element 0 is
        // reused.
        while (previewAnimator.movieView.userIndexes.size() < previewAnimator.audienceAvatars.size()) {
            int newIndex = previewAnimator.random.nextInt(previewAnimator.audienceAvatars.size());
            if (!previewAnimator.movieView.userIndexes.contains(newIndex)) {
                previewAnimator.movieView.userIndexes.add(0, newIndex);
                break;
            }
        }
        previewAnimator.movieView.popAvatar.setTag(previewAnimator.movieView.userIndexes.get(0));
        LoaderFactory.getLoader().showGif(previewAnimator.movieView.popAvatar,
                previewAnimator.audienceAvatars.get(previewAnimator.movieView.userIndexes.get(0)), R.drawable.bg_hive_default_color);
        // Slot 4 is the rightmost of the five slots, the same place fillAudienceAvatars gives
        // child 0.
        previewAnimator.movieView.popAvatar.setTranslationX(previewAnimator.movieView.startX + previewAnimator.movieView.avatarStep * 4);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
