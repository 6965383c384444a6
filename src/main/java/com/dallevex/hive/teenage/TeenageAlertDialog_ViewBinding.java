/*
 * Attaches debounced click listeners to the dialog's confirm and close buttons and keeps each
 * button so unbind can detach it. No view fields are assigned on the dialog.
 */
package com.dallevex.hive.teenage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class TeenageAlertDialog_ViewBinding implements Unbinder {
  private TeenageAlertDialog target;

  private View viewConfirm;

  private View viewClose;

  @UiThread
  public TeenageAlertDialog_ViewBinding(final TeenageAlertDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id, so both ids must exist in the dialog
    // layout.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "method 'onClickConfirm'");
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConfirm(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickClose(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a double unbind. After this the listeners are removed, so later clicks reach
    // no dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
