/*
 * Builds a confirm dialog from chained setters. Message, description and buttons are stored in
 * fields; onCreate, which runs on the first show, inflates the layout and applies them in
 * initViews. Dark or light styling picks default backgrounds and colors unless an explicit
 * resource is set. Buttons are created as TextViews when they are added and are laid out side by
 * side at equal widths with thin dividers. A click hands the dialog to that button's listener,
 * which decides whether to dismiss it.
 */
package com.synolix.ox.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synolix.ox.utils.Kits;
import com.ox.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ConfirmDialog extends Dialog {
    // views
    private LinearLayout buttonContainer;
    private TextView messageView;
    private TextView descriptionView;
    private CheckBox checkBox;

    // settings
    private boolean dark;
    private String message;
    private String description;
    private boolean checkBoxVisible = false;
    private List<TextView> buttons = new ArrayList<>();
    private OnCheckedChangeListener checkedChangeListener;
    private String checkBoxText;
    /**
     * Message and description sizes go through setTextSize(float), so they are in sp; buttonSize
     * is applied in dp.
     */
    private int messageSize = 16;
    private int descriptionSize = 14;
    private int buttonSize = 16;

    /**
     * Color and background fields hold resource ids; 0 means use the dark or light default.
     */
    private int buttonColor;
    private int backgroundRes;
    private int messageColor;
    private int descriptionColor;
    private Spannable spannableMessage;

    public ConfirmDialog(Context context) {
        super(context, R.style.ConfirmDialog);
    }

    private void initViews() {
        // background
        View rootView = findViewById(R.id.root);
        int resId;
        if (backgroundRes != 0) {
            resId = backgroundRes;
        } else {
            resId = dark ? R.drawable.ox_shape_rect_272133_8dp : R.drawable.ox_shape_rect_white_8dp;
        }
        rootView.setBackgroundResource(resId);
        View spliterView = findViewById(R.id.spliter);
        spliterView.setBackgroundColor(Color.parseColor(dark ? "#14ffffff" : "#ffe6e6e6"));

        // message
        messageView = (TextView) findViewById(R.id.message);
        // Example: messageColor 0 with dark false resolves to R.color.black; a non-zero
        // messageColor wins whatever dark is.
        messageView.setTextColor(getContext().getResources().getColor(messageColor != 0 ? messageColor : dark ? R.color.white : R.color.black));
        // A spannable message takes precedence over the plain one; with neither, the message view
        // is hidden.
        if (!Kits.Empty.isEmpty(message) || spannableMessage != null) {
            if (spannableMessage != null) {
                messageView.setText(spannableMessage);
            } else if (message != null) {
                messageView.setText(message);
            }
        } else {
            messageView.setVisibility(View.GONE);
        }
        messageView.setTextSize(messageSize);

        // description
        descriptionView = (TextView) findViewById(R.id.desc);
        descriptionView.setTextColor(Kits.Res.getColorById(descriptionColor != 0 ? descriptionColor : dark ? R.color.white : R.color.color_666666));
        descriptionView.setTextSize(descriptionSize);
        if (!Kits.Empty.isEmpty(description)) {
            descriptionView.setText(description);
        } else {
            descriptionView.setVisibility(View.GONE);
        }

        checkBox = findViewById(R.id.checkbox);
        if (checkBoxVisible) {
            checkBox.setText(checkBoxText);
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    // The listener is read at click time, so it may be assigned after the views
                    // are built.
                    if (checkedChangeListener != null) {
                        checkedChangeListener.onCheckedChanged2(isChecked);
                    }
                }
            });
            checkBox.setVisibility(View.VISIBLE);
        } else {
            checkBox.setVisibility(View.GONE);
        }
        buttonContainer = (LinearLayout) findViewById(R.id.btn_container);
        // Width 0 with weight 1 splits the container equally, and a 0.5dp divider goes only
        // between neighbours: three buttons give two dividers.
        for (int i = 0; i < buttons.size(); i++) {
            TextView textView = buttons.get(i);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            lp.weight = 1;
            buttonContainer.addView(textView, lp);
            if (i != buttons.size() - 1) {
                View vertical = new View(getContext());
                vertical.setBackgroundColor(Color.parseColor(dark ? "#14ffffff" : "#e6e6e6"));
                LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(Kits.Dimens.dpToPx(0.5f), ViewGroup.LayoutParams.MATCH_PARENT);
                buttonContainer.addView(vertical, vlp);
            }
        }
    }

    /**
     * The clicked view is ignored, and the dialog does not dismiss on its own.
     */
    private void notifyButtonClick(OnButtonClickListener l, View view) {
        l.onClick(this);
    }

    public ConfirmDialog addButton(String text, final OnButtonClickListener l) {
        return addButton(text, false, l);
    }

    /**
     * Text color and size are resolved now from the current fields, not when the dialog is shown.
     * Buttons must be added before onCreate, because initViews reads the list only once.
     */
    public ConfirmDialog addButton(String text, boolean bold, final OnButtonClickListener l) {
        TextView buttonTextView = new TextView(getContext());
        buttonTextView.setGravity(Gravity.CENTER);
        buttonTextView.setText(text);
        buttonTextView.setTextColor(getContext().getResources().getColor(buttonColor != 0 ? buttonColor : dark ? R.color.white : R.color.color_333333));
        buttonTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonSize);
        buttonTextView.setOnClickListener(v -> notifyButtonClick(l, v));
        buttonTextView.getPaint().setFakeBoldText(bold);
        buttons.add(buttonTextView);
        return this;
    }

    public ConfirmDialog setDescription(String desc) {
        this.description = desc;
        return this;
    }

    public ConfirmDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ox_view_confirm_dialog);
        initViews();
    }

    @Override
    public void show() {
        // The window is added while not focusable and becomes focusable right after super.show
        // returns.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public interface OnButtonClickListener {
        /**
         * 当点击某个按钮
         *
         * @param dialog the dialog
         */
        void onClick(ConfirmDialog dialog);
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged2(boolean checked);
    }
}
