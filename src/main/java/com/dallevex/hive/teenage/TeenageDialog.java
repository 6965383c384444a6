/*
 * Dialog inviting the user to turn teenage mode on. It is shown over a mask and reports its
 * exposure. Each of its three buttons sends a click report tagged with its own button_name before
 * dismissing, and only confirm opens TeenageSettingActivity.
 */
package com.dallevex.hive.teenage;

import android.view.View;

import butterknife.OnClick;

import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;

public class TeenageDialog extends FragmentDialog {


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

    /**
     * Cancel and close both just dismiss; they differ only in the reported button_name.
     */
    @OnClick(R.id.cancel_tv)
    void onClickCancel(View v) {
        ReportUtil.reportWithExtra("click/teenagers_popup", "点击弹窗内按钮", "首页", "青少年模式弹窗", "button_name", "know");
        dismiss();
    }

    @OnClick(R.id.confirm_tv)
    void onClickConfirm(View v) {
        ReportUtil.reportWithExtra("click/teenagers_popup", "点击弹窗内按钮", "首页", "青少年模式弹窗", "button_name", "open_teenagers");
        OXBaseActivity.launchActivity(getContext(), TeenageSettingActivity.class);
        dismiss();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_teenage_dialog;
    }

    /**
     * Returning true asks the base dialog for a mask behind it.
     */
    @Override
    protected boolean shouldShowMask() {
        return true;
    }
}
