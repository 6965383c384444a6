/*
 * Shows an animated WebP drawable inline in text, and keeps it animating only while a host view is
 * attached and still holds the span. A host registered through setRefreshable gets an attach-state
 * listener. Attaching starts the drawable and makes the span its callback, and detaching stops it.
 * Each frame reaches invalidateDrawable, which asks the host to refresh. getSize and draw share
 * the scaled bounds: the drawable is resized to the target height with its aspect ratio kept, and
 * its centre is placed at the middle of the font's ascent-to-descent box.
 */
package com.dallevex.hyvideo.live.emoticon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.dallevex.hyvideo.live.emoticon.animatable.IRefreshable;
import com.hyex.zero.ZeroEx;

public class WebpImageSpan extends ImageSpan implements Drawable.Callback, View.OnAttachStateChangeListener, IRefreshableSpan {
  /**
   * Target pixel height. The value 0 means it is not yet known, and the first getSize call that
   * has metrics fills it from that line's descent minus ascent.
   */
  private int height = 0;
  private WebpDrawable webpDrawable;

  private IRefreshable refreshable;

  public WebpImageSpan(@NonNull WebpDrawable drawable, int height) {
    super(drawable, ALIGN_BASELINE);
    this.height = height;
    webpDrawable = drawable;
  }

  /**
   * Resizes the shared drawable in place, so the bounds set here are also what getSize and draw
   * read. The work is skipped once bottom already equals height.
   */
  private Drawable getScaledDrawable() {
    Drawable drawable = getDrawable();
    if (height == 0) return drawable;
    if (drawable.getBounds().bottom != height) {
      int destHeight = height;
      int srcHeight = drawable.getIntrinsicHeight();
      // The width keeps the intrinsic aspect ratio: a 100x50 image at height 40 gives 40 * 100 /
      // 50 = 80, so the bounds become 0,0,80,40.
      float ratio = (destHeight * 1.0f * drawable.getIntrinsicWidth() / ZeroEx.nonZero(srcHeight, destHeight));
      drawable.setBounds(new Rect(0, 0, (int) ratio, destHeight));
    }
    return drawable;
  }

  private void startDrawable(View view) {
    // The span is the drawable's callback, so each frame ends up in invalidateDrawable and
    // refreshes the host. stopDrawable clears it again. It is set after start(), whose own
    // invalidate comes before the span is in the text and would stop it.
    webpDrawable.start();
    webpDrawable.setCallback(this);
  }

  private void stopDrawable(View view) {
    webpDrawable.setCallback(null);
    webpDrawable.stop();
  }

  private boolean isInText(View view) {
    if (!(view instanceof TextView)) return true;
    CharSequence text = ((TextView) view).getText();
    return text instanceof Spanned && ((Spanned) text).getSpanStart(this) >= 0;
  }

  @Override
  public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
  }

  @Override
  public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
  }

  @Override
  public void setRefreshable(IRefreshable refreshable) {
    if (this.refreshable instanceof View && this.refreshable != refreshable) {
      ((View) this.refreshable).removeOnAttachStateChangeListener(this);
      stopDrawable((View) this.refreshable);
    }
    this.refreshable = refreshable;
    if (refreshable instanceof View) {
      View view = ((View) refreshable);
      view.addOnAttachStateChangeListener(this);
      if (view.isAttachedToWindow()) {
        startDrawable(view);
      }
    }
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
    canvas.save();

    // 相对 ImageSpan 作了些修改
    Drawable b = getScaledDrawable();
    Paint.FontMetricsInt fm = paint.getFontMetricsInt();
    // The image centre goes to the midpoint of descent and ascent around baseline y. Example: y
    // 100, ascent -28, descent 8 and an image 40 high give 100 + 8 - 18 - 20 = 70.
    int top2 = (y + fm.descent - ((fm.descent - fm.ascent) / 2)) - ((b.getBounds().bottom - b.getBounds().top) / 2);
    canvas.translate(x + getHorizontalPadding(), top2);

    b.draw(canvas);
    canvas.restore();
  }

  @Override
  public int getSize(
    Paint paint,
    CharSequence text,
    int start,
    int end,
    Paint.FontMetricsInt fm) {
    if (fm != null && height == 0) {
      height = fm.descent - fm.ascent;
    }

    Rect bounds = getScaledDrawable().getBounds();
    if (fm != null) {
      // 相对 ImageSpan 作了些修改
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
    return bounds.right + getHorizontalPadding() * 2;
  }

  @Override
  public void invalidateDrawable(@NonNull Drawable who) {
    // A host that no longer holds the span loses the listener and the animation stops, so no
    // further refreshes go to it.
    if (refreshable instanceof View && !isInText((View) refreshable)) {
      View view = (View) refreshable;
      view.removeOnAttachStateChangeListener(this);
      stopDrawable(view);
      return;
    }
    if (refreshable != null) {
      refreshable.refresh();
    }
  }

  @Override
  public void onViewAttachedToWindow(View v) {
    if (!isInText(v)) {
      v.removeOnAttachStateChangeListener(this);
      return;
    }
    startDrawable(v);
  }

  @Override
  public void onViewDetachedFromWindow(View v) {
    // Stops on every detach. The listener stays only while the span is still in the text, so a
    // later attach starts the drawable again.
    stopDrawable(v);
    if (!isInText(v)) {
      v.removeOnAttachStateChangeListener(this);
    }
  }

  protected int getHorizontalPadding() {
    return 0;
  }
}
