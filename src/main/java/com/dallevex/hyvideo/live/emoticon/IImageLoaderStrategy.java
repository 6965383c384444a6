/*
 * Contract for loading animated WebP drawables, either tied to an activity or from a path alone.
 * Results arrive through WebpDrawableLoadListener as a drawable or a failure reason.
 */
package com.dallevex.hyvideo.live.emoticon;

import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.synolix.ox.ui.OXBaseActivity;

/**
 * 负责加载的策略器.
 */
public interface IImageLoaderStrategy {


    void loadWebpDrawable(final OXBaseActivity activity, final String path, final WebpDrawableLoadListener bitmapLoadListener);

    /**
     * 仅供无法获取到activity的时候使用，比如后台服务，其他非activity
     */
    void loadWebpDrawableFromUrl(final String path, final WebpDrawableLoadListener bitmapLoadListener);


    interface WebpDrawableLoadListener {
        void onResourceReady(WebpDrawable webpDrawable);

        void onLoadFailed(@Nullable String reason);
    }

    /**
     * Scale options declared alongside the loaders. Neither load method takes one.
     */
    enum ScaleType {
        FIT_XY,
        FIT_START,
        FIT_CENTER,
        FIT_END,
        CENTER,
        CENTER_INSIDE,
        CENTER_CROP,
        FOCUS_CROP,
        NONE,

    }
}
