package com.dallevex.hive.live;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The bar that holds the live room's chat input; HiveLiveView moves it above the soft keyboard
 * and shows or hides it.
 */
public class InputContainer extends LinearLayout {
    public InputContainer(Context context) {
        super(context);
    }

    public InputContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
