package com.duowan.ark.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogHelper {

    /**
     * Any null dialog, window or decor view leaves the dialog unchanged.
     */
    private static void copyActivityWindowState(@Nullable Dialog dialog, @NonNull Activity activity) {
        if (null == dialog) {
            return;
        }

        final Window dialogWindow = dialog.getWindow();
        Window activityWindow = activity.getWindow();
        if (null == dialogWindow || null == activityWindow) {
            return;
        }

        View dialogDecorView = dialogWindow.getDecorView();
        View activityDecorView = activityWindow.getDecorView();
        if (null == dialogDecorView || null == activityDecorView) {
            return;
        }

        // the dialog window stays not focusable until it is shown
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // The flag is cleared when the dialog is shown, so input focus works once it is showing.
        dialogDecorView.setSystemUiVisibility(activityDecorView.getSystemUiVisibility());
        // Replaces any show listener set earlier. A listener set after this call replaces this
        // one, and then the flag is never cleared.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            }
        });
    }

    /**
     * Copy activity's window state to assigned dialog, e.g, SystemUiVisibility
     * @param dialog if null, this method does nothing
     * @param context if activity, copy started; otherwise, do nothing
     */
    public static void applyActivityWindowState(@Nullable Dialog dialog, @Nullable Context context) {
        // A non-Activity context, such as the application context, does nothing.
        if (null != context && context instanceof Activity) {
            copyActivityWindowState(dialog, (Activity) context);
        }
    }
}
