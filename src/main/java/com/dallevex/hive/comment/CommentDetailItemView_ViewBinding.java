/*
 * Butter Knife binder for CommentDetailItemView. The constructor finds each of the six row views
 * by id in `source` and assigns it to the matching field, typed as the field's class. `unbind`
 * clears the target reference and then all six fields.
 */
package com.dallevex.hive.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.dallevex.hive.R;
import com.dallevex.hyvideo.live.emoticon.animatable.AnimatableTextView;

public class CommentDetailItemView_ViewBinding implements Unbinder {
  private CommentDetailItemView target;

  @UiThread
  public CommentDetailItemView_ViewBinding(CommentDetailItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, so the
    // layout must supply all six ids with matching classes.
    target.mAvatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mAvatarIv'", ImageView.class);
    target.mAuthorTv = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'mAuthorTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", AnimatableTextView.class);
    target.mLikeCountTv = Utils.findRequiredViewAsType(source, R.id.like_count_tv, "field 'mLikeCountTv'", TextView.class);
    target.mLikeStatusIv = Utils.findRequiredViewAsType(source, R.id.like_status_iv, "field 'mLikeStatusIv'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDetailItemView target = this.target;
    // The target is read into a local and then cleared, so a second `unbind` call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the item view from holding on to its child views after unbinding.
    target.mAvatarIv = null;
    target.mAuthorTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mLikeCountTv = null;
    target.mLikeStatusIv = null;
  }
}
