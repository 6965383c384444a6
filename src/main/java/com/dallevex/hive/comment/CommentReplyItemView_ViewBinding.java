/*
 * Looks up six child views of a CommentReplyItemView by resource id and assigns them to its
 * fields, typing the content and like-status views as AnimatableTextView and LottieAnimationView.
 * unbind nulls the same six fields and may run only once.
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

public class CommentReplyItemView_ViewBinding implements Unbinder {
  private CommentReplyItemView target;

  @UiThread
  public CommentReplyItemView_ViewBinding(CommentReplyItemView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has the wrong class. A
    // mismatch shows up at construction, not later when bindData runs.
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
    CommentReplyItemView target = this.target;
    // unbind clears target before the fields, so a repeated call always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the view's fields are null; calling bindData would fail on the first field
    // access.
    target.mAvatarIv = null;
    target.mAuthorTv = null;
    target.mTimeTv = null;
    target.mContentTv = null;
    target.mLikeCountTv = null;
    target.mLikeStatusIv = null;
  }
}
