/*
 * Settings screen that sends each row's tap through one onClick switch on view id. Rows open
 * agreement and privacy web pages, in-app screens, an about page with version data, or the
 * account-deletion web view. Logout asks for confirmation in a bottom dialog, then calls the user
 * service; a LOGOUT event shows a toast, reopens home and unbinds push tokens. A kick-off handler
 * is registered with the login proxy in initView and removed in onDestroy. When it fires, it logs
 * out through the user service and opens login and home.
 */
package com.dallevex.hive.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.synolix.androidBridge.HyFlutter;
import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.home.HomeActivity;
import com.dallevex.hive.teenage.TeenageModeMgr;
import com.dallevex.hive.teenage.TeenageSettingActivity;
import com.dallevex.hive.ui.CommonAlertDialog;
import com.dallevex.hive.ui.WebViewActivity;
import com.dallevex.mtp.push.TokenSyncHelper;
import com.dallevex.user.LoginUtil;
import com.jalronor.udbwebview.UdbWebviewProxy;
import com.sydarel.core.LoginEvent;
import com.sydarel.handler.HYHandler;
import com.hysdkproxy.LoginProxy;

import java.util.HashMap;
import java.util.Map;

public class SettingActivity extends OXBaseActivity implements View.OnClickListener {


    @Override
    public void initView(View rootView) {
        ImmersiveUtil.setStatusBarColorAndMode(this, getResources().getColor(R.color.white), true);
        // Paired with removeHandler in onDestroy. The anonymous handler holds a reference to this
        // activity, so it must not stay registered past destruction.
        LoginProxy.getInstance().addHandler(kickOffHandler);
        findViewById(R.id.setting_logout_layout).setOnClickListener(this);
        findViewById(R.id.setting_user_agreement_layout).setOnClickListener(this);
        findViewById(R.id.setting_privacy_layout).setOnClickListener(this);
        findViewById(R.id.layout_teenage).setOnClickListener(this);
        findViewById(R.id.setting_privacy_rights_layout).setOnClickListener(this);
        findViewById(R.id.setting_cancel_layout).setOnClickListener(this);
        findViewById(R.id.setting_help_layout).setOnClickListener(this);
        findViewById(R.id.setting_about_layout).setOnClickListener(this);
        findViewById(R.id.setting_news_layout).setOnClickListener(this);
        // The label is hidden while teenage mode is on and shown when it is off, read once from
        // TeenageModeMgr at setup.
        findViewById(R.id.tv_teenage_state).setVisibility(TeenageModeMgr.getInstance().isTeenageMode()?View.GONE : View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected String getMiddleTitle() {
        return "设置";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.setting_logout_layout: // 退出登录
                // The dialog is kept in a local so the confirm callback can close it. Logout is
                // started before the dismiss. No cancel callback is set here, so declining only
                // closes the dialog.
                CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
                commonAlertDialog.setTitle("确定退出登录")
                        .setConfirmCallback(new ACallback() {
                            @Override
                            public void call() {
                                listenForLogout();
                                commonAlertDialog.dismiss();
                            }
                        })
                        .showFromBottom(SettingActivity.this);
                break;
            case R.id.setting_user_agreement_layout: { // 用户协议
                // The debug-mode flag picks the test page or the production page; the privacy and
                // account-deletion rows use the same rule.
                String url = OXBaseApplication.getInstance().isDebugMode()
                        ? "http://test-web.example/h5/app/test/agreement.html"
                        : "https://www.site.example/agreement.html";
                WebViewActivity.start(this, url, null);
            }
            break;
            case R.id.setting_privacy_layout: { // 隐私政策
                String url = OXBaseApplication.getInstance().isDebugMode()
                        ? "http://test-web.example/h5/app/test/privacy.html"
                        : "https://www.site.example/privacy.html";
                WebViewActivity.start(this, url, null);
            }
            break;
            case R.id.setting_privacy_rights_layout: {// 隐私权限设置
                OXBaseActivity.launchActivity(this, PrivacyActivity.class);
            }
            break;
            case R.id.setting_about_layout: {// 关于
                // The version name has the version code appended only when it contains "SNAPSHOT".
                // For example, "1.2.0-SNAPSHOT" with code 42 becomes "1.2.0-SNAPSHOT-42". It is
                // passed under the key "versions".
                String version = Kits.Package.getVersionName();
                if (version.contains("SNAPSHOT")) {
                    version = Kits.Package.getVersionName() + "-" + Kits.Package.getVersionCode();
                }
                Map<String, Object> args = new HashMap<>();
                args.put("versions", version);

                // Any exception opening the page is printed and swallowed, so the tap then has no
                // visible effect.
                try {
                    HyFlutter.instance().openFlutterPage("aboutHive", args);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            case R.id.setting_news_layout:
                // The click report is sent after the screen launch has been requested.
                startActivity(new Intent(this, NewsActivity.class));
                ReportUtil.report("click/message_notice_setting","点击消息提醒设置按钮","设置页","消息提醒");
                break;
            case R.id.layout_teenage:
                OXBaseActivity.launchActivity(this, TeenageSettingActivity.class);
                break;
            case R.id.setting_help_layout: // 问题反馈
                OXBaseActivity.launchActivity(this, FeedbackActivity.class);
                ReportUtil.report("click/feedback","点击问题反馈","设置页","问题反馈");
                break;
            case R.id.setting_cancel_layout: {// 注销
                try {
                    // The URL choice and the launch share one try block. A failure in either is
                    // printed and the tap does nothing.
                    String url = OXBaseApplication.getInstance().isDebugMode() ? "http://test.account.example/h5/secure/secure_apply_logout.html" : "https://account.example/h5/secure/secure_apply_logout.html";
                    UdbWebviewProxy.getInstance().openJalroNorWebview(this, url, false, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Bound to the main looper, so onKickOff runs on the UI thread and may start activities. The
     * method is chosen by its MessageHandler annotation id.
     */
    private HYHandler kickOffHandler = new HYHandler(Looper.getMainLooper()) {
        @HYHandler.MessageHandler(message = 10019)
        public void onKickOff(LoginEvent.ETLoginKickoff event) {
            Log.d("SettingActivity", "reason: " + new String(event.strReason));
            listenForKickOff();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoginProxy.getInstance().removeHandler(kickOffHandler);
    }

    private void listenForKickOff() {
        // Unlike logout, the callback here acts on any event it receives without checking its id.
        RouteServiceManager.getUserService().logoutByKickOff(this, event -> handleKickOffEvent(event));
    }

    private void handleKickOffEvent(OXEvent event) {
        // Login is started first, then home with clear-top, which stacks both screens.
        LoginUtil.startLogin(this, null);
        openHomeActivity();
    }

    private void listenForLogout() {
        RouteServiceManager.getUserService().logout(this, event -> handleLogoutEvent(event));
    }

    private void handleLogoutEvent(OXEvent event) {
        // Events other than LOGOUT are ignored, leaving the user on this screen with no toast.
        if (event.getId() == EventConstant.LOGOUT) {
            Kits.ToastUtil.showToast("已退出登录");
            openHomeActivity();
            TokenSyncHelper.unbindAllToken();
        }
    }

    /**
     * Shared by the logout and kick-off paths. It opens HomeActivity through
     * launchActivityClearTop with openType set to 2 in its bundle.
     */
    private void openHomeActivity() {
        Bundle bundle = new Bundle();
        bundle.putInt("openType", 2);
        OXBaseActivity.launchActivityClearTop(this, HomeActivity.class, bundle);
    }
}
