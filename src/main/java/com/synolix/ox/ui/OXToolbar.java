/*
 * Toolbar widget made of a back icon and three text slots (left title, middle title, action text),
 * inflated from ox_layout_toolbar into this FrameLayout. Every constructor ends in the
 * three-argument one, which inflates the layout and caches the four child views, so the setters
 * work right after construction. Each setter writes straight to one cached child.
 */
package com.synolix.ox.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.ox.R;

public class OXToolbar extends FrameLayout {

  private ImageView backIcon;
  private TextView leftTitleView;
  private TextView middleTitleView;
  private TextView actionTitleView;

  public OXToolbar(@NonNull Context context) {
    this(context, null);
  }

  public OXToolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * The shorter constructors reach this one with a null attribute set and a zero default style.
   */
  public OXToolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  private void initViews(Context context) {

    // attachToRoot true places the inflated children directly under this view; the layout must
    // contain the four ids below, or the matching setters fail on a null view.
    LayoutInflater.from(context).inflate(R.layout.ox_layout_toolbar, this, true);

    backIcon = findViewById(R.id.back_iv);
    leftTitleView = findViewById(R.id.left_tv);
    middleTitleView = findViewById(R.id.middle_tv);
    actionTitleView = findViewById(R.id.action_tv);
  }

  /**
   * A disabled TextView ignores taps, so the listener set through setActionIconClickListener does
   * not fire while the action is disabled.
   */
  public void setActionEnabled(boolean enabled) {
    actionTitleView.setEnabled(enabled);
  }

  public void setActionIconClickListener(View.OnClickListener listener) {
    actionTitleView.setOnClickListener(listener);
  }

  /**
   * The int overload resolves a string resource id; the String overload shows the text as given.
   */
  public void setActionTitle(@StringRes int title) {
    actionTitleView.setText(title);
  }

  public void setActionTitle(String title) {
    actionTitleView.setText(title);
  }

  public void setBackIcon(@DrawableRes int res) {
    backIcon.setImageResource(res);
  }

  public void setBackIconClickListener(View.OnClickListener listener) {
    backIcon.setOnClickListener(listener);
  }

  public void setLeftTitle(String title) {
    leftTitleView.setText(title);
  }

  public void setLeftTitle(@StringRes int title) {
    leftTitleView.setText(title);
  }

  public void setMiddleTitle(String title) {
    middleTitleView.setText(title);
  }

  public void setMiddleTitle(@StringRes int title) {
    middleTitleView.setText(title);
  }
}
