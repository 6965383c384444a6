/*
 * Wires the open button of TeenageSettingActivity. The constructor finds the required
 * tv_open_teenage view and routes its clicks through a DebouncingOnClickListener to
 * onClickConfirm. The view is kept so unbind can remove the listener. unbind clears target first
 * and throws if called again.
 */
package com.dallevex.hive.teenage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class TeenageSettingActivity_ViewBinding implements Unbinder {
    private TeenageSettingActivity target;

    /**
     * Held only so unbind can detach the click listener.
     */
    private View openTeenageView;

    @UiThread
    public TeenageSettingActivity_ViewBinding(final TeenageSettingActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_open_teenage, "method 'onClickConfirm'");
        openTeenageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickConfirm(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenageSettingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        openTeenageView.setOnClickListener(null);
        openTeenageView = null;
    }
}
