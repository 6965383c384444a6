/*
 * Wires FragmentVideoList to its layout. The constructor finds the recycler view, refresh layout
 * and tab list view by id in the source, checks their types and assigns them to the fragment's
 * fields. unbind sets those fields back to null and throws if it is called a second time.
 */
package com.dallevex.hive.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class FragmentVideoList_ViewBinding implements Unbinder {
  private FragmentVideoList target;

  @UiThread
  public FragmentVideoList_ViewBinding(FragmentVideoList target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.sinkRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'sinkRefreshLayout'", HomeRefreshLayout.class);
    target.hiveTabListView = Utils.findRequiredViewAsType(source, R.id.hive_tab_list_view, "field 'hiveTabListView'", HiveTabListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentVideoList target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.sinkRefreshLayout = null;
    target.hiveTabListView = null;
  }
}
