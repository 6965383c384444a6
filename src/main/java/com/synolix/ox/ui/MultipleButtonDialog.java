/*
 * Dialog with an optional message above a vertical column of buttons, all styled in applyStyle
 * once onCreate has inflated the layout. The darkMode flag picks the background drawable, the
 * divider colours and the message colour. A non-zero backgroundRes or textColor overrides the
 * darkMode choice. The buttons list is only read here: each TextView in it is added to
 * btn_container, with a thin divider between neighbours.
 */
package com.synolix.ox.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolix.ox.utils.Kits;
import com.ox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 多按钮对话框
 */
public class MultipleButtonDialog extends Dialog {
    public interface OnButtonClickListener{}

    private String messageText;
    private TextView messageView;
    private LinearLayout buttonContainer;
    private boolean darkMode;
    private List<TextView> buttons = new ArrayList<>();
    private Spannable spannedMessage;
    /**
     * A colour resource id, not a colour value, since it is passed to Resources.getColor; zero
     * means use the darkMode default.
     */
    private int textColor;
    private int textSize;
    /**
     * In dp; converted with dpToPx when each button is laid out.
     */
    private int buttonHeight;
    private int backgroundRes;

    protected MultipleButtonDialog(Context context) {
        super(context, R.style.BasicDialog);
    }

    /**
     * Looks up views with findViewById, so setContentView must have run first.
     */
    private void applyStyle() {
        View root = findViewById(R.id.root);
        int background = backgroundRes;
        if (background == 0) {
            background = darkMode ? R.drawable.ox_shape_rect_272133_8dp : R.drawable.ox_shape_rect_white_8dp;
        }
        root.setBackgroundResource(background);

        findViewById(R.id.spliter).setBackgroundColor(Color.parseColor(darkMode ? "#14ffffff" : "#ffe6e6e6"));

        messageView = (TextView) findViewById(R.id.message);
        Resources resources = getContext().getResources();
        int color = textColor;
        if (color == 0) {
            color = darkMode ? R.color.white : R.color.color_333333;
        }
        messageView.setTextColor(resources.getColor(color));
        // The message view is hidden only when both texts are missing; a spanned message takes
        // precedence over plain text.
        if (Kits.Empty.isEmpty(messageText) && spannedMessage == null) {
            messageView.setVisibility(View.GONE);
        } else {
            if (spannedMessage != null) {
                messageView.setText(spannedMessage);
            } else if (messageText != null) {
                messageView.setText(messageText);
            }
        }
        messageView.setTextSize(textSize);

        buttonContainer = (LinearLayout) findViewById(R.id.btn_container);
        for (int i = 0; i < buttons.size(); i++) {
            TextView button = buttons.get(i);
            LinearLayout.LayoutParams btnLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Kits.Dimens.dpToPx(buttonHeight));
            buttonContainer.addView(button, btnLP);
            // 按钮之间的分割线
            if (i != buttons.size() - 1) {
                // Dividers go between buttons only, so n buttons add 2n - 1 children, and each
                // divider is 0.5 dp tall.
                View split = new View(getContext());
                split.setBackgroundColor(Color.parseColor(darkMode ? "#14ffffff" : "#e6e6e6"));
                LinearLayout.LayoutParams splitLP = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Kits.Dimens.dpToPx(0.5f));
                buttonContainer.addView(split, splitLP);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ox_view_multiple_btn_dialog);

        applyStyle();
    }

    /**
     * The window is non-focusable while super.show attaches it, and focusability is restored right
     * after, so the dialog can still take input.
     */
    @Override
    public void show() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }
}
