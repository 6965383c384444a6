/*
 * Binds SearchActivity's four view fields and two click handlers to views found in source, and
 * undoes this in unbind. The constructor looks up each view by id as a required view and assigns
 * it to the activity's fields. The search and back buttons get listeners that forward to
 * onSearchClick and onSearchBack, and the buttons are kept so unbind can detach those listeners.
 */
package com.dallevex.hive.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private SearchActivity activity;

  private View searchButton;
  private View backButton;

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity activity, View source) {
    this.activity = activity;

    activity.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEditText'", AppCompatEditText.class);
    activity.searchClear = Utils.findRequiredViewAsType(source, R.id.search_clear, "field 'searchClear'", AppCompatImageView.class);
    activity.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'searchRecyclerView'", RecyclerView.class);
    activity.searchRecyclerViewMask = Utils.findRequiredView(source, R.id.rv_mask, "field 'searchRecyclerViewMask'");
    View view;
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    searchButton = view;
    // DebouncingOnClickListener collapses rapid repeat clicks, so one tap leads to one
    // onSearchClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_back, "method 'onSearchBack'");
    backButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onSearchBack(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = activity;
    // A second unbind throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    target.searchEditText = null;
    target.searchClear = null;
    target.searchRecyclerView = null;
    target.searchRecyclerViewMask = null;

    // Listeners are removed so the buttons no longer hold a reference to the activity.
    searchButton.setOnClickListener(null);
    searchButton = null;
    backButton.setOnClickListener(null);
    backButton = null;
  }
}
