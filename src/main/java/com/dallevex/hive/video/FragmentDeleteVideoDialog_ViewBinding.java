/*
 * Wires FragmentDeleteVideoDialog to its layout. The constructor looks up the close icon, delete
 * button and cancel button by id in the source view, checks their types and stores them in the
 * dialog's fields. unbind clears those fields again and may run only once per binding.
 */
package com.dallevex.hive.video;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class FragmentDeleteVideoDialog_ViewBinding implements Unbinder {
  private FragmentDeleteVideoDialog target;

  @UiThread
  public FragmentDeleteVideoDialog_ViewBinding(FragmentDeleteVideoDialog target, View source) {
    this.target = target;

    target.closeIv = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeIv'", AppCompatImageView.class);
    target.delBtn = Utils.findRequiredViewAsType(source, R.id.del_btn, "field 'delBtn'", TextView.class);
    target.cancelTv = Utils.findRequiredViewAsType(source, R.id.cancel_btn, "field 'cancelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentDeleteVideoDialog target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.closeIv = null;
    target.delBtn = null;
    target.cancelTv = null;
  }
}
