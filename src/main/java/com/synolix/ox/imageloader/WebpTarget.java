/*
 * Glide ImageView target for animated WebP drawables that ties playback to Glide's lifecycle
 * callbacks and to a fragment's visibility. A delivered resource is kept and started only if the
 * fragment is user-visible and resumed. onStart restarts it under the same condition, while onStop
 * stops it regardless.
 */
package com.synolix.ox.imageloader;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

public class WebpTarget extends ImageViewTarget<Drawable> {
    private WebpDrawable drawable;
    private Fragment fragment;

    protected WebpTarget() {
        super(null);
    }

    protected WebpTarget(@NonNull ImageView view) {
        super(view);
    }

    /**
     * True only when a fragment is set, its user-visible hint is on and it is resumed; with no
     * fragment it returns false.
     */
    private boolean isUserVisible() {
        if (fragment != null) {
            Log.d("WebpTarget", "isUserVisible：" + (fragment.getUserVisibleHint() && fragment.isResumed()));
            return fragment.getUserVisibleHint() && fragment.isResumed();
        } else {
            Log.d("WebpTarget", "isUserVisible：false");
            return false;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("WebpTarget", "onStart");
        if (drawable != null && isUserVisible()) {
            drawable.start();
        }

    }

    /**
     * Stops playback whether or not the fragment is visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.d("WebpTarget", "onStop");
        if (drawable != null) {
            drawable.stop();
        }
    }

    /**
     * 当资源加载成功的时候，回调
     * 仅在 Fragment 页面可见时开始播放动画
     */
    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        super.onResourceReady(resource, transition);
        Log.d("WebpTarget", "onResourceReady");
        // The cast requires a WebpDrawable; any other Drawable makes it throw ClassCastException.
        this.drawable = (WebpDrawable) resource;
        if (drawable != null && isUserVisible()) {
            drawable.start();
        }
    }

    @Override
    protected void setResource(Drawable resource) {
        view.setImageDrawable(resource);
    }
}
