/*
 * Builds an options menu dialog. addOption queues DialogOption entries, and setupContent turns
 * each queued entry into a single-line, centred TextView inside options_ll, plus a close view that
 * only dismisses the dialog. Every option view carries its DialogOption as its tag, and the one
 * shared onClick reads that tag back to call the option's listener with this dialog. Options must
 * be added before setupContent runs, because option views are built only in its loop.
 */
package com.synolix.ox.ui;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.StringRes;

import com.synolix.ox.utils.Kits;
import com.ox.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选项菜单弹窗，底部带有取消按钮
 */
public class FragmentOptionsDialog extends FragmentDialog implements View.OnClickListener {

    LinearLayout optionsLayout;
    /**
     * Entries in insertion order; the loop in setupContent renders them top to bottom.
     */
    protected List<DialogOption> options = new ArrayList<DialogOption>();

    /**
     * 返回的dialog的布局id
     */
    @Override
    public int getLayoutRes() {
        return R.layout.view_options_menu_dialog;
    }

    /**
     * Overrides must call super, otherwise optionsLayout stays null and no option views are built.
     */
    @CallSuper
    @Override
    public void setupContent(View contentView) {

        optionsLayout = (LinearLayout) contentView.findViewById(R.id.options_ll);

        TextView closeTV = (TextView) contentView.findViewById(R.id.close);
        // Subclasses change the cancel label by overriding getCancelTextRes.
        closeTV.setText(getCancelTextRes());
        contentView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dismiss();
            }
        });

        for (int i = 0; i < options.size(); i++) {
            DialogOption option = options.get(i);
            TextView optionTV = createOptionView();
            optionTV.setTag(option);
            optionTV.setTextColor(option.textColor);
            // Goes through the overridable bindOptionText rather than setting the text directly.
            bindOptionText(optionTV, option.text);
            optionTV.setOnClickListener(this);
            addOptionView(optionTV);
        }

    }

    /**
     * Returns this so calls can be chained before the dialog is shown.
     */
    public FragmentOptionsDialog addOption(String optionText, OptionSelectListener listener) {

        options.add(new DialogOption(optionText, null, listener));
        return this;
    }

    /**
     * 向 dialog 中添加选项视图
     */
    protected void addOptionView(View optionView) {

        // 水平线条的分割
        if (optionsLayout.getChildCount() > 0) {
            // A divider goes in only once a child exists, so three options give option, line,
            // option, line, option; lines are white at 10% alpha and dp_1 tall, and options are
            // dp_52 tall.
            View splitLine = new View(getContext());
            splitLine.setBackgroundColor(Kits.ColorUtil.withAlpha(android.graphics.Color.WHITE, 0.1f));
            optionsLayout.addView(splitLine, LinearLayout.LayoutParams.MATCH_PARENT, Kits.Res.getDimenPixelSize(R.dimen.dp_1));
        }
        optionsLayout.addView(optionView, LinearLayout.LayoutParams.MATCH_PARENT, Kits.Res.getDimenPixelSize(R.dimen.dp_52));
    }

    /**
     * 创建单个选项视图
     */
    protected TextView createOptionView() {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Kits.Res.getDimenPixelSize(R.dimen.dp_14));
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        tv.setOnClickListener(this);

        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setMaxLines(1);
        return tv;
    }

    @StringRes
    protected int getCancelTextRes() {
        return R.string.cancel;
    }

    protected void bindOptionText(View optionView, String text) {
        ((TextView) optionView).setText(text);
    }

    /**
     * Selecting an option does not dismiss the dialog here, so closing is up to the listener; a
     * null listener makes the click do nothing.
     */
    @Override
    public void onClick(View v) {
        DialogOption option = (DialogOption) v.getTag();
        OptionSelectListener listener = option.listener;
        if (listener != null) {
            listener.onOptionSelected(this, option.tag);
        }
    }

    @Override
    protected boolean shouldShowMask() {
        return true;
    }
}
