/*
 * Dialog offering to turn teenage mode off. It reports an exposure when its content is set up. The
 * close and confirm buttons each send a click report before dismissing, and confirm also opens
 * TeenageCloseActivity in close mode.
 */
package com.dallevex.hive.teenage;

import android.view.View;

import butterknife.OnClick;

import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;

public class TeenageAlertDialog extends FragmentDialog {

    @Override
    protected void setupContent(View v) {
        super.setupContent(v);
        ReportUtil.report("show/teenagers_popup", "曝光弹窗", "首页", "青少年模式弹窗");
    }

    @OnClick(R.id.iv_close)
    void onClickClose(View v) {
        ReportUtil.reportWithExtra("click/teenagers_popup", "点击弹窗内按钮", "首页", "青少年模式弹窗", "button_name", "close");
        dismiss();
    }

    @OnClick(R.id.confirm_tv)
    void onClickConfirm(View v) {
        ReportUtil.reportWithExtra("click/teenagers_popup", "点击弹窗内按钮", "首页", "青少年模式弹窗", "button_name", "close_teenagers");
        // The activity is launched before dismiss, so the dialog's context is still attached when
        // startActivity runs.
        OXBaseActivity.launchActivity(getContext(), TeenageCloseActivity.class);
        dismiss();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_teenage_alert_dialog;
    }
}
