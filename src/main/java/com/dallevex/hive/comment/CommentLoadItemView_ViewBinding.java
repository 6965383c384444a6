/*
 * Looks up three child views of a CommentLoadItemView by resource id and stores them in its
 * fields, then nulls them on unbind. The constructor must run before the view uses those fields,
 * and unbind can run only once.
 */
package com.dallevex.hive.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class CommentLoadItemView_ViewBinding implements Unbinder {
  private CommentLoadItemView target;

  @UiThread
  public CommentLoadItemView_ViewBinding(CommentLoadItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // given class. The quoted field name only serves that error message.
    target.mTvLoadMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvLoadMore'", TextView.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgress'", ProgressBar.class);
    target.mRetryIv = Utils.findRequiredViewAsType(source, R.id.iv_retry, "field 'mRetryIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentLoadItemView target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLoadMore = null;
    target.mProgress = null;
    target.mRetryIv = null;
  }
}
