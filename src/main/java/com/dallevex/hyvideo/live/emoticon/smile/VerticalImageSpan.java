/*
 * Image span for a bitmap that centres the picture on the text line the same way WebpImageSpan
 * does, and reshapes the line metrics to fit it. When the covered range reads as a single ellipsis
 * character, it draws that character as text instead of the image.
 */
package com.dallevex.hyvideo.live.emoticon.smile;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class VerticalImageSpan extends ImageSpan {

    public VerticalImageSpan(Context context, Bitmap bitmap) {
        super(context, bitmap);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      String data = text.toString();
      // start and end index the original text. Byte-order-mark characters are removed only from
      // the range before it is compared.

      // A range that starts past the end of the text draws nothing.
      if (start >= data.length()) {
        return;
      }

      // Clamps end so subSequence cannot run past the text.
      if (end > data.length()) {
        end = data.length();
      }

      CharSequence originText = data.subSequence(start, end).toString().replace("\uFEFF", "").replace("\uFFFE", "");

      // Draws the covered characters themselves, so an ellipsis shown in place of the smile stays
      // visible.
      if ("\u2026".equals(originText)) {
        canvas.drawText(data, start, end, x, y, paint);
      } else {
        canvas.save();
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of descent and ascent around baseline y, moved up by half the bitmap height.
        int top2 = (y + fm.descent - ((fm.descent - fm.ascent) / 2)) - ((b.getBounds().bottom - b.getBounds().top) / 2);
        canvas.translate(x, top2);
        b.draw(canvas);
        canvas.restore();
      }
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // ImageSpan's bitmap constructor gives the drawable its intrinsic size, so the bounds
        // start at 0,0 and right is the bitmap width.
        Rect bounds = getDrawable().getBounds();

        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int line = fontMetricsInt.bottom - fontMetricsInt.top;
            int bdi = (bounds.bottom - bounds.top) / 2;
            int limit = (line / 4);
            int below = bdi - limit;
            fm.ascent = -(bdi + limit);
            fm.top = fm.ascent;
            fm.bottom = below;
            fm.descent = below;
        }

        return bounds.right;
    }
}
