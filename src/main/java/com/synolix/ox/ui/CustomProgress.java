/*
 * Plain Dialog subclass whose only constructor is protected and passes the context through.
 */
package com.synolix.ox.ui;

import android.app.Dialog;
import android.content.Context;

public class CustomProgress extends Dialog {
    protected CustomProgress(Context context) {
        super(context);
    }
}
