/*
 * Shows three bordered avatar images as the live room's default audience list. The constructor
 * inflates the layout, binds the three image views and loads all three at once. The first slot
 * shows the signed-in user's face URL when there is one. Every other slot gets a random entry from
 * the init config's avatar list, or the default drawable when no usable entry exists. All loads go
 * through Glide with the same placeholder, error image and border transformation.
 */
package com.dallevex.hive.live;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.imageview.ShapeableImageView;
import com.synolix.ox.bean.UserBean;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.utils.Kits;
import com.dallevex.hive.R;
import com.dallevex.hive.util.AppConfig;
import com.dallevex.hive.util.BorderTransformation;
import com.dallevex.hive.util.OssImageUtil;

import java.util.ArrayList;
import java.util.Random;

/**
 * 直播间默认观众列表
 *
 */
public class LiveAudienceView extends FrameLayout {

    @BindView(R.id.iv_audience1)
    ShapeableImageView mAudienceIv1;

    @BindView(R.id.iv_audience2)
    ShapeableImageView mAudienceIv2;

    @BindView(R.id.iv_audience3)
    ShapeableImageView mAudienceIv3;

    private final Random random = new Random();

    /**
     * The border is 1 dp wide. Its corner radius is half of the pixel value of 26 dp.
     */
    private final int borderWidth = Kits.Dimens.dpToPx(1);

    private final int borderRadius = (Kits.Dimens.dpToPx(26) / 2);

    public LiveAudienceView(@NonNull Context context) {
        this(context, null);
    }

    public LiveAudienceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LiveAudienceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(@NonNull Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_live_audience, this, true);
        // Binding must follow the inflate, because the ids are looked up among the children that
        // the inflate just added.
        ButterKnife.bind(this, this);

        UserBean userBean = RouteServiceManager.getUserService().getCurrentUser();
        // Falls back to a random audience avatar when there is no current user or the user has no
        // face URL.
        Object url = userBean != null ? userBean.getFaceUrl() : null;
        if (url == null) {
            url = pickAudienceAvatar();
        }
        loadAvatar(context, mAudienceIv1, url);
        // The two other slots pick independently, so they can show the same avatar.
        loadAvatar(context, mAudienceIv2, pickAudienceAvatar());
        loadAvatar(context, mAudienceIv3, pickAudienceAvatar());
    }

    private void loadAvatar(Context context, ImageView view, Object imageUrl) {
        // Every avatar gets a white border of borderWidth with corner radius borderRadius.
        RequestOptions options = RequestOptions.bitmapTransform(new BorderTransformation(
                getContext(),
                borderRadius,
                "#ffffff",
                borderWidth));
        Glide.with(context)
                .load(imageUrl)
                .placeholder(R.drawable.ox_ic_default_color)
                .error(R.drawable.ox_ic_default_color)
                .centerCrop()
                .apply(options)
                .into(view);
    }

    /**
     * 挑选观众头像
     */
    private Object pickAudienceAvatar() {
        // Returns Object because the result is either an image URL String or the default
        // drawable's resource id, and Glide.load accepts both. The drawable is returned when the
        // config or its avatar list is missing or empty, when the picked entry is empty, or when
        // the pick throws.
        ArrayList<String> audienceAvatars = null;
        if (AppConfig.getInitConfig() != null) {
            // 获取直播间默认观众头像数据
            audienceAvatars = AppConfig.getInitConfig().audienceAvatars;
        }

        if (Kits.NonEmpty.check(audienceAvatars)) {
            try {
                // 随机挑选一个观众头像
                String drawable = audienceAvatars.get(random.nextInt(audienceAvatars.size()));
                if (Kits.NonEmpty.check(drawable)) {
                    // Appends the MODE_72_72 processing parameter to the picked URL.
                    return OssImageUtil.addProcessParam(drawable, OssImageUtil.Mode.MODE_72_72);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return R.drawable.ox_ic_default_color;
    }
}
