/*
 * Butter Knife binding: on construction it assigns the fragment's recyclerView from the given
 * view, and unbind clears it; unbind works once only.
 */
package com.dallevex.hive.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class SearchCategoryFragment_ViewBinding implements Unbinder {

  private SearchCategoryFragment target;

  @UiThread
  public SearchCategoryFragment_ViewBinding(SearchCategoryFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'",
            RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchCategoryFragment target = this.target;
    // target is nulled by the first unbind, so a repeated call fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
