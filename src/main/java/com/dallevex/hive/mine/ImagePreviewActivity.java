/*
 * Full-screen viewer for one image URL: start puts the URL in the intent, handleIntentData reads
 * it into imageUrl, and initView loads it with Glide while a progress bar shows. The bar is hidden
 * whether the load succeeds or fails, and a click on the root view closes the screen.
 */
package com.dallevex.hive.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.hive.R;

public class ImagePreviewActivity extends OXBaseActivity {

    @BindView(R.id.iv_cover)
    ImageView mIvPreview;

    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    private String imageUrl;

    /**
     * The URL travels under OXBaseActivity.extraKey, the same key handleIntentData reads back.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent();
        intent.setClass(context, ImagePreviewActivity.class);
        intent.putExtra(OXBaseActivity.extraKey, url);
        context.startActivity(intent);
    }

    private void loadImage(String imageurl) {
        Glide.with(this)
                .load(imageurl)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        mProgressBar.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(mIvPreview);
    }

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);
        imageUrl = intent.getStringExtra(OXBaseActivity.extraKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Status bar alpha 0 makes it fully transparent over the preview.
        ImmersiveUtil.setTranslucentStatusBarAlpha(this, 0.0f);
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(R.anim.ox_alpha_in, R.anim.ox_alpha_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    public void initView(View view) {
        // A click on the root view finishes the activity; imageUrl, read in handleIntentData, is
        // then loaded.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadImage(imageUrl);
    }
}
