/*
 * A menu dialog with a mask, a close button and a row of icon options. addOption stores
 * DialogOption entries. setupContent runs once when the view is created; it inflates one item view
 * per option, tags the view with its option and routes its clicks to onClick, which passes the
 * option's tag to the option's listener. Options added after the view exists are not shown.
 */
package com.synolix.ox.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.synolix.ox.utils.Kits;
import com.ox.R;

import java.util.ArrayList;
import java.util.List;

public class FragmentMoreMenuDialog extends FragmentDialog implements View.OnClickListener {
    protected List<DialogOption> options = new ArrayList<>();
    LinearLayout optionsLayout;


    private void onCloseClick(View v) {
        // Closing goes through the animated dismiss of FragmentDialog.
        dismiss();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.more_menu_dialog;
    }

    @Override protected boolean shouldShowMask() {
        return true;
    }

    @CallSuper
    @Override
    public void setupContent(View v) {
        optionsLayout = v.findViewById(R.id.options_ll);

        v.findViewById(R.id.iv_close).setOnClickListener(this::onCloseClick);

        for (int i = 0; i < options.size(); i++) {
            DialogOption option = options.get(i);
            View optionView = LayoutInflater.from(getContext()).inflate(R.layout.more_menu_item_layout, null, false);
            TextView contentTV =optionView.findViewById(R.id.content);
            contentTV.setText(option.text != null ? option.text : "");
            optionView.setTag(option);

            ImageView iconIV = optionView.findViewById(R.id.icon);
            iconIV.setImageResource(option.iconRes);
            optionView.setOnClickListener(this);

            addOptionView(optionView);
        }
    }

    public FragmentMoreMenuDialog addOption(String option, int iconRes, OptionSelectListener listener) {
        DialogOption dialogOption = new DialogOption(option, iconRes, listener);
        // Options built here carry a null tag, so their listener receives null.
        options.add(dialogOption);
        return this;
    }

    protected void addOptionView(View optionView) {
        // Each item is 68dp wide; setupContent must have set optionsLayout before this runs.
        optionsLayout.addView(optionView, Kits.Dimens.dpToPx(68.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    // 处理点击先关逻辑
    @Override
    public void onClick(View v) {
        DialogOption option = (DialogOption) v.getTag();
        OptionSelectListener l = option.listener;
        if (l != null) {
            // Selecting an option does not dismiss the dialog; the listener must do that itself.
            l.onOptionSelected(this, option.tag);
        }
    }


}
