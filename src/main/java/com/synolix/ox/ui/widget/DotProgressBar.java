/*
 * View that draws dotCount filled dots in a row, with some lit in activeColor counted from the
 * right end and the rest in inactiveColor. setProgress turns a 0 to 100 value into that lit count,
 * and onMeasure sizes the view from the dot size, spacing and padding.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.math.MathUtils;

import com.synolix.ox.utils.Kits;

public class DotProgressBar extends View {

    private int activeColor = Color.WHITE;
    private int inactiveColor = 0xff8B5BE2;

    private final float dotSize;
    private final float dotSpacing;

    private int dotCount = 3;
    /**
     * Number of lit dots, not the percentage passed to setProgress.
     */
    private int progress;

    private Paint paint;

    public DotProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);

        dotSize = Kits.Dimens.dpToPx(6);
        dotSpacing = Kits.Dimens.dpToPx(4);

        progress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < dotCount; i++) {
            int x = (int) (getPaddingLeft() + dotSpacing / 2 + i * (dotSpacing + dotSize));

            // Lights the last progress indices: with 2 lit of 3, dots 1 and 2 are active.
            if (i >= dotCount - progress) {
                paint.setColor(activeColor);
            } else {
                paint.setColor(inactiveColor);
            }
            canvas.drawCircle(x + dotSize / 2, getPaddingTop() + dotSize / 2, dotSize / 2, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is dotCount dots plus dotCount + 1 gaps; with 3 dots that is 3 x 6 + 4 x 4 = 34 in
        // the units passed to Kits.Dimens.dpToPx, plus padding.
        int width = (int) (getPaddingLeft() + getPaddingRight() + dotSize * dotCount + dotSpacing * (dotCount + 1));
        int height = getPaddingTop() + getPaddingBottom() + (int) dotSize;

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces whatever size the superclass chose, so the parent's measure specs have no
        // effect on the final size.
        setMeasuredDimension(width, height);
    }

    public void setProgress(int progress) {
        progress = MathUtils.clamp(progress, 0, 100);
        // With 3 dots, step = 100 / 3 = 33.
        int step = 100 / dotCount;
        int p = 0;
        // 计算进度对应点亮的点数
        while (p * step < progress) {
            p++;
        }

        // Redraws only when the lit count changes.
        if (p != this.progress) {
            this.progress = p;
            invalidate();
        }
    }
}
