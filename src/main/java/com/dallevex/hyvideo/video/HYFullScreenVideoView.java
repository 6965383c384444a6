/*
 * Full-screen variant of HYVideoView that changes only the layout it inflates; its initView just
 * runs the parent's setup.
 */
package com.dallevex.hyvideo.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dallevex.hyvideo.R;

/**
 * Keeps both type parameters of HYVideoView, so it takes the same model and presenter types.
 */
public class HYFullScreenVideoView<T, P extends HYVideoPresent> extends HYVideoView<T, P> {

    public HYFullScreenVideoView(@NonNull Context context) {
        super(context);
    }

    public HYFullScreenVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HYFullScreenVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.hyvideo_full_video_view;
    }

    @Override
    public void initView(View contentView) {
        super.initView(contentView);
    }
}
