/*
 * Supplies animated WebP frames to a PowderElement, or a fixed fallback bitmap until a
 * WebpDrawable is bound. bindDrawable starts the drawable looping. Each getBitmap then draws it
 * onto this FakeCanvas, which hands the rendered frame back through onBitmapDrawn, and
 * getFrameNumber reports the drawable's position. Drawable callbacks are ignored, so frames
 * advance only when polled.
 */
package com.duowan.kiwi.barrage.api;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.duowan.ark.util.KLog;
import com.duowan.kiwi.barrage.PowderElement;

/**
 * 为{@link PowderElement}提供支持webp的数据.
 */
public class WebpBitmapProvider extends FakeCanvas implements PowderElement.BitmapProvider<Integer>, Drawable.Callback {

    private WebpDrawable drawable;
    private Bitmap frameBitmap;
    private final String name;
    private final Bitmap fallbackBitmap;
    private boolean started;

    public WebpBitmapProvider(String name, Bitmap fallbackBitmap) {
        this.name = name;
        this.fallbackBitmap = fallbackBitmap;
    }

    @Override
    protected void onBitmapDrawn(Bitmap bitmap) {
        frameBitmap = bitmap;
    }

    @Override
    public Integer getFrameNumber() {
        // Unbound yields 0, while a bound drawable at frame index 0 yields 1, so the two states
        // never give the same number.
        if (drawable == null) {
            return 0;
        }
        logStopIfFinished();
        return drawable.getFrameIndex() + 1;
    }

    @Override
    public Bitmap getBitmap(Integer frame) {
        if (drawable == null) {
            return fallbackBitmap;
        }

        // 绘制到本画布时, 当前帧通过 onBitmapDrawn 回传.
        drawable.draw(this);
        Bitmap ret = frameBitmap;
        // Cleared after reading so the next call cannot return a stale frame; if a draw delivers
        // nothing, null is returned.
        frameBitmap = null;
        return ret;
    }

    public void bindDrawable(WebpDrawable drawable) {
        this.drawable = drawable;
        drawable.setCallback(this);
        // A loop count of -1 keeps the animation repeating; started arms a single stop log in
        // logStopIfFinished.
        drawable.setLoopCount(-1);
        if (!drawable.isRunning()) {
            drawable.start();
        }
        started = true;

    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {

    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {

    }

    private void logStopIfFinished() {
        // started is reset so a stopped drawable is logged once per bind, not on every frame
        // query.
        if (!drawable.isRunning() && started) {
            KLog.error("WebpBitmapProvider", "[%s] stop at frame %d", name, drawable.getFrameIndex());
            started = false;
        }
    }
}
