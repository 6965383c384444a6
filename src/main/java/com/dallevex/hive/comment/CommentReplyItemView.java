/*
 * Shows one reply in a comment thread as a ConstraintLayout row. The constructor inflates the row
 * layout, binds its child views and shrinks the avatar. bindData then fills every child from a
 * ReplyInfo: avatar, nickname, relative time, smiley-rendered content with an optional tappable
 * "@nickname" prefix, like count and a Lottie like icon. The nested ClickableMovementMethod makes
 * taps on that prefix open the mentioned user's profile while keeping the text unselectable. When
 * the first payload is CommentListPresenter.LOCK, the like animation plays instead of only showing
 * its last frame.
 */
package com.dallevex.hive.comment;

import android.content.Context;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.BaseMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.duowan.huyahive.ReplyInfo;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.mine.UserProfileActivity;
import com.dallevex.hyvideo.live.emoticon.AnimationContext;
import com.dallevex.hyvideo.live.emoticon.animatable.AnimatableTextView;
import com.dallevex.hyvideo.live.emoticon.smile.DefaultSmile;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class CommentReplyItemView extends ConstraintLayout {

    @BindView(R.id.avatar_iv)
    ImageView mAvatarIv;
    @BindView(R.id.author_tv)
    TextView  mAuthorTv;
    @BindView(R.id.time_tv)
    TextView  mTimeTv;
    @BindView(R.id.content_tv)
    AnimatableTextView mContentTv;
    @BindView(R.id.like_count_tv)
    TextView  mLikeCountTv;
    @BindView(R.id.like_status_iv)
    LottieAnimationView mLikeStatusIv;

    /**
     * Every constructor funnels into the three-argument one, so init runs exactly once whichever
     * is used.
     */
    public CommentReplyItemView(@NonNull @NotNull Context context) {
        this(context, null);
    }

    public CommentReplyItemView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentReplyItemView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // attachToRoot is true, so the layout's views become direct children of this view. The
        // inflate must precede ButterKnife.bind, which looks them up.
        LayoutInflater.from(context).inflate(R.layout.comment_detail_item_view, this, true);
        setPadding(Kits.Dimens.dpToPx(56.0F), Kits.Dimens.dpToPx(8.0F), Kits.Dimens.dpToPx(16.0F), 0);
        ButterKnife.bind(this, this);

        // The existing LayoutParams object is changed in place without calling setLayoutParams.
        // This runs in the constructor, before the first layout pass.
        ViewGroup.LayoutParams params = mAvatarIv.getLayoutParams();
        params.width = Kits.Dimens.dpToPxRounded(20.0F);
        params.height = Kits.Dimens.dpToPxRounded(20.0F);
    }

    /**
     * Every child is reset on each call, so no value from an earlier ReplyInfo survives. payloads
     * may be null or empty; only its first element is inspected.
     */
    public void bindData(ReplyInfo replyInfo, List<Object> payloads) {
        LoaderFactory.getLoader().showImageDefault(mAvatarIv, replyInfo.user.faceUrl);
        mAuthorTv.setText(replyInfo.user.nickName);
        mTimeTv.setText(Kits.Date.formatRelativeTime(replyInfo.createTime));

        SpannableStringBuilder replyText = new SpannableStringBuilder();
        // The prefix appears only if beReplyId is non-zero and the replied-to user has a non-empty
        // nickname. Otherwise the text starts directly with the content.
        if (replyInfo.beReplyId != 0 && replyInfo.beuser != null && !TextUtils.isEmpty(replyInfo.beuser.nickName)) {
            replyText.append("@" + replyInfo.beuser.nickName);
            // The span covers just "@nickname" (0 to the current length); with EXCLUSIVE_EXCLUSIVE
            // the space and content appended later stay outside it.
            replyText.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // replyInfo is captured by the span, so a tap opens the profile of the user in
                    // the ReplyInfo bound when the span was built.
                    UserProfileActivity.start(view.getContext(), replyInfo.beuser.userId);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(getResources().getColor(R.color.color_0F3C80));
                    ds.setUnderlineText(false);
                }
            }, 0, replyText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyText.append(" ");
        }
        // The smiley-rendered content is appended after the prefix, so the mention always comes
        // first.
        replyText.append(DefaultSmile.buildSmileText(getContext(), new AnimationContext(mContentTv, replyText), replyInfo.content, DefaultSmile.smileSize, null));
        mContentTv.setText(replyText);
        // Hidden only when neither a prefix nor any content text was produced.
        mContentTv.setVisibility(replyText.length() == 0 ? GONE : VISIBLE);
        // setMovementMethod turns clickable and long-clickable on, so the two calls below must
        // come after it to switch them off again.
        mContentTv.setMovementMethod(ClickableMovementMethod.getInstance());
        mContentTv.setLongClickable(false);
        mContentTv.setClickable(false);

        int like = replyInfo.likeCounts;
        // Zero or negative counts show nothing instead of "0".
        if (like <= 0) {
            mLikeCountTv.setText("");
        } else {
            mLikeCountTv.setText(NumberUtil.formatLargeNumber(like));
        }

        // The progress is set to 0 before the animation is swapped and to 1 after it. The icon
        // then rests on the final frame of whichever animation was chosen.
        mLikeStatusIv.setProgress(0);
        // Only liked == 1 counts as liked; any other value takes the grey, not-liked branch.
        if (replyInfo.liked == 1) {
            mLikeCountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_FF002D));
            mLikeStatusIv.setAnimation(R.raw.likedata);
        } else {
            mLikeCountTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_aaaaaa));
            mLikeStatusIv.setAnimation(R.raw.dislikedata);
        }
        mLikeStatusIv.setProgress(1);

        // This is a reference comparison with the LOCK object. An equal but different payload
        // object does not start the animation.
        if (Kits.NonEmpty.check(payloads) && payloads.get(0) == CommentListPresenter.LOCK) {
            mLikeStatusIv.playAnimation();
        }
    }

    /**
     * Keeps no per-view state, so one lazily created instance is shared by every row's content
     * text.
     */
    public static class ClickableMovementMethod extends BaseMovementMethod {

        private static ClickableMovementMethod instance;

        public static ClickableMovementMethod getInstance() {
            if (instance == null) {
                instance = new ClickableMovementMethod();
            }
            return instance;
        }

        /**
         * 移除文本选中状态
         */
        @Override
        public void initialize(TextView widget, Spannable text) {
            Selection.removeSelection(text);
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer,
                                    MotionEvent event) {
            // Only DOWN and UP are examined; MOVE, CANCEL and other actions fall through to return
            // false.
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Maps the touch point into text-layout space. For example, x = 120 with 16 of
                // total left padding and scrollX 0 gives x = 104.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();
                x += widget.getScrollX();
                y += widget.getScrollY();
                Layout layout = widget.getLayout();
                // Turns the point into a line and then a character offset. getSpans(off, off)
                // returns the clickable spans covering that character.
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
                if (links.length > 0) {
                    // DOWN only highlights the span's range and UP fires it, so the click happens
                    // on release. Both return true to consume the event.
                    if (action == MotionEvent.ACTION_UP) {
                        links[0].onClick(widget);
                    } else {
                        //ACTION_DOWN时选择点击的内容
                        Selection.setSelection(buffer, buffer.getSpanStart(links[0]),
                                buffer.getSpanEnd(links[0]));
                    }
                    return true;
                } else {
                    //未选中内容需要移除
                    Selection.removeSelection(buffer);
                }
            }
            // Returning false leaves touches outside any span, and all other actions, unhandled by
            // this method.
            return false;
        }

        @Override
        public boolean canSelectArbitrarily() {
            //控制所有的字符都不可以被选中
            return false;
        }
    }
}
