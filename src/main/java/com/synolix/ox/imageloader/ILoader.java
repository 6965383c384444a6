/*
 * Contract for loading any source object into an ImageView as an image, GIF or bitmap, each kind
 * offered with a fallback drawable resource, a PriorityUtil.OXPriority, or neither.
 */
package com.synolix.ox.imageloader;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.synolix.ox.utils.PriorityUtil;

public interface ILoader {

    void showImage(ImageView imageView, Object url, @DrawableRes int defaultRes);

    void showGif(ImageView imageView, Object url, @DrawableRes int defaultRes);

    /**
     * Takes neither a fallback resource nor a priority.
     */
    void showImageWithoutTransition(ImageView imageView, Object url);

    void showBitmapWithPriority(ImageView imageView, Object url, PriorityUtil.OXPriority p);

    void showBitmap(ImageView imageView, Object url);

    void showImageWithPriority(ImageView imageView, Object url, PriorityUtil.OXPriority priority);

    void showImageDefault (ImageView imageView,Object url);

    /**
     * The only bitmap variant that takes a fallback drawable resource.
     */
    void showBitmapRes(ImageView imageView, Object url, @DrawableRes int defaultRes);

    void showGifWithPriority(ImageView imageView, Object url, PriorityUtil.OXPriority p);

    void showGifDefault (ImageView imageView,Object url);
}
