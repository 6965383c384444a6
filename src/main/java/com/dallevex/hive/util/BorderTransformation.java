/*
 * Glide bitmap transformation that redraws an image with rounded corners and strokes a rounded
 * border over its edge. transform hands the source to transformBitmap, which fills a same-size
 * ARGB_8888 bitmap from the pool through a BitmapShader. drawBorder then paints both the rounded
 * image and the border; the requested outWidth/outHeight are not used. Instances built with only a
 * radius keep a null color and zero border width.
 */
package com.dallevex.hive.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class BorderTransformation implements Transformation<Bitmap> {

    private final BitmapPool bitmapPool;
    private final int radius;
    private String color;
    private int borderWidth;

    public BorderTransformation(Context context, int radius, String color, int borderWidth) {
        this(context,radius);
        this.color = color;
        this.borderWidth = borderWidth;
    }

    public BorderTransformation(Context context, int radius) {
        this(Glide.get(context).getBitmapPool(), radius);
    }


    public BorderTransformation(BitmapPool pool, int radius) {
        bitmapPool = pool;
        this.radius = radius;
    }

    @NonNull
    private BitmapResource transformBitmap(Resource<Bitmap> resource) {
        Bitmap bitmap = resource.get();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Pool reuse avoids an allocation per image. A new bitmap is created only when the pool
        // returns none for this size and config.
        Bitmap result = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        drawBorder(canvas, paint, width, height);

        return BitmapResource.obtain(result, bitmapPool);

    }

    private void drawBorder(Canvas canvas, Paint paint, float width, float height){
        //外边框部分
        Paint borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        // Color.parseColor takes strings like "#FF0000"; an unparseable string throws. Without a
        // color, the border is black, and a zero borderWidth draws a hairline stroke.
        if(null != color){
            borderPaint.setColor(Color.parseColor(color));
        }else{
            borderPaint.setColor(Color.BLACK);
        }

        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeWidth(borderWidth);

        //绘图
        RectF rectF = new RectF(0, 0, width, height);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        // Insetting by half the stroke keeps the whole border inside the bitmap. With borderWidth
        // 4 on a 100×100 image, the path runs from 2 to 98, so the stroke covers 0..4 and 96..100.
        float inset = borderWidth / 2f;
        RectF borderRectF = new RectF(inset, inset, width - inset, height - inset);
        canvas.drawRoundRect(borderRectF, radius, radius, borderPaint);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @Override
    public Resource<Bitmap> transform(Context context, Resource<Bitmap> resource, int outWidth, int outHeight) {
        // Falls back to the original, untransformed resource on any exception, such as a bad color
        // string.
        try {
            return transformBitmap(resource);
        } catch (Exception ex) {
            ex.printStackTrace();
            return resource;
        }
    }
}
