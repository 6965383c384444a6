/*
 * A TextView that plays AnimationDrawable images held as ImageSpans in its text. It starts them
 * when attached to a window or when new text is set, and stops them when detached or just before
 * the text is replaced. While an animation runs, this view is its Drawable.Callback: any frame
 * change redraws the whole view, and frame timing is posted to ThreadUtils.mainHandler. Stopping
 * the old text's animations first means drawables that leave the text stop calling back into this
 * view.
 */
package com.duowan.ark.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.duowan.ark.util.thread.ThreadUtils;

public class AnimationTextView extends TextView {

    public AnimationTextView(Context context) {
        super(context);
    }

    public AnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimationTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Starts or stops every animated image span in the current text.
    private void updateAnimations(boolean start) {
        CharSequence text = this.getText();
        if(text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            // A span range covering the full text returns every ImageSpan; with none the loop does
            // nothing, and text that is not Spanned is skipped entirely.
            ImageSpan[] imageSpans = spanned.getSpans(0, spanned.length(), ImageSpan.class);
            int len = imageSpans.length;

            for(int i = 0; i < len; ++i) {
                ImageSpan imgSpan = imageSpans[i];
                Drawable imgDrawable = imgSpan.getDrawable();
                if(imgDrawable instanceof AnimationDrawable) {
                    AnimationDrawable animDrawable = (AnimationDrawable)imgDrawable;
                    if(start) {
                        // The callback is set before start so the frame scheduling triggered by
                        // start reaches this view.
                        animDrawable.setCallback(this);
                        animDrawable.start();
                    } else {
                        animDrawable.stop();
                        // The callback is cleared after stop so a stopped drawable no longer
                        // refers to this view.
                        animDrawable.setCallback(null);
                    }
                }
            }
        }
    }

    public void invalidateDrawable(Drawable who) {
        // who is ignored: an invalidation from any drawable redraws the whole view.
        this.invalidate();
    }

    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.updateAnimations(true);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.updateAnimations(false);
    }

    public void scheduleDrawable(Drawable who, Runnable what, long when) {
        if(who != null && what != null) {
            // Drawables pass a time on the SystemClock.uptimeMillis clock, the same clock
            // postAtTime uses; calls with a null drawable or runnable are ignored.
            ThreadUtils.mainHandler.postAtTime(what, when);
        }
    }

    public void setText(CharSequence text, BufferType type) {
        // This does not check whether the view is attached, so setting text on a detached view
        // still starts its animations.
        this.updateAnimations(false);
        super.setText(text, type);
        this.updateAnimations(true);
    }

    public void unscheduleDrawable(Drawable who, Runnable what) {
        if(who != null && what != null) {
            // removeCallbacks drops every pending post of this runnable on the main handler,
            // whichever drawable posted it.
            ThreadUtils.mainHandler.removeCallbacks(what);
        }
    }
}
