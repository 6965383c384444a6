/*
 * Forgot-password menu for teenage mode with two routes: identity verification, shown only when
 * LoginHelper reports that face verification is available, and manual appeal through
 * MailVerifyActivity. Each click sends its own report before launching its page. The activity
 * subscribes to the event bus and finishes once teenage mode is reported off, so the menu does not
 * linger after the mode is closed elsewhere.
 */
package com.dallevex.hive.teenage;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.user.LoginHelper;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class TeenageForgetPswActivity extends OXBaseActivity {

    @BindView(R.id.layout_verify)
    View mViewFaceVerify;

    @BindView(R.id.layout_mail_verify)
    View mViewMailVerify;


    @Override
    public void initView(View view) {
        // The toolbar is found in the inflated view and given a white background for this page.
        view.findViewById(R.id.toolbar).setBackgroundResource(R.color.white);
        // GONE removes the row from the layout as well as from view when face verification is
        // unavailable.
        mViewFaceVerify.setVisibility(LoginHelper.canUseFaceVerify(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.applyToolbarPadding(this);
        ReportUtil.reportWithExtra("pageview/page", "页面访问", "青少年模式", "", "page_type", "3");
    }

    @Override
    protected String getMiddleTitle() {
        return "青少年模式";
    }
    @OnClick(R.id.layout_verify)
    public void onVerifyClick(View v) {
        ReportUtil.report("click/realname_appeal", "点击实名申诉按钮", "青少年模式", "实名认证申诉");
        OXBaseActivity.launchActivity(this, TeenageIdentityVerifyActivity.class);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenage_forget_psw;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent e) {
        if (e.getId() == EventConstant.TEENAGE_MODE_CHANGED) {
            // Only a false payload finishes the activity; the cast needs a non-null Boolean.
            if (!(boolean) e.getData()) {
                finish();
            }
        }
    }

    @OnClick(R.id.layout_mail_verify)
    public void onMailVerifyClick(View v) {
        ReportUtil.report("click/manual_appeal", "点击人工申诉按钮", "青少年模式", "人工申诉");
        OXBaseActivity.launchActivity(this, MailVerifyActivity.class);
    }
}
