/*
 * Connects HiveLiveView's view fields to the views in an inflated layout. The constructor looks up
 * each field's view by resource id under source, checks its type and assigns it to the target.
 * unbind nulls the same fields and drops the target, so the binding is meant to be used once:
 * bind, then unbind exactly once.
 */
package com.dallevex.hive.live;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.ui.widget.FlowLayout;
import com.dallevex.hive.R;
import com.dallevex.hyvideo.live.HyLiveView;
import com.dallevex.hyvideo.live.LiveChatMsgView;

/**
 * Butter Knife Unbinder. The owner keeps the returned instance so it can call unbind when the
 * views go away.
 */
public class HiveLiveView_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind, which relies on it to detect a second call.
   */
  private HiveLiveView target;

  /**
   * Must run on the UI thread, and the target's layout must already be inflated into source.
   */
  @UiThread
  public HiveLiveView_ViewBinding(HiveLiveView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view has
    // another type. The quoted field name only appears in that exception's message.
    target.hyLiveView = Utils.findRequiredViewAsType(source, R.id.hy_live_view, "field 'hyLiveView'", HyLiveView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", AppCompatImageView.class);
    target.subscribeTv = Utils.findRequiredViewAsType(source, R.id.subscribe_tv, "field 'subscribeTv'", TextView.class);
    // The field is named like a text view but is bound to iv_living_tips as an AppCompatImageView,
    // so treat it as an image.
    target.subscribeTipsTv = Utils.findRequiredViewAsType(source, R.id.iv_living_tips, "field 'subscribeTipsTv'", AppCompatImageView.class);
    target.moreIv = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'moreIv'", ImageView.class);
    target.usernameTv = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'usernameTv'", TextView.class);
    target.hotTv = Utils.findRequiredViewAsType(source, R.id.hot_tv, "field 'hotTv'", TextView.class);
    target.closeIv = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeIv'", AppCompatImageView.class);
    target.inputEt = Utils.findRequiredViewAsType(source, R.id.input_et, "field 'inputEt'", EditText.class);
    target.liveBgIv = Utils.findRequiredViewAsType(source, R.id.live_bg, "field 'liveBgIv'", AppCompatImageView.class);
    // InputContainer is a view class in this package, so the layout must declare that exact class
    // under input_container.
    target.inputContainer = Utils.findRequiredViewAsType(source, R.id.input_container, "field 'inputContainer'", InputContainer.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_bt, "field 'sendBtn'", TextView.class);
    // The hint_et id is read as a TextView, so a plain text view is enough there.
    target.hintTv = Utils.findRequiredViewAsType(source, R.id.hint_et, "field 'hintTv'", TextView.class);
    target.liveChatMsgView = Utils.findRequiredViewAsType(source, R.id.live_chat_view, "field 'liveChatMsgView'", LiveChatMsgView.class);
    target.chatContainer = Utils.findRequiredViewAsType(source, R.id.chat_container, "field 'chatContainer'", ConstraintLayout.class);
    target.toolLayout = Utils.findRequiredViewAsType(source, R.id.tool_layout, "field 'toolLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", ConstraintLayout.class);
    // findRequiredView performs no cast, so errorView stays a plain View whatever the layout
    // declares.
    target.errorView = Utils.findRequiredView(source, R.id.error_layout, "field 'errorView'");
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LottieAnimationView.class);
    target.noLivingLayout = Utils.findRequiredViewAsType(source, R.id.no_living_layout, "field 'noLivingLayout'", ConstraintLayout.class);
    target.eAvatarIv = Utils.findRequiredViewAsType(source, R.id.e_avatar_iv, "field 'eAvatarIv'", ShapeableImageView.class);
    target.eUserNameTv = Utils.findRequiredViewAsType(source, R.id.e_user_name, "field 'eUserNameTv'", TextView.class);
    target.eCloseIv = Utils.findRequiredViewAsType(source, R.id.e_iv_close, "field 'eCloseIv'", ImageView.class);
    target.enterLand = Utils.findRequiredViewAsType(source, R.id.iv_enter_land, "field 'enterLand'", AppCompatImageView.class);
    // This id is bound here as a TextView. HivePreviewLiveMovieView_ViewBinding binds the same id
    // as a LinearLayoutCompat, so the type follows whichever layout each class inflates.
    target.moreMovieTv = Utils.findRequiredViewAsType(source, R.id.more_movie, "field 'moreMovieTv'", TextView.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", FrameLayout.class);
    target.lineFlowLayout = Utils.findRequiredViewAsType(source, R.id.line_flowlayout, "field 'lineFlowLayout'", FlowLayout.class);
    target.errContentLayout = Utils.findRequiredViewAsType(source, R.id.error_content_layout, "field 'errContentLayout'", ConstraintLayout.class);
    // Lookups run in order and stop at the first missing view, leaving later fields unassigned.
    target.coderateHintTv = Utils.findRequiredViewAsType(source, R.id.coderate_hint, "field 'coderateHintTv'", TextView.class);
    target.feedbackTv = Utils.findRequiredViewAsType(source, R.id.feedback_tv, "field 'feedbackTv'", TextView.class);
    target.closeliveTv = Utils.findRequiredViewAsType(source, R.id.close_live, "field 'closeliveTv'", TextView.class);
    target.disableRoomLayout = Utils.findRequiredViewAsType(source, R.id.no_enable_room, "field 'disableRoomLayout'", LinearLayout.class);
    target.noLivingTv = Utils.findRequiredViewAsType(source, R.id.no_living_tv, "field 'noLivingTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HiveLiveView target = this.target;
    // A second unbind fails fast instead of silently nulling fields on a target that may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated call fails even if the field clearing
    // below is interrupted.
    this.target = null;

    // Nulling every bound field drops the target's references to the view tree, so the views do
    // not outlive the unbind.
    target.hyLiveView = null;
    target.avatarIv = null;
    target.subscribeTv = null;
    target.subscribeTipsTv = null;
    target.moreIv = null;
    target.usernameTv = null;
    target.hotTv = null;
    target.closeIv = null;
    target.inputEt = null;
    target.liveBgIv = null;
    target.inputContainer = null;
    target.sendBtn = null;
    target.hintTv = null;
    target.liveChatMsgView = null;
    target.chatContainer = null;
    target.toolLayout = null;
    target.contentLayout = null;
    target.errorView = null;
    target.loadingView = null;
    target.noLivingLayout = null;
    target.eAvatarIv = null;
    target.eUserNameTv = null;
    target.eCloseIv = null;
    target.enterLand = null;
    target.moreMovieTv = null;
    target.rootLayout = null;
    target.lineFlowLayout = null;
    target.errContentLayout = null;
    target.coderateHintTv = null;
    target.feedbackTv = null;
    target.closeliveTv = null;
    target.disableRoomLayout = null;
    target.noLivingTv = null;
  }
}
