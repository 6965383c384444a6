/*
 * Text span that draws a drawable stretched behind its text and then draws the text over it.
 * getSize stores the measured text width and draw uses that stored width, so the layout has to
 * measure the span before drawing it, as TextView layouts do.
 */
package com.synolix.ox.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;
import android.util.Log;

public class BackgroundImageSpan extends ReplacementSpan {

    private Drawable drawable;
    private int width;
    private int color;

    public BackgroundImageSpan(Drawable drawable) {
        this.drawable = drawable;
    }

    public void drawBackground(Canvas canvas, int width, float x,
                               int top, int y, int bottom, Paint paint) {
        if (drawable == null) {
            Log.e("BackgroundImageSpan","mDrawable is null draw()");
            return;
        }

        canvas.save();
        canvas.translate(x, top);
        // The drawable spans the full line height, from top to bottom, after the canvas is moved
        // to the span's left edge.
        drawable.setBounds(0, 0, width, bottom-top);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        // Draw the background first then the text over it
        color = paint.getColor();
        drawBackground(canvas, width, x, top, y, bottom, paint);
        // Sets the paint back to the color read before the background was drawn, so the text keeps
        // the paint's own color.
        paint.setColor(color);
        canvas.drawText(text, start, end, x, y, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        width = (int) paint.measureText(text, start, end);
        if (fm != null) {
            // Fills fm with the paint's own metrics, so the span leaves the line height as it
            // would be for plain text.
            paint.getFontMetricsInt(fm);
        }

        return width;
    }

    @Override
    public void updateDrawState(TextPaint ds) {

    }
}
