/*
 * Loads user search results page by page and binds each row: the avatar with a live pulse
 * animation, the name, the fan count, a live or last-broadcast line, and a follow button hidden
 * for the current user. Paging goes through the owning fragment's cursor, which loadData sends and
 * UserSearchObserver replaces after each response. Each bind attaches new avatar, row and follow
 * listeners that capture that row's item and position, and reports an exposure event.
 */
package com.dallevex.hive.search;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.duowan.huyahive.UserSearchInfo;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.NumberUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class SearchUserAdapter extends RecyclerViewHelper<UserSearchInfo> {
    /**
     * Owning fragment; it supplies the context, resources, activity and shared paging cursor to
     * this adapter and to every listener the adapter creates.
     */
    final SearchUserFragment fragment;

    SearchUserAdapter(SearchUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void loadData(int index, RecyclerViewHelper.IDataLoadedListener listener) {
        // Sends search type code 3 with the last query and the fragment's current cursor; the
        // observer passes the page to listener for this index and stores the next cursor.
        HiveApi.search(3, SearchActivity.lastQuery, fragment.cursor).subscribe(new UserSearchObserver(SearchUserAdapter.this, listener, index));
    }

    @NonNull
    @Override
    public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new OXBaseViewHolder(LayoutInflater.from(fragment.getContext()).inflate(R.layout.search_user_item, parent, false));
    }

    @Override
    public void bindItemViewHolder(OXBaseViewHolder viewHolder, int position, List<Object> payloads) {


        // The item root must be a LinearLayoutCompat; any other root type in search_user_item
        // makes this cast throw ClassCastException.
        LinearLayoutCompat itemContainer = (LinearLayoutCompat) viewHolder.itemView;
        ShapeableImageView ivUser = (ShapeableImageView) itemContainer.findViewById(R.id.iv_search_user);
        AppCompatTextView tvUserName = (AppCompatTextView) itemContainer.findViewById(R.id.tv_search_user_name);
        AppCompatTextView tvUserFans = (AppCompatTextView) itemContainer.findViewById(R.id.tv_search_user_fans_num);
        AppCompatTextView tvUserLiveInfo = (AppCompatTextView) itemContainer.findViewById(R.id.tv_search_user_huya_id);
        AppCompatTextView tvSubscribeUser = (AppCompatTextView) itemContainer.findViewById(R.id.subscribe_user);

        UserSearchInfo info = getDataList().get(position);
        //隐藏自身的订阅按钮
        if (info.simpleUser.userId != RouteServiceManager.getUserService().getCurrentUser().getUserId()) {
            tvSubscribeUser.setVisibility(View.VISIBLE);
            // followed == 0 means not followed; any other value renders the followed style, the
            // same looks that FollowDoneCallback and UnfollowDoneCallback write later.
            tvSubscribeUser.setText(info.followed == 0 ? "订阅" : "已订阅");
            tvSubscribeUser.setTextColor(info.followed == 0 ? fragment.getResources().getColor(R.color.white) : fragment.getResources().getColor(R.color.color_222222));
            tvSubscribeUser.setBackgroundResource(info.followed == 0 ? R.drawable.shape_search : R.drawable.shape_search_white);
        } else {
            tvSubscribeUser.setVisibility(View.GONE);
        }


        LoaderFactory.getLoader().showImageDefault(ivUser, info.getSimpleUser().faceUrl);

        // A live user gets the pulse overlay and no stroke. Otherwise any running animation is
        // cancelled and cleared and a 1.5dp stroke is restored, so a recycled row never keeps a
        // previous live user's animation.
        if (info.simpleUser.isLive == 1) {
            //直播中
            viewHolder.getView(R.id.user_avatar_anim_view).setVisibility(View.VISIBLE);
            viewHolder.getView(R.id.iv_living_head).setVisibility(View.VISIBLE);
            ivUser.setStrokeWidth(0);
            ScaleAnimation anim = (ScaleAnimation) AnimationUtils.loadAnimation(fragment.getContext(), R.anim.anim_scale);
            viewHolder.getView(R.id.iv_search_user).startAnimation(anim);
        } else {
            if (ivUser.getAnimation() != null) {
                ivUser.getAnimation().cancel();
            }
            viewHolder.getView(R.id.user_avatar_anim_view).setVisibility(View.GONE);
            viewHolder.getView(R.id.iv_living_head).setVisibility(View.GONE);
            viewHolder.getView(R.id.iv_search_user).clearAnimation();
            ivUser.setStrokeWidth(Kits.Dimens.dpToPx(1.5f));
        }

        tvUserName.setText(info.getSimpleUser().nickName);
        tvUserFans.setText("粉丝：" + NumberUtil.formatLargeNumber(info.getSimpleUser().fansCount));

        // Three cases apply: a live user shows the game now being played, a presenter with a
        // nonzero endTime shows when they last broadcast, and everyone else hides the line.
        if (info.simpleUser.isLive == 1) {//正在直播
            tvUserLiveInfo.setVisibility(View.VISIBLE);
            tvUserLiveInfo.setText("正在直播" + info.simpleUser.liveInfo.gameName);
            Drawable drawableLeft = fragment.getResources().getDrawable(R.drawable.ic_living_small);
            // setCompoundDrawables uses whatever bounds the drawable already has, unlike the
            // intrinsic-bounds variant, so the bounds are set to its minimum size first.
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvUserLiveInfo.setCompoundDrawables(drawableLeft, null, null, null);
        } else if (info.simpleUser.isPresenter == 1 && info.simpleUser.liveInfo.endTime != 0) {
            tvUserLiveInfo.setVisibility(View.VISIBLE);
            // endTime is in seconds and is scaled to milliseconds. The elapsed time is truncated
            // to whole hours, e.g. an end 150 minutes ago gives 2.5, so h = 2.
            int h = (int) (((System.currentTimeMillis() - (info.simpleUser.liveInfo.endTime * 1000L)) / 1000d) / 60d / 60d);

            // A negative h (endTime later than the device clock) or a gap of a day or more falls
            // back to the formatted end date.
            if (h >= 24 || h < 0) {
                tvUserLiveInfo.setText(Kits.Date.formatDate(info.simpleUser.liveInfo.endTime * 1000L) + "直播了" + info.simpleUser.liveInfo.gameName);
            } else {
                // Less than an hour truncates to 0, which is shown as 1 so the text never reads
                // zero hours ago.
                h = h == 0 ? 1 : h;
                tvUserLiveInfo.setText(h + "小时前直播了" + info.simpleUser.liveInfo.gameName);
            }

            Drawable drawableLeft = fragment.getResources().getDrawable(R.drawable.ic_living_history);
            drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            tvUserLiveInfo.setCompoundDrawables(drawableLeft, null, null, null);
        } else {
            tvUserLiveInfo.setVisibility(View.GONE);
        }
        // New listeners are created on each bind so each one captures this row's current item and
        // position.
        ivUser.setOnClickListener(new UserAvatarClickListener(SearchUserAdapter.this, info, position));

        itemContainer.findViewById(R.id.layout_user).setOnClickListener(new UserItemClickListener(SearchUserAdapter.this, info, position));

        tvSubscribeUser.setOnClickListener(new FollowClickListener(SearchUserAdapter.this, tvSubscribeUser, info, position));

        // One exposure is reported per bind, so a row scrolled back into view is reported again.
        Map<String, String> properties = new HashMap<>();
        properties.put("keyword", SearchActivity.lastQuery);
        properties.put("poster_uid", "" + info.simpleUser.userId);
        properties.put("is_live", "" + info.simpleUser.isLive);
        ReportUtil.reportWithProps("show/user", "用户列表曝光", "搜索结果页", "用户/index" + position, properties);
    }
}
