/*
 * Shows a static mail-verification page under the teenage-mode title: onCreate pads the toolbar
 * and sends a page-view report, and initView hands the inflated view to PresentHelper.
 */
package com.dallevex.hive.teenage;

import android.os.Bundle;
import android.view.View;

import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.ui.PresentHelper;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;

public class MailVerifyActivity extends OXBaseActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.applyToolbarPadding(this);
        // Sent on every onCreate, so a recreated activity reports again; the page_type value "5"
        // sets this page apart from the other teenage-mode page views.
        ReportUtil.reportWithExtra("pageview/page", "页面访问", "青少年模式", "", "page_type", "5");
    }

    @Override
    protected String getMiddleTitle() {
        return "青少年模式";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenage_mail_verify;
    }

    @Override
    public void initView(View view) {
        PresentHelper.onPresentViewCreated(this, view);
    }
}
