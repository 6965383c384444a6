/*
 * Row under a comment that has replies, rendering a LoadMoreEntity in one of three states: a text
 * prompt, a progress spinner, or a retry icon. It inflates its layout into itself and binds the
 * three views while being constructed, so bindEntity works right after construction.
 */
package com.dallevex.hive.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;

import org.jetbrains.annotations.NotNull;

public class CommentLoadItemView extends ConstraintLayout {
        @BindView(R.id.tv_more)
        TextView mTvLoadMore;
        @BindView(R.id.iv_retry)
        ImageView mRetryIv;
        @BindView(R.id.progressbar)
        ProgressBar mProgress;

        public CommentLoadItemView(@NonNull @NotNull Context context) {
            this(context, null);
        }

        public CommentLoadItemView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public CommentLoadItemView(@NonNull @NotNull Context context, @Nullable @org.jetbrains.annotations.Nullable AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            init(context);
        }

        private void init(Context context) {
            LayoutInflater.from(context).inflate(R.layout.comment_load_item_view, this, true);

            // Padding is 56 dp left, 4 dp top, 16 dp right and none at the bottom.
            setPadding(Kits.Dimens.dpToPx(56.0F), Kits.Dimens.dpToPx(4.0F), Kits.Dimens.dpToPx(16.0F), 0);
            ButterKnife.bind(this, this);
        }

        // 状态：0空闲，1加载中，2失败
        public void bindEntity(CommentListPresenter.LoadMoreEntity entity) {
            // Each known state shows exactly one of the three views; any other mState value leaves
            // the views as they were.
            if (entity.mState == 0) {
                mTvLoadMore.setVisibility(VISIBLE);
                // The first prompt formats mCmtCount into the comment_load_more string; once
                // mShowCmtCount is false a fixed "expand more replies" text is used instead.
                if (entity.mShowCmtCount) {
                    mTvLoadMore.setText(String.format(Kits.Res.getStringById(R.string.comment_load_more), entity.mCmtCount));
                } else {
                    mTvLoadMore.setText("展开更多回复");
                }
                mProgress.setVisibility(GONE);
                mRetryIv.setVisibility(GONE);
            } else if (entity.mState == 1) {
                mTvLoadMore.setVisibility(GONE);
                mProgress.setVisibility(VISIBLE);
                mRetryIv.setVisibility(GONE);
            } else if (entity.mState == 2) {
                mTvLoadMore.setVisibility(GONE);
                mProgress.setVisibility(GONE);
                mRetryIv.setVisibility(VISIBLE);
            }
        }
    }
