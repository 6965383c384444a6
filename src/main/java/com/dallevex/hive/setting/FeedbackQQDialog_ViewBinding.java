/*
 * Binds a FeedbackQQDialog to its views. The constructor finds two text views and three clickable
 * views in the source view, stores the text views on the dialog, and routes clicks on the other
 * three to the dialog's copy and close handlers through debouncing listeners. unbind reverses this
 * by clearing the dialog's view fields and detaching each listener, and it may run only once per
 * binding.
 */
package com.dallevex.hive.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class FeedbackQQDialog_ViewBinding implements Unbinder {
  private FeedbackQQDialog target;

  /**
   * The clickable views are kept here so unbind can remove their listeners later.
   */
  private View viewCopy1;

  private View viewCopy2;

  private View viewClose;

  @UiThread
  public FeedbackQQDialog_ViewBinding(FeedbackQQDialog target, View source) {
    this.target = target;

    View view;
    target.mTvQQ1 = Utils.findRequiredViewAsType(source, R.id.tv_qq_1, "field 'mTvQQ1'", TextView.class);
    target.mTvQQ2 = Utils.findRequiredViewAsType(source, R.id.tv_qq_2, "field 'mTvQQ2'", TextView.class);
    // Both copy views call the same onClickCopy; the handler receives the clicked view, which is
    // how it can tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_copy_1, "method 'onClickCopy'");
    viewCopy1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCopy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_2, "method 'onClickCopy'");
    viewCopy2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCopy(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClickClose'");
    viewClose = view;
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
    FeedbackQQDialog target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQQ1 = null;
    target.mTvQQ2 = null;

    viewCopy1.setOnClickListener(null);
    viewCopy1 = null;
    viewCopy2.setOnClickListener(null);
    viewCopy2 = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
