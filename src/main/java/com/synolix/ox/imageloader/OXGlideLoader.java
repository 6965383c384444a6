/*
 * Implements ILoader on top of Glide: every show* call forwards to one of four apply* methods with
 * a priority, HIGH unless the caller passes one, and a fallback drawable, 0 unless given. Each
 * apply* swaps 0 for a default drawable and drops the request when the view is null or its context
 * is a finishing or destroyed Activity. It then builds a Glide request that uses that drawable as
 * placeholder and error image and maps the priority through PriorityUtil, and loads it into the
 * view. The only field is a 300 ms crossfade reused by three of the four chains.
 */
package com.synolix.ox.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.PriorityUtil;
import com.synolix.ox.utils.PriorityUtil.OXPriority;
import com.ox.R;

public class OXGlideLoader implements ILoader {

    /**
     * 默认的转场
     */
    private final DrawableTransitionOptions transitionOptions = new DrawableTransitionOptions().crossFade(300);

    /**
     * Treats a null context, or an Activity that is finishing or destroyed, as unusable; any other
     * non-null context, such as an application context, counts as alive.
     */
    public static boolean isContextDestroyed(Context context) {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }

            // isDestroyed exists only from API 17, so on older releases a non-finishing Activity
            // is taken as alive.
            return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 &&
                    ((Activity) context).isDestroyed());
        }
        return false;
    }

    @Override
    public void showImage(ImageView imageView, Object url, int defaultRes) {
        applyImage(imageView, url, defaultRes, OXPriority.HIGH);
    }

    @Override
    public void showGif(ImageView imageView, Object url, int defaultRes) {
        applyGif(imageView, url, defaultRes, OXPriority.HIGH);
    }

    public void applyImage(ImageView imageView, Object url, int defaultRes, OXPriority priority) {
        // A zero resource, or one Kits.Empty.isEmpty reports empty, becomes ox_ic_default_color,
        // so the placeholder and error drawable are never left at 0; the show* methods rely on
        // this by passing 0.
        if (Kits.Empty.isEmpty(defaultRes) || defaultRes == 0) {
            defaultRes = R.drawable.ox_ic_default_color;
        }
        // A null view ends the call silently without starting a request.
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        // Skips the load so no Glide request is started against a finishing or destroyed Activity.
        if (isContextDestroyed(context)) {
            return;
        }

        // The four apply* chains differ only here: applyBitmap adds dontAnimate(), applyGif adds
        // dontTransform(), and applyPlain drops the transition(transitionOptions) step.
        RequestBuilder<Drawable> builder = Glide.with(context).load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .transition(transitionOptions)
                .priority(PriorityUtil.toGlidePriority(priority));

        // Glide's into replaces any earlier request on this view, so a reused view shows only the
        // latest source.
        builder.into(imageView);
    }


    public void applyBitmap(ImageView imageView, Object url, int defaultRes, OXPriority priority) {

        if (Kits.Empty.isEmpty(defaultRes) || defaultRes == 0) {
            defaultRes = R.drawable.ox_ic_default_color;
        }
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (isContextDestroyed(context)) {
            return;
        }

        final RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url)
                .dontAnimate()
                .placeholder(defaultRes)
                .error(defaultRes)
                .transition(transitionOptions)
                .priority(PriorityUtil.toGlidePriority(priority));
        requestBuilder.into(imageView);
    }


    public void applyGif(ImageView imageView, Object url, int defaultRes, OXPriority priority) {
        if (Kits.Empty.isEmpty(defaultRes) || defaultRes == 0) {
            defaultRes = R.drawable.ox_ic_default_color;
        }
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (isContextDestroyed(context)) {
            return;
        }

        // dontTransform stops Glide from adding the transformation it would otherwise pick from
        // the ImageView's scale type.
        final RequestBuilder<Drawable> gifDrawableRequestBuilder = Glide.with(context)
                .load(url)
                .dontTransform()
                .placeholder(defaultRes)
                .error(defaultRes)
                .transition(transitionOptions)
                .priority(PriorityUtil.toGlidePriority(priority));
        gifDrawableRequestBuilder.into(imageView);
    }

    public void applyPlain(ImageView imageView, Object url, int defaultRes, OXPriority priority) {
        if (Kits.Empty.isEmpty(defaultRes) || defaultRes == 0) {
            defaultRes = R.drawable.ox_ic_default_color;
        }
        if (imageView == null) {
            return;
        }
        Context context = imageView.getContext();
        if (isContextDestroyed(context)) {
            return;
        }
        // With no transition step, the result replaces the placeholder without the crossfade.
        final RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url)
                .placeholder(defaultRes)
                .error(defaultRes)
                .priority(PriorityUtil.toGlidePriority(priority));
        requestBuilder.into(imageView);
    }

    @Override
    public void showImageWithoutTransition(ImageView imageView, Object url) {
        // Passing 0 lets applyPlain substitute the default drawable.
        applyPlain(imageView, url, 0, OXPriority.HIGH);
    }

    @Override
    public void showBitmapWithPriority(ImageView imageView, Object url, OXPriority p) {
        applyBitmap(imageView, url, 0, p);
    }

    /**
     * Default fallback drawable and HIGH priority; showBitmapRes is the variant that supplies a
     * drawable.
     */
    @Override
    public void showBitmap(ImageView imageView, Object url) {
        applyBitmap(imageView, url, 0, OXPriority.HIGH);
    }

    @Override
    public void showImageWithPriority(ImageView imageView, Object url, OXPriority priority) {
        applyImage(imageView, url, 0, priority);
    }

    @Override
    public void showImageDefault(ImageView imageView, Object url) {
        applyImage(imageView, url, 0, OXPriority.HIGH);
    }

    @Override
    public void showBitmapRes(ImageView imageView, Object url, int defaultRes) {
        applyBitmap(imageView, url, defaultRes, OXPriority.HIGH);
    }

    @Override
    public void showGifWithPriority(ImageView imageView, Object url, OXPriority p) {
        applyGif(imageView, url, 0, p);
    }

    @Override
    public void showGifDefault(ImageView imageView, Object url) {
        applyGif(imageView, url, 0, OXPriority.HIGH);
    }

}
