/*
 * Password screen that either turns teenage mode off or, in check mode set by the IS_CHECK_MODE
 * extra, only verifies the guardian password so use can continue. When the code is full, the
 * PasswordEditView calls onInputComplete, which shows a non-cancelable loading dialog and sends
 * the matching HiveApi request, bound to this activity's lifecycle. On success, check mode posts
 * TEENAGE_CHECK_PASSED and restarts the heartbeat, close mode sets teenage mode off, and both then
 * finish. On failure the error is toasted and the input cleared for another try. The window is
 * marked secure.
 */
package com.dallevex.hive.teenage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.duowan.base.ArkObserver;
import com.duowan.huyahive.CheckYouthModeRsp;
import com.duowan.huyahive.CloseYouthModeRsp;
import com.synolix.ox.event.BusFactory;
import com.synolix.ox.event.OXEvent;
import com.synolix.ox.ui.MaterialLoadingDialog;
import com.synolix.ox.ui.OXBaseActivity;
import com.synolix.ox.utils.ImmersiveUtil;
import com.synolix.ox.utils.Kits;
import com.synolix.ox.utils.RxThreadUtil;
import com.dallevex.EventConstant;
import com.dallevex.feedback.ReportUtil;
import com.dallevex.hive.R;
import com.dallevex.hive.api.HiveApi;
import com.dallevex.hive.ui.PasswordEditView;

import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class TeenageCloseActivity extends OXBaseActivity implements PasswordEditView.InputCompleteListener {

    /**
     * No NEW_TASK flag is added here, so callers must pass an Activity context.
     */
    public static void launchCheckMode(Context context) {
        Intent intent = new Intent(context, TeenageCloseActivity.class);
        intent.putExtra("IS_CHECK_MODE", true);
        context.startActivity(intent);
    }

    @BindView(R.id.et_psw)
    PasswordEditView mEtPsw;

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * False, meaning close mode, unless the launch intent carried IS_CHECK_MODE set to true.
     */
    private boolean checkMode;

    /**
     * Created lazily on the first showLoading and reused after that, so repeated submissions share
     * one dialog.
     */
    private MaterialLoadingDialog loadingDialog;


    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new MaterialLoadingDialog(this);
            loadingDialog.setCancelable(false);
        }
        // show() is skipped when the dialog is already visible, so a second complete entry while a
        // request runs does not stack dialogs.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onInputComplete() {
        verifyPassword(mEtPsw.getEditContent());
    }

    @Override
    public void onInputIncomplete() {

    }

    // In check mode the password only unlocks further use; otherwise it turns teenage mode off
    private void verifyPassword(String password) {

        showLoading();

        if (checkMode){
            RxThreadUtil.bindLifecycle(HiveApi.checkYouthMode(password), TeenageCloseActivity.this).subscribe(new ArkObserver<CheckYouthModeRsp>() {

                @Override
                public void onResultError(int code, String error) {
                    super.onResultError(code, error);
                    Kits.ToastUtil.showToast(error);
                    // Clearing the input lets the user retype; the next full entry calls
                    // onInputComplete again and starts a new request.
                    mEtPsw.clearInput();
                    dismissLoading();
                }

                @Override
                public void onResult(@NonNull CheckYouthModeRsp t) {
                    // Posted before finish, so a daily-limit TeenageAlertActivity still waiting
                    // below receives the event and closes as well.
                    BusFactory.getBus().post(OXEvent.obtain().set(EventConstant.TEENAGE_CHECK_PASSED, null));
                    // The heartbeat is restarted only after a passed check, never after a close.
                    TeenageModeMgr.getInstance().startHeartbeat();
                    dismissLoading();
                    finish();
                }
            });
        }
        else {
            RxThreadUtil.bindLifecycle(HiveApi.closeYouthMode(password), TeenageCloseActivity.this).subscribe(new ArkObserver<CloseYouthModeRsp>() {

                @Override
                public void onResultError(int code, String error) {
                    super.onResultError(code, error);
                    Kits.ToastUtil.showToast(error);
                    mEtPsw.clearInput();
                    dismissLoading();
                }

                @Override
                public void onResult(@NonNull CloseYouthModeRsp t) {
                    // Turns the mode off in the manager. The screens in this package that
                    // subscribe finish on a TEENAGE_MODE_CHANGED event whose data is false.
                    TeenageModeMgr.getInstance().setTeenageMode(false);
                    Kits.ToastUtil.showToast("青少年模式已关闭");
                    dismissLoading();
                    finish();
                }
            });
        }

    }


    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    @Override
    protected void handleIntentData(Intent intent) {
        super.handleIntentData(intent);
        checkMode = intent.getBooleanExtra("IS_CHECK_MODE", false);
    }

    @Override
    public void finish() {
        // The keyboard is hidden on every finish path, including the event handler and both
        // success callbacks.
        super.finish();
        Kits.KeyBoard.hideKeyboard(this);
    }

    @Override
    public void initView(View view) {
        mEtPsw.setInputCompleteListener(this);
        // Posted so that focus and the soft keyboard are requested after the view is attached;
        // doing this directly in initView may not bring up the keyboard.
        mEtPsw.post(new Runnable() {
            @Override
            public void run() {
                mEtPsw.getEditText().requestFocus();
                Kits.KeyBoard.showKeyboard(mEtPsw.getEditText());
            }
        });

        if (checkMode){
            mTvTitle.setText("如需继续使用");
        }
        else {
            mTvTitle.setText("关闭青少年模式");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersiveUtil.applyToolbarPadding(this);
        ReportUtil.reportWithExtra("pageview/page", "页面访问", "青少年模式", "", "page_type", "2");
        // FLAG_SECURE keeps the password entry out of screenshots and screen recordings.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so the dialog window does not outlive the activity.
        dismissLoading();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teenage_close;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(OXEvent e) {
        if (e.getId() == EventConstant.TEENAGE_MODE_CHANGED) {
            if (!(boolean) e.getData()) {
                finish();
            }
        }
    }

    @OnClick(R.id.tv_forget)
    public void onForgetClick(View v) {
        ReportUtil.report("click/forget_password", "点击忘记密码按钮", "青少年模式", "忘记密码");
        OXBaseActivity.launchActivity(this, TeenageForgetPswActivity.class);
    }
}
