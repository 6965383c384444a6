/*
 * Supplies the category grid. loadData requests 20 videos per page for the activity's category and
 * passes the response to a CategoryVideoObserver. bindItemViewHolder fills each card with the
 * nickname, title, avatar, a blurred background and a cover whose scale type follows the first
 * definition's shape. Each bind also attaches a click listener for that position and logs an
 * exposure event, so the event fires on every bind of a card.
 */
package com.dallevex.hive.video;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.duowan.huyahive.FeedInfo;
import com.duowan.huyahive.SimpleUser;
import com.synolix.ox.imageloader.LoaderFactory;
import com.synolix.ox.ui.recyclerview.OXBaseViewHolder;
import com.synolix.ox.ui.recyclerview.RecyclerViewHelper;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

class VideoCategoryHelper extends RecyclerViewHelper<FeedInfo> {

    final VideoCategoryActivity activity;

    VideoCategoryHelper(VideoCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadData(int page, IDataLoadedListener<FeedInfo> listener) {
        // 第一页不需要传游标
        long cursor = page == 1 ? 0 : activity.nextCursor;
        // The observer carries page, so the result is delivered under the page that asked for it,
        // even if pages finish out of order.
        RxThreadUtil.bindLifecycle(HiveApi.getVideosByCategory(activity.categoryId, activity.categoryStr, cursor, 20), activity).subscribe(new CategoryVideoObserver(this, listener, page));
    }

    @Override
    public void bindItemViewHolder(OXBaseViewHolder holder, final int position, List<Object> payloads) {

        final FeedInfo info = getDataList().get(position);

        SimpleUser simpleUser = info.simpleUser;
        // With no user, the nickname is not set and the avatar loader gets a null URL along with
        // the default drawable.
        if (simpleUser != null) {
            holder.setText(R.id.tv_nick, simpleUser.nickName);
        }
        holder.setText(R.id.tv_content, info.title);

        AppCompatImageView ivUser = (AppCompatImageView) holder.getView(R.id.iv_user);
        LoaderFactory.getLoader().showImage(ivUser, simpleUser != null ? simpleUser.faceUrl : null, R.drawable.bg_hive_default_color);

        ImageView ivMain = (ImageView) holder.getView(R.id.iv_cover);

        // Width and height stay 0 when there is no video or no definitions, which leads to
        // CENTER_CROP. parseInt throws on a non-numeric width or height.
        int width = 0;
        int height = 0;
        if (info.video != null && Kits.NonEmpty.check(info.video.definitions)) {
            width = Integer.parseInt(info.video.definitions.get(0).width);
            height = Integer.parseInt(info.video.definitions.get(0).height);
        }
        // 如果宽>高，显示完整图
        if (width != 0 && height != 0) {
            // Example: 1280x720 is wider than tall, so FIT_CENTER shows the whole frame. 720x1280
            // or a square video gets CENTER_CROP and fills the cover.
            if (width > height) {
                ivMain.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                ivMain.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        } else {
            ivMain.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        String mainCover;
        // A non-empty custom cover wins over the default cover. The chosen URL drives both the
        // blurred background and the cover.
        if (TextUtils.isEmpty(info.customCoverUrl)) {

            mainCover = info.coverImageUrl;
        } else {
            mainCover = info.customCoverUrl;
        }

        // 通过Glide和BlurTransformation增加图像拉伸的高斯模糊效果
        Glide.with(holder.itemView.getContext())
                .load(mainCover)
                .transform(new CenterCrop(),
                        new BlurTransformation()
                )
                .into((ImageView) holder.getView(R.id.iv_bg));

        holder.loadImage(R.id.iv_cover, mainCover);
        // A new listener on each bind keeps the click position in step with the item now shown by
        // this recycled holder.
        holder.itemView.setOnClickListener(new CategoryVideoClickListener(this, position));
        Map<String, String> map = new HashMap<>();
        // A missing video or user gives empty strings instead of dereferencing null.
        map.put("vid", info.video != null ? "" + info.video.vid : "");
        map.put("poster_uid", simpleUser != null ? "" + simpleUser.userId : "");
        map.put("indexpos", "" + position);
        map.put("category", activity.categoryTitle);
        ReportUtil.reportWithProps("show/video", "视频卡片曝光", "品类列表页", "内容卡片", map);
    }

    @NonNull
    @Override
    public OXBaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_category_layout, parent, false);
        return new OXBaseViewHolder(view);
    }
}
