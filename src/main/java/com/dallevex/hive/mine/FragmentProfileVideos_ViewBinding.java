/*
 * Connects FragmentProfileVideos to its layout: the constructor looks up the refresh layout and
 * the RecyclerView by id and writes them into the fragment's fields, and unbind clears those
 * fields again.
 */
package com.dallevex.hive.mine;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.dallevex.hive.R;

public class FragmentProfileVideos_ViewBinding implements Unbinder {
  private FragmentProfileVideos target;

  @UiThread
  public FragmentProfileVideos_ViewBinding(FragmentProfileVideos target, View source) {
    this.target = target;

    // A missing id fails here, with the quoted field name in the error.
    target.mSinkRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_container, "field 'mSinkRefreshLayout'", SinkRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentProfileVideos target = this.target;
    // A second unbind finds target already null and throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSinkRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
