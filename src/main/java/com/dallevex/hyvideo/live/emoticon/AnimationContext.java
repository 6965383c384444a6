/*
 * Applies spans to a text view's spannable from any thread. The work is posted to the main
 * handler, which sets the span and then re-sets the text so the view shows it. The view is held
 * through a soft reference, so once it is collected the posted work does nothing.
 */
package com.dallevex.hyvideo.live.emoticon;

import android.text.Spannable;
import android.widget.TextView;

import com.synolix.ox.OXBaseApplication;
import com.dallevex.hyvideo.live.emoticon.animatable.AnimatableTextView;
import com.dallevex.mtp.logwrapper.KLog;

import java.lang.ref.SoftReference;

public class AnimationContext {

    private final SoftReference<AnimatableTextView> viewRef;
    private final Spannable spannable;
    /**
     * Captured at construction. setSpanWithOffset shifts positions by it, so with length 10 the
     * range 0–2 becomes 10–12.
     */
    public final int length;

    public AnimationContext(AnimatableTextView view, Spannable spannable) {
        viewRef = new SoftReference<AnimatableTextView>(view);
        this.spannable = spannable;
        this.length = spannable.length();
    }

    public void setSpan(final Object what, final int start, final int end, final int flags) {
        OXBaseApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                setSpanSafely(what, start, end, flags);
            }
        });
    }

    private void setSpanSafely(Object what, int start, int end, int flags) {
        final AnimatableTextView view = viewRef.get();
        if (view == null) {
            return;
        }

        // Refreshable spans are handed the view before they are attached.
        if (what instanceof IRefreshableSpan) {
            ((IRefreshableSpan) what).setRefreshable(view);
        }

        // Out-of-range positions are logged and dropped instead of propagating the exception.
        try {
            spannable.setSpan(what, start, end, flags);
            view.setText(spannable, TextView.BufferType.SPANNABLE);
        } catch (IndexOutOfBoundsException e) {
            KLog.error("AnimationContext", "setSpanIndex Exception");
        }
    }

    public void setSpanWithOffset(final Object what, final int start, final int end, final int flags) {
        setSpan(what, start + length, end + length, flags);
    }

}
