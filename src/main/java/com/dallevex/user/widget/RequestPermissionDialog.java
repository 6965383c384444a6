/*
 * Dialog showing the "title" and "desc" strings from its arguments, with its content pushed down
 * by the status bar height.
 */
package com.dallevex.user.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.dallevex.user.R;

public class RequestPermissionDialog extends FragmentDialog {
    TextView titleTv;
    TextView descTv;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_permission_dialog;
    }

    @Override
    protected void setupContent(View root) {
        super.setupContent(root);
        titleTv = root.findViewById(R.id.title_tv);
        descTv = root.findViewById(R.id.desc_tv);

        //调整顶部边距
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
        // The cast requires the root's layout params to be FrameLayout.LayoutParams; the margin
        // keeps the content below the status bar.
        params.topMargin = ImmersiveUtil.getStatusBarHeight(getContext());
        root.setLayoutParams(params);

        titleTv.setText(getArguments().getString("title"));
        descTv.setText(getArguments().getString("desc"));
    }
}
