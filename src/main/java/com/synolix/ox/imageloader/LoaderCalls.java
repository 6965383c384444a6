/*
 * Static methods mirroring seven ILoader calls, each taking the loader as its first parameter
 * followed by the same view, source and resource or priority arguments.
 */
package com.synolix.ox.imageloader;

import android.widget.ImageView;

import com.synolix.ox.utils.PriorityUtil;

/**
 * Static counterparts of the loader calls; they do nothing.
 */
public final class LoaderCalls {

    public static void showImage(ILoader loader, ImageView imageView, Object url, int defaultRes) {
    }

    public static void showImageWithPriority(ILoader loader, ImageView imageView, Object url, PriorityUtil.OXPriority priority) {
    }

    /**
     * Unlike ILoader.showBitmap, this signature also carries a fallback drawable resource.
     */
    public static void showBitmap(ILoader loader, ImageView imageView, Object url, int defaultRes) {
    }

    public static void showBitmapWithPriority(ILoader loader, ImageView imageView, Object url, PriorityUtil.OXPriority priority) {
    }

    public static void showGif(ILoader loader, ImageView imageView, Object url, int defaultRes) {
    }

    public static void showGifWithPriority(ILoader loader, ImageView imageView, Object url, PriorityUtil.OXPriority priority) {
    }

    public static void showImageDefault(ILoader loader, ImageView imageView, Object url) {
    }

}
