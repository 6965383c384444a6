/*
 * Connects the activity's views to its fields and click handlers. The constructor looks up each
 * view by id, assigns the avatar, nickname and gender views to the activity, and installs
 * debouncing listeners that forward clicks to its methods. unbind undoes this, clearing the fields
 * and listeners so the views stop referring to the activity.
 */
package com.dallevex.hive.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class ProfileEditActivity_ViewBinding implements Unbinder {
  private ProfileEditActivity target;

  private View viewAvatar;

  private View viewNick;

  private View viewGender;

  private View viewNoneUse;

  @UiThread
  public ProfileEditActivity_ViewBinding(final ProfileEditActivity target, View source) {
    this.target = target;

    View view;
    // The avatar view is both a field and a click target, so it is looked up once and used for
    // both. The description string names the field and method in the error raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onAvatarClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_nick, "method 'onNickClick'");
    viewNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNickClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_gender, "method 'onGenderClick'");
    viewGender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGenderClick(p0);
      }
    });
    // tv_noneuse has no field and forwards to the same onAvatarClick, which tells the two sources
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_noneuse, "method 'onAvatarClick'");
    viewNoneUse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileEditActivity target = this.target;
    // A second call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvNick = null;
    target.mTvGender = null;

    // The listeners are removed because each one holds target, which would otherwise keep the
    // activity reachable from the views.
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewNick.setOnClickListener(null);
    viewNick = null;
    viewGender.setOnClickListener(null);
    viewGender = null;
    viewNoneUse.setOnClickListener(null);
    viewNoneUse = null;
  }
}
