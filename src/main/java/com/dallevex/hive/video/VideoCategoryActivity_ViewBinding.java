/*
 * Butter Knife binding for VideoCategoryActivity. The constructor finds the four views marked with
 * @BindView under the given root view and assigns them to the activity's fields, and unbind clears
 * those fields and releases the activity.
 */
package com.dallevex.hive.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.synolix.ox.ui.widget.scroll.StickyNavLayout;
import com.dallevex.hive.R;

public class VideoCategoryActivity_ViewBinding implements Unbinder {
  private VideoCategoryActivity target;

  @UiThread
  public VideoCategoryActivity_ViewBinding(VideoCategoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has a different type; the
    // quoted text names the field in that error.
    target.mStickyNavLayout = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mStickyNavLayout'", StickyNavLayout.class);
    target.mTopBar = Utils.findRequiredView(source, R.id.toolbar, "field 'mTopBar'");
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mRefreshLayout'", SinkRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCategoryActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStickyNavLayout = null;
    target.mTopBar = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
