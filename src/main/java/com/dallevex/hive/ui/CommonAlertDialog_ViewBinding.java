/*
 * Binds a CommonAlertDialog's title, description, cancel, confirm and close views into its fields
 * and routes clicks on the last three to its handler methods. The constructor finds each required
 * view inside the given source view and stores it on the target. It also keeps the three clickable
 * views in its own fields so unbind can later detach their listeners. unbind clears the target
 * first, so a second call throws instead of repeating the work.
 */
package com.dallevex.hive.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class CommonAlertDialog_ViewBinding implements Unbinder {
  private CommonAlertDialog target;

  /**
   * Held here rather than read back from the target, because unbind nulls the target's fields
   * before it removes the listeners.
   */
  private View cancelView;

  private View confirmView;

  private View closeView;

  @UiThread
  public CommonAlertDialog_ViewBinding(CommonAlertDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // Butter Knife's required lookup throws when the id is missing from the layout, and the quoted
    // text names the field and method in that error; the cast below re-checks the type.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelBtn' and method 'onClickCancel'");
    target.mCancelBtn = Utils.castView(view, R.id.cancel_tv, "field 'mCancelBtn'", TextView.class);
    cancelView = view;
    // Clicks go through Butter Knife's debouncing listener, so rapid repeated taps on the button
    // do not each reach the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCancel(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mConfirmBtn' and method 'onClickConfirm'");
    target.mConfirmBtn = Utils.castView(view, R.id.confirm_tv, "field 'mConfirmBtn'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickConfirm(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClickClose'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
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
    CommonAlertDialog target = this.target;
    // The target doubles as the "still bound" flag, which makes unbind a one-shot call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mCancelBtn = null;
    target.mConfirmBtn = null;
    target.mIvClose = null;

    // Removing the listeners drops the anonymous classes that capture the dialog, so the views no
    // longer hold a reference to it.
    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
