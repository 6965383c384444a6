/*
 * A single comment row that inflates its own layout, with 16dp side padding, and binds child views
 * with Butter Knife. `bindData` fills the avatar, author, relative time, emoticon-rendered content
 * and like count. It colours the like count and picks the like animation from the liked flag. When
 * the first payload is `CommentListPresenter.LOCK`, it plays that animation.
 */
package com.dallevex.hive.comment;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.duowan.huyahive.CmtInfo;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.hive.R;
import com.dallevex.hyvideo.live.emoticon.AnimationContext;
import com.dallevex.hyvideo.live.emoticon.animatable.AnimatableTextView;
import com.dallevex.hyvideo.live.emoticon.smile.DefaultSmile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommentDetailItemView extends ConstraintLayout {
    @BindView(R.id.avatar_iv)
    ImageView mAvatarIv;
    @BindView(R.id.author_tv)
    TextView mAuthorTv;
    @BindView(R.id.time_tv)
    TextView mTimeTv;
    @BindView(R.id.content_tv)
    AnimatableTextView mContentTv;
    @BindView(R.id.like_count_tv)
    TextView mLikeCountTv;
    @BindView(R.id.like_status_iv)
    LottieAnimationView mLikeStatusIv;

    public CommentDetailItemView(@NonNull @NotNull Context context) {
        // Each constructor chains to the three-argument one, which is the only place the layout is
        // inflated.
        this(context, null);
    }

    private void initLayout(Context context) {
        LayoutInflater.from(context).inflate(R.layout.comment_detail_item_view, this, true);
        setPadding(Kits.Dimens.dpToPx(16f), 0, Kits.Dimens.dpToPx(16f), 0);
        // Binding has to follow the inflate, because the bound ids only exist in the inflated
        // children.
        ButterKnife.bind(this, this);
    }

    public void bindData(CmtInfo cmtInfo, List<Object> payloads) {
        LoaderFactory.getLoader().showImageDefault(mAvatarIv, cmtInfo.user.faceUrl);
        mAuthorTv.setText(cmtInfo.user.nickName);
        mTimeTv.setText(Kits.Date.formatRelativeTime(cmtInfo.createTime));
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The same builder is handed to AnimationContext together with the content view, and the
        // rendered text is appended into it before being set.
        ssb.append(DefaultSmile.buildSmileText(getContext(), new AnimationContext(mContentTv, ssb), cmtInfo.content, DefaultSmile.smileSize, null));
        mContentTv.setText(ssb);
        int likeCount = cmtInfo.likeCounts;
        // A count of zero or below shows empty text rather than "0". For example, 0 leaves the
        // label blank, while a positive count goes through NumberUtil.formatLargeNumber.
        if (likeCount <= 0) {
            mLikeCountTv.setText("");
        } else {
            mLikeCountTv.setText(NumberUtil.formatLargeNumber(likeCount));
        }
        // Progress is reset before the animation is swapped and then set to 1, so a plain bind
        // shows the chosen animation's end frame.
        mLikeStatusIv.setProgress(0.0f);
        // Only a value of exactly 1 counts as liked (red text, liked animation). Any other value
        // gets grey text and the other animation.
        if (cmtInfo.liked == 1) {
            mLikeCountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF002D));
            mLikeStatusIv.setAnimation(R.raw.likedata);
        } else {
            mLikeCountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_aaaaaa));
            mLikeStatusIv.setAnimation(R.raw.dislikedata);
        }
        mLikeStatusIv.setProgress(1.0f);
        // Only the first payload is checked, by identity against the LOCK marker. A full bind with
        // empty payloads never plays the animation.
        if (Kits.NonEmpty.check(payloads)) {
            Object obj = payloads.get(0);
            if (obj == CommentListPresenter.LOCK) {
                mLikeStatusIv.playAnimation();
            }
        }
    }

    public CommentDetailItemView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * `initLayout` runs after the super constructor so that inflating into `this` has a
     * constructed ConstraintLayout to attach to.
     */
    public CommentDetailItemView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }
}
