/*
 * Shows the youth-mode introduction and records a page view on creation. Tapping the open button
 * reports the click and starts TeenagePswSettingActivity, where the password is set. getLayoutId
 * and getMiddleTitle supply the layout and the title.
 */
package com.dallevex.hive.teenage;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;

/**
 * Description: 青少年模式的开启说明界面
 */
public class TeenageSettingActivity extends OXBaseActivity {

    @OnClick(R.id.tv_open_teenage)
    void onClickConfirm(View view) {
        // Reported on every tap that reaches this method, before the password screen is launched.
        ReportUtil.report("click/open_teenagers", "点击开启青少年模式按钮", "青少年模式", "开启青少年模式");
        OXBaseActivity.launchActivity(this, TeenagePswSettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.applyToolbarPadding(this);
        ReportUtil.reportWithExtra("pageview/page", "页面访问", "青少年模式", "", "page_type", "1");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenage_mode_setting;
    }

    @Override
    public void initView(View rootView) {

    }

    @Override
    protected String getMiddleTitle() {
        return "青少年模式";
    }
}
