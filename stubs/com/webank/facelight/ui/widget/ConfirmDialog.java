/*
 * Stand-in for the WeBank cloud face-verification SDK (com.webank.*), a verification service
 * that can't be had here (vendor AARs, camera, WeBank cloud). See WbCloudFaceVerifySdk.
 */
package com.webank.facelight.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

/** A two-button question; the callback hears which button was pressed. */
public class ConfirmDialog extends AlertDialog {
    private Callback callback;

    public interface Callback {
        void onPositive();

        void onNegative();
    }

    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        super.setMessage(message);
        return this;
    }

    public ConfirmDialog setPositiveText(String text) {
        setButton(BUTTON_POSITIVE, text, (d, w) -> {
            if (callback != null) {
                callback.onPositive();
            }
        });
        return this;
    }

    public ConfirmDialog setNegativeText(String text) {
        setButton(BUTTON_NEGATIVE, text, (d, w) -> {
            if (callback != null) {
                callback.onNegative();
            }
        });
        return this;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
