/*
 * Touch and click helpers for views. addClickScaleAnimation gives each view a press effect: it
 * shrinks to 0.9 scale over 100 ms on touch down and grows back on release, or as soon as the
 * finger leaves the view. isDoubleClick is a global throttle shared by every caller through one
 * static timestamp.
 */
package com.synolix.ox.utils;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

public class UIUtil {

    /**
     * Time of the last isDoubleClick call that returned false, shared by all callers.
     */
    private static long lastClickTime;

    public static void addClickScaleAnimation(View... view) {

        // Each view gets its own animator pair and listener, replacing any OnTouchListener it had.
        for (int i = 0; i < view.length; i++) {
            PropertyValuesHolder pScaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.9f);
            PropertyValuesHolder pScaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.9f);
            final Animator zoomOutAnimator = ObjectAnimator.ofPropertyValuesHolder(view[i], pScaleX, pScaleY);
            zoomOutAnimator.setDuration(100);
            zoomOutAnimator.setInterpolator(new LinearInterpolator());

            PropertyValuesHolder pScaleX2 = PropertyValuesHolder.ofFloat("scaleX", 0.9f, 1.0f);
            PropertyValuesHolder pScaleY2 = PropertyValuesHolder.ofFloat("scaleY", 0.9f, 1.0f);
            final Animator zoomInAnimator = ObjectAnimator.ofPropertyValuesHolder(view[i], pScaleX2, pScaleY2);
            zoomInAnimator.setDuration(100);
            zoomInAnimator.setInterpolator(new LinearInterpolator());

            view[i].setOnTouchListener(new View.OnTouchListener() {
                // Per-listener state. drawingRect is filled on the first move and reused;
                // scaledOut marks that the view already scaled back because the finger left it.
                Rect drawingRect = new Rect();
                boolean scaledOut;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            zoomOutAnimator.start();
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            // If the view already scaled back during a move, up or cancel only
                            // resets the flag, so the grow animation doesn't run twice.
                            if (!scaledOut) {
                                zoomInAnimator.start();
                            } else {
                                scaledOut = false;
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (!scaledOut) {
                                zoomInAnimator.start();
                            } else {
                                scaledOut = false;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            if (drawingRect.isEmpty()) {
                                v.getDrawingRect(drawingRect);
                            }
                            // The touch point is checked against the view's own drawing rect, so
                            // leaving the bounds starts the grow animation once.
                            if (!scaledOut && !drawingRect.contains((int) event.getX(), (int) event.getY())) {
                                zoomInAnimator.start();
                                scaledOut = true;
                            }
                            break;
                        default:
                            break;
                    }
                    // Returning false leaves the touch unconsumed, so click handling still runs.
                    return false;
                }
            });
        }
    }


    /**
     * @return boolean 是否连续快速点击
     */
    public static boolean isDoubleClick() {
        long time = System.currentTimeMillis();
        long interval = time - lastClickTime;
        // A call within 1000 ms of the last accepted one returns true without moving the
        // timestamp. Calls at t, t+600 and t+1200 ms return false, true and false.
        if (interval < 1000) {
            return true;
        }

        lastClickTime = time;
        return false;
    }

}
