/*
 * Binds FragmentHome's annotated fields and click handlers to views in its inflated layout, as
 * ButterKnife does. The constructor looks up each view by id, assigns it to the fragment field and
 * attaches debounced click listeners that call onUserCenterClick and onSearchClick. unbind
 * reverses this by nulling the fields and detaching the listeners, and works once per binding.
 */
package com.dallevex.hive.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.synolix.ox.ui.widget.OXNoScrollViewPager;
import com.synolix.ox.ui.widget.xtablayout.XTabLayout;
import com.dallevex.hive.R;

public class FragmentHome_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees null and throws.
   */
  private FragmentHome target;

  /**
   * Kept only so unbind can detach the click listeners it attached.
   */
  private View userCenterView;
  private View searchView;

  @UiThread
  public FragmentHome_ViewBinding(final FragmentHome target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from source, and the quoted field description
    // names the culprit in the error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewPager'", OXNoScrollViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", XTabLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_user_center, "field 'mIvUserCenter' and method 'onUserCenterClick'");
    target.mIvUserCenter = Utils.castView(view, R.id.iv_user_center, "field 'mIvUserCenter'", ImageView.class);
    userCenterView = view;
    // The debouncing listener ignores further clicks that arrive before the current one has
    // finished dispatching, so a double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onUserCenterClick(clicked);
      }
    });
    target.mIvTeenage = Utils.findRequiredViewAsType(source, R.id.iv_teenage, "field 'mIvTeenage'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", ConstraintLayout.class);
    target.mIvRecomArrow = Utils.findRequiredViewAsType(source, R.id.iv_recom_arrow, "field 'mIvRecomArrow'", ImageView.class);
    target.mIvSubArrow = Utils.findRequiredViewAsType(source, R.id.iv_sub_arrow, "field 'mIvSubArrow'", ImageView.class);
    target.mSubLottieView = Utils.findRequiredViewAsType(source, R.id.iv_sub_lottie, "field 'mSubLottieView'", LottieAnimationView.class);
    target.mSubAnimLayout = Utils.findRequiredViewAsType(source, R.id.ll_sub_anim_layout, "field 'mSubAnimLayout'", LinearLayout.class);
    target.searchViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf, "field 'searchViewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.layout_search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentHome target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, the fragment's view fields are null, so fragment code that can run later, such
    // as selectPage, checks its views for null.
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.mIvUserCenter = null;
    target.mIvTeenage = null;
    target.topLayout = null;
    target.mIvRecomArrow = null;
    target.mIvSubArrow = null;
    target.mSubLottieView = null;
    target.mSubAnimLayout = null;
    target.searchViewFlipper = null;

    userCenterView.setOnClickListener(null);
    userCenterView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
