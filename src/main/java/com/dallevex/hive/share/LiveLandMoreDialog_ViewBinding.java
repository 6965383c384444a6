/*
 * Looks up the four tap targets in the dialog's view and connects each to its LiveLandMoreDialog
 * handler through a debouncing listener. It keeps every view so unbind can detach each listener.
 * The handlers are package-private, which this class can call only because it shares their
 * package.
 */
package com.dallevex.hive.share;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class LiveLandMoreDialog_ViewBinding implements Unbinder {
  private LiveLandMoreDialog target;

  private View noInterestView;

  private View reportView;

  private View addBlacklistView;

  private View mainContainerView;

  /**
   * Each findRequiredView throws if its id is missing, so the layout must contain all four
   * targets.
   */
  @UiThread
  public LiveLandMoreDialog_ViewBinding(final LiveLandMoreDialog target, View view) {
    this.target = target;

    View noInterestView = Utils.findRequiredView(view, R.id.iv_no_interest, "method 'onClickNoInterest'");
    this.noInterestView = noInterestView;
    noInterestView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNoInterest(p0);
      }
    });
    View reportView = Utils.findRequiredView(view, R.id.iv_report, "method 'onClickReport'");
    this.reportView = reportView;
    reportView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickReport(p0);
      }
    });
    View addBlacklistView = Utils.findRequiredView(view, R.id.iv_add_blacklist, "method 'onClickAddBlacklist'");
    this.addBlacklistView = addBlacklistView;
    addBlacklistView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddBlacklist(p0);
      }
    });
    // The icons have their own click listeners and consume their taps, so only taps elsewhere in
    // the container reach onClickMain.
    View mainContainerView = Utils.findRequiredView(view, R.id.main_container, "method 'onClickMain'");
    this.mainContainerView = mainContainerView;
    mainContainerView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMain(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind. target is cleared before the four listeners are removed and
    // their views released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    noInterestView.setOnClickListener(null);
    noInterestView = null;
    reportView.setOnClickListener(null);
    reportView = null;
    addBlacklistView.setOnClickListener(null);
    addBlacklistView = null;
    mainContainerView.setOnClickListener(null);
    mainContainerView = null;
  }
}
