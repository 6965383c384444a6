/*
 * Image view that clips its drawing to a circle centred in the view with a radius of half its
 * width, then can draw a circle outline over the image with a paint set from outside.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CircleImageView extends AppCompatImageView {

    private Path clipPath = new Path();
    PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Paint borderPaint;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws with anti-aliasing and bitmap filtering to smooth the clipped edge; the zero
        // argument clears no paint flags.
        canvas.setDrawFilter(drawFilter);

        clipPath.reset();

        int width = getWidth();
        int height = getHeight();
        // The radius comes from the width only; integer division means a 101 px wide view gets
        // centre x 50 and radius 50.
        clipPath.addCircle(width / 2, height / 2, width / 2, Path.Direction.CW);

        canvas.clipPath(clipPath);

        super.onDraw(canvas);

        if (borderPaint != null) {
            // Drawn after the image and inside the same clip, so any part of a stroke that falls
            // outside the circle is cut off.
            canvas.drawCircle(width / 2, height / 2, width / 2, borderPaint);
        }
    }

    public void setBorderPaint(Paint paint) {
        // Makes no call to invalidate, so a new paint shows at the next redraw.
        this.borderPaint = paint;
    }
}
