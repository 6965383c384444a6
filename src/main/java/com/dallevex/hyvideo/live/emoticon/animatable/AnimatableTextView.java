/*
 * A text view that throttles refresh requests from animated spans to at most one invalidate per
 * refreshInterval milliseconds, and merges requests that arrive while one is pending.
 */
package com.dallevex.hyvideo.live.emoticon.animatable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AnimatableTextView extends AppCompatTextView implements IRefreshable, Runnable {

  private volatile long lastRefreshTime;
  private volatile boolean refreshPending;

  /**
   * Static, so every instance shares it.
   */
  public static long refreshInterval = 100;

  public AnimatableTextView(Context context) {
    super(context);
  }

  private void invalidateNow() {
    postInvalidate();
    refreshPending = false;
    lastRefreshTime = System.currentTimeMillis();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Drops any pending redraw and zeroes the time, so the first refresh after reattaching
    // invalidates at once.
    removeCallbacks(this);
    refreshPending = false;
    lastRefreshTime = 0;
  }

  @Override
  public void refresh() {
    if (refreshPending) return;

    if (lastRefreshTime == 0) {
      invalidateNow();
    } else {
      refreshPending = true;
      long now = System.currentTimeMillis();
      // Waits out the rest of the interval. Example: a last refresh at 1000 with interval 100 and
      // now at 1030 gives a 70 ms delay.
      long delay = lastRefreshTime + refreshInterval - now;
      postDelayed(this, delay);
    }
  }

  @Override
  public void run() {
    invalidateNow();
  }

  public AnimatableTextView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public AnimatableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
