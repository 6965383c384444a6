/*
 * Stacks five avatar images with overlapping horizontal offsets and shuffles them. Four are
 * visible, and the first child stays transparent at the right end. The constructor builds and
 * places the images and loads a random avatar into each. createShuffleAnimator fades the leftmost
 * image out, fades the hidden one in and slides every image left by one offset, then recycles the
 * faded image as the new hidden first child with a fresh avatar. Attaching registers the view with
 * the AudienceShuffler for its Context, which calls createShuffleAnimator on a timer; detaching
 * unregisters it.
 */
package com.dallevex.hive.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;
import com.dallevex.hive.util.AppConfig;
import com.dallevex.hive.util.BorderTransformation;
import com.dallevex.hive.util.OssImageUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * 观众头像视图洗牌控件
 * 功能：显示4个头像，自动切换效果（旧头像渐隐，新头像渐显）
 */
public class AudienceShuffleView extends FrameLayout {

    private final int visibleCount = 4;
    private final int avatarSize;
    private final int borderWidth;
    private final int overlapOffset;
    private final Random random = new Random();
    /**
     * Translation of the first child, where each recycled image is put back after a shuffle; with
     * 14dp offsets it is 4 × 14 = 56dp.
     */
    private float lastTranslationX;

    public AudienceShuffleView(@NonNull Context context) {
        this(context, null);
    }

    public AudienceShuffleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudienceShuffleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        avatarSize = Kits.Dimens.dpToPx(18.0F);
        borderWidth = Kits.Dimens.dpToPx(1.0F);
        overlapOffset = Kits.Dimens.dpToPx(14.0F);

        // Runs once, from the constructor.
        layoutAvatars();
    }

    private void layoutAvatars() {
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(avatarSize, avatarSize);
            imageView.setLayoutParams(params);

            // 添加到布局中
            addView(imageView);
        }

        // Walks from the last child down, so child 4 sits at 0, child 3 at one offset and child 0
        // at four offsets. Later children are drawn on top, so each image covers the left edge of
        // its right neighbour.
        float translationX = 0;
        // 最后一个子View在最左侧，往前依次向右偏移
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (i == 0) {
                lastTranslationX = translationX;
            }

            View view = getChildAt(i);
            view.setTranslationX(translationX);
            translationX += overlapOffset;
        }

        // Four 18dp images, each overlapping the next by 18 − 14 = 4dp, give 72 − 12 = 60dp, the
        // span of children 4 to 1.
        int minimumWidth = avatarSize * 4 - ((avatarSize - overlapOffset) * 3);
        setMinimumWidth(minimumWidth);

        // 第一个头像初始隐藏
        if (getChildCount() > 0) {
            View childAt = getChildAt(0);
            // The rightmost image starts transparent; it is the one faded in on the next shuffle.
            childAt.setAlpha(0);
        }

        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            if (childAt instanceof ImageView) {
                loadAvatar((ImageView) childAt);
            }
        }
    }

    // 非Activity的Context也视为不可用
    private boolean isContextDestroyed() {
        // Unwraps ContextWrappers until an Activity is found. A Context that never reaches an
        // Activity counts as destroyed, so no avatar is loaded and the end-of-shuffle step does
        // not run.
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }

        if (context instanceof Activity) {
            return ((Activity) context).isDestroyed();
        }

        return true;
    }

    private void loadAvatar(ImageView imageView) {
        if (imageView == null) {
            return;
        }

        // Skips the Glide request when the owning activity is destroyed or cannot be found.
        if (isContextDestroyed()) {
            return;
        }

        Glide.with(getContext())
                .load(getRandomAvatarSource())
                .centerCrop()
                .priority(Priority.LOW)
                .apply(RequestOptions.bitmapTransform(new BorderTransformation(getContext(), avatarSize / 2, "#ffffff", borderWidth)))
                .into(imageView);
    }

    private Object getRandomAvatarSource() {
        // Uses the init config's audience avatar list when present. A null config, an empty list,
        // an empty entry or any exception while picking falls back to the default drawable.
        ArrayList<String> avatars = null;
        if (AppConfig.getInitConfig() != null) {
            avatars = AppConfig.getInitConfig().audienceAvatars;
        }

        if (Kits.NonEmpty.check(avatars)) {
            try {
                // Picks a uniformly random entry, so several images may show the same URL.
                String url = avatars.get(random.nextInt(avatars.size()));
                if (Kits.NonEmpty.check(url)) {
                    return OssImageUtil.getWebpUrl(url, OssImageUtil.Mode.MODE_72_72);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return R.drawable.ox_ic_default_color;
    }

    public AnimatorSet createShuffleAnimator() {
        ArrayList<Animator> animatorList = new ArrayList<>();
        // Relies on the layout from layoutAvatars: the last child is the leftmost visible image,
        // and child 0 is the transparent one on the right.
        final View lastChild = getChildAt(getChildCount() - 1);
        View firstChild = getChildAt(0);

        // 渐隐渐现
        ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(lastChild, "alpha", 1f, 0f);
        ObjectAnimator showAnimator = ObjectAnimator.ofFloat(firstChild, "alpha", 0f, 1f);
        animatorList.add(hideAnimator);
        animatorList.add(showAnimator);

        // 平移效果
        for (int i = 0; i < getChildCount(); i++) {
            View childAt = getChildAt(i);
            float translationX = childAt.getTranslationX();
            // Every child moves left by one offset. The leftmost image ends at −14dp while fading
            // out, and the hidden one moves from 56dp to 42dp into view.
            ObjectAnimator animator = ObjectAnimator.ofFloat(childAt, "translationX", translationX, translationX - overlapOffset);
            animatorList.add(animator);
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // 500ms is shorter than the shuffler's 2000ms interval, so one shuffle ends before the
        // next one starts.
        animatorSet.setDuration(500);
        final View finalLastChild = lastChild;
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                if (isContextDestroyed()) {
                    return;
                }

                // The faded image ends at alpha 0, so resetting it to lastTranslationX and moving
                // it to index 0 makes it the new hidden right-end image. The child that was index
                // 3, now at 0dp, becomes the last child.
                finalLastChild.setTranslationX(lastTranslationX);
                removeView(finalLastChild);
                addView(finalLastChild, 0);

                if (finalLastChild instanceof ImageView) {
                    // Reloads a random avatar, so the image shown on the next fade-in is a fresh
                    // pick.
                    loadAvatar((ImageView) finalLastChild);
                }
            }
        });

        animatorSet.playTogether(animatorList);
        return animatorSet;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        System.out.println("onAttachedToWindow " + this.hashCode());
        // Registering starts the shared schedule unless it is already running.
        AudienceShuffler.getInstance(getContext()).register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.out.println("onDetachedFromWindow " + this.hashCode());
        AudienceShuffler.getInstance(getContext()).unregister(this);
    }
}
