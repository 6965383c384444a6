/*
 * An image span that shows a Glide-loaded image inline in text. Until loading succeeds,
 * getDrawable starts a Glide request and returns whatever the base span holds. When the image
 * arrives, its bounds are set from the forced size or its intrinsic size. Reflection then swaps it
 * into ImageSpan's drawable field and clears DynamicDrawableSpan's cached reference, so later
 * getDrawable calls return the loaded image. The owning TextView is then asked to lay out again so
 * the span is measured and drawn with the new size.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.lang.reflect.Field;

public class UrlImageSpan extends ImageSpan {

    private boolean drawableLoaded;
    private Context context;
    private Object source;
    private int forcedWidth;
    private int forcedHeight;
    private TextView textView;

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();
        Paint.FontMetricsInt metricsInt = paint.getFontMetricsInt();
        // Centres the drawable on the text line: for example, with baseline 100, ascent -40 and
        // descent 10, the line centre is (110+60)/2 = 85, and a drawable 30 high is placed at 85 -
        // 15 = 70.
        int transY = (y + metricsInt.descent + y + metricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        // The request is started on each call until a load succeeds, because drawableLoaded is set
        // only on success.
        if (!drawableLoaded) {
            Glide.with(context).load(source).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                private void requestTextLayout() {
                    textView.requestLayout();
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    // A positive forced width or height wins; zero or a negative value falls back
                    // to the image's intrinsic size in that dimension.
                    resource.setBounds(0, 0, forcedWidth > 0 ? forcedWidth : resource.getIntrinsicWidth(),
                            forcedHeight > 0 ? forcedHeight : resource.getIntrinsicHeight());
                    try {
                        Field drawableField = ImageSpan.class.getDeclaredField("mDrawable");
                        drawableField.setAccessible(true);
                        drawableField.set(UrlImageSpan.this, resource);
                        Field drawableRefField = DynamicDrawableSpan.class.getDeclaredField("mDrawableRef");
                        drawableRefField.setAccessible(true);
                        // The base class caches its drawable through this reference; clearing it
                        // makes the next lookup pick up the newly set drawable.
                        drawableRefField.set(UrlImageSpan.this, null);
                        drawableLoaded = true;
                        if (textView != null) {
                            // Layout is requested in a posted task on the view's thread, because
                            // this callback may not run on it.
                            textView.post(() -> requestTextLayout());
                        }
                    } catch (IllegalAccessException | NoSuchFieldException e) {
                        e.printStackTrace();
                    }
                    // Returning true tells Glide the resource was handled here, so the request's
                    // target does not receive it.
                    return true;
                }
            }).submit();
        }
        return super.getDrawable();
    }

    protected UrlImageSpan(Context context, Object source, int forcedWidth, int forcedHeight, TextView textView) {
        // Created with no bitmap; the real drawable is supplied later through the reflection step
        // in getDrawable.
        super((Bitmap)null);
        this.context = context;
        this.source = source;
        this.forcedWidth = forcedWidth;
        this.forcedHeight = forcedHeight;
        this.textView = textView;
    }
}
