/*
 * A LinearLayout that requires exactly one child and replays every touch it receives onto that
 * child, with the x coordinate shifted into the child's frame. onMeasure caches the child and its
 * hit rectangle, then installs the forwarding listener, so forwarding only begins after the first
 * measure pass.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class TouchEventWrapper extends LinearLayout {

    private View childView;
    Rect childHitRect = new Rect();

    public TouchEventWrapper(Context context) {
        super(context);
    }

    public TouchEventWrapper(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchEventWrapper(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void forwardTouchEvents(){
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (childView!=null) {
                    // The copy keeps the original times and action, and subtracts the child's left
                    // edge from x so the child sees coordinates relative to itself.
                    MotionEvent eventCopy = MotionEvent.obtain(event.getDownTime(),event.getEventTime(),event.getAction(),
                            event.getX()-childHitRect.left,2,event.getMetaState());
                    boolean handled = childView.onTouchEvent(eventCopy);
                    // The event came from obtain, so it is returned to the pool once the child has
                    // handled it.
                    eventCopy.recycle();
                    return handled;
                }
                return false;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any other child count fails at measure time, because forwarding is defined only for a
        // single child.
        if (getChildCount() != 1)
            throw new IllegalArgumentException("touch event wrapper needs one and only one child view");
        childView = getChildAt(0);
        childView.getHitRect(childHitRect);
        // Runs on every measure pass, replacing the listener so it uses the freshly cached child
        // and hit rectangle.
        forwardTouchEvents();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
