/*
 * Binds the recyclerView field of FragmentLivinginfoList from its inflated layout and clears it
 * again, following ButterKnife's Unbinder pattern.
 */
package com.dallevex.hive.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class FragmentLivinginfoList_ViewBinding implements Unbinder {
  private FragmentLivinginfoList target;

  @UiThread
  public FragmentLivinginfoList_ViewBinding(FragmentLivinginfoList target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.recyclerview or that view is not a RecyclerView, and the
    // message names the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentLivinginfoList target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's reference to the list view.
    target.recyclerView = null;
  }
}
