/*
 * On each start, decides whether the user must first accept the consent dialog, then checks the
 * signature and opens the home screen. onStart drives this: with consent already stored it goes
 * straight to checkSignatureAndEnter. Otherwise it shows ComplianceDialog once, and on agree it
 * saves consent, starts the app framework and continues down the same path, while disagree exits
 * the process. goToMain runs a fast login when the user service asks for one, then opens home,
 * which sets the static launch markers that ThirdPartyActivity reads.
 */
package com.dallevex.hive.launch;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.View;

import com.synolix.ox.OXBaseApplication;
import com.synolix.ox.router.RouteServiceManager;
import com.synolix.ox.ui.FragmentDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ACallback;
import com.synolix.ox.utils.DeviceUtil;
import com.dallevex.hive.App;
import com.dallevex.hive.R;
import com.dallevex.hive.home.HomeActivity;
import com.dallevex.hive.ui.CommonAlertDialog;
import com.dallevex.mobile.security.script.ScriptEngine;
import com.dallevex.statistics.LiveStaticsicsSdk;

import timber.log.Timber;

/**
 * 启动页
 * 1. 检查合规-是否已经同意隐私协议
 * 2. 签名检测
 * 3. 快速登录
 * 4. 进入主界面
 */
public class LauncherActivity extends OXBaseActivity {
    String tag = "LaunchActivity";
    private ComplianceDialog complianceDialog;
    /**
     * Static, so it lasts for the process. Set once this launcher opens home, past consent and the
     * signature check. ThirdPartyActivity reads it to choose between opening a URL directly and
     * routing through this launcher.
     */
    public static boolean launchedFromDesktop = false;
    /**
     * Wall-clock time in milliseconds of the last hand-off to home; 0 until that happens.
     */
    public static long lastLaunchTime = 0;

    @Override
    public boolean isImmersiveEnabled() {
        return true;
    }

    @Override
    protected boolean isAutoSizeDisabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launcher;
    }

    private void goToMain() {
        fastLoginIfNeeded();
        openHomeActivity();
    }

    private void openHomeActivity() {
        launchedFromDesktop = true;
        lastLaunchTime = System.currentTimeMillis();
        Intent intent = new Intent(this, HomeActivity.class);
        if (getIntent() != null && getIntent().hasExtra("source")) {
            intent.putExtra("source", getIntent().getStringExtra("source"));
        }
        startActivity(intent);
        finish();
        overridePendingTransition(R.anim.ox_no_anim, R.anim.ox_no_anim);
    }

    private void checkSignatureAndEnter() {
        // Debug builds skip the signature check entirely.
        if (OXBaseApplication.getInstance().isDebugMode()) {
            goToMain();
        } else if (!ScriptEngine.getInstance().getSignState()) {
            CommonAlertDialog dialog = new CommonAlertDialog();
            dialog.setTitle("应用签名被串改,请前往应用商店下载正版应用")
                    .setConfirmText("退出")
                    .setCancelVisible(false)
                    .setConfirmVisible(true)
                    .setConfirmCallback(new ACallback() {
                        @Override
                        public void call() {
                            dialog.dismiss();
                        }
                    })
                    .setTouchDismissible(false);
            dialog.setDismissCallback(new FragmentDialog.DismissCallback() {
                @Override
                public void onDismiss() {
                    // Finishes every activity in the task, then ends the process.
                    finishAffinity();
                    System.exit(0);
                    Process.killProcess(Process.myPid());
                }
            });
            dialog.showFromBottom(this);
        } else {
            goToMain();
        }
    }

    private void fastLoginIfNeeded() {
        if (RouteServiceManager.getUserService().shouldFastLogin(OXBaseApplication.getInstance())) {
            Timber.tag("xxxxxxxx").d("on fast login !!!!");
            RouteServiceManager.getUserService().fastLogin(OXBaseApplication.getInstance(), null);
        }
    }

    @Override
    public void initView(View root) {
        // When launched from the launcher icon while this task already holds other activities,
        // this copy finishes at once, so the existing task is shown instead of the flow
        // restarting.
        if (!isTaskRoot() && getIntent() != null) {
            String action = getIntent().getAction();
            if (getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        String manufacture = DeviceUtil.getDeviceName();
        // Devices whose name contains a certain manufacturer string go home from initView, without
        // waiting for onStart.
        if(manufacture != null && manufacture.toUpperCase().contains("TCL")){
            goToMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Source bounds are present when the launch came from tapping an on-screen icon, which is
        // how a desktop launch is told apart from others.
        if (getIntent().getSourceBounds() != null) {
            LiveStaticsicsSdk.setLaunchSource("桌面打开");
        } else {
            LiveStaticsicsSdk.setLaunchSource("未知");
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the activity comes back to the foreground, so an instance
        // that is finishing or destroyed does nothing.
        if (isDestroyed() || isFinishing()) return;
        if (ComplianceHelper.isComplianceAccepted()) {
            checkSignatureAndEnter();
        } else {
            if (null != complianceDialog) return; //防止多次showDialog
            complianceDialog = new ComplianceDialog();
            complianceDialog.setAgreeCallback(new ACallback() {
                @Override
                public void call() {
                    GrantReport.reportGrantClick("agree");
                    // Clearing the callback first keeps a second tap from running this block
                    // again.
                    complianceDialog.setAgreeCallback(null);
                    ComplianceHelper.acceptCompliance();
                    complianceDialog.dismiss();
                    complianceDialog = null;
                    ((App) OXBaseApplication.getInstance()).startFramework();
                    checkSignatureAndEnter();
                }
            });
            complianceDialog.setDisagreeCallback(new ACallback() {
                @Override
                public void call() {
                    GrantReport.reportGrantClick("disagree");
                    finishAffinity();
                    System.exit(0);
                    Process.killProcess(Process.myPid());
                }
            });
            GrantReport.reportPageView();
            complianceDialog.showInCenter(this);
        }
    }

    /**
     * Back presses are ignored, so the user cannot leave this screen with back.
     */
    @Override
    public void onBackPressed() {
    }


}
