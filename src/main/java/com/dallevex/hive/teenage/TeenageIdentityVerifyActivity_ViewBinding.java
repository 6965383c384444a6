/*
 * Butter Knife binding for TeenageIdentityVerifyActivity. It fills the two EditText fields by type
 * and binds the confirm button with a debounced click that calls onVerifyClick. unbind nulls those
 * fields, detaches the listener and fails if called again.
 */
package com.dallevex.hive.teenage;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class TeenageIdentityVerifyActivity_ViewBinding implements Unbinder {
    private TeenageIdentityVerifyActivity target;

    /**
     * Kept separately so unbind can remove the click listener after the activity's field is
     * cleared.
     */
    private View viewConfirm;

    @UiThread
    public TeenageIdentityVerifyActivity_ViewBinding(final TeenageIdentityVerifyActivity target, View source) {
        this.target = target;

        View view;
        // Fails if the view is missing or is not an EditText.
        target.mEtNick = Utils.findRequiredViewAsType(source, R.id.edit_nick, "field 'mEtNick'", EditText.class);
        target.mEtCardNo = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'mEtCardNo'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm' and method 'onVerifyClick'");
        target.mBtnConfirm = view;
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenageIdentityVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind throw instead of touching freed fields.
        this.target = null;

        target.mEtNick = null;
        target.mEtCardNo = null;
        target.mBtnConfirm = null;

        // Detaching the listener drops the anonymous class's hold on the activity.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
    }
}
