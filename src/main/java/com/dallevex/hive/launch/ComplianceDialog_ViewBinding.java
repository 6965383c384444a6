/*
 * Connects ComplianceDialog's description field and its agree and disagree views, whose clicks go
 * through debouncing listeners to onClickAgree and onClickDisagree. The two click views are kept
 * in fields so unbind can detach their listeners as well as clear the description field.
 */
package com.dallevex.hive.launch;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class ComplianceDialog_ViewBinding implements Unbinder {
  private ComplianceDialog target;

  private View agreeView;

  private View disagreeView;

  @UiThread
  public ComplianceDialog_ViewBinding(final ComplianceDialog target, View source) {
    this.target = target;

    target.mDescTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'mDescTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.agree_tv, "method 'onClickAgree'");
    agreeView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the previous one has
    // been handled on the main thread, so a rapid double tap calls the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickAgree(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.disagree_tv, "method 'onClickDisagree'");
    disagreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickDisagree(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplianceDialog target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDescTv = null;

    agreeView.setOnClickListener(null);
    agreeView = null;
    disagreeView.setOnClickListener(null);
    disagreeView = null;
  }
}
