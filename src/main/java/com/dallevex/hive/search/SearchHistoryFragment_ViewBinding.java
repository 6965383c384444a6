/*
 * Connects SearchHistoryFragment to its layout: the constructor looks up five required views into
 * the fragment's fields and wires three clickable views to its handlers, and unbind undoes both.
 * Each lookup fails with the quoted field or method name when the view is missing or of the wrong
 * type.
 */
package com.dallevex.hive.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class SearchHistoryFragment_ViewBinding implements Unbinder {
  private SearchHistoryFragment target;

  /**
   * The three clickable views are kept so unbind can detach their listeners later.
   */
  private View anchorMoreView;

  private View livingMoreView;

  private View deleteView;

  @UiThread
  public SearchHistoryFragment_ViewBinding(final SearchHistoryFragment target, View source) {
    this.target = target;

    target.linearLayoutAnchor = Utils.findRequiredViewAsType(source, R.id.layout_recommend_anchor, "field 'linearLayoutAnchor'", LinearLayoutCompat.class);
    target.linearLayoutLiving = Utils.findRequiredViewAsType(source, R.id.layout_recommend_living, "field 'linearLayoutLiving'", LinearLayoutCompat.class);
    target.deleteLayout = Utils.findRequiredViewAsType(source, R.id.layout_search_delete, "field 'deleteLayout'", ConstraintLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'scrollView'", HiveScrollView.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.labelflow, "field 'flowLayout'", LabelFlowLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_anchor_more, "method 'onAnchorMore'");
    anchorMoreView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap
    // opens only one activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAnchorMore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_living_more, "method 'onLivingMore'");
    livingMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLivingMore(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "method 'onSearchDeleteClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchDeleteClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryFragment target = this.target;
    // A second unbind throws; target is cleared before the fields so this binding no longer holds
    // the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayoutAnchor = null;
    target.linearLayoutLiving = null;
    target.deleteLayout = null;
    target.scrollView = null;
    target.flowLayout = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    anchorMoreView.setOnClickListener(null);
    anchorMoreView = null;
    livingMoreView.setOnClickListener(null);
    livingMoreView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
