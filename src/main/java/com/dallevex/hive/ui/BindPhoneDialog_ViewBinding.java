/*
 * Wires BindPhoneDialog's confirm_tv and iv_close views. The constructor finds each required view
 * under source and routes its clicks through a DebouncingOnClickListener to onClickConfirm or
 * onClickClose. Both views are kept so unbind can remove their listeners. unbind clears the target
 * first, so a second call throws IllegalStateException.
 */
package com.dallevex.hive.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class BindPhoneDialog_ViewBinding implements Unbinder {
    private BindPhoneDialog target;

    private View confirmView;
    private View closeView;

    @UiThread
    public BindPhoneDialog_ViewBinding(final BindPhoneDialog target, View source) {
        this.target = target;

        // One local is reused for both lookups; each view is stored in its own field before the
        // variable is reassigned.
        View view;
        view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClickConfirm'");
        confirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirm(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickClose(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listeners means the views no longer reach the dialog through them.
        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
