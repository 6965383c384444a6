/*
 * Binds FragmentStreamList's recyclerView and sinkRefreshLayout fields to the views with ids
 * recyclerview and refresh_layout under the given root. unbind nulls those fields again.
 */
package com.dallevex.hive.stream;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;
import com.dallevex.hive.video.HomeRefreshLayout;

public class FragmentStreamList_ViewBinding implements Unbinder {
  private FragmentStreamList target;

  @UiThread
  public FragmentStreamList_ViewBinding(FragmentStreamList target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.sinkRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'sinkRefreshLayout'", HomeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentStreamList target = this.target;
    // Unbinding works once; the target is cleared, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sinkRefreshLayout = null;
  }
}
