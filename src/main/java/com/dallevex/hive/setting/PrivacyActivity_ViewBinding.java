/*
 * Binds PrivacyActivity's four annotated view fields to views found by id in the source view, and
 * throws if any view is missing or has the wrong type. unbind sets those fields to null and may be
 * called only once. Click handling is not bound here; PrivacyActivity registers its own listeners
 * in initView.
 */
package com.dallevex.hive.setting;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.AppCompatToggleButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
  private PrivacyActivity target;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
    this.target = target;

    // These fields must be non-private in PrivacyActivity because this class assigns them
    // directly.
    target.recommendToggleButton = Utils.findRequiredViewAsType(source, R.id.recommend_toggle_button, "field 'recommendToggleButton'", AppCompatToggleButton.class);
    target.albumTv = Utils.findRequiredViewAsType(source, R.id.tv_album_setting, "field 'albumTv'", AppCompatTextView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.tv_phone_setting, "field 'phoneTv'", AppCompatTextView.class);
    target.cameraTv = Utils.findRequiredViewAsType(source, R.id.tv_camera_setting, "field 'cameraTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyActivity target = this.target;
    // A second call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recommendToggleButton = null;
    target.albumTv = null;
    target.phoneTv = null;
    target.cameraTv = null;
  }
}
