/*
 * Binds CommentEditDialog's three view fields by id and routes clicks on the send view to
 * onClickSend through a debouncing listener, which drops rapid repeat clicks. unbind nulls the
 * fields and detaches the listener, and a second unbind throws IllegalStateException.
 */
package com.dallevex.hive.comment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class CommentEditDialog_ViewBinding implements Unbinder {
  private CommentEditDialog target;

  private View sendView;

  @UiThread
  public CommentEditDialog_ViewBinding(CommentEditDialog target, View source) {
    this.target = target;

    View view;
    target.mCommentEt = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'mCommentEt'", EditText.class);
    // findRequiredView throws if the id is missing, naming the field and method in its message.
    view = Utils.findRequiredView(source, R.id.send_tv, "field 'mSendTv' and method 'onClickSend'");
    target.mSendTv = Utils.castView(view, R.id.send_tv, "field 'mSendTv'", TextView.class);
    // Kept so unbind can remove the click listener.
    sendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSend(clicked);
      }
    });
    target.mReplyTv = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'mReplyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentEditDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentEt = null;
    target.mSendTv = null;
    target.mReplyTv = null;

    sendView.setOnClickListener(null);
    sendView = null;
  }
}
