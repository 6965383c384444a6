/*
 * Finds the close icon in the dialog's view and routes its clicks to BaseShareDialog.onCloseClick
 * through a debouncing listener. unbind detaches that listener and clears both references, and it
 * may run only once per binding.
 */
package com.dallevex.hive.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class BaseShareDialog_ViewBinding implements Unbinder {
  private BaseShareDialog target;

  private View closeView;

  @UiThread
  public BaseShareDialog_ViewBinding(final BaseShareDialog target, View view) {
    this.target = target;

    // Throws if the view has no iv_close. The description names the bound method so the error
    // shows which binding failed.
    View closeView = Utils.findRequiredView(view, R.id.iv_close, "method 'onCloseClick'");
    this.closeView = closeView;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so the close
    // handler is not run twice.
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
