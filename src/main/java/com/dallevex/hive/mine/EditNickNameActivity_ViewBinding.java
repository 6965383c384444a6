/*
 * Binds the nickname input, clear icon and character counter of an EditNickNameActivity from its
 * source view. Each lookup is required, so a layout missing any of the three ids fails at bind
 * time. unbind nulls the three fields and may run only once.
 */
package com.dallevex.hive.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dallevex.hive.R;

public class EditNickNameActivity_ViewBinding implements Unbinder {
  private EditNickNameActivity target;

  @UiThread
  public EditNickNameActivity_ViewBinding(EditNickNameActivity target, View source) {
    this.target = target;

    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nickname_et, "field 'nickNameEt'", EditText.class);
    target.delIv = Utils.findRequiredViewAsType(source, R.id.clean_btn, "field 'delIv'", ImageView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_txt_num, "field 'mTvNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNickNameActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nickNameEt = null;
    target.delIv = null;
    target.mTvNum = null;
  }
}
