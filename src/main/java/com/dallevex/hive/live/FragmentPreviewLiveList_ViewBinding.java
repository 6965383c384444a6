package com.dallevex.hive.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

/**
 * Binds R.id.recyclerview into the fragment. Unbinding clears the field, and a second unbind
 * throws.
 */
public class FragmentPreviewLiveList_ViewBinding implements Unbinder {
  private FragmentPreviewLiveList target;

  @UiThread
  public FragmentPreviewLiveList_ViewBinding(FragmentPreviewLiveList target, View source) {
    this.target = target;

    // Throws if the layout has no recyclerview view of this type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentPreviewLiveList target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
