/*
 * Test screen on the base activity: it uses the oss_activity_main layout, sends taps on the
 * testUpload view to a batch upload through OSSTest, and keeps the status text view.
 */
package com.dallevex.oss.runonly;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.synolix.ox.moduleservice.IOSSService;
import com.synolix.ox.ui.OXBaseActivity;
import com.dallevex.oss.OSSTest;
import com.dallevex.oss.R;

public class OssMainActivity extends OXBaseActivity {

    TextView statusView;

    @Override
    public int getLayoutId() {
        return R.layout.oss_activity_main;
    }

    @Override
    public void initView(View mRootView) {
        findViewById(R.id.testUpload).setOnClickListener(
                (view) -> onTestUploadClick(view)
        );

        statusView = findViewById(R.id.status);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    private void onTestUploadClick(View v) {
        // The anonymous listener overrides no methods, so it adds no handling of its own.
        OSSTest.startBatchUpload(new IOSSService.BatchUploadListener() {
        });
    }
}
