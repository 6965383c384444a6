/*
 * Finds the sheet's two flow layouts by id, assigns them to the dialog's coderateFlow and lineFlow
 * fields, and clears both fields again on unbind.
 */
package com.dallevex.hive.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.ox.ui.widget.FlowLayout;
import com.dallevex.hive.R;

public class LandCoderateDialog_ViewBinding implements Unbinder {
  private LandCoderateDialog target;

  @UiThread
  public LandCoderateDialog_ViewBinding(LandCoderateDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or is not a FlowLayout, naming the field
    // in its message.
    target.coderateFlow = Utils.findRequiredViewAsType(source, R.id.flow_coderate, "field 'coderateFlow'", FlowLayout.class);
    target.lineFlow = Utils.findRequiredViewAsType(source, R.id.flow_line, "field 'lineFlow'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandCoderateDialog target = this.target;
    // A second unbind fails, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coderateFlow = null;
    target.lineFlow = null;
  }
}
