/*
 * Reserves the width and height of a bitmap, or of a given size, with a transparent drawable. It
 * uses the same vertical metrics as VerticalImageSpan.
 */
package com.dallevex.hyvideo.live.emoticon.smile;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 占位样式，没有实际样式展示
 */
public class AlphaImageSpan extends ImageSpan {
  /**
   * One transparent drawable is shared by all instances. Nothing visible is drawn, so only getSize
   * has any effect.
   */
  static Drawable transparentDrawable = new ColorDrawable(Color.TRANSPARENT);
  private final int width;
  private final int height;

  public AlphaImageSpan(Bitmap b) {
    this(b.getWidth(), b.getHeight());
  }

  public AlphaImageSpan(int w, int h) {
    super(transparentDrawable);
    this.width = w;
    this.height = h;
  }

  @Override
  public int getSize(@NonNull Paint paint,
                     CharSequence text,
                     int start,
                     int end,
                     @Nullable Paint.FontMetricsInt fm) {
    if (fm != null) {
      Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
      int line = fontMetricsInt.bottom - fontMetricsInt.top;
      // Uses the stored height instead of the drawable's bounds, so the line makes room as if the
      // real image were there.
      int bdi = height / 2;
      int limit = (line / 4);
      int below = bdi - limit;
      fm.ascent = -(bdi + limit);
      fm.top = fm.ascent;
      fm.bottom = below;
      fm.descent = below;
    }
    return width;
  }
}
