/*
 * Fills one ranked live-room row: loads a cover and an avatar through Glide from URLs resized by
 * OssImageUtil, sets the title, nickname and formatted attendee count, and picks a rank badge from
 * the position. Every value is read from livingInfo.notice, with an empty string used when notice
 * is null.
 */
package com.dallevex.hive.live;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.duowan.huyahive.LivingInfo;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.util.OssImageUtil;

public class MoreMovieViewHolder extends OXBaseViewHolder {

  public MoreMovieViewHolder(View itemView) {
    super(itemView);
  }

  public void bindItem(LivingInfo livingInfo, int rank) {
    // A null item leaves the row untouched, so it keeps whatever an earlier bind put there.
    if (livingInfo == null) {
      return;
    }
    Context context = itemView.getContext();
    String sVideoUrl = OssImageUtil.addProcessParam(livingInfo.notice != null ? livingInfo.notice.getSVideoCaptureUrl() : "", OssImageUtil.Mode.MODE_240);
    // The cover is center-cropped, then given rounded 12-pixel corners, so the corners apply to
    // the cropped image; it is requested at high priority.
    Glide.with(context)
            .load(sVideoUrl)
            .transform(new CenterCrop(), new RoundedCorners(12))
            .placeholder(R.drawable.ox_ic_default_color)
            .priority(Priority.HIGH)
            .into((ImageView) this.getView(R.id.iv_cover));

    String sAvatarUrl = OssImageUtil.addProcessParam(livingInfo.notice != null ? livingInfo.notice.getSAvatarUrl() : "", OssImageUtil.Mode.MODE_72_72);
    // The avatar is requested at low priority, so Glide favours cover requests when both are
    // pending.
    Glide.with(context)
            .load(sAvatarUrl)
            .centerCrop()
            .placeholder(R.drawable.ox_ic_default_color)
            .priority(Priority.LOW)
            .into((ImageView) this.getView(R.id.iv_avatar));

    setText(R.id.tv_title, livingInfo.notice != null ? livingInfo.notice.getSLiveDesc() : "");
    setText(R.id.tv_nick, livingInfo.notice != null ? livingInfo.notice.getSNick() : "");
    setText(R.id.tv_popularity, livingInfo.notice != null ? NumberUtil.formatLongNumber(livingInfo.notice.getLAttendeeCount()) : "");
    setImageResource(R.id.iv_rank, getRankDrawable(rank));
  }

  /**
   * Maps positions 0 to 4 to badges rank1 to rank5, for example rank 2 gives movie_rank3; any
   * other value returns 0, which is no drawable resource.
   */
  private int getRankDrawable(int rank) {
    switch (rank) {
      case 0: {
        return R.drawable.movie_rank1;
      }
      case 1: {
        return R.drawable.movie_rank2;
      }
      case 2: {
        return R.drawable.movie_rank3;
      }
      case 3: {
        return R.drawable.movie_rank4;
      }
      case 4: {
        return R.drawable.movie_rank5;
      }
      default: {
        return 0;
      }
    }
  }
}
