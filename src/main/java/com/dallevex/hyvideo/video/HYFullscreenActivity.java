/*
 * Hosts a full-screen video view. handleIntentData reads a serialized IVideoModel from the intent,
 * and initView binds the view to this activity's lifecycle before handing it that model.
 */
package com.dallevex.hyvideo.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.synolix.ox.ui.OXBaseActivity;
import com.dallevex.hyvideo.R;
import com.dallevex.hyvideo.model.IVideoModel;

public class HYFullscreenActivity extends OXBaseActivity {

    private IVideoModel videoModel;

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);
        // Reads the model under the extraKey of the base activity; initView depends on this having
        // run first, since it passes videoModel on.
        videoModel = (IVideoModel) intent.getSerializableExtra(extraKey);
    }

    private HYFullScreenVideoView fullscreenVideoView;

    @Override
    public int getLayoutId() {
        return R.layout.hyvideo_activity_hyfullscreen;
    }

    @Override
    public void initView(View contentView) {
        fullscreenVideoView = findViewById(R.id.fullscreenVideoview);
        fullscreenVideoView.setLifecycleOwner(this);
        fullscreenVideoView.setupVideo(videoModel);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
