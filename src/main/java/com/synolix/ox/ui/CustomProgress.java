package com.synolix.ox.ui;

import android.app.Dialog;

/**
 * The constructor is protected, so only subclasses or this package can create it.
 */
public class CustomProgress extends Dialog {
    protected CustomProgress() {
        super(null);
    }
}
