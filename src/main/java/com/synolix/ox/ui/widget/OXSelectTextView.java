/*
 * setChoosed only forwards to setSelected, so the look comes from state_selected colors and
 * backgrounds, and isSelected reads the state back.
 */
package com.synolix.ox.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 可选中的文字: setChoosed 切换选中态 (selected), 由文字颜色与背景的 state_selected 体现.
 */
public class OXSelectTextView extends AppCompatTextView {

    public OXSelectTextView(Context context) {
        super(context);
    }

    public OXSelectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChoosed(boolean choosed) {
        setSelected(choosed);
    }
}
