/*
 * Wires FragmentUserProfile to its inflated layout: the constructor finds each required view by
 * id, casts it where the field has a concrete type, stores it in the fragment, and for clickable
 * views installs a listener that forwards the click to a handler method on the fragment. Every
 * view that gets a listener is also kept in a private field here, so unbind can remove those
 * listeners after clearing the fragment's fields. The constructor is marked for the UI thread, and
 * unbind may run only once.
 */
package com.dallevex.hive.mine;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.synolix.ox.loading.LoaderLayout;
import com.synolix.ox.ui.widget.OXNoScrollViewPager;
import com.synolix.ox.ui.widget.scroll.StickyNavLayout;
import com.synolix.ox.ui.widget.xtablayout.XTabLayout;
import com.dallevex.hive.R;

public class FragmentUserProfile_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind; a null value marks the bindings as already released.
   */
  private FragmentUserProfile target;

  /**
   * Each View field from here down holds a view that received a click listener, kept only so
   * unbind can detach it; there are thirteen.
   */
  private View exitView;

  private View avatarView;

  private View backView;

  private View msgView;

  private View subscribeView;

  private View likeView;

  private View fansView;

  private View followView;

  private View editView;

  private View subscribeContainerView;

  private View remindContainerView;

  private View remindTextView;

  private View tipsView;

  @UiThread
  public FragmentUserProfile_ViewBinding(final FragmentUserProfile target, View source) {
    this.target = target;

    // Reused for each clickable view: looked up once, cast into the typed field, saved in its
    // private field and given a listener.
    View view;
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_view, "field 'mLoaderLayout'", LoaderLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.scroll_content, "field 'mViewPager'", OXNoScrollViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.scroll_nav, "field 'mTabLayout'", XTabLayout.class);
    target.mStickyNavLayout = Utils.findRequiredViewAsType(source, R.id.scroll_container, "field 'mStickyNavLayout'", StickyNavLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvAvatarSmall = Utils.findRequiredViewAsType(source, R.id.iv_avatar_small, "field 'mIvAvatarSmall'", ImageView.class);
    // Stored without a cast because the field is a plain View; the same holds for mTopBar,
    // mViewSubscribe, mViewRemind, mLiveView and mBgBack.
    target.mLayoutTitle = Utils.findRequiredView(source, R.id.ll_title, "field 'mLayoutTitle'");
    target.mTvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'mTvNick'", TextView.class);
    target.mIvGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'mIvGender'", ImageView.class);
    // The description names both the field and the handler, so a missing iv_exit id reports which
    // binding failed.
    view = Utils.findRequiredView(source, R.id.iv_exit, "field 'mIvExit' and method 'onClickLogout'");
    target.mIvExit = Utils.castView(view, R.id.iv_exit, "field 'mIvExit'", ImageView.class);
    exitView = view;
    // Debounces repeated clicks before forwarding the tapped view to onClickLogout; every handler
    // below is wired the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLogout(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onAvatarClick'");
    target.mIvAvatar = Utils.castView(view, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_iv, "field 'mIvBack' and method 'onClickBack'");
    target.mIvBack = Utils.castView(view, R.id.back_iv, "field 'mIvBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg, "field 'mIvMsg' and method 'onClickMsg'");
    target.mIvMsg = Utils.castView(view, R.id.iv_msg, "field 'mIvMsg'", ImageView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMsg(p0);
      }
    });
    // onSubscribeClick is bound twice, here on tv_subscribe and again on view_subscribe, so the
    // handler receives either view as its argument.
    view = Utils.findRequiredView(source, R.id.tv_subscribe, "field 'mTvSubscribe' and method 'onSubscribeClick'");
    target.mTvSubscribe = Utils.castView(view, R.id.tv_subscribe, "field 'mTvSubscribe'", TextView.class);
    subscribeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick(p0);
      }
    });
    // Bound as fields only; these views get no listener and are not tracked for unbind.
    target.mTvHuyaId = Utils.findRequiredViewAsType(source, R.id.tv_huyaid, "field 'mTvHuyaId'", TextView.class);
    target.mTvHuyaLive = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'mTvHuyaLive'", TextView.class);
    // The counters for likes, fans and followed users double as buttons, each with its own
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'mTvLikeNum' and method 'onClickLike'");
    target.mTvLikeNum = Utils.castView(view, R.id.tv_like, "field 'mTvLikeNum'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLike(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fans, "field 'mTvFansNum' and method 'onClickFans'");
    target.mTvFansNum = Utils.castView(view, R.id.tv_fans, "field 'mTvFansNum'", TextView.class);
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFans(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subscribe_num, "field 'mTvSubNum' and method 'onClickFollow'");
    target.mTvSubNum = Utils.castView(view, R.id.tv_subscribe_num, "field 'mTvSubNum'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFollow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onEditProfileClick'");
    target.mTvEdit = Utils.castView(view, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEditProfileClick(p0);
      }
    });
    target.mTopBar = Utils.findRequiredView(source, R.id.topbar, "field 'mTopBar'");
    // Second binding of onSubscribeClick, on the container view; it is tracked separately as
    // subscribeContainerView so unbind detaches both.
    view = Utils.findRequiredView(source, R.id.view_subscribe, "field 'mViewSubscribe' and method 'onSubscribeClick'");
    target.mViewSubscribe = view;
    subscribeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscribeClick(p0);
      }
    });
    target.mTvSubState = Utils.findRequiredViewAsType(source, R.id.tv_subscribe_txt, "field 'mTvSubState'", TextView.class);
    // onRemindClick is attached to both the container view_remind and the text tv_remind_txt, each
    // tracked in its own field.
    view = Utils.findRequiredView(source, R.id.view_remind, "field 'mViewRemind' and method 'onRemindClick'");
    target.mViewRemind = view;
    remindContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind_txt, "field 'mTvRemind' and method 'onRemindClick'");
    target.mTvRemind = Utils.castView(view, R.id.tv_remind_txt, "field 'mTvRemind'", TextView.class);
    remindTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemindClick(p0);
      }
    });
    // Field-only lookups until tv_tips, which is the last view with a handler.
    target.mLiveAnimView = Utils.findRequiredViewAsType(source, R.id.live_anim_view, "field 'mLiveAnimView'", LottieAnimationView.class);
    target.mLiveView = Utils.findRequiredView(source, R.id.ll_live, "field 'mLiveView'");
    target.msgNumTv = Utils.findRequiredViewAsType(source, R.id.msg_num, "field 'msgNumTv'", TextView.class);
    target.mBgBack = Utils.findRequiredView(source, R.id.back_bg, "field 'mBgBack'");
    target.mLayoutBack = Utils.findRequiredViewAsType(source, R.id.back_layout, "field 'mLayoutBack'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tips, "field 'mTvTips' and method 'onClickTips'");
    target.mTvTips = Utils.castView(view, R.id.tv_tips, "field 'mTvTips'", TextView.class);
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTips(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentUserProfile target = this.target;
    // Reading then nulling target makes a second call throw here instead of reaching the saved
    // views, which are already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All thirty-one view fields of the fragment are nulled before the listeners are removed.
    target.mLoaderLayout = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mStickyNavLayout = null;
    target.mTvTitle = null;
    target.mIvAvatarSmall = null;
    target.mLayoutTitle = null;
    target.mTvNick = null;
    target.mIvGender = null;
    target.mIvExit = null;
    target.mIvAvatar = null;
    target.mIvBack = null;
    target.mIvMsg = null;
    target.mTvSubscribe = null;
    target.mTvHuyaId = null;
    target.mTvHuyaLive = null;
    target.mTvLikeNum = null;
    target.mTvFansNum = null;
    target.mTvSubNum = null;
    target.mTvEdit = null;
    target.mTopBar = null;
    target.mViewSubscribe = null;
    target.mTvSubState = null;
    target.mViewRemind = null;
    target.mTvRemind = null;
    target.mLiveAnimView = null;
    target.mLiveView = null;
    target.msgNumTv = null;
    target.mBgBack = null;
    target.mLayoutBack = null;
    target.mTvTips = null;

    // Each listener holds the fragment through the captured target, so leaving it set would keep
    // the fragment reachable from any view still referenced after unbind.
    exitView.setOnClickListener(null);
    exitView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    backView.setOnClickListener(null);
    backView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    subscribeView.setOnClickListener(null);
    subscribeView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    followView.setOnClickListener(null);
    followView = null;
    editView.setOnClickListener(null);
    editView = null;
    subscribeContainerView.setOnClickListener(null);
    subscribeContainerView = null;
    remindContainerView.setOnClickListener(null);
    remindContainerView = null;
    remindTextView.setOnClickListener(null);
    remindTextView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
