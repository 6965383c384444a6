/*
 * Assigns RuleActivity's title and tips text views from the source view by id, and throws if
 * either is missing or has the wrong type. unbind sets both to null and throws if the binding was
 * already cleared.
 */
package com.dallevex.hive.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class RuleActivity_ViewBinding implements Unbinder {
  private RuleActivity target;

  @UiThread
  public RuleActivity_ViewBinding(RuleActivity target, View source) {
    this.target = target;

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.rule_title, "field 'titleTv'", AppCompatTextView.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.rule_tips, "field 'tipsTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RuleActivity target = this.target;
    // target is set to null before the fields are cleared, so any later unbind call fails at the
    // check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.tipsTv = null;
  }
}
