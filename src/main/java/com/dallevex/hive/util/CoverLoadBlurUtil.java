/*
 * Loads a cover image into one ImageView and, for landscape images, a blurred copy into a second
 * ImageView. loadCoverWithBlur shows placeholders, tags both views with the requested URL and
 * starts a Glide bitmap load. When it completes, applyCoverImages picks the scale type and
 * computes any blur on the listener's thread. It then posts the view updates through a main-looper
 * Handler. The view tag is the shared state that lets a stale load for a reused view be dropped.
 */
package com.dallevex.hive.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;

import jp.wasabeef.glide.transformations.internal.FastBlur;

public class CoverLoadBlurUtil {

    /**
     * Shared by all calls so every view update runs on the main thread, whichever thread Glide's
     * listener uses.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Returns without touching the views if any argument is null or the URL is empty. The URL is
     * rewritten by OssImageUtil.getWebpUrl with MODE_240, and the tags hold that rewritten string.
     */
    public static void loadCoverWithBlur(Context context, ImageView coverIv, ImageView blurIv, String imgURL) {
        if (context == null || coverIv == null || blurIv == null || Kits.Empty.isEmpty(imgURL))
            return;
        final String finalImgUrl = OssImageUtil.getWebpUrl(imgURL, OssImageUtil.Mode.MODE_240);
        coverIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ox_ic_default_color));
        blurIv.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ox_ic_default_color));
        // The tag records the latest request for these views. If the same views are loaded again
        // with URL B before URL A finishes, A's result sees tag B and is discarded.
        coverIv.setTag(finalImgUrl);
        blurIv.setTag(finalImgUrl);
        Glide.with(context)
                .asBitmap()
                .load(finalImgUrl)
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false in both callbacks leaves Glide's own target handling in
                        // place. A failed load leaves the placeholders showing.
                        if (!finalImgUrl.equals(coverIv.getTag())) {
                            Log.d("CoverLoadBlurUtil", "!finalImgUrl.equals(coverIv.getTag()) on onResourceReady");
                            return false;
                        }
                        if (resource != null) {
                            applyCoverImages(resource, context, coverIv, blurIv, finalImgUrl);
                        }
                        return false;
                    }
                })
                .submit();
    }

    private static void applyCoverImages(@NonNull Bitmap coverBitmap, Context context, ImageView coverIv, ImageView blurIv, String finalImgUrl) {
        int w = coverBitmap.getWidth();
        int h = coverBitmap.getHeight();

        final Bitmap blurBitmap;

        final ImageView.ScaleType scaleType;
        // Only images wider than tall, e.g. 320×180, get a blurred backdrop and FIT_CENTER. A
        // 180×320 or square image keeps CENTER_CROP, and the blur view's bitmap is set to null,
        // removing its placeholder.
        if (w <= 0 || h <= 0 || w <= h) {
            blurBitmap = null;
            scaleType = ImageView.ScaleType.CENTER_CROP;
        } else {
            blurBitmap = blurBitmap(context, coverBitmap);
            scaleType = ImageView.ScaleType.FIT_CENTER;
        }

        // The tag is checked again on the main thread, because the view may have been re-requested
        // while the blur was computed.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!finalImgUrl.equals(coverIv.getTag())) {
                    Log.d("CoverLoadBlurUtil", "!finalImgUrl.equals(coverIv.getTag())");
                    return;
                }
                coverIv.setScaleType(scaleType);
                coverIv.setImageBitmap(coverBitmap);
                blurIv.setImageBitmap(blurBitmap);
            }
        });
    }

    private static Bitmap blurBitmap(@NonNull Context context, @NonNull Bitmap originBitmap) {
        int orginWidth = originBitmap.getWidth();
        int originHeight = originBitmap.getHeight();

        // 缩小一半后再模糊
        int scaledWidh = orginWidth / 2;
        // Halving both sides, e.g. 320×180 to 160×90, leaves the blur a quarter of the pixels. The
        // 0.5 canvas scale draws the full original into the smaller bitmap, and bitmap filtering
        // smooths the downscale.
        int scaledHeight = originHeight / 2;

        Bitmap scaledBmp = Glide.get(context).getBitmapPool().get(scaledWidh,
                scaledHeight, Bitmap.Config.ARGB_8888);
        scaledBmp.setDensity(originBitmap.getDensity());
        Canvas canvas = new Canvas(scaledBmp);
        canvas.scale(1f / 2, 1f / 2);
        Paint p = new Paint();
        p.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(originBitmap, 0, 0, p);
        // Blurs with radius 4 on the halved image. The true flag lets FastBlur work on the scaled
        // bitmap itself rather than a copy.
        return FastBlur.blur(scaledBmp, 4, true);
    }

}
