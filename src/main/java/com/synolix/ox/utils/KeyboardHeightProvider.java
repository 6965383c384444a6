/*
 * Measures the soft keyboard's height with an invisible popup whose window resizes for the
 * keyboard; the popup has zero width and full height. On each global layout of the popup's view,
 * updateKeyboardHeight compares the visible frame with the tallest frame seen in the current
 * orientation and reports changes to the single observer. show() must be called to attach the
 * popup, and it waits for the content view to attach if that view has no window token yet.
 * release() drops the observer, any pending attach listener and the popup.
 */
package com.synolix.ox.utils;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * The keyboard height provider, this class uses a PopupWindow to calculate the window height when the soft keyboard is being shown
 */
public class KeyboardHeightProvider extends PopupWindow {

    private final Activity activity;
    private final View parentView;
    private KeyboardHeightObserver observer;
    private final View popupView;
    /**
     * Last reported height. It starts at 0, so a first reading of 0 is not sent.
     */
    private int keyboardHeight;
    /**
     * Tallest visible frame seen in lastOrientation, used as the baseline with no keyboard.
     * lastOrientation starts at 0, which equals Configuration.ORIENTATION_UNDEFINED, so the first
     * measurement resets the baseline.
     */
    private int maxWindowHeight;
    private int lastOrientation;
    private View.OnAttachStateChangeListener attachListener;

    /**
     * Construct a new KeyboardHeightProvider
     *
     * @param activity The parent activity
     */
    public KeyboardHeightProvider(Activity activity) {
        super(activity);
        this.activity = activity;

        this.popupView = new View(activity);
        setContentView(popupView);

        // ADJUST_RESIZE shrinks the popup's window when the keyboard opens, and
        // INPUT_METHOD_NEEDED lets the popup work with the input method, so its visible frame
        // tracks the keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        parentView = activity.findViewById(android.R.id.content);

        // Zero width keeps the popup from covering anything, while full height lets its frame span
        // the screen.
        setWidth(0);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        popupView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                if (popupView != null){
                    updateKeyboardHeight();
                }
            }
        });
    }

    private int getScreenOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void updateKeyboardHeight() {
        Rect rect = new Rect();
        popupView.getWindowVisibleDisplayFrame(rect);
        int orientation = getScreenOrientation();
        // Frame heights differ by orientation, so the baseline is rebuilt after a rotation.
        if (orientation != lastOrientation) {
            maxWindowHeight = 0;
            lastOrientation = orientation;
        }
        // The baseline resets on first use, when a taller frame appears, or when the gap is under
        // 100px, which counts as no keyboard. With a baseline of 1920, a frame of 1900 becomes the
        // new baseline and reports 0; a later frame of 1100 then reports 800.
        if (maxWindowHeight == 0 || maxWindowHeight < rect.height() || maxWindowHeight - rect.height() < 100) {
            maxWindowHeight = rect.height();
        }
        int keyboardHeight = maxWindowHeight - rect.height();
        int height = Math.max(keyboardHeight, 0);
        // Only portrait or landscape readings that differ from the last reported height reach the
        // observer.
        if ((orientation == Configuration.ORIENTATION_PORTRAIT || orientation == Configuration.ORIENTATION_LANDSCAPE) && this.keyboardHeight != height) {
            this.keyboardHeight = height;
            notifyKeyboardHeightChanged(height, orientation);
        }
    }

    private void notifyKeyboardHeightChanged(int height, int orientation) {
        if (observer != null) {
            observer.onKeyboardHeightChanged(height, orientation);
        }
    }

    public void release() {
        observer = null;
        // Removing the attach listener stops a later attach from showing the popup after release.
        if (attachListener != null) {
            parentView.removeOnAttachStateChangeListener(attachListener);
        }
        dismiss();
    }

    public void setKeyboardHeightObserver(KeyboardHeightObserver observer) {
        this.observer = observer;
    }

    public void show() {
        // Shows at once only when the popup is not showing and the content view has a window.
        // Otherwise a listener shows the popup when the view attaches.
        if (!isShowing() && parentView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
        } else {
            parentView.addOnAttachStateChangeListener(attachListener = new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View view) {
                    // The listener removes itself first, so it fires at most once per
                    // registration.
                    parentView.removeOnAttachStateChangeListener(this);
                    if (!isShowing()) {
                        setBackgroundDrawable(new ColorDrawable(Color.RED));
                        showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    //no-ops
                }
            });
        }
    }

}
