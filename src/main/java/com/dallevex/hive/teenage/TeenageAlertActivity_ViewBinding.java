/*
 * Binds the alert activity's title, description and confirm views from the inflated layout and
 * sends confirm clicks to onClickConfirm through a debouncing listener. unbind undoes this and may
 * run only once.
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

public class TeenageAlertActivity_ViewBinding implements Unbinder {
  private TeenageAlertActivity target;

  private View viewConfirm;

  @UiThread
  public TeenageAlertActivity_ViewBinding(final TeenageAlertActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    // The confirm view is fetched once as a plain View, so the same instance serves as the
    // mTvConfirm field and carries the click listener.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'mTvConfirm' and method 'onClickConfirm'");
    target.mTvConfirm = Utils.castView(view, R.id.confirm_tv, "field 'mTvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickConfirm(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TeenageAlertActivity target = this.target;
    // A second unbind fails fast here, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDesc = null;
    target.mTvConfirm = null;

    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
