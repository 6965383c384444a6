/*
 * Connects HivePreviewLiveView's view fields to an inflated layout. The constructor finds each
 * view by id, checks its type and assigns it. unbind nulls those fields and clears the target, and
 * HivePreviewLiveMovieView_ViewBinding extends this class for the movie variant.
 */
package com.dallevex.hive.live;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.ui.widget.CornerMaskView;
import com.dallevex.hive.R;
import com.dallevex.hive.video.HiveTabListView;
import com.dallevex.hyvideo.live.HyLiveView;

/**
 * Subclasses reuse this constructor and unbind to bind the shared preview views.
 */
public class HivePreviewLiveView_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, and it is the marker for a repeated unbind.
   */
  private HivePreviewLiveView target;

  /**
   * Runs on the UI thread after inflation. Any missing id or wrong type throws
   * IllegalStateException and stops the remaining lookups.
   */
  @UiThread
  public HivePreviewLiveView_ViewBinding(HivePreviewLiveView target, View source) {
    this.target = target;

    target.hyLiveView = Utils.findRequiredViewAsType(source, R.id.hy_live_view, "field 'hyLiveView'", HyLiveView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'usernameTv'", TextView.class);
    target.liveBgIv = Utils.findRequiredViewAsType(source, R.id.live_bg, "field 'liveBgIv'", AppCompatImageView.class);
    target.liveTitleTv = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitleTv'", TextView.class);
    target.enterHintLayout = Utils.findRequiredViewAsType(source, R.id.enter_hint_layout, "field 'enterHintLayout'", ConstraintLayout.class);
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint, "field 'hintTv'", TextView.class);
    // errorView and contentLayout use findRequiredView with no cast, so the fields are plain
    // Views.
    target.errorView = Utils.findRequiredView(source, R.id.error_layout, "field 'errorView'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LottieAnimationView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.content_layout, "field 'contentLayout'");
    target.noLivingLayout = Utils.findRequiredViewAsType(source, R.id.no_living_layout, "field 'noLivingLayout'", ConstraintLayout.class);
    // avatarIv is taken from the e_avatar_iv id as a ShapeableImageView.
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.e_avatar_iv, "field 'avatarIv'", ShapeableImageView.class);
    target.eUserNameTv = Utils.findRequiredViewAsType(source, R.id.e_user_name, "field 'eUserNameTv'", TextView.class);
    // HiveTabListView comes from the video package, so the layout must declare that class under
    // this id.
    target.hiveTabListView = Utils.findRequiredViewAsType(source, R.id.hive_tab_list_view, "field 'hiveTabListView'", HiveTabListView.class);
    target.liveContainer = Utils.findRequiredViewAsType(source, R.id.live_container, "field 'liveContainer'", FrameLayout.class);
    target.mCornerMaskView = Utils.findRequiredViewAsType(source, R.id.corner_mask_view, "field 'mCornerMaskView'", CornerMaskView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HivePreviewLiveView target = this.target;
    // A second call fails fast because the target was already nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field releases the target's references into the view tree.
    target.hyLiveView = null;
    target.usernameTv = null;
    target.liveBgIv = null;
    target.liveTitleTv = null;
    target.enterHintLayout = null;
    target.hintTv = null;
    target.errorView = null;
    target.loadingView = null;
    target.contentLayout = null;
    target.noLivingLayout = null;
    target.avatarIv = null;
    target.eUserNameTv = null;
    target.hiveTabListView = null;
    target.liveContainer = null;
    target.mCornerMaskView = null;
  }
}
