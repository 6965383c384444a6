/*
 * Binds the password field and title onto TeenageCloseActivity and wires a debounced click on the
 * forgot-password link to onForgetClick. unbind nulls those fields and detaches the listener.
 */
package com.dallevex.hive.teenage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;
import com.dallevex.hive.ui.PasswordEditView;

public class TeenageCloseActivity_ViewBinding implements Unbinder {
  private TeenageCloseActivity target;

  private View viewForget;

  @UiThread
  public TeenageCloseActivity_ViewBinding(final TeenageCloseActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw at bind time if the id is missing or the view has another type,
    // instead of failing later in initView.
    target.mEtPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'mEtPsw'", PasswordEditView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onForgetClick'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onForgetClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenageCloseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws.
    this.target = null;

    target.mEtPsw = null;
    target.mTvTitle = null;

    viewForget.setOnClickListener(null);
    viewForget = null;
  }
}
