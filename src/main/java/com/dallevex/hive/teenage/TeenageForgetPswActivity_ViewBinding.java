/*
 * Butter Knife binding for TeenageForgetPswActivity. The constructor looks up two required views,
 * stores them in the activity's fields and attaches debounced click listeners that forward to
 * onVerifyClick and onMailVerifyClick. unbind reverses this and may run only once.
 */
package com.dallevex.hive.teenage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class TeenageForgetPswActivity_ViewBinding implements Unbinder {
    private TeenageForgetPswActivity target;

    /**
     * Own references to the bound views, so unbind can still detach their listeners after the
     * activity's fields are nulled.
     */
    private View viewFaceVerify;
    private View viewMailVerify;

    @UiThread
    public TeenageForgetPswActivity_ViewBinding(final TeenageForgetPswActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout; the description string names
        // the field and method in that failure message.
        view = Utils.findRequiredView(source, R.id.layout_verify, "field 'mViewFaceVerify' and method 'onVerifyClick'");
        target.mViewFaceVerify = view;
        viewFaceVerify = view;
        // The debouncing listener drops rapid repeat clicks before they reach the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onVerifyClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_mail_verify, "field 'mViewMailVerify' and method 'onMailVerifyClick'");
        target.mViewMailVerify = view;
        viewMailVerify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMailVerifyClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TeenageForgetPswActivity target = this.target;
        // A second unbind fails fast because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewFaceVerify = null;
        target.mViewMailVerify = null;

        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous classes that capture it.
        viewFaceVerify.setOnClickListener(null);
        viewFaceVerify = null;
        viewMailVerify.setOnClickListener(null);
        viewMailVerify = null;
    }
}
