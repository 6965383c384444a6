/*
 * EditText that draws a light gray horizontal line near its bottom edge on top of the normal text
 * rendering; every constructor prepares the paint before any draw can happen.
 */
package com.dallevex.user;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LineEditText extends AppCompatEditText {

    /**
     * Set in every constructor.
     */
    private Paint linePaint;

    public LineEditText(Context context) {
        super(context);
        initPaint();
    }

    public LineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(Color.parseColor("#d0d0d0"));//画笔的颜色
    }

    public LineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * Drawn after super.onDraw so the line sits over the text; for a 100 × 40 px view it runs from
     * (0, 38) to (98, 38). The paint's default zero stroke width draws a hairline, and any
     * exception from drawing is swallowed.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            //绘制的位置
            canvas.drawLine(0, this.getHeight() - 2, this.getWidth() - 2, this.getHeight() - 2, linePaint);
        } catch (Exception e) {

        }
    }
}
