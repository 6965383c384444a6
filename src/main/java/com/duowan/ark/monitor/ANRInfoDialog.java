/*
 * Dialog subclass whose protected constructor and onCreate pass straight through to Dialog.
 */
package com.duowan.ark.monitor;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class ANRInfoDialog extends Dialog {

    protected ANRInfoDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static class Builder {

    }
}
