/*
 * Binds the three views specific to movie previews on top of the base preview binding. The
 * constructor lets the superclass bind the shared fields first. unbind clears this class's fields
 * and then calls super, as @CallSuper requires.
 */
package com.dallevex.hive.live;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.dallevex.hive.R;

public class HivePreviewLiveMovieView_ViewBinding extends HivePreviewLiveView_ViewBinding {
  /**
   * A separate copy is kept because the superclass field is private.
   */
  private HivePreviewLiveMovieView target;

  @UiThread
  public HivePreviewLiveMovieView_ViewBinding(HivePreviewLiveMovieView target, View source) {
    super(target, source);

    this.target = target;

    target.userIv = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'userIv'", ShapeableImageView.class);
    target.moreMoviell = Utils.findRequiredViewAsType(source, R.id.more_movie, "field 'moreMoviell'", LinearLayoutCompat.class);
    target.userll = Utils.findRequiredViewAsType(source, R.id.view_user_ll, "field 'userll'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    HivePreviewLiveMovieView target = this.target;
    // A repeated call throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userIv = null;
    target.moreMoviell = null;
    target.userll = null;

    super.unbind();
  }
}
