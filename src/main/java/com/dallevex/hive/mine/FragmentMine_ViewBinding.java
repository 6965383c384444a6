/*
 * Binds FragmentMine's text view and root layout from a source view and sends debounced clicks on
 * the text view to onTextClick. unbind clears the fields and the listener, and throws if it is
 * called again.
 */
package com.dallevex.hive.mine;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class FragmentMine_ViewBinding implements Unbinder {
  private FragmentMine target;

  /**
   * Remembers the clicked view so unbind can remove its listener after the target's fields are
   * nulled.
   */
  private View textClickView;

  @UiThread
  public FragmentMine_ViewBinding(FragmentMine target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding, which is why its description names
    // both.
    view = Utils.findRequiredView(source, R.id.text, "field 'textView' and method 'onTextClick'");
    target.textView = Utils.castView(view, R.id.text, "field 'textView'", TextView.class);
    textClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTextClick(clicked);
      }
    });
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentMine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.rootView = null;

    textClickView.setOnClickListener(null);
    textClickView = null;
  }
}
