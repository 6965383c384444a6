/*
 * Assigns the three audience image views found by id in the view's own layout to mAudienceIv1,
 * mAudienceIv2 and mAudienceIv3, and clears them on unbind. LiveAudienceView.init runs this
 * through ButterKnife.bind(this, this).
 */
package com.dallevex.hive.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.imageview.ShapeableImageView;
import com.dallevex.hive.R;

public class LiveAudienceView_ViewBinding implements Unbinder {
  private LiveAudienceView target;

  @UiThread
  public LiveAudienceView_ViewBinding(LiveAudienceView target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or is not a ShapeableImageView, so the layout must
    // contain all three.
    target.mAudienceIv1 = Utils.findRequiredViewAsType(source, R.id.iv_audience1, "field 'mAudienceIv1'", ShapeableImageView.class);
    target.mAudienceIv2 = Utils.findRequiredViewAsType(source, R.id.iv_audience2, "field 'mAudienceIv2'", ShapeableImageView.class);
    target.mAudienceIv3 = Utils.findRequiredViewAsType(source, R.id.iv_audience3, "field 'mAudienceIv3'", ShapeableImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveAudienceView target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAudienceIv1 = null;
    target.mAudienceIv2 = null;
    target.mAudienceIv3 = null;
  }
}
