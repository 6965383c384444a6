/*
 * Main screen of the Ark run-only module. The base activity inflates the layout from getLayoutId
 * and then calls initView to wire the views; initData does nothing.
 */
package com.synolix.ark.runonly;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.ark.R;

public class ArkMainActivity extends OXBaseActivity {
    TextView textView;
    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ark_activity_main;
    }

    @Override
    public void initView(View mContentView) {
        // Applies ImmersiveUtil padding to the immersiveView and keeps arkTv in textView for later
        // use.
        ImmersiveUtil.applyViewPadding(this, findViewById(R.id.immersiveView));
        textView = findViewById(R.id.arkTv);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
