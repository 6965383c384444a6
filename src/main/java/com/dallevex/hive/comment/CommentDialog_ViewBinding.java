/*
 * Butter Knife binder for CommentDialog. It assigns six view fields and attaches click handlers
 * for the subscribe text, the comment layout and the close icon, each forwarding to a method on
 * the dialog. The three clickable views are kept in fields so `unbind` can detach their listeners
 * as well as null the dialog's fields.
 */
package com.dallevex.hive.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  /**
   * Held only so `unbind` can remove the listener from this view.
   */
  private View subscribeView;

  private View commentLayoutView;

  private View closeView;

  @UiThread
  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'mIvAvatar'", ImageView.class);
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.author_tv, "field 'mTvNick'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mTvContent'", TextView.class);
    // The subscribe view is both a field and a click target, so it is found as a plain View first
    // and then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.subscribe_tv, "field 'mTvSubscribe' and method 'onSubscribeClick'");
    target.mTvSubscribe = Utils.castView(view, R.id.subscribe_tv, "field 'mTvSubscribe'", TextView.class);
    subscribeView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive close together, so one tap calls
    // `onSubscribeClick` once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubscribeClick(clicked);
      }
    });
    target.mTvCmtNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCmtNum'", TextView.class);
    // The comment layout has a click handler but no field on the dialog, so only the view
    // reference is kept here.
    view = Utils.findRequiredView(source, R.id.comment_layout, "method 'onCommentClick'");
    commentLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCommentClick(clicked);
      }
    });
    // The close icon follows the same pattern, forwarding to `onCloseClick`.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onCloseClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onCloseClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialog target = this.target;
    // A second `unbind` finds the target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mIvAvatar = null;
    target.mTvNick = null;
    target.mTvContent = null;
    target.mTvSubscribe = null;
    target.mTvCmtNum = null;

    // Removing the listeners means the views no longer hold anonymous listeners that reference the
    // dialog.
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    commentLayoutView.setOnClickListener(null);
    commentLayoutView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
