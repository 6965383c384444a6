/*
 * Wires HiveVideoView to its inflated layout. The constructor looks up each required child by id,
 * checks its type and stores it in the matching target field; unbind nulls every one of those same
 * fields, once. Among them are the player surface and its container, the controller and seek bar,
 * title and creator texts, avatar, like, share and comment views, several Lottie animation views,
 * the gesture view and the embedded HiveTabListView.
 */
package com.dallevex.hive.video;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.ui.widget.CornerMaskView;
import com.dallevex.hive.R;
import com.dallevex.sdk.live.video.harddecode.HYMVideoLayout;

public class HiveVideoView_ViewBinding implements Unbinder {
    /**
     * Held only between construction and unbind; null afterwards marks the binding as cleared.
     */
    private HiveVideoView target;

    /**
     * Runs on the UI thread. Each lookup throws an exception naming the field if its id is missing
     * from source or the view has another type. A layout change that drops or retypes one of these
     * ids therefore fails here rather than on first use.
     */
    @UiThread
    public HiveVideoView_ViewBinding(HiveVideoView target, View source) {
        this.target = target;

        // Player surface from the video SDK, bound from the hyvideo_videoContainer id and separate
        // from videoContainer on the next line.
        target.hyVideoLayout = Utils.findRequiredViewAsType(source, R.id.hyvideo_videoContainer, "field 'hyVideoLayout'", HYMVideoLayout.class);
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.video_container, "field 'videoContainer'", FrameLayout.class);
        target.controllerLayout = Utils.findRequiredViewAsType(source, R.id.video_controller_layout, "field 'controllerLayout'", ConstraintLayout.class);
        target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.complex_progress, "field 'mSeekBar'", SeekBar.class);
        target.mTvComment = Utils.findRequiredViewAsType(source, R.id.comment_tv, "field 'mTvComment'", TextView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layer, "field 'topLayout'", ConstraintLayout.class);
        target.seekTimeTv = Utils.findRequiredViewAsType(source, R.id.seek_time, "field 'seekTimeTv'", TextView.class);
        target.videoLayer = Utils.findRequiredViewAsType(source, R.id.video_layer, "field 'videoLayer'", ConstraintLayout.class);
        target.pauseIv = Utils.findRequiredViewAsType(source, R.id.iv_pause, "field 'pauseIv'", ImageView.class);
        target.videoTitleTv = Utils.findRequiredViewAsType(source, R.id.video_title, "field 'videoTitleTv'", TextView.class);
        target.expandTv = Utils.findRequiredViewAsType(source, R.id.expand_tv, "field 'expandTv'", TextView.class);
        target.videoCreaterTv = Utils.findRequiredViewAsType(source, R.id.video_creater, "field 'videoCreaterTv'", TextView.class);
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'avatarIv'", ShapeableImageView.class);
        target.avatarIvLayout = Utils.findRequiredViewAsType(source, R.id.user_avatar_layout, "field 'avatarIvLayout'", FrameLayout.class);
        target.likeTv = Utils.findRequiredViewAsType(source, R.id.praise_tv, "field 'likeTv'", TextView.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root, "field 'rootView'", FrameLayout.class);
        target.videoBgIv = Utils.findRequiredViewAsType(source, R.id.video_bg_iv, "field 'videoBgIv'", AppCompatImageView.class);
        target.praiseLottieView = Utils.findRequiredViewAsType(source, R.id.praise_lottie, "field 'praiseLottieView'", LottieAnimationView.class);
        // Bound as a LottieAnimationView although the field name ends in Iv, so the layout element
        // under iv_subscribe must be of that type.
        target.subscribeIv = Utils.findRequiredViewAsType(source, R.id.iv_subscribe, "field 'subscribeIv'", LottieAnimationView.class);
        target.subscribeTipIv = Utils.findRequiredViewAsType(source, R.id.iv_subscribe_tip, "field 'subscribeTipIv'", AppCompatImageView.class);
        target.videoGestureView = Utils.findRequiredViewAsType(source, R.id.gesture_view, "field 'videoGestureView'", VideoGestureView.class);
        target.shareTv = Utils.findRequiredViewAsType(source, R.id.share_tv, "field 'shareTv'", TextView.class);
        target.avatarAnimView = Utils.findRequiredViewAsType(source, R.id.user_avatar_anim_view, "field 'avatarAnimView'", LottieAnimationView.class);
        // The avatar strip view. Only this field is bound here; HiveTabListView_ViewBinding fills
        // the strip's inner recyclerView.
        target.hiveTabListView = Utils.findRequiredViewAsType(source, R.id.hive_tab_list_view, "field 'hiveTabListView'", HiveTabListView.class);
        target.ivLivingHead = Utils.findRequiredViewAsType(source, R.id.iv_living_head, "field 'ivLivingHead'", AppCompatImageView.class);
        target.mCornerMaskView = Utils.findRequiredViewAsType(source, R.id.corner_mask_view, "field 'mCornerMaskView'", CornerMaskView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HiveVideoView target = this.target;
        // A second unbind throws IllegalStateException instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding already counts as cleared while the fields below are
        // nulled.
        this.target = null;

        // Nulling drops the target's references to the layout's views. The list matches the
        // constructor field for field, and no listeners were set here, so none need removing.
        target.hyVideoLayout = null;
        target.videoContainer = null;
        target.controllerLayout = null;
        target.mSeekBar = null;
        target.mTvComment = null;
        target.topLayout = null;
        target.seekTimeTv = null;
        target.videoLayer = null;
        target.pauseIv = null;
        target.videoTitleTv = null;
        target.expandTv = null;
        target.videoCreaterTv = null;
        target.avatarIv = null;
        target.avatarIvLayout = null;
        target.likeTv = null;
        target.rootView = null;
        target.videoBgIv = null;
        target.praiseLottieView = null;
        target.subscribeIv = null;
        target.subscribeTipIv = null;
        target.videoGestureView = null;
        target.shareTv = null;
        target.avatarAnimView = null;
        target.hiveTabListView = null;
        target.ivLivingHead = null;
        target.mCornerMaskView = null;
    }
}
