package com.dallevex.hybrid.framework.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dallevex.hybrid.webview.R;
import com.dallevex.hybrid.webview.activity.HYWebActivity;

/**
 * Hosts the web fragment it is given as HYWebActivity does, which hands the fragment's title,
 * load and history callbacks to its overridable methods; the controller gives its action bar as
 * the toolbar host.
 */
public class CrossPlatformHostActivity extends HYWebActivity {
    private CrossPlatformFragmentController controller;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new CrossPlatformFragmentController(
                (CrossPlatformToolbarHost) findViewById(R.id.hy_web_fragment_actionbar));
    }

    public CrossPlatformFragmentController getCrossPlatformFragmentController() {
        return controller;
    }
}
