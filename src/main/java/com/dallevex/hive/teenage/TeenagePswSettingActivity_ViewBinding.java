/*
 * Connects TeenagePswSettingActivity to its layout. The constructor finds the title, description
 * and password views under source by id and casts them into the activity's fields, and fails if
 * one is missing or of another type. unbind nulls those fields and the target, so a second call
 * throws IllegalStateException.
 */
package com.dallevex.hive.teenage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;
import com.dallevex.hive.ui.PasswordEditView;

public class TeenagePswSettingActivity_ViewBinding implements Unbinder {
    private TeenagePswSettingActivity target;

    @UiThread
    public TeenagePswSettingActivity_ViewBinding(TeenagePswSettingActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
        target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", PasswordEditView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenagePswSettingActivity target = this.target;
        // Throws because the bindings were already cleared, so unbinding twice is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvDesc = null;
        target.mEtPsw = null;
    }
}
