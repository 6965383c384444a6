package com.dallevex.hive.msgcenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.synolix.ox.ui.widget.SinkRefreshLayout;
import com.dallevex.hive.R;

/**
 * Binds the badge and list views and the three tab clicks for MsgCenterActivity. Each required
 * lookup fails if its id is missing from the layout.
 */
public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners.
   */
  private View praiseView;

  private View commentView;

  private View callmeView;

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.commentNumTv = Utils.findRequiredViewAsType(source, R.id.comment_num, "field 'commentNumTv'", TextView.class);
    target.praiseNumTv = Utils.findRequiredViewAsType(source, R.id.praise_num, "field 'praiseNumTv'", TextView.class);
    target.callmeNumTv = Utils.findRequiredViewAsType(source, R.id.callme_num, "field 'callmeNumTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SinkRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.praise_tv, "method 'onClick'");
    praiseView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap launches only one list.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "method 'onClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callme_tv, "method 'onClick'");
    callmeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind throws rather than running twice.
    this.target = null;

    target.recyclerView = null;
    target.commentNumTv = null;
    target.praiseNumTv = null;
    target.callmeNumTv = null;
    target.refreshLayout = null;

    praiseView.setOnClickListener(null);
    praiseView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    callmeView.setOnClickListener(null);
    callmeView = null;
  }
}
