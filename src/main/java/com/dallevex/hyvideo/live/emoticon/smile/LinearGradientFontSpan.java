/*
 * Draws its text with a horizontal gradient fill and, when strokeWidth is above 0, with a solid
 * outline drawn first underneath. getSize measures the text and keeps the paint's own font
 * metrics, so the line height does not change. It also stores the measured width, which draw uses
 * to size the gradient.
 */
package com.dallevex.hyvideo.live.emoticon.smile;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;

public class LinearGradientFontSpan extends ReplacementSpan {

  private int[] mColors;
  private int mStrokeColor;
  private int measureWidth;
  private int strokeWidth;

  public LinearGradientFontSpan(int[] colors, @ColorInt int strokeColor, int strokeWidth) {
    mColors = colors;
    mStrokeColor = strokeColor;
    this.strokeWidth = strokeWidth;
  }

  @Override
  public void draw(
    Canvas canvas,
    CharSequence text,
    int start,
    int end,
    float x,
    int top,
    int y,
    int bottom,
    Paint paint) {
    if (strokeWidth > 0) {
      // Clears any shader so the outline uses mStrokeColor alone. FILL_AND_STROKE widens the
      // glyphs by the stroke, so the fill drawn later leaves a visible border.
      paint.setShader(null);
      // draw text
      paint.setStyle(Paint.Style.FILL_AND_STROKE);
      paint.setStrokeWidth(strokeWidth);
      paint.setColor(mStrokeColor);
      canvas.drawText(text, start, end, x, y, paint);
    }
    // 自定义的填充区域
    paint.setStyle(Paint.Style.FILL);
    // Resets the stroke so the fill pass draws plain glyphs. The paint still has FILL style and
    // this shader after draw returns.
    paint.setStrokeWidth(0);
    // The gradient spans x to x + measureWidth and repeats. measureWidth comes
    // from the latest getSize, so measuring must precede drawing.
    paint.setShader(new LinearGradient(x, 0, x + measureWidth, 0, mColors, null, Shader.TileMode.REPEAT));
    canvas.drawText(text, start, end, x, y, paint);
  }

  @Override
  public int getSize(
    Paint paint,
    CharSequence text,
    int start,
    int end,
    Paint.FontMetricsInt fm) {
    // Stored for draw, so that the gradient spans exactly the measured text width.
    measureWidth = (int) paint.measureText(text, start, end);
    Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
    if (fm != null) {
      fm.top = fontMetricsInt.top;
      fm.ascent = fontMetricsInt.ascent;
      fm.descent = fontMetricsInt.descent;
      fm.bottom = fontMetricsInt.bottom;
    }
    return measureWidth;
  }
}
