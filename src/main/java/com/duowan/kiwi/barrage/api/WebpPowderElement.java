/*
 * A PowderElement whose image is an animated WebP fetched from url. It shows the fallback bitmap
 * until load() completes; onResourceReady then binds the decoded drawable to its
 * WebpBitmapProvider, and a failed load leaves the fallback in place.
 */
package com.duowan.kiwi.barrage.api;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.duowan.kiwi.barrage.PowderElement;
import com.dallevex.hyvideo.live.emoticon.IImageLoaderStrategy;
import com.dallevex.hyvideo.live.emoticon.ImageLoader;

public class WebpPowderElement extends PowderElement
        implements IImageLoaderStrategy.WebpDrawableLoadListener {

    public final String url;

    public WebpPowderElement(String logTag, int width, int height, String url, Bitmap fallback) {
        // fallback is dereferenced here, so it must be non-null; its dimensions are passed on as
        // the bitmap width and height, next to the element's own width and height.
        this(logTag, width, height, fallback.getWidth(), fallback.getHeight(), url, new WebpBitmapProvider(logTag, fallback));
    }

    @Override
    public void onResourceReady(WebpDrawable resource) {
        ((WebpBitmapProvider) bitmapProvider).bindDrawable(resource);
    }

    @Override
    public void onLoadFailed(@Nullable String errMsg) {

    }

    public void load() {
        ImageLoader.getInstance().loadWebpDrawableFromUrl(url, this);
    }

    public WebpPowderElement(String logTag, int width, int height, int bmpWidth, int bmpHeight, String url, WebpBitmapProvider provider) {
        super(logTag, width, height, bmpWidth, bmpHeight, provider);
        this.url = url;
    }


}
