/*
 * A bare view that passes every touch event to a GestureDetector set from outside. It behaves like
 * an ordinary View until one is set.
 */
package com.dallevex.hive.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VideoGestureView extends View {
    private GestureDetector gestureDetector;

    public VideoGestureView(@NonNull Context context) {
        super(context);
    }

    public VideoGestureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoGestureView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector == null) {
            return super.onTouchEvent(event);
        }

        // The detector's return value decides consumption. If it returns false for ACTION_DOWN,
        // this view gets no later events of that gesture.
        return gestureDetector.onTouchEvent(event);
    }

    /**
     * Passing null goes back to the default View touch handling.
     */
    public void setGestureDetector(GestureDetector gestureDetector) {
        this.gestureDetector = gestureDetector;
    }
}
